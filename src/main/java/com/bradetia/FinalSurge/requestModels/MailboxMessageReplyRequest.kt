/*
 * Holds the key of the message being replied to and the reply body, both null until the
 * two-argument constructor sets them.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class MailboxMessageReplyRequest {
    @SerializedName("reply_to_message_key")
    private var replyToMessageKey: String? = null

    @SerializedName("body")
    private var body: String? = null

    constructor()

    constructor(
        messageKey: String,
        body: String
    ) : this() {
        replyToMessageKey = messageKey
        // Needs this. because the parameter shadows the property.
        this.body = body
    }
}
