/*
 * Binds one row of the mailbox recipient tree to a tree node, with a different layout for users,
 * clubs, team groups and any other value. bindView first resets the views that its branches
 * change, then fills the row from the node's value. It then styles the row as a leaf or as an
 * expandable group, setting the expand icon, the background and the bottom divider. onNodeToggled
 * repeats that group styling when a node expands or collapses, without a full rebind.
 * onNodeSelectedChanged writes the check state into the model objects of the node and its
 * descendants, notifies the tree view and schedules a delayed refresh.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.models.MailboxRecipientClub
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.models.MailboxTeamGroup
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.TreeView
import com.bradetia.FinalSurge.views.TreeView.base.CheckableNodeViewBinder
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class MailboxSelectRecipientsSecondLevelViewBinder(itemView: View) : CheckableNodeViewBinder(itemView) {
    override fun getCheckableViewId(): Int = com.finalsurge.runtracker.R.id.checkBox
    override fun getLayoutId(): Int = R.layout.mailbox_select_recipients_second_row

    override fun bindView(treeNode: TreeNode?) {
        // These resets undo values left by an earlier binding of this row, so each branch below
        // only sets what differs for its value type.
        itemView.findViewById<TextView>(R.id.nodeTitle)?.text = ""
        itemView.findViewById<TextView>(R.id.nodeCounter).visibility = View.VISIBLE
        itemView.findViewById<CheckBox>(R.id.checkBox).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.userAbbreviation).visibility = View.GONE
        itemView.findViewById<TextView>(R.id.userAbbreviation).text = ""

        val any = treeNode?.value

        if (any is MailboxRecipientUser) {
            itemView.findViewById<RelativeLayout>(R.id.userContainer)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.nodeCounter)?.text = ""
            // Tapping anywhere on a user row clicks the checkbox, so the whole row toggles
            // selection.
            itemView.setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.checkBox)?.performClick()
            }
            itemView.findViewById<TextView>(R.id.userFullName)?.text = any.name

            // With no image URL, the row shows a gray round icon with the user's initials over it.
            if(any.profileImageUrl.isNullOrEmpty()) {
                itemView.findViewById<CircleImageView>(R.id.userIcon).setImageResource(R.drawable.round_gray_icon_sized)

                val abbreviation = itemView.findViewById<TextView>(R.id.userAbbreviation)
                abbreviation.visibility = View.VISIBLE
                // The name is trimmed and split on runs of whitespace. For example, "  Ann  Lee
                // Smith " becomes ["Ann", "Lee", "Smith"] and gives "AL".
                val nameArray = any.name?.trim()?.split("\\s+".toRegex())

                // Initials of the first two words of the name
                var abColor = ""
                // A null name or a name that trims to empty leaves the abbreviation empty.
                abColor += nameArray?.get(0)?.firstOrNull()?.uppercase(Locale.getDefault()) ?: ""
                // After the trim and split, every word is non-empty, so first() always finds a
                // character. A one-word name gives a single letter.
                nameArray?.getOrNull(1)?.let{
                    abColor += it.first().uppercase(Locale.getDefault())
                }
                abbreviation.text = abColor
            } else {
                itemView.findViewById<CircleImageView>(R.id.userIcon)?.loadUrl(any.profileImageUrl, R.drawable.round_gray_icon_sized)
            }
        } else if(any is MailboxRecipientClub){
            itemView.findViewById<RelativeLayout>(R.id.userContainer)?.visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.nodeCounter)?.text = ""
            itemView.setOnClickListener {
                itemView.findViewById<CheckBox>(R.id.checkBox)?.performClick()
            }
            itemView.findViewById<TextView>(R.id.userFullName)?.text = any.name

            val abbreviation = itemView.findViewById<TextView>(R.id.userAbbreviation)
            abbreviation.visibility = View.VISIBLE
            var abColor = ""
            // This takes the first two characters of the name, not word initials; a one-character
            // name gives one letter, and a null name yields the text "NULL".
            abColor += any.name?.get(0).toString().uppercase(Locale.getDefault())
            // For example, "run club" gives "R" from the line above and "U" here, so the text is
            // "RU".
            abColor += any.name?.getOrNull(1)?.uppercase(Locale.getDefault()) ?: ""
            abbreviation.text = abColor
            itemView.findViewById<CircleImageView>(R.id.userIcon)?.setImageResource(R.drawable.round_user_icon_sized)
        } else if(any is MailboxTeamGroup) {
            // Group rows hide the user container and show a title with a counter instead.
            itemView.findViewById<RelativeLayout>(R.id.userContainer)?.visibility = View.GONE
            val counter = itemView.findViewById<TextView>(R.id.nodeCounter)
            itemView.findViewById<TextView>(R.id.nodeTitle)?.text = any.name
            // The counter pattern comes from the tree view and receives the selected count first,
            // then the total count.
            counter.text = String.format(
                treeView.listItemCounterText,
                any.selectedUsersCount,
                any.totalUsersCount
            )
            // In search mode, both the counter and the checkbox are hidden, because the checkbox
            // copies the counter's visibility.
            counter.visibility = if (treeNode!!.isSearchMode) View.GONE else View.VISIBLE
            itemView.findViewById<CheckBox>(R.id.checkBox).visibility = counter.visibility
        } else {
            itemView.findViewById<RelativeLayout>(R.id.userContainer)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.nodeCounter)?.text = ""
            // Any other value is shown by its toString(), and a null value shows "null".
            itemView.findViewById<TextView>(R.id.nodeTitle)?.text = any.toString()
        }

        // A node with no children is drawn as a leaf, and any node with children is drawn as an
        // expandable group.
        val isLeaf = treeNode!!.children!!.isEmpty()
        if (isLeaf) {
            itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.visibility = View.INVISIBLE
            itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.list_selector)

            // A user row directly followed by a group row closes its section
            val isBeforeGroup = if (treeNode.value is MailboxRecipientUser) {
                val p = treeNode.parent
                // This is the index of the next sibling. For example, a user at index 2 under a
                // parent with four children checks children[3].
                val idx = treeNode.index + 1
                // The size check keeps the last child from reading past the end of the list; that
                // case is covered by isLastChild below.
                p != null && p.children.isNotEmpty() && p.children.size > idx && p.children[idx]?.value is MailboxTeamGroup
            } else {
                false
            }
            // The bottom divider shows on the last child of a group, or on a user just before a
            // group.
            itemView.findViewById<View>(R.id.itemBottom)?.visibility = if (treeNode.isLastChild || isBeforeGroup) View.VISIBLE else View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.visibility = View.VISIBLE
            itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.setImageResource(if (treeNode.isExpanded) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand)

            itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.mailbox_group_bg_top)
            // An expanded group uses the top-only background and hides its divider, while a
            // collapsed group uses the closed background and shows it.
            if (treeNode.isExpanded) {
                itemView.findViewById<View>(R.id.itemBottom)?.visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.mailbox_group_bg_top)
            } else {
                itemView.findViewById<View>(R.id.itemBottom)?.visibility = View.VISIBLE
                itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.mailbox_group_bg_bottom_top)
            }
        }
    }


    /**
     * Updates the icon for any node, but changes the divider and background only for team groups
     * that have children, matching what bindView would draw.
     */
    override fun onNodeToggled(treeNode: TreeNode?, expand: Boolean) {
        itemView.findViewById<ImageView>(R.id.nodeExpandIcon)?.setImageResource(if (expand) R.drawable.mailbox_icon_collapse else R.drawable.mailbox_icon_expand)

        val any = treeNode?.value
        if (any is MailboxTeamGroup) {
            if (!treeNode!!.children!!.isEmpty()) {
                if (expand) {
                    itemView.findViewById<View>(R.id.itemBottom)?.visibility = View.GONE
                    itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.mailbox_group_bg_top)
                } else {
                    itemView.findViewById<View>(R.id.itemBottom)?.visibility = View.VISIBLE
                    itemView.findViewById<RelativeLayout>(R.id.rowMainContent)?.setBackgroundResource(R.drawable.mailbox_group_bg_bottom_top)
                }
            }
        }
    }

    /**
     * The base class handles the change first. The new state is then stored on the node's own user
     * or club value and pushed down to its descendants.
     */
    override fun onNodeSelectedChanged(treeNode: TreeNode?, selected: Boolean) {
        super.onNodeSelectedChanged(treeNode, selected)

        (treeNode?.value as? MailboxRecipientUser)?.isSelectedRecipient = selected
        (treeNode?.value as? MailboxRecipientClub)?.isSelectedRecipient = selected
        // Direct user children are set at once. For any other child, only its own user children
        // are set, so the update reaches at most two levels below this node.
        for (node in treeNode?.children!!) {
            val user1 = (node.value as? MailboxRecipientUser)
            if (user1 != null) {
                user1.isSelectedRecipient = selected
                continue
            }

            for (node in node.children) {
                (node.value as? MailboxRecipientUser)?.isSelectedRecipient = selected
            }
        }
        // Callbacks run at once, but the full refresh waits for a delay taken from an integer
        // resource and read as milliseconds by postDelayed.
        treeView?.performCallback()
        val handler = Handler()
        handler.postDelayed({
            treeView?.refreshTreeView()
        }, itemView.resources.getInteger(R.integer.rippleMailCheckBox).toLong())
    }
}
