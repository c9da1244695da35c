/*
 * Deserializes the data key into a TeamRequest from requestModels, so that request type also
 * serves as this response's payload shape.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.requestModels.TeamRequest

class TeamResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: TeamRequest? = null
}
