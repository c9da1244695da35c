/*
 * Opens a post's item menu: it sets the pin option's visibility from the adapter's mCanPin flag,
 * reports ClickType.Menu, then calls toggleItemMenu with true, where the other handlers that call
 * it pass false.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class MenuClick(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : View.OnClickListener {
    /**
     * The pin row's visibility is recomputed on every tap, so a change to mCanPin takes effect the
     * next time the menu is opened.
     */
    override fun onClick(v: View) {
        view.findViewById<TextView>(R.id.actionPostPin)?.apply { visibility = if (adapter.mCanPin) View.VISIBLE else View.GONE }
        listener(post, ClickType.Menu, holder.layoutPosition, 0)
        holder.toggleItemMenu(true)
    }
}
