/*
 * Realm object pairing a message's details with the message it replies to, read from
 * message_details and in_reply_to. Either link may be null.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxMessageDetails : RealmObject() {

    @SerializedName("message_details")
    @Expose
    var messageDetails: MailboxMessage? = null

    @SerializedName("in_reply_to")
    @Expose
    var replyMessage: MailboxMessage? = null
}
