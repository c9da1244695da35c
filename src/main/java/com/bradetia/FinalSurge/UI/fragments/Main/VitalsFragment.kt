/*
 * Shows the daily vitals of the signed-in user, or of the athlete a coach has selected, for a
 * chosen date range in a two-page pager that holds a list page and a charts page. Picking a range
 * in the title's popup dialog sets the filter, then updateFilterDates works out the range and an
 * earlier comparison start. updateData then resolves the user key and fetches vitals covering both
 * periods in one request, and updateDataRelatedToMetrics splits them into current and previous
 * entries for the child pages. The filter is mirrored in Helpers.selectedVitalsFilter so it
 * survives recreation, and the identity of the vitalsData list marks which request is current. A
 * Realm listener on component-updating records drives the sync progress UI, and EventBus messages,
 * registered in onCreate and unregistered in onDestroy, trigger reloads.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import android.content.Intent
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Vitals.AddVitalsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Vitals.ListViewFragment
import com.bradetia.FinalSurge.UI.fragments.Vitals.VitalsChartsFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.loadImageCenterCrop
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.ComponentUpdating
import com.bradetia.FinalSurge.models.DailyVital
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmChangeListener
import io.realm.RealmResults
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.fragment_main_vitals.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTime

/**
 * Implements the popup listener so the date-range dialog opened from the toolbar title reports the
 * chosen filter back through onPopupAction.
 */
class VitalsFragment : KotlinBaseFragment(), PopupDialogFragment.PopupDialogFragmentListener {

    /**
     * Assigned in onActivityCreated and cleared in onDestroy; it supplies the click handlers for
     * the toolbar avatar and the no-athlete view.
     */
    private var parentActivity: MainActivity? = null
    /**
     * Loaded in onActivityCreated and started on the sync icon when a sync reports zero completed
     * steps.
     */
    private var rotateAnimation: Animation? = null
    private var mUser: User? = null
    /**
     * Set to null in onDestroy, so every use goes through a safe call.
     */
    private var adapter: ViewPagerAdapter? = null
    private var apiService = ServiceGenerator().userApi
    /**
     * Both the results and their listener are kept as fields so onDestroy can detach the listeners
     * from the live Realm query.
     */
    private var componentUpdatingResultsChangeListener: RealmChangeListener<RealmResults<ComponentUpdating>>? = null
    private var componentUpdatingResults: RealmResults<ComponentUpdating>? = null
    private var userRepository = UserRepository()
    private var baseRepository = BaseDataRepository()
    private val historyRepository = HistoryChartsDataRepository()
    /**
     * Holds current-period and comparison-period entries together; the reference is replaced on
     * each request and used as a token to discard late responses.
     */
    private var vitalsData: MutableList<DailyVital> = ArrayList()
    /**
     * Inclusive range shown in the start and end date labels; comparisonStartDate lies one period
     * earlier so a single fetch also covers the previous period.
     */
    private var filterStartDate = Date()
    private var filterEndDate = Date()
    private var comparisonStartDate = DateTime()
    /**
     * An empty key means there is no user or no selected athlete, which switches the screen to the
     * no-athletes view.
     */
    private var userKey = ""
    private var selectedFilter = Filters.DateRangeFilter.PERIOD_PAST_7_DAYS
    private var isFilterEnabled = true

    override fun onPopupAction(action: Int, value: String?) {
        // The value is the filter's number as a string and must parse as an Int.
        if (action == PopupDialogFragment.DATE_RANGE && value != null) {
            // The filter is stored in Helpers as well as locally because onCreate,
            // onActivityCreated and onResume read it back from there.
            val selectedValue = Filters.DateRangeFilter.rawValueOf(value.toInt())
            Helpers.selectedVitalsFilter = selectedValue
            selectedFilter = selectedValue
            // The user is reloaded first because week boundaries depend on startOfWeekIsSunday and
            // the date labels use the user's short date format.
            mUser = userRepository.user
            toolbar_title?.text = selectedFilter.description
            updateFilterDates()
            updateData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_vitals, container, false)
    }

