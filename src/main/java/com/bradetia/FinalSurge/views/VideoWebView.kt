/*
 * Configures the web view, then loads a small wrapper page around the embed code. A web view
 * client hides the loader when a page finishes. A chrome client lays the player's fullscreen view
 * over the activity's decor view and removes it on hide. The listener is read only when fullscreen
 * toggles, so it may be set before or after setup.
 */
package com.bradetia.FinalSurge.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

/**
 * Plays a video from its embed code (an iframe of the video site). The loader shows until the
 * player page has loaded; the player's fullscreen mode covers the activity's window and is
 * reported to the listener.
 */
class VideoWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private var listener: ToggledFullscreenCallback? = null

    fun setListener(listener: ToggledFullscreenCallback) {
        this.listener = listener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setup(activity: Activity?, embedCode: String?, loader: View?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Lets the embedded player start media without a tap.
        settings.mediaPlaybackRequiresUserGesture = false

        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loader?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loader?.visibility = View.GONE
            }
        }

        webChromeClient = object : WebChromeClient() {
            private var fullscreenView: View? = null
            private var fullscreenCallback: CustomViewCallback? = null

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                val decor = activity?.window?.decorView as? FrameLayout
                // With no activity, or a decor view that is not a FrameLayout, fullscreen is
                // declined at once and the player stays inline.
                if (decor == null) {
                    callback.onCustomViewHidden()
                    return
                }
                // Kept so that onHideCustomView removes this same view and tells the player
                // fullscreen ended.
                fullscreenView = view
                fullscreenCallback = callback
                decor.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                listener?.onToggledFullscreen(true)
            }

            override fun onHideCustomView() {
                (activity?.window?.decorView as? FrameLayout)?.removeView(fullscreenView)
                fullscreenView = null
                fullscreenCallback?.onCustomViewHidden()
                // Cleared after use, so a repeated hide calls the callback at most once, though
                // the listener still hears false each time.
                fullscreenCallback = null
                listener?.onToggledFullscreen(false)
            }
        }

        // Zero margins, a black body and a full-size borderless iframe make the player fill the
        // view. A null embed code gives an empty black page.
        val page = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">" +
                "<style>body{margin:0;background:#000}iframe{width:100%;height:100%;border:0}</style></head>" +
                "<body>${embedCode ?: ""}</body></html>"
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
    }

    interface ToggledFullscreenCallback {
        fun onToggledFullscreen(fullscreen: Boolean)
    }
}
