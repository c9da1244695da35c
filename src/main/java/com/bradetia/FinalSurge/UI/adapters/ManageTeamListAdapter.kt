/*
 * Shows teams as rows with the team name and a member-count line, and reports row taps to an
 * optional ClickListener. onCreateViewHolder always builds an ItemViewHolder from
 * list_manage_team, and onBindViewHolder passes it the team at that position. The click handler
 * reads adapterPosition when the row is clicked, so the index stays current after removals. At
 * runtime, removeItem deletes from items in place, so that list must be mutable.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Teams

import kotlinx.android.synthetic.main.list_manage_team.view.*

class ManageTeamListAdapter(var context: Context, var items: List<Teams>, val listener: ClickListener?) : RecyclerView.Adapter<ManageTeamListAdapter.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener, itemCount)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(it: Teams, adapter: ManageTeamListAdapter, listener: ClickListener?, itemCount: Int)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(it: Teams, adapter: ManageTeamListAdapter, listener: ClickListener?, itemCount: Int) {
            with(itemView) {
                team_name.text = it.teamName

                // A count of zero shows the msg_no_members text. Any other count is written into
                // the msg_member_count template, so 5 members fills it with "5".
                if (it.athleteCount.toString().toInt() == 0) {
                    athlete_count.text = localized("msg_no_members")
                } else {
                    athlete_count.text = String.format(localized("msg_member_count"), it.athleteCount.toString())
                }

                this.setOnClickListener {
                    listener?.onItemClicked(adapterPosition)
                }
            }
        }
    }

    interface ClickListener {
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageTeamListAdapter.ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.list_manage_team))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun removeItem(position: Int) {
        (items as MutableList).removeAt(position)
        // The team is removed from the shared list and only its position is notified, so each
        // later row moves up by one.
        notifyItemRemoved(position) }
}
