/*
 * Shows a web page in a WebView with a title bar, a pull-to-refresh spinner and a close button;
 * the companion helpers open it and pass the title and URL as intent extras. onCreate reads those
 * extras, wires the scroll title switch, the close action and the WebView client, then loads the
 * URL from buildUrl, which adds an app=IM query marker in IronMan or RnR mode. In those two modes,
 * a stop URL, backing past the first page or the close button all finish with RESULT_OK. Otherwise
 * closing posts an event and finishes with an animation. Downloads go to DownloadManager: the
 * request is built and stored first, then enqueued at once or after the storage permission is
 * granted.
 */
package com.bradetia.FinalSurge.UI.activities.Browser

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.localizedEn
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.IntentConstants
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil

import kotlinx.android.synthetic.main.activity_browser.*

import org.greenrobot.eventbus.EventBus

class BrowserActivity : KotlinBaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Latest request built by setupDownloadFileRequest, kept so onRequestPermissionsResult can
     * enqueue it once permission arrives. A second download started before the grant replaces it.
     */
    private var mDownloadFileRequest			: DownloadManager.Request? = null

    private var pageTitle       : String = ""
    private var pageURL     : String = ""

    /**
     * Substrings tested against each URL the page navigates to in IronMan or RnR mode; a match
     * closes the screen instead of loading that page.
     */
    private val ironmanStopUrls    = listOf("/subscription-success")

    /**
     * Re-applies the title through localized() when the locale changes; on the terms page the
     * scroll listener can later overwrite it with a fixed English title.
     */
    override fun updateLocaleStrings() {
        screenTitle.text = localized(pageTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        pageTitle     = intent.getStringExtra(IntentConstants.PARAMETER_TITLE) ?: ""
        pageURL   = intent.getStringExtra(IntentConstants.PARAMETER_URL) ?: ""

        // screenName is set before super.onCreate so the value is already in place while the base
        // class's onCreate runs.
        screenName = localizedEn(pageTitle)

        super.onCreate(savedInstanceState)

        // A View's setOnScrollChangeListener needs API 23, so older devices keep the title set by
        // updateLocaleStrings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Terms and privacy share one page: the title follows the scrolled section
            webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                if (pageTitle == "Privacy Policy" || pageTitle== "Terms of Use") {
                    when {
                        scrollY <= 38500 -> screenTitle.text    = "Terms of Use"
                        else             -> screenTitle.text    = "Privacy Policy"
                    }
                }
            }
        }



        // Only shows a notice; the page load below still runs while offline.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(webView)
        }

        actionClose.setOnClickListener {
            closeActivity()
        }

        setupWebView()

        loadWebPage()

    }

    /**
     * In IronMan or RnR mode, back walks the WebView history and closes only at its start.
     * Otherwise it posts the close event and uses the default back handling.
     */
    override fun onBackPressed() {
        if (AppConfig.isIronMan || AppConfig.isRnR) {
            backHistory()
        } else {
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_BROWSER_CLOSE))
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

    /**
     * Posts the close event first in both branches. In IronMan or RnR mode it then hands RESULT_OK
     * to a caller that started this screen for a result; other modes use the base class's animated
     * finish.
     */
    private fun closeActivity() {
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_BROWSER_CLOSE))

        if (AppConfig.isIronMan || AppConfig.isRnR) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            finishActivityWithAnimation()
        }
    }

    override fun getLayoutResource() = R.layout.activity_browser

    private fun setupWebView() {
        webView?.settings?.javaScriptEnabled = true

        // Compatibility mode lets a secure page load some insecure subresources, as WebView
        // decides, instead of blocking all of them.
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webView?.webViewClient = object : WebViewClient() {

            // Shows the spinner and enables pull-to-refresh while a page loads. onPageFinished and
            // onReceivedError both stop the spinner and then disable the gesture again, so it is
            // off once the page settles.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                setRefresh(true, true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                setRefresh(false, true)
                swipeRefresh.isEnabled = false
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                setRefresh(false, true)
                swipeRefresh.isEnabled = false
            }

            // Used on API 24 and later; the String overload below serves older WebViews with the
            // same rule. Returning true cancels the navigation after closing the screen, while
            // false lets the WebView load the URL itself. The match is a plain substring test, so
            // a stop path inside a query string also triggers it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()

                Log.d("BrowserActivity", url)

                if (AppConfig.isIronMan || AppConfig.isRnR) {
                    ironmanStopUrls.forEach { stopUrl ->
                        if (url.contains(stopUrl)) {
                            closeActivity()


                            return true
                        }
                    }
                }

                return false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // A null URL is left to the WebView to handle.
                if (url == null) return false

                Log.d("BrowserActivity", url)

                if (AppConfig.isIronMan || AppConfig.isRnR) {
                    ironmanStopUrls.forEach { stopUrl ->
                        if (url.contains(stopUrl)) {
                            closeActivity()
                            return true
                        }
                    }
                }

                return false
            }
        }

        // Builds and stores the request first, so both branches below and the later permission
        // callback enqueue the same request.
        webView?.setDownloadListener({ url, userAgent, contentDisposition, mimeType, _ ->
            setupDownloadFileRequest(url, userAgent, contentDisposition, mimeType)

            val perm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // From Android 13 the legacy storage write permission is never granted, and the
            // download manager can save to the public Downloads folder without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || perm == PackageManager.PERMISSION_GRANTED) {
                startDownloadingFile()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE)
            }
        })
    }

    private fun buildUrl() : String {

        if (!pageURL.startsWith("http://") && !pageURL.startsWith("https://")) return "http://$pageURL"

        var baseUrl = pageURL

        if (AppConfig.isIronMan || AppConfig.isRnR) {
            // Insert the app marker into the query, keeping any anchor after it
            val sections = baseUrl.split("#")
            val beforeAnchor: String = sections.first()
            val afterAnchor: String = if (baseUrl.contains("#")) sections.last() else ""

            baseUrl = if (beforeAnchor.contains("?")) {
                "${beforeAnchor}&app=IM#$afterAnchor"
            } else {
                "${beforeAnchor}?app=IM#$afterAnchor"
            }
        }

        return baseUrl
    }

    /**
     * Only UnsupportedOperationException is caught; it is printed and the screen stays open.
     */
    private fun loadWebPage() {
        try {
            webView?.loadUrl(buildUrl())
        } catch (t: UnsupportedOperationException) {
            t.printStackTrace()
        }
    }

    
    /**
     * Resumes the stored download only when the request code matches, the first result is a grant
     * and a request is held. A denial or an empty result array leaves the request stored but not
     * enqueued.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if ( requestCode == AppConfig.REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && mDownloadFileRequest != null) {
            startDownloadingFile()
        }
    }

    /**
     * Copies the WebView's cookies for this URL and its user agent into the request, so the
     * download manager, which fetches outside the WebView, sends the same session. The guessed
     * file name is used for the description, the title and the file in the public Downloads
     * folder, and the notification stays after completion.
     */
    private fun setupDownloadFileRequest( url: String, userAgent: String, contentDisposition: String, mimeType: String) {
        val downloadManager = DownloadManager.Request(Uri.parse(url))
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        downloadManager.setMimeType(mimeType)
        val cookies = CookieManager.getInstance().getCookie(url)
        downloadManager.addRequestHeader("cookie", cookies)
        downloadManager.addRequestHeader("User-Agent", userAgent)
        downloadManager.setDescription("Downloading $fileName")
        downloadManager.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType))
        downloadManager.allowScanningByMediaScanner()
        downloadManager.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        downloadManager.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)

        this.mDownloadFileRequest = downloadManager
    }

    /**
     * status drives the spinner; enabled turns the pull gesture on or off.
     */
    fun setRefresh(status: Boolean, enabled: Boolean) {
        swipeRefresh.isRefreshing   = status
        swipeRefresh.isEnabled      = enabled
    }

    /**
     * Enqueues the stored request with the system DownloadManager and tells the user the download
     * has started.
     */
    private fun startDownloadingFile() {
        val dm = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        dm.enqueue(mDownloadFileRequest)
        ToastUtil.show(localized("msg_start_downloading"))
    }


    companion object {

        /**
         * Starts the screen without asking for a result, so the RESULT_OK set in IronMan or RnR
         * mode is not delivered to this caller.
         */
        fun launchBrowserScreen(context: Context, title: String, url: String) {
            context.startActivity(getBrowserScreenIntent(context, title, url))
        }

        /**
         * Puts title and url under the same keys onCreate reads back; missing extras fall back to
         * empty strings there.
         */
        fun getBrowserScreenIntent(context: Context, title: String, url: String): Intent {
            val intent = Intent(context, BrowserActivity::class.java)

            intent.putExtra(IntentConstants.PARAMETER_TITLE, title)
            intent.putExtra(IntentConstants.PARAMETER_URL, url)

            return intent
        }
    }
}
