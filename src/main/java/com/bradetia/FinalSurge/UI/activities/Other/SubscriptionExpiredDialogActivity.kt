/*
 * Shows a transparent-backed, dialog-style screen saying the subscription has expired, and back
 * navigation does nothing. Its single button is the only way out. It restarts the app at
 * SplashActivity in a fresh task with a startTab extra. launch can start it from a non-activity
 * context.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import kotlinx.android.synthetic.main.activity_subscription_expired_dialog.*

class SubscriptionExpiredDialogActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int
        = R.layout.activity_subscription_expired_dialog

    override fun updateLocaleStrings() {
        eventTitle?.text = "title_subscription_expired".localized
        eventMessage?.text = "msg_subscription_expired_desc".localized
    }

    override fun onStart() {
        super.onStart()
        // Clearing the window background lets only the layout's own drawing show, so the screen
        // looks like a dialog over whatever is behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Back navigation is disabled for this dialog
    override fun onBackPressed() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mConfirmAccept?.setOnClickListener {
            val newIntent = Intent(this@SubscriptionExpiredDialogActivity.applicationContext, SplashActivity::class.java)
            // Together with CLEAR_TASK and NEW_TASK, this replaces the current task, so
            // SplashActivity becomes its root and back cannot return to this screen.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            val extras = Bundle()
            // The start tab is passed as a menu item id taken from a different R class than the
            // layouts here.
            extras.putInt("startTab", com.finalsurge.runtracker.R.id.action_more)

            newIntent.putExtras(extras)
            startActivity(newIntent)
        }

        // This makes the screen fade in on open while the screen below stays still.
        overridePendingTransition(R.anim.fade_in, R.anim.no_change)
    }

    companion object {

        fun launch(context: Context) {
            val intent = Intent(context, SubscriptionExpiredDialogActivity::class.java)
            // NEW_TASK is required by Android when startActivity is called from a context that is
            // not an activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
