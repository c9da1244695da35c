/*
 * Turns a tap into a ClickType.UserPosts callback carrying the post, the holder's layout position
 * and 0, then calls toggleItemMenu(false) on the holder.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class UserPostsClick(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * The position is taken from the holder when tapped, so it follows the row if it has moved
     * since binding.
     */
    override fun onClick(v: View) {
        listener(post, ClickType.UserPosts, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
