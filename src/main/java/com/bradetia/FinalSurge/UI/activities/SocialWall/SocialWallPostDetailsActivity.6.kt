package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.view.View
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.SocialWallCountResponse
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM
import com.bradetia.FinalSurge.util.MessageEvent.Companion.MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_social_wall_post_details.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialWallPostDetailsActivity : KotlinBaseActivity() {

    private var post: SocialWallPost? = null
    private val apiService: UserApiService = ServiceGenerator().getUserApi()
    private var socialWallRepository: SocialWallRepository = SocialWallRepository()

    private var postId = -1
    private var socialWallId: Int = -1

    private fun pinPost() {
        setRefresh(true)
        // Passes the current pinned state rather than the target one; the repository decides which
        // way to toggle from it.
        val pinned = post?.isPinned == true
        socialWallRepository.pinPost(postId, socialWallId, pinned,
                { error ->
                    if (error is NoConnectivityException) {
                        Helpers.showTopMessage(swipeRefresh, localized("msg_check_connection_or_try_again"), false)
                    } else {
                        Helpers.showTopMessage(swipeRefresh, localized("error_service_error"), false)
                    }
                    // Only the error path clears the spinner here; on success it stays on until
                    // getPostDetails finishes.
                    setRefresh(false)
                },
                {
                    // On success the details are reloaded without touching the main list, and the
                    // list is instead asked to refresh through the event.
                    getPostDetails(updateMainList = false)
                    EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_ADD_NEW_SOCIAL_WALL_LIST_ITEM))
                })
    }


    private fun reportPost() {
        // Checks connectivity before sending so no request is made offline;
        // NoConnectivityException is still handled below for connections lost mid-request.
        if (!Helpers.isNetworkConnected(this@SocialWallPostDetailsActivity)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        setRefresh(true)
        apiService.socialWallPostReport(socialWallId, postId).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val res = response as Response<Any>
                            if (res.isSuccess) {
                                Helpers.showTopMessage(swipeRefresh, "${localized("action_report")} ${localized("msg_post")}", true)
                            }
                            // SOCIAL_WALL_POST_INVALID means the post no longer exists, so the
                            // screen switches to its empty state instead of showing stale content.
                            if (!res.isSuccess && res.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                                Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                                showEmptyScreen()
                            }
                        }, { t: Throwable ->
                    setRefresh(false)
                    if (t is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                }, { setRefresh(false) })
    }

    private fun deletePost() {
        finishActivityWithAnimation()
        // The activity is closed before the event is posted; the actual delete is left to
        // whichever subscriber handles MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS.
        EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_SOCIAL_WALL_POST_DELETE_FROM_DETAILS, post as Any))
    }

    /**
     * Updates the like optimistically: the post is toggled, saved and shown before the request is
     * sent, so the screen reacts at once and the request only has to confirm it.
     */
    private fun likePost() {
        if (post == null) return
        val connected = Helpers.isNetworkConnected(this@SocialWallPostDetailsActivity);
        if (!connected) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        val observable: Observable<SocialWallCountResponse>
        // The request is chosen from the like state before it is toggled; picking it after
        // toggleLike would send the opposite of what the user tapped.
        if (post?.hasUserLiked() == true) {
            observable = apiService.socialWallPostLikeDelete(socialWallId, post?.id)
        } else {
            observable = apiService.socialWallPostLikeCreate(socialWallId, post?.id)
        }

        post?.toggleLike((post?.likeCount) ?: (0))
        socialWallRepository.save(post!!)
        setupLikesViews()
        EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, post as Any))

        observable.compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        { response ->
                            val res = response as SocialWallCountResponse
                            // When the server reports the post as gone, the optimistic toggle is
                            // undone by toggling again, saved, and the list is told, so the stored
                            // post and the main list end up with the pre-tap like state.
                            if (!res.isSuccess && res.errorDescription == Constants.SOCIAL_WALL_POST_INVALID && getPost() != null) {
                                Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                                getPost()?.toggleLike(getPost()?.likeCount ?: 0)
                                socialWallRepository.save(getPost()!!)
                                setupLikesViews()
                                EventBus.getDefault().post(MessageEvent(MESSAGE_TYPE_UPDATE_SOCIAL_WALL_LIST_ITEM, getPost() as Any))
                                showEmptyScreen()
                            }
                        }, { t: Throwable ->
                    setRefresh(false)
                    if (t is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                }
                        , { setRefresh(false) })
    }

    private fun openPostToEdit() {
        SocialWallAddPostActivity.startAddPostScreen(this, post, socialWallId, "")
    }

    private fun openGallery(post: SocialWallPost, imagePos: Int) {
        SocialWallGalleryPreviewActivity.startPreview(this, post, imagePos, socialWallId)
    }

    private fun openPostComments(post: SocialWallPost, showLatest: Boolean = false, activateKeyboard: Boolean = false) {
        SocialWallPostCommentsActivity.startScreen(this, post, socialWallId, showLatest, activateKeyboard)
    }

    private fun openPostLikes() {
        if (post == null) return
        SocialWallPostLikesActivity.startScreen(this, post!!.id, socialWallId)
    }

    private fun openBrowser(post: SocialWallPost) {
        AdvancedBrowserActivity.launchBrowserScreen(this, post.title(), post.articleUrl)
    }

    private fun toggleItemMenu(status: Boolean) {
        if (status) {
            //showing
            actionPostPin?.visibility = if (socialWallRepository.isSocialWallManageAble(socialWallId)) View.VISIBLE else View.GONE
        }
        itemMenu?.setVisibilityWithAnimation(if (status) View.VISIBLE else View.GONE)
    }

    private fun setRefresh(status: Boolean) {
        // Callbacks may run off the main thread, so the refresh indicator is always changed on the
        // UI thread.
        runOnUiThread { swipeRefresh.showRefresh(status) }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches views that are being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MESSAGE_TYPE_UPDATE_SOCIAL_WALL_POST_DETAILS_ITEM && event.`object` is SocialWallPost) {
            // Incoming updates are applied only once a post has been loaded, so an event cannot
            // fill an otherwise empty screen.
            if (post != null) {
                post = (event.`object` as SocialWallPost)
                setupLikesViews()
            }
        } else if (event.code == MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD && event.`object` is List<*>) {
            if (event.`object` is List<*>) {
                val list = (event.`object` as List<*>).filterIsInstance<SocialWallPostComment>()
                if (list.isNotEmpty() && post != null) {
                    // The last comment in the list carries the newest total, so its
                    // newCommentCount becomes the post's comment count.
                    post?.commentCount = list.last().newCommentCount
                    postCommentsCount.text = post?.commentCounterText
                }
            }
        } else if (event.code == MESSAGE_TYPE_UPDATE_EDITED_SOCIAL_WALL_LIST_ITEM) {
            updatePostDetailsView()
        } else if (event.code == MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE && event.`object` is HashMap<*, *>) {
            val eventData: HashMap<String, SocialWallPostComment> = event.`object` as HashMap<String, SocialWallPostComment>
            // The "new_last" entry is null once the last comment is deleted, which is why the
            // count is reset to "0" directly without reading the repository.
            if (eventData.getValue("new_last") != null) {
                //there is some comments left
                val post = socialWallRepository.getSocialWallPost(postId)
                if (post != null) {
                    postCommentsCount.text = post.commentCount.toString()
                }
            } else {
                //no more comments left
                postCommentsCount.text = "0"
            }
        }
    }
}
