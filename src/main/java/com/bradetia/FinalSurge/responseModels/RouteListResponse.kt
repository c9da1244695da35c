/*
 * Wraps a Route list read from the JSON data key, left null when the key is absent.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Route

class RouteListResponse: Response() {
    @SerializedName("data")
    @Expose
    var data: List<Route>? = null
}
