/*
 * Handles a tap on the like control of a post's latest comment by driving its Lottie animation and
 * reporting the tap. It disables the animation view, picks a frame range from the comment's
 * current like state, and attaches a listener that re-enables the view on end or cancel. It then
 * tells the listener a LikeComment happened at the holder's position, closes the item menu, and
 * plays the animation.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.animation.Animator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.SocialWallPost
import kotlin.jvm.functions.Function4

class SetupLastCommentClickListener(
    private val view: View,
    private val holder: SocialWallListAdapter.ViewHolder,
    private val item: com.bradetia.FinalSurge.models.SocialWallPost,
    private val listener: Function4<SocialWallPost, SocialWallListAdapter.ClickType, Int, Int, Unit>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The view stays disabled until the animation ends or is cancelled, so repeated taps are
        // blocked.
        view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.isEnabled = false
        // The like state is read before the listener runs, so an already liked comment plays
        // frames 4–40 and any other plays frames 41–80.
        if (item.latestComment?.hasUserLiked() == true)
            view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.setMinAndMaxFrame(4, 40)
        else
            view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.setMinAndMaxFrame(41, 80)
        view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationCancel(p0: Animator) {
                view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.isEnabled = true
            }

            override fun onAnimationEnd(p0: Animator) {
                view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.isEnabled = true
            }
        })
        listener.invoke(item, SocialWallListAdapter.ClickType.LikeComment, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
        // Playback starts last, after the frame range and end handling are set.
        view.findViewById<LottieAnimationView>(R.id.actionLikePostComment)?.playAnimation()
    }
}
