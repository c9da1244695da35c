/*
 * Handles a like tap: it disables the like animation view in the row, reports ClickType.LikePost
 * with the holder position and 0, then calls toggleItemMenu(false).
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class LikeClick(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * Disabling happens first, so the view is already disabled while the listener runs; nothing in
     * this class re-enables it, and a row without that id skips this step.
     */
    override fun onClick(v: View) {
        view.findViewById<LottieAnimationView?>(R.id.actionLike)?.apply {
            isEnabled = false
        }
        listener(post, ClickType.LikePost, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
