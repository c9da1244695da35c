/*
 * Builds the Gson body for editing an existing social wall comment. It names the wall, the post
 * and the comment by their ids and carries the replacement text.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class SocialWallPostCommentUpdateDataRequest {
    @SerializedName("social_wall_id")
    private var socialWallId: Int? = null

    @SerializedName("social_wall_post_id")
    private var socialWallPostId: Int? = null

    @SerializedName("social_wall_post_comment_id")
    private var socialWallPostCommentId: Int? = null

    @SerializedName("text")
    private var text: String? = null

    /**
     * This constructor is the only way to set the private fields. An instance made with the no-arg
     * constructor serializes with every value null.
     */
    constructor(
        socialWallId: Int,
        socialWallPostId: Int,
        socialWallPostCommentId: Int,
        text: String
    ) {
        this.socialWallId = socialWallId
        this.socialWallPostId = socialWallPostId
        this.socialWallPostCommentId = socialWallPostCommentId
        this.text = text
    }

    /**
     * No args constructor for use in serialization
     */
    constructor()
}
