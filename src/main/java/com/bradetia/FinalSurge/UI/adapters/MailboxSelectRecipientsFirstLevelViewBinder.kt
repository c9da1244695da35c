/*
 * Binds the top-level rows of a checkable recipient tree, titling a team or club by its name and
 * any other value as "Coaches". Each bind sets the dividers and expand icon, and shows the counter
 * and checkbox only outside search mode. Expanding or collapsing updates the icon and bottom
 * divider after a 300 ms delay and scrolls to a node that was just expanded. Checking a row copies
 * the selection flag into the models below it, fires the tree view's callback, and then schedules
 * a full refresh.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MailboxRecipientClub
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.models.MailboxTeam
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder

class MailboxSelectRecipientsFirstLevelViewBinder(itemView: View) : CheckableNodeViewBinder(itemView) {

    override fun bindView(treeNode: TreeNode?) {
        // TYPE 0
        itemView.findViewById<View>(R.id.divider).visibility = if(layoutPosition == 0) View.GONE else View.VISIBLE
        // The bottom divider appears only under a last child that is collapsed, so an expanded
        // last group shows its children instead of a closing line.
        itemView.findViewById<View>(R.id.dividerBottom).visibility = if(treeNode?.isLastChild() == true && !treeNode.isExpanded) View.VISIBLE else View.GONE
        itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.apply { setImageResource(if(treeNode?.isExpanded == true) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand) }
        itemView.findViewById<TextView>(R.id.nodeCounter).visibility = if(treeNode?.isSearchMode() == true) View.GONE else View.VISIBLE

        // The checkbox copies the counter's visibility, so both are hidden together in search mode
        // and shown together otherwise.
        itemView.findViewById<CheckBox>(R.id.checkBox).visibility = itemView.findViewById<TextView>(R.id.nodeCounter).visibility

        when (val nodeValue = treeNode?.value) {
            is MailboxTeam -> {
                itemView.findViewById<TextView>(R.id.nodeTitle)?.text = nodeValue?.name

                // The tree view's counter format gets two arguments, selected count first and
                // total count second; a team with 3 of 10 users selected passes 3 and 10.
                itemView.findViewById<TextView>(R.id.nodeCounter).text = String.format(treeView.listItemCounterText, nodeValue?.selectedUsersCount, nodeValue?.totalUsersCount)
            }
            is MailboxRecipientClub -> itemView.findViewById<TextView>(R.id.nodeTitle)?.text = nodeValue?.name
            else -> itemView.findViewById<TextView>(R.id.nodeTitle)?.text = "Coaches"
        }
    }

    override fun onNodeToggled(treeNode: TreeNode?, expand: Boolean) {
        // The delayed update reads the expand argument rather than the node's own state.
        Handler().postDelayed({
            itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.apply { setImageResource(if(expand) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand) }
            itemView.findViewById<View>(R.id.dividerBottom).visibility = if(treeNode?.isLastChild() == true && !expand) View.VISIBLE else View.GONE

            // Scroll to the expanded node
            if(expand)
                treeView.scrollToNode(treeNode)
        }, 300)
    }

    override fun onNodeSelectedChanged(treeNode: TreeNode?, selected: Boolean) {
        // The base class handles the node first; the model flags below are then set to the same
        // value.
        super.onNodeSelectedChanged(treeNode, selected)

        // Select the node's own user, if it holds one
        (treeNode?.value as? MailboxRecipientUser)?.apply {
            this.isSelectedRecipient = selected
        }

        // Users and clubs among the children are selected directly;
        // any other child is a group whose users get selected
        treeNode?.children!!.forEach { mainNode ->
            val handled = (mainNode.value as? MailboxRecipientUser)?.apply { this.isSelectedRecipient = selected } ?: (mainNode.value as? MailboxRecipientClub)?.apply { this.isSelectedRecipient = selected }
            // A user or club child ends its iteration here. Only other children have their own
            // children walked, so selection reaches two levels down, and only users are flagged at
            // the second level.
            if (handled != null) return@forEach

            // Main -> Level 2
            mainNode.children.forEach { sub ->
                (sub.value as? MailboxRecipientUser)?.apply { this.isSelectedRecipient = selected }
            }
        }

        // Notify the tree view's callback
        treeView?.performCallback()

        // Refresh the tree view after the checkbox ripple delay
        Handler().postDelayed(Runnable { treeView?.refreshTreeView() }, itemView.resources.getInteger(R.integer.rippleMailCheckBox).toLong())
    }

    override fun getCheckableViewId(): Int {
        // This checkbox id comes from a different R class than the layout id below.
        return com.finalsurge.runtracker.R.id.checkBox
    }

    override fun getLayoutId(): Int {
        return R.layout.mailbox_select_recipients_first_row
    }
}
