/*
 * Turns one tab's notifications into rows, a nullable list in which a null entry is the mark-all
 * header, and gives each row to a view holder chosen by type. updateFrom stores the source list
 * and tab, then rebuildNotificationList derives the rows from each notification's isSeen flag;
 * markAllRead sets that flag on the same objects before rebuilding. Every click is reported
 * through the one listener lambda with the notification, a ClickType and the row's adapter
 * position.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import kotlinx.android.synthetic.main.item_notification.view.*
import kotlinx.android.synthetic.main.item_notification_header.view.*

/**
 * Lists one tab's notifications: the unseen ones first, under a header that marks everything read
 * (on the All tab only), then the seen ones, each group in the order received.
 */
class NotificationAdapter(context: Context, private var fragmentType: Int?, val listener: (NotificationBase?, ClickType, Int) -> Unit) : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

    // The caller's list as given; markAllRead changes the notifications in it, not copies of them.
    private var items: List<NotificationBase> = listOf()

    // A null row stands for the "mark all read" header.
    private var rows: MutableList<NotificationBase?> = mutableListOf()
    // Null until setCurrentUserKey is called; while null, any notification with a source key
    // counts in hasMenu as coming from another user.
    private var currentUserKey: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationAdapter.ViewHolder = when (viewType) {

        VIEW_TYPE_HEADER -> HeaderViewHolder(parent.inflate(R.layout.item_notification_header))

        else -> ItemViewHolder(parent.inflate(R.layout.item_notification))
    }

    override fun onBindViewHolder(viewHolder: NotificationAdapter.ViewHolder, position: Int) = viewHolder.bind(rows[position], this, listener)

    override fun getItemCount(): Int = rows.size

    // Only the header row is null, so the rows alone decide the view type.
    override fun getItemViewType(position: Int): Int = if (rows[position] == null) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM

    fun setCurrentUserKey(key: String) {
        currentUserKey = key
    }

    fun updateFrom(items: List<NotificationBase>?, fragmentType: Int?) {
        this.items = items ?: listOf()
        this.fragmentType = fragmentType
        rebuildNotificationList()
    }

    /**
     * Sorts the rows again from each notification's seen state, e.g. after one was opened.
     */
    fun rebuildNotificationList() {
        // Example: items A (seen), B and C (unseen) on the All tab give rows null, B, C, A, with
        // the header at position 0; on any other tab the rows are B, C, A with no header.
        rows.clear()
        val unseen = items.filter { !it.isSeen }
        if (unseen.isNotEmpty() && fragmentType == Measurements.FragmentType.ALL.value) {
            rows.add(null)
        }
        rows.addAll(unseen)
        rows.addAll(items.filter { it.isSeen })
        notifyDataSetChanged()
    }

    fun markAllRead() {
        // With every notification seen the unseen group is empty, so the rebuild also drops the
        // header.
        items.forEach { it.isSeen = true }
        rebuildNotificationList()
    }

    /**
     * Only notifications about another user's workout can be turned off from their menu.
     */
    private fun hasMenu(item: NotificationBase): Boolean {
        val isWorkoutNotification = item.isGpsImportedWorkout || item.isWorkoutSavedOrUpdated || item.isWorkoutComment ||
                item.isPainPointCreatedReceived || item.isPainPointUpdatedReceived
        // Needs a workout-type notification whose source key exists and differs from
        // currentUserKey.
        return isWorkoutNotification && item.source?.key != null && item.source?.key != currentUserKey
    }

    enum class ClickType { Item, More, MarkAll }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: NotificationBase?, adapter: NotificationAdapter, listener: (NotificationBase?, ClickType, Int) -> Unit)
    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: NotificationBase?, adapter: NotificationAdapter, listener: (NotificationBase?, ClickType, Int) -> Unit) = with(itemView) {
            markAllRead.text = localized("action_mark_all_read")
            // The header passes a null notification; the position is its own row, 0 whenever it is
            // shown.
            markAllRead.setOnClickListener { listener(null, ClickType.MarkAll, adapterPosition) }
        }
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(item: NotificationBase?, adapter: NotificationAdapter, listener: (NotificationBase?, ClickType, Int) -> Unit) = with(itemView) {
            // Null rows get the header view type, so this guard only meets the nullable parameter.
            if (item == null) return@with

            // Unseen rows get the lighter background and the dot; rows are reused, so both are
            // set every time.
            notificationLayout.setBackgroundColor(Helpers.getColor(context, if (item.isSeen) R.color.white else R.color.borderLighter))
            unseenIndicator.visibility = if (item.isSeen) View.INVISIBLE else View.VISIBLE

            // With no picture the gray circle shows the sender's initials.
            val profileUrl = item.source?.profileUrl
            if (profileUrl.isNullOrEmpty()) {
                userAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                userAbbreviature.visibility = View.VISIBLE
                userAbbreviature.text = item.abbreviation
            } else {
                // Hidden here because a reused row may still show initials from an earlier
                // binding.
                userAbbreviature.visibility = View.GONE
                // The size placeholder in the URL is filled with 200 before loading.
                userAvatar.loadUrl(profileUrl.replace("{size}", "200"), R.drawable.round_gray_icon_sized)
            }

            notificationText.text = item.text
            // A notification with no occurrence time shows no time.
            notificationTime.text = item.occurred?.let { DateUtils.formatMessageBoardDateShort(it, true) } ?: ""

            // Visibility and both listeners are set on every bind because holders are reused
            // across rows.
            actionMore.visibility = if (adapter.hasMenu(item)) View.VISIBLE else View.GONE
            actionMore.setOnClickListener { listener(item, ClickType.More, adapterPosition) }
            notificationLayout.setOnClickListener { listener(item, ClickType.Item, adapterPosition) }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }
}
