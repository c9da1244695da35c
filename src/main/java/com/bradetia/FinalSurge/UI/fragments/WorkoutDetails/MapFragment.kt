/*
 * Draws a workout's recorded route on a Mapbox map and fills a panel with its distance, duration,
 * pace and elevation. The host activity supplies the points through setMapData, which appends them
 * to mapDataPoints. Drawing is deferred until the fragment is visible, and initMap's guard lets
 * loadData run only once per created view. The workout model comes from the host
 * WorkoutDetailsActivity in onViewCreated. Each fragment lifecycle callback is forwarded to the
 * MapView in the inflated layout, and loadData hands the point list back to the host through
 * OnMapDataLoadListener.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.plugins.markerview.MarkerViewManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setupMap
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.DevicePoint
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

class MapFragment : KotlinBaseFragment() {
    /**
     * Data source and map related data
     */
    private var mCallback: OnMapDataLoadListener? = null
    /**
     * Each setMapData call appends rather than replaces, and the list is emptied only in
     * onDestroy.
     */
    var mapDataPoints: MutableList<DevicePoint> = ArrayList()
    /**
     * MapView related properties
     */
    var isMapInit = false
    var mapUrl: String? = null
    private var markerViewManager: MarkerViewManager? = null
    private var parentActivity: WorkoutDetailsActivity? = null
    private var nActivity: Activity? = null
    /**
     * Holds the last value passed to setUserVisibleHint; while it is false, setMapData stores
     * points without drawing them.
     */
    private var isFragmentVisible = false

    /**
     * Lifecycle handlers
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The host must implement the listener; if it doesn't, attaching fails with a
            // ClassCastException carrying a message.
            mCallback = context as OnMapDataLoadListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement OnHeadlineSelectedListener")
        }
    }

    /**
     * These strings are the title and description that showEmptyView(true) displays when there is
     * nothing to draw.
     */
    override fun updateLocaleStrings() {
        //Set up fallback string for empty data handling
        setupEmptyDataView(localized("msg_map"), localized("msg_no_data_found_desc"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Trigger map handler
         */
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        // The MapView needs onCreate with the saved state before the later lifecycle calls are
        // forwarded to it.
        mapView?.onCreate(savedInstanceState)

        /**
         * Data from main activity
         */
        parentActivity = activity as WorkoutDetailsActivity
        // The host is assumed to be WorkoutDetailsActivity; its workout model supplies every
        // figure in the info panel.
        nActivity = parentActivity!!.activity

        // -- Font customising
        val boldTypeface =
            Typeface.createFromAsset(activity?.assets, "fonts/BebasNeue Bold.ttf")
        requireView().findViewById<TextView>(R.id.info_distance)?.typeface = boldTypeface
        requireView().findViewById<TextView>(R.id.info_speed)?.typeface = boldTypeface
        requireView().findViewById<TextView>(R.id.info_elevation)?.typeface = boldTypeface
        requireView().findViewById<TextView>(R.id.info_duration)?.typeface = boldTypeface

        requireView().findViewById<LinearLayout>(R.id.map_info)?.isNestedScrollingEnabled =
            false

        requireView().findViewById<LinearLayout>(R.id.map_info)?.requestDisallowInterceptTouchEvent(
            false
        )
        // The spinner stays up until setMapData runs, which hides it even when no data arrives.
        showInternalProgress(true)
        isMapInit = false
        // Points can arrive before the view exists; passing null replays the draw check without
        // appending them a second time.
        if (mapDataPoints.isNotEmpty()) setMapData(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout_details_map, container, false)
    }

    override fun onDestroy() {
        mCallback = null
        mapDataPoints.clear()
        if (markerViewManager != null) markerViewManager!!.onDestroy()

        // The view is usually gone by now (onDestroyView runs first)
        val mapView = view?.findViewById<MapView>(R.id.mapView)
        mapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Data source
     */
    fun setMapData(data: List<DevicePoint>?) {
        // The progress indicator is hidden before anything else, so it also disappears for null or
        // empty input.
        showInternalProgress(false)
        if (data != null) mapDataPoints.addAll(data)
        if (isFragmentVisible) initMap()
    }

    fun initMap() {
        // With an empty list nothing is drawn and isMapInit stays false, so a later setMapData or
        // visibility change can still trigger loading.
        if (!isMapInit && !mapDataPoints.isEmpty()) {
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isFragmentVisible = isVisibleToUser
        // For example, points set while the page is off screen are drawn once the user brings it
        // into view.
        if (isVisibleToUser) initMap()
    }

    override fun onDestroyView() {
        // The view still exists here because super.onDestroyView has not run yet.
        val mapView = requireView().findViewById<MapView>(R.id.mapView)

        mapView?.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        mapView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        mapView?.onStop()
    }

    override fun onPause() {
        super.onPause()
        val mapView = requireView().findViewById<MapView>(R.id.mapView)
        mapView?.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        val mapView = view?.findViewById<MapView>(R.id.mapView)
        mapView?.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = view?.findViewById<MapView>(R.id.mapView)
        mapView?.onSaveInstanceState(outState)
    }

    private fun loadData() {
        // The flag is set before any work, so an early return below still counts as initialised.
        isMapInit = true
        if (mapDataPoints.isNotEmpty()) {
            // mCallback is null after onDestroy, so the current host activity is used as the
            // listener instead.
            if (mCallback == null && activity != null) {
                mCallback = activity as WorkoutDetailsActivity
            }
            mCallback?.onMapDataLoaded(this.mapDataPoints)
            if (nActivity != null && mapDataPoints.isNotEmpty()) {
                showEmptyView(false)
                // If the layout has no map, the method returns before the info panel is filled.
                if (requireView().findViewById<MapView?>(R.id.mapView) == null) return
                val mapView = requireView().findViewById<MapView>(R.id.mapView)

                // When setupMap returns false, the empty view is shown, but the summary fields
                // below are still filled in.
                val mapExists = mapView.setupMap(mapDataPoints)
                if (!mapExists) {
                    showEmptyView(true)
                }
                // The amount is shown with two decimals, so 5.126 becomes "5.13", and the unit
                // label comes from amountType.
                if (nActivity!!.amount != null) {
                    (requireView().findViewById<View>(R.id.info_distance) as TextView).text =
                        String.format("%.2f", nActivity!!.amount)
                    (requireView().findViewById<View>(R.id.info_distance_metric) as TextView).text =
                        Measurements.Distance.nameOf(nActivity?.amountType).description
                } else {
                    (requireView().findViewById<View>(R.id.info_distance) as TextView).text = ""
                    (requireView().findViewById<View>(R.id.info_distance_metric) as TextView).text =
                        ""
                }
                (requireView().findViewById<View>(R.id.info_duration) as TextView).visibility =
                    View.VISIBLE
                // The duration is truncated to an Int for getTimeString; a null duration hides the
                // field, overriding the VISIBLE set just above.
                if (nActivity!!.duration != null) {
                    (requireView().findViewById<View>(R.id.info_duration) as TextView).text =
                        DateUtils.getTimeString(nActivity?.duration!!.toInt())
                } else {
                    (requireView().findViewById<View>(R.id.info_duration) as TextView).visibility =
                        View.GONE
                }

                // When the user settings are unavailable, the pace defaults to imperial units.
                val paceMeasurement = nActivity
                    ?.workoutPaceConverted(
                        parentActivity
                            ?.userSettings
                            ?.useImperialUnits() ?: true
                    )
                (requireView().findViewById<View>(R.id.info_speed) as TextView).text =
                    paceMeasurement?.amount
                (requireView().findViewById<View>(R.id.info_speed_metric) as TextView).text =
                    paceMeasurement?.amountType

                (requireView().findViewById<View>(R.id.info_elevation) as TextView).text = nActivity
                    ?.elevationGainDisplay
                (requireView().findViewById<View>(R.id.info_elevation_metric) as TextView).text =
                    Measurements.Distance.nameOf(nActivity?.elevationGainDisplayType).description
            } else {
                // This is reached when the host supplied no workout model, even though points
                // exist.
                showEmptyView(true)
            }
        } else {
            showEmptyView(true)
            mCallback?.onMapDataLoaded(this.mapDataPoints)
        }
    }

    /**
     * Callback for host activity (WorkoutDetails)
     */
    interface OnMapDataLoadListener {
        /**
         * Receives the fragment's accumulated point list every time loadData runs.
         */
        fun onMapDataLoaded(dataPointsList: List<DevicePoint?>)
    }
}
