/*
 * Smoothly scrolls the fragment's content scroll view so the given layout's top reaches the top of
 * the visible area. The work is posted to run after pending layout, so the measured positions are
 * current.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.bradetia.FinalSurge.R

internal class AnimateAttachmentsViewLambda(
    val view: LinearLayout,
    val fragment: DetailsFragment,
    val animated: Boolean,
    val autoScroll: Boolean
) : Function0<Unit> {
    override operator fun invoke() {
        // With autoScroll false, invoking does nothing.
        if (autoScroll) {
            // Scroll the content so that the top of the view comes into sight
            fragment.requireView().findViewById<NestedScrollView>(R.id.contentScrollView)?.post {
                // Offsetting a zero rect into the scroll view's coordinates yields the view's top
                // within the content, e.g. 800 px down gives a target scrollY of 800.
                val rect = Rect()
                fragment.requireView()
                    .findViewById<NestedScrollView>(R.id.contentScrollView)?.offsetDescendantRectToMyCoords(
                        view,
                        rect
                    )
                ObjectAnimator.ofInt(
                    fragment.requireView().findViewById<NestedScrollView>(R.id.contentScrollView),
                    "scrollY",
                    rect.top
                ).apply {
                    duration = 500
                    start()
                }
            }
        }
    }

}
