/*
 * Shows and edits a user's upcoming-workout email and text reminders, the app's push-notification
 * state and two web-hosted custom notification pages, all as rows of the settings list inherited
 * from BaseSettingsActivity. setupSettings fills each row from mUser, addressing rows by the
 * numeric ids 0–7 declared in settings, and onSettingTap opens either a list-picker modal or
 * another screen depending on the id. On back, getValidationError checks the text-reminder fields.
 * Only when it returns null does configureSettings build a Settings object that is sent through
 * userRepository before the activity closes. The system push state is sampled in onCreate and
 * checked again in onResume after the system notification screen was opened from here.
 */
package com.bradetia.FinalSurge.UI.activities.Settings

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.core.app.NotificationManagerCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Settings
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.WebViewHelper
import com.bradetia.FinalSurge.views.SettingsListView.SettingsListModel

class SettingsNotificationsActivity : BaseSettingsActivity() {
    /**
     * Push-enabled state as last seen by this screen; onResume compares it with the current system
     * state to detect a change made in the system settings screen.
     */
    private var initNotificationsStatusIsOn: Boolean = false
    /**
     * Set only after openAppNotifications launches the system screen, so onResume compares states
     * only on return from there; it is cleared only once a change is seen, so returning without a
     * change keeps the check armed.
     */
    private var updateAzure = false

    override val title: String
        get() = "title_notification_settings"

    /**
     * Carrier display names offered by the row-3 picker; configureSettings maps a picked name back
     * to a key with getMobileCarrierKeyByName.
     */
    private var mobileCarrierNameList: Array<String> = arrayOf()

