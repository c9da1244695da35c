/*
 * Lists a user's coaches in a RecyclerView, showing each name, an accepted or pending status, and
 * either a profile photo or initials. Each bind sets every view it may have changed for an earlier
 * coach, because holders are recycled between coaches. Tapping a row opens CoachInfoActivity for
 * that coach's user key.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Other.CoachInfoActivity
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.util.Helpers
import kotlinx.android.synthetic.main.layout_adapter_coach_list_view.view.*

class CoachesListAdapter(val context: Context, private val list: List<Coach>) :
        RecyclerView.Adapter<CoachesListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return CoachesListAdapter.ItemViewHolder(parent.inflate(R.layout.layout_adapter_coach_list_view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position], itemCount)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(
                coach: Coach,
                itemCount: Int
        )
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(
                coach: Coach,
                itemCount: Int
        ) = with(itemView) {
            name.text = coach.fullName
            status.text =
                    if (coach.confirmed) {
                        localized("msg_accepted")
                    } else {
                        localized("msg_pending")
                    }
            // Confirmed coaches get the regular text colour and pending ones the primary colour,
            // which keeps colour and status text in step.
            status.setTextColor(Helpers.getColor(context, if (coach.confirmed) R.color.regularText else R.color.primary))
            // Without a profile picture the coach's initials are shown on a gray icon
            if (coach.profilePicUrl == null) {
                icon.setColorFilter(Helpers.getColor(context, R.color.mediumGray), PorterDuff.Mode.SRC_IN)
                iconTitle.text = coach.abbreviation
                iconTitle.visibility = View.VISIBLE
            } else {
                iconTitle.visibility = View.GONE
                // Glide loads into the icon after the gray filter set for rows without a picture
                // is cleared.
                icon.clearColorFilter()
                Glide.with(context)
                        .load(coach.profilePicUrl)
                        .into(icon)
            }


            // Only the last row loses its divider. With 5 coaches, position 4 equals itemCount - 1
            // and is hidden, while positions 0 to 3 keep theirs.
            divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE

            // The row's position is stored as the view's tag at bind time. It is refreshed only
            // when the row is bound again.
            setTag(position)

            // The user key comes from the coach of this bind, so a tap opens whichever coach the
            // row currently shows.
            setOnClickListener { CoachInfoActivity.launchCoachInfo(context, coach.userKey) }
        }
    }
}
