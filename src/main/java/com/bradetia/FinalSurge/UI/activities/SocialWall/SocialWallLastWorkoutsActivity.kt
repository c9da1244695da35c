/*
 * Shows the stored user's workouts from the last seven days, grouped by workout date, and lets the
 * user pick one for a social wall post. onCreate checks connectivity, sets up the list, reads
 * postId from the intent and calls getWorkoutList, which swipe refresh also calls. getWorkoutList
 * fetches on an io thread, groups the results and either shows the empty message or builds a new
 * adapter. Tapping an item opens the add-post screen in coach mode, or otherwise stores the key in
 * Helpers.sharedWorkoutKey, and then closes this screen.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallLastWorkoutsAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.WorkoutListResponse
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date

class SocialWallLastWorkoutsActivity : KotlinBaseActivity(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_last_workouts
    }

    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.screenTitle).text =
                localized("msg_recent_workouts")

        findViewById<TextView>(R.id.screenSubTitle).text =
                localized("msg_last_7_days")

        findViewById<TextView>(R.id.noWorkouts).text =
                localized("msg_no_workouts")
    }

    private val apiService : UserApiService = ServiceGenerator().userApi
    /**
     * Filled from the "postId" extra, with -1 when the extra is absent; only values above -1 open
     * the add-post screen.
     */
    internal var postId: Int? = null
    internal var adapter: SocialWallLastWorkoutsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When offline this returns before the list, the first fetch and the swipe refresh
        // callback are set up, so swiping cannot start a fetch on this path.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
            setRefresh(false)
            return
        }

        val layoutManager = LinearLayoutManager(
                this, RecyclerView.VERTICAL, false)
        val recyclerView = findViewById<RecyclerView>(R.id.lastWorkoutsList)
        recyclerView.layoutManager = layoutManager

        postId = intent.getIntExtra("postId", -1)

        getWorkoutList()

        val swipeRefresh = findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
        swipeRefresh?.setupCallback(this)

        findViewById<ImageView>(R.id.actionCancel).setOnClickListener { finishActivityWithAnimation() }
    }

    private fun getWorkoutList() {

        val currentDate = Date()
        // Going back six days from today gives a seven-day window that includes today; for
        // example, on the 10th the range is the 4th to the 10th.
        val startDate = DateUtils.addDaysToDate(currentDate, -6)

        var mode = Scope.ATHLETE_MODE
        val user = UserRepository().user
        // Falls back to an empty key when no user is stored or the user has no key.
        var userKey = ""
        if (user != null) {
            userKey = user.userKey ?: ""
        }

        setRefresh(true)

        // bindToLifecycle ties the subscription to this activity's lifecycle, and results are
        // handled on the main thread because the callbacks touch views.
        apiService.getWorkoutListRx(mode, userKey, DateUtils.formatDateToString(startDate), DateUtils.formatDateToString(currentDate), false, true)
                .compose(this.bindToLifecycle<WorkoutListResponse>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                        if (response.isSuccess) {

                            // Reversing before groupBy sets the order, because groupBy keeps keys
                            // and items in the order it first meets them. For example, [A(d1),
                            // B(d2), C(d1)] becomes [C, B, A] and then {d1: [C, A], d2: [B]}.
                            var map: MutableMap<Date, ArrayList<Workout>>? = null
                            val response = response.data
                            response?.also {
                                map = it.reversed()
                                        .groupBy { it.workoutDate }
                                        .mapValues { it.value.toCollection(arrayListOf())
                                        }.toMutableMap()
                            }
                            // map stays null when data is null and is empty when data has no
                            // workouts; both cases show the empty message and hide the list. A
                            // response that is not a success leaves the views as they were.
                            if (map.isNullOrEmpty()) {
                                findViewById<TextView>(R.id.noWorkouts).visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.lastWorkoutsList).visibility = View.GONE
                            } else {
                                findViewById<TextView>(R.id.noWorkouts).visibility = View.GONE
                                // Units default to imperial when no user is stored.
                                adapter = SocialWallLastWorkoutsAdapter(this,
                                        userRepository.user?.useImperialUnits() ?: true,
                                        map!!,
                                        { _, type, _, key ->
                                                        Handler().postDelayed({
                                                            when (type) {
                                                            SocialWallLastWorkoutsAdapter.ClickType.Item -> {
                                                                    if (this@SocialWallLastWorkoutsActivity.isCoachModeActive()) {
                                                                        // postId is set in onCreate before the first fetch,
                                                                        // so the !! here relies on that order.
                                                                        if (this@SocialWallLastWorkoutsActivity.postId!! > -1) {
                                                                            SocialWallAddPostActivity.startAddPostScreen(this@SocialWallLastWorkoutsActivity, null, this@SocialWallLastWorkoutsActivity.postId!!, key)
                                                                        }
                                                                    } else {
                                                                        Helpers.sharedWorkoutKey = key
                                                                    }
                                                                    // The screen closes after an Item click in every
                                                                    // branch, and overridePendingTransition(0, 0)
                                                                    // removes the exit animation.
                                                                    this@SocialWallLastWorkoutsActivity.finish()
                                                                    this@SocialWallLastWorkoutsActivity.overridePendingTransition(0, 0)
                                                                }
                                                            else -> {
                                                            }
                                                            }

                                                        }, 200)
                                        })

                                this.findViewById<RecyclerView>(R.id.lastWorkoutsList).adapter = this.adapter
                            }
                        }
                }, {
                    // Any error stops the spinner, but only NoConnectivityException shows a
                    // message; other errors stay silent.
                    setRefresh(false)
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh))
                    }
                }, {
                    // Completion also stops the spinner that was started before the request.
                    setRefresh(false)
                })
    }


    ////////////////////////////////////////////////////////////////////////////////////////////
    // -- Handling swipe refresh -- ///////////////////////////////////////////////////////////
    override fun onSwipeRefresh() {
        // A swipe reruns the whole fetch and replaces the adapter with a new one.
        getWorkoutList()
    }

    fun setRefresh(status: Boolean) {
        // Posting through a Handler runs showRefresh on a later pass of the main loop, after the
        // current call, such as onCreate, has returned.
        Handler().post {
            val swipeRefresh = findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
            swipeRefresh?.showRefresh(status)
        }
    }
}
