/*
 * Builds one row of a daily-vitals table from a DailyVital and fills it completely while the view
 * is being constructed. The init block calls init(), which inflates the row layout into this
 * LinearLayout and fills the date cell. It then writes the four column texts chosen by the type
 * code and sets each column's layout weight. Last, it bolds the row if it is the averages row. Any
 * type value outside the companion codes writes no column text and only sets equal weights.
 */
package com.bradetia.FinalSurge.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

/**
 * The lint suppression covers the single custom constructor, which takes the vital and display
 * options, so this view cannot be created from XML.
 */
@SuppressLint("ViewConstructor")
class DailyVitalsItemView(context : Context,
                          private val vital : DailyVital,
                          private val type : Int,
                          private val dateFormat: String,
                          private val useMetrics: Boolean) : LinearLayout(context) {
    /**
     * Callers pass one of these codes as type, and each code selects one branch of the when in
     * init().
     */
    companion object {
        const val TYPE_ACTIVITY = 0
        const val TYPE_WEIGHT = 1
        const val TYPE_SLEEP = 2
        const val TYPE_STRESS = 3
        const val TYPE_NOTES = 4
    }

    init {
        init()
    }

    /**
     * Reads every value from the vital captured at construction, so the row shows the data as it
     * was at that moment. The dateString!! throws if the date string is null.
     */
    fun init() {
        val view = inflate(context, R.layout.item_list_daily_vital_view, this)

        // An empty date string marks the averages row
        val isAverage = vital.dateString!!.isEmpty()
        // The averages row shows the localized msg_avg text instead of a date. Any other row
        // formats the vital's date with the caller's pattern.
        val dateStr = if (isAverage) localized("msg_avg") else DateUtils.formatDateToString(vital.date, dateFormat)
        view.findViewById<TextView>(R.id.vitals_date).text = dateStr

        // These defaults apply to any column a branch leaves unchanged. Stress keeps columns 3 and
        // 4 at 0. Notes keeps columns 2 to 4 at 0, so column 1 gets all the spare width.
        var column1Width = 20f
        var column2Width = 10f
        var column3Width = 0f
        var column4Width = 0f

        when (type) {
            TYPE_ACTIVITY -> {
                // A missing value shows as an empty cell, not a zero. Counts use %d and heart-rate
                // variability uses one decimal.
                view.findViewById<TextView>(R.id.vitals_column_1).text = if (vital.steps != null) String.format("%d", vital.steps) else ""
                view.findViewById<TextView>(R.id.vitals_column_2).text = if (vital.nutritionTotalCalories != null) String.format("%d", vital.nutritionTotalCalories) else ""
                view.findViewById<TextView>(R.id.vitals_column_3).text = if (vital.hrResting != null) String.format("%d", vital.hrResting) else ""
                view.findViewById<TextView>(R.id.vitals_column_4).text = if (vital.hrVariability != null) String.format("%.1f", vital.hrVariability) else ""

                column1Width = 5f
                column2Width = 5f
                column3Width = 5f
                column4Width = 5f
            }
            TYPE_WEIGHT -> {
                // Weight and muscle mass are converted from their stored unit type into the unit
                // picked by useMetrics, then shown with one decimal. The water and body-fat
                // percentages are shown as stored.
                view.findViewById<TextView>(R.id.vitals_column_1).text = if (vital.weight != null) String.format("%.1f", Measurements.convertWeight(vital.weight, vital.weightType, (if (useMetrics) Measurements.Weight.k else Measurements.Weight.l).name)) else ""
                view.findViewById<TextView>(R.id.vitals_column_2).text = if (vital.weightWaterPercent != null) String.format("%.1f", vital.weightWaterPercent) else ""
                view.findViewById<TextView>(R.id.vitals_column_3).text = if (vital.weightBodyfatPercent != null) String.format("%.1f", vital.weightBodyfatPercent) else ""
                view.findViewById<TextView>(R.id.vitals_column_4).text = if (vital.weightMuscleMass != null) String.format("%.1f", Measurements.convertWeight(vital.weightMuscleMass, vital.weightMuscleMassType,  (if (useMetrics) Measurements.Weight.k else Measurements.Weight.l).name)) else ""

                column1Width = 5f
                column2Width = 5f
                column3Width = 5f
                column4Width = 5f
            }
            TYPE_SLEEP -> {
                view.findViewById<TextView>(R.id.vitals_column_1).text = if (vital.sleepHoursTotal != null) String.format("%.1f", vital.sleepHoursTotal) else ""
                view.findViewById<TextView>(R.id.vitals_column_2).text = if (vital.sleepHoursAwake != null) String.format("%.1f", vital.sleepHoursAwake) else ""
                view.findViewById<TextView>(R.id.vitals_column_3).text = vital.sleepAmountString
                view.findViewById<TextView>(R.id.vitals_column_4).text = vital.sleepQualityString

                // The weights 3, 3, 7 and 7 make each text column more than twice as wide as each
                // hours column, because cells with zero base width split spare space in proportion
                // to their weight.
                column1Width = 3f
                column2Width = 3f
                column3Width = 7f
                column4Width = 7f
            }
            TYPE_STRESS -> {
                view.findViewById<TextView>(R.id.vitals_column_1).text = vital.stressTypeString
                view.findViewById<TextView>(R.id.vitals_column_1).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 10f)
                view.findViewById<TextView>(R.id.vitals_column_2).text = vital.bloodPressureString
                view.findViewById<TextView>(R.id.vitals_column_2).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 10f)
                // Columns 3 and 4 are cleared, and with their default weight of 0 they take no
                // share of the spare width.
                view.findViewById<TextView>(R.id.vitals_column_3).text = ""
                view.findViewById<TextView>(R.id.vitals_column_4).text = ""

                column1Width = 10f
                column2Width = 10f
            }
            TYPE_NOTES -> {
                view.findViewById<TextView>(R.id.vitals_column_1).text = vital.notes
                view.findViewById<TextView>(R.id.vitals_column_1).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 20f)
                view.findViewById<TextView>(R.id.vitals_column_2).text = ""
                view.findViewById<TextView>(R.id.vitals_column_3).text = ""
                view.findViewById<TextView>(R.id.vitals_column_4).text = ""

                column1Width = 20f
                column2Width = 0f
            }
            else -> {
                column1Width = 5f
                column2Width = 5f
                column3Width = 5f
                column4Width = 5f
            }
        }

        // These calls run last for every type, so a type's final widths come from its column width
        // variables. Width 0 plus a weight lets the row divide spare space by weight.
        view.findViewById<TextView>(R.id.vitals_column_1).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, column1Width)
        view.findViewById<TextView>(R.id.vitals_column_2).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, column2Width)
        view.findViewById<TextView>(R.id.vitals_column_3).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, column3Width)
        view.findViewById<TextView>(R.id.vitals_column_4).layoutParams = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, column4Width)

        // The averages row stands out: the date takes the regular text color, and all five cells
        // are bold.
        if (isAverage) {
            view.findViewById<TextView>(R.id.vitals_date).setTextColor(Helpers.getColor(context, R.color.regularText))
            view.findViewById<TextView>(R.id.vitals_date).setTypeface(null, Typeface.BOLD)
            view.findViewById<TextView>(R.id.vitals_column_1).setTypeface(null, Typeface.BOLD)
            view.findViewById<TextView>(R.id.vitals_column_2).setTypeface(null, Typeface.BOLD)
            view.findViewById<TextView>(R.id.vitals_column_3).setTypeface(null, Typeface.BOLD)
            view.findViewById<TextView>(R.id.vitals_column_4).setTypeface(null, Typeface.BOLD)
        }
    }
}
