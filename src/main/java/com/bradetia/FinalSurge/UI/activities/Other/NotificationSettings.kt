/*
 * Shows a notification settings screen whose switch mirrors whether the system allows this app's
 * notifications, with rows that open the system's per-app notification page or one of two
 * custom-notification web views. Opening the system page sets updateAzure, so the next onResume
 * re-reads the system state. Only if that state changed does onResume push it into the switch and
 * AppConfig and call Helpers.updateAzureRegistration.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationManagerCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.WebViewHelper

import kotlinx.android.synthetic.main.activity_notifications_settings.*

class NotificationSettings : KotlinBaseActivity() {
    // Last known system notification state, used as the baseline for change detection; captured in
    // onCreate and replaced in onResume only when it differs.
    private var initNotificationsStatusIsOn: Boolean = false
    private var mUser: User? = null
    // Set only after the system settings page is opened, and stays true across resumes until a
    // state change is actually seen.
    private var updateAzure = false

    override fun getLayoutResource(): Int {
        return R.layout.activity_notifications_settings
    }

    override fun updateLocaleStrings() {
        title = "title_notification_settings".localized()
        app_label.text = "msg_app_notifications".localized()
        app_desc_label.text = "msg_app_notifications_desc".localized()
        athlete_label.text = "msg_custom_athlete_notifications".localized()
        athlete_desc_label.text = "msg_custom_athlete_notifications_desc".localized()
        sw_label.text = "msg_custom_sw_notifications".localized()
        sw_desc_label.text = "msg_custom_sw_notifications_desc".localized()
        updateStatus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toggleToolbarAction(toolbar_actions_left, toolbar_action_cancel)

        mUser = userRepository.user

        // Requires a loaded user with a non-null coach flag, since both are forced with !!; for
        // non-coaches the coach section is removed from the layout.
        if (!mUser!!.coach!!) {
            coach_layout?.visibility = View.GONE
        }

        toolbar_action_cancel?.setOnClickListener {
            onBackPressed()
        }

        app_notifications_layout?.setOnClickListener {
            openAppNotifications()
        }

        customize_athlete_notifications_layout?.setOnClickListener {
            openAthletesNotifications()
        }

        customizeSocialWallNotifications?.setOnClickListener {
            openSocialWallNotifications()
        }

        initNotificationsStatusIsOn = NotificationManagerCompat.from(this).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()

        if (updateAzure) {
            val areEnabled: Boolean = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // Example: notifications were on at creation, and the user turns them off in system
            // settings and returns, so areEnabled is false and differs from true; the switch,
            // config flag and registration are then updated. Returning with no change leaves
            // updateAzure set for the next resume.
            if (areEnabled != initNotificationsStatusIsOn) {
                initNotificationsStatusIsOn = areEnabled
                updateStatus()
                Helpers.updateAzureRegistration(this)
                updateAzure = false
            }
        }
    }

    private fun updateStatus() {
        // Keeps the global config flag and the switch in step with the recorded state.
        AppConfig.isPushNotificationsEnabled = initNotificationsStatusIsOn
        notificationsStatus.isChecked = initNotificationsStatusIsOn
    }

    private fun openAppNotifications() {
        val intent = Intent()
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        // The package is passed under both the older extra keys and the android.provider key so
        // the system settings screen can find the app on different platform versions.
        intent.putExtra("app_package", packageName)
        intent.putExtra("app_uid", applicationInfo.uid)
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        startActivity(intent)

        updateAzure = true
    }

    private fun openAthletesNotifications() {
        val net = Helpers.isNetworkConnected(this)
        // Without a connection, a message is shown anchored on the app row and no web view opens.
        if (!net) {
            Helpers.showNoInternetFoundMessage(app_notifications_layout)
            return
        }

        WebViewHelper.showWebView(
            this,
            "https://log.trainingapp.example/app/coachnotifications",
            "msg_custom_athlete_notifications"
        )
    }

    private fun openSocialWallNotifications() {
        val net = Helpers.isNetworkConnected(this)
        if (!net) {
            Helpers.showNoInternetFoundMessage(app_notifications_layout)
            return
        }

        WebViewHelper.showWebView(
            this,
            "https://log.trainingapp.example/app/athletenotifications",
            "msg_custom_sw_notifications"
        )
    }
}
