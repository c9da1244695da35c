/*
 * Paged MessageBoardTopic list with no Response status fields; every parameter is defaulted, so
 * omitted JSON fields keep their defaults.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.MessageBoardTopic

data class MessageBoardTopicsResponse(
    var data: List<MessageBoardTopic> = emptyList(),
    var count: Int = 0,
    var page: Int = 0,
    @SerializedName("total_pages")
    var totalPages: Int = 0
)
