/*
 * Maps new_comment_count into a nullable Int visible only inside this class.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName

class SocialWallPostCommentDeleteResponse(): Response() {
    @SerializedName("new_comment_count")
    private var newCommentCount: Int? = null
}
