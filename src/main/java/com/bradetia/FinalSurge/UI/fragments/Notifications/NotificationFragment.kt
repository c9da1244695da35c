/*
 * Shows the user's notifications in four swipeable tabs. It fetches the whole list once from the
 * user API and splits it by type code into one list per tab. Each list goes to its own
 * NotificationListItemFragment inside a ViewPager that is tied to a TabLayout. Each tab has a
 * custom view whose icon is tinted primary when selected and gray otherwise, and which is flagged
 * when its list holds unseen items. refreshFragments fetches again and pushes the new lists into
 * the existing tab fragments instead of rebuilding the pager, so it relies on setupViewPager
 * having run first.
 */
package com.bradetia.FinalSurge.UI.fragments.Notifications

import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsNotificationsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.listeners.DoubleClickListener
import com.bradetia.FinalSurge.models.NotificationBase
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.responseModels.NotificationListResponse
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.TabLayoutWithNotificationTabView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_notification.*

class NotificationFragment : KotlinBaseFragment() {
    // Tab indices. They serve as ViewPager page positions, tab positions, fragment slots in
    // ViewPagerAdapter and the filter selector for filterNotifications, so their values must match
    // the order in which pages are added in setupViewPager.
    private var ALL = 0
    private val WORKOUT = 1
    private val MAIL = 2
    private val SOCIAL_WALL = 3

