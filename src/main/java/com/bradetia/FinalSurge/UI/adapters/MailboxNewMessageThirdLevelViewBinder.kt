/*
 * Renders the lowest level of the new-message recipient tree as a row of removable chips, one for
 * each selected user in the node's list. Deleting a chip writes the change back by clearing
 * isSelectedRecipient on that user. Deleting the last chip clears every user in the list and
 * removes the node, then the parent and grandparent in turn when each has no children left, and
 * finally calls performCallback on treeView.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.View

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.views.Chips.ChipsView
import com.bradetia.FinalSurge.views.Chips.model.Contact
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder
import kotlinx.android.synthetic.main.mailbox_send_new_message_third_row.view.*

class MailboxNewMessageThirdLevelViewBinder(itemView: View) : CheckableNodeViewBinder(itemView) {

    override fun getLayoutId(): Int = R.layout.mailbox_send_new_message_third_row

    override fun getCheckableViewId(): Int = com.finalsurge.runtracker.R.id.checkBox

    override fun bindView(treeNode: TreeNode?) {
        // The cast to a list of users is unchecked, so elements are only type-checked when read as
        // recipients[i]; clubs are not handled at this level.
        val recipients = treeNode?.value as List<MailboxRecipientUser>

        itemView.chips.useInitials(10, Typeface.create("sans-serif-medium", Typeface.NORMAL), Color.parseColor("#FFFFFF"))
        // Chips are cleared and rebuilt from the models on each bind, so the selection lives in
        // the models rather than in the view.
        itemView.chips?.removeAllChips()
        for (i in 0 until recipients.size) {
            if (recipients[i].isSelectedRecipient) {
                itemView.chips?.addChip(recipients[i].name, recipients[i].profileImageUrl
                        ?: "", Contact(null, null, recipients[i].key, "", "", null))
            }
        }

        itemView.chips.setChipsListener(object : ChipsView.ChipsListener {
            override fun onChipAdded(newChip: ChipsView.Chip?) {}

            // The last chip removed means the whole node goes; otherwise only that chip's user is
            // unselected.
            override fun onChipDeleted(chip: ChipsView.Chip?) {
                if (itemView.chips!!.chips.isEmpty()) {
                    deselectGroup(treeNode)
                    treeView.deleteNode(treeNode)
                    // The parent is checked and deleted first, so the grandparent check sees the
                    // tree after that deletion; a last row under a lone header under a top node
                    // removes all three.
                    if (!treeNode!!.parent.hasChild()) {
                        treeView.deleteNode(treeNode.parent)
                    }
                    if (!treeNode.parent.parent.hasChild()) {
                        treeView.deleteNode(treeNode.parent.parent)
                    }
                } else {
                    deselectRecipient(treeNode, chip?.contact?.userKey.toString())
                }
                treeView?.performCallback()
            }

            override fun onInputNotRecognized(text: String): Boolean {
                return false
            }

            override fun onTextChanged(text: CharSequence) {}
        })
    }

    // Matches users only, comparing each key with the chip's key as text, and stops after the
    // first match.
    private fun deselectRecipient(treeNode: TreeNode?, userKey: String) {
        loop@ for (r in (treeNode?.value as? MutableList<*> ?: throw NullPointerException())) {
            val recipient = r as? MailboxRecipientUser
            if (recipient != null && recipient.key == userKey) {
                recipient.isSelectedRecipient = false
                break@loop
            }
        }
    }

    // Clears the flag on every user in the list; elements of other types are skipped.
    private fun deselectGroup(treeNode: TreeNode?) {
        for (r in (treeNode?.value as? MutableList<*> ?: throw NullPointerException())) {
            val recipient = r as? MailboxRecipientUser
            recipient?.isSelectedRecipient = false
        }
    }
}
