/*
 * When the animation it is attached to starts, this listener moves userLiked1 and userLiked2 from
 * 0 to the otherLikeItemWay offset, and likesCounter from 0 to the likeCounterWay entry at
 * likeCounterPosition. It builds a new animator for each, stores it in the caller's Ref holder and
 * starts it. All offsets are read from resources each time, so a changed likeCounterPosition takes
 * effect on the next start. When the attached animation ends, the like button is enabled again,
 * and no other callback does anything.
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
 * Listener that snaps the two other-liker avatars and the like counter to their shifted positions
 * with no visible motion when its animation starts. The Ref holders let the caller see and later
 * replace the animators built here.
 */
class InitLikesJumpOutAnimatorListener(
    private val view: View,
    private val userLiked2Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val userLiked3Anim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCountAnim: Ref.ObjectRef<ObjectAnimator?>,
    private val likeCounterPosition: Ref.IntRef
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        // Duration 0 makes the move land at once, as a jump to the end value rather than a slide.
        userLiked2Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked1),
            "translationX",
            0f,
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat()
        )
            .setDuration(0)
        // userLiked3Anim drives the userLiked2 view, just as userLiked2Anim drives userLiked1, and
        // both use the same offset.
        userLiked3Anim.element = ObjectAnimator.ofFloat(
            view.findViewById<RelativeLayout>(R.id.userLiked2),
            "translationX",
            0f,
            view.resources.getInteger(R.integer.otherLikeItemWay).toFloat()
        )
            .setDuration(0)
        // likeCounterPosition indexes R.array.likeCounterWay directly, so it must lie within that
        // array's bounds or this throws.
        likeCountAnim.element = ObjectAnimator.ofFloat(
            view.findViewById<TextView>(R.id.likesCounter),
            "translationX",
            0f,
            view.resources.getIntArray(R.array.likeCounterWay)[likeCounterPosition.element].toFloat()
        )
            .setDuration(0)
        // Linear easing makes no visible difference at duration 0; it is set the same way as in
        // the timed slide listeners.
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
        // Each start overwrites the Ref contents with new animators, and earlier ones are not
        // cancelled here.
        userLiked2Anim.element?.start()
        userLiked3Anim.element?.start()
        likeCountAnim.element?.start()
    }

    /**
     * Re-enables the like button once the driving animation ends. A cancel leaves it disabled.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.findViewById<LottieAnimationView>(R.id.actionLike).isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(p0: Animator) {

    }

}
