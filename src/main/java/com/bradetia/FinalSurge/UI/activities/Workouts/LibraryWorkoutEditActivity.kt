/*
 * Edits an existing library workout, or saves a copy of it as a new one, on a single screen. The
 * workout is loaded from the local repository using the key in the launching intent. Every form
 * edit and modal result is written straight into that one workout object, and the views are
 * redrawn from it. The modals report back through the listener methods this activity implements,
 * and request codes and menu numbers tell their cases apart. Applying runs a chain of calls: add
 * or update, then attachments for a copy, then saving or removing the structured builder, and
 * finally a result intent. Unsaved edits are found by comparing JSON snapshots of the workout.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View

import androidx.core.view.ViewCompat

import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary.StructuredWorkoutBuilderFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.models.ActivitySubType
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.requestModels.SaveLibraryWorkoutRequest
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import com.bradetia.FinalSurge.responseModels.SaveLibraryWorkoutResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.activity_library_workout_edit.*

class LibraryWorkoutEditActivity : KotlinBaseActivity(), DialogListFragment.OnActivityTypeInteractionListener, EditComplexValueFragment.OnEditComplexValueInteractionListener,SelectLibraryFragment.SelectWorkoutLibraryListener,PopupBottomDialogFragment.PopupDialogFragmentListener {

    // Created only inside the delayed post in onCreate, so it is null until then. Before that,
    // refreshWorkoutBuilder can change only the container's visibility, because every adapter call
    // is null-safe.
    private var adapter: CacheFragmentPagerStateAdapter? = null
    // Live results holding all libraries. The listener registered in onCreate redraws the library
    // label whenever they change, and onDestroy removes it.
    private var workoutLibraryResults: RealmResults<WorkoutLibrary>? = null
    private var workoutLibraryWorkoutResults: RealmResults<WorkoutLibraryWorkout>? = null
    private var workoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>? = null
    private var workoutLibraryWorkoutChangeListener: RealmChangeListener<RealmResults<WorkoutLibraryWorkout>>? = null
    internal val libraryRep: WorkoutLibraryRepository = WorkoutLibraryRepository()
    private val baseRep: BaseDataRepository = BaseDataRepository()
    internal val apiService = ServiceGenerator().userApi
    // Read once in onCreate. setupWorkoutData matches these settings by sport when it creates each
    // builder tab.
    private var sportSettings: List<AthleteSportSettings> = ArrayList()
    // Scope and scope key come from the intent, defaulting to empty. They are passed to every
    // builder fragment and to the builder save and remove calls.
    private var mCurrentScope : String = ""
    private var mCurrentScopeKey : String = ""

    companion object {
        var EXTRA_KEY = "EXTRA_KEY"
        var RESULT_TYPE = "RESULT_TYPE"
        var EXTRA_PARAM_SCOPE = "EXTRA_PARAM_SCOPE"
        var EXTRA_PARAM_SCOPE_KEY = "EXTRA_PARAM_SCOPE_KEY"
        var EXTRA_PARAM_COPY = "EXTRA_PARAM_COPY"
        /**
         * The key selects which library workout to load. isCopy decides whether applying adds a
         * new workout or updates this one, and it also hides the delete button.
         */
        fun intentToStart(context: Context, libraryWorkoutKey: String, scope:String, scopeKey:String, isCopy: Boolean): Intent {
            val intent = Intent(context, LibraryWorkoutEditActivity::class.java)
            intent.putExtra(EXTRA_KEY, libraryWorkoutKey)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            intent.putExtra(EXTRA_PARAM_COPY, isCopy)
            return intent
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_library_workout_edit
    }

    var isCopyWorkout = false
    var workout: WorkoutLibraryWorkout? = null;

    // Removing the Realm listeners here stops change callbacks from reaching views after the
    // activity is gone.
    override fun onDestroy() {
        workoutLibraryResults?.removeAllChangeListeners()
        workoutLibraryWorkoutResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    // The title and apply button depend on the copy flag. The activity type list is fetched again
    // after the labels change, and the type label is redrawn only if that fetch succeeds.
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        toolbar_title?.text = localized(if (isCopyWorkout) "msg_copy_library" else "msg_edit_library")
        actionRemove?.text = localized("action_delete")
        actionApply?.text = localized(if (isCopyWorkout) "action_copy" else "action_update")
        libraryTitle?.text = localized("msg_library")
        activity_label?.text = localized("msg_activity_type")
        workout_name_label?.text = localized("msg_workout_name")
        workoutNameValue?.setHint(localized("prompt_enter_Library_workout_name"))
        workout_desc_label?.text = localized("msg_workout_description")
        workoutDescriptionValue?.setHint(localized("prompt_enter_library_workout_desc"))
        libraryCodeLabel?.text = localized("msg_library_code")
        workoutCodeValue?.setHint(localized("prompt_enter_library_code"))
        planned_dist_label?.text = localized("msg_planned_distance")
        distance_label?.text = localized("msg_distance")
        duration_label?.text = localized("msg_duration")
        wBuilderLabel?.text = localized("msg_workout_builder")
        refreshAllViews()
        updateActivityTypes {
            refreshActivityType()
        }
    }

    // Holds the type and subtype picked in the type dialog while the confirmation popup (menu 2)
    // is open, so that accepting can still apply them.
    private var changeToType: ActivityType? = null
    private var changeToSubType: ActivitySubType? = null

    // In copy mode back always leaves. When editing, the current JSON is compared with the
    // snapshot taken after loading. Example: renaming the workout makes the strings differ, so the
    // popup shows. Typing the old name back makes them equal again, and back leaves directly.
    override fun onBackPressed() {
        if (!isCopyWorkout) {
            val currentDataToCheck = GsonBuilder().create().toJson(workout)
            if (initWorkoutData != currentDataToCheck) {
                // CANCEL_CHANGES with no menu number means the popup callback reaches the else
                // branches: cancel leaves without saving, accept saves.
                val popupDialogFragment = PopupBottomDialogFragment.configModal().setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES).setListener(this)
                popupDialogFragment.show(supportFragmentManager)
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null) {
            // This is read before super.onCreate, so anything the base class's onCreate reaches in
            // this class already sees the copy flag.
            isCopyWorkout = intent.getBooleanExtra(EXTRA_PARAM_COPY, false)
        }
        super.onCreate(savedInstanceState)
        workoutLibraryResults = libraryRep.getWorkoutLibraryList()

        // A change to any library, such as a rename, shows up in the label without reopening the
        // screen.
        workoutLibraryChangeListener = object : RealmChangeListener<RealmResults<WorkoutLibrary>> {
            override fun onChange(results: RealmResults<WorkoutLibrary>) {
                refreshLibrary()
            }
        }
        workoutLibraryResults?.addChangeListener(workoutLibraryChangeListener!!);

        mCurrentScope = intent.getStringExtra(EXTRA_PARAM_SCOPE)?: ""
        mCurrentScopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY)?: ""

        sportSettings = baseRep.athleteBuilderSettings

        // Keeps up to two builder tabs on each side of the current one alive, so their fragments
        // are not rebuilt while swiping.
        viewPager.offscreenPageLimit = 2
        viewPager.pageMargin = 20
        tabContainer?.setupWithViewPager(viewPager)
        tabContainer?.tabGravity = TabLayout.GRAVITY_FILL
        tabContainer?.tabMode = TabLayout.MODE_FIXED

        intent?.let {
            it.getStringExtra(EXTRA_KEY)?.let {
                // Only the loaded object is edited; no separate form state exists. For a copy, the
                // name gets a prefix at once, so "Tempo" shows as "[Copy] Tempo".
                workout = libraryRep.getWorkoutLibraryWorkout(it)
                if (isCopyWorkout) {
                    workout?.name = "[Copy] ${workout?.name}"
                }
                // Set up the pager adapter after a short delay
                Handler().postDelayed({
                    adapter = CacheFragmentPagerStateAdapter(supportFragmentManager)
                    viewPager?.adapter = adapter
                    adapter?.notifyDataSetChanged()
                    workout?.let {
                        refreshAllViews()
                        // Both the loaded type key and the JSON snapshot are fixed here. Until
                        // then they stay empty strings, so type-change checks and back-press
                        // checks compare against empty.
                        initWorkoutTypeKey = it.activityTypeKey
                        initWorkoutData = GsonBuilder().create().toJson(it)
                    }
                }, 200)
            }
        }
        toolbar_action_cancel?.setOnClickListener {
            onBackPressed()
        }
        actionApply?.setOnClickListener {
            saveWorkout()
        }

        activity_type_container?.setOnClickListener {
            onActivityTypeClick()
        }

        libraryContainer?.setOnClickListener {
            onLibrarySelectClick()
        }

        plannedResultsDistanceContainer?.setOnClickListener {
            onPlannedDistanceClick()
        }

        plannedResultsDurationContainer?.setOnClickListener {
            onPlannedDurationClick()
        }


        actionRemove?.setOnClickListener {
            showDeleteWorkoutDialog()
        }

        // Each text change is stored in the workout immediately, which is why the JSON comparison
        // on back sees it.
        workoutNameValue?.onChange {
            workout?.name = it
        }

        workoutDescriptionValue?.onChange {
            workout?.description = it
        }

        workoutCodeValue?.onChange {
            workout?.code = it
        }

        ViewCompat.setNestedScrollingEnabled(viewPager, true)
    }

    // Returns true only when the workout currently has an active structured builder and the chosen
    // type key differs from the loaded one. Example: loaded with key A and a builder, picking key
    // B returns true and asks first. Picking A again returns false.
    private fun showWorkoutBuilderWrongTypeMessage(type: ActivityType?): Boolean {
        if (workout?.hasStructuredWorkout != true) {
            return false
        }
        return activityTypeHasChanged(type?.activityTypeKey)
    }

    private var initWorkoutTypeKey : String? = ""

    // Compares with the key captured after loading, not with the workout's current key. Several
    // type switches therefore still count as unchanged if they end on the loaded type.
    private fun activityTypeHasChanged(typeKey: String?): Boolean {
        return typeKey != initWorkoutTypeKey
    }

    private var initWorkoutData : String? = ""

    private fun showDeleteWorkoutDialog() {
        // Menu 1 comes back as the string "1" in onPopupAction, which chooses between deleting and
        // doing nothing.
        val popupDialogFragment = PopupBottomDialogFragment.configCancelAcceptModal(localized("msg_delete_library_workout"),localized("msg_library_workout_delete_alert"),localized("action_cancel"),localized("action_delete")).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).setMenu(1).setListener(this)
        popupDialogFragment.show(supportFragmentManager)
    }

    // The value is the popup's menu number as text. "1" is the delete popup, "2" is the
    // type-change popup, and anything else is the unsaved-changes popup. Cancelling that last one
    // calls super.onBackPressed. Calling this class's own onBackPressed would run the change check
    // again and reopen the popup.
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            when(value) {
                "1" -> {
                    //delete dialog cancelled
                }
                "2" -> {
                    //type change dialog cancelled
                }
                else -> {
                    super.onBackPressed()
                }
            }
        } else if (action == AppConfig.MENU_ACCEPT) {
            when(value) {
                "1" -> {
                    removeLibraryWorkout()
                }
                "2" -> {
                    // Accepting applies the pending type and turns the builder off, but the
                    // structured workout data stays on the object. This lets onActivityTypeConfirm
                    // turn the builder back on if the loaded type is picked again.
                    workout?.setActivityType(changeToType, changeToSubType)
                    workout?.hasStructuredWorkout = false
                    refreshActivityType()
                    refreshWorkoutBuilder()
                }
                else -> {
                    saveWorkout()
                }
            }
        }
    }

    // A successful response also deletes the local copy. An error only hides the progress, so the
    // screen stays open. When the request completes, the activity finishes with result false.
    private fun removeLibraryWorkout() {
        if (workout == null || workout?.key == null) {
            return
        }
        val kKey = workout?.key?:""
        showProgress(true)
        apiService.workoutLibraryWorkoutDelete(kKey).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it.isSuccess) {
                                libraryRep.deleteLibraryWorkout(kKey)
                            }
                            showProgress(false)
                        },
                        {
                            showProgress(false)
                        },
                        {
                            finishWithResult(false)
                        })
    }

    // Only the library key is stored. refreshLibrary looks up the name again from the live
    // results.
    override fun onWorkoutLibrarySelect(library: WorkoutLibrary?, fragment: SelectLibraryFragment?) {
        workout?.let {
            it.wlibKey = library?.key
            refreshLibrary()
        }
        fragment?.dismiss()
    }

    // Keys are matched ignoring case. A subtype is searched only inside the first matching type.
    // If the type key is null or matches nothing, both pending values stay null and are applied as
    // they are.
    override fun onActivityTypeConfirm(fragment: DialogListFragment, activityTypeKey: String?, activitySubTypeKey: String?) {
        changeToType = null
        changeToSubType = null

        mActivityTypes?.let {
            if (activityTypeKey == null) {
                return@let
            }
            for (type in it) {
                if (activityTypeKey.equals(type.activityTypeKey, true)) {
                    changeToType = type
                    type.subTypes?.let {
                        for (subType in it) {
                            if (activitySubTypeKey != null && activitySubTypeKey.equals(subType.subTypeKey, true)) {
                                changeToSubType = subType
                            }
                        }
                    }
                    break
                }
            }
        }
        fragment.dismiss()
        // When a builder would be lost, applying is left to the popup's accept path. The dialog is
        // already dismissed at that point.
        if (showWorkoutBuilderWrongTypeMessage(changeToType)) {
            showTypeChangeConfirmation(changeToType, changeToSubType)
            return
        }
        workout?.setActivityType(changeToType, changeToSubType)
        // The builder is on only when the type is back to the loaded one and builder data still
        // exists. Example: accept a switch from A to B, which turns the flag off, then pick A
        // again. No popup appears, and the flag becomes true again.
        workout?.hasStructuredWorkout = initWorkoutTypeKey == changeToType?.activityTypeKey && workout?.structuredWorkout != null
        refreshActivityType()
        refreshWorkoutBuilder()
    }

    private fun showTypeChangeConfirmation(type: ActivityType?, subType: ActivitySubType?) {
        // The chosen type is not passed into the popup. Accepting reads changeToType and
        // changeToSubType, which must already be set.
        val popupDialogFragment = PopupBottomDialogFragment.configCancelAcceptModal(localized("msg_activity_type_change_accept"),localized("msg_activity_type_change_message"),localized("action_cancel"),localized("msg_continue_remove")).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).setMenu(2).setListener(this)
        popupDialogFragment.show(supportFragmentManager)
    }

    // Converts only positive values to Float and returns null for anything else. Examples: Int 5
    // gives 5.0, Float 2.5 stays 2.5, 0 gives null, null gives null, and a Double gives null
    // because it matches neither check.
    private fun valueFormatter(value: Any?): Float? {

        if (value is Float?) {
            if ((value?.toFloat() ?: 0F) > 0) {
                return value?.toFloat()
            }
        } else if (value is Int?) {
            if ((value?.toInt() ?: 0) > 0) {
                return (value?.toInt() ?: 0).toFloat()
            }
        }
        return null
    }

    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        if (workout == null) {
            return
        }
        val requestType = fragment?.requestCode
        // The request code is the ID of the container view that opened the editor, set in
        // onPlannedDistanceClick or onPlannedDurationClick.
        if(requestType == R.id.plannedResultsDistanceContainer){
            val amount = valueFormatter(fragment?.value)
            workout?.plannedAmount = amount
            // The unit is stored only with a positive amount. Entering zero clears both the amount
            // and the unit, and the label shows "-".
            workout?.plannedAmountType = if (amount != null) Measurements.Distance.descriptionOf(fragment?.valueType).name else null
            refreshPlannedDistance()

        } else if (requestType == R.id.plannedResultsDurationContainer){
            val duration = valueFormatter(fragment?.value)
            workout?.plannedDuration = duration
            refreshPlannedDuration()
        }
        fragment?.dismiss()
    }

    // Redraws every section from the workout. The delete button is hidden for copies, since they
    // do not exist on the server yet.
    private fun refreshAllViews() {
        refreshLibrary()
        refreshActivityType()
        refreshNameDescriptionCode()
        refreshPlannedDistance()
        refreshPlannedDuration()
        refreshWorkoutBuilder()
        removeButtonContainer?.visibility = if(isCopyWorkout)View.GONE else View.VISIBLE
    }

    // Rebuilds one builder tab per target option, in list order, then selects the first tab and
    // names the tabs. When the builder is off or has no target options, the whole section is
    // hidden instead.
    private fun refreshWorkoutBuilder() {
        if (workout?.hasStructuredWorkout != true || workout?.structuredWorkout?.targetOptions == null) {
            workoutBuilderContainer?.visibility = View.GONE
            return
        }
        adapter?.clearAdapterItems()
        workout?.let {
            it.structuredWorkout?.targetOptions?.let {
                for (data in it) {
                    setupWorkoutData(data)
                }
            }
        }
        workoutBuilderContainer?.visibility = View.VISIBLE
        adapter?.notifyDataSetChanged()
        viewPager?.currentItem = 0
        tabIconInit()
    }

    private fun tabIconInit() {
        val tabCount = tabContainer?.tabCount ?: 0
        for (idx in 0 until tabCount) {
            // Tab index and target-option index refer to the same entry, because
            // refreshWorkoutBuilder adds the fragments in list order.
            val tabData = workout?.structuredWorkout?.targetOptions?.get(idx)
            var text = tabData?.target
            // Only these three target strings are localized. Any other target is used as the tab
            // title unchanged.
            when (text) {
                "pace" -> text = localized("msg_pace")
                "hr" -> text = localized("msg_heart_rate")
                "power" -> text = localized("msg_power")
            }
            tabContainer?.getTabAt(idx)?.setText(text)
        }
    }

    private fun setupWorkoutData(data: WorkoutBuilderObject) {
        val fragment = StructuredWorkoutBuilderFragment()
        // Gets null when no sport setting has the target's sport, and the fragment receives that
        // null.
        val sport = sportSettings.find { it.sport==data.sport }
        fragment.setupData(data, sport, mCurrentScope)
        adapter?.addFrag(fragment, adapter?.count ?: 0)
    }

    private fun refreshLibrary() {
        libraryValue?.text = "-"
        workout?.let {
            // The dash stays only while the workout is null. Otherwise the label becomes the
            // matching library's name, or null when no key matches.
            libraryValue?.text = workoutLibraryResults?.toMutableList()?.find { library -> library.key == workout?.wlibKey }?.name
        }
    }

    private fun refreshNameDescriptionCode() {
        workoutNameValue?.setText(workout?.name)
        workoutDescriptionValue?.setText(workout?.description)
        workoutCodeValue?.setText(workout?.code)
    }

    private fun refreshActivityType() {
        activityTypeValue?.text = "-"
        workout?.let {
            // The names stored on the workout are the fallback. Non-null names from the fetched
            // type list replace them when the keys match. Example: type "Run" with subtype "Easy"
            // shows "Run - Easy". An empty subtype shows "Run", and an empty type shows "-".
            var actType: String? = it.activityTypeName
            var actSubType = it.activitySubTypeNam
            mActivityTypes?.let {
                val mainType =it.find { it.activityTypeKey == workout?.activityTypeKey }
                mainType?.let {
                    if (it.activityTypeName != null) {
                        actType = it.activityTypeName
                    }
                    it.subTypes?.let {
                        val subType = it.find { it.subTypeKey == workout?.activitySubTypeKey }
                        subType?.let {
                            if (it.subTypeName != null) {
                                actSubType = it.subTypeName
                            }
                        }
                    }
                }
            }
            if (!actType.isNullOrEmpty()) {
                actType?.let {
                    activityTypeValue?.text = if (!actSubType.isNullOrEmpty()) String.format("%s - %s", it, actSubType) else it
                }
            }
        }
    }

    private fun refreshPlannedDistance() {
        workout?.let {
            val plannedAmount = it.plannedAmount
            val plannedAmountType = Measurements.Distance.nameOf(it.plannedAmountType).description
            if (plannedAmount != null && plannedAmount > 0) {
                // Two decimals, followed by the unit's description. Example: 5.126 shows as "5.13"
                // and the unit. String.format uses the default locale, so the decimal separator
                // follows the device.
                val distanceText = String.format("%.2f %s", plannedAmount, plannedAmountType)
                plannedResultsDistanceValue?.text = distanceText
                return
            }
        }
        plannedResultsDistanceValue?.text = "-"
    }

    private fun refreshPlannedDuration() {
        workout?.let {
            val plannedDuration = it.plannedDuration
            if (plannedDuration != null && plannedDuration > 0) {
                plannedResultsDurationValue?.text = DateUtils.getTimeString(plannedDuration)
                return
            }
        }
        plannedResultsDurationValue?.text = "-"
    }

    // Null until the first successful fetch in updateActivityTypes. It is loaded when the locale
    // changes and again when the type field is tapped while it is still empty.
    private var mActivityTypes: List<ActivityType>? = null

    private fun onActivityTypeClick() {
        val dialog: () -> Unit = {
            val defaultType = mActivityTypes
            val defaultTypeId = workout?.activityTypeKey
            val defaultSubTypeId = workout?.activitySubTypeKey
            val modal = DialogListFragment.config(
                    defaultType,
                    defaultTypeId,
                    defaultSubTypeId,
                    this)
            modal.show(supportFragmentManager)
        }
        // Without a list, the dialog opens only after the fetch succeeds. A failed fetch shows an
        // error and no dialog.
        if (mActivityTypes == null) {
            if (mActivityTypes == null) {
                updateActivityTypes {
                    runOnUiThread(dialog)
                }
            } else {
                showSnackbar("")
            }
        } else {
            runOnUiThread(dialog)
        }
    }

    // successAction runs only when the response reports success. A response without success just
    // hides the progress and shows nothing. Thrown errors show either the no-internet message or
    // the error's text.
    private fun updateActivityTypes(successAction: () -> Unit) {
        showProgress(true)
        apiService.activityTypeList(AppConfig.preferencesService.currentUserKey, null, null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress(false)
                    if (it.isSuccess) {
                        mActivityTypes = it.data
                        successAction.invoke()
                    }
                }, {
                    Log.e("EDIT_LIBRARY_WORKOUT", String.format("ActivityTypeList Error: \n%s", Log.getStackTraceString(it)))
                    showProgress(false)
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(toolbar_layout)
                    } else {
                        showSnackbar(it.localizedMessage ?: "")
                    }
                })
    }

    private fun onPlannedDistanceClick() {
        val distanceValue = workout?.plannedAmount
        // The stored unit name is turned into its description, which is the form the distance
        // editor is set up with.
        val distanceType = Measurements.Distance.nameOf(workout?.plannedAmountType).description
        val fragment = EditComplexValueFragment.configToEditDistance(distanceValue, distanceType)
                .setRequestCode(R.id.plannedResultsDistanceContainer)
                .setListener(this)
                .setModalTitle(localized("msg_planned_dist"))
        fragment.show(supportFragmentManager)
    }

    private fun onPlannedDurationClick() {
        // The editor takes whole seconds as Int, so the Float is rounded first. Example: 90.6
        // becomes 91.
        val durationValue: Int? = workout?.plannedDuration?.let { Math.round(it) }
        val fragment = EditComplexValueFragment.configToEditDuration(durationValue)
                .setRequestCode(R.id.plannedResultsDurationContainer)
                .setListener(this)
                .setModalTitle(localized("msg_planned_duration"))
        fragment.show(supportFragmentManager)
    }

    private fun onLibrarySelectClick() {
        val libraries = workoutLibraryResults?.toMutableList()
        // The library the workout belongs to is passed as the preselected entry. The choice comes
        // back through onWorkoutLibrarySelect.
        val library = libraries?.find { it.key == workout?.wlibKey }

        val fragment = SelectLibraryFragment.configModal(library, libraries)
                .setListener(this)
        fragment.show(supportFragmentManager)
    }

    // Sends the whole workout object. A copy is added as a new workout and an edit is an update.
    // On success the chain continues in updateLibraryWorkoutBuilder, possibly after the
    // attachments step.
    private fun saveWorkout() {
        showProgress(true)
        val requestData = SaveLibraryWorkoutRequest(workout)
        (if (isCopyWorkout) apiService.workoutLibraryWorkoutAdd(requestData) else apiService.workoutLibraryWorkoutUpdate(requestData))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    showProgress(false)
                    if (it.isSuccess) {
                        workout?.let { workout ->
                            if (isCopyWorkout && workout.hasAttachments == true && workout.wlibKey != null && it.data?.key != null) {
                                // Lists the source workout's attachments under its own key. The
                                // list is then set on the new workout's key taken from the add
                                // response, keeping each attachment's order, with 0 when the order
                                // is null.
                                apiService.workoutLibraryWorkoutAttachmentList(this.workout?.wlibKey, workout.key)
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe({ response ->
                                            if (response.isSuccess) {
                                                val attachmentList = ArrayList<WorkoutAttachmentInput>()
                                                response.data?.forEach {
                                                    attachmentList.add(WorkoutAttachmentInput(it.key, it.orderBy ?: 0))
                                                }
                                                saveAttachmentsRequest(this.workout?.wlibKey ?: "", it.data?.key
                                                        ?: "", attachmentList) {
                                                    updateLibraryWorkoutBuilder(workout, it)
                                                }
                                            } else {
                                                showProgress(false)
                                                showSnackbar(response.errorDescription)
                                            }
                                        }, {
                                            if (it is NoConnectivityException) {
                                                Helpers.showNoInternetFoundMessage(mainContainerView)
                                            } else {
                                                showSnackbar(it.localizedMessage ?: "")
                                            }
                                            showProgress(false)
                                        })
                            } else {
                                updateLibraryWorkoutBuilder(workout, it)
                            }
                        }
                    } else {
                        showSnackbar(it.errorDescription)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(toolbar_layout)
                    } else {
                        showSnackbar(it.localizedMessage ?: "")
                    }
                    showProgress(false)
                })
    }

    // w and the workout field are the same object here. If the type moved away from the loaded one
    // while builder data exists, the edit clears that data locally and removes the builder on the
    // server. For a copy, the builder is removed from the new key instead. Otherwise a copy gets
    // its builder copied, and an edit is stored locally and finishes.
    internal fun updateLibraryWorkoutBuilder(w: WorkoutLibraryWorkout, saveWorkoutResponse: SaveLibraryWorkoutResponse) {
        if (activityTypeHasChanged(workout?.activityTypeKey) && workout?.structuredWorkout != null) {
            if (!isCopyWorkout) {
                w.structuredWorkout = null
                libraryRep.updateLibraryWorkout(w)
            }
            removeWorkoutBuilder(if (isCopyWorkout) saveWorkoutResponse.data?.key else w.key)
        } else {
            if (isCopyWorkout) {
                saveWorkoutResponse.data?.key?.let { copyWorkoutBuilder(it) }
            } else {
                libraryRep.updateLibraryWorkout(w)
                finishWithResult(true)
            }
        }
    }

    // saveAction runs only on success. On failure the progress is hidden and a message is shown,
    // and the screen stays open.
    internal fun saveAttachmentsRequest(wLibKey: String, wLibWorkoutKey: String, attachments: ArrayList<WorkoutAttachmentInput>, saveAction: () -> Unit) {
        apiService.workoutLibraryWorkoutSetAttachments(wLibKey, wLibWorkoutKey, attachments)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        saveAction.invoke()
                    } else {
                        showProgress(false)
                        showSnackbar(response.errorDescription)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(mainContainerView)
                    } else {
                        showSnackbar(it.localizedMessage ?: "")
                    }
                    showProgress(false)
                })
    }

    private fun copyWorkoutBuilder(key: String) {
        // A copy without an active builder has nothing more to send, so the save is complete.
        if (workout?.hasStructuredWorkout != true || workout?.structuredWorkout == null) {
            finishWithResult(true)
            return
        } else {
            updateWorkoutBuilderForWorkout(key, WorkoutBuilderSaveRequest(workout?.structuredWorkout!!))
        }
    }

    private fun removeWorkoutBuilder(key: String?) {
        updateWorkoutBuilderForWorkout(key, null)
    }

    // A null builder means removal. The response items are ignored. An error finishes with false,
    // and completion finishes with true.
    private fun updateWorkoutBuilderForWorkout(key: String?, builder: WorkoutBuilderSaveRequest?) {
        val request = if(builder != null) apiService.workoutLibraryBuilderSave(key, mCurrentScope, mCurrentScopeKey, builder)
        else apiService.workoutLibraryBuilderRemove(key, mCurrentScope, mCurrentScopeKey)
        request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({}, {
                    finishWithResult(false)
                }, {
                    finishWithResult(true)
                })
    }

    // RESULT_OK is set in every case. The boolean extra is true after a completed save, and false
    // after a delete or a failed builder request.
    private fun finishWithResult(isSave: Boolean) {
        val returnIntent = Intent()
        returnIntent.putExtra(RESULT_TYPE, isSave)
        setResult(Activity.RESULT_OK, returnIntent)
        finishActivityWithAnimation()
    }
}
