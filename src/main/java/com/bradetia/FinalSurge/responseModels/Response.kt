/*
 * Base of the response models: Gson fills these snake_case status fields, and subclasses add a
 * data payload.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.localized

open class Response {
    @SerializedName("call_id")
    var callId: String? = null
        private set

    /**
     * The getter never returns null and falls back to localized("error_service_error").
     */
    @SerializedName("error_description")
    var errorDescription: String? = null
        get() = field ?: localized("error_service_error")
        private set

    @SerializedName("error_number")
    var errorNumber: Int?= null
        private set

    @SerializedName("server_time")
    var serverTime: String? = null
        private set

    /**
     * Through isSuccess, a missing flag counts as failure, just like false.
     */
    private var success: Boolean? = null
    val isSuccess: Boolean get() = success == true
}
