/*
 * Shows one workout and lets the user pick another workout on the same date to merge it with.
 * onCreate reads the workout key and scope from the launch intent, loads that workout and fills
 * its summary card. It then binds two live Realm queries for that date: the workouts query fills
 * the adapter, and the update-record query drives the refresh spinner and the empty state. Tapping
 * a row calls back into onWorkoutMerge, which sends the merge request and, on success, posts
 * events, returns RESULT_OK and closes the screen. Both change listeners are detached in
 * onDestroy.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.res.TypedArray
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.WorkoutMergeItemsAdapter
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.activity_workout_merge.*

import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

/**
 * Registers itself as the adapter's ViewListener, so taps on rows come back to onWorkoutSelect and
 * onWorkoutMerge on this activity.
 */
class WorkoutMergeActivity : KotlinBaseActivity(), WorkoutMergeItemsAdapter.ViewListener {

    private var workoutRepository = WorkoutRepository()
    private var apiService: UserApiService = ServiceGenerator().userApi

    private var workout: Workout? = null
    private var workoutUpdates : RealmResults<WorkoutUpdate>? = null
    /**
     * The listeners and the results they watch are kept in fields so onDestroy can detach them
     * from the same result objects they were added to.
     */
    private var workoutUpdatesChangeListener: RealmChangeListener<RealmResults<WorkoutUpdate>>? = null
    private var mergeWorkoutsListener: RealmChangeListener<RealmResults<Workout>>? = null
    private var mergeWorkouts: RealmResults<Workout>? = null

    /**
     * All three default to empty strings when the launching intent omits the matching extra (see
     * the elvis fallbacks in onCreate).
     */
    private var workoutKey: String = ""
    private var scope = ""
    private var scopeKey = ""

