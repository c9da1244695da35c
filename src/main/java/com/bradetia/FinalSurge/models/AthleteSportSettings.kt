/*
 * Realm-stored settings for one sport: zone groups, numeric constants, the sport name and target
 * preferences. Computed properties turn the raw sport string into a sport type and use that type
 * to pick localized titles and a field count.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Locale

open class AthleteSportSettings : RealmObject() {
    @Expose
    @SerializedName("zones")
    var zones: RealmList<AthleteSportZoneSetting>? = null
    @Expose
    @SerializedName("settings")
    var settings: AthleteConstants? = null
    @Expose
    @SerializedName("sport")
    var sport: String = ""
    @Expose
    @SerializedName("target_preferences")
    var targetPreferences: AthleteTargetPreferences? = null

    /**
     * Recomputed on every read from the stored sport string.
     */
    val sportType: Measurements.Sport
        get () = Measurements.Sport.nameOf(sport)

    /**
     * Only running, cycling and swimming get their own message key; every other sport uses the
     * generic "other" message.
     */
    val localizedSportTitle: String
        get () = when (sportType) {
            Measurements.Sport.running -> localized("msg_activity_run")
            Measurements.Sport.cycling -> localized("msg_activity_bike")
            Measurements.Sport.swimming -> localized("msg_activity_swim")
            else -> localized("msg_activity_other")
        }

    /**
     * Only the first listed target counts; an empty or missing list gives null.
     */
    val targetPreference: String?
        get () = targetPreferences?.targets?.firstOrNull()

    /**
     * Null when there is no target or rawValueOf gives no match; otherwise the target's own
     * description.
     */
    val targetPreferenceTitle: String?
        get () {
            val target = Measurements.AthleteSettingsTarget.rawValueOf(targetPreference)
            return target?.let {
                // For cycling, a pace target is titled with the speed message instead of its own
                // description.
                if (it == Measurements.AthleteSettingsTarget.pace && sportType == Measurements.Sport.cycling) {
                    return@let localized("msg_speed")
                } else return@let it.description

            }
        }

    /**
     * The case-sensitive compare means "swimming" gives 5 but "Swimming" gives 4.
     */
    val settingsCount: Int
        get () = if (sport == Measurements.Sport.swimming.name.toLowerCase(Locale.ROOT)) 5 else 4
}
