/*
 * Shows the comments of one social wall post and lets the user add, edit, delete, like and report
 * them, or open a comment's likes. onCreate reads the post and wall ids from the intent, builds an
 * adapter whose click callback routes each click type to a handler here, and loads the list
 * through getPostComments. The same `items` list is handed to the adapter, so a position from the
 * adapter and an index into `items` refer to the same comment. Edit mode lives in isEditComment,
 * editComment and lastOpenedItemIndex: editComment() enters it, cancelEditComment() leaves it, and
 * the post button calls postComment or updateComment depending on it. Changes are copied to the
 * cached post in SocialWallRepository and sent over EventBus as MessageEvents, and a server reply
 * saying the post is invalid switches the screen to its removed state.
 */
package com.bradetia.FinalSurge.UI.activities.SocialWall

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.SocialWallPostCommentsAdapter
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostComment
import com.bradetia.FinalSurge.models.SocialWallPostUser
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.SocialWallRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.requestModels.SocialWallPostCommentCreateDataRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCommentUpdateDataRequest
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.SocialWallPostCommentCreateResponse
import com.bradetia.FinalSurge.responseModels.SocialWallPostCommentListResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_social_wall_post_comments.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SocialWallPostCommentsActivity : KotlinBaseActivity() {

    /**
     * Each request from this service is composed with bindToLifecycle, runs on the io scheduler
     * and delivers its result on the main thread.
     */
    private val apiService = ServiceGenerator().userApi
    private val socialWallRepository = SocialWallRepository()

    /**
     * -1 means the extra was missing; getPostComments, postComment and updateComment do nothing
     * unless both postId and socialWallId are above -1.
     */
    private var postId: Int = -1
    private var socialWallId = -1

    /**
     * Both flags come from the intent and are used only once the comment list has loaded, to focus
     * the input and scroll to the last comment.
     */
    private var showLatest = false
    private var activateKeyboard = false
    /**
     * Guards the scroll in the layout listener of getPostComments so that one keyboard opening
     * scrolls the list only once.
     */
    private var scrollingToBottom = false
    /**
     * The comment being edited; updatePostButton compares its text with the input to decide
     * whether anything changed.
     */
    private var editComment: SocialWallPostComment? = null
    private var isEditComment = false
    /**
     * Input text with newlines turned into spaces and trimmed; it is the text sent on both create
     * and update.
     */
    private var comment: String? = null
    /**
     * Position of the last tapped item, set inside the delayed click handler before the action
     * runs; updateComment and showSoftKeyboard read it.
     */
    private var lastOpenedItemIndex = -1

    /**
     * Shared with the adapter, which changes it through its own methods while this class also
     * reads and replaces elements directly.
     */
    private var items = mutableListOf<SocialWallPostComment>()
    private var adapter: SocialWallPostCommentsAdapter? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_social_wall_post_comments
    }

    /**
     * actionPostComment gets the post label first, and updatePostButton then sets the label and
     * enabled state for the current mode, so an edit in progress keeps its update label.
     */
    override fun updateLocaleStrings() {
        screenTitle.text = localized("msg_comments")
        postRemovedText.text = localized("msg_selected_post_deleted")
        beFirstToComment.text = localized("msg_be_first_to_comment")
        commentEditText.hint = localized("msg_leave_comment")
        actionPostComment.text = localized("action_post_upper")
        updatePostButton(isEditComment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy; onMessageEvent receives events only between these
        // two calls.
        EventBus.getDefault().register(this)
        // The keys match those written by startScreen; a missing id stays -1 and blocks loading.
        postId = intent.getIntExtra("postId", -1)
        socialWallId = intent.getIntExtra("socialWallId", -1)
        showLatest = intent.getBooleanExtra("showLatest", false)
        activateKeyboard = intent.getBooleanExtra("activateKeyboard", false)
        // Swipe is disabled, but swipeRefresh is still used as the spinner and as the anchor view
        // for top messages.
        swipeRefresh?.disableSwipe()
        listComments?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The callback receives the tapped comment, the click type and its position in `items`.
        adapter = SocialWallPostCommentsAdapter(this, listComments, items) { item, type, i ->
            Handler().postDelayed({
                lastOpenedItemIndex = i
                when (type) {
                    SocialWallPostCommentsAdapter.ClickType.LikeComment -> {
                        likeComment(item, i)
                    }
                    SocialWallPostCommentsAdapter.ClickType.ViewLikes -> {
                        viewLikes(item)
                    }
                    SocialWallPostCommentsAdapter.ClickType.CommentEdit -> {
                        editComment(item, i)
                    }
                    SocialWallPostCommentsAdapter.ClickType.CommentDelete -> {
                        deleteComment(item, i)
                    }
                    SocialWallPostCommentsAdapter.ClickType.CommentReport -> {
                        reportComment(item)
                    }
                    SocialWallPostCommentsAdapter.ClickType.CancelEditComment -> {
                        cancelEditComment()
                    }
                }
            }, 200)
        }
        listComments?.adapter = adapter
        // Turning off horizontal scrolling lets long text wrap, and maxLines caps the visible
        // height at five lines.
        commentEditText.setHorizontallyScrolling(false)
        commentEditText.maxLines = 5

        getPostComments()

        // The same button creates or updates depending on the mode, and the keyboard is hidden
        // after either action.
        actionPostComment.setOnClickListener {
            if (!isEditComment) {
                postComment()
            } else {
                updateComment()
            }
            actionPostComment.hideKeyboard()
        }

        commentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every change, so the button's enabled state follows each keystroke.
                updatePostButton(isEditComment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let { t ->
                    if (t.isNotEmpty()) {
                        // For example "Nice\nrun " becomes "Nice run". Empty text never reaches
                        // this line, so clearing the input leaves the previous value in `comment`.
                        comment = t.toString().replace("\n", " ").trim()
                    }
                }
            }

        })
        commentEditText.setOnClickListener {
            // Tapping the field also opens the keyboard and, in edit mode, scrolls back to the
            // edited item.
            showSoftKeyboard()
        }
    }


    //region Keyboard

    private fun showSoftKeyboard() {
        // Focus comes first because showSoftInput works on the focused view; after 200 ms, in edit
        // mode with a known position, the list scrolls to the edited comment.
        commentEditText.requestFocus()
        val keyboard = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        keyboard.showSoftInput(commentEditText, 0)
        Handler().postDelayed({
            if (isEditComment && lastOpenedItemIndex > -1) {
                adapter?.scrollToItem(lastOpenedItemIndex)
            }
        }, 200)
    }

    //endregion

    //region Screen Actions
    private fun showEmptyScreen() {
        // Hides the list and shows the removed-post text, then broadcasts REMOVE_POST with postId
        // so other screens holding this post can react.
        commentsContainer?.visibility = View.GONE
        postRemovedText?.visibility = View.VISIBLE
        EventBus.getDefault().post(
            MessageEvent(
                MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_REMOVE_POST,
                postId
            )
        )
    }
    //endregion

    //region Action Realizers
    private fun postComment() {
        // The empty-list label is hidden right away, before the temporary comment is added.
        beFirstToComment.visibility = View.GONE
        commentEditText.hideKeyboard()
        if (postId > -1 && socialWallId > -1) {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(swipeRefresh)
                setRefresh(false)
                return
            }
            // If no user is stored, the let block is skipped and nothing is posted or shown.
            val repository = UserRepository()
            val user = repository.user
            val date = Date()
            user?.let {
                // The temporary comment gets id -1 plus the date and author but no text; the
                // adapter shows it until the server reply arrives.
                val comment = SocialWallPostComment(-1)
                comment.postDate = date
                comment.postingUser = SocialWallPostUser(
                    it.userKey!!,
                    it.firstName!!,
                    it.lastName!!,
                    if (it.mediumProfileImage.isNullOrEmpty()) "" else it.mediumProfileImage!!
                )
                adapter?.addTempComment(
                    comment
                )
                // The code from here on treats the last element of `items` as the temporary
                // comment.
                adapter?.scrollToItem(items.size - 1)
                // Clearing the input fires the watcher with empty text, which does not touch
                // `this.comment`, so the request below still sends the text typed before the
                // clear.
                commentEditText.text.clear()
                updatePostButton(isEditComment)
                // The timestamp is in whole seconds, for example 90_500 ms becomes 90.
                apiService.socialWallPostCommentCreate(
                    SocialWallPostCommentCreateDataRequest(
                        date.time / 1000,
                        socialWallId,
                        postId,
                        this.comment ?: ""
                    )
                ).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val response = (it as SocialWallPostCommentCreateResponse)
                        if (response.isSuccess) {
                            response.newComments?.let { comment ->
                                if (items.size > 0) {
                                    // Replaces the temporary last item with the last of the
                                    // returned comments; if `items` was emptied in the meantime,
                                    // for example by a refresh, this step is skipped.
                                    items[items.size - 1] = (comment as MutableList<SocialWallPostComment>).last()
                                    adapter?.updateTempComment()
                                }
                            }
                            updateBeFirstToComment()
                            // Keeps the cached post's comment count one higher so other screens
                            // reading the repository see the new total.
                            socialWallRepository.getSocialWallPost(postId)?.let { post ->
                                post.commentCount = post.commentCount!! + 1
                                socialWallRepository.save(post)
                            }
                            // Broadcasts the returned comments so listeners can show the new
                            // latest comment.
                            EventBus.getDefault().post(
                                MessageEvent(
                                    MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_ADD,
                                    response.newComments!!
                                )
                            )
                        } else {
                            // Any unsuccessful reply removes the temporary comment; the
                            // invalid-post case below also shows the removed-post screen.
                            adapter?.removeTempComment()
                        }
                        if (!response.isSuccess && response.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                            Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                            showEmptyScreen()
                        }
                    }, {
                        // Any failure removes the temporary comment, but only a connectivity
                        // failure shows a message.
                        adapter?.removeTempComment()
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(swipeRefresh)
                        }
                    })
            }
        }
    }

    /**
     * Applies the new text to the list before the request is sent; the list is not rolled back
     * when the request fails.
     */
    private fun updateComment() {
        if (postId > -1 && socialWallId > -1) {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(swipeRefresh)
                setRefresh(false)
                return
            }
            // Kept locally because cancelEditComment() clears editComment
            val sendComment = editComment
            // Sets the edited text on the comment object and on the list item at
            // lastOpenedItemIndex, then redraws that row.
            sendComment?.text = comment
            if (lastOpenedItemIndex > -1) {
                items[lastOpenedItemIndex].text = sendComment?.text
                adapter?.notifyItemChanged(lastOpenedItemIndex)
            }
            // Leaves edit mode before the request; clearing the input here does not change
            // `comment`, which the watcher updates only for non-empty text.
            cancelEditComment()

            apiService.socialWallPostCommentUpdate(
                SocialWallPostCommentUpdateDataRequest(
                    socialWallId,
                    postId,
                    sendComment!!.id,
                    sendComment.text!!
                )
            ).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val response = (it as Response)
                    if (response.isSuccess) {
                        // An edit event is broadcast only when the cached post's latestComment is
                        // the edited comment, since that is the comment other screens show for the
                        // post.
                        socialWallRepository.getSocialWallPost(postId)?.let {
                            it.latestComment?.let { comment ->
                                if (comment.id == sendComment.id) {
                                    MessageEvent(
                                        MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_EDIT_COMMENT,
                                        sendComment
                                    ).apply {
                                        EventBus.getDefault().post(this)
                                    }
                                }
                            }
                        }
                    } else if (response.errorDescription == Constants.ERROR_INVALID_POSTCOMMENT) {
                        Helpers.showTopMessage(
                            swipeRefresh,
                            localized("msg_social_wall_comment_not_found"),
                            false
                        )
                        EventBus.getDefault()
                            .post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_WALL_IF_NOT_EQUAL_TO_SERVER))
                        refreshComments()
                    }
                    if (!response.isSuccess && response.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                        Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                        showEmptyScreen()
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                })
        }
    }

    /**
     * Handled on the main thread; only the UPDATE_DATA_IN_COMMENTS code is acted on, with the same
     * resync as a missing comment in updateComment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_COMMENTS_IF_NOT_EQUAL_TO_SERVER) {
            Helpers.showTopMessage(swipeRefresh, localized("msg_social_wall_comment_not_found"), false)
            EventBus.getDefault()
                .post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_WALL_IF_NOT_EQUAL_TO_SERVER))
            refreshComments()
        }
    }

    /**
     * The adapter is cleared first because getPostComments appends the fetched data instead of
     * replacing it.
     */
    private fun refreshComments() {
        adapter?.clearItems()
        getPostComments()
    }

    /**
     * The preference flag is reset before reloading, so each time it is set it causes one resync
     * and reload.
     */
    override fun onResume() {
        super.onResume()
        val commentUpdated = AppConfig.preferencesService.getKey("updateComment", false)!!
        if (commentUpdated) {
            AppConfig.preferencesService.setKey("updateComment", false)
            EventBus.getDefault()
                .post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_DATA_IN_WALL_IF_NOT_EQUAL_TO_SERVER))
            refreshComments()
        }
    }

    /**
     * In edit mode the button is enabled only when the text is non-empty and differs from the
     * original; editing "Great run", the input "Great run" disables it and "Great run!" enables
     * it. An empty input disables it in both modes.
     */
    private fun updatePostButton(update: Boolean) {
        val isEnabled = if (update) {
            commentEditText.text.toString() != editComment?.text.toString() && commentEditText.text.length > 0
        } else {
            commentEditText.text.length > 0
        }
        actionPostComment.setTextColor(
            Helpers.getColor(
                this,
                if (isEnabled) {
                    R.color.postEnabled
                } else {
                    R.color.postDisabled
                }
            )
        )
        actionPostComment.isEnabled = isEnabled
        actionPostComment.isClickable = isEnabled
        actionPostComment.text = if (update) localized("action_update") else localized("action_post_upper")
    }

    //endregion

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Leaves edit mode first and reports using the comment's own postId; the success message is
     * shown in the completion callback, and an invalid-post reply switches to the removed screen.
     */
    private fun reportComment(item: SocialWallPostComment) {
        cancelEditComment()
        apiService.socialWallPostCommentReport(socialWallId, item.postId, item.id)
            .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                val response = (it as Response)
                if (!response.isSuccess && response.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                    Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                    showEmptyScreen()
                }
            }, {
                setRefresh(false)
                if (it is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(swipeRefresh)
                }
            }, {
                setRefresh(false)
                Helpers.showTopMessage(swipeRefresh, localized("msg_comment_reported"), true)
            })
    }

    /**
     * Removes the comment from the list and updates the cached count before any request, then
     * broadcasts the deletion; without a connection it returns after those local changes.
     */
    private fun deleteComment(item: SocialWallPostComment, position: Int) {
        editComment = null
        adapter?.deleteComment(position)
        updateBeFirstToComment()
        var data: HashMap<String, Any?>?
        if (items.size >= 1) {
            data = HashMap()
            data["last"] = item
            data["new_last"] = items.last()
        } else {
            data = HashMap()
            data["last"] = item
            data["new_last"] = null
        }
        socialWallRepository.getSocialWallPost(postId)?.let { post ->
            post.commentCount = post.commentCount!! - 1
            socialWallRepository.save(post)
        }
        cancelEditComment()
        EventBus.getDefault().post(
            MessageEvent(
                MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_DELETE,
                data
            )
        )
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            setRefresh(false)
            return
        }
        // The reply body is ignored; only errors and completion stop the spinner.
        apiService.socialWallPostCommentDelete(socialWallId, item.postId, item.id)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                setRefresh(false)
                if (it is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(swipeRefresh)
                }
            }, {
                setRefresh(false)
            })
    }

    /**
     * Only the comment's author gets edit mode: the input is filled with the cursor at the end,
     * the toolbar changes, and the delete button is bound to this comment and position.
     */
    private fun editComment(item: SocialWallPostComment, position: Int) {
        if (item.postingUser?.key == AppConfig.preferencesService.currentUserKey) {
            commentEditText.setText(item.text)
            commentEditText?.setSelection(commentEditText.text.length)
            showSoftKeyboard()
            actionCancel.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.mailbox_title_close
                )
            )
            mainToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.borderBase))
            screenTitle.text = localized("action_edit") + " " + localized("msg_comment")
            actionDelete.visibility = View.VISIBLE
            actionDelete.setOnClickListener {
                deleteComment(item, position)
            }
            editComment = item
            isEditComment = true
            updatePostButton(true)
        } else {
            // For another user's comment the screen shows a report state instead: the input is
            // cleared, the keyboard is hidden, delete is hidden and edit mode stays off.
            actionCancel.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.mailbox_title_close
                )
            )
            commentEditText.setText("")
            commentEditText.hideKeyboard()
            screenTitle.text = localized("action_report")
            isEditComment = false
            mainToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.borderBase))
            updatePostButton(isEditComment)
            actionDelete.visibility = View.GONE
        }
    }

    /**
     * Returns the toolbar, title, input and button to normal posting and closes the adapter's
     * selection mode.
     */
    private fun cancelEditComment() {
        actionCancel.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.arrow_back))
        commentEditText.hideKeyboard()
        editComment = null
        isEditComment = false
        commentEditText.setText(null)
        mainToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        screenTitle.text = localized("msg_comments")
        actionDelete.visibility = View.GONE
        adapter?.closeSelectionMode()
        updatePostButton(isEditComment)
    }

    /**
     * Toggles the like locally, treating a null count as 0, and broadcasts the change; this method
     * makes no server request.
     */
    private fun likeComment(item: SocialWallPostComment, position: Int) {
        item.toggleLike(item.likeCount ?: 0)
        var data: HashMap<String, Any?>?
        if (items.size != position + 1) {
            data = HashMap()
            data["isCurrentCommentLast"] = item
            data["last"] = items.last()
        } else {
            data = HashMap()
            data["isCurrentCommentLast"] = null
            data["last"] = item
        }
        adapter?.updateLike(position)
        EventBus.getDefault().post(
            MessageEvent(
                MessageEvent.MESSAGE_TYPE_SOCIAL_WALL_COMMENT_LIKE,
                data
            )
        )
    }

    /**
     * Opens the likes screen for this comment, passing the comment's own postId.
     */
    private fun viewLikes(item: SocialWallPostComment) {
        SocialWallPostCommentLikesActivity.startScreen(
            this,
            item.postId,
            socialWallId,
            item.id
        )
    }

    /**
     * Fetches the comments and appends them to the adapter; the completion callback then opens the
     * keyboard or focuses the input when asked and scrolls to the last comment.
     */
    private fun getPostComments() {
        if (postId > -1 && socialWallId > -1) {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(swipeRefresh)
                setRefresh(false)
                return
            }
            setRefresh(true)
            apiService.socialWallPostCommentList(socialWallId, postId)
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    val response = (it as SocialWallPostCommentListResponse)
                    // An invalid post shows the removed screen; any other reply, successful or
                    // not, shows the list with whatever data arrived.
                    if (!response.isSuccess && response.errorDescription == Constants.SOCIAL_WALL_POST_INVALID) {
                        Helpers.showTopMessage(swipeRefresh, localized("msg_selected_post_deleted"), false)
                        showEmptyScreen()
                    } else {
                        commentsContainer?.visibility = View.VISIBLE
                        postRemovedText?.visibility = View.GONE
                        response.data?.let {
                            adapter?.add(it as MutableList<SocialWallPostComment>)
                        }
                        adapter?.notifyDataSetChanged()
                        updateBeFirstToComment()
                    }
                }, {
                    setRefresh(false)
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeRefresh)
                    }
                }, {
                    setRefresh(false)
                    if (activateKeyboard || showLatest) {
                        if (activateKeyboard) {
                            showSoftKeyboard()
                        } else {
                            commentEditText.requestFocus()
                        }
                        // The listener goes on the focused view, so nothing is added when no view
                        // has focus.
                        currentFocus?.let { contentView ->
                            val currentViewTreeObserver = contentView.viewTreeObserver
                            currentViewTreeObserver.addOnGlobalLayoutListener(object :
                                ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    // Removing the listener first makes this body run once for
                                    // each registration.
                                    currentViewTreeObserver.removeOnGlobalLayoutListener(this)

                                    val r = Rect()

                                    contentView.getWindowVisibleDisplayFrame(r)
                                    val screenHeight = contentView.rootView.height

                                    //r.bottom is the position above soft keypad or device button.
                                    //if keypad is shown, the r.bottom is smaller than that before.
                                    val keypadHeight = screenHeight - r.bottom
                                    if (activateKeyboard) {
                                        if (keypadHeight > screenHeight * 0.15) {
                                            // keyboard is opened
                                            if (!scrollingToBottom) {
                                                scrollingToBottom = true
                                                adapter?.scrollToItem(items.size - 1)
                                            }
                                        } else {
                                            // keyboard is closed
                                            scrollingToBottom = false
                                        }
                                    } else {
                                        // Without the keyboard request, the flag alternates, so
                                        // the first run scrolls to the last comment and the next
                                        // one only resets the flag.
                                        if (!scrollingToBottom) {
                                            scrollingToBottom = true
                                            adapter?.scrollToItem(items.size - 1)
                                        } else {
                                            scrollingToBottom = false
                                        }
                                    }
                                }
                            })
                        }
                    }
                })
        }
    }

    //endregion

    //region Views
    private fun updateBeFirstToComment() {
        // The label is visible only while no comments are in the list.
        if (items.size == 0 && items.isEmpty()) {
            beFirstToComment.visibility = View.VISIBLE
        } else {
            beFirstToComment.visibility = View.GONE
        }
    }

    /**
     * Posting to the UI thread lets this be called from any thread.
     */
    private fun setRefresh(value: Boolean) {
        runOnUiThread { swipeRefresh.showRefresh(value) }
    }

    /**
     * Runs f once, after the next global layout pass of this view.
     */
    private inline fun View.waitForLayout(crossinline f: () -> Unit) =
        with(viewTreeObserver) {
            addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    removeOnGlobalLayoutListener(this)
                    f()
                }
            })
        }
    //endregion

    companion object {
        /**
         * Builds the intent with the extras onCreate reads; both flags default to false, so the
         * screen opens without focusing the input.
         */
        fun startScreen(
            context: Context,
            post: SocialWallPost,
            wallId: Int,
            showLatest: Boolean = false,
            activateKeyboard: Boolean = false
        ) {
            context.startActivity(Intent(context, SocialWallPostCommentsActivity::class.java).apply {
                this.putExtra("postId", post.id)
                this.putExtra("socialWallId", wallId)
                this.putExtra("showLatest", showLatest)
                this.putExtra("activateKeyboard", activateKeyboard)
            })
        }
    }
}
