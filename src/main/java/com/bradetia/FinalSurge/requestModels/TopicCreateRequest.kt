/*
 * Creates a forum topic on a board, with a subject, a text and a subscribe flag.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

/**
 * Only boardKey is renamed. The other properties serialize under their own names.
 */
data class TopicCreateRequest(
    @SerializedName("board_key") val boardKey: String,
    val subject: String,
    val text: String,
    val subscribe: Boolean
)
