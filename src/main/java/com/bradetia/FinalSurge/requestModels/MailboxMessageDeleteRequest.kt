/*
 * Wraps message keys as one string under "message_keys"; the no-argument constructor leaves it
 * null.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class MailboxMessageDeleteRequest {
    @SerializedName("message_keys")
    private var messageKeys: String? = null

    constructor()

    constructor(keys: String) : this() {
        messageKeys = keys
    }
}
