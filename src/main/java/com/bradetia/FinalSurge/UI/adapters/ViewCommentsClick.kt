/*
 * Turns a tap into a ClickType.ViewComments callback with the post, the holder's layout position
 * and 0, and then calls toggleItemMenu(false).
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class ViewCommentsClick(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * The listener is called before the toggle, and the position is read at tap time rather than
     * stored.
     */
    override fun onClick(v: View) {
        listener(post, ClickType.ViewComments, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
