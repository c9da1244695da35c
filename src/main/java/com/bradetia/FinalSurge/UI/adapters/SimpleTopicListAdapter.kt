/*
 * Drives a message-board RecyclerView in two modes chosen by showHistory: a topic list under a
 * subscribe row, or recent search history under a header row. In both modes adapter position 0 is
 * that extra row, so every list lookup and every click position is shifted by one. A null entry in
 * items stands for a loading row at the end of a page. Row clicks go to the ClickListener, and the
 * history header clears historyItems itself and redraws the list.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.MessageBoardSearchHistory
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.models.SearchHistoryItem
import com.bradetia.FinalSurge.util.DateUtils

import kotlinx.android.synthetic.main.item_message_board_history.view.itemLayout
import kotlinx.android.synthetic.main.item_message_board_history.view.textView
import kotlinx.android.synthetic.main.item_message_board_history_header.view.btnClear
import kotlinx.android.synthetic.main.item_message_board_history_header.view.headerView
import kotlinx.android.synthetic.main.item_message_board_post.view.commentAuthorName
import kotlinx.android.synthetic.main.item_message_board_post.view.commentLayout
import kotlinx.android.synthetic.main.item_message_board_post.view.commentText
import kotlinx.android.synthetic.main.item_message_board_post.view.commentTime
import kotlinx.android.synthetic.main.item_message_board_post.view.lastPostInfo
import kotlinx.android.synthetic.main.item_message_board_post.view.postCount
import kotlinx.android.synthetic.main.item_message_board_post.view.postCounter
import kotlinx.android.synthetic.main.item_message_board_post.view.postSubscribed
import kotlinx.android.synthetic.main.item_message_board_post.view.postSubscribedDot
import kotlinx.android.synthetic.main.item_message_board_post.view.topicLayout
import kotlinx.android.synthetic.main.item_message_board_post.view.topicTime
import kotlinx.android.synthetic.main.item_message_board_post.view.topicTitle
import kotlinx.android.synthetic.main.item_message_board_post.view.userFullName
import kotlinx.android.synthetic.main.item_message_board_subscribe.view.btnSubscribe
import kotlinx.android.synthetic.main.item_message_board_subscribe.view.rootLayout

class SimpleTopicListAdapter(
    var items: MutableList<MessageBoardTopic?>,
    var boardSubscribed: Boolean,
    val listener: ClickListener,
    val isSearch: Boolean = false,
    var showHistory: Boolean = false,
    var historyItems: MutableList<SearchHistoryItem> = mutableListOf()
) :
    RecyclerView.Adapter<SimpleTopicListAdapter.ViewHolder>() {

    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_SUBSCRIBE = 2
    private val VIEW_TYPE_HISTORY_HEADER = 3
    private val VIEW_TYPE_HISTORY_ITEM = 4

    /**
     * Removes the last entry of items, whatever it holds, and notifies its adapter position. With
     * 5 entries, the last sits at adapter position 5; after removal the size is 4, so 4 + 1 gives
     * position 5 again.
     */
    fun removeLoadingView() {
        if (items.size > 0) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size + 1)
        }
    }

    /**
     * One extra row in either mode: the subscribe row for topics, the header for history.
     */
    override fun getItemCount(): Int {
        return if (showHistory) {
            historyItems.size + 1 // +1 for header
        } else {
            items.size + 1
        }
    }

    /**
     * Position 0 is always the extra row. After it, a null topic becomes a loading row, and any
     * other topic becomes a normal item.
     */
    override fun getItemViewType(position: Int): Int {
        if (showHistory) {
            return if (position == 0) VIEW_TYPE_HISTORY_HEADER else VIEW_TYPE_HISTORY_ITEM
        }
        return when {
            position == 0 -> VIEW_TYPE_SUBSCRIBE
            items[position - 1] == null -> VIEW_TYPE_LOADING
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // A view type not matched above, in practice VIEW_TYPE_LOADING, gets the loading layout.
        return when {
            viewType == VIEW_TYPE_SUBSCRIBE ->
                SubscribeViewHolder(
                    this,
                    parent.inflate(R.layout.item_message_board_subscribe)
                )
            viewType == VIEW_TYPE_ITEM -> ItemViewHolder(
                parent.inflate(R.layout.item_message_board_post)
            )
            viewType == VIEW_TYPE_HISTORY_HEADER ->
                HistoryHeaderViewHolder(this, parent.inflate(R.layout.item_message_board_history_header))
            viewType == VIEW_TYPE_HISTORY_ITEM ->
                HistoryItemViewHolder(parent.inflate(R.layout.item_message_board_history))
            else -> LoadingViewHolder(parent.inflate(R.layout.item_social_wall_loading))
        }
    }

    /**
     * Subtracts one from the position to skip the extra row at position 0. A history entry is
     * wrapped in a MessageBoardTopic carrying only its key and title, so all holders share one
     * bind signature.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(items[position - 1], listener)
        } else if (holder is HistoryItemViewHolder) {
            val item = historyItems[position - 1]
            holder.bind(MessageBoardTopic(key = item.key, subject = item.title), listener)
        } else {
            holder.bind(null, listener)
        }
    }

    /**
     * Common base so the adapter can bind every row type the same way. Holders that show no topic
     * receive null.
     */
    abstract class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bind(
            topic: MessageBoardTopic?,
            listener: ClickListener?
        )
    }

    class ItemViewHolder(itemView: View) :
        ViewHolder(itemView) {
        override fun bind(
            topic: MessageBoardTopic?,
            listener: ClickListener?
        ) {
            // The non-null assertion holds because null topics map to the loading view type and
            // never reach this holder.
            val date = DateUtils.formatMessageBoardDateShort(topic!!.topicDate)
            itemView.userFullName.text = topic.postUser.fullName
            itemView.topicTime.text = date
            itemView.topicTitle.text = topic.subject
            itemView.postCount.text = topic.postCount.toString()
            // A subscribed topic with a last post shows the full comment preview. An unsubscribed
            // topic with a last post shows the one-line summary below instead. With no last post,
            // both stay hidden.
            itemView.commentLayout.visibility =
                if (topic.isSubscribed == true && topic.lastPost != null) View.VISIBLE else View.GONE
            itemView.postSubscribed?.visibility =
                if (topic.isSubscribed == true) View.VISIBLE else View.GONE
            itemView.postSubscribedDot?.visibility =
                if (topic.isSubscribed == true) View.VISIBLE else View.GONE
            itemView.postCounter.visibility =
                if (topic.postCount == 0) View.GONE else View.VISIBLE
            itemView.lastPostInfo.visibility =
                if (topic.isSubscribed == true || topic.lastPost == null) View.GONE else View.VISIBLE
            // The texts are filled only when a last post exists. Otherwise the views keep their
            // old recycled text, but both are GONE.
            if (topic.lastPost != null) {
                val lastPostDate = DateUtils.formatMessageBoardDateShort(
                    topic.lastPost!!.postDate,
                    true
                )
                itemView.lastPostInfo.text =
                    "Last Post: $lastPostDate by ${topic.lastPost!!.postUser.fullName}"
                itemView.commentAuthorName.text = topic.lastPost!!.postUser.fullName
                itemView.commentTime.text = lastPostDate
                itemView.commentText.text = topic.lastPost!!.postText
            }

            itemView.topicLayout.setOnClickListener {
                // Reports the index into items, not the adapter position, by removing the offset
                // of the subscribe row.
                listener?.onTopicClick(adapterPosition - 1)
            }
        }

    }

    class LoadingViewHolder(itemView: View) :
        ViewHolder(itemView) {
        override fun bind(topic: MessageBoardTopic?, listener: ClickListener?) {
        }
    }

    class SubscribeViewHolder(
        private val ad: SimpleTopicListAdapter,
        itemView: View
    ) :
        ViewHolder(itemView) {
        /**
         * In search mode the row is shrunk to 0×0 layout params, so it stays at position 0 but
         * takes no space. The position offset used elsewhere still applies.
         */
        override fun bind(topic: MessageBoardTopic?, listener: ClickListener?) {
            if (ad.isSearch) {
                (itemView.rootLayout as LinearLayout).layoutParams =
                    LinearLayout.LayoutParams(0, 0)
            } else {
                // The label offers the opposite of the current board state, which is read from the
                // adapter on every bind.
                itemView.btnSubscribe.text =
                    if (ad.boardSubscribed) localized("action_unsubscribe") else localized("action_subscribe")
                itemView.btnSubscribe.setOnClickListener {
                    listener?.onSubscribeClick()
                }
            }
        }
    }

    class HistoryHeaderViewHolder(
        val ad: SimpleTopicListAdapter,
        itemView: View
    ) : ViewHolder(itemView) {
        override fun bind(topic: MessageBoardTopic?, listener: ClickListener?) {
            itemView.headerView.text = localized("msg_recently_viewed")
            itemView.btnClear.text = localized("action_clear")
            // Calls clear on a fresh MessageBoardSearchHistory, then empties the adapter's own
            // list. After notifyDataSetChanged the count is 0 + 1, so only this header remains.
            itemView.btnClear.setOnClickListener {
                MessageBoardSearchHistory().clear()
                ad.historyItems.clear()
                ad.notifyDataSetChanged()
            }
        }
    }

    class HistoryItemViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun bind(topic: MessageBoardTopic?, listener: ClickListener?) {
            itemView.textView.text = topic?.subject
            itemView.itemLayout.setOnClickListener {
                // Sends the key of the wrapped history entry. The topic built in onBindViewHolder
                // is never null here.
                listener?.onHistoryTopicClick(topic!!.key)
            }
        }
    }

    /**
     * The topic position passed to onTopicClick is already an index into items.
     */
    interface ClickListener {
        fun onTopicClick(pos: Int)
        fun onSubscribeClick()
        fun onHistoryTopicClick(key: String)
    }
}
