/*
 * Renders the middle level of the new-message recipient tree. A node whose value is a list shows
 * its selected users and clubs as removable chips, and any other node shows a titled group header.
 * Both kinds of row write changes back into the shared recipient models by clearing
 * isSelectedRecipient. They then delete emptied nodes from treeView and call performCallback.
 * Removing the last chip deletes the list node, and its parent once that parent has no children
 * left; tapping a header does the same for every child list under it.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MailboxRecipientClub
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.views.Chips.ChipsView
import com.bradetia.FinalSurge.views.Chips.model.Contact
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder
import kotlinx.android.synthetic.main.mailbox_send_new_message_second_row.view.*

class MailboxNewMessageSecondLevelViewBinder(itemView: View) : CheckableNodeViewBinder(itemView) {

    override fun getLayoutId(): Int = R.layout.mailbox_send_new_message_second_row

    // The checkbox id comes from the com.finalsurge.runtracker R class, not the R class imported
    // by this package.
    override fun getCheckableViewId(): Int = com.finalsurge.runtracker.R.id.checkBox

    // Converts dp to px using the system display density
    private val Int.toPx: Int
        get() = (this * Resources.getSystem().displayMetrics.density).toInt()

    // A bound row may still carry state from an earlier node, so both branches reset background,
    // visibility, title and margin rather than leaving earlier values.
    override fun bindView(treeNode: TreeNode?) {

        // Taps on the row outside a chip clear any chip selection.
        itemView.findViewById<RelativeLayout>(R.id.mainRow).setOnClickListener {
            itemView.chips?.unselectAllChips()
        }

        itemView.findViewById<RelativeLayout>(R.id.itemContainer).setOnClickListener {
            itemView.chips?.unselectAllChips()
        }

        itemView.chips.setOnClickListener { itemView.chips?.unselectAllChips() }

        // Width fills the parent; only the left margin differs per branch, and it is applied to
        // itemContainer after the branch.
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)

        // A list value marks a row of recipients; any other value is a group heading whose
        // toString text becomes the title.
        if (treeNode?.value is List<*>) {
            itemView.findViewById<RelativeLayout>(R.id.itemContainer).background = null
            itemView.findViewById<LinearLayout>(R.id.nodeContainer).visibility = View.GONE
            itemView.chips?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.nodeTitle).text = ""
            // 35dp left inset for chip rows; at density 2.0 this gives 70 px, against 50 px for a
            // header's 25dp.
            lp.setMargins(35.toPx, 0, 0, 0)
            val recipients = treeNode!!.value as List<*>
            itemView.chips.useInitials(10, Typeface.create("sans-serif-medium", Typeface.NORMAL), Color.parseColor("#FFFFFF"))
            // Existing chips are dropped first, so chips left from an earlier binding of this view
            // don't pile up.
            itemView.chips?.removeAllChips()
            // Elements may be users or clubs, so each one is tried against both types. Only
            // entries with isSelectedRecipient set get a chip, carrying their key so that a
            // deleted chip can be traced back to its model.
            for (i in recipients.indices) {
                val recipient = recipients[i] as? MailboxRecipientUser
                if (recipient != null && recipient.isSelectedRecipient) {
                    itemView.chips?.addChip(recipient.name, recipient.profileImageUrl
                            ?: "", Contact(null, null, recipient.key, "", "", null))
                }

                val recipientClub = recipients[i] as? MailboxRecipientClub
                if (recipientClub != null && recipientClub.isSelectedRecipient) {
                    itemView.chips?.addChip(recipientClub.name, "", Contact(null, null, recipientClub.key, "", "", null))
                }
            }

            itemView.chips.setChipsListener(object : ChipsView.ChipsListener {
                override fun onChipAdded(newChip: ChipsView.Chip?) {}

                // When the last chip goes, the whole list node is cleared and removed, along with
                // its parent once the parent has no children. Otherwise only the deleted chip's
                // recipient is unselected by key.
                override fun onChipDeleted(chip: ChipsView.Chip?) {
                    if (itemView.chips!!.chips.isEmpty()) {
                        deselectSubGroup(treeNode)
                        treeNode!!.children?.clear()
                        treeView.deleteNode(treeNode)
                        if (!treeNode.parent.hasChild()) {
                            treeView.deleteNode(treeNode.parent)
                        }
                    } else {
                        deselectRecipient(treeNode, chip?.contact?.userKey.toString())
                    }
                    // Both paths end by notifying treeView through performCallback.
                    treeView?.performCallback()
                }

                override fun onInputNotRecognized(text: String): Boolean {
                    return false
                }

                override fun onTextChanged(text: CharSequence) {}
            })


        } else {
            itemView.findViewById<RelativeLayout>(R.id.itemContainer).background = itemView.context.resources.getDrawable(R.drawable.mailbox_group_bg_top, null)
            itemView.findViewById<LinearLayout>(R.id.nodeContainer).visibility = View.VISIBLE
            itemView.chips?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.nodeTitle).text = treeNode?.value.toString()
            lp.setMargins(25.toPx, 0, 0, 0)
        }

        // Set after the branch so the chosen margin takes effect in either case.
        itemView.findViewById<RelativeLayout>(R.id.itemContainer).layoutParams = lp

        // Tapping the header clears the users and clubs in every child row, then removes this
        // node and, if it is now empty, its parent.
        itemView.findViewById<LinearLayout>(R.id.nodeContainer).setOnClickListener {
            // Children's selections are cleared before the node is deleted, while they can still
            // be reached through treeNode.
            deselectSubGroupRecipients(treeNode)
            treeNode?.removeChild(treeNode)
            treeView.deleteNode(treeNode)
            if (!treeNode!!.parent.hasChild()) {
                treeView.deleteNode(treeNode.parent)
            }
            treeView?.performCallback()
        }
    }

    // Clears the flag on the first user or club whose key equals userKey and then stops, so with
    // duplicate keys only the first match changes. A value that is not a MutableList throws
    // NullPointerException.
    private fun deselectRecipient(treeNode: TreeNode?, userKey: String) {
        loop@ for (r in (treeNode?.value as? MutableList<*> ?: throw NullPointerException())) {
            val recipient = r as? MailboxRecipientUser
            if (recipient != null && recipient.key == userKey) {
                recipient.isSelectedRecipient = false
                break@loop
            }
            val recipientClub = r as? MailboxRecipientClub
            if (recipientClub != null && recipientClub.key == userKey) {
                recipientClub.isSelectedRecipient = false
                break@loop
            }
        }
    }

    // Clears isSelectedRecipient on every user and club in this node's list; elements of other
    // types are skipped.
    private fun deselectSubGroup(treeNode: TreeNode?) {
        for (r in (treeNode?.value as? MutableList<*> ?: throw NullPointerException())) {
            val recipient = r as? MailboxRecipientUser
            recipient?.isSelectedRecipient = false
            val recipientClub = r as? MailboxRecipientClub
            recipientClub?.isSelectedRecipient = false
        }
    }

    // Applies the same clearing as deselectSubGroup to the list value of each child. A null
    // children list, or a child whose value is not a MutableList, throws NullPointerException.
    private fun deselectSubGroupRecipients(treeNode: TreeNode?) {
        val iterator = (treeNode?.children
                ?: throw NullPointerException()).iterator()
        while (iterator.hasNext()) {
            for (r in (iterator.next().value as? MutableList<*>
                    ?: throw NullPointerException())) {
                val recipient = r as? MailboxRecipientUser
                recipient?.isSelectedRecipient = false
                val recipientClub = r as? MailboxRecipientClub
                recipientClub?.isSelectedRecipient = false
            }
        }
    }
}
