/*
 * Callback that shows or hides the post-description ellipsis inside the row view; it never calls
 * the listener or touches the holder.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.widget.LinearLayout

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class EllipsisVisibility(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : ((Boolean) -> Unit) {
    /**
     * true gives VISIBLE; false gives GONE, so the ellipsis takes no layout space; if the row has
     * no view with that id, the safe call makes this a no-op.
     */
    override fun invoke(showMore: Boolean) {
        view.findViewById<LinearLayout?>(R.id.postDescriptionEllipsis)
            ?.visibility = if (showMore) View.VISIBLE else View.GONE
    }
}
