/*
 * Shows a workout's comments as a chat thread, lets the user post new ones and shows an empty
 * state when there are none. After the host activity is ready, loadData fetches the comments,
 * caches them in chatData and hands them to setupChatView, which rebuilds every chat bubble from
 * scratch. onSaveClick posts the input text and, on success, calls loadData again, so the list is
 * always redrawn from the server. onLocaleChange relocalizes the texts and redraws from the cached
 * chatData without a new request. The host must implement OnCommentsCountChangeListener and be a
 * WorkoutDetailsActivity, which supplies the workout and user settings.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.github.bassaer.chatmessageview.models.Message
import com.github.bassaer.chatmessageview.views.ChatView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.formatters.ChatDateFormatter
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutComment
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.CommentSaveRequest
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.WorkoutCommentsResponse
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.TitleCircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Collections

import kotlin.math.roundToInt

class CommentFragment : KotlinBaseFragment() {
    /**
     * The host gets the comment count each time a non-empty list is drawn, and gets 0 when a full
     * (not list-only) redraw finds no comments.
     */
    interface OnCommentsCountChangeListener {
        fun onCommentsCountChanged(count: Int)
    }

    /**
     * Set in onAttach and kept while the fragment is attached.
     */
    private var mCallback: OnCommentsCountChangeListener? = null
    /**
     * Set through setScope before loading; TEAM_MODE stops loadData from fetching anything.
     */
    private var scope: String? = null
    var parentActivity: WorkoutDetailsActivity? = null
    /**
     * The last list loaded from the server, or null before the first success; setupChatView sorts
     * it in place.
     */
    private var chatData: MutableList<WorkoutComment>? = null

    /**
     * Public and mutable, so another UserApiService can be put in place before requests are made.
     */
    var apiService: UserApiService = ServiceGenerator().userApi

    /**
     * Read again on each access; null whenever the host is not a WorkoutDetailsActivity.
     */
    private val workout: Workout?
        get() {
            return if (activity != null && activity is WorkoutDetailsActivity) {
                (activity as WorkoutDetailsActivity?)!!.workout
            } else null
        }

    private val userSettings: User?
        get() {
            return if (activity != null && activity is WorkoutDetailsActivity) {
                (activity as WorkoutDetailsActivity?)!!.userSettings
            } else null
        }

    /**
     * A host that does not implement the listener fails here at attach time, with a message naming
     * the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = context as OnCommentsCountChangeListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString()
                    + " must implement OnCommentsCountChangeListener")
        }

    }

    /**
     * requireView throws if the view is gone. The redraw passes updateOnlyList = true, so an empty
     * or null cache neither shows the empty view again nor reports a count.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        requireView().findViewById<TextView>(R.id.leave_comment).text =  localized("msg_leave_comment")
        (this.requireView().findViewById<ChatView>(R.id.chat_view)
                .findViewById<View>(R.id.message_edit_text) as EditText).setHint(localized("msg_leave_comment"))
        (this.requireView().findViewById<ChatView>(R.id.chat_view)
                .findViewById<View>(R.id.send_button) as TextView).setText(localized("action_post_upper"))
        setupEmptyUserIcons()
        setupChatView(chatData, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cv = this.requireView().findViewById<ChatView>(R.id.chat_view)
        cv.setRightBubbleColor(Helpers.getColor(activity, R.color.green500))
        cv.setLeftBubbleColor(Color.TRANSPARENT)
        cv.setSendButtonColor(Helpers.getColor(activity, R.color.blueGray50))
        cv.setSendIcon()
        cv.setRightMessageTextColor(Color.WHITE)
        cv.setLeftMessageTextColor(Color.BLACK)
        cv.setUsernameTextColor(Color.WHITE)
        cv.setSendTimeTextColor(Color.WHITE)
        cv.setRightBubbleColor(Helpers.getColor((context), R.color.primary))
        cv.setDateSeparatorColor(Helpers.getColor((context), R.color.gray))
        cv.setMessageMarginTop(Helpers.convertDpToPx((context), 1.5f))
        cv.setMessageMarginBottom(Helpers.convertDpToPx((context), 1.5f))
        // Sending goes through onSaveClick to the server instead of the ChatView's own send
        // handling.
        cv.mSendButton.setOnClickListener { onSaveClick() }
        val root = this.requireView().findViewById<RelativeLayout>(R.id.comment_root_view)
        // Runs on every layout pass and treats a large gap below the visible window frame as an
        // open soft keyboard, hiding the "leave comment" prompt while typing.
        root?.viewTreeObserver?.addOnGlobalLayoutListener {
            if (view == null) return@addOnGlobalLayoutListener
            val r = Rect()
            this.requireView().findViewById<RelativeLayout>(R.id.comment_root_view)?.getWindowVisibleDisplayFrame(r)
            val screenHeight = this.requireView().findViewById<RelativeLayout>(R.id.comment_root_view)?.rootView?.height
            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            val keypadHeight = screenHeight?.minus(r.bottom)

            if (keypadHeight != null && screenHeight != null) {
                // Example: a root height of 2000 px with r.bottom at 1200 gives 800 > 300, so the
                // prompt is hidden; a 100 px navigation bar alone stays under 15% and keeps it
                // visible.
                if (keypadHeight > screenHeight * 0.15) {
                    this.requireView().findViewById<TextView>(R.id.leave_comment).visibility = View.GONE
                } else {
                    this.requireView().findViewById<TextView>(R.id.leave_comment).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_comment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the host is not a WorkoutDetailsActivity; it must be set before loadData,
        // which uses it for the offline message.
        parentActivity = activity as WorkoutDetailsActivity
        loadData()
    }

    /**
     * Returns this so it can be chained when the fragment is created; it must be called before the
     * fragment loads.
     */
    fun setScope(scope: String?): CommentFragment {
        this.scope = scope
        return this
    }

    private fun loadData() {

        // When offline, only the host's no-internet message is shown and no request is made.
        if (!Helpers.isNetworkConnected(context)) {
            if (parentActivity != null)
                parentActivity!!.showNoInternetMessage()
            return
        }

        // Nothing is loaded without a workout, for workouts that have a wcalKey, or in team scope;
        // the chat stays as it was.
        if (workout == null || workout!!.wcalKey != null || scope == Scope.TEAM_MODE) {
            return
        }

        showInternalProgress(true)
        // Always asks in athlete mode for the current user. bindToLifecycle ties the request to
        // the fragment's lifecycle, and results arrive on the main thread because they touch
        // views.
        apiService.workoutComment(Scope.ATHLETE_MODE, preferencesService.currentUserKey,
                workout!!.key!!).compose(bindToLifecycle<WorkoutCommentsResponse>())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
            if (response.isSuccess) {
                // A null data field leaves chatData null, which setupChatView draws as the empty
                // state.
                chatData = response.data?.toMutableList()
                setupChatView(chatData)
            } else {
                // A failed response keeps the old messages and shows its error description.
                showSnackbar(response.errorDescription, 3)
            }
            showInternalProgress(false)
        }) { e ->
            if (e is NoConnectivityException) {
                if (parentActivity != null)
                    parentActivity!!.showNoInternetMessage()
            }
            // Errors other than lost connectivity only end the progress indicator.
            showInternalProgress(false)
        }

    }

    private fun setupChatView(data: MutableList<WorkoutComment>?, updateOnlyList: Boolean = false) {
        requireView().findViewById<LinearLayout>(R.id.empty_data_view)?.visibility = View.GONE
        // Old bubbles are removed first so a redraw never duplicates messages.
        requireView().findViewById<ChatView>(R.id.chat_view)?.removeAllMessages()
        if (data!= null && data.isNotEmpty()) {

            mCallback?.onCommentsCountChanged(data.size)

            // Maps each author's userId to one chat-library User, numbered in order of first
            // appearance from 1.
            val userMap = HashMap<String, com.github.bassaer.chatmessageview.models.User>()

            // Sorts the caller's list in place by WorkoutComment's natural order, so consecutive
            // comments by one author can be grouped.
            Collections.sort(data)

            val me = this.userSettings?.userKey
            var nextUserNumber = 1
            var i = 0
            var first = true

            while (i < data.size) {

                // A null userId is compared as "".
                val currentId = data[i].userId ?: ""

                var isSamePerson = false
                var last = true
                // For the final comment there is no successor, so isSamePerson stays false and
                // last stays true.
                if (data.size > i + 1) {
                    isSamePerson = currentId == data[i + 1].userId
                    last = me != data[i + 1].userId
                }

                val user: com.github.bassaer.chatmessageview.models.User;
                if (userMap.containsKey(data[i].userId)) {
                    user = userMap[data[i].userId]!!
                } else {
                    // Example: authors A, B, A get ids 1, 2 and then reuse 1.
                    user = com.github.bassaer.chatmessageview.models.User(
                        nextUserNumber,
                        String.format("%s %s", data[i].firstName, data[i].lastName),
                        null)
                    userMap[data[i].userId ?: ""] = user
                    nextUserNumber++
                }

                var photoUrl: String? = null
                if (data[i].profilePic != null) {
                    // The picture URL holds a "{size}" placeholder that is filled with 200.
                    photoUrl = data[i].profilePic!!.replace("{size}", "200")
                }

                val calendar = CalendarUtils.getCalendarInstance()
                calendar.time = data[i].created

                // My comments go on the right. The icon is hidden while the next comment has the
                // same author, so only the last bubble in a run shows it.
                val message = Message.Builder()
                    .setUser(user).setDateFormatter(ChatDateFormatter())
                    .setDateCell(false)
                    .setRightMessage(data[i].userId == me)
                    .setLastRightMessageBottomPadding(last)
                    .setMessageText(data[i].text)
                    .setIsUserFirstMessage(first)
                    .setCreatedAt(calendar)
                    .setPictureUrl(photoUrl)
                    .setUserIconVisibility(!isSamePerson)
                    .hideIcon(isSamePerson)
                    .build()

                requireView().findViewById<ChatView>(R.id.chat_view)?.send(message)
                // After the step, first is true only when the next comment starts a new author
                // run; authors A, A, B give true, false, true.
                i++
                first = data.size > i && currentId != data[i].userId
            }
        } else {
            // A list-only redraw leaves the empty state and the count alone.
            if (!updateOnlyList) {
                requireView().findViewById<LinearLayout>(R.id.empty_data_view)?.visibility = View.VISIBLE
                setupEmptyUserIcons()
                mCallback?.onCommentsCountChanged(0)
            }
        }
    }

    private fun setupEmptyUserIcons() {
        requireView().findViewById<LinearLayout>(R.id.container_icons)?.removeAllViews()

        // Tapping the prompt focuses the chat input and opens the keyboard.
        requireView().findViewById<TextView>(R.id.leave_comment)?.setOnClickListener {
            val messageEdit = requireView().findViewById<ChatView>(R.id.chat_view)
                    .findViewById<View>(R.id.message_edit_text) as? EditText
            messageEdit?.requestFocus()
            messageEdit?.showKeyboard()
        }

        this.requireView().findViewById<TextView>(R.id.athleteName)?.visibility = View.GONE
        val w = this.workout
        val userSettings = this.userSettings

        // Viewing someone else's valid workout shows that athlete's icon and name; otherwise the
        // user's coaches are shown.
        if (w != null && w.isValid && w.workoutUserKey != userSettings?.userKey) {
            requireView().findViewById<TextView>(R.id.viewer_message)?.text = localized("title_nocomments_athlete")
            val icon = TitleCircleImageView(context)
            // A picture URL is used if there is one, else the name abbreviation.
            if (w.workoutUserPicUrl != null) {
                icon.setup("", w.workoutUserPicUrl)
            } else
                icon.setup(w.workoutUserNameAbbr, "")
            requireView().findViewById<LinearLayout>(R.id.container_icons)?.addView(icon)
            requireView().findViewById<TextView>(R.id.athleteName)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.athleteName)?.text = w.workoutUserName
        } else {
            // This text stays only when there are no coaches; it is replaced below when there are
            // some.
            requireView().findViewById<TextView>(R.id.viewer_message)?.text = localized("title_nocomments_no_coach")
            if (userSettings != null && userSettings.getCoachList()!= null && userSettings.getCoachList().isNotEmpty()) {
                var i = 0
                for (coach in userSettings.getCoachList()) {
                    val icon = TitleCircleImageView(context)
                    // The icon is added before its margin is changed because addView gives it the
                    // LinearLayout.LayoutParams that the cast below needs.
                    requireView().findViewById<LinearLayout>(R.id.container_icons)?.addView(icon)
                    icon.setup(coach.abbreviation, coach.profilePicUrl)
                    if (i != 0) {
                        val params = icon.layoutParams as LinearLayout.LayoutParams
                        // Each icon after the first overlaps the previous one by 15 dp; at density
                        // 2 that is -30 px.
                        params.leftMargin = (-15 * Helpers.getDensity(context)).roundToInt()
                        icon.layoutParams = params
                    }
                    // Used as a flag: only the first icon keeps its normal margin.
                    i = 1
                }
                requireView().findViewById<TextView>(R.id.viewer_message)?.text = localized("title_nocomments_coach")
            }
        }
    }

    private fun onSaveClick() {

        if (!Helpers.isNetworkConnected(context)) {
            parentActivity?.showNoInternetMessage()
            return
        }

        val chat = this.requireView().findViewById<ChatView>(R.id.chat_view)
        val message: String = chat.inputText
        // Input that is blank or holds only whitespace or control characters is not sent.
        if (message.trim { it <= ' ' }.isNotEmpty() && workout != null) {
            // The input is cleared at once, before the server answers.
            this.requireView().findViewById<ChatView>(R.id.chat_view).inputText = ""
            showInternalProgress(true)
            apiService.workoutCommentSave(CommentSaveRequest(workout!!.key!!, message))
                .compose(bindToLifecycle<Response>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> showInternalProgress(false); if (response.isSuccess) loadData() }) { e ->
                    showInternalProgress(false)
                    if (e is NoConnectivityException) {
                        parentActivity?.showNoInternetMessage()
                    }
                }
        }
    }
}
