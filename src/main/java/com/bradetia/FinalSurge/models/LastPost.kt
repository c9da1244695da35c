/*
 * Data class Gson maps from post_key, post_date, post_user and post_text. The strings default to
 * empty, but postUser has no default.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

data class LastPost(
    @SerializedName("post_key")
    var postkey: String = "",

    @SerializedName("post_date")
    var postDate: String = "",

    @SerializedName("post_user")
    var postUser: TopicUser,

    @SerializedName("post_text")
    var postText: String = ""
)
