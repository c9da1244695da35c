/*
 * Holds a nullable SocialWallPostUser list, readable outside but reassignable only internally.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallPostUser

class SocialWallLikeListResponse: Response() {
    var data: List<SocialWallPostUser>? = null
        private set
}
