/*
 * Reads an Int id from social_wall_post_comment_id and a comment list from NewComments, whose
 * capitalized key must match the JSON exactly.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.SocialWallPostComment

class SocialWallPostCommentCreateResponse: Response() {
    @SerializedName("social_wall_post_comment_id")
    var socialWallPostCommentId: Int? = null
        private set
    @SerializedName("NewComments")
    var newComments: List<SocialWallPostComment>? = null
        private set
}
