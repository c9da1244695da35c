/*
 * Marks messages read or unread with a boolean and a single keys string, both null when built with
 * the no-argument constructor.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class MailboxMessageReadRequest {
    @SerializedName("read")
    private var read: Boolean? = null

    @SerializedName("message_keys")
    private var messageKeys: String? = null

    constructor()

    constructor(status: Boolean, keys: String) : this() {
        read = status
        messageKeys = keys
    }
}
