/*
 * Reports a tap on a post's main area to the listener as an Item click, then closes the holder's
 * item menu.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.User
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function4

class SetupMainInfoLambda(
    private val view: View,
    private val user: User,
    private val holder: SocialWallListAdapter.ViewHolder,
    private val item: com.bradetia.FinalSurge.models.SocialWallPost,
    private val adapter: SocialWallListAdapter,
    private val listener: Function4<SocialWallPost, SocialWallListAdapter.ClickType, Int, Int, Unit>
) :
    Function0<Unit> {
    override fun invoke() {
        // layoutPosition is read at invoke time, so the reported position reflects the holder's
        // current place in the list.
        listener.invoke(item, SocialWallListAdapter.ClickType.Item, holder.layoutPosition, 0)
        holder.toggleItemMenu(false)
    }
}
