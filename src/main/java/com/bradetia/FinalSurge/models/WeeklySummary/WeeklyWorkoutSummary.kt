/*
 * Builds a one-week view of workouts and caches these views per anchor day and scope. The
 * constructor seeds seven day buckets keyed by a yyyymmdd integer. It then wraps each dated
 * workout in a WorkoutSummary, appends it to its day and to a per-activity-type total, and orders
 * the type totals behind a combined "Total" row. Accessors look days up through the same key
 * function. The key function reuses the shared Calendar, so an instance should not be used from
 * several threads at once.
 */
package com.bradetia.FinalSurge.models.WeeklySummary

import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import org.joda.time.DateTime

class WeeklyWorkoutSummary(private val anchorDate : Date, val workoutList : List<Workout>?, private val calendar: Calendar,
                           unitType: String?, private val scope: String?, private val scopeKey: String?) {
    /**
     * Keyed by key(); iteration order is not defined, so getDailySummaries returns a sorted copy.
     */
    val dailySummaries: HashMap<Int?, DailySummary> = hashMapOf()
    private var keyDate = 0
    private var isEmpty = true
    /**
     * Holds the largest number of workouts found on any single day of the week.
     */
    private var workoutsInDay = 0
    private val distanceUnit = WorkoutSummary.defDistanceUnit(unitType!!, null)

    var activitySummaries = mutableListOf<WeeklySummaryActivityType>()

    init {
        // Seven consecutive days from the anchor are seeded, so days without workouts still appear
        // with zero totals.
        var day = DateTime(anchorDate.time)
        for (item in 0..6) {
            val k = key(day.toDate())
            dailySummaries[k] = DailySummary(day.toDate(),
                (if (Measurements.isImperialUnits(unitType!!)) Measurements.Distance.mi else Measurements.Distance.km).name)
            day = day.plusDays(1)
        }

        val weeklyActivityTypes = HashMap<String, WeeklySummaryActivityType>()
        for (item in workoutList ?: listOf()) {
            val k = key(item.workoutDate)
            // Workouts without a date get a null key and are skipped entirely.
            if (k != null) {
                val workoutSummary = WorkoutSummary(item, k, unitType!!)
                addToDailySummaries(workoutSummary, (if (Measurements.isImperialUnits(unitType!!))
                    Measurements.Distance.mi else Measurements.Distance.km).name)
                addToActivityTypeSummaries(workoutSummary, weeklyActivityTypes)
                keyDate = kotlin.math.min(keyDate, k)
            }
        }
        for (workoutSummary in dailySummaries.values) {
            workoutsInDay = kotlin.math.max(workoutsInDay, workoutSummary.workoutSummaries.size)
        }

        // The "Total" row comes first, then the five named types in fixed order, then any other
        // types alphabetically from the TreeSet. Each type is added to the total exactly once,
        // because the second loop skips the named ones.
        activitySummaries.clear()
        val total = WeeklySummaryActivityType("Total", distanceUnit)
        activitySummaries.add(total)
        val otherKeys = TreeSet<String>()
        otherKeys.addAll(weeklyActivityTypes.keys)
        val keys = arrayOf("Swim", "Bike", "Run", "Strength Training", "Cross Training")
        for (item in keys) {
            val weeklySummaryActivityType = weeklyActivityTypes[item]
            if (weeklySummaryActivityType != null) {
                total.completed.add(weeklySummaryActivityType.completed)
                total.planned.add(weeklySummaryActivityType.planned)
                activitySummaries.add(weeklySummaryActivityType)
            }
        }
        for (item in otherKeys) {
            val weeklySummaryActivityType = weeklyActivityTypes[item]
            if (!keys.contains(item) && weeklySummaryActivityType != null) {
                total.completed.add(weeklySummaryActivityType.completed)
                total.planned.add(weeklySummaryActivityType.planned)
                activitySummaries.add(weeklySummaryActivityType)
            }
        }

        // This marks the instance as real data; weeklyDateExists reports only instances with this
        // flag false.
        isEmpty = false
    }

    /**
     * This sets the time on the shared calendar as a side effect. Year Y, zero-based month M and
     * day D give Y*10000 + (M+1)*100 + D, so keys sort in date order as plain integers.
     */
    private fun key(date: Date?) : Int? {
        if (date == null) return null
        this.calendar.time = date
        return this.calendar[Calendar.YEAR] * 10000 + (this.calendar[Calendar.MONTH] + 1) * 100 + this.calendar[Calendar.DATE]
    }

    /**
     * The JvmName avoids a clash with the generated getter of dailySummaries. The method returns a
     * TreeMap copy in ascending day order.
     */
    @JvmName("getSortedDailySummaries")
    fun getDailySummaries() : Map<Int?, DailySummary> {
        val sorted = TreeMap<Int?, DailySummary>()
        sorted.putAll(dailySummaries)
        return sorted
    }

    private fun addToDailySummaries(ws: WorkoutSummary, defaultUnit: String) {
        val key = ws.keyDate
        var dailySummary = dailySummaries[key]
        // A bucket is created on demand for a day outside the seeded seven.
        if (dailySummary == null) {
            dailySummary = DailySummary(ws.workoutDate, defaultUnit)
            dailySummaries[key] = dailySummary
        }
        dailySummary.append(ws)
    }

    private fun addToActivityTypeSummaries(ws: WorkoutSummary, dictionary: HashMap<String, WeeklySummaryActivityType>) {
        // A workout whose activityTypeName is null throws here. A new type takes its unit from the
        // first workout of that type.
        val key = ws.activityTypeName!!
        var activityTypeSummary = dictionary[key]
        if (activityTypeSummary == null) {
            activityTypeSummary =
                WeeklySummaryActivityType(key, ws.summary.defaultAmountType)
            dictionary[key] = activityTypeSummary
        }
        activityTypeSummary.planned.add(ws.planned)
        activityTypeSummary.completed.add(ws.completed)
    }

    fun dayCount() : Int {
        return if (dailySummaries.isNullOrEmpty()) 0 else dailySummaries.size
    }

    /**
     * Any day present in the map gets the week-wide maximum, not its own count; unknown or null
     * days get 0.
     */
    fun itemCount(day: Date?) : Int {
        val k = key(day)
        val dailySummary = if (k == null) null else dailySummaries[k]
        return if (dailySummary == null) 0 else workoutsInDay
    }

    fun dailySummary(day: Date?) : DailySummary {
        val k = key(day)
        val dailySummary = if (k == null) null else dailySummaries[k]
        // A day that is not in the map gets a new empty summary that is not stored. A null day
        // throws.
        return dailySummary ?: DailySummary(day!!, distanceUnit)
    }

    fun workoutSummary(day: Date?, index: Int) : WorkoutSummary? {
        val k = key(day)
        val dailySummary = if (k == null) null else dailySummaries[k]
        // This returns null for an unknown day or an index past that day's workouts.
        return if (dailySummary == null || index >= dailySummary.workoutSummaries.size) null else dailySummary.workoutSummaries[index]
    }

    fun isAnchorDateInSameDay(date: Date?) : Boolean {
        // The two days are compared by their formatted strings; a null date throws.
        return DateUtils.formatDateToString(this.anchorDate) == DateUtils.formatDateToString(date!!)
    }

    /**
     * This empties every day's workouts and totals but keeps the day keys. activitySummaries is
     * left with only a fresh "Total", and isEmpty is unchanged.
     */
    fun clear() {
        activitySummaries = mutableListOf()
        for (ds in dailySummaries.values) {
            ds.workoutSummaries.clear()
            ds.summary.reset()
        }
        activitySummaries.clear()
        val total = WeeklySummaryActivityType("Total", distanceUnit)
        activitySummaries.add(total)
    }

    companion object {
        /**
         * This process-wide cache holds at most one entry per anchor day, scope and scopeKey, as
         * kept by update.
         */
        private val weeklySummaries = mutableListOf<WeeklyWorkoutSummary>()
        fun clearCache() {
            weeklySummaries.clear()
        }

        fun instance(anchorDate: Date?, scope: String?, scopeKey: String?) : WeeklyWorkoutSummary? {
            return weeklySummaries.firstOrNull{ it.isAnchorDateInSameDay(anchorDate) && it.scope == scope &&
                    it.scopeKey == scopeKey }
        }

        fun update(instance: WeeklyWorkoutSummary) {
            var index: Int? = null
            // The loop does not stop at a match, so the last matching index is replaced; with no
            // match the instance is appended.
            for (i in 0 until weeklySummaries.size) {
                val s = weeklySummaries[i]
                if (s.isAnchorDateInSameDay(instance.anchorDate) && s.scope == instance.scope &&
                    s.scopeKey == instance.scopeKey) {
                    index = i
                }
            }
            if (index == null) {
                weeklySummaries.add(instance)
            } else {
                weeklySummaries[index] = instance
            }
        }

        /**
         * This builds a placeholder week for the given dates. It needs at least one date, because
         * dates[0] is read. The seeded days are replaced by exactly the given dates, and the
         * instance is flagged empty.
         */
        fun dummy(dates: List<Date>, calendar: Calendar, unitType: String?, scope: String?, scopeKey: String?) : WeeklyWorkoutSummary {
            val result = WeeklyWorkoutSummary(dates[0], mutableListOf(), calendar,
                unitType, scope, scopeKey)
            result.dailySummaries.clear()
            for (date in dates) {
                result.dailySummaries[result.key(date)] =
                    DailySummary(date, (if (unitType?.lowercase(Locale.getDefault()) == Measurements.UnitType.Imperial.name.lowercase(Locale.getDefault()))
                        Measurements.Distance.mi else Measurements.Distance.km).name)
            }
            result.isEmpty = true
            return result
        }

        /**
         * Cached instances flagged empty, such as those from dummy, do not count as existing.
         */
        fun weeklyDateExists(anchorDate: Date?, scope: String, scopeKey: String): Boolean {
            for (s in weeklySummaries) {
                if (s.isAnchorDateInSameDay(anchorDate) && s.scope == scope &&
                    s.scopeKey == scopeKey && !s.isEmpty) return true
            }
            return false
        }
    }
}
