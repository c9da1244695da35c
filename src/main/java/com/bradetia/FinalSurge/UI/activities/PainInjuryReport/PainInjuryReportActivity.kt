/*
 * Shows a three-page body map (front, back and foot) where the user, or a coach viewing a workout,
 * looks at and edits pain point records for one workout. onCreate reads the workout key, flags and
 * record lists from the launching intent and loads the workout, the global pain points and the
 * profile. It then resolves a gender, and if none is found it asks for one first, because
 * initPager needs it to build the page fragments. Tapping a point opens a details screen, and its
 * result is merged into three lists: all shown records, records queued for upsert and records
 * queued for removal. With showSave those queues are sent from here in one bulk request; otherwise
 * leaving the screen posts all three lists over EventBus for the caller to save.
 */
package com.bradetia.FinalSurge.UI.activities.PainInjuryReport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.PainInjuryReport.PainInjuryBodyPartFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.models.Profile
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.ProfileSave
import com.bradetia.FinalSurge.responseModels.PainRecordBulkSaveResponse
import com.bradetia.FinalSurge.responseModels.ProfileSaveResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.SegmentedControl.SegmentedStepperSeekbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pain_injury.*
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

/**
 * Acts as the listener for stepper segment taps, the side taps of each body fragment, the bottom
 * popups (gender choice and discard) and the modal dialogs (medical advisory and point data).
 */
