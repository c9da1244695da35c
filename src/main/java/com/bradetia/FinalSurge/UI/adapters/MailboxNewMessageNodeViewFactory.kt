/*
 * Picks the row binder for each tree depth: levels 0, 1 and 2 get the first-, second- and
 * third-level mailbox binders, and any deeper level gets null.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewBinder
import com.bradetia.FinalSurge.views.TreeView.base.BaseNodeViewFactory

class MailboxNewMessageNodeViewFactory: BaseNodeViewFactory() {
    override fun getNodeViewBinder(view: View, level: Int): BaseNodeViewBinder? {
        return when (level) {
            0 -> MailboxNewMessageFirstLevelViewBinder(view)
            1 -> MailboxNewMessageSecondLevelViewBinder(view)
            2 -> MailboxNewMessageThirdLevelViewBinder(view)
            else -> null
        }
    }
}
