/*
 * Declares one callback that is given a DialogInterface when a dialog closes.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import android.content.DialogInterface

interface SelectRecipientCloseInterface {
    fun handleDialogClose(dialog: DialogInterface)
}
