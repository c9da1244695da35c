/*
 * Shows a top-anchored popup that lists action buttons, and which buttons it shows depends on a
 * request code set before display. Callers build it through a companion factory, which sets the
 * style and stores the menu data (walls, boards, topic or reply permissions, workout flags,
 * selected period). They then chain setRequestCode and setListener and call show. onCreateView
 * inflates the shared list layout for the eight known codes, and onViewCreated builds
 * ButtonKeyText rows for the code and binds one of two adapters. A tap reports the row's action,
 * plus a key or period string for the selection menus, to the listener, then dismisses after a
 * short delay.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.LibraryTargetsListAdapter
import com.bradetia.FinalSurge.UI.adapters.SimpleListAdapter
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.models.MessageBoard
import com.bradetia.FinalSurge.models.MessageBoardPost
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.models.SocialWall
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Filters

/**
 * Its state lives in plain properties written by the factories and setters, not in fragment
 * arguments, so it holds only what was set on this instance before onViewCreated reads it.
 */
class PopupDialogFragment : EventListenerDialogFragment() {

    /**
     * The default 0 matches no companion code, so onCreateView falls back to super and
     * onViewCreated takes the else branch and binds no adapter.
     */
    private var mRequestCode = 0
    private var mListener: PopupDialogFragmentListener? = null
    /**
     * -1 means no period is selected. configSimpleModal sets it, and DATE_RANGE compares it with
     * the Filters period values both to mark the checked row and to skip reporting an unchanged
     * choice.
     */
    private var selectedMenu = -1
    var currentSocialWall: SocialWall? = null
    var socialWalls: List<SocialWall>? = null

    var currentBoard: MessageBoard? = null
    var boardList: List<MessageBoard>? = null

    var currentTopic: MessageBoardTopic? = null
    var currentTopicReply: MessageBoardPost? = null

    private var canCopy = false
    private var canMove = false
    private var canShare = false
    private var canDelete = false
    private var canMerge = false
    private var canUnmerge = false

    /**
     * Filled by setTopicMenu, setTopicReplyMenu and configWorkoutPopModal, and never cleared. It
     * is read only through hasPermission, so a value added twice acts the same as once.
     */
    private var permissions = mutableListOf<Permissions>()

    /**
     * For the topic and reply menus, a value's name becomes the row key, so the listener receives
     * strings such as "CanPin" as its value.
     */
    enum class Permissions {
        CanUnMerge, CanMerge, CanMove, CanShare, CanEdit, CanDelete, CanPin, CanSubscribe, CanMod, CanReport, CanPushToGarmin, IsTopicAuthor
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog?.window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Pins the window to the top of the screen, uses the PopAnimation style, and dims the
        // content behind it to 30%.
        dialog?.window?.setGravity(Gravity.TOP)

        dialog?.window?.setWindowAnimations(R.style.PopAnimation)

        dialog?.window?.setDimAmount(0.3f)

