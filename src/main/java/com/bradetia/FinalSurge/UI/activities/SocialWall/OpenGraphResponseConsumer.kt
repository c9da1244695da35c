/*
 * Copies a link preview response into the activity's parsed site, then clears newPostImages and
 * reruns checkImageUrls, passing on whether the post should be saved afterwards.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import com.bradetia.FinalSurge.responseModels.OpenGraphQueryResponse
import com.bradetia.FinalSurge.util.Constants
import io.reactivex.functions.Consumer

internal class OpenGraphResponseConsumer(private val task: UrlParseTask) : Consumer<OpenGraphQueryResponse> {
    override fun accept(response: OpenGraphQueryResponse?) {
        if (response != null) {
            task.activity.parsedSite.title = response.data?.Title ?: ""
            task.activity.parsedSite.description = response.data?.Description ?: ""
            task.activity.parsedSite.thumbnail = response.data?.Image ?: ""

            // The URL is replaced only when a secure video URL is present; otherwise the one
            // UrlParseTask set stays.
            response.data?.Video?.SecureUrl?.let {
                task.activity.parsedSite.url = it
            }
        } else {
            // A null response yields the not-found title, with the entered URL as the description.
            task.activity.parsedSite.title = Constants.SOCIAL_WALL_IMAGE_PAGE_NOT_FOUND
            task.activity.parsedSite.thumbnail = ""
            task.activity.parsedSite.description = task.url
        }

        task.activity.newPostImages.clear()
        task.activity.checkImageUrls(task.savePostAfterFinish)
    }
}
