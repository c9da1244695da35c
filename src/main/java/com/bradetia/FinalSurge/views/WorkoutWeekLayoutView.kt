/*
 * Shows one week of workouts, starting at a given date, for one scope, and keeps the card in step
 * with two live Realm query results. setup must run first: it stores date, scope and unit, queries
 * the workouts and the WorkoutUpdate rows, attaches a change listener to each, builds a weekly
 * summary and then calls init to wire the views. The update listener drives the refresh spinner,
 * error views and grid enabling, rebuilds and renders the summary once loading ends, and schedules
 * a reload when data is missing or stale. Both listeners are removed when the view detaches.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mikesu.horizontalexpcalendar.common.Marks
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.WeeklyDayAdapter
import com.bradetia.FinalSurge.UI.adapters.WeeklyWorkoutTotalViewAdapter
import com.bradetia.FinalSurge.extensions.convertToWorkoutDotsDate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setEnabledRecursively
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDelay
import com.bradetia.FinalSurge.models.WeeklySummary.WeeklyWorkoutSummary
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers

import io.realm.RealmChangeListener
import io.realm.RealmResults

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.workout_week_card.view.*

import org.joda.time.DateTime

class WorkoutWeekLayoutView(context: Context) : LinearLayout(context) {
    /**
     * Starts at the setup date; the fallback in getWeeklySummary advances it one day per generated
     * date, and the same instance is passed to WeeklyWorkoutSummary.update.
     */
    internal val mCalendar: Calendar = Calendar.getInstance()

    /**
     * Set by setup and passed to the load helpers and summary lookups.
     */
    internal var mScope: String = ""
    internal var mScopeKey: String = ""
    internal var mDate: DateTime = DateTime.now()
    internal var mUnitType: String? = null
    internal var weeklySummary: WeeklyWorkoutSummary? = null
    internal var workoutList: RealmResults<Workout>? = null
    private var workoutChangeListener: RealmChangeListener<RealmResults<Workout>>? = null

    private var workoutUpdates: RealmResults<WorkoutUpdate>? = null
    private var workoutUpdatesChangeListener: RealmChangeListener<RealmResults<WorkoutUpdate>>? = null

    fun setup(date: DateTime,
              scope: String,
              scopeKey: String,
              unitType: String?) {
        this.mScope = scope
        this.mScopeKey = scopeKey
        this.mDate = date
        this.mUnitType = unitType

        mCalendar.time = date.toDate()

        // Live results for the week and scope key; Realm calls the listener below whenever the
        // matching workouts change.
        workoutList = WorkoutRepository().getWorkoutsListByDatesResults(date, scopeKey)

        workoutChangeListener = object: RealmChangeListener<RealmResults<Workout>> {
            override fun onChange(element: RealmResults<Workout>) {
                // With workouts present, the spinner stops and each distinct dot date is checked;
                // the first date with no mark, or a mark with color 0, starts one dots load and
                // returns, so each change sends at most one request.
                if(element.isNotEmpty()) {
                    setRefresh(false)
                    val dates = element.map { it.workoutDate.convertToWorkoutDotsDate() }.distinct()

                    for(date in dates) {
                        //Load workout data if there's workouts, but no dots
                        val mark = Marks.getMark(date)
                        if(mark == null || mark.color == 0) {
                            loadWorkoutDots()
                            return
                        }
                    }
                } else {
                    // With no workouts, the list is reloaded only when checkWorkoutsExists finds a
                    // day that may still hold workouts.
                    if(checkWorkoutsExists(mDate, mScope, mScopeKey)) {
                        loadWorkoutList()
                    }
                }
            }
        }

        workoutList?.addChangeListener(workoutChangeListener!!)

        workoutUpdates = BaseDataRepository().getWorkoutUpdateForWeeklyViewResults(date)

        workoutUpdatesChangeListener = object : RealmChangeListener<RealmResults<WorkoutUpdate>> {
            override fun onChange(element: RealmResults<WorkoutUpdate>) {
                // The week counts as loading while any of its update rows is still updating.
                val isUpdating = element.any { it.isUpdating }
                setRefresh(isUpdating)

                // Any positive error code shows the error view; only the connection error code
                // also shows the connection message, and refresh stays enabled so the user can
                // pull to retry.
                val hasErrors = element.any { it.isError > 0 }

                if(hasErrors) {
                    loadingError.visibility = View.VISIBLE

                    val connectionError = element.any { it.isError == Constants.WorkoutErrors.ConnectionError.value }

                    connectionErrors.visibility = if(connectionError) View.VISIBLE else View.GONE

                    refreshWeek?.isEnabled = true

                } else {
                    loadingError.visibility = View.GONE
                }

                // Day cells can't be used while loading.
                workout_week_day_container?.setEnabledRecursively(!isUpdating)


                if(!isUpdating) {
                    Log.i("Workout list count", workoutList?.size?.toString() ?: "0")

                    // The summary is recomputed from the current workout list, stored, read back
                    // and rendered, in that order, so the grid and totals reflect the finished
                    // load.
                    WeeklyWorkoutSummary.update(WeeklyWorkoutSummary(mDate.toDate(), workoutList, mCalendar, mUnitType, mScope, mScopeKey))

                    getWeeklySummary()

                    setupData(weeklySummary!!, mDate.toDate(), mScope, mScopeKey)

                    refreshWeek?.let {
                        // Matches the scroll listener rule: pull-to-refresh only works at the top.
                        it.isEnabled = scrollView?.scrollY == 0
                    }
                }


                // Reload when the week isn't fully stored yet or the stored data is older than the cache timeout
                val isExpired = if(element.size < 7) true else
                    element.any { !it.isUpdating && it.lastSaveToDb.before(DateTime().minusMinutes(AppConfig.workoutListCacheTimeout).toDate()) }

                // For example, 5 stored rows means a reload; 7 rows where one finished row was
                // saved longer ago than the cache timeout also means a reload. The request is
                // posted 200 ms later on the current thread's looper.
                if(isExpired) {
                    Handler().postDelayed({
                        loadWorkoutList()
                    }, 200)
                }

                // Content is hidden while loading and shown again after a 50 ms delay.
                scrollView?.setVisibilityWithAnimationWithDelay(if(isUpdating) View.GONE else View.VISIBLE, 50)

                Log.i("Workout update", String.format(" for date %s, is updating: %s", mDate.toString(), isUpdating))

            }
        }

        workoutUpdates?.addChangeListener(workoutUpdatesChangeListener!!)

        // Runs before init so init can fill the totals from a stored or dummy summary.
        getWeeklySummary()

        init()
    }

    internal fun setRefresh(show: Boolean) {
        refreshWeek?.isRefreshing = show
    }

    private fun updateWorkoutsAndDots() {
        loadWorkoutList()
        loadWorkoutDots()
    }

    /**
     * Returns true when any of the seven days from date has no mark or a mark with nonzero color;
     * it returns false only when every day is marked with color 0.
     */
    private fun checkWorkoutsExists(date: DateTime, scope: String, scopeKey: String): Boolean {
        for(x in 0..6) {
            val day = date.plusDays(x)
            val mark = Marks.getMark(day)
            if(mark == null || mark.color != 0) {
                return true
            }
        }
        return false
    }


    /**
     * Requests seven days, mDate through mDate plus six.
     */
    internal fun loadWorkoutList() {
        val startDate = mDate
        val endDate = mDate.plusDays(6)
        Helpers.startWorkoutListUpdate(context, startDate, endDate, mScope, mScopeKey)
    }

    /**
     * Dots cover a wider span: seven days before to seven days after mDate, 15 days in all.
     */
    private fun loadWorkoutDots() {
        val startDate = mDate.minusDays(7)
        val endDate = mDate.plusDays(7)
        Helpers.startWorkoutDotsUpdate(context, startDate, endDate, mScope, mScopeKey)
    }

    /**
     * With showDummy true the stored lookup is skipped. The fallback collects seven dates from
     * mCalendar, advancing it each time, so afterwards mCalendar points one day past the week and
     * the dummy receives that advanced calendar.
     */
    private fun getWeeklySummary(showDummy: Boolean = false) {
        weeklySummary = if(!showDummy)
            WeeklyWorkoutSummary.instance(mDate.toDate(), mScope, mScopeKey)
        else null
        if (weeklySummary == null) {
            weekDates.clear()
            for(x in 0..6) {
                weekDates.add(mCalendar.time)
                mCalendar.add(Calendar.DATE, 1)
            }
            weeklySummary = WeeklyWorkoutSummary.dummy(weekDates, mCalendar, mUnitType, mScope, mScopeKey)
        }
    }

    /**
     * Stops Realm from calling back into a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        removeListeners()
        super.onDetachedFromWindow()
    }

    fun removeListeners() {
        workoutList?.removeAllChangeListeners()

        workoutUpdates?.removeAllChangeListeners()
    }

    fun setUnitType(unitType: String)  {
        mUnitType = unitType
    }

    val currentDate : DateTime
        get() {
            return mDate
        }

    val currentUnit : String?
        get() {
            return mUnitType
        }

    private val weekDates: ArrayList<Date> = ArrayList()

    fun setupData(summary: WeeklyWorkoutSummary, date: Date, scope: String, scopeKey: String) {
        // This value is replaced at once, since update looks the summary up again by date.
        this.weeklySummary = summary
        update(date, scope, scopeKey)
    }

    /**
     * Looks up the stored summary for date, or builds a dummy over seven days with a local
     * calendar so mCalendar is left alone. Day summaries go to the grid, the activity named Total
     * fills the four total fields, and the other activities go to the totals list.
     */
    fun update(date: Date, scope: String?, scopeKey: String?) {
        Log.i("WeeklyView", "update")

        weeklySummary = WeeklyWorkoutSummary.instance(date, scope, scopeKey)

        if (weeklySummary == null) {
            val dates: MutableList<Date> = mutableListOf()
            val calendar = Calendar.getInstance()
            calendar.time = date
            for(x in 0..6) {
                dates.add(calendar.time)
                calendar.add(Calendar.DATE, 1)
            }
            weeklySummary = WeeklyWorkoutSummary.dummy(dates, calendar, mUnitType, scope, scopeKey)
        }

        val totalViewTitle = "Total"

        // Sorted by key in natural order so the grid lists days in key order rather than map
        // order.
        val dailySummariesSorted = weeklySummary!!.dailySummaries.toSortedMap(compareBy{ it }).values

        val dailySummariesByActivity = dailySummariesSorted.toList()


        (weekDayGrid?.adapter as? WeeklyDayAdapter)?.updateList(dailySummariesByActivity)

        // Matched case-insensitively; if no Total row exists, the text views keep their earlier
        // values.
        val totalActivity = weeklySummary!!.activitySummaries.firstOrNull { it.activityTypeName.toLowerCase() == totalViewTitle.toLowerCase() }

        if(totalActivity != null) {
            planned_total_distance?.text = totalActivity.formattedPlannedAmount()
            planned_total_time?.text = totalActivity.formattedPlannedDuration()
            completed_total_distance?.text = totalActivity.formattedCompletedAmount()
            completed_total_time?.text = totalActivity.formattedCompletedDuration()
        }

        val activitySummaryByActivity = weeklySummary?.activitySummaries?.filter {
            it.activityTypeName.toLowerCase() != totalViewTitle.toLowerCase()
        } ?: mutableListOf()

        (workoutTotalView?.adapter as? WeeklyWorkoutTotalViewAdapter)?.updateList(activitySummaryByActivity)
    }
    
    fun init() {
        // The card is inflated only on the first call; later calls reuse the existing children, so
        // init can run again without duplicating the layout.
        val view = if (childCount == 0) inflate(context, R.layout.workout_week_card, this) else this

        weekDayGrid?.itemAnimator = DefaultItemAnimator()
        weekDayGrid?.layoutManager = SpanningLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        weekDayGrid?.setHasFixedSize(true)
        weekDayGrid?.isNestedScrollingEnabled = false
        view?.scrollView?.isNestedScrollingEnabled = false

        // Pull-to-refresh is only allowed at the top of the list and not while a refresh is running
        view?.scrollView?.setOnScrollChangeListener { scrollv: NestedScrollView, x: Int, scrollY: Int, oldX: Int, oldY: Int ->
            if (view.refreshWeek?.isRefreshing != true) {
                // An active refresh keeps its current enabled state; otherwise pulling is allowed
                // only at scroll position 0.
                view.refreshWeek?.isEnabled = scrollY == 0
            }
        }

        // Adapters start empty and are filled by update.
        weekDayGrid?.adapter = WeeklyDayAdapter(context, mutableListOf())

        val totalViewTitle = "Total"

        // Totals show here only if a summary is already set, which setup ensures by calling
        // getWeeklySummary first.
        val totalActivity = weeklySummary?.activitySummaries?.firstOrNull { it.activityTypeName.toLowerCase() == totalViewTitle.toLowerCase() }

        if(totalActivity != null) {
            view?.planned_total_distance?.text = totalActivity.formattedPlannedAmount()
            view?.planned_total_time?.text = totalActivity.formattedPlannedDuration()
            view?.completed_total_distance?.text = totalActivity.formattedCompletedAmount()
            view?.completed_total_time?.text = totalActivity.formattedCompletedDuration()
        }

        workoutTotalView?.itemAnimator = DefaultItemAnimator()
        workoutTotalView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        workoutTotalView?.setHasFixedSize(true)
        workoutTotalView?.isNestedScrollingEnabled = false
        workoutTotalView?.adapter = WeeklyWorkoutTotalViewAdapter(context, mutableListOf())

        view?.planned_label?.text = "msg_planned".localized()
        view?.completed_label?.text = "msg_completed".localized()
        view?.total_label?.text = "msg_total".localized()

        refreshWeek?.setColorSchemeColors(Helpers.getColor(context, R.color.primary))
        // With scale true, the spinner grows in and travels from 80 to 120 pixels.
        refreshWeek?.setProgressViewOffset(true, 80, 120)
        // Pull-to-refresh and the retry button both request the workout list and the dots.
        refreshWeek?.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                updateWorkoutsAndDots()
            }
        })

        placeholder_retry?.setOnClickListener({
            updateWorkoutsAndDots()
        })
    }


}
