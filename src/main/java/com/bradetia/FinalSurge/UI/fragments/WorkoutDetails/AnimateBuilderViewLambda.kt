/*
 * Always scrolls the fragment's content scroll view, after pending layout, so the given layout's
 * top reaches the visible top. Unlike the attachments variant, it has no flag to skip scrolling.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.bradetia.FinalSurge.R

internal class AnimateBuilderViewLambda(
    val  view: LinearLayout,
    val  fragment: DetailsFragment,
    val  animated: Boolean,
) : Function0<Unit> {
    override operator fun invoke() {
        // Scroll the content so that the top of the view comes into sight
        fragment.requireView().findViewById<NestedScrollView>(R.id.contentScrollView)?.post {
            // The zero rect becomes the view's offset inside the scrolled content, so rect.top is
            // the scrollY target.
            val rect = Rect()
            fragment.requireView()
                .findViewById<NestedScrollView>(R.id.contentScrollView)?.offsetDescendantRectToMyCoords(
                    view,
                    rect
                )
            // Animates scrollY from its current value to the target over 500 ms.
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
