/*
 * Ignores soft keyboard events, since both the show and hide callbacks are empty.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import com.bradetia.FinalSurge.util.SoftKeyboard

class PauseSoftKeyboardListener : SoftKeyboard.SoftKeyboardChanged {
    override fun onSoftKeyboardHide() {
    }

    override fun onSoftKeyboardShow() {
    }
}
