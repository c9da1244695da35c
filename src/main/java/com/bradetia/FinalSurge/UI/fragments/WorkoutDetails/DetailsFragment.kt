/*
 * Fills a scrollable workout details screen from the workout and activity held by the hosting
 * WorkoutDetailsActivity. Each section is shown only when it has data, and the full-screen empty
 * message is cleared once any section is visible. updateDetails does the synchronous filling after
 * the host activity exists. The structured builder, the attachment list and the location map are
 * filled later, from RxJava work whose results are handled on the main thread. setScope and
 * setActiveSection are meant to be chained before the fragment is attached, because updateDetails
 * and the attachment request read them.
 */
package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mapbox.mapboxsdk.maps.MapView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutAttachmentsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutAttachment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import java.util.ArrayList
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutAttachmentsActivity
import com.bradetia.FinalSurge.extensions.gone
import com.bradetia.FinalSurge.extensions.visible
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.ViewPagers.WrapContentViewPager
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale
import kotlin.math.roundToInt
import android.graphics.Rect
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.models.WorkoutBuilderOptions
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.responseModels.AthleteSportSettingsResponse
import com.bradetia.FinalSurge.responseModels.WorkoutAttachmentListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutBuilderResponse
import com.trello.rxlifecycle2.android.FragmentEvent
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary.StructuredWorkoutBuilderFragment
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.PainPointView.PainPointView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers itself as the listener of the pain point modal it opens, so dismissing that modal can
 * release the isPainClicked guard. It also subscribes to the default EventBus from onCreate to
 * onDestroy, so pain point updates sent while the fragment exists rebuild the pain list without a
 * full refresh.
 */
class DetailsFragment : KotlinBaseFragment(), ModalDialogFragment.ModalDialogListener {
    /**
     * Backing list handed to the pain point adapter. initPainPointsList clears and refills this
     * same instance, so the adapter, the click lookup and the body view all read one list after
     * every refresh.
     */
    private val painPointRecords: ArrayList<PainPointRecord> = ArrayList()
    /**
     * Assigned on every updateDetails call by casting the host activity, so the host must be a
     * WorkoutDetailsActivity. The builder loaders read parent.scope and parent.scopeKey, so they
     * only work after updateDetails has assigned this lateinit field; an earlier access throws.
     */
    private lateinit var parent: WorkoutDetailsActivity
    /**
     * Created in onActivityCreated before the first updateDetails. The geocoding callable
     * dereferences it with !!, so if it were still null the lookup would end in the error branch,
     * which only logs.
     */
    private var geocoder: Geocoder? = null
    /**
     * Section to scroll to after filling. 1 means the pain and injury block, 2 means the
     * attachments block, and 0 or any other value leaves the scroll position alone. A value of 2
     * also turns on auto-scroll when the attachment list expands after loading.
     */
    private var activeSection: Int = 0
    /**
     * Copy of the host's workout, taken on each updateDetails call. Everything on screen is
     * derived from this and the activity below, and the network callbacks read it again with !!
     * when they finish.
     */
    private var workout: Workout? = null
    /**
     * Copy of the host's activity, read in the same call. Most sections need it to be non-null, so
     * when it is null only the builder and attachment blocks are prepared.
     */
    private var activity: Activity? = null
    private var mPainPointsAdapter: PainInjuryPainPointsListAdapter? = null
    // Guards against opening several pain point screens/dialogs at once
    private var isPainClicked = false

    /**
     * Pager adapter for the structured builder pages. It is recreated on each initBuilderData
     * call, so pages from an earlier load are not kept, and setupWorkoutData appends one page per
     * target through it.
     */
    private var workoutBuilderAdapter: CacheFragmentPagerStateAdapter? = null
    /**
     * Created in updateDetails over the workout's embedded attachment list. Its list is pointed at
     * workoutAttachments once the network list arrives.
     */
    private var workoutAttachmentsAdapter: WorkoutAttachmentsListAdapter? = null

    /**
     * Current open state of the attachment list. Animated calls of animateAttachmentsView use it
     * to choose between expand and collapse and then flip it; the arrow icon and the hint text are
     * drawn from it on every call.
     */
    private var isAttachmentsListExpanded = false
    /**
     * Attachments loaded from the server. The click handler copies from this list, not from the
     * list the adapter was first built with, and each successful load replaces its contents.
     */
    private var workoutAttachments: MutableList<WorkoutAttachment> = mutableListOf()

    /**
     * Open state of the builder block, used by animateBuilderView the way
     * isAttachmentsListExpanded is used for attachments. updateDetails and initBuilderData each
     * seed it from the workout's completed flag before animating.
     */
    private var isExpanded = false
    /**
     * Set through setScope. scope decides whether race results may show, and both values are sent
     * with the attachment request. The builder requests use the host's own scope values instead.
     */
    private var scope: String? = null
    private var scopeKey: String? = null
    /**
     * Per-sport settings from loadAthleteSportSettings. They stay null when the coach path with a
     * team key loads the builder directly; the pager then starts at its first page and each page
     * gets null settings.
     */
    private var sportSettings: List<AthleteSportSettings>? = null
    /**
     * Built once when the fragment instance is constructed and shared by the attachment, sport
     * settings and builder requests.
     */
    private val apiService: UserApiService = ServiceGenerator().userApi

    /**
     * Only inflates the layout. All filling waits for onActivityCreated, when the host activity's
     * workout can be reached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_workout_details_metrics, container, false)
    }

    /**
     * Releases the pain point click guard whenever the fragment resumes, for example after
     * returning from a screen opened by a pain button. Without this reset, the pain list and the
     * edit button would ignore every tap after the first one that left the screen.
     */
    override fun onResume() {
        super.onResume()
        isPainClicked = false
    }

