/*
 * Shows a bottom-sheet dialog whose contents depend on a request code. In onViewCreated, the
 * matching branch fills the title, info, subtitle and avatar views and builds a list of
 * ButtonKeyText rows, which LibraryTargetsListAdapter displays in the buttonList RecyclerView.
 * Callers create an instance with one of the companion config functions, chain setters such as
 * setRequestCode and setListener, and then call show. All configuration lives in plain fields that
 * are read once when the view is built, so every setter must run before the view exists. A tapped
 * row is reported through PopupDialogFragmentListener.onPopupAction and then dismisses the sheet
 * after a short delay.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.LibraryTargetsListAdapter
import com.bradetia.FinalSurge.UI.adapters.LibraryTargetsListAdapter.ClickListener
import com.bradetia.FinalSurge.extensions.abbreviation
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.setupHTMLText
import com.bradetia.FinalSurge.models.ButtonKeyText
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.repositories.TeamRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Every setting is a mutable field with a default: empty custom texts, every permission flag false
 * and request code 0. With code 0, no branch of the when in onViewCreated matches, so only the
 * shared header visibility is applied and no rows are built.
 */
class PopupBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * When mLayoutId is null, onCreateView inflates pop_modal_workout_target_select. When
     * mButtonsLayoutId is null, createAdapter uses the adapter constructor that takes no row
     * layout.
     */
    private var mLayoutId: Int? = null
    private var mButtonsLayoutId: Int? = null
    /**
     * Only NOTIFICATIONS_MENU reads this list. If it is still null, that menu shows no rows.
     */
    private var buttonsList: List<ButtonKeyText>? = null

    /**
     * Selects the branch in onViewCreated. Values are the companion constants 7 to 18.
     */
    private var mRequestCode = 0

    /**
     * In WORKOUT_MENU, canCopy, canMove and canDelete keep their rows visible but mark them
     * disabled when false. The other can* flags add their row only when true.
     */
    private var canCopy: Boolean = false
    private var canMove: Boolean = false
    private var canShare: Boolean = false
    private var canDelete: Boolean = false
    /**
     * Read by WORKOUT_DELETE, where it picks the HTML team alert, and by MANAGE_ATHLETE_MENU and
     * NOTIFICATIONS_MENU, where it takes precedence over athleteImageUrl for the avatar.
     */
    private var isTeam: Boolean = false
    private var canMerge: Boolean = false
    private var canUnmerge: Boolean = false
    private var canPushToGarmin: Boolean = false
    private var athleteImageUrl: String? = null
    /**
     * SELECT_TEAM_MENU compares this key with each team's teamKey to mark the matching row as
     * active.
     */
    private var activeItemKey: String? = null

    /**
     * All four default to empty. CANCEL_ACCEPT hides the subtitle when customSubTitle is empty,
     * and the avatar branches fall back to customTitle.abbreviation() when no image is available.
     */
    private var customTitle = ""
    private var customSubTitle = ""
    private var customCancel = ""
    private var customAccept = ""

    /**
     * If this is null in WORKOUT_TARGET_SELECT, the target list is empty and the sport title in
     * the info text becomes an empty bold element.
     */
    private var currentLibraryWorkout: WorkoutLibraryWorkout? = null
    /**
     * WORKOUT_TARGET_SELECT compares this with Scope.ATHLETE_MODE to decide whose name leads the
     * info text.
     */
    private var scope = Scope.ATHLETE_MODE

    /**
     * Set through setListener and cleared in onDestroy. Every callback uses a safe call, so a tap
     * or cancel after that reports nothing.
     */
    private var mListener: PopupDialogFragmentListener? = null

    /**
     * Returned as a string only by the CANCEL_ACCEPT rows, so one listener can tell apart several
     * confirmation prompts.
     */
    private var menuId = 0

    /**
     * The action is either an AppConfig code or one of the companion request codes. The value is
     * null, a row key, the menuId string, or "key%|%text" for team selection, depending on the
     * branch.
     */
    interface PopupDialogFragmentListener {
        fun onPopupAction(action: Int, value: String?)
    }

    /**
     * Builds the dialog with the theme from the getTheme override below, so every instance gets
     * BottomSheetDialogTheme whatever style setStyle stored.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation because the dialog already exists at this point: it sets the
        // slide-in animation and a light 0.3 dim behind the sheet.
        dialog?.window?.setWindowAnimations(R.style.PopAnimationFromBottom)
        dialog?.window?.setDimAmount(0.3F)
        // From Android M onward the status bar icons become dark. On O and newer, the assignment
        // below replaces this value with both the status bar and navigation bar light flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        // The layout is inflated without attaching it, as Fragment requires. The dialog adds it
        // itself.
        return inflater.inflate(
            mLayoutId ?: R.layout.pop_modal_workout_target_select,
            container,
            false
        )
    }

    /**
     * Dismisses the sheet after the rippleStandart duration so the tap ripple can finish. The
     * isAdded check skips the call if the fragment was already removed during the delay.
     * dismissAllowingStateLoss avoids the exception a normal dismiss throws after state has been
     * saved.
     */
    private fun closeDialog() {
        Handler().postDelayed({
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }, resources.getInteger(R.integer.rippleStandart).toLong())
    }

    /**
     * Fires on back press or a tap outside the sheet, not when closeDialog dismisses it, so
     * MENU_CLOSE is sent only for those user cancels. GENDER_MENU turns cancelling off, so this
     * never runs for that menu.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        mListener?.onPopupAction(AppConfig.MENU_CLOSE, null)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The inflated view's parent is the sheet container that the dialog creates. Making it
        // transparent means only the inflated layout's own background is drawn.
        val parentView = view?.parent as? View
        parentView?.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Each lookup of buttonList is a null-safe call, so a custom layout without that id simply
     * shows no rows. A null layout selects the adapter's default row layout through the named
     * listener argument.
     */
    private fun createAdapter(
        list: List<ButtonKeyText>,
        layout: Int?,
        callback: ClickListener
    ) {
        requireView().findViewById<RecyclerView>(R.id.buttonList)?.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.buttonList)?.layoutManager =
            LinearLayoutManager(
                context,
                RecyclerView.VERTICAL,
                false
            )
        requireView().findViewById<RecyclerView>(R.id.buttonList)?.adapter =
            if (layout != null) {
                LibraryTargetsListAdapter(
                    list,
                    layout,
                    callback
                )
            } else {
                LibraryTargetsListAdapter(
                    list,
                    listener = callback
                )
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This listener is never removed, so on every layout pass it forces the sheet back to
        // expanded. With a peek height of 0 and skipCollapsed set, dragging down hides the sheet
        // instead of leaving it collapsed. The !! relies on the material dialog containing
        // design_bottom_sheet.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = 0
                behavior.skipCollapsed = true
            }
        })
        // The close icon dismisses through the delayed closeDialog without calling the listener.
        requireView().findViewById<ImageView>(R.id.close_popup)?.setOnClickListener {
            closeDialog()
        }
        // Shared defaults: title and info visible, subtitle and athlete container hidden. Each
        // branch below changes only the views it needs.
        requireView().findViewById<TextView?>(R.id.dialogTitle)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility = View.GONE
        requireView().findViewById<RelativeLayout?>(R.id.athleteContainer)?.visibility = View.GONE
        when (mRequestCode) {
            // Row order is Edit, Copy and Move, then Merge, Unmerge, Share and the push row when
            // their flags are set, with Delete always last. For example, with only canMerge true
            // the rows are Edit, Copy (disabled), Move (disabled), Merge and Delete (disabled).
            WORKOUT_MENU -> {
                requireView().findViewById<RelativeLayout?>(R.id.topLayout)?.visibility = View.GONE
                val list = arrayListOf(
                    ButtonKeyText(
                        key = "",
                        text = localized("action_edit"),
                        icon = R.drawable.workout_menu_edit,
                        subText = null,
                        disabled = false,
                        action = AppConfig.WORKOUT_ACTION_EDIT
                    ),
                    ButtonKeyText(
                        key = "",
                        text = localized("action_copy"),
                        icon = R.drawable.workout_menu_copy,
                        subText = null,
                        disabled = !canCopy,
                        action = AppConfig.WORKOUT_ACTION_COPY
                    ),
                    ButtonKeyText(
                        key = "",
                        text = localized("action_move"),
                        icon = R.drawable.workout_menu_move,
                        subText = null,
                        disabled = !canMove,
                        action = AppConfig.WORKOUT_ACTION_MOVE
                    )
                )
                if (canMerge) {
                    list.add(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_merge"),
                            icon = R.drawable.workout_menu_merge,
                            subText = localized("msg_merge_text"),
                            disabled = false,
                            action = AppConfig.WORKOUT_ACTION_MERGE
                        )
                    )
                }
                if (canUnmerge) {
                    list.add(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_unmerge"),
                            icon = R.drawable.workout_menu_unmerge,
                            subText = localized("msg_unmerge_text"),
                            disabled = false,
                            action = AppConfig.WORKOUT_ACTION_UNMERGE
                        )
                    )
                }
                if (canShare) {
                    list.add(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_share"),
                            icon = R.drawable.share,
                            subText = null,
                            disabled = false,
                            action = AppConfig.WORKOUT_ACTION_SHARE
                        )
                    )
                }
                if (canPushToGarmin) {
                    list.add(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_garmin_sync"),
                            icon = R.drawable.garmin_push,
                            subText = null,
                            disabled = false,
                            action = AppConfig.WORKOUT_ACTION_GARMIN_PUSH
                        )
                    )
                }
                list.add(
                    ButtonKeyText(
                        key = "",
                        text = localized("action_delete"),
                        icon = R.drawable.workout_menu_delete,
                        subText = null,
                        disabled = !canDelete,
                        action = AppConfig.WORKOUT_ACTION_DELETE
                    )
                )
                // Every row here has an empty key, so only its action is sent. A row whose action
                // were null would close the sheet without a callback.
                createAdapter(
                    list,
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            item.action?.let { mListener?.onPopupAction(it, null) }
                            closeDialog()
                        }
                    })
            }
            // The confirmation uses the subtitle for its warning and hides the info line.
            WORKOUT_DELETE -> {
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text =
                    localized("msg_delete_workout")
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility =
                    View.VISIBLE
                // The team warning goes through setupHTMLText, so its localized string may carry
                // markup. The personal warning is set as plain text.
                if (isTeam) {
                    requireView().findViewById<TextView?>(R.id.dialogSubTitle)
                        ?.setupHTMLText(
                            localized("msg_team_workout_data_remove_alert")
                        )
                } else {
                    requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.text =
                        localized("msg_workout_delete_alert")
                }
                // These rows carry no action. The click handler tells them apart by key: Cancel
                // has "" and Delete has "delete".
                createAdapter(
                    arrayListOf(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_cancel"),
                            icon = R.drawable.icon_cancel
                        ),
                        ButtonKeyText(
                            key = "delete",
                            text = localized("action_delete"),
                            icon = R.drawable.workout_menu_delete
                        )
                    ),
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            // Cancel only closes the sheet. Delete reports WORKOUT_DELETE with the
                            // value "delete".
                            if (item.key.isNotEmpty()) {
                                mListener?.onPopupAction(WORKOUT_DELETE, item.key)
                            }
                            closeDialog()
                        }
                    })
            }
            WORKOUT_TARGET_SELECT -> {
                // The athlete container is made visible and then hidden a few lines later, so it
                // ends up GONE, along with the title block and the close icon.
                requireView().findViewById<RelativeLayout?>(R.id.athleteContainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout?>(R.id.titleContainer)?.visibility =
                    View.GONE
                requireView().findViewById<RelativeLayout?>(R.id.athleteContainer)?.visibility =
                    View.GONE
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE

                // In coach mode with athlete scope, the selected athlete's name is shown.
                // Otherwise the current user's name is used. Either falls back to "" when missing.
                val name = if (AppConfig.isCoachModeActive() && scope == Scope.ATHLETE_MODE) {
                    AppConfig.selectedCoachAthlete?.userFullName ?: ""
                } else {
                    UserRepository().user?.userFullName ?: ""
                }

                // Builds HTML with the bold name first, then the localized message with every "%s"
                // replaced by the bold sport title. For example, name "Ann Lee", message "pick a
                // target for %s" and title "Run" give "<strong>Ann Lee</strong> pick a target for
                // <strong>Run</strong>".
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.setupHTMLText(
                    "<strong>${name}</strong> ${
                        localized("msg_select_target_text").replace(
                            "%s",
                            "<strong>${currentLibraryWorkout?.workoutSportTitle() ?: ""}</strong>"
                        )
                    }"
                )
                val list: ArrayList<ButtonKeyText> = ArrayList()
                // One row per target option, in list order. A null target becomes key "", and that
                // empty key is still reported when tapped.
                currentLibraryWorkout?.structuredWorkout?.targetOptions?.forEach { it ->
                    list.add(
                        ButtonKeyText(
                            key = it.target ?: "",
                            text = it.targetTitle(),
                            icon = it.targetIcon()
                        )
                    )
                }

                createAdapter(
                    list,
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            // Reports the request code itself rather than an AppConfig action,
                            // with the chosen target key as the value.
                            mListener?.onPopupAction(WORKOUT_TARGET_SELECT, item.key)
                            closeDialog()
                        }
                    })
            }
            // Three photo rows, each mapped to its own AppConfig EDIT_PROFILE_PHOTO action. The
            // close icon is hidden, so back or outside tap is the other way out.
            EDIT_PROFILE_MENU -> {
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text =
                    localized("msg_edit_profile_photo")
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                createAdapter(
                    arrayListOf(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_select_from_gallery"),
                            icon = R.drawable.gallery,
                            action = AppConfig.EDIT_PROFILE_PHOTO_GALLERY
                        ),
                        ButtonKeyText(
                            key = "",
                            text = localized("action_take_photo"),
                            icon = R.drawable.camera,
                            action = AppConfig.EDIT_PROFILE_PHOTO_TAKE
                        ),
                        ButtonKeyText(
                            key = "",
                            text = localized("action_remove_photo"),
                            icon = R.drawable.workout_menu_delete,
                            action = AppConfig.EDIT_PROFILE_PHOTO_REMOVE

                        )
                    ),
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            item.action?.let { mListener?.onPopupAction(it, null) }
                            closeDialog()
                        }
                    })
            }
            // The two rows send MENU_CANCEL and MENU_ACCEPT, and the listener decides whether to
            // discard or save.
            CANCEL_CHANGES -> {
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text =
                    localized("msg_cancel_changes")
                createAdapter(
                    arrayListOf(
                        ButtonKeyText(
                            key = "",
                            text = localized("action_cancel"),
                            icon = R.drawable.icon_cancel,
                            action = AppConfig.MENU_CANCEL
                        ),
                        ButtonKeyText(
                            key = "",
                            text = localized("action_save"),
                            icon = R.drawable.icon_save,
                            action = AppConfig.MENU_ACCEPT
                        )
                    ),
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            item.action?.let { mListener?.onPopupAction(it, null) }
                            closeDialog()
                        }
                    })
            }
            // All texts come from configCancelAcceptModal. The subtitle is shown, as HTML, only
            // when it is non-empty.
            CANCEL_ACCEPT -> {
                if (customSubTitle.isNotEmpty()) {
                    requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.setupHTMLText(
                        customSubTitle
                    )
                } else {
                    requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility =
                        View.GONE
                }
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text = customTitle
                createAdapter(
                    arrayListOf(
                        ButtonKeyText(
                            key = "",
                            text = customCancel,
                            icon = R.drawable.icon_cancel,
                            action = AppConfig.MENU_CANCEL
                        ),
                        ButtonKeyText(
                            key = "",
                            text = customAccept,
                            icon = R.drawable.icon_accept,
                            action = AppConfig.MENU_ACCEPT
                        )
                    ),
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            // The value is menuId as a string, so setMenu(3) gives "3", and an
                            // unset menuId gives "0".
                            item.action?.let { mListener?.onPopupAction(it, menuId.toString()) }
                            closeDialog()
                        }
                    })
            }
            // The info line, left visible by the defaults, shows customSubTitle as HTML under
            // customTitle, with a single OK row that sends MENU_OK.
            ALERT_MENU -> {
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text = customTitle
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.setupHTMLText(
                    customSubTitle
                )
                createAdapter(arrayListOf(
                    ButtonKeyText(
                        key = "",
                        text = localized("action_ok"),
                        icon = R.drawable.icon_accept,
                        action = AppConfig.MENU_OK
                    )
                ), mButtonsLayoutId, object : ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { mListener?.onPopupAction(it, null) }
                        closeDialog()
                    }
                })
            }
            GENDER_MENU -> {
                // Turning off cancellation blocks back press and outside taps, and the close icon
                // is hidden, so only a gender row can dismiss this sheet.
                isCancelable = false
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text =
                    localized("msg_select_gender")
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.text =
                    localized("msg_select_gender_desc")
                createAdapter(arrayListOf(
                    ButtonKeyText(
                        key = "",
                        text = localized("msg_female"),
                        icon = R.drawable.female,
                        action = AppConfig.GENDER_FEMALE
                    ),
                    ButtonKeyText(
                        key = "",
                        text = localized("msg_male"),
                        icon = R.drawable.male,
                        action = AppConfig.GENDER_MALE
                    )
                ), mButtonsLayoutId, object : ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { mListener?.onPopupAction(it, null) }
                        closeDialog()
                    }
                })
            }
            // The header shows customTitle and customSubTitle as plain text above an avatar. The
            // avatar is chosen below.
            MANAGE_ATHLETE_MENU -> {
                requireView().findViewById<ImageView?>(R.id.close_popup)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text = customTitle
                requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.text = customSubTitle
                requireView().findViewById<RelativeLayout?>(R.id.athleteContainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility = View.GONE
                // Precedence is team image, then athleteImageUrl, then a gray circle with
                // customTitle.abbreviation() drawn over it. The abbreviation label is hidden first
                // and shown only in the last case.
                when {
                    isTeam -> {
                        // The team picture is set as the view's background rather than its image
                        // content.
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.setBackgroundResource(R.drawable.team_image)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.GONE
                    }
                    athleteImageUrl != null -> {
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.loadImageCenterCrop(athleteImageUrl!!)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.GONE
                    }
                    else -> {
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.setImageResource(R.drawable.round_gray_icon_sized)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.text =
                            customTitle.abbreviation()
                    }
                }
                // Fixed rows: Edit sends MENU_EDIT and Delete sends MENU_DELETE.
                createAdapter(arrayListOf(
                    ButtonKeyText(
                        key = "",
                        text = localized("action_edit"),
                        icon = R.drawable.workout_menu_edit,
                        action = AppConfig.MENU_EDIT
                    ),
                    ButtonKeyText(
                        key = "",
                        text = localized("action_delete"),
                        icon = R.drawable.workout_menu_delete,
                        action = AppConfig.MENU_DELETE
                    )
                ), mButtonsLayoutId, object : ClickListener {
                    override fun onItemClicked(item: ButtonKeyText) {
                        item.action?.let { mListener?.onPopupAction(it, null) }
                        closeDialog()
                    }
                })
            }
            // Same header and avatar rules as MANAGE_ATHLETE_MENU, but the close icon stays
            // visible and the rows come from setButtons.
            NOTIFICATIONS_MENU -> {
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text = customTitle
                requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.dialogSubTitle)?.text = customSubTitle
                requireView().findViewById<RelativeLayout?>(R.id.athleteContainer)?.visibility =
                    View.VISIBLE
                requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility = View.GONE
                when {
                    isTeam -> {
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.setBackgroundResource(R.drawable.team_image)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.GONE
                    }
                    athleteImageUrl != null -> {
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.loadImageCenterCrop(athleteImageUrl!!)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.GONE
                    }
                    else -> {
                        requireView().findViewById<CircleImageView?>(R.id.athleteIcon)
                            ?.setImageResource(R.drawable.round_gray_icon_sized)
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.athleteAbbr)?.text =
                            customTitle.abbreviation()
                    }
                }
                // Each supplied row reports its own action. If setButtons was never called, the
                // list is empty.
                createAdapter(
                    buttonsList ?: arrayListOf(),
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            item.action?.let { mListener?.onPopupAction(it, null) }
                            closeDialog()
                        }
                    })
            }
            SELECT_TEAM_MENU -> {
                requireView().findViewById<TextView?>(R.id.dialogInfo)?.visibility = View.GONE
                requireView().findViewById<TextView?>(R.id.dialogTitle)?.text = customTitle
                val list = arrayListOf<ButtonKeyText>()
                // Lists the teams returned by getNoSharedTeams in that order. Missing keys or
                // names become "", and a row is active when its key equals activeItemKey.
                TeamRepository().getNoSharedTeams().forEach {
                    list.add(
                        ButtonKeyText(
                            key = it.teamKey ?: "",
                            text = it.teamName ?: "",
                            icon = null,
                            action = AppConfig.MENU_EDIT,
                            active = it.teamKey == activeItemKey
                        )
                    )
                }
                createAdapter(
                    list,
                    mButtonsLayoutId,
                    object : ClickListener {
                        override fun onItemClicked(item: ButtonKeyText) {
                            // Reports SELECT_TEAM_MENU instead of the row's MENU_EDIT action,
                            // joining key and name with "%|%". For example, key "t1" and name
                            // "Runners" give "t1%|%Runners", which the receiver has to split.
                            mListener?.onPopupAction(SELECT_TEAM_MENU, "${item.key}%|%${item.text}")
                            closeDialog()
                        }
                    })
            }
        }
    }

    // Functions for manage view
    fun setListener(listener: PopupDialogFragmentListener): PopupBottomDialogFragment {
        // Each setter returns this so calls can be chained after a config factory. Each one only
        // stores a field, so it affects the sheet only if called before onViewCreated runs.
        this.mListener = listener
        return this
    }

    fun setLayout(layout: Int): PopupBottomDialogFragment {
        // Replaces the inflated layout. Every view lookup is null-safe, so ids missing from the
        // custom layout are skipped.
        this.mLayoutId = layout
        return this
    }

    fun setButtonsLayout(layout: Int): PopupBottomDialogFragment {
        this.mButtonsLayoutId = layout
        return this
    }

    fun setButtons(buttons: List<ButtonKeyText>): PopupBottomDialogFragment {
        // Only NOTIFICATIONS_MENU uses these rows.
        buttonsList = buttons
        return this
    }

    fun setWorkoutMenu(
        mCanCopy: Boolean,
        mCanMove: Boolean,
        mCanShare: Boolean,
        mCanDelete: Boolean,
        mCanMerge: Boolean,
        mCanUnmerge: Boolean
    ): PopupBottomDialogFragment {
        // canPushToGarmin is not set here. configWorkoutPopModal assigns it separately.
        this.canCopy = mCanCopy
        this.canMove = mCanMove
        this.canShare = mCanShare
        this.canDelete = mCanDelete
        this.canMerge = mCanMerge
        this.canUnmerge = mCanUnmerge
        return this
    }


    fun setWorkoutDeleteMenu(isTeam: Boolean): PopupBottomDialogFragment {
        // This shares the isTeam field with setManageAthleteMenu, so the last call wins.
        this.isTeam = isTeam
        return this
    }

    fun setManageAthleteMenu(
        isTeam: Boolean,
        athleteImageUrl: String? = null
    ): PopupBottomDialogFragment {
        this.isTeam = isTeam
        this.athleteImageUrl = athleteImageUrl
        return this
    }

    fun setRequestCode(code: Int): PopupBottomDialogFragment {
        mRequestCode = code
        return this
    }

    fun setMenu(menuId: Int): PopupBottomDialogFragment {
        this.menuId = menuId
        return this
    }

    // Functions for open or close modal
    fun show(manager: FragmentManager) {
        // dialog stays null until the fragment creates it, so a second show on an instance already
        // shown is ignored. Every instance is added under the same TAG.
        if (dialog == null) {
            super.show(manager, TAG)
        }
    }

    override fun onDestroy() {
        // Clearing the listener means a closeDialog still pending, or any late tap, makes no
        // callback into a host that may be gone.
        super.onDestroy()
        this.mListener = null
    }

    /**
     * Read by onCreateDialog, so every sheet uses BottomSheetDialogTheme.
     */
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    // Static functions for create our Modal
    companion object {
        const val TAG = "TAG"

        /**
         * Request codes matched by the when in onViewCreated. Any other value skips every branch.
         */
        const val WORKOUT_MENU = 7
        const val WORKOUT_DELETE = 8
        const val WORKOUT_TARGET_SELECT = 9
        const val EDIT_PROFILE_MENU = 10
        const val CANCEL_CHANGES = 11
        const val CANCEL_ACCEPT = 12
        const val ALERT_MENU = 13
        const val GENDER_MENU = 14
        const val MANAGE_ATHLETE_MENU = 15
        const val NOTIFICATIONS_MENU = 16
        const val SELECT_TEAM_MENU = 17
        const val SUBSCRIPTION_MENU = 18


        /**
         * Every factory creates a new instance and applies STYLE_NO_TITLE with PopupDialogStyle.
         * The request code still has to be set through setRequestCode.
         */
        fun configModal(): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            return dialog
        }

        /**
         * Fills the four custom texts that the CANCEL_ACCEPT branch shows. An empty subTitle hides
         * the subtitle view.
         */
        fun configCancelAcceptModal(
            title: String,
            subTitle: String,
            cancelText: String,
            acceptText: String
        ): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.customTitle = title
            dialog.customSubTitle = subTitle
            dialog.customCancel = cancelText
            dialog.customAccept = acceptText
            return dialog
        }

        /**
         * Sets the texts read by ALERT_MENU, MANAGE_ATHLETE_MENU, NOTIFICATIONS_MENU and
         * CANCEL_ACCEPT.
         */
        fun configModal(title: String, subTitle: String): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.customTitle = title
            dialog.customSubTitle = subTitle
            return dialog
        }

        /**
         * The parameter order here starts with canMove, while setWorkoutMenu starts with canCopy.
         * The call below passes the values by position in setWorkoutMenu's order.
         */
        fun configWorkoutPopModal(
            canMove: Boolean,
            canShare: Boolean,
            canCopy: Boolean,
            canDelete: Boolean,
            canMerge: Boolean,
            canUnmerge: Boolean,
            mCanPushGarmin: Boolean
        ): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.setWorkoutMenu(canCopy, canMove, canShare, canDelete, canMerge, canUnmerge)
            dialog.canPushToGarmin = mCanPushGarmin
            return dialog
        }

        fun configWorkoutDeleteModal(isTeam: Boolean): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.setWorkoutDeleteMenu(isTeam)
            return dialog
        }

        /**
         * The workout supplies the target options and sport title. The scope is compared with
         * Scope.ATHLETE_MODE when choosing the displayed name.
         */
        fun configLibraryTargetSelectModal(
            library: WorkoutLibraryWorkout,
            scope: String
        ): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.currentLibraryWorkout = library
            dialog.scope = scope

            return dialog
        }

        /**
         * activeTeam marks the matching team row as active in SELECT_TEAM_MENU, and title becomes
         * the sheet's heading.
         */
        fun configSelectTeamModal(
            title: String,
            activeTeam: String
        ): PopupBottomDialogFragment {
            val dialog = PopupBottomDialogFragment()
            dialog.setStyle(
                STYLE_NO_TITLE,
                R.style.PopupDialogStyle
            )
            dialog.customTitle = title
            dialog.activeItemKey = activeTeam
            return dialog
        }
    }
}
