/*
 * Takes one page of mail search results: a success is copied into a fresh list and passed to a
 * background thread that prepares and shows it; a failure only toasts its error description.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.responseModels.MailboxMessageListResponse
import com.bradetia.FinalSurge.util.ToastUtil
import io.reactivex.functions.Consumer

internal class SearchMailsConsumer(
    val fragment: MailboxFragment,
    val isInbox: Boolean,
    val cleanData: Boolean
) :
    Consumer<Any> {

    override fun accept(t: Any) {
        // Any other result type throws ClassCastException here.
        val response = t as MailboxMessageListResponse

        if (response.isSuccess) {
            val responseList = arrayListOf<MailboxMessage>()
            if (response.data != null) {
                responseList.addAll(response.data!!)
            }

            // A successful response with null data is handled as an empty page.
            SearchMailsThread(this, responseList).start()
        } else {
            ToastUtil.show(response.errorDescription)
        }
    }
}
