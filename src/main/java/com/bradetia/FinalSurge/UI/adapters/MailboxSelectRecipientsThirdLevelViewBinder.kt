/*
 * Binds the third-level rows of the recipient tree, where each row is a single user. Every bind
 * sets the group background and switches to a bottom variant for the last child, which also shows
 * a separator. A user row shows the name and either a profile image loaded from its URL or a gray
 * placeholder with initials. A non-user value hides the user block. Selecting a row writes the
 * flag to the user and fires the tree view's callback, but unlike the first level it schedules no
 * refresh.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder

import de.hdodenhof.circleimageview.CircleImageView

class MailboxSelectRecipientsThirdLevelViewBinder(itemView: View) : CheckableNodeViewBinder(itemView) {
    override fun bindView(treeNode: TreeNode?) {
        // Item separator
        itemView.findViewById<View>(R.id.itemBottom)?.apply { visibility = if(treeNode?.isLastChild() == true) View.VISIBLE else View.GONE }
        // The plain background is set on every bind, so a reused row does not keep the bottom
        // variant left by an earlier last child.
        itemView.findViewById<RelativeLayout>(R.id.itemContainer)?.apply { setBackgroundResource(R.drawable.mailbox_group_bg) }

        // Abbreviations
        itemView.findViewById<TextView>(R.id.userAbbreviation).apply { visibility = View.GONE }

        // Bottom background for the last child
        if(treeNode?.isLastChild() == true) {
            itemView.findViewById<RelativeLayout>(R.id.itemContainer)?.apply { setBackgroundResource(R.drawable.mailbox_group_bg_bottom) }
        }

        // Row user details
        when (val nodeValue = treeNode?.value) {
            is MailboxRecipientUser -> {
                // The user block is shown explicitly here because the else branch hides it for
                // non-user values on the same reused view.
                itemView.findViewById<RelativeLayout>(R.id.userContainer)?.apply { visibility = View.VISIBLE }

                // Clicking the row toggles its checkbox
                itemView.setOnClickListener {
                    // A tap anywhere on the row goes through the checkbox's own click handling
                    // rather than a separate selection path.
                    itemView.findViewById<CheckBox>(R.id.checkBox)?.performClick()
                }

                itemView.findViewById<TextView>(R.id.userFullName)?.text = nodeValue?.name

                // Because of the safe call, a null value also takes the placeholder branch.
                if(nodeValue?.profileImageUrl.isNullOrEmpty()) {
                    itemView.findViewById<CircleImageView>(R.id.userIcon).setImageResource(R.drawable.round_gray_icon_sized)
                    itemView.findViewById<TextView>(R.id.userAbbreviation).apply { visibility = View.VISIBLE }
                    // Splitting on whitespace after trimming gives, e.g., "ann  lee smith" ->
                    // ["ann","lee","smith"] -> "AL"; a missing name leaves the abbreviation empty.
                    val splitName = nodeValue?.name?.trim()?.split("\\s+".toRegex())
                    // Initials of the first two name parts
                    itemView.findViewById<TextView>(R.id.userAbbreviation).text = splitName.orEmpty().take(2).joinToString("") { it.take(1).toUpperCase() }
                } else {
                    // The abbreviation is hidden again here, since a reused row may still show the
                    // initials set by the placeholder branch.
                    itemView.findViewById<TextView>(R.id.userAbbreviation).apply { visibility = View.GONE }
                    // The gray placeholder resource is passed as the second argument to the
                    // loadUrl extension.
                    itemView.findViewById<CircleImageView>(R.id.userIcon)?.loadUrl(nodeValue?.profileImageUrl, R.drawable.round_gray_icon_sized)
                }
            } else -> itemView.findViewById<RelativeLayout>(R.id.userContainer)?.apply { visibility = View.GONE }
        }
    }

    override fun onNodeSelectedChanged(treeNode: TreeNode?, selected: Boolean) {
        // The base class handles the node before the user's flag is updated and listeners are
        // notified.
        super.onNodeSelectedChanged(treeNode, selected)

        (treeNode?.value as? MailboxRecipientUser)?.apply { this.isSelectedRecipient = selected }

        // Notify the tree view's callback
        treeView?.performCallback()
    }

    override fun getCheckableViewId(): Int {
        return com.finalsurge.runtracker.R.id.checkBox
    }

    override fun getLayoutId(): Int {
        return R.layout.mailbox_select_recipients_third_row
    }
}
