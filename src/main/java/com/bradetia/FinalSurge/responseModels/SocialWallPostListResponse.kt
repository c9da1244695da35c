/*
 * Holds a nullable SocialWallPost list with its setter kept private here.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallPost

class SocialWallPostListResponse: Response() {
    var data: List<SocialWallPost>? = null
        private set
}
