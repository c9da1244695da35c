/*
 * When the animation it is attached to starts, this listener builds three timed translationX
 * animators, stores them in the caller's Ref holders and starts them. userLiked1 and userLiked2 go
 * from otherLikeItemWay back to 0, and likesCounter goes from the likeCounterWay entry at
 * likeCounterPosition to the entry before it. The avatar duration comes from resources, while the
 * counter's is fixed, so the two need not finish together. likeCounterPosition is only read here;
 * the caller must keep it within the likeCounterWay array.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import kotlin.jvm.internal.Ref

/**
 * Reverse of SetupLikeSlideOutAnimatorListener. The avatars slide back to 0 over
 * otherLikeItemEndDuration, and the counter steps back one slot over 350 ms.
 */
class SetupLikeSlideBackAnimatorListener(
    private val view: View,
    private val userLiked2Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val userLiked3Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCountAnim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCounterPosition: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(p0: Animator) {
        userLiked2Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked1),
            "translationX",
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat(),
            0f
        )
            .setDuration(view.resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
        // Same return for the userLiked2 view, which userLiked3Anim drives.
        userLiked3Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked2),
            "translationX",
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat(),
            0f,
        )
            .setDuration(view.resources.getInteger(R.integer.otherLikeItemEndDuration).toLong())
        // Runs from the current offset to the previous one, with the index clamped at 0. For
        // position 0, start and end are both likeCounterWay[0], so nothing moves.
        likeCountAnim.element = ObjectAnimator.ofFloat(
            view.findViewById<TextView>(R.id.likesCounter),
            "translationX",
            view.resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition.element].toFloat(),
            view.resources.getIntArray(R.array.likeCounterWay)[if (likeCounterPosition.element == 0) likeCounterPosition.element else likeCounterPosition.element - 1].toFloat()
        )
            .setDuration(350)
        // For example, position 2 moves the counter from likeCounterWay[2] to likeCounterWay[1]
        // over 350 ms, while position 0 leaves it in place.
        userLiked2Anim.element?.interpolator =
            com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator(
                com.bradetia.FinalSurge.views.EasingInterpolator.Ease.LINEAR
            )
        userLiked3Anim.element?.interpolator =
            com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator(
                com.bradetia.FinalSurge.views.EasingInterpolator.Ease.LINEAR
            )
        likeCountAnim.element?.interpolator =
            com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator(
                com.bradetia.FinalSurge.views.EasingInterpolator.Ease.LINEAR
            )
        // Each start overwrites the Ref contents, and animators from an earlier start are not
        // cancelled here.
        userLiked2Anim.element?.start()
        userLiked3Anim.element?.start()
        likeCountAnim.element?.start()
    }

    /**
     * A cancel does nothing, so animators already started keep running.
     */
    override fun onAnimationCancel(p0: Animator) {

    }

    override fun onAnimationRepeat(p0: Animator) {

    }

    /**
     * The like button is not re-enabled here.
     */
    override fun onAnimationEnd(p0: Animator) {
    }
}
