/*
 * Reads Samsung Health data through a HealthDataStore and hands the results to a DataObserver.
 * readData sends one daily aggregate request per data type in its key map.
 * mAggregateResultListener merges each day's rows into HealthData buckets matched by date, and
 * calls onChanged once the number of finished requests equals the number of data types.
 * readExerciseData issues a single read of exercise records, wraps each row in ExerciseData and
 * passes the list to onReadExercises, where convertToWorkout can turn an entry into a Workout with
 * one Activity.
 */
package com.bradetia.FinalSurge.UI.activities.Health

import android.util.Log
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmList
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Holds the store used by every resolver and the observer that receives all results; each observer
 * call uses a safe call, so with a null observer the results go nowhere.
 */
class HealthDataReporter constructor(private var mStore: HealthDataStore?, private var mDataObserver: DataObserver?) {

    /**
     * One calendar day of aggregate results, with one HealthDataItem per data type that returned a
     * row for that day.
     */
    class HealthData(
        var date: DateTime,
        var list: MutableList<HealthDataItem> = mutableListOf(),
    ) {
    }

    /**
     * Aggregated values for one data type: type holds the data type name, and data holds one entry
     * per requested property present in the row.
     */
    class HealthDataItem(
        var type: String,
        var data: MutableList<HealthDataItemConstant> = mutableListOf()
    ) {

    }

    /**
     * A single property name paired with its raw value as returned in the aggregate row.
     */
    class HealthDataItemConstant(
        var type: String,
        var data: Any,
    ) {
        /**
         * Only Double and Long values yield a number: a Long 5000 becomes 5000.0, while any other
         * type, such as an Int or a String, gives null.
         */
        val numericData: Double?
            get() {
                if(data as? Double != null) {
                    return data as Double
                } else if(data as? Long != null){
                    return (data as Long).toDouble()
                }

                return null
            }
    }

    /**
     * Pairs the app's activity key, name and icon with the exercise type number that selects it.
     */
    class HealthActivityType(
        var fsActivityTypeKey: String,
        var fsActivityTypeName: String,
        var fsActivityTypeIcon: Int,
        var healthActivityTypeKey: Long
    ) {

    }

    /**
     * One exercise record. The no-argument constructor leaves every field null, and the secondary
     * constructor fills the fields from a health data row.
     */
    class ExerciseData() {

        var startTime: DateTime? = null
        var exerciseType: Long? = null
        var exerciseCustomType: String? = null
        var distance: Double? = null
        var calorie: Double? = null
        var duration: Long? = null
        var altitudeGain: Double? = null
        var altitudeLoss: Double? = null
        var inclineDistance: Double? = null
        var declineDistance: Double? = null
        var maxSpeed: Double? = null
        var meanSpeed: Double? = null
        var maxCadence: Double? = null
        var meanCadence: Double? = null
        var hrMax: Double? = null
        var hrMean: Double? = null
        var hrMin: Double? = null
        var rpmMean: Double? = null
        var rpmMax: Double? = null
        var locationData: Any? = null
        var comment: String? = null

        /**
         * Each field is read with a safe cast, so a missing property, or one stored with a
         * different type such as an Int where a Double is expected, leaves the field null.
         */
        constructor(data: com.samsung.android.sdk.healthdata.HealthData) : this() {
            startTime = DateTime(data.get("start_time"))
            exerciseType = data.get("exercise_type") as? Long
            exerciseCustomType = data.get("exercise_custom_type") as? String
            distance = data.get("distance") as? Double
            calorie = data.get("calorie") as? Double
            // Duration is stored as the row's value divided by 1000 using integer division, so
            // 125500 becomes 125; a null or non-Long value gives null.
            var duration2 = data.get("duration") as? Long
            duration = if(duration2 != null) (duration2/1000) else null
            altitudeGain = data.get("altitude_gain") as? Double
            altitudeLoss = data.get("altitude_loss") as? Double
            inclineDistance = data.get("incline_distance") as? Double
            declineDistance = data.get("decline_distance") as? Double
            maxSpeed = data.get("max_speed") as? Double
            meanSpeed = data.get("mean_speed") as? Double
            maxCadence = data.get("max_cadence") as? Double
            meanCadence = data.get("mean_cadence") as? Double
            hrMax = data.get("max_heart_rate") as? Double
            hrMean = data.get("mean_heart_rate") as? Double
            hrMin = data.get("min_heart_rate") as? Double
            rpmMean = data.get("mean_rpm") as? Double
            rpmMax = data.get("max_rpm") as? Double
            // Kept uncast because its type is not checked; convertToWorkout does not read it.
            locationData = data.get("location_data")
            comment = data.get("comment") as? String
        }

