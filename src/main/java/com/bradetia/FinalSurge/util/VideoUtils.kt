/*
 * Recognises YouTube and Vimeo links with two case-insensitive regexes, extracts video ids and
 * fetches video titles over the network. The is*Url checks need the whole string to match, while
 * the id getters take a match found anywhere in it. Title fetches build a request URL from the
 * extracted id and report through the callback interfaces.
 */
package com.bradetia.FinalSurge.util

import com.bradetia.FinalSurge.models.ParsedSite
import com.bradetia.FinalSurge.network.ServiceGenerator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class VideoUtils {
    /**
     * Group 1 captures the text after the marker up to the first '#', '&' or '?'; the greedy
     * leading .* makes the last marker in the URL win.
     */
    private val YOUTUBE_PATTERN = Pattern.compile(
        ".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*",
        Pattern.CASE_INSENSITIVE).toRegex()

    /**
     * Accepts the plain, channels and groups path forms before the digits; the scheme is optional
     * but "://" is required.
     */
    private val VIMEO_PATTERN = Pattern.compile(
        "(http|https)?:\\/\\/(www\\.)?vimeo.com\\/(?:channels\\/(?:\\w+\\/)?|groups\\/([^\\/]*)\\/videos\\/|)(\\d+)(?:|\\/\\?)",
        Pattern.CASE_INSENSITIVE).toRegex()

    fun isYouTubeUrl(url: String) : Boolean {
        return YOUTUBE_PATTERN.matches(url)
    }

    fun isVimeoUrl(url: String) : Boolean {
        return VIMEO_PATTERN.matches(url)
    }

    fun isVideoUrl(url: String) : Boolean {
        return YOUTUBE_PATTERN.matches(url) || VIMEO_PATTERN.matches(url)
    }

    fun getYouTubeVideoId(url: String) : String {
        val matcher = YOUTUBE_PATTERN.toPattern().matcher(url)
        // A URL with no match gives an empty id rather than an exception, which
        // determineVideoProvider relies on.
        if (!matcher.find()) {
            return ""
        }
        return matcher.group(1)
    }

    fun getVimeoVideoId(url: String) : String {
        val matcher = VIMEO_PATTERN.toPattern().matcher(url)
        if (!matcher.find()) {
            return ""
        }
        // Group 4 holds the numeric video id
        return matcher.group(4)
    }

    // A link the strict is*Url checks reject still counts as video when an id is found in it.
    fun determineVideoProvider(url: String) : ParsedSite.ParsedSiteType? {
        return if (getYouTubeVideoId(url).isNotEmpty() || getVimeoVideoId(url).isNotEmpty()) ParsedSite.ParsedSiteType.VIDEO else null
    }

    // The checker is called on the main thread, with null when the lookup fails.
    fun getYouTubeVideoName(url: String, checker: YoutubeVideoNameChecker) {
        // Only the first item's snippet title is passed on; a response with no items also gives
        // null.
        ServiceGenerator().getYoutubeRequestService().getYoutubeVideoInfo(String.format(AppConfig.YOUTUBE_API_URL, getYouTubeVideoId(url)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response -> checker.onVideoTitleFetched(response.items?.firstOrNull()?.snippet?.title) },
                        { checker.onVideoTitleFetched(null) })
    }

    fun getVimeoVideoName(url: String, checker: VimeoVideoNameChecker) {
        // Title and thumbnail both come from the first video, and both are null when the list is
        // empty or the call fails.
        ServiceGenerator().getYoutubeRequestService().getVimeoVideoInfo(String.format(AppConfig.VIDEO_API_URL, getVimeoVideoId(url)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ videos -> checker.onVideoTitleFetched(videos.firstOrNull()?.getTitle(), videos.firstOrNull()?.getThumbnail()) },
                        { checker.onVideoTitleFetched(null, null) })
    }

    interface YoutubeVideoNameChecker {
        fun onVideoTitleFetched(title: String?)
    }

    interface VimeoVideoNameChecker {
        fun onVideoTitleFetched(title: String?, imageUrl: String?)
    }
}
