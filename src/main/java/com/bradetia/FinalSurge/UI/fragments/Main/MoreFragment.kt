/*
 * Shows the "More" menu list and sends each tap to a child fragment, an activity or a web page,
 * and switches the user between coach and athlete mode. menuItems is the one list the adapter
 * reads, and updateMenuView is the shared refresh that refills it from MoreMenuItems and notifies
 * the adapter. Realm listeners on health app connections and on maintenance events, plus EventBus
 * messages, keep the menu current. The lifecycle order matters: onCreate registers for events,
 * onViewCreated starts the connection listener, and onActivityCreated builds the adapter or logs
 * out. onDestroy undoes the registrations and the Realm listeners.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bradetia.FinalSurge.ForegroundAppListener
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Browser.AdvancedBrowserActivity
import com.bradetia.FinalSurge.UI.activities.More.HelpActivity
import com.bradetia.FinalSurge.UI.activities.SocialWall.SocialWallActivity
import com.bradetia.FinalSurge.UI.adapters.MoreMenuAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.MessageBoards.MessageBoardsFragment
import com.bradetia.FinalSurge.UI.fragments.More.ConnectedAppsFragment
import com.bradetia.FinalSurge.UI.fragments.More.GoForWorkoutFragment
import com.bradetia.FinalSurge.UI.fragments.More.MailboxFragment
import com.bradetia.FinalSurge.UI.fragments.More.SettingsNewFragment
import com.bradetia.FinalSurge.UI.fragments.More.WorkoutZonesFragment
import com.bradetia.FinalSurge.UI.fragments.Notifications.NotificationFragment
import com.bradetia.FinalSurge.UI.fragments.More.EditProfileNewFragment
import com.bradetia.FinalSurge.models.HealthAppConnection
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.models.Profile
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.MoreMenuItems
import com.bradetia.FinalSurge.util.WebViewHelper

import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.fragment_main_more.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MoreFragment : KotlinBaseFragment(), MoreMenuAdapter.MoreMenuListener {

    /**
     * The same list instance is handed to the adapter, so updateMenuView clears and refills it in
     * place rather than replacing it, and the adapter always sees the current items.
     */
    private var menuItems: MutableList<MoreMenuAdapter.MoreItem> = ArrayList()
    /**
     * Null until onActivityCreated finds both a user and a profile, and set back to null in
     * onDestroy; every notify goes through a safe call, so refreshes outside that window only
     * change menuItems.
     */
    private var menuAdapter: MoreMenuAdapter? = null
    private val userRepository = UserRepository()
    private val baseRepository = BaseDataRepository()
    private val profileRepository = ProfileRepository()
    private val apiService = ServiceGenerator().userApi
    private var mUser: User? = null
    private var profile: Profile? = null
    /**
     * Held as fields so setupEventListener and onDestroy can remove the listeners attached to
     * these results.
     */
    private var maintenanceEvents: RealmResults<Maintenance>? = null
    private var maintenanceEventsListener: RealmChangeListener<RealmResults<Maintenance>>? = null
    private var appConnectionResults: RealmResults<HealthAppConnection>? = null
    private var appConnectionResultsChangeListener: RealmChangeListener<RealmResults<HealthAppConnection>>? = null

    /**
     * Called by onBackPressedLogic when no child screen is open.
     */
    fun scrollToTop() {
        menuListView?.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListeners runs here, before onActivityCreated creates the adapter, so a connection
        // change that arrives first only refills menuItems.
        swipeRefresh.disableSwipe()
        initListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_more, container, false)
    }

    /**
     * Rebuilds the list from MoreMenuItems so every item is produced again after a locale change.
     */
    override fun updateLocaleStrings() {
        updateMenuView()
    }

    private fun initListeners() {
        // A missing user or key is passed as an empty string rather than null.
        appConnectionResults = baseRepository.getAllHealthAppConnected(userRepository.user?.userKey.orEmpty())
        // Clears and re-adds every connected app title, skipping rows whose appTitle is null, so
        // MoreMenuItems mirrors the current results before the menu is rebuilt.
        appConnectionResultsChangeListener = RealmChangeListener<RealmResults<HealthAppConnection>> { results ->
            MoreMenuItems.clearConnectedApps()
            for (healthAppConnection in results) {
                healthAppConnection.appTitle?.let { MoreMenuItems.addConnectedApp(it) }
            }
            updateMenuView()
        }
        appConnectionResults?.addChangeListener(appConnectionResultsChangeListener!!)
    }

    private fun updateMenuView() {
        menuItems.clear()
        menuItems.addAll(MoreMenuItems.updateMenuView())
        menuAdapter?.notifyDataSetChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // User and profile are read before super.onActivityCreated; any later change to the user
        // object rebuilds the menu.
        mUser = userRepository.user
        profile = profileRepository.profile
        mUser?.addChangeListener(RealmChangeListener<User> {
            updateMenuView()
        })
        super.onActivityCreated(savedInstanceState)
        val mActivity = mActivity
        if (mActivity != null) {
            (mActivity as? MainActivity)?.hideToolbar()
        }
        // Without a user or profile the fragment asks MainActivity to log out and never creates
        // the adapter or the maintenance listener.
        if (mUser == null || profile == null) {
            val mActivity2 = mActivity
            if (mActivity2 != null) {
                (mActivity2 as? MainActivity)?.logOut()
            }
        } else {
            menuListView?.layoutManager = LinearLayoutManager(context)
            menuListView?.isNestedScrollingEnabled = false
            menuAdapter = MoreMenuAdapter(context, menuItems, this)
            menuListView?.adapter = menuAdapter
            setupEventListener()
        }
    }

    /**
     * A null id or one not listed below matches no branch, and the tap does nothing.
     */
    override fun onMoreMenuClick(integer: Int?) {
        // Menu items are identified by their icon drawable; 0 is the profile header
        when(integer) {
            0 -> startFragmentScreen(EditProfileNewFragment())
            // With a network and a live subscription this toggles the mode: when coach mode is
            // active it passes VIEW_TYPE_ATHLETE, otherwise VIEW_TYPE_COACH. With an expired
            // subscription it only rebuilds the menu.
            R.drawable.switchs -> {
                if (!Helpers.isNetworkConnected(context)) {
                    Helpers.showNoInternetFoundMessage(menuListView)
                } else {
                    when {
                        !AppConfig.isSubscriptionExpired() ->
                            updateUserMode(if (!AppConfig.isCoachModeActive()) AppConfig.VIEW_TYPE_COACH else AppConfig.VIEW_TYPE_ATHLETE)
                        else ->
                            updateMenuView()
                    }
                }
            }
            R.drawable.notifications -> startFragmentScreen(NotificationFragment())
            R.drawable.mailbox -> {
                // A pending message key from Helpers is passed to the mailbox once as "messageKey"
                // and then cleared, so the next menu open starts without it.
                Helpers.calledMessageFromNotifications = false
                val mailboxFragment = MailboxFragment()
                if (Helpers.onBackMessageDetailsKey.isNotEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("messageKey", Helpers.onBackMessageDetailsKey)
                    mailboxFragment.arguments = bundle
                    Helpers.onBackMessageDetailsKey = ""
                }
                startFragmentScreen(mailboxFragment)
            }
            R.drawable.social_wall -> SocialWallActivity.startScreenFromMore(context)
            R.drawable.message_boards -> startFragmentScreen(MessageBoardsFragment())
            R.drawable.connected -> startFragmentScreen(ConnectedAppsFragment())
            R.drawable.go_for_workout -> startFragmentScreen(GoForWorkoutFragment())
            R.drawable.run_club -> {
                // Uses the user's own club URL and name, which become empty strings when absent.
                showPage(mUser?.clubUrl.orEmpty(), mUser?.clubName.orEmpty())
            }
            R.drawable.settings -> startFragmentScreen(SettingsNewFragment())
            R.drawable.gear -> {
                // Fixed path plus a title key, both passed unchanged to WebViewHelper through
                // showPage.
                showPage("log.training-site.example/app/gearroutes?ft=1", "msg_gear_routes")
            }
            R.drawable.zones -> startFragmentScreen(WorkoutZonesFragment())
            R.drawable.plans -> {
                showPage("log.training-site.example/app/trainingplans?ft=1", "msg_title_fourth_intro")
            }
            R.drawable.calculator -> {
                showPage("log.training-site.example/app/Calculators.cshtml?c=1", "msg_workout_calc")
            }
            R.drawable.files -> {
                showPage("log.training-site.example/app/filesresources?ft=1", "msg_files_resources")
            }
            R.drawable.help -> startActivity(Intent(context, HelpActivity::class.java))
            R.drawable.whats_new -> {
                // The page is launched first and is then marked as viewed in AppConfig.
                AdvancedBrowserActivity.launchBrowserScreen(context, "msg_whats_new", "https://training-site.example/updates?android", false)
                AppConfig.updateWhatsNewViewed()
            }
            R.drawable.logout -> {
                // When AppConfig.isFinalSurge is set this shows progress and logs out; otherwise
                // it only closes the activity with its animation.
                if (AppConfig.isFinalSurge) {
                    showInternalProgress(true)
                    mActivity?.logOut()
                } else {
                    mActivity?.finishActivityWithAnimation()
                }
            }
        }
    }

    /**
     * With no network only the message is shown; otherwise the refresh indicator stays on until
     * WebViewHelper runs the callback that turns it off.
     */
    private fun showPage(url: String, title: String) {
        when {
            !Helpers.isNetworkConnected(context) ->
                Helpers.showNoInternetFoundMessage(menuListView)
            else -> {
                swipeRefresh.showRefresh(true)
                WebViewHelper.showWebView(context, url, title) {
                    swipeRefresh.showRefresh(false)
                }
            }
        }
    }

    private fun startFragmentScreen(fragment: KotlinBaseFragment) {
        // Each call replaces whatever is in fragmentsContainer and adds to the back stack;
        // launchedScreen relies on the shown screen being the first child fragment.
        // commitAllowingStateLoss lets the commit run after state is saved, at the cost of the
        // transaction possibly being lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.fragmentsContainer, fragment).addToBackStack(null).commitAllowingStateLoss()
    }

    private fun updateUserMode(newMode: Int) {
        // The subscription check runs for both directions, and its callback rebuilds the menu.
        ForegroundAppListener.get().checkSubscription { updateMenuView() }
        // Coach mode is entered only when the user's coach flag is true; otherwise nothing is
        // switched. Settings are fetched first, the subscription is checked again on success, and
        // then the switch happens with tab 2. Both other callbacks hide the progress.
        if (newMode == AppConfig.VIEW_TYPE_COACH) {
            if (userRepository.user?.coach == true) {
                showInternalProgress(true)
                userRepository.getSettings(
                        context,
                        {
                            when {
                                !AppConfig.isSubscriptionExpired() -> switchUserMode(newMode, Scope.COACH_MODE, 2)
                                else -> updateMenuView()
                            }
                        },
                        { showInternalProgress(false) },
                        { showInternalProgress(false) })
            }
        } else {
            // Returning to athlete mode clears the selected coach athlete and team before
            // switching with tab 0.
            AppConfig.setupSelectedCoachAthlete(null)
            AppConfig.setupSelectedCoachTeam(null)
            switchUserMode(newMode, Scope.ATHLETE_MODE, 0)
        }
    }

    fun updateUnreadNotificationCount() {
        updateMenuView()
    }

    private fun switchUserMode(newMode: Int, scope: String, tab: Int) {
        // The mode is stored under "bottomBarType". The scope key is the current user's key only
        // for athlete mode and null for coach mode.
        preferencesService.setKey("bottomBarType", newMode)
        val scopeKey = if (newMode == AppConfig.VIEW_TYPE_ATHLETE) preferencesService.currentUserKey else null
        (mActivity as? MainActivity)?.updateBottomBarIcons()
        (mActivity as? MainActivity)?.updateUserModeData(scope, scopeKey, 0)
        // The tab argument is used only in coach mode, where it selects the bottom bar tab.
        if (scope == Scope.COACH_MODE) {
            (mActivity as? MainActivity)?.setActiveTab(tab, false)
        }
        updateMenuView()
        // After the menu is rebuilt, all stored workouts are deleted through WorkoutRepository.
        WorkoutRepository().deleteAll()
    }

    private fun updateSettingsCoaches() {
        userRepository.getSettings(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events arrive for the whole fragment
        // lifetime.
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters from EventBus, drops the adapter and removes the Realm listeners.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        menuAdapter = null
        menuListView?.adapter = null
        maintenanceEvents?.removeAllChangeListeners()
        appConnectionResults?.removeAllChangeListeners()
        super.onDestroy()
    }

    /**
     * Runs on the main thread and checks each code in turn. The navigation codes require the host
     * to be MainActivity, because the hard cast throws otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_CONNECTED_APPS) updateMenuView()
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_SETTINGS_COACHES) updateSettingsCoaches()
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_MAILBOX_COUNTER) updateMenuView()
        if (event.code == MessageEvent.MESSAGE_MENU_VIEW_VITALS) {
            // The coach switch happens only when not already in coach mode. Tab numbers differ per
            // event: vitals switches with 3 and then requests 4, history uses 1, and calendar and
            // the plain coach switch use 0.
            if (!isCoachModeActive()) switchUserMode(AppConfig.VIEW_TYPE_COACH, Scope.COACH_MODE, 3)
            (mActivity as MainActivity).updateUserModeData(Scope.COACH_MODE, preferencesService.selectedScopeKey, 4, true)
            // Vitals and history return here, so no later code is checked for them; calendar and
            // the coach switch fall through.
            return
        }
        if (event.code == MessageEvent.MESSAGE_MENU_VIEW_HISTORY) {
            if (!isCoachModeActive()) switchUserMode(AppConfig.VIEW_TYPE_COACH, Scope.COACH_MODE, 1)
            (mActivity as MainActivity).updateUserModeData(Scope.COACH_MODE, preferencesService.selectedScopeKey, 1, true)
            return
        }
        if (event.code == MessageEvent.MESSAGE_MENU_VIEW_CALENDAR) {
            if (!isCoachModeActive()) switchUserMode(AppConfig.VIEW_TYPE_COACH, Scope.COACH_MODE, 0)
            (mActivity as MainActivity).updateUserModeData(Scope.COACH_MODE, preferencesService.selectedScopeKey, 0, true)
        }
        if (event.code == MessageEvent.MESSAGE_UPDATE_USER_MODE_TO_COACH) {
            if (!isCoachModeActive()) switchUserMode(AppConfig.VIEW_TYPE_COACH, Scope.COACH_MODE, 0)
            (mActivity as MainActivity).updateUserModeData(Scope.COACH_MODE, preferencesService.selectedScopeKey, 0)
        }
        if (event.code == MessageEvent.MESSAGE_TYPE_SUBSCRIPTION_DATE_UPDATED) updateMenuView()
        if (event.code == MessageEvent.MESSAGE_TYPE_OPEN_CONNECTED_APPS)
            startFragmentScreen(ConnectedAppsFragment())
    }

    private fun setupEventListener() {
        // Old listeners are removed before the results are replaced, so repeated calls do not
        // stack listeners.
        maintenanceEvents?.removeAllChangeListeners()
        maintenanceEvents = BaseDataRepository().allMaintenanceEvents
        // Sets the user item's maintenance flag from the first Maintenance row, or false when
        // there are none, and notifies the adapter without rebuilding menuItems.
        maintenanceEventsListener = RealmChangeListener<RealmResults<Maintenance>> { results ->
            MoreMenuItems.getMoreItemForUser()?.userData?.isMaintenance = results.firstOrNull()?.hasOngoingEvents() ?: false
            menuAdapter?.notifyDataSetChanged()
        }
        maintenanceEvents?.addChangeListener(maintenanceEventsListener!!)
    }

    /**
     * Returns true only when no child screen is open, after scrolling to the top. Otherwise it
     * asks the open screen to close itself and returns false.
     */
    fun onBackPressedLogic(): Boolean {
        val launchedScreen = launchedScreen
        when (launchedScreen) {
            null -> {
                scrollToTop()
                return true
            }
            is EditProfileNewFragment -> launchedScreen.closeAction()
            is MailboxFragment -> launchedScreen.onBackPressed()
            else -> launchedScreen.dismissAllowingStateLoss()
        }
        return false
    }

    private val launchedScreen: KotlinBaseFragment?
        get() = when {
            // When the fragment is not added, or no child is a KotlinBaseFragment at index 0, this
            // yields null.
            isAdded -> childFragmentManager.fragments.getOrNull(0) as? KotlinBaseFragment
            else -> null
        }
}
