package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope whose "data" holds one value of type T; Retrofit hands Gson the full type, so T is
 * known when the reply is read. Null when the key is missing.
 */
class ResponseData<T> : Response() {
    /**
     * Only this key is declared here; the rest of the envelope comes from Response.
     */
    @SerializedName("data")
    @Expose
    var data: T? = null
}
