/*
 * Sends ClickType.Item for its post when the bound view is tapped, passing the holder's layout
 * position and 0, and afterwards calls toggleItemMenu(false).
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class ItemClickOne(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * The listener is notified before the menu toggle, and the position is read when tapped, not
     * captured at construction.
     */
    override fun onClick(v: View) {
        listener(post, ClickType.Item, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
