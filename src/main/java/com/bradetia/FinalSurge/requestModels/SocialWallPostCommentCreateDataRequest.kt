/*
 * Builds the Gson body for creating a comment on a social wall post, giving the wall id, the post
 * id, the text and an after_time value.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName

class SocialWallPostCommentCreateDataRequest {
    @SerializedName("after_time")
    private var afterTime: Long? = null

    @SerializedName("social_wall_id")
    private var socialWallId: Int? = null

    @SerializedName("social_wall_post_id")
    private var socialWallPostId: Int? = null

    @SerializedName("text")
    private var text: String? = null

    /**
     * The fields are private and have no setters, so this constructor is the only way to fill
     * them. The no-arg constructor leaves every field null.
     */
    constructor(afterTime: Long, socialWallId: Int, socialWallPostId: Int, text: String) {
        this.afterTime = afterTime
        this.socialWallId = socialWallId
        this.socialWallPostId = socialWallPostId
        this.text = text
    }

    /**
     * No args constructor for use in serialization
     */
    constructor()
}