    private var mergeWorkoutsAdapter: WorkoutMergeItemsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var activityIcons: TypedArray? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_workout_merge
    }

    override fun updateLocaleStrings() {
        screenTitle?.text = localized("msg_merge_workout")
        selectWorkoutMergeText?.text = localized("msg_select_workout_to_merge")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Icon resources are looked up by position later: the workout's icon number minus one is
        // the index into this array.
        activityIcons = resources.obtainTypedArray(R.array.workoutTypeIcons)

        scope = intent.getStringExtra(EXTRA_PARAM_SCOPE) ?: ""
        scopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY) ?: ""
        workoutKey = intent.getStringExtra(EXTRA_PARAM_WORKOUT_KEY) ?: ""

        swipeRefresh?.setColorSchemeColors(Helpers.getColor(this, R.color.primary))
        // The spinner scales in and travels from 80 px down to 120 px, so it clears the header
        // area at the top.
        swipeRefresh?.setProgressViewOffset(true, 80, 120)

        noWorkouts.gone() //Always gone by default
        workoutMergeWalkthrough?.visibility = if (Helpers.showWorkoutMergeWalkthrough) View.VISIBLE else View.GONE
        // Skipping clears the shared walkthrough flag, so the overlay stays hidden on later
        // visits, then fades it out over 300 ms.
        btnSkip?.setOnClickListener {
            Helpers.showWorkoutMergeWalkthrough = false
            workoutMergeWalkthrough?.animate()?.setDuration(300)?.alpha(0.0f)?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    workoutMergeWalkthrough?.visibility = View.GONE
                    // Alpha is restored after hiding so the view is fully opaque if it is ever
                    // made visible again.
                    workoutMergeWalkthrough?.alpha = 1.0f
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}

            })
        }

        workout = workoutRepository.getWorkoutByKey(workoutKey)

        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listView?.itemAnimator = DefaultItemAnimator()
        listView?.layoutManager = layoutManager as RecyclerView.LayoutManager

        listView?.isNestedScrollingEnabled = false //Disable nested scrolling
        listView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The divider is hidden only while row 0 is fully visible, i.e. the list is at the
                // top; once scrolled, or with no rows (position -1), it shows.
                listDivider?.visibility = if (layoutManager?.findFirstCompletelyVisibleItemPosition() == 0) View.GONE else View.VISIBLE
            }
        })
        // Starts with no rows; the Realm change listener below supplies the real list through
        // setupWorkouts.
        mergeWorkoutsAdapter = WorkoutMergeItemsAdapter(this, ArrayList(), this)
        listView?.adapter = mergeWorkoutsAdapter


        // Everything below, including the list bindings and pull-to-refresh, runs only when a
        // workout was found for the key.
        workout?.also {
            val dt = DateTime(it.workoutDate)
            workoutDate?.text = DateUtils.formatWorkoutMergeDate(dt)
            workoutType?.text = it.workoutFullType()

            workoutTitle?.text = it.name
            workoutTitle?.visibility = if (it.name?.isNotEmpty() == true) View.VISIBLE else View.GONE
            workoutDescription?.text = it.description
            workoutDescription?.visibility = if (it.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // Icon numbers are 1-based, so icon 3 reads index 2 of the typed array; a null icon
            // number leaves the image cleared.
            activityIcon.setImageDrawable(
                    it.workoutIcon()?.let { icon -> activityIcons?.getResourceId(icon - 1, 0) }?.let { ContextCompat.getDrawable(this, it) })

            // A null or any non-zero completion value shows actual results; only exactly 0
            // switches the card to the planned distance, duration and pace.
            if (it.workoutCompletion == null || it.workoutCompletion != 0) {
                activity_distance_view?.visibility = View.GONE
                val distance = it.workoutDistance()
                if (distance != null) {
                    val distValue = distance.toDouble()
                    activity_distance_view?.visibility = View.VISIBLE
                    // Formatted to two decimals with the default locale, e.g. 5.0 shows as "5.00".
                    activity_distance_text?.text = String.format("%.2f", distValue)
                    activity_distance_dim?.text = it.workoutDistanceType()
                }

                activity_time_view?.visibility = View.GONE
                val duration = it.workoutDuration()
                // The duration map is read by its "time" and "type" keys; an empty map hides the
                // whole time block.
                if (duration.isNotEmpty()) {
                    activity_time_view?.visibility = View.VISIBLE
                    activity_time_text?.text = duration["time"]
                    activity_time_dim?.text = duration["type"]
                }

                activity_pace_view?.visibility = View.GONE
                // With no loaded user, pace falls back to imperial units.
                val pace = it.workoutPaceConverted(userRepository.user?.useImperialUnits() ?: true)
                if (pace != null) {
                    activity_pace_view?.visibility = View.VISIBLE
                    activity_pace_text?.text = pace.amount
                    activity_pace_dim?.text = pace.amountType
                }
            } else {
                activity_distance_view?.visibility = View.GONE
                val distance = it.workoutPlannedDistance()
                if (distance != null) {
                    val distValue = distance.toDouble()
                    activity_distance_view?.visibility = View.VISIBLE
                    activity_distance_text?.text = String.format("%.2f", distValue)
                    activity_distance_dim?.text = it.workoutPlannedDistanceType()
                }

                activity_time_view?.visibility = View.GONE
                val duration = it.workoutPlannedDuration()
                if (duration.isNotEmpty()) {
                    activity_time_view?.visibility = View.VISIBLE
                    activity_time_text?.text = duration["time"]
                    activity_time_dim?.text = duration["type"]
                }

                activity_pace_view?.visibility = View.GONE
                val pace = it.workoutPlannedPace()
                if (pace != null) {
                    activity_pace_view?.visibility = View.VISIBLE
                    activity_pace_text?.text = pace
                    activity_pace_dim?.text = it.workoutPlannedPaceType()
                }
            }

            // Requests a fresh download for that single day (start and end are the same date);
            // pull-to-refresh repeats the same request.
            updateWorkouts(dt)
            swipeRefresh?.setOnRefreshListener { updateWorkouts(dt) }

            //BIND for Changes!
            mergeWorkouts = WorkoutRepository().getWorkoutListByDateResults(dt, scopeKey)
            mergeWorkoutsListener = RealmChangeListener {
                // The source workout itself and workouts not flagged as valid merge targets are
                // dropped, e.g. three workouts that day, all valid, leave two rows.
                val validTargets = it.toMutableList().filter { it.key != workoutKey && it.validMergeTarget }
                val useImperial = userRepository.user?.useImperialUnits() ?: true
                mergeWorkoutsAdapter?.setupWorkouts(validTargets, scope, scopeKey, userRepository.user!!.timeFormatString, useImperial)
            }
            mergeWorkouts?.addChangeListener(mergeWorkoutsListener!!)

            // Update records for the same date act as a sync status: while any is still updating
            // the spinner shows, and once none is, the spinner stops and the empty state is
            // recomputed.
            workoutUpdates = BaseDataRepository().getWorkoutUpdateResults(dt)
            workoutUpdatesChangeListener = RealmChangeListener { updates ->
                if (updates.any { it.isUpdating }) {
                    setRefresh(true)
                } else {
                    setRefresh(false)
                    // Applies the same filter as the workouts listener so the empty message agrees
                    // with what the adapter shows.
                    val validTargets = mergeWorkouts?.toMutableList()?.filter { it.key != workoutKey && it.validMergeTarget }
                    updateWorkoutViews(validTargets)
                }
            }
            workoutUpdates?.addChangeListener(workoutUpdatesChangeListener!!)
        }

        action_cancel?.setOnClickListener { onBackPressed() }
    }

    private fun updateWorkoutViews(validTargets: List<Workout>?) {
        // An empty target list shows the no-workouts message and hides the list; a non-empty one
        // does the reverse.
        noWorkouts?.visibility = if (validTargets?.isNotEmpty() == true) View.GONE else View.VISIBLE
        listView?.visibility = if (validTargets?.isEmpty() == true) View.GONE else View.VISIBLE
    }

    fun updateWorkouts(date: DateTime) {
        // Uses the same date for both range ends, so only that day is refreshed.
        Helpers.startWorkoutListUpdate(this, date, date, scope, scopeKey, true)
    }

    private fun setRefresh(show: Boolean) {
        swipeRefresh?.isRefreshing = show
    }

    /**
     * Merges the source workout (workoutKey) with the chosen target, passing the target's key and
     * wcalKey under the current scopeKey.
     */
    override fun onWorkoutMerge(workout: Workout) {
        showProgress(true)
        apiService.workoutMerge(scopeKey, workoutKey, workout.key, workout.wcalKey)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // Other screens listening on the event bus learn of the merge and refresh
                        // their history.
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_WORKOUT_MERGED))
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                        // Refreshes the target's date, which updates the Realm data this and other
                        // screens observe.
                        updateWorkouts(DateTime(workout.workoutDate))
                        // Sets the result before leaving, so a caller started with startWithResult
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        onBackPressed()
                    } else {
                        // A response with isSuccess false keeps the screen open and only shows the
                        // server's error description.
                        showSnackbar(response.errorDescription)
                    }
                }, { error ->
                    showProgress(false)
                    // Every error hides the progress, but only a connectivity failure shows a
                    // message to the user.
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(listView)
                    }
                }, {
                    // Completion hides the progress after a response has been handled, whether the
                    // merge succeeded or not.
                    showProgress(false)
                })
    }

    override fun onWorkoutSelect(wKey: String, position: Int) {
        // Selecting a row only scrolls to it; the merge itself starts from onWorkoutMerge.
        listView?.smoothScrollToItemAt(position)
    }

    override fun onDestroy() {
        // Both listeners are detached before super.onDestroy so Realm stops delivering changes to
        // a destroyed activity's views.
        mergeWorkoutsListener = null
        mergeWorkouts?.removeAllChangeListeners()
        workoutUpdatesChangeListener = null
        workoutUpdates?.removeAllChangeListeners()
        super.onDestroy()
    }

    companion object {
        /**
         * These keys are shared by start, which writes the extras, and onCreate, which reads them.
         */
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"
        private var EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"

        /**
         * With startWithResult, the caller receives the outcome under REQUEST_CODE_MERGE_ACTIVITY;
         * otherwise the screen is launched with no result expected.
         */
        fun start(context: Activity, workoutKey: String, scope: String, scopeKey: String, startWithResult: Boolean = false) {
            val intent = Intent(context, WorkoutMergeActivity::class.java)
            intent.putExtra(EXTRA_PARAM_WORKOUT_KEY, workoutKey)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            if (startWithResult) {
                context.startActivityForResult(intent, AppConfig.REQUEST_CODE_MERGE_ACTIVITY)
            } else {
                context.startActivity(intent)
            }
        }
    }

}
