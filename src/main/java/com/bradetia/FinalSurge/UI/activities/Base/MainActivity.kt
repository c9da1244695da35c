/*
 * Hosts the main screen's bottom-navigation tabs, each a fragment stored in the fragment manager
 * under a tag equal to its menu item id as a string, so switching tabs shows one fragment and
 * hides the rest. onCreate resolves the current scope and scope key from stored preferences, the
 * selected coach team or athlete, or the signed-in user. updateUserModeData later changes that
 * scope and refreshes each tab's fragment. Between onResume and onPause a broadcast receiver keeps
 * the More tab badge current. From onCreate to onDestroy the activity also takes EventBus messages
 * and watches the user's coaches list for unconfirmed coach requests.
 */
package com.bradetia.FinalSurge.UI.activities.Base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.ForegroundAppListener
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxActivity
import com.bradetia.FinalSurge.UI.activities.Modals.NotificationDialogActivity
import com.bradetia.FinalSurge.UI.activities.More.NotificationActivity
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.AthletesFragment
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.TeamCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Main.AthletesTeamsFragment
import com.bradetia.FinalSurge.UI.fragments.Main.HistoryChartsFragment
import com.bradetia.FinalSurge.UI.fragments.Main.MoreFragment
import com.bradetia.FinalSurge.UI.fragments.Main.VitalsFragment
import com.bradetia.FinalSurge.UI.fragments.Main.WorkoutListFragment
import com.bradetia.FinalSurge.UI.fragments.SocialWall.SocialWallFragment
import com.bradetia.FinalSurge.models.Coach
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.BottomNavigationViewEx

import io.realm.RealmChangeListener
import io.realm.RealmList

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab fragments are always found again by tag rather than held in fields, so fragments the
 * fragment manager restores are reused instead of being added a second time.
 */
class MainActivity : KotlinBaseActivity() {

    /**
     * Scope and key form one pair: in coach mode a null key with ATHLETE_MODE means no athlete or
     * team is selected yet.
     */
    var currentScopeKey: String? = null
    var currentScope: String? = Scope.ATHLETE_MODE
    private var mCoaches: RealmList<Coach>? = null

    private var activeFragment: Fragment? = null

    /**
     * Each getter looks the fragment up on every access, so it is null until that tab's fragment
     * has been added, or when the tag holds a fragment of another type.
     */
    val workoutListFragment: WorkoutListFragment?
        get() = getFragmentPage(R.id.action_workout_list) as? WorkoutListFragment

    private val historyFragment: HistoryChartsFragment?
        get() = getFragmentPage(R.id.action_history) as? HistoryChartsFragment

    private val athletesTeamsFragment: AthletesTeamsFragment?
        get() = getFragmentPage(R.id.action_athletes) as? AthletesTeamsFragment

    private val vitalsFragment: VitalsFragment?
        get() = getFragmentPage(R.id.action_vitals) as? VitalsFragment

    private val socialWallFragment: SocialWallFragment?
        get() = getFragmentPage(R.id.action_social_wall) as? SocialWallFragment

    private val moreFragment: MoreFragment?
        get() = getFragmentPage(R.id.action_more) as? MoreFragment

