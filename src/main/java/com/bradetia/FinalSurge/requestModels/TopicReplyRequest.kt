/*
 * Posts a reply to a topic, identified by board key and topic key.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

data class TopicReplyRequest(
    @SerializedName("board_key") val boardKey: String,
    @SerializedName("topic_key") val topicKey: String,
    val text: String
)
