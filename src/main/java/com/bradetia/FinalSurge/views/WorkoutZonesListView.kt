package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.WorkoutZonesAdapter
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.WebViewHelper

/**
 * One set of training zones: the activity it is for, when it was last edited, and a row per zone
 * with its range, for example "Tempo  145 - 159 bpm".
 */
class WorkoutZonesListView(context: Context, zoneList: ZoneList) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // One 16 dp value in pixels is used for every padding below.
        val padding = Helpers.convertDpToPx(context, 16F)

        addView(TextView(context).apply {
            text = zoneList.activityTypeName
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            setTextColor(Helpers.getColor(context, R.color.primaryText))
            // No bottom padding, so the last-edit line sits right under the title.
            setPadding(padding, padding, padding, 0)
        })
        // With no last-edit string, the line is left out.
        zoneList.getLastModifiedString()?.let { lastEdit ->
            addView(TextView(context).apply {
                text = lastEdit
                setTextColor(Helpers.getColor(context, R.color.gray))
                setPadding(padding, 0, padding, 0)
            })
        }

        // Rows whose name is missing are left out.
        val items = zoneList.zones.orEmpty().filter { it.name != null }
            .map { WorkoutZonesAdapter.WorkoutZoneItem(it.name!!, it.rangeDescription()) }
        // Does not scroll on its own; the rows take their full height inside the screen's
        // scrolling.
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            // A tap on any row opens the whole set for editing.
            adapter = WorkoutZonesAdapter(context, zoneList.metricLabel, items.toMutableList(), object : WorkoutZonesAdapter.ClickListener {
                override fun onItemClicked(item: WorkoutZonesAdapter.WorkoutZoneItem) {
                    // The set's type and key pick the page that opens; the key must be set when a
                    // row is tapped.
                    WebViewHelper.openWorkoutZonesEdit(context, zoneList.type, zoneList.key!!)
                }
            })
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
}
