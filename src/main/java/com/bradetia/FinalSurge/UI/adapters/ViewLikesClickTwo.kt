/*
 * On tap, sends ClickType.ViewLikes for the post with the holder's current layout position and 0,
 * then calls toggleItemMenu(false).
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class ViewLikesClickTwo(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * Listener first, menu toggle second; the position reflects the row's place in the latest
     * layout when tapped.
     */
    override fun onClick(v: View) {
        listener(post, ClickType.ViewLikes, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
