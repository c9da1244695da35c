/*
 * When the animation it is attached to starts, this listener builds three zero-duration
 * translationX animators, stores them in the caller's Ref holders and starts them. The userLiked1
 * and userLiked2 views go from the otherLikeItemWay offset to 0, while likesCounter goes from 0 to
 * the likeCounterWay entry at likeCounterPosition. Offsets are read from resources on every start,
 * so the current likeCounterPosition is the one used. When the attached animation ends, the like
 * button is enabled again.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.R
import kotlin.jvm.internal.Ref

/**
 * Mirror of InitLikesJumpOutAnimatorListener. The avatars jump from the shifted offset back to 0, while
 * the counter still jumps out to its offset for the current position.
 */
class InitLikesJumpBackAnimatorListener(
    private val view: View,
    private val userLiked2Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val userLiked3Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCountAnim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCounterPosition: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // The start and end values are swapped relative to InitLikesJumpOutAnimatorListener, so the
        // avatar returns to its resting place instantly.
        userLiked2Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked1),
            "translationX",
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat(),
            0f
        )
            .setDuration(0)
        // userLiked3Anim drives the userLiked2 view, just as userLiked2Anim drives userLiked1.
        // Each start overwrites the Ref contents, and earlier animators are not cancelled here.
        userLiked3Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked2),
            "translationX",
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat(),
            0f
        )
            .setDuration(0)
        // Unlike the avatars, the counter runs from 0 to the array offset here, not in reverse.
        likeCountAnim.element = ObjectAnimator.ofFloat(
            view.findViewById<TextView>(R.id.likesCounter),
            "translationX",
            0f,
            view.resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition.element].toFloat()
        )
            .setDuration(0)
        // Linear easing has no visible effect at duration 0; it is set the same way as in the
        // timed slide listeners.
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
        // likeCounterPosition was read while building the counter animator above, so it must lie
        // within the likeCounterWay array when the attached animation starts.
        userLiked2Anim.element?.start()
        userLiked3Anim.element?.start()
        likeCountAnim.element?.start()
    }

    /**
     * Only onAnimationEnd re-enables the button. A cancel does not re-enable it.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {

    }
}
