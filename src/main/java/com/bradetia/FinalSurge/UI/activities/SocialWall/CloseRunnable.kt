/*
 * Closes the preview activity through its onBackPressed when the delayed runnable runs.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

internal class CloseRunnable(private val listener: CloseClickListener) : Runnable {

    override fun run() {
        listener.activity.onBackPressed()
    }
}
