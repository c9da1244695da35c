/*
 * Shows a user's workout history for a chosen date range across four pager tabs: a summary,
 * heart-rate zones, power zones and pace. onActivityCreated wires the views, computes the range
 * with updateFilterDates, and calls updateData 200 ms later. updateData picks the user key (the
 * coach's selected athlete or the current user), resets every list, and then either rebuilds from
 * historyRepository's cache or requests workout history and the zone list from the API. Each zone
 * then gets its own zone-history request. A pending-request counter and a generation number let
 * checkRequestsInProgress publish the results once, and only for the latest load. EventBus
 * messages trigger the same refresh; registration happens in onCreate and is undone in onDestroy.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.History.PaceFragment
import com.bradetia.FinalSurge.UI.fragments.History.SummaryFragment
import com.bradetia.FinalSurge.UI.fragments.History.ZonesHeartRateFragment
import com.bradetia.FinalSurge.UI.fragments.History.ZonesPowerFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.NotificationDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.WorkoutHistory
import com.bradetia.FinalSurge.models.ZoneHistory
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.HistoryChartsDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Filters
import com.bradetia.FinalSurge.util.GAEvents
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.ViewPagers.NoAnimationViewPager

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryChartsFragment : KotlinBaseFragment(),
    PopupDialogFragment.PopupDialogFragmentListener {

    /**
     * Built in setupViewPager, then cleared and set to null in onDestroy. Every use goes through
     * ?., so network callbacks that arrive after destruction do nothing to the tabs.
     */
    private var adapter: ViewPagerAdapter? = null
    private var parentActivity: MainActivity? = null
    private var mUser: User? = null

    /**
     * Number of zone-history requests that have not yet finished. loadZoneHistories sets it to the
     * zone count, and checkRequestsInProgress publishes the results when it falls to zero.
     */
    private var totalRequestsInProgress = 0
    /**
     * updateData increments this on each reload, and loadZoneHistory captures the current value.
     * If the filter changes while generation 1 requests are pending, the value becomes 2. Late
     * generation 1 responses then neither add to zoneHistoryList nor decrement the new counter.
     */
    private var zoneLoadGeneration = 0
    private var apiService: UserApiService = ServiceGenerator().userApi
    private var userRepository: UserRepository = UserRepository()
    private val historyRepository = HistoryChartsDataRepository()

    /**
     * These lists are replaced with fresh ones at the start of every load in updateData. The three
     * zone lists hold the zone histories split by type.
     */
    private var historyData: MutableList<WorkoutHistory> = mutableListOf()
    private var zoneList: MutableList<ZoneList> = mutableListOf()
    private var zoneHistoryHR: MutableList<ZoneHistory> = mutableListOf()
    private var zoneHistoryPower: MutableList<ZoneHistory> = mutableListOf()
    private var zoneHistoryPace: MutableList<ZoneHistory> = mutableListOf()

    /**
     * Both dates stay at "now" until updateFilterDates runs. The API receives them in the
     * one-argument format, while the labels use the user's short date format.
     */
    private var filterStartDate = Date()
    private var filterEndDate = Date()

    /**
     * Restored from Helpers in onActivityCreated and written back there when the user picks a new
     * range.
     */
    private var selectedFilter = Filters.DateRangeFilter.PERIOD_PAST_7_DAYS

    /**
     * An empty key means no athlete or user is selected. In that case the filter is disabled and
     * the no-athletes placeholder is shown.
     */
    private var userKey = ""
    /**
     * Gates titleOnClickListener. updateData sets it to false whenever the user key is empty.
     */
    private var isFilterEnabled = true

    /**
     * Opens the date-range popup with the current filter preselected. The choice comes back
     * through onPopupAction under request code DATE_RANGE.
     */
    private val titleOnClickListener = View.OnClickListener {
        if (!isFilterEnabled) return@OnClickListener
        PopupDialogFragment
            .configSimpleModal(selectedFilter.value)
            .setListener(this)
            .setRequestCode(PopupDialogFragment.DATE_RANGE)
            .show(requireFragmentManager())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_main_history, container, false)
    }

    /**
     * Every lookup goes through view?., so calling this before the view exists only rebuilds the
     * no-athletes view text.
     */
    override fun updateLocaleStrings() {
        view?.findViewById<TextView>(R.id.toolbar_title)?.let {
            it.text = selectedFilter.description
        }

        view?.findViewById<TextView>(R.id.no_internet_label)?.let {
            it.text = localized("msg_no_internet_found")
        }

        view?.findViewById<TextView>(R.id.check_connection_label)?.let {
            it.text = localized("msg_check_connection_or_try_again")
        }

        view?.findViewById<TextView>(R.id.placeholder_retry)?.let {
            it.text = localized("action_retry")
        }

        view?.findViewById<TextView>(R.id.no_athletes_view_message)?.let {
            it.text = localized("msg_no_athletes_or_team_calendars")
        }

        view?.findViewById<TextView>(R.id.placeholder_select_athletes)?.let {
            it.text = localized("msg_select_athletes")
        }

        val selectAthleteView = localized("msg_select_athlete_for_history")
        setupNoAthletesView(selectAthleteView, parentActivity?.selectNoAthleteClick)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        parentActivity = activity as MainActivity?
        selectedFilter = Helpers.selectedHistoryFilter
        // mUser must be set before updateFilterDates below, which dereferences it with !! for the
        // week start and the date format. A null user from the repository would throw there.
        mUser = userRepository.user

        super.onActivityCreated(savedInstanceState)

        view?.findViewById<LinearLayout>(R.id.toolbarTitleLayout)?.setOnClickListener(titleOnClickListener)
        view?.findViewById<LinearLayout>(R.id.toolbarSubTitleLayout)?.setOnClickListener(titleOnClickListener)

        // Set up no internet view
        val onRetryClick = View.OnClickListener { updateData()}
        // Retry reruns a full network load through updateData.
        setupNoInternetView(onRetryClick)

        setupViewPager(view?.findViewById(R.id.historyViewPager))
        // The tabs mirror the pager's four pages in the order setupViewPager adds them.
        view?.findViewById<TabLayout>(R.id.tabLayout)?.setupWithViewPager(view?.findViewById(R.id.historyViewPager))

        // The pager has four pages, so a limit of 3 keeps every tab's page created whichever tab
        // is shown.
        view?.findViewById<NoAnimationViewPager>(R.id.historyViewPager)?.offscreenPageLimit = 3

        val tabIcons = resources.obtainTypedArray(R.array.history_tab_icon)
        tabIconInit(0, tabIcons, null)

        view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.setOnClickListener(parentActivity?.selectWorkoutTitleClick)

        updatePlaceholders()
        updateFilterDates()

        // updateData begins with an isAdded check, so the delayed call returns without work if the
        // fragment was detached during the 200 ms.
        Handler().postDelayed(object: Runnable {
            override fun run() {
                updateData()
            }
        }, 200)

        // The dialog appears only when the config flag is on and no connected service reports
        // connected == true. If connectedServices is null, the chain yields null rather than true,
        // so nothing is shown.
        if (AppConfig.showNoConnectedAppsDetectedInfo && mUser?.connectedServices?.none { it.connected == true } == true) {
            showNoConnectedApps()
        }
    }

    /**
     * The returned value is the filter's raw integer, and it is stored in Helpers so the choice
     * carries over to the next time this fragment is created.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if (action == PopupDialogFragment.DATE_RANGE && value != null) {
            // The popup's value is parsed with toInt, so a non-numeric string would throw
            // NumberFormatException.
            selectedFilter = Filters.DateRangeFilter.rawValueOf(value.toInt())
            Helpers.selectedHistoryFilter = selectedFilter
            mUser = userRepository.user
            view?.findViewById<TextView>(R.id.toolbar_title)?.text = selectedFilter.description
            updateFilterDates()
            updateData()
            // The tab name comes from the current page's screenTitle. It is empty if that page is
            // missing or is not a KotlinBaseFragment.
            sendGoogleAnalytics(GAEvents.HistoryEvents.Filter.value, hashMapOf(GAEvents.EventParameters.DateRange.value to selectedFilter.description, GAEvents.EventParameters.TabName.value to (adapter?.getItem(view?.findViewById<NoAnimationViewPager>(R.id.historyViewPager)?.getCurrentItem() ?: 0) as? KotlinBaseFragment)?.screenTitle.orEmpty()))
        }
    }

    /**
     * Places NotificationDialogFragment in fragmentContainer and adds it to the back stack.
     * commitAllowingStateLoss lets this commit even after the state has been saved.
     */
    private fun showNoConnectedApps() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentContainer, NotificationDialogFragment.configModal())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun closeNoConnectedApps() {
        val fragments = childFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is NotificationDialogFragment) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Runs on the measurement-settings event. It reformats the existing historyData with the
     * user's current date format and units without refetching, and throws if the repository has no
     * user.
     */
    private fun updateDataRelatedToMetrics() {
        mUser = userRepository.user
        adapter?.summaryFragment?.updateData(
            historyData,
            DateUtils.formatDateToString(filterStartDate, mUser!!.dateFormatShortString),
            DateUtils.formatDateToString(filterEndDate, mUser!!.dateFormatShortString),
            mUser!!.useMetricUnits())
    }

    private fun updateFilterDates() {
        // The end date defaults to today. The rolling ranges count today as one of their days, so
        // an end on the 10th with PERIOD_PAST_7_DAYS gives a start on the 4th, which is seven days
        // inclusive.
        filterEndDate = Date()
        val calendar = CalendarUtils.getCalendarInstance()
        when (selectedFilter) {
            Filters.DateRangeFilter.PERIOD_PAST_7_DAYS -> {
                filterStartDate = DateUtils.addDaysToDate(filterEndDate, -6)
            }
            Filters.DateRangeFilter.PERIOD_PAST_14_DAYS -> {
                filterStartDate = DateUtils.addDaysToDate(filterEndDate, -13)
            }
            Filters.DateRangeFilter.PERIOD_PAST_30_DAYS -> {
                filterStartDate = DateUtils.addDaysToDate(filterEndDate, -29)
            }
            Filters.DateRangeFilter.PERIOD_LAST_WEEK -> {
                // The first day of the week is set before DAY_OF_WEEK so that the field resolves
                // within the week that starts on the user's chosen day. With a Monday start and
                // today Wednesday the 10th, this week is Monday the 8th to Sunday the 14th. Last
                // week is the 1st to the 7th.
                calendar.setFirstDayOfWeek(if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                calendar[Calendar.DAY_OF_WEEK] = if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                calendar.add(Calendar.DAY_OF_MONTH, -7)
                filterStartDate = calendar.time
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_THIS_WEEK -> {
                calendar.setFirstDayOfWeek(if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                calendar[Calendar.DAY_OF_WEEK] = if (mUser!!.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                filterStartDate = calendar.time
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_THIS_MONTH -> {
                calendar[Calendar.DAY_OF_MONTH] = 1
                filterStartDate = calendar.time
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_LAST_MONTH -> {
                // The day is set to 1 before stepping back a month so the day never clamps. From
                // 31 March this gives 1 March, then 1 February, and the end becomes the 28th or
                // 29th.
                calendar[Calendar.DAY_OF_MONTH] = 1
                calendar.add(Calendar.MONTH, -1)
                filterStartDate = calendar.time
                calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                filterEndDate = calendar.time
            }
            else -> {
            }
        }

        // The range labels are written only when the layout has them.
        if (view?.findViewById<TextView>(R.id.tvStartDate) != null) {
            view?.findViewById<TextView>(R.id.tvStartDate)?.text = DateUtils.formatDateToString(filterStartDate, mUser!!.dateFormatShortString)
            view?.findViewById<TextView>(R.id.tvEndDate)?.text = DateUtils.formatDateToString(filterEndDate, mUser!!.dateFormatShortString)
        }
    }

    /**
     * The pages are added at fixed positions 0 to 3. ViewPagerAdapter's getters and
     * getActivePageEventTitle both depend on these indices.
     */
    private fun setupViewPager(viewPager: ViewPager?) {
        adapter = ViewPagerAdapter(childFragmentManager)
        adapter?.addFrag(SummaryFragment(), 0)
        adapter?.addFrag(ZonesHeartRateFragment(), 1)
        adapter?.addFrag(ZonesPowerFragment(), 2)
        adapter?.addFrag(PaceFragment(), 3)
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Each page selection sends one analytics event named after the tab, together with
                // the current range description.
                sendGoogleAnalytics(getActivePageEventTitle(position), hashMapOf(GAEvents.EventParameters.DateRange.value to selectedFilter.description))
            }

            override fun onPageScrollStateChanged(state: Int) {}

            fun getActivePageEventTitle(position: Int): String {
                return when (position) {
                    0 -> GAEvents.HistoryEvents.SummaryTab.value
                    1 -> GAEvents.HistoryEvents.HRTab.value
                    2 -> GAEvents.HistoryEvents.PowerTab.value
                    3 -> GAEvents.HistoryEvents.PaceTab.value
                    else -> GAEvents.HistoryEvents.SummaryTab.value
                }
            }
        })
    }

    private fun updatePlaceholders() {
        // The key is chosen the same way as in updateData, and a null key becomes empty, which
        // turns on the no-athletes placeholder.
        userKey = (if (isCoachModeActive()) AppConfig.selectedCoachAthlete.userKey else preferencesService.currentUserKey) ?: ""

        showNoAthletesView(userKey.isEmpty())

        view?.findViewById<LinearLayout>(R.id.toolbarSubTitleLayout)?.visibility = if (userKey.isEmpty()) View.GONE else View.VISIBLE

        view?.findViewById<ImageView>(R.id.arrowIcon)?.visibility = if (userKey.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * With takeFromDb false, the data is fetched from the API. With true, everything is rebuilt
     * from historyRepository's cache. Both paths still require a network connection; without one,
     * only the no-internet view is shown.
     */
    fun updateData(takeFromDb: Boolean = false) {
        if (!isAdded) {
            return
        }

        // In coach mode the key is filled only under Scope.ATHLETE_MODE. Any other scope leaves it
        // empty, which leads to the no-athletes view below.
        userKey = ""

        if (isCoachModeActive()) {
            view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.visibility = View.VISIBLE

            val selectedTeamKey = AppConfig.selectedCoachTeam.teamKey

            if (!selectedTeamKey.isNullOrEmpty()) {
                view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.isClickable = true
                view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.setImageResource(R.drawable.default_team_avatar)
                view?.findViewById<TextView>(R.id.userAbbreviation)?.visibility = View.GONE
            } else {
                view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.isClickable = true
                view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.setImageResource(R.drawable.round_gray_icon_sized)
                view?.findViewById<TextView>(R.id.userAbbreviation)?.visibility = View.VISIBLE
            }

            if ((mActivity as? MainActivity)?.currentScope == Scope.ATHLETE_MODE) {
                val selectedCoachAthlete = AppConfig.selectedCoachAthlete
                userKey = selectedCoachAthlete.userKey ?: ""

                if (!selectedCoachAthlete.userPictureUrl.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.userAbbreviation)?.visibility = View.GONE
                    view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.let { imageView ->
                        imageView.loadImageCenterCrop(selectedCoachAthlete.userPictureUrl ?: "")
                    }
                } else if (!selectedCoachAthlete.userFullName.isNullOrEmpty()) {
                    view?.findViewById<TextView>(R.id.userAbbreviation)?.setText(selectedCoachAthlete.abbreviation)
                } else {
                    view?.findViewById<TextView>(R.id.userAbbreviation)?.visibility = View.GONE
                    view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.setImageResource(R.drawable.default_avatar)
                }
            }
        } else {
            view?.findViewById<CircleImageView>(R.id.toolbarSelected)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.userAbbreviation)?.visibility = View.GONE

            // Outside coach mode a null currentUserKey throws here.
            userKey = preferencesService.currentUserKey!!
        }

        if (userKey.isEmpty()) {
            view?.findViewById<LinearLayout>(R.id.toolbarSubTitleLayout)?.visibility = View.GONE

            view?.findViewById<ImageView>(R.id.arrowIcon)?.visibility = View.GONE

            isFilterEnabled = false
            showNoAthletesView(true)
        } else {
            view?.findViewById<LinearLayout>(R.id.toolbarSubTitleLayout)?.visibility = View.VISIBLE

            view?.findViewById<ImageView>(R.id.arrowIcon)?.visibility = View.VISIBLE

            isFilterEnabled = true
            showNoAthletesView(false)

            // Fresh lists and a new generation ensure that results from a previous load, still
            // arriving, cannot mix into this one.
            zoneHistoryHR = mutableListOf()
            zoneHistoryPower = mutableListOf()
            zoneHistoryPace = mutableListOf()
            zoneList = mutableListOf()
            historyData = mutableListOf()
            zoneHistoryList = arrayListOf()
            zoneLoadGeneration++

            if (Helpers.isNetworkConnected(context)) {
                updateVisibleViews(true)

                // take the cached data from the repository
                if (takeFromDb) {
                    // On the cached path, the summary is filled immediately, and the zone tabs are
                    // built from stored zone histories instead of per-zone requests.
                    historyRepository.history?.let { historyData.addAll(it) }
                    adapter?.summaryFragment?.updateData(
                        historyData,
                        DateUtils.formatDateToString(filterStartDate, mUser!!.dateFormatShortString),
                        DateUtils.formatDateToString(filterEndDate, mUser!!.dateFormatShortString),
                        mUser!!.useMetricUnits())
                    historyRepository.zones?.let { zoneList.addAll(it) }
                    loadZoneHistories(true)
                } else {
                    // Every tab shows its refresh indicator before the requests start. The
                    // indicators are turned off on completion or error.
                    adapter?.summaryFragment?.setRefresh(true)
                    adapter?.zonesHRFragment?.setRefresh(true)
                    adapter?.zonesPowerFragment?.setRefresh(true)
                    adapter?.zonesPaceFragment?.setRefresh(true)
                    // The stored history is cleared before the fetch, so a failed request leaves
                    // no old cache behind.
                    historyRepository.clearHistory()
                    // load workout history for summary
                    apiService.workoutHistory(userKey, DateUtils.formatDateToString(filterStartDate), DateUtils.formatDateToString(filterEndDate))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                if (response.isSuccess) {
                                    // The summary is updated on every successful response, even
                                    // when data is null, in which case it receives an empty list.
                                    historyData.clear()
                                    response.data?.let {
                                        historyData.addAll(it)
                                        historyRepository.saveHistory(historyData)
                                    }
                                    adapter?.summaryFragment?.updateData(
                                        historyData,
                                        DateUtils.formatDateToString(filterStartDate, mUser!!.dateFormatShortString),
                                        DateUtils.formatDateToString(filterEndDate, mUser!!.dateFormatShortString),
                                        mUser!!.useMetricUnits())
                                }
                            },
                            { error ->
                                adapter?.summaryFragment?.setRefresh(false)
                                // Only NoConnectivityException switches to the no-internet view.
                                // Other errors simply stop the summary's refresh indicator.
                                if (error is NoConnectivityException) {
                                    updateVisibleViews(false)
                                }
                            },
                            { adapter?.summaryFragment?.setRefresh(false) })


                    // load zone list for histories
                    apiService.zoneList(userKey, null, null, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { response ->
                                if (response.isSuccess) {
                                    // The zone list is replaced only when data is present.
                                    // loadZoneHistories still runs when the list is empty, which
                                    // hides the zone spinners and pushes empty lists.
                                    response.data?.let {
                                        zoneList.clear()
                                        zoneList.addAll(it)
                                        historyRepository.saveZones(zoneList)
                                    }
                                    loadZoneHistories()
                                }
                            },
                            { error ->
                                hideZonesLoadProgress()
                                // A failed zone-list request hides the zone spinners, and the zone
                                // tabs receive no new data.
                                if (error is NoConnectivityException) {
                                    updateVisibleViews(false)
                                }
                            })
                }
            } else {
                updateVisibleViews(false)
            }
        }
    }

    private fun loadZoneHistories(takeFromDb: Boolean = false) {
        if (takeFromDb) {
            // Cached zone histories are sorted into the three lists in stored order, without the
            // sort that the network path applies.
            historyRepository.zonesHistories?.forEach { zoneH ->
                if (zoneH.type == ZoneHistory.ZONE_TYPE_HR) {
                    zoneHistoryHR.add(zoneH)
                }
                if (zoneH.type == ZoneHistory.ZONE_TYPE_POWER) {
                    zoneHistoryPower.add(zoneH)
                }
                if (zoneH.type == ZoneHistory.ZONE_TYPE_PACE) {
                    zoneHistoryPace.add(zoneH)
                }
            }
            adapter?.zonesHRFragment?.updateData(zoneHistoryHR)
            adapter?.zonesPowerFragment?.updateData(zoneHistoryPower)
            adapter?.zonesPaceFragment?.updateData(zoneHistoryPace)
        } else {
            // Each zone produces one request, and each finished request decrements the counter.
            // With three zones the counter starts at 3, and the third completion publishes the
            // data.
            totalRequestsInProgress = zoneList.size
            if (totalRequestsInProgress > 0) {
                for (zone in zoneList) {
                    loadZoneHistory(zone)
                }
            } else {
                // With no zones there will be no requests, so the spinners are hidden and the
                // empty lists are pushed straight away.
                hideZonesLoadProgress()
                adapter?.zonesHRFragment?.updateData(zoneHistoryHR)
                adapter?.zonesPowerFragment?.updateData(zoneHistoryPower)
                adapter?.zonesPaceFragment?.updateData(zoneHistoryPace)
            }
        }
    }

    private fun loadZoneHistory(zone: ZoneList) {
        // The generation is captured when the request starts and compared inside each callback.
        val generation = zoneLoadGeneration
        apiService.zoneHistory(userKey, zone.key, DateUtils.formatDateToString(filterStartDate), DateUtils.formatDateToString(filterEndDate))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.isSuccess && generation == zoneLoadGeneration) {
                        response.data?.let {
                            // Entries with a null type are dropped. The kept entries are tagged
                            // with the zone's activity type name and key before collection.
                            if (it.type != null) {
                                it.activityTypeName = zone.activityTypeName
                                it.activityTypeKey = zone.activityTypeKey
                                zoneHistoryList.add(it)
                            }
                        }
                    }
                },
                { error ->
                    if (generation == zoneLoadGeneration) checkRequestsInProgress()
                    if (error is NoConnectivityException) {
                        // The no-internet view is shown even for a stale generation's error.
                        updateVisibleViews(false)
                    }
                },
                { if (generation == zoneLoadGeneration) checkRequestsInProgress() })
    }

    /**
     * Results collected across all zone requests for the current generation. updateData resets
     * this list at each reload.
     */
    private var zoneHistoryList = arrayListOf<ZoneHistory>()

    private fun updateVisibleViews(showData: Boolean) {
        // The no-internet placeholder and the pager are always shown opposite to each other.
        showNoInternetView(!showData)
        view?.findViewById<NoAnimationViewPager>(R.id.historyViewPager)?.visibility = if (showData) View.VISIBLE else View.GONE
    }

    private fun checkRequestsInProgress() {
        // When the count reaches zero, the unsorted collected list is saved to the repository. It
        // is then split by type, ignoring other types; each part is sorted, sent to its tab, and
        // the spinners are hidden.
        totalRequestsInProgress--
        if (totalRequestsInProgress == 0) {
            historyRepository.saveZoneHistoryList(zoneHistoryList)
            for (zoneH in zoneHistoryList) {
                if (zoneH.type == ZoneHistory.ZONE_TYPE_HR) {
                    zoneHistoryHR.add(zoneH)
                } else if (zoneH.type == ZoneHistory.ZONE_TYPE_POWER) {
                    zoneHistoryPower.add(zoneH)
                } else if (zoneH.type == ZoneHistory.ZONE_TYPE_PACE) {
                    zoneHistoryPace.add(zoneH)
                }
            }
            zoneHistoryHR.sort()
            zoneHistoryPower.sort()
            zoneHistoryPace.sort()
            adapter?.zonesHRFragment?.updateData(zoneHistoryHR)
            adapter?.zonesPowerFragment?.updateData(zoneHistoryPower)
            adapter?.zonesPaceFragment?.updateData(zoneHistoryPace)
            hideZonesLoadProgress()
        }
    }


    private fun hideZonesLoadProgress() {
        adapter?.zonesHRFragment?.setRefresh(false)
        adapter?.zonesPowerFragment?.setRefresh(false)
        adapter?.zonesPaceFragment?.setRefresh(false)
    }

    /**
     * Typed access to the cached pages at fixed positions. summaryFragment uses a hard cast and
     * throws if position 0 holds anything else, while the zone getters return null instead.
     */
    private inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {

        val summaryFragment: SummaryFragment
            get() = (getItem(0) as SummaryFragment)

        val zonesHRFragment: ZonesHeartRateFragment?
            get() = (getItem(1) as? ZonesHeartRateFragment)

        val zonesPowerFragment: ZonesPowerFragment?
            get() = (getItem(2) as? ZonesPowerFragment)

        val zonesPaceFragment: PaceFragment?
            get() = (getItem(3) as? PaceFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so events are received for the
        // fragment's whole lifetime, even while its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        parentActivity = null
        // The adapter's cached pages are cleared before the reference is dropped.
        adapter?.clearAdapterItems()
        adapter = null
        super.onDestroy()
    }

    /**
     * Runs on the main thread. A measurement change reformats the summary only, while a history
     * update recomputes the range and reloads from the network.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_MEASUREMENTS_RELATED_DATA) {
            updateDataRelatedToMetrics()
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_HISTORY) {
            updateFilterDates()
            updateData()
        }
    }
}
