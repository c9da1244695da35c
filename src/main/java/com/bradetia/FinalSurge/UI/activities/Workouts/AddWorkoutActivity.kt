/*
 * Drives one form for adding or editing a workout, whether the user's own, an athlete's or a
 * team's, and acts as the callback for every modal it opens. The launch intent carries the scope,
 * scope key, optional workout key, anchor and day ordering. onCreate turns these into mMode and a
 * SaveWorkoutRequest. On the first resume, onAppStart runs a chain of steps, each cached or
 * fetched: the workout, its statistics, then the activity type's zone lists. The chain ends by
 * configuring the sections, redrawing every value and scrolling to the anchor. Each editor reports
 * back by request code, writes into mSaveWorkout and calls the matching refresh method, which
 * redraws one row from the request. Saving copies the text fields, clears switched-off sections,
 * posts the workout, then chains attachments, builder data, pain-point records and the day order.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.graphics.Point
import android.graphics.Rect
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectCountryOrStateFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.SelectLibraryFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ActivityType
import com.bradetia.FinalSurge.models.ComponentUpdate
import com.bradetia.FinalSurge.models.Country
import com.bradetia.FinalSurge.models.Equipment
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Route
import com.bradetia.FinalSurge.models.SavedLocation
import com.bradetia.FinalSurge.models.State
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.WorkoutBuilder
import com.bradetia.FinalSurge.models.WorkoutLibrary
import com.bradetia.FinalSurge.models.WorkoutLibraryWorkout
import com.bradetia.FinalSurge.models.WorkoutStatistics
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.repositories.WorkoutLibraryRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.ArrayList
import java.util.HashMap
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.bradetia.FinalSurge.util.DateUtils
import java.util.Date
import android.widget.CheckBox
import android.widget.EditText
import com.bradetia.FinalSurge.util.AppConfig
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.models.Zone
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.responseModels.WorkoutStatisticsResponse
import com.bradetia.FinalSurge.responseModels.ZoneListResponse
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.RadioButton
import android.os.Bundle
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import org.greenrobot.eventbus.EventBus
import android.os.Handler
import android.widget.ImageView
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.util.Constants
import android.app.Activity
import android.content.Intent
import android.util.Log
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime
import com.bradetia.FinalSurge.models.WorkoutAttachmentInput
import io.reactivex.functions.Consumer
import com.bradetia.FinalSurge.models.PainPointRecordSave
import com.bradetia.FinalSurge.requestModels.PainPointsBulkSaveRequest
import com.bradetia.FinalSurge.requestModels.WorkoutBuilderSaveRequest
import io.reactivex.functions.Action
import com.bradetia.FinalSurge.models.ActivitySubType
import com.bradetia.FinalSurge.util.CalendarUtils
import java.util.Calendar
import kotlin.math.roundToInt
import android.widget.RadioGroup
import kotlinx.android.synthetic.main.activity_add_workout.*
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.view.MotionEvent
import com.bradetia.FinalSurge.models.Scope

/**
 * Screen for adding a new workout or editing an existing one, and the listener for every picker,
 * slider, dialog and text field it opens.
 *
 * This screen is the callback target for every dialog it opens, so the pickers, list dialogs and
 * value editors report back here instead of through separate listeners.
 *
 * Screen for entering a workout; it serves as the listener for each modal it opens, so results
 * from those dialogs come back through the interface methods listed here.
 */
