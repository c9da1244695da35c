/*
 * Holds a nullable SocialWallPostComment list, and only this class may replace the reference.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallPostComment

class SocialWallPostCommentListResponse: Response() {
    var data: List<SocialWallPostComment>? = null
        private set
}
