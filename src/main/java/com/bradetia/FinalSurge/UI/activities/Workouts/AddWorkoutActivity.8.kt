package com.bradetia.FinalSurge.UI.activities.Workouts

import android.os.Bundle
import android.text.TextWatcher

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

import java.util.Date

import org.greenrobot.eventbus.EventBus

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
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {

    private lateinit var mUserKey: String
    private lateinit var crUser: User
    private var mIsSundayFirstDayOfWeek: Boolean = false
    private var mIsUserTimeFormat12Hrs: Boolean = false
    private var mIsUserUnitsImperial: Boolean = false
    private var mAnchor: Int = 0
    private lateinit var defLocationCountry: Country
    private lateinit var defLocationState: State

    private var mCurrentWorkoutKey : String? = null
    private var mCurrentScope: String? = null
    private var mCurrentScopeKey: String? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private var hasAttachments = false
    private var mNotification: NotificationBase? = null
    private var mWorkoutDayCount = 1
    private var workoutOrderKeys: Array<String> = arrayOf()
    private var mMode: AddWorkoutMode? = null

    private val mWorkoutRepository: WorkoutRepository

    //region properties
    private var originalOrder = 1
    private var appStarted = false
    //endregion

    init {


        mWorkoutRepository = WorkoutRepository()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        this.mCurrentWorkoutKey = intent.getStringExtra("WORKOUT_KEY")
        this.mCurrentScope = intent.getStringExtra("SCOPE")
        this.mCurrentScopeKey = intent.getStringExtra("SCOPE_KEY")
        mAnchor = intent.getIntExtra("ANCHOR_ID", 0)
        mWorkoutDayCount = intent.getIntExtra("WORKOUT_DAY_COUNT", 1)
        // A missing array becomes empty, so later code never has to handle null order keys.
        workoutOrderKeys = intent.getStringArrayExtra("WORKOUT_ORDER_KEYS") ?: arrayOf()


        // The notification travels as JSON text and is turned back into a NotificationBase with
        // Gson. Without the extra, mNotification stays null.
        if (intent.hasExtra("NOTIFICATION")) {
            val notificationJson = intent.getStringExtra("NOTIFICATION")
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder.create()
            mNotification = gson.fromJson(notificationJson, NotificationBase::class.java)
        }

        //region Get Summary Info
        val userRepository = UserRepository()
        // A stored user must already exist here; the non-null assertion throws on a null user and
        // the screen never opens.
        this.crUser = userRepository.getUser()!!
        this.mUserKey = crUser.userKey
        // The time format and the units are compared in different ways: the time format by its
        // enum value and the units by the enum name.
        this.mIsUserTimeFormat12Hrs = Measurements.TimeDisplay.Hours12.value == crUser.timeDisplay
        this.mIsUserUnitsImperial = Measurements.UnitType.Imperial.name == crUser.units
        this.mIsSundayFirstDayOfWeek = crUser.startOfWeekIsSunday

        val profileRepository = ProfileRepository()
        val profile = profileRepository.getProfile()
        defLocationCountry = Country()
        defLocationCountry.key = profile?.countryKey
        defLocationCountry.name = profile?.countryName
        defLocationState = State()
        defLocationState.key = profile?.stateKey
        defLocationState.name = profile?.stateName


        //endregion
        this.mMode = AddWorkoutMode(crUser, this.mCurrentScope!!, this.mCurrentScopeKey!!, this.mCurrentWorkoutKey)

        if (this.mCurrentWorkoutKey != null) {
            val modelWorkout = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey!!)

            // If no workout matches the key, mSaveWorkout stays null and the order lines after
            // this leave it null.
            if (modelWorkout != null) {
                this.mSaveWorkout = SaveWorkoutRequest(modelWorkout)
                this.hasAttachments = modelWorkout.hasAttachments
            }

        } else {
            // A missing or non-Date extra becomes null, and the request is built with a null date.
            val newDate = intent.getSerializableExtra("WORKOUT_DATE") as? Date

            // a new workout
            this.mSaveWorkout = SaveWorkoutRequest(newDate)
        }

        // without a stored order, the workout goes after the day's existing workouts
        this.mSaveWorkout?.order = this.mSaveWorkout?.order ?: (this.mWorkoutDayCount + 1)
        // This keeps the order as it stood on entry, so a later step can tell whether the user
        // moved the workout within the day. With three workouts on the day and no stored order,
        // both values come out as 4.
        originalOrder = this.mSaveWorkout?.order ?: (this.mWorkoutDayCount + 1)

        appStarted = false



        // Every field is filled from the intent, the user and the profile before the base class's
        // onCreate runs, so anything the base class calls back into already sees them.
        super.onCreate(savedInstanceState)


        // The activity is registered with EventBus only after the base setup has finished.
        EventBus.getDefault().register(this)



    }

}
