/*
 * Holds a nullable YoutubeVideoInfo list under items rather than data, and outside code can only
 * read it.
 */
package com.bradetia.FinalSurge.responseModels

import com.bradetia.FinalSurge.models.YoutubeVideoInfo

class YoutubeVideosResponse: Response() {
    var items: List<YoutubeVideoInfo>? = null
        private set
}
