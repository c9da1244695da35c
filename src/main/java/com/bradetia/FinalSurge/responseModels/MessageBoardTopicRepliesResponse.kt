/*
 * Paged MessageBoardPost list with no Response status fields; every parameter is defaulted, so
 * omitted JSON fields keep their defaults.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.MessageBoardPost

data class MessageBoardTopicRepliesResponse(
    var data: List<MessageBoardPost> = emptyList(),
    var count: Int = 0,
    var page: Int = 0,
    @SerializedName("total_pages")
    var totalPages: Int = 0
)
