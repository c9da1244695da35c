/*
 * Reacts to each edit of the search field by posting the immediate UI update and adding a timer
 * callback that searches mails, with the same three-character minimum.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.text.Editable
import android.text.TextWatcher

internal class SearchTextWatcher(val fragment: MailboxFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Getting current search string
        val searchString = s.toString()

        // Running on ui
        fragment.activity?.runOnUiThread(SearchStringRunnable(this, searchString))

        // Creating timer callback
        fragment.searchTimerTask.addNewCallback(SearchTimerCallback(this, searchString))
    }
}
