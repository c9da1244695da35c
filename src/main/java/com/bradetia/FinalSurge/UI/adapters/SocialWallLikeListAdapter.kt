/*
 * Lists the users attached to a social wall post, one row per user with an avatar or initials and
 * the full name, and tints the signed-in user's row. The adapter keeps the mutable list it was
 * given, and updateItems refills that same list before redrawing every row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.Helpers
import kotlinx.android.synthetic.main.item_social_wall_like.view.*

class SocialWallLikeListAdapter(var context: Context, var recycleView: RecyclerView, var items:MutableList<SocialWallPostUser>, val listener: (SocialWallPostUser, ClickType, Int) -> Unit):RecyclerView.Adapter<SocialWallLikeListAdapter.ViewHolder>() {

    var linearLayoutManager: LinearLayoutManager?

    init {

        // The as cast throws if the RecyclerView has no layout manager or one that is not a
        // LinearLayoutManager, so one must be set before this adapter is built.
        linearLayoutManager = recycleView.layoutManager as LinearLayoutManager


        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallLikeListAdapter.ViewHolder = when(viewType) {

        0 -> ItemViewHolder(parent.inflate(R.layout.item_social_wall_like))

        else -> ItemViewHolder(parent.inflate(R.layout.item_social_wall_like))
    }

    override fun onBindViewHolder(viewHolder: SocialWallLikeListAdapter.ViewHolder, position: Int) = viewHolder.bind(items[position], this, listener)

    override fun getItemCount():Int = items.size


    // Clears and refills the list passed to the constructor instead of replacing it, so any other
    // holder of that list sees the new contents too.
    fun updateItems(newItems:List<SocialWallPostUser>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()

    }

    enum class ClickType { Item }

    abstract class ViewHolder(itemView:View):RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SocialWallPostUser, adapter: SocialWallLikeListAdapter, listener: (SocialWallPostUser, ClickType, Int) -> Unit)
    }

    class ItemViewHolder(itemView:View):ViewHolder(itemView) {
        override fun bind(item: SocialWallPostUser, adapter: SocialWallLikeListAdapter, listener: (SocialWallPostUser, ClickType, Int) -> Unit) = with(itemView) {
            // Both branches set a colour because row views are reused, and the current user's tint
            // would otherwise stay on another user's row.
            if (item.key == PreferencesService.getSharedPreferences().currentUserKey) {
                userLayout.setBackgroundColor(Helpers.getColor(itemView.context, R.color.borderLighter))
            }else{
                userLayout.setBackgroundColor(Helpers.getColor(itemView.context, R.color.white))
            }

            // With no image URL the gray round drawable shows under the user's abbreviation;
            // otherwise the abbreviation is hidden and the URL loads with that drawable as
            // placeholder.
            if (item.profileImageUrl.isNullOrEmpty()) {
                userAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                userAbbreviature?.visibility = View.VISIBLE
                userAbbreviature?.text = item.userAbbreviation
            }else{
                userAbbreviature?.visibility = View.GONE
                userAvatar?.loadUrl(item.profileImageUrl, R.drawable.round_gray_icon_sized)
            }
            userFullName?.text = item.userFullName

        }
    }


}
