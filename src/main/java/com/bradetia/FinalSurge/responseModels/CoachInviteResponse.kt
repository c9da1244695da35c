/*
 * Gson reads the JSON "data" array into CoachInvite items, a type from the request models package.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.requestModels.CoachInvite

class CoachInviteResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: List<CoachInvite>? = null

}
