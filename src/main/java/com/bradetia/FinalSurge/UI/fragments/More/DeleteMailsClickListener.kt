/*
 * Removes the selected mails of the shown mailbox from its list and shows a toast whose callback
 * later deletes them on the server or restores them on undo.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.view.View
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailType
import com.bradetia.FinalSurge.extensions.localized

internal class DeleteMailsClickListener(val fragment: MailboxFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (fragment.selectedMailType) {
            MailType.Inbox -> fragment.adapterInboxMails
            MailType.Sent -> fragment.adapterSentMails
        }?.let { adapter ->
            // Get selected users
            val selectedItems = adapter.getSelectedItemsHash()

            // Remove the item from recycler view
            selectedItems.keys.sortedDescending().forEach { pos ->
                adapter.removeItem(pos)
            }

            // Positions were removed highest first so each lower key still pointed at its row,
            // e.g. 5 before 2.
            fragment.toastMessage?.show(
                "${selectedItems.size}${localized("msg_item_successfully_deleted")}",
                DeleteMailsToastCallback(this, selectedItems, adapter)
            )

            // Close selection mode
            fragment.closeSelectionMode()
        }
    }
}
