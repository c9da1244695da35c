/*
 * Closes the gallery preview when clicked by posting a CloseRunnable that runs 300 ms later on the
 * current thread's looper.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.os.Handler
import android.view.View

internal class CloseClickListener(val activity: SocialWallGalleryPreviewActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val handler = Handler()
        handler.postDelayed(CloseRunnable(this), 300)
    }
}
