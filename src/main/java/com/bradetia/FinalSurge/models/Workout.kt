/*
 * A Realm-stored workout record, filled by Gson from the server's JSON keys named in each
 * SerializedName, that also derives display values from its raw fields. The date and time arrive
 * as strings with private setters; they change only through setWorkoutDate and setWorkoutTime and
 * are parsed again on every read. Several helpers format weather, build a one-line address and
 * collect weather icons. The summary methods for type, duration, distance, pace and icon all read
 * the first element of activities through the private activity getter. Some getters use !! and
 * throw when their field is null.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.abbreviation
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime

/**
 * Open so that Realm can generate its proxy subclass for managed instances.
 */
@RealmClass
open class Workout : RealmObject() {

    @SerializedName("user_name") var workoutUserName: String? = null
    @SerializedName("user_key") var workoutUserKey: String? = null
    @SerializedName("gender") var gender: String? = null
    @SerializedName("order") var order: Int? = null
    @SerializedName("felt") var felt: Int? = null
    @SerializedName("effort") var effort: Int? = null
    @SerializedName("description")  var description: String? = null
    @SerializedName("Activities") var activities: RealmList<Activity>? = null
    @SerializedName("name")  var name: String? = null
    @SerializedName("race_age_group") var raceAgeGroup: Int? = null
    @SerializedName("attachments") var attachments: RealmList<WorkoutAttachment>? = null
    @SerializedName("pain_point_records") var painPointRecords: RealmList<PainPointRecord>? = null
    @SerializedName("CommentCountNew") var commentCountNew: Int? = null
    @SerializedName("race_place_overall") var racePlaceOverall: Int? = null
    @SerializedName("location_zip") var locationZip: String? = null
    @SerializedName("weather_snow") var weatherSnow: Boolean? = null
    @SerializedName("weather_temperature") var weatherTemperature: Int? = null
    @SerializedName("weather_humidity") var weatherHumidity: Int? = null
    @SerializedName("weather_sunny") var weatherSunny: Boolean? = null
    @SerializedName("post_workout_notes") var postWorkoutNotes: String? = null
    @SerializedName("wcal_label") var wcalLabel: String? = null
    @SerializedName("coach_user_key") var coachUserKey: String? = null
    @SerializedName("location_city") var locationCity: String? = null
    @SerializedName("location_state") var locationState: String? = null
    @SerializedName("workout_completion") var workoutCompletion: Int? = null
    @SerializedName("warm_up") var warmUp:WarmUp? = null
    @SerializedName("plan_day") var planDay: Int? = null
    @SerializedName("location_country") var locationCountry: String? = null
    @SerializedName("location_name") var locationName: String? = null
    @SerializedName("weather_windy") var weatherWindy: Boolean? = null
    /**
     * Holds the raw server string; workoutDate parses it on each access rather than caching a
     * Date.
     */
    @SerializedName("workout_date") var workoutDateString: String? = null
        private set
    @SerializedName("weather_lightrain") var weatherLightRain: Boolean? = null
    @SerializedName("location_street") var locationStreet: String? = null
    @SerializedName("weather_is_celsius") var weatherIsCelsius: Boolean? = null
    @SerializedName("cool_down") var coolDown: CoolDown? = null
    @SerializedName("weather_partly_sunny") var weatherPartlySunny: Boolean? = null
    @SerializedName("workout_time") var workoutTimeString: String?  = null
        private set
    @SerializedName("coach_name") var coachName: String? = null
    @SerializedName("weather_rain") var weatherHeavyRain: Boolean? = null
    @SerializedName("weather_cloudy") var weatherCloudy: Boolean? = null
    @SerializedName("wcal_key") var wcalKey: String? = null
    //    the picture URL carries a "{size}" placeholder
    @SerializedName("user_profile_pic_url") var workoutUserPicUrl: String? = null
        get() = field?.replace("{size}", "200")
    @SerializedName("workout_status_indicator") var workoutStatusIndicator: Int?  = null
    @SerializedName("workout_status_color") var workoutStatusColor: String? = null
    @SerializedName("workout_status_text") var workoutStatusText: String?  = null
    /**
     * Unlike the nullable flags around them, these non-null Booleans start as false rather than
     * null when no value is set.
     */
    @SerializedName("coach_assigned") var coachAssigned: Boolean = false
    @SerializedName("has_intervals") var hasIntervals: Boolean? = null
    @SerializedName("MapURL") var mapURL: String? = null
    @SerializedName("has_map") var hasMap: Boolean = false
    @SerializedName("is_team_workout") var isTeamWorkout: Boolean = false
    @SerializedName("has_stats") var hasStats: Boolean? = null
    @SerializedName("has_actual_data") var hasActualData: Boolean? = null
    @SerializedName("CommentCount") var commentCount: Int = 0
    @SerializedName("has_attachments") var hasAttachments: Boolean = false
    @SerializedName("valid_merge_target") var validMergeTarget: Boolean = false
    @SerializedName("valid_merge_source") var validMergeSource: Boolean = false
    @SerializedName("is_race") var isRace: Boolean = false
    @SerializedName("garmin_sync_available") var garminSyncAvailable: Boolean? = null

