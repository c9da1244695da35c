/*
 * Fills a grid with one cell per entry of stringValue; each cell shows the icon from
 * workoutTypeIcons, tinted with the colour from barColors at the same position. Only the size of
 * stringValue is used. Both lists must therefore have at least that many entries, or indexing in
 * getView fails. getItem always returns null and getItemId always returns 0, so callers cannot
 * look up entries through the adapter.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.bradetia.FinalSurge.R

class GridViewAdapter(private val context: Context,
                      private val stringValue: Array<String?>,
                      private val barColors: List<Int>,
                      private val workoutTypeIcons: List<Int>) : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        // The inflater is fetched from the context on every call, but a layout is inflated only
        // when no view is offered for reuse.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_overview_stacks, parent, false)
        }
        if (convertView != null) {
            val image = convertView.findViewById<ImageView>(R.id.bar_char_stack)
            image.setImageResource(workoutTypeIcons[position])
            // The colour filter tints the icon image with the bar colour for this position.
            image.setColorFilter(barColors[position])

            //last block
            if (position == stringValue.size - 1) {
                // For the final position, e.g. position 4 when stringValue has 5 entries, the
                // circle view in that cell is hidden.
                val circle = convertView.findViewById<View>(R.id.circle_between_bar_char_stack)
                circle.visibility = View.GONE
            }
            return convertView
        } else {
            throw NullPointerException()
        }

    }

    /**
     * The cell count comes from stringValue alone, not from either list.
     */
    override fun getCount(): Int = stringValue.size

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0

}
