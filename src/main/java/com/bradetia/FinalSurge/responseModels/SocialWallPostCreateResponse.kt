/*
 * Reads social_wall_post_id into a nullable Int that callers can only read.
 */
package com.bradetia.FinalSurge.responseModels

import com.google.gson.annotations.SerializedName

class SocialWallPostCreateResponse: Response() {
    @SerializedName("social_wall_post_id")
    var socialWallPostId: Int? = null
        private set
}
