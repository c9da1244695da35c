/*
 * Lets the user record how a workout went: completed distance and duration, how they felt,
 * perceived effort, post-workout notes and pain or injury points, and then sends the result to the
 * server. onCreate looks up the workout by the key passed in the intent, builds a
 * QuickWorkoutCompleteRequest from it and keeps a JSON snapshot of that untouched request. Click,
 * slider and dialog handlers write the user's edits into that one request object. Pain-point edits
 * are made on PainInjuryReportActivity and come back as EventBus messages that replace this
 * screen's record lists. Saving first posts the completion, then bulk-saves pending pain-point
 * changes under the returned workout key, and closes the screen when that second call ends.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.QuickWorkoutCompleteRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as listener for the effort slider, the distance and duration editor and the discard-changes
 * popup, so each of those callbacks lands in this activity.
 */
class QuickWorkoutCompleteActivity : KotlinBaseActivity(), SingleSliderBar.OnBarChangeListener, EditComplexValueFragment.OnEditComplexValueInteractionListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    //Current object
    private var mContext: Context? = null


    /**
     * Read from the intent extras in onCreate; this key is also used to reload the workout
     * whenever the pain-point list is rebuilt.
     */
    private var mCurrentWorkoutKey: String? = null
    private var mCurrentScope: String? = null
    /**
     * Passed as the first argument of workoutCompletion when saving.
     */
    private var mCurrentScopeKey: String? = null

    /**
     * The single object that every edit on this screen writes into and that save sends; after
     * onCreate returns normally it is never null.
     */
    private var mQuickWorkout: QuickWorkoutCompleteRequest? = null
    /**
     * Replaced on every initPainPointsList call; its key is the fallback for the pain-point save
     * when the server returns no new key.
     */
    internal var workout: Workout? = null
    internal val mApiService: UserApiService = ServiceGenerator().userApi
    override fun getLayoutResource(): Int {
        return R.layout.activity_quick_workout_complete
    }




    private val mWorkoutRepository = WorkoutRepository()

    private val painPointsRepository = PainPointsRepository()

    /**
     * Assigned in updatePointsView, which builds a new adapter on every call.
     */
    private lateinit var mPainPointsAdapter : PainInjuryPainPointsListAdapter
    /**
     * Appended from the repository on each initPainPointsList call.
     */
    private var globalPainPoints: MutableList<PainPoint> = mutableListOf()
    /**
     * Records shown in the pain-point list; replaced either from the stored workout or by a
     * records message from the report screen.
     */
    private var painPointRecords: MutableList<PainPointRecord> = mutableListOf()


    /**
     * Pending pain-point changes received from PainInjuryReportActivity; a non-empty list makes
     * closeAction ask before discarding, and save sends them in the bulk request.
     */
    internal var painPointRecordsForUpdate: MutableList<PainPointRecord> = mutableListOf()
    internal var painPointRecordsForRemove: MutableList<PainPointRecord> = mutableListOf()

    /**
     * JSON of the request right after init; closeAction compares the current request against it to
     * detect edits.
     */
    private var mOriginalWorkoutSnapshot : String? = null

    private var userKey = ""


    /**
     * Re-applies localized text to the labels, then rebuilds the views whose text mixes data with
     * localized words (distance, points count, effort title, workout name).
     */
    override fun updateLocaleStrings() {
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        if (null != toolbarTitle) {
            toolbarTitle.text = localized("title_quick_complete")
        }
        val toolbarActionAdd = findViewById<TextView>(R.id.toolbar_action_add)
        toolbarActionAdd.text = localized("action_save")

        val distanceLabel = findViewById<TextView>(R.id.distance_label)
        distanceLabel.text = localized("msg_distance_completed")

        val durationLabel = findViewById<TextView>(R.id.duration_label)
        durationLabel.text = localized("msg_duration_completed")

        val completeAsPlanned = findViewById<ToggleButton>(R.id.complete_as_planned)
        completeAsPlanned.textOff = localized("msg_complete_as_planned")
        completeAsPlanned.textOn = localized("msg_completed_as_planned")

        val feltLabel = findViewById<TextView>(R.id.felt_label)
        feltLabel.text = localized("msg_how_felt")

        val feltGreat = findViewById<RadioButton>(R.id.felt_great)
        feltGreat.text = localized("msg_felt_great")

        val feltGood = findViewById<RadioButton>(R.id.felt_good)
        feltGood.text = localized("msg_felt_good")

        val feltNormal = findViewById<RadioButton>(R.id.felt_normal)
        feltNormal.text = localized("msg_felt_normal")

        val feltPoor = findViewById<RadioButton>(R.id.felt_poor)
        feltPoor.text = localized("msg_felt_poor")

        val feltTerrible = findViewById<RadioButton>(R.id.felt_terrible)
        feltTerrible.text = localized("msg_felt_terrible")

        val effortLabel = findViewById<TextView>(R.id.effort_label)
        effortLabel.text = localized("msg_perceived_effort")

        val notesLabel = findViewById<TextView>(R.id.notes_label)
        notesLabel.text = localized("msg_post_workout_notes")

        val postWorkoutNotesValue = findViewById<EditText>(R.id.post_workout_notes_value)
        postWorkoutNotesValue.hint = localized("prompt_enter_post_workout_notes")

        val painLabel = findViewById<TextView>(R.id.pain_label)
        painLabel.text = localized("msg_pain_injury_reports")

        val painInjuryPointsAddedText = findViewById<TextView>(R.id.painInjuryPointsAddedText)
        painInjuryPointsAddedText.hint = localized("prompt_enter_pain_reports")

        refreshCompletedDistance()
        updatePointsView()

        // The effort label mirrors the slider's own title for its current value.
        val perceivedEffortText = findViewById<TextView>(R.id.perceivedEffortText)
        if (null != perceivedEffortText) {
            val mBarView = findViewById<SingleSliderBar>(R.id.add_workout_perceived_effort_value)
            perceivedEffortText.text = mBarView?.barValueTitle
        }

        updateWorkoutName()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Falls back to an empty key when no user is loaded.
        userKey = userRepository.user?.userKey ?: ""
        mContext = this
        // The extra keys match those written by intentToCompleteWorkout.
        mCurrentWorkoutKey = intent.getStringExtra(EXTRA_PARAM_WORKOUT_KEY)
        mCurrentScope = intent.getStringExtra(EXTRA_PARAM_SCOPE)
        mCurrentScopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY)
        workout = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey ?: "")
        // super.onCreate must still run before finish, because Android requires an activity's
        // onCreate to call through to its superclass.
        if (workout == null) {
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        mQuickWorkout = QuickWorkoutCompleteRequest().init(workout!!)
        mOriginalWorkoutSnapshot = GsonBuilder().create().toJson(mQuickWorkout)


        // The workout is loaded and the request plus its JSON snapshot are built before
        // super.onCreate, so a missing workout finishes the activity before any screen setup, and
        // the snapshot reflects the untouched state that closeAction compares against.
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDestroy; the activity receives the pain-point messages from
        // the report screen through this registration.
        EventBus.getDefault().register(this)

        // The complete-as-planned toggle copies planned values into the request, so it is hidden
        // when the workout is already completed or has no planned data.
        val hideCompleteAsPlanned = mQuickWorkout?.isWorkoutCompleted == true || mQuickWorkout?.hasPlannedData() == false
        findViewById<LinearLayout>(R.id.complete_as_planned_container)?.visibility = if (hideCompleteAsPlanned) View.GONE else View.VISIBLE
        findViewById<EditText>(R.id.post_workout_notes_value)?.setText(mQuickWorkout?.postWorkoutNotes)


        findViewById<EditText>(R.id.post_workout_notes_value)?.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                sendGoogleAnalytics(GAEvents.QuickCompleteEvents.Notes.value)
            }
        }
        val mBarView = findViewById<SingleSliderBar>(R.id.add_workout_perceived_effort_value)
        mBarView?.setBarChangeListener(this)
        // Seeds the slider with the stored effort; onBarChanged writes later changes back into the
        // request.
        mBarView?.effortValue = mQuickWorkout?.effort


        refreshHowIFeltViews()
        refreshCompletedDistance()
        refreshCompletedDuration()

        val toolbarActionCancel = findViewById<ImageView>(R.id.toolbar_action_cancel)
        toolbarActionCancel?.setOnClickListener(View.OnClickListener { closeAction() })
        val toolbarActionAdd = findViewById<TextView>(R.id.toolbar_action_add)
        toolbarActionAdd?.setOnClickListener(View.OnClickListener { onSaveClick() })
        findViewById<LinearLayout>(R.id.distance_container)?.setOnClickListener(View.OnClickListener { onDistanceContainerClick() })
        findViewById<LinearLayout>(R.id.duration_container)?.setOnClickListener(View.OnClickListener { onDurationContainerClick() })
        findViewById<ToggleButton>(R.id.complete_as_planned)?.setOnClickListener { onCompleteAsPlannedClick() }

        findViewById<RelativeLayout>(R.id.pain_injury_title)?.setOnClickListener { onPainInjuryClick() }

        // Tapping anywhere in the notes container focuses the notes field and opens the keyboard.
        findViewById<LinearLayout>(R.id.post_workout_notes_container)?.setOnClickListener { showKeyboard(findViewById<EditText>(R.id.post_workout_notes_value)) }

        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView instead of on its own.
        findViewById<RecyclerView>(R.id.painPointsList)?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.painPointsList)?.isNestedScrollingEnabled = false

        // Runs last, after the list's layout manager is set, because it may attach an adapter
        // through updatePointsView.
        initPainPointsList()
    }

    /**
     * Picks the title in order: workout name, then description, then the first activity's type
     * name. Only that last case sets the status color and the subtype line; for example, subtype
     * "Trail" gives " - Trail", and an empty subtype gives "".
     */
    private fun updateWorkoutName() {
        if (!workout?.name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.workout_name)?.text = workout?.name
        } else if (!workout?.description.isNullOrEmpty()) {
            findViewById<TextView>(R.id.workout_name)?.text = workout?.description
        } else {
            findViewById<TextView>(R.id.workout_name)?.text = workout?.activities?.firstOrNull()?.activityTypeName
            // Color.parseColor throws on a null or malformed value (for example "#null"), so the
            // catch falls back to the regular text color.
            try {
                findViewById<TextView>(R.id.workout_name)?.setTextColor(Color.parseColor("#" + workout?.workoutStatusColor))
            } catch (e: Exception) {
                findViewById<TextView>(R.id.workout_name)?.setTextColor(Helpers.getColor(this, R.color.regularText))
            }

            findViewById<TextView>(R.id.workout_sub_name)?.text = if (workout?.activities?.firstOrNull()?.activitySubTypeName.isNullOrEmpty()) "" else " - " + workout?.activities?.firstOrNull()?.activitySubTypeName
        }

    }




    /**
     * Asks for confirmation only when something changed: either the request's JSON differs from
     * the snapshot, or pain-point updates or removals are pending. Otherwise it goes straight
     * back.
     */
    private fun closeAction() {
        Helpers.hideInDialogKeyboard(currentFocus)
        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.Cancel.value)
        // Empty notes are stored as null so that a field the user cleared again matches a snapshot
        // whose notes were null.
        if (mQuickWorkout != null) mQuickWorkout?.postWorkoutNotes = findViewById<EditText>(R.id.post_workout_notes_value)?.text.toString().let { if (it.isNotEmpty()) it else null }

        if ((GsonBuilder().create().toJson(mQuickWorkout) != mOriginalWorkoutSnapshot && mOriginalWorkoutSnapshot != null) || painPointRecordsForRemove.isNotEmpty() || painPointRecordsForUpdate.isNotEmpty()) {
            showConfirmAlert()
        } else onBackPressed()
    }


    /**
     * Handles the discard-changes popup: cancel leaves without saving, accept runs the normal
     * save. The value argument is not used.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            onBackPressed()
        } else if (action == AppConfig.MENU_ACCEPT) {
            onSaveClick()
        }
    }


    /**
     * Results come back to onPopupAction through setListener(this).
     */
    private fun showConfirmAlert() {
        PopupBottomDialogFragment.configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Reloads the workout from the repository so that the shown records reflect what is stored,
     * and throws away any list received earlier by message.
     */
    private fun initPainPointsList() {
        workout = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey ?: "")
        globalPainPoints.addAll(painPointsRepository.globalPainPoints)
        painPointRecords.clear()
        if (workout != null) {
            if (workout!!.hasPainPointRecords) {
                // This local shadows the field of the same name, which is why the add goes through
                // this.painPointRecords.
                val painPointRecords = workout!!.painPointRecords
                if (painPointRecords != null) {
                    this.painPointRecords.addAll(painPointRecords)
                }
            }
        }


        // The list starts hidden; it becomes visible only through updatePointsView.
        findViewById<LinearLayout>(R.id.painInjuryContainer)?.visibility = View.GONE
        // When records exist, the title gets a top-rounded background so that it joins the list
        // below it; otherwise it is rounded on all sides.
        findViewById<RelativeLayout>(R.id.pain_injury_title)?.setBackgroundResource(
                if (!painPointRecords.isEmpty())
                    R.drawable.form_param_bottom_bordered_background_round_top else R.drawable.form_param_bottom_bordered_background_round)

        // Outside coach mode the section is always shown, even with zero records; in coach mode it
        // is shown only when records exist.
        if ((AppConfig.isCoachModeActive() && painPointRecords.isNotEmpty()) || !AppConfig.isCoachModeActive())
            updatePointsView()

    }

    /**
     * Makes the section visible and rebinds the list. Tapping a record opens the report screen for
     * that record's pain point with copies of the three lists, so changes made there come back
     * only through EventBus messages.
     */
    private fun updatePointsView() {
        findViewById<LinearLayout>(R.id.painInjuryContainer)?.visibility = View.VISIBLE
        mPainPointsAdapter = PainInjuryPainPointsListAdapter(this, painPointRecords) { painPointRecord, _, _ ->
            val pointId = painPointRecord.painPoint?.id

            sendGoogleAnalytics(GAEvents.QuickCompleteEvents.PainAndInjury.value)
            PainInjuryReportActivity.startScreen(mContext!!, mCurrentWorkoutKey, pointId, false, ArrayList<PainPointRecord>(painPointRecords), ArrayList<PainPointRecord>(painPointRecordsForUpdate), ArrayList<PainPointRecord>(painPointRecordsForRemove))
        }
        findViewById<RecyclerView>(R.id.painPointsList)?.adapter = mPainPointsAdapter

        // Picks the singular word only for exactly one record: 1 gives "msg_point", while 0 or 3
        // give "msg_points".
        val painPoint = if (painPointRecords.size == 1) localized("msg_point") else localized("msg_points")
        findViewById<TextView>(R.id.painInjuryPointsAddedText)?.text = String.format(localized("msg_points_added"), painPointRecords.size.toString(), painPoint)
    }

    /**
     * A null felt value becomes 0. After clearCheck, a value that matches no Feeling option leaves
     * every button unchecked.
     */
    private fun refreshHowIFeltViews() {
        val `val` = mQuickWorkout?.felt ?: 0

        findViewById<RadioGroup>(R.id.felt_container)?.clearCheck()
        when (`val`) {
            Measurements.Feeling.Great.value -> findViewById<RadioButton>(R.id.felt_great)?.isChecked = true
            Measurements.Feeling.Good.value -> findViewById<RadioButton>(R.id.felt_good)?.isChecked = true
            Measurements.Feeling.Normal.value -> findViewById<RadioButton>(R.id.felt_normal)?.isChecked = true
            Measurements.Feeling.Poor.value -> findViewById<RadioButton>(R.id.felt_poor)?.isChecked = true
            Measurements.Feeling.Terrible.value -> findViewById<RadioButton>(R.id.felt_terrible)?.isChecked = true
        }
    }

    /**
     * Called after every change to the amount or the amount type so that the shown distance stays
     * in step with the request.
     */
    private fun refreshCompletedDistance() {
        val formatted = mQuickWorkout?.getFormattedAmount("-")
        findViewById<TextView>(R.id.distance_value)?.text = formatted
    }


    private fun refreshCompletedDuration() {
        val formatted = mQuickWorkout?.getFormattedDuration("-")
        findViewById<TextView>(R.id.duration_value)?.text = formatted
    }

    /**
     * A button's tag marks that it was already checked before this tap. First tap on Good: it is
     * checked with a null tag, so the tag is set and felt becomes Good. A second tap on Good finds
     * the tag set, clears the group and felt becomes null; all tags are then cleared, so the next
     * tap counts as a first tap again.
     */
    fun onFeelingClick(v: View) {
        val rb = v as CompoundButton

        // A second tap on the already selected option clears the selection
        if (rb.isChecked) {
            val isChecked = rb.tag
            if (isChecked != null) {
                findViewById<RadioGroup>(R.id.felt_container)?.clearCheck()
                mQuickWorkout?.felt = null
            } else {
                rb.tag = true
            }
        }

        // Each option either writes its value into felt or, when unchecked, drops its tag, so that
        // switching from Good to Poor resets Good's tag.
        if (findViewById<RadioButton>(R.id.felt_great)?.isChecked == true) {
            mQuickWorkout?.felt = Measurements.Feeling.Great.value
        } else {
            findViewById<RadioButton>(R.id.felt_great)?.tag = null
        }

        if (findViewById<RadioButton>(R.id.felt_good)?.isChecked == true) {
            mQuickWorkout?.felt = Measurements.Feeling.Good.value
        } else {
            findViewById<RadioButton>(R.id.felt_good)?.tag = null
        }

        if (findViewById<RadioButton>(R.id.felt_normal)?.isChecked == true) {
            mQuickWorkout?.felt = Measurements.Feeling.Normal.value
        } else {
            findViewById<RadioButton>(R.id.felt_normal)?.tag = null
        }

        if (findViewById<RadioButton>(R.id.felt_poor)?.isChecked == true) {
            mQuickWorkout?.felt = Measurements.Feeling.Poor.value
        } else {
            findViewById<RadioButton>(R.id.felt_poor)?.tag = null
        }

        if (findViewById<RadioButton>(R.id.felt_terrible)?.isChecked == true) {
            mQuickWorkout?.felt = Measurements.Feeling.Terrible.value
        } else {
            findViewById<RadioButton>(R.id.felt_terrible)?.tag = null
        }

        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.HowIFelt.value)
    }

    /**
     * Stores the notes as typed (possibly empty), lets the request clear its unused fields and
     * shows progress before the network call. The request was checked for null in onCreate.
     */
    private fun onSaveClick() {
        if (mQuickWorkout != null) mQuickWorkout?.postWorkoutNotes = findViewById<EditText>(R.id.post_workout_notes_value)?.text.toString()
        mQuickWorkout?.clearUnused()
        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.Save.value)


        showProgress(true)
        // The call runs on a new thread and its results are handled on the main thread, since the
        // handlers touch views.
        mApiService.workoutCompletion(mCurrentScopeKey, mQuickWorkout!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { toCompleteWorkoutResponse ->
                            if (!toCompleteWorkoutResponse.isSuccess) {
                                showProgress(false)
                                showSnackbar(toCompleteWorkoutResponse.errorDescription)
                            } else {
                                // Marks the workouts list for refresh and tells other screens that
                                // history changed.
                                Helpers.workoutsListUpdateFlag = true
                                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))

                                // Pain points are saved against the key returned by the server
                                // when one comes back, otherwise against the current workout's
                                // key.
                                var key = workout?.key
                                val newKey = toCompleteWorkoutResponse.newWorkoutKey
                                if (newKey != null) key = newKey
                                if (!key.isNullOrEmpty()) {
                                    val resource: MutableList<PainPointRecordSave> = mutableListOf()

                                    for (it in painPointRecordsForUpdate) {
                                        // An empty record key is sent as null, and a missing pain
                                        // point id as 0.
                                        resource.add(PainPointRecordSave(it.key.takeIf { !it.isNullOrEmpty() }, null, null,it.painPoint?.id?:0,
                                                key, it.painLevel, it.painDurationStart, it.painDurationEnd, it.painTrend, it.painNotes, false))
                                    }
                                    val removableList = mutableListOf<String>()
                                    // Records without a key are skipped, so only records that
                                    // already have a key are sent for removal.
                                    for (removableItem in  painPointRecordsForRemove) {
                                        if(removableItem.key != null)
                                        removableList.add(removableItem.key!!)
                                    }
                                    resource.onEach { it -> it.workoutKey = key }
                                   // The bulk request is sent even when both lists are empty; its
                                   // result value is ignored.
                                   mApiService
                                            .painPointRecordBulkSave(PainPointsBulkSaveRequest(key,removableList,resource))
                                            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                                            .subscribe({ _ ->  },
                                                    { throwable -> Helpers.showTopMessage(findViewById<NestedScrollView>(R.id.quick_complete_main_container), throwable.message?: localized("msg_error"))
                                                        // A failed bulk save shows the error and still
                                                        // closes the screen.
                                                        showProgress(false)
                                                        onBackPressed()},
                                                    {
                                                        // Progress is hidden and the screen closed when the
                                                        // bulk save completes or fails, since the workout is
                                                        // already completed at this point.
                                                        showProgress(false)
                                                        onBackPressed()
                                                    })
                                }else Helpers.showTopMessage(findViewById<NestedScrollView>(R.id.quick_complete_main_container), localized("msg_error"))

                            }
                        },
                        { error ->
                            val errorMessage = String.format("QuickComplete Error: \n%s", Log.getStackTraceString(error))
                            Log.e("QUICK_COMPLETE", errorMessage)
                            // On a failed response with isSuccess false, progress is hidden in the
                            // success handler; this transport error path hides it here.
                            showProgress(false)
                            // A lost connection gets its own message; any other error shows its
                            // localized message, or an empty snackbar when there is none.
                            if (error is NoConnectivityException) Helpers.showNoInternetFoundMessage(findViewById<NestedScrollView>(R.id.quick_complete_main_container)) else showSnackbar(error.localizedMessage ?: "")
                        }
                )
    }

    /**
     * Opens the editor preloaded with the current amount and unit. The container's view id serves
     * as request code so that onEditComplexValueInteraction can tell distance from duration.
     */
    private fun onDistanceContainerClick() {
        val amount = mQuickWorkout?.amount
        val fmt = Measurements.Distance.nameOf(mQuickWorkout?.amountType).description
        val editComplexValue = EditComplexValueFragment.configToEditDistance(amount?.toFloat(), fmt)
                .setRequestCode(R.id.distance_container)
                .setListener(this)
                .setModalTitle(localized("msg_completed_dist"))
        editComplexValue.show(supportFragmentManager)
    }

    private fun onDurationContainerClick() {
        val duration = mQuickWorkout?.duration
        // The stored duration is rounded to a whole number for the editor; for example, 90.6
        // becomes 91.
        val editComplexValue = EditComplexValueFragment.configToEditDuration(duration?.toFloat()?.roundToInt())
                .setRequestCode(R.id.duration_container)
                .setListener(this)
                .setModalTitle(localized("msg_completed_duration"))
        editComplexValue.show(supportFragmentManager)
    }

    /**
     * Checked copies the planned values into the request; unchecked restores the completed values.
     * Both displays are refreshed afterwards either way.
     */
    private fun onCompleteAsPlannedClick() {
        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.CompleteAsPlanned.value)
        val toggle = findViewById<ToggleButton>(R.id.complete_as_planned)
        if (toggle != null && toggle.isChecked) {
            mQuickWorkout?.updateFromPlannedValues()
        } else {
            mQuickWorkout?.updateFromCompletedValues()
        }

        refreshCompletedDuration()
        refreshCompletedDistance()
    }


    /**
     * No work is done while dragging; the value is stored in onBarChanged.
     */
    override fun onBarSeek(bar: SingleSliderBar, value: Int) {

    }

    /**
     * Only fires an analytics event when the user lets go of the slider.
     */
    override fun onBarSeekFinish(bar: SingleSliderBar, value: Int) {
        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.Effort.value)
    }

    /**
     * Reads the slider's effortValue rather than the value argument. Zero or null is stored as
     * null, so moving the slider back to 0 removes the effort from the request.
     */
    override fun onBarChanged(bar: SingleSliderBar, value: Int, fromUser: Boolean) {
        mQuickWorkout?.effort = if ((bar.effortValue ?: 0) > 0) bar.effortValue else null
        findViewById<TextView>(R.id.perceivedEffortText)?.text = (findViewById<SingleSliderBar>(R.id.add_workout_perceived_effort_value))?.barValueTitle
    }

    /**
     * Sets the initial label once the slider exists, before any change event.
     */
    override fun onBarCreated(bar: SingleSliderBar, value: Int) {
        findViewById<TextView>(R.id.perceivedEffortText)?.text = (findViewById<SingleSliderBar>(R.id.add_workout_perceived_effort_value))?.barValueTitle
    }

    /**
     * Routes the editor result by its request code and always dismisses the editor, including for
     * unknown codes.
     */
    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        when (fragment?.requestCode) {
            R.id.duration_container -> {
                // A zero, negative or missing duration is stored as null.
                mQuickWorkout?.duration = if (fragment.value != null && fragment.value!! > 0) fragment.value?.toDouble() else null
                refreshCompletedDuration()
            }
            R.id.distance_container -> {
                // A positive Float from the editor becomes a Double, for example 3.5f becomes 3.5;
                // zero or null becomes null. The unit's description is then mapped back to its
                // enum name.
                mQuickWorkout?.amount = valueFormatter(fragment.value) as Double?
                mQuickWorkout?.amountType = Measurements.Distance.descriptionOf(fragment.valueType).name
                refreshCompletedDistance()
            }
            else -> {
            }
        }

        fragment?.dismiss()
    }

    /**
     * Keeps only positive numbers: a Float is widened to Double and an Int is returned unchanged.
     * Anything else, including 0, 0f and null, gives null.
     */
    private fun valueFormatter(value: Any?): Any? {
        if ((value is Float) || (value == null)) {
            return if (value != null && (value as Float).toFloat() > 0) value.toFloat().toDouble() else null
        } else if (value is Int) {
            return if (value > 0) value else null
        }
        return null
    }

    /**
     * Same as a list tap, but with no pain point id, so the report screen opens without a
     * preselected point.
     */
    private fun onPainInjuryClick() {
        sendGoogleAnalytics(GAEvents.QuickCompleteEvents.PainAndInjury.value)

        PainInjuryReportActivity.startScreen(this, mCurrentWorkoutKey, null, false, ArrayList<PainPointRecord>(painPointRecords), ArrayList<PainPointRecord>(painPointRecordsForUpdate), ArrayList<PainPointRecord>(painPointRecordsForRemove))
    }

    /**
     * Unregisters before super.onDestroy so that no message is delivered to a destroyed activity.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because every branch touches views or the lists bound to the
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // A refresh message reloads the records from the repository. The update and remove
        // messages replace the pending lists as a whole rather than merging them.
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_QUICK_COMPLETE_PAIN_POINTS) initPainPointsList() else if (event.code == MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_UPDATE) {
            val obj = event.`object`
            // Because of type erasure, the as? cast checks only that the object is a List, not its
            // element type. Any object that is not a list is ignored and leaves the current list
            // unchanged.
            val lst = (obj as? List<PainPointRecord>)
            if (lst != null) {
                painPointRecordsForUpdate.clear()
                painPointRecordsForUpdate.addAll(lst)
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_REMOVE) {
            val obj = event.`object`
            val lst = (obj as? List<PainPointRecord>)
            if (lst != null) {
                painPointRecordsForRemove.clear()
                painPointRecordsForRemove.addAll(lst)
            }
        } else if (event.code == MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_RECORDS) {
            val obj = event.`object`
            val lst = (obj as? List<PainPointRecord>)
            if (lst != null) {
                painPointRecords.clear()
                painPointRecords.addAll(lst)
            }
            // The list is redrawn even when the object was not a list.
            updatePointsView()

        }

    }

    /**
     * The extra keys are private, so callers must use intentToCompleteWorkout to start this screen
     * with the values onCreate expects.
     */
    companion object {
        private const val EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"

        /**
         * scopeKey comes before scope in this signature, but the two are stored under separate
         * extras.
         */
        fun intentToCompleteWorkout(context: Context, workoutKey: String, scopeKey: String, scope: String): Intent {
            val intent = Intent(context, QuickWorkoutCompleteActivity::class.java)
            // Assigning flags replaces any flags already on the intent with this one.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra(EXTRA_PARAM_WORKOUT_KEY, workoutKey)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            return intent
        }
    }


}