        // Asks for dark status-bar icons from API 23. From API 26 it also sets the light
        // navigation-bar flag. The assignment replaces any systemUiVisibility flags set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            } else {
                dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Every code that onViewCreated builds a list for uses this one layout. Any other code
        // gets the base view and no list is bound.
        if (mRequestCode == ATHLETES_TEAMS || mRequestCode == SOCIAL_WALL || mRequestCode == DATE_RANGE || mRequestCode == WORKOUT_DETAILS ||
            mRequestCode == SOCIAL_WALL_SELECT || mRequestCode == MESSAGE_BOARD_SELECT ||
            mRequestCode == TOPIC_DETAILS ||
            mRequestCode == TOPIC_REPLY_OPTIONS) {
            return inflater.inflate(R.layout.pop_modal_workout_target_select, container, false)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Waits for the rippleStandart integer resource, in milliseconds, so the tap ripple can play
     * before the dialog goes away. dismissAllowingStateLoss still dismisses when state has already
     * been saved.
     */
    private fun closeDialog() {
        Handler().postDelayed({
            dismissAllowingStateLoss()
        }, resources.getInteger(R.integer.rippleStandart).toLong())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The nullable casts and safe calls let a layout that lacks one of these views skip that
        // step instead of throwing.
        val rv = requireView().findViewById<View>(R.id.popupRootView) as RelativeLayout?
        rv?.setBackgroundResource(R.drawable.bottom_sheet_bg_top)

        val btn = requireView().findViewById<View>(R.id.close_popup) as ImageView?
        btn?.setOnClickListener { closeDialog() }

        // Starts empty. The selection, topic and date menus append to it, and the fixed menus
        // replace it.
        var l = arrayListOf<ButtonKeyText>()

        (requireView().findViewById<View>(R.id.topLayout) as RelativeLayout?)?.visibility = View.GONE
        // The header row (topLayout) has just been hidden, so the popup shows only this list.
        val buttonList = (requireView().findViewById<View>(R.id.buttonList)) as RecyclerView?
        buttonList?.setHasFixedSize(true)

        (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Five codes (the two selects, topic, reply and date range) bind SimpleListAdapter and
        // return early. ATHLETES_TEAMS, WORKOUT_DETAILS and SOCIAL_WALL fall through to the shared
        // adapter at the end, which reports a null value.
        when (mRequestCode) {
            ATHLETES_TEAMS -> {
                l = arrayListOf(
                    ButtonKeyText("", localized("action_manage_athletes"), R.drawable.menu_icon_athletes, null, null, AppConfig.COACH_ACTION_MANAGE_ATHLETES),
                    ButtonKeyText("", localized("action_manage_teams"), R.drawable.menu_icon_teams, null, null, AppConfig.COACH_ACTION_MANAGE_TEAMS)
                )
            }
            WORKOUT_DETAILS -> {
                // Edit, copy and move are always listed. Copy and move get the negated flags in
                // the fifth argument, so canCopy false puts true there.
                l = arrayListOf(
                    ButtonKeyText("", localized("action_edit"), R.drawable.workout_menu_edit, null, false, AppConfig.WORKOUT_ACTION_EDIT),
                    ButtonKeyText("", localized("action_copy"), R.drawable.workout_menu_copy, null, !canCopy, AppConfig.WORKOUT_ACTION_COPY),
                    ButtonKeyText("", localized("action_move"), R.drawable.workout_menu_move, null, !canMove, AppConfig.WORKOUT_ACTION_MOVE))

                // Merge, unmerge and share are added only when their flag is true, and merge and
                // unmerge carry an extra message. With every flag true and the push permission
                // granted, the order is edit, copy, move, merge, unmerge, share, push, delete:
                // eight rows.
                if (canMerge) l.add(ButtonKeyText("", localized("action_merge"), R.drawable.workout_menu_merge, localized("msg_merge_text"), false, AppConfig.WORKOUT_ACTION_MERGE))
                if (canUnmerge) l.add(ButtonKeyText("", localized("action_unmerge"), R.drawable.workout_menu_unmerge, localized("msg_unmerge_text"), false, AppConfig.WORKOUT_ACTION_UNMERGE))
                if (canShare) l.add(ButtonKeyText("", localized("action_share"), R.drawable.share, null, false, AppConfig.WORKOUT_ACTION_SHARE))

                // Present only when configWorkoutPopModal received mCanPushGarmin true.
                if (hasPermission(Permissions.CanPushToGarmin)) {
                    l.add(ButtonKeyText("", localized("action_garmin_sync"), R.drawable.garmin_push, null, false, AppConfig.WORKOUT_ACTION_GARMIN_PUSH))
                }

                // Delete is always the last row and, like copy, takes the negated flag.
                l.add(ButtonKeyText("", localized("action_delete"), R.drawable.workout_menu_delete, null, !canDelete, AppConfig.WORKOUT_ACTION_DELETE))
            }
            SOCIAL_WALL -> {
                l = arrayListOf(
                    ButtonKeyText("", localized("msg_post"), R.drawable.pop_social_post, null, null, AppConfig.SW_ADD_POST),
                    ButtonKeyText("", localized("msg_photos"), R.drawable.pop_social_gallery, null, null, AppConfig.SW_ADD_PHOTOS),
                    ButtonKeyText("", localized("msg_recent_workouts"), R.drawable.pop_social_workout, null, null, AppConfig.SW_ADD_WORKOUT)
                )
            }
            SOCIAL_WALL_SELECT -> {
                // Each row is keyed by the wall id as a string. The last argument is true only for
                // the wall whose id matches currentSocialWall. A null list gives an empty popup.
                socialWalls?.forEach { wall ->
                    l.add(ButtonKeyText(wall.id.toString(), wall.name ?: "", null, null, null, SOCIAL_WALL_SELECT, currentSocialWall?.id == wall.id))
                }

                val socialWallsListAdapter = SimpleListAdapter(l, object : SimpleListAdapter.ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        // The action is SOCIAL_WALL_SELECT, so the listener gets (12, wall id
                        // string). The dialog closes even when no action is set.
                        item.action?.let { action ->
                            mListener?.onPopupAction(action, item.key)
                        }
                        closeDialog()
                    }
                })

                (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = socialWallsListAdapter
                // Returning here keeps the shared adapter at the end of the method from replacing
                // this one.
                return
            }
            MESSAGE_BOARD_SELECT -> {
                // Same as the wall selector, but keyed by board.key and reported with action
                // MESSAGE_BOARD_SELECT (13).
                boardList?.forEach { board ->
                    l.add(ButtonKeyText(board.key, board.name, null, null, null, MESSAGE_BOARD_SELECT, currentBoard?.key == board.key))
                }

                val boardListAdapter = SimpleListAdapter(l, object : SimpleListAdapter.ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { action ->
                            mListener?.onPopupAction(action, item.key)
                        }
                        closeDialog()
                    }
                })

                (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = boardListAdapter
                return
            }
            TOPIC_DETAILS -> {
                // Rows appear in the order edit, subscribe, pin, report, delete. The subscribe and
                // pin labels flip with the topic state, but the key stays "CanSubscribe" or
                // "CanPin", so the listener must check the topic itself to know which way to
                // toggle.
                if (hasPermission(Permissions.CanEdit)) l.add(ButtonKeyText(Permissions.CanEdit.name, localized("action_edit"), null, null, false, TOPIC_DETAILS))
                if (hasPermission(Permissions.CanSubscribe)) l.add(ButtonKeyText(Permissions.CanSubscribe.name, localized(if (currentTopic?.isSubscribed == true) "action_unsubscribe" else "action_subscribe"), null, null, false, TOPIC_DETAILS))
                if (hasPermission(Permissions.CanPin)) l.add(ButtonKeyText(Permissions.CanPin.name, localized(if (currentTopic?.isPinned == true) "action_unpin" else "action_pin"), null, null, false, TOPIC_DETAILS))
                if (hasPermission(Permissions.CanReport)) l.add(ButtonKeyText(Permissions.CanReport.name, localized("action_report"), null, null, false, TOPIC_DETAILS))
                if (hasPermission(Permissions.CanDelete)) l.add(ButtonKeyText(Permissions.CanDelete.name, localized("action_delete"), null, null, false, TOPIC_DETAILS))

                val boardListAdapter = SimpleListAdapter(l, object : SimpleListAdapter.ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { action ->
                            mListener?.onPopupAction(action, item.key)
                        }
                        closeDialog()
                    }
                })

                (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = boardListAdapter
                return
            }
            TOPIC_REPLY_OPTIONS -> {
                // The reply menu offers only edit, report and delete, each reported as
                // (TOPIC_REPLY_OPTIONS, permission name).
                if (hasPermission(Permissions.CanEdit)) l.add(ButtonKeyText(Permissions.CanEdit.name, localized("action_edit"), null, null, false, TOPIC_REPLY_OPTIONS))
                if (hasPermission(Permissions.CanReport)) l.add(ButtonKeyText(Permissions.CanReport.name, localized("action_report"), null, null, false, TOPIC_REPLY_OPTIONS))
                if (hasPermission(Permissions.CanDelete)) l.add(ButtonKeyText(Permissions.CanDelete.name, localized("action_delete"), null, null, false, TOPIC_REPLY_OPTIONS))

                val boardListAdapter = SimpleListAdapter(l, object : SimpleListAdapter.ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { action ->
                            mListener?.onPopupAction(action, item.key)
                        }
                        closeDialog()
                    }
                })

