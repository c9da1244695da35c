/*
 * Renders a list of daily vitals as table rows and adds one final row that averages the whole
 * list. Every row shares one holder class. Its bind step reads the adapter's list, type, date
 * format and unit flag each time a row binds. The type picks which fields fill the four columns
 * and how wide each column is. The averages row is built fresh on every bind by scanning the whole
 * list. Tapping a data row briefly tints it and opens AddVitalsActivity with that vital and the
 * user key.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Vitals.AddVitalsActivity
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

/**
 * type 0 to 4 picks the column set; for any other value no branch runs, so the columns keep the
 * text they had before and all four get the default weight of 5. isMetricSystem picks between
 * Weight.k and Weight.l as the display unit, and mUserKey is only passed on as an intent extra.
 */
class VitalsListAdapter(val list: List<DailyVital>,
                        var type: Int = 0,
                        var dateFormat: String = Measurements.DateDisplayFormatShort.Month.value,
                        var isMetricSystem: Boolean = false,
                        var mUserKey: String = "")
    : RecyclerView.Adapter<VitalsListAdapter.ViewHolder>() {

    // One extra row at the end shows the averages of all vitals
    override fun getItemCount(): Int {
        // With an empty list this returns 1, so only the averages row appears, and none of its
        // sums get a value.
        return list.size + 1
    }

    /**
     * viewType is ignored, because the averages row uses the same layout and holder as the data
     * rows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VitalViewHolder {
        return VitalViewHolder(parent.inflate(R.layout.item_list_daily_vital_view))
    }

    override fun onBindViewHolder(viewHolder: VitalsListAdapter.ViewHolder, position: Int) {
        // The holder pulls everything it needs from the adapter, so changes to type, dateFormat or
        // isMetricSystem show up on the next rebind.
        viewHolder.bind(this)
    }

    /**
     * bind takes the whole adapter rather than one item, because the averages row needs the full
     * list.
     */
    abstract class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        abstract fun bind(adapter: VitalsListAdapter)
    }

    class VitalViewHolder(itemView: View) : VitalsListAdapter.ViewHolder(itemView) {

        override fun bind(adapter: VitalsListAdapter) {
            val vitalsView = itemView
            var item = DailyVital()
            var isV = false
            // A position below list.size is a data row, and position list.size is the averages
            // row. The styling is reset to normal here because a recycled view may have been the
            // bold averages row before.
            if (layoutPosition < adapter.list.size) {
                item = adapter.list[layoutPosition]
                vitalsView.findViewById<TextView>(R.id.vitals_date)?.setTextColor(Helpers.getColor(vitalsView.context, R.color.primary))
                vitalsView.findViewById<TextView>(R.id.vitals_date)?.setTypeface(null, Typeface.NORMAL)
                vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.setTypeface(null, Typeface.NORMAL)
                vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.setTypeface(null, Typeface.NORMAL)
                vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.setTypeface(null, Typeface.NORMAL)
                vitalsView.findViewById<TextView>(R.id.vitals_column_4)!!.setTypeface(null, Typeface.NORMAL)
            } else {
                // isV marks the averages row; later steps use it to pick the label and to skip
                // converting weights a second time.
                isV = true
                // Each field keeps a sum and a count, and only non-null values add to either, so
                // missing days don't pull the average down. Int fields use integer division, which
                // truncates: steps of 1000 and 1501 give 2501 / 2 = 1250.
                var nSt = 0
                var nStC = 0
                var nSC = 0
                var nSCC = 0
                var nHR = 0
                var nHRC = 0
                var nBD = 0
                var nBDC = 0
                var nBS = 0
                var nBSC = 0
                // Float fields keep float counters, which is why the checks below compare them
                // with 0.0f.
                var nPH = 0.0f
                var nPHC = 0.0f
                var nW = 0.0f
                var nWC = 0.0f
                var nWW = 0.0f
                var nWWC = 0.0f
                var nWF = 0.0f
                var nWFC = 0.0f
                var nWM = 0.0f
                var nWMC = 0.0f
                var nSS = 0.0f
                var nSSC = 0.0f
                var nSWA = 0.0f
                var nSWAC = 0.0f
                for (m in adapter.list.indices) {
                    val obj = adapter.list[m]
                    if (obj.steps != null) {
                        nSt += obj.steps!!
                        ++nStC
                    }
                    if (obj.nutritionTotalCalories != null) {
                        nSC += obj.nutritionTotalCalories!!
                        ++nSCC
                    }
                    if (obj.hrResting != null) {
                        nHR += obj.hrResting!!
                        ++nHRC
                    }
                    if (obj.bpDiastolic != null) {
                        nBD += obj.bpDiastolic!!
                        ++nBDC
                    }
                    if (obj.bpSystolic != null) {
                        nBS += obj.bpSystolic!!
                        ++nBSC
                    }
                    if (obj.hrVariability != null) {
                        nPH += obj.hrVariability!!
                        ++nPHC
                    }
                    if (obj.weight != null) {
                        // Each weight is converted into the chosen display unit before it is
                        // summed, so entries stored in different units can be averaged together.
                        // The muscle-mass sum below works the same way.
                        nW += Measurements.convertWeight(obj.weight, obj.weightType, (if (adapter.isMetricSystem) Measurements.Weight.k else Measurements.Weight.l).name)
                        ++nWC
                    }
                    if (obj.weightWaterPercent != null) {
                        nWW += obj.weightWaterPercent!!
                        ++nWWC
                    }
                    if (obj.weightBodyfatPercent != null) {
                        nWF += obj.weightBodyfatPercent!!
                        ++nWFC
                    }
                    if (obj.weightMuscleMass != null) {
                        nWM += Measurements.convertWeight(obj.weightMuscleMass, obj.weightMuscleMassType, (if (adapter.isMetricSystem) Measurements.Weight.k else Measurements.Weight.l).name)
                        ++nWMC
                    }
                    if (obj.sleepHoursTotal != null) {
                        nSS += obj.sleepHoursTotal!!
                        ++nSSC
                    }
                    if (obj.sleepHoursAwake != null) {
                        nSWA += obj.sleepHoursAwake!!
                        ++nSWAC
                    }
                }
                // item is a new DailyVital, and only fields with a non-zero count are set, so any
                // field with no data keeps whatever DailyVital() starts with.
                item.dateString = ""
                if (nStC != 0) item.steps = nSt / nStC
                if (nSCC != 0) item.nutritionTotalCalories = nSC / nSCC
                if (nHRC != 0) item.hrResting = nHR / nHRC
                if (nBDC != 0) item.bpDiastolic = nBD / nBDC
                if (nBSC != 0) item.bpSystolic = nBS / nBSC
                if (nPHC != 0.0f) item.hrVariability = nPH / nPHC
                if (nWC != 0.0f) item.weight = nW / nWC
                if (nWWC != 0.0f) item.weightWaterPercent = nWW / nWWC
                if (nWFC != 0.0f) item.weightBodyfatPercent = nWF / nWFC
                if (nWMC != 0.0f) item.weightMuscleMass = nWM / nWMC
                if (nSSC != 0.0f) item.sleepHoursTotal = nSS / nSSC
                if (nSWAC != 0.0f) item.sleepHoursAwake = nSWA / nSWAC
                // The averages row is set apart by its regular text colour and bold type in every
                // column.
                vitalsView.findViewById<TextView>(R.id.vitals_date)?.setTextColor(Helpers.getColor(vitalsView.context, R.color.regularText))
                vitalsView.findViewById<TextView>(R.id.vitals_date)?.setTypeface(null, Typeface.BOLD)
                vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.setTypeface(null, Typeface.BOLD)
                vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.setTypeface(null, Typeface.BOLD)
                vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.setTypeface(null, Typeface.BOLD)
                vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.setTypeface(null, Typeface.BOLD)
            }
            // Data rows show their date in adapter.dateFormat, and the averages row shows the
            // localized "msg_avg" label instead.
            vitalsView.findViewById<TextView>(R.id.vitals_date)?.text = if(!isV) DateUtils.formatDateToString(item.date, adapter.dateFormat) else localized("msg_avg")
            // These are TableRow weights. The default of 5 each splits a total of 20 into four
            // equal columns, and each type branch below keeps that total of 20.
            var columnLayoutCol1 = 5.0f
            var columnLayoutCol2 = 5.0f
            var columnLayoutCol3 = 5.0f
            var columnLayoutCol4 = 5.0f
            when (adapter.type) {
                0 -> {
                    // %d formats the Int values, and %.1f is used for the float heart-rate
                    // variability. A null field leaves its cell empty.
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.text = if(item.steps != null) String.format("%d", item.steps) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.text = if(item.nutritionTotalCalories != null) String.format("%d", item.nutritionTotalCalories) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.text = if(item.hrResting != null) String.format("%d", item.hrResting) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.text = if(item.hrVariability != null) String.format("%.1f", item.hrVariability) else ""
                }
                1 -> {
                    // A data row converts its stored weight into the display unit here. The
                    // averages row already converted inside the loop, so it shows item.weight as
                    // it is.
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.text = if(item.weight != null) String.format("%.1f", if(!isV) Measurements.convertWeight(item.weight, item.weightType, (if (adapter.isMetricSystem) Measurements.Weight.k else Measurements.Weight.l).name) else item.weight) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.text = if(item.weightWaterPercent != null) String.format("%.1f", item.weightWaterPercent) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.text = if(item.weightBodyfatPercent != null) String.format("%.1f", item.weightBodyfatPercent) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.text = if(item.weightMuscleMass != null) String.format("%.1f", if(!isV) Measurements.convertWeight(item.weightMuscleMass, item.weightMuscleMassType, (if (adapter.isMetricSystem) Measurements.Weight.k else Measurements.Weight.l).name) else item.weightMuscleMass) else ""
                }
                2 -> {
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.text = if(item.sleepHoursTotal != null) String.format("%.1f", item.sleepHoursTotal) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.text = if(item.sleepHoursAwake != null) String.format("%.1f", item.sleepHoursAwake) else ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.text = item.sleepAmountString
                    vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.text = item.sleepQualityString
                    // Sleep hours get narrow columns and the two descriptive strings get wider
                    // ones (3 + 3 + 7 + 7 = 20).
                    columnLayoutCol1 = 3.0f
                    columnLayoutCol2 = 3.0f
                    columnLayoutCol3 = 7.0f
                    columnLayoutCol4 = 7.0f
                }
                3 -> {
                    // Stress and blood pressure are shown as preformatted strings on item, and
                    // each takes half the row.
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.text = item.stressTypeString
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f)
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.text = item.bloodPressureString
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 10.0f)
                    vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.text = ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.text = ""
                    columnLayoutCol1 = 10.0f
                    columnLayoutCol2 = 10.0f
                    // A weight of 0 with a width of 0 makes columns 3 and 4 take no space.
                    columnLayoutCol3 = 0.0f
                    columnLayoutCol4 = 0.0f
                }
                4 -> {
                    // Notes fill the whole row width, and the other three columns are emptied and
                    // collapsed to weight 0.
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.text = item.notes
                    vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 20.0f)
                    vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.text = ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.text = ""
                    vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.text = ""
                    columnLayoutCol1 = 20.0f
                    columnLayoutCol2 = 0.0f
                    columnLayoutCol3 = 0.0f
                    columnLayoutCol4 = 0.0f
                }
            }
            // The layout params are replaced on every bind with the weights chosen above, so a
            // recycled view never keeps the widths from a different type.
            vitalsView.findViewById<TextView>(R.id.vitals_column_1)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnLayoutCol1)
            vitalsView.findViewById<TextView>(R.id.vitals_column_2)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnLayoutCol2)
            vitalsView.findViewById<TextView>(R.id.vitals_column_3)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnLayoutCol3)
            vitalsView.findViewById<TextView>(R.id.vitals_column_4)?.layoutParams = TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, columnLayoutCol4)
            // The row's position is stored in its tag.
            vitalsView.tag = layoutPosition
            // Striping is applied after binding, which overwrites any tint left on a recycled
            // view.
            initItemViewColor(layoutPosition)

            vitalsView.setOnClickListener {
                // The averages row has no backing vital, so clicks on it do nothing.
                if(layoutPosition < adapter.list.size) {
                    // The position is read once, so the extra below and the clicked row use the
                    // same index.
                    val position = layoutPosition
                    // The tap tint follows the same odd/even pattern as the striping, just in the
                    // border colours.
                    if (layoutPosition % 2 != 0)
                        vitalsView.setBackgroundColor(Helpers.getColor(vitalsView.context, R.color.borderLight))
                    else
                        vitalsView.setBackgroundColor(Helpers.getColor(vitalsView.context, R.color.borderLighter))

                    // Handler() with no argument uses the current thread's looper. After 100 ms it
                    // restores the stripe colour for the holder's position at that moment, which
                    // ends the tap tint.
                    val handler = Handler()
                    handler.postDelayed({
                        initItemViewColor(layoutPosition)
                    }, 100)

                    val intent = Intent(vitalsView.context, AddVitalsActivity::class.java)
                    intent.putExtra("userKey", adapter.mUserKey)
                    // The DailyVital goes under the "vital" key as a Parcelable. The cast throws
                    // ClassCastException at runtime if the model does not implement Parcelable.
                    intent.putExtra("vital", adapter.list[position] as Parcelable)
                    vitalsView.context.startActivity(intent)
                }
            }
        }

        /**
         * Odd positions get one fixed background colour and even positions get the other. Both
         * bind and the delayed tap reset call this.
         */
        fun initItemViewColor(position: Int) {
            val vitalsView = itemView
            if (position % 2 != 0)
                vitalsView.setBackgroundColor(Color.parseColor("#F9F9F9"))
            else
                vitalsView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }
}
