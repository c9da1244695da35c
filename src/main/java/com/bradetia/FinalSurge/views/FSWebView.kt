package com.bradetia.FinalSurge.views

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A web view for the app's own pages and file previews: the loader shows while a page loads, and
 * a file the page cannot show is handed to the download manager (with the prepared request, if
 * one is given).
 */
class FSWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(activity: Activity?, loader: View?, downloadRequest: DownloadManager.Request?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        webViewClient = object : WebViewClient() {
            // The loader shows on every page start and hides when that page finishes.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loader?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loader?.visibility = View.GONE
            }
        }

        setDownloadListener { url, _, _, _, _ ->
            loader?.visibility = View.GONE
            // Uses the activity when given, otherwise the view's own context. Without a download
            // manager nothing is enqueued.
            val manager = (activity ?: context).getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            // A prepared request is used as it is and the url passed here is ignored; otherwise
            // the url is fetched with default settings.
            manager?.enqueue(downloadRequest ?: DownloadManager.Request(Uri.parse(url)))
        }
    }
}
