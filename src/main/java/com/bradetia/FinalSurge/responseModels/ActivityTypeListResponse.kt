/*
 * Gson reads the JSON "data" array into ActivityType items; @Expose matters only when Gson
 * requires it.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.ActivityType

class ActivityTypeListResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: List<ActivityType>? = null

}
