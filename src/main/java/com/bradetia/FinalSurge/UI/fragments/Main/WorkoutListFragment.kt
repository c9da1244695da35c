package com.bradetia.FinalSurge.UI.fragments.Main

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.QuickWorkoutCompleteActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutMergeActivity
import com.bradetia.FinalSurge.UI.adapters.WorkoutDayAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutDayPagerAdapter
import com.bradetia.FinalSurge.UI.adapters.WorkoutWeekAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Calendars.MonthlyCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.convertToWorkoutDotsDate
import com.bradetia.FinalSurge.extensions.loadUrl
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.UserUpdateListener
import com.bradetia.FinalSurge.models.CoachSelectedAthlete
import com.bradetia.FinalSurge.models.CoachSelectedTeam
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutDotsContainer
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.WorkoutListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutSplitResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController
import com.bradetia.FinalSurge.views.ToastMessage.ToastMessage
import com.bradetia.FinalSurge.views.WorkoutDayLayoutView
import com.bradetia.FinalSurge.views.WorkoutWeekLayoutView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.fragment_main_workouts.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Serves as the callback target for the day cards, the monthly date picker, the bottom popup
 * dialogs and user-settings changes, so most of its public methods are invoked from those
 * components rather than from this class.
 */
class WorkoutListFragment : KotlinBaseFragment(), WorkoutDayAdapter.ViewListener, MonthlyDatePickerController, PopupBottomDialogFragment.PopupDialogFragmentListener, UserUpdateListener.UserListener {

    /**
     * Workout the card menu or delete dialog was opened for. Copy, move, delete, unmerge, share
     * and the error-saving handlers dereference it with !!, so openWorkoutMenu or
     * deleteWorkout(String) has to assign it before any of those paths can run.
     */
    private var workoutMenu: Workout? = null
    private var workoutWeekAdapter: WorkoutWeekAdapter? = null
    private var workoutDayAdapter: WorkoutDayPagerAdapter? = null
    /**
     * Day the calendar and both pagers point at. It starts as now, is replaced by
     * Config.getSelectionDate in initViews, and is then updated by the page listeners, the swipe
     * callbacks and onDayOfMonthSelected.
     */
    internal var selectedDate = DateTime()
    /**
     * -1 means the monthly picker is being used only to navigate. onPopupAction stores the chosen
     * menu action here so that the next onDayOfMonthSelected treats the picked day as a copy or
     * move target, and showMonthlyCalendar sets it back to -1.
     */
    private var mWorkoutAction = -1
    private var toastMessage: ToastMessage? = null

    private var mUser: User? = null

    /**
     * Either "day" or "week". It is read from the WORKOUT_VIEW_TYPE preference in
     * onActivityCreated, where true means day, and checkViewType writes it back.
     */
    private var viewType: String? = null

    /**
     * Set to true by setCurrentCalendarDay right before it jumps the calendar to today; this class
     * never clears it.
     */
    internal var doubleTapEvent = false

    /**
     * True from the first scroll-state change of the daily pager until the pager settles back to
     * idle; read through pageIsScrolling.
     */
    private var pageScrolling = false

    /**
     * Blocks repeated taps on the day and week buttons while a delayed switch is pending;
     * loadWorkoutList clears it once it finishes.
     */
    private var isDataLoading = false

    /**
     * Live Realm results for the visible day or week. setupWorkoutUpdateListeners and onDestroy
     * remove the old listeners before the set is replaced or dropped, so only one set stays
     * subscribed at a time.
     */
    private var selectedWorkouts: RealmResults<WorkoutUpdate>? = null
    private var selectedWorkoutsChangeListener: RealmChangeListener<RealmResults<WorkoutUpdate>>? = null
    /**
     * Dot containers for the current scope key; the listener attached in refreshWorkoutDots
     * redraws the calendar marks on every change.
     */
    private var workoutDotsContainerResults: RealmResults<WorkoutDotsContainer>? = null
    private var workoutDotsContainerChangeListener: RealmChangeListener<RealmResults<WorkoutDotsContainer>>? = null


    /**
     * Server list for a single day, filled by getWorkoutListForDate and read by
     * updateWorkoutOrderKeys to rebuild that day's order. It is emptied when switching to day
     * view.
     */
    private var workoutList: MutableList<Workout> = ArrayList()

    /**
     * When true, updateDailyViewList makes the day adapter rebind its pages. Reloads that must
     * redraw set it beforehand, and loadWorkoutList resets it at the end.
     */
    private var forceWorkoutsUpdate = true

    internal var scrollTimer = Handler(Looper.getMainLooper())


    /**
     * Key last resolved by updateWorkoutListTitleAndGetUserKey: the user's own key, a coached
     * athlete's key or a team key. An empty value means nothing is selected yet.
     */
    private var userKey = ""

    private var userUpdateListener: UserUpdateListener? = null

    /**
     * Read from the hosting activity on every access; it is the empty string whenever that
     * activity is not a MainActivity.
     */
    val currentScope: String
        get() = (mActivity as? MainActivity)?.currentScope ?: ""

    val currentScopeKey: String
        get() = (mActivity as? MainActivity)?.currentScopeKey ?: ""

    /**
     * First day of the range last loaded by updateWorkouts; forceLoadWorkoutList derives its dots
     * range from it.
     */
    private var workoutLoadingStartDate = DateTime()

    val weeklyViewEnabled = true

    var apiService: UserApiService = ServiceGenerator().userApi

