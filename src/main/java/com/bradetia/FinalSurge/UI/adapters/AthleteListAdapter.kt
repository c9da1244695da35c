/*
 * Renders a mutable list of athletes as rows showing the name, last-activity text, a "+N"
 * updated-workout badge, an avatar and an active-now dot. The avatar comes from the profile image
 * URL through Glide, or falls back to a gray icon with the name's initials. A row whose user key
 * matches AppConfig.selectedCoachAthlete is highlighted. Each ItemViewHolder records the name
 * view's default styling when it is created, so recycled rows can be reset. Clicks report the
 * holder's current adapter position to the optional listener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.android.synthetic.main.list_athletes.view.*

import java.util.Locale

/**
 * items is declared MutableList<out Athletes>, so this adapter can remove from it (clearAdapter)
 * but cannot add Athletes to it.
 */
class AthleteListAdapter(var items: MutableList<out Athletes>,
                         val listener: ClickListener?) : RecyclerView.Adapter<AthleteListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.list_athletes))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = items[position]
        // bind also receives the adapter and itemCount, but ItemViewHolder.bind reads neither.
        viewHolder.bind(item, this, listener, itemCount)
    }
    /**
     * This clears the list object held in items, so any caller still holding that same list
     * reference also sees it emptied.
     */
    fun clearAdapter() {
        items.clear()
        notifyDataSetChanged()
    }
    interface ClickListener {
        fun onItemClicked(position: Int)
    }
    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {

        /**
         * These are read once when the holder is created, before any bind, so they hold the
         * layout's original styling. The unselected branch restores them because a recycled view
         * may still carry the selected style.
         */
        private val defaultNameColors = itemView.user_full_name.textColors
        private val defaultNameTypeface = itemView.user_full_name.typeface
        private val defaultNameTextSize = itemView.user_full_name.textSize

        override fun bind(item: Athletes, adapter: AthleteListAdapter, listener: ClickListener?, itemCount: Int) {
            // Bind data to the ItemView here
            itemView.user_full_name.text = item.fullName
            itemView.user_activity.text = item.getLastActiveDisplay()
            // A null count counts as 0, so no badge is shown. A count of 3 shows "+3".
            if ((item.updatedWorkoutCount ?: 0) > 0) {
                itemView.updated_workout_count.visibility = View.VISIBLE
                itemView.updated_workout_count.text = "+${item.updatedWorkoutCount}"
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so row layout does not
                // shift.
                itemView.updated_workout_count.visibility = View.INVISIBLE
            }
            // With an image URL, the initials are hidden and Glide shows the placeholder until the
            // image loads.
            if(item.normalProfileImage != null){
                itemView.userAbbreviation.visibility = View.GONE

                Glide.with(itemView.context)
                    .load(item.normalProfileImage)
                    .apply(
                        RequestOptions()
                            .placeholder(R.drawable.round_gray_icon_sized))
                    .into(itemView.user_avatar as CircleImageView)

            }else {
                // Clearing first cancels any Glide load started when this recycled view showed
                // another athlete, so it cannot later overwrite the fallback icon.
                Glide.with(itemView.context).clear(itemView.user_avatar)
                itemView.user_avatar.setImageResource(R.drawable.round_gray_icon_sized)
                // Splitting on single spaces can leave empty pieces in the middle for double
                // spaces. dropLastWhile strips only trailing ones, and setAbbreviation filters the
                // rest.
                val subString: Array<String> = item.fullName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                setAbbreviation(subString,itemView.userAbbreviation)
            }

            // update selected athlete
            val selectedCoachAthlete = AppConfig.selectedCoachAthlete
            val userAvatarLayout = itemView.findViewById<RelativeLayout>(R.id.user_avatar_layout)
            val params= userAvatarLayout.getLayoutParams()
            // Unselected avatars are 41dp square. The selected one is 40dp, with primary colour
            // and the fontForSelectedAthlete style on the name.
            if(selectedCoachAthlete.userKey != item.getUserKey()) {
                itemView.userSelector.visibility=View.GONE
                itemView.user_full_name.setTextColor(defaultNameColors)
                itemView.user_full_name.typeface = defaultNameTypeface
                // textSize is reported in pixels, so it must be set back with COMPLEX_UNIT_PX to
                // avoid being scaled again.
                itemView.user_full_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameTextSize)
                params.width = Helpers.convertDpToPx(itemView.context,41.0f)
                params.height= Helpers.convertDpToPx(itemView.context,41.0f)
            } else {
                itemView.userSelector.visibility=View.VISIBLE
                itemView.user_full_name.setTextColor(Helpers.getColor(itemView.context,R.color.primary))
                TextViewCompat.setTextAppearance(itemView.user_full_name, R.style.fontForSelectedAthlete)
                params.width = Helpers.convertDpToPx(itemView.context,40.0f)
                params.height= Helpers.convertDpToPx(itemView.context,40.0f)
            }
            // Setting the params back is what applies the changed width and height.
            userAvatarLayout.setLayoutParams(params)

            if(item.isActiveNow==true) {
                itemView.activity_circle.visibility = View.VISIBLE
            } else {
                itemView.activity_circle.visibility = View.INVISIBLE
            }

            // Click Listener when user click on the ItemView object
            itemView.setOnClickListener {
                // adapterPosition is read at click time, not bind time, so it reflects moves made
                // after binding.
                listener?.onItemClicked(adapterPosition)
            }
        }
            /**
             * Builds up to two uppercase initials. ["Jane", "Doe"] gives "JD", ["cher"] gives "C",
             * and an empty array gives an empty string.
             */
            private fun setAbbreviation(value: Array<String>, userAbbreviation: TextView): Unit {
                userAbbreviation.visibility = View.VISIBLE
                val filteredValue = value.filter { it.isNotEmpty() }.toTypedArray()

                var abbreviationText : String = ""
                if (filteredValue.isNotEmpty() && filteredValue[0].isNotEmpty()) {
                    abbreviationText += filteredValue[0].trim().first().toString()
                }
                if (filteredValue.count() > 1 && filteredValue[1].isNotEmpty()) {
                    abbreviationText += filteredValue[1].trim().first()
                }
                userAbbreviation.text = abbreviationText.uppercase(Locale.getDefault())

            }
    }


    /**
     * Common base so the adapter's type parameter and onBindViewHolder work against an abstract
     * bind.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: Athletes, adapter: AthleteListAdapter, listener: ClickListener?, itemCount: Int)
    }
}
