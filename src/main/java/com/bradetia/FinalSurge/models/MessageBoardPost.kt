/*
 * Gson model for one message board post, with each snake_case JSON key mapped onto a camelCase
 * property through SerializedName. Besides the content, author and last reply, it holds flags and
 * counts that tell what the viewer may do with the post, such as edit, pin or report.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

/**
 * Because postUser has no default, this class has no no-arg constructor, so Gson creates instances
 * without calling it and the defaults here apply only when code calls the constructor directly.
 */
data class MessageBoardPost(

    var key: String = "",
    @SerializedName("post_date")
    var postDate: String = "",
    var subject: String? = "",
    var text: String = "",
    @SerializedName("voice_count")
    var voiceCount: Int? = 0,
    @SerializedName("post_count")
    var postCount: Int? = 0,
    @SerializedName("post_user")
    var postUser: TopicUser,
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
    var isReported : Boolean = false,
    @SerializedName("report_count")
    var reportCount: Int = 0,
    @SerializedName("can_mod")
    var canMod: Boolean = false,
    @SerializedName("mod_action")
    var modAction: Int = 0,
    @SerializedName("mod_user_note")
    var modUserNote: String? = null
)
