/*
 * Pairs a workout key with comment text, serialized under the names "key" and "comment_text"; both
 * are required at construction.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommentSaveRequest(
    @SerializedName("key")
    @Expose
    private val workoutKey: String,
    @SerializedName("comment_text")
    @Expose
    private val text: String
)
