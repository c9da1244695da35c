/*
 * On click, waits for the number of milliseconds in the rippleMailCheckBox integer resource, then
 * calls openSelectRecipientsScreen on the owning activity through a Handler.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import android.os.Handler
import android.view.View

import com.bradetia.FinalSurge.R

class CreateRecipientsClickListener(val activity: MailboxSendNewMessageActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        Handler().postDelayed({
            activity.openSelectRecipientsScreen()
        }, activity.resources.getInteger(R.integer.rippleMailCheckBox).toLong())
    }
}