    /**
     * Writes every static label from the localized string table, so a language change updates the
     * screen without inflating the layout again. Labels looked up with ?. may be absent from the
     * layout; the others are assigned through the lookup result directly, so those views must
     * exist.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        requireView().findViewById<TextView>(R.id.workout_location_label).text = localized("msg_workout_location")
        requireView().findViewById<TextView>(R.id.planned_completed_label).text = localized("msg_planned_vs_completed")
        requireView().findViewById<TextView>(R.id.builder_label).text = localized("msg_workout_builder")
        requireView().findViewById<TextView>(R.id.distance_label).text = localized("msg_distance")
        requireView().findViewById<TextView>(R.id.duration_label).text = localized("msg_duration")
        requireView().findViewById<TextView>(R.id.pace_label).text = localized("msg_pace")
        requireView().findViewById<TextView>(R.id.race_label).text = localized("msg_race_results")
        requireView().findViewById<TextView>(R.id.overall_place_label).text = localized("msg_overall_place")
        requireView().findViewById<TextView>(R.id.group_place_label).text = localized("msg_age_group_place")
        requireView().findViewById<TextView>(R.id.felt_label).text = localized("msg_how_felt")
        requireView().findViewById<TextView>(R.id.metrics_label).text = localized("msg_metrics")
        requireView().findViewById<TextView>(R.id.avg_hr_label).text = localized("msg_avg_hr")
        requireView().findViewById<TextView>(R.id.max_hr_label).text = localized("msg_max_hr")
        requireView().findViewById<TextView>(R.id.avg_power_label).text = localized("msg_avg_power")
        requireView().findViewById<TextView>(R.id.max_power_label).text = localized("msg_max_power")
        requireView().findViewById<TextView>(R.id.weighted_label).text = localized("msg_weighted_power")
        requireView().findViewById<TextView>(R.id.power30_label).text = localized("msg_avg_power30")
        requireView().findViewById<TextView>(R.id.intensity_label).text = localized("msg_intensity")
        requireView().findViewById<TextView>(R.id.variability_label).text = localized("msg_power_variability")
        requireView().findViewById<TextView>(R.id.avg_cadence_label).text = localized("msg_avg_cadence")
        requireView().findViewById<TextView>(R.id.max_cadence_label).text = localized("msg_max_cadence")
        requireView().findViewById<TextView>(R.id.gain_label).text = localized("msg_elevation_gain")
        requireView().findViewById<TextView>(R.id.loss_label).text = localized("msg_elevation_loss")
        requireView().findViewById<TextView>(R.id.calories_label).text = localized("msg_calories_burned")
        requireView().findViewById<TextView>(R.id.rd_label).text = localized("msg_running_dynamics")
        requireView().findViewById<TextView>(R.id.avg_osc_label).text = localized("msg_avg_oscillation")
        requireView().findViewById<TextView>(R.id.avg_stride_label).text = localized("msg_avg_stride_length")
        requireView().findViewById<TextView>(R.id.avg_ratio_label).text = localized("msg_avg_vertical_ratio")
        requireView().findViewById<TextView>(R.id.avg_contact_label).text = localized("msg_avg_ground_time")
        requireView().findViewById<TextView>(R.id.ground_left_label).text = localized("msg_avg_ground_balance")
        requireView().findViewById<TextView>(R.id.ground_right_label).text = localized("msg_max_ground_balance")
        requireView().findViewById<TextView>(R.id.form_power_label).text = localized("msg_form_power")
        requireView().findViewById<TextView>(R.id.spring_label).text = localized("msg_leg_spring")
        requireView().findViewById<TextView>(R.id.notes_label).text = localized("msg_notes")
        requireView().findViewById<TextView>(R.id.weather_label).text = localized("msg_weather")
        requireView().findViewById<TextView>(R.id.temperature_label).text = localized("msg_temperature")
        requireView().findViewById<TextView>(R.id.humidity_label).text = localized("msg_humidity")
        requireView().findViewById<TextView>(R.id.gear_label).text = localized("msg_gear")
        requireView().findViewById<TextView>(R.id.routes_label).text = localized("msg_routes")
        requireView().findViewById<TextView>(R.id.wucd_label).text = localized("msg_warmpup_cooldown")
        requireView().findViewById<TextView>(R.id.warmup_title).text = localized("msg_warm_up")
        requireView().findViewById<TextView>(R.id.cooldown_title).text = localized("msg_cool_down")
        // The tap hint gets a leading space and parentheses, so a localized tap-to-view-steps text
        // is shown as " (text)" after the builder label. The attachments hint two lines below is
        // built the same way.
        requireView().findViewById<TextView>(R.id.builder_tap_label).text = " (".plus(localized("msg_tap_to_view_steps")).plus(")")
        requireView().findViewById<TextView>(R.id.garminSyncText)?.text = localized("msg_synced_to_garmin")
        requireView().findViewById<TextView>(R.id.attachmentsLabel)?.text = localized("msg_videos_attachments")
        requireView().findViewById<TextView>(R.id.attachmentsTapToView)?.text = " (".plus(localized("msg_tap_to_view")).plus(")")
        // Also localizes the title and description of the empty-data view, which updateDetails
        // shows until some section becomes visible.
        setupEmptyDataView(localized("msg_workout_details"), localized("msg_no_data_found_desc"))
    }

    //----------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is created with the saved state here, before any geocoding result can make it
        // visible. onDestroyView later forwards onDestroy to the same view.
        requireView().findViewById<MapView>(R.id.location_map)?.onCreate(savedInstanceState)
    }

    //----------------------------------------------------------------------------------------
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The geocoder must exist before updateDetails runs, because updateDetails may start an
        // address lookup at once.
        geocoder = Geocoder(context)
        super.onActivityCreated(savedInstanceState)
        // First fill of the screen. updateDetails is public, so the host can call it again to
        // redraw from its current workout.
        updateDetails()
    }

    /**
     * Rebuilds the whole screen from the host's current workout and activity. Nothing is filled
     * when the fragment is not added or the workout is not valid. Builder and attachment loading
     * only need the workout, while every other section also needs a non-null activity. Each
     * section is shown or hidden by its own data, and a missing single value is shown as "-" and
     * centred vertically.
     */
    fun updateDetails() {

        if (!isAdded) {
            return
        }

        // Starts from the empty state. It is cleared near the end only if some section ended up
        // visible, so a valid workout with nothing to show keeps the empty message.
        showEmptyView(true)

        parent = getActivity() as WorkoutDetailsActivity
        workout = parent.workout
        if (workout?.isValid == true) {
            activity = parent.activity
            // Local read-only copies let Kotlin smart-cast after the null checks below. The
            // compiler does not smart-cast the mutable fields of the same names.
            val activity = activity
            val scope = scope

            // Builder block. The pager and tabs are wired now, but the pages come from the
            // network, so the progress bar is shown and the data area is made INVISIBLE, which
            // keeps its space, until initBuilderData or an error handler runs.
            if (workout!!.hasStructuredWorkout) {
                requireView().findViewById<LinearLayout?>(R.id.preview_builder)?.visible()
                // Keeps up to two pages on each side of the current one alive, so switching
                // between target tabs does not rebuild the builder pages.
                requireView().findViewById<WrapContentViewPager?>(R.id.viewPager)!!.offscreenPageLimit =
                    2
                requireView().findViewById<WrapContentViewPager?>(R.id.viewPager)!!.pageMargin = 20
                requireView().findViewById<TabLayout?>(R.id.workoutBuilderTabContainer)
                    ?.setupWithViewPager(requireView().findViewById(R.id.viewPager))
                requireView().findViewById<TabLayout?>(R.id.workoutBuilderTabContainer)?.tabGravity =
                    TabLayout.GRAVITY_FILL
                requireView().findViewById<TabLayout?>(R.id.workoutBuilderTabContainer)?.tabMode =
                    TabLayout.MODE_FIXED
                // Nested scrolling is enabled on the pager so it scrolls together with the
                // surrounding NestedScrollView.
                ViewCompat.setNestedScrollingEnabled(requireView().findViewById(R.id.viewPager), true)

                requireView().findViewById<ProgressBar?>(R.id.workoutBuilderProgress)
                    ?.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout?>(R.id.builderData)?.visibility =
                    View.INVISIBLE

                // In coach mode with a selected team key, the builder loads at once without sport
                // settings. In every other case the athlete's sport settings are fetched first,
                // and a successful response starts the builder load.
                if (parent.isCoachModeActive()) {
                    val teamKey = AppConfig.selectedCoachTeam.teamKey
                    if (!teamKey.isNullOrEmpty()) {
                        loadWorkoutBuilder()

                    } else {
                        loadAthleteSportSettings()
                    }

                } else {
                    loadAthleteSportSettings()
                }

                // The block is collapsed without animation here. initBuilderData later reseeds the
                // flag and posts an animated toggle, so the block only opens once its pages exist.
                isExpanded = !workout!!.isWorkoutCompleted
                animateBuilderView()

            } else {
                requireView().findViewById<LinearLayout?>(R.id.preview_builder)!!.visibility =
                    View.GONE
            }

            // Attachments block. The list is marked expanded for workouts not yet completed, and
            // the adapter starts with the workout's embedded attachments (empty when null) until
            // loadWorkoutAttachments replaces them with the server list.
            if (workout!!.hasAttachments) {
                requireView().findViewById<LinearLayout?>(R.id.preview_attachments)?.visible()
                requireView().findViewById<ProgressBar?>(R.id.workoutAttachmentsProgress)?.visible()
                isAttachmentsListExpanded = !workout!!.isWorkoutCompleted

                // The list is laid out inside the page's scroll view with its own nested scrolling
                // off, so the outer scroll view moves it as part of the page.
                requireView().findViewById<RecyclerView?>(R.id.listAttachments)
                    ?.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.VERTICAL, false
                )
                requireView().findViewById<RecyclerView?>(R.id.listAttachments)
                    ?.isNestedScrollingEnabled = false
                val attachments: List<WorkoutAttachment> =
                    workout!!.attachments ?: ArrayList<WorkoutAttachment>()

                // The click callback receives the tapped position. It opens the attachment viewer
                // with a new copy of workoutAttachments and the workout key, or an empty key when
                // the workout has none, so the viewer cannot change this fragment's list.
                workoutAttachmentsAdapter = WorkoutAttachmentsListAdapter(attachments)
                { item: WorkoutAttachment, position: Int ->
                    val attachmentList = ArrayList<WorkoutAttachment>()
                    for (attachment in workoutAttachments) {
                        attachmentList.add(attachment)
                    }
                    WorkoutAttachmentsActivity.start(
                        context,
                        workout!!.key ?: "",
                        position,
                        attachmentList
                    )
                }

                requireView().findViewById<RecyclerView?>(R.id.listAttachments)
                    ?.adapter = workoutAttachmentsAdapter

                // The request is started before the container is collapsed without animation. The
                // zero height is applied at once, while the response arrives later and may expand
                // the list again.
                loadWorkoutAttachments()
                animateAttachmentsView()

            } else {
                requireView().findViewById<LinearLayout?>(R.id.preview_attachments)?.gone()
            }

            // Every section from here on needs the activity. With a null activity only the builder
            // and attachment blocks are prepared, and the empty message stays unless one of those
            // two blocks was made visible.
            if (activity != null) {
                // The sync row is shown only when the workout itself reports that its sync icon
                // should appear.
                requireView().findViewById<LinearLayout?>(R.id.garminSyncContainer)?.visibility =
                    if (workout?.showGarminSyncIcon() == true)
                        View.VISIBLE else View.GONE

                //-- preview text info --
                if (workout!!.name == null && workout!!.description == null
                    && workout!!.isRace == false && workout!!.hasPainPointRecords == false && workout?.garminSyncTime == null
                ) {
                    // Reached only when the workout has no name, no description, no race flag, no
                    // pain point records and no sync time. Any one of these keeps the text block
                    // visible, and each of name and description then shows only if present.
                    requireView().findViewById<RelativeLayout?>(R.id.preview_text_info)!!
                        .visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout?>(R.id.preview_text_info)!!
                        .visibility = View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.preview_name)?.visibility =
                        if (workout!!.name != null) View.VISIBLE else View.GONE
                    if (workout!!.name != null) {
                        requireView().findViewById<TextView?>(R.id.preview_name)?.text =
                            workout!!.name
                    }
                    requireView().findViewById<TextView?>(R.id.preview_description)?.visibility =
                        if (workout!!.description != null) View.VISIBLE else View.GONE
                    if (workout!!.description != null) {
                        // Set with the SPANNABLE buffer type, so the TextView keeps the
                        // description as a Spannable that can carry styling spans.
                        requireView().findViewById<TextView?>(R.id.preview_description)
                            ?.setText(workout!!.description, TextView.BufferType.SPANNABLE)
                    }
                }

                //-- planned-completed data --
                if (!activity.plannedCompletedDataExists()) {
                    // The comparison block hides when the activity reports no planned or completed
                    // data. Inside it, each of the six cells (planned and completed distance,
                    // duration and pace) is filled on its own.
                    requireView().findViewById<LinearLayout?>(R.id.preview_versus_info)
                        ?.visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_versus_info)
                        ?.visibility = View.VISIBLE

                    //-- planned distance --
                    if (activity.plannedAmount == null || activity.plannedAmount == 0.0) {
                        // A planned distance of zero counts as missing, so the cell shows "-" with
                        // an empty unit.
                        requireView().findViewById<TextView?>(R.id.planned_distance)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.planned_distance_metric)!!.text = ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.planned_distance))
                    } else {
                        // Two decimals in the default locale, for example 10.456 shows as 10.46.
                        // The unit name is looked up from the stored amount type.
                        requireView().findViewById<TextView?>(R.id.planned_distance)!!.text = String.format(
                            "%.2f",
                            activity.plannedAmount!!
                        )
                        requireView().findViewById<TextView?>(R.id.planned_distance_metric)!!.text =
                            Measurements.Distance.nameOf(activity.plannedAmountType).description
                    }

                    //-- planned duration --
                    if (activity.plannedDuration == null) {
                        requireView().findViewById<TextView?>(R.id.planned_duration)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.planned_duration_metric)!!.text = ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.planned_duration))
                    } else {
                        // getTimeStringWithType returns a map with "time" for the display text and
                        // "type" for the unit key. The unit key is looked up in Measurements.Time
                        // and shown lower-cased in the default locale. The stored duration is
                        // truncated to an Int first.
                        val timeArr =
                            DateUtils.getTimeStringWithType(activity.plannedDuration!!.toInt())
                        requireView().findViewById<TextView?>(R.id.planned_duration)!!.text =
                            timeArr["time"]
                        requireView().findViewById<TextView?>(R.id.planned_duration_metric)!!.text =
                            Measurements.Time.nameOf(timeArr["type"]).description!!.lowercase(Locale.getDefault())
                    }

                    //-- planned pace --
                    if (activity.plannedPaceDisplay == null || activity.plannedPaceDisplay!!.isEmpty()) {
                        requireView().findViewById<TextView?>(R.id.planned_pace)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.planned_pace_metric)!!.text = ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.planned_pace))
                    } else {
                        // The planned pace is shown as stored, with its unit taken from the raw
                        // display type. The completed pace below is recomputed instead.
                        requireView().findViewById<TextView?>(R.id.planned_pace)!!.text =
                            activity.plannedPaceDisplay
                        requireView().findViewById<TextView?>(R.id.planned_pace_metric)!!.text =
                            Measurements.Pace.rawValueOf(activity.plannedPaceDisplayType).description
                    }

                    //-- completed distance --
                    if (activity.amount == null || activity.amount == 0.0) {
                        // A completed distance of zero counts as missing, the same as the planned
                        // one.
                        requireView().findViewById<TextView?>(R.id.completed_distance)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.completed_distance_metric)!!.text =
                            ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.completed_distance))
                    } else {
                        requireView().findViewById<TextView?>(R.id.completed_distance)!!.text =
                            String.format("%.2f", activity.amount!!)
                        requireView().findViewById<TextView?>(R.id.completed_distance_metric)!!.text =
                            Measurements.Distance.nameOf(activity.amountType).description
                    }

                    //-- completed duration --
                    if (activity.duration == null) {
                        requireView().findViewById<TextView?>(R.id.completed_duration)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.completed_duration_metric)!!.text =
                            ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.completed_duration))
                    } else {
                        val timeArr =
                            DateUtils.getTimeStringWithType(activity.duration!!.toInt())
                        requireView().findViewById<TextView?>(R.id.completed_duration)!!.text =
                            timeArr["time"]
                        requireView().findViewById<TextView?>(R.id.completed_duration_metric)!!.text =
                            Measurements.Time.nameOf(timeArr["type"]).description!!.lowercase(Locale.getDefault())
                    }

                    //-- completed pace --
                    if (activity.paceDisplay == null || activity.paceDisplay!!.isEmpty()) {
                        requireView().findViewById<TextView?>(R.id.completed_pace)!!.text = "-"
                        requireView().findViewById<TextView?>(R.id.completed_pace_metric)!!.text =
                            ""
                        setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.completed_pace))
                    } else {
                        // The completed pace text does not come from paceDisplay. paceDisplay only
                        // decides whether the cell is filled; the value is converted from the
                        // workout for the user's unit system, with imperial as the default when
                        // user settings are missing.
                        val pace = workout?.workoutPaceConverted(
                            parent.userSettings?.useImperialUnits() ?: true
                        )

                        requireView().findViewById<TextView?>(R.id.completed_pace)!!.text =
                            pace?.amount
                        requireView().findViewById<TextView?>(R.id.completed_pace_metric)!!.text =
                            pace?.amountType
                    }
                }

                //-- preview location --
                if (workout!!.hasLocation()) {
                    // The map starts hidden and is revealed only once geocoding finds coordinates.
                    // A workout whose address cannot be resolved still shows its location name and
                    // address text.
                    requireView().findViewById<MapView?>(R.id.location_map)!!.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout?>(R.id.preview_location)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView?>(R.id.activity_location_icon)!!.visibility =
                        View.VISIBLE

                    if (workout!!.locationName != null) {
                        requireView().findViewById<TextView?>(R.id.location_name)!!.text =
                            workout!!.locationName
                        requireView().findViewById<TextView?>(R.id.location_name)!!.visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<TextView?>(R.id.location_name)!!.visibility =
                            View.GONE
                    }

                    // The full address drives both the copy-to-clipboard zone and the geocoding
                    // lookup. With no address neither is set up, the address line hides and the
                    // map stays hidden.
                    val address = workout!!.locationFullAddress()
                    if (address != null) {
                        requireView().findViewById<TextView?>(R.id.location_address)?.visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView?>(R.id.location_address)?.text =
                            address
                        requireView().findViewById<LinearLayout?>(R.id.location_copy_zone)
                            ?.setOnClickListener { v: View? ->
                                val clipboard = getActivity()
                                    ?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                                // The clipboard entry has the label "text" and the address as
                                // plain text. If the clipboard service is unavailable the copy is
                                // skipped, but the toast is still shown.
                                val clip = ClipData.newPlainText("text", address)
                                clipboard?.setPrimaryClip(clip)
                                ToastUtil.show(localized("msg_location_address_copied"))
                            }

                        // Geocoding runs off the main thread. Any error, including a
                        // null geocoder or a null result list, is only logged, and the map stays
                        // hidden.
                        Observable.fromCallable<List<Address>> { geocoder!!.getFromLocationName(address, 1)!! }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ addressList: List<Address> ->
                            // The view may be gone by the time the result arrives.
                            if (view == null) return@subscribe
                            // The lookup asks for at most one result. That result must carry both
                            // a latitude and a longitude before the map is revealed.
                            if (addressList.size > 0) {
                                val loc = addressList[0]
                                if (loc.hasLatitude() && loc.hasLongitude()) {
                                    requireView().findViewById<MapView?>(R.id.location_map)
                                        ?.visibility = View.VISIBLE
                                    // getMapAsync and setStyle both report back later. The camera,
                                    // at zoom 16 on the found point, and the touch handling are
                                    // set only after the street style has loaded.
                                    requireView().findViewById<MapView?>(R.id.location_map)
                                        ?.getMapAsync { mapboxMap: MapboxMap ->
                                            mapboxMap.setStyle(
                                                Style.MAPBOX_STREETS
                                            ) { style: Style? ->

                                                // Map is set up and the style has loaded. Now you can add additional data or make other map adjustments

                                                mapboxMap.cameraPosition = CameraPosition.Builder()
                                                    .zoom(16.0).target(
                                                        LatLng(loc.latitude, loc.longitude)
                                                    ).build()
                                                // On ACTION_DOWN the parent is asked not to
                                                // intercept touches, so panning the map does not
                                                // scroll the page. ACTION_UP releases that request.
                                                // Returning false lets the map handle every event
                                                // itself.
                                                requireView().findViewById<MapView?>(R.id.location_map)
                                                    ?.setOnTouchListener { v: View?, event: MotionEvent? ->
                                                        when (event!!.action) {
                                                            MotionEvent.ACTION_DOWN -> v?.parent?.requestDisallowInterceptTouchEvent(
                                                                true
                                                            )

                                                            MotionEvent.ACTION_UP -> v?.parent?.requestDisallowInterceptTouchEvent(
                                                                false
                                                            )
                                                        }
                                                        false
                                                    }
                                            }
                                        }
                                }
                            }
                        }, { e: Throwable ->
                            Log.e("location", "Search error: $e")
                        })
                    } else {
                        requireView().findViewById<TextView?>(R.id.location_address)?.visibility =
                            View.GONE
                    }
                } else {
                    // Without a location, both the header location icon and the location block are
                    // hidden.
                    requireView().findViewById<ImageView?>(R.id.activity_location_icon)?.visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout?>(R.id.preview_location)?.visibility =
                        View.GONE
                }

                //-- preview race icon --
                if (workout!!.isRace) {
                    requireView().findViewById<ImageView?>(R.id.activity_race_icon)!!.visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<ImageView?>(R.id.activity_race_icon)!!.visibility =
                        View.GONE
                }

                //-- preview race data --
                if (!workout!!.isRace || scope == null || scope.equals(
                        Scope.TEAM_MODE, ignoreCase = true
                    )
                ) {
                    // Race results show only for a race workout whose fragment scope is non-null
                    // and not team mode, compared ignoring case. A race opened without setScope
                    // therefore shows no results block. A missing overall or age group place shows
                    // "-".
                    requireView().findViewById<LinearLayout?>(R.id.preview_race)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_race)!!.visibility =
                        View.VISIBLE
                    if (workout!!.racePlaceOverall != null) {
                        requireView().findViewById<TextView?>(R.id.race_overall)!!.text =
                            workout!!.racePlaceOverall.toString()
                    } else {
                        requireView().findViewById<TextView?>(R.id.race_overall)!!.text = "-"
                    }
                    if (workout!!.raceAgeGroup != null) {
                        requireView().findViewById<TextView?>(R.id.race_age_group)!!.text =
                            workout!!.raceAgeGroup.toString()
                    } else {
                        requireView().findViewById<TextView?>(R.id.race_age_group)!!.text = "-"
                    }
                }

                //-- preview marks data --
                if (workout!!.felt == null && workout!!.effort == null) {
                    // The marks block hides only when both felt and effort are missing. If only
                    // one exists, the other is drawn in its empty form.
                    requireView().findViewById<LinearLayout?>(R.id.preview_mark_info)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_mark_info)!!.visibility =
                        View.VISIBLE

                    //-- preview felt icon --
                    if (workout!!.felt == null) {
                        // With no felt value, the icon's background is tinted with the first
                        // effort colour and its stroke is removed. That background must be a
                        // GradientDrawable, or the cast throws.
                        val effortColors = resources.getIntArray(R.array.effortColors)

                        val feelBg =
                            (requireView().findViewById<ImageView?>(R.id.feel_icon)!!.background as GradientDrawable)
                        feelBg.setColor(effortColors[0])
                        feelBg.setStroke(0, 0)

                        requireView().findViewById<TextView?>(R.id.feel_text)!!.text = "-"
                    } else {
                        //get FELT text and image
                        val typedArray = resources.obtainTypedArray(R.array.feltIcons)

                        // Felt values start at 1, so felt 1 reads index 0 of both feltIcons and
                        // feltText. The text entry is itself a key passed through localized. felt
                        // must lie between 1 and the array sizes.
                        val icon = typedArray.getResourceId(workout!!.felt!! - 1, 0)
                        requireView().findViewById<ImageView?>(R.id.feel_icon)!!
                            .setImageResource(icon)

                        val array = resources.getStringArray(R.array.feltText)
                        val feltText = array[workout!!.felt!! - 1]
                        requireView().findViewById<TextView?>(R.id.feel_text)!!.text =
                            localized(feltText)
                    }

                    //-- preview effort icon --
                    if (workout!!.effort == null || workout!!.effort == 0) {
                        // An effort of null or 0 shows the none text, the mark "0" and the first
                        // effort colour.
                        val effortColors = resources.getIntArray(R.array.effortColors)

                        requireView().findViewById<CircleImageView?>(R.id.effort_background)!!
                            .setColorFilter(
                                effortColors[0],
                                PorterDuff.Mode.SRC_IN
                            )

                        requireView().findViewById<TextView?>(R.id.effort_text)!!.text =
                            localized("msg_none")

                        requireView().findViewById<TextView?>(R.id.effort_mark)!!.text = "0"
                        requireView().findViewById<TextView?>(R.id.effort_mark)!!.setTextColor(
                            Helpers.getColor(
                                context, R.color.white
                            )
                        )
                    } else {
                        val effortColors = resources.getIntArray(R.array.effortColors)

                        // effortColors keeps index 0 for the empty state above, so the colour is
                        // read at effort itself while the text array is read at effort - 1. For
                        // example, effort 3 takes effortColors[3] and effortText[2].
                        val effort = effortColors[workout!!.effort!!]
                        requireView().findViewById<CircleImageView?>(R.id.effort_background)!!
                            .setColorFilter(
                                effort,
                                PorterDuff.Mode.SRC_IN
                            )

                        val array = resources.getStringArray(R.array.effortText)
                        val effortText = array[workout!!.effort!! - 1]
                        requireView().findViewById<TextView?>(R.id.effort_text)!!.text =
                            localized(
                                effortText
                            )

                        requireView().findViewById<TextView?>(R.id.effort_mark)!!.text =
                            workout!!.effort.toString()
                        requireView().findViewById<TextView?>(R.id.effort_mark)!!.setTextColor(
                            Helpers.getColor(
                                context, R.color.white
                            )
                        )
                    }
                }

                //-- preview metrics data --
                if (!activity.metricsDataExists()) {
                    // The metrics block hides when the activity reports no metrics. Inside it,
                    // each row hides when both of its values are missing, and a single missing
                    // value is shown as "-", centred. Unit cells are written only next to a
                    // present value.
                    requireView().findViewById<LinearLayout?>(R.id.preview_avg_info)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_avg_info)!!.visibility =
                        View.VISIBLE

                    //-- hr row --
                    if (activity.hrAvg == null && activity.hrMax == null) {
                        // The heart rate row; the power, weighted power and intensity rows below
                        // follow the same both-missing-hides rule.
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_hr)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_hr)!!.visibility =
                            View.VISIBLE

                        //avg hr
                        if (activity.hrAvg == null) {
                            requireView().findViewById<TextView?>(R.id.hr_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.hr_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.hr_amount)!!.text =
                                activity.hrAvg.toString()
                            requireView().findViewById<TextView?>(R.id.hr_metric)!!.text =
                                Measurements.Other.heartRate.description
                        }

                        //max hr
                        if (activity.hrMax == null) {
                            requireView().findViewById<TextView?>(R.id.hr_max_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.hr_max_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.hr_max_amount)!!.text =
                                activity.hrMax.toString()
                            requireView().findViewById<TextView?>(R.id.hr_max_metric)!!.text =
                                Measurements.Other.heartRate.description
                        }
                    }

                    //-- power row --
                    if (activity.powerAvg == null && activity.powerMax == null) {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_power)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_power)!!.visibility =
                            View.VISIBLE

                        //avg power
                        if (activity.powerAvg == null) {
                            requireView().findViewById<TextView?>(R.id.power_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.power_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.power_amount)!!.text =
                                activity.powerAvg.toString()
                            requireView().findViewById<TextView?>(R.id.power_metric)!!.text =
                                Measurements.Other.power.description
                        }

                        //max power
                        if (activity.powerMax == null) {
                            requireView().findViewById<TextView?>(R.id.power_max_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.power_max_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.power_max_amount)!!.text =
                                activity.powerMax.toString()
                            requireView().findViewById<TextView?>(R.id.power_max_metric)!!.text =
                                Measurements.Other.power.description
                        }
                    }

                    //-- power 1 row --
                    if (activity.weightedPower == null && activity.meanmaxPower30 == null) {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_weighted)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_weighted)!!.visibility =
                            View.VISIBLE

                        //avg power weighted
                        if (activity.weightedPower == null) {
                            requireView().findViewById<TextView?>(R.id.power_weighted_amount)!!.text =
                                "-"
                            setTextViewCenterVertical(
                                requireView().findViewById<TextView?>(R.id.power_weighted_amount)
                            )
                        } else {
                            requireView().findViewById<TextView?>(R.id.power_weighted_amount)!!.text =
                                activity.weightedPower.toString()
                            requireView().findViewById<TextView?>(R.id.power_weighted_metric)!!.text =
                                Measurements.Other.power.description
                        }

                        //meanmax power
                        if (activity.meanmaxPower30 == null) {
                            requireView().findViewById<TextView?>(R.id.power_30_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.power_30_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.power_30_amount)!!.text =
                                activity.meanmaxPower30.toString()
                            requireView().findViewById<TextView?>(R.id.power_30_metric)!!.text =
                                Measurements.Other.power.description
                        }
                    }

                    //-- power 2 row --
                    if (activity.intensity == null && activity.variability == null) {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_intensity)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_intensity)!!.visibility =
                            View.VISIBLE

                        //Intensity
                        if (activity.intensity == null) {
                            requireView().findViewById<TextView?>(R.id.intensity_amount)!!.text = "-"
                            setTextViewCenterVertical(requireView().findViewById<TextView?>(R.id.intensity_amount))
                        } else {
                            requireView().findViewById<TextView?>(R.id.intensity_amount)!!.text =
                                activity.intensity.toString()
                            // Intensity and variability have no unit, so their unit cells are
                            // cleared.
                            requireView().findViewById<TextView?>(R.id.intensity_metric)!!.text = ""
                        }

                        //Variability
                        if (activity.variability == null) {
                            requireView().findViewById<TextView?>(R.id.power_variability_amount)!!.text =
                                "-"
                            setTextViewCenterVertical(
                                requireView().findViewById<TextView?>(R.id.power_variability_amount)
                            )
                        } else {
                            requireView().findViewById<TextView?>(R.id.power_variability_amount)!!.text =
                                activity.variability.toString()
                            requireView().findViewById<TextView?>(R.id.power_variability_metric)!!.text =
                                ""
                        }
                    }

                    //-- cadence or rpm row --
                    if (!activity.isBikeActivity) {
                        // Cadence and rpm share one row and the same cells. Non-bike activities
                        // show cadence values and units, and bike activities show rpm values and
                        // units in those cells.
                        if (activity.cadenceAvg == null && activity.cadenceMax == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_cadence)!!.visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_cadence)!!.visibility =
                                View.VISIBLE

                            //cadence avg
                            if (activity.cadenceAvg == null) {
                                requireView().findViewById<TextView?>(R.id.cadence_amount)!!.text = "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.cadence_amount)
                                )
                            } else {
                                requireView().findViewById<TextView?>(R.id.cadence_amount)!!.text =
                                    activity.cadenceAvg.toString()
                                requireView().findViewById<TextView?>(R.id.cadence_metric)!!.text =
                                    Measurements.Other.cadence.description
                            }

                            //cadence max
                            if (activity.cadenceMax == null) {
                                requireView().findViewById<TextView?>(R.id.cadence_max_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.cadence_max_amount)
                                )
                            } else {
                                requireView().findViewById<TextView?>(R.id.cadence_max_amount)!!.text =
                                    activity.cadenceMax.toString()
                                requireView().findViewById<TextView?>(R.id.cadence_max_metric)!!.text =
                                    Measurements.Other.cadence.description
                            }
                        }
                    } else {
                        if (activity.rpmAvg == null && activity.rpmMax == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_cadence)!!.visibility =
                                View.GONE
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_cadence)!!.visibility =
                                View.VISIBLE

                            //rpm avg
                            if (activity.rpmAvg == null) {
                                requireView().findViewById<TextView?>(R.id.cadence_amount)!!.text = "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.cadence_amount)
                                )
                            } else {
                                requireView().findViewById<TextView?>(R.id.cadence_amount)!!.text =
                                    activity.rpmAvg.toString()
                                requireView().findViewById<TextView?>(R.id.cadence_metric)!!.text =
                                    Measurements.Other.rpm.description
                            }

                            //rpm max
                            if (activity.rpmMax == null) {
                                requireView().findViewById<TextView?>(R.id.cadence_max_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.cadence_max_amount)
                                )
                            } else {
                                requireView().findViewById<TextView?>(R.id.cadence_max_amount)!!.text =
                                    activity.rpmMax.toString()
                                requireView().findViewById<TextView?>(R.id.cadence_max_metric)!!.text =
                                    Measurements.Other.rpm.description
                            }
                        }
                    }

                    //-- elevation row --
                    val useImperialUnits = parent.userSettings?.useImperialUnits() ?: true
                    // The elevation strings come from the activity. The argument is true exactly
                    // when units are metric, which matches the metre or foot label chosen below;
                    // missing user settings count as imperial, so feet.
                    val elevationGain = activity.elevationGainString(!useImperialUnits)
                    val elevationLoss = activity.elevationLossString(!useImperialUnits)
                    val elevationMetric =
                        if (!useImperialUnits) Measurements.Distance.m else Measurements.Distance.ft

                    if (elevationGain == null && elevationLoss == null) {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_elevation)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_elevation)!!.visibility =
                            View.VISIBLE

                        //elevation gain
                        if (elevationGain == null) {
                            requireView().findViewById<TextView?>(R.id.elevation_gain_amount)!!.text =
                                "-"
                            setTextViewCenterVertical(
                                requireView().findViewById<TextView?>(R.id.elevation_gain_amount)
                            )
                        } else {
                            requireView().findViewById<TextView?>(R.id.elevation_gain_amount)!!.text =
                                elevationGain
                            requireView().findViewById<TextView?>(R.id.elevation_gain_metric)!!.text =
                                elevationMetric.description
                        }

                        //elevation loss
                        if (elevationLoss == null) {
                            requireView().findViewById<TextView?>(R.id.elevation_loss_amount)!!.text =
                                "-"
                            setTextViewCenterVertical(
                                requireView().findViewById<TextView?>(R.id.elevation_loss_amount)
                            )
                        } else {
                            requireView().findViewById<TextView?>(R.id.elevation_loss_amount)!!.text =
                                elevationLoss
                            requireView().findViewById<TextView?>(R.id.elevation_loss_metric)!!.text =
                                elevationMetric.description
                        }
                    }

                    //-- Running dynamics data --
                    if (activity.runningDynamicDataExist()) {
                        // Running dynamics block, shown when the activity reports such data. Each
                        // of its four rows hides when all of its values are missing.
                        requireView().findViewById<LinearLayout?>(R.id.preview_running_dynamic_data)
                            ?.visibility = View.VISIBLE

                        //-- avgVerticalOscillation and avgStrideLength rows --
                        if (activity.verticalOscillationAvg == null && activity.strideLengthAvg == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length)!!
                                .visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_avg_vertical_oscillation_and_stride_length)!!
                                .visibility = View.VISIBLE

                            //vertical oscillation
                            if (activity.verticalOscillationAvg == null) {
                                requireView().findViewById<TextView?>(R.id.avg_vertical_oscillation_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.avg_vertical_oscillation_amount)
                                )
                            } else {
                                // Oscillation is converted from millimetres to centimetres and
                                // rounded to two decimals by scaling. A converted 8.456 becomes
                                // 845.6, rounds to 846 and is shown as 8.46.
                                val value = Measurements.calculateDistance(
                                    activity.verticalOscillationAvg!!,
                                    Measurements.Distance.mm.name,
                                    Measurements.Distance.cm.name
                                )

                                requireView().findViewById<TextView?>(R.id.avg_vertical_oscillation_amount)!!.text =
                                    ((value * 100.0).roundToInt() / 100.0).toString()
                                requireView().findViewById<TextView?>(R.id.avg_vertical_oscillation_metric)!!.text =
                                    Measurements.Distance.cm.description
                            }

                            //stride length
                            if (activity.strideLengthAvg == null) {
                                requireView().findViewById<TextView?>(R.id.stride_length_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.stride_length_amount)
                                )
                            } else {
                                // Stride length goes from millimetres to metres with the same
                                // two-decimal rounding, so a converted 1.237 is shown as 1.24.
                                val value = Measurements.calculateDistance(
                                    activity.strideLengthAvg!!,
                                    Measurements.Distance.mm.name,
                                    Measurements.Distance.m.name
                                )

                                requireView().findViewById<TextView?>(R.id.stride_length_amount)!!.text =
                                    ((value * 100.0).roundToInt() / 100.0).toString()
                                requireView().findViewById<TextView?>(R.id.stride_length_metric)!!.text =
                                    Measurements.Distance.m.description
                            }
                        }

                        //-- verticalRationAvg and groundContactTimeAvg rows --
                        if (activity.verticalRationAvg == null && activity.groundContactTimeAvg == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time)!!
                                .visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_vertical_ration_and_avg_ground_contact_time)!!
                                .visibility = View.VISIBLE

                            //vertical ration avg
                            if (activity.verticalRationAvg == null) {
                                requireView().findViewById<TextView?>(R.id.vertical_ration_avg_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.vertical_ration_avg_amount)
                                )
                            } else {
                                // One decimal by scaling by 10. A ratio of 7.26 becomes 72.6,
                                // rounds to 73 and is shown as 7.3, with the percent sign from
                                // Measurements.Other.percent.
                                requireView().findViewById<TextView?>(R.id.vertical_ration_avg_amount)!!.text =
                                    ((activity.verticalRationAvg!! * 10).roundToInt() / 10.0)
                                        .toString()
                                requireView().findViewById<TextView?>(R.id.vertical_ration_avg_metric)!!.text =
                                    Measurements.Other.percent.value
                            }

                            //ground contact time avg
                            if (activity.groundContactTimeAvg == null) {
                                requireView().findViewById<TextView?>(R.id.ground_contact_time_avg_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.ground_contact_time_avg_amount)
                                )
                            } else {
                                // Ground contact time is rounded to a whole number of
                                // milliseconds, so 245.6 is shown as 246.
                                requireView().findViewById<TextView?>(R.id.ground_contact_time_avg_amount)!!.text =
                                    activity.groundContactTimeAvg!!.roundToInt().toString()
                                requireView().findViewById<TextView?>(R.id.ground_contact_time_avg_metric)!!.text =
                                    Measurements.Time.ms.description
                            }
                        }

                        //-- groundContactBalanceAvg row --
                        if (activity.groundContactBalanceAvg == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_ground_contact_balance)!!
                                .visibility = View.GONE
                        } else {
                            // The stored balance is the left share in percent. It is rounded to
                            // one decimal, and the right side is 100 minus that rounded value, so
                            // 49.73 shows 49.7 on the left and 50.3 on the right.
                            val v =
                                requireView().findViewById<LinearLayout?>(R.id.metrics_row_ground_contact_balance)
                            v!!.visibility = View.VISIBLE

                            requireView().findViewById<TextView?>(R.id.ground_contact_balance_avg_amount_left)!!.text =
                                ((activity.groundContactBalanceAvg!! * 10).roundToInt() / 10.0)
                                    .toString()
                            requireView().findViewById<TextView?>(R.id.ground_contact_balance_avg_metric_left)!!.text =
                                Measurements.Other.percent.value

                            requireView().findViewById<TextView?>(R.id.ground_contact_balance_avg_amount_right)!!.text =
                                (100.0 - (activity.groundContactBalanceAvg!! * 10).roundToInt() / 10.0)
                                    .toString()
                            requireView().findViewById<TextView?>(R.id.ground_contact_balance_avg_metric_right)!!.text =
                                Measurements.Other.percent.value
                        }

                        //-- formPower and legSpring rows --
                        if (activity.formPower == null && activity.legSpring == null) {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_form_power_and_length_spring)!!
                                .visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout?>(R.id.metrics_row_form_power_and_length_spring)!!
                                .visibility = View.VISIBLE

                            //form power
                            if (activity.formPower == null) {
                                requireView().findViewById<TextView?>(R.id.form_power_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.form_power_amount)
                                )
                            } else {
                                // Form power and leg spring are rounded to one decimal the same
                                // way, so 54.26 is shown as 54.3. Leg spring uses the knm unit
                                // text.
                                val value = (activity.formPower!! * 10).roundToInt() / 10.0

                                requireView().findViewById<TextView?>(R.id.form_power_amount)!!.text =
                                    value.toString()
                                requireView().findViewById<TextView?>(R.id.form_power_metric)!!.text =
                                    Measurements.Other.power.description
                            }

                            //leg spring
                            if (activity.legSpring == null) {
                                requireView().findViewById<TextView?>(R.id.leg_spring_amount)!!.text =
                                    "-"
                                setTextViewCenterVertical(
                                    requireView().findViewById<TextView?>(R.id.leg_spring_amount)
                                )
                            } else {
                                val value = (activity.legSpring!! * 10).roundToInt() / 10.0

                                requireView().findViewById<TextView?>(R.id.leg_spring_amount)!!.text =
                                    value.toString()
                                requireView().findViewById<TextView?>(R.id.leg_spring_metric)!!.text =
                                    Measurements.Other.knm.description
                            }
                        }
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.preview_running_dynamic_data)
                            ?.visibility = View.GONE
                    }

                    //-- calories row --
                    if (activity.calories == null) {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_calories)!!.visibility =
                            View.GONE
                    } else {
                        requireView().findViewById<LinearLayout?>(R.id.metrics_row_calories)!!.visibility =
                            View.VISIBLE

                        requireView().findViewById<TextView?>(R.id.calories_amount)!!.text =
                            activity.calories.toString()
                        requireView().findViewById<TextView?>(R.id.calories_metric)!!.text =
                            Measurements.Other.cal.description
                    }
                }

                //-- notes --
                if (workout!!.postWorkoutNotes == null || workout!!.postWorkoutNotes!!.isEmpty()) {
                    // Empty notes count as missing, the same as null notes.
                    requireView().findViewById<LinearLayout?>(R.id.preview_notes)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_notes)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.workout_notes)!!.text =
                        workout!!.postWorkoutNotes
                }

                //-- weather --
                val weatherIcons = workout!!.weatherIcons
                // Weather shows when the workout reports weather data or has at least one icon.
                // The temperature and humidity strings are written even when only icons exist.
                if (!workout!!.weatherExists() && weatherIcons.isEmpty()) {
                    requireView().findViewById<LinearLayout?>(R.id.preview_weather)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_weather)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.weather_temperature)!!.text =
                        workout!!.weatherTemperatureString
                    requireView().findViewById<TextView?>(R.id.weather_humidity)!!.text =
                        workout!!.weatherHumidityString

                    //set weather icons
                    val density = Helpers.getDensity(context)
                    // Icons are 50 density-independent units square with a 12-unit right margin,
                    // so at density 2.0 they are 100 px with a 24 px margin.
                    val iconSizeInPx = (50 * density).toInt()
                    // Old icons are removed first, so repeated fills do not stack icons.
                    requireView().findViewById<LinearLayout?>(R.id.weather_icons)!!.removeAllViews()

                    for (i in weatherIcons.indices) {
                        val weatherIconsParams: RelativeLayout.LayoutParams =
                            RelativeLayout.LayoutParams(
                                iconSizeInPx,
                                iconSizeInPx
                            )
                        weatherIconsParams.rightMargin = (12 * density).toInt()
                        val weatherIcon = ImageView(context)
                        weatherIcon.setBackgroundResource(weatherIcons[i])
                        weatherIcon.layoutParams = weatherIconsParams
                        requireView().findViewById<LinearLayout?>(R.id.weather_icons)!!
                            .addView(weatherIcon)
                    }
                }

                //-- equipment --
                var distance: Double? = 0.0
                // The defaults are metres and an alert distance of -1. Any negative alert distance
                // means no limit. The distance is taken as metres and converted only when an alert
                // unit is present.
                var alertDistanceUnit: String = Measurements.Distance.m.name
                var alertDistance = -1.0
                val equipment = activity.equipment
                if (equipment == null) {
                    requireView().findViewById<LinearLayout?>(R.id.preview_gear)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_gear)!!.visibility =
                        View.VISIBLE
                    // Name and model fall back to empty text, so a missing model shows as "Name
                    // ()".
                    val gearName =
                        if (equipment.equipmentName != null) equipment.equipmentName ?: "" else ""
                    val model =
                        if (equipment.equipmentModel != null) equipment.equipmentModel ?: "" else ""
                    if (equipment.equipmentDistance != null) {
                        distance = equipment.equipmentDistance
                    }
                    if (equipment.equipmentAlertDistance != null) {
                        alertDistance = equipment.equipmentAlertDistance ?: 0.0
                    }
                    if (equipment.equipmentAlertDistanceUnit != null) {
                        alertDistanceUnit = equipment.equipmentAlertDistanceUnit ?: ""
                        // The distance is converted from metres into the alert unit, so the
                        // distance and the alert are compared in one unit. Without an alert unit
                        // the distance stays in metres and the label reads m.
                        distance = Measurements.calculateDistance(
                            distance!!.toFloat(),
                            Measurements.Distance.m.name,
                            alertDistanceUnit
                        ).toDouble()
                    }
                    requireView().findViewById<ImageView?>(R.id.gear_icon)!!
                        .setBackgroundResource(equipment.equipmentIcon)
                    requireView().findViewById<TextView?>(R.id.gear_name)!!.text =
                        String.format("%s (%s)", gearName, model)
                    // Progress is the share of the alert distance used, capped at 1. A converted
                    // 400 of 800 gives 50 on the bar, 900 of 800 gives 100, and with no positive
                    // alert distance the bar is full.
                    var gearProgress = 1.0
                    if (alertDistance > 0) {
                        gearProgress = distance!! / alertDistance
                        if (gearProgress > 1) {
                            gearProgress = 1.0
                        }
                    }
                    requireView().findViewById<ProgressBar?>(R.id.gear_progress)!!
                        .setProgress((gearProgress * 100).toInt())
                    requireView().findViewById<TextView?>(R.id.gear_progress_value)!!.text =
                        String.format("%.1f %s", distance, alertDistanceUnit)
                    // The total label is blank for a negative alert distance, which is the
                    // no-limit default. An alert of exactly 0 still prints "0.0" with the unit
                    // while the bar stays full.
                    requireView().findViewById<TextView?>(R.id.gear_progress_total)!!.text =
                        if (alertDistance < 0) "" else String.format(
                            "%.1f %s",
                            alertDistance,
                            alertDistanceUnit
                        )
                }

                //-- route --
                val route = activity.route
                // Routes show only when the route has a non-empty name.
                if (route == null || route.routeName == null || route.routeName!!.isEmpty()) {
                    requireView().findViewById<LinearLayout?>(R.id.preview_routes)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_routes)!!.visibility =
                        View.VISIBLE
                    requireView().findViewById<TextView?>(R.id.route_name)!!.text = route.routeName
                }

                //-- warmup/cooldown data --
                if (workout!!.warmUp == null && workout!!.coolDown == null) {
                    // The section hides only when both warm-up and cool-down are missing.
                    // Otherwise each gets its own sub-block, and a missing one hides only its
                    // part.
                    requireView().findViewById<LinearLayout?>(R.id.preview_warmup)!!.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<LinearLayout?>(R.id.preview_warmup)!!.visibility =
                        View.VISIBLE

                    if (workout!!.warmUp != null) {
                        requireView().findViewById<RelativeLayout?>(R.id.preview_warmup_data)
                            ?.visibility = View.VISIBLE
                        val warmUp = workout!!.warmUp
                        // The distance is printed with two decimals and, when present, the amount
                        // type: an amount of 1.5 with type text T gives "1.50 T". The duration
                        // goes through DateUtils.getTimeString.
                        if (warmUp?.amount != null) {
                            requireView().findViewById<TextView?>(R.id.warmup_distance)?.visibility =
                                View.VISIBLE
                            if (warmUp.amountType != null) {
                                requireView().findViewById<TextView?>(R.id.warmup_distance)?.text =
                                    String.format(
                                        "%.2f %s",
                                        warmUp.amount,
                                        warmUp.amountType
                                    )
                            } else {
                                requireView().findViewById<TextView?>(R.id.warmup_distance)?.text =
                                    String.format("%.2f", warmUp.amount)
                            }
                        } else {
                            requireView().findViewById<TextView?>(R.id.warmup_distance)!!.visibility =
                                View.GONE
                        }
                        if (warmUp?.duration != null) {
                            requireView().findViewById<TextView?>(R.id.warmup_time)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView?>(R.id.warmup_time)?.text =
                                DateUtils.getTimeString(warmUp.duration!!)
                        } else {
                            requireView().findViewById<TextView?>(R.id.warmup_time)?.visibility =
                                View.GONE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout?>(R.id.preview_warmup_data)
                            ?.visibility = View.GONE
                    }

                    if (workout!!.coolDown != null) {
                        // Cool-down mirrors warm-up, but it dereferences its views with !!, so
                        // these views must exist in the layout.
                        requireView().findViewById<RelativeLayout?>(R.id.preview_cooldown_data)!!
                            .visibility = View.VISIBLE
                        val coolDown = workout!!.coolDown
                        if (coolDown?.amount != null) {
                            requireView().findViewById<TextView?>(R.id.cooldown_distance)!!.visibility =
                                View.VISIBLE
                            if (coolDown.amountType != null) {
                                requireView().findViewById<TextView?>(R.id.cooldown_distance)!!.text =
                                    String.format(
                                        "%.2f %s",
                                        coolDown.amount,
                                        coolDown.amountType
                                    )
                            } else {
                                requireView().findViewById<TextView?>(R.id.cooldown_distance)!!.text =
                                    String.format("%.2f", coolDown.amount)
                            }
                        } else {
                            requireView().findViewById<TextView?>(R.id.cooldown_distance)!!.visibility =
                                View.GONE
                        }
                        if (coolDown?.duration != null) {
                            requireView().findViewById<TextView?>(R.id.cooldown_time)!!.visibility =
                                View.VISIBLE
                            requireView().findViewById<TextView?>(R.id.cooldown_time)!!.text =
                                DateUtils.getTimeString(coolDown.duration!!)
                        } else {
                            requireView().findViewById<TextView?>(R.id.cooldown_time)!!.visibility =
                                View.GONE
                        }
                    } else {
                        requireView().findViewById<RelativeLayout?>(R.id.preview_cooldown_data)!!
                            .visibility = View.GONE
                    }
                }

                // Pain points are filled last among the sections, so the empty check below sees
                // the final visibility of the pain block.
                initPainPointsList()

                //-- set active section --
                if (activeSection > 0) {
                    // The scroll is posted so it runs after layout has positioned the target
                    // section. The offset is the section's top within its parent, or 0 when the
                    // view is missing.
                    requireView().findViewById<NestedScrollView?>(R.id.contentScrollView)
                        ?.post {
                            var sectionTopOffsetY = 0
                            if (activeSection == 1) { //Pain & Injury
                                sectionTopOffsetY =
                                    requireView().findViewById<View?>(R.id.pain_injury)?.top
                                        ?: 0
                            } else if (activeSection == 2) { //Attachments
                                sectionTopOffsetY =
                                    requireView().findViewById<View?>(R.id.preview_attachments)?.top
                                        ?: 0
                            }

                            requireView().findViewById<NestedScrollView?>(R.id.contentScrollView)
                                ?.scrollTo(
                                    0,
                                    sectionTopOffsetY
                                )
                        }
                }

                //-- check if text info is empty --
                // Hide fullscreen message if we have any content
                if (requireView().findViewById<RelativeLayout?>(R.id.preview_text_info) != null && requireView().findViewById<RelativeLayout?>(
                        R.id.preview_text_info
                    )?.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_versus_info)?.visibility == View.VISIBLE
                    || workout!!.hasLocation()
                    || workout!!.isRace
                    || requireView().findViewById<LinearLayout?>(R.id.preview_builder)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_attachments)?.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_mark_info)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_avg_info)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_notes)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_weather)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_gear)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_routes)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_warmup)
                        !!.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.preview_running_dynamic_data)?.visibility == View.VISIBLE
                    || requireView().findViewById<LinearLayout?>(R.id.pain_injury)
                        !!.visibility == View.VISIBLE
                    || !workout!!.painPointRecords.isNullOrEmpty()
                ) {
                    // Any visible section, or a location, race flag or pain records on the
                    // workout, clears the empty message. The builder and attachment blocks count
                    // as soon as they were made visible above, even before their data loads.
                    showEmptyView(false)
                }

                //-- set preview click events --
                requireView().findViewById<LinearLayout?>(R.id.button_edit_planned)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_PLANNED_RESULTS)
                }

                // Each edit button passes a fixed section code to openWorkoutToEdit. Gear and
                // routes share ANCHOR_ROUTES.
                requireView().findViewById<LinearLayout?>(R.id.button_edit_race)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_RACE)
                }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_felt)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_HOW_I_FELT)
                }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_metrics)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_ADDITIONAL_METRICS)
                }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_notes)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_POST_NOTES)
                }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_weather)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_WEATHER)
                }

                // Gear opens the editor at the same anchor as routes.
                requireView().findViewById<LinearLayout?>(R.id.button_edit_gear)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_ROUTES)
                }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_routes)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_ROUTES)
                }

                // Opens the in-app browser screen with the running dynamics title key and a fixed
                // help page address.
                requireView().findViewById<LinearLayout?>(R.id.button_info_running_metrics)
                    ?.setOnClickListener { v: View? ->
                        BrowserActivity.launchBrowserScreen(
                            context,
                            "msg_running_dynamics",
                            "https://log.training.example/app/runningdynamics"
                        )
                    }

                requireView().findViewById<LinearLayout?>(R.id.button_edit_warmup)?.setOnClickListener { v: View? ->
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_WARM_UP)
                }

                // Both the header tap zone and the data area toggle the builder block with
                // animation. The attachment block has a matching pair below.
                requireView().findViewById<RelativeLayout?>(R.id.builder_tap_zone)
                    ?.setOnClickListener { v: View? ->
                        animateBuilderView(true)
                    }
                requireView().findViewById<LinearLayout?>(R.id.builderData)
                    ?.setOnClickListener { v: View? ->
                        animateBuilderView(true)
                    }

                requireView().findViewById<RelativeLayout?>(R.id.attachmentsTapZone)
                    ?.setOnClickListener { v: View? ->
                        animateAttachmentsView(true)
                    }
                requireView().findViewById<LinearLayout?>(R.id.attachmentsCounterTapZone)
                    ?.setOnClickListener { v: View? ->
                        animateAttachmentsView(true)
                    }
            }
        }
    }

    //region Animation Methods

    private fun animateAttachmentsView(isAnimated: Boolean = false, autoScroll: Boolean = true) {
        // With isAnimated, the block toggles: an open list collapses, a closed list grows to its
        // measured height, and the flag then flips. Without it, the container is only forced to
        // height 0 and the flag is left as it was. In both cases the arrow and the hint are then
        // drawn from the flag, and autoScroll matters only when expanding.
        if (requireView().findViewById<LinearLayout>(R.id.attachmentsContainer) != null) {
            if (isAnimated) {
                if (isAttachmentsListExpanded) {
                    collapse(requireView().findViewById(R.id.attachmentsContainer))
                } else {
                    expand(
                            requireView().findViewById(R.id.attachmentsContainer),
                            {
                                // Scrolls the expanded attachments list into view
                                if (autoScroll) {
                                    view?.findViewById<LinearLayout>(R.id.attachmentsContainer)?.let {
                                        it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
                                    }
                                }
                            }
                    )
                }
                // The flip happens after the animation has started, so the icon and hint below
                // already show the new state.
                isAttachmentsListExpanded = !isAttachmentsListExpanded
            } else {
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.attachmentsContainer).layoutParams
                layoutParams?.height = 0
                requireView().findViewById<LinearLayout>(R.id.attachmentsContainer).requestLayout()
            }
        }
        if (requireView().findViewById<ImageView>(R.id.attachmentsExpandIcon) != null) {
            // The up arrow means open and the down arrow closed. context!! requires the fragment
            // to be attached when this runs.
            requireView().findViewById<ImageView>(R.id.attachmentsExpandIcon).setImageDrawable(ContextCompat.getDrawable(context!!, if (isAttachmentsListExpanded) R.drawable.workout_arrow_up else R.drawable.workout_arrow_down))
        }
        if (requireView().findViewById<TextView>(R.id.attachmentsTapToView) != null) {
            requireView().findViewById<TextView>(R.id.attachmentsTapToView).visibility = if (!isAttachmentsListExpanded) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same scheme as animateAttachmentsView for the builder. For an incomplete workout,
     * updateDetails sets the flag true and collapses silently; initBuilderData then sets it false
     * and posts an animated call, which expands and flips it back to true. For a completed
     * workout, the posted call collapses an already empty block and leaves the flag false.
     */
    private fun animateBuilderView(isAnimated: Boolean = false) {
        if (requireView().findViewById<LinearLayout>(R.id.builder_content) != null) {
            if (isAnimated) {
                if (isExpanded) {
                    collapse(requireView().findViewById(R.id.builder_content))
                } else {
                    expand(requireView().findViewById(R.id.builder_content), {
                        // Scrolls the expanded builder content into view
                        view?.findViewById<LinearLayout>(R.id.builder_content)?.let {
                            it.requestRectangleOnScreen(Rect(0, 0, it.width, it.height))
                        }
                    }
                    )
                }
                isExpanded = !isExpanded
            } else {
                val layoutParams = requireView().findViewById<LinearLayout>(R.id.builder_content).layoutParams
                layoutParams?.height = 0
                requireView().findViewById<LinearLayout>(R.id.builder_content).requestLayout()
            }
        }
        if (requireView().findViewById<ImageView>(R.id.builder_icon) != null) {
            requireView().findViewById<ImageView>(R.id.builder_icon).setImageDrawable(ContextCompat.getDrawable(context!!, if (isExpanded) R.drawable.workout_arrow_up else R.drawable.workout_arrow_down))
        }
        if (requireView().findViewById<TextView>(R.id.builder_tap_label) != null) {
            requireView().findViewById<TextView>(R.id.builder_tap_label).visibility = if (!isExpanded) View.VISIBLE else View.GONE
        }
    }

    /**
     * Grows a view from zero to its natural height and hands closure to animateHeightChange. Both
     * callers pass a closure that asks the screen to bring the grown block into view. A null view
     * measures as 0 and nothing is animated.
     */
    private fun expand(v: View?, closure: () -> Unit) {
        // The first measure finds the content's natural height at the view's own width, with no
        // height limit. The result becomes the animation target, and the height is then reset to 0
        // so the animation grows from nothing.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(v?.width ?: 0, View.MeasureSpec.EXACTLY)
        v?.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = v?.measuredHeight ?: 0
        // Height 0 is written into the layout params before animating, so the growth starts from
        // nothing even if the view had been open.
        v?.layoutParams?.height = 0
        v?.measure(widthSpec, View.MeasureSpec.AT_MOST)
        v?.animateHeightChange(targetHeight, 500, true, closure)
    }

    /**
     * Shrinks the view to 0 with animateHeightChange's own defaults. Unlike expand, it passes no
     * callback.
     */
    private fun collapse(v: View?) {
        v?.animateHeightChange(0)
    }
    //endregion

    //region Attachment Block
    /**
     * Loads Workout Attachments
     */
    private fun loadWorkoutAttachments() {
        // Without a network connection, a no-internet message is shown over the builder pager and
        // no request is made.
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(requireView().findViewById<WrapContentViewPager>(R.id.viewPager))
            return
        }

        // The request is dropped when the view is destroyed, as its callbacks need requireView().
        apiService.workoutAttachmentList(workout!!.key, scope, scopeKey)
                .compose(bindUntilEvent<WorkoutAttachmentListResponse>(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: WorkoutAttachmentListResponse ->
                    if (response.isSuccess) {
                        // Results replace the previous list, so calling this again does not list
                        // the same attachments twice.
                        workoutAttachments.clear()
                        // A null data list counts as empty, so a successful response without data
                        // sets the counter to 0.
                        workoutAttachments.addAll(response.data ?: arrayListOf())
                        workoutAttachmentsAdapter?.list = workoutAttachments
                        workoutAttachmentsAdapter?.notifyDataSetChanged()

                        // The flag is reset to closed before the animate call below, so an
                        // animated call always expands. For an incomplete workout with attachments
                        // the list opens; for a completed workout the container is set to height
                        // 0.
                        isAttachmentsListExpanded = false
                        requireView().findViewById<RecyclerView>(R.id.listAttachments)?.post { }

                        requireView().findViewById<LinearLayout>(R.id.attachmentsCounterTapZone)?.setVisibilityWithAnimation(View.VISIBLE)

                        // The plural key is used only above one, so 1 gives the singular key and 3
                        // the plural. The key is localized through the string extension.
                        requireView().findViewById<TextView>(R.id.attachmentsCounter)?.text = "${workoutAttachments.size} ${(if (workoutAttachments.size > 1) "msg_attachments" else "msg_attachment").localized()}"
                    }
                    // The progress bar hides after any response, successful or not.
                    requireView().findViewById<ProgressBar>(R.id.workoutAttachmentsProgress)?.setVisibilityWithAnimation(View.GONE)
                    animateAttachmentsView((!workout!!.isWorkoutCompleted && workout!!.hasAttachments), if (activeSection == 2) true else false)
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutAttachmentsProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }
    //endregion

    //region Builder Block

    //region -- Load Data
    private fun loadAthleteSportSettings() {
        // Requires the host's scopeKey, which is unwrapped with !!. On success the settings are
        // stored before loadWorkoutBuilder runs, so initBuilderData can use them. On a failed
        // response or an error, the builder progress bar hides and the builder is never requested.
        apiService.athleteBuilderSettings(parent.scopeKey!!)
                .compose(bindToLifecycle<AthleteSportSettingsResponse>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: AthleteSportSettingsResponse ->
                    if (response.isSuccess) {
                        sportSettings = response.data
                        loadWorkoutBuilder()
                    } else {
                        requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                    }
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }

    private fun loadWorkoutBuilder() {

        // Requests the workout's builder options with the host's scope values. A non-success
        // response only hides the progress bar, which leaves the data area invisible.
        apiService.workoutBuilder(workout!!.key, parent.scope, parent.scopeKey)
                .compose(bindToLifecycle<WorkoutBuilderResponse>())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: WorkoutBuilderResponse ->
                    if (response.isSuccess) {
                        initBuilderData(response.data)
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                }, { error: Throwable? ->
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(requireView().findViewById(R.id.contentScrollView))
                    }
                    requireView().findViewById<ProgressBar>(R.id.workoutBuilderProgress)?.setVisibilityWithAnimation(View.GONE)
                })
    }
    //endregion

    private fun initBuilderData(data: WorkoutBuilderOptions) {
        // With no target options, the tab bar and pager are hidden and the builder data area stays
        // invisible.
        if (data.targetOptions.isNotEmpty()) {
            //region Builder Initialize
            requireView().findViewById<LinearLayout>(R.id.builderData)?.setVisibilityWithAnimation(View.VISIBLE)
            workoutBuilderAdapter = CacheFragmentPagerStateAdapter(childFragmentManager)
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.adapter = workoutBuilderAdapter

            // The pager starts on the option whose target equals the first target preference of
            // the sport matching the first option, and stays at 0 if no match is found, including
            // when no setting has that sport or no settings are loaded.
            var targetIndex = 0
            val tmpTarget = sportSettings?.firstOrNull { a -> a.sport == data.targetOptions[0].sport }?.targetPreferences?.targets?.firstOrNull()
            if (tmpTarget != null) {
                // For options hr, pace and power with a preferred target of pace, the loop stops
                // at index 1, so the pager opens on the pace page.
                for ((index, t) in data.targetOptions.withIndex()) {
                    if (t.target == tmpTarget) {
                        targetIndex = index
                        break
                    }
                }
            }

            if (targetIndex < 0) {
                targetIndex = 0
            }
            var builderTargets: List<WorkoutBuilderObject> = data.targetOptions
            // Outside coach mode only the chosen option becomes a page. Coach mode keeps every
            // option as a page, in the server's order.
            if(!AppConfig.isCoachModeActive()){
                builderTargets = arrayListOf(data.targetOptions[targetIndex])
            }

            //region Add Sports
            builderTargets.forEach { target: WorkoutBuilderObject -> setupBuilder(target) }
            // Tabs show only in coach mode with more than one page. A single page, or athlete
            // mode, hides the bar.
            requireView().findViewById<AppBarLayout>(R.id.workoutBuilderAppBar)?.visibility = if (AppConfig.isCoachModeActive() && builderTargets.size != 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            workoutBuilderAdapter?.notifyDataSetChanged()
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.currentItem = targetIndex
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.visibility = View.VISIBLE

            tabIconInit(builderTargets)
            //endregion

            //endregion

            isExpanded = workout!!.isWorkoutCompleted
            // The flag is seeded with the completed state, and an animated toggle is posted to run
            // after layout. The builder of an incomplete workout expands, and that of a completed
            // workout stays closed.
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.post({ animateBuilderView(isAnimated = true) })
        } else {
            requireView().findViewById<AppBarLayout>(R.id.workoutBuilderAppBar)?.visibility = View.GONE
            requireView().findViewById<WrapContentViewPager>(R.id.viewPager)?.visibility = View.GONE
        }
    }

    //endregion

    private fun setupBuilder(workoutBuilderObject: WorkoutBuilderObject) {
        // Adds one page for the target, then overwrites the shared name and step count labels.
        // With several targets, the labels show the values of the last one.
        setupWorkoutData(workoutBuilderObject)

        requireView().findViewById<TextView>(R.id.builder_name).text = workoutBuilderObject.name
        requireView().findViewById<TextView>(R.id.builder_steps).text = workoutBuilderObject.calcStepsCount()
    }

    /**
     * Maps known target codes to localized tab titles: "hr" gets the heart rate text, "pace" and
     * "power" their own texts, and unknown codes show as they are. The tab count comes from the
     * pager's adapter through setupWithViewPager, and tab i is matched to targets[i].
     */
    private fun tabIconInit(targets: List<WorkoutBuilderObject>) {
        val tabLayoutCount = requireView().findViewById<TabLayout>(R.id.workoutBuilderTabContainer)?.tabCount ?: 0
        for (i in 0 until tabLayoutCount) {
            val target = targets[i].target
            requireView().findViewById<TabLayout>(R.id.workoutBuilderTabContainer)?.getTabAt(i)?.text = when (target) {
                "hr" -> localized("msg_heart_rate")
                "pace" -> localized("msg_pace")
                "power" -> localized("msg_power")
                else -> target
            }
        }
    }

    private fun setupWorkoutData(data: WorkoutBuilderObject) {
        // Each page is a new builder fragment, given its target, the settings entry for its sport
        // (null when none matches), the fragment scope (athlete mode when unset) and false. It is
        // appended at the adapter's current count, so pages keep target order.
        val frag = StructuredWorkoutBuilderFragment()
        val sportSettings = sportSettings?.firstOrNull { (it).sport == data.sport }
        frag.setupData(data, sportSettings, scope ?: Scope.ATHLETE_MODE, false)

        workoutBuilderAdapter?.apply {
            addFrag(frag, count)
        }
    }

    private fun initPainPointsList() {
        // The list is rebuilt from the workout each time, clearing first, so updateDetails and the
        // EventBus refresh never double the records.
        painPointRecords.clear()
        workout!!.painPointRecords?.let { painPointRecords.addAll(it) }
        if (painPointRecords.isEmpty()) {
            // With no records, both the list block and the body view hide, but the edit button
            // listener below is still attached.
            requireView().findViewById<LinearLayout>(R.id.pain_injury).visibility = View.GONE
            requireView().findViewById<PainPointView>(R.id.workoutPainPoint).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.pain_injury).visibility = View.VISIBLE

            // The localized format gets the count and the singular key for exactly one point, the
            // plural key otherwise, so 3 records use the points key.
            requireView().findViewById<TextView>(R.id.painPointsTitle).text = String.format(
                localized("msg_points_added"),
                painPointRecords.size.toString(),
                if (painPointRecords.size == 1) localized("msg_point") else localized("msg_points")
            )
            // The pain list is laid out inside the page's scroll view with nested scrolling off,
            // like the attachment list.
            requireView().findViewById<RecyclerView>(R.id.painPointsList).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.painPointsList).isNestedScrollingEnabled = false

            // Clicks are ignored while isPainClicked is set. The first click sets it and opens the
            // modal for the first record whose pain point id matches the tapped one. Dismissing
            // that modal, or resuming the fragment, clears the guard.
            mPainPointsAdapter = PainInjuryPainPointsListAdapter(context, painPointRecords) { pointRecord, _, _ ->
                if (!isPainClicked) {
                    isPainClicked = true

                    val painPointRecord = painPointRecords.firstOrNull { it.painPoint?.id == pointRecord.painPoint?.id }
                    painPointRecord?.let {
                        showPointDataModal(it)
                    }
                }
            }

            requireView().findViewById<RecyclerView>(R.id.painPointsList).adapter = mPainPointsAdapter

            // The body view shows the last point of the sorted records
            val lastPainPoint = painPointRecords.sortedWith(compareBy(PainPointRecord::painLevel, PainPointRecord::painTrend)).reversed().firstOrNull()
            // Sorting ascends by pain level, then trend, and is then reversed, so the highest
            // level wins and ties go to the higher trend. Levels 2, 5, 5 with trends 1, 0, 3 pick
            // level 5 with trend 3.
            lastPainPoint?.let {
                requireView().findViewById<PainPointView>(R.id.workoutPainPoint).apply {
                    visibility = View.VISIBLE
                    setupData(it, it.getPointColor(this@DetailsFragment.context))
                }
            }
        }

        // The edit button shares the same click guard. When either coach check is true, it opens
        // the pain report screen for this workout in coach viewing mode; otherwise it opens the
        // workout editor at the pain section.
        requireView().findViewById<LinearLayout>(R.id.button_edit_pain_injury)?.setOnClickListener {
            if (!isPainClicked) {
                isPainClicked = true
                val activity = getActivity() as? WorkoutDetailsActivity
                if (isCoachModeActive() || activity?.viewAsCoach() == true) {
                    PainInjuryReportActivity.startScreen(context, workout!!.key, null, false, null, null, null, viewAsCoach = true)
                } else {
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(AddWorkoutActivity.ANCHOR_PAIN_INJURY)
                }
            }
        }
    }

    /**
     * Only the dismissal of a PainPointInfo modal matters here: it clears the click guard so
     * another point can be opened. Other actions and modal types are ignored.
     */
    override fun onDialogButtonClick(action: ModalDialogFragment.Action, dlg: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {
        when (action) {
            ModalDialogFragment.Action.OnDismiss -> {
                when (type) {
                    ModalDialogFragment.ModalType.PainPointInfo -> isPainClicked = false
                    else -> { }
                }
            }
            else -> { }
        }
    }

    private fun showPointDataModal(painPointRecord: PainPointRecord) {
        // The modal is shown through the child fragment manager with this fragment as its
        // listener. That is how the dismissal reaches onDialogButtonClick.
        ModalDialogFragment.configPainPointModal(painPointRecord)
            .setListener(this)
            .show(childFragmentManager)
    }

    /**
     * Chainable setter used when creating the fragment. Nothing is redrawn here, so the values
     * only affect sections filled after this call.
     */
    fun setScope(scope: String?, scopeKey: String?): DetailsFragment {
        this@DetailsFragment.scope = scope
        this@DetailsFragment.scopeKey = scopeKey
        return this@DetailsFragment
    }

    /**
     * Chainable like setScope. It only takes effect on the next updateDetails call or attachment
     * load.
     */
    fun setActiveSection(section: Int): DetailsFragment {
        this.activeSection = section
        return this
    }

    /**
     * Adds CENTER_VERTICAL to the view's RelativeLayout params, so a "-" without a unit sits
     * centred. A null view, or params of another type, throws inside the try, and the exception is
     * only printed.
     */
    private fun setTextViewCenterVertical(textView: TextView?) {
        try {
            val textLayoutParams = textView!!.layoutParams as RelativeLayout.LayoutParams
            textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            textView.layoutParams = textLayoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // The map is destroyed before super, while requireView still returns the fragment's view.
        requireView().findViewById<MapView>(R.id.location_map)?.onDestroy()

        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers with the default EventBus for the whole fragment lifetime, not only while a
        // view exists. onDestroy unregisters.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Only the pain point update code rebuilds the pain list; other
     * codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_UPDATE_QUICK_COMPLETE_PAIN_POINTS -> initPainPointsList()
        }
    }

}