class AddWorkoutActivity : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener,
        SingleSliderBar.OnBarChangeListener,
        DialogListFragment.OnActivityTypeInteractionListener,
        DialogListFragment.OnEquipmentInteractionListener,
        DialogListFragment.OnRouteInteractionListener,
        DialogListFragment.OnSavedLocationInteractionListener,
        DatePickerDialogFragment.OnDateSelectedListener,
        SelectCountryOrStateFragment.LivePlaceFragmentListener, TextWatcher,
        SelectLibraryFragment.SelectWorkoutLibraryListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Service behind every network call on this screen; each call subscribes on a background
     * scheduler and observes on the main thread, so the callbacks below may touch views directly.
     */
    private val mApiService = ServiceGenerator().userApi
    /**
     * Assigned in the init block; onCreate uses it to read a locally stored workout by key, and
     * initPainPointsList uses it to read that workout's pain-point records.
     */
    private val mWorkoutRepository: WorkoutRepository
    /**
     * Source of the global pain-point list that initPainPointsList appends to globalPainPoints.
     */
    private val painPointsRepository = PainPointsRepository()
    /**
     * Refreshes the scope's libraries and library workouts, and exposes the Realm results behind
     * the save-to-library label and dialog.
     */
    private val libraryRep = WorkoutLibraryRepository()
    /**
     * Refreshes athlete builder settings and supplies the component-update record whose flags
     * drive the library progress bars.
     */
    private val baseRep = BaseDataRepository()

    /**
     * Built once in onCreate from the user, scope, scope key and workout key. Most section rules
     * read it with !!, so nothing that configures or refreshes sections may run before onCreate
     * has set it.
     */
    private var mMode: AddWorkoutMode? = null
    /**
     * Read from the stored user in onCreate; picks the "h:mm a" or "HH:mm" time pattern and the
     * time editor's mode.
     */
    private var mIsUserTimeFormat12Hrs: Boolean = false
    /**
     * True when the user's units equal the Imperial name; passed to Measurements.calculatePace for
     * the derived pace.
     */
    private var mIsUserUnitsImperial: Boolean = false
    /**
     * Sets the date picker's first day of week to Sunday or Monday.
     */
    private var mIsSundayFirstDayOfWeek: Boolean = false
    /**
     * Copied from the current user in onCreate.
     */
    private var mUserKey: String? = null
    /**
     * Scope from the launch intent. It is forced non-null when mMode is built, so every launch
     * intent must carry it and the scope key.
     */
    private var mCurrentScope: String? = null
    /**
     * Scope key from the launch intent; passed to every fetch and save. AddWorkoutMode compares it
     * with the user's key to decide the coach role.
     */
    private var mCurrentScopeKey: String? = null
    /**
     * Non-null means edit mode. It selects the title and action text, whether the workout and its
     * statistics are fetched, and whose attachment list is read on save.
     */
    private var mCurrentWorkoutKey: String? = null
    /**
     * Fetched at most once per screen by updateCurrentWorkoutStatistics. Its heart rate and power
     * zones overwrite names and ranges in the zone list of the matching activity type.
     */
    private var mWorkoutStatistics: WorkoutStatistics? = null
    /**
     * Fields are copied into this request only at save time. It must be non-null once an activity
     * type exists, since addAction dereferences it directly.
     *
     * Holds the workout being edited. It stays null until a workout is loaded; refresh methods
     * then show only "-", while click handlers throw.
     *
     * Request being built on this screen. While it is null the zone refresh methods leave
     * titles and numbers untouched and show "-" as the value, and the click handlers throw on
     * the !! dereference.
     *
     * The click handlers dereference this with !!, so they must only run once it has been set. The
     * refresh methods do tolerate null and fall through to "-".
     */
    private var mSaveWorkout: SaveWorkoutRequest? = null
    /**
     * Per-activity-type caches keyed by activityTypeKey. The fetchers test containsKey, so any
     * stored entry, even a null list, stops the same type from being fetched again.
     */
    private val mActivityTypeEquipment: MutableMap<String, List<Equipment>?> = HashMap()
    /**
     * Routes cached per activity type; filled by showRouteListDialog and searched by findRoute.
     */
    private val mActivityTypeRoutes: MutableMap<String, List<Route>?> = HashMap()
    /**
     * Zone lists cached per activity type; filled through updateZoneDictionary and read by
     * findActualZoneList and resetActivityZoneInfo.
     */
    private val mActivityTypeZones: MutableMap<String, List<ZoneList>?> = HashMap()

    /**
     * Read only on save: when non-null, its data is posted before the pain points are updated;
     * when null, that step is skipped.
     */
    private var mSaveWorkoutBuilder: WorkoutBuilder? = null
    /**
     * Activity types with their sport names. updateLocaleStrings clears them, so the next activity
     * dialog or sport-name lookup fetches them again.
     */
    private var mActivityTypes: List<ActivityType>? = null
    /**
     * Fetched on the first tap of the saved-location row and reused for later taps.
     */
    private var mSavedLocations: List<SavedLocation>? = null
    /**
     * Section to scroll to once loading finishes. scrollToAnchorView resets it to ANCHOR_NONE, so
     * the scroll happens only once.
     */
    private var mAnchor: Int = ANCHOR_NONE
    /**
     * Gson JSON of mSaveWorkout, taken when the loading chain first completes. closeAction
     * compares the current JSON against it to decide whether to ask before discarding.
     */
    private var mOriginalWorkoutSnapshot: String? = null

    /**
     * List of point reports for work with PainInjuryReport activity
     */
    private var globalPainPoints: MutableList<PainPoint> = ArrayList()
    /**
     * Rebuilt on every updatePointsView call around painPointRecords.
     */
    private var mPainPointsAdapter: PainInjuryPainPointsListAdapter? = null

    /**
     * Records shown in the pain list. The records message from the report screen replaces the
     * whole list.
     */
    private var painPointRecords: MutableList<PainPointRecord> = ArrayList()
    /**
     * Records to save with the next save. The update message replaces the list, and
     * updatePainPoints sends each one in the bulk request.
     */
    private var painPointRecordsForUpdate: MutableList<PainPointRecord> = ArrayList()
    /**
     * Records whose keys go into the bulk request's delete list. A non-empty list also makes
     * closeAction ask before leaving.
     */
    private var painPointRecordsForRemove: MutableList<PainPointRecord> = ArrayList()

    /**
     * Built in onCreate from the profile. On save its name fills an empty country, and
     * refreshLocationCountry shows it when none is saved.
     */
    private lateinit var defLocationCountry: Country
    /**
     * Profile state, used as the default only while the chosen country is null or equals the
     * profile country.
     */
    private lateinit var defLocationState: State

    /**
     * Kept so the library change listener stays registered; onDestroy removes all its listeners.
     */
    private var workoutLibraryResults: RealmResults<WorkoutLibrary>? = null
    /**
     * Listener that keeps the save-to-library label in step with the stored libraries.
     */
    private var workoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>? = null

    /**
     * Set from the loaded workout. When true, saving first fetches the existing attachment list
     * before the builder and pain-point steps.
     */
    private var hasAttachments: Boolean = false
    /**
     * Set to null on a language change.
     */
    private var mWorkoutLibraryWorkoutList: List<WorkoutLibraryWorkout>? = null
    /**
     * Set when a notification opened the screen. Its user name becomes the subtitle, the
     * pain-point view is not refreshed at setup, and reloadCurrentWorkout closes without
     * refreshing the day.
     */
    private var mNotification: NotificationBase? = null

    /**
     * Component-update results whose first record's flags show whether library data is still
     * updating.
     */
    private var componentUpdateResults: RealmResults<ComponentUpdate>? = null
    /**
     * Listener that shows the progress bars and blocks the library controls while updating;
     * onDestroy removes it.
     */
    private var componentUpdateResultsChangeListener: RealmChangeListener<RealmResults<ComponentUpdate>>? = null

    /**
     * Stops two quick taps from launching the pain report screen twice. Set on launch and cleared
     * in onResume when the user comes back.
     */
    private var isPainClicked: Boolean = false
    /**
     * Current user, required in onCreate. Its metric preference picks the default elevation unit.
     */
    private lateinit var crUser: User
    /**
     * Makes onAppStart run only on the first onResume, even though onResume runs again after every
     * child screen or dialog.
     */
    private var appStarted: Boolean = false
    /**
     * Remembers which list the user tried to open before an activity type existed: true for shoes,
     * false for routes, null for none. openGearOrShoesDialog consumes it after a type is chosen.
     */
    private var isOnShoesClick: Boolean? = null
    /**
     * Keys of the day's workouts in display order. When non-empty, saving moves this workout's key
     * to its chosen position and posts the whole list.
     */
    private var workoutOrderKeys: Array<String> = arrayOf()
    /**
     * Set in onCreate to the stored order, or the day count plus one. The order dialog labels this
     * number as current and widens its range to include it.
     */
    private var originalOrder = 1  // The saved/current original orer
    /**
     * Feeds the default order for a new workout and the upper bound of the order dialog.
     */
    private var mWorkoutDayCount: Int = 1 // The total count (1-based) of the number of workouts on the given day

    /**
     * True from the save request until a step fails; while true, updateSportName does not hide the
     * progress indicator. It is internal, so the save helpers outside this class can reset it too.
     */
    internal var saveInProgress: Boolean = false

    // Values placeholder and other refs
    private var mValuePlaceholder: String = "-"
    /**
     * Set by the two activity-type entry points: true from the select button, false from the
     * activity row. onActivityTypeConfirm passes it through the loading chain, where it leaves
     * gear and routes untouched and lets a pending shoes or routes dialog reopen.
     */
    private var refreshAllExceptGearAndRoutes: Boolean = true

    /**
     * This getter has a side effect: when the request has no activity or no activity type key, it
     * slides up the "activity type is required" bar before returning false. Callers stop on false.
     * It throws if mSaveWorkout is null.
     */
    private val isActivityTypeExists: Boolean
        get() {
            val activity = mSaveWorkout!!.activity
            if (activity == null || activity.activityTypeKey == null) {
                setActivityTypeSnackbarVisible(true)
                return false
            }
            return true
        }

    /**
     * Determines if this activity is coach assigned and its not actual coach mode
     * On coach mode that does not matter
     *
     * @param showError whether an error message should be displayed
     * @return is coach assigned activity
     */
    private fun isCoachAssignedWorkout(showError: Boolean = true): Boolean {
        // In coach mode nothing is blocked. Otherwise the workout counts as locked when it was
        // assigned by a coach other than one tied to mCurrentScopeKey, or when it belongs to a
        // calendar (calendarKey set).
        if (!isCoachModeActive()) {
            val mSaveWorkoutRequest = mSaveWorkout
            if (mSaveWorkoutRequest != null) {
                val notMyCoachWorkout = mSaveWorkoutRequest.isCoachAssigned &&
                        !mSaveWorkoutRequest.isMyCoachAssignedWorkout(mCurrentScopeKey)
                if (notMyCoachWorkout || mSaveWorkoutRequest.calendarKey != null) {
                    if (showError) {
                        showSnackbar("error_assigned_by_coach".localized())
                    }
                    // True tells the caller to stop. With showError set, the snackbar has already
                    // explained why; configureAllSections and checkSwitchSections pass false to
                    // test silently.
                    return true
                }
            }
        }
        return false
    }

    private val calculatedPace: Measurements.PaceMeasurement?
        get() {
            // Derives a pace from the completed distance, its unit, the duration and the sport
            // name through Measurements.calculatePace. It yields null while the sport name is null
            // or empty, for example before updateSportName has filled it, and throws if the
            // request or its activity is null.
            val mSaveWorkoutRequest = mSaveWorkout
            val mSaveActivity = mSaveWorkoutRequest!!.activity
            val duration = mSaveActivity!!.duration
            val distance = mSaveActivity.amount
            val distanceType = mSaveActivity.amountType
            val activitySportName = mSaveActivity.activitySportName

            val s: Measurements.PaceMeasurement?
            if (activitySportName != null && !activitySportName.isEmpty()) {
                s = Measurements.calculatePace(distance, distanceType, duration, activitySportName, mIsUserUnitsImperial)
            } else {
                s = null
            }

            return s
        }


    /**
     * Posted to the scroll view so the check runs after any pending layout pass that follows a
     * visibility change. When the target has no visible part, it scrolls so the bottom of the
     * target's tagged container meets the bottom of the scroll view.
     */
    private fun scrollToViewIfBeyond(targetView: View?) {
        val mainScrollView = findViewById<ScrollView>(R.id.mainContainerView)
        mainScrollView.post {
            val scrollBounds = Rect()
            findViewById<ScrollView>(R.id.mainContainerView).getHitRect(scrollBounds)
            val location = Point()
            // getGlobalVisibleRect returns false only when no part of the view is visible, so
            // partly shown targets do not scroll. A null target gives null, which is not false, so
            // nothing happens.
            if (targetView?.getGlobalVisibleRect(scrollBounds, location) == false) {
                val parent = findViewContainer(targetView)
                // Example: a container bottom of 1800 and a scroll view height of 1200 scroll to y
                // 600. A container that ends above the fold gives a negative offset, which is
                // clamped to 0.
                val y = parent!!.bottom - findViewById<ScrollView>(R.id.mainContainerView).height
                findViewById<ScrollView>(R.id.mainContainerView).smoothScrollTo(0, if (y < 0) 0 else y)
            }
        }
    }

    /**
     * Section header taps use this to flip their switch; each caller then refreshes the rows that
     * depend on it.
     */
    private fun invertChecked(view: CompoundButton) {
        view.isChecked = !view.isChecked
    }

    /**
     * Walks up the parents until it reaches a ViewGroup whose tag is "tag-parent", the container
     * of one form section. Returns null when no ancestor carries that tag, and for a null view.
     */
    private fun findViewContainer(v: View?): ViewGroup? {
        var parent: ViewParent? = v?.parent
        while (parent != null) {
            if (parent is ViewGroup) {
                if ("tag-parent" == parent.tag) {
                    return parent
                }
            }
            parent = parent.parent
        }
        return null
    }

    /**
     * Collapsing hides the section's tagged container and zeroes its top margin, so a hidden
     * section leaves no gap; expanding restores the shaded_container_top_margin dimension. The
     * container must use LinearLayout.LayoutParams, as the cast requires.
     */
    private fun setViewContainerCollapsed(view: View?, collapsed: Boolean) {
        var view: View? = view
        view = findViewContainer(view)
        if (view != null) {
            val marginTop = if (collapsed) 0
            else resources.getDimension(R.dimen.shaded_container_top_margin).toInt()
            val layout = view.layoutParams as LinearLayout.LayoutParams
            layout.setMargins(layout.leftMargin, marginTop, layout.rightMargin, layout.bottomMargin)
            view.layoutParams = layout
            view.visibility = if (collapsed) View.GONE else View.VISIBLE
        }
    }

    /**
     * Null views are skipped. It scrolls only when showing with scrollToLast set, and then to the
     * last view passed, so callers list a section's rows in screen order to reveal the bottom one.
     */
    private fun setVisibleViews(visible: Boolean, scrollToLast: Boolean, vararg views: View?) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        for (v in views) v?.visibility = visibility
        if (views.isNotEmpty() && visible && scrollToLast) {
            scrollToViewIfBeyond(views[views.size - 1])
        }
    }

    /**
     * Returns the cached zone list of the current activity type whose type equals zoneType,
     * ignoring case. It returns null when there is no request, activity, activity type key or
     * cached entry.
     */
    private fun findActualZoneList(zoneType: String?): ZoneList? {
        if (mSaveWorkout != null) {
            if (mSaveWorkout!!.activity != null) {
                val activityKey = mSaveWorkout!!.activity?.activityTypeKey
                val resZones = activityKey?.let { mActivityTypeZones[it] }
                if (resZones != null) {
                    for (z in resZones) {
                        if (z.type.equals(zoneType, ignoreCase = true)) {
                            return z
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Searches only the equipment cached for the current activity type, ignoring case. A key from
     * another type, or a type not yet fetched, gives null; this throws if mSaveWorkout is null.
     */
    private fun findEquipment(equipmentKey: String?): Equipment? {
        val activityKey = mSaveWorkout!!.activity?.activityTypeKey
        val resEq = activityKey?.let { mActivityTypeEquipment[it] }
        if (resEq != null) {
            for (e in resEq) {
                if (e.equipmentKey.equals(equipmentKey, ignoreCase = true)) {
                    return e
                }
            }
        }
        return null
    }

    /**
     * Same lookup as findEquipment, over the routes cached for the current activity type.
     */
    private fun findRoute(routeKey: String?): Route? {
        val activityKey = mSaveWorkout!!.activity?.activityTypeKey
        val resRt = activityKey?.let { mActivityTypeRoutes[it] }
        if (resRt != null) {
            for (r in resRt) {
                if (r.routeKey.equals(routeKey, ignoreCase = true)) {
                    return r
                }
            }
        }
        return null
    }

    /**
     * Showing slides the bar up and schedules its own hide 3000 ms later through a recursive call.
     * Hiding sets GONE and then starts the slide-down animation on it.
     */
    private fun setActivityTypeSnackbarVisible(isVisible: Boolean) {
        if (isVisible) {
            val animation = AnimationUtils
                    .loadAnimation(applicationContext, R.anim.slide_up)
            findViewById<RelativeLayout>(R.id.select_activity_snackbar)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.select_activity_snackbar)?.startAnimation(animation)
            findViewById<RelativeLayout>(R.id.select_activity_snackbar)?.postDelayed({
                setActivityTypeSnackbarVisible(false)
            }, (3 * 1000).toLong())
        } else {
            // slide down animation
            val animation = AnimationUtils
                    .loadAnimation(applicationContext, R.anim.slide_down)
            findViewById<RelativeLayout>(R.id.select_activity_snackbar)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.select_activity_snackbar).startAnimation(animation)
        }
    }

    companion object {

        /**
         * Request codes that tell a country pick from a state pick in addToLivePlaceFragment.
         */
        private const val CODE_COUNTRY = 102
        private const val CODE_STATE = 103

        /**
         * Request code for the library screen. onActivityResult closes this screen when that
         * screen returns RESULT_OK with this code.
         */
        const val REQUEST_ADD_FROM_LIBRARY = 1000

        /**
         * Anchor ids passed as the ANCHOR_ID extra. scrollToAnchorView maps each to a section;
         * ANCHOR_NONE, ANCHOR_WARM_UP's neighbours aside, any value it does not list scrolls
         * nowhere.
         */
        const val ANCHOR_NONE = 0
        const val ANCHOR_PLANNED_RESULTS = 1
        const val ANCHOR_HOW_I_FELT = 2
        const val ANCHOR_ADDITIONAL_METRICS = 3
        const val ANCHOR_POST_NOTES = 4
        const val ANCHOR_WEATHER = 5
        const val ANCHOR_GEAR = 6
        const val ANCHOR_ROUTES = 7
        const val ANCHOR_WARM_UP = 8
        const val ANCHOR_HEART_RATE_ZONE = 9
        const val ANCHOR_POWER_ZONE = 10
        const val ANCHOR_RACE = 11
        const val ANCHOR_PAIN_INJURY = 12

        /**
         * Extra key names. The intent builders and onCreate write the same strings out literally,
         * so a rename here must be repeated in both places.
         */
        private const val EXTRA_PARAM_ANCHOR = "ANCHOR_ID"
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"
        private const val EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"
        private const val EXTRA_PARAM_WORKOUT_DATE = "WORKOUT_DATE"
        private const val EXTRA_PARAM_WORKOUT_ORDER_KEYS = "WORKOUT_ORDER_KEYS"
        private const val EXTRA_PARAM_WORKOUT_DAY_COUNT = "WORKOUT_DAY_COUNT"
        private const val EXTRA_PARAM_NOTIFICATION = "NOTIFICATION"

        /**
         * Log tag for the fetch error logs.
         */
        const val ADD_WORKOUT_TAG  = "ADD_WORKOUT"

        fun intentToAddWorkout(
            context: Context,
            workoutDate: Date,
            scopeKey: String,
            scope: String,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            // Used for a new workout: there is no WORKOUT_KEY, so onCreate builds a blank request
            // on workoutDate. The day count sets the default order to count plus one.
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.putExtra("WORKOUT_DATE", workoutDate)
            intent.putExtra("SCOPE", scope)
            intent.putExtra("SCOPE_KEY", scopeKey)
            intent.putExtra("ANCHOR_ID", ANCHOR_NONE)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }

        @JvmOverloads
        fun intentToEditWorkout(
            context: Context,
            workoutKey: String?,
            scopeKey: String,
            scope: String,
            anchor: Int = ANCHOR_NONE,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            // Edit by workout key; @JvmOverloads generates the shorter overloads for Java callers.
            // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition.
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("WORKOUT_KEY", workoutKey)
            intent.putExtra("SCOPE", scope)
            intent.putExtra("SCOPE_KEY", scopeKey)
            intent.putExtra("ANCHOR_ID", anchor)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }

        fun intentToEditWorkout(
            context: Context,
            notification: NotificationBase,
            workoutKey: String?,
            anchor: Int,
            workoutDayCount: Int = 1,
            workoutOrderKeys: Array<String> = emptyArray()
        ): Intent {
            // Notification variant: scope and scope key come from the notification. The
            // notification itself travels as Gson JSON in NOTIFICATION and is parsed back in
            // onCreate.
            val gson = GsonBuilder().create()
            val notificationJson = gson.toJson(notification)
            val intent = Intent(context, AddWorkoutActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            intent.putExtra("WORKOUT_KEY", workoutKey)
            intent.putExtra("SCOPE", notification.scope)
            intent.putExtra("SCOPE_KEY", notification.scopeKey)
            intent.putExtra("NOTIFICATION", notificationJson)
            intent.putExtra("ANCHOR_ID", anchor)
            intent.putExtra("WORKOUT_DAY_COUNT", workoutDayCount)
            intent.putExtra("WORKOUT_ORDER_KEYS", workoutOrderKeys)
            return intent
        }
    }

    // The private helpers that show, hide
    // and refresh the workout's date, time, activity, order and planned and completed results.
    private fun setVisibleZones(zoneType: String, isScrollToLastView: Boolean) {
        // views[0] is the section; views 1 to 10 are the zone rows. A row shows only when its zone
        // has a name and the section switch is on. The section shows when zone 1 has a name.
        // Callers pass one of the two zone types, which are the ones that fill views.
        var checked = false
        var isCollapsed = true
        var views: Array<View?>? = null
        if (zoneType.equals(ZoneList.ZONE_TYPE_HR, ignoreCase = true)) {
            views = arrayOf(
                findViewById(R.id.heartRateZoneSection),
                    findViewById(R.id.heartRateZoneContainer01),
                    findViewById(R.id.heartRateZoneContainer02),
                    findViewById(R.id.heartRateZoneContainer03),
                    findViewById(R.id.heartRateZoneContainer04),
                    findViewById(R.id.heartRateZoneContainer05),
                    findViewById(R.id.heartRateZoneContainer06),
                    findViewById(R.id.heartRateZoneContainer07),
                    findViewById(R.id.heartRateZoneContainer08),
                    findViewById(R.id.heartRateZoneContainer09),
                    findViewById(R.id.heartRateZoneContainer10))
            checked = findViewById<SwitchCompat>(R.id.heartRateZoneSwitch)!!.isChecked
        } else if (zoneType.equals(ZoneList.ZONE_TYPE_POWER, ignoreCase = true)) {
            views = arrayOf(
                findViewById(R.id.powerZoneSection),
                    findViewById(R.id.powerZoneContainer01),
                    findViewById(R.id.powerZoneContainer02),
                    findViewById(R.id.powerZoneContainer03),
                    findViewById(R.id.powerZoneContainer04),
                    findViewById(R.id.powerZoneContainer05),
                    findViewById(R.id.powerZoneContainer06),
                    findViewById(R.id.powerZoneContainer07),
                    findViewById(R.id.powerZoneContainer08),
                    findViewById(R.id.powerZoneContainer09),
                    findViewById(R.id.powerZoneContainer10))
            checked = findViewById<SwitchCompat>(R.id.powerZoneSwitch)!!.isChecked
        }
        val actualZoneList = findActualZoneList(zoneType)
        // Zones are hidden for team workouts, coach-added athlete workouts and calendar workouts
        val isZoneHidden = mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || mSaveWorkout != null && mSaveWorkout!!.calendarKey != null
        // Without a zone list for this activity type, or in the hidden cases, every view is hidden
        // and the container collapses.
        if (actualZoneList != null && !isZoneHidden) {
            views!![0]?.visibility = if (actualZoneList.getZoneName(1) != null) View.VISIBLE else View.GONE
            for (i in 1 until views.size) {
                // Non-short-circuit "and" on two Booleans gives the same result as && here.
                val isNameNonNull = (actualZoneList.getZoneName(i) != null) and checked
                views[i]?.visibility = if (isNameNonNull) View.VISIBLE else View.GONE
            }
            // Scrolls only for a user toggle, with isScrollToLastView true and the switch on, to
            // bring the last zone row into view.
            if (isScrollToLastView && checked) {
                val lastView = views[views.size - 1]
                findViewById<ScrollView>(R.id.mainContainerView)!!.post(object : Runnable {
                    override fun run() {
                        scrollToViewIfBeyond(lastView)
                    }
                })
            }
            isCollapsed = false
        } else {
            for (view in views!!) {
                view?.visibility = View.GONE
            }
        }
        // Collapsing the container removes its top margin as well, so hidden zone sections leave
        // no gap.
        setViewContainerCollapsed(views[0], isCollapsed)
    }

    private fun refreshWorkoutDate() {
        // A request without a date shows today's date; "-" appears only when there is no request
        // at all.
        var dateString = mValuePlaceholder
        if (mSaveWorkout != null) {
            dateString = DateUtils.formatVitalsDate(if (mSaveWorkout!!.date != null) mSaveWorkout!!.date!! else Date())
        }
        val workoutDateValue = findViewById<TextView>(R.id.workout_date_value)
        workoutDateValue?.text = dateString
    }

    private fun refreshWorkoutTime() {
        if (mSaveWorkout != null) {
            // Follows the user's setting: 14:05 shows as "2:05 PM" with the 12-hour pattern, or
            // "14:05" otherwise. A missing time shows "-".
            val timePattern = if (mIsUserTimeFormat12Hrs) "h:mm a" else "HH:mm"
            if (mSaveWorkout!!.time != null) {
                findViewById<TextView>(R.id.workoutTimeValue).text = DateUtils.formatDateToString(mSaveWorkout!!.time!!, timePattern)
                return
            }
        }
        findViewById<TextView>(R.id.workoutTimeValue).text = "-"
    }

    private fun refreshActivityType() {
        // Shows "type - subtype", or the type alone. It then moves cadence values so that bike
        // activities keep them in the rpm fields and others in the cadence fields. Because this
        // mutates the request, calling it after a type change also migrates the stored values. An
        // empty type name leaves the label as it was.
        if (mSaveWorkout != null) {
            val activityTypeName = if (mSaveWorkout!!.activity?.activityTypeName != null) mSaveWorkout!!.activity?.activityTypeName else null
            val activitySubtypeName = if (mSaveWorkout!!.activity?.activitySubTypeName != null) mSaveWorkout!!.activity?.activitySubTypeName else null
            if (activityTypeName != null && !activityTypeName.isEmpty()) {
                if (activitySubtypeName != null && !activitySubtypeName.isEmpty()) {
                    val activityText = String.format("%s - %s",
                            activityTypeName, activitySubtypeName)
                    findViewById<TextView>(R.id.activityTypeValue).text = activityText
                } else {
                    findViewById<TextView>(R.id.activityTypeValue).text = activityTypeName
                }
                if (mSaveWorkout != null && mSaveWorkout!!.activity != null && mSaveWorkout!!.activity!!.isBikeActivityByName()) {
                    // Example: a bike workout loaded with cadenceAvg 85 ends with rpmAvg 85 and
                    // cadenceAvg null. A null or zero value is not moved.
                    if (mSaveWorkout!!.activity?.cadenceAvg != null && mSaveWorkout!!.activity!!.cadenceAvg!! > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // cadenceAvg ---> to rpmAvg
                            mSaveWorkout!!.activity!!.rpmAvg = mSaveWorkout!!.activity!!.cadenceAvg
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.cadenceAvg = null
                        }
                    }
                    // The max value is only moved when it is above zero.
                    var cadenceMax = 0
                    if (mSaveWorkout!!.activity?.cadenceMax != null) {
                        cadenceMax = mSaveWorkout!!.activity!!.cadenceMax!!
                    }
                    if (cadenceMax > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // cadenceMax ---> to rpmMax
                            mSaveWorkout!!.activity!!.rpmMax = mSaveWorkout!!.activity?.cadenceMax
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.cadenceMax = null
                        }
                    }
                } else {
                    // Non-bike activities do the reverse move, rpm into cadence, again only for
                    // values above zero.
                    var rpmAvg = 0
                    if (mSaveWorkout!!.activity?.rpmAvg != null) {
                        rpmAvg = mSaveWorkout!!.activity!!.rpmAvg!!
                    }
                    if (rpmAvg > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // rpmAvg ---> to cadenceAvg
                            mSaveWorkout!!.activity!!.cadenceAvg = mSaveWorkout!!.activity!!.rpmAvg
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.rpmAvg = null
                        }
                    }
                    var rpmMax = 0
                    if (mSaveWorkout!!.activity?.rpmMax != null) {
                        rpmMax = mSaveWorkout!!.activity?.rpmMax!!
                    }
                    if (rpmMax > 0) {
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            // rpmMax ---> to cadenceMax
                            mSaveWorkout!!.activity!!.cadenceMax = mSaveWorkout!!.activity?.rpmMax
                        }
                        if (mSaveWorkout != null && mSaveWorkout!!.activity != null) {
                            mSaveWorkout!!.activity!!.rpmMax = null
                        }
                    }
                }
            }
        } else {
            findViewById<TextView>(R.id.activityTypeValue).text = "-"
        }
    }

    /**
     * Null or 0 shows "-"; otherwise the 1-based order on the day.
     */
    private fun refreshOrderOnDay() {
        if (mSaveWorkout != null) {
            if (mSaveWorkout!!.order != null && mSaveWorkout!!.order != 0) {
                findViewById<TextView>(R.id.workoutOrderOnDayValue).text = mSaveWorkout!!.order.toString()
                return
            }
        }
        findViewById<TextView>(R.id.workoutOrderOnDayValue).text = "-"
    }

    private fun refreshPlannedDistance() {
        // Shows two decimals and the unit description; Distance.nameOf resolves the stored unit
        // name, including null. A missing, zero or negative distance shows "-".
        if (mSaveWorkout != null) {
            val distance = if (mSaveWorkout!!.activity?.plannedAmount != null) mSaveWorkout!!.activity!!.plannedAmount else null
            val measurement = Measurements.Distance.nameOf(if (mSaveWorkout!!.activity?.plannedAmountType != null) mSaveWorkout!!.activity!!.plannedAmountType else null)
            if (distance != null && distance > 0) {
                val distanceStr = String.format("%.2f %s", distance, measurement.description)
                findViewById<TextView>(R.id.plannedResultsDistanceValue).text = distanceStr
                return
            }
        }
        findViewById<TextView>(R.id.plannedResultsDistanceValue).text = "-"
    }

    private fun refreshPlannedDuration() {
        // Planned duration goes through getTimeString, while completed, warm-up and zone durations
        // use getDurationString. Null or non-positive shows "-".
        if (mSaveWorkout != null) {
            val durationSeconds = if (mSaveWorkout!!.activity?.plannedDuration != null) mSaveWorkout?.activity!!.plannedDuration else null
            if (durationSeconds != null && durationSeconds > 0) {
                val duration = DateUtils.getTimeString(durationSeconds!!)
                findViewById<TextView>(R.id.plannedResultsDurationValue).text = duration
                return
            }
        }
        findViewById<TextView>(R.id.plannedResultsDurationValue).text = "-"
    }

    private fun refreshPlannedResultsSectionVisibility(isScrollToLastView: Boolean) {
        // Both planned rows follow the switch; the scroll happens only on a user toggle.
        val isPlannedResultsSwitchChecked = findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked
        val plannedResultsDistanceContainer = findViewById<LinearLayout>(R.id.plannedResultsDistanceContainer)!!
        val plannedResultsDurationContainer = findViewById<LinearLayout>(R.id.plannedResultsDurationContainer)!!
        val views = arrayOf(plannedResultsDistanceContainer, plannedResultsDurationContainer)
        setVisibleViews(isPlannedResultsSwitchChecked, isScrollToLastView, *views)
    }

    private fun refreshCompletedDistance() {
        // Same format as planned distance, read from amount and amountType.
        if (mSaveWorkout != null) {
            val distance = if (mSaveWorkout!!.activity?.amount != null) mSaveWorkout!!.activity?.amount else null
            val measurement = Measurements.Distance.nameOf(if (mSaveWorkout!!.activity?.amountType != null) mSaveWorkout!!.activity!!.amountType else null)
            if (distance != null && distance > 0) {
                val distanceStr = String.format("%.2f %s", distance, measurement.description)
                findViewById<TextView>(R.id.completedResultsDistanceValue).text = distanceStr
                return
            }
        }
        findViewById<TextView>(R.id.completedResultsDistanceValue).text = "-"
    }

    private fun refreshCompletedDuration() {
        // Safe calls let a missing request or activity fall through to "-".
        val duration = mSaveWorkout?.activity?.duration
        if (duration != null && duration > 0)
            findViewById<TextView>(R.id.completedResultsDurationValue).text =
                DateUtils.getDurationString(duration)
        else
            findViewById<TextView>(R.id.completedResultsDurationValue).text = "-"
    }

    private fun refreshCompletedPace() {
        // A stored positive pace is shown with its own type. Otherwise the pace derived from
        // distance and duration is used, and "-" is shown when neither is available.
        if (mSaveWorkout != null) {
            val pace = mSaveWorkout?.activity?.pace
            val paceType = mSaveWorkout?.activity?.paceType
            if (pace != null && pace > 0)
                findViewById<TextView>(R.id.completedResultsPaceValue).text =
                    Measurements.formattedPace(pace, paceType)
            else {
                val calculatedPace = this.calculatedPace
                val formattedPace = Measurements.formattedPace(calculatedPace)
                if (formattedPace != null)
                    findViewById<TextView>(R.id.completedResultsPaceValue).text = formattedPace
                else
                    findViewById<TextView>(R.id.completedResultsPaceValue).text = "-"
            }
        } else
            findViewById<TextView>(R.id.completedResultsPaceValue).text = "-"
    }

    private fun refreshCompletedResultsSectionVisibility(isScrollToLastView: Boolean) {
        // The distance, duration and pace rows follow the completed switch.
        setVisibleViews(
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked, isScrollToLastView,
            findViewById(R.id.completedResultsDistanceContainer), findViewById(R.id.completedResultsDurationContainer),
            findViewById(R.id.completedResultsPaceContainer))
    }

    private fun refreshAllViews(refreshAllExceptGearAndRoutes: Boolean = false) {
        // Redraws every section from mSaveWorkout in screen order. With
        // refreshAllExceptGearAndRoutes set, the gear and routes rows keep their visibility and
        // values.
        refreshWorkoutDate()
        refreshActivityType()
        refreshOrderOnDay()
        refreshWorkoutTime()

        // Planned Results
        refreshPlannedResultsSectionVisibility(false)
        refreshPlannedDistance()
        refreshPlannedDuration()

        // Completed Results
        refreshCompletedResultsSectionVisibility(false)
        refreshCompletedDistance()
        refreshCompletedDuration()
        refreshCompletedPace()

        // Mark As Race
        refreshMarkAsRaceSectionVisibility(false)
        refreshOverallPlace()
        refreshAgeGroupPlace()

        // How I Felt
        refreshHowIFeltViews()
        // Effort 0 when there is no request.
        findViewById<SingleSliderBar>(R.id.perceivedEffort).effortValue = (
            if (mSaveWorkout != null) mSaveWorkout!!.effort else 0)

        // Additional Metrics
        refreshAdditionalMetricsSectionVisibility(false)
        refreshAvgHeartRate()
        refreshMaxHeartRate()
        refreshAvgPowerRate()
        refreshMaxPowerRate()
        refreshAvgCadence()
        refreshMaxCadence()
        refreshCaloriesBurned()
        refreshElevationGain()
        refreshElevationLoss()

        // Gear And Routes
        if (!refreshAllExceptGearAndRoutes) {
            refreshGearAndRoutesSectionVisibility(false)
            refreshEquipmentValue()
            refreshRoutesValue()
        }

        // WarmUp Cool Down
        refreshWarmUpCoolDownSectionVisibility(false)
        refreshWarmUpDistance()
        refreshWarmUpDuration()
        refreshWarmUpEquipment()
        refreshCoolDownDistance()
        refreshCoolDownDuration()
        refreshCoolDownEquipment()

        // Heart Rate / Power Zones
        setVisibleZones(ZoneList.ZONE_TYPE_HR, false)
        refreshHeartZoneContainer()
        setVisibleZones(ZoneList.ZONE_TYPE_POWER, false)
        refreshPowerZoneContainer()

        // Weather
        refreshWeatherSectionVisibility(false)
        // Each box mirrors its flag in the request, and a null flag counts as unchecked. The
        // partly cloudy box maps to weatherPartlySunny and heavy rain to weatherRain.
        if (mSaveWorkout == null) {
            findViewById<CheckBox>(R.id.weatherSunny).isChecked = false
            findViewById<CheckBox>(R.id.weatherPartlyCloudy).isChecked = false
            findViewById<CheckBox>(R.id.weatherCloudy).isChecked = false
            findViewById<CheckBox>(R.id.weatherLightRain).isChecked = false
            findViewById<CheckBox>(R.id.weatherHeavyRain).isChecked = false
            findViewById<CheckBox>(R.id.weatherWindy).isChecked = false
            findViewById<CheckBox>(R.id.weatherSnow).isChecked = false
        } else {
            findViewById<CheckBox>(R.id.weatherSunny).isChecked = mSaveWorkout?.weatherSunny ?: false
            findViewById<CheckBox>(R.id.weatherPartlyCloudy).isChecked =
                mSaveWorkout?.weatherPartlySunny ?: false
            findViewById<CheckBox>(R.id.weatherCloudy).isChecked = mSaveWorkout?.weatherCloudy ?: false
            findViewById<CheckBox>(R.id.weatherLightRain).isChecked = mSaveWorkout?.weatherLightRain ?: false
            findViewById<CheckBox>(R.id.weatherHeavyRain).isChecked = mSaveWorkout?.weatherRain ?: false
            findViewById<CheckBox>(R.id.weatherWindy).isChecked = mSaveWorkout?.weatherWindy ?: false
            findViewById<CheckBox>(R.id.weatherSnow).isChecked = mSaveWorkout?.weatherSnow ?: false
        }
        refreshWeatherTemperature()
        refreshWeatherHumidity()

        // Location
        refreshLocationSectionVisibility(false)
        refreshLocationCountry()
        refreshLocationState()
    }

    /**
     * Redraws all ten heart rate rows; each one looks up the same zone list on its own.
     */
    private fun refreshHeartZoneContainer() {
        refreshHeartRateZone01()
        refreshHeartRateZone02()
        refreshHeartRateZone03()
        refreshHeartRateZone04()
        refreshHeartRateZone05()
        refreshHeartRateZone06()
        refreshHeartRateZone07()
        refreshHeartRateZone08()
        refreshHeartRateZone09()
        refreshHeartRateZone10()
    }

    /**
     * Redraws all ten power rows in the same way.
     */
    private fun refreshPowerZoneContainer() {
        refreshPowerZone01()
        refreshPowerZone02()
        refreshPowerZone03()
        refreshPowerZone04()
        refreshPowerZone05()
        refreshPowerZone06()
        refreshPowerZone07()
        refreshPowerZone08()
        refreshPowerZone09()
        refreshPowerZone10()
    }

    private fun configureAllSections(refreshAllExceptGearAndRoutes: Boolean = false) {
        // Sets the subtitle, field locks, switch states and section visibility from mMode and
        // mSaveWorkout; refreshAllViews then fills the values. Team workouts and coach-added
        // athlete workouts hide most result sections and collapse their containers.
        val saveWorkout = mSaveWorkout

        // Subtitle order: the notification's user name, then the selected athlete, then the team
        // calendar, then the workout's own name when editing one's own. Any other mode hides it.
        if (mNotification != null) {
            mNotification?.userName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isAddAthleteWorkout || mMode!!.isEditAthleteWorkout) {
            AppConfig.selectedCoachAthlete.userFullName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isAddTeamWorkout || mMode!!.isEditTeamWorkout) {
            AppConfig.selectedCoachTeam.teamCalendarName.also {
                findViewById<TextView>(R.id.toolbar_sub_title)?.text = it
            }
        } else if (mMode!!.isEditOwnWorkout) {
            findViewById<TextView>(R.id.toolbar_sub_title)?.text = if (saveWorkout != null) saveWorkout.name else ""
        } else {
            findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        }

        // Outside coach mode the subtitle is hidden unless a notification opened the screen,
        // overriding the branch above.
        if (!AppConfig.isCoachModeActive() && mNotification == null) {
            findViewById<TextView>(R.id.toolbar_sub_title)?.visibility = View.GONE
        }

        // Adding from the library is offered only for new workouts.
        findViewById<RelativeLayout>(R.id.workoutAddFromLibraryContainer).visibility = if (mMode!!.isEditWorkout) View.GONE else View.VISIBLE

        // REQUIREMENT: if edit own coach assigned workout user shouldn't be able to edit workout name/description
        findViewById<EditText>(R.id.workoutNameValue).isEnabled = !isCoachAssignedWorkout(false)
        findViewById<EditText>(R.id.workoutDescriptionValue).isEnabled = !isCoachAssignedWorkout(false)

        if (saveWorkout != null) {
            findViewById<EditText>(R.id.workoutNameValue).setText(saveWorkout.name)
            findViewById<EditText>(R.id.workoutDescriptionValue).setText(saveWorkout.description)

            // REQUIREMENT: if edit own coach assigned workout user shouldn't be able to edit workout name/description
            if (!isCoachModeActive()) {
                // For an athlete editing a coach-assigned workout, the fields become unfocusable
                // but clickable, so a tap shows the lock message instead of the keyboard.
                if (saveWorkout.isCoachAssigned) {
                    findViewById<EditText>(R.id.workoutNameValue).isClickable = true
                    findViewById<EditText>(R.id.workoutNameValue).isFocusable = false
                    findViewById<EditText>(R.id.workoutNameValue).setOnClickListener {
                        showSnackbar(localized("error_assigned_by_coach"))
                    }

                    findViewById<EditText>(R.id.workoutDescriptionValue).isClickable = true
                    findViewById<EditText>(R.id.workoutDescriptionValue).isFocusable = false
                    findViewById<EditText>(R.id.workoutDescriptionValue).setOnClickListener {
                        showSnackbar(localized("error_assigned_by_coach"))
                    }
                }
            }
        } else {
            findViewById<EditText>(R.id.workoutNameValue).setText(null)
            findViewById<EditText>(R.id.workoutDescriptionValue).setText(null)
        }

        if (saveWorkout != null) {
            // The coach role always starts with planned results on and the switch INVISIBLE.
            // onPlannedResultsClick ignores taps while it is not VISIBLE, so the section stays
            // open.
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked = saveWorkout.hasPlannedData() || mMode!!.isCoachRole
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).visibility = if (mMode!!.isCoachRole) View.INVISIBLE else View.VISIBLE
        } else {
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).isChecked = false
            findViewById<SwitchCompat>(R.id.plannedResultsSwitch).visibility = View.VISIBLE
        }

        // COMPLETED SECTION:
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.completedResultsSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.completedResultsSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.completedResultsSwitch).isChecked = true
            findViewById<LinearLayout>(R.id.completedResultsSection).visibility = View.VISIBLE
        }

        // REQUIREMENT: mark as race
        val isRace = saveWorkout?.race ?: false
        findViewById<SwitchCompat>(R.id.markAsRaceSwitch).isChecked = isRace

        // Race placings are hidden for team and coach-added athlete workouts whatever the switch
        // says; refreshMarkAsRaceSectionVisibility keeps them hidden.
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.ageGroupPlaceContainer).visibility = View.GONE
            findViewById<LinearLayout>(R.id.overralPlaceContainer).visibility = View.GONE
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.howIFeltTitle).visibility = View.GONE
            findViewById<LinearLayout>(R.id.howIFeltContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.howIFeltContainer), true)
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<RelativeLayout>(R.id.perceivedEffortTitle).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.perceivedEffortContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<RelativeLayout>(R.id.perceivedEffortContainer), true)
        }

        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.postWorkoutNotesContainer).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.postWorkoutNotesContainer), true)
        }
        // Post-workout notes are filled even when their container is hidden.
        findViewById<EditText>(R.id.postWorkoutNotesValue).setText(saveWorkout?.postWorkoutNotes)

        // ADDITIONAL METRICS
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.additionalMetricsSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.additionalMetricsSection), true)
        } else {
            // In the other modes each section starts switched on only when the request already
            // holds data of that kind.
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch).isChecked = saveWorkout?.hasAdditionalMetricsData() ?: false
        }

        // GEAR AND ROUTES
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.gearRoutesSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.gearRoutesSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.gearRoutesSection), true)
        } else if (!refreshAllExceptGearAndRoutes) {
            findViewById<SwitchCompat>(R.id.gearRoutesSwitch).isChecked = saveWorkout?.hasGearOrRouteData() ?: false
        }

        // WARM UP / COOL DOWN
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked = false
            findViewById<LinearLayout>(R.id.warmUpSection).visibility = View.GONE
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.warmUpSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked = saveWorkout?.hasWarmUpCoolDownData() ?: false
        }

        // HEART RATE / POWER ZONE
        run {
            // Zones are also hidden for calendar workouts, matching the isZoneHidden rule in
            // setVisibleZones.
            if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || (saveWorkout?.calendarKey != null)) {
                findViewById<SwitchCompat>(R.id.heartRateZoneSwitch).isChecked = false
                findViewById<LinearLayout>(R.id.heartRateZoneSection).visibility = View.GONE
                setViewContainerCollapsed(findViewById<LinearLayout>(R.id.heartRateZoneSection), true)
            } else {
                findViewById<SwitchCompat>(R.id.heartRateZoneSwitch).isChecked = saveWorkout?.hasHeartRateData() ?: false
            }
        }

        run {
            if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout || (saveWorkout?.calendarKey != null)) {
                findViewById<SwitchCompat>(R.id.powerZoneSwitch).isChecked = false
                findViewById<LinearLayout>(R.id.powerZoneSection).visibility = View.GONE
                setViewContainerCollapsed(findViewById<LinearLayout>(R.id.powerZoneSection), true)
            } else {
                findViewById<SwitchCompat>(R.id.powerZoneSwitch).isChecked = saveWorkout?.hasPowerData() ?: false
            }
        }

        // WEATHER
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(R.id.weatherSection).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.weatherSwitch).isChecked = false
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.weatherSection), true)
        } else {
            findViewById<SwitchCompat>(R.id.weatherSwitch).isChecked = saveWorkout?.hasWeatherData() ?: false
        }

        // LOCATION
        if (mMode!!.isTeamWorkout) {
            findViewById<SwitchCompat>(R.id.workoutLocationSwitch).isChecked = saveWorkout?.hasLocationData() ?: false
        } else {
            findViewById<LinearLayout>(R.id.workoutLocationSection).visibility = View.GONE
            findViewById<SwitchCompat>(R.id.workoutLocationSwitch).isChecked = false
            setViewContainerCollapsed(findViewById<LinearLayout>(R.id.workoutLocationSection), true)
        }

        // The text fields are filled whenever a request exists, even when the section is hidden.
        if (mSaveWorkout != null) {
            findViewById<EditText>(R.id.locationNameValue).setText(saveWorkout?.locationName)
            findViewById<EditText>(R.id.locationCityValue).setText(saveWorkout?.locationCity)
            findViewById<EditText>(R.id.locationAddressValue).setText(saveWorkout?.locationStreet)
            findViewById<EditText>(R.id.locationZipCodeValue).setText(saveWorkout?.locationZip)
        }
    }

    private fun mergeZoneList(dstZoneList: List<ZoneList>?, zoneType: String?, srcZoneList: List<Zone>?) {
        // Copies the statistics zones into slots 1 to 10 of every list of the given type; slots
        // past the end of the source are cleared. Example: 3 source zones fill slots 1 to 3 and
        // null 4 to 10. Zones beyond the tenth are ignored, and any null input does nothing.
        if (srcZoneList == null || dstZoneList == null ||
            zoneType == null
        ) return
        for (zoneList in dstZoneList) {
            if (zoneList.type.equals(zoneType, ignoreCase = true)) {
                val upperIndex = srcZoneList.size + 1
                for (i in 1..10) {
                    if (i < upperIndex) {
                        val zone = srcZoneList[i - 1]
                        zoneList.setZoneName(i, zone.name)
                        zoneList.setZoneLow(i, zone.unitLow)
                        zoneList.setZoneHigh(i, zone.unitHigh)
                    } else {
                        zoneList.setZoneName(i, null)
                        zoneList.setZoneLow(i, null)
                        zoneList.setZoneHigh(i, null)
                    }
                }
            }
        }
    }

    private fun updateZoneDictionary(activityTypeKey: String?, zoneList: List<ZoneList>?) {
        // Merges statistics zones only when the statistics were computed for this same activity
        // type, ignoring case. The list is then cached under the key, which must be non-null.
        if (mSaveWorkout!!.statisticsActivityTypeKey != null &&
            mSaveWorkout!!.statisticsActivityTypeKey.equals(activityTypeKey, ignoreCase = true)
        ) {
            if (mWorkoutStatistics != null) {
                //merge with statistics
                mergeZoneList(zoneList, ZoneList.ZONE_TYPE_HR, mWorkoutStatistics!!.zoneHeartrate)
                mergeZoneList(zoneList, ZoneList.ZONE_TYPE_POWER, mWorkoutStatistics!!.zonePower)
            }
        }
        mActivityTypeZones[activityTypeKey!!] = zoneList
    }

    private fun scrollToAnchorView() {
        // mAnchor selects the section to scroll to once the data is shown
        val anchor: View?
        anchor = when (mAnchor) {
            // ANCHOR_GEAR and ANCHOR_ROUTES both lead to the gear and routes section.
            // ANCHOR_HOW_I_FELT targets the title, the only anchor that is not a container.
            ANCHOR_POST_NOTES -> findViewById<LinearLayout>(R.id.postWorkoutNotesContainer)
            ANCHOR_PLANNED_RESULTS -> findViewById<LinearLayout>(R.id.plannedResultsSection)
            ANCHOR_ADDITIONAL_METRICS -> findViewById<LinearLayout>(R.id.additionalMetricsSection)
            ANCHOR_GEAR -> findViewById<LinearLayout>(R.id.gearRoutesSection)
            // ANCHOR_GEAR and ANCHOR_ROUTES both lead to the gear and routes section.
            ANCHOR_ROUTES -> findViewById<LinearLayout>(R.id.gearRoutesSection)
            ANCHOR_HEART_RATE_ZONE -> findViewById<LinearLayout>(R.id.heartRateZoneSection)
            ANCHOR_POWER_ZONE -> findViewById<LinearLayout>(R.id.powerZoneSection)
            ANCHOR_RACE -> findViewById<LinearLayout>(R.id.markAsRaceSection)
            ANCHOR_HOW_I_FELT -> findViewById<LinearLayout>(R.id.howIFeltTitle)
            ANCHOR_WEATHER -> findViewById<LinearLayout>(R.id.weatherSection)
            ANCHOR_WARM_UP -> findViewById<LinearLayout>(R.id.warmUpSection)
            ANCHOR_PAIN_INJURY -> findViewById<LinearLayout>(R.id.pain_injury_container)
            else -> null
        }
        // Cleared before scrolling, so a later pass through the loading chain, such as after an
        // activity type change, does not jump back.
        mAnchor = ANCHOR_NONE
        if (anchor == null) return
        val container = findViewContainer(anchor)
        if (container != null) {
            // Delayed 100 ms so sections shown or hidden just before have time to lay out. It
            // scrolls by the container's top within its parent.
            findViewById<ScrollView>(R.id.mainContainerView)!!.postDelayed({
                findViewById<ScrollView>(R.id.mainContainerView)!!.smoothScrollBy(0, container.top)
            }, 100)
        }
    }

    private fun updateSportName() {
        val lastStep = Runnable { // fill in the sport name, then refresh the sport-dependent values
            // Fills activitySportName from the activity type list by key, ignoring case, then
            // redraws the rows that depend on the sport: pace, equipment and route labels, and
            // cadence.
            val activity = mSaveWorkout!!.activity
            for (type in mActivityTypes!!) {
                if (activity?.activityTypeKey.equals(type.activityTypeKey, ignoreCase = true)) {
                    activity?.activitySportName = type.sportName
                    break
                }
            }
            refreshCompletedPace()
            refreshEquipmentValue()
            refreshRoutesValue()
            refreshCoolDownEquipment()
            refreshWarmUpEquipment()
            refreshAvgCadence()
            refreshMaxCadence()
            // The save flow owns the progress indicator while saving, so it is hidden here only
            // when no save is running.
            if (!saveInProgress)
                showProgress(false)
        }


        val activity = mSaveWorkout!!.activity
        // The lookup runs only when a type key exists without a sport name. The list is fetched
        // once when missing; otherwise this just ends the loading chain's progress.
        if (activity?.activitySportName == null && activity?.activityTypeKey != null) {
            if (mActivityTypes == null) {
                val teamKey = AppConfig.preferencesService.currentUserKey
                showProgress(true)
                mApiService.activityTypeList(teamKey, null, null)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                mActivityTypes = response.data
                                runOnUiThread(lastStep)
                            }
                        }) { throwable: Throwable ->
                            if (throwable is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                            } else {
                                showSnackbar(throwable.localizedMessage ?: "")
                            }
                            showProgress(false)
                        }
            } else {
                runOnUiThread(lastStep)
            }
        } else {
            showProgress(false)
        }
    }

    private fun openGearOrShoesDialog(refreshAllExceptGearAndRoutes: Boolean) {
        // Acts only on the path started from the select button. If the user had tapped shoes or
        // routes before any activity type existed, that dialog opens now, and the flag is cleared
        // so it opens once.
        if (!refreshAllExceptGearAndRoutes) return
        if (isOnShoesClick != null) {
            if (isOnShoesClick!!) {
                onShoesContainerClick()
            } else {
                onRoutesContainerClick()
            }
            isOnShoesClick = null
        }

    }

    private fun updateZoneList(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable {
            // Only the first completion takes the snapshot. Later passes, such as after an
            // activity type change, still compare against the state as loaded.
            if (mOriginalWorkoutSnapshot == null) mOriginalWorkoutSnapshot = GsonBuilder().create().toJson(mSaveWorkout)
            configureAllSections(refreshAllExceptGearAndRoutes)
            refreshAllViews(refreshAllExceptGearAndRoutes)
            scrollToAnchorView()
            updateSportName()
            openGearOrShoesDialog(refreshAllExceptGearAndRoutes)
        }

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey
        // The fetch is skipped for a missing type key, a type already cached, or a team workout.
        // resetActivityZoneInfo then runs with whatever is cached, possibly null.
        if (activityTypeKey == null || mActivityTypeZones.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            mSaveWorkout!!.resetActivityZoneInfo(mActivityTypeZones[activityTypeKey], mWorkoutStatistics)
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            mApiService.zoneList(mCurrentScopeKey, activityTypeKey, null, null)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ listResponse: ZoneListResponse ->
                        if (listResponse.isSuccess) {
                            // The response is cached, merged with statistics when the types match,
                            // and applied to the request before the sections are redrawn.
                            updateZoneDictionary(activityTypeKey, listResponse.data)
                            mSaveWorkout!!.resetActivityZoneInfo(mActivityTypeZones[activityTypeKey], mWorkoutStatistics)
                            runOnUiThread(nextStep)
                        } else {
                            showProgress(false)
                            showSnackbar(listResponse.errorDescription)
                        }
                    }, { throwable: Throwable ->
                        showProgress(false)
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                        } else {
                            showSnackbar(throwable.localizedMessage ?: "")
                        }
                    }
                    ) { runOnUiThread(nextStep) }
        }
    }

    private fun updateCurrentWorkoutStatistics(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable { updateZoneList(refreshAllExceptGearAndRoutes) }
        // Statistics are fetched only for a saved workout that has none yet and no calendarKey;
        // new and calendar workouts go straight to the zone step.
        if (mCurrentWorkoutKey == null || mWorkoutStatistics != null || mSaveWorkout!!.calendarKey != null) {
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            // bindToLifecycle ties the request to this screen's lifecycle, so it does not outlive
            // the screen.
            mApiService.workoutStatistics(mCurrentScope, mCurrentScopeKey, mCurrentWorkoutKey, false)
                    .compose<WorkoutStatisticsResponse>(this.bindToLifecycle<WorkoutStatisticsResponse>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ workoutStatisticsResponse: WorkoutStatisticsResponse ->
                        if (workoutStatisticsResponse.isSuccess) {
                            mWorkoutStatistics = workoutStatisticsResponse.data
                            runOnUiThread(nextStep)
                        } else {
                            showProgress(false)
                            showSnackbar(workoutStatisticsResponse.errorDescription)
                        }
                    }, { throwable: Throwable ->
                        showProgress(false)
                        if (throwable is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                        } else {
                            showSnackbar(throwable.localizedMessage ?: "")
                        }
                    }
                    )
        }
    }

    private fun loadCurrentWorkoutIfNeed(refreshAllExceptGearAndRoutes: Boolean) {
        val nextStep = Runnable { updateCurrentWorkoutStatistics(refreshAllExceptGearAndRoutes) }
        // Fetches only when editing and onCreate found no local copy. A failed load shows the
        // error and closes, since the form needs a request.
        if (mCurrentWorkoutKey == null || mSaveWorkout != null) {
            runOnUiThread(nextStep)
        } else {
            showProgress(true)
            mApiService.workout(mCurrentWorkoutKey, mCurrentScope, mCurrentScopeKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response: WorkoutResponse ->
                        showProgress(false)
                        if (response.isSuccess) {
                            mSaveWorkout = SaveWorkoutRequest(response.data)
                            // Decides whether saving must copy the existing attachments.
                            hasAttachments = response.data?.hasAttachments ?: false
                            runOnUiThread(nextStep)
                        } else {
                            ToastUtil.show(String.format(localized("error_cannot_load_workout"), response.errorDescription))
                            finishActivityWithAnimation()
                        }
                    }) { t: Throwable ->
                        showProgress(false)
                        val message = t.localizedMessage
                        ToastUtil.show(String.format(localized("error_cannot_load_workout"), message))
                        finishActivityWithAnimation()
                    }
        }
    }

    private fun startUpdatingData(refreshAllExceptGearAndRoutes: Boolean = false) {
        // Starts the chain: load workout, statistics, zone list, then configure, refresh and
        // scroll. Offline, the message shows and nothing loads, leaving the form as onAppStart
        // configured it.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
            return
        }
        loadCurrentWorkoutIfNeed(refreshAllExceptGearAndRoutes)
    }

    //0. Various Dialog Methods
    // Loads the equipment of the current activity type once (unless team workout), then shows the list
    private fun showEquipmentListDialog(selectedKey: String, dialogTitle: String, requestCode: Int) {

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey

        // Opens the list with the current type's cached equipment. The caller's requestCode comes
        // back in onEquipmentConfirm to pick the shoes, warm-up or cool-down slot.
        val equipmentListDialog = Runnable {
            val fragment = DialogListFragment
                .config(
                    mActivityTypeEquipment[activityTypeKey]!!,
                    selectedKey,
                    dialogTitle,
                    this@AddWorkoutActivity
                )
                .setRequestCode(requestCode)
            val fm = supportFragmentManager
            fragment.show(fm)
        }

        // Callers check isActivityTypeExists first. The fetch is skipped when the type is already
        // cached or the workout is a team workout.
        if (activityTypeKey == null || mActivityTypeEquipment.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            runOnUiThread(equipmentListDialog)
        } else {
            showProgress(true)
            mApiService.equipmentList(mCurrentScopeKey, activityTypeKey, null).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                showProgress(false)
                if (response.isSuccess) {
                    // Cached under the activity type before the dialog opens, so later opens for
                    // the same type skip the fetch.
                    mActivityTypeEquipment[activityTypeKey] = response.data
                    runOnUiThread(equipmentListDialog)
                } else {
                    showSnackbar(response.errorDescription)
                }
            }) { e ->
                showProgress(false)
                if (e is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(com.bradetia.FinalSurge.R.id.mainContainerView))
                } else {
                    showSnackbar(e.localizedMessage ?: "")
                }
            }
        }

    }

    private fun showRouteListDialog(selectedKey: String, dialogTitle: String, requestCode: Int) {

        val activityTypeKey = mSaveWorkout!!.activity?.activityTypeKey

        // Opens the list with the current type's cached routes; onRouteConfirm receives the pick.
        val routeListDialog = Runnable {
            val fragment = DialogListFragment
                .config(
                    mActivityTypeRoutes[activityTypeKey]!!,
                    selectedKey,
                    this@AddWorkoutActivity
                )
                .setRequestCode(requestCode)
            val fm = supportFragmentManager
            fragment.show(fm)
        }

        if (activityTypeKey == null || mActivityTypeRoutes.containsKey(activityTypeKey) || mMode!!.isTeamWorkout) {
            runOnUiThread(routeListDialog)
        } else {
            showProgress(true)
            mApiService.routeList(mCurrentScopeKey, activityTypeKey, null).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                showProgress(false)
                // An unsuccessful response only hides the progress; no dialog and no message
                // follow.
                if (response.isSuccess) {
                    mActivityTypeRoutes[activityTypeKey] = response.data
                    runOnUiThread(routeListDialog)
                }
            }) { e ->
                showProgress(false)
                if (e is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(com.bradetia.FinalSurge.R.id.mainContainerView))
                } else {
                    showSnackbar(e.localizedMessage ?: "")
                }
            }
        }
    }

    private fun showSavedLocationList() {
        // The saved-location container id serves as the request code. mSavedLocations must already
        // be loaded, which onSavedLocationsClick makes sure of.
        val fragment = DialogListFragment
            .config(
                mSavedLocations!!,
                this
            )
            .setRequestCode(com.finalsurge.runtracker.R.id.savedLocationContainer)
        val fm = supportFragmentManager
        fragment.show(fm)
    }


    //1. Private Methods
    private fun getTextFrom(et: EditText): String? {
        val input = et.text.toString()
        // Trims every character up to space, which covers spaces, tabs and line breaks. Blank
        // input returns null, so the request stores null rather than empty text.
        val str = input.trim { it <= ' ' }
        return if (str.isNotEmpty()) str else null
    }

    //Implement Required overrides
    override fun onResume() {
        super.onResume()
        // Cleared on every return to this screen, so the pain report can be opened again after the
        // user comes back from it.
        isPainClicked = false

        // Views are wired and loading starts only on the first resume; later resumes after dialogs
        // or child screens skip it.
        if (!appStarted) {
            onAppStart()
            appStarted = true
        }
    }

    override fun updateLocaleStrings() {
        // Cached activity types and library workouts are dropped, so they are fetched again after
        // a language change.
        mActivityTypes = null
        mWorkoutLibraryWorkoutList = null

        findViewById<TextView>(R.id.select_activity).text = "action_select".localized()
        findViewById<TextView>(R.id.snackbar_label).text = "error_activity_type_is_required".localized()
        findViewById<TextView>(R.id.add_from_library_label).text = "msg_add_from_library".localized()
        findViewById<TextView>(R.id.date_label).text = "msg_date".localized()
        findViewById<TextView>(R.id.activity_label).text = "msg_activity_type".localized()
        findViewById<TextView>(R.id.workout_name_label).text = "msg_workout_name".localized()
        findViewById<EditText>(R.id.workoutNameValue).hint = "prompt_enter_workout_name".localized()
        findViewById<TextView>(R.id.workout_desc_label).text = "msg_workout_description".localized()
        findViewById<EditText>(R.id.workoutDescriptionValue).hint = "prompt_enter_workout_desc".localized()
        findViewById<TextView>(R.id.workoutTimeTitle).text = "msg_time_of_day".localized()
        findViewById<TextView>(R.id.workoutOrderOnDayTitle).text = "msg_order_on_day".localized()
        findViewById<TextView>(R.id.planned_dist_label).text = "msg_planned_distance".localized()
        findViewById<TextView>(R.id.distance_label).text = "msg_distance".localized()
        findViewById<TextView>(R.id.duration_label).text = "msg_duration".localized()
        findViewById<TextView>(R.id.save_to_library_label).text = "msg_save_to_library".localized()
        findViewById<TextView>(R.id.completed_results_label).text = "msg_completed_results".localized()
        findViewById<TextView>(R.id.completed_distance_label).text = "msg_distance".localized()
        findViewById<TextView>(R.id.completed_duration_label).text = "msg_duration".localized()
        findViewById<TextView>(R.id.completed_pace_label).text =  "msg_pace".localized()
        findViewById<TextView>(R.id.race_label).text = "msg_mark_as_race".localized()
        findViewById<TextView>(R.id.overall_place_label).text = "msg_overall_place".localized()
        findViewById<TextView>(R.id.group_place_label).text = "msg_age_group_place".localized()
        findViewById<TextView>(R.id.felt_label).text = "msg_how_felt".localized()
        findViewById<RadioButton>(R.id.feltGreat).text = "msg_felt_great".localized()
        findViewById<RadioButton>(R.id.feltGood).text = "msg_felt_good".localized()
        findViewById<RadioButton>(R.id.feltNormal).text = "msg_felt_normal".localized()
        findViewById<RadioButton>(R.id.feltPoor).text = "msg_felt_poor".localized()
        findViewById<RadioButton>(R.id.feltTerrible).text = "msg_felt_terrible".localized()
        findViewById<TextView>(R.id.effort_title).text = "msg_perceived_effort".localized()
        findViewById<TextView>(R.id.notes_label).text = "msg_post_workout_notes".localized()
        findViewById<EditText>(R.id.postWorkoutNotesValue).hint = "prompt_enter_post_workout_notes".localized()
        findViewById<TextView>(R.id.metrics_label).text = "msg_additional_metrics".localized()
        findViewById<TextView>(R.id.avg_hr_label).text = "msg_avg_heart_rate".localized()
        findViewById<TextView>(R.id.max_hr_label).text = "msg_max_heart_rate".localized()
        findViewById<TextView>(R.id.avg_power_label).text = "msg_avg_power".localized().replace("\n", " ")
        findViewById<TextView>(R.id.max_power_label).text = "msg_max_power".localized().replace("\n", " ")
        findViewById<TextView>(R.id.avgCadenceTitle).text = "msg_avg_cadence".localized().replace("\n", " ")
        findViewById<TextView>(R.id.maxCadenceTitle).text = "msg_max_cadence".localized().replace("\n", " ")
        findViewById<TextView>(R.id.calories_label).text = "msg_calories_burned".localized()
        findViewById<TextView>(R.id.elevation_gain_label).text = "msg_elevation_gain".localized().replace("\n", " ")
        findViewById<TextView>(R.id.elevation_loss_label).text = "msg_elevation_loss".localized().replace("\n", " ")
        findViewById<TextView>(R.id.gear_routes_label).text = "msg_gear_routes".localized()
        findViewById<TextView>(R.id.shoesTitleView).text = "msg_shoes".localized()
        findViewById<TextView>(R.id.routes_label).text = "msg_routes".localized()
        findViewById<TextView>(R.id.warmup_cooldown_lable).text = "msg_warmpup_cooldown".localized()
        findViewById<TextView>(R.id.wu_distance_label).text = "msg_warm_up_distance".localized()
        findViewById<TextView>(R.id.wu_duration_label).text = "msg_warm_up_duration".localized()
        findViewById<TextView>(R.id.warmUpEquipmentTitle).text = "msg_warm_up_shoe".localized()
        findViewById<TextView>(R.id.cd_distance_label).text = "msg_cool_down_distance".localized()
        findViewById<TextView>(R.id.cd_duration_label).text = "msg_cool_down_duration".localized()
        findViewById<TextView>(R.id.coolDownEquipmentTitle).text = "msg_cool_down_shoe".localized()
        findViewById<TextView>(R.id.hr_zones_label).text = "msg_hrz".localized()
        findViewById<TextView>(R.id.power_zones_label).text = "msg_pz".localized()
        findViewById<TextView>(R.id.weather_label).text = "msg_weather".localized()
        findViewById<CheckBox>(R.id.weatherSunny).text = "msg_sunny".localized()
        findViewById<CheckBox>(R.id.weatherPartlyCloudy).text = "msg_partly_cloudy".localized()
        findViewById<CheckBox>(R.id.weatherCloudy).text = "msg_cloudy".localized()
        findViewById<CheckBox>(R.id.weatherLightRain).text = "msg_light_rain".localized()
        findViewById<CheckBox>(R.id.weatherHeavyRain).text = "msg_heavy_rain".localized()
        findViewById<CheckBox>(R.id.weatherWindy).text = "msg_windy".localized()
        findViewById<CheckBox>(R.id.weatherSnow).text = "msg_snow".localized()
        findViewById<TextView>(R.id.temperature_label).text = "msg_temperature".localized()
        findViewById<TextView>(R.id.humidity_label).text = "msg_humidity".localized()
        findViewById<TextView>(R.id.location_label).text = "msg_add_location".localized()
        findViewById<TextView>(R.id.saved_loc_label).text = "msg_saved_locations".localized()
        findViewById<TextView>(R.id.savedLocationValue).text = "prompt_saved_locations".localized()
        findViewById<TextView>(R.id.loc_name_label).text = "msg_location_name".localized()
        findViewById<EditText>(R.id.locationNameValue).hint = "prompt_enter_location".localized()
        findViewById<TextView>(R.id.loc_country_label).text = "prompt_country".localized()
        findViewById<TextView>(R.id.loc_city_label).text = "prompt_city".localized()
        findViewById<EditText>(R.id.locationCityValue).hint = "prompt_enter_city".localized()
        findViewById<TextView>(R.id.loc_address_label).text = "msg_address".localized()
        findViewById<EditText>(R.id.locationAddressValue).hint = "prompt_enter_street_address".localized()
        findViewById<TextView>(R.id.loc_state_label).text = "prompt_state".localized()
        findViewById<TextView>(R.id.loca_zip_label).text = "msg_zip_code".localized()
        findViewById<EditText>(R.id.locationZipCodeValue).hint = "prompt_enter_zip".localized()
        findViewById<TextView>(R.id.loc_save_label).text = "msg_save_location_for_use".localized()
        findViewById<TextView>(R.id.pi_label).text = "msg_pain_injury_reports".localized()
        findViewById<TextView>(R.id.painInjuryPointsAddedText).hint = "prompt_enter_pain_reports".localized()

        // An existing workout key means edit mode: "edit" title with a save action; otherwise
        // "add" title with an add action.
        if (mCurrentWorkoutKey != null) {
            title = "title_edit_workout".localized()

            // set the action button text
            findViewById<TextView?>(R.id.toolbar_action_add)?.text = "action_save".localized()
        }
        else {
            title = "title_add_workout".localized()

            // set the action button text
            findViewById<TextView?>(R.id.toolbar_action_add)?.text = "action_add".localized()
        }

        // The effort text is taken from the slider's current value title.
        val perceivedEffortText = findViewById<TextView?>(R.id.perceivedEffortText)
        if (perceivedEffortText != null) {
            perceivedEffortText.text = findViewById<SingleSliderBar?>(R.id.perceivedEffort)?.barValueTitle
        }

        // Redraws the pain count text and every value row so the units and labels use the new
        // strings.
        updatePointsView()
        refreshAllViews()
    }


    init {


        // Repository is created during construction, before onCreate reads the stored workout
        // through it.
        mWorkoutRepository = WorkoutRepository()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Intent extras are read before super.onCreate. Scope and scope key must be present, since
        // mMode is built from them with !!.
        this.mCurrentWorkoutKey = intent.getStringExtra("WORKOUT_KEY")
        this.mCurrentScope = intent.getStringExtra("SCOPE")
        this.mCurrentScopeKey = intent.getStringExtra("SCOPE_KEY")
        mAnchor = intent.getIntExtra("ANCHOR_ID", ANCHOR_NONE)
        mWorkoutDayCount = intent.getIntExtra("WORKOUT_DAY_COUNT", 1)
        workoutOrderKeys = intent.getStringArrayExtra("WORKOUT_ORDER_KEYS") ?: arrayOf()


        // Notification launches carry the notification as JSON, written by the notification
        // variant of intentToEditWorkout.
        if (intent.hasExtra("NOTIFICATION")) {
            val notificationJson = intent.getStringExtra("NOTIFICATION")
            val gsonBuilder = GsonBuilder()
            val gson = gsonBuilder.create()
            mNotification = gson.fromJson(notificationJson, NotificationBase::class.java)
        }

        //region Get Summary Info
        val userRepository = UserRepository()
        // A stored user is required; its absence throws here.
        this.crUser = userRepository.user!!
        this.mUserKey = crUser.userKey
        // 12-hour display when the user's timeDisplay equals the Hours12 value.
        this.mIsUserTimeFormat12Hrs = Measurements.TimeDisplay.Hours12.value == crUser.timeDisplay
        this.mIsUserUnitsImperial = Measurements.UnitType.Imperial.name == crUser.units
        this.mIsSundayFirstDayOfWeek = crUser.startOfWeekIsSunday

        val profileRepository = ProfileRepository()
        val profile = profileRepository.profile
        // Default country and state come from the profile; either name may be null when there is
        // no profile.
        defLocationCountry = Country()
        defLocationCountry.key = profile?.countryKey
        defLocationCountry.name = profile?.countryName
        defLocationState = State()
        defLocationState.key = profile?.stateKey
        defLocationState.name = profile?.stateName


        //endregion
        this.mMode = AddWorkoutMode(crUser, this.mCurrentScope!!, this.mCurrentScopeKey!!, this.mCurrentWorkoutKey)

        // Editing starts from the locally stored workout when present. Otherwise mSaveWorkout
        // stays null and loadCurrentWorkoutIfNeed fetches it.
        if (this.mCurrentWorkoutKey != null) {
            val modelWorkout = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey!!)

            if (modelWorkout != null) {
                this.mSaveWorkout = SaveWorkoutRequest(modelWorkout)
                this.hasAttachments = modelWorkout.hasAttachments
            }

        } else {
            // A missing or non-Date extra gives null, which is passed on to the SaveWorkoutRequest
            // constructor.
            val newDate = intent.getSerializableExtra("WORKOUT_DATE") as? Date

            // a new workout
            this.mSaveWorkout = SaveWorkoutRequest(newDate)
        }

        // without a stored order, the workout goes after the day's existing workouts
        this.mSaveWorkout?.order = this.mSaveWorkout?.order ?: (this.mWorkoutDayCount + 1)
        // Example: with a day count of 2 and no stored order, both the order and originalOrder
        // become 3.
        originalOrder = this.mSaveWorkout?.order ?: (this.mWorkoutDayCount + 1)

        // Reset so the first onResume runs onAppStart.
        appStarted = false



        // super.onCreate runs only after mode and request exist, so anything it triggers that
        // reads mMode finds it set.
        super.onCreate(savedInstanceState)


        // Registered here and unregistered in onDestroy. Pain-point messages from the report
        // screen arrive through onMessageEvent.
        EventBus.getDefault().register(this)



    }

    private fun onAppStart() {

        // Toolbar cancel and add actions are toggled through the base class helper.
        toggleToolbarAction(findViewById(R.id.toolbar_actions_left), findViewById(R.id.toolbar_action_cancel))
        toggleToolbarAction(findViewById(R.id.toolbar_actions_right), findViewById(R.id.toolbar_action_add))
        findViewById<TextView>(R.id.toolbar_sub_title)?.text = null
        // Each text field reports to afterTextChanged, which routes the text into the request by
        // comparing editables.
        findViewById<EditText>(R.id.workoutNameValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.workoutDescriptionValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.postWorkoutNotesValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationNameValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationCityValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationAddressValue).addTextChangedListener(this)
        findViewById<EditText>(R.id.locationZipCodeValue).addTextChangedListener(this)
        findViewById<SingleSliderBar>(R.id.perceivedEffort).setBarChangeListener(this)

        // Sections are configured from local data first. The loading chain configures them again
        // once remote data is in.
        configureAllSections()
        startUpdatingData()
        // Header, date, activity, planned, completed and race taps are wired in initTaps; the
        // remaining rows are wired below.
        initTaps()

        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            closeAction()
        }
        findViewById<LinearLayout>(R.id.additionalMetricsSection).setOnClickListener {
            onAdditionalMetricsSectionClick()
        }
        findViewById<LinearLayout>(R.id.avgHeartRateContainer).setOnClickListener {
            onAvgHeartRateClick()
        }
        findViewById<LinearLayout>(R.id.maxHeartRateContainer).setOnClickListener {
            onMaxHeartRateClick()
        }
        findViewById<LinearLayout>(R.id.avgPowerRateContainer).setOnClickListener {
            onAvgPowerRateClick()
        }
        findViewById<LinearLayout>(R.id.maxPowerRateContainer).setOnClickListener {
            onMaxPowerRateClick()
        }
        findViewById<LinearLayout>(R.id.avgCadenceContainer).setOnClickListener {
            onAvgCadenceClick()
        }
        findViewById<LinearLayout>(R.id.maxCadenceContainer).setOnClickListener {
            onMaxCadenceClick()
        }
        findViewById<LinearLayout>(R.id.caloriesBurnedContainer).setOnClickListener {
            onCaloriesBurnedClick()
        }
        findViewById<LinearLayout>(R.id.elevationGainContainer).setOnClickListener {
            onElevationGainClick()
        }
        findViewById<LinearLayout>(R.id.elevationLossContainer).setOnClickListener {
            onElevationLossClick()
        }
        findViewById<LinearLayout>(R.id.gearRoutesSection).setOnClickListener {
            onGearAndRoutesSectionClick()
        }
        findViewById<LinearLayout>(R.id.shoesContainer).setOnClickListener {
            onShoesContainerClick()
        }
        findViewById<LinearLayout>(R.id.routesContainer).setOnClickListener {
            onRoutesContainerClick()
        }
        findViewById<LinearLayout>(R.id.warmUpSection).setOnClickListener {
            onWarmUpCoolDownSectionClick()
        }
        findViewById<LinearLayout>(R.id.warmUpDistanceContainer).setOnClickListener {
            onWarmUpDistanceContainerClick()
        }
        findViewById<LinearLayout>(R.id.warmUpDurationContainer).setOnClickListener {
            onWarmUpDurationClick()
        }
        findViewById<LinearLayout>(R.id.warmUpEquipmentContainer).setOnClickListener {
            onWarmUpEquipmentClick()
        }
        findViewById<LinearLayout>(R.id.coolDownDistanceContainer).setOnClickListener {
            onCoolDownDistanceContainerClick()
        }
        findViewById<LinearLayout>(R.id.coolDownDurationContainer).setOnClickListener {
            onCoolDownDurationClick()
        }
        findViewById<LinearLayout>(R.id.coolDownEquipmentContainer).setOnClickListener {
            onCoolDownEquipmentClick()
        }
        findViewById<LinearLayout>(R.id.heartRateZoneSection).setOnClickListener {
            onHeartRateZoneSectionClick()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer01).setOnClickListener {
            onHearRateZoneContainer01Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer02).setOnClickListener {
            onHearRateZoneContainer02Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer03).setOnClickListener {
            onHearRateZoneContainer03Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer04).setOnClickListener {
            onHearRateZoneContainer04Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer05).setOnClickListener {
            onHearRateZoneContainer05Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer06).setOnClickListener {
            onHearRateZoneContainer06Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer07).setOnClickListener {
            onHearRateZoneContainer07Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer08).setOnClickListener {
            onHearRateZoneContainer08Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer09).setOnClickListener {
            onHearRateZoneContainer09Click()
        }
        findViewById<RelativeLayout>(R.id.heartRateZoneContainer10).setOnClickListener {
            onHearRateZoneContainer10Click()
        }
        findViewById<LinearLayout>(R.id.powerZoneSection).setOnClickListener {
            onPowerZoneSectionClick()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer01).setOnClickListener {
            onPowerZoneContainer01Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer02).setOnClickListener {
            onPowerZoneContainer02Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer03).setOnClickListener {
            onPowerZoneContainer03Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer04).setOnClickListener {
            onPowerZoneContainer04Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer05).setOnClickListener {
            onPowerZoneContainer05Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer06).setOnClickListener {
            onPowerZoneContainer06Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer07).setOnClickListener {
            onPowerZoneContainer07Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer08).setOnClickListener {
            onPowerZoneContainer08Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer09).setOnClickListener {
            onPowerZoneContainer09Click()
        }
        findViewById<RelativeLayout>(R.id.powerZoneContainer10).setOnClickListener {
            onPowerZoneContainer10Click()
        }
        findViewById<LinearLayout>(R.id.weatherSection).setOnClickListener {
            onWeatherSectionClick()
        }
        findViewById<CheckBox>(R.id.weatherSunny).setOnClickListener {
            onWeatherSunnyClick()
        }
        findViewById<CheckBox>(R.id.weatherPartlyCloudy).setOnClickListener {
            onWeatherPartlyCloudyClick()
        }
        findViewById<CheckBox>(R.id.weatherCloudy).setOnClickListener {
            onWeatherCloudyClick()
        }
        findViewById<CheckBox>(R.id.weatherLightRain).setOnClickListener {
            onWeatherLightRainClick()
        }
        findViewById<CheckBox>(R.id.weatherHeavyRain).setOnClickListener {
            onWeatherHeavyRainClick()
        }
        findViewById<CheckBox>(R.id.weatherWindy).setOnClickListener {
            onWeatherWindyClick()
        }
        findViewById<CheckBox>(R.id.weatherSnow).setOnClickListener {
            onWeatherSnowClick()
        }
        findViewById<LinearLayout>(R.id.temperatureContainer).setOnClickListener {
            onTemperatureContainerClick()
        }
        findViewById<LinearLayout>(R.id.humidityContainer).setOnClickListener {
            onHumidityContainerClick()
        }
        findViewById<LinearLayout>(R.id.workoutLocationSection).setOnClickListener {
            onWorkoutLocationClick()
        }
        findViewById<LinearLayout>(R.id.savedLocationContainer).setOnClickListener {
            onSavedLocationsClick()
        }
        findViewById<LinearLayout>(R.id.locationCountryContainer).setOnClickListener {
            onLocationCountryClick()
        }
        findViewById<LinearLayout>(R.id.locationStateContainer).setOnClickListener {
            onLocationStateClick()
        }
        findViewById<LinearLayout>(R.id.locationSaveForFutureContainer).setOnClickListener {
            onLocationSaveForFutureClick()
        }
        findViewById<LinearLayout>(R.id.postWorkoutNotesContainer).setOnClickListener {
            // Tapping the notes row opens the keyboard on the notes field.
            showKeyboard(findViewById(R.id.postWorkoutNotesValue))
        }
        findViewById<LinearLayout>(R.id.workout_name_container).setOnClickListener {
            // For a coach-assigned workout the tap shows the lock message and the keyboard stays
            // closed.
            if (isCoachAssignedWorkout()) return@setOnClickListener
            showKeyboard(findViewById(R.id.workoutNameValue))
        }
        findViewById<LinearLayout>(R.id.workout_description_container).setOnClickListener {
            if (isCoachAssignedWorkout()) return@setOnClickListener
            showKeyboard(findViewById(R.id.workoutDescriptionValue))
        }

        // The name wraps onto more lines instead of scrolling sideways.
        findViewById<EditText>(R.id.workoutNameValue).setHorizontallyScrolling(false)
        findViewById<EditText>(R.id.workoutNameValue).maxLines = Integer.MAX_VALUE
        // The counter shows the characters left: with a limit of 100, 20 typed shows 80. It is
        // hidden while the field is empty.
        findViewById<EditText>(R.id.workoutNameValue).onChange {
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.workoutNameCounter).visibility = View.GONE
                findViewById<TextView>(R.id.workoutNameCounter).text = ""
            } else {
                findViewById<TextView>(R.id.workoutNameCounter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.workoutNameCounter).text = (Constants.WORKOUT_NAME_LENGHT - it.length).toString()
            }
        }
        findViewById<EditText>(R.id.workoutDescriptionValue).onChange {
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.workoutDescriptionCounter).visibility = View.GONE
                findViewById<TextView>(R.id.workoutDescriptionCounter).text = ""
            } else {
                findViewById<TextView>(R.id.workoutDescriptionCounter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.workoutDescriptionCounter).text = (Constants.WORKOUT_DESCRIPTION_LENGHT - it.length).toString()
            }
        }

        // Load the remaining data shortly after the screen has been set up
        Handler().postDelayed({
            // Pain points are set up after the 200 ms delay, and not at all in coach mode.
            if (!isCoachModeActive()) {
                initPainPointsList()
            }

            // Library lists and builder settings are refreshed for the scope; their progress
            // appears through the component-update listener registered next.
            mCurrentScopeKey?.let { scopeForSpecifiedKey ->
                libraryRep.updateWorkoutLibraryList(scopeForSpecifiedKey)
                libraryRep.updateWorkoutLibraryWorkoutList(scopeForSpecifiedKey)
                baseRep.updateAthleteBuilderSettings(scopeForSpecifiedKey)
            }

            // Realm listeners are registered only after the refreshes above have been started.
            initListeners()
        }, 200)
    }

    private fun initListeners(){
        // Only the first ComponentUpdate record is read. While any of its three updating flags is
        // set, both progress bars show, the add-from-library row stops taking clicks and the
        // save-to-library row is disabled.
        componentUpdateResults = baseRep.getComponentUpdate(mCurrentScopeKey)
        componentUpdateResultsChangeListener = object : RealmChangeListener<RealmResults<ComponentUpdate>> {
            override fun onChange(t: RealmResults<ComponentUpdate>) {
                Log.i("Component Update", t.toString())
                val comp: ComponentUpdate? = t.firstOrNull()
                comp?.let {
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
        componentUpdateResults?.addChangeListener(componentUpdateResultsChangeListener!!)

        // On each change to the stored libraries, the label shows the name of the library whose
        // key equals saveToLibraryKey, or "-" when none matches.
        workoutLibraryResults = libraryRep.getWorkoutLibraryList()
        workoutLibraryChangeListener = object: RealmChangeListener<RealmResults<WorkoutLibrary>>{
            override fun onChange(t: RealmResults<WorkoutLibrary>) {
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

        // Team workouts have no pain section. Otherwise the list is set up and seeded from the
        // stored workout's records.
        if (!mMode!!.isTeamWorkout) {
            //****************** Init Recycler *******************//
            findViewById<RecyclerView>(R.id.painPointsList)?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Nested scrolling is turned off so the list scrolls with the page's scroll view.
            findViewById<RecyclerView>(R.id.painPointsList)?.isNestedScrollingEnabled = false
            //***************** Init pain point store array ************************//
            val workoutInfo: Workout? = mWorkoutRepository.getWorkoutByKey(mCurrentWorkoutKey ?: "")
            // Appends on each call, so the list grows if this runs more than once.
            globalPainPoints.addAll(painPointsRepository.globalPainPoints)

            painPointRecords.clear()
            if (workoutInfo?.hasPainPointRecords == true) {
                workoutInfo.painPointRecords?.let {
                    painPointRecords.addAll(it)
                }
            }
            // Hidden until updatePointsView shows it. Outside coach mode, and with no
            // notification, that happens straight away below.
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


        // Opens the report screen once per visit with copies of the three lists, so that screen's
        // edits come back only through the event bus.
        if (!isPainClicked) {
            isPainClicked = true
        PainInjuryReportActivity.startScreen(this,
                workoutId = mCurrentWorkoutKey,
                painPointId = null,
                showSave = false,
                pointRecords = ArrayList(painPointRecords),
                savePoints = ArrayList(painPointRecordsForUpdate),
                removePoints = ArrayList(painPointRecordsForRemove))

        this.sendGoogleAnalytics(GAEvents.AddWorkoutEvents.PainInjuryReports.value)

        }
    }

    private fun updatePointsView() {

        // Team workouts are skipped. The title gets the top-rounded background when records exist,
        // the adapter is rebuilt, and tapping a row opens the report at that record's pain point.
        if (!mMode!!.isTeamWorkout) {
            //********************* Update status **************//
            findViewById<RelativeLayout>(R.id.pain_injury_title)?.setBackgroundResource(if (painPointRecords.isEmpty()) R.drawable.form_param_bottom_bordered_background_round else R.drawable.form_param_bottom_bordered_background_round_top)
            findViewById<LinearLayout>(R.id.painInjuryContainer)?.visibility = View.VISIBLE

            //********************* Update list **************//
            mPainPointsAdapter = PainInjuryPainPointsListAdapter(this, painPointRecords) { painPointRecord, _, _ ->
                if (!isPainClicked) {
                    isPainClicked = true
                    PainInjuryReportActivity.startScreen(this,
                            workoutId = mCurrentWorkoutKey,
                            painPointId = painPointRecord.painPoint?.id,
                            showSave = false,
                            pointRecords = ArrayList(painPointRecords),
                            savePoints = ArrayList(painPointRecordsForUpdate),
                            removePoints = ArrayList(painPointRecordsForRemove),
                            comingFromEditWorkout = true)
                }
            }

            findViewById<RecyclerView>(R.id.painPointsList)?.adapter = mPainPointsAdapter

            // Singular only for exactly one record; zero and several use the plural.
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
        // Unregisters from the event bus and detaches both Realm listeners before the base
        // teardown.
        EventBus.getDefault().unregister(this)
        workoutLibraryResults?.removeAllChangeListeners()
        componentUpdateResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Messages from the pain report screen replace one of the three lists. Only the records
        // message redraws the section. A payload of another type fails the as? cast and is
        // ignored.
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_QUICK_COMPLETE_PAIN_POINTS_FOR_UPDATE -> {
                val receivedPointsForUpdate = event.`object` as? MutableList<PainPointRecord>
                receivedPointsForUpdate?.let {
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

                updatePointsView()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The library request with RESULT_OK means the child screen finished the flow, so this
        // screen closes too.
        if (requestCode == REQUEST_ADD_FROM_LIBRARY && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onBackPressed() {
        // Back goes through the same discard check as the cancel button.
        closeAction()
    }

    private fun closeAction() {
        // Asks before leaving when the request's JSON differs from the loaded snapshot, or when
        // pain-point changes are pending. Before the snapshot exists, only the pain lists count.
        Helpers.hideInDialogKeyboard(currentFocus)
        val currentWorkoutSnapshot = GsonBuilder().create().toJson(mSaveWorkout)
        if ((currentWorkoutSnapshot != mOriginalWorkoutSnapshot && mOriginalWorkoutSnapshot != null)
                || painPointRecordsForRemove.isNotEmpty() || painPointRecordsForUpdate.isNotEmpty()) {
            showConfirmAlert()
        } else {
            finishActivityWithAnimation()
        }
    }

    private fun isEmptyValue(tv: TextView): String?{
        // Removes every "-" and trims characters up to space from both ends; an empty result
        // becomes null. Example: " 12-5 " gives "125", and "-" alone gives null.
        val str = tv.text.toString().replace("-", "")
        var startPos = 0
        var endPos = str.length - 1
        var hasText = false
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
        // From the discard confirmation: cancel leaves without saving, and accept runs the full
        // save.
        if (action == AppConfig.MENU_CANCEL) {
            finishActivityWithAnimation()
        } else if (action == AppConfig.MENU_ACCEPT) {
            addAction()
        }
    }

    private fun showConfirmAlert() {
        // Bottom popup with the CANCEL_CHANGES request code; its answer returns through
        // onPopupAction.
        val df: PopupBottomDialogFragment = PopupBottomDialogFragment.configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
        df.show(supportFragmentManager)
    }

    /**
     * ###################################### Save requests ##################################
     */

    fun reloadCurrentWorkout() {
        // A notification launch just closes. Otherwise the list and calendar dots are refreshed
        // for the request's date, a one-day range, before closing. Date, scope and scope key must
        // be set.
        if (mNotification != null)
            finishActivityWithAnimation()
        else {
            val startDate = DateTime(mSaveWorkout!!.date!!)
            val endDate = DateTime(mSaveWorkout!!.date!!)
            Helpers.startWorkoutListAndDotsUpdate(this, startDate, endDate, mCurrentScope!!, mCurrentScopeKey!!, true)
            finishActivityWithAnimation()
        }
    }

    private fun initTaps() {
        // Uses the synthetic view properties; a missing view is skipped by the safe call.
        toolbar_action_add?.setOnClickListener({ addAction() })

        workoutAddFromLibraryContainer?.setOnClickListener({ onAddFromLibraryClick() })
        select_activity?.setOnClickListener({ onSelectActivityTypeClick() })

        // Tapping the activity row clears the gear and routes flag and any pending shoes or routes
        // dialog before the picker opens.
        activity_type_container?.setOnClickListener({ refreshAllExceptGearAndRoutes = false; isOnShoesClick = null; onActivityTypeClick() })
        workout_date_container?.setOnClickListener({ onActivityDateClick() })
        workout_time_container?.setOnClickListener({ onWorkoutTimeClick() })
        workout_order_container?.setOnClickListener({ onWorkoutOrderOnDayClick() })

        plannedResultsDistanceContainer?.setOnClickListener({ onPlannedDistanceClick() })
        plannedResultsDurationContainer?.setOnClickListener({ onPlannedDurationClick() })
        plannedResultsSection?.setOnClickListener({ onPlannedResultsClick() })

        save_to_library_section?.setOnClickListener({ onSaveToLibraryClick() })

        completedResultsSection?.setOnClickListener({ onCompletedResultsClick() })
        completedResultsDistanceContainer?.setOnClickListener({ onCompletedDistanceClick() })
        completedResultsDurationContainer?.setOnClickListener({ onCompletedDurationClick() })
        completedResultsPaceContainer?.setOnClickListener({ onCompletedPaceClick() })

        markAsRaceSection?.setOnClickListener({ onMarkAsRaceSectionClick() })
        // Passes this activity so the handler can build its editor from it.
        overralPlaceContainer?.setOnClickListener({ onOverallPlaceContainerClick(this) })
        ageGroupPlaceContainer?.setOnClickListener({ onAgeGroupPlaceContainerClick() })
    }

    private fun addAction() {
        // Without an activity type the required-type bar shows and nothing is saved.
        if (!isActivityTypeExists){
            return
        }

        // Read again here and trimmed, unlike afterTextChanged, which stores the text untrimmed.
        mSaveWorkout!!.name = getTextFrom(workoutNameValue)
        mSaveWorkout!!.description = getTextFrom(workoutDescriptionValue)
        mSaveWorkout!!.postWorkoutNotes = getTextFrom(postWorkoutNotesValue)

        if (workoutLocationSwitch.isChecked) {
            mSaveWorkout!!.locationName = getTextFrom(locationNameValue)
            mSaveWorkout!!.locationCity = getTextFrom(locationCityValue)
            mSaveWorkout!!.locationStreet = getTextFrom(locationAddressValue)
            mSaveWorkout!!.locationZip = getTextFrom(locationZipCodeValue)

            // Defaults apply only when some location field holds data. The country falls back to
            // the profile country, and the state falls back to the profile state only while the
            // country is the profile's.
            if (mSaveWorkout!!.hasLocationData()) {
                if (mSaveWorkout!!.locationCountry == null) {
                    mSaveWorkout!!.locationCountry = defLocationCountry!!.name
                }

                if (mSaveWorkout!!.locationState == null && mSaveWorkout!!.locationCountry == defLocationCountry!!.name) {
                    mSaveWorkout!!.locationState = defLocationState!!.name
                }
            }
        }
        else {
            // With the location switch off, any location data is cleared before saving.
            mSaveWorkout!!.clearLocation()
        }

        // Sections switched off are emptied before clearEmptyValues prunes the request and it is
        // posted.
        checkSwitchSections()
        mSaveWorkout!!.clearEmptyValues()

        showProgress(true)
        // Set before posting so updateSportName leaves the progress visible; every failure below
        // resets it.
        saveInProgress = true

        mApiService.saveWorkout(mCurrentScope, mCurrentScopeKey, mSaveWorkout!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response.isSuccess) {
                        // Tells other screens to refresh their history as soon as the server
                        // accepts the workout.
                        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                        var newWorkoutKey = mCurrentWorkoutKey

                        // A new workout's key comes back in the response and is remembered as the
                        // last added; an edit keeps the current key.
                        val responseWorkoutKey = response.newWorkoutKey
                        if (responseWorkoutKey != null) {
                            AppConfig.lastAddedWorkoutKey = responseWorkoutKey
                            newWorkoutKey = responseWorkoutKey
                        }

                        // Without any key the follow-up steps cannot address the workout, so the
                        // save stops with a generic error.
                        if (newWorkoutKey.isNullOrEmpty()) {
                            showProgress(false)
                            saveInProgress = false

                            showSnackbar(localized("msg_error"))
                        }
                        else {
                            // The library flag is true when the server also created a library
                            // workout.
                            saveWorkoutLibraryAttachments(newWorkoutKey!!, mSaveWorkout?.saveToLibraryKey, response.newWlibWorkoutKey, response.newWlibWorkoutKey != null)
                        }
                    }
                    else {
                        showProgress(false)
                        saveInProgress = false

                        showSnackbar(response.errorDescription)
                    }
                }, Consumer<Throwable> { throwable ->
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(mainContainerView)
                    }
                    else {
                        showSnackbar(throwable.localizedMessage ?: "")
                    }

                    showProgress(false)
                    saveInProgress = false
                })
    }

    private fun saveWorkoutLibraryAttachments(workoutKey: String, wLibKey : String?, wLibWorkoutKey: String?, isLibraryWorkout: Boolean = false) {
        // With attachments, the existing workout's attachment list is fetched and handed to
        // SaveWorkoutLibraryAttachmentsConsumer with the library flag and keys. Without
        // attachments it goes straight to builder and pain points.
        if (hasAttachments) {
            // Lists attachments under the key this screen was opened with.
            mApiService.workoutAttachmentList(mCurrentWorkoutKey, mCurrentScope, mCurrentScopeKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SaveWorkoutLibraryAttachmentsConsumer(this, isLibraryWorkout, wLibKey, wLibWorkoutKey, workoutKey),
                            Consumer<Throwable> { throwable ->
                                if (throwable is NoConnectivityException) {
                                    Helpers.showNoInternetFoundMessage(mainContainerView)
                                }
                                else {
                                    showSnackbar(throwable.localizedMessage ?: "")
                                }

                                // Any failure ends the save: progress hidden and the in-progress
                                // flag cleared.
                                showProgress(false)
                                saveInProgress = false
                            })
        }
        else {
            saveWorkoutBuilderAndUpdatePainPoints(workoutKey)
        }
    }

    internal fun saveWorkoutAttachmentsRequest(key : String, attachments: ArrayList<WorkoutAttachmentInput>, saveAction: () -> Unit)
    {
        // Sets the attachments on the given workout key. On success saveAction runs the next save
        // step; on failure the save ends with a message.
        mApiService.workoutSetAttachments(key, mCurrentScope, mCurrentScopeKey, attachments)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    if (response.isSuccess) {
                        saveAction()
                    }
                    else {
                        showProgress(false)
                        saveInProgress = false

                        showSnackbar(response.errorDescription)
                    }
                }, Consumer<Throwable> { throwable ->
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(mainContainerView)
                    }
                    else {
                        showSnackbar(throwable.localizedMessage ?: "")
                    }

                    showProgress(false)
                    saveInProgress = false
                })
    }

    internal fun saveLibraryAttachmentsRequest(wLibKey: String, wLibWorkoutKey: String, attachments: ArrayList<WorkoutAttachmentInput>, saveAction: () -> Unit) {
        // The library counterpart: sets attachments on the library workout, then runs saveAction.
        mApiService.workoutLibraryWorkoutSetAttachments(wLibKey, wLibWorkoutKey, attachments)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        saveAction.invoke()
                    } else {
                        showProgress(false)
                        saveInProgress = false
                        val errorDescription = response.errorDescription
                        showSnackbar(errorDescription)
                    }
                }, { throwable ->
                    if (throwable is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                    } else {
                        showSnackbar(throwable.localizedMessage ?: "")
                    }
                    // Failure ends the save the same way as the workout attachment call.
                    showProgress(false)
                    saveInProgress = false
                })
    }


    /**
     * Sends one bulk request that both saves the kept records and deletes the removed ones; the
     * reorder only follows on success, and its action sets the result, refreshes the day and closes.
     */
    private fun updatePainPoints(workoutKey: String) {
        // An empty or null key is sent as null. A record without a pain point is sent with id 0.
        val painPointSaves = painPointRecordsForUpdate.map {
            val key: String? = if (it.key?.isEmpty() == false) it.key else null
            PainPointRecordSave(
                    key, null, null,
                    it.painPoint?.id ?: 0,
                    workoutKey, it.painLevel,
                    it.painDurationStart,
                    it.painDurationEnd,
                    it.painTrend,
                    it.painNotes,
                    false
            )
        }
        // Only records that have a key can be deleted; unkeyed ones are dropped from the delete
        // list.
        val removeKeys = painPointRecordsForRemove.mapNotNull {
            it.key
        }
        // Every save entry is stamped with the workout key, which for a new workout is the one
        // just returned.
        painPointSaves.forEach {
            it.workoutKey = workoutKey
        }
        val request = PainPointsBulkSaveRequest(
                workoutKey = workoutKey,
                deletePoints = removeKeys,
                savePoints = painPointSaves)
        // onNext is ignored; an error ends the save with its message, and completion runs
        // UpdatePainPointsAction.
        mApiService.painPointRecordBulkSave(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<Any> { }, Consumer<Throwable> { e ->
                    showProgress(false)
                    saveInProgress = false
                    showSnackbar(e.message ?: "msg_error".localized())
                }, UpdatePainPointsAction(this, workoutKey))
    }

    internal fun saveWorkoutBuilderAndUpdatePainPoints(workoutKey: String) {
        // The builder is saved first when present. A failed builder save still goes on to the pain
        // points, so the workout's pain records are not lost with it.
        if (mSaveWorkoutBuilder != null) {
            val request = WorkoutBuilderSaveRequest(mSaveWorkoutBuilder!!)
            val saveWorkoutBuilderRequest = mApiService.workoutBuilderSave(workoutKey, mCurrentScope, mCurrentScopeKey, request)
            saveWorkoutBuilderRequest
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<Any> { },
                            Consumer<Throwable> {
                                // pain points are updated even if the workout builder could not be saved
                                updatePainPoints(workoutKey)
                            }, Action {
                        // workout builder saved, now update and remove pain point records
                        updatePainPoints(workoutKey)
                    })
        } else {
            // no workout builder to save, only update pain points
            updatePainPoints(workoutKey)
        }
    }

    // Keeps only positive numbers (floats as Double), anything else becomes null
    private fun valueFormatter(value: Any?): Any? {
        // A Float above zero becomes a Double and an Int above zero stays an Int. Zero, negatives,
        // null and any other type give null, so the editors' zero clears the field. A null input
        // matches the first check and returns null.
        if (value is Float?) {
            return value?.let { if (it > 0) it.toDouble() else null }
        } else if (value is Int?) {
            return value?.let { if (it > 0) it else null }
        }
        return null
    }

    internal fun updateWorkoutOrderKeys(key: String, action: (() -> Unit)? = null) {
        // Example: keys [a, b, c], key b and order 1 give index 0. Removing b leaves [a, c], and
        // inserting at 0 gives [b, a, c], which is posted as "b,a,c" for the request's date.
        // Without a stored order the key goes to the end.
        if (workoutOrderKeys.isNotEmpty()) {
            val order = if (mSaveWorkout!!.order != null) mSaveWorkout!!.order!! - 1 else workoutOrderKeys.count()
            val mutKeys = workoutOrderKeys.toMutableList()
            mutKeys.remove(key)
            workoutOrderKeys = mutKeys.toTypedArray()
            var safeOrder = order
            // The bound is the size after removal, so an order past the end appends, and below 1
            // inserts first.
            if (safeOrder > workoutOrderKeys.size) {
                safeOrder = workoutOrderKeys.size
            }
            if (safeOrder < 0) {
                safeOrder = 0
            }
            mutKeys.add(safeOrder, key)
            workoutOrderKeys = mutKeys.toTypedArray()
            val request = mApiService.workoutUpdateDayOrder(mCurrentScope!!, mCurrentScopeKey!!,
                    DateUtils.formatDateToString(mSaveWorkout!!.date!!), workoutOrderKeys.joinToString(","))
            request.observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer<Any> { },
                            Consumer<Throwable> { e ->
                                showProgress(false)
                                showSnackbar(e.message ?: "msg_error".localized())
                            }, Action {
                        // The follow-up action runs only after the server accepts the order; with
                        // no order keys it runs at once.
                        action?.invoke()
                    })
        } else {
            action?.invoke()
        }
    }

    private fun convertMetricToServerData(metricType: String) : String{
        // The metre unit name is replaced by Distance.me's name for the server; every other unit
        // name passes through.
        if (metricType == Measurements.Distance.m.name)
        {
            return Measurements.Distance.me.name
        }
        return metricType
    }

    /**
     * The editors are told apart by their request code, the id of the container that opened them.
     * Zero values clear the field (valueFormatter), except for the temperature.
     */
    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        val request = mSaveWorkout
        val activity = request?.activity
        // Nothing is written when there is no request; the editor is then left open.
        if (fragment == null || request == null) return
        val hrZones = arrayOf(R.id.heartRateZoneContainer01, R.id.heartRateZoneContainer02, R.id.heartRateZoneContainer03,
                R.id.heartRateZoneContainer04, R.id.heartRateZoneContainer05, R.id.heartRateZoneContainer06, R.id.heartRateZoneContainer07,
                R.id.heartRateZoneContainer08, R.id.heartRateZoneContainer09, R.id.heartRateZoneContainer10)
        val powerZones = arrayOf(R.id.powerZoneContainer01, R.id.powerZoneContainer02, R.id.powerZoneContainer03,
                R.id.powerZoneContainer04, R.id.powerZoneContainer05, R.id.powerZoneContainer06, R.id.powerZoneContainer07,
                R.id.powerZoneContainer08, R.id.powerZoneContainer09, R.id.powerZoneContainer10)
        // Cadence editors write rpm fields for bike activities and cadence fields otherwise.
        val isBike = activity?.isBikeActivityByName() == true
        when (val code = fragment.requestCode) {
            R.id.workout_time_container -> {
                request.time = fragment.timeValue
                refreshWorkoutTime()
            }
            R.id.workout_order_container -> {
                // The list rows read "2" or "2 (current)"; the number is the 1-based order.
                request.order = fragment.valueType?.substringBefore(" ")?.toIntOrNull()
                refreshOrderOnDay()
            }
            R.id.plannedResultsDistanceContainer -> {
                // The unit is stored only alongside a value, so clearing the distance clears its
                // unit too.
                activity?.plannedAmount = valueFormatter(fragment.value) as Double?
                activity?.plannedAmountType = if (activity?.plannedAmount != null) Measurements.Distance.descriptionOf(fragment.valueType).name else null
                refreshPlannedDistance()
            }
            R.id.plannedResultsDurationContainer -> {
                activity?.plannedDuration = valueFormatter(fragment.value) as Double?
                refreshPlannedDuration()
            }
            R.id.completedResultsDistanceContainer -> {
                activity?.amount = valueFormatter(fragment.value) as Double?
                activity?.amountType = if (activity?.amount != null) Measurements.Distance.descriptionOf(fragment.valueType).name else null
                refreshCompletedDistance()
                // Pace can be derived from distance and duration, so it is redrawn after either
                // changes.
                refreshCompletedPace()
            }
            R.id.completedResultsDurationContainer -> {
                activity?.duration = valueFormatter(fragment.value) as Double?
                refreshCompletedDuration()
                refreshCompletedPace()
            }
            R.id.completedResultsPaceContainer -> {
                activity?.pace = valueFormatter(fragment.value) as Double?
                activity?.paceType = if (activity?.pace != null) Measurements.Pace.descriptionOf(fragment.valueType).name else null
                refreshCompletedPace()
            }
            R.id.ageGroupPlaceContainer -> {
                // Placings of 0 are stored as null.
                request.raceAgeGroup = valueFormatter(fragment.integerValue) as Int?
                refreshAgeGroupPlace()
            }
            R.id.overralPlaceContainer -> {
                request.racePlaceOverall = valueFormatter(fragment.integerValue) as Int?
                refreshOverallPlace()
            }
            R.id.avgHeartRateContainer -> {
                activity?.hrAvg = valueFormatter(fragment.integerValue) as Int?
                refreshAvgHeartRate()
            }
            R.id.maxHeartRateContainer -> {
                activity?.hrMax = valueFormatter(fragment.integerValue) as Int?
                refreshMaxHeartRate()
            }
            R.id.avgPowerRateContainer -> {
                activity?.powerAvg = valueFormatter(fragment.integerValue) as Int?
                refreshAvgPowerRate()
            }
            R.id.maxPowerRateContainer -> {
                activity?.powerMax = valueFormatter(fragment.integerValue) as Int?
                refreshMaxPowerRate()
            }
            // Bike activities keep cadence in the rpm fields, as the editors read them.
            R.id.avgCadenceContainer -> {
                if (isBike) activity?.rpmAvg = valueFormatter(fragment.integerValue) as Int?
                else activity?.cadenceAvg = valueFormatter(fragment.integerValue) as Int?
                refreshAvgCadence()
            }
            R.id.maxCadenceContainer -> {
                if (isBike) activity?.rpmMax = valueFormatter(fragment.integerValue) as Int?
                else activity?.cadenceMax = valueFormatter(fragment.integerValue) as Int?
                refreshMaxCadence()
            }
            R.id.caloriesBurnedContainer -> {
                activity?.calories = valueFormatter(fragment.integerValue) as Int?
                refreshCaloriesBurned()
            }
            R.id.elevationGainContainer -> {
                // The unit is stored even when the value is cleared; metres are renamed for the
                // server by convertMetricToServerData.
                activity?.elevationGain = (valueFormatter(fragment.integerValue) as Int?)?.toDouble()
                activity?.elevationGainType = convertMetricToServerData(Measurements.Distance.descriptionOf(fragment.valueType).name)
                refreshElevationGain()
            }
            R.id.elevationLossContainer -> {
                activity?.elevationLoss = (valueFormatter(fragment.integerValue) as Int?)?.toDouble()
                activity?.elevationLossType = convertMetricToServerData(Measurements.Distance.descriptionOf(fragment.valueType).name)
                refreshElevationLoss()
            }
            R.id.warmUpDistanceContainer -> {
                request.warmUp?.amount = valueFormatter(fragment.value) as Double?
                request.warmUp?.amountType = if (request.warmUp?.amount != null) Measurements.Distance.descriptionOf(fragment.valueType).name else null
                refreshWarmUpDistance()
            }
            R.id.warmUpDurationContainer -> {
                request.warmUp?.duration = valueFormatter(fragment.value) as Double?
                refreshWarmUpDuration()
            }
            R.id.coolDownDistanceContainer -> {
                request.coolDown?.amount = valueFormatter(fragment.value) as Double?
                request.coolDown?.amountType = if (request.coolDown?.amount != null) Measurements.Distance.descriptionOf(fragment.valueType).name else null
                refreshCoolDownDistance()
            }
            R.id.coolDownDurationContainer -> {
                request.coolDown?.duration = valueFormatter(fragment.value) as Double?
                refreshCoolDownDuration()
            }
            in hrZones -> {
                // The zone number is the container's position plus one: heartRateZoneContainer03
                // writes zone 3.
                activity?.setZoneTime(valueFormatter(fragment.value) as Double?, ZoneList.ZONE_TYPE_HR, hrZones.indexOf(code) + 1)
                refreshHeartZoneContainer()
            }
            in powerZones -> {
                activity?.setZoneTime(valueFormatter(fragment.value) as Double?, ZoneList.ZONE_TYPE_POWER, powerZones.indexOf(code) + 1)
                refreshPowerZoneContainer()
            }
            R.id.temperatureContainer -> {
                // Temperature is stored as entered, zero and below included. The Celsius flag
                // compares the chosen unit with the Celsius value.
                request.weatherTemperature = fragment.integerValue
                request.weatherIsCelsius = fragment.valueType == Measurements.Temperature.Celsius.value
                refreshWeatherTemperature()
            }
            R.id.humidityContainer -> {
                request.weatherHumidity = valueFormatter(fragment.integerValue) as Int?
                refreshWeatherHumidity()
            }
        }
        // Every request code, including ones not listed, dismisses the editor.
        fragment.dismiss()
    }


    override fun onActivityTypeConfirm(fragment: DialogListFragment, activityTypeKey: String?, activitySubTypeKey: String?) {
        // Resolves the type and subtype by key, ignoring case. An unknown key passes a null type;
        // a subtype only counts when it belongs to the matching type.
        val request = mSaveWorkout!!
        val activity = request.activity!!
        var activityType: ActivityType? = null
        var activitySubType: ActivitySubType? = null
        if (mActivityTypes != null && activityTypeKey != null) {
            for (type in mActivityTypes!!) {
                if (activityTypeKey.equals(type.activityTypeKey, true)) {
                    if (activitySubTypeKey != null && type.subTypes != null) {
                        for (subType in type.subTypes!!) {
                            if (activitySubTypeKey.equals(subType.subTypeKey, true)) {
                                activitySubType = subType
                            }
                        }
                    }
                    activityType = type
                    break
                }
            }
        }

        activity.setActivityType(activityType, activitySubType)

        //Reset all of this data when we update the activity type
        activity.setEquipment(null, null);
        activity.setRoute(null, null)
        request.warmUp?.setEquipment(null, null)
        request.coolDown?.setEquipment(null, null)

        fragment.dismiss()

        refreshActivityType()
        refreshCompletedPace()
        refreshRoutesValue()
        refreshEquipmentValue()
        refreshWarmUpEquipment()
        refreshCoolDownEquipment()
        refreshAvgCadence()
        refreshMaxCadence()

        // Runs the loading chain for the new type's zones. The flag decides whether gear and
        // routes are left alone and whether a pending shoes or routes dialog opens afterwards.
        startUpdatingData(refreshAllExceptGearAndRoutes)
    }

    override fun onEquipmentConfirm(fragment: DialogListFragment, equipmentKey: String) {
        // An unknown key leaves both the key and the name null, which clears the chosen slot.
        var equipmentKeyFind: String? = null
        var equipmentName: String? = null

        val equipment = findEquipment(equipmentKey)

        if (equipment != null) {
            equipmentKeyFind = equipment.equipmentKey
            equipmentName = equipment.equipmentName
        } else {
            equipmentName = equipmentKeyFind
        }

        // The list's request code names the slot: the activity's shoes, warm-up or cool-down
        // equipment.
        when (fragment.requestCode) {
            com.finalsurge.runtracker.R.id.shoesContainer -> {
                val request = mSaveWorkout!!
                request.activity?.setEquipment(equipmentKeyFind, equipmentName)
                refreshEquipmentValue()
            }
            com.finalsurge.runtracker.R.id.warmUpEquipmentContainer -> {
                val request = mSaveWorkout!!
                request.warmUp?.setEquipment(equipmentKeyFind, equipmentName)
                refreshWarmUpEquipment()
            }
            com.finalsurge.runtracker.R.id.coolDownEquipmentContainer -> {
                val request = mSaveWorkout!!
                request.coolDown?.setEquipment(equipmentKeyFind, equipmentName)
                refreshCoolDownEquipment()
            }
        }
        fragment.dismiss()
    }

    override fun onRouteConfirm(fragment: DialogListFragment, routeKey: String) {
        val request = mSaveWorkout!!
        val activity = request.activity!!
        // An unknown route key clears the route.
        val route = findRoute(routeKey)
        if (route != null){
            activity.setRoute(route.routeKey, route.routeName)
        } else {
            activity.setRoute(null, null)
        }

        refreshRoutesValue()
        fragment.dismiss()
    }

    override fun onSavedLocationConfirm(fragment: DialogListFragment, locationKey: String) {
        // Matches the location key ignoring case and fills the request and the text fields from
        // the first match. The fields' watchers write the same values back.
        for (location in mSavedLocations!!){
            if (location.key.equals(locationKey, ignoreCase = true)){
                val request = mSaveWorkout!!
                request.updateLocationFrom(location)

                val locationNameView = findViewById<EditText>(R.id.locationNameValue)!!
                locationNameView.setText(request.locationName)

                val city = findViewById<EditText>(R.id.locationCityValue)!!
                city.setText(request.locationCity)

                val address = findViewById<EditText>(R.id.locationAddressValue)!!
                address.setText(request.locationStreet)

                val zipcode = findViewById<EditText>(R.id.locationZipCodeValue)!!
                zipcode.setText(request.locationZip)
                refreshLocationState()
                refreshLocationCountry()
                break
            }
        }

        fragment.dismiss()
    }

    override fun onDateSelected(date: Date) {
        val request = mSaveWorkout!!
        // Stores the picked date; no coach check is needed here, since onActivityDateClick already
        // tested canMove before opening the picker.
        request.date = date
        refreshWorkoutDate()
    }



    override fun onBarChanged(bar: SingleSliderBar, value: Int, fromUser: Boolean) {
        val request = mSaveWorkout!!
        // Stores the slider's effort value and mirrors its title in the text below it.
        request.effort = bar.effortValue

        val perceivedEffortText = findViewById<TextView>(R.id.perceivedEffortText)!!
        perceivedEffortText.setText(findViewById<SingleSliderBar>(R.id.perceivedEffort)!!.barValueTitle)
    }

    override fun onBarCreated(bar: SingleSliderBar, value: Int) {
        // Shows the initial title once the slider exists.
        val perceivedEffortText = findViewById<TextView>(R.id.perceivedEffortText)!!
        perceivedEffortText.setText(findViewById<SingleSliderBar>(R.id.perceivedEffort)!!.barValueTitle)
    }

    private fun startWorkoutLibraryList(){
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.AddFromLibrary.value)
        // Opens the library screen for this date and scope; missing scope values are passed as
        // empty strings. The result comes back through onActivityResult.
        val workoutDate = mSaveWorkout?.date ?: Date()
        val currentScope = mCurrentScope ?: ""
        val currentScopeKey = mCurrentScopeKey ?: ""
        startActivityForResult(LibraryWorkoutsListActivity.intentToStart(
                        this,
                        workoutDate,
                        currentScope,
                        currentScopeKey), REQUEST_ADD_FROM_LIBRARY)
    }

    private fun startUpdatingWorkoutLibraryList(){
        showProgress(true)
        mApiService.workoutLibraryWorkoutList( null)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            showProgress(false)
                            if (result.isSuccess) {
                                mWorkoutLibraryWorkoutList = result.data
                                startWorkoutLibraryList()
                            }
                            else{
                                showSnackbar(result.errorDescription)
                            }
                        },
                        { error ->
                            Log.e(ADD_WORKOUT_TAG, String.format("WorkoutLibraryList Error: \n%s", Log.getStackTraceString(error)))
                            if (error is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                            }
                            showProgress(false);
                        })
    }

    private fun onAddFromLibraryClick(){
        // Always opens the library screen; the library list itself is not fetched first.
        startWorkoutLibraryList()
    }

    private fun onSelectActivityTypeClick(){
        // The select button marks this path, so after loading the chain leaves gear and routes and
        // opens a pending shoes or routes dialog.
        refreshAllExceptGearAndRoutes = true
        onActivityTypeClick()
    }

    private fun onActivityTypeClick() {
        // Locked for coach-assigned workouts. Activity types load once per language and are
        // reused; the dialog preselects the current type and subtype.
        if (isCoachAssignedWorkout()) {
            return
        }

        val openActivityTypeDialog = Runnable {
            val request = mSaveWorkout!!
            // The request and its activity must exist when the dialog is built.
            val activity = request.activity!!
            val fragment: DialogListFragment =
                    DialogListFragment.config(mActivityTypes, activity.activityTypeKey, activity.activitySubTypeKey, this)
            fragment.show(supportFragmentManager)
        }

        if (mActivityTypes == null) {
            val userKey = AppConfig.preferencesService.currentUserKey
            if (mActivityTypes == null) {
                showProgress(true)
                mApiService.activityTypeList(userKey, null, null).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { result ->
                                    showProgress(false)
                                    if (result.isSuccess) {
                                        mActivityTypes = result.data
                                        runOnUiThread(openActivityTypeDialog)
                                    }
                                },
                                { error ->
                                    Log.e(ADD_WORKOUT_TAG, String.format("ActivityTypeList Error: \n%s", Log.getStackTraceString(error)))
                                    showProgress(false)
                                    if (error is NoConnectivityException) {
                                        Helpers.showNoInternetFoundMessage(findViewById<ScrollView>(R.id.mainContainerView))
                                    } else {
                                        showSnackbar(error.localizedMessage ?: "")
                                    }
                                })
            } else {
                showSnackbar("")
            }
        }
        else{
            runOnUiThread(openActivityTypeDialog)
        }
    }

    private fun onActivityDateClick(){
        val request = mSaveWorkout!!
        // canMove false blocks date changes with the coach message; canMove is read with !! and
        // must be set.
        if (!request.canMove!!) {
            showSnackbar("error_assigned_by_coach".localized())
            return
        }

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SelectDate.value)
        val calendar = CalendarUtils.getCalendarInstance()
        // The week starts on Sunday or Monday per the user's setting, and the picker opens on the
        // stored date or today.
        calendar.firstDayOfWeek = if (mIsSundayFirstDayOfWeek) Calendar.SUNDAY else Calendar.MONDAY

        val date = mSaveWorkout?.date ?: Date()
        calendar.time = date

        val fragment = DatePickerDialogFragment.config(calendar, this)
                .setListener(this)
        fragment.show(supportFragmentManager)
    }

    private fun onWorkoutTimeClick() {

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SetTime.value)

        // Starts from the stored time, or now when none is set.
        val time = mSaveWorkout!!.time ?: Date()
        val d = EditComplexValueFragment
          .configToEditTime(time, mIsUserTimeFormat12Hrs)
          .setRequestCode(R.id.workout_time_container)
          .setListener(this)
          .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutTimeTitle)!!.text.toString())
        d.show(supportFragmentManager)
    }

    private fun onWorkoutOrderOnDayClick() {

        // Create a list (with a 1-based index) of workout to manage
        // The "current" workout may or may not be part of the count,
        // depending on whether the workout has been saved yet (e.g. new or not) - if it has been, the workout will be part of the count
        // So we add 1 to the count if the workout has not been saved yet.
        val i = mWorkoutDayCount + (if (mSaveWorkout!!.workoutKey == null) 1 else 0 )

        // Get the current value (if any), otherwise default to the count as the default
        val currentValue: Int = mSaveWorkout!!.order ?: i

        // Present the current value in the title string
        val currentString: String = "${currentValue}${if (originalOrder == currentValue) " (${localized("msg_current")})" else ""}"

        // Get the maximum number of workouts on this day
        val maxValue = if (i < originalOrder) originalOrder else i  // Sanity check - in case the original saved order is greater than the total count of workouts, then use the original order as the max value

        // Send the analytics event
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SetOrder.value)

        // Example: a day count of 2 for a new workout gives i = 3, and with originalOrder 3 the
        // list reads 1, 2, "3 (current)". Choosing a row returns its text, which
        // onEditComplexValueInteraction parses back to a number.
        val fragment = EditComplexValueFragment
          // This "list" is a 1-based index of workout numbers
          // This needs to mark the original order from the database as current
          .configToEditList(currentString, (1..maxValue).map { if (it == originalOrder) "$it (${localized("msg_current")})" else it.toString()  }.toTypedArray())
          .setRequestCode(R.id.workout_order_container)
          .setListener(this)
          .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.workoutOrderOnDayTitle)!!.text.toString())
        fragment.show(supportFragmentManager)
    }

    private fun onPlannedDistanceClick() {
        // Locked for coach-assigned workouts. The editor starts from the stored distance and the
        // unit's description.
        if (isCoachAssignedWorkout())
            return

        val currentValue = mSaveWorkout!!.activity?.plannedAmount?.toFloat()
        val currentType = Measurements.Distance.nameOf(mSaveWorkout!!.activity?.plannedAmountType).description
        val fragment = EditComplexValueFragment
          .configToEditDistance(currentValue, currentType)
          .setRequestCode(R.id.plannedResultsDistanceContainer)
          .setListener(this)
          .setModalTitle(localized("msg_planned_dist"))
        fragment.show(supportFragmentManager)
    }

    private fun onPlannedDurationClick() {
        // Locked for coach-assigned workouts; the stored value is rounded to a whole number for
        // the picker.
        if (isCoachAssignedWorkout())
            return

        val currentValue = mSaveWorkout!!.activity?.plannedDuration?.toFloat()
        // Workout pickers are based on integer minutes
        val startingDuration = currentValue?.roundToInt()

        val fragment = EditComplexValueFragment
          .configToEditDuration(startingDuration)
          .setRequestCode(R.id.plannedResultsDurationContainer)
          .setListener(this)
          .setModalTitle(localized("msg_planned_duration"))
        fragment.show(supportFragmentManager)
    }

    private fun onPlannedResultsClick() {
        // The switch is INVISIBLE for the coach role, so the section cannot be toggled there.
        if (findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch)!!.visibility != View.VISIBLE)
            return

        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch)!!)
        refreshPlannedResultsSectionVisibility(true)
    }

    private fun onSaveToLibraryClick() {

        val libList = ArrayList<WorkoutLibrary>()

        // Does nothing until initListeners has set the results. The libraries are copied out of
        // Realm before being handed to the dialog.
        workoutLibraryResults?.let { wl ->
            libList.addAll(wl.realm.copyFromRealm(wl))

            val currentLibrary = libList.firstOrNull { it.key == mSaveWorkout?.saveToLibraryKey }

            val fragment = SelectLibraryFragment
              .configModal(currentLibrary, libList)
              .setListener(this)
            fragment.show(this.supportFragmentManager)
            sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SaveToLibrary.value)
        }

    }

    override fun onWorkoutLibrarySelect(library: WorkoutLibrary?, fragment: SelectLibraryFragment?) {
        // A library without a key means "no library". Picking the library already chosen unselects
        // it; any other library is selected.
        if (library != null) {
            //if the library has no key, then the user has selected "no library"
            if (library.key.isNullOrEmpty()) {
                mSaveWorkout?.saveToLibrary = false
                mSaveWorkout?.saveToLibraryKey = null
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = "-"
            } else {
                if (mSaveWorkout?.saveToLibraryKey != library.key) { // the library and saved library ID are different, so let's update it
                    mSaveWorkout?.saveToLibrary = true
                    mSaveWorkout?.saveToLibraryKey = library.key
                    findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = library.name
                } else { // is the same library so let's clear and ditch it
                    mSaveWorkout?.saveToLibrary = false
                    mSaveWorkout?.saveToLibraryKey = null
                    findViewById<TextView>(com.bradetia.FinalSurge.R.id.saveToLibraryValue)?.text = "-"
                }
            }
        }
        //close screen
        fragment?.dismiss()
    }

    private fun onCompletedResultsClick() {
        // Toggling off only hides the rows. checkSwitchSections clears their values on save.
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.completedResultsSwitch)!!)
        refreshCompletedResultsSectionVisibility(true)
    }


    private fun onCompletedDistanceClick() {
        // The editor starts from the stored distance and unit description.
        val currentValue = mSaveWorkout!!.activity?.amount?.toFloat()
        val currentType = Measurements.Distance.nameOf(mSaveWorkout!!.activity?.amountType).description

        val fragment = EditComplexValueFragment
          .configToEditDistance(currentValue, currentType)
          .setRequestCode(R.id.completedResultsDistanceContainer)
          .setModalTitle(localized("msg_completed_dist"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

    private fun onCompletedDurationClick() {


        // The stored value is rounded to a whole number for the picker.
        val currentValue = mSaveWorkout!!.activity?.duration?.toFloat()
        // Workout pickers are based on integer minutes
        val startingDuration = currentValue?.roundToInt()

        val fragment = EditComplexValueFragment
          .configToEditDuration(startingDuration)
          .setRequestCode(R.id.completedResultsDurationContainer)
          .setListener(this)
          .setModalTitle(localized("msg_completed_duration"))
        fragment.show(supportFragmentManager)
    }

    private fun onCompletedPaceClick() {
        // Starts from the stored pace. When the value or its unit is missing, it uses the
        // calculated pace if one can be derived.
        val activity = mSaveWorkout!!.activity!!
        val storedPace = activity.pace
        var currentValue = storedPace


        var currentType: String? = Measurements.Pace.rawValueOf(activity.paceType).description

        // If there is no stored pace, then attempt to calculate it
        if (currentValue == null || currentType == null) {
            calculatedPace?.let {
                currentValue = it.amount
                currentType = it.amountType
            }
        }

        val fragment = EditComplexValueFragment
          .configToEditPace(currentValue, currentType, activity.activitySportName, false)
          .setRequestCode(R.id.completedResultsPaceContainer)
          .setModalTitle(localized("msg_completed_pace"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

    private fun onMarkAsRaceSectionClick() {
        // The race flag follows the switch at once. Placings are cleared only on save if the
        // switch is off.
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!)
        mSaveWorkout!!.race = findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!.isChecked
        refreshMarkAsRaceSectionVisibility(true)
    }

    private fun refreshMarkAsRaceSectionVisibility(isScrollToLastView: Boolean) {
        // Placings stay hidden for team and coach-added athlete workouts; otherwise they follow
        // the race switch.
        if (mMode!!.isTeamWorkout || mMode!!.isAddAthleteWorkout) {
            findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.overralPlaceContainer)!!.visibility = View.GONE
            findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.ageGroupPlaceContainer)!!.visibility = View.GONE
        } else {
            val isVisible = findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch)!!.isChecked
            setVisibleViews(isVisible, isScrollToLastView,
              findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.overralPlaceContainer),
              findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.ageGroupPlaceContainer))
        }
    }

    private fun refreshOverallPlace() {
        // A null placing shows "-"; any stored number is shown as is.
        if (mSaveWorkout?.racePlaceOverall != null) {
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.overralPlaceValue)!!.text = mSaveWorkout?.racePlaceOverall.toString()
        } else {
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.overralPlaceValue)!!.text = "-"
        }
    }
    private fun onAgeGroupPlaceContainerClick() {
        // The editor accepts placings up to 99999.
        val fragment = EditComplexValueFragment
          .configToEditInteger(mSaveWorkout!!.raceAgeGroup)
          .setRequestCode(R.id.ageGroupPlaceContainer)
          .setMaxValue(99999)
          .setModalTitle(localized("msg_age_group_place"))
          .setListener(this)
        fragment.show(supportFragmentManager)
    }

    private fun refreshAgeGroupPlace() {
        val agPlace = mSaveWorkout?.raceAgeGroup
        if (agPlace != null) {
            val formattedNumber = agPlace.toString()
            findViewById<TextView>(R.id.ageGroupPlaceValue)!!.setText(formattedNumber)
        } else {
            findViewById<TextView>(R.id.ageGroupPlaceValue)!!.setText("-")
        }
    }

    private fun refreshHowIFeltViews() {
        // Nothing changes without a request. All radios are cleared and then the one matching felt
        // is checked; a missing or unknown value leaves all unchecked.
        val saveWorkout = mSaveWorkout ?: return
        // A missing value is treated as 0
        val feltInt = saveWorkout.felt ?: 0

        val feltC = Measurements.Feeling.Great.value
        val feltG = Measurements.Feeling.Good.value
        val feltN = Measurements.Feeling.Normal.value
        val feltP = Measurements.Feeling.Poor.value
        val feltT = Measurements.Feeling.Terrible.value

        findViewById<RadioGroup>(R.id.feltContainer)!!.clearCheck()
        when (feltInt) {
            feltC -> findViewById<RadioButton>(R.id.feltGreat)!!.isChecked = true
            feltG -> findViewById<RadioButton>(R.id.feltGood)!!.isChecked = true
            feltN -> findViewById<RadioButton>(R.id.feltNormal)!!.isChecked = true
            feltP -> findViewById<RadioButton>(R.id.feltPoor)!!.isChecked = true
            feltT -> findViewById<RadioButton>(R.id.feltTerrible)!!.isChecked = true
        }
    }

    fun onFeelingClick(v: View) {
        // The tag marks the radio as already selected. The first click sets the tag; a second
        // click on the same checked radio clears the group and felt. The checks below then store
        // the checked radio's value, or untag each unchecked one. Example: tapping Good twice
        // leaves felt null and every tag null.
        val b = v as CompoundButton
        if (b.isChecked) {
            // A tagged button that is clicked again gets unchecked
            if (b.tag == null) {
                b.tag = true
            } else {
                findViewById<RadioGroup>(R.id.feltContainer)!!.clearCheck()
                mSaveWorkout?.felt = null
            }
        }

        when {
            findViewById<RadioButton>(R.id.feltGreat)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Great.value
            else -> findViewById<RadioButton>(R.id.feltGreat)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltGood)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Good.value
            else -> findViewById<RadioButton>(R.id.feltGood)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltNormal)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Normal.value
            else -> findViewById<RadioButton>(R.id.feltNormal)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltPoor)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Poor.value
            else -> findViewById<RadioButton>(R.id.feltPoor)!!.tag = null
        }

        when {
            findViewById<RadioButton>(R.id.feltTerrible)!!.isChecked -> mSaveWorkout!!.felt = Measurements.Feeling.Terrible.value
            else -> findViewById<RadioButton>(R.id.feltTerrible)!!.tag = null
        }
    }

    private fun refreshAdditionalMetricsSectionVisibility(isScrollToLast: Boolean) {
        // All nine metric rows follow the switch.
        setVisibleViews(
            findViewById<SwitchCompat>(R.id.additionalMetricsSwitch)!!.isChecked, isScrollToLast,
            findViewById<LinearLayout>(R.id.avgHeartRateContainer),
            findViewById<LinearLayout>(R.id.maxHeartRateContainer),
            findViewById<LinearLayout>(R.id.avgPowerRateContainer),
            findViewById<LinearLayout>(R.id.maxPowerRateContainer),
            findViewById<LinearLayout>(R.id.avgCadenceContainer),
            findViewById<LinearLayout>(R.id.maxCadenceContainer),
            findViewById<LinearLayout>(R.id.caloriesBurnedContainer),
            findViewById<LinearLayout>(R.id.elevationGainContainer),
            findViewById<LinearLayout>(R.id.elevationLossContainer)
        )
    }

    /**
     * Toggling also sends an analytics event for the section.
     */
    private fun onAdditionalMetricsSectionClick() {
        invertChecked(findViewById<SwitchCompat>(R.id.additionalMetricsSwitch)!!)
        refreshAdditionalMetricsSectionVisibility(true)
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionAdditionalMetrics.value)
    }

    private fun onAvgHeartRateClick() {
        // Heart rate is edited as an integer with the heart rate unit, up to 999.
        val value = mSaveWorkout!!.activity?.hrAvg
        val units = Measurements.Other.heartRate.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgHeartRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_avg_heart_rate".localized())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshAvgHeartRate() {
        // A stored value shows with its unit, for example 152 followed by the heart rate unit;
        // null shows "-".
        val value = mSaveWorkout?.activity?.hrAvg
        if (value != null) {
            val units = Measurements.Other.heartRate.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.avgHeartRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.avgHeartRateValue)!!.text = "-"
        }
    }

    private fun onMaxHeartRateClick() {
        // Same editor as the average, for the maximum.
        val value = mSaveWorkout!!.activity?.hrMax
        val units = Measurements.Other.heartRate.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.maxHeartRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_max_heart_rate".localized())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxHeartRate() {
        val value = mSaveWorkout?.activity?.hrMax
        if (value != null) {
            val units = Measurements.Other.heartRate.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.maxHeartRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.maxHeartRateValue)!!.text = "-"
        }
    }

    private fun onAvgPowerRateClick() {
        // Power is edited as an integer up to 999, with newlines in the title replaced by spaces.
        val value = mSaveWorkout!!.activity?.powerAvg
        val units = Measurements.Other.power.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgPowerRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_avg_power".localized().replace("\n", " "))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshAvgPowerRate() {
        // Formatted the same way as heart rate, with the power unit.
        val value = mSaveWorkout?.activity?.powerAvg
        if (value != null) {
            val units = Measurements.Other.power.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.avgPowerRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.avgPowerRateValue)!!.text = "-"
        }
    }

    private fun onMaxPowerRateClick() {
        // Same editor as average power, for the maximum.
        val value = mSaveWorkout!!.activity?.powerMax
        val units = Measurements.Other.power.description
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.maxPowerRateContainer)
            .setMaxValue(999)
            .setModalTitle("msg_max_power".localized().replace("\n", " "))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxPowerRate() {
        // Null shows "-".
        val value = mSaveWorkout?.activity?.powerMax
        if (value != null) {
            val units = Measurements.Other.power.description
            val formattedNumber = String.format("%d %s", value, units)
            findViewById<TextView>(R.id.maxPowerRateValue)!!.text = formattedNumber
        } else {
            findViewById<TextView>(R.id.maxPowerRateValue)!!.text = "-"
        }
    }

    private fun onAvgCadenceClick() {
        // Bike activities edit RPM instead of cadence
        val isBike = mSaveWorkout!!.activity?.isBikeActivityByName() == true
        val value = when {
            isBike -> mSaveWorkout!!.activity?.rpmAvg
            else -> mSaveWorkout!!.activity?.cadenceAvg
        }

        val units = when {
            isBike -> Measurements.Other.rpm.description
            else -> Measurements.Other.cadence.description
        }

        // The editor title is taken from the label, so it reads strokes for swim activities.
        EditComplexValueFragment
            .configToEditInteger(value, units)
            .setRequestCode(com.finalsurge.runtracker.R.id.avgCadenceContainer)
            .setMaxValue(999)
            .setModalTitle(findViewById<TextView>(R.id.avgCadenceTitle)!!.text.toString())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshAvgCadence() {
        // The title switches to strokes for swim activities. The value comes from rpm or cadence
        // as for the editor. The request's activity must be non-null.
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                if (a.isSwimActivity()) {
                    findViewById<TextView>(R.id.avgCadenceTitle)!!.text = localized("msg_avg_strokes")
                } else {
                    findViewById<TextView>(R.id.avgCadenceTitle)!!.text = localized("msg_avg_cadence").replace("\n", " ")
                }

                val isBikeActivity = w.activity?.isBikeActivityByName() ?: false
                val cadenceAvg = if (isBikeActivity) a.rpmAvg else a.cadenceAvg
                cadenceAvg?.let { v ->
                    val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
                    findViewById<TextView>(R.id.avgCadenceValue)!!.text = "%d %s".format(v, measUnit.description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.avgCadenceValue)!!.text = "-"
    }

    private fun onMaxCadenceClick() {
        // Same field choice as onAvgCadenceClick, applied to the maximum.
        val workout = mSaveWorkout!!

        val isBikeActivity = workout.activity?.isBikeActivityByName() ?: false
        val cadenceMax = if (isBikeActivity) workout.activity?.rpmMax else workout.activity?.cadenceMax
        val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
        EditComplexValueFragment.configToEditInteger(
            value = cadenceMax,
            type = measUnit.description
        )
            .setRequestCode(com.finalsurge.runtracker.R.id.maxCadenceContainer)
            .setMaxValue(999)
            .setModalTitle(findViewById<TextView>(R.id.maxCadenceTitle)!!.text.toString())
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshMaxCadence() {
        // Maximum counterpart of refreshAvgCadence.
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                if (a.isSwimActivity()) {
                    findViewById<TextView>(R.id.maxCadenceTitle)!!.text = localized("msg_max_strokes")
                } else {
                    findViewById<TextView>(R.id.maxCadenceTitle)!!.text = localized("msg_max_cadence").replace("\n", " ")
                }

                val isBikeActivity = w.activity?.isBikeActivityByName() ?: false
                val cadenceMax = if (isBikeActivity) a.rpmMax else a.cadenceMax
                cadenceMax?.let { v ->
                    val measUnit = if (isBikeActivity) Measurements.Other.rpm else Measurements.Other.cadence
                    findViewById<TextView>(R.id.maxCadenceValue)!!.text = "%d %s".format(v, measUnit.description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.maxCadenceValue)!!.text = "-"
    }

    private fun onCaloriesBurnedClick() {
        // Calories are edited as an integer up to 9999.
        val workout = mSaveWorkout!!

        EditComplexValueFragment.configToEditInteger(
            value = workout.activity?.calories,
            type = Measurements.Other.cal.description
        )
            .setRequestCode(com.finalsurge.runtracker.R.id.caloriesBurnedContainer)
            .setMaxValue(9999)
            .setModalTitle(localized("msg_calories_burned"))
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCaloriesBurned() {
        // Null request, activity or calories show "-".
        mSaveWorkout?.let { w ->

            w.activity?.let { a ->

                a.calories?.let { v ->
                    findViewById<TextView>(R.id.caloriesBurnedValue)!!.text = "%d %s".format(v, Measurements.Other.cal.description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.caloriesBurnedValue)!!.text = "-"
    }

    private fun onElevationGainClick() {
        // The unit falls back to metres or feet by the user's metric preference. The editor offers
        // feet and metres and starts at 0 when no value is stored; the activity must be non-null.
        val workout = mSaveWorkout!!

        workout.activity!!.let { a ->

            val elevation = a.elevationGain
            val measureUnitName = a.elevationGainTypeMetric ?:
            if (crUser.useMetricUnits()) {
                Measurements.Distance.m.name
            } else {
                Measurements.Distance.ft.name
            }
            val options = arrayOf(
                Measurements.Distance.ft.description,
                Measurements.Distance.m.description
            )
            EditComplexValueFragment.configToEditInteger(
                value = elevation?.toInt() ?: 0,
                type = Measurements.Distance.nameOf(measureUnitName).description,
                options
            )
                .setRequestCode(com.finalsurge.runtracker.R.id.elevationGainContainer)
                .setModalTitle(localized("msg_elevation_gain").replace("\n", " "))
                .setListener(this)
                .show(supportFragmentManager)
        }
    }

    private fun refreshElevationGain() {
        // The value is shown even with a null unit, which Distance.nameOf resolves; a null value
        // shows "-".
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                val elevation = a.elevationGain
                val measureUnitName = a.elevationGainTypeMetric
                elevation?.let { v ->
                    findViewById<TextView>(R.id.elevationGainValue)!!.text = "%d %s".format(v.toInt(), Measurements.Distance.nameOf(measureUnitName).description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.elevationGainValue)!!.text = "-"
    }

    private fun onElevationLossClick() {
        // Same defaults as elevation gain.
        val workout = mSaveWorkout!!

        workout.activity!!.let { a ->

            val elevation = a.elevationLoss
            val measureUnitName = a.elevationLossTypeMetric ?:
            if (crUser.useMetricUnits()) {
                Measurements.Distance.m.name
            } else {
                Measurements.Distance.ft.name
            }
            val options = arrayOf(
                Measurements.Distance.ft.description,
                Measurements.Distance.m.description
            )
            EditComplexValueFragment.configToEditInteger(
                value = elevation?.toInt() ?: 0,
                type = Measurements.Distance.nameOf(measureUnitName).description,
                options
            )
                .setRequestCode(com.finalsurge.runtracker.R.id.elevationLossContainer)
                .setModalTitle(localized("msg_elevation_loss").replace("\n", " "))
                .setListener(this)
                .show(supportFragmentManager)
        }
    }

    private fun refreshElevationLoss() {
        // Unlike gain, the loss shows only when both the value and its unit are set.
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->

                val elevation = a.elevationLoss
                val measureUnitName = a.elevationLossTypeMetric
                if (elevation != null && measureUnitName != null) {
                    findViewById<TextView>(R.id.elevationLossValue)!!.text = "%d %s".format(elevation.toInt(), Measurements.Distance.nameOf(measureUnitName).description)
                    return
                }
            }
        }
        findViewById<TextView>(R.id.elevationLossValue)!!.text = "-"
    }

    private fun refreshGearAndRoutesSectionVisibility(isScrollToLastView: Boolean) {
        // Besides visibility, this clears the activity's equipment whenever the request has no
        // gear or route data.
        mSaveWorkout?.let { w ->
            w.activity?.let { a ->
                // Clear the selected equipment when the workout has no gear or route data
                if (!w.hasGearOrRouteData()) {
                    a.setEquipment(null, null)
                }
            }
        }

        val isShowGearRoutes = this.findViewById<SwitchCompat>(R.id.gearRoutesSwitch)!!
        setVisibleViews(
            visible = isShowGearRoutes.isChecked,
            scrollToLast = isScrollToLastView,
            findViewById<LinearLayout>(R.id.shoesContainer),
            findViewById<LinearLayout>(R.id.routesContainer)
        )
    }

    private fun onGearAndRoutesSectionClick() {
        // Toggling also sends an analytics event for the section.
        invertChecked(this.findViewById<SwitchCompat>(R.id.gearRoutesSwitch)!!)
        refreshGearAndRoutesSectionVisibility(true)
        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionGearRoutes.value)
    }

    private fun onShoesContainerClick() {
        // Set before the type check, so that after a type is chosen from the select button
        // openGearOrShoesDialog can reopen this dialog.
        isOnShoesClick = true
        if (!isActivityTypeExists) {
            return
        }

        // A null key becomes the text "null" through toString.
        val selectedKey = mSaveWorkout?.activity?.equipmentKey
        this.showEquipmentListDialog(selectedKey.toString(), findViewById<TextView>(R.id.shoesTitleView)!!.text.toString(), com.finalsurge.runtracker.R.id.shoesContainer)
    }

    private fun refreshEquipmentValue() {
        // The title reads bike or shoes by activity; an empty equipment name shows "-". The
        // activity must be non-null when a request exists.
        mSaveWorkout?.let { w ->

            w.activity!!.let { a ->
                if (a.isBikeActivity()) {
                    findViewById<TextView>(R.id.shoesTitleView)!!.text = localized("msg_activity_bike")
                } else {
                    findViewById<TextView>(R.id.shoesTitleView)!!.text = localized("msg_shoes")
                }
                a.equipmentName?.let { value ->
                    if (value.isNotEmpty()) {
                        findViewById<TextView>(R.id.shoesValueView)!!.text = value
                        return
                    }
                }
            }
        }
        findViewById<TextView>(R.id.shoesValueView)!!.text = "-"
    }

    private fun onRoutesContainerClick() {
        // Set before the type check for the same reopen path as shoes.
        isOnShoesClick = false
        if (!isActivityTypeExists) {
            return
        }

        val selectedKey = mSaveWorkout?.activity?.routeKey
        this.showRouteListDialog(selectedKey.toString(), findViewById<TextView>(R.id.routesValueView)!!.text.toString(), com.finalsurge.runtracker.R.id.routesContainer)
    }

    private fun refreshRoutesValue() {
        // An empty or missing route name shows "-".
        mSaveWorkout?.activity?.routeName?.let { routeName ->
            if (routeName.isNotEmpty()) {
                findViewById<TextView>(R.id.routesValueView).text = routeName
                return
            }
        }

        findViewById<TextView>(R.id.routesValueView).text = "-"
    }

    private fun refreshWarmUpCoolDownSectionVisibility(isScrollToLastView: Boolean = false) {
        // All six warm-up and cool-down rows follow the switch.
        val isChecked = findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch).isChecked

        setVisibleViews(
            isChecked,
            isScrollToLastView,
            findViewById<View>(R.id.warmUpDistanceContainer),
            findViewById<View>(R.id.warmUpDurationContainer),
            findViewById<View>(R.id.warmUpEquipmentContainer),

            findViewById<View>(R.id.coolDownDistanceContainer),
            findViewById<View>(R.id.coolDownDurationContainer),
            findViewById<View>(R.id.coolDownEquipmentContainer),
        )
    }

    private fun onWarmUpCoolDownSectionClick() {
        val switchView = findViewById<SwitchCompat>(R.id.warmUpCoolDownSwitch)
        invertChecked(switchView)
        refreshWarmUpCoolDownSectionVisibility(true)

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionWarmUpCoolDown.value)
    }

    private fun onWarmUpDistanceContainerClick() {
        // Starts at 0 with an empty unit when nothing is stored.
        val saveWarmUp = mSaveWorkout!!.warmUp
        EditComplexValueFragment.configToEditDistance(
            value = saveWarmUp?.amount?.toFloat() ?: 0f,
            type = saveWarmUp?.amountType?.let { distanceType ->
                Measurements.Distance.nameOf(distanceType).description
            } ?: "",
        ).setModalTitle("msg_warm_up_distance".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.warmUpDistanceContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshWarmUpDistance() {
        // Shown only when both amount and unit are set, with two decimals.
        mSaveWorkout?.warmUp?.let { saveWarmUp ->
            if (saveWarmUp.amount != null && saveWarmUp.amountType != null) {
                val displayValue = String.format(
                    "%.2f %s",
                    saveWarmUp.amount,
                    Measurements.Distance.nameOf(saveWarmUp.amountType!!).description
                )
                findViewById<TextView>(R.id.warmUpDistanceValue).text = displayValue
                return
            }
        }

        findViewById<TextView>(R.id.warmUpDistanceValue).text = "-"
    }

    private fun onWarmUpDurationClick() {
        // The stored duration is cut to Int by toInt; planned and completed durations are rounded
        // instead.
        EditComplexValueFragment.configToEditDuration(mSaveWorkout!!.warmUp?.duration?.toInt())
            .setModalTitle("msg_warm_up_duration".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.warmUpDurationContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshWarmUpDuration() {
        if (mSaveWorkout?.warmUp?.duration != null) {
            val duration = mSaveWorkout!!.warmUp!!.duration!!
            val durationString = DateUtils.getDurationString(duration)
            findViewById<TextView>(R.id.warmUpDurationValue).text = durationString

            return
        }

        findViewById<TextView>(R.id.warmUpDurationValue).text = "-"
    }

    private fun onWarmUpEquipmentClick() {
        // Needs an activity type, because equipment lists are fetched per type.
        if (!isActivityTypeExists) return

        showEquipmentListDialog(
            mSaveWorkout?.warmUp?.equipmentKey.toString(),
            findViewById<TextView>(R.id.warmUpEquipmentTitle).text.toString(),
            com.finalsurge.runtracker.R.id.warmUpEquipmentContainer
        )
    }

    private fun refreshWarmUpEquipment() {
        // The title reads bike or shoe by activity type; an empty equipment name shows "-".
        if (mSaveWorkout != null) {
            val saveWarmUp = mSaveWorkout!!.warmUp

            if ((mSaveWorkout!!.activity!!).isBikeActivity()) {
                findViewById<TextView>(R.id.warmUpEquipmentTitle).text =
                    "msg_warm_up_bike".localized()
            } else {
                findViewById<TextView>(R.id.warmUpEquipmentTitle).text =
                    "msg_warm_up_shoe".localized()
            }
            if (saveWarmUp != null && saveWarmUp.equipmentName != null && saveWarmUp.equipmentName!!.isNotEmpty()) {
                findViewById<TextView>(R.id.warmUpEquipmentValue).text = saveWarmUp.equipmentName
                return
            }
        }

        findViewById<TextView>(R.id.warmUpEquipmentValue).text = "-"
    }

    private fun onCoolDownDistanceContainerClick() {
        // Same editor as warm-up distance, over the cool-down values.
        val saveWarmUp = mSaveWorkout!!.coolDown
        EditComplexValueFragment.configToEditDistance(
            value = saveWarmUp?.amount?.toFloat() ?: 0f,
            type = saveWarmUp?.amountType?.let { distanceType ->
                Measurements.Distance.nameOf(distanceType).description
            } ?: "",
        ).setModalTitle("msg_cool_down_distance".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.coolDownDistanceContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCoolDownDistance() {
        // Shown only when both amount and unit are set.
        mSaveWorkout?.coolDown?.let { saveWarmUp ->
            if (saveWarmUp.amount != null && saveWarmUp.amountType != null) {
                val displayValue = String.format(
                    "%.2f %s",
                    saveWarmUp.amount,
                    Measurements.Distance.nameOf(saveWarmUp.amountType!!).description
                )
                findViewById<TextView>(R.id.coolDownDistanceValue).text = displayValue
                return
            }
        }

        findViewById<TextView>(R.id.coolDownDistanceValue).text = "-"
    }

    private fun onCoolDownDurationClick() {
        // The stored duration is cut to Int, as for the warm-up.
        EditComplexValueFragment.configToEditDuration(mSaveWorkout!!.coolDown?.duration?.toInt())
            .setModalTitle("msg_cool_down_duration".localized())
            .setRequestCode(com.finalsurge.runtracker.R.id.coolDownDurationContainer)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshCoolDownDuration() {
        // Null duration shows "-".
        if (mSaveWorkout?.coolDown?.duration != null) {
            val duration = mSaveWorkout!!.coolDown!!.duration!!
            val durationString = DateUtils.getDurationString(duration)
            findViewById<TextView>(R.id.coolDownDurationValue).text = durationString

            return
        }

        findViewById<TextView>(R.id.coolDownDurationValue).text = "-"
    }

    private fun onCoolDownEquipmentClick() {
        // Needs an activity type for the same reason as warm-up equipment.
        if (!isActivityTypeExists) return

        showEquipmentListDialog(
            mSaveWorkout?.coolDown?.equipmentKey.toString(),
            findViewById<TextView>(R.id.coolDownEquipmentTitle).text.toString(),
            com.finalsurge.runtracker.R.id.coolDownEquipmentContainer
        )
    }

    private fun refreshCoolDownEquipment() {
        // Mirrors refreshWarmUpEquipment for the cool-down slot.
        if (mSaveWorkout != null) {
            val saveCoolDown = mSaveWorkout!!.coolDown

            if ((mSaveWorkout!!.activity!!).isBikeActivity()) {
                findViewById<TextView>(R.id.coolDownEquipmentTitle).text =
                    "msg_cool_down_bike".localized()
            } else {
                findViewById<TextView>(R.id.coolDownEquipmentTitle).text =
                    "msg_cool_down_shoe".localized()
            }
            if (saveCoolDown != null && saveCoolDown.equipmentName != null && saveCoolDown.equipmentName!!.isNotEmpty()) {
                findViewById<TextView>(R.id.coolDownEquipmentValue).text =
                    saveCoolDown.equipmentName
                return
            }
        }

        findViewById<TextView>(R.id.coolDownEquipmentValue).text = "-"
    }

    private fun getZoneNumberBackgroundId(numOfZones: Int, atZoneIndex: Int): Int {
        // Picks a color from workoutZoneColors by the zone's share of the count. The index is
        // capped at numOfZones - 1, then scaled: with 5 zones and 11 colors, index 3 gives round(3
        // * 10 / 5) = 6. A count of 1 always gives color 0. The zone number itself is passed as
        // the index.
        val zoneColors = resources.obtainTypedArray(R.array.workoutZoneColors)
        val index = atZoneIndex.coerceAtMost(numOfZones - 1)
        val progress = ((index.toFloat() * (zoneColors.length() - 1) / numOfZones).roundToInt())

        return zoneColors.getResourceId(progress, 0)
    }

    private fun onHeartRateZoneSectionClick() {
        // Row visibility follows the switch and the zone names; a user toggle scrolls to the last
        // row.
        val switchView = findViewById<SwitchCompat>(R.id.heartRateZoneSwitch)
        invertChecked(switchView)
        setVisibleZones(ZoneList.ZONE_TYPE_HR, true)
    }


    private fun onHearRateZoneContainer01Click() {
        // The editor starts from zone 1's stored time rounded to a whole number; its title is the
        // row's current zone name.
        EditComplexValueFragment.configToEditDuration(
            mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 1)?.toFloat()?.roundToInt()
        )
            .setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle01).text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer01)
            .setListener(this)
            .show(supportFragmentManager)
    }

    // Fills the zone row; the value shows "-" when no time was spent in the zone.
    private fun refreshHeartRateZone01() {
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(1)
            val zoneDescription = actualList?.getRangeDescription(1, zoneType)
            // Without a zone list the count is 1, so getZoneNumberBackgroundId(1, 1) caps the
            // index at 0 and picks the first color.
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber01)!!.setText(1.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber01)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 1))
            findViewById<TextView>(R.id.heartRateZoneTitle01)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle01)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 1)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue01)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue01)!!.setText("-")
    }

    // Opens the duration editor for the zone, prefilled with its current time in seconds.
    private fun onHearRateZoneContainer02Click() {
        // Same editor for zone 2; the request code routes the result to zone 2 in
        // onEditComplexValueInteraction.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 2)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle02)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer02)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone02() {
        // Zone 2: name, range, colored number, then its time or "-".
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(2)
            val zoneDescription = actualList?.getRangeDescription(2, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber02)!!.setText(2.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber02)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 2))
            findViewById<TextView>(R.id.heartRateZoneTitle02)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle02)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 2)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue02)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue02)!!.setText("-")
    }

    private fun onHearRateZoneContainer03Click() {
        // Zone 3 editor, routed by heartRateZoneContainer03.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 3)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle03)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer03)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone03() {
        // Zone 3 row, same steps as zone 1.
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(3)
            val zoneDescription = actualList?.getRangeDescription(3, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber03)!!.setText(3.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber03)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 3))
            findViewById<TextView>(R.id.heartRateZoneTitle03)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle03)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 3)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue03)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue03)!!.setText("-")
    }

    private fun onHearRateZoneContainer04Click() {
        // Zone 4 editor.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 4)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle04)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer04)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone04() {
        // Zone 4 row; with 5 zones its color index is 4, the same as zone 5's.
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(4)
            val zoneDescription = actualList?.getRangeDescription(4, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber04)!!.setText(4.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber04)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 4))
            findViewById<TextView>(R.id.heartRateZoneTitle04)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle04)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 4)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue04)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue04)!!.setText("-")
    }

    private fun onHearRateZoneContainer05Click() {
        // Zone 5 editor.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 5)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle05)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer05)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone05() {
        // Zone 5 row.
        if (mSaveWorkout != null) {
            val zoneType = ZoneList.ZONE_TYPE_HR
            val actualList = findActualZoneList(zoneType)
            val zoneName = actualList?.getZoneName(5)
            val zoneDescription = actualList?.getRangeDescription(5, zoneType)
            val totalZoneCount = actualList?.size ?: 1
            findViewById<TextView>(R.id.heartRateZoneNumber05)!!.setText(5.toString())
            findViewById<TextView>(R.id.heartRateZoneNumber05)!!.setBackgroundResource(getZoneNumberBackgroundId(totalZoneCount, 5))
            findViewById<TextView>(R.id.heartRateZoneTitle05)!!.setText(zoneName)
            findViewById<TextView>(R.id.heartRateZoneSubTitle05)!!.setText(zoneDescription)
            val duration = mSaveWorkout!!.activity?.getZoneTime(zoneType, 5)
            if (duration != null && duration > 0) {
                findViewById<TextView>(R.id.heartRateZoneValue05)!!.setText(DateUtils.getDurationString(duration))
                return
            }
        }
        findViewById<TextView>(R.id.heartRateZoneValue05)!!.setText("-")
    }

    private fun onHearRateZoneContainer06Click() {
        // Zone 6 editor.
        val initialTime: Int? = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 6)?.toFloat()?.roundToInt()
        val editDuration = EditComplexValueFragment.configToEditDuration(initialTime)
        editDuration.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle06)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer06)
                .setListener(this)
                .show(supportFragmentManager)
    }

    // Refreshes and edits the heart rate and power zone views of the workout screen.
    private fun refreshHeartRateZone06(){
        // Time starts null, so without a request the value falls through to "-".
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 6
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size ?: 1

            // The row's views are set only when a request exists; without one they keep their
            // earlier text.
            findViewById<TextView>(R.id.heartRateZoneNumber06)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber06)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle06)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle06)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        // Zero or negative time counts as none and shows "-".
        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue06)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue06)!!.text = "-"
        }
    }
    private fun onHearRateZoneContainer07Click(){
        // Null time opens the editor empty.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 7)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle07)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer07)
                .setListener(this)
                .show(supportFragmentManager)
    }
    private fun refreshHeartRateZone07(){
        // Zone 7 row, same steps as zone 6.
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 7
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber07)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber07)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle07)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle07)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue07)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue07)!!.text = "-"
        }
    }
    private fun onHearRateZoneContainer08Click(){
        // Zone 8 editor.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 8)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle08)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer08)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone08(){
        // Zone 8 row.
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 8
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber08)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber08)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle08)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle08)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue08)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue08)!!.text = "-"
        }
    }
    private fun onHearRateZoneContainer09Click(){
        // Zone 9 editor.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 9)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle09)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer09)
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshHeartRateZone09(){
        // Zone 9 row.
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 9
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber09)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber09)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle09)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle09)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue09)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue09)!!.text = "-"
        }
    }

    private fun onHearRateZoneContainer10Click(){
        // Zone 10 editor, the last heart rate slot.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_HR, 10)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.heartRateZoneTitle10)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.heartRateZoneContainer10)
                .setListener(this)
                .show(supportFragmentManager)
    }
    private fun refreshHeartRateZone10(){
        // Zone 10 row; names past the zone count are null, so setVisibleZones keeps such rows
        // hidden.
        var actualZoneTime: Double? = null
        var zoneName: String? = null
        var zoneNumber = 10
        var zoneDescription: String? = null
        var zoneType: String = ZoneList.ZONE_TYPE_HR
        var actualZone: ZoneList? = null
        var actualZoneCount = 1

        if(this.mSaveWorkout != null){
            actualZone = findActualZoneList(zoneType)
            zoneName = actualZone?.getZoneName(zoneNumber)
            zoneDescription = actualZone?.getRangeDescription(zoneNumber, zoneType)
            actualZoneCount = actualZone?.size ?: 1

            findViewById<TextView>(R.id.heartRateZoneNumber10)!!.text = zoneNumber.toString()
            findViewById<TextView>(R.id.heartRateZoneNumber10)!!.setBackgroundResource(getZoneNumberBackgroundId(actualZoneCount, zoneNumber))
            findViewById<TextView>(R.id.heartRateZoneTitle10)!!.text = zoneName
            findViewById<TextView>(R.id.heartRateZoneSubTitle10)!!.text = zoneDescription

            val time = this.mSaveWorkout!!.activity?.getZoneTime(zoneType, zoneNumber)
            actualZoneTime = if(time != null){
                time.toDouble()
            }else{
                null
            }
        }

        if(actualZoneTime != null && actualZoneTime > 0){
            findViewById<TextView>(R.id.heartRateZoneValue10)!!.text = DateUtils.getDurationString(actualZoneTime)
        }else{
            findViewById<TextView>(R.id.heartRateZoneValue10)!!.text = "-"
        }
    }


    private fun onPowerZoneSectionClick(){
        // Toggles the power switch and redraws the power rows, scrolling to the last one.
        invertChecked(findViewById<SwitchCompat>(R.id.powerZoneSwitch)!!)
        setVisibleZones(ZoneList.ZONE_TYPE_POWER, true)
    }
    private fun onPowerZoneContainer01Click(){
        // Power zone 1 editor, starting from the stored time rounded to a whole number.
        val zoneTime = this.mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 1)
        val dialog = EditComplexValueFragment.configToEditDuration(if(zoneTime != null){
            zoneTime.toDouble().toFloat().roundToInt()
        }else{
            null
        })
        dialog.setModalTitle(findViewById<TextView>(R.id.powerZoneTitle01)!!.text.toString())
                .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer01)
                .setListener(this)
                .show(supportFragmentManager)
    }

        private fun refreshPowerZone01()
        {
            // The value stays "-" unless a positive time is found, so one write at the end covers
            // both cases.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(1)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(1, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber01)!!
                number.text = "1"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 1))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle01)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle01)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 1)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue01)!!
            vValue.text = value
        }

        private fun onPowerZoneContainer02Click()
        {
            // Power zone 2 editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 2)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle02)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer02)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone02()
        {
            // Power zone 2 row, same steps as zone 1.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(2)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(2, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber02)!!
                number.text = "2"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 2))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle02)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle02)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 2)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue02)!!
            vValue.text = value
        }

        private fun onPowerZoneContainer03Click()
        {
            // Power zone 3 editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 3)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle03)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer03)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone03()
        {
            // Power zone 3 row.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(3)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(3, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber03)!!
                number.text = "3"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 3))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle03)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle03)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 3)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue03)!!
            vValue.text = value
        }

        private fun onPowerZoneContainer04Click()
        {
            // Power zone 4 editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 4)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle04)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer04)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone04()
        {
            // Power zone 4 row.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(4)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(4, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber04)!!
                number.text = "4"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 4))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle04)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle04)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 4)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue04)!!
            vValue.text = value
        }

        private fun onPowerZoneContainer05Click()
        {
            // Power zone 5 editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 5)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle05)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer05)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone05()
        {
            // Power zone 5 row.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(5)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(5, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber05)!!
                number.text = "5"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 5))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle05)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle05)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 5)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue05)!!
            vValue.text = value
        }

        private fun onPowerZoneContainer06Click()
        {
            // Power zone 6 editor.
            val seconds = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 6)?.toFloat()?.roundToInt()
            EditComplexValueFragment
                    .configToEditDuration(seconds)
                    .setModalTitle(findViewById<TextView>(R.id.powerZoneTitle06)!!.text.toString())
                    .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer06)
                    .setListener(this).show(supportFragmentManager)
        }

        private fun refreshPowerZone06()
        {
            // Power zone 6 row.
            var mDuration: Double? = null
            var value = "-"
            if (mSaveWorkout != null) {
                //Get the current power zone
                val zoneList : ZoneList? = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
                //Retrieve the title
                val title : String? = zoneList?.getZoneName(6)
                //Generate the description of the range of the current zone
                val subTitle : String? = zoneList?.getRangeDescription(6, ZoneList.ZONE_TYPE_POWER)
                //Retrieve the amount of zones
                val zoneCount : Int =zoneList?.size ?: 1

                //Set the number of the zone
                val number : TextView = findViewById<TextView>(R.id.powerZoneNumber06)!!
                number.text = "6"
                //Set the background of the number
                number.setBackgroundResource(getZoneNumberBackgroundId(zoneCount, 6))

                //Set the title
                val vTitle = findViewById<TextView>(R.id.powerZoneTitle06)!!
                vTitle.text = title
                //Set the subTitle with the range of values
                val vSubTitle: TextView = findViewById<TextView>(R.id.powerZoneSubTitle06)!!
                vSubTitle.text = subTitle
                //Try to retrieve the duration of the activity
                mDuration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 6)
                //Check if the duration was registered
                if(mDuration != null && mDuration > 0) {
                    value = DateUtils.getDurationString(mDuration)
                }
            }
            //Find the label that will show the value
            val vValue : TextView = findViewById<TextView>(R.id.powerZoneValue06)!!
            vValue.text = value
        }

    private fun onPowerZoneContainer07Click() {
        // Power zone 7 editor.
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 7)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle07)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer07)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone07() {
        // Despite its name, title holds the range description, which goes into the subtitle.
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(7)
            title = zList?.getRangeDescription(7, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber07)!!.text = 7.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber07)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 7))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle07)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle07)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 7)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue07)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue07)!!.text = "-" //default
    }

    private fun onPowerZoneContainer08Click() {
        // Power zone 8 editor.
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 8)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle08)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer08)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone08() {
        // Power zone 8 row, same steps as zone 7.
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(8)
            title = zList?.getRangeDescription(8, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber08)!!.text = 8.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber08)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 8))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle08)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle08)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 8)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue08)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue08)!!.text = "-" //default
    }

    private fun onPowerZoneContainer09Click() {
        // Power zone 9 editor.
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 9)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle09)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer09)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone09() {
        // Power zone 9 row.
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(9)
            title = zList?.getRangeDescription(9, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber09)!!.text = 9.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber09)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 9))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle09)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle09)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 9)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue09)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue09)!!.text = "-" //default
    }

    private fun onPowerZoneContainer10Click() {
        // Power zone 10 editor.
        val curValue = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 10)?.toFloat()?.roundToInt()
        EditComplexValueFragment
            .configToEditDuration(curValue)
            .setModalTitle(findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle10)!!.text.toString())
            .setRequestCode(com.finalsurge.runtracker.R.id.powerZoneContainer10)
            .setListener(this)
            .show(supportFragmentManager)
    }

    private fun refreshPowerZone10() {
        // Power zone 10 row.
        var title: String?
        var duration: Double?
        if (mSaveWorkout != null) {
            val zList = findActualZoneList(ZoneList.ZONE_TYPE_POWER)
            val zoneItem = zList?.getZoneName(10)
            title = zList?.getRangeDescription(10, ZoneList.ZONE_TYPE_POWER)
            val numZones = zList?.size ?: 1
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber10)!!.text = 10.toString()
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneNumber10)!!.setBackgroundResource(getZoneNumberBackgroundId(numZones, 10))
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneTitle10)!!.text = zoneItem
            findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneSubTitle10)!!.text = title
            duration = mSaveWorkout!!.activity?.getZoneTime(ZoneList.ZONE_TYPE_POWER, 10)

            if (duration != null && duration > 0) {
                findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue10)!!.text = DateUtils.getDurationString(duration)
                return
            }
        }
        findViewById<TextView>(com.bradetia.FinalSurge.R.id.powerZoneValue10)!!.text = "-" //default
    }

    private fun onWeatherSectionClick() {
        // Toggling also sends an analytics event for the weather section.
        invertChecked(findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.weatherSwitch)!!)
        refreshWeatherSectionVisibility(true)

        sendGoogleAnalytics(GAEvents.AddWorkoutEvents.SectionWeather.value)
    }

    private fun checkSwitchSections() {
        // Runs on save: each switched-off section is emptied in the request. Planned results are
        // kept for coach-assigned workouts, which the athlete cannot change. Location is handled
        // in addAction.
        if (!isCoachAssignedWorkout(false) && !findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.plannedResultsSwitch).isChecked) clearPlannedResults()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.completedResultsSwitch).isChecked) clearCompletedResult()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.markAsRaceSwitch).isChecked) clearMarkAsRace()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.additionalMetricsSwitch).isChecked) clearAdditionalMetrics()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.gearRoutesSwitch).isChecked) clearGearAndRoutes()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.warmUpCoolDownSwitch).isChecked) clearWarmUpCoolDown()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.heartRateZoneSwitch).isChecked) clearHeartRateZone()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.powerZoneSwitch).isChecked) clearPowerZone()
        if (!findViewById<SwitchCompat>(com.bradetia.FinalSurge.R.id.weatherSwitch)!!.isChecked) clearWeather()
    }

    private fun clearPowerZone() {
        // Clears all ten power zone times and redraws the rows.
        for (i in 1..10) {
            mSaveWorkout?.activity?.setZoneTime(null, ZoneList.ZONE_TYPE_POWER, i)
        }
        refreshPowerZoneContainer()
    }

    private fun clearHeartRateZone() {
        // Clears all ten heart rate zone times and redraws the rows.
        for (i in 1..10) {
            mSaveWorkout?.activity?.setZoneTime(null, ZoneList.ZONE_TYPE_HR, i)
        }
        refreshHeartZoneContainer()
    }

    private fun clearMarkAsRace() {
        // Clears both placings; the race flag itself stays as switched.
        mSaveWorkout?.racePlaceOverall = null
        mSaveWorkout?.raceAgeGroup = null
        refreshOverallPlace()
        refreshAgeGroupPlace()
    }

    private fun clearPlannedResults() {
        // clearPlannedResult empties the planned values, then both rows are redrawn.
        mSaveWorkout?.activity?.clearPlannedResult()
        refreshPlannedDistance()
        refreshPlannedDuration()
    }

    private fun clearGearAndRoutes() {
        // Clears the activity's equipment and route, then redraws their labels.
        mSaveWorkout?.activity?.setEquipment(null, null)
        mSaveWorkout?.activity?.setRoute(null, null)
        refreshRoutesValue()
        refreshEquipmentValue()
    }

    private fun clearCompletedResult() {
        // Clears completed distance, duration and pace through clearCompletedResult, then redraws
        // the three rows.
        mSaveWorkout?.activity?.clearCompletedResult()
        refreshCompletedDistance()
        refreshCompletedDuration()
        refreshCompletedPace()
    }

    private fun clearAdditionalMetrics() {
        // Clears every additional metric, then redraws all nine rows.
        mSaveWorkout?.activity?.clearAdditionalMetrics()
        refreshAvgHeartRate()
        refreshMaxHeartRate()
        refreshAvgPowerRate()
        refreshMaxPowerRate()
        refreshAvgCadence()
        refreshMaxCadence()
        refreshCaloriesBurned()
        refreshElevationGain()
        refreshElevationLoss()
    }

    private fun clearWarmUpCoolDown() {
        // Clears equipment, distance, unit and duration of both warm-up and cool-down, then
        // redraws the six rows.
        mSaveWorkout?.warmUp?.setEquipment(null, null)
        mSaveWorkout?.coolDown?.setEquipment(null, null)

        mSaveWorkout?.warmUp?.amount = null
        mSaveWorkout?.warmUp?.amountType = null
        mSaveWorkout?.warmUp?.duration = null

        mSaveWorkout?.coolDown?.amount = null
        mSaveWorkout?.coolDown?.amountType = null
        mSaveWorkout?.coolDown?.duration = null

        refreshWarmUpDistance()
        refreshWarmUpDuration()
        refreshWarmUpEquipment()

        refreshCoolDownDistance()
        refreshCoolDownDuration()
        refreshCoolDownEquipment()
    }

    private fun clearWeather() {
        // Clears the request's weather and unchecks every box, since the boxes are not redrawn
        // from the request here.
        mSaveWorkout?.clearWeather()
        weatherSunny.isChecked = false
        weatherPartlyCloudy.isChecked = false
        weatherCloudy.isChecked = false
        weatherLightRain.isChecked = false
        weatherHeavyRain.isChecked = false
        weatherWindy.isChecked = false
        weatherSnow.isChecked = false
        refreshWeatherTemperature()
        refreshWeatherHumidity()
    }

    private fun refreshWeatherSectionVisibility(isScrollToLastView: Boolean) {
        // The type boxes, temperature and humidity rows follow the switch.
        setVisibleViews(
            weatherSwitch.isChecked, 
            isScrollToLastView,
            weatherTypeContainer, 
            temperatureContainer, 
            humidityContainer
        )
    }

    private fun onWeatherSunnyClick() {
        // Each box writes its own flag as soon as it is clicked.
        mSaveWorkout!!.weatherSunny = weatherSunny.isChecked
    }

    private fun onWeatherPartlyCloudyClick() {
        // The partly cloudy box maps to weatherPartlySunny.
        mSaveWorkout!!.weatherPartlySunny = weatherPartlyCloudy.isChecked
    }

    private fun onWeatherCloudyClick() {
        mSaveWorkout!!.weatherCloudy = weatherCloudy.isChecked
    }

    private fun onWeatherLightRainClick() {
        mSaveWorkout!!.weatherLightRain = weatherLightRain.isChecked
    }

    private fun onWeatherHeavyRainClick() {
        // The heavy rain box maps to weatherRain.
        mSaveWorkout!!.weatherRain = weatherHeavyRain.isChecked
    }

    private fun onWeatherWindyClick() {
        mSaveWorkout!!.weatherWindy = weatherWindy.isChecked
    }

    private fun onWeatherSnowClick() {
        mSaveWorkout!!.weatherSnow = weatherSnow.isChecked
    }

    private fun onTemperatureContainerClick() {
        // Starts from the stored temperature and unit; with no stored unit it opens in Fahrenheit.
        EditComplexValueFragment
                .configToEditTemperature(
                    mSaveWorkout?.weatherTemperature, 
                    mSaveWorkout?.weatherIsCelsius ?: false
                )
                .setRequestCode(R.id.temperatureContainer)
                .setModalTitle(localized("msg_temperature"))
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshWeatherTemperature() {
        // Example: 20 with the Celsius flag shows 20 followed by the Celsius value; a null
        // temperature shows "-".
        val degrees = mSaveWorkout?.weatherTemperature
        if (degrees != null) {
            val sign = 
                    if (mSaveWorkout?.weatherIsCelsius == true) 
                        Measurements.Temperature.Celsius.value 
                    else 
                        Measurements.Temperature.Fahrenheit.value
            temperatureValue.text = String.format("%d %s", degrees, sign)
        } else {
            temperatureValue.text = "-"
        }
    }

    private fun onHumidityContainerClick() {
        // Humidity is edited as an integer percent up to 100; 0 is stored as null.
        EditComplexValueFragment
                .configToEditInteger(mSaveWorkout?.weatherHumidity, Measurements.Other.percent.value)
                .setRequestCode(R.id.humidityContainer)
                .setMaxValue(100)
                .setModalTitle(localized("msg_humidity"))
                .setListener(this)
                .show(supportFragmentManager)
    }

    private fun refreshWeatherHumidity() {
        // Null humidity shows "-".
        val percent = mSaveWorkout?.weatherHumidity
        if (percent != null) {
            humidityValue.text = String.format("%d %s", percent, Measurements.Other.percent.value)
        } else {
            humidityValue.text = "-"
        }
    }

    private fun onWorkoutLocationClick() {
        // Toggles the location switch; addAction reads it to decide whether to keep or clear the
        // location.
        invertChecked(workoutLocationSwitch)
        refreshLocationSectionVisibility(true)
    }

    private fun refreshLocationSectionVisibility(isScrollToLastView: Boolean) {
        // All eight location rows follow the switch.
        setVisibleViews(
                workoutLocationSwitch.isChecked, 
                isScrollToLastView,
                savedLocationContainer,
                locationNameContainer,
                locationCountryContainer,
                locationCityContainer,
                locationAddressContainer,
                locationStateContainer,
                locationZipCodeContainer,
                locationSaveForFutureContainer
        )
    }

    private fun onSavedLocationsClick() {
        // Saved locations are fetched on first use. An unsuccessful response shows a toast instead
        // of the list, and later taps fetch again.
        if (mSavedLocations == null) {
            showProgress(true)
            mApiService.savedLocationList()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response ->
                                showProgress(false)
                                if (response.isSuccess) {
                                    mSavedLocations = response.data
                                    showSavedLocationList()
                                } else {
                                    ToastUtil.show(localized("msg_no_saved_locations"))
                                }
                            },
                            { error ->
                                Log.e("ADD_WORKOUT", String.format("SavedLocationList Error: \n%s", Log.getStackTraceString(error)))
                                if (error is NoConnectivityException) {
                                    Helpers.showNoInternetFoundMessage(mainContainerView)
                                }
                                showProgress(false)
                            }
                    )
        } else {
            showSavedLocationList()
        }
    }

    private fun onLocationCountryClick() {
        // The picker opens on the country label's current text; the pick returns with
        // CODE_COUNTRY.
        SelectCountryOrStateFragment
                .configToCountry(locationCountryValue.text.toString())
                .setRequestCode(CODE_COUNTRY)
                .setListener(this)
                .setModalTitle(localized("msg_select_country"))
                .show(supportFragmentManager)
    }

    private fun refreshLocationCountry() {
        // Without a saved country the default country's name is shown
        val country = mSaveWorkout?.let { it.locationCountry ?: defLocationCountry!!.name }
        if (country != null) {
            locationCountryValue.text = country
        } else {
            locationCountryValue.text = "-"
        }
    }

    override fun getLayoutResource(): Int = R.layout.activity_add_workout


    private fun onLocationStateClick() {
        // A country, saved or from the profile, is required before a state can be chosen. The
        // picker is seeded from the labels on screen.
        val county = mSaveWorkout!!.locationCountry ?: defLocationCountry!!.name
        if(county == null){
            showSnackbar(localized("error_location_country_is_required"))
            return
        }
        SelectCountryOrStateFragment.configToState(locationCountryValue.text.toString(), locationStateValue.text.toString())
            .setRequestCode(CODE_STATE)
            .setListener(this)
            .setModalTitle(localized("msg_select_state"))
            .show(supportFragmentManager)
    }

    private fun refreshLocationState(){
        // Example: no saved state and the profile's country chosen shows the profile state. Any
        // other country with no saved state shows "-".
        val customState = mSaveWorkout?.locationState
        val customCountry = mSaveWorkout?.locationCountry
        // The default state only applies when no country or the default country is chosen
        val customCountryOrDefault = mSaveWorkout != null && (customCountry == null || customCountry == defLocationCountry!!.name)
        val stateOrDefault = customState ?: if(customCountryOrDefault) defLocationState!!.name else null
        locationStateValue.text = stateOrDefault ?: "-"
    }

    private fun onLocationSaveForFutureClick(){
        // The save-for-future flag follows the switch at once.
        invertChecked(locationSaveForFutureSwitch)
        mSaveWorkout!!.saveLocation = locationSaveForFutureSwitch.isChecked
    }

    override fun addToLivePlaceFragment(fragment: SelectCountryOrStateFragment?) {
        // A country pick clears the state, because states belong to the previous country. A state
        // pick stores its name; the fragment must be non-null.
        when(fragment!!.requestCode){
            CODE_COUNTRY -> {
                mSaveWorkout!!.locationCountry = fragment.currentCountry
                mSaveWorkout!!.locationState = null
                refreshLocationCountry()
                refreshLocationState()
            }
            CODE_STATE -> {
                mSaveWorkout!!.locationState = fragment.currentStateName
                refreshLocationState()
            }
        }
        fragment.dismiss()
    }

    override fun afterTextChanged(editable: Editable) {
        // Ignored until a request exists. Blank text becomes null; other text is stored untrimmed.
        // Identity comparison of editables picks the field, so each field's listener writes only
        // its own request property.
        if(mSaveWorkout == null) return
        // Blank input is stored as null; otherwise the text is kept as typed
        val str = editable.toString().takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() }

        when {
            editable === workoutNameValue.editableText -> mSaveWorkout?.name = str
            editable === workoutDescriptionValue.editableText -> mSaveWorkout?.description = str
            editable === postWorkoutNotesValue.editableText -> mSaveWorkout?.postWorkoutNotes = str
            editable === locationNameValue.editableText -> mSaveWorkout?.locationName = str
            editable === locationCityValue.editableText -> mSaveWorkout?.locationCity = str
            editable === locationAddressValue.editableText -> mSaveWorkout?.locationStreet = str
            editable === locationZipCodeValue.editableText -> mSaveWorkout?.locationZip = str
        }
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Every touch down clears focus and hides the keyboard before normal dispatch, so tapping
        // anywhere dismisses typing.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                currentFocus?.clearFocus()
                Helpers.hideInDialogKeyboard(window.decorView)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun onOverallPlaceContainerClick(addWorkoutActivity: AddWorkoutActivity) {
        // Placings up to 99999; the result returns through onEditComplexValueInteraction with the
        // overall-place code.
        EditComplexValueFragment.configToEditInteger(addWorkoutActivity.mSaveWorkout!!.racePlaceOverall)
            .setRequestCode(com.finalsurge.runtracker.R.id.overralPlaceContainer)
            .setMaxValue(99999)
            .setModalTitle(localized("msg_overall_place"))
            .setListener(addWorkoutActivity)
            .show(addWorkoutActivity.supportFragmentManager)
    }

    /**
     * Only the change callback is used; seek events are ignored.
     */
    override fun onBarSeek(bar: SingleSliderBar, value: Int) {
    }

    /**
     * Seek-finish events are ignored as well.
     */
    override fun onBarSeekFinish(bar: SingleSliderBar, value: Int) {
    }

    /*------------------- SUB CLASSES --------------------*/
    @SuppressLint("DefaultLocale")
    private inner class AddWorkoutMode(currentUser: User, scope: String, scopeKey: String, workoutKey: String?){
        /**
         * The coach role applies whenever the scope key is not the user's own key, ignoring case.
         * Exactly one of the six edit and add flags is true. Example: a coach editing a team
         * workout has only isEditTeamWorkout set; a user editing their own workout, team or not,
         * has isEditOwnWorkout.
         */
        internal val isCoachRole  = !(currentUser.userKey.equals(scopeKey, true))
        /**
         * The team scope is detected by comparing with Scope.TEAM_MODE, ignoring case.
         */
        internal val isTeamWorkout = scope.equals(Scope.TEAM_MODE, true)
        /**
         * Edit means a workout key was supplied, whether or not the workout was stored locally.
         */
        internal val isEditWorkout = workoutKey != null
        internal val isEditAthleteWorkout = isEditWorkout && isCoachRole && !isTeamWorkout
        internal val isEditTeamWorkout = isEditWorkout && isCoachRole && isTeamWorkout
        internal val isEditOwnWorkout = isEditWorkout && !isCoachRole
        internal val isAddAthleteWorkout = !isEditWorkout && isCoachRole && !isTeamWorkout
        internal val isAddTeamWorkout = !isEditWorkout && isCoachRole && isTeamWorkout
        internal val isAddOwnWorkout = !isEditWorkout && !isCoachRole
    }
}