    @SerializedName("can_delete") var canDelete: Boolean = false
    @SerializedName("can_move") var canMove: Boolean = false
    @SerializedName("can_split") var canSplit: Boolean = false
    @SerializedName("has_structured_workout") var hasStructuredWorkout: Boolean = false
    @SerializedName("has_pain_point_records") var hasPainPointRecords: Boolean = false
    @SerializedName("garmin_sync_time") var garminSyncTime: String? = null

    //    an invalidated object reports an empty key
    @SerializedName("key")
    @PrimaryKey
    var key: String? = null
        get() = if (isValid) field else ""
    /**
     * Carries no SerializedName, so Gson fills it only from a JSON key spelled exactly isError.
     */
    var isError: Int = 0

    //    stores the date of creation
    var lastSaveToDb = Date()

    val workoutDate: Date get() {
        return DateUtils.getDateFromShortDateString(workoutDateString)
    }

    /**
     * Throws NullPointerException when workoutTimeString is null, because of the !!.
     */
    val workoutTime: Date get() {
        return DateUtils.getDateFromShortTimeString(workoutTimeString!!)
    }

    /**
     * The property setter is private, so this function and setWorkoutTime are the only ways to
     * change the stored strings from outside.
     */
    fun setWorkoutDate(workoutDate: String) {
        workoutDateString = workoutDate
    }

    fun setWorkoutTime(workoutTime: String) {
        workoutTimeString = workoutTime
    }

    /**
     * The stored colour has no leading hash, so one is added: "FF0000" becomes "#FF0000" and
     * parses to opaque red. A null colour throws at the !!, and text parseColor cannot read throws
     * IllegalArgumentException. Despite the Int? type, it never returns null.
     */
    fun getWorkoutStatusColorValue() : Int? {
        val color = "#" + workoutStatusColor!!
        return android.graphics.Color.parseColor(color)
    }

    /**
     * Returns an empty string for a null or empty name; otherwise it uses the abbreviation
     * extension.
     */
    val workoutUserNameAbbr: String get() {
        val name = workoutUserName
        if(name != null && name.isNotEmpty()){
            return name.abbreviation()
        } else return ""
    }

    /**
     * True if any single location field is non-null, even if that field is an empty string.
     */
    fun hasLocation() : Boolean {
        return  locationCountry != null ||
                locationState != null ||
                locationName != null ||
                locationZip != null ||
                locationCity != null ||
                locationStreet != null
    }

    /**
     * Builds "street city, state zip, country", adding separators only between parts that are
     * present. Street "1 Main St", city "Boulder", state "CO", zip "80301" and country "US" give
     * "1 Main St Boulder, CO 80301, US". City "Boulder" and country "US" alone give "Boulder, US".
     * Returns null rather than "" when every part is absent.
     */
    fun locationFullAddress(): String? {
        var result = locationStreet ?: ""
        if (locationCity != null) {
            if (result.isNotEmpty()) result += " "
            result += locationCity
        }

        var result2 = ""
        if (locationState != null) result2 += locationState
        if (locationZip != null) {
            if (result2.isNotEmpty()) result2 += " "
            result2 += locationZip
        }
        if (result2.isNotEmpty()) {
            if (result.isNotEmpty()) result += ", "
            result += result2
        }

        if (locationCountry != null) {
            if (result.isNotEmpty()) result += ", "
            result += locationCountry
        }

        return if (result.isEmpty()) null else result
    }

    /**
     * Only temperature or humidity count here; the sky and wind flags alone do not make weather
     * exist.
     */
    fun weatherExists() : Boolean {
       return weatherTemperature != null || weatherHumidity != null
    }

    /**
     * A value of 21 gives "21 ℃" when weatherIsCelsius is true. A null or false unit flag falls
     * back to Fahrenheit, for example "21 ℉". A missing temperature shows "-".
     */
    val weatherTemperatureString: String get() {
     return  if( weatherTemperature != null){
           if(weatherIsCelsius == true){
                String.format("%d \u2103",weatherTemperature)
            }else {
                String.format("%d \u2109",weatherTemperature)
            }
        } else "-"
    }

    /**
     * The doubled percent sign prints a literal %, so 45 becomes "45 %".
     */
    val weatherHumidityString: String get() {
        return if( weatherHumidity != null){
            String.format("%d %%",weatherHumidity)
        } else "-"
    }