        // Maps Samsung Health exercise types to the app's activity types
        private val activityTypes: List<HealthActivityType> = listOf(
            HealthActivityType(
                "00000001-0001-0001-0001-000000000001",
                localized("msg_activity_run"),
                1,
                1002
            ),
            HealthActivityType(
                "00000002-0002-0002-0002-000000000002",
                localized("msg_activity_bike"),
                2,
                11007
            ),
            HealthActivityType(
                "00000003-0003-0003-0003-000000000003",
                localized("msg_activity_swim"),
                3,
                14001
            ),
            HealthActivityType(
                "00000010-0010-0010-0010-000000000010",
                localized("msg_activity_walk"),
                11,
                1001
            ),
        )
        /**
         * Fallback used when exerciseType is null or matches no entry in activityTypes; both
         * values are built for every ExerciseData instance, calling localized each time.
         */
        private val otherActivityType = HealthActivityType(
            "00000008-0008-0008-0008-000000000008",
            localized("msg_activity_other"),
            8,
            0
        )

        /**
         * Builds a Workout holding exactly one Activity. Distance and elevation are labelled in
         * meters and speed in meters per second, and the stored numbers are passed through without
         * conversion.
         */
        public fun convertToWorkout(): Workout {
            var workout = Workout()

            // Without a start time, the workout date and time stay unset; otherwise the same
            // instant is written once as a time-only string and once as a date-time string with no
            // zone.
            startTime?.let {
                workout.setWorkoutTime(it.toString("HH:mm:ss"))
                workout.setWorkoutDate(it.toString("yyyy-MM-dd'T'HH:mm:ss"))
            }
            workout.postWorkoutNotes = comment
            // Every converted workout gets a completion value of 1.
            workout.workoutCompletion = 1

            val activity = Activity()
            val healthActivity = getHealthActivity()
            activity.activityTypeKey = healthActivity.fsActivityTypeKey
            activity.activityTypeName = healthActivity.fsActivityTypeName
            activity.activityTypeIcon = healthActivity.fsActivityTypeIcon
            activity.amount = this.distance
            activity.amountType = Measurements.Distance.me.name
            // This is the value already divided by 1000 in the constructor.
            activity.duration = this.duration?.toDouble()
            // toInt truncates toward zero, so 152.9 calories becomes 152; the cadence, heart rate
            // and rpm fields below are truncated the same way.
            activity.calories = this.calorie?.toInt()
            // Elevation gain and loss come from altitude_gain and altitude_loss, and are
            // labelled in meters.
            activity.elevationGain = this.altitudeGain
            activity.elevationGainType = Measurements.Distance.me.name
            activity.elevationGainDisplayType = Measurements.Distance.me.name
            activity.elevationLoss = this.altitudeLoss
            activity.elevationLossType = Measurements.Distance.me.name
            activity.elevationLossDisplayType = Measurements.Distance.me.name
            activity.speedMax = this.maxSpeed
            activity.speedAvg = this.meanSpeed
            activity.speedType = Measurements.Speed.mps.name
            activity.cadenceMax = this.maxCadence?.toInt()
            activity.cadenceAvg = this.meanCadence?.toInt()
            activity.hrMax = this.hrMax?.toInt()
            activity.hrAvg = this.hrMean?.toInt()
            activity.rpmAvg = this.rpmMean?.toInt()
            activity.rpmMax = this.rpmMax?.toInt()


            // A new RealmList is assigned before the single activity is added, so the workout ends
            // up with exactly that one activity.
            workout.activities = RealmList<Activity>()
            workout.activities?.add(activity)
            return workout
        }

