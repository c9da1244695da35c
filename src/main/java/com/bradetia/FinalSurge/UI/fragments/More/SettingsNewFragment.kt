/*
 * Builds a settings screen from a fixed list of three sections of numbered items and routes each
 * tap, by item id, to another activity, an in-app browser or a web view. The fragment passes
 * itself as the listener to every SettingsListView it creates, so all taps arrive in
 * onSettingClick. drawSettings runs once when the view is created and again whenever locale
 * strings are updated. Each run clears the container, rebuilds the sections and writes a brand
 * title plus the installed version name beneath them. The swipe gesture is disabled, so the
 * refresh indicator appears only through setRefresh, which showPage switches on while a web page
 * loads.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.Other.StructuredWorkoutsSettingsActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsMyCoachesActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsNotificationsActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsProfileAccountActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsUserPreferencesActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutZonesActivity
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.SettingsListView
import kotlinx.android.synthetic.main.activity_settings_new.*

class SettingsNewFragment : KotlinBaseFragment(), SettingsListView.SettingsListener {

    private var baseRep = BaseDataRepository()
    internal var mUser: User? = null
    private var adapter: SettingsListAdapter? = null
    internal var userRepository = UserRepository()
    // Each item's id must match a branch in onSettingClick, and ids 1 to 9 are unique across all
    // sections. The strings are localization keys, not display text.
    private val settings = listOf<SettingsListView.SettingsListModel>(
            SettingsListView.SettingsListModel("", "msg_general", null, listOf(
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 1, "msg_profile_account"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 2, "msg_user_preferences"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 3, "msg_my_coaches"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 4, "msg_notifications"))),

            SettingsListView.SettingsListModel("", "msg_workout_settings", null, listOf(
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 5, "msg_structured_workouts_ftp_thresholds"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 6, "msg_hr_power_pace_zones"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 7, "msg_gear_routes"))),

            SettingsListView.SettingsListModel("", "msg_legal_policies", null, listOf(
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 8, "action_privacy"),
                    SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 9, "action_terms_of_use"))))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }

    private fun drawSettings() {
        // The container is cleared first because this method also runs on every locale update, and
        // without this each redraw would append a second copy of every section.
        settingsViewsList?.removeAllViews()
        // The loop variable shadows the field, so inside the loop it names one section model.
        for (settings in settings) {
            val view = SettingsListView(context, settings, this)
            settingsViewsList?.addView(view)
        }

        // The isIronMan flag is checked before isRnR, so if both are set the first title wins.
        val appTitle = if (AppConfig.isIronMan) "IRONMAN" else if (AppConfig.isRnR) "RnR" else "FinalSurge"
        try {
            // If the fragment is detached there is no activity, and the method returns before
            // touching the version label.
            val packageName = activity?.packageName ?: return
            val versionName: String? = activity?.packageManager?.getPackageInfo(packageName, 0)?.versionName
            appVersion?.text = "$appTitle $versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_settings_new, container, false)
    }

    override fun updateLocaleStrings() {
        // The title is set first, then the sections are redrawn so their headers and items resolve
        // in the new locale.
        setTitle("msg_account_workout_settings".localized())
        drawSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drawSettings()

        // With swiping disabled, the indicator can only be driven programmatically through
        // setRefresh.
        swipeRefresh?.disableSwipe()
    }

    private fun showPrivacyPolicy() {
        val url = "https://log.app.example/app/privacyterms#privacy"
        BrowserActivity.launchBrowserScreen(context, "action_privacy", url)
    }

    private fun showTermsOfUse() {
        val url = "https://log.app.example/app/privacyterms"
        BrowserActivity.launchBrowserScreen(context, "action_terms_of_use", url)
    }

    private fun showNotificationSettings() {
        val intent = Intent(context, SettingsNotificationsActivity::class.java)
        startActivity(intent)
    }

    // Dispatches on the item id alone. For example, id 7 calls showPage with the gear and routes
    // path and its title key, and an id with no branch does nothing.
    override fun onSettingClick(item: SettingsListAdapter.SettingsItem) {
        when (item.id) {
            1 -> {
                startActivity(Intent(context, SettingsProfileAccountActivity::class.java))
            }
            2 -> {
                startActivity(Intent(context, SettingsUserPreferencesActivity::class.java))
            }
            3 -> {
                startActivity(Intent(context, SettingsMyCoachesActivity::class.java))
            }
            4 -> {
                showNotificationSettings()
            }
            5 -> {
                showStructuredWorkoutsSettings()
            }
            6 -> {
                startActivity(Intent(context, WorkoutZonesActivity::class.java))
            }
            7 -> {
                showPage("log.app.example/app/gearroutes?ft=1", "msg_gear_routes")
            }
            8 -> {
                showPrivacyPolicy()
            }
            9 -> {

                showTermsOfUse()
            }
        }
    }


    private fun showPage(url: String, title: String) {
        // Connectivity is checked before the indicator is turned on, so going offline never leaves
        // the spinner showing. The message is anchored to the settings list view.
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(settingsViewsList)
            return
        }
        // The indicator stays on until showWebView invokes the completion lambda.
        setRefresh(true)
        com.bradetia.FinalSurge.util.WebViewHelper.showWebView(context, url, title) {
            setRefresh(false)
        }
    }

    private fun showStructuredWorkoutsSettings() {
        // When no user is loaded, the key falls back to an empty string. The screen always opens
        // in athlete scope.
        StructuredWorkoutsSettingsActivity.start(context, userRepository.user?.userKey ?: "", Scope.ATHLETE_MODE)
    }

    // Overrides the base fragment hook so that refresh requests drive this layout's swipe-refresh
    // indicator.
    override fun setRefresh(status: Boolean) {
        swipeRefresh?.showRefresh(status)
    }
}
