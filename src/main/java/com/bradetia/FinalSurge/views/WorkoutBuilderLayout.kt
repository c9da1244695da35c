package com.bradetia.FinalSurge.views

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.UI.adapters.WorkoutBuilderStepsAdapter
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.WorkoutBuilderStep

/**
 * The steps of a structured workout, one row each (a repeat shows its steps inside its row). It
 * sits in a scrolling screen, so it takes the full height of its rows and does not scroll itself.
 */
class WorkoutBuilderLayout(context: Context) : RecyclerView(context) {

    init {
        // Wrap-content height with nested scrolling off makes the list lay out all rows and leave
        // scrolling to the outer screen.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
    }

    fun setup(steps: MutableList<WorkoutBuilderStep>, sportSettings: AthleteSportSettings?, sportType: String, teamControlsVisible: Boolean) {
        // Each call replaces the adapter and all its rows.
        adapter = WorkoutBuilderStepsAdapter(context, steps, sportSettings, sportType, teamControlsVisible)
    }
}
