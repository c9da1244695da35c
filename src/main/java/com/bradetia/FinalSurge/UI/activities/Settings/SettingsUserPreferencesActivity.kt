/*
 * Shows and edits the user's preferences: primary sport, language, time zone, units, time and date
 * format, start of week and a facial detection switch, each an item keyed by an integer id from 0
 * to 7. setupSettings fills the items from mUser, and onSettingTap opens a list picker or a time
 * zone picker that uses the item id as its request code, except id 7, which toggles at once. The
 * picker's answer comes back through getValueForCode, which converts the choice and for some codes
 * writes to userRepository and posts EventBus messages. configureSettings maps the shown values
 * back into a Settings model, so the ids in settings must match every when branch below.
 */
package com.bradetia.FinalSurge.UI.activities.Settings

import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter.SettingType
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter.SettingsItem
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectTimeZoneFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.LocaleManager
import com.bradetia.FinalSurge.models.Language
import com.bradetia.FinalSurge.models.Settings
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.SettingsListView
import org.greenrobot.eventbus.EventBus

/**
 * Implements TimeZoneListener so the time zone picker opened for id 2 reports back through
 * addToTimeZoneListener.
 */
class SettingsUserPreferencesActivity : BaseSettingsActivity(), SelectTimeZoneFragment.TimeZoneListener {
    /** Title of the activity */
    private val titleKey = "msg_user_preferences"

    /**
     * Returns the raw key, not translated text.
     */
    override val title: String
        get() = titleKey

    override fun setupSettings() {
        // Sport, units and start of week are stored as enum names or raw values and shown as
        // descriptions; language, time zone, time and date are copied as stored display strings.
        getSettingById(0)?.value = Measurements.Sport.rawValueOf(mUser?.primarySport).description
        getSettingById(1)?.value = mUser?.primaryLanguageDisplay
        getSettingById(2)?.value = mUser?.timeZoneDisplay
        getSettingById(3)?.value = Measurements.UnitType.nameOf(mUser?.units).description
        getSettingById(4)?.value = mUser?.timeDisplay
        getSettingById(5)?.value = mUser?.dateDisplay
        getSettingById(6)?.value = Measurements.StartOfWeek.nameOf(mUser?.startOfWeek).description
        // The switch's value is the text "true" or "false".
        getSettingById(7)?.value = Helpers.facialDetectionIsActive.toString()
    }

    override fun onSettingTap(item: SettingsItem) {
        when (item.id) {
            0 -> {
                val selections = Measurements.Sport.allValues()
                // The item holds a description, so it is mapped to the enum and back to its
                // description to preselect the matching list entry.
                val selected =  Measurements.Sport.descriptionOf(item.value).description
                EditComplexValueFragment.configToEditList(selected, selections)
                    .setRequestCode(item.id)
                    .setListener(this)
                    .setModalTitle(localized(item.title))
                    .show(supportFragmentManager)
            }
            1 -> {
                // Every language in the list must have a name, because a null name throws here.
                val selections = baseRep.languageList.map { it.name!! }.toTypedArray()
                EditComplexValueFragment.configToEditList(item.value, selections)
                    .setRequestCode(1)
                    .setListener(this)
                    .setModalTitle(localized("title_language"))
                    .show(supportFragmentManager)
            }
            2 -> {
                // An item with no value yet opens the picker with an empty string.
                SelectTimeZoneFragment.configToTimeZones(item.value ?: "")
                    .setRequestCode(2)
                    .setListener(this)
                    .setModalTitle(localized("title_choose_timezone"))
                    .show(supportFragmentManager)
            }
            3 -> {
                EditComplexValueFragment.configToEditList(item.value, Measurements.UnitType.values().map { it.description }.toTypedArray())
                    .setRequestCode(3)
                    .setListener(this)
                    .setModalTitle(localized("msg_measurement_units"))
                    .show(supportFragmentManager)
            }
            4 -> {
                // Only two choices are offered, the 12 hour and the 24 hour value.
                EditComplexValueFragment.configToEditList(item.value, arrayOf(Measurements.TimeDisplay.Hours12.value, Measurements.TimeDisplay.Hours24.value))
                    .setRequestCode(4)
                    .setListener(this)
                    .setModalTitle(localized("title_time_display"))
                    .show(supportFragmentManager)
            }
            5 -> {
                // Three choices, one led by month, one by day and one by year.
                val selection = arrayOf(
                    Measurements.DateDisplayFormat.Month.value,
                    Measurements.DateDisplayFormat.Day.value,
                    Measurements.DateDisplayFormat.Year.value
                )
                EditComplexValueFragment.configToEditList(item.value, selection)
                    .setRequestCode(5)
                    .setListener(this)
                    .setModalTitle(localized("title_date_display"))
                    .show(supportFragmentManager)
            }
            6 -> {
                val options = Measurements.StartOfWeek.values().map { it.description }.toTypedArray()
                EditComplexValueFragment.configToEditList(item.value, options)
                    .setRequestCode(6)
                    .setListener(this)
                    .setModalTitle(localized("title_start_of_week"))
                    .show(supportFragmentManager)
            }
            7 -> {
                // No picker: the flag flips and the agreement flag follows it, so if detection was
                // on, both become false and the item shows "false" before the row is redrawn.
                val state = !Helpers.facialDetectionIsActive
                Helpers.facialDetectionIsActive = state
                Helpers.showFacialRecognitionAgreement = state
                getSettingById(7)?.value = state.toString()
                refreshSettings(item.id)

            }
        }
    }

