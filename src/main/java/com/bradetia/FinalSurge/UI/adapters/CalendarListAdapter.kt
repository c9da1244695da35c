/*
 * Shows team calendars in a RecyclerView, one inflated row per CalendarList entry, and reports row
 * taps to an optional ClickListener by adapter position. Binding compares each row's calendar name
 * with the calendar name of the selected coach team in AppConfig, and restyles the name and icon
 * of the row that matches. Rows are recycled, so each holder records the layout's original text
 * and image styling when it is created. It restores that styling on every row that does not match.
 * clearAdapter empties the list in place and redraws.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.CalendarList
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import kotlinx.android.synthetic.main.list_team_calendar.view.*

class CalendarListAdapter(var items: List<CalendarList>, val listener: ClickListener?) : RecyclerView.Adapter<CalendarListAdapter.ViewHolder>() {

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemViewHolder(parent.inflate(R.layout.list_team_calendar))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener, itemCount)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: CalendarList, adapter: CalendarListAdapter, listener: ClickListener?, itemCount: Int)
    }

    @SuppressLint("ClickableViewAccessibility")
    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * These values are read once from the freshly inflated row, before any bind changes it. A
         * recycled row that was highlighted can therefore be put back to the layout's own look.
         */
        private val defaultNameColors = itemView.calendar_name.textColors
        private val defaultNameTypeface = itemView.calendar_name.typeface
        private val defaultNameSize = itemView.calendar_name.textSize
        private val defaultImageFilter = itemView.calendar_image.colorFilter
        private val defaultImageBackground = itemView.calendar_image.background

        override fun bind(item: CalendarList, adapter: CalendarListAdapter, listener: ClickListener?, itemCount: Int) = with(itemView) {

            team_name.text = item.teamName
            calendar_name.text = item.wcalName
            val teamName = AppConfig.selectedCoachTeam.teamCalendarName
            // The selected coach team's calendar is highlighted; others get a fixed-size icon
            if (teamName != calendar_name.text.toString()) {

                val lp = calendar_image.layoutParams
                lp.width = Helpers.convertDpToPx(context, 42f)
                lp.height = Helpers.convertDpToPx(context, 42f)
                calendar_image.layoutParams = lp
                calendar_name.setTextColor(defaultNameColors)
                calendar_name.typeface = defaultNameTypeface
                // The textSize getter returns pixels, so the size is restored with
                // COMPLEX_UNIT_PX. Passing it without a unit would treat it as sp and scale it
                // again.
                calendar_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameSize)
                calendar_image.setColorFilter(defaultImageFilter)
                calendar_image.background = defaultImageBackground
            } else {

                // These style changes are reset to the layout's defaults in the unselected branch.
                calendar_name.setTextColor(Helpers.getColor(context, R.color.primary))
                TextViewCompat.setTextAppearance(calendar_name, R.style.fontForSelectedAthlete)

                // SRC_IN tints only the icon's drawn pixels with the primary colour and keeps
                // their shape.
                calendar_image.setColorFilter(Helpers.getColor(context, R.color.primary), PorterDuff.Mode.SRC_IN)
                calendar_image.background = ContextCompat.getDrawable(context, R.drawable.selected_athletes_team_icon_border)

            }
            // Only a true flag shows the icon; false or null hide it.
            if (item.isShared == true) {

                mShared_icon.visibility = View.VISIBLE
            } else {
                mShared_icon.visibility = View.GONE
            }

            setOnClickListener {

                // adapterPosition is read when the tap happens, not when the row is bound, so it
                // reflects the row's current place in the data.
                listener?.onItemClicked(adapterPosition)

            }

        }

    }

    interface ClickListener {
        fun onItemClicked(position: Int)
    }

    // Clears the same list object given to the constructor, so any holder of that list also sees
    // it empty, then redraws every row.
    fun clearAdapter() {

        (items as MutableList<CalendarList>).clear()
        notifyDataSetChanged()
    }
}
