/*
 * Provides the shared flow for settings screens built from SettingsListModel sections. Subclasses
 * supply the title and the sections, rebuild the sections in setupSettings, and handle taps,
 * edited values and save completion. redrawSettings re-reads the cached user, calls setupSettings
 * and recreates one tagged SettingsListView per enabled section. An edit from
 * EditComplexValueFragment is matched to its item by request code. The value is written to the
 * item and only that item's section is refreshed. Then a Settings payload is sent through the user
 * repository.
 */
package com.bradetia.FinalSurge.UI.activities.Settings

import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter.SettingsItem
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Settings
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.views.SettingsListView
import com.bradetia.FinalSurge.views.SettingsListView.SettingsListModel
import kotlinx.android.synthetic.main.activity_settings_base.*

abstract class BaseSettingsActivity : KotlinBaseActivity(), SettingsListView.SettingsListener, EditComplexValueFragment.OnEditComplexValueInteractionListener {

    var mUser: User? = null
    var userSettings: Settings? = null
    var baseRep = BaseDataRepository()

    var settingsUpdateType: UserRepository.SettingsUpdateType = UserRepository.SettingsUpdateType.All
    // When false, onCreate draws from the cached user without fetching settings first.
    var preloadSettings = true

    override fun getLayoutResource(): Int
        = R.layout.activity_settings_base

    abstract val title: String

    abstract var settings: List<SettingsListModel>

    override fun updateLocaleStrings() {
        toolbarTitle?.text = title.localized
        redrawSettings()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (preloadSettings) {
            // Every callback redraws, so a failed fetch still draws the list from the cached user.
            userRepository.getSettings(this, { this.redrawSettings() }, { this.redrawSettings() }, { this.redrawSettings() })
        } else {
            redrawSettings()
        }
    }

    abstract fun setupSettings()

    fun redrawSettings() {
        // The user is re-read on every redraw so setupSettings builds from the latest cached data.
        mUser = userRepository.user
        setupSettings()

        // Views are removed before re-adding, since redraw runs again on each getSettings callback
        // and on locale updates and would otherwise stack duplicates.
        settingsViewsList?.removeAllViews()
        val settings = settings
        // Only sections whose enabled equals true are drawn.
        val settingsList = settings.filter { it.enabled == true }

        for (model in settingsList) {
            val settingsView = SettingsListView(this@BaseSettingsActivity, model, this)
            // The tag is what refreshSettings later uses to find this section's view.
            settingsView.tag = model.tag
            settingsViewsList?.addView(settingsView)
        }
    }

    // Searches items across all sections in order and returns the first with a matching id, or
    // null when none matches.
    fun getSettingById(id: Int): SettingsItem? {
        val settings = settings
        val allSettings = settings.flatMap { it.settings }
        for (item in allSettings) {
            if (item.id == id) {
                return item
            }
        }
        return null
    }

    abstract fun getValueForCode(fragment: EditComplexValueFragment, code: Int?): String?

    abstract fun onUserSettingSaved(code: Int?)

    abstract fun onSettingTap(item: SettingsItem)

    override fun onSettingClick(item: SettingsItem) {
        onSettingTap(item)
    }

    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {

        fragment?.let {
            val code = it.requestCode

            getSettingById(code)?.let {
                // The value comes from the subclass for this request code and may be null.
                it.value = getValueForCode(fragment, code)
            }

            refreshSettings(code)
            // The payload is built by configureSettings from the cached user, not from the item
            // value set above.
            userSettings = configureSettings()
            settingsUpdateType = UserRepository.SettingsUpdateType.All
            updateUserSettings(code, userSettings, settingsUpdateType)
        }

        // Dismissal happens after the update is sent; a null fragment skips both.
        fragment?.dismiss()
    }

    open fun updateUserSettings(code: Int, settings: Settings?, type: UserRepository.SettingsUpdateType) {
        // A null settings argument falls back to a freshly built payload, and the subclass hook
        // receives the request code from the repository callback.
        userRepository.updateUserSettings("", settings ?: configureSettings(), type) { this.onUserSettingSaved(code) }
    }

    open fun configureSettings(): Settings {
        val settings = Settings()

        settings.primarySport = mUser?.primarySport
        settings.primaryLanguage = mUser?.primaryLanguage
        settings.primaryLanguageDisplay = mUser?.primaryLanguageDisplay
        settings.units = mUser?.units
        settings.timeDisplay = mUser?.timeDisplay
        settings.dateDisplay = mUser?.dateDisplay
        settings.startOfWeek = mUser?.startOfWeek
        settings.timeZone = mUser?.timeZone
        // Notifications come from the app-wide flag rather than the user record.
        settings.showNotifications = AppConfig.isPushNotificationsEnabled
        settings.emailUpcomingWorkoutsEmail = mUser?.emailUpcoming
        settings.emailUpcomingWorkoutsText = mUser?.textUpcoming
        settings.emailUpcomingWorkoutsEmailTime = mUser?.workoutUpcomingTime
        settings.emailUpcomingWorkoutsTextNumber = mUser?.textUpcomingNumber
        settings.emailUpcomingWorkoutsTextCarrier = mUser?.textUpcomingCarrier

        return settings
    }

    // Refreshes the item inside the section view that contains it
    fun refreshSettings(item: Int) {
        // The first section holding the item id is used; if no section holds it, or it has no tag,
        // nothing is refreshed.
        val settings = settings.firstOrNull { it.settings.any { cat -> cat.id == item } }
        val section = settings?.tag?.let {
            settingsViewsList?.findViewWithTag<SettingsListView>(it)
        }
        section?.refreshItem(item)
    }
}