    internal val workoutRepository = WorkoutRepository()
    private val baseRepository = BaseDataRepository()
    private val userRepository = UserRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_workouts, container, false)
    }

    /**
     * Called when the language changes. Config.shortMonths is cleared before it is refilled, so
     * repeated calls do not append a second set of month names. Refreshing the title also resolves
     * the user key again, and the calendar is redrawn afterwards so it picks up the new month
     * names.
     */
    override fun updateLocaleStrings() {
        no_athletes_view_message.text = localized("msg_no_athletes_or_team_calendars")
        placeholder_select_athletes.text = localized("msg_select_athletes")
        no_internet_label.text = localized("msg_no_internet_found")
        check_connection_label.text = localized("msg_check_connection_or_try_again")
        placeholder_retry.text = localized("action_retry")

        updateWorkoutListTitleAndGetUserKey()

        val monthsTitlesShort = resources.getStringArray(R.array.monthsTitlesShort)
        Config.shortMonths.clear()
        monthsTitlesShort.forEach {
            Config.shortMonths.add(localized(it))
        }

        val activityPlaceholderClick = (activity as? MainActivity)?.selectWorkoutTitleClick
        setupNoAthletesView(localized("msg_select_athlete_for_history"), activityPlaceholderClick)
        updateCalendarView()
    }

    /**
     * While a card is being swiped sideways, paging of the day pager is turned off so the pager
     * does not take over the gesture; onChildSwipeFinished turns it back on.
     */
    override fun onChildSwipe() {
        dailyActivities?.setScrollEnabled(false)
    }

    override fun onChildSwipeFinished() {
        dailyActivities?.setScrollEnabled(true)
    }

    override fun onToggleFinished() {
        val workoutView = getCurrentWorkoutDayView()
        workoutView?.updateSwipeRefreshEnabled()
    }

    /**
     * The user is loaded before initViews runs because initViews reads startOfWeekIsSunday to set
     * Config.FIRST_DAY_OF_WEEK. The preference defaults to true, so the day view is shown first
     * when nothing has been stored yet.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val monthsTitlesShort = resources.getStringArray(R.array.monthsTitlesShort)
        Config.shortMonths.clear()
        monthsTitlesShort.forEach {
            Config.shortMonths.add(localized(it))
        }

        // The toast is anchored to the calendar view and is reused by the merge, unmerge and
        // Garmin messages.
        toastMessage = ToastMessage(context).setup(calendar, "", Constants.DURATION_MEDIUM)
        toastMessage?.config(false)

        mUser = userRepository.user

        viewType = if (preferencesService.getKey("WORKOUT_VIEW_TYPE", true)!!) "day" else "week"

        checkViewType()
        initViews()
    }

    /**
     * The day view watches updates for selectedDate alone; the week view watches the week that
     * starts at countStartDayOffset. The old listeners are removed first so that a date or mode
     * change never leaves two result sets subscribed.
     */
    fun setupWorkoutUpdateListeners() {
        selectedWorkouts?.removeAllChangeListeners()

        selectedWorkouts = if (isDailyView()) baseRepository.getWorkoutUpdateResults(selectedDate)
        else baseRepository.getWorkoutUpdateForWeeklyViewResults(countStartDayOffset())
        selectedWorkoutsChangeListener = WorkoutUpdateListener(this)
        selectedWorkouts?.addChangeListener(selectedWorkoutsChangeListener!!)
    }

    fun isDailyView(): Boolean {
        return viewType == "day"
    }

    /**
     * Stores the mode and then places in the left toolbar slot the button that switches to the
     * other mode: the week icon while the day view is shown, and the day icon otherwise.
     */
    private fun checkViewType() {
        preferencesService.setKey("WORKOUT_VIEW_TYPE", isDailyView())
        if (mActivity != null) {
            val toolbarActionIcon: View = if (isDailyView()) {
                ivActionViewWeek
            } else {
                ivActionViewDay
            }
            mActivity?.toggleToolbarAction(toolbar_actions_left, toolbarActionIcon)
        }
    }

    /**
     * Configures the calendar's first weekday and initial date, wires the toolbar buttons, builds
     * both pagers around selectedDate with their page listeners, and then triggers the first
     * workout load and dots request.
     */
    private fun initViews() {
        Config.FIRST_DAY_OF_WEEK = if (mUser?.startOfWeekIsSunday == true) Config.FirstDay.SUNDAY else Config.FirstDay.MONDAY
        Config.INIT_DATE = selectedDate

        val activityPlaceholderClick = (activity as? MainActivity)?.selectWorkoutTitleClick

        toolbar_title_view?.setOnClickListener(activityPlaceholderClick)
        mActivity?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(Color.parseColor("#F9F9F9"))

        mActivity?.toggleToolbarAction(toolbar_actions_right, ivActionAddWorkout)

        ivActionAddWorkout?.setOnClickListener {
            ivActionAddWorkout?.rippleColor = ContextCompat.getColor(requireContext(), R.color.colorControlNormal)
            openAddWorkoutActivity()
        }
        tvActionViewYear?.setOnClickListener {
            showMonthlyCalendar()
        }
        ivActionViewDay?.setOnClickListener {
            showDayActivities()
        }
        ivActionViewWeek?.setOnClickListener {
            showWeekActivities()
        }


        // Taken from Config before either pager is positioned, so both pagers open on the
        // calendar's current selection.
        selectedDate = Config.getSelectionDate()
        calendar?.setHorizontalExpCalListener(CalendarListener(this))
        workoutDayAdapter = WorkoutDayPagerAdapter(context, currentScope, currentScopeKey, this)
        dailyActivities?.adapter = workoutDayAdapter
        dailyActivities?.currentItem = Utils.daysPositionFromDate(selectedDate)
        dailyActivities?.pageMargin = resources.getDimensionPixelSize(R.dimen.workout_day_item_pageview_margin)
        // Keeps one page on each side attached; those attached children are the ones the idle
        // handler below resets.
        dailyActivities?.offscreenPageLimit = 1
        dailyActivities?.isNestedScrollingEnabled = false

        dailyActivities?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            // Stays at -1 until the first page selection; afterwards it holds the last settled
            // position so the swipe direction can be reported.
            var previousPosition = -1

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Maps the page index back to a date and passes it to the calendar; the first
            // selection also seeds previousPosition.
            override fun onPageSelected(position: Int) {
                selectedDate = Utils.getDateByDayPosition(position)
                calendar?.onDayClick(selectedDate, false, false)
                if (previousPosition < 0) {
                    previousPosition = position
                }
            }

            // Once the pager is idle, every attached day page has its swiped items closed, its
            // cards collapsed and its list scrolled to the top. The Realm listener is then moved
            // to the new selectedDate. A lower position is logged as DailySwipeLeft and a higher
            // one as DailySwipeRight, so moving from 500 to 499 logs a left swipe.
            override fun onPageScrollStateChanged(state: Int) {
                pageScrolling = true
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    for (i in 0 until (dailyActivities?.childCount ?: 0)) {
                        val workoutDayLayout = (dailyActivities?.getChildAt(i) as? ViewGroup)?.getChildAt(0) as? WorkoutDayLayoutView
                        if (workoutDayLayout != null) {
                            workoutDayLayout.closeAllItems()
                            workoutDayLayout.collapseAllItems()
                            workoutDayLayout.scrollToTop()
                        }
                    }

                    setupWorkoutUpdateListeners()

                    if (dailyActivities.currentItem != previousPosition) {
                        val gaEvent: GAEvents.CalendarEvents = if (dailyActivities.currentItem < previousPosition) {
                            GAEvents.CalendarEvents.DailySwipeLeft
                        } else {
                            GAEvents.CalendarEvents.DailySwipeRight
                        }
                        sendGoogleAnalytics(gaEvent.value)
                        previousPosition = dailyActivities.currentItem
                    }
                    pageScrolling = false
                }
            }

        })

        workoutWeekAdapter = WorkoutWeekAdapter(context, currentScope, currentScopeKey)
        vpActivities?.adapter = workoutWeekAdapter
        vpActivities?.setCurrentItem(Utils.weekPositionFromDate(selectedDate), false)
        vpActivities?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }

            // Runs only once the week pager has settled, and only when its position differs from
            // the calendar's week page. The new date keeps the same weekday: swiping from week 100
            // on a Wednesday to week 101 selects that week's Wednesday. When
            // Utils.firstDayOffset() is negative and the selected day is Sunday (Joda weekday 7),
            // the position is first reduced by one.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    val pagerPos = vpActivities?.currentItem ?: 0

                    if (pagerPos != calendar?.weekPagerPosition) {
                        var correctedPos = pagerPos
                        if (Utils.firstDayOffset() < 0 && selectedDate.dayOfWeek == 7) {
                            correctedPos -= 1
                        }
                        selectedDate = Utils.getDateByWeekPosition(correctedPos).withDayOfWeek(selectedDate.dayOfWeek)
                        calendar?.onDayClick(selectedDate, true, false)
                    }
                }
            }
        })

        // Retry from the no-internet placeholder simply runs the normal load again.
        placeholder_retry?.setOnClickListener {
            loadWorkoutList()
        }

        loadWorkoutList()


        // The dots listener is installed before the request is made, and the request covers 60
        // days back to 30 days ahead of the selected day and is always forced.
        refreshWorkoutDots()
        updateWorkoutDots(selectedDate.minusDays(60), selectedDate.plusDays(30), true)
    }

    /**
     * Moves the calendar one day forward; swipeRight below moves it one day back. The pagers
     * follow through the calendar's own click handling.
     */
    override fun swipeLeft() {
        calendar?.onDayClick(selectedDate.plusDays(1), true, false)
    }

    override fun swipeRight() {
        calendar?.onDayClick(selectedDate.minusDays(1), true, false)
    }

    fun pageIsScrolling(): Boolean {
        return pageScrolling
    }

    /**
     * Jumps the calendar to the current day.
     */
    fun setCurrentCalendarDay() {
        val dateTime = DateTime()
        doubleTapEvent = true
        if (calendar != null) {
            calendar?.onDayClick(dateTime, true, false)
        }
    }

    /**
     * Without a pending action the picked day becomes the selection and the title, scroll position
     * and calendar follow it. A pending copy or move uses the day as its target instead. withDate
     * keeps the time of day of selectedDate, and any other pending action value is ignored.
     */
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int, scrollOnly: Boolean) {
        Log.e("Day Selected", "$day / $month / $year")
        if (mWorkoutAction < 0) {
            selectedDate = selectedDate.withDate(year, month, day)
            tvActionViewYear?.text = DateUtils.formatDateToMonthYear(selectedDate)
            calendar?.scrollToDate(selectedDate, true)
            calendar?.onDayClick(selectedDate, true, true)
        } else if (mWorkoutAction == AppConfig.WORKOUT_ACTION_COPY) {
            val newDate = selectedDate.withDate(year, month, day)
            copyWorkoutTo(newDate.toDate())
        } else if (mWorkoutAction == AppConfig.WORKOUT_ACTION_MOVE) {
            val newDate = selectedDate.withDate(year, month, day)
            moveWorkoutTo(newDate.toDate())
        }
    }

    private fun copyWorkoutTo(newDate: Date) {
        replaceWorkoutTo(newDate, true)
    }

    /**
     * The new and old dates are compared as formatted day strings, so moving to the same calendar
     * day shows a failure popup instead of calling the server, even when the times differ.
     */
    private fun moveWorkoutTo(newDate: Date) {
        val currentDateString = DateUtils.formatDateToString(newDate)

        val compareDate = DateUtils.formatDateToString(workoutMenu!!.workoutDate)
        if (currentDateString.equals(compareDate, ignoreCase = true)) {
            val msgTitle = localized("msg_failed_move")
            val message = String.format("%s %s", localized("error_cant_move"), localized("msg_choose_diff_date"))
            val fragment = PopupBottomDialogFragment.configModal(msgTitle, message).setRequestCode(PopupBottomDialogFragment.ALERT_MENU).setListener(this)
            fragment.show(childFragmentManager)
        } else {
            replaceWorkoutTo(newDate, false)
        }
    }

    /**
     * Only a move records the old date; a copy passes null. The time of day is appended as
     * midnight with its colons already percent-encoded. Without a connection only the no-internet
     * message appears. On error the workout is flagged ServerError, or ConnectionError for
     * NoConnectivityException, and the progress view is hidden.
     */
    private fun replaceWorkoutTo(newDate: Date, isCopying: Boolean) {
        if (Helpers.isNetworkConnected(context)) {
            val oldDate = if (!isCopying) workoutMenu!!.workoutDate else null
            val date = DateUtils.formatDateToString(newDate) + "T00%3A00%3A00"


            val observable: Observable<Response> = if (isCopying) {
                apiService.workoutCopy(currentScope, currentScopeKey, date, workoutMenu!!.key!!)
            } else {
                apiService.workoutMove(currentScope, currentScopeKey, date, workoutMenu!!.key!!)
            }

            showProgress(true)

            observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    ReplaceWorkoutConsumer(this, newDate, oldDate, isCopying),
                    Consumer { e ->
                        showProgress(false)
                        var errorState = Constants.WorkoutErrors.ServerError.value
                        if (e is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(vpActivities)
                            errorState = Constants.WorkoutErrors.ConnectionError.value
                        }
                        workoutRepository.saveWorkoutError(workoutMenu!!.key!!, errorState)
                    }
            )
        } else {
            Helpers.showNoInternetFoundMessage(vpActivities)
        }
    }

    /**
     * Fetches the list for the day whose order changes (the new day when copying, the old day
     * otherwise, which then requires oldDate), removes this workout's key, and when copying
     * without deleting inserts it again at order - 1, capped at the list size. With keys [a, b, c]
     * and order 2 the result is [a, m, b, c]; with order 5 it becomes index 3, giving [a, b, c,
     * m]. The block reaches the fetch as its action and is handed to that request's completion
     * handler.
     */
    fun updateWorkoutOrderKeys(newDate: Date, oldDate: Date?, isCopying: Boolean, isDelete: Boolean, action: (() -> Unit)? = null) {
        val filterDate = if (isCopying) newDate else oldDate!!

        getWorkoutListForDate(filterDate) {
            val keysList: MutableList<String> = workoutList.map { workout -> workout.key }.map { it!! }.toMutableList()
            keysList.remove(workoutMenu!!.key!!)
            if (isCopying && !isDelete) {
                var newOrder = workoutMenu!!.order!! - 1
                if (newOrder > keysList.size) {
                    newOrder = keysList.size
                }
                keysList.add(newOrder, workoutMenu!!.key!!)
            }
            workoutUpdateDayOrderAPI(filterDate, newDate, isCopying, keysList, action)
        }
    }

    /**
     * Sends the day's keys as one comma-separated string. The success consumer receives isCopying,
     * the follow-up action and the new date; a failure hides the progress view and shows the error
     * text.
     */
    private fun workoutUpdateDayOrderAPI(date: Date, newDate: Date, isCopying: Boolean, list: List<String>, action: (() -> Unit)? = null) {
        apiService
                .workoutUpdateDayOrder(currentScope, currentScopeKey, DateUtils.formatDateToString(date), list.joinToString(","))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        WorkoutUpdateDayOrderConsumer(this, isCopying, action, newDate),
                        Consumer { e ->
                            showProgress(false)
                            showSnackbar(e.message ?: localized("msg_error"))
                        }
                )
    }

    /**
     * Uses the same date as both start and end, so the request covers one day. A null data field
     * is stored as an empty list, and LoadWorkoutListAction is passed as the completion handler.
     */
    private fun getWorkoutListForDate(date: Date, action: (() -> Unit)? = null) {
        apiService.getWorkoutListRx(currentScope, currentScopeKey, DateUtils.formatDateToString(date), DateUtils.formatDateToString(date), false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(object : Consumer<WorkoutListResponse> {
                    override fun accept(response: WorkoutListResponse) {
                        workoutList = response.data?.toMutableList() ?: ArrayList<Workout>()
                    }
                }, Consumer { e ->
                    showProgress(false)
                    showSnackbar(e.message ?: localized("msg_error"))
                }, LoadWorkoutListAction(action))
    }

    /**
     * Resetting the action first makes the picker navigate rather than copy or move.
     */
    private fun showMonthlyCalendar() {
        mWorkoutAction = -1
        val fragment = MonthlyCalendarFragment.config(selectedDate, this, true, currentScope, currentScopeKey)
        fragment.showFragment(requireFragmentManager())
    }

    /**
     * The switch is delayed by the rippleCalendarType integer resource. It then sets the mode,
     * updates the toolbar and the stored preference, moves the Realm listener to the week range,
     * forces a redraw and reloads. Analytics are sent right away, and isDataLoading stays true
     * until loadWorkoutList clears it.
     */
    private fun showWeekActivities() {
        if (!isDataLoading) {
            isDataLoading = true

            Handler().postDelayed({
                viewType = "week"
                checkViewType()
                setupWorkoutUpdateListeners()
                forceWorkoutsUpdate = true
                loadWorkoutList()
            }, resources.getInteger(R.integer.rippleCalendarType).toLong())
            sendGoogleAnalytics(GAEvents.CalendarEvents.WeeklyView.value)
        }
    }

    /**
     * Same sequence as the week switch, except that the single-day workoutList is cleared
     * immediately.
     */
    private fun showDayActivities() {
        if (!isDataLoading) {
            isDataLoading = true

            workoutList.clear()

            Handler().postDelayed({
                viewType = "day"
                checkViewType()
                setupWorkoutUpdateListeners()
                forceWorkoutsUpdate = true
                loadWorkoutList()
            }, resources.getInteger(R.integer.rippleCalendarType).toLong())
            sendGoogleAnalytics(GAEvents.CalendarEvents.DailyView.value)
        }
    }

    /**
     * Registers for EventBus messages and for changes to language, units, time display and start
     * of week; both registrations are undone in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        userUpdateListener = UserUpdateListener()
        userUpdateListener?.setListener(this, arrayListOf(
                UserRepository.SettingsUpdateType.Language,
                UserRepository.SettingsUpdateType.Units,
                UserRepository.SettingsUpdateType.TimeDisplay,
                UserRepository.SettingsUpdateType.StartOfWeek))
    }

    /**
     * Detaches both pager adapters and removes the Realm change listeners before the fragment goes
     * away, so later Realm changes no longer reach this fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        dailyActivities?.adapter = null
        vpActivities?.adapter = null
        workoutWeekAdapter = null
        workoutDayAdapter = null
        workoutDotsContainerResults?.removeAllChangeListeners()
        selectedWorkouts?.removeAllChangeListeners()

        userUpdateListener?.destroy()

        super.onDestroy()
    }

    /**
     * A change to the start of the week re-titles the toolbar with the calendar's scroll date when
     * the calendar is in month view, then rebuilds the calendar with the new first weekday.
     */
    override fun onUserDataChange(changes: List<UserRepository.SettingsUpdateType>) {
        if (changes.contains(UserRepository.SettingsUpdateType.StartOfWeek)) {
            if (Utils.isMonthView()) {
                tvActionViewYear?.text = DateUtils.formatDateToMonthYear(Config.getScrollDate())
                mActivity?.toggleToolbarAction(toolbar_actions_left, tvActionViewYear)
            }
            updateCalendarView()
        }
        if (changes.any { it in arrayListOf(UserRepository.SettingsUpdateType.Units, UserRepository.SettingsUpdateType.TimeDisplay) }) {
            getCurrentWorkoutDayView()
        }
    }

    /**
     * Handled on the main thread. A settings fetch redraws the calendar and reloads once when
     * AppConfig.shouldUpdateWorkoutList is set, then clears that flag. A dots update carrying a
     * Date reloads the list and asks MainActivity to refresh history and vitals. Merge and unmerge
     * events only show a toast.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        if (messageEvent.code == MessageEvent.MESSAGE_TYPE_SETTINGS_GET) {
            if (Utils.isMonthView()) {
                tvActionViewYear?.text = DateUtils.formatDateToMonthYear(Config.getScrollDate())
                mActivity?.toggleToolbarAction(toolbar_actions_left, tvActionViewYear)
            }
            updateCalendarView()
            if (AppConfig.shouldUpdateWorkoutList) {
                forceWorkoutsUpdate = true
                loadWorkoutList()
                AppConfig.shouldUpdateWorkoutList = false
            }
        }
        if (messageEvent.code == MessageEvent.MESSAGE_TYPE_UPDATE_CHOOSEN_DAY_DOTS && messageEvent.`object` is Date) {
            loadWorkoutList()
            (mActivity as? MainActivity)?.refreshHistory()
            (mActivity as? MainActivity)?.refreshVitals()
        }
        if (messageEvent.code == MessageEvent.MESSAGE_TYPE_WORKOUT_MERGED) {
            toastMessage?.show(getString(R.string.msg_workout_merged))
        }
        if (messageEvent.code == MessageEvent.MESSAGE_TYPE_WORKOUT_UNMERGED) {
            toastMessage?.show(getString(R.string.msg_workout_unmerged))
        }
    }

    /**
     * The user is re-read and Config updated before the containers are rebuilt, so the rebuilt
     * calendar uses the current first weekday and selectedDate.
     */
    private fun updateCalendarView() {
        mUser = userRepository.user
        Config.FIRST_DAY_OF_WEEK = if (mUser?.startOfWeekIsSunday == true) Config.FirstDay.SUNDAY else Config.FirstDay.MONDAY
        Config.INIT_DATE = selectedDate

        calendar?.initTopContainer()
        calendar?.initCenterContainer()
        calendar?.refreshTitleTextView()
        calendar?.scrollToDate(selectedDate, true)
    }

    /**
     * Clears the calendar marks, detaches the week pages' listeners and wipes the cached workouts
     * and workout updates, then subscribes the dots again and requests them for a range around
     * workoutLoadingStartDate. With a start on Wednesday the 15th (weekday 3), the range runs from
     * the 1st of that month to 28 + 6 days, which is the 4th of the next month in a 30-day month.
     * If a scope is set, it also starts a refresh for the week of selectedDate and rebuilds both
     * pagers.
     */
    fun forceLoadWorkoutList() {
        forceWorkoutsUpdate = true
        if (calendar != null) {
            Marks.clear()
            Marks.markToday()
            Marks.refreshMarkSelected(Config.getSelectionDate())
            calendar?.updateMarks()
        }

        if (vpActivities != null) {
            for (i in 0 until vpActivities.childCount) {
                (vpActivities?.getChildAt(i) as? WorkoutWeekLayoutView)?.removeListeners()
            }
        }

        workoutRepository.deleteAll()
        baseRepository.removeAllWorkoutUpdates()

        refreshWorkoutDots()
        updateWorkoutDots(workoutLoadingStartDate.minusDays(workoutLoadingStartDate.dayOfWeek).withDayOfMonth(1), workoutLoadingStartDate.withDayOfMonth(28).plusDays(6), true)


        loadWorkoutList()

        if (currentScopeKey.isNotEmpty() && currentScope.isNotEmpty()) {
            val weekStartDate = countStartDayOffset()
            val weekEndDate = weekStartDate.plusDays(6)
            Helpers.startWorkoutListUpdate(context, weekStartDate, weekEndDate, currentScope, userKey)
            updateCalendarsViews()
        }
    }

    /**
     * Shows the arrow without a picture and keeps the title clickable so the athlete picker can be
     * opened.
     */
    private fun setAthleteSelection(defaultTitleId: String) {
        athlete_arrow_icon?.visibility = View.VISIBLE
        athlete_selected_image_layout?.visibility = View.GONE

        setTitle(defaultTitleId)
        toolbar_title_view?.isClickable = true
    }

    /**
     * Every element is first hidden and the title made non-clickable, then the case applies. An
     * athlete gets the name plus either the picture or, when the URL is empty, a gray circle with
     * the abbreviation; a null URL still goes to loadUrl. A team shows its picture only when the
     * URL is non-empty. With neither, both adapters are scoped to the user's own key in athlete
     * mode.
     */
    private fun setAthleteTeam(athlete: CoachSelectedAthlete?, team: CoachSelectedTeam?, defaultTitleId: String) {
        athlete_arrow_icon?.visibility = View.GONE
        athlete_selected_image_layout?.visibility = View.GONE
        userAbbreviation?.visibility = View.GONE

        setTitle(defaultTitleId)
        toolbar_title_view?.isClickable = false

        if (athlete != null) {
            athlete_arrow_icon?.visibility = View.VISIBLE
            athlete_selected_image_layout?.visibility = View.VISIBLE
            setTitle(athlete.userFullName ?: "")
            athlete_selected_image?.let {
                if (athlete.userPictureUrl?.isEmpty() == true) {
                    athlete_selected_image_layout?.visibility = View.VISIBLE
                    it.setImageResource(0)
                    it.setBackgroundResource(R.drawable.round_gray_icon_sized)
                    userAbbreviation?.visibility = View.VISIBLE
                    userAbbreviation?.text = athlete.abbreviation
                } else {
                    it.loadUrl(athlete.userPictureUrl, R.drawable.default_avatar)
                }
            }
            toolbar_title_view?.isClickable = true
            workoutDayAdapter?.setupScopes(Scope.ATHLETE_MODE, athlete.userKey ?: "")
            workoutWeekAdapter?.setupScopes(Scope.ATHLETE_MODE, athlete.userKey ?: "")
        } else if (team != null) {
            athlete_arrow_icon?.visibility = View.VISIBLE
            setTitle(team.teamCalendarName ?: "")
            if (team.teamPictureUrl?.isNotEmpty() == true) {
                athlete_selected_image_layout?.visibility = View.VISIBLE
                athlete_selected_image?.loadUrl(team.teamPictureUrl, R.drawable.default_avatar)
            }
            toolbar_title_view?.isClickable = true
            workoutDayAdapter?.setupScopes(Scope.TEAM_MODE, team.teamKey ?: "")
            workoutWeekAdapter?.setupScopes(Scope.TEAM_MODE, team.teamKey ?: "")
        } else {
            workoutDayAdapter?.setupScopes(Scope.ATHLETE_MODE, mUser?.userKey ?: "")
            workoutWeekAdapter?.setupScopes(Scope.ATHLETE_MODE, mUser?.userKey ?: "")
        }
    }

    /**
     * Joda numbers weekdays from Monday = 1 to Sunday = 7. For a Sunday start, Sunday maps to 0
     * and every other day n goes back n days, so Wednesday (3) goes back 3 to Sunday. For a Monday
     * start it goes back n - 1 days, so Wednesday goes back 2 and Sunday goes back 6, both landing
     * on Monday. The user is re-read first so a changed setting applies at once.
     */
    private fun countStartDayOffset(): DateTime {
        var startDayOffset = selectedDate.dayOfWeek

        mUser = userRepository.user
        if (mUser?.startOfWeekIsSunday == true) {
            if (startDayOffset == 7) {
                startDayOffset = 0
            }
        } else {
            startDayOffset--
        }
        return selectedDate.minusDays(startDayOffset)
    }

    /**
     * In coach mode the placeholder title is set first. Athlete mode takes the athlete's key and
     * shows the athlete when a name exists, or otherwise the team when it has a key; team mode
     * takes the team key and shows the team only when it has a name. Outside coach mode the stored
     * current user key is used. The empty string is returned when nothing is selected.
     */
    private fun updateWorkoutListTitleAndGetUserKey(): String {
        var userKey = ""

        if (isCoachModeActive()) {
            setAthleteSelection(localized("msg_select_athletes"))
            val athleteMode = (mActivity as? MainActivity)?.currentScope == Scope.ATHLETE_MODE
            if (athleteMode) {
                val selectedAthlete = AppConfig.selectedCoachAthlete
                userKey = selectedAthlete.userKey ?: ""

                if (selectedAthlete.userFullName != null && selectedAthlete.userFullName?.isNotEmpty() == true) {
                    setAthleteTeam(selectedAthlete, null, localized("title_my_workouts"))
                } else {
                    val selectedTeam = AppConfig.selectedCoachTeam
                    if (selectedTeam.teamKey?.isNotEmpty() == true) {
                        setAthleteTeam(null, selectedTeam, localized("title_my_workouts"))
                    }
                }
            } else {
                val selectedTeam = AppConfig.selectedCoachTeam
                userKey = selectedTeam.teamKey ?: ""
                if (selectedTeam.teamCalendarName?.isNotEmpty() == true) {
                    setAthleteTeam(null, selectedTeam, localized("title_my_workouts"))
                }
            }
        } else {
            userKey = preferencesService.currentUserKey ?: ""
            setAthleteTeam(null, null, localized("title_my_workouts"))
        }
        return userKey
    }



    /**
     * With no key, the cached list for selectedDate is cleared, the add button is disabled and the
     * no-athletes placeholder appears only when no team key is set either; a null team key counts
     * as none. With a key but no network, the no-internet view is shown and adding is disabled,
     * but updateWorkouts still runs. All three loading flags are reset at the end, including the
     * shared Helpers flag.
     */
    override fun loadWorkoutList(updateDots: Boolean) {
        userKey = updateWorkoutListTitleAndGetUserKey()
        var addButtonEnabled = true

        if (userKey.isEmpty()) {
            workoutRepository.clearByDate(selectedDate)
            ivActionAddWorkout?.isEnabled = false
            updateDailyViewList()
            addButtonEnabled = false

            showNoAthletesView(AppConfig.selectedCoachTeam.teamKey?.isEmpty() ?: true)
        } else {
            showNoAthletesView(false)

            if (!Helpers.isNetworkConnected(context)) {
                showNoInternetView(true)
                addButtonEnabled = false
            }

            updateWorkouts()
        }
        ivActionAddWorkout?.isEnabled = addButtonEnabled

        Helpers.workoutsListUpdateFlag = false
        forceWorkoutsUpdate = false
        isDataLoading = false
    }

    /**
     * The week view loads seven days from the week start, while the day view loads selectedDate
     * alone. A background refresh starts only when Helpers.workoutsListUpdateFlag is set. In day
     * view the list range is widened by one day on each side and the dots range by seven days.
     */
    private fun updateWorkouts() {
        workoutLoadingStartDate = if (viewType == "week") {
            countStartDayOffset()
        } else {
            selectedDate
        }
        val workoutLoadingEndDate: DateTime = if (viewType == "week") {
            workoutLoadingStartDate.plusDays(6)
        } else {
            workoutLoadingStartDate
        }

        if (viewType == "week") {
            if (Helpers.workoutsListUpdateFlag) {
                Helpers.startWorkoutListUpdate(context, workoutLoadingStartDate, workoutLoadingEndDate, (mActivity as MainActivity).currentScope ?: "", userKey)
                updateWorkoutDotsForMonth(workoutLoadingStartDate, workoutLoadingEndDate)
            }
            updateWeeklyViewList()
        } else {
            if (Helpers.workoutsListUpdateFlag) {
                Helpers.startWorkoutListUpdate(context, workoutLoadingStartDate.minusDays(1), workoutLoadingEndDate.plusDays(1), (mActivity as MainActivity).currentScope ?: "", userKey, true)
                updateWorkoutDotsForMonth(workoutLoadingStartDate.minusDays(7), workoutLoadingEndDate.plusDays(7))
            }
            updateDailyViewList()
        }

        Helpers.workoutsListUpdateFlag = false
    }

    /**
     * Stretches the range so it covers at least the selected month: the start becomes the earlier
     * of start and the 1st of that month, and the end becomes the later of end and the 1st of the
     * next month. For a week running from the 27th of the previous month to the 2nd, the start
     * stays the 27th and the end moves to the 1st of the following month.
     */
    private fun updateWorkoutDotsForMonth(start: DateTime, end: DateTime) {
        val date = selectedDate.withDayOfMonth(1)
        updateWorkoutDots(if (!start.isBefore(date)) date else start, if (!end.isAfter(date.plusMonths(1))) date.plusMonths(1) else end, true)
    }

    /**
     * Re-setting the day adapter rebuilds its pages for the new scope, and each attached week page
     * is set up again with the current scope and user key while keeping its own date and unit.
     */
    private fun updateCalendarsViews() {
        dailyActivities?.adapter = workoutDayAdapter
        val daysPosition = Utils.daysPositionFromDate(selectedDate)
        dailyActivities?.currentItem = daysPosition

        for (i in 0 until (vpActivities?.childCount ?: 0)) {
            (vpActivities?.getChildAt(i) as? WorkoutWeekLayoutView)?.let { wo ->
                wo.setup(wo.currentDate, currentScope, userKey, wo.currentUnit)
            }
        }
    }

    /**
     * Makes the day pager the visible one and hides the week pager and the no-internet view; the
     * page is rebound only when a forced update is pending.
     */
    private fun updateDailyViewList() {
        if (forceWorkoutsUpdate) {
            dailyActivities?.adapter?.notifyDataSetChanged()
        }
        val daysPosition = Utils.daysPositionFromDate(selectedDate)
        dailyActivities?.currentItem = daysPosition

        getCurrentWorkoutDayView()?.scrollToTop()

        dailyActivities?.visibility = View.VISIBLE
        vpActivities?.visibility = View.GONE

        noInternetView?.visibility = View.GONE
    }

    /**
     * Makes the week pager the visible one and hides the day pager and the no-internet view, then
     * moves the week pager to the week of selectedDate without animation.
     */
    private fun updateWeeklyViewList() {
        dailyActivities?.visibility = View.GONE

        vpActivities?.visibility = View.VISIBLE

        noInternetView?.visibility = View.GONE

        if (forceWorkoutsUpdate) {
            for (i in 0 until (vpActivities?.childCount ?: 0)) {
                (vpActivities?.getChildAt(i) as? WorkoutWeekLayoutView)?.let { wo ->
                }
            }
        }

        vpActivities?.setCurrentItem(Utils.weekPositionFromDate(selectedDate), false)
    }

    /**
     * Marks are reset to today and the current selection. The dots are subscribed only when a
     * scope key exists, but the calendar marks are redrawn in either case.
     */
    private fun refreshWorkoutDots() {
        Marks.clear()
        Marks.markToday()
        Marks.refreshMarkSelected(Config.getSelectionDate())

        if (currentScopeKey.isNotEmpty()) {
            workoutDotsContainerResults = baseRepository.getWorkoutDotsContainerResults(currentScope, currentScopeKey)
            workoutDotsContainerChangeListener = RealmChangeListener {
                calendar?.updateMarks()
            }
            workoutDotsContainerResults?.addChangeListener(workoutDotsContainerChangeListener!!)
        }
        calendar?.updateMarks()
    }

    /**
     * Does nothing when offline or when no scope key is set. Otherwise it requests dots when
     * forced, or when either end of the range has no mark yet.
     */
    private fun updateWorkoutDots(startDate: DateTime, endDate: DateTime, forceUpdate: Boolean) {
        Marks.markToday()
        if (Helpers.isNetworkConnected(context)) {
            if (currentScopeKey.isNotEmpty() && (forceUpdate || Marks.getMark(startDate) == null || Marks.getMark(endDate) == null)) {
                Helpers.startWorkoutDotsUpdate(context, startDate, endDate, currentScope, currentScopeKey)
            }
        }
    }

    /**
     * Waits 200 ms before scrolling the visible day list to expPosition with the given offset.
     */
    override fun scrollView(offset: Int, expPosition: Int) {
        val delay: Long = 200
        Handler().postDelayed({
            getCurrentWorkoutDayView()?.scrollToPositionWithOffset(expPosition, offset)
        }, delay)
    }

    override fun scrollView() {

    }

    /**
     * Day pages are tagged with their date converted by convertToWorkoutDotsDate; the result is
     * null when the page for that date is not attached.
     */
    internal fun getCurrentWorkoutDayView(date: DateTime = selectedDate): WorkoutDayLayoutView? {
        return dailyActivities?.findViewWithTag<WorkoutDayLayoutView>(date.toDate().convertToWorkoutDotsDate())
    }

    /**
     * Offline, this reloads (which shows the no-internet view) instead of opening the screen; the
     * other open methods below follow the same rule.
     */
    override fun openQuickCompleteWorkoutActivity(workoutKey: String) {
        if (!Helpers.isNetworkConnected(context)) {
            loadWorkoutList()
        } else {
            activity?.startActivity(QuickWorkoutCompleteActivity.intentToCompleteWorkout(context, workoutKey, currentScopeKey, currentScope))
            sendGoogleAnalytics(GAEvents.WorkoutCardEvents.QuickComplete.value)
        }
    }

    /**
     * Passes the keys of the selected day's locally cached workouts and their count along with the
     * date, and opens nothing without a scope key.
     */
    override fun openAddWorkoutActivity() {
        val isNetworkConnected = Helpers.isNetworkConnected(context)
        if (!isNetworkConnected) {
            loadWorkoutList()
        } else if (currentScopeKey.isNotEmpty()) {
            val selectedDayWorkouts = getSelectedDayWorkoutKeys()
            activity?.startActivity(AddWorkoutActivity.intentToAddWorkout(context, selectedDate.toDate(), currentScopeKey, currentScope, selectedDayWorkouts.size, selectedDayWorkouts))
        }
    }

    /**
     * The swiped card is closed one second after the edit screen starts.
     */
    override fun openEditWorkoutActivity(workoutKey: String) {
        val isNetworkConnected = Helpers.isNetworkConnected(context)
        if (!isNetworkConnected) {
            loadWorkoutList()
        } else if (currentScopeKey.isNotEmpty()) {
            sendGoogleAnalytics(GAEvents.WorkoutCardEvents.Edit.value)
            val selectedDayWorkoutKeys = getSelectedDayWorkoutKeys()
            activity?.startActivity(AddWorkoutActivity.intentToEditWorkout(context, workoutKey, currentScopeKey, currentScope, AddWorkoutActivity.ANCHOR_NONE, selectedDayWorkoutKeys.size, selectedDayWorkoutKeys))
            Handler().postDelayed({
                getCurrentWorkoutDayView()?.closeAllItems()
            }, 1000)
        }
    }

    /**
     * Reads keys from the local repository for the given day and asserts that none is null; the
     * result is empty when no scope key is set.
     */
    private fun getSelectedDayWorkoutKeys(date: DateTime = selectedDate): Array<String> {
        var selectedDayWorkoutKeys: Array<String> = arrayOf()
        selectedDayWorkoutKeys = if (currentScopeKey.isNotEmpty()) {
            workoutRepository.getWorkoutListByDate(date, currentScopeKey).map { workout -> workout.key }.map { it!! }.toTypedArray()
        } else arrayOf()
        return selectedDayWorkoutKeys
    }

    /**
     * The sibling keys come from the workout's own date rather than selectedDate; an unknown key
     * yields an empty array. Tab 4 is also logged as a comments event.
     */
    override fun openWorkoutDetailsActivity(workoutKey: String, activeTab: Int) {
        if (!Helpers.isNetworkConnected(context)) {
            loadWorkoutList()
        } else {
            val workoutByKey = workoutRepository.getWorkoutByKey(workoutKey)
            val workoutKeys: Array<String> = workoutByKey?.let {
                getSelectedDayWorkoutKeys(date = DateTime(it.workoutDate))
            } ?: arrayOf()

            activity?.startActivity(WorkoutDetailsActivity.intentToOpenDetails(context, workoutKey, currentScope, currentScopeKey, activeTab, workoutKeys.size, workoutKeys))
            if (activeTab == 4) {
                sendGoogleAnalytics(GAEvents.WorkoutCardEvents.Comments.value)
            }
        }
    }

    override fun openWorkoutDetailsActivityWithActivePair(workoutKey: String) {
        if (!Helpers.isNetworkConnected(context)) {
            loadWorkoutList()
        } else {
            val selectedDayWorkoutKeys = getSelectedDayWorkoutKeys()

            activity?.startActivity(WorkoutDetailsActivity.intentToOpenDetails(context, workoutKey, currentScope, currentScopeKey, selectedDayWorkoutKeys.size, selectedDayWorkoutKeys, 1))
            sendGoogleAnalytics(GAEvents.WorkoutCardEvents.PainPoint.value)
        }
    }

    override fun openWorkoutDetailsActivityWithActiveAttachments(workoutKey: String) {
        if (!Helpers.isNetworkConnected(context)) {
            loadWorkoutList()
        } else {
            val selectedDayWorkoutKeys = getSelectedDayWorkoutKeys()
            activity?.startActivity(WorkoutDetailsActivity.intentToOpenDetails(context, workoutKey, currentScope, currentScopeKey, selectedDayWorkoutKeys.size, selectedDayWorkoutKeys, 2))
            sendGoogleAnalytics(GAEvents.WorkoutCardEvents.Attachments.value)
        }
    }

    // The card's map image opens the details on the map tab.
    override fun onMapClick(workoutKey: String?) {
        workoutKey?.let { openWorkoutDetailsActivity(it, 2) }
    }

    /**
     * MENU_CLOSE only closes the swiped items. Every other action is first stored so a later date
     * pick can act on it, and it is dispatched only when workoutMenu is set. WORKOUT_DELETE is the
     * confirmation from the delete dialog and MENU_ACCEPT the confirmation from the unmerge
     * dialog. Open items are closed one second after any dispatched action.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CLOSE) {
            getCurrentWorkoutDayView()?.closeAllItems()
            return
        }
        mWorkoutAction = action
        if (workoutMenu != null) {
            if (action == AppConfig.WORKOUT_ACTION_EDIT) {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Edit.value)
                // The edit runnable receives the workout, this fragment and the action, and runs
                // after 200 ms.
                Handler().postDelayed(PopupEditRunnable(workoutMenu!!, this, action), 200)
            } else if (action == AppConfig.WORKOUT_ACTION_COPY || action == AppConfig.WORKOUT_ACTION_MOVE) {
                sendGoogleAnalytics((if (action == AppConfig.WORKOUT_ACTION_COPY) GAEvents.WorkoutDetailsEvents.Copy else GAEvents.WorkoutDetailsEvents.Move).value)
                // The picker opens on the workout's date and returns the action as its request
                // code, so the selection comes back through onDayOfMonthSelected.
                val fragment = MonthlyCalendarFragment.config(DateTime(workoutMenu!!.workoutDate), this).setRequestCode(action)
                fragment.showFragment(requireFragmentManager())
            } else if (action == AppConfig.WORKOUT_ACTION_SHARE) {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Share.value)
                // In coach mode the flag is set only for the user's own workout that is not marked
                // with completion 0 (null completion counts) and only when the user has at least
                // one social wall.
                if (AppConfig.isCoachModeActive()) {
                    var coachFlag = false
                    if (workoutMenu!!.workoutUserKey == AppConfig.preferencesService?.currentUserKey) {
                        if (workoutMenu!!.workoutCompletion == null || workoutMenu!!.workoutCompletion != 0) {
                            if (userRepository.user!!.socialWalls!!.size > 0) {
                                coachFlag = true
                            }
                        }
                    }
                    Helpers.showAgreementOnAddPost = true
                    SocialWallActivity.startShareScreen(context, coachFlag, workoutMenu!!.key!!)
                } else {
                    (activity as? MainActivity)?.startShareWorkout(workoutMenu!!.key!!)
                }
            } else if (action == AppConfig.WORKOUT_ACTION_DELETE) {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Delete.value)
                showDeleteWorkoutDialog(workoutMenu!!)
            } else if (action == AppConfig.WORKOUT_ACTION_GARMIN_PUSH) {
                pushToGarmin()
            } else if (action == AppConfig.WORKOUT_ACTION_MERGE) {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Merge.value)
                activity?.let { WorkoutMergeActivity.start(it, workoutMenu!!.key!!, currentScope, currentScopeKey) }
            } else if (action == AppConfig.WORKOUT_ACTION_UNMERGE) {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Unmerge.value)
                val fragment = PopupBottomDialogFragment.configCancelAcceptModal(localized("action_unmerge"), localized("msg_unmerge_accept"), localized("action_cancel"), localized("msg_merge_button_accept")).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT).setListener(this)
                fragment.show(childFragmentManager)
            } else if (action == PopupBottomDialogFragment.WORKOUT_DELETE) {
                deleteWorkout(workoutMenu!!)
            } else if (action == AppConfig.MENU_ACCEPT) {
                unmergeWorkout()
            }
            Handler().postDelayed({
                getCurrentWorkoutDayView()?.closeAllItems()
            }, 1000)
        }
    }

    /**
     * On success the shared update flag is set so that the reload fetches from the server again; a
     * failed response shows its error text, and a thrown error shows its message.
     */
    private fun pushToGarmin() {
        if (workoutMenu != null) {
            toastMessage?.show(localized("msg_workout_uploading_garmin"), null, true)
            apiService.garminSyncWorkouts(currentScopeKey, workoutMenu?.key, workoutMenu?.wcalKey)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<Response> {
                        override fun accept(response: Response) {
                            if (response.isSuccess) {
                                Helpers.workoutsListUpdateFlag = true
                                loadWorkoutList()
                                toastMessage?.show(localized("msg_workout_pushed_garmin"))
                            } else {
                                toastMessage?.show(response.errorDescription ?: "")
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(e: Throwable) {
                            if (e is NoConnectivityException) {
                                Helpers.showNoInternetFoundMessage(view)
                            }
                            toastMessage?.show(e.localizedMessage ?: "")
                        }
                    })
        }
    }

    /**
     * The date is marked as updating before the call and unmarked on a failed response or an
     * error. On success, the unmerged event posted here comes back through onMessageEvent and
     * shows the toast, and the list is reloaded with the update flag set.
     */
    private fun unmergeWorkout() {
        Helpers.setWorkoutUpdateForDate(selectedDate, true)
        apiService.workoutSplit(currentScopeKey, workoutMenu?.key!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<WorkoutSplitResponse> {
                    override fun accept(response: WorkoutSplitResponse) {
                        if (response.isSuccess) {
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY))
                            EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_WORKOUT_UNMERGED))
                            Helpers.workoutsListUpdateFlag = true
                            loadWorkoutList()
                        } else {
                            Helpers.setWorkoutUpdateForDate(selectedDate, false)
                            showSnackbar(response.errorDescription)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        Helpers.setWorkoutUpdateForDate(selectedDate, false)
                        var errorState = Constants.WorkoutErrors.ServerError.value
                        if (e is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(view)
                            errorState = Constants.WorkoutErrors.ConnectionError.value
                        }
                        workoutRepository.saveWorkoutError(workoutMenu!!.key!!, errorState)
                    }
                })

    }

    /**
     * workoutMenu is set before the dialog appears so that its confirmation, handled in
     * onPopupAction, finds the workout; an unknown key does nothing.
     */
    override fun deleteWorkout(workoutKey: String) {
        val workoutByKey = workoutRepository.getWorkoutByKey(workoutKey)
        workoutByKey?.let {
            workoutMenu = it
            showDeleteWorkoutDialog(it)
        }
    }

    /**
     * The dialog text depends on whether it is a team workout, and it reports back under
     * WORKOUT_DELETE.
     */
    private fun showDeleteWorkoutDialog(workout: Workout) {
        val fragment = PopupBottomDialogFragment.configWorkoutDeleteModal(workout.isTeamWorkout).setListener(this).setRequestCode(PopupBottomDialogFragment.WORKOUT_DELETE)
        fragment.show(requireFragmentManager())
    }

    /**
     * Without a connection only the message appears. Errors save ServerError or ConnectionError
     * against workoutMenu's key, so this relies on workoutMenu having been set.
     */
    private fun deleteWorkout(workout: Workout) {
        if (Helpers.isNetworkConnected(context)) {
            showProgress(true)
            apiService.workoutDelete(currentScope, currentScopeKey, workout.key)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            DeleteWorkoutConsumer(this, workout),
                            Consumer { e ->
                                showProgress(false)
                                var errorState = Constants.WorkoutErrors.ServerError.value
                                if (e is NoConnectivityException) {
                                    Helpers.showNoInternetFoundMessage(view)
                                    errorState = Constants.WorkoutErrors.ConnectionError.value
                                }
                                workoutRepository.saveWorkoutError(workoutMenu!!.key!!, errorState)
                            }
                    )
        } else {
            Helpers.showNoInternetFoundMessage(view)
        }
    }

    /**
     * Started for a result with REQUEST_CODE_ADD_WORKOUT_ACTIVITY, so the result comes back to
     * this fragment.
     */
    fun openWorkoutToEdit(workout: Workout, anchor: Int) {
        if (Helpers.isNetworkConnected(context)) {
            val selectedDayWorkoutKeys = getSelectedDayWorkoutKeys()

            startActivityForResult(AddWorkoutActivity.intentToEditWorkout(context, workout.key, currentScopeKey, currentScope, anchor, selectedDayWorkoutKeys.size, selectedDayWorkoutKeys), AppConfig.REQUEST_CODE_ADD_WORKOUT_ACTIVITY)
        } else {
            Helpers.showNoInternetFoundMessage(view)
        }
    }

    /**
     * Applies the same sharing rule as the share action. canMove fills two of the dialog's flags
     * and a null Garmin flag counts as false. The analytics event is sent even when the key is not
     * found locally, and offline the method reloads instead.
     */
    override fun openWorkoutMenu(workoutKey: String) {
        if (Helpers.isNetworkConnected(context)) {
            val workoutByKey = workoutRepository.getWorkoutByKey(workoutKey)
            if (workoutByKey != null) {
                workoutMenu = workoutByKey

                var coachFlag = false
                if (workoutByKey.workoutUserKey == AppConfig.preferencesService?.currentUserKey) {
                    if (workoutByKey.workoutCompletion == null || workoutByKey.workoutCompletion != 0) {
                        if (userRepository.user!!.socialWalls!!.size > 0) {
                            coachFlag = true
                        }
                    }
                }
                val fragment = PopupBottomDialogFragment.configWorkoutPopModal(
                        workoutByKey.canMove,
                        coachFlag,
                        workoutByKey.canMove,
                        workoutByKey.canDelete,
                        workoutByKey.validMergeSource,
                        workoutByKey.canSplit,
                        workoutByKey.garminSyncAvailable ?: false
                ).setListener(this).setRequestCode(PopupBottomDialogFragment.WORKOUT_MENU)
                fragment.show(requireFragmentManager())
            }
            sendGoogleAnalytics(GAEvents.WorkoutCardEvents.More.value)
        } else {
            loadWorkoutList()
        }
    }

    /**
     * Reloads when another screen raised the shared update flag. The today mark is cleared and set
     * again so that the calendar recomputes which day is today after the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        if (Helpers.workoutsListUpdateFlag) {
            loadWorkoutList()
            Helpers.workoutsListUpdateFlag = false
        }
        Marks.clearToday()
        Marks.markToday()
        Marks.refreshMarkSelected(Config.getSelectionDate())
        calendar?.updateMarks()
    }

    companion object {

        private val TAG = "WorkoutListFragment"
    }
}
