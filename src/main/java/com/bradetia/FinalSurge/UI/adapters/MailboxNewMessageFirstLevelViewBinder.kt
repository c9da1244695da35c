/*
 * Binds one top-level row of the new-message recipient tree and lets the user remove it. bindView
 * shows a title taken from the node's value and sets a click listener on the row container. A
 * click clears the selection flags of every recipient under the node, deletes the node from the
 * shared treeView, hides the tree's view once no nodes remain, and then calls the tree's callback.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MailboxRecipientClub
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.models.MailboxTeam
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder

class MailboxNewMessageFirstLevelViewBinder(itemView: View): CheckableNodeViewBinder(itemView) {
    override fun getLayoutId(): Int = R.layout.mailbox_send_new_message_first_row

    override fun getCheckableViewId(): Int = com.finalsurge.runtracker.R.id.checkBox

    override fun bindView(treeNode: TreeNode?) {
        val titleTextView = itemView.findViewById<TextView>(R.id.nodeTitle)

        // A team or club shows its name and a String value is shown as is; any other value, or a
        // null node, gives an empty title.
        val name = when (treeNode?.getValue()){
            is MailboxTeam -> {
                (treeNode.getValue() as MailboxTeam).name
            }
            is MailboxRecipientClub -> {
                (treeNode.getValue() as MailboxRecipientClub).name
            }
            is String -> {
                treeNode.getValue() as String
            }
            else -> {
                ""
            }
        }

        titleTextView.text =(name)

        itemView.findViewById<LinearLayout>(R.id.nodeContainer).setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View) {
                // Flags are cleared before deleteNode, while the node and its children can still
                // be walked.
                deselectRecipient(treeNode)
                treeNode?.removeChild(treeNode)
                treeView.deleteNode(treeNode)

                // Once the last node is removed, the whole tree view is hidden.
                if (treeView.allNodes.isEmpty()){
                    treeView.view.visibility = View.GONE
                }

                treeView?.performCallback()
            }
        })

        // Clearing the main row's listener leaves the container as the row's only click target.
        itemView.findViewById<RelativeLayout>(R.id.mainRow).setOnClickListener(null)
    }

    /**
     * Sets isSelectedRecipient to false on the node's own user or club value, then on the
     * recipients below it.
     */
    private fun deselectRecipient(treeNode: TreeNode?) {
        if (treeNode?.value is MailboxRecipientUser){
            (treeNode.value as MailboxRecipientUser).isSelectedRecipient = false
        } else if (treeNode?.value is MailboxRecipientClub){
            (treeNode.value as MailboxRecipientClub).isSelectedRecipient = false
        }
        // A user or club child is cleared directly. A child with children has each grandchild's
        // value read as a list of recipients. A leaf child's own value is read as that list. The
        // !! after each safe cast throws instead of skipping a value that is not a list.
        treeNode!!.children.forEach {
            if (it.value is MailboxRecipientUser) {
                (it.value as MailboxRecipientUser).isSelectedRecipient = false
            } else if (it.value is MailboxRecipientClub){
                (it.value as MailboxRecipientClub).isSelectedRecipient = false
            } else if (it.children.isNotEmpty()){
                val tempNodes = it.children as? MutableList<TreeNode>
                tempNodes!!.forEach {
                    for (recipient in (it.value as? MutableList<*>)!!){
                        if (recipient is MailboxRecipientUser){
                            recipient.isSelectedRecipient = false
                        }
                        if (recipient is MailboxRecipientClub){
                            recipient.isSelectedRecipient = false
                        }
                    }
                }
            } else {
                for (recipient in (it.value as? MutableList<*>)!!){
                    if (recipient is MailboxRecipientUser){
                        recipient.isSelectedRecipient = false
                    }
                    if (recipient is MailboxRecipientClub){
                        recipient.isSelectedRecipient = false
                    }
                }
            }
        }
    }

}