    /**
     * Reapplies every localized text, including the toolbar title taken from the current filter's
     * description.
     */
    override fun updateLocaleStrings() {
        toolbar_title?.text = selectedFilter.description
        no_internet_label?.text = localized("msg_no_internet_found")
        check_connection_label?.text = localized("msg_check_connection_or_try_again")
        placeholder_retry?.text = localized("action_retry")
        no_athletes_view_message?.text = localized("msg_no_athletes_or_team_calendars")
        placeholder_select_athletes?.text = localized("msg_select_athletes")
        val noAthleteMessage = localized("msg_select_athlete_for_vitals")
        setupNoAthletesView(noAthleteMessage, parentActivity?.selectNoAthleteClick)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The nullable cast yields null when there is no activity, but it throws if the activity
        // is not a MainActivity.
        parentActivity = activity as MainActivity?
        super.onActivityCreated(savedInstanceState)
        mUser = userRepository.user
        selectedFilter = Helpers.selectedVitalsFilter
        // Pull-to-refresh is turned off, so reloads come only from updateData calls.
        swipeRefresh?.disableSwipe()

        setupViewPager(vitalsViewPager)
        tabLayout?.setupWithViewPager(vitalsViewPager)
        val iconsResourceArr: TypedArray = resources.obtainTypedArray(R.array.vitals_tab_icon)
        tabIconInit(0, iconsResourceArr, null)

        toolbarTitleLayout?.setOnClickListener(titleOnClickListener)
        toolbarSubTitleLayout?.setOnClickListener(titleOnClickListener)
        toolbarSelected?.setOnClickListener(parentActivity?.selectWorkoutTitleClick)

        // The retry button on the no-internet view simply runs updateData again.
        setupNoInternetView(View.OnClickListener { updateData() })

        addVitals?.setOnClickAction { clickAddVitals() }

        updatePlaceholders()

        // Without a stored user, no dates are computed and nothing is fetched; the fetch is posted
        // to run 200 ms later on the main thread rather than inline.
        if (mUser != null) {
            updateFilterDates()
            Handler().postDelayed({ updateData() }, 200)
        }

        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate)
        // Must run after mUser is loaded, since initListeners returns without attaching anything
        // when there is no user key.
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so a later resume does not fetch again unless
        // something sets it anew.
        if (Helpers.vitalsUpdateFlag) {
            Helpers.vitalsUpdateFlag = false
            selectedFilter = Helpers.selectedVitalsFilter
            mUser = userRepository.user
            updateFilterDates()
            Handler().postDelayed({updateData()}, 200)
        }
    }

    private fun initListeners() {
        // With no user there is no listener, and the sync indicator stays as laid out.
        val currentUserKey = this.mUser?.userKey ?: return

        this.componentUpdatingResults = this.baseRepository.getComponentUpdating(
                currentUserKey,
                ComponentUpdating.ComponentType.DailyVitalsCollectAndUpdate
        )
        // Only the first record counts: isUpdating shows or hides the container and progress bar,
        // and the label reads completed over total, such as 3/10. When no record exists, the
        // indicator is hidden and the rotation stops.
        this.componentUpdatingResultsChangeListener = RealmChangeListener {
            Log.i("Component Updating", "$it")
            val component = it.firstOrNull()
            if (component != null) {
                syncContainer?.setVisibilityWithAnimation(if (component.isUpdating) View.VISIBLE else View.GONE)
                progress_bar?.visibility = if (component.isUpdating) View.VISIBLE else View.INVISIBLE
                if (component.progressCompleted == 0) {
                    actionSync?.startAnimation(rotateAnimation)
                }
                syncProgress?.text = "${component.progressCompleted}/${component.progressTotal}"
            } else {
                syncContainer?.setVisibilityWithAnimation(View.GONE)
                progress_bar?.visibility = View.INVISIBLE
                actionSync?.clearAnimation()
            }
        }
        // The listener was assigned just above, so the non-null assertion holds here.
        this.componentUpdatingResults?.addChangeListener(this.componentUpdatingResultsChangeListener!!)
    }

    /**
     * Opens the dialog with the current filter's value preselected; the DATE_RANGE request code is
     * what onPopupAction checks before acting.
     */
    private val titleOnClickListener: View.OnClickListener = View.OnClickListener {
        val diaFragment = PopupDialogFragment.configSimpleModal(selectedFilter.value)
                .setListener(this).setRequestCode(PopupDialogFragment.DATE_RANGE)
        diaFragment.show(requireFragmentManager())
    }

    private fun clickAddVitals() {
        // When offline, updateData is run instead of opening the add screen, and it switches to
        // the no-internet state.
        if (!Helpers.isNetworkConnected(context)) {
            updateData()
            return
        }
        val intent = Intent(context, AddVitalsActivity::class.java)
        // Uses the key resolved by the most recent updatePlaceholders or updateData call.
        intent.putExtra("userKey", userKey)
        activity?.startActivity(intent)
    }

    /**
     * Past-N filters keep the end at now and step back N-1 days, so PERIOD_PAST_7_DAYS covers
     * today and the six days before it. Calendar filters overwrite both ends, and any other filter
     * leaves the start date from the previous call.
     */
    private fun updateFilterDates() {
        filterEndDate = Date()

        val calendar = CalendarUtils.getCalendarInstance()

        when (selectedFilter) {
            Filters.DateRangeFilter.PERIOD_PAST_7_DAYS -> filterStartDate = DateUtils.addDaysToDate(filterEndDate, -6)
            Filters.DateRangeFilter.PERIOD_PAST_14_DAYS -> filterStartDate = DateUtils.addDaysToDate(filterEndDate, -13)
            Filters.DateRangeFilter.PERIOD_PAST_30_DAYS -> filterStartDate = DateUtils.addDaysToDate(filterEndDate, -29)
            Filters.DateRangeFilter.PERIOD_LAST_WEEK -> {
                // firstDayOfWeek is set before DAY_OF_WEEK so that set() moves within the user's
                // week. For a Monday-start week viewed on a Wednesday, the calendar goes to this
                // Monday, back 7 days to last Monday, then forward 6 days to last Sunday.
                calendar.firstDayOfWeek = if (mUser?.startOfWeekIsSunday == true) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (mUser?.startOfWeekIsSunday == true) Calendar.SUNDAY else Calendar.MONDAY)
                calendar.add(Calendar.DAY_OF_MONTH, -7)
                filterStartDate = calendar.time
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_THIS_WEEK -> {
                calendar.firstDayOfWeek = if (mUser?.startOfWeekIsSunday == true) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (mUser?.startOfWeekIsSunday == true) Calendar.SUNDAY else Calendar.MONDAY)
                filterStartDate = calendar.time
                calendar.add(Calendar.DAY_OF_MONTH, 6)
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_THIS_MONTH -> {
                // Day 1 to getActualMaximum gives the full month, for example 1 to 30 in a 30-day
                // month.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                filterStartDate = calendar.time
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                filterEndDate = calendar.time
            }
            Filters.DateRangeFilter.PERIOD_LAST_MONTH -> {
                // The day is set to 1 before stepping back a month, so starting from the 31st
                // cannot spill over when the previous month is shorter.
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, -1)
                filterStartDate = calendar.time
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                filterEndDate = calendar.time
            }
            else -> {}
        }

        updateComparisonDate()
        // Both labels expect mUser to be loaded, because its short date format is read with a
        // non-null assertion.
        tvStartDate?.text = DateUtils.formatDateToString(filterStartDate, mUser!!.dateFormatShortString)
        tvEndDate?.text = DateUtils.formatDateToString(filterEndDate, mUser!!.dateFormatShortString)
    }

    /**
     * Steps back one period length from the filter start. PERIOD_PAST_7_DAYS starting at today-6
     * gives today-13, so the fetch spans 14 days; month filters step back one calendar month, and
     * unlisted filters keep the old value.
     */
    private fun updateComparisonDate() {
        when(selectedFilter) {
            Filters.DateRangeFilter.PERIOD_PAST_7_DAYS, Filters.DateRangeFilter.PERIOD_LAST_WEEK, Filters.DateRangeFilter.PERIOD_THIS_WEEK -> {
                comparisonStartDate = DateTime(filterStartDate).minusDays(7)
            }
            Filters.DateRangeFilter.PERIOD_PAST_14_DAYS -> comparisonStartDate = DateTime(filterStartDate).minusDays(14)
            Filters.DateRangeFilter.PERIOD_PAST_30_DAYS -> comparisonStartDate = DateTime(filterStartDate).minusDays(30)
            Filters.DateRangeFilter.PERIOD_THIS_MONTH, Filters.DateRangeFilter.PERIOD_LAST_MONTH -> {
                comparisonStartDate = DateTime(filterStartDate).minusMonths(1)
            }
        }
    }

    /**
     * Resolves the user key and toggles the no-athletes view and subtitle without fetching
     * anything, using the selected athlete in coach mode and the stored current user otherwise.
     */
    private fun updatePlaceholders() {
        userKey = ""
        when {
            isCoachModeActive() -> userKey = AppConfig.selectedCoachAthlete?.userKey ?: ""
            else -> userKey = preferencesService.currentUserKey ?: ""
        }
        showNoAthletesView(userKey.isEmpty())
        toolbarSubTitleLayout?.visibility = if (userKey.isEmpty()) View.GONE else View.VISIBLE
        arrowIcon?.visibility = if (userKey.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Passing takeFromDb as true reuses the vitals cached in historyRepository instead of calling
     * the API, but it still needs connectivity. Nothing happens while the fragment is not
     * attached.
     */
    fun updateData(takeFromDb: Boolean = false) {
        if (!isAdded) {
            return
        }

        userKey = ""
        when {
            // In coach mode the add button is hidden and the avatar shows a team image or a gray
            // circle. A key is set only in athlete scope, so any other coach scope ends in the
            // no-athletes view.
            isCoachModeActive() -> {
                addVitals?.hide()
                toolbarSelected?.visibility = View.VISIBLE
                toolbarSelected?.isClickable = true
                if (!AppConfig.selectedCoachTeam.teamKey.isNullOrEmpty()) {
                    toolbarSelected?.setImageResource(R.drawable.default_team_avatar)
                    userAbbreviation?.visibility = View.GONE
                } else {
                    toolbarSelected?.setImageResource(R.drawable.round_gray_icon_sized)
                    userAbbreviation?.visibility = View.VISIBLE
                }
                if ((mActivity as? MainActivity)?.currentScope == Scope.ATHLETE_MODE) {
                    val athlete = AppConfig.selectedCoachAthlete
                    userKey = athlete.userKey ?: ""
                    // The athlete's picture takes priority over initials, and with neither, the
                    // default avatar is shown.
                    if (!athlete.userPictureUrl.isNullOrEmpty()) {
                        userAbbreviation?.visibility = View.GONE
                        toolbarSelected?.loadImageCenterCrop(athlete.userPictureUrl ?: "")
                    } else if (!athlete.userFullName.isNullOrEmpty()) {
                        userAbbreviation?.text = athlete.abbreviation
                    } else {
                        userAbbreviation?.visibility = View.GONE
                        toolbarSelected?.setImageResource(R.drawable.default_avatar)
                    }
                }
            }
            else -> {
                addVitals?.show()
                toolbarSelected?.visibility = View.GONE
                userAbbreviation?.visibility = View.GONE
                userKey = preferencesService.currentUserKey ?: ""
            }
        }
        // An empty key hides the subtitle and arrow and shows the no-athletes view instead of
        // loading.
        if (userKey.isEmpty()) {
            toolbarSubTitleLayout?.visibility = View.GONE
            arrowIcon?.visibility = View.GONE
            isFilterEnabled = false
            showNoAthletesView(true)
        } else {
            toolbarSubTitleLayout?.visibility = View.VISIBLE
            arrowIcon?.visibility = View.VISIBLE
            isFilterEnabled = true
            showNoAthletesView(false)
            // A fresh list replaces the old one, so a response still arriving for an earlier
            // request is ignored.
            vitalsData = ArrayList()

            if (Helpers.isNetworkConnected(context)) {
                updateVisibleViews(true)

                if (takeFromDb) {
                    historyRepository.dailyVitals?.let { vitalsData.addAll(it) }
                    updateDataRelatedToMetrics()
                } else {
                    // Both child pages show their refresh state, and the cached vitals are cleared
                    // before the new request.
                    adapter?.listViewFragment?.setRefresh(true)
                    adapter?.chartsFragment?.setRefresh(true)
                    historyRepository.clearVitals()

                    // Captures this request's list, so the success handler acts only if no newer
                    // updateData call has replaced vitalsData since.
                    val requestData = vitalsData
                    // Requests from the comparison start to the filter end, so one response
                    // carries both periods.
                    apiService.dailyVitalsList(userKey, DateUtils.formatDateToString(comparisonStartDate), DateUtils.formatDateToString(filterEndDate))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe({
                                // A response with isSuccess false leaves the list empty and the
                                // children unchanged.
                                if (it.isSuccess && requestData === vitalsData) {
                                    vitalsData.clear()
                                    it.data?.let { data -> vitalsData.addAll(data) }
                                    historyRepository.saveDailyVitals(vitalsData)
                                    updateDataRelatedToMetrics()
                                }
                            }, {
                                // Any error stops the refresh state, but only a
                                // NoConnectivityException also switches to the no-internet view.
                                adapter?.chartsFragment?.setRefresh(false)
                                adapter?.listViewFragment?.setRefresh(false)
                                if (it is NoConnectivityException) {
                                    updateVisibleViews(false)
                                }
                            }, {
                                adapter?.chartsFragment?.setRefresh(false)
                                adapter?.listViewFragment?.setRefresh(false)
                            })
                }
            } else {
                updateVisibleViews(false)
            }
        }
    }

    /**
     * Showing content hides the no-internet view and enables the add button and swipe container;
     * hiding it does the reverse.
     */
    private fun updateVisibleViews(isShown: Boolean) {
        showNoInternetView(!isShown)
        updateIconCheck(isShown)
    }

    private fun updateDataRelatedToMetrics() {
        mUser = userRepository.user
        // Midnight of the filter start minus one hour is the split point. With a start day at
        // 00:00, the boundary falls at 23:00 the day before, so entries from the start day count
        // as current and those from earlier days as previous.
        val dateToLocal = DateTime(filterStartDate).withMillisOfDay(0).minusHours(1)

        // Entries before the filter start belong to the comparison period
        val originalDailyVitals = vitalsData.filter { DateTime(it.date).isAfter(dateToLocal) }
        val previousDailyVitals = vitalsData.filter { DateTime(it.date).isBefore(dateToLocal) }
        // Recomputed after the split so the labels reflect the freshly reloaded user.
        updateFilterDates()

        adapter?.chartsFragment?.updateData(originalDailyVitals)
        // The list page also receives the previous-period entries for comparison, while the charts
        // page gets only the current period.
        adapter?.listViewFragment?.updateData(originalDailyVitals, previousDailyVitals, userKey)
    }

    /**
     * An offscreen limit of 2 keeps both pages alive so the adapter can update either one; the
     * list sits at index 0 and the charts at index 1. Each page change sends the matching
     * analytics event.
     */
    private fun setupViewPager(viewPager: NoAnimationViewPager?) {
        adapter = ViewPagerAdapter(childFragmentManager)
        viewPager?.setOffscreenPageLimit(2)
        adapter?.addFrag(ListViewFragment(), 0)
        adapter?.addFrag(VitalsChartsFragment(), 1)
        viewPager?.setAdapter(adapter)
        viewPager?.setAlwaysAllowSwipe(false)
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) { }
            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) { }
            override fun onPageSelected(position: Int) {
                if (position == 1)
                    sendGoogleAnalytics(GAEvents.VitalsEvents.ChartsTab.value)
                else
                    sendGoogleAnalytics(GAEvents.VitalsEvents.ListViewTab.value)
            }
        })
    }

    /**
     * The getters cast by position, matching the addFrag order in setupViewPager, so swapping that
     * order would throw ClassCastException here.
     */
    private inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {
        val listViewFragment: ListViewFragment
            get() = getItem(0) as ListViewFragment

        val chartsFragment: VitalsChartsFragment
            get() = getItem(1) as VitalsChartsFragment
    }

    /**
     * The date range is computed here, before any view exists, from the stored filter and user.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)

        selectedFilter = Helpers.selectedVitalsFilter
        mUser = userRepository.user
        updateFilterDates()
    }

    /**
     * Unregisters from EventBus and detaches the Realm listeners, so neither calls back into the
     * destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        adapter?.clearAdapterItems()
        adapter = null
        parentActivity = null
        if (componentUpdatingResults != null)
            componentUpdatingResults!!.removeAllChangeListeners()
        super.onDestroy()
    }

    /**
     * Runs on the main thread. A measurements update re-splits the data already loaded without
     * fetching, while a vitals update recomputes the dates and fetches again.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_MEASUREMENTS_RELATED_DATA)
            updateDataRelatedToMetrics()
        else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_VITALS) {
            updateFilterDates()
            updateData()
        }
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_VITALS) {
            updateData()
        }
    }

    /**
     * Enabled shows the primary tint on white and reveals the swipe container; disabled uses the
     * border colors and hides it.
     */
    private fun updateIconCheck(isEnabled: Boolean) {
        addVitals?.isEnabled = isEnabled
        swipeRefresh?.visibility = if (isEnabled) View.VISIBLE else View.GONE
        addVitals?.drawable?.setColorFilter(Helpers.getColor(context, if (isEnabled) R.color.primary else R.color.borderBase), PorterDuff.Mode.SRC_IN)
        addVitals?.setBackgroundColor(Helpers.getColor(context, if (isEnabled) R.color.white else R.color.borderLighter))
    }
}