                (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = boardListAdapter
                return
            }
            DATE_RANGE -> {
                // Seven fixed periods. Each action is the Filters period value, and a row is
                // marked when that value equals selectedMenu.
                l.addAll(arrayListOf(
                    ButtonKeyText("",
                        localized("msg_past_7days"), null, null, null, Filters.DateRangeFilter.PERIOD_PAST_7_DAYS.value, selectedMenu == Filters.DateRangeFilter.PERIOD_PAST_7_DAYS.value),
                    ButtonKeyText("",
                        localized("msg_past_14days"), null, null, null, Filters.DateRangeFilter.PERIOD_PAST_14_DAYS.value, selectedMenu == Filters.DateRangeFilter.PERIOD_PAST_14_DAYS.value),
                    ButtonKeyText("",
                        localized("msg_past_30days"), null, null, null, Filters.DateRangeFilter.PERIOD_PAST_30_DAYS.value, selectedMenu == Filters.DateRangeFilter.PERIOD_PAST_30_DAYS.value),
                    ButtonKeyText("",
                        localized("msg_last_week"), null, null, null, Filters.DateRangeFilter.PERIOD_LAST_WEEK.value, selectedMenu == Filters.DateRangeFilter.PERIOD_LAST_WEEK.value),
                    ButtonKeyText("",
                        localized("msg_this_week"), null, null, null, Filters.DateRangeFilter.PERIOD_THIS_WEEK.value, selectedMenu == Filters.DateRangeFilter.PERIOD_THIS_WEEK.value),
                    ButtonKeyText("",
                        localized("msg_this_month"), null, null, null, Filters.DateRangeFilter.PERIOD_THIS_MONTH.value, selectedMenu == Filters.DateRangeFilter.PERIOD_THIS_MONTH.value),
                    ButtonKeyText("",
                        localized("msg_last_month"), null, null, null, Filters.DateRangeFilter.PERIOD_LAST_MONTH.value, selectedMenu == Filters.DateRangeFilter.PERIOD_LAST_MONTH.value)
                ))

                // The listener gets DATE_RANGE as the action and the period value as a string. For
                // example, with selectedMenu set to the past-7-days value, tapping that row sends
                // nothing but still closes the dialog.
                val dateRangeListAdapter = SimpleListAdapter(l, object : SimpleListAdapter.ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        // only report a period that differs from the current selection
                        item.action?.let { action ->
                            if (action != selectedMenu) mListener?.onPopupAction(DATE_RANGE, action.toString())
                        }
                        closeDialog()
                    }
                })

