/*
 * A predicate that is true only for images picked from local files or taken with the camera, so
 * network images already on a post fail it.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import com.bradetia.FinalSurge.models.SocialWallAddPostImage
import com.bradetia.FinalSurge.models.SocialWallPostAttachment

internal object LocalAttachmentFilter : (SocialWallAddPostImage) -> Boolean {
    override fun invoke(image: SocialWallAddPostImage): Boolean =
        image.type == SocialWallPostAttachment.AttachmentType.LocalFile || image.type == SocialWallPostAttachment.AttachmentType.LocalCamera
}
