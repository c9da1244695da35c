/*
 * Holds the subject, body and recipient keys for a new message, all null when built with the
 * no-argument constructor.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class MailboxMessageSendRequest {
    @SerializedName("subject")
    private var subject: String? = null

    @SerializedName("body")
    private var body: String? = null

    @SerializedName("to_user_keys")
    private var toUserKeys: String? = null

    @SerializedName("to_club_keys")
    private var toClubKeys: String? = null

    constructor()

    /**
     * Recipient users and clubs each arrive as one string, unchecked, so empty strings are
     * serialized as given.
     */
    constructor(subject: String, body: String, userKeys: String, clubKeys: String) : this() {
        this.subject = subject
        this.body = body
        toUserKeys = userKeys
        toClubKeys = clubKeys
    }
}
