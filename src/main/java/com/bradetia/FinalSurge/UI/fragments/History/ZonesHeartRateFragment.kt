/*
 * Shows heart-rate zone history as one bar chart per ZoneHistory entry inside dataZones, or an
 * empty-data view when there is nothing to draw. A parent HistoryChartsFragment supplies lists
 * through updateData, and pulling to refresh asks that parent to reload. Unlike the pace charts,
 * bars are sorted in reverse Zone order, and the title carries the heart-rate unit. Only the chart
 * data, time, title, icon and activity name are passed to each chart.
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

import kotlinx.android.synthetic.main.fragment_history_zones_heart_rate.view.*

import java.util.ArrayList
import java.util.Collections

class ZonesHeartRateFragment : KotlinBaseFragment() {

    private var zones: List<ZoneHistory> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_history_zones_heart_rate, container, false)
    }

    override fun updateLocaleStrings() {
        // Runs on a locale change and reapplies the same empty-state texts as onActivityCreated.
        setupEmptyDataView(
            localized("msg_hrz"),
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
            localized("msg_hrz"),
            localized("msg_date_range_without_data")
        )
    }

    fun updateData(data: List<ZoneHistory>) {
        // The spinner is reset before the attachment check, so it stops even when the data is then
        // dropped, as long as a view exists.
        view?.swipeRefresh?.isRefreshing = false
        Log.i("ZoneHistory", "Hear Rate received!")
        // Without an attached fragment or a view, the data is ignored.
        if(!isAdded || view == null) return

        zones = data
        requireView().dataZones?.visibility = if(data.isEmpty()) View.GONE else View.VISIBLE

        // Old charts are removed first, so each call shows only the newest list.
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
            zones?.forEach {
                // A zone with a null name gets an empty name. Unlike pace, high and low are parsed
                // without removing commas, so "1,000" throws.
                val zone = Zone(it.name ?: "", it.time, it.high?.toFloat(), it.low?.toFloat())
                chartData.add(zone)
            }
            // Bars are sorted by the reverse of Zone's own comparison, so they appear in the
            // opposite of its natural order.
            Collections.sort(chartData, Collections.reverseOrder())
            val chartView = BarChartsView(context)
            chartView.setShowHeader(false)
            chartView.setShowTitle(true)
            // Named arguments leave every parameter not listed here at its default value.
            chartView.setup(
                BarChartsViewData(
                    chartData,
                    data.time,
                    null,
                    null,
                    null,
                    localized("msg_hrz") + " (" +
                            Measurements.Other.heartRate.description + ")",
                    titleIcon = data.iconResId,
                    subTitle = data.activityTypeName
                )
            )

            requireView().dataZones?.addView(chartView)
        } else {
            showEmptyView(true)
        }
    }
}
