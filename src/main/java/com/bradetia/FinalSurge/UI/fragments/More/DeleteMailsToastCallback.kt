/*
 * Finishes a pending mail deletion: the toast either confirms it, sending the removed messages to
 * the fragment's delete call, or undoes it by reinserting them.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import com.bradetia.FinalSurge.UI.adapters.MailboxListAdapter
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.views.ToastMessage.ToastMessage

internal class DeleteMailsToastCallback(
    val listener: DeleteMailsClickListener,
    val selectedItems: HashMap<Int, MailboxMessage>,
    val adapter: MailboxListAdapter
) :
    ToastMessage.ToastCallback {

    override fun onCallback() {
        // will call the api for deleting messages
        listener.fragment.deleteMailboxMessages(selectedItems)
    }

    /**
     * Restoring in ascending order returns each message to its old index, e.g. 2 before 5.
     */
    override fun onUndo() {
        // user undo the action, so restore it
        selectedItems.keys.sorted().forEach { pos ->
            val selectedItem = selectedItems[pos]
            if (selectedItem != null)
                adapter.restoreItem(selectedItem, pos)
        }
    }
}
