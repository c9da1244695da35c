/*
 * Gson reads the JSON "data" field as a single Profile object, not a list.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Profile

class ProfileListResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: Profile? = null
}
