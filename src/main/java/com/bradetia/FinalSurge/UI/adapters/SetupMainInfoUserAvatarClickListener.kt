/*
 * Handles a click on a post's avatar by passing the post, ClickType.UserPosts, the row's position
 * and 0 to the four-argument callback, then closing the row's menu; the callback is fixed when the
 * listener is built.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import kotlin.jvm.functions.Function4

/**
 * Click handler that reports ClickType.UserPosts for this post, then closes the row's menu.
 */
class SetupMainInfoUserAvatarClickListener(
    private val view: View,
    private val user: User,
    private val holder: SocialWallListAdapter.ViewHolder,
    private val item: com.bradetia.FinalSurge.models.SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: Function4<SocialWallPost, SocialWallListAdapter.ClickType, Int, Int, Unit>
) : View.OnClickListener {
    override fun onClick(p0: View) {
        // The position is taken at click time from holder.layoutPosition, and the last argument is
        // always 0.
        listener.invoke(item, SocialWallListAdapter.ClickType.UserPosts, holder.layoutPosition, 0)
        // Closing comes after the callback, so the callback still sees the menu open.
        holder.toggleItemMenu(false)
    }
}
