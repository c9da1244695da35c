/*
 * Updates the search bar on the UI thread after each text change: it shows the clear button when
 * there is text and, for queries shorter than three characters, collapses the user chips, drops
 * the user filter and empties the current mailbox list.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.view.View
import android.widget.ImageView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailType

internal class SearchStringRunnable(val watcher: SearchTextWatcher, val searchString: String) :
    Runnable {
    override fun run() {
        // Show the close button only when there is search text
        if (searchString.isEmpty()) {
            watcher.fragment.requireView().findViewById<ImageView>(R.id.actionSearchClose).visibility = View.GONE
        } else {
            watcher.fragment.requireView().findViewById<ImageView>(R.id.actionSearchClose).visibility = View.VISIBLE
        }

        // Check if string is empty or less than 3 chars
        if (searchString.isEmpty() || searchString.length <= 2) {
            // Two characters or fewer, e.g. "ab", reset the screen, while "abc" keeps the rows for
            // the timed search.
            watcher.fragment.animateSearchUsersHeight(true)
            watcher.fragment.searchUserKey = null

            // Clean up recycler view
            when (watcher.fragment.selectedMailType) {
                MailType.Inbox -> watcher.fragment.adapterInboxMails
                MailType.Sent -> watcher.fragment.adapterSentMails
                else -> null
            }?.let {
                it.items?.clear()
                it.notifyDataSetChanged()
            }
        }
    }
}
