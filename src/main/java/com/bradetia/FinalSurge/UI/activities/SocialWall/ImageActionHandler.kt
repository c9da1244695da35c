/*
 * Receives tile clicks from the adapter as a function value and schedules each one as a
 * DelayedImageAction 200 milliseconds later on the calling thread's looper.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.os.Handler
import com.bradetia.FinalSurge.UI.adapters.SocialWallAddPostImagesAdapter
import com.bradetia.FinalSurge.models.SocialWallAddPostImage

internal class ImageActionHandler(val activity: SocialWallAddPostActivity) :
    (SocialWallAddPostImage, SocialWallAddPostImagesAdapter.ClickType, Int) -> Unit {
    override fun invoke(item: SocialWallAddPostImage, type: SocialWallAddPostImagesAdapter.ClickType, position: Int) {
        Handler().postDelayed(DelayedImageAction(this, type, item, position), 200)
    }
}
