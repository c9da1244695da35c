/*
 * Fetches a link preview for a typed URL. It adds a scheme if none is given, stores the URL and a
 * video or article type on the activity's parsed site, and turns on the refresh indicator. It then
 * runs the query on the io scheduler and delivers the response, error and completion to the three
 * handler objects on the main thread.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.ParsedSite
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

internal class UrlParseTask(val activity: SocialWallAddPostActivity, val url: String, val savePostAfterFinish: Boolean) : Runnable {
    override fun run() {
        try {
            val parsedUrl = if (url.startsWith("http://") || url.startsWith("https://")) url else "http://$url"
            activity.parsedSite.url = parsedUrl
            // The video check runs on the URL as entered, not on the prefixed one.
            activity.parsedSite.type = if (activity.videoUtils.isVideoUrl(url)) ParsedSite.ParsedSiteType.VIDEO else ParsedSite.ParsedSiteType.ARTICLE

            activity.setRefresh(true)
            activity.basicService
                .openGraphQuery(parsedUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    OpenGraphResponseConsumer(this),
                    OpenGraphErrorConsumer(this),
                    OpenGraphCompleteAction(this))
        } catch (e: IOException) {
            activity.setRefresh(false)
            Helpers.showTopMessage(activity.findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh), e.message.toString())
        }
    }
}
