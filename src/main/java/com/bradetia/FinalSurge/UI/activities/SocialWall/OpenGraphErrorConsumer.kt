/*
 * Handles a failed link preview query by turning off the refresh indicator. Only for a
 * connectivity failure does it also show the no-internet message on the swipe-refresh layout;
 * other errors pass silently.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.functions.Consumer

internal class OpenGraphErrorConsumer(private val task: UrlParseTask) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        task.activity.setRefresh(false)
        if (t is NoConnectivityException) {
            Helpers.showNoInternetFoundMessage(task.activity.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
        }
    }
}
