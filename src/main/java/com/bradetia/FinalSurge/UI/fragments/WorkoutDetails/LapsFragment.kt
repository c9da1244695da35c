/*
 * Shows the lap table for one workout taken from the hosting WorkoutDetailsActivity, with pace
 * (speed for bike), elevation and cadence tabs. onActivityCreated copies the workout and user
 * settings from the host into fields. onLocaleChange sets the localized labels and calls
 * updateViews. updateViews either shows the empty view or wires the tabs and draws the pace table.
 * addLaps writes the column headers for the chosen type, clears the list, adds one WorkoutLapsView
 * per lap with alternate rows shaded, and ends with a total row.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Lap
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.WorkoutLapsView

import io.realm.RealmList

class LapsFragment : KotlinBaseFragment() {

    /**
     * Holds the workout model, not the host screen. The name hides the Fragment's own activity
     * property, so onActivityCreated calls getActivity() to reach the host.
     */
    private var activity: Activity? = null
    private var mUser: User? = null
    /**
     * Stays false unless a user exists and prefers metric. It chooses m or ft for elevation
     * headers and is passed to every row view.
     */
    private var isMetricUnits = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_workout_details_laps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Relabels the static texts and then rebuilds the table through updateViews, so headers and
     * rows pick up the new language as well.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        setupEmptyDataView(localized("msg_laps"), localized("msg_no_data_found_desc"))
        requireView().findViewById<TextView>(R.id.fragment_name).text = localized("msg_laps")
        requireView().findViewById<Button>(R.id.laps_button_pace).text = localized("msg_distance_pace")
        requireView().findViewById<Button>(R.id.laps_button_elevation).text = localized("msg_elevation")
        requireView().findViewById<Button>(R.id.laps_button_cadence).text = localized("msg_cadence")

        updateViews()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val detailsActivity = getActivity() as WorkoutDetailsActivity
        this.activity = detailsActivity.activity
        mUser = detailsActivity.userSettings
        // Comparing with true makes a missing user count as imperial instead of failing.
        isMetricUnits = mUser?.useMetricUnits() == true
        super.onActivityCreated(savedInstanceState)
    }


    private fun updateViews() {
        // Lap rows are drawn only when the workout is set and has at least one lap. A null
        // workout, null laps or an empty list all fall to the empty view. This also guarantees
        // addLaps can read the first lap.
        if (this.activity != null && this.activity!!.laps != null && this.activity!!.laps!!.size != 0) {
            showEmptyView(false)
            addLaps(WorkoutLapsView.TYPE_PACE)

            // The divider under the header tracks the scroll position: it is shown once the list
            // is scrolled down and hidden again at the top.
            requireView().findViewById<ScrollView>(R.id.laps_scrollview)?.viewTreeObserver?.addOnScrollChangedListener(object : ViewTreeObserver.OnScrollChangedListener {
                override fun onScrollChanged() {
                    val x = requireView().findViewById<ScrollView>(R.id.laps_scrollview)?.scrollY
                    x?.let {
                        // scrollY is 0 at the top, giving GONE. Any positive offset gives VISIBLE.
                        requireView().findViewById<View>(R.id.laps_scroll_divider).visibility = if (it > 0) View.VISIBLE else View.GONE
                    }
                }
            })

            // Pace starts as the selected tab to match the TYPE_PACE addLaps call above.
            var button = requireView().findViewById<Button>(R.id.laps_button_pace)
            setActiveButton(button, true)

            // For bike workouts this replaces the pace label that onLocaleChange just set, because
            // the first tab then shows speed.
            if (activity!!.isBikeActivity) {
                button = requireView().findViewById<Button>(R.id.laps_button_pace)
                button.text = localized("msg_distance_speed")
            }

            button = requireView().findViewById<Button>(R.id.laps_button_pace)
            // Each of the three click handlers marks its own button active and the other two
            // inactive, then redraws the whole table for its type.
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var button = requireView().findViewById<Button>(R.id.laps_button_pace)
                    setActiveButton(button, true)

                    button = requireView().findViewById<Button>(R.id.laps_button_elevation)
                    setActiveButton(button, false)

                    button = requireView().findViewById<Button>(R.id.laps_button_cadence)
                    setActiveButton(button, false)


                    addLaps(WorkoutLapsView.TYPE_PACE)
                }
            })

            button = requireView().findViewById<Button>(R.id.laps_button_elevation)
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var button = requireView().findViewById<Button>(R.id.laps_button_pace)
                    setActiveButton(button, false)

                    button = requireView().findViewById<Button>(R.id.laps_button_elevation)
                    setActiveButton(button, true)

                    button = requireView().findViewById<Button>(R.id.laps_button_cadence)
                    setActiveButton(button, false)

                    addLaps(WorkoutLapsView.TYPE_ELEVATION)
                }
            })

            button = requireView().findViewById<Button>(R.id.laps_button_cadence)
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var button = requireView().findViewById<Button>(R.id.laps_button_pace)
                    setActiveButton(button, false)

                    button = requireView().findViewById<Button>(R.id.laps_button_elevation)
                    setActiveButton(button, false)

                    button = requireView().findViewById<Button>(R.id.laps_button_cadence)
                    setActiveButton(button, true)

                    addLaps(WorkoutLapsView.TYPE_CADENCE)
                }
            })

        } else {
            showEmptyView(true)
        }



    }

    // type: WorkoutLapsView.TYPE_PACE (pace/speed), TYPE_ELEVATION or TYPE_CADENCE
    private fun addLaps(type: Int) {
        // Reads the laps from the workout field. updateViews calls this only after confirming that
        // field and its laps are present.
        val laps = activity!!.laps
        requireView().findViewById<TextView>(R.id.lap_number).setText(localized("msg_lap"))

        // Distance units come from the first lap's amountType alone, so one unit label covers the
        // whole column.
        requireView().findViewById<TextView>(R.id.lap_distance).text = getTitleWithMeasurement(localized("msg_dist"), laps?.get(0)?.amountType)
        requireView().findViewById<TextView>(R.id.lap_time).text = localized("msg_time")

        when (type) {
            WorkoutLapsView.TYPE_PACE -> {
                requireView().findViewById<TextView>(R.id.lap_pace).text = localized(if (activity!!.isBikeActivity) "msg_speed" else "msg_pace")
                // The HR and power headers are left blank when the workout has no average for
                // them, matching columns that carry no data.
                if (activity?.hrAvg == null) {
                    requireView().findViewById<TextView>(R.id.lap_hr).text = ""
                } else {
                    requireView().findViewById<TextView>(R.id.lap_hr).text = localized("msg_avg_hr")
                }

                if (activity!!.powerAvg == null) {
                    requireView().findViewById<TextView>(R.id.lap_power).text = ""
                } else {
                    requireView().findViewById<TextView>(R.id.lap_power).text = localized("msg_avg_pwr")
                }
            }

            WorkoutLapsView.TYPE_ELEVATION -> {
                // Both gain and loss headers share this unit. The third column is blanked because
                // elevation uses only two value columns.
                val selectedMeasurement: String = (if (isMetricUnits) Measurements.Distance.m else Measurements.Distance.ft).name

                requireView().findViewById<TextView>(R.id.lap_pace).text = getTitleWithMeasurement(localized("msg_gain"), selectedMeasurement)
                requireView().findViewById<TextView>(R.id.lap_hr).text = getTitleWithMeasurement(localized("msg_loss"), selectedMeasurement)
                requireView().findViewById<TextView>(R.id.lap_power).text = ""
            }

            WorkoutLapsView.TYPE_CADENCE -> {
                // Bike workouts label cadence in RPM. Other workouts use SPM.
                requireView().findViewById<TextView>(R.id.lap_pace).text = localized(if (activity!!.isBikeActivity) "msg_rpm_avg" else "msg_spm_avg")
                requireView().findViewById<TextView>(R.id.lap_hr).text = localized(if (activity!!.isBikeActivity) "msg_rpm_max" else "msg_spm_max")
                requireView().findViewById<TextView>(R.id.lap_power).text = ""
            }
        }

        // Clearing first makes a tab switch replace the rows instead of appending a second table.
        requireView().findViewById<LinearLayout>(R.id.laps_list).removeAllViews()

        val count = laps?.size ?: 0
        for (i in 0 until count) {
            val workoutLapsView = WorkoutLapsView(getContext(), laps!![i], type, activity, isMetricUnits)
            // Odd indexes are shaded, so with four laps rows 1 and 3 get the light background.
            if (i % 2 != 0) {
                workoutLapsView.setBackgroundColor(Color.parseColor("#F9F9F9"))
            }
            requireView().findViewById<LinearLayout>(R.id.laps_list).addView(workoutLapsView)
        }

        // The total row comes from the whole workout via createTotalLap and is always appended
        // last. It is shaded when the lap count is odd to keep the alternation. For example, 3
        // laps fill indexes 0 to 2, so the total sits at index 3 and is shaded.
        val totalLap = Lap().createTotalLap(activity!!)
        var workoutLapsView = WorkoutLapsView(getContext(), totalLap, type, activity, isMetricUnits)
        if (laps != null && laps.size % 2 != 0) {
            workoutLapsView.setBackgroundColor(Color.parseColor("#F9F9F9"))
        }
        requireView().findViewById<LinearLayout>(R.id.laps_list).addView(workoutLapsView)
    }
    /**
     * resId receives already localized text. The result is that text followed by the unit's
     * description in parentheses.
     */
    private fun getTitleWithMeasurement(resId: String, measurement: String?): String {
        return resId + " (" + Measurements.Distance.nameOf(measurement).description + ")"
    }

    private fun setActiveButton(button: Button, isActive: Boolean) {
        // Active buttons use the on drawable with the primary color. Inactive ones use the off
        // drawable with gray text.
        button.setBackgroundResource(if (isActive) R.drawable.round_button_on else R.drawable.round_button_off)
        button.setTextColor(Helpers.getColor(getContext(), if (isActive) R.color.primary else R.color.gray))
    }
}
