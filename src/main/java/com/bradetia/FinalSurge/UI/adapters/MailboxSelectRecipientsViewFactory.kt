/*
 * Maps a row's tree depth to its view binder: depths 0, 1 and 2 get the first-, second- and
 * third-level binders, and any deeper level gets null.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View

import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewBinder
import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewFactory

class MailboxSelectRecipientsViewFactory : BaseNodeViewFactory() {
    override fun getNodeViewBinder(view: View, level: Int): BaseNodeViewBinder? {
        return when (level) {
            0 -> MailboxSelectRecipientsFirstLevelViewBinder(view)
            1 -> MailboxSelectRecipientsSecondLevelViewBinder(view)
            2 -> MailboxSelectRecipientsThirdLevelViewBinder(view)
            else -> null
        }
    }
}