        /**
         * Linear search by exercise type. For example, type 1002 matches the first entry, while
         * null or 0 falls back to otherActivityType, because no entry in the list carries 0.
         */
        private fun getHealthActivity(): HealthActivityType {

            return activityTypes.firstOrNull { x -> x.healthActivityTypeKey == exerciseType } ?: otherActivityType

        }
    }

    /**
     * Callbacks for both read paths: onChanged fires after every aggregate request from one
     * readData call has finished, and onReadExercises fires once per readExerciseData call.
     */
    interface DataObserver {
        fun onChanged(data: MutableList<HealthData>)
        fun onReadExercises(data: MutableList<ExerciseData>)
    }

    /**
     * Set by readData and read by the aggregate listener, both to pick the properties for each
     * data type and to know how many results to wait for.
     */
    private var dataKeys: Map<String, Array<String>> = hashMapOf()
    /**
     * Day buckets built up across all aggregate results. The observer receives this same list, so
     * the next readData call clears what it holds.
     */
    private var healthDataList: MutableList<HealthData> = mutableListOf()
    /**
     * Number of aggregate requests finished since the last readData call, whether they succeeded
     * or failed.
     */
    private var dataCollected: Int = 0

    /**
     * Sends one aggregate request per entry of keys and returns at once; results arrive through
     * mAggregateResultListener. An empty map sends nothing, so onChanged is never called.
     */
    fun readData(startDate: DateTime, endDate: DateTime, keys: Map<String, Array<String>>) {
        dataKeys = keys
        val resolver = HealthDataResolver(mStore, null)
        val startTime = startDate.millis
        val endTime = endDate.millis

        // Reset before any request is sent, so counting starts from zero for this call.
        healthDataList.clear()
        dataCollected = 0

        // Setup aggregate request.
        for ((key, values) in dataKeys.entries) {
            // Records must start at or after startDate. For blood pressure and weight, the upper
            // bound is checked on start_time; for other types it is checked on end_time.
            val dateFilter = HealthDataResolver.Filter.and(
                HealthDataResolver.Filter.greaterThanEquals("start_time", startTime),
                HealthDataResolver.Filter.lessThanEquals(
                    if (isDiscreteMeasurement(key)) "start_time" else "end_time",
                    endTime
                )
            )
            // Rows are grouped per day on the same time property as the filter, adjusted by
            // time_offset. Each group's day string comes back under the alias day, which the
            // listener parses.
            val builder = HealthDataResolver.AggregateRequest.Builder()
                .setDataType(key)
                .setFilter(dateFilter)
                .setTimeGroup(HealthDataResolver.AggregateRequest.TimeGroupUnit.DAILY, 1, if (isDiscreteMeasurement(key)) "start_time" else "end_time", "time_offset", "day")
            // Only the listed properties of the known types get an aggregate function. Each
            // function uses the property name as its alias, so the listener can look it up by the
            // same key; any other key or property adds nothing to the request.
            values.forEach {
                    when (key) {
                        "com.samsung.health.step_count" -> {
                            when (it) {
                                "count", "distance", "calorie" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.SUM,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                        "com.samsung.health.blood_pressure" -> {
                            when (it) {
                                "systolic", "diastolic" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.AVG,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                        "com.samsung.health.weight" -> {
                            when (it) {
                                "height", "weight", "muscle_mass", "body_fat", "total_body_water" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.AVG,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                        "com.samsung.health.heart_rate" -> {
                            when (it) {
                                "heart_rate" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.AVG,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                        "com.samsung.health.sleep_stage" -> {
                            when (it) {
                                "start_time", "sleep_id", "stage", "end_time" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.SUM,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                        "com.samsung.health.sleep" -> {
                            when (it) {
                                "start_time", "end_time" -> {
                                    builder.addFunction(
                                        HealthDataResolver.AggregateRequest.AggregateFunction.SUM,
                                        it,
                                        it
                                    )
                                }
                            }
                        }
                    }
            }
            // The listener runs when the result is ready, not inside this loop.
            try {
                resolver.aggregate(builder.build())
                    .setResultListener(mAggregateResultListener)
            } catch (e: Exception) {
                // A failed request still counts as collected, so onChanged can still fire once the
                // remaining types have answered.
                Log.e("SimpleHealth", "Getting step count fails.", e)
                dataCollected++
                if (dataCollected == dataKeys.size) {
                    mDataObserver?.onChanged(healthDataList)
                }
            }
        }
    }


    /**
     * Wraps every exercise row in ExerciseData, in result order, and hands the whole list to the
     * observer in one call.
     */
    private val mListener: HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> = HealthResultHolder.ResultListener { result ->
        var dataList: MutableList<ExerciseData> = mutableListOf()
        for (healthData in result) {
            dataList.add(ExerciseData(healthData))
        }
        mDataObserver?.onReadExercises(dataList)
    }

    /**
     * Issues one read of exercise records and returns at once; mListener delivers the rows.
     */
    fun readExerciseData(startDate: DateTime, endDate: DateTime, keys: Map<String, Array<String>>) {
        val resolver = HealthDataResolver(mStore, null)
        val startTime = startDate.millis
        val endTime = endDate.millis

        // Exercises that lie entirely within the date range.
        val dateFilter = HealthDataResolver.Filter.and(
            HealthDataResolver.Filter.greaterThanEquals("start_time", startTime),
            HealthDataResolver.Filter.lessThanEquals("end_time", endTime)
        )

        var readRequest =
            HealthDataResolver.ReadRequest.Builder().setDataType("com.samsung.health.exercise")
                .setFilter(dateFilter).build()
        try {
            resolver.read(readRequest).setResultListener(mListener)
        } catch (e: Exception) {
            Log.e("SimpleHealth", e.javaClass.name + " - " + e.message)
            // When sending the request fails, the observer is still called, with an empty list.
            mDataObserver?.onReadExercises(mutableListOf())
        }
    }

    /**
     * Handles one aggregate result, which covers one data type, and adds each of its daily rows to
     * the matching HealthData bucket.
     */
    private val mAggregateResultListener =
        HealthResultHolder.ResultListener<HealthDataResolver.AggregateResult> { result ->
            try {
                // use closes the result when the block ends, even if the block throws.
                result.use {
                    // The requested property names for this data type; if the type is absent from
                    // dataKeys, values is null and every item stays empty.
                    val values = dataKeys[result.dataType]
                    result.forEach {
                        val key = result.dataType
                        val healthDataItem = HealthDataItem(key)
                        // Parses the day alias with the yyyy-MM-dd pattern, which gives midnight
                        // of that day in the default zone.
                        val date = DateTime.parse(it.getString("day"), dateFormat)

                        // Only properties present in the row are kept, so a day with no value for
                        // a property has no entry for it.
                        values?.forEach { value ->
                            if (it.keySet.contains(value)) {
                                healthDataItem.data.add(
                                    HealthDataItemConstant(
                                        value,
                                        it.get(value)
                                    )
                                )
                            }
                        }

                        // Buckets are matched by instant, so rows of different data types that
                        // share a day string land in one HealthData. A new day appends a bucket,
                        // so list order follows arrival order.
                        var healthData: HealthData? =
                            healthDataList.firstOrNull { x -> x.date.isEqual(date.millis)  }
                        if(healthData == null) {
                            healthData = HealthData(date)
                            healthDataList.add(healthData)
                        }

                        healthData.list.add(healthDataItem)
                    }
                }
            } finally {
                // Counting in finally keeps the tally moving even when reading a row throws.
                dataCollected++
            }

            // Notify once every requested data type has been collected.
            if (dataCollected == dataKeys.size) {
                mDataObserver?.onChanged(healthDataList)
            }
        }

    /**
     * Matches the day strings returned under the day alias.
     */
    private val dateFormat: DateTimeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * Blood pressure and weight use start_time both for the filter's upper bound and for daily
     * grouping; every other type uses end_time.
     */
    private fun isDiscreteMeasurement(key: String): Boolean {
        return key == "com.samsung.health.blood_pressure" || key == "com.samsung.health.weight"
    }
}
