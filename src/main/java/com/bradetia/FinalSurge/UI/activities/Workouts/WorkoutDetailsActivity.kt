/*
 * Shows one workout in a tabbed pager and runs its edit, copy, move, merge and delete actions
 * against the server. onCreate reads the key, scope and navigation extras. It then builds the tabs
 * from the stored workout, or fetches it first through loadWorkout, which also refreshes the
 * summary after a return from the edit screen. The map and charts tabs pass their loaded data to
 * each other through this activity's callbacks, reaching each other via the pager adapter. Copy
 * and move take two steps, a menu choice and a date pick, joined by workoutAction; every server
 * call checks connectivity first and reports failures through onRequestError.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Calendars.MonthlyCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.ChartsFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.CommentFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.DetailsFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.LapsFragment
import com.bradetia.FinalSurge.UI.fragments.WorkoutDetails.MapFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Activity
import com.bradetia.FinalSurge.models.DevicePoint
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutStatistics
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.responseModels.WorkoutListResponse
import com.bradetia.FinalSurge.responseModels.WorkoutResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController
import com.bradetia.FinalSurge.views.TabLayoutCustomTabView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import java.util.Date

/**
 * One workout in five tabs (summary, laps, map, charts, comments), with its menu: edit, copy, move,
 * merge and delete. The tabs read the workout, its first activity, the user and the scope from here.
 */
