/*
 * Displays the workout zones of one zone type as a vertical list, adding one WorkoutZonesListView
 * per ZoneList and showing a no-data view when the list is empty. The owner configures it with
 * setTypeAndListener, feeds it with loadData and toggles the spinner through showRefresh. Swipe
 * gestures are forwarded to the listener so the owner can reload. Zones are kept in the data
 * field, so zones passed in before the view exists are drawn in onViewCreated.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDelay
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.WorkoutZonesListView
import kotlinx.android.synthetic.main.fragment_workout_zone_type.*

class WorkoutZoneTypeFragment() : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    var mListener: WorkoutZoneTypeListener? = null
    var data: List<ZoneList> = ArrayList()
    var mZoneType: String = ""


    // Returns this so the call can be chained onto the constructor. With no listener, swipe
    // refreshes are ignored.
    fun setTypeAndListener(zoneType: String, listener: WorkoutZoneTypeListener? = null): WorkoutZoneTypeFragment {
        mListener = listener
        mZoneType = zoneType
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_zone_type, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefresh?.setupCallback(this)

        noDataText?.text = "msg_no_data_found".localized()
        // Redraws whatever data was stored before the view existed, or the empty default.
        loadData(data)
    }

    override fun onSwipeRefresh() {
        mListener?.onSwipeRefresh()
    }

    fun showRefresh(show: Boolean) {
        swipeRefresh?.showRefresh(show)
        // While refreshing, the zone list is hidden with no delay. When refreshing stops, it
        // reappears after a delay of 100.
        scrollContainer?.also {
            it.setVisibilityWithAnimationWithDelay(if (show) View.GONE else View.VISIBLE, if (show) 0 else 100)
        }
    }

    fun loadData(zones: List<ZoneList>) {
        // Data is stored even when the views are still null, so a later onViewCreated can draw it.
        data = zones
        zonesContainer?.removeAllViews()
        for (listItem in data) {
            zonesContainer?.addView(WorkoutZonesListView(context, listItem))
        }
        // An empty list leaves the container blank and shows the no-data view instead.
        noDataView?.visibility = (if (data.isEmpty()) View.VISIBLE else View.GONE)
    }

    // Implemented by the owner, which is expected to reload the zones and call showRefresh and
    // loadData.
    interface WorkoutZoneTypeListener {
        fun onSwipeRefresh()
    }

}