                (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = dateRangeListAdapter
                return
            }
            else -> return
        }

        // Used by the three fixed menus. The listener receives only the row's action, with a null
        // value.
        val mAdapter = LibraryTargetsListAdapter(l, null, object : LibraryTargetsListAdapter.ClickListener {
            override fun onItemClicked(item: ButtonKeyText) {
                item.action?.let { action ->
                    mListener?.onPopupAction(action, null)
                }
                closeDialog()
            }
        })

        (requireView().findViewById<View>(R.id.buttonList) as RecyclerView?)?.adapter = mAdapter
    }

    /**
     * After a pause, the comparison in the date-range click handler sees -1, so a tap on the
     * previously chosen period is reported too.
     */
    override fun onPause() {
        super.onPause()
        selectedMenu = -1
    }

    /**
     * Returns this so the setup calls can be chained after a factory.
     */
    fun setListener(listener: PopupDialogFragmentListener): PopupDialogFragment {
        mListener = listener
        return this
    }

    /**
     * A plain membership test on the list filled by the menu setters.
     */
    private fun hasPermission(perm: Permissions): Boolean = permissions.contains(perm)

    /**
     * The parameter order differs from configWorkoutPopModal's, which reorders its arguments into
     * this order.
     */
    fun setWorkoutMenu(mCanCopy: Boolean, mCanMove: Boolean, mCanShare: Boolean, mCanDelete: Boolean, mCanMerge: Boolean, mCanUnmerge: Boolean): PopupDialogFragment {
        canCopy = mCanCopy
        canMove = mCanMove
        canShare = mCanShare
        canDelete = mCanDelete
        canMerge = mCanMerge
        canUnmerge = mCanUnmerge

        return this
    }

    /**
     * Report is granted only when the topic allows it, the user is not a moderator and the user is
     * not the owner. For example, canReport true with isOwner true gives no report row.
     */
    fun setTopicMenu(topic: MessageBoardTopic, isOwner: Boolean): PopupDialogFragment {
        currentTopic = topic

        if (topic.canDelete) permissions.add(Permissions.CanDelete)
        if (topic.canMod) permissions.add(Permissions.CanMod)
        if (topic.canEdit) permissions.add(Permissions.CanEdit)
        if (topic.canPin) permissions.add(Permissions.CanPin)
        if (topic.canReport && !topic.canMod && !isOwner) permissions.add(Permissions.CanReport)
        if (topic.canSubscribe) permissions.add(Permissions.CanSubscribe)

        return this
    }

    /**
     * Like setTopicMenu, but without pin or subscribe, which the reply menu never reads.
     */
    fun setTopicReplyMenu(reply: MessageBoardPost, isOwner: Boolean): PopupDialogFragment {
        currentTopicReply = reply
        if (reply.canMod) permissions.add(Permissions.CanMod)
        if (reply.canDelete) permissions.add(Permissions.CanDelete)
        if (reply.canEdit) permissions.add(Permissions.CanEdit)
        if (reply.canReport && !reply.canMod && !isOwner) permissions.add(Permissions.CanReport)

        return this
    }

    /**
     * Must be called before the view is created, because onCreateView and onViewCreated both
     * branch on it.
     */
    fun setRequestCode(code: Int): PopupDialogFragment {
        mRequestCode = code
        return this
    }

    /**
     * Shows under the fixed TAG only while this instance has no dialog yet, so a repeat call once
     * the dialog exists does nothing.
     */
    fun show(manager: FragmentManager) {
        if (dialog == null) {
            super.show(manager, TAG)
        }
    }

    /**
     * Lets one listener that serves several popups tell them apart.
     */
    fun getRequestCode(): Int {
        return mRequestCode
    }

    /**
     * Drops the listener so the destroyed fragment no longer holds a reference to it.
     */
    override fun onDestroy() {
        super.onDestroy()
        mListener = null
    }

    /**
     * The action is the row's action, or DATE_RANGE for periods. The value is the row key, the
     * period as a string, or null for the fixed menus.
     */
    interface PopupDialogFragmentListener {
        fun onPopupAction(action: Int, value: String?)
    }

    /**
     * The codes are distinct, and none equals the default 0 of mRequestCode.
     */
    companion object {
        const val SOCIAL_WALL = 2
        const val WORKOUT_DETAILS = 6
        const val DATE_RANGE = 3
        const val ATHLETES_TEAMS = 1
        const val SOCIAL_WALL_SELECT = 12
        const val MESSAGE_BOARD_SELECT = 13
        const val TOPIC_DETAILS = 14
        const val TOPIC_REPLY_OPTIONS = 15

        const val TAG = "TAG"

        /**
         * Sets only the style. The caller still chooses the request code, which for the fixed
         * menus is ATHLETES_TEAMS or SOCIAL_WALL.
         */
        fun configModal(): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
            return fragment
        }

        /**
         * Stores the current wall and the candidate walls for SOCIAL_WALL_SELECT. A null current
         * wall leaves every row unmarked.
         */
        fun configSocialWallSelectModal(wall: SocialWall?, socialWalls: List<SocialWall>): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)

            fragment.currentSocialWall = wall
            fragment.socialWalls = socialWalls

            return fragment
        }

        /**
         * The wall and socialWalls parameters carry message-board data here, for
         * MESSAGE_BOARD_SELECT.
         */
        fun configMessageBoardSelectModal(wall: MessageBoard?, socialWalls: List<MessageBoard>): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)

            fragment.currentBoard = wall
            fragment.boardList = socialWalls

            return fragment
        }

        /**
         * Grants the topic permissions right away, so TOPIC_DETAILS lists the rows this topic
         * allows.
         */
        fun configTopicPopModal(topic: MessageBoardTopic, isOwner: Boolean): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
            fragment.setTopicMenu(topic, isOwner)

            return fragment
        }

        fun configTopicReplyModal(reply: MessageBoardPost, isOwner: Boolean): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
            fragment.setTopicReplyMenu(reply, isOwner)

            return fragment
        }

        /**
         * With the default -1 no period row is marked, and any tap is reported.
         */
        fun configSimpleModal(selectedMenu: Int = -1): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)
            fragment.selectedMenu = selectedMenu
            return fragment
        }

        /**
         * Passes the flags to setWorkoutMenu in that method's order and adds the push permission
         * only when it is requested.
         */
        fun configWorkoutPopModal(canMove: Boolean, canShare: Boolean, canCopy: Boolean, canDelete: Boolean, canMerge: Boolean, canUnmerge: Boolean, mCanPushGarmin: Boolean): PopupDialogFragment {
            val fragment = PopupDialogFragment()
            fragment.setStyle(STYLE_NO_TITLE, R.style.PopupDialogStyle)

            fragment.setWorkoutMenu(canCopy, canMove, canShare, canDelete, canMerge, canUnmerge)
            if (mCanPushGarmin) fragment.permissions.add(Permissions.CanPushToGarmin)

            return fragment
        }
    }
}
