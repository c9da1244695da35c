/*
 * Gson reads the JSON "data" array into Language items; @Expose matters only when Gson requires
 * it.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.Language

class LanguageResponse : Response() {
    @SerializedName("data")
    @Expose
    var data: List<Language>? = null

}
