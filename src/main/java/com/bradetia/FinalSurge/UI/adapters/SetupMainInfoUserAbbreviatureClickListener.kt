/*
 * Turns a click on a wall post's author into a UserPosts report to the row's callback, with the
 * row's current layout position and 0 as the last argument, and then closes the row's menu.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import kotlin.jvm.functions.Function4

/**
 * Identical in behaviour to SetupMainInfoUserAvatarClickListener: it reports UserPosts and closes the
 * menu. view, user and adapter are unused.
 */
class SetupMainInfoUserAbbreviatureClickListener(
    private val view: View,
    private val user: User,
    private val holder: SocialWallListAdapter.ViewHolder,
    private val item: com.bradetia.FinalSurge.models.SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: Function4<SocialWallPost, SocialWallListAdapter.ClickType, Int, Int, Unit>
) : View.OnClickListener {
    /**
     * The position is read when the click happens, so it follows the row if items above it were
     * added or removed.
     */
    override fun onClick(p0: View) {
        // The menu is closed after the listener runs, so the listener sees it still open.
        listener.invoke(item, SocialWallListAdapter.ClickType.UserPosts, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
