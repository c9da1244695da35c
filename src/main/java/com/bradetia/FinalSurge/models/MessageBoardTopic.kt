/*
 * Holds one message board topic as Gson reads it from JSON. It pairs the post's content and counts
 * with per-user permission and state flags such as edit, pin, subscribe and report. Snake_case
 * keys map through SerializedName; key, subject and text match by their own names.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. Fields missing from
 * the JSON keep these defaults, and lastPost and modUserNote stay null.
 */
data class MessageBoardTopic(
    var key: String = "",
    @SerializedName("post_date")
    var topicDate: String = "",
    var subject: String = "",
    var text: String = "",
    @SerializedName("voice_count")
    var voiceCount: Int = 0,
    @SerializedName("post_count")
    var postCount: Int = 0,
    @SerializedName("post_user")
    var postUser: TopicUser = TopicUser(),
    @SerializedName("last_post")
    var lastPost: LastPost? = null,
    @SerializedName("can_edit")
    var canEdit: Boolean = false,
    @SerializedName("can_delete")
    var canDelete: Boolean = false,
    @SerializedName("can_subscribe")
    var canSubscribe: Boolean = false,
    @SerializedName("is_subscribed")
    var isSubscribed: Boolean = false,
    @SerializedName("can_pin")
    var canPin: Boolean = false,
    @SerializedName("is_pinned")
    var isPinned: Boolean = false,
    @SerializedName("can_report")
    var canReport: Boolean = false,
    @SerializedName("is_reported")
    var isReported: Boolean = false,
    @SerializedName("report_count")
    var reportCount: Int? = 0,
    @SerializedName("can_mod")
    var canMod: Boolean = false,
    @SerializedName("mod_action")
    var modAction: Int? = 0,
    @SerializedName("mod_user_note")
    var modUserNote: String? = null

)