    // Null until the first successful fetch. Every use goes through ?., so calls made before then
    // do nothing.
    var adapter : ViewPagerAdapter? = null
    private val mApiService = ServiceGenerator().userApi
    // Only the initial fetch is kept here, so onDestroyView can dispose it before its callbacks
    // reach a destroyed view.
    private var mListDisposable: Disposable? = null
    // Every callback is empty, but the listener is still registered on the pager in
    // setupViewPager.
    private var mOnPageListener: ViewPager.OnPageChangeListener? = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification, container, false)
    }

    override fun onDestroyView() {
        // Disposing before super drops the result of a pending fetch instead of delivering it to
        // views that no longer exist.
        mListDisposable?.dispose()
        mListDisposable = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }

    override fun updateLocaleStrings() {
        // requireView throws if this runs while the fragment has no view.
        requireView().findViewById<TextView>(R.id.screenTitle).text = "msg_notifications".localized()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar_action_settings.setOnClickAction {
            val intent = Intent(context, SettingsNotificationsActivity::class.java)
            startActivity(intent)
        }

        // The list is fetched each time the view is created, and the tabs stay unbuilt until the
        // fetch returns.
        getNotificationList()
    }

    private fun showLoader(show: Boolean){
        // The synthetic view lookup gives null once the view is gone, and this guard tolerates
        // that.
        if(progress_bar != null){
            progress_bar.visibility = if(show) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun getNotificationList(){
        showLoader(true)
        // The network call runs on a new thread, and its result is handled on the main thread,
        // where views can be touched.
        mListDisposable = mApiService
            .notificationList()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: NotificationListResponse ->
                showLoader(false)
                // The tab area is shown whatever the response says. When isSuccess is false no
                // pager is set up, so the area stays empty.
                tab_parent_layout?.visibility = View.VISIBLE
                if (response.isSuccess) {
                    setupViewPager(response.data)
                }
            }, { error: Throwable ->
                showLoader(false)
                tab_parent_layout?.visibility = View.VISIBLE
                // Only a connectivity failure shows a message. Any other error just hides the
                // loader.
                when(error){
                    is NoConnectivityException -> Helpers.showNoInternetFoundMessage(swipeRefresh)
                }
            })
    }

    private fun setupViewPager(data: List<NotificationBase>?) {
        // Each call creates a fresh adapter on the child fragment manager, replacing any earlier
        // one.
        adapter = ViewPagerAdapter(childFragmentManager)

        // A limit of 4 keeps all four pages attached whichever page is shown.
        viewPager.offscreenPageLimit = 4

        // Pages are added in index order, so page i shows the tab whose constant is i. For
        // example, with data holding types 1, 8 and 20, ALL gets all three items, WORKOUT gets the
        // type 1 item, MAIL gets the type 8 item and SOCIAL_WALL gets the type 20 item.
        adapter?.addFrag(NotificationListItemFragment().set(filterNotifications(data,ALL) , ALL) , ALL)
        adapter?.addFrag(NotificationListItemFragment().set(filterNotifications(data,WORKOUT), WORKOUT), WORKOUT)
        adapter?.addFrag(NotificationListItemFragment().set(filterNotifications(data,MAIL), MAIL), MAIL)
        adapter?.addFrag(NotificationListItemFragment().set(filterNotifications(data,SOCIAL_WALL), SOCIAL_WALL), SOCIAL_WALL)

        viewPager.adapter = adapter
        mOnPageListener?.let {
            viewPager.addOnPageChangeListener(it)
        }

        // setupWithViewPager creates one tab per page. That is why tabInit must run after this
        // call and can look up tabs by the same indices.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED

        tabInit()
    }

    private fun tabInit() {
        val tabAll = TabLayoutWithNotificationTabView(context)
        val tabWorkOut = TabLayoutWithNotificationTabView(context)
        val tabMail = TabLayoutWithNotificationTabView(context)
        val tabSocialWall = TabLayoutWithNotificationTabView(context)

        tabAll.setup(R.drawable.notification_tab_all)
        tabWorkOut.setup(R.drawable.notification_tab_workout)
        tabMail.setup(R.drawable.notification_tab_mail)
        tabSocialWall.setup(R.drawable.notification_tab_social_wall)

        val layoutParams = TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.MATCH_PARENT
        )
        tabAll.setLayoutParams(layoutParams)
        tabWorkOut.setLayoutParams(layoutParams)
        tabMail.setLayoutParams(layoutParams)
        tabSocialWall.setLayoutParams(layoutParams)

        // The custom views replace the default tab content. getTabAt returns null for an index
        // beyond the tab count, and ?. skips that case.
        tabLayout.getTabAt(ALL)?.customView = tabAll
        tabLayout.getTabAt(WORKOUT)?.customView = tabWorkOut
        tabLayout.getTabAt(MAIL)?.customView = tabMail
        tabLayout.getTabAt(SOCIAL_WALL)?.customView = tabSocialWall


        // Tab ALL starts as the active one, matching the pager's first page.
        tabIconInit(ALL,resources.obtainTypedArray(R.array.notificationTabIcons))
    }

    private fun tabIconInit(activeIcon: Int, tabIcons: TypedArray?){
        // as? guards the cast. If the first child is not a LinearLayout, vg is null and no per-tab
        // click listeners are set below.
        val vg = tabLayout.getChildAt(0) as? LinearLayout
        for (i in 0 until (tabLayout.tabCount)) {
            // When the icon array is null, nothing is done for any tab.
            tabIcons?.let { icons ->
                tabLayout.getTabAt(i)?.let {
                    updateTabBackground(it,icons, colorId = if(i == activeIcon) R.color.primary else R.color.gray)
                }

                // Selecting any tab repaints every tab, which moves the primary tint to the new
                // selection.
                tabLayout.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        checkTabsForNotifications()
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {
                    }

                    override fun onTabReselected(tab: TabLayout.Tab) {
                    }
                })

                // Index i is captured per tab. A single click scrolls the list to the top only
                // when its tab is already selected, so the first tap on another tab just switches
                // pages. A double click always scrolls.
                vg?.getChildAt(i)?.setOnClickListener(object: DoubleClickListener(){
                    override fun onSingleClick(v: View) {
                        tabLayout.getTabAt(i)?.let {
                            if(it.isSelected)
                                adapter?.getCurrentListFragment(i)?.scrollToTop()
                        }
                    }

                    override fun onDoubleClick(v: View) {
                        adapter?.getCurrentListFragment(i)?.scrollToTop()
                    }
                })
            }
        }
    }

    private fun updateTabBackground(it: TabLayout.Tab, tabIcons: TypedArray, colorId: Int) {
        // The icon resource is picked from the typed array by the tab's position, with 0 when
        // absent, and is passed with colorId to getFilteredDrawable.
        val icon = getFilteredDrawable(context,tabIcons.getResourceId(it.position, 0), colorId)
        // customView is null until tabInit sets it. In that case checkTab receives a null view and
        // changes nothing on screen.
        checkTab(it.position, it.customView as TabLayoutWithNotificationTabView?, icon)
    }

    // Repaints every tab: the selected tab gets primary and the rest get gray. For example, with
    // tab 2 selected, tabs 0, 1 and 3 turn gray. Each pass also rechecks the unseen marker through
    // checkTab.
    fun checkTabsForNotifications(){
        for(i in 0 until tabLayout.tabCount) {
            if (tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i)?.let {
                    updateTabBackground(
                        it,
                        resources.obtainTypedArray(R.array.notificationTabIcons),
                        colorId = if(i == tabLayout.selectedTabPosition) R.color.primary else R.color.gray

                    )
                }
            }
        }
    }

    // Marks the tab as having news when its list holds any unseen notification
    private fun checkTab(position: Int, tabView: TabLayoutWithNotificationTabView? ,icon: Drawable?) {
        val adp = adapter

        // The list comes from the fragment that matches the position. An unknown position or a
        // missing adapter leaves the list null.
        val list = when (position){
            ALL -> adp?.getAllNotificationFragment()
            WORKOUT -> adp?.getWorkoutNotificationFragment()
            MAIL -> adp?.getMailNotificationFragment()
            SOCIAL_WALL -> adp?.getSocialNotificationFragment()
            else -> null
        }?.items

        // A null or fully seen list clears the marker. The icon is passed in either case, so the
        // tint is always applied.
        if(list?.any { n -> !n.isSeen } == true)
            tabView?.updateColor(true, icon)
        else
            tabView?.updateColor(false, icon)
    }

    // ALL and unknown types copy the whole list. The other types keep only items whose type is one
    // of the listed codes. A null input gives null for every type. The result is a new mutable
    // list, so the fragment can change it without touching the source.
    private fun filterNotifications(notifications: List<NotificationBase>?,type: Int) : MutableList<NotificationBase>?{
        val list = when(type) {
            ALL -> {
                notifications?.toMutableList()
            }
            WORKOUT -> {
                notifications?.filter { x -> x.type in arrayOf( 1,2,3,10,11) }?.toMutableList()
            }
            MAIL -> {
                notifications?.filter { x -> x.type in arrayOf( 8,9) }?.toMutableList()
            }
           SOCIAL_WALL -> {
               notifications?.filter { x -> x.type in arrayOf( 20,21,22,23) }?.toMutableList()
           }
            else -> {
                notifications?.toMutableList()
            }
        }

        return list
    }

    // Unlike getNotificationList, this neither shows the loader nor touches the tab area. It
    // updates the existing fragments in place.
    private fun updateNotificationList(){
        mApiService
            .notificationList()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: NotificationListResponse ->
                if (response.isSuccess) {
                    // Each existing fragment is reloaded rather than replaced, so the pages and
                    // tab views stay as they are.
                    adapter?.getAllNotificationFragment()?.set(filterNotifications(response.data,ALL), ALL)
                    adapter?.getWorkoutNotificationFragment()?.set(filterNotifications(response.data,WORKOUT), WORKOUT)
                    adapter?.getMailNotificationFragment()?.set(filterNotifications(response.data,MAIL), MAIL)
                    adapter?.getSocialNotificationFragment()?.set(filterNotifications(response.data,SOCIAL_WALL), SOCIAL_WALL)

                    // setRefresh(false) reaches all four fragments whichever branch runs.
                    adapter?.disableRefresh()
                    checkTabsForNotifications()
                }
            }, { error: Throwable ->
                adapter?.disableRefresh()
                when(error){
                    is NoConnectivityException -> Helpers.showNoInternetFoundMessage(swipeRefresh)
                }
            })
    }

    // Does nothing visible until setupViewPager has built the adapter, because every update goes
    // through adapter?.
    fun refreshFragments() {
        updateNotificationList()
    }

    // Slots 0 to 3 match ALL, WORKOUT, MAIL and SOCIAL_WALL. The typed getters use a hard cast and
    // throw if a slot holds another fragment type. getCurrentListFragment uses a safe cast and
    // returns null instead.
    inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {
        fun getAllNotificationFragment(): NotificationListItemFragment{
            return getItem(0) as NotificationListItemFragment
        }
        fun getWorkoutNotificationFragment(): NotificationListItemFragment{
            return getItem(1) as NotificationListItemFragment
        }

        fun getMailNotificationFragment(): NotificationListItemFragment{
            return getItem(2) as NotificationListItemFragment
        }

        fun getSocialNotificationFragment(): NotificationListItemFragment{
            return getItem(3) as NotificationListItemFragment
        }

        fun getCurrentListFragment(position: Int): NotificationListItemFragment? {
            return getItem(position) as? NotificationListItemFragment
        }

        fun disableRefresh(){
            (getItem(0) as NotificationListItemFragment).setRefresh(false)
            (getItem(1) as NotificationListItemFragment).setRefresh(false)
            (getItem(2) as NotificationListItemFragment).setRefresh(false)
            (getItem(3) as NotificationListItemFragment).setRefresh(false)
        }

        /**
         * Asks each tab's list adapter to rebuild its rows. A fragment whose adapter is null is
         * skipped.
         */
        fun rebuildNotificationList(){
            val allAdapter = (getItem(0) as NotificationListItemFragment).adapter
            allAdapter?.rebuildNotificationList()

            val workoutAdapter = (getItem(1) as NotificationListItemFragment).adapter
            workoutAdapter?.rebuildNotificationList()

            val mailAdapter = (getItem(2) as NotificationListItemFragment).adapter
            mailAdapter?.rebuildNotificationList()

            val socialAdapter = (getItem(3) as NotificationListItemFragment).adapter
            socialAdapter?.rebuildNotificationList()
        }

        /**
         * Marks the items in all four tabs as read, then rebuilds every list so the rows show it.
         * The tab markers are not repainted by this method.
         */
        fun markAllNotifications(){
            val allAdapter = (getItem(0) as NotificationListItemFragment).adapter
            allAdapter?.markAllRead()

            val workoutAdapter = (getItem(1) as NotificationListItemFragment).adapter
            workoutAdapter?.markAllRead()

            val mailAdapter = (getItem(2) as NotificationListItemFragment).adapter
            mailAdapter?.markAllRead()

            val socialAdapter = (getItem(3) as NotificationListItemFragment).adapter
            socialAdapter?.markAllRead()

            rebuildNotificationList()
        }
    }
}
