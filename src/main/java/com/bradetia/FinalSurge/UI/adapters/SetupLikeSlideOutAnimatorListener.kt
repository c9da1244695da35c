/*
 * When the animation it is attached to starts, this listener builds three timed translationX
 * animators, stores them in the caller's Ref holders and starts them. userLiked1 and userLiked2
 * slide from 0 to otherLikeItemWay, and likesCounter slides from the likeCounterWay entry before
 * likeCounterPosition to the entry at it. The avatar duration comes from
 * otherLikeItemStartDuration, while the counter's is fixed, so the two can finish at different
 * times. likeCounterPosition is only read here, and cancel, repeat and end do nothing.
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
 * Animated version of InitLikesJumpOutAnimatorListener. The avatars slide out over
 * otherLikeItemStartDuration, and the counter moves from the previous slot's offset to the current
 * one over 250 ms.
 */
class SetupLikeSlideOutAnimatorListener(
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
            0f,
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat()
        )
            .setDuration(view.resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
        // Same slide for the userLiked2 view, which userLiked3Anim drives, with the same offset
        // and duration.
        userLiked3Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked2),
            "translationX",
            0f,
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat()
        )
            .setDuration(view.resources.getInteger(R.integer.otherLikeItemStartDuration).toLong())
        // For position 0 the previous index is clamped to 0, so the counter does not move. For
        // position 2 it slides from likeCounterWay[1] to likeCounterWay[2]. likeCounterPosition
        // must still be within the array.
        likeCountAnim.element = ObjectAnimator.ofFloat(
            view.findViewById<TextView>(R.id.likesCounter),
            "translationX",
            view.resources.getIntArray(R.array.likeCounterWay)[if (likeCounterPosition.element == 0) likeCounterPosition.element else likeCounterPosition.element - 1].toFloat(),
            view.resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition.element].toFloat()
        )
            .setDuration(250)
        // Linear easing keeps the speed even over the whole slide, the same as in the slide-back
        // listener.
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
     * A cancel does nothing, so animators already started run to their end values.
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
