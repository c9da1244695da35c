/*
 * Sends a support message made of a subject and a body text.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class SupportRequest(
    @field:SerializedName("subject") private val subject: String,
    @field:SerializedName("text") private val text: String
)
