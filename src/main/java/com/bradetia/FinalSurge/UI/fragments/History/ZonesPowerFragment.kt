/*
 * Shows power-zone history as one bar chart per ZoneHistory inside the dataZones container, and
 * shows an empty-data view when nothing arrives. The parent HistoryChartsFragment feeds it through
 * updateData. A swipe-to-refresh asks that parent to reload, and the reload is expected to end in
 * another updateData call. Each call clears the container and rebuilds every chart, so charts
 * never pile up across refreshes.
 */
package com.bradetia.FinalSurge.UI.fragments.History

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.HistoryChartsFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.BarChartsViewData
import com.bradetia.FinalSurge.models.Zone
import com.bradetia.FinalSurge.models.ZoneHistory
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.BarChartsView
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import java.util.Collections

class ZonesPowerFragment : KotlinBaseFragment() {
    private var zones: List<ZoneHistory> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_history_zones_power, container, false)
    }

    override fun updateLocaleStrings() {
        // Sets the same title and message pair as onActivityCreated, so the empty view follows a
        // locale change.
        setupEmptyDataView(
            localized("msg_pz"),
            localized("msg_date_range_without_data")
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a HistoryChartsFragment parent is asked to reload; the spinner is stopped later, in
        // updateData.
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setOnRefreshListener {
            val fragment = parentFragment
            if (fragment is HistoryChartsFragment) {
                fragment.updateData()
            }
        }
        setupEmptyDataView(
            localized("msg_pz"),
            localized("msg_date_range_without_data")
        )
    }

    fun updateData(data: List<ZoneHistory>) {
        // Stops the refresh spinner first, whether the new list is empty or not.
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setRefreshing(
            false
        )
        Log.i("ZoneHistory", "Power Data received!")
        zones = data
        requireView().findViewById<LinearLayout>(R.id.dataZones)?.visibility =
            if (data.isEmpty()) View.GONE else View.VISIBLE
        // Old charts are removed before new ones are added, so repeated calls never stack
        // duplicates.
        requireView().findViewById<LinearLayout>(R.id.dataZones)?.removeAllViews()
        if (data.isNotEmpty()) {
            for (chart in data) {
                updateChart(chart)
            }
        } else {
            showEmptyView(true)
        }
    }

    private fun updateChart(chart: ZoneHistory) {
        val itemsLocal = chart.zones

        requireView().findViewById<LinearLayout>(R.id.dataZones)?.visibility =
            if (itemsLocal?.size?.let { it > 0 } == true) View.VISIBLE else View.GONE

        // A ZoneHistory whose zone list is null or empty adds no chart and switches the empty view
        // on.
        if (itemsLocal?.size?.let { it > 0 } == true) {
            showEmptyView(false)

            val zoneList: MutableList<Zone> = mutableListOf()
            itemsLocal?.let {
                for (zone in it) {
                    // Bounds arrive as text with thousands separators, so "1,250" becomes 1250.0f.
                    // A null bound stays null, and text that is still not a number makes toFloat
                    // throw.
                    zoneList.add(
                        Zone(
                            zone.name ?: "",
                            zone.time,
                            zone.high?.replace(",", "")?.toFloat(),
                            zone.low?.replace(",", "")?.toFloat()
                        )
                    )
                }
            }

            // Reverses Zone's natural ordering before the list reaches the chart, so Zone must be
            // Comparable.
            Collections.sort(zoneList, Collections.reverseOrder())

            val chartDataObj = BarChartsViewData(
                zoneList,
                chart.time,
                null,
                null,
                null,
                localized("msg_pz") + " (" + Measurements.Other.power.description + ")",
                false,
                unit = null,
                titleIcon = chart.iconResId,
                subTitle = chart.activityTypeName
            )
            // Each chart is a new view; the header and title flags are set before setup receives
            // the data.
            val barChart = BarChartsView(context)
            barChart.setShowHeader(false)
            barChart.setShowTitle(true)
            barChart.setup(chartDataObj)

            requireView().findViewById<LinearLayout>(R.id.dataZones)?.addView(barChart)
        } else {
            showEmptyView(true)
        }
    }
}
