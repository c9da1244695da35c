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

    private val mApiService = ServiceGenerator().userApi
    private val mWorkoutRepository = WorkoutRepository()
    private val painPointsRepository = PainPointsRepository()
    private val libraryRep = WorkoutLibraryRepository()
    private val baseRep = BaseDataRepository()

    private var mMode: AddWorkoutMode? = null
    private var mIsUserTimeFormat12Hrs: Boolean = false
    private var mIsUserUnitsImperial: Boolean = false
    private var mIsSundayFirstDayOfWeek: Boolean = false
    private var mUserKey: String? = null
    private var mCurrentScope: String? = null
    private var mCurrentScopeKey: String? = null
    private var mCurrentWorkoutKey: String? = null
    private var mWorkoutStatistics: WorkoutStatistics? = null
    private var mSaveWorkout: SaveWorkoutRequest? = null
    private val mActivityTypeEquipment: MutableMap<String, List<Equipment>> = HashMap()
    private val mActivityTypeRoutes: MutableMap<String, List<Route>> = HashMap()
    private val mActivityTypeZones: MutableMap<String, List<ZoneList>> = HashMap()

    private var mSaveWorkoutBuilder: WorkoutBuilder? = null
    private var mActivityTypes: List<ActivityType>? = null
    private var mSavedLocations: List<SavedLocation>? = null
    private var mAnchor: Int = 0
    private var mOriginalWorkoutSnapshot: String? = null

    private var globalPainPoints: MutableList<PainPoint> = ArrayList()
    private var mPainPointsAdapter: PainInjuryPainPointsListAdapter? = null

    private var painPointRecords: MutableList<PainPointRecord> = ArrayList()
    private var painPointRecordsForUpdate: MutableList<PainPointRecord> = ArrayList()
    private var painPointRecordsForRemove: MutableList<PainPointRecord> = ArrayList()

    private var defLocationCountry: Country? = null
    private var defLocationState: State? = null

    private var workoutLibraryResults: RealmResults<WorkoutLibrary>? = null
    private var workoutLibraryChangeListener: RealmChangeListener<RealmResults<WorkoutLibrary>>? = null

    private var hasAttachments: Boolean = false
    private var mWorkoutLibraryWorkoutList: List<WorkoutLibraryWorkout>? = null
    private var mNotification: NotificationBase? = null

    private var componentUpdateResults: RealmResults<ComponentUpdate>? = null
    private var componentUpdateResultsChangeListener: RealmChangeListener<RealmResults<ComponentUpdate>>? = null

    private var isPainClicked: Boolean = false
    private var crUser: User? = null
    private var appStarted: Boolean = false
    private var isOnShoesClick: Boolean? = null
    private var workoutOrderKeys: Array<String> = arrayOf()
    /**
     * Workout order and day count start at 1, so positions are counted from 1 and not from 0.
     */
    private var originalOrder = 1
    private var mWorkoutDayCount = 1

    internal var saveInProgress: Boolean = false

    private var mValuePlaceholder: String = "-"
    private var refreshAllExceptGearAndRoutes: Boolean = true

    /**
     * Reading this property has a side effect: when no activity type is set it shows the "select
     * activity" snackbar. Requires mSaveWorkout to be non-null.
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
        // In coach mode every workout is editable, so the assignment check is skipped and false is
        // returned.
        if (!isCoachModeActive) {
            val mSaveWorkoutRequest = mSaveWorkout
            if (mSaveWorkoutRequest != null) {
                // A coach-assigned workout is locked only when it was not assigned by the coach of
                // the current scope. Any workout with a calendarKey is locked no matter who
                // assigned it.
                val notMyCoachWorkout = mSaveWorkoutRequest.isCoachAssigned &&
                        !mSaveWorkoutRequest.isMyCoachAssignedWorkout(mCurrentScopeKey)
                if (notMyCoachWorkout || mSaveWorkoutRequest.calendarKey != null) {
                    if (showError) {
                        showSnackbar("error_assigned_by_coach".localized())
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Returns null when the sport name is null or empty, since the pace formula depends on the
     * sport. Requires mSaveWorkout and its activity to be non-null, otherwise the !! throws.
     */
    private val calculatedPace: Measurements.PaceMeasurement?
        get() {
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


    private fun scrollToViewIfBeyond(targetView: View?) {
        val mainScrollView = findViewById<ScrollView>(R.id.mainContainerView)
        mainScrollView.post {
            val scrollBounds = Rect()
            findViewById<ScrollView>(R.id.mainContainerView).getHitRect(scrollBounds)
            val location = Point()
            // getGlobalVisibleRect returns false only when the target has no on-screen area; a
            // view already partly visible is left where it is. The scroll runs inside post so
            // layout has settled before bounds are measured.
            if (targetView?.getGlobalVisibleRect(scrollBounds, location) == false) {
                val parent = findViewContainer(targetView)
                // Scrolls until the bottom of the enclosing "tag-parent" container lines up with
                // the bottom of the scroll view. If that container is 300 px tall at bottom 300
                // and the scroll view is 800 px high, y is -500 and is clamped to 0. A target with
                // no "tag-parent" ancestor throws here.
                val y = parent!!.bottom - findViewById<ScrollView>(R.id.mainContainerView).height
                findViewById<ScrollView>(R.id.mainContainerView).smoothScrollTo(0, if (y < 0) 0 else y)
            }
        }
    }

    private fun invertChecked(view: CompoundButton) {
        view.isChecked = !view.isChecked
    }

    /**
     * Walks up the parent chain and returns the nearest ViewGroup tagged "tag-parent", the shaded
     * section wrapping a field. The view itself is never checked, only its ancestors; returns null
     * when no ancestor carries the tag or the view is null.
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
     * Hides or shows a whole section and removes its top margin while hidden, so the gap does not
     * stay behind. The container's layout params must be LinearLayout.LayoutParams, otherwise the
     * cast throws. Nothing happens when no tagged container is found.
     */
    private fun setViewContainerCollapsed(view: View, collapsed: Boolean) {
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
     * Applies one visibility to every non-null view. Only when showing with scrollToLast set is
     * the last view in the list scrolled into sight, so callers should pass the view to reveal
     * last.
     */
    private fun setVisibleViews(visible: Boolean, scrollToLast: Boolean, vararg views: View?) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        for (v in views) v?.visibility = visibility
        if (views.isNotEmpty() && visible && scrollToLast) {
            scrollToViewIfBeyond(views[views.size - 1])
        }
    }

    /**
     * Zones, equipment and routes are cached per activity type key. These lookups return null when
     * no activity type is chosen or its list was never stored. Keys and zone types match
     * case-insensitively.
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
     * Unlike findActualZoneList, this requires mSaveWorkout to be non-null.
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
     * Showing the snackbar also schedules its own hide three seconds later. Each call schedules a
     * new hide, so repeated calls can end an earlier display early.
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
            // This call has no safe-call, so it throws when the layout lacks
            // select_activity_snackbar, even though the line above tolerates it.
            findViewById<RelativeLayout>(R.id.select_activity_snackbar).startAnimation(animation)
        }
    }

    companion object {

        private const val CODE_COUNTRY = 102
        private const val CODE_STATE = 103

        const val REQUEST_ADD_FROM_LIBRARY = 1000

        /**
         * Anchor ids pick which section to scroll to on open; ANCHOR_NONE means no scrolling. The
         * values are passed through intent extras, so they must stay stable.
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

        private const val EXTRA_PARAM_ANCHOR = "ANCHOR_ID"
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"
        private const val EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"
        private const val EXTRA_PARAM_WORKOUT_DATE = "WORKOUT_DATE"
        private const val EXTRA_PARAM_WORKOUT_ORDER_KEYS = "WORKOUT_ORDER_KEYS"
        private const val EXTRA_PARAM_WORKOUT_DAY_COUNT = "WORKOUT_DAY_COUNT"
        private const val EXTRA_PARAM_NOTIFICATION = "NOTIFICATION"
    }
}