    /**
     * Row ids must stay unique across all sections, because setupSettings, onSettingTap,
     * getValidationError and configureSettings address rows through getSettingById by id alone.
     */
    override var settings: List<SettingsListModel> = listOf(
            SettingsListModel(
                    tag = "email",
                    title = "msg_email_notifications",
                    footer = "msg_daily_workout_settings_desc",
                    settings = listOf(
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.Measurement, id = 0, title = "title_email_upcoming_workouts"),
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.Measurement, id = 1, title = "title_text_upcoming_workouts"),
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.Measurement, id = 2, title = "title_time_of_email"),
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.Measurement, id = 3, title = "title_cell_phone_carrier"),
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.EditPhone, id = 4, title = "title_cell_phone_number")
                    )
            ),
            SettingsListModel(
                    tag = "push",
                    title = "msg_push_notifications",
                    footer = "msg_app_notifications_desc",
                    settings = listOf(
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.SwitchOpenScreen, id = 5, title = "msg_app_notifications")
                    )
            ),
            SettingsListModel(
                    tag = "athlete",
                    title = "",
                    footer = "msg_custom_athlete_notifications_desc",
                    settings = listOf(
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.OpenScreen, id = 6, title = "msg_custom_athlete_notifications")
                    )
            ),
            SettingsListModel(
                    tag = "sw",
                    title = "",
                    footer = "msg_custom_sw_notifications_desc",
                    settings = listOf(
                            SettingsListAdapter.SettingsItem(type = SettingsListAdapter.SettingType.OpenScreen, id = 7, title = "msg_custom_sw_notifications")
                    )
            )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both fields are assigned before super.onCreate, so they already hold values while the
        // superclass's onCreate runs.
        mobileCarrierNameList = baseRep.getMobileCarrier().map { it.name!! }.toTypedArray()
        initNotificationsStatusIsOn = NotificationManagerCompat.from(this).areNotificationsEnabled()
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (updateAzure) {
            val areNotificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
            // Example: notifications were on at launch and the user turns them off in the system
            // screen; on return false differs from true, so the new state is stored, row 5 is
            // refreshed and the registration updated, while an unchanged state does nothing.
            if (areNotificationsEnabled != initNotificationsStatusIsOn) {
                initNotificationsStatusIsOn = areNotificationsEnabled
                updateStatus()
                // Runs after updateStatus has already written the new state to
                // AppConfig.isPushNotificationsEnabled.
                Helpers.updateAzureRegistration(this)

                updateAzure = false
            }
        }
    }

    private fun updateStatus() {
        // configureSettings later copies this AppConfig value into showNotifications, so the saved
        // settings follow the system state.
        AppConfig.isPushNotificationsEnabled = initNotificationsStatusIsOn
        // The row holds the string "true" or "false", the same form setupSettings writes.
        getSettingById(5)?.value = "$initNotificationsStatusIsOn"
        refreshSettings(5)
    }

    /**
     * A "-" marks a missing value in rows 0–3, and getValidationError treats "-" as empty for rows
     * 2 and 3; row 4 falls back to "" instead, which the emptiness check catches.
     */
    override fun setupSettings() {
        // The athlete section is enabled only when mUser.coach is true; a null user or null coach
        // disables it.
        settings.find { it.tag == "athlete" }?.apply {
            enabled = mUser?.coach ?: false
        }

        getSettingById(0)?.apply {
            value = mUser?.emailUpcoming?.let {
                // The user stores an enum name, but the row shows its description;
                // configureSettings reverses this with descriptionOf(...).name.
                Measurements.UpcomingType.nameOf(it).description
            } ?: "-"
        }

        getSettingById(1)?.apply {
            value = mUser?.textUpcoming?.let {
                Measurements.UpcomingType.nameOf(it).description
            } ?: "-"
        }

        getSettingById(2)?.apply {
            // Needs both a user and a stored time; the time is converted using the user's
            // timeDisplay, otherwise the row shows "-".
            value = mUser?.let { user ->
                user.workoutUpcomingTime?.let {
                    Measurements.convertUpcomingTimeFromResponse(
                            user.timeDisplay,
                            it
                    )
                }
            } ?: "-"
        }

        getSettingById(3)?.apply {
            // The user holds a carrier key; the row shows the matching carrier name.
            value = mUser?.textUpcomingCarrier?.let { baseRep.getMobileCarrierNameByKey(it) }
                    ?: "-"
        }

        getSettingById(4)?.apply {
            value = mUser?.textUpcomingNumber ?: ""
        }

        getSettingById(5)?.apply {
            value = initNotificationsStatusIsOn.toString()
        }
    }

    /**
     * Ids 0–3 open a list-picker modal that uses the row id as request code and this activity as
     * listener. Ids 5–7 go to other screens, and any other id is ignored here.
     */
    override fun onSettingTap(item: SettingsListAdapter.SettingsItem) {
        when (item.id) {
            0 -> {
                EditComplexValueFragment.configToEditList(
                        item.value,
                        types = Measurements.UpcomingType.values().map { it.description }.toTypedArray()
                )
                        .setRequestCode(item.id)
                        .setListener(this)
                        .setModalTitle(localized("title_email_upcoming_workouts"))
                        .show(supportFragmentManager)
            }
            1 -> {
                EditComplexValueFragment.configToEditList(
                        item.value,
                        types = Measurements.UpcomingType.values().map { it.description }.toTypedArray()
                )
                        .setRequestCode(item.id)
                        .setListener(this)
                        .setModalTitle(localized("title_text_upcoming_workouts"))
                        .show(supportFragmentManager)
            }
            2 -> {
                // Time choices come from the user's timeDisplay, matching the format setupSettings
                // used for the row value.
                EditComplexValueFragment.configToEditList(
                        item.value,
                        types = Measurements.returnTimeOfDisplayValues(mUser!!.timeDisplay)
                )
                        .setRequestCode(item.id)
                        .setListener(this)
                        .setModalTitle(localized("title_time_of_email"))
                        .show(supportFragmentManager)
            }
            3 -> {
                // Offers the carrier names cached in onCreate.
                EditComplexValueFragment.configToEditList(item.value, types = mobileCarrierNameList)
                        .setRequestCode(item.id)
                        .setListener(this)
                        .setModalTitle(localized("title_cell_phone_carrier"))
                        .show(supportFragmentManager)
            }
            5 -> openAppNotifications()
            6 -> openAthletesNotifications()
            7 -> openSocialWallNotifications()
        }
    }

    /**
     * The picked value is read straight from the modal's valueType, whatever the request code.
     */
    override fun getValueForCode(fragment: EditComplexValueFragment, code: Int?): String? {
        return fragment.valueType
    }

    /**
     * While validation fails, the error is shown over the settings list and the user stays on the
     * screen. Otherwise all settings are saved with SettingsUpdateType.All before the default back
     * handling runs.
     */
    override fun onBackPressed() {
        val validationError = getValidationError()
        if (validationError != null) {
            Helpers.showTopMessage(findViewById<LinearLayout>(R.id.settingsViewsList), validationError, false)
        } else {
            userRepository.updateUserSettings("", configureSettings(), UserRepository.SettingsUpdateType.All)
            super.onBackPressed()
        }
    }

    /**
     * Checks run in a fixed order (time, carrier, empty number, number format), and the first
     * failure's message is returned; null means saving may go ahead.
     */
    private fun getValidationError(): String? {
        // Text notifications are off, so the phone fields need no validation
        if(getSettingById(1)?.value == Measurements.UpcomingType.Never.description) {
            return null
        }

        // Example: a row 2 showing "-" because no time is stored fails here unless text reminders
        // are set to Never.
        if (getSettingById(2)?.value?.let { it.isEmpty() || it == "-" } == true) {
            return localized("error_drop_down_empty_time")
        }

        if (getSettingById(3)?.value?.let { it.isEmpty() || it == "-" } == true) {
            return localized("error_drop_down_empty_phone_carrier")
        }

        if (getSettingById(4)?.value?.isEmpty() == true) {
            return localized("error_drop_down_empty_phone_number")
        }

        val phone = getSettingById(4)?.value
        // matches needs the whole string to fit, so only the form "555-123-4567" passes;
        // "5551234567" or "(555) 123-4567" fail.
        val pattern = Regex("""[0-9][0-9][0-9]-[0-9][0-9][0-9]-[0-9][0-9][0-9][0-9]""")
        if (phone == null || phone.matches(pattern).not()) {
            return localized("error_drop_down_invalid_phone")
        }

        return null
    }

    private fun openAppNotifications() {
        // Both the "app_package"/"app_uid" extras and the android.provider.extra.APP_PACKAGE key
        // name this app, covering the older and newer keys the system notification settings screen
        // reads.
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            putExtra("app_package", packageName)
            putExtra("app_uid", applicationInfo.uid)

            putExtra("android.provider.extra.APP_PACKAGE", packageName)
        }
        startActivity(intent)
        // Arms the state comparison in onResume for when the user comes back from the system
        // screen.
        updateAzure = true
    }

    private fun openAthletesNotifications() {
        // With no connection the page is not opened, and a no-internet message appears over the
        // settings list instead.
        if (Helpers.isNetworkConnected(this).not()) {
            Helpers.showNoInternetFoundMessage(findViewById<LinearLayout>(R.id.settingsViewsList))
            return
        }

        WebViewHelper.showWebView(this, "https://log.trainingapp.example/app/coachnotifications", "msg_custom_athlete_notifications")
    }

    private fun openSocialWallNotifications() {
        if (Helpers.isNetworkConnected(this).not()) {
            Helpers.showNoInternetFoundMessage(findViewById<LinearLayout>(R.id.settingsViewsList))
            return
        }

        WebViewHelper.showWebView(this, "https://log.trainingapp.example/app/athletenotifications", "msg_custom_sw_notifications")
    }

    /**
     * mUser is reloaded first. Each field then takes its row's value converted back to request
     * form, and falls back to the user's stored value only when the row or its value is null.
     */
    override fun configureSettings(): Settings {
        mUser = userRepository.user
        val settings = super.configureSettings()

        settings.showNotifications = AppConfig.isPushNotificationsEnabled

        val emailUpcoming = getSettingById(0)?.value?.let {
            // Reverse of setupSettings: the shown description is turned back into the enum name.
            Measurements.UpcomingType.descriptionOf(it).name
        } ?: mUser?.emailUpcoming
        settings.emailUpcomingWorkoutsEmail = emailUpcoming

        val textUpcoming = getSettingById(1)?.value?.let {
            Measurements.UpcomingType.descriptionOf(it).name
        } ?: mUser?.textUpcoming
        settings.emailUpcomingWorkoutsText = textUpcoming


        val workoutTime = getSettingById(2)?.value?.let {
            Measurements.convertUpcomingTimeForRequest(it)
        } ?: mUser?.workoutUpcomingTime
        settings.emailUpcomingWorkoutsEmailTime = workoutTime

        val carrierKey = getSettingById(3)?.value?.let {
            // The shown carrier name is turned back into its key through baseRep.
            baseRep.getMobileCarrierKeyByName(it)
        } ?: mUser?.textUpcomingCarrier
        settings.emailUpcomingWorkoutsTextCarrier = carrierKey


        val number = getSettingById(4)?.value ?: mUser?.textUpcomingNumber
        settings.emailUpcomingWorkoutsTextNumber = number

        return settings
    }

    /**
     * Left empty: this screen saves in onBackPressed and takes no action on the save callbacks.
     */
    override fun updateUserSettings(code: Int, settings: Settings?, type: UserRepository.SettingsUpdateType) {}

    override fun onUserSettingSaved(code: Int?) {}
}
