package com.bradetia.FinalSurge.UI.activities.Workouts

import android.app.Activity
import android.content.Intent
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

class AddWorkoutActivity : KotlinBaseActivity(),
        EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener,
        TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener, PopupBottomDialogFragment.PopupDialogFragmentListener {


    /**
     * Variables
     */
    private var mNotification:NotificationBase?=null
    private var mCurrentScopeKey:String?=null
    private var mCurrentScope:String?=null
    private var mCurrentWorkoutKey:String?=null
    private var mSaveWorkout : SaveWorkoutRequest?=null
    private var mOriginalWorkoutSnapshot: String?=null
    private var mMode:AddWorkoutActivity.AddWorkoutMode?=null
    private var mPainPointsAdapter : PainInjuryPainPointsListAdapter? =null
    private var isPainClicked:Boolean=false

    /**
     * Repositories
     */
    private val mWorkoutRepository: WorkoutRepository= WorkoutRepository()
    private val painPointsRepository: PainPointsRepository = PainPointsRepository()
    private val libraryRep: WorkoutLibraryRepository= WorkoutLibraryRepository()
    private val baseRep:BaseDataRepository = BaseDataRepository()
    /**
     * List of point reports for work with PainInjuryReport activity
     */

    private var globalPainPoints: MutableList<PainPoint> = mutableListOf()

    private var painPointRecords: MutableList<PainPointRecord> = mutableListOf()

    private var painPointRecordsForUpdate: MutableList<PainPointRecord> = mutableListOf()

    private var painPointRecordsForRemove: MutableList<PainPointRecord> = mutableListOf()

    /**
     * Listeners
     */
    private var workoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>?=null

    private var workoutLibraryResults: RealmResults<WorkoutLibrary>?=null

    private var componentUpdateResultsChangeListener: RealmChangeListener<RealmResults<ComponentUpdate>>?=null

    private var componentUpdateResults: RealmResults<ComponentUpdate>?=null

    private fun initListeners(){
        componentUpdateResults = baseRep.getComponentUpdate(mCurrentScopeKey)
        componentUpdateResultsChangeListener = object : RealmChangeListener<RealmResults<ComponentUpdate>> {
            override fun onChange(t: RealmResults<ComponentUpdate>) {
                Log.i("Component Update", t.toString())
                val comp: ComponentUpdate? = t.firstOrNull()
                comp?.let {
                    // While libraries or athlete settings are still syncing, the progress bars are
                    // shown and the library pick/save controls are disabled so a stale library
                    // list cannot be used.
                    val needShowAnimation: Boolean = (comp.isUpdatingWorkoutLibraries) || (comp.isUpdatingWorkoutLibrariesWorkouts) || (comp.isUpdatingAthleteSettings)
                    findViewById<ProgressBar>(R.id.libraryUpdatingProgress)?.apply {
                        setVisibilityWithAnimation(if (!needShowAnimation) View.GONE else View.VISIBLE)
                    }
                    findViewById<ProgressBar>(R.id.libraryUpdatingProgress2)?.apply {
                        setVisibilityWithAnimation(if (!needShowAnimation) View.GONE else View.VISIBLE)
                    }
                    findViewById<RelativeLayout>(R.id.workoutAddFromLibraryContainer)?.apply {
                        isClickable = !needShowAnimation
                    }
                    findViewById<LinearLayout>(R.id.save_to_library_section)?.apply {
                        isEnabled = !needShowAnimation
                    }
                }
            }

        }
        // The listener is held in a field so onDestroy can detach it; otherwise Realm would keep
        // calling into a destroyed activity.
        componentUpdateResults?.addChangeListener(componentUpdateResultsChangeListener!!)

        workoutLibraryResults = libraryRep.workoutLibraryList
        workoutLibraryChangeListener = object: RealmChangeListener<RealmResults<WorkoutLibrary>>{
            override fun onChange(t: RealmResults<WorkoutLibrary>) {
                // Shows the name of the library chosen in the request, or "-" when no key is set
                // or the library is not in the current results.
                val value = t.firstOrNull(predicate = {it.key == mSaveWorkout?.saveToLibraryKey })
                value?.apply {
                    findViewById<TextView>(R.id.saveToLibraryValue)?.apply {
                        text = name
                    }
                } ?: findViewById<TextView>(R.id.saveToLibraryValue)?.apply {
                    text = "-"
                }
            }
        }
        workoutLibraryResults?.addChangeListener(workoutLibraryChangeListener!!)
    }

    /**
     * ######################################Pain Injury logic#########################################
     */

    private fun initPainPointsList() {

        // Pain reports apply only to individual workouts; team workouts never set up this section.
        if (!mMode!!.isTeamWorkout) {
            //****************** Init Recycler *******************//
            findViewById<RecyclerView>(R.id.painPointsList)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.painPointsList)?.isNestedScrollingEnabled = false
            //***************** Init pain point store array ************************//
            val workoutInfo: Workout? = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey ?: "")
            // Fills the list without clearing it, so calling this twice would duplicate the global
            // points.
            globalPainPoints.addAll(painPointsRepository.globalPainPoints)

            // Records are reloaded from the stored workout; a missing workout or a blank key
            // leaves the list empty.
            painPointRecords.clear()
            if (workoutInfo?.hasPainPointRecords == true) {
                workoutInfo.painPointRecords?.let {
                    painPointRecords.addAll(it)
                }
            }
            findViewById<LinearLayout>(R.id.painInjuryContainer)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.pain_injury_title)?.setOnClickListener {
                onPainInjuryClick()

            }
            // Update point view
            if (!AppConfig.isCoachModeActive() && mNotification == null) {
                updatePointsView()
            }
        }
    }

    private fun onPainInjuryClick() {


        // isPainClicked blocks a second launch of the report screen from a double tap; it is not
        // reset in this class, so another launch depends on the flag being cleared elsewhere.
        if (!isPainClicked) {
            isPainClicked = true
        // The lists are passed as new ArrayList copies so the report screen cannot change this
        // activity's lists directly; results come back through EventBus messages.
        PainInjuryReportActivity.startScreen(this,
                workoutKey = mCurrentWorkoutKey,
                painPoint = null,
                isQuickCompleteFlow = false,
                painPointRecords = ArrayList(painPointRecords),
                painPointRecordsForUpdate = ArrayList(painPointRecordsForUpdate),
                painPointRecordsForRemove = ArrayList(painPointRecordsForRemove))

        this.sendGoogleAnalytics(GAEvents.AddWorkoutEvents.PainInjuryReports.value)

        }
    }

    private fun updatePointsView() {

        if (!mMode!!.isTeamWorkout) {
            //********************* Update status **************//
            findViewById<RelativeLayout>(R.id.pain_injury_title)?.setBackgroundResource(if (painPointRecords.isEmpty()) R.drawable.form_param_bottom_bordered_background_round else R.drawable.form_param_bottom_bordered_background_round_top)
            findViewById<LinearLayout>(R.id.painInjuryContainer)?.visibility = View.VISIBLE

            //********************* Update list **************//
            mPainPointsAdapter = PainInjuryPainPointsListAdapter(this, painPointRecords) { painPointRecord, _, _ ->
                if (!isPainClicked) {
                    isPainClicked = true
                    PainInjuryReportActivity.startScreen(this,
                            workoutKey = mCurrentWorkoutKey,
                            painPoint = painPointRecord.painPoint?.id,
                            isQuickCompleteFlow = false,
                            painPointRecords = ArrayList(painPointRecords),
                            painPointRecordsForUpdate = ArrayList(painPointRecordsForUpdate),
                            painPointRecordsForRemove = ArrayList(painPointRecordsForRemove),
                            showAndExitAfterReport = true)
                }
            }

            findViewById<RecyclerView>(R.id.painPointsList)?.adapter = mPainPointsAdapter

            // Chooses singular for exactly one point and plural for zero or more than one, e.g. 3
            // -> "3" and the plural word.
            val pointString: String = if (painPointRecords.size == 1) localized("msg_point") else localized("msg_points")
            findViewById<TextView>(R.id.painInjuryPointsAddedText)?.let {
                it.text = String.format(localized("msg_points_added"), painPointRecords.size.toString(), pointString)
            }
        }
    }

    /**
     * ############################### EVENT BUS #################################################
     */

    override fun onDestroy() {
        // Unregisters and detaches Realm listeners before super.onDestroy so no callback runs
        // against a torn-down view.
        EventBus.getDefault().unregister(this)
        workoutLibraryResults?.removeAllChangeListeners()
        componentUpdateResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_UPDATE -> {
                // Unsafe casts yield null for any other payload type, and the stored list is then
                // left unchanged.
                val receivedPointsForUpdate = event.`object` as? MutableList<PainPointRecord>
                receivedPointsForUpdate?.let {
                    // Replaces the list contents rather than the reference, so the instance shared
                    // with the adapter stays valid.
                    painPointRecordsForUpdate.clear()
                    painPointRecordsForUpdate.addAll(it)
                }
            }
            MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_REMOVE -> {
                val receivedPointsForRemove = event.`object` as? MutableList<PainPointRecord>
                receivedPointsForRemove?.let {
                    painPointRecordsForRemove.clear()
                    painPointRecordsForRemove.addAll(it)
                }
            }
            MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_RECORDS -> {
                val receivedPointRecords = event.`object` as? MutableList<PainPointRecord>
                receivedPointRecords?.let {

                    painPointRecords.clear()
                    painPointRecords.addAll(it)
                }

                // The view is rebuilt even if the payload was not a list, so it reflects the
                // current records either way.
                updatePointsView()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 with RESULT_OK means the child screen finished the flow, so this
        // screen closes too.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        closeAction()
    }

    private fun closeAction() {
        Helpers.hideInDialogKeyboard(currentFocus)
        // Serializes the request as it is now so it can be compared with the snapshot taken when
        // the screen was filled.
        val currentWorkoutSnapshot = GsonBuilder().create().toJson(mSaveWorkout)
        // A null original snapshot means nothing was captured, so only pending pain point removals
        // or updates can trigger the confirmation. Comparing Gson JSON of the request detects any
        // edited field without comparing each one.
        if ((currentWorkoutSnapshot != mOriginalWorkoutSnapshot && mOriginalWorkoutSnapshot != null)
                || painPointRecordsForRemove.isNotEmpty() || painPointRecordsForUpdate.isNotEmpty()) {
            showConfirmAlert()
        } else {
            finishActivityWithAnimation()
        }
    }

    /**
     * Returns the label text with every "-" removed and ASCII whitespace/control characters (code
     * <= 0x20) trimmed from both ends, or null when nothing is left. A label showing only "-" (the
     * placeholder set for no library) therefore counts as empty.
     */
    private fun isEmptyValue(tv: TextView): String?{
        val str = tv.text.toString().replace("-", "")
        var startPos = 0
        var endPos = str.length - 1
        var hasText = false
        // Scans forward until the first visible character, then switches to scanning backward from
        // the end; for " -5 km " the result is "5 km". An all-blank string leaves startPos past
        // endPos, so the substring is empty and null is returned.
        while (startPos <= endPos) {
            val currentChar = str[if (!hasText) startPos else endPos]
            if (!hasText) {
                if (currentChar.toInt() > 0x20)
                    hasText = true
                else
                    startPos++
            } else {
                if (currentChar.toInt() > 0x20)
                    break
                else
                    endPos--
            }
        }
        return if (str.subSequence(startPos, endPos + 1).toString().isNotEmpty()) str.subSequence(startPos, endPos + 1).toString() else null
    }

    /**
     * =============================POPUP DIALOG==========================
     */
    override fun onPopupAction(action: Int, value: String?) {
        // Cancel in the confirmation discards the edits and closes; Accept runs the normal save
        // path instead of closing.
        if (action == AppConfig.MENU_CANCEL) {
            finishActivityWithAnimation()
        } else if (action == AppConfig.MENU_ACCEPT) {
            addAction()
        }
    }

    private fun showConfirmAlert() {
        val df: PopupBottomDialogFragment = PopupBottomDialogFragment.configModal()
                .setRequestCode(11)
                .setListener(this)
        df.show(supportFragmentManager)
    }

    /**
     * ###################################### Save requests ##################################
     */

    fun reloadCurrentWorkout() {
        // When opened from a notification the list refresh is skipped and the screen just closes.
        if (mNotification != null)
            finishActivityWithAnimation()
        else {
            // Start and end are the same day, so only that day's workouts and calendar dots are
            // refreshed. Requires the request, its date, scope and scope key to be non-null.
            val startDate = DateTime(mSaveWorkout!!.date!!)
            val endDate = DateTime(mSaveWorkout!!.date!!)
            Helpers.startWorkoutListAndDotsUpdate(this, startDate, endDate, mCurrentScope!!, mCurrentScopeKey!!, true)
            finishActivityWithAnimation()
        }
    }
}
