/*
 * Adapter that shows the comments of a social wall post, where each row has an avatar, the comment
 * text, an animated like button and a popup menu with edit, delete or report. Rows are fully drawn
 * through bind, or partly redrawn through the payload codes that updateLike and updateTempComment
 * send to notifyItemChanged. Every user action is reported through the one listener lambda as a
 * ClickType plus the row's layout position. Edit selection uses isInActionMode together with the
 * swipe base adapter's item manager. A pending comment is appended last by addTempComment and
 * later refreshed or removed at the last index.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.convertToMailboxTime
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.SwipeLayout.RecyclerSwipeAdapter
import kotlinx.android.synthetic.main.item_social_wall_post_comment.view.*

class SocialWallPostCommentsAdapter(var context: Context, private val recycleView: RecyclerView, var items : MutableList<SocialWallPostComment>, val listener: (SocialWallPostComment, ClickType, Int) -> Unit) : RecyclerSwipeAdapter<SocialWallPostCommentsAdapter.ViewHolder>(){

    // Payload codes passed to notifyItemChanged and matched in onBindViewHolder: 1 routes to
    // updateLike and 0 to updateTempComment.
    private val UPDATE_LIKE = 1
    private var UPDATE_TEMP_COMMENT = 0
    private var linearLayoutManager: LinearLayoutManager? = null
    var isInActionMode = false
    init {
        // The cast requires the RecyclerView to already hold a LinearLayoutManager when the
        // adapter is built; otherwise construction throws ClassCastException.
        linearLayoutManager = recycleView.layoutManager as LinearLayoutManager

        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Any scroll, even a single pixel, closes every visible row menu.
                closeAllMenus()
            }
        })
    }

    // Walks only the visible layout positions and asks each ItemViewHolder found there to hide its
    // menu instantly; rows that are off screen are left as they are.
    fun closeAllMenus() {
        val first = linearLayoutManager?.findFirstVisibleItemPosition()
        val last = linearLayoutManager?.findLastVisibleItemPosition()
        (first!!..last!!).forEach {
            val holder = recycleView.findViewHolderForLayoutPosition(it) as? ItemViewHolder
            holder?.closeItemMenu()
        }
    }


    // Shared base for rows: bind draws everything, the two update methods redraw part of the row,
    // and all three end in setupMainInfo for listeners and like state.
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: SocialWallPostComment, adapter : SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit)
        abstract fun updateLike(item: SocialWallPostComment, adapter : SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit)
        abstract fun updateTempComment(item: SocialWallPostComment, adapter : SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit)

        fun setupMainInfo(item : SocialWallPostComment, adapter : SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit) = itemView.run {
            // The highlight applies only while in action mode and the row is selected in the swipe
            // adapter.
            val isSelected = adapter.isInActionMode && adapter.itemIsSelected(layoutPosition)

            actionCommentReport.text = localized("action_report")
            actionCommentEdit.text = localized("action_edit")
            actionCommentDelete.text = localized("action_delete")

            posting.text = localized("msg_social_wall_posting")

            itemContent.setBackgroundColor(Helpers.getColor(itemView.context, if(isSelected) R.color.borderBase else R.color.white))
            // The button stays disabled until the animation ends or is cancelled, so a second tap
            // cannot start another toggle mid-animation. The segment depends on the state before
            // the click: liked plays 4 to 40 and not liked plays 41 to 80. The listener is told
            // before the animation starts.
            actionLike?.setOnClickListener {
                actionLike.isEnabled = false
                actionLike.setMinAndMaxFrame(0, 80)
                if(item.hasUserLiked())
                    actionLike.setMinAndMaxFrame(4, 40)
                else
                    actionLike.setMinAndMaxFrame(41, 80)

                actionLike.addAnimatorListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        actionLike.isEnabled = true
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        actionLike.isEnabled = true
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                listener(item, ClickType.LikeComment, layoutPosition)
                actionLike.playAnimation()
            }
            likesCounter?.setOnClickListener { listener(item, ClickType.ViewLikes, layoutPosition)  }


            // The static frame matches the animation segments: 80 is the end of the 41 to 80
            // "like" segment, and 0 is the resting unliked frame.
            actionLike?.setAnimation(R.raw.heart_like_animation)
            actionLike.setMinAndMaxFrame(0, 80)
            actionLike.setFrame(0)
            if(item.hasUserLiked())
                actionLike.setFrame(80)
            else
                actionLike.setFrame(0)

            val likes = item.likesCount
            // Worked values: 0 likes gives an empty text, 1 gives "1 " plus msg_like, and 3 gives
            // "3 " plus msg_likes.
            likesCounter?.text = if(likes > 0) "$likes ${if (likes > 1) localized("msg_likes") else localized("msg_like")}" else ""
            // Holders are recycled, so a menu left open by the previous row is hidden before the
            // menu entries are set up.
            closeItemMenu()
            val params: RelativeLayout.LayoutParams? = itemMenu.layoutParams as RelativeLayout.LayoutParams
            // Only a true canUserEdit shows delete and edit; false or null shows only report.
            if(item.canUserEdit == true){
                actionCommentDelete?.visibility = View.VISIBLE
                actionCommentEdit?.visibility = View.VISIBLE
                actionCommentReport?.visibility = View.GONE
            }else{
                actionCommentDelete?.visibility = View.GONE
                actionCommentEdit?.visibility = View.GONE
                actionCommentReport?.visibility = View.VISIBLE
            }
            // These are raw pixel margins on all four sides, not dp values.
            params?.setMargins(10,10,10,10)
            itemMenu.layoutParams = params

            actionMore?.setOnClickListener{
                toggleItemMenu(true)
                adapter.closeAllMenus()
            }
            itemContent?.setOnClickListener {
                toggleItemMenu(false)
                adapter.closeAllMenus()
            }

            // Re-enabled on every bind because a delete click disables it; the isEnabled check
            // below means a row reports CommentDelete at most once until it is bound again.
            actionCommentDelete.isEnabled = true
            actionCommentDelete?.setOnClickAction{
                if(actionCommentDelete.isEnabled)
                    listener(item, ClickType.CommentDelete, layoutPosition)
                actionCommentDelete.isEnabled = false
                toggleItemMenu(false)
            }
            actionCommentEdit?.setOnClickAction{
                // selected is read before closeSelectionMode clears all selections, which is why
                // this order matters. Tapping edit on the selected row reports CancelEditComment;
                // tapping it on another row moves the selection there and reports CommentEdit.
                // isInActionMode stays true in both cases.
                if(adapter.isInActionMode){
                    val selected = adapter.itemIsSelected(layoutPosition)
                    adapter.closeSelectionMode()
                    if (!selected){
                        adapter.selectItem(layoutPosition)
                        listener(item, ClickType.CommentEdit, layoutPosition)
                    }
                    else
                        listener(item, ClickType.CancelEditComment, layoutPosition)
                }else{
                    // Outside action mode, this turns action mode on and selects this row before
                    // editing starts.
                    adapter.openSelectionMode(layoutPosition)
                    listener(item, ClickType.CommentEdit, layoutPosition)
                }
                toggleItemMenu(false)
            }
            actionCommentReport?.setOnClickAction{
                listener(item, ClickType.CommentReport, layoutPosition)
                toggleItemMenu(false)
            }
        }

        fun toggleItemMenu(show : Boolean): Unit = itemView.run{
            itemMenu?.setVisibilityWithAnimation(if(show) View.VISIBLE else View.INVISIBLE)
        }
        /**
         * Hides the menu without animation and also sets its alpha to 0.
         */
        fun closeItemMenu() = itemView.run{
            itemMenu?.visibility = View.INVISIBLE
            itemMenu?.alpha = 0f
        }
    }

    enum class ClickType{
        LikeComment,
        ViewLikes,
        CancelEditComment,
        CommentReport,
        CommentDelete,
        CommentEdit
    }

    class ItemViewHolder(itemView : View) : ViewHolder(itemView){
        /**
         * A null or empty profile URL shows the gray circle with the user's abbreviation on it;
         * otherwise the URL is loaded with that same circle as the placeholder.
         */
        override fun bind(item: SocialWallPostComment, adapter : SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit): Unit = itemView.run {
            val picture = item.postingUser?.profileImageUrl
            if(picture.isNullOrEmpty()){
                userAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                userAbbreviature?.visibility = View.VISIBLE
                userAbbreviature?.text = item.postingUser?.userAbbreviation
            }else{
                userAbbreviature?.visibility = View.GONE
                userAvatar?.loadUrl(item.postingUser?.profileImageUrl, R.drawable.round_gray_icon_sized)
            }

            userFullName?.text = item.postingUser?.userFullName
            postTime?.text = item.postDate?.convertToMailboxTime()
            // A negative id is drawn as a pending row: the posting label shows and the like and
            // more buttons are hidden. With id -1 and text "hi", the next block then hides the
            // label and shows the text, while like and more stay hidden.
            if(item.id < 0) {
                postDescription.visibility = View.VISIBLE
                posting.visibility = View.VISIBLE
                actionLike.visibility = View.INVISIBLE
                actionMore.visibility = View.INVISIBLE
            }else{
                postDescription.visibility = View.INVISIBLE
                actionMore.visibility = View.VISIBLE
                actionLike.visibility = View.VISIBLE
            }
            val commenText = item.commentText
            if(commenText.isNotEmpty()) {
                posting.visibility = View.INVISIBLE
                postDescription?.visibility = View.VISIBLE
                postDescription?.shortenLinks(commenText)
            } else
                postDescription?.visibility = View.INVISIBLE

            // Called last, so listeners, the like frame and the menu setup are applied after the
            // visibility choices above.
            setupMainInfo(item, adapter, listener)
        }

        /**
         * Only the counter text is redrawn, in the same format as setupMainInfo, so the like
         * animation frame left by the click is not reset.
         */
        override fun updateLike(item: SocialWallPostComment, adapter: SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit) = itemView.run{
            val likes = item.likesCount
            likesCounter?.text = if(likes > 0) "$likes ${if (likes > 1) localized("msg_likes") else localized("msg_like")}" else ""
        }

        /**
         * Turns a pending row into a posted one by showing like and more, then applies the same
         * text logic and the full setupMainInfo.
         */
        override fun updateTempComment(item: SocialWallPostComment, adapter: SocialWallPostCommentsAdapter, listener: (SocialWallPostComment, ClickType, Int) -> Unit): Unit = itemView.run {
            postDescription.visibility = View.INVISIBLE
            actionMore.visibility = View.VISIBLE
            actionLike.visibility = View.VISIBLE

            val commenText = item.commentText
            if(commenText.isNotEmpty()) {
                posting.visibility = View.INVISIBLE
                postDescription?.visibility = View.VISIBLE
                postDescription?.shortenLinks(commenText)
            } else
                postDescription?.visibility = View.INVISIBLE

            setupMainInfo(item, adapter, listener)
        }
    }

    // Only the first payload is read. An Int payload other than 0 or 1, or a payload that is not
    // an Int, leaves the row unchanged; an empty payload list does a full bind.
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] is Int) {
                if(payloads[0] == UPDATE_TEMP_COMMENT)
                    viewHolder.updateTempComment(items[position], this, listener)
                if(payloads[0] == UPDATE_LIKE)
                    viewHolder.updateLike(items[position], this, listener)
            }
        }else
            viewHolder.bind(items[position], this, listener)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) = viewHolder.bind(items[position], this, listener)
    // There is only one view type, so every row is an ItemViewHolder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallPostCommentsAdapter.ItemViewHolder = ItemViewHolder(parent.inflate(R.layout.item_social_wall_post_comment))
    override fun getItemCount(): Int = items.size

    override fun getSwipeLayoutResourceId(position: Int): Int {
        return com.finalsurge.runtracker.R.id.swipe
    }

    // Clears every selection and redraws all rows so their highlight backgrounds update; it does
    // not reset isInActionMode.
    fun closeSelectionMode(){
        mItemManger.deselectAllItems()
        notifyDataSetChanged()
    }
    // Swipe items are closed first, and only then is the single row selected.
    fun openSelectionMode(position : Int){
        isInActionMode = true
        closeAllItems()
        selectItem(position)
    }

    // Appends at the end without notifying, so the caller must notify. A null argument throws at
    // the !! operator.
    fun addTempComment(temp : SocialWallPostComment?){
        items.add(temp!!)
    }
    // The bounds check only guards the removal; the removal notice is sent whenever refresh is
    // true.
    fun deleteComment(position : Int, refresh : Boolean = true){
        if(position >= 0 && items.size > position)
            items.removeAt(position)
        if(refresh)
            notifyItemRemoved(position)
    }
    fun removeTempComment(refresh: Boolean = true){
        val lastIndex = items.size - 1
        if(items.size > 0)
            // The notify index is computed before removal, so it matches the removed index;
            // for example, with 5 items, index 4 is removed and index 4 is notified.
            items.removeAt(lastIndex)
        if(refresh)
            notifyItemRemoved(lastIndex)
    }
    // A payload update avoids a full bind, so only the like counter text changes.
    fun updateLike(position: Int){
        if(items.size > 0)
            notifyItemChanged(position, UPDATE_LIKE)
    }
    // Targets the last row because addTempComment appends the pending comment there.
    fun updateTempComment(){
        if(items.size > 0)
            notifyItemChanged(items.size - 1, UPDATE_TEMP_COMMENT)
    }
    // notifyDataSetChanged runs even when the list was already empty.
    fun clearItems(){
        if(items.size > 0)
            items.clear()

        notifyDataSetChanged()
    }
    fun scrollToItem(position : Int) {
        // Out-of-range positions are ignored; a valid one is scrolled to the top with a zero
        // offset.
        if (position > -1 && itemCount > position) {
            val llm = recycleView.layoutManager as LinearLayoutManager
            llm.scrollToPositionWithOffset(position, 0)
        }
    }

    // Merges by id without notifying. An item whose id already exists replaces every match in
    // place; otherwise it is appended. Items start as ids [1,2] and newItems are [2,3], giving
    // [1,2 replaced,3]. Appended items are searched on later passes, so two new items with id 5
    // end as one entry holding the second.
    fun add(newItems: List<SocialWallPostComment>?) {
        newItems!!.indices
                .forEach {
                    // Despite its name, the flag turns true when a matching id is found.
                    var isUnique = false
                    for (i in items.indices) {
                        if (newItems[it].id == items[i].id) {
                            items[i] = newItems[it]
                            isUnique = true
                        }
                    }
                    if (!isUnique)
                        items.add(items.size, newItems[it])
                }
    }
}
