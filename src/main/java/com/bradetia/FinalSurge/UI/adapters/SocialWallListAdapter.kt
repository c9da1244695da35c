/*
 * Drives a social wall feed in a RecyclerView, showing each post as a plain post card, a gallery
 * card, or a loading row chosen from its id and gallery content. The adapter owns a mutable list
 * of posts and hands binding to abstract ViewHolder subclasses, which share setupMainInfo,
 * setupLike and setupLastComment for the header, likes strip and latest comment. Every tap goes to
 * one listener lambda as a ClickType with the row's layout position and an image index. A scroll
 * listener closes open menus and calls onLoadMore near the end of the list. After a page arrives,
 * the caller should call removeLoaderView before setLoaded, because removal is gated on the
 * loading flag. Payload updates refresh only likes or comments instead of rebinding a whole row.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.shortenLinks
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostSharedWorkout
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.VideoUtils
import com.bradetia.FinalSurge.views.EasingInterpolator.Ease
import com.bradetia.FinalSurge.views.EasingInterpolator.EasingInterpolator
import com.bradetia.FinalSurge.views.OnLoadMoreListener

import kotlinx.android.synthetic.main.item_social_wall_post.view.*
import kotlinx.android.synthetic.main.item_social_wall_post_gallery.view.scrollGallery

/**
 * The items list is changed in place by every mutator below, so a caller that passed its own list
 * sees those changes. The listener gets the post, the kind of tap, the holder's layoutPosition,
 * and an image index that is 0 except for taps inside a gallery.
 */
