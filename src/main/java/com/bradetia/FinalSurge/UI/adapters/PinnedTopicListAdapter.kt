/*
 * Shows a message board list whose first row is a subscribe button, followed by header rows and
 * pinned topic rows drawn from a list of PinnedListContainer. getItemViewType picks one of three
 * types from the position and isHeader, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder calls the shared three-argument bind, of which each holder uses only its own
 * part. Taps go back through ClickListener: topic taps report a dataset index, subscribe taps
 * carry nothing. The adapter never changes boardSubscribed itself, so the caller sets it and
 * triggers a rebind to change the button label.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.util.DateUtils
import kotlinx.android.synthetic.main.item_message_board_header.view.*
import kotlinx.android.synthetic.main.item_message_board_post.view.*
import kotlinx.android.synthetic.main.item_message_board_subscribe.view.*

class PinnedTopicListAdapter (var dataset: MutableList<PinnedListContainer>, var boardSubscribed: Boolean, val listener: ClickListener):
    RecyclerView.Adapter<PinnedTopicListAdapter.ViewHolder>() {

    interface ClickListener {
        fun onTopicClick(pos: Int)
        fun onSubscribeClick()
    }

    // Type codes returned by getItemViewType; onCreateViewHolder treats any code other than
    // subscribe or item as a header.
    private val VIEW_TYPE_ITEM = 1
    private var VIEW_TYPE_HEADER = 0
    private val VIEW_TYPE_SUBSCRIBE = 2

    // Position 0 is the subscribe button; the rest map to dataset[pos - 1]
    override fun getItemViewType(pos: Int): Int {
        return when {
            pos == 0 -> VIEW_TYPE_SUBSCRIBE
            // Example with dataset [header, topic]: pos 1 reads dataset[0], a header; pos 2 reads
            // dataset[1] and falls to item. getOrNull yields null out of range, which also lands
            // on item.
            dataset.getOrNull(pos - 1)?.isHeader == true -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_ITEM
        }
    }

    // The extra row is the subscribe button, so an empty dataset still shows one row.
    override fun getItemCount() = dataset.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_SUBSCRIBE) {
            SubscribeViewHolder(this, parent.inflate(R.layout.item_message_board_subscribe))
        } else if (viewType == VIEW_TYPE_ITEM) {
            ItemViewHolder(parent.inflate(R.layout.item_message_board_post))
        } else {
            HeaderViewHolder(parent.inflate(R.layout.item_message_board_header))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // At position 0 this is getOrNull(-1), which is null; the subscribe holder ignores it.
        val item = dataset.getOrNull(position - 1)
        if (holder is ItemViewHolder) {
            // Item rows need a non-null topic, because ItemViewHolder unwraps it with !!.
            holder.bind(item?.topic, null, listener)
        } else if (holder is HeaderViewHolder) {
            holder.bind(null, item?.headerTitle, listener)
        } else {
            holder.bind(null, null, listener)
        }
    }

    // Replaces the contents in place, so the list handed to the constructor is changed too.
    fun updateDataSet(newData: List<PinnedListContainer>) {
        dataset.apply {
            clear()
            addAll(newData)
        }
        // A full rebind also refreshes the subscribe label from boardSubscribed.
        notifyDataSetChanged()
    }

    class HeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(
            topic: MessageBoardTopic?,
            header: String?,
            listener: ClickListener?
        ) {
            val textView = itemView.headerView
            textView.text = header
        }
    }

    class ItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(
            topic: MessageBoardTopic?,
            header: String?,
            listener: ClickListener?
        ) {
            val topic = topic!!
            val postTime = DateUtils.formatMessageBoardDateShort(topic.topicDate)

            itemView.userFullName.text = topic.postUser.fullName
            itemView.topicTime.text = postTime
            itemView.topicTitle.text = topic.subject
            itemView.postCount.text = topic.postCount.toString()

            // Subscribed topics with a last post show the full comment block, and unsubscribed
            // ones show the one-line summary instead, so at most one of the two is visible.
            itemView.commentLayout.visibility =
                (if (topic.isSubscribed && topic.lastPost != null) View.VISIBLE else View.GONE)

            itemView.postSubscribed?.visibility =
                (if (topic.isSubscribed) View.VISIBLE else View.GONE)
            itemView.postSubscribedDot?.visibility =
                (if (topic.isSubscribed) View.VISIBLE else View.GONE)
            // A topic with zero posts hides its counter.
            itemView.postCounter.visibility =
                (if (topic.postCount == 0) View.GONE else View.VISIBLE)
            itemView.lastPostInfo.visibility =
                (if (!topic.isSubscribed && topic.lastPost != null) View.VISIBLE else View.GONE)

            // With no last post the text fields keep a recycled row's old values, but both views
            // that show them are GONE in that case.
            topic.lastPost?.let {
                val lastPostTime = DateUtils.formatMessageBoardDateShort(it.postDate, true)
                itemView.lastPostInfo.text =
                    "Last Post: ${lastPostTime} by ${it.postUser.fullName}"
                itemView.commentAuthorName.text = it.postUser.fullName
                itemView.commentTime.text = lastPostTime
                itemView.commentText.text = it.postText
            }

            // adapterPosition is read at tap time and shifted past the subscribe row; adapter
            // position 3 reports dataset index 2. The index counts header rows too.
            itemView.topicLayout.setOnClickListener { listener?.onTopicClick(adapterPosition - 1) }
        }
    }

    // Keeps the adapter so the label reads boardSubscribed at bind time.
    class SubscribeViewHolder(private val adapter: PinnedTopicListAdapter, itemView: View) : ViewHolder(itemView) {
        override fun bind(
            topic: MessageBoardTopic?,
            header: String?,
            listener: ClickListener?
        ) {
            itemView.btnSubscribe.text = localized( if (adapter.boardSubscribed) "action_unsubscribe" else "action_subscribe")
            itemView.btnSubscribe.setOnClickListener { listener?.onSubscribeClick() }
        }

    }

    // One bind signature for all row types lets onBindViewHolder call it without casting.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(topic: MessageBoardTopic?, header: String?, listener: ClickListener?)
    }
}
