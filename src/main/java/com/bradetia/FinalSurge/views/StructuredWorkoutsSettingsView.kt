/*
 * Shows one sport's threshold settings (heart rate, max heart rate, speed or pace, and power or
 * pool length) as a list, lets the user edit them, and keeps the sport's default workout target.
 * The init block builds the rows and hands them to an AthleteSettingsListAdapter. Tapping a row
 * opens an EditComplexValueFragment whose request code is that row type's ordinal. When the dialog
 * reports back, the matching field on sportSettings.settings is written and the row is redrawn.
 * For target-capable settings the target list and summary text are also updated, and then any
 * registered SettingsUpdateListener is notified.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.AthleteSettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.AthleteTargetPreferences
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.Measurements.AthleteSettingsType
import io.realm.RealmList
import kotlinx.android.synthetic.main.view_structured_workout_settings.view.*

class StructuredWorkoutsSettingsView(context: Context, var sportSettings: AthleteSportSettings): LinearLayout(context), AthleteSettingsListAdapter.ClickListener,
    EditComplexValueFragment.OnEditComplexValueInteractionListener {
    // Optional; while unset, edits are still written to sportSettings but nobody is notified.
    private var listener: SettingsUpdateListener? = null
    // Cached default target, compared with AthleteSettingsTarget values to pre-tick each dialog's
    // checkbox; it holds "" after the default is cleared.
    private var target: String? = null
    private var adapter: AthleteSettingsListAdapter? = null

    init {
        // Must run before the synthetic view references below, which resolve against the inflated
        // layout.
        View.inflate(context, R.layout.view_structured_workout_settings, this)

        // Only the first stored target is used; the edit path clears the list before adding, so it
        // holds at most one entry after an edit.
        target = sportSettings.targetPreferences?.targets?.firstOrNull()

        settingsList?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        sportTitle?.text = sportSettings.localizedSportTitle
        updateTargetPreferencesText()

        // This local list shadows the settingsList view from the layout, which is why the view is
        // reached through this. when the adapter is attached.
        val settingsList = mutableListOf<AthleteSettingsListAdapter.SettingsItem>()
        settingsList.add(AthleteSettingsListAdapter.SettingsItem(
            AthleteSettingsType.HrThreshold, localized("settings_threshold_hr"),
            sportSettings.settings?.hr_threshold, Measurements.Other.heartRate.value))
        settingsList.add(AthleteSettingsListAdapter.SettingsItem(
            AthleteSettingsType.HrMax, localized("settings_max_hr"),
            sportSettings.settings?.hr_max, Measurements.Other.heartRate.value))

            // Every sport gets a speed row; only the title key differs (speed for cycling, pace
            // otherwise), and the stored speed_threshold_type is its unit.
            settingsList.add(AthleteSettingsListAdapter.SettingsItem(
                AthleteSettingsType.SpeedThreshold, localized(if (sportSettings.sport == Measurements.Sport.cycling.name.lowercase()) "settings_threshold_speed" else "settings_threshold_pace"),
                sportSettings.settings?.speed_threshold, sportSettings.settings?.speed_threshold_type))

        // Swimming gets a pool-length row in place of power, so each sport ends up with four rows.
        if (sportSettings.sport == Measurements.Sport.swimming.name.lowercase()) {
            settingsList.add(AthleteSettingsListAdapter.SettingsItem(
                AthleteSettingsType.DefaultTrackLength, localized("settings_pool_length"),
                sportSettings.settings?.default_track_length, sportSettings.settings?.default_track_length_type))
        } else {
            // Cycling uses the settings_ftp title key, and any other non-swimming sport uses
            // settings_rftpw.
            val powerTitle = localized(if (sportSettings.sport == Measurements.Sport.cycling.name.lowercase()) "settings_ftp" else "settings_rftpw")
            settingsList.add(AthleteSettingsListAdapter.SettingsItem(
                AthleteSettingsType.PowerThreshold, powerTitle,
                sportSettings.settings?.power_threshold, Measurements.Other.power.value))
        }

        adapter = AthleteSettingsListAdapter(context, sportSettings.sportType, settingsList, this)
        this.settingsList?.setAdapter(adapter)
    }

    fun setListener(listen: SettingsUpdateListener) {
        listener = listen
    }

    // Uses the default-target message when a target title exists, otherwise the no-default
    // message; both format in the localized sport title.
    private fun updateTargetPreferencesText() {
        val sport = sportSettings.localizedSportTitle
        val type = sportSettings.targetPreferenceTitle
        if (type != null) {
            defaultSport?.setupHTMLText(String.format(localized("msg_sport_default_target_type"), type, sport))
        } else {
            defaultSport?.setupHTMLText(String.format(localized("msg_no_sport_default_target_type"), sport))
        }
    }

    override fun onItemClicked(item: AthleteSettingsListAdapter.SettingsItem) {
        // If the context is not a KotlinBaseActivity, no fragment manager is found and the tap
        // does nothing.
        val activity = context as? KotlinBaseActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            val fragment: EditComplexValueFragment = when (item.type) {
                AthleteSettingsType.HrThreshold, AthleteSettingsType.HrMax -> {
                    // Heart-rate rows are capped at 300, and the checkbox starts ticked only when
                    // the cached target is heart rate.
                    EditComplexValueFragment.configToEditInteger(item.value?.toInt(), Measurements.Other.heartRate.description, arrayOf(Measurements.Other.heartRate.description))
                        .setMaxValue(300).showCheckbox(true, String.format(localized("msg_set_as_default_type"),
                            Measurements.AthleteSettingsTarget.heartRate.description), target == Measurements.AthleteSettingsTarget.heartRate.value)
                }
                AthleteSettingsType.PowerThreshold -> {
                    // Power is capped at 999, with the checkbox ticked when power is the current
                    // default target.
                    EditComplexValueFragment.configToEditInteger(item.value?.toInt(), Measurements.Other.power.description, arrayOf(Measurements.Other.power.description))
                        .setMaxValue(999).showCheckbox(true, String.format(localized("msg_set_as_default_type"),
                            Measurements.AthleteSettingsTarget.power.description), target == Measurements.AthleteSettingsTarget.power.value)
                }
                AthleteSettingsType.SpeedThreshold -> {
                    // The row's measurement holds the raw pace type; its description is passed to
                    // the dialog as the starting unit.
                    val defaultMeasurement = Measurements.Pace.rawValueOf(item.measurement).description
                    // Running maps to Run, swimming maps to Swim, and every other sport falls back
                    // to Bike.
                    val sport = when (sportSettings.sportType) {
                        Measurements.Sport.running -> Measurements.ActivityTypeSport.Run
                        Measurements.Sport.swimming -> Measurements.ActivityTypeSport.Swim
                        else -> Measurements.ActivityTypeSport.Bike
                    }
                    EditComplexValueFragment.configToEditPace(item.value?.toDouble(), defaultMeasurement, sport.value, true)
                        .showCheckbox(true, String.format(localized("msg_set_as_default_type"),
                            localized(if (sportSettings.sportType == Measurements.Sport.cycling) "msg_speed" else "msg_pace")),
                                target == Measurements.AthleteSettingsTarget.pace.value)
                }
                // No checkbox is offered here, because pool length never becomes a default target
                // (its targetType stays empty in the callback).
                AthleteSettingsType.DefaultTrackLength -> {
                    // Pool length raw values combine the length and its unit, e.g. "25" + measurement
                    val startingValue = item.value?.let { length ->
                        Measurements.PoolLengths.rawValueOf(length.toInt().toString() + item.measurement)?.description
                    }
                    EditComplexValueFragment.configToEditList(startingValue, arrayOf(
                        Measurements.PoolLengths.yd25.description,
                        Measurements.PoolLengths.m25.description,
                        Measurements.PoolLengths.m50.description))
                }
            }

            // The ordinal request code is how onEditComplexValueInteraction tells which row was
            // edited.
            fragment.setRequestCode(item.type.ordinal).setModalTitle(item.title).setListener(this).show(fragmentManager)
        }
    }

    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        // The request code is the ordinal of the edited setting type
        val itemIndex = adapter?.list?.indexOfFirst { fragment?.requestCode == it.type.ordinal } ?: 0
        val value = fragment?.integerValue
        var valueFloat: Float? = null
        var valueType = ""
        // A zero or negative entry leaves valueFloat null, so saving 0 clears the threshold rather
        // than storing 0.
        if (fragment != null && value != null && value > 0) {
            valueFloat = value.toFloat()
            valueType = fragment.valueType ?: ""
        }
        var targetType = ""
        // Each branch writes one field, chooses the target type it belongs to, and redraws the row
        // with the new value and unit.
        when (fragment?.requestCode) {
            AthleteSettingsType.HrThreshold.ordinal -> {
                sportSettings.settings?.hr_threshold = valueFloat
                targetType = Measurements.AthleteSettingsTarget.heartRate.value
                updateAdapterItems(itemIndex,
                    sportSettings.settings?.hr_threshold, Measurements.Other.heartRate.description)
            }
            AthleteSettingsType.HrMax.ordinal -> {
                sportSettings.settings?.hr_max = valueFloat
                targetType = Measurements.AthleteSettingsTarget.heartRate.value
                updateAdapterItems(itemIndex,
                    sportSettings.settings?.hr_max, Measurements.Other.heartRate.description)
            }
            AthleteSettingsType.PowerThreshold.ordinal -> {
                sportSettings.settings?.power_threshold = valueFloat
                targetType = Measurements.AthleteSettingsTarget.power.value
                updateAdapterItems(itemIndex,
                    sportSettings.settings?.power_threshold, Measurements.Other.power.description)
            }
            AthleteSettingsType.SpeedThreshold.ordinal -> {
                var speedValue: Float? = null
                // Pace comes from the fragment's float value, not integerValue, and its unit
                // description is converted back to a raw pace value; an unknown unit stores "".
                val pace = fragment?.value
                if (fragment != null && pace != null && pace > 0f) {
                    speedValue = pace
                    valueType = fragment.valueType?.let {
                        Measurements.Pace.descriptionOf(it)?.value
                    } ?: ""
                }
                sportSettings.settings?.speed_threshold = speedValue
                sportSettings.settings?.speed_threshold_type = valueType
                targetType = Measurements.AthleteSettingsTarget.pace.value
                updateAdapterItems(itemIndex,
                    sportSettings.settings?.speed_threshold, sportSettings.settings?.speed_threshold_type)
            }
            AthleteSettingsType.DefaultTrackLength.ordinal -> {
                // Cleared first, so a selection that matches no PoolLengths description leaves the
                // pool length unset.
                sportSettings.settings?.default_track_length = null
                sportSettings.settings?.default_track_length_type = null
                fragment?.valueType?.let {
                    Measurements.PoolLengths.descriptionOf(it)?.let { value ->
                        sportSettings.settings?.default_track_length = value.length.toFloat()
                        sportSettings.settings?.default_track_length_type = value.measurement
                    }
                }
                // An empty targetType skips the target-preference update below.
                targetType = ""
                updateAdapterItems(itemIndex,
                    sportSettings.settings?.default_track_length, sportSettings.settings?.default_track_length_type)
            }
        }
        // Only heart-rate, power and pace edits reach this block.
        if (targetType.count() > 0) {
            if (sportSettings.targetPreferences == null) {
                sportSettings.targetPreferences = AthleteTargetPreferences()
            }
            // Creating preferences first lets targets come from the new object; RealmList() is the
            // fallback when that list is still null.
            val targets = sportSettings.targetPreferences?.targets ?: RealmList()
            // The cached target follows the list, so the next dialog shows the stored default.
            if (fragment != null && fragment.checkBoxValue) {
                target = targetType
                targets.clear()
                targets.add(targetType)
            } else if (targets.contains(targetType)) {
                target = ""
                targets.clear()
            }
            // Reassigned so that a freshly created list is actually attached to the preferences.
            sportSettings.targetPreferences?.targets = targets
            updateTargetPreferencesText()
        }
        // The dialog is closed only after the settings, row and target text are updated, and the
        // listener is notified last.
        fragment?.dismiss()
        listener?.onSettingsUpdate()
    }
    // Mutates the existing row in place and rebinds only that position instead of rebuilding the
    // list.
    private fun updateAdapterItems(position: Int, value: Float?, measurement: String?) {
        adapter?.list?.get(position)?.value = value
        adapter?.list?.get(position)?.measurement = measurement
        adapter?.notifyItemChanged(position)
    }


    // Lets the owner react after any saved edit, for example to persist sportSettings.
    interface SettingsUpdateListener {
        fun onSettingsUpdate()
    }
}
