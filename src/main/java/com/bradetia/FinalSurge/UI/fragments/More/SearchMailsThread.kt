/*
 * Applies one page of search results to the mailbox screen. Off the main thread it tags each
 * message with the fragment's user key and mailbox side and decides whether another page may be
 * requested. It then switches to the UI thread to rebuild the user chips when no user filter is
 * active, replace or append the adapter rows, move the paging cursor and toggle the empty-result
 * image.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.views.Chips.HorizontalChipsView
import java.util.Date

internal class SearchMailsThread(
    val consumer: SearchMailsConsumer,
    val responseItems: ArrayList<MailboxMessage>
) :
    Thread() {

    override fun run() {
        // Foreach the mails and change user key to current user key
        responseItems.forEach {
            it.userKey = consumer.fragment.userKey
            it.isInbox = consumer.isInbox
        }

        // Check if the items are greater or equal to max messages, so we can load more dynamicly in main thread [runOnUiThread]
        if (consumer.isInbox)
            // A full page hints at more results: with messageCounter 20, a page of 20 items allows
            // loading more while 15 does not.
            consumer.fragment.allowLoadMoreInboxSearch = responseItems.size >= consumer.fragment.messageCounter
        else
            consumer.fragment.allowLoadMoreSentSearch = responseItems.size >= consumer.fragment.messageCounter

        // Update ui thread
        consumer.fragment.activity?.runOnUiThread {
            // The fragment's view may be gone by the time this runs, and the requireView calls
            // below would then throw.
            if (consumer.fragment.view == null) return@runOnUiThread

            // Check if user search selected or not
            if (consumer.fragment.requireView().findViewById<HorizontalChipsView>(R.id.searchUsersChips).chips.none { x -> x.isSelected } || consumer.fragment.searchUserKey == null) {
                // Add found users to the search bar
                // Add chips
                consumer.fragment.requireView().findViewById<HorizontalChipsView>(R.id.searchUsersChips).visibility = View.VISIBLE
                // Chips are rebuilt from scratch for every page that reaches this branch.
                consumer.fragment.requireView().findViewById<HorizontalChipsView>(R.id.searchUsersChips).removeAllChips()
                var uniqueUserList = arrayListOf<MailboxRecipientUser>()

                // Add Found Senders
                if (responseItems.isNotEmpty())
                    responseItems.forEach {
                        // Sent mails show their first recipient as the chip user; inbox mails, and
                        // sent mails with no recipients, show the sender.
                        val recipient = if (!consumer.isInbox && it.to?.isNotEmpty() == true) {
                            it.to?.firstOrNull()
                        } else
                            it.from
                        if (recipient != null)
                            // Users are unique by key, so several mails from the same person give
                            // one chip.
                            if (uniqueUserList.none { x -> x.key == recipient.key })
                                uniqueUserList.add(recipient)
                    }

                // Sort the found user list ascending
                if (uniqueUserList.size > 1)
                    uniqueUserList.sortBy { it.key }

                // Add them to hoizontal chips view
                uniqueUserList.forEach { recipient ->
                    consumer.fragment.requireView().findViewById<HorizontalChipsView>(R.id.searchUsersChips).addChip(
                        recipient.name,
                        recipient.profileImageUrl.orEmpty(),
                        recipient.key,
                        recipient.key == uniqueUserList.firstOrNull()?.key,
                        recipient.key == uniqueUserList.lastOrNull()?.key
                    )
                }

                consumer.fragment.requireView().findViewById<HorizontalChipsView>(R.id.searchUsersChips).updateChipView()
                // Passes true for zero or one found user and false for two or more.
                consumer.fragment.animateSearchUsersHeight(uniqueUserList.size < 2)
            }

            // Update searched items
            if (consumer.isInbox) {
                if (consumer.cleanData)
                    // A new search drops the old rows; with cleanData false this page is appended
                    // after them.
                    consumer.fragment.adapterInboxMails?.items?.clear()

                if (responseItems.isNotEmpty())
                    // The last item's timestamp becomes the cursor for the next page; a missing
                    // timestamp falls back to the current time.
                    consumer.fragment.afterTimeForInboxSearch = responseItems.last().timestamp ?: Date()

                consumer.fragment.adapterInboxMails?.removeLoaderView()
                consumer.fragment.adapterInboxMails?.updateItemsAndNotify(responseItems)
                consumer.fragment.adapterInboxMails?.setLoaded()
            } else {
                if (consumer.cleanData)
                    consumer.fragment.adapterSentMails?.items?.clear()

                if (responseItems.isNotEmpty())
                    consumer.fragment.afterTimeForSentSearch = responseItems.last().timestamp ?: Date()

                consumer.fragment.adapterSentMails?.removeLoaderView()
                consumer.fragment.adapterSentMails?.updateItemsAndNotify(responseItems)
                consumer.fragment.adapterSentMails?.setLoaded()
            }

            // Show not result image in case of no results found
            consumer.fragment.requireView().findViewById<View>(R.id.noResultsFound).visibility = if (responseItems.size > 0) View.GONE else View.VISIBLE
        }
    }
}
