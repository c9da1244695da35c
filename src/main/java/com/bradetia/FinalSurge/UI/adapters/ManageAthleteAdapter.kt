/*
 * Shows athletes as rows with a name, a status, an avatar or initials, and an option icon, and
 * reports row taps to an optional ClickListener. onCreateViewHolder always builds an
 * ItemViewHolder, and onBindViewHolder hands it the athlete at that position. The holder sets
 * every view again on each bind, because rows are recycled. An Invite row with a valid email shows
 * the email in place of the name, while an Invite row with an invalid email shows the option icon.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.validation.ValidationEnum
import com.bradetia.FinalSurge.validation.ValidationService

import kotlinx.android.synthetic.main.list_manage_athlete.view.*

import java.util.Locale

/**
 * At runtime, items must be a MutableList, because clearAdapter and removeItem cast it and change
 * it in place, and the caller's list shrinks with it.
 */
class ManageAthleteAdapter(var context: Context, var items: List<Athletes>, val listener: ClickListener?) : RecyclerView.Adapter<ManageAthleteAdapter.ViewHolder>() {

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener, itemCount)
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(it: Athletes, adapter: ManageAthleteAdapter, listener: ClickListener?, itemCount: Int)
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(it: Athletes, adapter: ManageAthleteAdapter, listener: ClickListener?, itemCount: Int) {
            with(itemView) {
                user_full_name.text = it.fullName
                // The raw status string is mapped through Constants.Status.nameOf to its display
                // description.
                user_status.text = Constants.Status.nameOf(it.status).description
                
                if (it.status == Constants.Status.Invite.name) {
                    option.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.workout_menu_delete))
                }

                if (it.normalProfileImage != null) {
                    userAbbreviation.visibility = View.GONE

                    Glide.with(itemView.context).load(it.normalProfileImage).apply(RequestOptions().placeholder(R.drawable.round_gray_icon_sized)).into(user_avatar)
                } else {
                    user_avatar.setImageResource(R.drawable.round_gray_icon_sized)
                    // Splitting on single spaces leaves empty parts wherever spaces repeat.
                    // dropLastWhile removes the trailing ones and setAbbreviation filters out the
                    // rest, so "  jo  smith " yields the parts "jo" and "smith".
                    var name = it.fullName.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    setAbbreviation(name, userAbbreviation)
                }

                // This is reset on every bind so that a recycled row does not keep an icon from an
                // earlier invite. Only an Invite with an invalid email turns it back on.
                option.visibility = View.GONE
                if (it.status == Constants.Status.Invite.name) {
                    if (ValidationService.isEmailValid(it.email ?: "").status == ValidationEnum.OK) {
                        if (it.normalProfileImage == null) {
                            user_avatar.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.default_avatar))
                            userAbbreviation.visibility = View.GONE
                        }
                        user_full_name.text = it.email
                    } else {
                        option.visibility = View.VISIBLE
                    }
                }

                // adapterPosition is read when the row is clicked, so after removeItem shifts rows
                // the listener still gets the row's current index.
                this.setOnClickListener { view ->
                    listener?.onItemClicked(adapterPosition)
                }
            }
        }

        // Shows up to two initials taken from the non-empty name parts.
        private fun setAbbreviation(value: Array<String>, abbreviationView: TextView) {
            abbreviationView.visibility = View.VISIBLE
            val filtered = value.filter { it.isNotEmpty() }.toTypedArray()

            var res = ""

            if (value.isNotEmpty()) {
                if (filtered[0].isNotEmpty()) {
                    res += filtered[0].trim { it <= ' ' }.first()
                }

                if (filtered.size > 1 && filtered[1].isNotEmpty()) {
                    res += filtered[1].trim { it <= ' ' }.first()
                }
            }

            // The initials are uppercased with the device locale, so "jo smith" becomes "JS".
            abbreviationView.text = res.toUpperCase(Locale.getDefault())
        }
    }

    interface ClickListener {
        fun onItemClicked(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageAthleteAdapter.ItemViewHolder {
        return ItemViewHolder(parent.inflate(R.layout.list_manage_athlete))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearAdapter() {
        (items as MutableList).clear()
        // The whole list is emptied, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        (items as MutableList).removeAt(position)
        // Only the removed position is notified, so that row animates out and each later row moves
        // up by one.
        notifyItemRemoved(position) }
}
