/*
 * Binds a list of Workout records to swipeable, expandable cards in a RecyclerView and passes each
 * user action on a card to a ViewListener. The adapter holds the state every card reads when
 * DayViewHolder.bind runs: the list, the scope, the time format, the unit system and
 * expandedPosition, the one row whose detail view should be open. Expanding goes arrow click, then
 * toggleView, then expand, then collapseAllItemsExcept, which records the new open row and rebinds
 * every other row so it comes back collapsed. setupWorkouts replaces data and settings together
 * and clears the open row before refreshing. Swiping comes from RecyclerSwipeAdapter, whose item
 * manager is bound to each row at the end of bind.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.WorkoutListFragment
import com.bradetia.FinalSurge.extensions.inflate
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.Buttons.RoundButton
import com.bradetia.FinalSurge.views.PainPointView.PainPointView
import com.bradetia.FinalSurge.views.SwipeLayout.RecyclerSwipeAdapter
import com.bradetia.FinalSurge.views.SwipeLayout.SwipeLayout
import com.bradetia.FinalSurge.views.WorkoutDayExpandedView
import java.util.Locale

/**
 * The context is used only during construction, to load the icon array and drawables. workoutList
 * is kept as the same list object, not a copy.
 */
class WorkoutDayAdapter(context: Context, workoutList: MutableList<Workout>,
                        workoutListFragment: WorkoutListFragment?,
                        timeFormatString: String): RecyclerSwipeAdapter<WorkoutDayAdapter.ViewHolder>() {

    /**
     * setupWorkouts clears and refills this list in place, so a list passed to the constructor
     * changes with it.
     */
    var list: MutableList<Workout> = workoutList
    /**
     * Set as a side effect of every getItemCount call: true exactly when the list is empty.
     */
    private var placeholderView: Boolean = false
    /**
     * Indexed in bind by an activity's 1-based activityTypeIcon, so icon 3 reads index 2.
     */
    private val activityIcons: TypedArray = context.resources.obtainTypedArray(
        R.array.workoutTypeIcons)
    /**
     * Loaded once and shared by all rows: the up arrow marks an open card and the down arrow a
     * closed one.
     */
    private val iconArrowUp = ContextCompat.getDrawable(context, R.drawable.workout_arrow_up)
    private val iconArrowDown = ContextCompat.getDrawable(context, R.drawable.workout_arrow_down)
    /**
     * Quick complete is shown when no coach team or coach athlete is selected; the edit icon is
     * shown otherwise.
     */
    private val iconQuickComplete = ContextCompat.getDrawable(context, R.drawable.workout_quick_complete)
    private val iconMenuEdit = ContextCompat.getDrawable(context, R.drawable.workout_menu_edit)
    /**
     * Starts as the fragment and becomes null on detach, so every call through it uses a safe
     * call.
     */
    internal var mListener: ViewListener? = workoutListFragment
    /**
     * Compared with Scope.TEAM_MODE in bind to hide comments. It is set by configScope and
     * setupWorkouts.
     */
    private var mScope = ""
    private var mScopeKey = ""
    private var mUserTimeFormatString = timeFormatString
    /**
     * Imperial passes true to pace conversion and to the expanded view; any other unit passes
     * false.
     */
    private var mMetrics = Measurements.UnitType.Imperial
    /**
     * -1 means no card is open; otherwise it is the adapter position of the open card.
     */
    private var expandedPosition = -1

    /**
     * Gates the swipe layout and every click handler set in bind.
     */
    internal var swipeEnabled = true

    interface ViewListener {
        fun loadWorkoutList(updateDots: Boolean = false)
        fun openWorkoutDetailsActivity(workoutKey: String, activeTab: Int)
        fun openWorkoutDetailsActivityWithActivePair(workoutKey: String)
        fun openWorkoutDetailsActivityWithActiveAttachments(workoutKey: String)
        fun deleteWorkout(workoutKey: String)
        fun openAddWorkoutActivity()
        fun openQuickCompleteWorkoutActivity(workoutKey: String)
        fun openEditWorkoutActivity(workoutKey: String)
        fun openWorkoutMenu(workoutKey: String)
        fun onMapClick(workoutKey: String?)
        fun scrollView()
        fun scrollView(offset: Int, expPosition: Int)
        fun onChildSwipe()
        fun onChildSwipeFinished()
        fun onToggleFinished()
        fun swipeLeft()
        fun swipeRight()
    }

    /**
     * Returns this so calls can be chained. It notifies no rows, so visible cards change only on
     * their next bind.
     */
    fun configScope(scope: String, scopeKey: String): WorkoutDayAdapter {
        this.mScope = scope
        this.mScopeKey = scopeKey
        return this
    }

    fun configListener(workoutListFragment: WorkoutListFragment?) {
        this.mListener = workoutListFragment
    }

    /**
     * Records itemPost as the open row and rebinds every other row; each rebind calls
     * toggleExpandView with false, so those cards close at once. With itemPost 2 and five rows,
     * rows 0, 1, 3 and 4 are rebound. Row 2 is skipped so its running expand animation is not
     * interrupted.
     */
    fun collapseAllItemsExcept(itemPost:Int) {
        this.expandedPosition = itemPost
        for (i in 0 until itemCount) {
            if(i != itemPost) {
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Takes effect only on the next bind, because no rows are notified here.
     */
    fun setupTimeFormatAndMetrics(userTimeFormatString: String, metrics: Measurements.UnitType) {
        mUserTimeFormatString = userTimeFormatString
        mMetrics = metrics
    }

    /**
     * Replaces the list, scope and display settings in one call and refreshes every row.
     */
    fun setupWorkouts(workouts: MutableList<Workout>, scope: String, scopeKey: String,
                  userTimeFormatString: String, metrics: Measurements.UnitType) {
        mScope = scope
        mScopeKey = scopeKey
        mUserTimeFormatString = userTimeFormatString
        mMetrics = metrics

        // Cleared because positions in the new list do not match the old ones, so the old open
        // index could point at an unrelated card.
        expandedPosition = -1

        // While the pager is scrolling the refresh is delayed 200 ms to avoid rebinding
        // mid-scroll; the list is replaced together with the refresh so the rows stay in step.
        if(mListener is WorkoutListFragment && (mListener as WorkoutListFragment).pageIsScrolling()) {
            // Handler() posts to the looper of the calling thread. Until the delay ends, the list
            // and the rows still hold the old workouts.
            Handler().postDelayed({
                list.clear()
                list.addAll(workouts)
                notifyDatasetChanged()
            }, 200)
        }
        else {
            list.clear()
            list.addAll(workouts)
            notifyDatasetChanged()
        }
    }

    fun toggleSwipeEnabled(enabled:Boolean) {
        swipeEnabled = enabled
    }


    /**
     * Besides returning the size, this updates placeholderView on each call.
     */
    override fun getItemCount(): Int {
        return if(list.size == 0){
            placeholderView = true
            0
        }else{
            placeholderView = false
            list.size
        }
    }


    /**
     * Uses the hash of the workout key, so the same workout keeps its id after the list is
     * refilled. Only a null key falls back to the position; two different keys may still hash to
     * the same id.
     */
    override fun getItemId(position: Int): Long {
        return list[position].key?.hashCode()?.toLong() ?: position.toLong()
    }

    /**
     * Every bind reads the adapter's current expandedPosition, scope, time format and listener.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bind(list[position], this, expandedPosition, mScope, mUserTimeFormatString, mListener)
    }

    /**
     * Every card uses the same layout and holder whatever viewType is. The swipe layout pulls its
     * buttons out, closes when tapped and ignores vertical drags. Dragging from the left reveals
     * buttonLeft and dragging from the right reveals buttonRight.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val mView = parent.inflate(R.layout.workout_item_card)

        mView.findViewById<SwipeLayout>(R.id.swipe)?.setShowMode(SwipeLayout.ShowMode.PullOut)
        mView.findViewById<SwipeLayout>(R.id.swipe)?.setClickToClose(true)
        mView.findViewById<SwipeLayout>(R.id.swipe)?.setDisableTopBottomSwipe(true)
        mView.findViewById<SwipeLayout>(R.id.swipe)?.addDrag(SwipeLayout.DragEdge.Left, mView.findViewById<LinearLayout>(R.id.buttonLeft))
        mView.findViewById<SwipeLayout>(R.id.swipe)?.addDrag(SwipeLayout.DragEdge.Right, mView.findViewById<LinearLayout>(R.id.buttonRight))

        return DayViewHolder(mView)
    }

    /**
     * Holders receive the listener as an argument in bind, so lambdas set up earlier still refer
     * to it. Only code that reads adapter.mListener, such as collapse, sees the null.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        mListener = null
    }

    /**
     * bind must set every view of the card, because recycled holders keep whatever an earlier
     * workout left in them.
     */
    abstract class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        abstract fun bind(item: Workout?, adapter: WorkoutDayAdapter, expandedPosition: Int, mScope: String, mUserTimeFormatString: String, mListener: ViewListener?)

        /**
         * Slot 0 aligns left, 1 centers and 2 aligns right; setViewGravity indexes this array by
         * its type argument.
         */
        private val gravityTypes = intArrayOf(RelativeLayout.ALIGN_PARENT_LEFT,
            RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.ALIGN_PARENT_RIGHT)

        /**
         * Removes all three alignment rules and then adds the one chosen by type, with -1 meaning
         * true to RelativeLayout. A type outside 0..2, or layout params that are not
         * RelativeLayout.LayoutParams, throw an exception that is swallowed here.
         */
        fun setViewGravity(viewGroup: ViewGroup, type: Int) {
            try {
                val params = viewGroup.layoutParams as RelativeLayout.LayoutParams
                params.removeRule(gravityTypes[0])
                params.removeRule(gravityTypes[1])
                params.removeRule(gravityTypes[2])
                params.addRule(gravityTypes[type], -1)
                viewGroup.layoutParams = params
            } catch (ignored: Exception) { }
        }
    }

    /**
     * Draws one workout card and runs the animated expand and collapse of its detail area,
     * exp_view.
     */
    class DayViewHolder(itemView: View): ViewHolder(itemView) {

        /**
         * Whether this holder's detail view is open. toggleExpandView sets it on each bind and
         * toggleView flips it.
         */
        private var mIsViewExpanded = false
        /**
         * In milliseconds, used by both expand and collapse.
         */
        private val animationTime = 300
        /**
         * A cubic Bezier with control points (0.5, 0) and (0, 1): the motion starts slowly, speeds
         * up in the middle and eases into its end.
         */
        private val interpolator = PathInterpolatorCompat.create(.5f, 0f, 0f, 1f)

        /**
         * Returns early, leaving the views as an earlier bind left them, when the item is null,
         * invalid, has a null activity list or has an empty one. Otherwise the first activity
         * supplies the icon, name and metrics.
         */
        override fun bind(item: Workout?, adapter: WorkoutDayAdapter, expandedPosition: Int, mScope: String, mUserTimeFormatString: String, mListener: ViewListener?) {

            val workoutKey = item?.key

            val activity = if(item != null && item.isValid() && item.activities != null) {
                if(item.activities != null && item.activities!!.isEmpty()) {
                    return
                } else {
                    item.activities?.get(0)
                }
            } else {
                return
            }

            // The row's current position is stored in the view tag.
            itemView.tag = adapterPosition
            // Uses the adapter's live expandedPosition, not the argument, so a recycled holder
            // opens or closes to match the adapter without animating.
            toggleExpandView(adapter.expandedPosition == adapterPosition, adapter)

            // An open card cannot be swiped even when swiping is enabled on the adapter.
            itemView.findViewById<SwipeLayout>(R.id.swipe)?.isSwipeEnabled = adapter.swipeEnabled && !mIsViewExpanded
            itemView.findViewById<View>(R.id.expandDivider)?.visibility = if(mIsViewExpanded) View.VISIBLE else View.GONE

            // Both buttons do nothing for a workout without a key.
            itemView.findViewById<RoundButton>(R.id.btnMoreMenu)?.setupButton(R.drawable.more) {
                if(workoutKey != null) {
                    mListener?.openWorkoutMenu(workoutKey)
                }
            }

            itemView.findViewById<RoundButton>(R.id.btnEdit)?.setupButton(R.drawable.workout_menu_edit) {
                if(workoutKey != null) {
                    mListener?.openEditWorkoutActivity(workoutKey)
                }
            }

            // The first row shows the thin top border and every other row shows the thick one.
            itemView.findViewById<View>(R.id.topBorderMin)?.visibility = if(adapterPosition == 0) View.VISIBLE else View.GONE

            itemView.findViewById<View>(R.id.topBorderMax)?.visibility = if(adapterPosition == 0) View.GONE else View.VISIBLE

            // Only the last row shows a bottom border. With three rows, rows 0 and 1 hide it and
            // row 2 shows it; a single row both starts and ends the list, so it shows it.
            if(adapterPosition == 0) {
                itemView.findViewById<View>(R.id.bottomBorder)?.visibility = if(adapter.itemCount > 1) View.GONE else View.VISIBLE
            } else {
                itemView.findViewById<View>(R.id.bottomBorder)?.visibility = if(adapterPosition != adapter.itemCount - 1) View.GONE else View.VISIBLE
            }

            itemView.findViewById<LinearLayout>(R.id.workout_action_view)?.setOnClickListener {

            }

            // With no coach team or coach athlete selected, this opens quick complete; otherwise
            // it opens the edit screen. This matches the icon chosen below.
            itemView.findViewById<RelativeLayout>(R.id.workout_quick_complete).setOnClickListener {
                if (adapter.swipeEnabled && item.isValid()) {
                    if (AppConfig.selectedCoachTeam.teamKey.isNullOrEmpty() && AppConfig.selectedCoachAthlete.userKey
                            .isNullOrEmpty()) {
                        if(workoutKey != null) {
                            mListener?.openQuickCompleteWorkoutActivity(workoutKey)
                        }
                    } else {
                        if(workoutKey != null) {
                            mListener?.openEditWorkoutActivity(workoutKey)
                        }
                    }
                }
            }

            // A workout with no content hides the arrow area as INVISIBLE, so it keeps its space,
            // and hides the icon as GONE. The click handler also returns early for such workouts.
            val workoutIsNotEmpty = item.workoutIsNotEmpty()
            itemView.findViewById<RelativeLayout>(R.id.workout_arrow).visibility = if(workoutIsNotEmpty) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.workout_arrow_icon).visibility = if(workoutIsNotEmpty) View.VISIBLE else View.GONE


            if (AppConfig.selectedCoachTeam.teamKey.isNullOrEmpty() && AppConfig.selectedCoachAthlete.userKey.isNullOrEmpty()) {
                itemView.findViewById<ImageView>(R.id.workout_quick_complete_icon).setImageDrawable(adapter.iconQuickComplete)
            } else {
                itemView.findViewById<ImageView>(R.id.workout_quick_complete_icon).setImageDrawable(adapter.iconMenuEdit)
            }

            // A per-bind copy of the open position that this click handler updates across repeated
            // taps until the row is bound again.
            var expPosition = expandedPosition
            itemView.findViewById<ImageView>(R.id.workout_arrow_icon).setOnClickListener {
                if (adapter.swipeEnabled && item.isValid()) {
                    if (!workoutIsNotEmpty) {
                        return@setOnClickListener
                    }

                    // Tapping the open card clears the position so it closes. Tapping another card
                    // rebinds the previously open row and targets this one. For example, with row
                    // 1 open, tapping row 3 rebinds row 1 and sets expPosition to 3; expand then
                    // calls collapseAllItemsExcept(3), which stores 3 in the adapter.
                    if (expPosition == adapterPosition) {
                        expPosition = -1
                        adapter.expandedPosition = -1
                    } else {
                        adapter.notifyItemChanged(expandedPosition)
                        expPosition = adapterPosition
                    }

                    // toggleView animates by this holder's own mIsViewExpanded. The analytics
                    // event is chosen by expPosition: expand when it is 0 or more, close when it
                    // is -1.
                    toggleView(item, expPosition, mListener, adapter)
                    (mListener as? KotlinBaseFragment)?.let { it ->
                        it.sendGoogleAnalytics(if (expPosition >= 0) GAEvents.WorkoutCardEvents.ExpandCard.value else GAEvents.WorkoutCardEvents.CloseCard.value)
                    }
                }
            }

            // Comments appear only for workouts with no wcalKey outside team mode. INVISIBLE keeps
            // the layout space, and the click handler checks the same flag.
            var shouldShowComments = (item.wcalKey == null && mScope != Scope.TEAM_MODE)

            itemView.findViewById<TextView>(R.id.workout_comment_count).visibility = if(shouldShowComments) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<ImageView>(R.id.workout_comment_icon).visibility = if(shouldShowComments) View.VISIBLE else View.INVISIBLE
            itemView.findViewById<RelativeLayout>(R.id.workout_comments).setOnClickListener {
                if (adapter.swipeEnabled && item.isValid()) {
                    if (shouldShowComments) {
                        if(workoutKey != null) {
                            mListener?.openWorkoutDetailsActivity(workoutKey, 4)
                        }
                    }
                }
            }

            // The stored color has no leading '#', which Color.parseColor needs, so one is added.
            val statusColor = if (item.workoutStatusColor == null) "" else item.workoutStatusColor
            val statusColorInt = Color.parseColor("#" + statusColor)

            val actType = activity?.activitySubTypeName

            if (activity != null) {
                // activityTypeIcon is 1-based, hence the -1. A null icon clears the image.
                itemView.findViewById<ImageView>(R.id.activity_icon).setImageDrawable(if (activity.activityTypeIcon != null) ContextCompat.getDrawable(itemView.context, adapter.activityIcons.getResourceId(activity.activityTypeIcon!! - 1, 0)) else null)
            }

            // The icon is tinted with the status color.
            itemView.findViewById<ImageView>(R.id.activity_icon).setColorFilter(statusColorInt)

            itemView.findViewById<TextView>(R.id.activity_name).text = activity?.activityTypeName ?: ""
            // The " - " separator is added only when a subtype name exists.
            itemView.findViewById<TextView>(R.id.activity_sub_name).text = if (actType.isNullOrEmpty()) "" else " - " + actType


            if (item.hasLocation()) {
                itemView.findViewById<ImageView>(R.id.activity_location_icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.activity_location_icon).visibility = View.GONE
            }

            if (item.isRace) {
                itemView.findViewById<ImageView>(R.id.activity_race_icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.activity_race_icon).visibility = View.GONE
            }

            itemView.findViewById<ImageView>(R.id.activity_builder_icon).visibility = if(item.hasStructuredWorkout) View.VISIBLE else View.GONE

            itemView.findViewById<ImageView>(R.id.workoutAttachmentsIcon)?.visibility = if(item.hasAttachments) View.VISIBLE else View.GONE
            itemView.findViewById<ImageView>(R.id.workoutAttachmentsIcon)?.let {
                it.setOnClickAction {
                    if(workoutKey != null) {
                        mListener?.openWorkoutDetailsActivityWithActiveAttachments(workoutKey)
                    }
                }
            }

            if(item.name == null) {
                itemView.findViewById<TextView>(R.id.workout_name).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.workout_name).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.workout_name).text = item.name
            }

            // The text is cleared as well as hidden, but a non-null description shows the
            // shortened form, shortDescription.
            if(item.description == null) {
                itemView.findViewById<TextView>(R.id.workout_description).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.workout_description).text = ""
            } else {
                itemView.findViewById<TextView>(R.id.workout_description).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.workout_description).text = item.shortDescription
            }

            // With no status the whole status line is hidden. With a status, the time is hidden
            // first and shown again only for planned workouts that have a time string.
            val status = item.workoutStatus()

            if(status == null) {
                itemView.findViewById<RelativeLayout>(R.id.statusLayoutView).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.workoutTime).visibility = View.GONE
                itemView.findViewById<RelativeLayout>(R.id.statusLayoutView).visibility = View.VISIBLE

                var statusText = status.description
                // For planned workouts a non-empty wcalLabel replaces the status text, and the
                // start time is added in the user's format and the same status color.
                if(status == Constants.WorkoutStatus.Planned) {
                    if (item.wcalLabel != null && item.wcalLabel!!.isNotEmpty()) {
                        statusText = item.wcalLabel!!
                    }

                    if (item.workoutTimeString != null && item.workoutTimeString!!.isNotEmpty()) {
                        val timeString = " - " + DateUtils.formatDateToString(item.workoutTime, mUserTimeFormatString)
                        itemView.findViewById<TextView>(R.id.workoutTime).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.workoutTime).text = timeString
                        itemView.findViewById<TextView>(R.id.workoutTime).setTextColor(statusColorInt)
                    }
                }

                itemView.findViewById<TextView>(R.id.workoutStatus).text = statusText
                itemView.findViewById<TextView>(R.id.workoutStatus).setTextColor(statusColorInt)
                itemView.findViewById<ImageView>(R.id.workoutGarminSync)?.visibility = if(item.showGarminSyncIcon()) View.VISIBLE else View.GONE
            }

            // An amount of null or 0.0 counts as absent. Other values become their Double text and
            // are parsed back below for %.2f, so 5.0 becomes "5.0" and then "5.00".
            var amount = if (activity!!.amount != null && activity.amount != 0.0) "" + activity.amount else null
            var type = "" + activity.amountType
            var duration: String? = null
            var durationType: String? = null
            if (activity.duration != null) {
                // The hours, minutes and seconds pieces are joined with no separator added here;
                // any separators must come from the map values.
                val dur = activity.duration?.let { DateUtils.convertSecondsToTimeDuration(it.toInt()) } as Map<String, String>
                duration = dur["hours"] + dur["minutes"] + dur["seconds"]
                durationType = dur["type"]
            }
            val plannedAmount = if (activity.plannedAmount != null && activity.plannedAmount != 0.0) "" + activity.plannedAmount else null
            val plannedAmountType = "" + activity.plannedAmountType
            var plannedDuration: String? = null
            var plannedDurationType: String? = null
            if (activity.plannedDuration != null) {
                val dur = activity.plannedDuration?.let { DateUtils.convertSecondsToTimeDuration(it.toInt()) } as Map<String, String>
                plannedDuration = dur["hours"] + dur["minutes"] + dur["seconds"]
                plannedDurationType = dur["type"]
            }

            // Recorded pace comes from workoutPaceConverted, with true asked for when the unit
            // system is Imperial.
            val pace: String?
            val paceType: String?
            val workoutCompletion = item.workoutCompletion
            // a completion of 0 shows the planned values instead of the recorded ones
            if (workoutCompletion == null || workoutCompletion != 0) {
                val workoutPace = item.workoutPaceConverted(adapter.mMetrics == Measurements.UnitType.Imperial)
                pace = workoutPace?.amount
                paceType = workoutPace?.amountType
            } else {
                pace = activity.plannedPaceDisplay
                paceType = activity.plannedPaceDisplayType
                durationType = plannedDurationType
                duration = plannedDuration
                type = plannedAmountType
                amount = plannedAmount
            }

            // i counts the visible metric columns so they fill left, center and right in order.
            // With distance, time and pace all present they get slots 0, 1 and 2. Without
            // distance, time gets 0 and pace gets 1. With only pace, pace gets 0. Hidden columns
            // get fixed slots.
            var i = 0
            if (amount != null && amount.isNotEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.activity_distance_view).visibility = View.VISIBLE
                setViewGravity(itemView.findViewById(R.id.activity_distance_view), i++)
                itemView.findViewById<TextView>(R.id.activity_distance_text).text = String.format("%.2f", amount.toDouble())
                itemView.findViewById<TextView>(R.id.activity_distance_dim).text = Measurements.Distance.nameOf(type).description
            } else {
                itemView.findViewById<LinearLayout>(R.id.activity_distance_view).visibility = View.GONE
                setViewGravity(itemView.findViewById(R.id.activity_distance_view), i)
            }

            if (duration != null && duration.isNotEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.activity_time_view).visibility = View.VISIBLE
                setViewGravity(itemView.findViewById(R.id.activity_time_view), i++)
                itemView.findViewById<TextView>(R.id.activity_time_text).text = duration
                // The time unit label is lower-cased with the device's default locale.
                itemView.findViewById<TextView>(R.id.activity_time_dim).text = Measurements.Time.nameOf(durationType).description!!.lowercase(Locale.getDefault())
            } else {
                itemView.findViewById<LinearLayout>(R.id.activity_time_view).visibility = View.GONE
                setViewGravity(itemView.findViewById(R.id.activity_time_view), 1)
            }

            if (pace != null && pace.isNotEmpty()) {
                itemView.findViewById<LinearLayout>(R.id.activity_pace_view).visibility = View.VISIBLE
                setViewGravity(itemView.findViewById(R.id.activity_pace_view), i)
                itemView.findViewById<TextView>(R.id.activity_pace_text).text = pace
                itemView.findViewById<TextView>(R.id.activity_pace_dim).text = Measurements.Pace.rawValueOf(paceType).description
            } else {
                itemView.findViewById<LinearLayout>(R.id.activity_pace_view).visibility = View.GONE
                setViewGravity(itemView.findViewById(R.id.activity_pace_view), 2)
            }

            itemView.findViewById<TextView>(R.id.workout_comment_count).text = item.commentCount.toString()

            // Hidden first so a recycled row does not keep a previous workout's pain point.
            itemView.findViewById<PainPointView>(R.id.workoutPainPoint)?.visibility = View.GONE

            item.painPointRecords?.let {
                if(it.isNotEmpty()) {
                    item.painPointRecords?.let {
                        // Sorts by painLevel and then painTrend in ascending order, then reverses
                        // the result. The first record is therefore the highest level, with ties
                        // broken by the highest trend, and it is the only one shown.
                        val painPoints = it.sortedWith(compareBy({ it.painLevel }, { it.painTrend })).reversed()
                        val painPoint = painPoints.firstOrNull()
                        painPoint?.let {
                            itemView.findViewById<PainPointView>(R.id.workoutPainPoint)?.visibility = View.VISIBLE
                            itemView.findViewById<PainPointView>(R.id.workoutPainPoint)?.setupData(painPoint, painPoint.getPointColor(itemView.context))
                            itemView.findViewById<PainPointView>(R.id.workoutPainPoint)?.viewListener = (object :
                                View.OnClickListener {
                                override fun onClick(v: View?) {
                                    if(workoutKey != null) {
                                        mListener?.openWorkoutDetailsActivityWithActivePair(workoutKey)
                                    }
                                }
                            })
                        }
                    }
                }
            }


            // Opens the details only when the hosting MainActivity's list fragment has weekly view
            // enabled. The context must be a MainActivity, or the cast throws.
            itemView.findViewById<LinearLayout>(R.id.clickable_view)?.setOnClickListener {
                if (adapter.swipeEnabled && item.isValid()) {
                    val workoutListFragment = (itemView.context as MainActivity).workoutListFragment
                    if(workoutListFragment != null && workoutListFragment.weeklyViewEnabled) {
                        if(workoutKey != null) {
                            mListener?.openWorkoutDetailsActivity(workoutKey, 0)
                        }
                    }
                }
            }

            // If an earlier toggle already created the detail view, it is refilled so a recycled
            // row shows this workout.
            itemView.findViewById<LinearLayout>(R.id.exp_view).getChildAt(0)?.let {
                (it as? WorkoutDayExpandedView)?.setupData(item, mListener, adapter.mMetrics == Measurements.UnitType.Imperial)
            }

            // Returning false leaves long presses unconsumed.
            itemView.setOnLongClickListener {
                false
            }

            // Registers the row with the swipe item manager at its layout position. Closing all
            // items on every bind means any swiped-open row closes whenever a row binds.
            adapter.mItemManger!!.bind(itemView, layoutPosition)
            adapter.closeAllItems()
        }

        /**
         * Creates the detail view the first time the card is opened and refills it on later
         * toggles. It then animates according to the state before the toggle and flips the state
         * afterwards. Once it flips, swiping is allowed only while the card is closed.
         */
        fun toggleView(item: Workout?, expPosition:Int, mListener: ViewListener?, adapter:WorkoutDayAdapter) {
            if (item != null && itemView.findViewById<LinearLayout>(R.id.exp_view).childCount == 0) {
                itemView.findViewById<LinearLayout>(R.id.exp_view).addView(WorkoutDayExpandedView(itemView.context).apply {
                    setupData(item, mListener, adapter.mMetrics == Measurements.UnitType.Imperial)
                })
            } else {
                item?.let {
                    itemView.findViewById<LinearLayout>(R.id.exp_view).getChildAt(0)?.let {
                        (it as? WorkoutDayExpandedView)?.setupData(item, mListener, adapter.mMetrics == Measurements.UnitType.Imperial)
                    }
                }
            }

            if (mIsViewExpanded) {
                itemView.findViewById<ImageView>(R.id.workout_arrow_icon).setImageDrawable(adapter.iconArrowDown)
                val expView: LinearLayout = itemView.findViewById(R.id.exp_view)
                collapse(expView, adapter)
            } else {
                itemView.findViewById<ImageView>(R.id.workout_arrow_icon).setImageDrawable(adapter.iconArrowUp)
                val expView: LinearLayout = itemView.findViewById(R.id.exp_view)
                expand(expView, expPosition, mListener, adapter)
            }

            mIsViewExpanded = !mIsViewExpanded
            itemView.findViewById<SwipeLayout>(R.id.swipe)?.isSwipeEnabled = !mIsViewExpanded
        }

        /**
         * Measuring at the parent's exact width with no height limit gives the content's natural
         * height. The view starts at height 1 and grows toward that height, so measured 400 at
         * interpolated time 0.5 gives 200. At the end it becomes WRAP_CONTENT so later content
         * changes resize it. Other rows close before the animation, which starts 100 ms late and
         * lasts 400 ms in all.
         */
        private fun expand(v: View, expPosition: Int, mListener: ViewListener?, adapter:WorkoutDayAdapter) {
            v.measure(View.MeasureSpec.makeMeasureSpec((v.parent as? View)?.width ?: v.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            val measuredHeight = v.measuredHeight
            adapter.collapseAllItemsExcept(expPosition)


            v.layoutParams.height = 1
            v.visibility = View.VISIBLE

            val a: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    v.layoutParams.height = if (interpolatedTime == 1f)
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else
                        (measuredHeight * interpolatedTime).toInt()
                    v.requestLayout()
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }

            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    itemView.findViewById<View>(R.id.expandDivider)?.visibility = View.VISIBLE
                }

                // The scroll offset is the card root's top plus exp_view's top, each taken within
                // its own parent, passed with the new open position.
                override fun onAnimationEnd(animation: Animation) {
                    mListener?.scrollView(itemView.findViewById<RelativeLayout>(com.bradetia.FinalSurge.R.id.card_view_root).top + itemView.findViewById<LinearLayout>(com.bradetia.FinalSurge.R.id.exp_view).top, expPosition)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            a.interpolator = interpolator
            a.duration = animationTime.toLong()
            a.startOffset = 100
            v.startAnimation(a)
        }

        /**
         * Shrinks from the current measured height toward 0, so 400 at time 0.25 gives 300. At the
         * end it hides the view instead of setting height 0, and expand sets the height afresh
         * next time. The listener is read from the adapter, so after detach onToggleFinished is
         * not called.
         */
        private fun collapse(v: View, adapter:WorkoutDayAdapter) {
            val measuredHeight = v.measuredHeight
            val a: Animation = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                    if (interpolatedTime == 1f) {
                        v.visibility = View.GONE
                    } else {
                        v.layoutParams.height = measuredHeight - (measuredHeight * interpolatedTime).toInt()
                        v.requestLayout()
                    }
                }

                override fun willChangeBounds(): Boolean {
                    return true
                }
            }
            a.interpolator = interpolator
            a.duration = animationTime.toLong()
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    adapter.mListener?.onToggleFinished()
                    itemView.findViewById<View>(R.id.expandDivider)?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            v.startAnimation(a)
        }

        /**
         * Sets the open or closed look at once, without animation, and records it in
         * mIsViewExpanded for toggleView.
         */
        fun toggleExpandView(show: Boolean, adapter: WorkoutDayAdapter) {
            itemView.findViewById<LinearLayout>(R.id.exp_view).visibility = if(show) View.VISIBLE else View.GONE
            mIsViewExpanded = show
            itemView.findViewById<ImageView>(R.id.workout_arrow_icon).setImageDrawable(if(show) adapter.iconArrowUp else adapter.iconArrowDown)
        }
    }

    /**
     * Every position uses the same swipe layout id.
     */
    override fun getSwipeLayoutResourceId(position: Int): Int {
        return com.finalsurge.runtracker.R.id.swipe;
    }

}
