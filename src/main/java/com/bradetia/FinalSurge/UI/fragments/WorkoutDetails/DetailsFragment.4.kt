package com.bradetia.FinalSurge.UI.fragments.WorkoutDetails

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.mapbox.mapboxsdk.maps.MapView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.PainInjuryReport.PainInjuryReportActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.adapters.PainInjuryPainPointsListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutLibrary.StructuredWorkoutBuilderFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutBuilderObject
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.PainPointView.PainPointView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailsFragment : KotlinBaseFragment(), ModalDialogFragment.ModalDialogListener {
    private var activeSection = 0

    private var scope: String? = null
    private var scopeKey: String? = null

    private var activity: Activity? = null
    private var workout: Workout? = null

    private var workoutBuilderAdapter: CacheFragmentPagerStateAdapter? = null
    private val painPointRecords = ArrayList<PainPointRecord>()

    // Guards against opening several pain point screens/dialogs at once
    private var isPainClicked = false
    private var mPainPointsAdapter: PainInjuryPainPointsListAdapter? = null

    private var sportSettings: List<AthleteSportSettings>? = null

    private fun setupBuilder(workoutBuilderObject: WorkoutBuilderObject) {
        setupWorkoutData(workoutBuilderObject)

        requireView().findViewById<TextView>(R.id.builder_name).text = workoutBuilderObject.name
        requireView().findViewById<TextView>(R.id.builder_steps).text = workoutBuilderObject.calcStepsCount()
    }

    private fun tabIconInit(targets: List<WorkoutBuilderObject>) {
        val tabLayoutCount = requireView().findViewById<TabLayout>(R.id.workoutBuilderTabContainer)?.tabCount ?: 0
        for (i in 0 until tabLayoutCount) {
            // This assumes targets has at least as many entries as the tab layout has tabs,
            // otherwise indexing throws. Unknown targets are shown as their raw string.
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
        val frag = StructuredWorkoutBuilderFragment()
        // Settings are matched on sport. With no match, or no settings loaded, null is passed on.
        val sportSettings = sportSettings?.firstOrNull { (it).sport == data.sport }
        // When no scope has been set, athlete mode is used.
        frag.setupData(data, sportSettings, scope ?: Scope.ATHLETE_MODE, false)

        workoutBuilderAdapter?.apply {
            // Passing the adapter's current count appends the fragment as the next page, so pages
            // follow the order in which setupWorkoutData is called.
            addFrag(frag, count)
        }
    }

    private fun initPainPointsList() {
        // The local list is rebuilt from the workout on every call, including on each pain point
        // update event, so the records are not duplicated. The workout must already be set.
        painPointRecords.clear()
        workout!!.painPointRecords?.let { painPointRecords.addAll(it) }
        if (painPointRecords.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.pain_injury).visibility = View.GONE
            requireView().findViewById<PainPointView>(R.id.workoutPainPoint).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.pain_injury).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.painPointsTitle).text = String.format(
                localized("msg_points_added"),
                painPointRecords.size.toString(),
                if (painPointRecords.size == 1) localized("msg_point") else localized("msg_points")
            )
            requireView().findViewById<RecyclerView>(R.id.painPointsList).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Nested scrolling is disabled, so the list scrolls with its parent instead of on its
            // own.
            requireView().findViewById<RecyclerView>(R.id.painPointsList).isNestedScrollingEnabled = false

            // The click takes the matching record from painPointRecords by pain point id rather
            // than using the clicked item directly. If no record matches, isPainClicked stays true
            // and no dialog opens to reset it on dismiss.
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
            val lastPainPoint = painPointRecords.sortedWith(compareBy(PainPointRecord::bodyScroll, PainPointRecord::bodyTouch)).reversed().firstOrNull()
            lastPainPoint?.let {
                requireView().findViewById<PainPointView>(R.id.workoutPainPoint).apply {
                    visibility = View.VISIBLE
                    setupData(it, it.getPointColor(this@DetailsFragment.context))
                }
            }
        }

        requireView().findViewById<LinearLayout>(R.id.button_edit_pain_injury)?.setOnClickListener {
            // The edit button shares the isPainClicked guard with the list, but nothing here
            // resets it after this path runs, so later taps are ignored until a PainPointInfo
            // modal is dismissed.
            if (!isPainClicked) {
                isPainClicked = true
                val activity = getActivity() as? WorkoutDetailsActivity
                // Coach mode, or a host activity viewing as coach, opens the report read-only.
                // Otherwise the host activity must be a WorkoutDetailsActivity, or the cast below
                // throws.
                if (isCoachModeActive() || activity?.viewAsCoach() == true) {
                    PainInjuryReportActivity.startScreen(context, workout!!.key, null, false, null, null, null, viewOnly = true)
                } else {
                    (getActivity() as WorkoutDetailsActivity).openWorkoutToEdit(12)
                }
            }
        }
    }

    override fun onDialogButtonClick(action: ModalDialogFragment.Action, dlg: ModalDialogFragment?, type: ModalDialogFragment.ModalType) {
        when (action) {
            ModalDialogFragment.Action.OnDismiss -> {
                when (type) {
                    // Only dismissing the pain point info modal clears isPainClicked and
                    // re-enables the list and edit-button clicks. Other modal types and actions
                    // leave it unchanged.
                    ModalDialogFragment.ModalType.PainPointInfo -> isPainClicked = false
                    else -> { }
                }
            }
            else -> { }
        }
    }

    private fun showPointDataModal(painPointRecord: PainPointRecord) {
        ModalDialogFragment.configPainPointModal(painPointRecord)
            .setListener(this)
            .show(childFragmentManager)
    }

    /**
     * Returns this so the call can be chained with setActiveSection.
     */
    fun setScope(scope: String?, scopeKey: String?): DetailsFragment {
        this@DetailsFragment.scope = scope
        this@DetailsFragment.scopeKey = scopeKey
        return this@DetailsFragment
    }

    fun setActiveSection(section: Int): DetailsFragment {
        this.activeSection = section
        return this
    }

    private fun setTextViewCenterVertical(textView: TextView?) {
        try {
            // A null view or a parent that is not a RelativeLayout throws here. The exception is
            // caught and only printed.
            val textLayoutParams = textView!!.layoutParams as RelativeLayout.LayoutParams
            textLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            textView.layoutParams = textLayoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // The MapView is destroyed before super.onDestroyView, while the fragment's view can still
        // be reached through requireView.
        requireView().findViewById<MapView>(R.id.location_map)?.onDestroy()

        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration lives from onCreate to onDestroy, so events can arrive while there is no
        // view. initPainPointsList then fails in requireView.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_UPDATE_QUICK_COMPLETE_PAIN_POINTS -> initPainPointsList()
        }
    }

}
