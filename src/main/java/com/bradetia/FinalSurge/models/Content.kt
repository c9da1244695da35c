/*
 * Gson-mapped response wrapper holding a data string or an error number and description, plus a
 * call id.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

class Content {

    @SerializedName("data")
    var content: String? = null

    var isSuccess: Boolean = false

    @SerializedName("error_description")
    var errorText: String? = null

    @SerializedName("error_number")
    var errorNumber: Int = 0

    @SerializedName("call_id")
    var callId: String? = null
}