class PainInjuryReportActivity : KotlinBaseActivity(),
    SegmentedStepperSeekbar.OnSelectedListener, PainInjuryBodyPartFragment.OnSideTapListener, PopupBottomDialogFragment.PopupDialogFragmentListener, ModalDialogFragment.ModalDialogListener {
    /**
     * Only two values; any workout or profile gender that does not match the male value maps to
     * Female.
     */
    enum class GenderType { Male, Female }

    /**
     * When true, onActivityResult always ends by calling onBackPressed, so coming back from point
     * details also leaves this screen, whatever the result was.
     */
    private var comingFromEditWorkout = false
    private var gender: GenderType? = null
    private var mPagerAdapter: ScreenSlidePagerAdapter? = null
    private var profile: Profile? = null
    /**
     * Decides who saves: true lets this screen send the bulk request, and false hands the lists
     * back over EventBus when the user leaves.
     */
    private var showSave = false
    /**
     * Together with coach mode, this hides saving, takes gender from the workout, and makes a
     * requested point open a read-only data modal instead of the details screen.
     */
    private var viewAsCoach = false
    private var workout: Workout? = null
    private val apiService: UserApiService = ServiceGenerator().userApi
    private val painPointsRepository = PainPointsRepository()
    private val workoutRepository = WorkoutRepository()
    private val profileRepository = ProfileRepository()
    /**
     * Used both as the pager's page count and as its offscreen limit, so all three body pages stay
     * attached while the user swipes.
     */
    private val NUM_PAGES = 3
    /**
     * Catalog of every point; a point's view field (1 to 3) ties it to a page at index view - 1.
     */
    private val globalPainPoints: MutableList<PainPoint> = mutableListOf()
    /**
     * Every record currently shown, saved or queued; each body fragment receives only the records
     * whose point view matches its page.
     */
    private val painPointRecords: MutableList<PainPointRecord> = arrayListOf()
    /**
     * Records to create or update in the next save; any record with an empty key is sent with a
     * null key.
     */
    private var painPointRecordsForUpdate: MutableList<PainPointRecord> = arrayListOf()
    /**
     * Records to delete; only those with a non-null key reach the request.
     */
    private var painPointRecordsForRemove: MutableList<PainPointRecord> = arrayListOf()
    private var workoutKey: String = ""
    private var userKey: String = ""

    /**
     * Sets the non-coach subtitle; in coach view onCreate replaces it with the workout's user
     * name.
     */
    override fun updateLocaleStrings() {
        screenTitle.text = localized("msg_pain_injury_report")
        screenSubTitle.text = localized("msg_add_pain_point")
        actionSave.text = localized("action_save")
    }

    override fun getLayoutResource(): Int =
        R.layout.activity_pain_injury

    /**
     * Reads all intent extras before building anything, because the record lists, the flags and
     * the gender all decide how the pager is built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("workoutKey")) {
            workoutKey = intent.getStringExtra("workoutKey") ?: ""
        }
        if (intent.hasExtra("viewAsCoach")) {
            viewAsCoach = intent.getBooleanExtra("viewAsCoach", false)
        }
        if (intent.hasExtra("showSave")) {
            showSave = intent.getBooleanExtra("showSave", false)
        }
        if (intent.hasExtra("comingFromEditWorkout")) {
            comingFromEditWorkout = intent.getBooleanExtra("comingFromEditWorkout", false)
        }
        // Records passed in the intent take priority; the workout's stored records are used only
        // when none were passed.
        var pointRecords: ArrayList<PainPointRecord>? = null
        if (intent.hasExtra("pointRecords")) {
            pointRecords = intent.getParcelableArrayListExtra("pointRecords")
        }
        workout = workoutRepository.getWorkoutByKey(workoutKey)
        if (pointRecords != null) {
            painPointRecords.addAll(pointRecords)
        } else if (workout?.hasPainPointRecords ?: false) {
            val painPointRecords = workout?.painPointRecords
            if (painPointRecords != null) {
                painPointRecords.let { this.painPointRecords.addAll(it) }
            }
        }
        // Queues passed by the caller replace the empty defaults, so edits that are still pending
        // carry over into this screen and keep the save button enabled.
        val savePoints: ArrayList<PainPointRecord>? = intent.getParcelableArrayListExtra("savePoints")
        if (savePoints != null) {
            painPointRecordsForUpdate = savePoints
        }
        val removePoints: ArrayList<PainPointRecord>? = intent.getParcelableArrayListExtra("removePoints")
        if (removePoints != null) {
            painPointRecordsForRemove = removePoints
        }
        globalPainPoints.addAll(painPointsRepository.globalPainPoints)
        userKey = userRepository.user?.userKey ?: ""
        profile = profileRepository.profile
        // The refresh view only serves as the progress indicator while saving, so pulling to
        // refresh is turned off.
        swipeRefresh.disableSwipe()
        // Coach mode or coach view hides saving entirely; otherwise the save button appears only
        // when showSave is set.
        if (AppConfig.isCoachModeActive() || viewAsCoach) {
            screenSubTitle?.text = workout?.workoutUserName
            actionSave.visibility = View.GONE
        } else {
            screenSubTitle.text = localized("msg_add_pain_point")
            if (showSave) {
                actionSave.visibility = View.VISIBLE
                actionSave.setOnClickAction { saveNewPoints() }
            }
        }
        // Runs before any edit, so with showSave the button starts disabled unless queues were
        // passed in.
        updateSaveButtonVisibility()
        // Coach view compares the workout's gender with the enum value, while the user's own view
        // compares the profile's genderString with the description. A null workout gender, or a
        // null or empty profile string, leaves gender unset.
        if (AppConfig.isCoachModeActive() || viewAsCoach) {
            val gender: String? = workout?.gender
            if (gender != null) {
                this.gender =
                    if (gender == Measurements.Gender.Male.value) GenderType.Male else GenderType.Female
            }
        } else {
            val genderString: String? = profile?.genderString
            if (!genderString.isNullOrEmpty()) {
                gender =
                    if (genderString == Measurements.Gender.Male.description) GenderType.Male else GenderType.Female
            }
        }
        // initPager dereferences gender with !!, so the pager is built only once a gender exists;
        // otherwise saveGender builds it after the user chooses.
        if (gender == null) {
            showGenderDialog()
        } else {
            initPager()
        }
    }

    /**
     * Builds one fragment per page in the order 0 front, 1 back, 2 foot, then keeps pager and
     * stepper in step: a page swipe selects the matching segment, and a segment tap moves the
     * pager through onSegmentSelectedIndex.
     */
    private fun initPager() {
        mPagerAdapter = ScreenSlidePagerAdapter(supportFragmentManager)
        mPagerAdapter?.addFrag(createBodyFragment(0, gender!!), 0)
        mPagerAdapter?.addFrag(createBodyFragment(1, gender!!), 1)
        mPagerAdapter?.addFrag(createBodyFragment(2, gender!!), 2)
        viewPager.setPageTransformer(true, ZoomOutPageTransformer())
        viewPager.adapter = mPagerAdapter
        viewPager.offscreenPageLimit = NUM_PAGES
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                segmentedStepperSeekbar.setMenuItemSelected(position, true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Reads the counts from the fragments just added, so the badges show existing records
        // right away.
        updateCounters()
        segmentedStepperSeekbar.setOnSelectedListener(this)
        // While the advisory flag is set, the requested point waits for the advisory: Accept
        // clears the flag and continues in onDialogButtonClick, and Cancel or back closes the
        // screen.
        if (Helpers.showPainInjuryAgreement) {
            showConfirmMessage()
        } else {
            showPointDetailsIfExists()
        }
    }

    /**
     * The choice comes back through onPopupAction as GENDER_MALE or GENDER_FEMALE.
     */
    private fun showGenderDialog() {
        genderSelectContainer?.visibility = View.VISIBLE
        PopupBottomDialogFragment.configModal()
            ?.setRequestCode(PopupBottomDialogFragment.GENDER_MENU)?.setListener(this)
            ?.show(supportFragmentManager)
    }

    /**
     * Stores the choice locally, sends the whole profile in the background and, without waiting
     * for the reply, reads gender back and opens the pager. Without a profile nothing happens, and
     * the gender container stays visible.
     */
    private fun saveGender(isMale: Boolean) {
        val profile: Profile? = this.profile
        if (profile != null) {
            profileRepository.saveGender(profile, isMale)
            val requestModel = ProfileSave(
                profile.countryKey, profile.countryName, profile.stateKey,
                profile.stateName, profile.city, profile.postalCode,
                profile.gender, profile.birthday, profile.weight,
                profile.weightType, profile.firstName, profile.lastName,
                profile.email, profile.profilePicUrl
            )
            // The success reply is ignored; a failure only shows a top message, and the gender
            // stored locally stays as it is.
            apiService.saveProfile(requestModel)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(
                    Consumer { profileSaveResponse: ProfileSaveResponse? -> },
                    Consumer { error: Throwable ->
                        Helpers.showTopMessage(
                            swipeRefresh,
                            error.message ?: localized("error_service_error")
                        )
                    }
                )
            // Gender is read back from the repository rather than taken from isMale, so it follows
            // whatever saveGender stored.
            val profile1: Profile? = profileRepository.profile
            gender =
                if (profile1?.genderString == Measurements.Gender.Male.description) GenderType.Male else GenderType.Female
            initPager()
            genderSelectContainer?.setVisibilityWithAnimation(View.GONE)
        }
    }

    /**
     * A missing painPointId, or 0, means there is no point to open. Coach view shows the first
     * record for that point id in a modal; otherwise openPointDetails starts the details screen.
     */
    private fun showPointDetailsIfExists() {
        val pointId = intent.getIntExtra("painPointId", 0)
        if (pointId > 0) {
            if (AppConfig.isCoachModeActive() || viewAsCoach) {
                for (pointRecord in painPointRecords) {
                    if (pointRecord.painPoint?.id == pointId) {
                        showPointDataModal(pointRecord)
                        break
                    }
                }
            } else {
                openPointDetails(pointId)
            }
        }
    }

    private fun showPointDataModal(painPointRecord: PainPointRecord) {
        ModalDialogFragment.configPainPointModal(painPointRecord)
            ?.setListener(this)?.show(supportFragmentManager)
    }

    /**
     * Only CancelAccept modals cause any action; every other type and action is ignored.
     */
    override fun onDialogButtonClick(
        action: ModalDialogFragment.Action,
        fragment: ModalDialogFragment?,
        type: ModalDialogFragment.ModalType
    ) {
        when (action) {
            ModalDialogFragment.Action.Accept -> {
                if (type === ModalDialogFragment.ModalType.CancelAccept) {
                    Helpers.showPainInjuryAgreement = false
                    showPointDetailsIfExists()
                }
            }

            ModalDialogFragment.Action.Cancel -> if (type === ModalDialogFragment.ModalType.CancelAccept) {
                finishActivityWithAnimation()
            }

            ModalDialogFragment.Action.OnBack -> if (type === ModalDialogFragment.ModalType.CancelAccept) {
                finishActivityWithAnimation()
            }

            else -> {}
        }
    }

    /**
     * Uses OK and Cancel labels; the user's answer arrives in onDialogButtonClick.
     */
    private fun showConfirmMessage() {
        ModalDialogFragment.configModal(
            localized("msg_advisory_medical"), localized("msg_advisory_medical_text"),
            localized("action_ok"), localized("action_cancel")
        )
            ?.setLink("https://log.training.example/app/privacyterms#privacy")?.setListener(this)
            ?.show(supportFragmentManager)
    }

    /**
     * Moves forward one page unless the pager is already on the last one. Without an adapter the
     * limit is 0 - 1 = -1, so nothing moves.
     */
    private fun swipeNext() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        if (viewPager?.getCurrentItem() ?: 0 < (mPagerAdapter?.count ?: 0) - 1) {
            viewPager?.setCurrentItem(viewPager.getCurrentItem() + 1, true)
        }
    }

    /**
     * Stops at page 0.
     */
    private fun swipePrev() {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        if (viewPager?.getCurrentItem() ?: 0 > 0) {
            viewPager?.setCurrentItem(viewPager.getCurrentItem() - 1, true)
        }
    }

    /**
     * Builds badge text for one page: the fragment's active record count, or an empty string when
     * the count is 0 or there is no fragment. For example, 2 records show "2", and 0 records show
     * no badge.
     */
    private fun countFor(page: Int): String {
        val fragment: PainInjuryBodyPartFragment? = mPagerAdapter?.getSliderFragment(page)
        if (fragment != null) {
            val count: Int = fragment.getActiveRecordsCount()
            if (count > 0) return count.toString()
        }
        return ""
    }

    /**
     * Must be called after any change to the records so that the three badges stay current.
     */
    private fun updateCounters() {
        segmentedStepperSeekbar.updateCounters(
            arrayListOf(
                countFor(0), countFor(1),
                countFor(2)
            )
        )
    }

    /**
     * Segment index and page index are the same value.
     */
    override fun onSegmentSelectedIndex(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    /**
     * Finds the catalog point and the first record with the same point id, and opens nothing
     * unless both exist. It first jumps to the point's page (view 3 goes to index 2, and a null
     * view goes to index 0), then starts the details screen, which returns its result in
     * onActivityResult.
     */
    private fun openPointDetails(pointId: Int) {
        var point: PainPoint? = null
        for (p in globalPainPoints) {
            val id: Int = p.id
            if (id == pointId) {
                point = p
                break
            }
        }
        var pointRecord: PainPointRecord? = null
        for (r in painPointRecords) {
            val rId: Int = r.painPoint?.id ?: 0
            if (rId == pointId) {
                pointRecord = r
                break
            }
        }
        if (point != null && pointRecord != null) {
            viewPager.setCurrentItem((point.view ?: 1) - 1)
            PainInjuryPointDetailsActivity.startScreen(
                this,
                point,
                pointRecord,
                AppConfig.REQUEST_CODE_PAIN_POINT_DETAILS
            )
        }
    }

    /**
     * Sends every queued upsert and every key-bearing removal for this workout in one bulk
     * request. Offline, it only shows a message and keeps the queues.
     */
    private fun saveNewPoints() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(swipeRefresh)
            swipeRefresh.showRefresh(false)
            return
        }
        swipeRefresh.showRefresh(true)
        val painPointRecordSaveRequests = ArrayList<PainPointRecordSave>()
        for (painPointRecord in painPointRecordsForUpdate) {
            // An empty key is sent as null, and a record without a painPoint is sent with point id
            // 0.
            val pointKey = if (painPointRecord.key.isNullOrEmpty()) null else painPointRecord.key
            painPointRecordSaveRequests.add(
                PainPointRecordSave(
                    pointKey,
                    null,
                    null,
                    if (painPointRecord.painPoint != null) painPointRecord.painPoint?.id ?: 0 else 0,
                    workoutKey,
                    painPointRecord.painLevel,
                    painPointRecord.painDurationStart,
                    painPointRecord.painDurationEnd,
                    painPointRecord.painTrend,
                    painPointRecord.painNotes,
                    false
                )
            )
        }
        // Removals with a null key are left out of the request.
        val deletePoints: MutableList<String> = ArrayList()
        for (painPointRecord in painPointRecordsForRemove) {
            if (painPointRecord.key != null) {
                deletePoints.add(painPointRecord.key!!)
            }
        }
        // The call runs on the io scheduler, and its callbacks run on the main thread so they can
        // touch views.
        apiService.painPointRecordBulkSave(
            PainPointsBulkSaveRequest(
                workoutKey,
                deletePoints,
                painPointRecordSaveRequests
            )
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                Consumer { painPointsBulkSaveResponse: PainRecordBulkSaveResponse ->
                    val painPointRecords = painPointsBulkSaveResponse.data
                    // The returned records replace the workout's stored ones through the
                    // repository, and an event tells listeners to refresh. Null data skips both
                    // steps, but completion still closes the screen.
                    if (painPointRecords != null) {
                        workoutRepository.updateWorkoutPainPoints(
                            workout,
                            painPointRecords
                        )

                        EventBus.getDefault()
                            .post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_QUICK_COMPLETE_PAIN_POINTS))
                    }
                },
                Consumer { error: Throwable ->
                    Helpers.showTopMessage(
                        swipeRefresh,
                        error.message ?: localized("error_service_error")
                    )
                    // Only the error path hides the progress indicator here, leaving the screen
                    // open with its queues intact so the user can retry.
                    swipeRefresh.showRefresh(false)
                },
                Action { finishActivityWithAnimation() })
    }

    /**
     * Maps page 0 to Front, 1 to Back and any other page to Foot, and gives the fragment only the
     * points and records whose view is position + 1; for example, page 2 gets view 3. A record
     * without a painPoint goes to no page. The activity is passed in as the fragment's side-tap
     * listener.
     */
    private fun createBodyFragment(position: Int, gender: GenderType): PainInjuryBodyPartFragment {
        val type: PainPoint.BodyType
        if (position == 0) {
            type = PainPoint.BodyType.Front
        } else {
            type = if (position == 1) {
                PainPoint.BodyType.Back
            } else {
                PainPoint.BodyType.Foot
            }
        }
        val painInjuryBodyPartFragment = PainInjuryBodyPartFragment()
        val points: MutableList<PainPoint> = globalPainPoints.filter { p: PainPoint -> p.view == position + 1 }.toMutableList()
        val records: MutableList<PainPointRecord> = painPointRecords.filter { r: PainPointRecord -> r.painPoint != null && r.painPoint?.view == position + 1 }.toMutableList()
        painInjuryBodyPartFragment.setupData(
            type, gender, points, records,
            this@PainInjuryReportActivity, viewAsCoach
        )
        return painInjuryBodyPartFragment
    }

    /**
     * Enabled only while either queue holds something; without showSave the button keeps its
     * layout state.
     */
    private fun updateSaveButtonVisibility() {
        if (showSave) {
            actionSave.isEnabled = (painPointRecordsForUpdate.isNotEmpty() || painPointRecordsForRemove.isNotEmpty())
        }
    }

    /**
     * Merges a result from the details screen. The returned record gets a copy of the catalog
     * point, and older entries with the same point id, or the same non-empty key, are dropped from
     * the shown list and from the upsert queue. The record is then added back to both, or, when
     * removePointId is non-zero, queued only for removal.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConfig.REQUEST_CODE_PAIN_POINT_DETAILS && data != null) {
                val point: PainPointRecord? = data.getParcelableExtra<PainPointRecord>("painPointRecord")
                val pointId: Int = data.getIntExtra("painPointId", 0)
                val removePointId: Int = data.getIntExtra("removePointId", 0)
                var painPoint: PainPoint? = null
                for (p in globalPainPoints) {
                    val pointIdLoop: Int = p.id
                    if (pointIdLoop == pointId) {
                        painPoint = PainPoint(p)
                        break
                    }
                }
                if (painPoint != null && point != null) {
                    point.painPoint = painPoint
                    // Because of the key test, an empty key never matches, so such records are
                    // matched by point id alone.
                    painPointRecords.removeAll { r: PainPointRecord -> r.painPoint != null && r.painPoint?.id == pointId || !r.key.isNullOrEmpty() && r.key == point.key }
                    painPointRecordsForUpdate.removeAll { r: PainPointRecord -> r.painPoint != null && r.painPoint?.id == pointId || !point.key.isNullOrEmpty() && r.key == point.key }
                    var sliderFragment: PainInjuryBodyPartFragment? = null
                    // A removal leaves the record out of the shown list, so it disappears from the
                    // page and from the counts.
                    if (removePointId == 0) {
                        painPointRecords.add(point)
                        painPointRecordsForUpdate.add(point)
                    } else {
                        painPointRecordsForRemove.add(point)
                    }
                    // The page index is the point's view minus one; a view outside 1 to 3 updates
                    // no fragment.
                    when (painPoint.view) {
                        1 -> sliderFragment = mPagerAdapter?.getSliderFragment(0)
                        2 -> sliderFragment = mPagerAdapter?.getSliderFragment(1)
                        3 -> sliderFragment = mPagerAdapter?.getSliderFragment(2)
                    }
                    // A removal passes null so that the fragment drops the point's record data.
                    sliderFragment?.updatePointData(
                        pointId,
                        if (removePointId == 0) point else null
                    )
                    updateSaveButtonVisibility()
                    updateCounters()
                }
            }
        }
        // Runs for every result, even a cancelled one or a different request code.
        if (comingFromEditWorkout) {
            onBackPressed()
        }
    }

    /**
     * Back never closes the screen directly; checkForChanges decides what happens.
     */
    override fun onBackPressed() {
        checkForChanges()
    }

    /**
     * With showSave, unsaved edits prompt a discard dialog (CANCEL_CHANGES) and an empty queue
     * just closes. Without showSave, the caller owns saving, so all three lists are posted over
     * EventBus before finishing.
     */
    private fun checkForChanges() {
        if (showSave) {
            if (painPointRecordsForUpdate.isEmpty() && painPointRecordsForRemove.isEmpty()) {
                finishActivityWithAnimation()
            } else {
                showDiscardMessage()
            }
        } else {
            EventBus.getDefault().post(
                MessageEvent(
                    MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_UPDATE,
                    painPointRecordsForUpdate
                )
            )
            EventBus.getDefault().post(
                MessageEvent(
                    MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_REMOVE,
                    painPointRecordsForRemove
                )
            )
            // The full shown list is posted as well, so the caller receives the current records
            // even when both queues are empty.
            EventBus.getDefault().post(
                MessageEvent(
                    MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_RECORDS,
                    painPointRecords
                )
            )
            finishActivityWithAnimation()
        }
    }

    /**
     * MENU_CANCEL closes without saving, MENU_ACCEPT runs saveNewPoints, and the two gender codes
     * store the choice; any other code is ignored.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            finishActivityWithAnimation()
        } else if (action == AppConfig.MENU_ACCEPT) {
            saveNewPoints()
        } else if (action == AppConfig.GENDER_FEMALE) {
            saveGender(false)
        } else if (action == AppConfig.GENDER_MALE) {
            saveGender(true)
        }
    }

    private fun showDiscardMessage() {
        PopupBottomDialogFragment.configModal()?.setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
            ?.setListener(this)?.show(supportFragmentManager)
    }

    /**
     * Side taps on a body fragment move one page back or forward.
     */
    override fun onLeftSideTapClick() {
        swipePrev()
    }

    override fun onRightSideTapClick() {
        swipeNext()
    }

    /**
     * Has a fixed count of three pages; getSliderFragment casts getItem to the body fragment type,
     * so each page must be a PainInjuryBodyPartFragment.
     */
    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) :
        CacheFragmentPagerStateAdapter(fm) {
        /**
         * Any position other than 0 or 1 is titled as Foot, matching createBodyFragment.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return when (position) {
                0 -> PainPoint.BodyType.Front.toString()
                1 -> PainPoint.BodyType.Back.toString()
                else -> PainPoint.BodyType.Foot.toString()
            }
        }

        override fun getCount(): Int {
            return NUM_PAGES
        }

        fun getSliderFragment(position: Int): PainInjuryBodyPartFragment {
            return getItem(position) as PainInjuryBodyPartFragment
        }
    }

    /**
     * Shrinks and fades pages as they move away from the center. For example, at position 0.5 the
     * scale is max(0.2, 0.5) = 0.5 and alpha is 0.2 + (0.5 - 0.2) / 0.8 * 0.8 = 0.5. At position 1
     * both drop to their minimum of 0.2.
     */
    inner class ZoomOutPageTransformer : ViewPager.PageTransformer {
        private val MIN_SCALE = 0.2f
        private val MIN_ALPHA = 0.2f

        override fun transformPage(view: View, position: Float) {
            val pageWidth = view.width
            val pageHeight = view.height
            when {
                position < -1 -> { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    view.alpha = 0f
                }
                position <= 1 -> { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    var scaleFactor =
                        MIN_SCALE.coerceAtLeast(1 - abs(position))
                    val vertMargin = pageHeight * (1 - scaleFactor) / 2
                    val horzMargin = pageWidth * (1 - scaleFactor) / 2
                    // Pulls the shrunken page back toward the center: a page left of center shifts
                    // right, and a page right of center shifts left, each offset reduced by half
                    // the vertical margin.
                    if (position < 0) {
                        view.translationX = horzMargin - vertMargin / 2
                    } else {
                        view.translationX = -horzMargin + vertMargin / 2
                    }

                    // Scale the page down (between MIN_SCALE and 1)
                    view.scaleX = scaleFactor
                    view.scaleY = scaleFactor

                    // Fade the page relative to its size.
                    view.alpha =
                        MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                }
                else -> { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    view.alpha = 0f
                }
            }
        }

    }



    /**
     * startScreen adds each non-null argument as an extra and always adds showSave. workoutId is
     * stored as workoutKey, and a painPointId above 0 opens that point once the pager is ready.
     */
    companion object {
        fun startScreen(context: Context, workoutId: String?, painPointId: Int?, showSave: Boolean = false, pointRecords: ArrayList<PainPointRecord>? = null, savePoints: ArrayList<PainPointRecord>? = null, removePoints: ArrayList<PainPointRecord>? = null, comingFromEditWorkout: Boolean? = false, viewAsCoach: Boolean? = false) {
            val intent = Intent(context, PainInjuryReportActivity::class.java)
            if (workoutId != null) {
                intent.putExtra("workoutKey", workoutId)
            }
            if (painPointId != null) {
                intent.putExtra("painPointId", painPointId)
            }
            if (viewAsCoach != null) {
                intent.putExtra("viewAsCoach", viewAsCoach)
            }
            intent.putExtra("showSave", showSave)
            if (pointRecords != null) {
                intent.putParcelableArrayListExtra("pointRecords", pointRecords)
            }
            if (savePoints != null) {
                intent.putParcelableArrayListExtra("savePoints", savePoints)
            }
            if (removePoints != null) {
                intent.putParcelableArrayListExtra("removePoints", removePoints)
            }
            if (comingFromEditWorkout != null) {
                intent.putExtra("comingFromEditWorkout", comingFromEditWorkout)
            }
            context.startActivity(intent)
        }
    }
}
