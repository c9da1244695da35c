/*
 * Holds a nullable SocialWallPostAttachment list that callers read but cannot reassign.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.SocialWallPostAttachment

class SocialWallPostUploadImageResponse: Response() {
    var data: List<SocialWallPostAttachment>? = null
        private set
}
