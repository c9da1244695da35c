/*
 * Shows one message-board topic and its replies in a RecyclerView, with adapter position 0 always
 * the topic header and each later position mapped to items[position-1]. getItemViewType picks the
 * row kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the holder
 * either the topic or that post. Topic and post holders keep a reference to the adapter to reach
 * its shared text processor and current page number. Topic and reply text goes through the
 * processor before being set as HTML, and long taps on a reply are reported through ClickListener.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.models.MessageBoardPost
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.util.DateUtils

import kotlinx.android.synthetic.main.item_message_board_topic.view.*
import kotlinx.android.synthetic.main.item_message_board_comment.view.commentAuthorName
import kotlinx.android.synthetic.main.item_message_board_comment.view.commentText
import kotlinx.android.synthetic.main.item_message_board_comment.view.commentTime

import org.kefirsf.bb.BBProcessorFactory
import org.kefirsf.bb.TextProcessor

class MessageBoardsTopicDetailsAdapter(
        var topic: MessageBoardTopic,
        var items: MutableList<MessageBoardPost>,
        val listener: ClickListener) : RecyclerView.Adapter<MessageBoardsTopicDetailsAdapter.ViewHolder>() {

    interface ClickListener{
        fun onLeaveReplyTap()
        fun onReplyLongTap(reply:MessageBoardPost)
    }

    /**
     * Shared by every holder; turns BB-code markup in topic and post text into the HTML passed to
     * setupHTMLText.
     */
    private val processor: TextProcessor = BBProcessorFactory.getInstance().create()

    private var VIEW_TYPE_TOPIC = 0
    private val VIEW_TYPE_POST = 1
    private val VIEW_TYPE_LOADING = 2
    /**
     * Read only when the header binds, so a new value shows after the topic row is rebound.
     */
    var page = 1

    /**
     * Drops the last list entry. After removal items.size+1 equals that entry's old adapter
     * position because of the header row: with 5 items, index 4 sat at position 5, and the new
     * size 4 plus 1 gives 5. Does nothing when the list is empty.
     */
    fun removeLoadingView() {
        if (items.size > 0) {
            items.removeAt(items.size - 1)
            notifyItemRemoved(items.size+1)
        }
    }

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(topic: MessageBoardTopic?, post:MessageBoardPost?, listener: ClickListener)
    }
    /**
     * One extra row for the topic header, so an empty reply list still shows the topic.
     */
    override fun getItemCount(): Int = items.size+1

    /**
     * Position 0 is the header; otherwise the entry at position-1 decides, e.g. position 3 checks
     * items[2] and gets the loading type if that entry is null.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            VIEW_TYPE_TOPIC
        else if (items[position-1] == null) {
            VIEW_TYPE_LOADING
        } else {
            VIEW_TYPE_POST
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = when(viewType){
        VIEW_TYPE_TOPIC-> TopicViewHolder(this, parent.inflate(R.layout.item_message_board_topic))
        VIEW_TYPE_POST-> PostViewHolder(this,parent.inflate(R.layout.item_message_board_comment))
        else-> LoadingViewHolder(parent.inflate(R.layout.item_social_wall_loading))
    }

    /**
     * The header gets only the topic and the other rows only their post; LoadingViewHolder ignores
     * both.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(holder is TopicViewHolder)
            holder.bind(topic,null,listener)
        else
            holder.bind(null,items[position-1],listener)
    }

    class TopicViewHolder(val ad: MessageBoardsTopicDetailsAdapter, itemView:View) : ViewHolder(itemView){

        override fun bind(topic: MessageBoardTopic?, post:MessageBoardPost?, listener: ClickListener){
            with(this.itemView){

                val dateText = DateUtils.formatMessageBoardDate(DateUtils.getDateFromShortDateString(topic!!.topicDate),true)
                topicUser.text = topic.postUser.fullName
                this.topicTime.text = dateText
                this.topicTitle.text = topic.subject
                val text = ad.processor.process(topic.text)
                this.topicText?.setupHTMLText(text, true)
                // With replies, the page label and reply count show. Without replies, the row
                // invites a reply, and only this branch wires the tap to onLeaveReplyTap.
                if (topic.postCount > 0) {
                    reppliesPage.visibility = View.VISIBLE
                    reppliesContainer.text = "${topic.postCount} ${"msg_replies".localized()}"
                }else{
                    reppliesPage.visibility = View.GONE
                    reppliesContainer.text = "msg_leave_reply".localized()
                    reppliesContainer.setOnClickListener { listener.onLeaveReplyTap() }
                }
                reppliesPage.text = "${"msg_page".localized()} ${ad.page}"
                val profilePic = topic.postUser.profilePic100
                // Without a picture, a gray circle with the user's short abbreviation stands in
                // for the avatar.
                if (profilePic != null)
                    commentAvatar.loadImageCenterCrop(profilePic)
                else {
                    commentAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                    commentAbbreviature.text = topic.postUser.userAbbreviationShort
                }

            }
        }
    }

    class PostViewHolder(val ad: MessageBoardsTopicDetailsAdapter, itemView:View) : ViewHolder(itemView){
        override fun bind(topic: MessageBoardTopic?, post:MessageBoardPost?, listener: ClickListener){
            with(this.itemView){
                val dateText = DateUtils.formatMessageBoardDate(DateUtils.getDateFromShortDateString(post!!.postDate),true)

                val profilePic = post.postUser.profilePic100
                // The abbreviation is cleared when a picture loads so a recycled row does not show
                // initials left from an earlier post.
                if (profilePic != null) {
                    commentAvatar.loadImageCenterCrop(profilePic)
                    commentAbbreviature.text = ""
                }else {
                    commentAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                    commentAbbreviature.text = post.postUser.userAbbreviationShort
                }

                commentAuthorName.text = post.postUser.fullName
                commentTime.text = dateText
                // A long tap on the text or anywhere on the row reports this same post to
                // onReplyLongTap and consumes the event.
                commentText?.setupHTMLText(ad.processor.process(post.text), true) { listener.onReplyLongTap(post) }
                this@PostViewHolder.itemView.setOnLongClickListener {
                    listener.onReplyLongTap(post)
                    true
                }
            }
        }
    }

    /**
     * Placeholder row for the loading entry; there is nothing to bind.
     */
    class LoadingViewHolder(itemView: View): ViewHolder(itemView){
        override fun bind(topic: MessageBoardTopic?, post:MessageBoardPost?, listener:ClickListener){

        }
    }
}