class SocialWallListAdapter(var items: MutableList<SocialWallPost>,
                            val listener: (SocialWallPost, ClickType, itemPosition: Int, imagePosition: Int) -> Unit)
    : RecyclerView.Adapter<SocialWallListAdapter.ViewHolder>() {

    /**
     * Set in onAttachedToRecyclerView by a cast that yields null when the RecyclerView uses
     * another layout manager. In that case paging never fires, because the visible position falls
     * back to 0 and fails the ">= 1" test, and closeAllMenus returns at once.
     */
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Becomes true right after onLoadMore is called and blocks further load requests until
     * setLoaded clears it. removeLoaderView also reads it and only removes a row while it is true.
     */
    private var isLoading: Boolean = false
    var onLoadMoreListener: OnLoadMoreListener? = null
    /**
     * Default view type for a plain post card, and the fallback for any post that is neither a
     * loader nor a gallery.
     */
    private var VIEW_TYPE_ITEM = 0
    /**
     * Refreshed from the layout manager on every scroll event and compared with the last visible
     * position to decide whether to load more.
     */
    private var totalItemCount = 0
    /**
     * When true, a pinned post shows a fixed "Pinned Post by Coach" label in place of its date.
     */
    var mCanPin: Boolean = false
    private var mRecyclerView: RecyclerView? = null
    /**
     * Shared by every ItemPostViewHolder to decide whether an article link is shown as a video
     * card or an article card.
     */
    val videoUtils: VideoUtils = VideoUtils()


    /**
     * Int payload codes read by the payload form of onBindViewHolder. They can share values with
     * the view type constants because the two sets are never compared with each other.
     */
    private val UPDATE_POST_LIKE = 1
    private val UPDATE_POST_COMMENT = 2
    private val UPDATE_LAST_COMMENT_LIKE = 3
    private val VIEW_TYPE_LOADING = 1
    private val VIEW_TYPE_GALLERY = 2

    /**
     * Loading starts once the last visible position is within this many rows of the item count.
     * With 20 items, last visible 19 gives 20 <= 20 and triggers a load, while 18 gives 20 <= 19
     * and does not.
     */
    private val visibleThreshold = 1
    /**
     * Starts at -1 so the first scroll that shows any row at position 1 or later counts as a
     * change.
     */
    private var lastVisibleItem = -1

    /**
     * Keeps the RecyclerView and its layout manager for later lookups, and registers the paging
     * and menu-closing scroll listener. A new listener is added on each attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The item count includes the loading row when one has been appended.
                totalItemCount = linearLayoutManager?.itemCount ?: 0
                // Any scroll, even a tiny one, hides every open post menu on visible plain post
                // rows.
                closeAllMenus()
                val currentVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                // Acts only when the last visible row differs from the one recorded, and only past
                // the first row, so a list that shows just row 0 never requests more.
                if (currentVisibleItem != lastVisibleItem && currentVisibleItem >= 1) {
                    if (!isLoading && totalItemCount <= currentVisibleItem + visibleThreshold) {
                        // The flag is set after the callback returns, so requests stay blocked
                        // until setLoaded is called.
                        onLoadMoreListener?.onLoadMore()
                        isLoading = true
                    }
                    lastVisibleItem = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
                }
            }
        })
    }

    /**
     * Walks the visible layout positions and closes each menu at once without animation. The as?
     * cast gives null for gallery and loading holders, and those are skipped.
     */
    fun closeAllMenus() {
        val firstVisible = linearLayoutManager?.findFirstVisibleItemPosition()
        val lastVisible = linearLayoutManager?.findLastVisibleItemPosition()
        // When the layout manager is null, firstVisible is null and the elvis below returns before
        // the loop runs.
        val visibleRange = firstVisible?.let { it..lastVisible!! }
        for (i in visibleRange ?: return) {
            val holder = mRecyclerView?.findViewHolderForLayoutPosition(i) as? ItemPostViewHolder
            holder?.closeItemMenu()
        }
    }

    /**
     * Reports whether the row at this layout position has its menu open, trying the plain post
     * holder first and then the gallery holder. isMenuOpened also closes an open menu, so this
     * check has that side effect. Off-screen positions and loading rows give false.
     */
    fun isMenuOpenedForItem(position: Int) : Boolean {
        val postHolder = (mRecyclerView?.findViewHolderForLayoutPosition(position) as? ItemPostViewHolder)
        postHolder?.let { holder ->
            return holder.isMenuOpened()
        }

        val galleryHolder = (mRecyclerView?.findViewHolderForLayoutPosition(position) as? ItemGalleryViewHolder)
        galleryHolder?.let { holder ->
            return holder.isMenuOpened()
        }

        return false
    }

    /**
     * Lets each holder cancel image loads and blank its texts before the view is reused for
     * another post.
     */
    override fun onViewRecycled(holder: SocialWallListAdapter.ViewHolder) {
        super.onViewRecycled(holder)
        holder.clear()
    }

    fun setLoadMoreListener(mOnLoadMoreListener: OnLoadMoreListener?) {
        onLoadMoreListener = mOnLoadMoreListener
    }

    /**
     * Maps view types to layouts. Any type other than 0 or 2 gets the loading layout, which has no
     * bound data.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallListAdapter.ViewHolder =
        if (viewType == VIEW_TYPE_ITEM) ItemPostViewHolder(parent.inflate(R.layout.item_social_wall_post))
        else if (viewType == VIEW_TYPE_GALLERY) ItemGalleryViewHolder(parent.inflate(R.layout.item_social_wall_post_gallery))
        else LoadingViewHolder(parent.inflate(R.layout.item_social_wall_loading))

    /**
     * With payloads, only parts of the row are refreshed. An Int code selects the like, comment,
     * or last-comment-like refresh. A Pair carries a code and an optional new post, which first
     * replaces the stored item. For example, notifyItemChanged(pos, Pair(1, post)) stores post and
     * then runs updatePostLike. With no payloads the row is fully rebound.
     */
    override fun onBindViewHolder(viewHolder: SocialWallListAdapter.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                (payload as? Int)?.let {
                    if (it == UPDATE_POST_LIKE) viewHolder.updatePostLike(items[position], this, listener)
                    else if (it == UPDATE_POST_COMMENT) viewHolder.updatePostComment(items[position], this, listener)
                    else if (it == UPDATE_LAST_COMMENT_LIKE) viewHolder.updateLastCommentLike(items[position], this, listener)
                }
                (payload as? Pair<*, *>)?.let {
                    (it.second as? SocialWallPost)?.let {post ->
                        items[position] = post
                    }
                    // The Pair form handles only the two like codes, so a comment update must be
                    // sent as a bare Int payload.
                    if (it.first == UPDATE_POST_LIKE) viewHolder.updatePostLike(items[position], this, listener)
                    else if (it.first == UPDATE_LAST_COMMENT_LIKE) viewHolder.updateLastCommentLike(items[position], this, listener)
                }
            }
        } else viewHolder.bind(items[position], this, listener)
    }

    /**
     * Used by RecyclerView when there are no payloads, and it always does a full bind.
     */
    override fun onBindViewHolder(viewHolder: SocialWallListAdapter.ViewHolder, position: Int) {
        viewHolder.bind(items[position], this, listener)
    }

    override fun getItemCount() = items.size

    /**
     * A negative id marks the placeholder added by addLoadingItem (id -1). Otherwise a post with a
     * gallery gets the gallery card and the rest get the plain card.
     */
    override fun getItemViewType(position: Int): Int = if (items[position].id < 0) VIEW_TYPE_LOADING
        else if (items[position].haveGallery()) VIEW_TYPE_GALLERY
        else VIEW_TYPE_ITEM

    /* Scrolls the list so that the post at the given position is shown at the top
     * */
    fun scrollToItem(position: Int) {
        // Positions outside 0 until itemCount are ignored. An offset of 0 puts the row's top edge
        // at the top of the list.
        if (position > -1 && itemCount > position){
            linearLayoutManager?.let {
                it.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    /**
     * Removes by index and animates the removal. An out-of-range position makes removeAt throw.
     */
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeItem(post: SocialWallPost) {
        // The index is taken before removal, and only the first post with a matching id is
        // removed. With no match, nothing is removed or notified.
        val pos = items.indexOf(items.firstOrNull { it.id == post.id })
        if (items.find { it.id == post.id } != null) {
            items.remove(items.first { it.id == post.id })
            notifyItemRemoved(pos)
        }
    }

    /**
     * Same as removeItem(post) but matches on a bare id, removing only the first post with that
     * id.
     */
    fun removeItemByPostId(postId: Int) {
        val pos = items.indexOf(items.firstOrNull { it.id == postId })
        if (items.find { it.id == postId } != null) {
            items.remove(items.first { it.id == postId })
            notifyItemRemoved(pos)
        }
    }

    /**
     * Puts a post back at the given index and animates the insertion. The index must lie between 0
     * and the current size.
     */
    fun restoreItem(item: SocialWallPost, position: Int) {
        items.add(position, item)
        notifyItemInserted(position)
    }

    /**
     * notifyItemChanged without a payload reaches onBindViewHolder with empty payloads, so the row
     * gets a full bind.
     */
    fun updateItemView(item: SocialWallPost, position: Int) {
        items[position] = item
        notifyItemChanged(position)
    }

    /**
     * Re-arms paging so the next scroll near the end can call onLoadMore again.
     */
    fun setLoaded() {
        isLoading = false
    }

    /**
     * Appends a post with id -1, which getItemViewType shows as a loading row at the end of the
     * list.
     */
    fun addLoadingItem() {
        items.add(SocialWallPost(-1))
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removes whatever item is last, and only while the loading flag is still set, so it must run
     * before setLoaded.
     */
    fun removeLoaderView() {
        if (isLoading && items.size > 0) {
            items.removeAt(items.size - 1)
            // After the removal, items.size equals the old last index. With 11 rows including the
            // loader, index 10 is removed and 10 is notified.
            notifyItemRemoved(items.size)
        }
    }

    /**
     * Replaces the content without any notify call, so the caller has to refresh the RecyclerView
     * itself.
     */
    fun updateItems(newItems: List<SocialWallPost>) {
        items.clear()
        items.addAll(newItems)
    }

    /**
     * Always appends and never clears the list. cleanData only chooses the notification: a full
     * refresh, or a range insert that starts at the old size. With 20 items and 5 new ones, the
     * range starts at 20 with a count of 5.
     */
    fun updateItemsAndNotify(newItems: List<SocialWallPost>, cleanData: Boolean) {
        items.addAll(newItems)
        if (cleanData)
            notifyDataSetChanged()
        else
            notifyItemRangeInserted(items.size - newItems.size, newItems.size)
    }

    /**
     * Returns the index of the first post with the same id, or null when no post matches.
     */
    fun getPostIndexInsideAdapter(post: SocialWallPost): Int? {
        items.firstOrNull { it.id == post.id }?.let {
            return items.indexOf(it)
        }
        return null
    }

    /* Define types of possible clicks on item fields
    *
    * */
    enum class ClickType {
        /**
         * Sent for taps on the card body, description, read-more, workout card, links in text, and
         * gallery images, where the image index is also passed.
         */
        Item,
        /**
         * Sent when the like button is tapped, and the button stays disabled until a like payload
         * refresh enables it again.
         */
        LikePost,
        LikeComment,
        AddComment,
        ViewComments,
        ViewLatestComments,
        ViewGallery,
        /**
         * Sent when the video or article preview card is tapped.
         */
        ViewURL,
        ViewLikes,
        ViewLastCommentLikes,
        /**
         * Sent just before the menu is toggled, so the receiver sees the tap while the menu is
         * still in its old state.
         */
        Menu,
        PostReport,
        PostDelete,
        PostEdit,
        PostPin,
        ViewMap,
        UserPosts
    }

    /* ViewHolders for different item types
     * */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun onCreate(pool: RecyclerView.RecycledViewPool)
        /**
         * Called for the UPDATE_POST_LIKE payload, in both its Int and Pair forms.
         */
        abstract fun updatePostLike(item: SocialWallPost, adapter: SocialWallListAdapter,
                                    listener: (SocialWallPost, ClickType, Int, Int) -> Unit)
        /**
         * Called for the UPDATE_POST_COMMENT payload, which only comes as a bare Int.
         */
        abstract fun updatePostComment(item: SocialWallPost, adapter: SocialWallListAdapter,
                                       listener: (SocialWallPost, ClickType, Int, Int) -> Unit)
        abstract fun updateLastCommentLike(item: SocialWallPost, adapter: SocialWallListAdapter,
                                           listener: (SocialWallPost, ClickType, Int, Int) -> Unit)
        /**
         * Full bind from onBindViewHolder, which every concrete holder starts with setupMainInfo.
         */
        abstract fun bind(item: SocialWallPost, adapter: SocialWallListAdapter,
                          listener: (SocialWallPost, ClickType, Int, Int) -> Unit)
        /**
         * Called from onViewRecycled before the holder is reused.
         */
        abstract fun clear()

        /**
         * Fills the shared parts of a card: menu labels, the posting user, the time, the
         * description or workout, click handlers, menu entries and the likes strip. The localized
         * labels are set first. Everything else depends on the current user from UserRepository:
         * when that user is null, the block is skipped and null is returned, otherwise Unit.
         */
        fun setupMainInfo(
            item: SocialWallPost,
            listener: (SocialWallPost, ClickType, Int, Int) -> Unit,
            adapter: SocialWallListAdapter
        ): Unit? {

            val user = UserRepository().user

            itemView.actionPostPin?.text = if (item.isPinned == true) "action_unpin".localized() else "action_pin".localized()
            itemView.actionPostReport.text = "action_report".localized()
            itemView.actionPostEdit.text = "action_edit".localized()
            itemView.actionPostDelete.text = "action_delete".localized()
            itemView.postReadMore.text = "msg_social_wall_read_more".localized()
            itemView.actionAddComment.text = "prompt_add_comment".localized()

            // Configure common views of a post
            return user?.let {
                // Slot 0 of the likes strip always shows the current user, either as an image or
                // as their short abbreviation on a gray circle.
                if (!it.profileImage.isNullOrEmpty()) {
                    itemView.userLiked0Image.loadUrl(it.mediumProfileImage, R.drawable.round_user_icon_sized)
                    itemView.userLiked0Abbreviation.text = ""
                } else {
                    itemView.userLiked0Image.setImageResource(R.drawable.round_gray_icon_sized)
                    itemView.userLiked0Abbreviation.text = it.userAbbreviationShort
                }

                // For the post's author, the avatar image and the abbreviation badge exclude each
                // other.
                if (!item.postingUser?.profileImageUrl.isNullOrEmpty()) {
                    itemView.userAbbreviature.visibility = View.GONE
                    itemView.userAvatar.loadUrl(item.postingUser?.profileImageUrl, R.drawable.round_gray_icon_sized)
                } else {
                    itemView.userAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                    itemView.userAbbreviature.visibility = View.VISIBLE
                    itemView.userAbbreviature.text = item.postingUser?.userAbbreviation
                }

                itemView.topShadow?.let{
                    // The top shadow is hidden only on the first row of the list.
                    it.visibility = if (layoutPosition == 0) View.GONE else View.VISIBLE
                }

                itemView.userFullName.text = item.postingUser?.userFullName
                // The pin label needs both a pinned post and mCanPin, otherwise the post's date
                // string is shown.
                itemView.postTime.text = if (item.isPinned == true && adapter.mCanPin) "Pinned Post by Coach"
                                        else item.postDateString

                // Hidden first so a recycled view never keeps the old post's text, and shown again
                // only for a non-workout post with text.
                itemView.postDescription.visibility = View.GONE
                // When the post shares a workout, the workout card's own description replaces the
                // post description.
                if (!setupSharedWorkout(item, listener)) {
                    // Configure post's description
                    if (item.shortPostText.isNotEmpty()) {
                        // removes the newlines used to divide paragraphs to a single newline
                        val normalizedMessage = item.shortPostText.replace("(\r?\n){2,}".toRegex(),"$1")
                        itemView.postDescription.visibility = View.VISIBLE
                        // The regex keeps the last captured line break of each run of two or more,
                        // so "Run\r\n\r\nDone" becomes "Run\r\nDone". Taps on non-link text report
                        // Item and close the menu.
                        itemView.postDescription.shortenLinks(normalizedMessage, {
                            listener(item, ClickType.Item, layoutPosition, 0)
                            toggleItemMenu(false)
                        })
                    } else itemView.postDescription.visibility = View.GONE
                }

                // The ellipsis marker stays hidden until the description reports, through this
                // callback, that its text was cut short.
                itemView.postDescriptionEllipsis?.visibility = View.GONE
                itemView.postDescription.setEllipsisAction { ellipsized: Boolean ->
                    itemView.postDescriptionEllipsis?.visibility = if (ellipsized) View.VISIBLE else View.GONE
                }

                // Reset all special post elements visibility
                itemView.resultArticle.visibility = View.GONE
                // bind in the concrete holders resets these two cards again before deciding which
                // one to show.
                itemView.resultVideo.visibility = View.GONE

                itemView.postDescription?.setOnClickListener { listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false) }
                itemView.postReadMore?.setOnClickListener { listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false) }
                itemView.actionAddComment?.setOnClickListener { listener(item, ClickType.AddComment, layoutPosition, 0); toggleItemMenu(false) }
                itemView.actionViewComments?.setOnClickListener { listener(item, ClickType.ViewComments, layoutPosition, 0); toggleItemMenu(false) }

                // Like action/value
                itemView.actionLike?.setOnClickListener {
                    // Disabling the button blocks repeat taps. setupLike with isClicked, or the
                    // end of the avatar slide, enables it again.
                    itemView.actionLike?.isEnabled = false
                    listener(item, ClickType.LikePost, layoutPosition, 0)
                    toggleItemMenu(false)
                }
                itemView.likesCounter?.setOnClickListener { listener(item, ClickType.ViewLikes, layoutPosition, 0); toggleItemMenu(false) }
                itemView.likesUsers?.setOnClickListener { listener(item, ClickType.ViewLikes, layoutPosition, 0); toggleItemMenu(false) }

                // User info actions
                itemView.userAvatar?.setOnClickListener { listener(item, ClickType.UserPosts, layoutPosition, 0); toggleItemMenu(false) }
                itemView.userAbbreviature?.setOnClickListener { listener(item, ClickType.UserPosts, layoutPosition, 0); toggleItemMenu(false) }
                itemView.userInfo?.setOnClickListener { listener(item, ClickType.UserPosts, layoutPosition, 0); toggleItemMenu(false) }

                // Post's menu items
                closeItemMenu()
                // The owner gets edit and delete, and anyone else gets report. The menu was just
                // closed so a reused holder starts with it hidden.
                if (item.canUserEdit == true) {
                    itemView.actionPostDelete?.visibility = View.VISIBLE
                    itemView.actionPostEdit?.visibility = View.VISIBLE
                    itemView.actionPostReport?.visibility = View.GONE
                } else {
                    itemView.actionPostDelete?.visibility = View.GONE
                    itemView.actionPostEdit?.visibility = View.GONE
                    itemView.actionPostReport?.visibility = View.VISIBLE
                }

                itemView.pinnedIcon?.visibility = if (item.isPinned == true) View.VISIBLE else View.GONE

                // Toggles against the menu's current visibility, so a second tap on the menu
                // button hides it.
                itemView.actionMenu?.setOnClickListener {
                    listener(item, ClickType.Menu, layoutPosition, 0)
                    toggleItemMenu(itemView.itemMenu?.visibility != View.VISIBLE)
                }

                itemView.itemContent?.setOnClickListener { listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false) }

                itemView.actionPostDelete?.setOnClickAction { listener(item, ClickType.PostDelete, layoutPosition, 0); toggleItemMenu(false) }
                itemView.actionPostEdit?.setOnClickAction { listener(item, ClickType.PostEdit, layoutPosition, 0); toggleItemMenu(false) }
                itemView.actionPostReport?.setOnClickAction { listener(item, ClickType.PostReport, layoutPosition, 0); toggleItemMenu(false) }
                itemView.actionPostPin?.setOnClickAction { listener(item, ClickType.PostPin, layoutPosition, 0); toggleItemMenu(false) }


                // Last four likes
                initLikes(item, it)

                // The comment like animation spans frames 0 to 80. Frame 80 stands for liked and 0
                // for not liked. setupLastComment sets the same frames again later in bind.
                itemView.actionLikePostComment?.setMinAndMaxFrame(0, 80)
                itemView.actionLikePostComment?.frame = 0
                if (item.hasUserLiked())
                    itemView.actionLikePostComment?.frame = 80
                else
                    itemView.actionLikePostComment?.frame = 0

            }
        }

        /**
         * Fills the three "other likers" slots from likeUsers without the current user, and places
         * slot 0 with a zero-duration slide. The slide moves slot 0 out to the firstLikeItemWay
         * offset when the user has liked and fewer than three others are shown, and back to 0
         * otherwise. The listener's end callback re-enables the like button and sets the strip's
         * visibility.
         */
        private fun initLikes(item: SocialWallPost, user: User) {

            itemView.actionLike?.frame = 0
            var userLiked0Animator: ObjectAnimator? = null
            // likeUsers must be non-null, or the !! throws.
            val likeUsers = item.likeUsers!!.filter { it.key != user.userKey }
            // The slots are hidden and their abbreviations blanked so that a reused view never
            // shows likers from another post.
            itemView.userLiked1.visibility = View.INVISIBLE
            itemView.userLiked2.visibility = View.INVISIBLE
            itemView.userLiked3.visibility = View.INVISIBLE
            itemView.userLiked2Abbreviation.text = ""
            itemView.userLiked3Abbreviation.text = ""
            itemView.userLiked1Abbreviation.text = ""

            if (likeUsers.isNotEmpty()) {
                // Up to three other users are shown
                itemView.likesUsers.visibility = View.VISIBLE
                itemView.userLiked1.visibility = View.VISIBLE

                if (!likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                    itemView.userLiked1Image.loadUrl(likeUsers[0].profileImageUrl, R.drawable.round_user_icon_sized)
                } else {
                    itemView.userLiked1Image.setImageResource(R.drawable.round_gray_icon_sized)
                    itemView.userLiked1Abbreviation.text = likeUsers[0].userAbbreviationShort
                }

                if (likeUsers.size > 1) {
                    itemView.userLiked2.visibility = View.VISIBLE
                    if (!likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                        itemView.userLiked2Image.loadUrl(likeUsers[1].profileImageUrl, R.drawable.round_user_icon_sized)
                    } else {
                        itemView.userLiked2Image.setImageResource(R.drawable.round_gray_icon_sized)
                        itemView.userLiked2Abbreviation.text = likeUsers[1].userAbbreviationShort
                    }

                    if (likeUsers.size > 2) {
                        itemView.userLiked3.visibility = View.VISIBLE
                        if (!likeUsers[2].profileImageUrl.isNullOrEmpty()) {
                            itemView.userLiked3Image.loadUrl(likeUsers[2].profileImageUrl, R.drawable.round_user_icon_sized)
                        } else {
                            itemView.userLiked3Image.setImageResource(R.drawable.round_gray_icon_sized)
                            itemView.userLiked3Abbreviation.text = likeUsers[2].userAbbreviationShort
                        }
                    }
                }
            }
            // In this branch the user has liked, so the count is the others plus one, capped at 3.
            // With 2 others it is 3 and the strip ends up visible.
            if (item.hasUserLiked() && likeUsers.size < 3) {
                var adapterCount = if (item.hasUserLiked()) (likeUsers.size + 1) else likeUsers.size
                if (adapterCount > 3) {
                    adapterCount = 3
                }
                // A duration of 0 applies the position at once during bind. The animation is used
                // only to reuse the start and end callbacks.
                userLiked0Animator = ObjectAnimator.ofFloat(itemView.userLiked0, "translationX", 0.toFloat(), itemView.resources.getInteger(R.integer.firstLikeItemWay).toFloat()).setDuration(0)
                userLiked0Animator?.let {
                    it.interpolator = EasingInterpolator(Ease.BACK_OUT)
                    it.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            itemView.actionLike?.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            itemView.actionLike?.isEnabled = true
                            itemView.likesUsers?.visibility = if (adapterCount > 0) View.VISIBLE else View.INVISIBLE
                        }
                    })
                }
            } else {
                // Here the user hasn't liked, or at least three others are shown. Not liked with
                // no other likers gives 0, which makes the strip INVISIBLE when the slide ends.
                var adapterCount = if (item.hasUserLiked()) (likeUsers.size + 1) else likeUsers.size
                if (adapterCount > 3) {
                    adapterCount = 3
                }

                userLiked0Animator = ObjectAnimator.ofFloat(itemView.userLiked0, "translationX", itemView.resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0.toFloat()).setDuration(0)
                userLiked0Animator?.let {
                    it.interpolator = EasingInterpolator(Ease.CIRC_IN)
                    it.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            itemView.actionLike?.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            itemView.actionLike?.isEnabled = true
                            itemView.likesUsers?.visibility = if (adapterCount > 0) View.VISIBLE else View.INVISIBLE
                        }
                    })
                }
            }
            // Both branches create an animator, so the start always runs and the end callback sets
            // the final visibility.
            userLiked0Animator?.start()
        }

        /**
         * Returns true after showing the workout card for a post with a shared workout. Otherwise
         * it hides the card and race icon and returns false so the caller shows the plain
         * description.
         */
        private fun setupSharedWorkout(item: SocialWallPost, listener: (SocialWallPost, ClickType, Int, Int) -> Unit): Boolean {

            if (item.sharedWorkout != null) {
                itemView.postWorkoutData.visibility = View.VISIBLE

                val workout: SocialWallPostSharedWorkout = item.sharedWorkout!!

                // A null isRace is treated like false, and the race icon is hidden.
                workout.isRace.let {isRace ->
                    if (isRace != null) {
                        if (isRace) itemView.workoutRaceIcon.visibility = View.VISIBLE
                        else itemView.workoutRaceIcon.visibility = View.GONE
                    } else {
                        itemView.workoutRaceIcon.visibility = View.GONE
                    }
                }

                // The icon array is indexed by activityTypeIcon - 1, so icon 1 maps to the first
                // entry. A missing resource id falls back to 0.
                val activityTypeNames = itemView.resources.obtainTypedArray(R.array.workoutTypeIcons)

                workout.activityTypeIcon?.let { activityTypeIcon ->
                    itemView.workoutIcon.visibility = View.VISIBLE
                    itemView.workoutIcon.setImageDrawable(
                        ContextCompat.getDrawable(itemView.context,
                            activityTypeNames.getResourceId(activityTypeIcon - 1, 0))
                    )
                } ?: run {
                    itemView.workoutIcon.visibility = View.GONE
                }
                // The TypedArray is released once the icon is read, and it must not be used
                // afterwards.
                activityTypeNames.recycle()

                workout.activityTypeName?.let {
                    itemView.workoutTitle.visibility = View.VISIBLE
                    itemView.workoutTitle.text = it
                } ?: run { itemView.workoutTitle.visibility = View.GONE }

                itemView.workoutDescription.visibility = View.GONE
                // The workout description is shown only when the post text is non-null. Links in
                // it report Item taps, just as the post description does.
                item.text?.let {
                    itemView.workoutDescription.visibility = View.VISIBLE
                    itemView.workoutDescription.text = item.text()
                    itemView.workoutDescription.shortenLinks(item.text(), {listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false)})
                }

                // Hidden first and then driven by the ellipsis callback, the same way as the post
                // description's marker.
                itemView.workoutDescriptionEllipsis?.visibility = View.GONE
                val ellipsisOnActions = { ellipsized: Boolean ->
                    itemView.workoutDescriptionEllipsis?.visibility = if (ellipsized) View.VISIBLE else View.GONE
                }
                itemView.workoutDescription.setEllipsisAction(ellipsisOnActions)

                // The time info block is made visible here and is not hidden anywhere in this
                // method.
                itemView.workoutTimeInfo.visibility = View.VISIBLE
                itemView.workoutReadMore.setOnClickListener { listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false) }

                (workout.distanceText?.trim()?.split(" ".toRegex()) as MutableList<String>?)?.let {
                    if (it.size >= 2) {
                        itemView.workoutDistance.visibility = View.VISIBLE

                        var value = it[0].replace(",", "")
                        // String.format without a locale formats the number in the device's
                        // default locale.
                        itemView.workoutDistanceText.text = String.format("%.2f", value.toDouble())

                        // if unit is miles change it to mi
                        if (it[1] == Measurements.Distance.miles.name)
                            it[1] = Measurements.Distance.mi.description
                        itemView.workoutDistanceMeasurement.text = it[1]
                    } else itemView.workoutDistance.visibility = View.GONE
                } ?: run { itemView.workoutDistance.visibility = View.GONE }

                // durationText is split on spaces into a value and a unit, such as "45 min". Fewer
                // than two tokens hides the time view.
                workout.durationText?.trim()?.split(" ".toRegex())?.let {
                    if (it.size >= 2) {
                        itemView.workoutTimeInfo.visibility = View.VISIBLE
                        itemView.workoutTime.visibility = View.VISIBLE
                        itemView.workoutTimeText.text = it[0]
                        itemView.workoutTimeMeasurement.text = it[1]
                    } else itemView.workoutTime.visibility = View.GONE
                } ?: run { itemView.workoutTime.visibility = View.GONE }

                // paceText such as "8:30 min/mi" shows "8:30" with the unit "/mi", taken from the
                // part after the slash. A unit without a slash is shown as it is.
                workout.paceText?.trim()?.split(" ".toRegex())?.let {
                    if (it.size >= 2) {
                        itemView.workoutPace.visibility = View.VISIBLE
                        itemView.workoutPaceText.text = it[0]
                        val units = it[1].trim().split("/".toRegex())
                        if (units.size >= 2)
                            itemView.workoutPaceMeasurement.text = "/${units[1]}"
                        else
                            itemView.workoutPaceMeasurement.text = it[1]
                    } else itemView.workoutPace.visibility = View.GONE
                } ?: run { itemView.workoutPace.visibility = View.GONE }

                itemView.postWorkoutData?.setOnClickListener { listener(item, ClickType.Item, layoutPosition, 0); toggleItemMenu(false) }

                return true
            }

            // No shared workout: the card and race icon are hidden so a reused view doesn't keep
            // them.
            itemView.postWorkoutData.visibility = View.GONE
            itemView.workoutRaceIcon.visibility = View.GONE

            return false
        }

        /**
         * Always sets the comment counter. When there is a latest comment, it fills and wires its
         * block with the author, text, like count and the like animation's frame. Otherwise the
         * block is hidden.
         */
        fun setupLastComment(item: SocialWallPost, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            itemView.postCommentsCount?.text = item.commentCounterText

            if (item.latestComment != null) {
                itemView.postCommentInfo.visibility = View.VISIBLE
                itemView.actionLikePostComment?.setOnClickListener { listener(item, ClickType.LikeComment, layoutPosition, 0); toggleItemMenu(false) }
                itemView.postCommentLikes?.setOnClickAction { listener(item, ClickType.ViewLastCommentLikes, layoutPosition, 0); toggleItemMenu(false) }
                itemView.postCommentInfo?.setOnClickAction { listener(item, ClickType.ViewLatestComments, layoutPosition, 0); toggleItemMenu(false) }
                // The author avatar is used when the image URL is non-null. Otherwise the gray
                // circle shows the short abbreviation.
                item.latestComment!!.postingUser?.profileImageUrl?.let {
                    itemView.postCommentUserAvatar.loadUrl(it, R.drawable.round_gray_icon_sized)
                    itemView.postCommentUserAbbreviation.visibility = View.GONE
                } ?: run {
                    itemView.postCommentUserAvatar.setImageResource(R.drawable.round_gray_icon_sized)
                    itemView.postCommentUserAbbreviation.visibility = View.VISIBLE
                    itemView.postCommentUserAbbreviation.text = item.latestComment!!.postingUser?.userAbbreviationShort
                }

                // author, text and likes of the latest comment
                itemView.postCommentUserFullName.text = item.latestComment!!.postingUser?.userFullName
                itemView.postCommentText.text = item.latestComment!!.commentText
                // The like count comes from the comment itself, and updateLastCommentLike
                // refreshes only this text and the like frame.
                itemView.postCommentLikes.text = item.latestComment!!.likesCount.toString()

                itemView.actionLikePostComment?.setMinAndMaxFrame(0, 80)
                itemView.actionLikePostComment?.frame = 0
                if ((item.latestComment?.hasUserLiked() == true))
                    itemView.actionLikePostComment?.frame = 80
                else
                    itemView.actionLikePostComment?.frame = 0

            } else itemView.postCommentInfo.visibility = View.GONE
        }

        /**
         * Sets the likes counter text: a count of 1 gives "<text> like", more than 1 gives "<text>
         * likes", and anything else asks to be the first. With isClicked it plays the like
         * animation and slides slot 0 in or out over real durations. Without it, the button is set
         * to its static frame.
         */
        fun setupLike(item: SocialWallPost, isClicked: Boolean = false) {
            // likeCount must be non-null whenever it isn't 1, or the !! in the second test throws.
            itemView.likesCounter?.text =
                if (item.likeCount == 1) "${item.likesCounterText} ${"msg_like".localized()}"
                else if (item.likeCount!! > 1) "${item.likesCounterText} ${"msg_likes".localized()}"
                else "msg_be_first_to_like".localized()

            var userLiked0Animator: ObjectAnimator? = null

            val user = UserRepository().user
            if (isClicked) {
                itemView.actionLike?.isEnabled = true
                // As in initLikes, the current user is filtered out, and likeUsers must be
                // non-null.
                val likeUsers = item.likeUsers!!.filter { it.key != user?.userKey }

                if (item.hasUserLiked()) {
                    // Liked: plays frames 41 to 80 of the button animation. The unliked case below
                    // plays 4 to 40.
                    itemView.actionLike?.setMinAndMaxFrame(41, 80)
                    // hasUserLiked is true in this branch, so the count is the others plus one,
                    // capped at 3. With 4 others it becomes 5 and is capped to 3.
                    var adapterCount = if (item.hasUserLiked()) (likeUsers.size + 1)  else likeUsers.size
                    if (adapterCount > 3) adapterCount = 3
                    itemView.likesUsers?.visibility = View.VISIBLE
                    // The liked branch only shows or hides the slots and doesn't reload their
                    // images or abbreviations.
                    itemView.userLiked1?.visibility = View.INVISIBLE
                    itemView.userLiked2?.visibility = View.INVISIBLE
                    itemView.userLiked3?.visibility = View.INVISIBLE
                    itemView.userLiked2Abbreviation.text = ""
                    itemView.userLiked3Abbreviation.text = ""
                    itemView.userLiked1Abbreviation.text = ""

                    if (likeUsers.isNotEmpty()) {
                        itemView.userLiked1?.visibility = View.VISIBLE

                        if (likeUsers.size > 1) {
                            itemView.userLiked2.visibility = View.VISIBLE

                            if (likeUsers.size > 2) {
                                itemView.userLiked3.visibility = View.VISIBLE
                            }
                        }
                    }

                    // Slides slot 0 out to the firstLikeItemWay offset over the
                    // firstLikeItemStartDuration length.
                    userLiked0Animator = ObjectAnimator.ofFloat(itemView.userLiked0, "translationX",
                        0F,
                        itemView.resources.getInteger(R.integer.firstLikeItemWay).toFloat()
                    ).setDuration(
                        itemView.resources.getInteger(R.integer.firstLikeItemStartDuration).toLong()
                    )

                    userLiked0Animator?.interpolator = EasingInterpolator(Ease.BACK_OUT)
                    userLiked0Animator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            itemView.actionLike?.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            itemView.actionLike?.isEnabled = true
                            itemView.likesUsers?.visibility = if (adapterCount > 0) View.VISIBLE else View.INVISIBLE
                        }
                    })
                    // The slide runs only when fewer than three others are shown. Otherwise the
                    // button is enabled again here, since no end callback will fire.
                    if (likeUsers.size < 3)
                        userLiked0Animator?.start()
                    else {
                        itemView.actionLike?.isEnabled = true
                    }
                } else {
                    itemView.actionLike?.setMinAndMaxFrame(4, 40)

                    // hasUserLiked is false in this branch, so this gives the others plus one.
                    // With no other likers the count is 1, and the strip becomes visible when the
                    // slide-out ends.
                    var adapterCount = if (item.hasUserLiked()) likeUsers.size else (likeUsers.size + 1)
                    if (adapterCount > 3) adapterCount = 3

                    userLiked0Animator = ObjectAnimator.ofFloat(itemView.userLiked0, "translationX", itemView.resources.getInteger(R.integer.firstLikeItemWay).toFloat(), 0F
                    ).setDuration(
                        itemView.resources.getInteger(R.integer.firstLikeItemEndDuration).toLong()
                    )

                    userLiked0Animator?.interpolator = EasingInterpolator(Ease.CIRC_IN)
                    userLiked0Animator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            itemView.actionLike?.isEnabled = false
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            itemView.actionLike?.isEnabled = true
                            itemView.likesUsers?.visibility = if (adapterCount > 0) View.VISIBLE else View.INVISIBLE
                        }
                    })

                    // Starts true. The scan below clears it when the current user's key is among
                    // the first three likers, and the size check further down sets it again
                    // whenever the filter removed an entry.
                    var checkAvatar = true

                    if (user != null && item.likeUsers != null) {
                        for ((index, likeUser) in item.likeUsers!!.withIndex()) {
                            if (likeUser.key == user.userKey) {
                                if (index < 3) {
                                    checkAvatar = false
                                }
                                break
                            }
                        }
                    }

                    // Unlike the liked branch, this branch blanks and then reloads all three slots
                    // from likeUsers.
                    itemView.userLiked1.visibility = View.INVISIBLE
                    itemView.userLiked2.visibility = View.INVISIBLE
                    itemView.userLiked3.visibility = View.INVISIBLE
                    itemView.userLiked2Abbreviation.text = ""
                    itemView.userLiked3Abbreviation.text = ""
                    itemView.userLiked1Abbreviation.text = ""

                    if (likeUsers.size < item.likeUsers!!.size) {
                        checkAvatar = true
                    }

                    if (likeUsers.isNotEmpty()) {
                        itemView.likesUsers.visibility = View.VISIBLE
                        itemView.userLiked1.visibility = View.VISIBLE
                        if (!likeUsers[0].profileImageUrl.isNullOrEmpty()) {
                            itemView.userLiked1Image.loadUrl(likeUsers[0].profileImageUrl, R.drawable.round_user_icon_sized)
                        } else {
                            itemView.userLiked1Image.setImageResource(R.drawable.round_gray_icon_sized)
                            itemView.userLiked1Abbreviation.text = likeUsers[0].userAbbreviationShort
                        }

                        if (likeUsers.size > 1) {
                            itemView.userLiked2.visibility = View.VISIBLE
                            itemView.userLiked2Abbreviation.text = ""
                            if (!likeUsers[1].profileImageUrl.isNullOrEmpty()) {
                                itemView.userLiked2Image.loadUrl(likeUsers[1].profileImageUrl, R.drawable.round_user_icon_sized)
                            } else {
                                itemView.userLiked2Image.setImageResource(R.drawable.round_gray_icon_sized)
                                itemView.userLiked2Abbreviation.text = likeUsers[1].userAbbreviationShort
                            }

                            if (likeUsers.size > 2) {
                                itemView.userLiked3.visibility = View.VISIBLE
                                itemView.userLiked3Abbreviation.text = ""
                                if (!likeUsers[2].profileImageUrl.isNullOrEmpty()) {
                                    itemView.userLiked3Image.loadUrl(likeUsers[2].profileImageUrl, R.drawable.round_user_icon_sized)
                                } else {
                                    itemView.userLiked3Image.setImageResource(R.drawable.round_gray_icon_sized)
                                    itemView.userLiked3Abbreviation.text = likeUsers[2].userAbbreviationShort
                                }
                            }
                        }
                    }

                    // Starts the slide back to 0. When the slide doesn't run, the button is
                    // enabled here so it doesn't stay disabled from the tap.
                    if (checkAvatar && likeUsers.size < 3) {
                        userLiked0Animator?.start()
                    } else {
                        itemView.actionLike?.isEnabled = true
                    }
                }

                // Plays the frame range chosen above for the new like state.
                itemView.actionLike?.playAnimation()
            } else {
                // Static state for a full bind: frame 80 when liked, 0 when not, with no
                // animation.
                itemView.actionLike?.setMinAndMaxFrame(0, 80)
                if (item.hasUserLiked()) itemView.actionLike?.frame = 80
                else itemView.actionLike?.frame = 0
            }
        }

        /**
         * Shows or hides the post menu through the animated visibility extension.
         */
        fun toggleItemMenu(show: Boolean) {
            itemView.itemMenu?.setVisibilityWithAnimation(if (show) View.VISIBLE else View.GONE)
        }

        /**
         * Hides the menu at once and resets its alpha to 0, with no animation.
         */
        fun closeItemMenu() {
            itemView.itemMenu?.visibility = View.GONE
            itemView.itemMenu?.alpha = 0.0f
        }

        /**
         * Reports whether the menu was visible and closes it when it was, so a second call returns
         * false.
         */
        fun isMenuOpened(): Boolean {
            var openMenu = false
            itemView.itemMenu?.let {
                openMenu = it.visibility == View.VISIBLE
            }
            if (openMenu)
                closeItemMenu()
            return openMenu
        }
    }

    /**
     * The placeholder row carries no post data, so every hook is a no-op.
     */
    class LoadingViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun onCreate(pool: RecyclerView.RecycledViewPool) {}
        override fun updatePostComment(
            item: SocialWallPost,
            adapter: SocialWallListAdapter,
            listener: (SocialWallPost, ClickType, Int, Int) -> Unit
        ) {}

        override fun updateLastCommentLike(
            item: SocialWallPost,
            adapter: SocialWallListAdapter,
            listener: (SocialWallPost, ClickType, Int, Int) -> Unit
        ) {}

        override fun updatePostLike(
            item: SocialWallPost,
            adapter: SocialWallListAdapter,
            listener: (SocialWallPost, ClickType, Int, Int) -> Unit
        ) {}

        override fun bind(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {}
        override fun clear() {}
    }

    /**
     * Plain post card, which can show an article or video preview under the shared header.
     */
    class ItemPostViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun onCreate(pool: RecyclerView.RecycledViewPool) {
        }

        override fun updatePostLike(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupLike(item, isClicked = true)
        }

        override fun updatePostComment(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupLastComment(item, listener)
        }

        override fun updateLastCommentLike(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            // Needs a latest comment, or the !! throws. Only the like count and the heart frame
            // are updated.
            itemView.postCommentLikes.text = item.latestComment!!.likesCount.toString()
            itemView.actionLikePostComment?.let {
                // The frame is set only when the view isn't animating, so a like animation that is
                // already running isn't cut short.
                if (!it.isAnimating) {
                    if (item.latestComment?.hasUserLiked() == true)
                        itemView.actionLikePostComment?.frame = 80
                    else
                        itemView.actionLikePostComment?.frame = 0
                }
            }
        }

        /**
         * Binds the shared header, then the optional link preview, then the static like state,
         * then the latest comment.
         */
        override fun bind(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupMainInfo(item, listener, adapter)

            // Reset all special post elements visibility
            itemView.resultArticle.visibility = View.GONE
            itemView.resultVideo.visibility = View.GONE

            // If we have article
            if (item.isArticle) {
                // An article whose URL the video helper recognizes gets the video card, and every
                // other article gets the article card.
                if (adapter.videoUtils.isVideoUrl(item.articleUrl)) {
                    itemView.resultVideo.visibility = View.VISIBLE
                    itemView.videoTitle.text = item.title
                    // When the title equals this constant, the video's description text is hidden.
                    if (item.title == Constants.SOCIAL_WALL_IMAGE_PAGE_NOT_FOUND)
                        itemView.videoText.visibility = View.GONE
                    else {
                        itemView.videoText.visibility = View.VISIBLE
                        itemView.videoText.text = item.description
                    }
                    itemView.videoFrom.text = item.trimLinkUrl()

                    if (item.articleImageUrl.isNotEmpty()) {
                        itemView.videoImage.loadUrl(item.articleImageUrl, item.articleImageUrlMini, item.postSignature)
                    } else itemView.videoImage.setImageResource(0)

                    itemView.resultVideo?.setOnClickListener { listener(item, ClickType.ViewURL, layoutPosition, 0); toggleItemMenu(false) }
                } else {
                    itemView.resultArticle.visibility = View.VISIBLE
                    itemView.articleTitle.text = item.title
                    itemView.articleText.text = item.description

                    if (item.articleImageUrl.isNotEmpty()) {
                        itemView.articleImage.visibility = View.VISIBLE
                        itemView.articleImage.loadUrl(item.articleImageUrl, item.articleImageUrlMini, item.postSignature)
                    } else itemView.articleImage.visibility = View.GONE

                    // Both preview cards report ViewURL and close the menu.
                    itemView.resultArticle?.setOnClickListener { listener(item, ClickType.ViewURL, layoutPosition, 0); toggleItemMenu(false) }
                }
            }

            // false means no animation: the like button jumps straight to its frame for the
            // current state.
            setupLike(item, false)
            setupLastComment(item, listener)
        }

        /**
         * Cancels pending Glide loads on the preview images so a late result can't land in a
         * reused view, then blanks the images and main texts.
         */
        override fun clear() {
            Glide.with(itemView).clear(itemView.articleImage);
            Glide.with(itemView).clear(itemView.videoImage);
            itemView.articleImage.setImageBitmap(null)
            itemView.videoImage.setImageBitmap(null)
            itemView.videoImage.setImageResource(0);
            itemView.userFullName.text = "";
            itemView.postTime.text = "";
            itemView.postDescription.text = "";
        }
    }

    /**
     * Gallery card, which shows the post's images in a horizontal scroller under the shared
     * header.
     */
    class ItemGalleryViewHolder(itemView: View) : ViewHolder(itemView) {
        override fun onCreate(pool: RecyclerView.RecycledViewPool) {
        }

        override fun updatePostLike(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupLike(item, isClicked = true)
        }

        override fun updatePostComment(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupLastComment(item, listener)
        }

        override fun updateLastCommentLike(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            // Same as the plain card: it needs a latest comment, and it leaves a running animation
            // untouched.
            itemView.postCommentLikes.text = item.latestComment!!.likesCount.toString()
            itemView.actionLikePostComment?.let {
                if (!it.isAnimating) {
                    if (item.latestComment?.hasUserLiked() == true)
                        itemView.actionLikePostComment?.frame = 80
                    else
                        itemView.actionLikePostComment?.frame = 0
                }
            }
        }

        /**
         * Shows the gallery only when the post has images. The gallery's visibility is otherwise
         * left as the layout or the last bind set it.
         */
        override fun bind(item: SocialWallPost, adapter: SocialWallListAdapter, listener: (SocialWallPost, ClickType, Int, Int) -> Unit) {
            setupMainInfo(item, listener, adapter)

            // Reset all special post elements visibility
            itemView.resultArticle.visibility = View.GONE
            itemView.resultVideo.visibility = View.GONE

            // If we have images
            if (item.getImages(false).isNotEmpty()) {
                // Passes the tapped image's position as the listener's imagePosition, with the
                // Item click type.
                val onGalleryActionListener = { position: Int ->
                    listener(item, ClickType.Item, layoutPosition, position)
                    toggleItemMenu(false)
                }

                itemView.scrollGallery.visibility = View.VISIBLE
                // Nested scrolling is turned off for the scroller inside the list row.
                itemView.scrollGallery?.isNestedScrollingEnabled = false
                itemView.scrollGallery.setupListener(onGalleryActionListener)
                // The map flag, signature and include-maps setting are applied before
                // updateImages, which receives the whole post.
                itemView.scrollGallery.haveMap = item.haveGpsMap()
                itemView.scrollGallery.updateSignature(item.postSignature)
                itemView.scrollGallery.updateIncludeGpsMaps(true)
                itemView.scrollGallery.updateImages(item)
            }

            setupLike(item, false)
            setupLastComment(item, listener)
        }

        /**
         * Cancels Glide loads on the preview image views and blanks the header texts. The gallery
         * scroller itself is not cleared here.
         */
        override fun clear() {
            Glide.with(itemView).clear(itemView.articleImage);
            Glide.with(itemView).clear(itemView.videoImage);
            itemView.userFullName?.text = "";
            itemView.postTime?.text = "";
            itemView.postDescription?.text = "";
        }
    }
}
