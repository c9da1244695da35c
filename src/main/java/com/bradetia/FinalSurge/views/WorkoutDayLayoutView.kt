/*
 * Shows one date's workouts in a list inside a pull-to-refresh layout, driven by two live Realm
 * result sets. setupData must run first: it binds the date and scope and builds both queries.
 * Workout results feed the adapter. Workout-update records switch between spinner, list and error
 * panel, lock scrolling during an update, and schedule a reload when cached data is stale.
 * Pull-to-refresh and the retry button go through updateDayInfo, which starts list and dots
 * updates through Helpers only once a scope key is set. Realm and user listeners are removed on
 * detach.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.model.MarkSetup
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.WorkoutDayAdapter
import com.bradetia.FinalSurge.UI.fragments.Main.WorkoutListFragment
import com.bradetia.FinalSurge.extensions.convertToWorkoutDotsDate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.managers.UserUpdateListener
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.item_day_layout_view.view.*

import org.joda.time.DateTime

/**
 * Implements the user listener so unit and time-display setting changes reach onUserDataChange;
 * the four-argument LinearLayout constructor it calls needs API 21 or later.
 */
class WorkoutDayLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes), UserUpdateListener.UserListener {

    private var mUnitType: String? = null
    /**
     * Scope and key stay empty until setupData; while mScopeKey is empty, updateDayInfo loads
     * nothing.
     */
    private var mScope = ""
    private var mScopeKey = ""
    private var mDate: DateTime = DateTime.now()
    private var workoutListAdapter: WorkoutDayAdapter? = null
    /**
     * Although lateinit, it is assigned in init, so it is always set before any method uses it.
     */
    lateinit var mLayoutManager: DisablingLinearLayoutManager
    /**
     * Null until setupData; updateNoWorkoutsView force-unwraps it, so calling that method earlier
     * throws.
     */
    private var workoutList: RealmResults<Workout>? = null
    private var workoutChangeListener: RealmChangeListener<RealmResults<Workout>>? = null
    private var workoutUpdatesChangeListener: RealmChangeListener<RealmResults<WorkoutUpdate>>? = null
    private var userRepository = UserRepository()
    private var onPageChangeListener: ViewPager.OnPageChangeListener? = null
    private var workoutUpdates: RealmResults<WorkoutUpdate>? = null

