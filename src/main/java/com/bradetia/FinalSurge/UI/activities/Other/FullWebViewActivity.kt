/*
 * Shows a URL full screen in a web view over a transparent window background. OrientationManager
 * is enabled in onCreate and disabled in onDestroy, and closes the screen with an animation once
 * the device turns to portrait. Callers open it through start(), which packs the URL under the
 * extra key that onCreate reads back.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.webkit.WebView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.managers.OrientationManager
import com.bradetia.FinalSurge.managers.OrientationManager.ScreenOrientation

class FullWebViewActivity : KotlinBaseActivity(), OrientationManager.OrientationListener {
    override fun getLayoutResource(): Int
        = R.layout.activity_full_webview

    private var orientationManager: OrientationManager? = null

    override fun updateLocaleStrings() {}

    override fun onStart() {
        super.onStart()
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reports orientation changes to this activity's onOrientationChange.
        orientationManager = OrientationManager(this, 3, this)
        orientationManager?.enable()

        // A null URL leaves the web view empty.
        intent.getStringExtra(EXTRA_PARAM_URL)?.let { findViewById<WebView>(R.id.webView).loadUrl(it) }
    }

    override fun onOrientationChange(screenOrientation: ScreenOrientation?) {
        when (screenOrientation) {
            // Both portrait directions close the screen, while landscape and null are ignored.
            ScreenOrientation.PORTRAIT, ScreenOrientation.REVERSED_PORTRAIT -> finishActivityWithAnimation()
            else -> {}
        }
    }

    override fun onDestroy() {
        orientationManager?.disable()
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by start and onCreate, so the key written and the key read always match.
         */
        private var EXTRA_PARAM_URL = "EXTRA_PARAM_URL"
        fun start(context: Context, url: String?) {
            val intent = Intent(context, FullWebViewActivity::class.java)
            intent.putExtra(EXTRA_PARAM_URL, url)
            context.startActivity(intent)
        }
    }
}
