/*
 * Callback that hands a chosen mailbox recipient list back to its caller.
 */
package com.bradetia.FinalSurge.UI.fragments.Mailbox

import com.bradetia.FinalSurge.models.MailboxRecipientList

interface SelectedRecipientsController {
    fun onRecipientsSelected(selectedRecipients: MailboxRecipientList)
}