    /**
     * Adds one drawable per flag that is exactly true, in this fixed order, so several icons can
     * appear together. Null flags are skipped like false.
     */
    val weatherIcons: List<Int> get() {
        val iconsList = ArrayList<Int>()
        if(weatherSunny == true) iconsList.add(R.drawable.weather_icon_sunny_active)
        if(weatherPartlySunny == true) iconsList.add(R.drawable.weather_icon_partly_cloudy_active)
        if(weatherCloudy == true) iconsList.add(R.drawable.weather_icon_cloudy_active)
        if(weatherLightRain == true) iconsList.add(R.drawable.weather_icon_light_rain_active)
        if(weatherHeavyRain == true) iconsList.add(R.drawable.weather_icon_heavy_rain_active)
        if(weatherSnow == true) iconsList.add(R.drawable.weather_icon_snow_active)
        if(weatherWindy == true) iconsList.add(R.drawable.weather_icon_windy_active)

        return iconsList
    }

    /**
     * Throws at the !! when description is null. Text longer than 200 characters is cut to its
     * first 200; for example, 250 characters become 200.
     */
    val shortDescription: String get() {
        val fullDescription =  description!!
        return if(fullDescription.isEmpty()) ""
        else if(fullDescription.length > 200) fullDescription.substring(0,200)
        else fullDescription
    }

    /**
     * Only the value 1 counts as completed; null and every other number give false.
     */
    val isWorkoutCompleted: Boolean get() {
        return workoutCompletion == 1
    }

    /**
     * Throws when activities is null, and first() throws NoSuchElementException when the list is
     * empty. Because && binds tighter than ||, the last term means laps that are non-null and
     * non-empty.
     */
    fun workoutIsNotEmpty() : Boolean  {
        val activity = activities!!.first()

        return hasLocation() || name != null || description != null ||
                activity.plannedCompletedDataExists() || felt != null || effort != null ||
                activity.metricsDataExists() || hasMap || postWorkoutNotes != null ||
                activity.laps != null  && activity.laps!!.size > 0
    }

    /**
     * Returns the stored list itself, not a copy. The empty fallback list is not attached to this
     * workout, so items added to it are not kept.
     */
    fun getPainPointRecordsValue(): MutableList<PainPointRecord> {
        return if(painPointRecords != null) {
            painPointRecords!!
        } else {
            mutableListOf<PainPointRecord>()
        }
    }

    /**
     * An activity of type "Run" with subtype "Tempo" gives "Run - Tempo". An empty or null subtype
     * leaves just "Run", and no activity gives "".
     */
    fun workoutFullType(): String {
        var workoutType : String = ""
        this.activity?.let {
            workoutType += it.activityTypeName

            val subType = it.activitySubTypeName
            if ((subType != null) && (subType.isNotEmpty())) {
                workoutType += " - " + subType
            }
        }
        return workoutType
    }

    /**
     * Returns an empty map when there is no activity or no duration. The duration is converted
     * with toInt before it is formatted.
     */
    fun workoutDuration(): Map<String, String> {
        var durationString = emptyMap<String, String>()
        this.activity?.let {
            it.duration?.let {
                durationString = DateUtils.getTimeStringWithType(it.toInt())
            }
        }
        return durationString
    }

    /**
     * Null when activities is null; this holds for the other pass-through getters below.
     */
    fun workoutDistance(): Double? {
        return this.activity?.amount
    }

    fun workoutDistanceType(): String? {
        return this.activity?.amountType
    }

    /**
     * Delegates the unit conversion to the first activity, and returns null when activities is
     * null.
     */
    fun workoutPaceConverted(isImperial: Boolean): Measurements.PaceMeasurementConverted? {
        this.activity?.let {
            return it.workoutPaceConverted(isImperial)
        }
        return null
    }

    /**
     * Mirrors workoutDuration but reads the planned duration.
     */
    fun workoutPlannedDuration(): Map<String, String> {
        var durationString = emptyMap<String, String>()
        this.activity?.let {
            it.plannedDuration?.let {
                durationString = DateUtils.getTimeStringWithType(it.toInt())
            }
        }
        return durationString
    }

    fun workoutPlannedDistance(): Double? {
        return this.activity?.plannedAmount
    }

    fun workoutPlannedDistanceType(): String? {
        return this.activity?.plannedAmountType
    }

    fun workoutPlannedPace(): String? {
        return this.activity?.plannedPaceDisplay
    }

    fun workoutPlannedPaceType(): String? {
        return this.activity?.plannedPaceDisplayType
    }

    fun workoutIcon(): Int? {
        return this.activity?.activityTypeIcon
    }

    /**
     * A null completion value stays null instead of being mapped to a status.
     */
    fun workoutStatus(): Constants.WorkoutStatus? {
        return workoutCompletion?.let {
            Constants.WorkoutStatus.valueOf(it)
        }
    }

    /**
     * Returns null only when activities is null; an empty list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private val activity: Activity? get() {
        return activities?.get(0)
    }

    /**
     * True only when a sync time is recorded and the workout date is on or after midnight today in
     * the device's time zone, so past workouts never show the icon.
     */
    fun showGarminSyncIcon() : Boolean {
    return garminSyncTime != null &&
            workoutDate >= DateTime.now().withTime(0, 0, 0, 0).toDate()
    }
}
