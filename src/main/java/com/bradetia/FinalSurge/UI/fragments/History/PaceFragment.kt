/*
 * Shows pace zone history as one bar chart per ZoneHistory entry inside dataZones, or an
 * empty-data view when there is nothing to draw. A parent HistoryChartsFragment supplies lists
 * through updateData, which stops the refresh spinner, clears old charts and builds new ones.
 * Pulling to refresh asks that parent to reload. Each chart parses zone bounds from strings and
 * titles itself with the localized pace label and the unit taken from zoneLabel.
 */
package com.bradetia.FinalSurge.UI.fragments.History

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.HistoryChartsFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.BarChartsViewData
import com.bradetia.FinalSurge.models.Zone
import com.bradetia.FinalSurge.models.ZoneHistory
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.BarChartsView

import kotlinx.android.synthetic.main.fragment_history_pace.view.*

import java.util.ArrayList

class PaceFragment : KotlinBaseFragment() {
    private var zones: List<ZoneHistory> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history_pace, container, false)
    }

    override fun updateLocaleStrings() {
        // Runs on a locale change and reapplies the same empty-state texts as onActivityCreated.
        setupEmptyDataView(
            localized("msg_pace_zones"),
            localized("msg_date_range_without_data")
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().swipeRefresh?.setOnRefreshListener {
            // A pull to refresh reaches the parent only when it is a HistoryChartsFragment; with
            // any other parent the gesture starts no reload.
            if(parentFragment != null &&
                parentFragment is HistoryChartsFragment)
                (parentFragment as HistoryChartsFragment).updateData()
        }

        setupEmptyDataView(
            localized("msg_pace_zones"),
            localized("msg_date_range_without_data")
        )
    }

    fun updateData(data: List<ZoneHistory>) {
        requireView().swipeRefresh?.isRefreshing = false
        Log.i("ZoneHistory", "Pace Zone data received!")
        zones = data
        requireView().dataZones?.visibility = if(data.isEmpty()) View.GONE else View.VISIBLE

        // Old charts are removed first, so each call shows only the newest list instead of adding
        // to earlier charts.
        requireView().dataZones?.removeAllViews()
        if(data.isNotEmpty()){
            for (zone in data)
                updateChart(zone)
        }else{
            showEmptyView(true)
        }
    }

    private fun updateChart(data: ZoneHistory) {
        val zones = data.zones

        // Every entry resets container visibility and the empty view from its own zones, so with
        // several entries the last one processed decides both.
        requireView().dataZones?.visibility =
            if((zones?.size ?: 0) > 0) View.VISIBLE else View.GONE
        if((zones?.size ?: 0) > 0)
        {
            showEmptyView(false)
            val chartData = mutableListOf<Zone>()
            if (zones != null) {
                for (chartBar in zones) {
                    // A null name becomes empty; commas are stripped before parsing, so "1,250"
                    // becomes 1250.0, while text that is still not a number throws
                    // NumberFormatException.
                    val zone = Zone(
                        chartBar.name ?: "",
                        chartBar.time,
                        chartBar.high?.replace(",", "")?.toFloat(),
                        chartBar.low?.replace(",", "")?.toFloat()
                    )
                    chartData.add(zone)
                }
            }

            val chartDataItem = BarChartsViewData(
                chartData,
                data.time,
                null,
                null,
                null,
                localized("msg_pace_zones") + " (" +
                        Measurements.Pace.rawValueOf(data.zoneLabel).description + ")",
                data.isBikeActivity(),
                data.zoneLabel,
                data.iconResId,
                data.activityTypeName
            )

            val chartView = BarChartsView(context)
            chartView.setShowHeader(false)
            // Values are shown in pace format, which the heart-rate charts do not turn on.
            chartView.setPaceDataValueFormat(true)
            chartView.setShowTitle(true)
            chartView.setup(chartDataItem)

            // Charts are appended in list order, one per ZoneHistory.
            requireView().dataZones?.addView(chartView)
        } else {
            showEmptyView(true)
        }
    }
}
