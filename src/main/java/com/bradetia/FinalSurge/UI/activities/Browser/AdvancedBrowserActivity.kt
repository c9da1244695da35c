/*
 * Shows a web page in a WebView inside a screen whose header title and start URL both come from
 * intent extras, with a swipe-refresh spinner that follows page loading. onCreate reads the
 * extras, wires the header buttons, configures the WebView through setupWebView and loads the page
 * only on a fresh start; after recreation the WebView's own saved state is restored instead. When
 * AppConfig.isIronMan or AppConfig.isRnR is set, back steps through page history, the URL gets an
 * app marker, and links that match Links.ironmanStopUrls close the screen with RESULT_OK.
 * Downloads go through DownloadManager after a storage permission check, and WebChromeClientCustom
 * handles fullscreen content from the page.
 */
package com.bradetia.FinalSurge.UI.activities.Browser

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.localizedEn
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.IntentConstants
import com.bradetia.FinalSurge.util.Links
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import kotlinx.android.synthetic.main.activity_advanced_browser.*

@Suppress("DEPRECATION")
@SuppressLint("SetJavaScriptEnabled")
class AdvancedBrowserActivity : KotlinBaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback,
DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    // Built by setupDownloadFileRequest for each download and kept here so
    // onRequestPermissionsResult can enqueue it once permission is granted; a later download
    // replaces it.
    private var mDownloadFileRequest: DownloadManager.Request? = null
    // Raw URL from the extras; buildUrl derives the loaded address from it, and the copy button
    // copies it unchanged.
    private var pageURL = ""
    private var pageTitle = ""

    override fun getLayoutResource(): Int
    {
        return R.layout.activity_advanced_browser
    }

    // Runs pageTitle through localized() again so the header follows a locale change.
    override fun updateLocaleStrings() {
        screenTitle?.text = pageTitle.localized()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras must be read before super.onCreate, because screenName is set ahead of
        // it with the English title.
        pageTitle = intent.getStringExtra(IntentConstants.PARAMETER_TITLE) ?: ""
        pageURL = intent.getStringExtra(IntentConstants.PARAMETER_URL) ?: ""
        screenName = pageTitle.localizedEn()

        super.onCreate(savedInstanceState)

        screenTitle?.text = pageTitle.localized()

        // The copy button stays visible unless the caller passed false explicitly, since the extra
        // defaults to true.
        if (intent.getBooleanExtra(IntentConstants.PARAMETER_SHOW_COPY, true).not()) {
            clipboard?.gone()
        }

        actionClose?.setOnClickListener {
            closeActivity()
        }

        // Only a message is shown when offline; the page load below is still attempted.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(webView)
        }

        // Copies the URL from the extras, not the page the user has since navigated to and not the
        // buildUrl result.
        clipboard.setOnClickListener{
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("url", pageURL)
            clipboard.setPrimaryClip(clip)
            ToastUtil.show("msg_copied_to_clipboard".localized())
        }

        // Lets the layout call onSwipeRefresh when the user pulls down.
        swipeRefresh?.setupCallback(this)

        setupWebView()

        // After recreation, onRestoreInstanceState puts the saved history back into the WebView,
        // so loading here would replace it; post defers the load until onCreate has returned.
        if (savedInstanceState == null) {
            webView.post { loadWebPage() }
        }
    }

    // Loads the start URL again rather than reloading the current page.
    override fun onSwipeRefresh() {
        loadWebPage()
    }

    // Under either flag, back walks the WebView history first and leaves the screen only when
    // there is none.
    override fun onBackPressed() {
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            backHistory()
        } else {
            super.onBackPressed()
        }
    }

    private fun backHistory() {
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            closeActivity()
        }
    }

    // Both branches finish the screen; only under the flags does the caller also receive
    // RESULT_OK.
    private fun closeActivity() {
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            setResult(Activity.RESULT_OK)
            finishActivityWithAnimation()
        } else {
            finishActivityWithAnimation()
        }
    }

    private fun buildUrl(): String {
        if (!pageURL.startsWith("http://") && !pageURL.startsWith("https://")) {
            return "http://$pageURL"
        }
        var url = pageURL

        // Ironman / RnR pages get an app marker in the query, placed before the fragment
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            val beforeHash = url.split("#").first()
            val hashAfter = if (url.contains("#")) {
                url.split("#").last()
            } else {
                ""
            }
            url = if (beforeHash.contains("?")) {
                "$beforeHash&app=IM#$hashAfter"
            } else {
                "$beforeHash?app=IM#$hashAfter"
            }
        }

        return url
    }

    // If loadUrl throws UnsupportedOperationException, the trace is printed and nothing is loaded.
    private fun loadWebPage() {
        try {
            val url = buildUrl()
            webView.loadUrl(url)
        } catch (e: UnsupportedOperationException) {
            e.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun setupWebView() {
        // Shows the spinner straight away, before the first page starts.
        setRefresh(status = true, enabled = true)
        webView?.settings?.javaScriptEnabled = true
        // Compatibility mode lets a secure page load some insecure sub-resources instead of
        // blocking them all.
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webView?.webChromeClient = WebChromeClientCustom()
        webView?.webViewClient = object : WebViewClient() {
            // Each new page turns the spinner and the pull gesture back on.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setRefresh(status = true, enabled = true)
            }

            // Once a page finishes, the spinner stops and pull-to-refresh is switched off until
            // the next page starts.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setRefresh(status = false, enabled = false)
            }

            // A load error stops the spinner the same way and leaves the WebView showing whatever
            // it shows.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                setRefresh(status = false, enabled = false)
            }

            // Returning true cancels the navigation; a URL containing any stop entry closes the
            // screen. Returning false lets the WebView load the URL itself. A null request turns
            // into the text "null".
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                Log.d("BrowserActivity", url)
                if (AppConfig.isIronMan || AppConfig.isRnR) {
                    Links.ironmanStopUrls.forEach {
                        if (url.contains(it)) {
                            closeActivity()
                            return true
                        }
                    }
                }
                return false
            }

            // Older Android versions call this string overload instead, so it applies the same
            // stop-URL rule.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    Log.d("BrowserActivity", url)
                    if (AppConfig.isIronMan || AppConfig.isRnR) {
                        Links.ironmanStopUrls.forEach {
                            if (url.contains(it)) {
                                closeActivity()
                                return true
                            }
                        }
                    }
                }
                return false
            }
        }
        // The request is built and stored before the permission check, so it is still there when
        // the permission result arrives.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimeType, _ ->
            setupDownloadFileRequest(url, userAgent, contentDisposition, mimeType)
            // From Android 13 the legacy storage write permission is never granted, and the
            // download manager can save to the public Downloads folder without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(this@AdvancedBrowserActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)
            {
                startDownloadingFile()
            }
            else {
                ActivityCompat.requestPermissions(
                    this@AdvancedBrowserActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE)
            }
        }
    }


    // Copies the WebView's cookies for that URL and its user agent, so the download is sent with
    // the same session as the page. The file name is guessed from the URL, Content-Disposition and
    // MIME type, and the file is saved under that name in the public Downloads folder.
    private fun setupDownloadFileRequest(url: String, userAgent: String, contentDisposition: String, mimeType: String) {
        val request = DownloadManager.Request(Uri.parse(url))
        val filename = URLUtil.guessFileName(url, contentDisposition, mimeType)
        request.setMimeType(mimeType)
        val cookies = CookieManager.getInstance().getCookie(url)
        request.addRequestHeader("cookie", cookies)
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading $filename")
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)

        mDownloadFileRequest = request
    }

    // Enqueues the most recently stored request and confirms with a toast.
    private fun startDownloadingFile() {
        val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(mDownloadFileRequest)
        ToastUtil.show("msg_start_downloading".localized())
    }

    // Hides the status and navigation bars and lays content out behind them; the immersive flag
    // keeps them hidden until the user swipes them in.
    private val FULL_SCREEN_SETTING = View.SYSTEM_UI_FLAG_IMMERSIVE or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    // Puts the page's fullscreen view over the whole window and saves the system UI flags and
    // orientation, then puts them back when the page leaves fullscreen.
    inner class WebChromeClientCustom : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: CustomViewCallback? = null
        private var mOriginalSystemUiVisibility: Int = 0
        private var mOriginalOrientation: Int = 0

        /**
         * Removes the overlay, restores the saved UI flags and orientation, and then tells the
         * page the view is hidden. The last line sets SCREEN_ORIENTATION_USER, so that orientation
         * stays in effect.
         */
        override fun onHideCustomView() {
            (window.decorView as FrameLayout).removeView(mCustomView)
            mCustomView = null
            window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
            requestedOrientation = mOriginalOrientation
            mCustomViewCallback!!.onCustomViewHidden()
            mCustomViewCallback = null
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        }

        /**
         * A second show request while one view is up hides the current view, and the new view is
         * not shown.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            if (mCustomView != null) {
                onHideCustomView()
                return
            }
            mCustomView = view
            mOriginalSystemUiVisibility = window.decorView.systemUiVisibility
            mOriginalOrientation = requestedOrientation
            mCustomViewCallback = callback
            (window.decorView as FrameLayout).addView(mCustomView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            window.decorView.systemUiVisibility = FULL_SCREEN_SETTING
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
            // When the system bars come back, updateControls makes the view full size again and
            // hides them again.
            mCustomView!!.setOnSystemUiVisibilityChangeListener { updateControls() }
        }

        /**
         * Supplies a blank 10x10 bitmap as the poster shown for videos that have none.
         */
        override fun getDefaultVideoPoster(): Bitmap {
            return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        }

        /**
         * Clears every margin and sets the view to match its parent before applying the fullscreen
         * flags again.
         */
        fun updateControls() {
            val layoutParams = mCustomView!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.bottomMargin = 0
            layoutParams.topMargin = 0
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            mCustomView!!.layoutParams = layoutParams
            window.decorView.systemUiVisibility = FULL_SCREEN_SETTING
        }
    }

    // status drives the spinner; enabled turns the pull gesture on or off.
    fun setRefresh(status: Boolean, enabled: Boolean) {
        swipeRefresh.isRefreshing = status
        swipeRefresh.isEnabled = enabled
    }

    // Other request codes are ignored, and an empty result from a cancelled dialog counts as
    // denied. On denial nothing is downloaded, but the stored request stays.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE) {
            return
        }
        val permissionGranted = if (grantResults.isNotEmpty()) {
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
        if (permissionGranted && mDownloadFileRequest != null) {
            startDownloadingFile()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    // saveState writes the WebView's back/forward list into the bundle; onRestoreInstanceState
    // reads it back.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        webView.saveState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        webView.restoreState(savedInstanceState)
    }

    companion object {
        /**
         * showCopy defaults to true, the same default onCreate uses when reading the extra.
         */
        fun launchBrowserScreen(context: Context, title: String, url: String, showCopy: Boolean = true) {
            context.startActivity(getBrowserScreenIntent(context, title, url, showCopy))
        }

        /**
         * Builds an explicit intent carrying the title, URL and copy flag, which a caller can also
         * start itself, for example to receive the result that closeActivity sets.
         */
        fun getBrowserScreenIntent(context: Context, title: String, url: String, showCopy: Boolean): Intent {
            val intent = Intent(context, AdvancedBrowserActivity::class.java)
            intent.putExtra(IntentConstants.PARAMETER_TITLE, title)
            intent.putExtra(IntentConstants.PARAMETER_URL, url)
            intent.putExtra(IntentConstants.PARAMETER_SHOW_COPY, showCopy)
            return intent
        }
    }
}