    /**
     * Nullable so onDestroy can drop the reference; each broadcast only refreshes the badge and
     * the More tab's count.
     */
    private var notificationsBroadcastReceiver: BroadcastReceiver? = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onNewNotificationReceived()
        }
    }

    /**
     * Both listeners open bottom-bar position 2. This one always shows the athletes page, while
     * selectWorkoutTitleClick shows the teams page when a team is selected.
     */
    var selectNoAthleteClick: View.OnClickListener? = View.OnClickListener { setActiveTab(2, true) }

    var selectWorkoutTitleClick: View.OnClickListener? =
        View.OnClickListener { setActiveTab(2, false) }

    /**
     * The badge sums unread notifications and mailbox messages, for example 990 + 15 = 1005 shows
     * "1K+", 7 shows "7", and 0 hides the badge.
     */
    private fun onNewNotificationReceived() {
        moreFragment?.let {
            it.updateUnreadNotificationCount()
        }
        val totalCount = AppConfig.unreadNotificationCount + AppConfig.unreadMailboxCount
        moreTabBadge.text = if (totalCount > 999) "1K+" else "" + totalCount
        moreTabBadge.visibility = if (totalCount > 0) View.VISIBLE else View.GONE

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a user the activity logs out and returns before EventBus registration and any
        // fragment setup.
        if (userRepository.user==null){
            forceLogOut()
            return
        }

        EventBus.getDefault().register(this)

        if (!AppConfig.isFinalSurge && AppConfig.enableMaintenance) {
            Helpers.getMaintenanceData {}
        }

        // Clearing the key keeps onBackPressed from redirecting to an old message.
        Helpers.onBackMessageDetailsKey = ""

        mCoaches = userRepository.user?.coaches

        bottomBar?.let {
            bottomBar.menu.setGroupCheckable(0, true, true)
            bottomBar.itemIconTintList = null
        }

        // The workout list becomes the first shown tab. The social wall and More fragments are
        // added hidden up front, so startShareWorkout and the badge update can reach them before
        // those tabs are opened.
        getTabPage(R.id.action_workout_list)
        initOtherFragments(R.id.action_social_wall)
        initOtherFragments(R.id.action_more)

        // Stored preferences win in coach mode. Only when both stored values are null does the
        // selected team take precedence over the selected athlete, and with neither the scope is
        // athlete mode with no key.
        if (isCoachModeActive()) {
            currentScope = AppConfig.preferencesService.selectedScope
            currentScopeKey = AppConfig.preferencesService.selectedScopeKey

            val scope = currentScopeKey
            if (currentScope == null && scope == null) {
                if (AppConfig.selectedCoachTeam.teamKey != null && AppConfig.selectedCoachTeam.teamKey!!.isNotEmpty()) {
                    currentScope = Scope.TEAM_MODE
                    currentScopeKey = AppConfig.selectedCoachTeam.teamKey
                } else if (AppConfig.selectedCoachAthlete.userKey != null && AppConfig.selectedCoachAthlete.userKey!!.isNotEmpty()) {
                    currentScope = Scope.ATHLETE_MODE
                    currentScopeKey = AppConfig.selectedCoachAthlete.userKey
                } else {
                    currentScope = Scope.ATHLETE_MODE
                    currentScopeKey = null
                }
            }
        } else {
            // Outside coach mode the scope is always the signed-in user's own key.
            currentScope = Scope.ATHLETE_MODE
            currentScopeKey = AppConfig.preferencesService.currentUserKey
        }
        updateBottomBarIcons()
        Helpers.sharedWorkoutKey = ""

        // startTab holds a menu item id that getTabIndex turns into a position; the short delay
        // lets the bottom bar finish setting up before the tab is selected.
        val startTab = intent.getIntExtra("startTab", 0)
        if (startTab > 0) {
            Handler().postDelayed({ setActiveTab(getTabIndex(startTab),false) }, 50)

        }

        // The check runs on every change to the coaches list and once right away; onDestroy
        // removes the listener.
        mCoaches?.addChangeListener(RealmChangeListener { coaches -> checkCoachesNotConfirmed(coaches) })

        checkCoachesNotConfirmed(mCoaches)

        if (AppConfig.showReleaseNews()) {
            NotificationDialogActivity.launch(
                this,
                NotificationDialogActivity.NotificationType.WhatsNew

            )
        }

    }

    /**
     * Any coach with confirmed false launches one coach-request dialog per call, and a null or
     * empty list does nothing.
     */
    private fun checkCoachesNotConfirmed(coaches: List<Coach>?) {
        if (coaches != null) {
            val isThereNewRequest =
                coaches.any { !it.confirmed }
            if (isThereNewRequest) {
                ForegroundAppListener.get().launchNotificationDialog(
                    NotificationDialogActivity.NotificationType.CoachRequest

                )
            }
        }
    }

    fun hideToolbar() {
        toolbar_layout?.visibility = View.GONE
    }

    /**
     * index is a bottom-bar position. Only position 2 also drives the athletes/teams pager, where
     * page 0 is athletes and page 1 is teams, and page 1 is chosen only when a non-empty team key
     * is selected and selectAthlete is false.
     */
    fun setActiveTab(index: Int, selectAthlete: Boolean) {
        bottomBar?.let {
            bottomBar.currentItem = index
        }
        if (index == 2) {
            athletesTeamsFragment?.let {
                if (selectAthlete) {
                    it.setViewPagerItem(0)
                } else {
                    if (AppConfig.selectedCoachTeam.teamKey != null && AppConfig.selectedCoachTeam.teamKey!!.isNotEmpty()) {
                        it.setViewPagerItem(1)
                    } else {
                        it.setViewPagerItem(0)
                    }
                }
            }
        }
    }

    /**
     * Coach mode removes the iron man and rnr items or the social wall item, then adds athletes at
     * order 10. Otherwise athletes is removed and exactly one of iron man, rnr or social wall is
     * added at order 12. The findItem checks keep repeated calls from adding duplicates.
     */
    fun updateBottomBarIcons() {
        if (isCoachModeActive()) {
            if (AppConfig.isIronMan) {
                bottomBar?.menu?.removeItem(R.id.action_iron_man)
                bottomBar?.menu?.removeItem(R.id.action_rnr)
            } else {
                bottomBar?.menu?.removeItem(R.id.action_social_wall)
            }
            if (bottomBar?.menu?.findItem(R.id.action_athletes) == null) {
                bottomBar?.menu?.add(0, R.id.action_athletes, 10, "")
                    ?.setIcon(R.drawable.main_menu_icon_athletes)
            }

        } else {
            bottomBar?.menu?.removeItem(R.id.action_athletes)
            if (AppConfig.isIronMan) {
                if (bottomBar?.menu?.findItem(R.id.action_iron_man) == null) {
                    bottomBar?.menu?.add(0, R.id.action_iron_man, 12, "")
                    ?.setIcon(R.drawable.main_menu_icon_ironman)
                }
            } else if (AppConfig.isRnR) {
                if (bottomBar?.menu?.findItem(R.id.action_rnr) == null) {
                    bottomBar?.menu?.add(0, R.id.action_rnr, 12, "")
                            ?.setIcon(R.drawable.main_menu_icon_rnr)
                }
            } else {
                if (bottomBar?.menu?.findItem(R.id.action_social_wall) == null) {
                    bottomBar?.menu?.add(0, R.id.action_social_wall, 12, "")
                            ?.setIcon(R.drawable.main_menu_icon_social_wall)
                }
            }
        }
        bottomBar?.menu?.setGroupCheckable(0, true, true)
        // The item is checked by hand and false is returned, and getTabPage swaps the shown
        // fragment.
        bottomBar?.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
            override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
                menuItem.isChecked = true
                getTabPage(menuItem.itemId)
                return false
            }
        })
        // The badge's right margin is 8dp in coach mode and 12dp otherwise, converted to pixels
        // for the current density.
        val layoutParams =  moreTabBadge?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.rightMargin =
            Helpers.convertDpToPx(this, if (isCoachModeActive()) 8f else 12f)
        moreTabBadge?.layoutParams = layoutParams

    }

    /**
     * The iron man and rnr items have no page and close this activity instead.
     */
    private fun getTabPage(indexId: Int) {
        if (indexId == R.id.action_iron_man || indexId == R.id.action_rnr) {
            finishActivityWithAnimation()
            return
        }

        val tag = indexId.toString()
        var fragment = getFragmentPage(indexId)
        // A missing fragment is created and added hidden under its tag, then shown by the show
        // transaction below.
        if (fragment == null) {
            fragment = createFragment(indexId)

            supportFragmentManager.beginTransaction()
                .add(R.id.tabPageContainer, fragment, tag)
                .hide(fragment)
                .commitAllowingStateLoss()
        }
        // Tapping the already-active tab runs that tab's same-tab action instead of hiding it.
        activeFragment?.let {
            if (it.tag == tag) {
                tapOnSameTabActions(fragment!!, indexId)
            } else {
                supportFragmentManager.beginTransaction()
                    .hide(it)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commitAllowingStateLoss()
            }
        }
        // Every other top-level fragment is hidden too, not only the previously active one, so at
        // most one tab fragment stays visible.
        supportFragmentManager.fragments.filter { it.tag != tag }.forEach {
            supportFragmentManager.beginTransaction()
                .hide(it)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commitAllowingStateLoss()
        }
        // These commits allow state loss, so they do not throw after state is saved, though such a
        // change can be lost if the activity is recreated.
        supportFragmentManager.beginTransaction()
            .show(fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commitAllowingStateLoss()
        activeFragment = fragment
    }

    private fun getFragmentPage(indexId: Int): Fragment? {
        val tag = indexId.toString()
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Does nothing if a fragment with this tag already exists, such as one restored after
     * recreation.
     */
    private fun initOtherFragments(indexId: Int) {
        if (getFragmentPage(indexId) != null) { return }
        val tag = indexId.toString()
        val fragment = createFragment(indexId)
        supportFragmentManager.beginTransaction()
            .add(R.id.tabPageContainer, fragment, tag)
            .hide(fragment)
            .commitAllowingStateLoss()
    }

    /**
     * Ids without a page, such as iron man or rnr, yield a blank Fragment.
     */
    private fun createFragment(indexId: Int): Fragment {
        return when (indexId) {
            R.id.action_workout_list -> WorkoutListFragment()
            R.id.action_history -> HistoryChartsFragment()
            R.id.action_vitals -> VitalsFragment()
            R.id.action_athletes -> AthletesTeamsFragment()
            R.id.action_social_wall -> SocialWallFragment()
            R.id.action_more -> MoreFragment()
            else -> Fragment()
        }
    }

    /**
     * A second tap on the workout list resets it to the current calendar day. On athletes it
     * scrolls whichever child page is active to the top. On More it runs the More back logic after
     * 500 ms. On the social wall it posts a scroll-to-top event.
     */
    private fun tapOnSameTabActions(fragment: Fragment, indexId: Int) {
        when(indexId){
            R.id.action_workout_list ->(fragment as? WorkoutListFragment)?.setCurrentCalendarDay()
            R.id.action_athletes -> {
                val teamsFragment = fragment as? AthletesTeamsFragment
                teamsFragment?.apply {
                    adapter?.activeFragment?.let {
                        (it as? AthletesFragment)?.scrollToTop()
                        (it as? TeamCalendarFragment)?.scrollToTop()
                    }
                }
            }
            R.id.action_more -> {
                Handler().postDelayed({
                    (fragment as? MoreFragment)?.onBackPressedLogic()
                }, 500)

            }
            R.id.action_social_wall -> {
                EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_SOCIAL_WALLS_SCROLL_TOP))
            }
        }
    }

    private fun forceUpdateWorkoutList() {
        workoutListFragment?.forceLoadWorkoutList()
    }

    fun refreshHistory() {
        historyFragment?.updateData()
    }

    fun refreshVitals() {
        vitalsFragment?.updateData()
    }

    private fun refreshAthletesTeams(isFromMailbox: Boolean) {
        athletesTeamsFragment?.refreshFragments(isFromMailbox)
    }

    /**
     * Choosing the signed-in user's own key clears the stored selection instead of saving it.
     * Every tab fragment that exists is then refreshed for the new scope before the requested tab
     * is selected.
     */
    fun updateUserModeData(scope: String, scopeKey: String?, activeTab: Int, isFromMailbox: Boolean = false) {
        currentScope = scope
        currentScopeKey = scopeKey
        if (scopeKey != null && scopeKey == AppConfig.preferencesService.currentUserKey) {
            AppConfig.preferencesService.clearSelectedScope()
        } else {
            AppConfig.preferencesService.setSelectedScope(scope, scopeKey)
        }
        forceUpdateWorkoutList()
        refreshAthletesTeams(isFromMailbox)
        refreshHistory()
        refreshVitals()
        setActiveTab(activeTab, false)
    }

    /**
     * Drops held references and the Realm listener and unregisters from EventBus before the base
     * class tears down.
     */
    override fun onDestroy() {
        notificationsBroadcastReceiver = null
        selectWorkoutTitleClick = null
        selectNoAthleteClick = null
        activeFragment = null
        mCoaches?.removeAllChangeListeners()
        AppConfig.isFinalSurgeActive = false
        EventBus.getDefault().unregister(this)
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        }
        super.onDestroy()
    }

    /**
     * The active flag set here is cleared again in onDestroy.
     */
    override fun onResume() {
        super.onResume()
        AppConfig.isFinalSurgeActive = true
        intent.getStringExtra(SplashActivity.EXTRA_PARAM_NOTIFICATION)?.let { notificationData ->
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(tabPageContainer)
                return
            }
            // The extra holds JSON that Gson turns into a NotificationBase. Removing it afterwards
            // keeps the same notification from opening on every resume.
            openNotificationDetails(GsonBuilder().create().fromJson(notificationData, NotificationBase::class.java))
            intent.removeExtra(SplashActivity.EXTRA_PARAM_NOTIFICATION)

        }

        onNewNotificationReceived()

        val filter = IntentFilter(AppConfig.INTENT_FILTER_NOTIFICATIONS)
        // Registered on every resume and unregistered in onPause, so broadcasts only arrive while
        // the activity is in front.
        registerReceiver(notificationsBroadcastReceiver, filter)

        // A pending shared workout key is taken once and then reset to an empty string.
        Helpers.sharedWorkoutKey?.let { key ->
            if (key.isNotEmpty()) {
                startShareWorkout(key)
                Helpers.sharedWorkoutKey = ""

            }
        }

    }

    /**
     * Sets the agreement flag before selecting position 2 and asking the social wall fragment to
     * open its share screen.
     */
    fun startShareWorkout(sharedWorkoutKey: String) {
        Helpers.showAgreementOnAddPost = true
        setActiveTab(2, false)
        socialWallFragment?.startShareWorkoutScreen(sharedWorkoutKey)
    }

    override fun onBackPressed() {
        // A pending message key reopens the notifications or mailbox screen with that key,
        // depending on where the message was opened from, and then clears it.
        Helpers.onBackMessageDetailsKey?.let {
            if (it.isNotEmpty()) {
                val intent = if (Helpers.calledMessageFromNotifications) Intent(this, NotificationActivity::class.java) else Intent(this, MailboxActivity::class.java)
                intent.putExtra("messageKey", Helpers.onBackMessageDetailsKey)
                startActivity(intent)
                Helpers.onBackMessageDetailsKey = ""
                return
            }
        }
        // From More, tab 0 is selected only when its back logic returns true. From the workout
        // list, iron man and rnr builds finish, while others move the task to the background and
        // keep this activity. Any other tab returns to tab 0.
        when(activeFragment?.tag){
            R.id.action_more.toString() -> {
                moreFragment?.let {
                    if (it.onBackPressedLogic()) {
                        setActiveTab(0, false)
                    }
                }

            }
            R.id.action_workout_list.toString() -> {
                if (AppConfig.isIronMan || AppConfig.isRnR) {
                    finishActivityWithAnimation()
                }
                else{
                    moveTaskToBack(true)
                }
            }
            else -> setActiveTab(0, false)

        }

    }

    override fun onPause() {
        // Unregistering throws when onResume returned before registering, so the error is only
        // logged.
        try {
            unregisterReceiver(notificationsBroadcastReceiver)
        } catch (e: Exception) {
            Log.e("error", e.message ?: "")
        }
        super.onPause()
    }

    /**
     * Delivered on the main thread: one message closes this activity, and the other selects
     * position 4.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_CLOSE_FINALSURGE -> finishActivityWithAnimation()
            MessageEvent.MESSAGE_TYPE_OPEN_CONNECTED_APPS -> setActiveTab(4, false)
        }
    }

    /**
     * Converts a menu item id to a bottom-bar position, with athletes and social wall both mapping
     * to 2. For example, R.id.action_vitals gives 3, and the workout list or an unknown id gives
     * 0.
     */
    private fun getTabIndex(indexId: Int): Int {
        var index = 0
        when (indexId) {
            R.id.action_history -> index = 1
            R.id.action_vitals -> index = 3
            R.id.action_athletes -> index = 2
            R.id.action_social_wall -> index = 2
            R.id.action_more -> index = 4
        }
        return index
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_main
    }
}