class WorkoutDetailsActivity : KotlinBaseActivity(),
    MapFragment.OnMapDataLoadListener,
    ChartsFragment.OnChartDataLoadListener,
    CommentFragment.OnCommentsCountChangeListener,
    PopupBottomDialogFragment.PopupDialogFragmentListener,
    MonthlyDatePickerController {

    /**
     * Current workout, read from workoutRepository after every lookup or fetch. It is null until
     * one succeeds, and the menu, edit, copy, move and delete paths return early while it is null.
     */
    var workout: Workout? = null
    /**
     * First activity of the workout, reset whenever the tabs are built or the workout is reloaded;
     * null when the workout has no activities.
     */
    var activity: Activity? = null
    /**
     * Read once from userRepository in onCreate and not refreshed afterwards.
     */
    var userSettings: User? = null
    /**
     * Sent with every API call here, where null goes out as an empty string.
     */
    var scope: String? = null
    /**
     * A null scopeKey counts as the user's own calendar in viewAsCoach.
     */
    var scopeKey: String? = null
    /**
     * Local store the workout is read from before any network call, and written to after each
     * successful fetch.
     */
    val workoutRepository = WorkoutRepository()

    /**
     * Key from the launching intent; when it is missing, loadWorkout closes the screen.
     */
    private var workoutKey: String? = null
    /**
     * Tab shown when the pager is first built; TAB_SUMMARY unless the intent gives another.
     */
    private var activeTab = TAB_SUMMARY
    /**
     * Summary section to scroll to, handed to DetailsFragment; 0 when the intent has none.
     */
    private var activeSection = 0
    /**
     * The day's workout count and ordered keys (next field) are used only when the edit screen is
     * opened.
     */
    private var workoutDayCount = 1
    private var workoutOrderKeys: Array<String> = arrayOf()
    /**
     * Notification this screen was opened from, decoded from JSON in onCreate. When it is set, the
     * edit screen gets it in place of scope and scopeKey.
     */
    private var notification: NotificationBase? = null
    /**
     * Copy or move action waiting for a date, or -1 for none. onPopupAction sets it and
     * onDayOfMonthSelected reads it, then clears it.
     */
    private var workoutAction = -1
    /**
     * Set just before the edit screen starts, so that onRestart reloads; onRestart clears it.
     */
    private var isEditOpened = false
    /**
     * Null until setupViewPager runs. loadWorkout uses this to choose between building the tabs
     * and refreshing the summary, and the tab callbacks do nothing while it is null.
     */
    private var adapter: ViewPagerAdapter? = null
    private val apiService = ServiceGenerator().userApi

    // The map is drawn by the map tab; the charts tab starts it once a map exists.
    val isMapInit: Boolean
        get() = adapter?.mapFragment?.isMapInit ?: false

    /**
     * Null until a workout is loaded, or when the workout has no map URL.
     */
    val mapUrl: String?
        get() = workout?.mapURL

    override fun getLayoutResource(): Int {
        return R.layout.activity_workout_details
    }

    /**
     * Tabs without a TabLayoutCustomTabView are skipped by the safe cast, so this can run before
     * the tabs exist.
     */
    override fun updateLocaleStrings() {
        setTitle(localized("msg_workout_details"))
        for (i in TAB_TITLES.indices) {
            (findViewById<TabLayout>(R.id.topTabLayout)?.getTabAt(i)?.customView as? TabLayoutCustomTabView)?.updateText(localized(TAB_TITLES[i]))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // All extras are read before the workout lookup, because setupViewPager uses the tab,
        // section and scope.
        workoutKey = intent.getStringExtra(EXTRA_PARAM_WORKOUT_KEY)
        scope = intent.getStringExtra(EXTRA_PARAM_SCOPE)
        scopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY)
        activeTab = intent.getIntExtra(EXTRA_PARAM_ACTIVE_TAB, TAB_SUMMARY)
        activeSection = intent.getIntExtra(EXTRA_PARAM_ACTIVE_SECTION, 0)
        workoutDayCount = intent.getIntExtra(EXTRA_PARAM_WORKOUT_DAY_COUNT, 1)
        // A missing array becomes empty, so workoutOrderKeys is never null.
        workoutOrderKeys = intent.getStringArrayExtra(EXTRA_PARAM_WORKOUT_ORDER_KEYS) ?: arrayOf()
        // intentToOpen writes the notification as a JSON string with Gson, and it is read back
        // with the same default setup.
        intent.getStringExtra(EXTRA_PARAM_NOTIFICATION)?.let {
            notification = GsonBuilder().create().fromJson(it, NotificationBase::class.java)
        }
        userSettings = userRepository.user

        toggleToolbarAction(findViewById<RelativeLayout>(R.id.toolbar_actions_left), findViewById<ImageView>(R.id.toolbar_action_cancel))
        toggleToolbarAction(findViewById<RelativeLayout>(R.id.toolbar_actions_right), findViewById<ImageView>(R.id.toolbar_action_more))
        findViewById<ImageView>(R.id.toolbar_action_cancel)?.setOnClickListener { closeAction() }
        findViewById<ImageView>(R.id.toolbar_action_more)?.setOnClickListener { openWorkoutMenu() }

        // A stored copy is shown at once with no network call. Only when none is found, or there
        // is no key, does loadWorkout run, and it closes the screen for a missing key.
        workout = workoutKey?.let { workoutRepository.getWorkoutByKey(it) }
        if (workout != null) {
            setupViewPager()
        } else {
            loadWorkout()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the edit screen, the saved workout is fetched again and the summary redrawn.
        if (isEditOpened) {
            // Cleared first, so that later restarts, such as coming back from the background, do
            // not fetch again.
            isEditOpened = false
            loadWorkout()
        }
    }

    /**
     * Fetches the workout from the server and stores it; the tabs are built on the first load and
     * the summary is redrawn on later ones.
     */
    private fun loadWorkout() {
        // Copied to a local, so the value checked for null is the same one used in the request and
        // in the callback.
        val key = workoutKey
        if (key == null) {
            closeAction()
            return
        }
        if (!Helpers.isNetworkConnected(this)) {
            showNoInternetMessage()
            return
        }
        showProgress(true)
        // Null scope values are sent as empty strings.
        apiService.workout(key, scope ?: "", scopeKey ?: "")
            .compose(bindToLifecycle<WorkoutResponse>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: WorkoutResponse ->
                showProgress(false)
                val data = response.data
                if (response.isSuccess && data != null) {
                    // Saved and then read back by key, so workout comes from the repository just
                    // as it does in onCreate.
                    workoutRepository.saveWorkout(data)
                    workout = workoutRepository.getWorkoutByKey(key)
                    // The first successful load builds the tabs. Later loads, after an edit, only
                    // reset activity and redraw the summary, so the other tabs keep what they
                    // showed.
                    if (adapter == null) {
                        setupViewPager()
                    } else {
                        activity = workout?.activities?.firstOrNull()
                        adapter?.detailsFragment?.updateDetails()
                    }
                } else {
                    // A failed response with no description shows an empty snackbar.
                    showSnackbar(response.errorDescription ?: "")
                }
            }) { e: Throwable ->
                showProgress(false)
                // A NoConnectivityException gets the same message as the offline check; any other
                // error shows its own text.
                if (e is NoConnectivityException) showNoInternetMessage() else showSnackbar(e.localizedMessage ?: "")
            }
    }

    private fun setupViewPager() {
        // Set before the fragments are created, because the tabs read it from this activity.
        activity = workout?.activities?.firstOrNull()

        // Without the pager view nothing is built and adapter stays null, so the next loadWorkout
        // tries to build the tabs again.
        val viewPager = findViewById<ViewPager>(R.id.viewPager) ?: return
        adapter = ViewPagerAdapter(supportFragmentManager)
        // Fragments are added in tab index order; the ViewPagerAdapter getters look them up by the
        // same indices.
        adapter?.addFrag(DetailsFragment().setScope(scope, scopeKey).setActiveSection(activeSection), TAB_SUMMARY)
        adapter?.addFrag(LapsFragment(), TAB_LAPS)
        adapter?.addFrag(MapFragment(), TAB_MAP)
        adapter?.addFrag(ChartsFragment(), TAB_CHARTS)
        adapter?.addFrag(CommentFragment().setScope(scope), TAB_COMMENTS)
        // Every tab stays alive, so the charts data can reach the map tab while it is hidden.
        viewPager.offscreenPageLimit = TAB_TITLES.size - 1
        viewPager.adapter = adapter

        val tabLayout = findViewById<TabLayout>(R.id.topTabLayout)
        tabLayout?.setupWithViewPager(viewPager)
        // Icons are taken from the typed array by tab index, so the array must list them in
        // TAB_TITLES order; a missing entry gives 0.
        val tabIcons = resources.obtainTypedArray(R.array.workout_details_tab_icon)
        for (i in TAB_TITLES.indices) {
            tabLayout?.getTabAt(i)?.customView = TabLayoutCustomTabView(this).apply {
                setup(localized(TAB_TITLES[i]), tabIcons.getResourceId(i, 0))
            }
        }
        tabIconInit(activeTab, tabIcons)

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Tab changes send an analytics event by position; a position past the end of
                // TAB_EVENTS sends nothing.
                TAB_EVENTS.getOrNull(position)?.let { sendGoogleAnalytics(it.value) }
            }
        })
        viewPager.currentItem = activeTab
    }

    //region Tab callbacks
    /**
     * The map hands the points it loaded to the charts tab, which draws its main chart from them.
     */
    override fun onMapDataLoaded(dataPointsList: List<DevicePoint?>) {
        // Null points are dropped before the chart gets them. Nothing happens before the tabs
        // exist.
        adapter?.chartsFragment?.setupMainChart(dataPointsList.filterNotNull())
    }

    /**
     * The statistics carry the GPS points that the map tab draws; the charts tab, when shown,
     * then has the map load them.
     */
    override fun onChartDataLoaded(data: WorkoutStatistics?) {
        // A null statistics object passes null points to the map. The map gets its data before the
        // charts tab is notified.
        adapter?.mapFragment?.setMapData(data?.points)
        adapter?.chartsFragment?.notifyThatMapIsInit()
    }

    override fun onCommentsCountChanged(count: Int) {
        // For example, a count of 3 adds " (3)" to the localized title; 0 or less shows the title
        // alone.
        val title = if (count > 0) "${localized("msg_comments")} ($count)" else localized("msg_comments")
        (findViewById<TabLayout>(R.id.topTabLayout)?.getTabAt(TAB_COMMENTS)?.customView as? TabLayoutCustomTabView)?.updateText(title)
    }

    fun initMap() {
        // Does nothing before the tabs exist.
        adapter?.mapFragment?.initMap()
    }
    //endregion

    fun showNoInternetMessage() {
        Helpers.showNoInternetFoundMessage(findViewById(R.id.viewPager))
    }

    /**
     * True when the workout shown is not the signed-in user's own calendar, i.e. a coach views an
     * athlete's or a team's workout.
     */
    fun viewAsCoach(): Boolean {
        return scopeKey != null && scopeKey != AppConfig.preferencesService.currentUserKey
    }

    /**
     * Opens the edit screen scrolled to the given section; the day's workout count and order go
     * with it, and so does the notification this screen was opened from.
     */
    fun openWorkoutToEdit(anchor: Int) {
        // Nothing opens while no workout is loaded, or while offline.
        val workout = workout ?: return
        if (!Helpers.isNetworkConnected(this)) {
            showNoInternetMessage()
            return
        }
        val notification = notification
        // With a notification, the edit screen gets it instead of scope and scopeKey; both
        // branches pass the anchor, day count and order keys.
        val intent = if (notification != null) {
            AddWorkoutActivity.intentToEditWorkout(this, notification, workout.key, anchor, workoutDayCount, workoutOrderKeys)
        } else {
            AddWorkoutActivity.intentToEditWorkout(this, workout.key, scopeKey ?: "", scope ?: "", anchor, workoutDayCount, workoutOrderKeys)
        }
        // Set before starting, so that onRestart reloads the workout when this screen comes back.
        isEditOpened = true
        startActivity(intent)
    }

    fun closeAction() {
        finishActivityWithAnimation()
    }

    //region Workout menu
    private fun openWorkoutMenu() {
        val workout = workout ?: return
        if (!Helpers.isNetworkConnected(this)) {
            showNoInternetMessage()
            return
        }
        // The workout's canMove, canDelete and validMergeSource flags go to the menu, with canMove
        // passed twice. The menu reports back to onPopupAction.
        PopupBottomDialogFragment.configWorkoutPopModal(workout.canMove, false, workout.canMove, workout.canDelete, workout.validMergeSource, false, false)
            .setListener(this)
            .setRequestCode(PopupBottomDialogFragment.WORKOUT_MENU)
            .show(supportFragmentManager)
    }

    /**
     * Handles both the workout menu and the delete confirmation. An action equal to
     * WORKOUT_DELETE, the request code given to the confirmation dialog, starts the deletion,
     * while the menu's delete only opens that dialog. value is not used.
     */
    override fun onPopupAction(action: Int, value: String?) {
        val workout = workout ?: return
        when (action) {
            AppConfig.WORKOUT_ACTION_EDIT -> {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Edit.value)
                openWorkoutToEdit(AddWorkoutActivity.ANCHOR_NONE)
            }
            AppConfig.WORKOUT_ACTION_COPY, AppConfig.WORKOUT_ACTION_MOVE -> {
                sendGoogleAnalytics((if (action == AppConfig.WORKOUT_ACTION_COPY) GAEvents.WorkoutDetailsEvents.Copy else GAEvents.WorkoutDetailsEvents.Move).value)
                // The picked date comes back through onDayOfMonthSelected.
                workoutAction = action
                // The picker opens on the workout's current date, and its request code is the
                // action.
                MonthlyCalendarFragment.config(DateTime(workout.workoutDate), this)
                    .setRequestCode(action)
                    .showFragment(supportFragmentManager)
            }
            AppConfig.WORKOUT_ACTION_DELETE -> {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Delete.value)
                PopupBottomDialogFragment.configWorkoutDeleteModal(workout.isTeamWorkout)
                    .setListener(this)
                    .setRequestCode(PopupBottomDialogFragment.WORKOUT_DELETE)
                    .show(supportFragmentManager)
            }
            AppConfig.WORKOUT_ACTION_MERGE -> {
                sendGoogleAnalytics(GAEvents.WorkoutDetailsEvents.Merge.value)
                // A null key returns from onPopupAction, so nothing opens.
                WorkoutMergeActivity.start(this, workout.key ?: return, scope ?: "", scopeKey ?: "", true)
            }
            PopupBottomDialogFragment.WORKOUT_DELETE -> deleteWorkout()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A merged workout is now part of the other one.
        if (requestCode == AppConfig.REQUEST_CODE_MERGE_ACTIVITY && resultCode == RESULT_OK) closeAction()
    }

    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int, scrollOnly: Boolean) {
        // newDate keeps the current time of day from DateTime(). Joda's withDate expects a month
        // from 1 to 12, so the picker must report months in that range.
        val newDate = DateTime().withDate(year, month, day).toDate()
        // A date picked with no copy or move pending sends nothing. workoutAction is reset either
        // way, so a later pick sends nothing.
        when (workoutAction) {
            AppConfig.WORKOUT_ACTION_COPY -> replaceWorkoutTo(newDate, true)
            AppConfig.WORKOUT_ACTION_MOVE -> replaceWorkoutTo(newDate, false)
        }
        workoutAction = -1
    }

    private fun replaceWorkoutTo(newDate: Date, isCopying: Boolean) {
        val workout = workout ?: return
        val key = workout.key ?: return
        if (!Helpers.isNetworkConnected(this)) {
            showNoInternetMessage()
            return
        }
        // The time part is already URL-encoded, so the date goes out as midnight of the chosen day.
        val date = DateUtils.formatDateToString(newDate) + "T00%3A00%3A00"
        // Copy and move take the same arguments and differ only in the endpoint.
        val observable: Observable<Response> = if (isCopying) {
            apiService.workoutCopy(scope ?: "", scopeKey ?: "", date, key)
        } else {
            apiService.workoutMove(scope ?: "", scopeKey ?: "", date, key)
        }

        showProgress(true)
        // ReplaceWorkoutConsumer gets the new date, the workout's current date and the copy flag.
        // Only the error path here hides the progress, through onRequestError.
        observable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            ReplaceWorkoutConsumer(this, newDate, workout.workoutDate, isCopying),
            Consumer { e -> onRequestError(e) }
        )
    }

    private fun deleteWorkout() {
        val key = workout?.key ?: return
        if (!Helpers.isNetworkConnected(this)) {
            showNoInternetMessage()
            return
        }
        // The result goes to DeleteWorkoutConsumer; nothing is removed from the local store here.
        showProgress(true)
        apiService.workoutDelete(scope ?: "", scopeKey ?: "", key)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteWorkoutConsumer(this), Consumer { e -> onRequestError(e) })
    }

    /**
     * Sends the day's workout order again after a copy, move or delete, then runs action. The
     * list is that of date when shouldDelete is set, else that of oldDate; this workout is taken
     * out of it, and put back at its own place unless delayClosing is set.
     */
    fun updateWorkoutOrderKeys(date: Date, oldDate: Date?, shouldDelete: Boolean, delayClosing: Boolean, action: () -> Unit) {
        val workout = workout ?: return
        val key = workout.key ?: return
        // A workout with no order counts as first.
        val order = workout.order ?: 1
        // When shouldDelete is false, oldDate must be non-null, or this throws before any request
        // is made.
        val filterDate = if (shouldDelete) date else oldDate!!
        // The same day string is the start and end of the list request and the day whose order is
        // updated.
        val dateString = DateUtils.formatDateToString(filterDate)

        apiService.getWorkoutListRx(scope ?: "", scopeKey ?: "", dateString, dateString, false, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: WorkoutListResponse ->
                val keysList = response.data?.mapNotNull { it.key }?.toMutableList() ?: mutableListOf()
                // Removing the key first keeps it from appearing twice; if it is absent, the list
                // is unchanged.
                keysList.remove(key)
                // For example, keys [a, b, c] with this workout b at order 2: b is removed, giving
                // [a, c], then put back at index 1 as [a, b, c]. Order 5 on [a, c] is clamped to
                // index 2.
                if (shouldDelete && !delayClosing) {
                    // The order is 1-based; a place past the end puts the workout last.
                    keysList.add((order - 1).coerceIn(0, keysList.size), key)
                }
                // The keys are sent comma-joined. WorkoutUpdateDayOrderAction runs on completion,
                // not on each item, and it gets action, shouldDelete and date. Errors in either
                // request go to onRequestError.
                apiService.workoutUpdateDayOrder(scope ?: "", scopeKey ?: "", dateString, keysList.joinToString(","))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { }, Consumer { e -> onRequestError(e) }, WorkoutUpdateDayOrderAction(this, shouldDelete, action, date))
            }) { e: Throwable -> onRequestError(e) }
    }

    /**
     * Shared error path for the menu requests. It hides the progress, then shows the offline
     * message or the error text, falling back to msg_error.
     */
    private fun onRequestError(e: Throwable) {
        showProgress(false)
        if (e is NoConnectivityException) showNoInternetMessage() else showSnackbar(e.localizedMessage ?: localized("msg_error"))
    }
    //endregion

    class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {
        /**
         * Looked up by tab index through getItem. The safe cast gives null if the fragment at that
         * index is of another type.
         */
        val detailsFragment: DetailsFragment?
            get() = getItem(TAB_SUMMARY) as? DetailsFragment

        val mapFragment: MapFragment?
            get() = getItem(TAB_MAP) as? MapFragment

        val chartsFragment: ChartsFragment?
            get() = getItem(TAB_CHARTS) as? ChartsFragment
    }

    companion object {
        /**
         * Tab indices must match the order setupViewPager adds the fragments, and the order of
         * TAB_TITLES, TAB_EVENTS and the icon array; changing one means changing all.
         */
        private const val TAB_SUMMARY = 0
        private const val TAB_LAPS = 1
        private const val TAB_MAP = 2
        private const val TAB_CHARTS = 3
        private const val TAB_COMMENTS = 4

        private val TAB_TITLES = arrayOf("msg_summary", "msg_laps", "msg_map", "msg_charts", "msg_comments")
        private val TAB_EVENTS = arrayOf(
            GAEvents.WorkoutDetailsEvents.Summary,
            GAEvents.WorkoutDetailsEvents.Laps,
            GAEvents.WorkoutDetailsEvents.Map,
            GAEvents.WorkoutDetailsEvents.Charts,
            GAEvents.WorkoutDetailsEvents.Comments
        )

        /**
         * Extra keys: intentToOpen writes them, and onCreate reads them.
         */
        private const val EXTRA_PARAM_WORKOUT_KEY = "WORKOUT_KEY"
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"
        private const val EXTRA_PARAM_ACTIVE_TAB = "ACTIVE_TAB"
        private const val EXTRA_PARAM_ACTIVE_SECTION = "ACTIVE_SECTION"
        private const val EXTRA_PARAM_WORKOUT_DAY_COUNT = "WORKOUT_DAY_COUNT"
        private const val EXTRA_PARAM_WORKOUT_ORDER_KEYS = "WORKOUT_ORDER_KEYS"
        private const val EXTRA_PARAM_NOTIFICATION = "NOTIFICATION"

        /**
         * Single builder behind the public factories. Its defaults match what onCreate assumes for
         * missing extras: summary tab, section 0, count 1 and no keys.
         */
        private fun intentToOpen(
            context: Context,
            workoutKey: String?,
            scope: String?,
            scopeKey: String?,
            activeTab: Int = TAB_SUMMARY,
            activeSection: Int = 0,
            count: Int = 1,
            workoutKeys: Array<String> = arrayOf(),
            notification: NotificationBase? = null
        ): Intent {
            val intent = Intent(context, WorkoutDetailsActivity::class.java)
            intent.putExtra(EXTRA_PARAM_WORKOUT_KEY, workoutKey)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            intent.putExtra(EXTRA_PARAM_ACTIVE_TAB, activeTab)
            intent.putExtra(EXTRA_PARAM_ACTIVE_SECTION, activeSection)
            intent.putExtra(EXTRA_PARAM_WORKOUT_DAY_COUNT, count)
            intent.putExtra(EXTRA_PARAM_WORKOUT_ORDER_KEYS, workoutKeys)
            // Stored as JSON and decoded in onCreate. Without a notification the extra is left
            // out, and notification stays null.
            notification?.let { intent.putExtra(EXTRA_PARAM_NOTIFICATION, GsonBuilder().create().toJson(it)) }
            return intent
        }

        /**
         * A workout notification; a comment opens on the comments tab.
         */
        fun intentToOpenDetails(context: Context, notification: NotificationBase): Intent {
            // The notification also goes along, so that editing from this screen passes it on.
            return intentToOpen(context, notification.workoutKey, notification.scope, notification.scopeKey,
                activeTab = if (notification.isWorkoutComment) TAB_COMMENTS else TAB_SUMMARY, notification = notification)
        }

        /**
         * activeTab: 0 summary, 1 laps, 2 map, 3 charts, 4 comments.
         */
        fun intentToOpenDetails(context: Context, workoutKey: String?, scope: String?, scopeKey: String?, activeTab: Int): Intent {
            return intentToOpen(context, workoutKey, scope, scopeKey, activeTab = activeTab)
        }

        /**
         * Also carries the day's workout count and key order, which are passed on to the edit
         * screen.
         */
        fun intentToOpenDetails(context: Context, workoutKey: String?, scope: String?, scopeKey: String?, activeTab: Int, count: Int, workoutKeys: Array<String>): Intent {
            return intentToOpen(context, workoutKey, scope, scopeKey, activeTab = activeTab, count = count, workoutKeys = workoutKeys)
        }

        /**
         * Opens the summary scrolled to a section: 1 pain and injury, 2 attachments.
         */
        fun intentToOpenDetails(context: Context, workoutKey: String?, scope: String?, scopeKey: String?, count: Int, workoutKeys: Array<String>, activeSection: Int): Intent {
            return intentToOpen(context, workoutKey, scope, scopeKey, activeSection = activeSection, count = count, workoutKeys = workoutKeys)
        }

        /**
         * A pain point notification: the summary of the workout it belongs to, at its pain and
         * injury section.
         */
        fun intentToOpenPairDetails(context: Context, notification: NotificationBase): Intent {
            // Uses sourceWorkoutKey rather than workoutKey, and opens on the summary tab by
            // default.
            return intentToOpen(context, notification.sourceWorkoutKey, notification.scope, notification.scopeKey,
                activeSection = 1, notification = notification)
        }
    }
}
