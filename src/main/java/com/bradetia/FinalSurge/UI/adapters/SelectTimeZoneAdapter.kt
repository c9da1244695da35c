/*
 * Lists time zones in two-line rows inflated from list_time_zones, with the zone name in line_a
 * and its offset text in line_b. Only line_a is highlighted, on the row whose position equals
 * currentTimeZone, so that index must follow the order of timeZones.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.models.TimeZone
import com.bradetia.FinalSurge.util.Helpers

class SelectTimeZoneAdapter(
    context: Context,
    private val timeZones: List<TimeZone>,
    private val currentTimeZone: Int
) : ArrayAdapter<TimeZone>(context, R.layout.activity_main, timeZones) {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        var convertView = convertView;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.list_time_zones, parent, false)
        }

        val txtView = convertView?.findViewById<TextView>(R.id.line_a)
        val txtView2 = convertView?.findViewById<TextView>(R.id.line_b)

        txtView!!.text = timeZones[position].name

        // Both branches set color and typeface so that a recycled row drops an earlier highlight.
        // With currentTimeZone 0 only the first row is marked.
        if (currentTimeZone == position) {
            txtView.setTextColor(Helpers.getColor(context, R.color.primary))
            TextViewCompat.setTextAppearance(txtView, R.style.fontForSelectedItemInModal)

        } else {

            txtView.setTypeface(null, Typeface.NORMAL)
            txtView.setTextColor(Helpers.getColor(context, R.color.black))

        }

        // line_b is written on every bind but never restyled, so its look comes from the layout
        // alone.
        txtView2!!.text = timeZones[position].gtmOffsetModalFormat

        return convertView!!
    }
}
