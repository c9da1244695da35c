package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.TextUtils

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class MailboxMessage : RealmObject {

    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String

    @SerializedName("from")
    @Expose
    var from: MailboxRecipientUser? = null

    @SerializedName("to")
    @Expose
    var to: RealmList<MailboxRecipientUser>? = null

    @SerializedName("subject")
    @Expose
    var subject: String? = null

    @SerializedName("text")
    @Expose
    var text: String? = null

    @SerializedName("read")
    @Expose
    var read: Boolean? = null

    @SerializedName("timestamp")
    @Expose
    var timestamp: Date? = null

    /**
     * Has Expose but no SerializedName, so Gson uses the Kotlin name "isInbox" as the JSON key. A
     * missing inbox flag counts as inbox: Gson leaves the default for an absent or null value.
     */
    @Expose
    var isInbox: Boolean = true

    @Expose
    var userKey: String? = null


    /**
     * Key starts empty so the non-null primary key is set before the key-taking constructor
     * overwrites it.
     */
    constructor() : super() {
        key = ""
        isInbox = true
    }

    constructor(key: String) : this() {
        this.key = key
    }

    val isUnread: Boolean get() {
        // A missing read flag counts as unread.
        return !(read ?: false)
    }

    /**
     * Returns the stored text with XML escapes undone; the field itself stays escaped.
     */
    val unescapedText: String? get() {
        return TextUtils.unescapeXMLChars(text)
    }

    val unescapedSubject: String? get() {
        return TextUtils.unescapeXMLChars(subject)
    }
}
