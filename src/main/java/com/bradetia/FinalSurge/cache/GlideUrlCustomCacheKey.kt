/*
 * Builds Glide cache keys for image URLs by dropping the query string, so one image fetched with
 * changing query parameters maps to one cache entry. The exception is a URL whose "se" parameter
 * holds a time already past, which keeps its full URL as the key.
 */
package com.bradetia.FinalSurge.cache

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import java.net.URL
import org.joda.time.DateTime

class GlideUrlCustomCacheKey : GlideUrl {
    private var signature: String = ""

    constructor(url: String, headers: Headers) : super(url, headers)
    constructor(url: URL, headers: Headers) : super(url, headers)
    constructor(url: String) : super(url)
    constructor(url: URL) : super(url)
    constructor(url: String, sign: String) : super(url) {
        signature = sign
    }

    override fun getCacheKey(): String {
        val url = toStringUrl()
        if (url.contains("?")) {
            val builder = Uri.parse(url)

            val expDateString: String? = builder.getQueryParameter("se")
            expDateString?.let {
                val expDate = DateTime.parse(expDateString)
                // DateTime.parse throws on a value it cannot read as an ISO date-time, so a
                // malformed "se" fails the key lookup.
                return if(expDate.isBeforeNow) url else url.substring(0, url.lastIndexOf("?"))
            }

            return url.substring(0, url.lastIndexOf("?"))
        }
        return url
    }
}