    private var userUpdateListener: UserUpdateListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_day_layout_view, this, true)

        // The disabling manager lets the workout-update listener lock list scrolling while an
        // update runs.
        mLayoutManager = DisablingLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvActivities?.itemAnimator = DefaultItemAnimator()
        rvActivities?.layoutManager = mLayoutManager
        rvActivities?.isNestedScrollingEnabled = false
        (rvActivities?.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        // Starts with no workouts; the Realm change listener set up in setupData fills it.
        this.workoutListAdapter = WorkoutDayAdapter(context, arrayListOf(), null, "")
        rvActivities?.adapter = this.workoutListAdapter
        workoutListAdapter?.notifyDatasetChanged()

        refreshDay?.setColorSchemeColors(Helpers.getColor(context, R.color.primary))
        // The spinner is drawn scaled and travels from 80 to 120 pixels below the top.
        refreshDay?.setProgressViewOffset(true, 80, 120)
        refreshDay?.setOnRefreshListener { updateDayInfo() }

        userUpdateListener = UserUpdateListener()
        // Only Units and TimeDisplay setting changes are delivered to this view.
        userUpdateListener?.setListener(this, arrayListOf(UserRepository.SettingsUpdateType.Units, UserRepository.SettingsUpdateType.TimeDisplay))

        updateLocaleStrings()
    }

    fun updateLocaleStrings() {
        workout_empty_label.text = localized("msg_no_workouts_scheduled")
        placeholder_add_workout.text = localized("title_add_workout")
    }

    internal fun loadWorkoutList() {
        // The same date is passed as start and end, so only this day is requested.
        Helpers.startWorkoutListUpdate(context, mDate, mDate, mScope, mScopeKey)
    }

    private fun loadWorkoutDots() {
        // The dots window spans seven days either side; for the 10th of a month it covers the 3rd
        // to the 17th.
        val startDate = mDate.minusDays(7)
        val endDate = mDate.plusDays(7)

        Helpers.startWorkoutDotsUpdate(context, startDate, endDate, mScope, mScopeKey)
    }

    fun closeAllItems() {
        workoutListAdapter?.closeAllItems()
    }

    fun showDataLoader() {
        rvActivities?.visibility = View.GONE
        setRefresh(true)
    }

    internal fun timeFormat(): String {
        // Falls back to the app default when no user is loaded.
        return userRepository.user?.timeFormatString ?: AppConfig.DEFAULT_TIME_FORMAT
    }

    internal fun metric(): Measurements.UnitType {
        return userRepository.user?.metrics() ?: Measurements.UnitType.Imperial
    }

    fun setupData(timeFormat: String, date: DateTime, scope: String, scopeKey: String, workoutListFragment: WorkoutListFragment?) {
        mScope = scope
        mScopeKey = scopeKey
        mDate = date
        // Live results: each Realm change to this query fires workoutChangeListener below.
        workoutList = WorkoutRepository().getWorkoutListByDateResults(date, scopeKey)

        workoutListAdapter?.configScope(scope, scopeKey)
        workoutListAdapter?.configListener(workoutListFragment)
        // Stays hidden until the update listener reports no running update and no error.
        rvActivities?.visibility = View.GONE
        updateNoWorkoutsView()
        loadingError.visibility = View.GONE

        workoutChangeListener = RealmChangeListener {
            val workoutListResults = it
            val lastAddedWorkoutKey = AppConfig.lastAddedWorkoutKey
            var position = -1

            if (workoutListResults.size != 0) { // if had workouts
                position = workoutListResults.indexOfFirst { it.key == lastAddedWorkoutKey }
                // The length check stops an empty key from matching a workout whose key is also
                // empty. The key is cleared after one use, so the scroll happens only once per
                // added workout. The post runs after this listener has given the adapter its new
                // rows.
                if (position > -1 && lastAddedWorkoutKey.length > 0) { // new item added
                    rvActivities?.post {
                        rvActivities?.scrollToPosition(position)
                        updateSwipeRefreshEnabled()
                    }
                    AppConfig.lastAddedWorkoutKey = ""
                }
            }

            workoutListAdapter?.setupWorkouts(workoutListResults.toMutableList(), scope, scopeKey, timeFormat(), metric())

            // Once any update record has finished, the empty view is rechecked after 300 ms.
            if (workoutUpdates?.any { !it.isUpdating } == true) {
                Handler().postDelayed({ updateNoWorkoutsView() }, 300)
            }
        }
        workoutList?.addChangeListener(workoutChangeListener!!)

        workoutUpdates = BaseDataRepository().getWorkoutUpdateResults(date)
        workoutUpdatesChangeListener = RealmChangeListener {
            val workoutUpdateList = it

            // While any update runs, swipe actions, scrolling and the list are disabled, and the
            // spinner is shown.
            if (workoutUpdateList.any { it.isUpdating }) {
                workoutListAdapter?.toggleSwipeEnabled(false)

                setRefresh(true)
                rvActivities?.setVisibilityWithAnimation(View.GONE)

                mLayoutManager.setScrollEnabled(false)
            } else {
                workoutListAdapter?.toggleSwipeEnabled(true)

                setRefresh(false)
                updateNoWorkoutsView()
                mLayoutManager.setScrollEnabled(true)

                updateSwipeRefreshEnabled()

                // An isError above 0 marks a failure. The connection panel appears only for the
                // connection error code. Refresh stays enabled so the user can pull to retry.
                if (workoutUpdateList.any { it.isError > 0 }) {
                    loadingError.visibility = View.VISIBLE
                    connectionErrors.visibility = if (workoutUpdateList.any { it.isError == Constants.WorkoutErrors.ConnectionError.value }) View.VISIBLE else View.GONE

                    refreshDay?.isEnabled = true
                    rvActivities?.setVisibilityWithAnimation(View.GONE)
                } else {
                    loadingError.visibility = View.GONE
                    rvActivities?.setVisibilityWithAnimation(View.VISIBLE)
                }
            }

            // Reloads when no update record exists, or when a finished one was saved before the
            // cache timeout. With a timeout of 10 and a save 15 minutes ago, the list reloads
            // after 200 ms. It never reloads when scopeKey is empty.
            val isForceUpdate = if (scopeKey.length > 0) it.isEmpty() || it.any { !it.isUpdating && it.lastSaveToDb.before(DateTime().minusMinutes(AppConfig.workoutListCacheTimeout).toDate()) } else false
            if (isForceUpdate) {
                Handler().postDelayed({ loadWorkoutList() }, 200)
            }
        }
        workoutUpdates?.addChangeListener(workoutUpdatesChangeListener!!)

        placeholder_add_workout?.setOnClickListener { workoutListFragment?.openAddWorkoutActivity() }
        placeholder_retry?.setOnClickListener { updateDayInfo() }

        // Rechecked on every scroll so that pull-to-refresh only starts when the list is at its
        // top.
        rvActivities?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                updateSwipeRefreshEnabled()
            }
        })

        // Tags the view with its date string so a page can be found by date.
        tag = convertToWorkoutDotsDate(date.toDate())
    }

    fun updateSwipeRefreshEnabled() {
        // An active refresh keeps the layout enabled, so a running spinner is not disabled
        // part-way.
        refreshDay?.isEnabled = (refreshDay?.isRefreshing ?: false) || isSwipeRefreshEnabled()
    }

    internal fun setRefresh(show: Boolean) {
        refreshDay?.isRefreshing = show
    }

    internal fun updateNoWorkoutsView() {
        updateLocaleStrings()
        // Requires setupData to have run, because workoutList is force-unwrapped.
        noWorkoutsView?.visibility = if (workoutList!!.isEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Enables refresh unconditionally; updateSwipeRefreshEnabled may narrow this afterwards.
        refreshDay?.isEnabled = true
    }

    override fun onDetachedFromWindow() {
        // Removes all Realm listeners; after a later re-attach they return only if setupData runs
        // again.
        workoutList?.removeAllChangeListeners()
        workoutUpdates?.removeAllChangeListeners()
        userUpdateListener?.destroy()

        super.onDetachedFromWindow()
    }

    private fun checkWorkoutsExists(date: DateTime, scope: String, scopeKey: String) {
        val dayInfo: MarkSetup? = Marks.getMark(date)
        if (dayInfo != null && dayInfo?.getColor() != 0) {
            updateDayInfo()
        }
    }

    fun updateDayInfo() {
        // Without a scope key, neither the list nor the dots are requested.
        if (mScopeKey.length > 0) {
            loadWorkoutList()
            loadWorkoutDots()
        }
    }

    /**
     * Checks run in order: empty view shown, then first item fully visible, then first child's top
     * at zero. With no child on screen, the null top differs from 0, so the method returns false.
     */
    fun isSwipeRefreshEnabled(): Boolean {
        // Check if we are under NoWorkoutsView showing
        if (noWorkoutsView?.visibility == View.VISIBLE) {
            return true
        }

        // Check first item visibility
        if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            return true
        }

        // Check swipe action on current has started  (top > 0)
        if (rvActivities?.getChildAt(0)?.top != 0) {
            return false
        }

        return true
    }

    fun scrollToTop() {
        rvActivities?.scrollToPosition(0)
    }

    fun collapseAllItems() {
        workoutListAdapter?.collapseAllItemsExcept(-1)
    }

    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // Smooth-scrolls vertically by offset pixels, then rechecks whether pull-to-refresh is
        // allowed.
        rvActivities?.smoothScrollBy(0, offset)
        updateSwipeRefreshEnabled()
    }

    override fun onUserDataChange(changes: List<UserRepository.SettingsUpdateType>) {
        // Re-reads time format and units from the user and rebinds every row.
        workoutListAdapter?.setupTimeFormatAndMetrics(timeFormat(), metric())
        workoutListAdapter?.notifyDataSetChanged()
    }
}
