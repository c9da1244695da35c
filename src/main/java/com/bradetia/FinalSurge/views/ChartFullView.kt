/*
 * Wraps a ChartView with a title and a toggle that switches the chart between duration and
 * distance data. Callers pass a ChartFullViewModel to setup. setChartType copies the selected data
 * sets, chart type, x-axis units and formatter into the model's chartData, which is then handed to
 * the ChartView. The toggle flips selectedChartDataIndex and repeats that path. When
 * enableOpenFullView is false, chart actions post a refresh event on the default EventBus. Set
 * enableOpenFullView before calling setup, since setup reads it.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.FullChartsActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.formatters.XAxisValueFormatter
import com.bradetia.FinalSurge.models.ChartViewData
import com.bradetia.FinalSurge.models.ChartViewDataSet
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class ChartFullView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), ChartView.ChartViewListener {

    /**
     * When true, setup marks every data set visible, makes the info box open the full chart
     * screen, shows the arrow and zooms to the middle. When false, chart actions post refresh
     * events and setup zooms to the highlighted value.
     */
    var enableOpenFullView: Boolean = false
    /**
     * Stays null until setup. While null, the toggle and setChartType change nothing but the
     * switch label.
     */
    private var viewData: ChartFullViewModel? = null

    /**
     * selectedChartDataIndex 0 selects dataDuration. Any other value selects dataDistance.
     */
    data class ChartFullViewModel(
        var chartData: ChartViewData = ChartViewData(),
        var dataDuration: ArrayList<ChartViewDataSet> = arrayListOf(),
        var dataDistance: ArrayList<ChartViewDataSet> = arrayListOf(),
        var distanceUnits: String = Measurements.Distance.km.name,
        var selectedChartDataIndex: Int = 0
    )

    init {
        LayoutInflater.from(context).inflate(R.layout.view_full_charts, this, true)

        findViewById<TextView>(R.id.chartsTitle)?.text = "msg_charts".localized()

        findViewById<TextView>(R.id.actionChartTypeSwitch)?.setOnClickAction {

            viewData?.let { cd ->
                cd.selectedChartDataIndex = if (cd.selectedChartDataIndex == 0) {
                    1
                } else {
                    0
                }
            }

            // Runs before setData so that chartData already holds the newly selected data sets and
            // units.
            setChartType()

            if (viewData != null && viewData!!.chartData != null) {
                findViewById<ChartView>(R.id.charts)?.setData(viewData!!.chartData!!)
                findViewById<ChartView>(R.id.charts)?.setup()
            }

            findViewById<ChartView>(R.id.charts)?.findViewById<LineChart>(R.id.vitals_chart)?.refreshDrawableState()
            findViewById<ChartView>(R.id.charts)?.findViewById<LineChart>(R.id.vitals_chart)?.invalidate()
            // Keeps the highlighted point in view after the data sets are swapped.
            findViewById<ChartView>(R.id.charts)?.moveToHighlightedByX()
            onChartAction(ChartView.ChartViewAction.TypeChange)
        }

        /**
         * The init block runs before any caller can assign enableOpenFullView, so this check sees
         * false here and the title click is attached.
         */
        if (enableOpenFullView == false) {
            findViewById<TextView>(R.id.chartsTitle)?.setOnClickAction {
                context.startActivity(Intent(context, FullChartsActivity::class.java))
            }
        }
    }

    override fun onChartAction(action: ChartView.ChartViewAction) {

        // Only the embedded view notifies other subscribers, so the full-screen view changes
        // itself without posting a refresh.
        if (enableOpenFullView == false) {
            //Notify subscribers to refresh the charts
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_REFRESH_CHARTS))
        }
    }

    /**
     * Example: with index 1 and distanceUnits "mi", dataSets becomes dataDistance, chartType
     * becomes 1 and the x-axis units are "mi". With index 0, dataDuration is used, chartType is 0
     * and the units are empty.
     */
    private fun setChartType() {
        if (viewData?.selectedChartDataIndex == 0) {
            findViewById<TextView>(R.id.actionChartTypeSwitch).text = "msg_duration".localized()
        } else {
            findViewById<TextView>(R.id.actionChartTypeSwitch).text = "msg_distance".localized()
        }

        // Set the data sets
        viewData?.chartData?.dataSets = (
            if (viewData?.selectedChartDataIndex == 0) {
                viewData?.dataDuration
            } else {
                viewData?.dataDistance
            }
        )

        // Now set the chart type
        viewData?.chartData?.chartType = viewData?.selectedChartDataIndex ?: 0

        // Tell the x axis what to show measurements
        viewData?.chartData?.setxAxisUnits(
            if (viewData?.selectedChartDataIndex == 0) {
                ""
            } else {
                viewData?.distanceUnits ?: ""
            })

        // Build text formatter with distance or duration units
        viewData?.chartData?.setxAxisValueFormatter(
            XAxisValueFormatter(
                viewData?.selectedChartDataIndex ?: 0,
                viewData?.distanceUnits ?: ""
            )
        )
    }

    /**
     * Passing null stores null and leaves the ChartView untouched.
     */
    fun setup(data: ChartFullViewModel?) {

        viewData = data

        // set up the chart
        if (viewData != null) {

            setChartType()

            // add visible chart lines if fullscreen
            if (enableOpenFullView) {
                if (viewData!!.chartData.dataSets != null) {
                    // Adds each index from 0 to size minus 1, so every line starts visible.
                    viewData!!.chartData.dataSets!!.forEachIndexed { i, _ ->
                        viewData!!.chartData.visibleCharts.add(i)
                    }
                }

                findViewById<LinearLayout>(R.id.marker_bottom_infobox)?.let {
                    it.setOnClickAction {
                        // open fullscreen view
                        context.startActivity(Intent(context, FullChartsActivity::class.java))
                    }
                }
                findViewById<ImageView>(R.id.markerArrow)?.visibility = View.VISIBLE
            }

            // The listener and data must be set before initViews and setup, and zooming comes last
            // because it needs the chart already built.
            findViewById<ChartView>(R.id.charts)?.setListener(this)
            findViewById<ChartView>(R.id.charts)?.setData(viewData!!.chartData)
            findViewById<ChartView>(R.id.charts)?.initViews()
            findViewById<ChartView>(R.id.charts)?.setup()

            if (!enableOpenFullView) {
                findViewById<ChartView>(R.id.charts)?.zoomToHighlightedValue()
            } else {
                findViewById<ChartView>(R.id.charts)?.zoomToMiddleValue()
            }
        }
    }

    fun disableZoom() {
        findViewById<ChartView>(R.id.charts)?.disableZoom()
    }

    /**
     * Reapplies the current selection to chartData before the ChartView redraws, so changes to the
     * model's lists or units show up.
     */
    fun refreshCharts() {
        setChartType()
        findViewById<ChartView>(R.id.charts)?.refreshCharts()
    }
}