    override fun getValueForCode(fragment: EditComplexValueFragment, code: Int?): String? {
        when (code) {
            0 -> {
                // Only normalizes the chosen description; nothing is written to the repository
                // here.
                return Measurements.Sport.descriptionOf(fragment.valueType).description
            }

            1 -> {

                //update primary language for language files to load
                getLanguage(fragment.valueType)?.let { language ->
                    showProgress(true)

                    userSettings?.apply {
                        primaryLanguage = language.key
                        primaryLanguageDisplay = language.name
                    }

                    // Marks the pending save as a language change.
                    settingsUpdateType = UserRepository.SettingsUpdateType.Language
                }
                return fragment.valueType
            }

            3 -> {
                // Requires a loaded user, since mUser!! throws otherwise; the enum name is stored
                // while the description is returned for display.
                userRepository.updateUnits(mUser!!, Measurements.UnitType.descriptionOf(fragment.valueType).name)
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_MEASUREMENTS_RELATED_DATA))
                return Measurements.UnitType.descriptionOf(fragment.valueType).description
            }

            4 -> {
                // Requires both a loaded user and a non-null choice, because each is forced with
                // !!.
                userRepository.updateTimeDisplayFormat(mUser!!, fragment.valueType!!)
                return fragment.valueType
            }

            5 -> {
                // Only returns the chosen order; no repository call is made for this code here.
                return fragment.valueType
            }

            6 -> {
                // The week start affects both history and vitals, so two separate update events
                // follow the save.
                userRepository.updateStartOfWeek(mUser!!, Measurements.StartOfWeek.descriptionOf(fragment.valueType).name)
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_VITALS))
                return fragment.valueType
            }
        }
        // Codes with no branch, including 2 and 7, which do not go through this picker, yield
        // null.
        return null
    }

    override fun onUserSettingSaved(code: Int?) {

        when (code) {
            1 -> {

                //load the language file selected by the user
                showProgress(false)
                // Looks up the language by the name now shown in item 1; if none matches, no file
                // is loaded, though the progress is already hidden.
                val language = getLanguage(getSettingById(1)?.value)
                if (language != null) {
                    val localeManager = LocaleManager(this)
                    localeManager.loadLanguageFile(language)

                }
            }
        }
    }

    override fun addToTimeZoneListener(fragment: SelectTimeZoneFragment?) {
        // The name must be written into item 2 first, because configureSettings reads the time
        // zone from that item when building the model.
        getSettingById(2)?.value = fragment?.timeZone?.name
        updateUserSettings(2, configureSettings(), UserRepository.SettingsUpdateType.All)
        fragment?.dismiss()

        refreshSettings(2)

    }

    private fun getLanguage(name: String?): Language? {
        // Resolves a display name to a Language through baseRep.
        return baseRep.getLanguageByName(name)
    }

    override fun configureSettings(): Settings {
        // Starts from the base model and overwrites only the fields these items control.
        val model = super.configureSettings()

        model.primarySport = Measurements.Sport.descriptionOf(getSettingById(0)?.value).value
        // A missing language name is looked up as an empty string.
        model.primaryLanguage = baseRep.getLanguageKeyByLanguageName(getSettingById(1)?.value ?: "")
        model.primaryLanguageDisplay = getSettingById(1)?.value ?: ""
        model.units = Measurements.UnitType.descriptionOf(getSettingById(3)?.value).name
        model.timeDisplay = getSettingById(4)?.value
        model.dateDisplay = getSettingById(5)?.value
        model.startOfWeek = Measurements.StartOfWeek.descriptionOf(getSettingById(6)?.value).name
        // If the shown name matches no known time zone, both the key and the display name are
        // saved as empty strings.
        val timezone = baseRep.getTimeZoneByTimeZoneName(getSettingById(2)?.value ?: "")
        model.timeZone = if (timezone != null) timezone.key else ""
        model.timeZoneDisplay = if (timezone != null) timezone.name else ""

        return model
    }

    /**
     * Two sections: the preference list with ids 0 to 6, and the social wall section holding
     * switch id 7.
     */
    override var settings: List<SettingsListView.SettingsListModel> = listOf(
        SettingsListView.SettingsListModel(
            "prefs", "", null,
            listOf(
                SettingsItem(SettingType.Measurement, 0, "title_primary_sport", null),
                SettingsItem(SettingType.Measurement, 1, "title_language", null),
                SettingsItem(SettingType.Measurement, 2, "prompt_time_zone", null),
                SettingsItem(SettingType.Measurement, 3, "msg_measurement_units", null),
                SettingsItem(SettingType.Measurement, 4, "title_time_display", null),
                SettingsItem(SettingType.Measurement, 5, "title_date_display", null),
                SettingsItem(SettingType.Measurement, 6, "title_start_of_week", null)
            )
        ),

        SettingsListView.SettingsListModel(
            "sw", "msg_social_wall_settings", "Click the button above to customize notifications settings for each of your Social Walls.",
            listOf(
                SettingsItem(SettingType.Switch, 7, "title_facial_detection", null)
            )
        )
    )

}
