/*
 * No-argument callback that reports ClickType.PostEdit for its post with the holder's layout
 * position and 0, then calls toggleItemMenu(false); it can be passed as a () -> Unit.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ClickType
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter.ViewHolder
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User

internal class PostEditAction(
    private val view: View,
    private val user: User,
    private val holder: ViewHolder,
    private val post: SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: (SocialWallPost, ClickType, Int, Int) -> Unit
) : (() -> Unit) {
    /**
     * Invoking the object delegates to perform; the position is read when called, not when the
     * object was built.
     */
    override fun invoke() { perform() }

    private fun perform() {
        listener(post, ClickType.PostEdit, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
