/*
 * Shows one paged list of social wall posts: all posts, the current user's posts, or one user's
 * posts, chosen by fragment arguments. It keeps that list in step with actions taken here and on
 * other screens. getPosts asks the API for a page, saves it to SocialWallRepository, reads posts
 * back from the repository by date, trims them to postsCounter and hands them to
 * SocialWallListAdapter; afterTimeForLoadMore is the cursor the next page starts from. Adapter
 * taps go through one click lambda to screens and to like, pin, report and delete actions, several
 * of which change the repository, post an EventBus MessageEvent and then call the API.
 * onMessageEvent patches the items list in place by post id; the fragment is registered with
 * EventBus from onCreate to onDestroy.
 */
package com.bradetia.FinalSurge.UI.fragments.SocialWall

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallAddPostActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallGalleryPreviewActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallMapPreviewActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostCommentLikesActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostCommentsActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostDetailsActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallPostLikesActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallUserPostsActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.convertToTimestamp
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Profile
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.OnLoadMoreListener
import com.bradetia.FinalSurge.views.ToastMessage.ToastMessage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import java.util.Date

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialWallPostsListFragment : KotlinBaseFragment(),
        DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {
    /**
     * Created in onActivityCreated and set back to null in onDestroy, so every use goes through a
     * safe call.
     */
    var adapter: SocialWallListAdapter? = null
    /**
     * Read from the "userPosts" argument; when true the list is a single user's posts, the toast
     * lives in this fragment's own container, and a UserPosts tap opens the post instead of
     * another user-posts screen.
     */
    private var userPosts = false
    /**
     * Read from the "myPosts" argument; it picks the toast container and which stored posts a full
     * reload clears, and it turns off pinning in the adapter.
     */
    var myPosts = false
    /**
     * Only set when the parent is a SocialWallFragment; otherwise it stays null and every parent
     * call is skipped.
     */
    internal var parentFrag: SocialWallFragment? = null
    private var toastMessage: ToastMessage? = null
    private var user: User? = null
    private var profile: Profile? = null
    /**
     * Rows indexed by onMessageEvent through getItemIndex; positions here are the positions passed
     * to the adapter's notify calls.
     */
    internal val items = ArrayList<SocialWallPost>()
    /**
     * Set after each page from the number of posts the server returned; onLoadMore does nothing
     * while it is false.
     */
    internal var allowLoadMore = true

    /**
     * Gate checked by setRefresh; load-more clears it so the swipe spinner stays hidden while the
     * adapter shows its own loading row.
     */
    private var showLoader = true
    /**
     * Page size: a page with fewer posts than this ends load-more, and no more than this many
     * stored posts are shown per page.
     */
    internal var postsCounter = 10
    /**
     * Starts as the signed-in user's key and is replaced by a "userKey" argument when one is
     * given.
     */
    internal var userKey = ""
    /**
     * -1 only until onActivityCreated, which takes it from the arguments and then from the
     * parent's activeSocialWallId when a parent exists.
     */
    internal var socialWallId = -1

    private var socialWallName = ""
    /**
     * Position of the last tapped row; likeComment only asks for a comment resync once this is
     * above -1.
     */
    private var lastOpenedItemIndex: Int = -1
    /**
     * Holds only the getPosts subscriptions; the other requests are tied to the lifecycle with
     * bindToLifecycle or not tracked at all.
     */
    private val disposables = CompositeDisposable()
    private val apiService: UserApiService = com.bradetia.FinalSurge.network.ServiceGenerator().userApi
    internal val socialWallRepository = SocialWallRepository()
    private val userRepository = UserRepository()
    private var profileRepository = ProfileRepository()

    /**
     * Fetches the next page without clearing the list. Clearing showLoader before getPosts keeps
     * setRefresh(true) from showing the spinner; getPosts sets showLoader back to true right after
     * subscribing, so the final setRefresh(false) still runs.
     */
    private var onLoadMoreListener: OnLoadMoreListener? = object : OnLoadMoreListener {
        override fun onLoadMore() {
            if (allowLoadMore) {
                adapter?.addLoadingItem()
                showLoader = false
                getPosts(false)
            }
        }
    }

    /**
     * Cursor for load-more. After each page it holds the date of the last post shown, or the
     * current time if that post has no date; a load-more sends it as a timestamp and keeps only
     * stored posts strictly earlier than it. Example: if the last shown post is dated 10:00, the
     * next page keeps only posts dated before 10:00.
     */
    internal var afterTimeForLoadMore = Date()

    /**
     * Only inflates the layout; views are looked up later with requireView, so they exist only
     * between this call and onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                com.bradetia.FinalSurge.R.layout.fragment_socialwall_posts_list,
                container,
                false
        )
    }

    /**
     * Sets the localized texts of the empty-list message and the add-post button; requireView
     * throws if the view is gone.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        requireView().findViewById<TextView>(com.bradetia.FinalSurge.R.id.noPostsMessage).text = localized("msg_be_first_to_add_post")
        requireView().findViewById<TextView>(com.bradetia.FinalSurge.R.id.addPostButton).text = localized("action_add_post")
    }

    /**
     * The order of steps matters: each field gets its argument value first and is then overridden
     * where a later source exists. A missing boolean argument reads as false, and a missing
     * "socialWallId" reads as 0 when arguments exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.let {
            myPosts = it.getBoolean("myPosts")
        }

        arguments?.let {
            userPosts = it.getBoolean("userPosts")
        }

        arguments?.let {
            socialWallId = it.getInt("socialWallId")
        }
        arguments?.getString("socialWallName")?.let {
            socialWallName = it
        }

        // The parent's activeSocialWallId wins over the argument, because it is applied after the
        // argument was read.
        parentFrag = parentFragment as? SocialWallFragment
        parentFrag?.run {
            socialWallId = activeSocialWallId
        }

        // Throws if no current user key is stored; a "userKey" argument then replaces it.
        userKey = preferencesService.currentUserKey!!

        arguments?.getString("userKey")?.let {
            userKey = it
        }
        user = userRepository.user
        profile = profileRepository.profile
        requireView().findViewById<RecyclerView>(com.bradetia.FinalSurge.R.id.socialWallList)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Edit, report, delete and pin come from the row menu and always run. Any other tap is
        // ignored while that row's menu is open. If the adapter is null, the menu check is not
        // true, so the tap still runs.
        adapter = SocialWallListAdapter(items) { item, type, itemPos, imagePos ->
            if (type in listOf(SocialWallListAdapter.ClickType.PostEdit,
                            SocialWallListAdapter.ClickType.PostReport,
                            SocialWallListAdapter.ClickType.PostDelete,
                            SocialWallListAdapter.ClickType.PostPin)
                    || adapter?.isMenuOpenedForItem(itemPos) != true) {
                // Recorded before dispatch so likeComment and the gallery and map previews see
                // which row was used.
                lastOpenedItemIndex = itemPos
                when(type) {
                    SocialWallListAdapter.ClickType.Item -> openPostDetails(item)
                    SocialWallListAdapter.ClickType.PostEdit -> openPostToEdit(item)
                    SocialWallListAdapter.ClickType.PostReport -> reportPost(item)
                    SocialWallListAdapter.ClickType.PostDelete -> deletePost(item)
                    SocialWallListAdapter.ClickType.PostPin -> pinPost(item)
                    SocialWallListAdapter.ClickType.LikePost -> likePost(item)
                    SocialWallListAdapter.ClickType.LikeComment -> likeLastComment(item)
                    SocialWallListAdapter.ClickType.ViewGallery -> openGallery(item, itemPos, imagePos)
                    SocialWallListAdapter.ClickType.ViewMap -> openMap(item, itemPos)
                    SocialWallListAdapter.ClickType.ViewURL -> openBrowser(item)
                    SocialWallListAdapter.ClickType.ViewComments -> openPostComments(item, evenId = GAEvents.SocialWallEvents.PostIconComment.value)
                    SocialWallListAdapter.ClickType.ViewLatestComments -> openPostComments(item, showLatest = true, evenId = GAEvents.SocialWallEvents.PostComment.value)
                    SocialWallListAdapter.ClickType.ViewLikes -> openPostLikes(item)
                    SocialWallListAdapter.ClickType.ViewLastCommentLikes -> openLastCommentLikes(item)
                    SocialWallListAdapter.ClickType.AddComment -> openPostComments(item, true, true, GAEvents.SocialWallEvents.PostComment.value)
                    SocialWallListAdapter.ClickType.Menu -> sendGoogleAnalytics(GAEvents.SocialWallEvents.PostMore.value)

                    // On a single user's list, tapping the author opens the post itself rather
                    // than another list of the same user's posts.
                    SocialWallListAdapter.ClickType.UserPosts -> {
                        if (userPosts)
                            openPostDetails(item)
                        else
                            SocialWallUserPostsActivity.startScreen(context, item, socialWallId, socialWallName)
                    }
                    else -> {

                    }
                }
            }
        }

        // The load-more listener is attached before the adapter is put on the RecyclerView.
        adapter?.setLoadMoreListener(onLoadMoreListener)
        requireView().findViewById<RecyclerView>(com.bradetia.FinalSurge.R.id.socialWallList)?.adapter = adapter
        requireView().findViewById<DelayedSwipeRefreshLayout>(com.bradetia.FinalSurge.R.id.swipeRefresh)?.setupCallback(this)

        // First load replaces all data (cleanData true), so the list starts from the newest page
        // with no cursor.
        getPosts(true)

        // Share flow: when "shareWorkout" is true and "shareWorkoutKey" is not empty, the add-post
        // screen opens right away with that workout key for this wall.
        if (arguments != null && arguments?.getBoolean("shareWorkout", false)!!) {
            val shareWorkoutKey = arguments?.getString("shareWorkoutKey", "")
            if (shareWorkoutKey != null && shareWorkoutKey.isNotEmpty()) {
                SocialWallAddPostActivity.startAddPostScreen(requireContext(), null, socialWallId, shareWorkoutKey)
            }
        }

        // Toast container: a user-posts list uses its own postListContainer; otherwise the
        // all-posts list uses the parent's left container and the my-posts list its right one. It
        // is null when there is no SocialWallFragment parent.
        val container: ViewGroup? = when {
            userPosts -> requireView().findViewById(com.bradetia.FinalSurge.R.id.postListContainer)
            !myPosts -> parentFrag?.toastContainerLeft
            else -> parentFrag?.toastContainerRight
        }
        // This toast carries the undoable "post removed" message used by deletePost and is hidden
        // on swipe refresh.
        toastMessage = ToastMessage(context).setup(container, "", Constants.DURATION_MEDIUM)

        requireView().findViewById<TextView>(com.bradetia.FinalSurge.R.id.addPostButton)?.setOnClickListener {
            parentFrag?.openAddPostMenu()
        }
    }

    /**
     * Returns userKey only for the current user's list or a single user's list, and an empty
     * string for all posts. The same value filters the API request and the repository read in
     * getPosts.
     */
    internal fun getPostingUserKey(): String {
        return if (myPosts || userPosts) userKey else ""
    }

    /**
     * Replaces the stored post's attachments with the given list and saves it. If the post is also
     * in items, the stored object takes its place and the row is redrawn. A post missing from the
     * repository is ignored, and one missing from items is only saved.
     */
    fun updatePost(postId: Int, attachments: List<SocialWallPostAttachment>) {
        val item = socialWallRepository.getSocialWallPost(postId)
        if (item != null) {
            item.attachments = RealmList()
            item.attachments?.addAll(attachments)
            socialWallRepository.save(item)

            val itemToUpdate = items.find { it.id == postId }
            if (itemToUpdate != null) {
                val itemIndex = items.indexOf(itemToUpdate)
                items[itemIndex] = item

                adapter?.notifyItemChanged(itemIndex)
            }
        }
    }
    /**
     * Also asks the parent to show its top bars, since scrolling straight to position 0 happens
     * without the user's scroll.
     */
    fun scrollToTop() {
        requireView().findViewById<RecyclerView>(com.bradetia.FinalSurge.R.id.socialWallList)?.scrollToPosition(0)
        parentFrag?.showTopBars()
    }

    /**
     * Registering here rather than with the view means events are received for the whole fragment
     * life, across view recreation, until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * clear() disposes pending page requests but leaves the composite usable, so getPosts can add
     * to it again if the view is recreated.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus first so no event reaches a handler after the adapter, items and
     * parent reference are released.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        adapter = null
        view?.findViewById<RecyclerView>(com.bradetia.FinalSurge.R.id.socialWallList)?.adapter = null
        items.clear()
        parentFrag = null
        onLoadMoreListener = null
        super.onDestroy()
    }

    /**
     * Does not reload directly: the refresh event is handled by this fragment's own
     * onMessageEvent, and by any other registered subscriber, with a full getPosts(true).
     */
    override fun onSwipeRefresh() {
        toastMessage?.hideImmediately()

        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_ON_REFRESH))
    }

    /**
     * Opens the post by id and logs the details analytics event.
     */
    private fun openPostDetails(post: SocialWallPost) {
        SocialWallPostDetailsActivity.startScreen(context, post.id, socialWallId)
        sendGoogleAnalytics(GAEvents.SocialWallEvents.PostDetails.value)
    }

    /**
     * evenId is the analytics event sent after the screen opens; showLatest and activateKeyboard
     * are passed through to the comments screen.
     */
    private fun openPostComments(post: SocialWallPost, showLatest: Boolean = false, activateKeyboard: Boolean = false, evenId: String) {
        SocialWallPostCommentsActivity.startScreen(context, post, socialWallId, showLatest, activateKeyboard)
        sendGoogleAnalytics(evenId)
    }

    private fun openPostLikes(post: SocialWallPost) {
        SocialWallPostLikesActivity.startScreen(context, post.id, socialWallId)
        sendGoogleAnalytics(GAEvents.SocialWallEvents.PostLikeList.value)
    }

    /**
     * Uses 0 as the comment id when the post has no latest comment.
     */
    private fun openLastCommentLikes(post: SocialWallPost) {
        SocialWallPostCommentLikesActivity.startScreen(context, post.id, socialWallId, post.latestComment?.id ?: 0)
    }

    /**
     * The report result decides what happens. Success shows a confirmation. A
     * SOCIAL_WALL_POST_INVALID error means the post no longer exists, so it is removed from the
     * repository and the list. Other error codes show nothing, and a connectivity failure only
     * makes the parent show its offline state.
     */
    private fun reportPost(post: SocialWallPost) {
        apiService.socialWallPostReport(socialWallId, post.id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccess) {
                        Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("msg_post_reported"),true)
                    } else if (it.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                        Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("msg_selected_post_deleted"), false)
                        removePostFromList(post)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        parentFrag?.updateVisibleViews(false)
                    }
                })
    }

    /**
     * Removal is optimistic: the row leaves the adapter at once, and the post is deleted for good
     * only when the toast calls back without undo. Example with three rows, deleting position 0:
     * removal leaves two and position 0 is redrawn. Undo puts the post back at 0, leaves three
     * rows, and redraws position 1, the post that had moved up. Nothing happens if the adapter
     * cannot find the post.
     */
    private fun deletePost(post: SocialWallPost) {
        adapter?.let {
            val index = it.getPostIndexInsideAdapter(post)
            if (index != null) {
                it.removeItem(index)
                if (index == 0 && it.items?.size ?: 0 > 0) {
                    it.notifyItemChanged(0)
                }
                toastMessage?.show(localized("msg_post_removed"), object : ToastMessage.ToastCallback {
                    override fun onCallback() {
                        deletePostCompletely(post)
                    }

                    override fun onUndo() {
                        adapter?.restoreItem(post, index)
                        if (index == 0 && adapter?.items?.size ?: 0 > 1) {
                            adapter?.notifyItemChanged(1)
                        }
                        updatePostsExistsView()
                    }
                })

                updatePostsExistsView()
            }
        }
    }

    /**
     * Deletes the local copy and broadcasts the deletion so any list holding the post drops its
     * row, then asks the server. This request is not tied to the lifecycle or to disposables.
     */
    internal fun deletePostCompletely(post: SocialWallPost) {
        socialWallRepository.deleteSocialWallPost(post.id)
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_LIST, post))

        apiService.socialWallPostDelete(socialWallId, post.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A SOCIAL_WALL_POST_INVALID error means the server no longer has the post, so
                    // it is removed locally with a message; the empty-list view is updated after
                    // every response.
                    if (!it.isSuccess && it.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                        Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("msg_selected_post_deleted"), false)
                        removePostFromList(post)
                    }
                    updatePostsExistsView()
                }, {
                    if (it is NoConnectivityException) {
                        parentFrag?.updateVisibleViews(false)
                    }
                })
    }


    /**
     * Sends the post's current pin state, with null taken as false, to the repository. Success
     * posts ADD_NEW_SOCIAL_WALL_LIST_ITEM, which onMessageEvent handles by reloading the list and
     * scrolling to the top.
     */
    private fun pinPost(post: SocialWallPost) {
         socialWallRepository.pinPost(post.id, socialWallId, post.isPinned
                 ?: false, {
             //onFailure
             when (it) {
                 is NoConnectivityException -> {
                     // Connectivity failures get a "check connection" message; every other failure
                     // shows a generic service error.
                     Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("msg_check_connection_or_try_again"), false)
                 }
                 else -> {
                     Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("error_service_error"), false)
                 }
             }
         }, {
             EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM))
         })
    }

    /**
     * Works on the stored copy, not the tapped row. The request is chosen from the like state
     * before toggling: a liked post sends a like delete, otherwise a like create. The toggle is
     * saved and broadcast before the server answers, and it is not reverted on failure. Nothing
     * happens if the post is not in the repository.
     */
    private fun likePost(item: SocialWallPost) {

        val hasConnection = Helpers.isNetworkConnected(context)
        if (!hasConnection) {
            parentFrag?.updateVisibleViews(false)
            setRefresh(false)
            return
        }

        val post = socialWallRepository.getSocialWallPost(item.id)
        var query: Observable<SocialWallCountResponse>
        if (post != null) {
            if (post.hasUserLiked()) {
                query = apiService.socialWallPostLikeDelete(socialWallId, post.id)
            } else {
                query = apiService.socialWallPostLikeCreate(socialWallId, post.id)
            }

            post.toggleLike(post.likeCount ?: 0)

            socialWallRepository.save(post)

            // The broadcast reaches onMessageEvent, which swaps in this post and redraws its row
            // with an UPDATE_POST_LIKE payload.
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_POST_LIKE, post))

            query.compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if (!it.isSuccess && it.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                            Helpers.showTopMessage(requireView().findViewById(com.bradetia.FinalSurge.R.id.swipeRefresh), localized("msg_selected_post_deleted"), false)
                            removePostFromList(post)
                        }
                    }, {
                        if (it is NoConnectivityException) {
                            parentFrag?.updateVisibleViews(false)
                        }
                    })
        }
    }

    /**
     * Removes the post from both the repository and the adapter; removePostFromListWithoutDB below
     * only touches the adapter.
     */
    private fun removePostFromList(post: SocialWallPost) {
        socialWallRepository.deleteSocialWallPost(post.id)
        adapter?.removeItem(post)

        updatePostsExistsView()
    }
    private fun removePostFromListWithoutDB(postId: Int) {
        adapter?.removeItemByPostId(postId)
        updatePostsExistsView()
    }


    /**
     * The toggle must run before likeComment, because likeComment takes hasUserLiked as the state
     * to send. Unlike likePost, the save and broadcast happen after the request is started, and
     * nothing happens when the post has no latest comment.
     */
    private fun likeLastComment(post: SocialWallPost) {
        // Toggle last comment like data in table view
        post.latestComment?.let {
            it.toggleLike(it.likeCount ?: 0)

            // Send toggled like item to server
            likeComment(it)

            // Update DB table
            socialWallRepository.save(post)

            // Update current item in social wall list
            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE_FROM_LIST, post))
        }
    }

    /**
     * hasUserLiked is read as the wanted state: true sends a like create and false a like delete.
     * A null comment is ignored, and without a network connection nothing is sent.
     */
    private fun likeComment(post: SocialWallPostComment?) {
        var query: Observable<SocialWallCountResponse>
        if (post != null) {
            val hasConnection = Helpers.isNetworkConnected(context)
            if (!hasConnection) {
                parentFrag?.updateVisibleViews(false)
                setRefresh(false)
                return
            }
            query = if (post.hasUserLiked()) {
                apiService.socialWallPostCommentLikeCreate(socialWallId, post.postId, post.id)
            } else {
                apiService.socialWallPostCommentLikeDelete(socialWallId, post.postId, post.id)
            }
            query.compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // An ERROR_INVALID_COMMENT answer asks comment screens to resync with the
                        // server, but only after some row has been tapped in this list.
                        if (!it.isSuccess && it.errorDescription == Constants.ERROR_INVALID_COMMENT && lastOpenedItemIndex > -1) {
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_COMMENTS_IF_NOT_EQUAL_TO_SERVER))
                        }
                    }, {
                        if (it is NoConnectivityException) {
                            parentFrag?.updateVisibleViews(false)
                        }
                    })
        }
    }

    /**
     * Opens the add-post screen in edit mode for this post with no shared workout key.
     */
    private fun openPostToEdit(post: SocialWallPost) {
        SocialWallAddPostActivity.startAddPostScreen(context, post, socialWallId, "")
    }

    /**
     * When the post has a GPS map, the adapter's image position counts one extra slot for the map,
     * so it is shifted down by one. Example: imagePos 2 on a post with a map opens gallery image
     * 1.
     */
    private fun openGallery(post: SocialWallPost, itemPos: Int, imagePos: Int) {
        lastOpenedItemIndex = itemPos
        SocialWallGalleryPreviewActivity.startPreview(mActivity!!, post,
                if (post.haveGpsMap()) imagePos - 1 else imagePos, socialWallId)
    }

    /**
     * Throws if the post has no shared workout or its key or scope key is null; the preview always
     * opens in Scope.ATHLETE_MODE.
     */
    private fun openMap(post: SocialWallPost, itemPos: Int) {
        lastOpenedItemIndex = itemPos
        startActivity(SocialWallMapPreviewActivity.intentMapPreviewActivity(context, post.sharedWorkout?.key!!,
                post.sharedWorkout?.scopeKey!!, Scope.ATHLETE_MODE))
    }

    private fun openBrowser(post: SocialWallPost) {
        AdvancedBrowserActivity.launchBrowserScreen(context, post.title(), post.articleUrl)
    }

    /**
     * cleanData true sends no cursor, reloads from the newest post and replaces the list; false
     * sends afterTimeForLoadMore and appends. scrollToTop also shows the parent's top bars and
     * scrolls to row 0 once the data is in. With no network the request is skipped and the parent
     * shows its offline state.
     */
    private fun getPosts(cleanData: Boolean, scrollToTop: Boolean = false) {

        val hasConnection = Helpers.isNetworkConnected(context)
        if (!hasConnection) {
            parentFrag?.updateVisibleViews(false)
            setRefresh(false)
            return
        }

        if (scrollToTop)
            parentFrag?.showTopBars()
        parentFrag?.updateVisibleViews(true)
        setRefresh(true)

        disposables.add(apiService.socialWallPostList(
                socialWallId,
                getPostingUserKey(),
                if (cleanData) null else afterTimeForLoadMore.convertToTimestamp(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccess) {
                        val responseItems = ArrayList<SocialWallPost>()
                        if (it.data != null) {
                            // Repository work runs off the main thread and only the adapter update
                            // goes back to it. allowLoadMore is set from the number of posts the
                            // server returned, before any local filtering. If data is null,
                            // nothing changes and onComplete only stops the spinner.
                            doAsync {
                                responseItems.addAll(it.data!!.toMutableList())

                                /** Clean data from DB*/
                                if (cleanData) {
                                    // A full reload first clears stored posts: the current user's
                                    // posts for the my-posts list, otherwise posts whose user is
                                    // not userKey.
                                    if (myPosts) {
                                        socialWallRepository.clearPostsWhereUserIdIs(userKey)
                                    } else {
                                        socialWallRepository.clearPostsWhereUserIdIsNot(userKey)
                                    }
                                }

                                /** Save received posts */
                                socialWallRepository.save(responseItems)

                                /** Get posts from DB*/
                                allowLoadMore = responseItems.size >= postsCounter
                                // The list shown is read back from the repository, not taken from
                                // the response, so stored posts matching the key fill the page
                                // along with the new ones.
                                var itemsList = socialWallRepository.getSocialWallPostsByDate(getPostingUserKey())
                                if (!cleanData) {
                                    // On load-more, only posts strictly older than the cursor are
                                    // kept, which leaves out rows already shown and posts without
                                    // a date.
                                    itemsList = ArrayList(itemsList.filter {
                                        it.postDate != null && it.postDate!! < afterTimeForLoadMore
                                    })
                                }
                                /** Limit to page size */
                                if (itemsList.isNotEmpty()) {
                                    // Caps the page at postsCounter. Example: 25 stored posts past
                                    // the cursor give the first 10, and the 10th post's date
                                    // becomes the next cursor.
                                    itemsList = itemsList.subList(0, if (itemsList.size < postsCounter) itemsList.size else postsCounter)
                                }

                                if (!itemsList.isNullOrEmpty()) {
                                    afterTimeForLoadMore = itemsList.last().postDate ?: Date()
                                }

                                uiThread {
                                    // A full reload empties both items and the adapter's items
                                    // before the new page is added, so no rows from the old data
                                    // stay.
                                    if (cleanData) {
                                        items.clear()
                                        adapter?.items?.clear()
                                    }
                                    adapter?.run {
                                        removeLoaderView()
                                        updateItemsAndNotify(itemsList, cleanData)
                                        setLoaded()
                                        // Pinning is never offered on the my-posts list; elsewhere
                                        // it depends on whether the repository marks this wall as
                                        // manageable.
                                        mCanPin = if (myPosts) false else socialWallRepository.isSocialWallManageAble(socialWallId)
                                        if (scrollToTop)
                                            scrollToItem(0)
                                    }

                                    updatePostsExistsView()
                                }
                            }
                        }
                    } else {
                        // A failed response hands the server's error description to the parent's
                        // no-social-wall view.
                        parentFrag?.showNoSocialWall(true, it.errorDescription)
                    }
                }, {
                    // Network errors stop the spinner here because onComplete does not run after
                    // an error.
                    setRefresh(false)
                    if (it is NoConnectivityException) {
                        parentFrag?.updateVisibleViews(false)
                    }
                }, {
                    setRefresh(false)
                }))

        // Runs right after the request is started, not when it finishes, so a load-more hides the
        // spinner only for this call's own setRefresh(true).
        showLoader = true
    }
    /**
     * Counts the adapter's items, not items: with no adapter, or an empty one, the "no posts" view
     * is shown.
     */
    fun updatePostsExistsView() {
        requireView().findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.noPostsView)?.visibility = if (adapter?.items?.size ?: 0 > 0)
            View.GONE else View.VISIBLE
    }

    /**
     * Returns null when the post is not in this list, so every event about a post shown elsewhere
     * is ignored.
     */
    private fun getItemIndex(postId: Int): Int? {
        val index = items.indexOfFirst {
            it.id == postId
        }
        return if (index < 0)
            null
        else
            index
    }
    /**
     * Payload codes for notifyItemChanged so the adapter can redraw part of a row; the two like
     * codes are sent paired with the updated post.
     */
    private val UPDATE_POST_LIKE = 1
    private val UPDATE_POST_COMMENT = 2
    private val UPDATE_LAST_COMMENT_LIKE = 3

    /**
     * Runs on the main thread and acts on the event code. Events posted by this fragment also come
     * back here, so lists that hold the same post are updated the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM) {
            val post = event.`object` as? SocialWallPost
            post?.let {
                getItemIndex(it.id)?.let { postIndex ->
                    items[postIndex] = it
                    adapter?.notifyItemChanged(postIndex)
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD) {
            // The last SocialWallPostComment in the list becomes the post's latest comment. The
            // comment count is copied from the stored post before the row is saved and partly
            // redrawn.
            val posts = event.`object` as? List<*>
            if (posts != null) {
                val post = posts.filterIsInstance<SocialWallPostComment>().lastOrNull()
                post?.let {
                    getItemIndex(it.postId)?.let { postIndex ->
                        items[postIndex].latestComment = it
                        val _socialWallPost = socialWallRepository.getSocialWallPost(items[postIndex].id)
                        if (_socialWallPost != null) {
                            items[postIndex].commentCount = _socialWallPost.commentCount
                        }
                        socialWallRepository.save(items[postIndex])

                        adapter?.notifyItemChanged(postIndex, UPDATE_POST_COMMENT)
                    }
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE) {
            // "last" must be in the map or getValue throws. With no "isCurrentCommentLast"
            // comment, "last" becomes the latest comment and its like is sent. Otherwise the like
            // for that comment is sent and the whole row is redrawn.
            val post = event.`object` as? HashMap<String, Any>
            post?.run {
                val lastComment = post.getValue("last") as SocialWallPostComment
                val currentComment = post.getValue("isCurrentCommentLast") as SocialWallPostComment?
                getItemIndex(lastComment.postId)?.let { postIndex ->
                    if (currentComment == null) {
                        items[postIndex].latestComment = lastComment
                        likeComment(items[postIndex].latestComment)
                        adapter?.notifyItemChanged(postIndex, UPDATE_POST_COMMENT)
                    } else {
                        likeComment(currentComment)
                        adapter?.notifyItemChanged(postIndex)
                    }
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE) {
            // A "new_last" comment becomes the latest comment, with the count copied from the
            // stored post. Without one the post is shown with zero comments and no latest comment.
            val post = event.`object` as? HashMap<String, Any>
            post?.run {

                val lastComment = post.getValue("last") as SocialWallPostComment
                val topComment = post.getValue("new_last") as SocialWallPostComment?

                getItemIndex(lastComment.postId)?.let { postIndex ->
                    if (topComment != null) {
                        val _socialWallPost = socialWallRepository.getSocialWallPost(items[postIndex].id)
                        if (_socialWallPost != null) {
                            items[postIndex].commentCount = _socialWallPost.commentCount
                        }
                        items[postIndex].latestComment = topComment
                    } else {
                        items[postIndex].commentCount = 0
                        items[postIndex].latestComment = null
                    }
                    socialWallRepository.save(items[postIndex])
                    adapter?.notifyItemChanged(postIndex, UPDATE_POST_COMMENT)
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_LIST) {
            // If the first row was removed, the new first row is redrawn through updateItemView.
            val post = event.`object` as? SocialWallPost
            post?.let {
                getItemIndex(it.id)?.let { postIndex ->
                    items.removeAt(postIndex)
                    adapter?.notifyItemRemoved(postIndex)

                    if (postIndex == 0 && items.size > 0) {
                        adapter?.updateItemView(items[0], 0)
                    }
                }

                updatePostsExistsView()
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE_FROM_LIST) {
            // Replaces the row with the sent post and redraws only its last-comment like through
            // the payload pair.
            val post = event.`object` as? SocialWallPost
            post?.let {
                getItemIndex(it.id)?.let { postIndex ->
                    items[postIndex] = it
                    adapter?.notifyItemChanged(postIndex, Pair(UPDATE_LAST_COMMENT_LIKE, it))
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_POST_LIKE) {
            // Replaces the row with the sent post and redraws only its like state through the
            // payload pair.
            val post = event.`object` as? SocialWallPost
            post?.let {
                getItemIndex(it.id)?.let { postIndex ->
                    items[postIndex] = it
                    adapter?.notifyItemChanged(postIndex, Pair(UPDATE_POST_LIKE, it))
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS) {
            // Only acts when there is no SocialWallFragment parent, or when
            // currentPagerItemIsAllPosts differs from myPosts: true for the list with myPosts
            // false, false for the list with myPosts true. The post then goes through the same
            // undoable delete as a menu delete.
            val filterFragment = parentFragment as? SocialWallFragment
            if (filterFragment == null || filterFragment.currentPagerItemIsAllPosts != myPosts) {
                val post = event.`object` as? SocialWallPost
                if (post != null)
                    deletePost(post)
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM) {
            // Full reload that also scrolls to the top, used after pinning.
            getPosts(true, true)
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_WALL_IF_NOT_EQUAL_TO_SERVER) {
            // Full reload when the wall data may differ from the server.
            getPosts(true)
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM) {
            // The hard cast throws if the event carries anything other than a SocialWallPost.
            getPostById(event.`object` as SocialWallPost)
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_EDIT_COMMENT) {
            // Replaces the latest comment of the edited comment's post and redraws that part of
            // the row.
            val comment = event.`object` as? SocialWallPostComment
            comment?.let {
                getItemIndex(it.postId)?.let { postIndex ->
                    items[postIndex].latestComment = it
                    adapter?.notifyItemChanged(postIndex, UPDATE_POST_COMMENT)
                }
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST) {
            // Drops the row by id without touching the repository.
            val postId = event.`object` as? Int
            postId?.let {
                removePostFromListWithoutDB(postId)
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_ON_REFRESH) {
            // Sent by onSwipeRefresh; a full reload.
            getPosts(true)
        }
    }

    /**
     * Reloads one edited post by requesting the page that contains it. For a post at index 4, the
     * cursor is item 3's date, the same one a load-more would send after item 3. For a post at
     * index 0, or one not found here, no cursor is sent and the newest page is fetched. A match in
     * the response is saved and rebroadcast as UPDATE_SOCIAL_WALL_LIST_ITEM for onMessageEvent to
     * redraw; otherwise nothing changes.
     */
    private fun getPostById(post: SocialWallPost) {
        var lastPostDateStr: String? = null
        var postIndexToUpdate = 0

        val hasConnection = Helpers.isNetworkConnected(context)
        if (!hasConnection) {
            parentFrag?.updateVisibleViews(false)
            setRefresh(false)
            return
        }

        setRefresh(true)

        for (index in items.indices) {
            if (items[index].id == post.id) {
                // Check if selected post has top offset, get prev post postDate
                if (index > 0) {
                    lastPostDateStr = items[index - 1].postDate?.convertToTimestamp()
                } else {
                    // Or get selected post postDate
                    lastPostDateStr = items[index].postDate?.convertToTimestamp()
                }
                postIndexToUpdate = index
                break
            }
        }

        // postIndexToUpdate stays 0 when the post is not found, so the cursor is dropped in that
        // case too.
        apiService.socialWallPostList(socialWallId, getPostingUserKey(), if (postIndexToUpdate == 0) null else lastPostDateStr, null)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccess) {
                        it.data?.let {

                            val updatedPost = it.find { it.id == post.id }
                            if (updatedPost != null) {
                                //  Save updated post in table
                                socialWallRepository.save(updatedPost)

                                // Update current item in social wall list
                                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, updatedPost))
                            }
                        }
                    } else {
                        // A failed response is shown as a plain toast with the server's error
                        // description.
                        ToastUtil.show(it.errorDescription)
                    }
                }, {
                    setRefresh(false)
                    if (it is NoConnectivityException) {
                        parentFrag?.updateVisibleViews(false)
                    }
                }, {
                    setRefresh(false)
                })
        // Leaves showLoader true for later calls, as at the end of getPosts.
        showLoader = true
    }

    /**
     * Does nothing while showLoader is false, which is the case during a load-more request. The
     * change is posted to a Handler on the calling thread's looper, so it runs after the current
     * message.
     */
    override fun setRefresh(status: Boolean) {
        if (showLoader) {
            Handler().post {
                requireView().findViewById<DelayedSwipeRefreshLayout>(com.bradetia.FinalSurge.R.id.swipeRefresh)?.showRefresh(status)
            }
        }
    }
}
