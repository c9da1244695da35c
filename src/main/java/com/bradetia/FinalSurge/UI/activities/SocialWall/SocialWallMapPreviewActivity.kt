/*
 * Shows one workout from the social wall as a map route with distance, duration, pace and
 * elevation figures. Callers build the launch intent with intentMapPreviewActivity, which stores
 * the workout key, scope and scope key as extras that the companion getters read back. onCreate
 * reads the workout key and calls getWorkoutData, which saves the workout's first activity and
 * only then calls getWorkoutStatistics. The statistics call returns device points, and loadData
 * draws them on the map and fills the info panel from the saved activity. Each failure path shows
 * the empty view, and most paths hide the progress bar.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setupMap
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.DevicePoint
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.responseModels.WorkoutStatisticsResponse
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_social_wall_map_preview.*

class SocialWallMapPreviewActivity : KotlinBaseActivity() {
    // First activity of the fetched workout, null until the workout call succeeds; while it is
    // null, loadData shows the empty view instead of the map.
    private var mActivity: Activity? = null
    private var screenDensity: Float = 0.toFloat()

    private val apiService: UserApiService
    // Points handed to setupMap; a statistics load appends to the list rather than replacing it,
    // and onDestroy clears it.
    private val mapDataPointList = mutableListOf<DevicePoint>()

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_map_preview
    }

    // Sets the screen title and the empty-view message from localized strings.
    override fun updateLocaleStrings() {
        val title = findViewById<TextView>(R.id.screenTitle)
        title.text = localized("msg_map")
        setupEmptyDataView(localized("msg_no_data_found_desc"))
    }

    // Built once per instance, at construction, so it exists before onCreate issues any request.
    init {
        this.apiService = ServiceGenerator()!!.userApi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with the empty view hidden and the placeholder image shown; loadData hides the
        // placeholder once points and an activity are both present.
        showEmptyView(false)
        showMapPlaceholder(true)
        // The map view gets the saved state here, and onDestroy forwards the matching destroy
        // call.
        mapView.onCreate(savedInstanceState)

        val fontBebas = Typeface.createFromAsset(assets, "fonts/BebasNeue Bold.ttf")
        info_distance.typeface = fontBebas
        info_speed.typeface = fontBebas
        info_elevation.typeface = fontBebas
        info_duration.typeface = fontBebas

        if (swipeRefresh != null) {
            swipeRefresh!!.disableSwipe()
        }

        // Stays visible until a network callback hides it.
        showInternalProgress(true)

        screenDensity = Helpers.getDensity(this)

        // Without a workout key no request is made, so the progress bar and placeholder stay as
        // set above.
        val activityKey = getWorkoutKey(intent)
        if (activityKey != null) {
            getWorkoutData(activityKey)
        }

        map_info.isNestedScrollingEnabled = true
        map_info.requestDisallowInterceptTouchEvent(true)
    }

    // Fetches the workout with the result delivered on the main thread and the subscription bound
    // to the activity lifecycle. A successful response with data chains to the statistics call,
    // and that call hides the progress bar. A successful response without data hides the progress
    // bar and leaves the empty view hidden. A failed response or an error shows the empty view.
    // When offline, only the empty view is shown and the progress bar keeps spinning.
    private fun getWorkoutData(workoutKey: String) {
        if (Helpers.isNetworkConnected(this)) {
            this.apiService
                    .workout(workoutKey, getScope(intent), getScopeKey(intent))
                    .compose(this.bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response: WorkoutResponse? ->
                        if (response!!.isSuccess) {

                            val workout = response.data
                            if (workout != null) {

                                // If activities is null, mActivity stays null and loadData later
                                // shows the empty view.
                                mActivity = workout.activities?.first()

                                // Called only after mActivity is assigned, because loadData reads
                                // it.
                                getWorkoutStatistics()

                            } else {
                                showInternalProgress(false)
                            }

                        } else {
                            showInternalProgress(false)
                            showEmptyView(true)
                            Helpers.showTopMessage(swipeRefresh!!, response.errorDescription)
                        }
                    }
                    ) { error: Throwable ->

                        run {
                            showEmptyView(true)
                            showInternalProgress(false)
                            if (error is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(swipeRefresh!!)
                            }
                        }

                    }

        } else {
            showEmptyView(true)
        }

    }

    // Uses scope, scope key and workout key from the intent. The progress bar is hidden after
    // either a successful or a failed response, so this call ends the loading state that onCreate
    // started.
    private fun getWorkoutStatistics() {
        if (Helpers.isNetworkConnected(this)) {

            this.apiService
                    .workoutStatistics(getScope(intent), getScopeKey(intent), getWorkoutKey(intent), true)
                    .compose(this.bindToLifecycle<WorkoutStatisticsResponse>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            val workoutStats = response.data
                            // A null data or null points value reaches loadData, which treats it
                            // like an empty list.
                            loadData(workoutStats?.points)
                        } else {
                            showEmptyView(true)
                            Helpers.showTopMessage(swipeRefresh!!, response.errorDescription)
                        }
                        showInternalProgress(false)
                    }
                    ) { error ->
                        run {
                            showEmptyView(true)
                            showInternalProgress(false)
                            if (error is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(swipeRefresh!!)
                            }
                        }
                    }

        } else {
            showEmptyView(true)
            showInternalProgress(false)
        }
    }

    override fun onDestroy() {
        // The point list is cleared and the map view destroyed before the base class tears down.
        mapDataPointList.clear()
        mapView?.onDestroy()
        super.onDestroy()
    }

    private fun setupEmptyDataView(message: String) {
        if (findViewById<TextView>(R.id.no_data_title_view) != null) {
            // INVISIBLE keeps the title's space in the layout while hiding it; the lookup is
            // guarded in case the layout lacks these views.
            findViewById<TextView>(R.id.no_data_title_view).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.no_data_message_view).text = message
        }
    }

    private fun showEmptyView(show: Boolean) {
        val emptyView = findViewById<LinearLayout>(R.id.empty_view)
        if (emptyView != null) {
            emptyView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun showMapPlaceholder(show: Boolean) {
        val placeholderView = findViewById<ImageView>(R.id.mapPlaceholder)
        if (placeholderView != null) {
            placeholderView.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    private fun showInternalProgress(show: Boolean) {
        // INVISIBLE rather than GONE, so the layout does not shift when loading ends.
        progress_bar!!.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    // Draws only when the list has at least one point and mActivity is set. For example, zero
    // points or a null activity both show the empty view and leave the placeholder visible.
    private fun loadData(dataPoints: List<DevicePoint>?) {
        if (dataPoints != null && !dataPoints.isEmpty()) {
            // Points accumulate, so a second successful load would draw the earlier points again.
            mapDataPointList.addAll(dataPoints as Iterable<DevicePoint>)
            if (mActivity != null) {
                showEmptyView(false)
                showMapPlaceholder(false)

                if(mapView == null) {
                    return
                }
                // If setupMap reports false, the empty view is shown, yet the info panel below is
                // still filled and made visible.
                if (!mapView.setupMap(mapDataPointList)) {
                    showEmptyView(true)
                }
                map_info.visibility = View.VISIBLE

                // distance
                if (mActivity!!.amount != null) {
                    // Two decimals in the default locale, so an amount of 5 shows as "5.00".
                    info_distance.text = String.format("%.2f", mActivity!!.amount)
                    info_distance_metric.text = mActivity!!.amountType
                } else {
                    info_distance.text = ""
                    info_distance_metric.text = ""
                }

                // duration
                info_duration.visibility = View.VISIBLE
                if (mActivity!!.duration != null) {
                    // Duration is truncated to an Int before DateUtils.getTimeString formats it.
                    info_duration.text = mActivity!!.duration?.let { DateUtils.getTimeString(it.toInt()) }
                } else {
                    info_duration.visibility = View.GONE
                }

                // speed
                var speedMeasurement: Measurements.PaceMeasurementConverted? = null
                if (mActivity != null) {
                    // imperial units are the default when no user is stored
                    val user = this.userRepository.user
                    // The pace conversion takes the unit choice; a null user gives true.
                    speedMeasurement = mActivity!!.workoutPaceConverted(user?.useImperialUnits() ?: true)
                }

                // A null measurement leaves both texts null, which shows as empty.
                info_speed.text = speedMeasurement?.amount
                info_speed_metric.text = speedMeasurement?.amountType

                // elevation gain
                info_elevation.text = mActivity!!.elevationGainDisplay
                info_elevation_metric?.text = mActivity!!.elevationGainDisplayType

            } else {
                showEmptyView(true)
            }
        } else {
            showEmptyView(true)
        }

    }

    companion object {

        /**
         * These extra names are shared between intentMapPreviewActivity and the three getters, so
         * they must match.
         */
        private var SCOPE_KEY = "SCOPE_KEY"
        private var SCOPE = "SCOPE"
        private var WORKOUT_KEY = "WORKOUT_KEY"

        fun getScopeKey(intent: Intent): String? {
            return intent.getStringExtra(SCOPE_KEY)
        }

        fun getScope(intent: Intent): String? {
            return intent.getStringExtra(SCOPE)
        }

        fun getWorkoutKey(intent: Intent): String? {
            return intent.getStringExtra(WORKOUT_KEY)
        }

        /**
         * Only the workout key is needed to start loading; scope and scope key are passed through
         * to both API calls.
         */
        fun intentMapPreviewActivity(context: Context, workoutKey: String, scopeKey: String, scope: String): Intent {
            val intent = Intent(context, SocialWallMapPreviewActivity::class.java)
            intent.putExtra(SCOPE_KEY, scopeKey)
            intent.putExtra(SCOPE, scope)
            intent.putExtra(WORKOUT_KEY, workoutKey)
            return intent
        }
    }
}
