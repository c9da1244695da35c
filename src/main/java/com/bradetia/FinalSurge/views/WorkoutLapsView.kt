/*
 * Renders one row of a workout's lap table. The five-argument constructor stores a lap, a column
 * mode and the activity, then init() inflates the row layout, collects its TextViews through
 * ViewHolder and fills in number, distance and time. It also fills three columns whose content
 * depends on the mode. The companion constants pick whether those three columns show pace, heart
 * rate and power, elevation gain and loss, or cadence figures. A row whose lap number is negative
 * is drawn as a bold totals row.
 */
package com.bradetia.FinalSurge.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.Lap
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements

class WorkoutLapsView : LinearLayout {
    /**
     * Holds the lap duration split into parts keyed "hours", "minutes" and "seconds"; init() fills
     * it from the lap.
     */
    private var time: Map<String, String>? = null

    private var lap: Lap? = null
    /**
     * Holds one of the companion TYPE_ constants; any other value leaves the three variable
     * columns as the layout inflated them.
     */
    private var type = 0
    private var activity: Activity? = null
    private var isMetricSystem = false
    /**
     * Set from the activity only in the five-argument constructor; it stays false without an
     * activity, so cadence mode then reads the cadence fields rather than rpm.
     */
    private var isBike = false

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    fun init() {
        // With this view as root, inflate attaches the layout to this LinearLayout, so the
        // returned view is the row itself and ViewHolder searches it for the column ids.
        val view: View = inflate(context, R.layout.item_list_lap_view, this)
        val holder = ViewHolder(view)
        // init() runs from every constructor, but only the five-argument one sets lap, type,
        // activity and the flags first; the inflate-only constructors reach here with lap null and
        // stop after inflating.
        if (lap == null) return
        // A null duration counts as 0 seconds, and toInt() drops any fractional part.
        time = DateUtils.convertSecondsToTimeDuration((lap?.duration ?: 0).toInt())
        // Whole amounts get one decimal and others get two: 5.0 shows "5.0" and 5.25 shows "5.25".
        // The format follows the default locale, and a null amount throws.
        var totalLap =
            String.format(if (lap!!.amount!! % 1 == 0.0) "%.1f" else "%.2f", lap!!.amount!!)
        // A negative lap number marks the totals row, which shows the localized total label
        // instead of a number and is bolded at the end.
        var isTotal = lap!!.number!! < 0
        var activitySport = activity?.activitySport

        val lapNumber =
            if (isTotal) localized("msg_total") else lap!!.number!!.toString()
        holder.lapNumber!!.text = lapNumber
        holder.lapDistance!!.text = totalLap
        // The three duration parts are joined with nothing added between them, so any separators
        // must already be in DateUtils' values.
        holder.lapTime!!.text = "" + time!!["hours"] + time!!["minutes"] + time!!["seconds"]

        when (type) {
            TYPE_ELEVATION -> {
                // Elevation mode reuses the pace column for gain and the HR column for loss, both
                // in the unit chosen by isMetricSystem, and blanks the power column.
                holder.lapPace?.text = lap?.elevationGainString(isMetricSystem) ?: "-"
                holder.lapHR?.text = lap?.elevationLossString(isMetricSystem) ?: "-"
                holder.lapPower?.text = ""
                holder.lapNumber!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
                holder.lapDistance!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
                holder.lapTime!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
            }
            TYPE_CADENCE -> {
                // Bike activities show average and max rpm, and other activities show average and
                // max cadence; a missing value shows "-".
                holder.lapPace?.text = (if (isBike) lap!!.rpmAvg else lap!!.cadenceAvg)?.toString() ?: "-"
                holder.lapHR?.text = (if (isBike) lap!!.rpmMax else lap!!.cadenceMax)?.toString() ?: "-"
                holder.lapPower?.text = ""
                holder.lapNumber!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
                holder.lapDistance!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
                holder.lapTime!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.regularText
                    )
                )
            }
            TYPE_PACE -> {
                // Pace is calculated from the lap's amount, amount type and duration for the
                // activity's sport, with the negated metric flag passed along, and is then
                // formatted.
                holder.lapPace?.text = Measurements.formattedPace(
                    Measurements.calculatePace(
                        lap!!.amount,
                        lap!!.amountType,
                        lap!!.duration,
                        activitySport,
                        !isMetricSystem
                    ),
                    false
                )
                // Heart rate and power stay blank whenever the activity has no average for that
                // metric, so every row of that activity matches; when the activity has one, a lap
                // without its own value still shows blank.
                if(activity?.hrAvg == null) {
                    holder.lapHR?.text = ""
                } else {
                    holder.lapHR?.text = if(lap?.hrAvg != null) lap?.hrAvg.toString() else ""
                }
                if(activity?.powerAvg == null) {
                    holder.lapPower?.text = ""
                } else {
                    holder.lapPower?.text =
                        if(lap?.powerAvg != null) lap?.powerAvg.toString() else ""
                }
                // Pace rows use primaryText for the fixed columns, while the elevation and cadence
                // modes use regularText.
                holder.lapNumber!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryText
                    )
                )
                holder.lapDistance!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryText
                    )
                )
                holder.lapTime!!.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.primaryText
                    )
                )
            }
        }
        // All six columns of the totals row are bolded; lapPace, lapHR and lapPower must be found
        // in the layout or these calls throw.
        if (isTotal) {
            holder.lapNumber!!.setTypeface(null, Typeface.BOLD)
            holder.lapDistance!!.setTypeface(null, Typeface.BOLD)
            holder.lapTime!!.setTypeface(null, Typeface.BOLD)
            holder.lapPace!!.setTypeface(null, Typeface.BOLD)
            holder.lapHR!!.setTypeface(null, Typeface.BOLD)
            holder.lapPower!!.setTypeface(null, Typeface.BOLD)
        }
    }

    /**
     * Fields are assigned before init() because init() reads them, while the other constructors
     * leave lap null and only inflate. The nullable context is passed straight to the LinearLayout
     * constructor.
     */
    constructor(
        context: Context?,
        lap: Lap?,
        type: Int,
        activity: Activity?,
        isMetricSystem: Boolean = false
    ) : super(context) {
        this.lap = lap
        this.type = type
        this.activity = activity
        this.isMetricSystem = isMetricSystem
        if(activity != null) {
            this.isBike = activity.isBikeActivity
        }
        init()
    }

    /**
     * Holds the six column TextViews of the inflated row; init() builds one per row and fills it
     * at once.
     */
    class ViewHolder : RecyclerView.ViewHolder {
        var lapNumber: TextView? = null
        var lapDistance: TextView? = null
        var lapTime: TextView? = null
        var lapPace: TextView? = null
        var lapHR: TextView? = null
        var lapPower: TextView? = null

        constructor(itemView: View) : super(itemView) {
            set()
        }

        fun set() {
            // Ids are looked up in the com.finalsurge.runtracker R class while the layout is
            // inflated from com.bradetia.FinalSurge.R; a missing id leaves the field null.
            lapNumber = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_number) as TextView?
            lapDistance = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_distance) as TextView?
            lapTime = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_time) as TextView?
            lapPace = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_pace) as TextView?
            lapHR = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_hr) as TextView?
            lapPower = itemView.findViewById<View>(com.finalsurge.runtracker.R.id.lap_power) as TextView?
        }
    }

    companion object {
        /**
         * Column modes passed as type: pace shows pace, HR and power; elevation shows gain and
         * loss; cadence shows average and max.
         */
        const val TYPE_PACE = 0
        const val TYPE_ELEVATION = 1
        const val TYPE_CADENCE = 2 // could be rpm for biking
    }
}
