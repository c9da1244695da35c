/*
 * When clicked, opens the coaching-account page in an in-app web view and turns on the fragment's
 * refresh indicator while it is open; offline, it shows a no-internet message instead.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.os.Handler
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.WebViewHelper

internal class EditProfileCoachingClickListener(private val fragment: EditProfileNewFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!Helpers.isNetworkConnected(fragment.context)) {
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.let {
                Helpers.showNoInternetFoundMessage(it)
            }
            return
        }

        // Turned on before the web view opens and turned off 500 ms after it closes.
        fragment.setRefresh(true)
        WebViewHelper.showWebView(fragment.context, "log.app-vendor.example/app/coachingaccount?ft=1", "msg_coaching_expires") {
                // Stop refreshing shortly after the web view closes
                Handler().postDelayed({
                fragment?.setRefresh(false)
            }, 500)
        }
    }
}
