/*
 * Carries the fields of a workout save request, serialized with Gson, and fills them either from
 * an existing Workout or from a date for a new workout. Fields marked @Transient are skipped by
 * Gson and only hold client-side state. The date and time setters keep the serialized string
 * fields in step. The has* checks report which sections hold data, clearEmptyValues drops empty
 * warm-up and cool-down blocks before sending, and resetActivityZoneInfo rebuilds zone info and
 * copies zone times from statistics.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.models.WorkoutStatistics
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.util.DateUtils
import java.util.Date

public class SaveWorkoutRequest {

    /**
     * Defaults to false rather than null, so the flag is sent even when never set.
     */
    @SerializedName("save_to_library")
    var saveToLibrary: Boolean? = false
    @SerializedName("save_to_library_key")
    var saveToLibraryKey: String? = null
    @SerializedName("location_save_for_later")
    var saveLocation: Boolean? = null

    /**
     * Written only by the date setter; the property initializer does not run that setter, so this
     * stays null until date is assigned.
     */
    @SerializedName("workout_date")
    private var workoutDate: String? = null
        get() = field

    @Transient
    var date: Date? = null
        get() = field
        set(value){
            field = value
            // A null date still produces a string for the current day, so assigning null does not
            // clear workout_date.
            workoutDate = DateUtils.getShortDateStringFromDate(value ?: Date())
        }

    @SerializedName("workout_time")
    private var workoutTime: String? = null
        get() = field

    @Transient
    var time: Date? = null
        get() = field
        set(value){
            field = value
            // Uses a 24-hour pattern, so 2:05:09 PM becomes "14:05:09"; a null time is formatted
            // from the current time.
            workoutTime = DateUtils.formatDateToString(value ?: Date(), "HH:mm:ss")
        }

    @Transient
    var canMove: Boolean? = true
        private set;
    @SerializedName("key")
    var workoutKey: String? = null

    @SerializedName("order")
    var order: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("is_race")
    var race: Boolean = false

    @SerializedName("race_age_group")
    var raceAgeGroup: Int? = null

    @SerializedName("race_place_overall")
    var racePlaceOverall: Int? = null

    @SerializedName("location_city")
    var locationCity: String? = null

    @SerializedName("location_name")
    var locationName: String? = null

    @SerializedName("location_state")
    var locationState: String? = null

    @SerializedName("location_street")
    var locationStreet: String? = null

    @SerializedName("location_postalcode")
    var locationZip: String? = null

    @SerializedName("location_country")
    var locationCountry: String? = null

    @SerializedName("felt")
    var felt: Int? = null

    @SerializedName("effort")
    var effort: Int? = null

    @SerializedName("post_workout_notes")
    var postWorkoutNotes: String? = null

    @SerializedName("weather_temperature")
    var weatherTemperature: Int? = null

    @SerializedName("weather_is_celsius")
    var weatherIsCelsius: Boolean? = null

    @SerializedName("weather_humidity")
    var weatherHumidity: Int? = null

    @SerializedName("weather_sunny")
    var weatherSunny: Boolean? = null

    @SerializedName("weather_partly_sunny")
    var weatherPartlySunny: Boolean? = null

    @SerializedName("weather_cloudy")
    var weatherCloudy: Boolean? = null

    @SerializedName("weather_lightrain")
    var weatherLightRain: Boolean? = null

    @SerializedName("weather_rain")
    var weatherRain: Boolean? = null

    @SerializedName("weather_snow")
    var weatherSnow: Boolean? = null

    @SerializedName("weather_windy")
    var weatherWindy: Boolean? = null

    @SerializedName("Activity")
    var activity: SaveActivity? = null

    /**
     * Holds the activity type key as first copied from the Workout; resetActivityZoneInfo compares
     * against it to tell whether the type has since changed.
     */
    @Transient
    var statisticsActivityTypeKey: String? = null
        private set

    @SerializedName("warm_up")
    var warmUp: SaveSubActivity? = null

    @SerializedName("cool_down")
    var coolDown: SaveSubActivity? = null

    @Transient
    var originalActivityTypeName: String? = null
        private set
    @Transient
    var originalActivitySubTypeName: String? = null
        private set
    @Transient
    var isCoachAssigned: Boolean = false
        private set
    @Transient
    var userKey: String? = null
        private set
    @Transient
    var coachUserKey: String? = null
        private set


    @Transient
    var calendarKey: String? = null
        private set

    /**
     * When w is null this returns before activity, warmUp and coolDown are created, so the methods
     * that use activity!! will throw on such an instance.
     */
    constructor(w: Workout?){
        if(w ==null ){
            return
        }

        workoutKey = w.key
        // The setter runs only when the workout has a date string, so workout_date stays null here
        // instead of falling back to today.
        if(w.workoutDateString != null){
            date = w.workoutDate
        }

        if(w.workoutTimeString != null){
            time = w.workoutTime
        }
        order = w.order
        name = w.name
        description = w.description
        race = w.isRace
        raceAgeGroup = w.raceAgeGroup
        racePlaceOverall = w.racePlaceOverall
        locationCity = w.locationCity
        locationName = w.locationName
        locationState = w.locationState
        locationStreet = w.locationStreet
        locationZip = w.locationZip
        locationCountry = w.locationCountry
        felt = w.felt
        effort = w.effort
        postWorkoutNotes = w.postWorkoutNotes
        weatherTemperature = w.weatherTemperature
        weatherIsCelsius = w.weatherIsCelsius
        weatherHumidity = w.weatherHumidity
        weatherSunny = w.weatherSunny
        weatherPartlySunny = w.weatherPartlySunny
        weatherCloudy = w.weatherCloudy
        weatherLightRain = w.weatherLightRain
        weatherRain = w.weatherHeavyRain
        weatherSnow = w.weatherSnow
        weatherWindy = w.weatherWindy
        // Only the first activity is copied; a null list throws at !!, and an empty list makes
        // first() throw NoSuchElementException.
        activity = SaveActivity(w.activities!!.first())
        statisticsActivityTypeKey = activity!!.activityTypeKey
        isCoachAssigned = w.coachAssigned
        calendarKey = w.wcalKey
        warmUp = SaveSubActivity(w.warmUp)
        coolDown = SaveSubActivity(w.coolDown)
        // The original type and sub-type names are kept only for coach-assigned workouts and stay
        // null otherwise.
        if(isCoachAssigned) {
            originalActivityTypeName = w.activities!!.first()!!.activityTypeName
            originalActivitySubTypeName = w.activities!!.first()!!.activitySubTypeName
        }

        canMove = w.canMove
        userKey = w.workoutUserKey
        coachUserKey = w.coachUserKey

    }

    /**
     * Assigning through this.date fills workout_date, with today's date when the argument is null.
     * Empty activity and sub-activity objects are created so the activity!! calls elsewhere
     * succeed. statisticsActivityTypeKey stays null, so resetActivityZoneInfo never copies
     * statistics times for these requests.
     */
    constructor(date: Date?){
        this.date = date
        activity = SaveActivity()
        warmUp = SaveSubActivity()
        coolDown = SaveSubActivity()
    }

    /**
     * After this, hasLocationData returns false.
     */
    fun clearLocation(){
        locationName = null
        locationCity = null
        locationStreet = null
        locationZip = null
        locationCountry = null
        locationState = null
    }

    /**
     * Plain equality, so a null coach key matches a null argument and returns true.
     */
    fun isMyCoachAssignedWorkout(userKey: String?) : Boolean {
        return coachUserKey == userKey
    }

    /**
     * A null list returns early and leaves the existing zone info untouched.
     */
    fun resetActivityZoneInfo(allZoneList: List<ZoneList>?, stat: WorkoutStatistics?){
        if(allZoneList == null){
            return
        }


        activity!!.hrZoneInfo = null
        activity!!.powerZoneInfo = null

        // Each matching entry replaces the previous one of its type, so the last HR entry and the
        // last power entry in the list win.
        for(z in allZoneList){
            if(z.type == ZoneList.ZONE_TYPE_HR){
                activity!!.hrZoneInfo = SaveZoneInfo(z.key)
            }else if(z.type == ZoneList.ZONE_TYPE_POWER){
                activity!!.powerZoneInfo = SaveZoneInfo(z.key)
            }
        }

        val at = activity!!.activityTypeKey
        // Zone times are copied only when statistics exist and both type keys are present and
        // match ignoring case; for example "Run" and "run" match.
        if(stat == null || at == null){
            return
        }

        if(statisticsActivityTypeKey == null){
            return
        }

        // Zone times from the statistics only apply when the activity type is unchanged
        if(!at.equals(statisticsActivityTypeKey!!, ignoreCase = true)){
            return
        }

        activity!!.hrZoneInfo?.updateTimeFrom(stat.zoneHeartrate)
        activity!!.powerZoneInfo?.updateTimeFrom(stat.zonePower)
    }

    /**
     * True when either the planned amount or the planned duration is set.
     */
    fun hasPlannedData() : Boolean {
        return !(activity!!.plannedAmount == null && activity!!.plannedDuration == null)
    }

    /**
     * Temperature or humidity counts when non-null, but a condition flag counts only when true;
     * weatherIsCelsius alone never counts.
     */
    fun hasWeatherData() : Boolean {
        return !(weatherTemperature == null &&
                weatherHumidity == null &&
                weatherCloudy != true &&
                weatherLightRain != true &&
        weatherPartlySunny != true &&
        weatherRain != true &&
        weatherSnow != true &&
        weatherSunny != true &&
        weatherWindy != true)
    }

    fun hasGearOrRouteData() : Boolean {
        return !(activity!!.routeKey == null && activity!!.equipmentKey == null)
    }

    /**
     * True when either sub-activity exists and reports data.
     */
    fun hasWarmUpCoolDownData() : Boolean {
        if(warmUp != null){
            if(warmUp!!.hasData()){
                return true
            }
        }

        if(coolDown != null){
            if(coolDown!!.hasData()){
                return true
            }
        }

        return false
    }

    fun hasHeartRateData() : Boolean {
        return activity!!.hrZoneInfo != null && activity!!.hrZoneInfo!!.hasData()
    }

    fun hasPowerData() : Boolean {
        return activity!!.powerZoneInfo != null && activity!!.powerZoneInfo!!.hasData()
    }

    fun hasAdditionalMetricsData() : Boolean {
        // Each of these counts only when above zero, so a stored 0 is treated as no data.
        val intMetrics = arrayOf(activity!!.hrAvg, activity!!.hrMax, activity!!.powerAvg, activity!!.powerMax, activity!!.cadenceAvg, activity!!.cadenceMax, activity!!.calories)

        for(im in intMetrics){
            if(im != null && im > 0){
                return true
            }
        }

        val doubleMetrics = arrayOf(activity!!.elevationGain, activity!!.elevationLoss)
        for(dm in doubleMetrics){
            // Elevation values must exceed 0.001, so a gain of 0.0005 is treated as none.
            if(dm != null && dm > 0.001){
                return true
            }
        }

        return false
    }

    fun hasLocationData() : Boolean {
        // Any one non-null location field is enough, even an empty string.
        return locationZip != null ||
                locationStreet != null ||
                locationState != null ||
                locationName != null ||
                locationCountry != null ||
                locationCity != null
    }

    /**
     * Sub-activities without data become null; Gson omits null fields by default, so they are left
     * out of the request. Calling updateFrom after this throws if either one was removed.
     */
    fun clearEmptyValues() {
        activity!!.clearEmptyValues()
        if(warmUp != null){
            if(!warmUp!!.hasData()){
                warmUp = null
            }
        }

        if(coolDown != null){
            if(!coolDown!!.hasData()){
                coolDown = null
            }
        }

    }

    /**
     * Replaces name, description, activity type, sub-type and planned values with the library
     * workout's values, and clears the sport name, route and all equipment.
     */
    fun updateFrom(workoutLibraryWorkout: WorkoutLibraryWorkout) {
        name  = workoutLibraryWorkout.name
        description = workoutLibraryWorkout.description
        activity!!.setActivityType(workoutLibraryWorkout.activityTypeKey, workoutLibraryWorkout.activityTypeName)
        activity!!.setActivitySubType(workoutLibraryWorkout.activitySubTypeKey, workoutLibraryWorkout.activitySubTypeNam)
        activity!!.activitySportName = null
        activity!!.plannedDuration = workoutLibraryWorkout.plannedDuration_2
        activity!!.plannedAmount = workoutLibraryWorkout.plannedAmount_2
        activity!!.plannedAmountType = workoutLibraryWorkout.plannedAmountType
        activity!!.setEquipment(null, null)
        activity!!.setRoute(null, null)
        // Requires warmUp and coolDown to be non-null.
        warmUp!!.setEquipment(null, null)
        coolDown!!.setEquipment(null, null)
    }

    /**
     * All six location fields are overwritten, including with nulls from the saved location.
     */
    fun updateLocationFrom(location: SavedLocation) {
        locationCity = location.city
        locationCountry = location.country
        locationState = location.state
        locationName = location.name
        locationStreet = location.street
        locationZip = location.zipCode
    }

    /**
     * Flags that held a value become false rather than null, so they are still sent as explicit
     * false; flags that were never set stay null. The unit, temperature and humidity are set to
     * null.
     */
    fun clearWeather() {
        weatherSunny = if(weatherSunny == null) null else false
        weatherPartlySunny = if(weatherPartlySunny == null) null else false
        weatherCloudy = if(weatherCloudy == null) null else false
        weatherLightRain = if(weatherLightRain == null) null else false
        weatherRain = if(weatherRain == null) null else false
        weatherWindy = if(weatherWindy == null) null else false
        weatherSnow = if(weatherSnow == null) null else false
        weatherIsCelsius = null
        weatherTemperature = null
        weatherHumidity = null
    }

}
