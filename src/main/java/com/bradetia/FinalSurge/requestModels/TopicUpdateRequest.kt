/*
 * Holds the fields Gson serializes to update a topic, with both keys written under snake_case JSON
 * names.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

data class TopicUpdateRequest(
    @SerializedName("board_key")
    val boardKey: String,

    @SerializedName("topic_key")
    val topicKey: String,

    val subject: String,
    val text: String,
    val subscribe: Boolean
)
