/*
 * When the soft keyboard hides, moves the activity's edit text back to the bottom, but only if
 * root has a child and the chat isn't one-to-one.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import com.bradetia.FinalSurge.util.SoftKeyboard

class CreateSoftKeyboardListener(val activity: MailboxSendNewMessageActivity) : SoftKeyboard.SoftKeyboardChanged {
    override fun onSoftKeyboardHide() {
        if(activity.root.hasChild() && !activity.isOneToOneChat) {
            activity.runOnUiThread {
                activity.changeEditTextPositionToBottom()
            }
        }
    }

    override fun onSoftKeyboardShow() {
    }
}
