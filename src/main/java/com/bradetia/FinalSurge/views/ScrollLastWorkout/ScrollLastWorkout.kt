/*
 * Shows workouts in a vertical list and owns its adapter, which shares this view's single workout
 * list. updateWorkouts changes that list in place and then tells the adapter to redraw. Row taps
 * reach the adapter's callback, which calls whatever listener is set at tap time.
 */
package com.bradetia.FinalSurge.views.ScrollLastWorkout

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.models.Workout

class ScrollLastWorkout : RecyclerView {

    private var mAdapter: ScrollLastWorkoutAdapter? = null
    var listener: (position: Int) -> Unit = { }
    private lateinit var workoutList: MutableList<Workout>

    /**
     * Runs before any constructor body, so the list exists when init() passes it to the adapter.
     */
    init {
        workoutList = mutableListOf()
    }

    constructor(context: Context) : this(context, null) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        this.init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.init()
    }

    /**
     * Each constructor delegates down the chain and also calls this, so a one-argument
     * construction runs it three times; the null check keeps it to one adapter.
     */
    private fun init() {
        this.layoutManager = LinearLayoutManager(this.context,
            LinearLayoutManager.VERTICAL, false)

        if (mAdapter == null) {
            // The lambda reads the listener field on every tap, so a listener set later through
            // setupListener still takes effect.
            mAdapter = ScrollLastWorkoutAdapter(workoutList, context, { position -> listener(position) })
            this.adapter = mAdapter
        }
    }

    fun setupListener(listener : (position: Int) -> Unit) {
        this.listener = listener
    }

    fun updateWorkouts(data: List<Workout>, isImperial: Boolean) {
        // Clears and refills rather than swapping the list, because the adapter holds this same
        // list instance.
        workoutList.clear()
        workoutList.addAll(data)
        mAdapter?.isImperialUnits = isImperial
        mAdapter?.notifyDataSetChanged()
    }

    fun updateView() {
        mAdapter?.notifyDataSetChanged()
    }
}
