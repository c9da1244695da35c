/*
 * Shows heart-rate, power and pace zones in three pager tabs, fed by a Realm query whose change
 * listener refreshes the tabs. onCreate builds the pager, subscribes to the query results and then
 * asks the repository for fresh zones. Each change is sorted newest first and assigned to
 * zonesList, whose setter hands every tab its own type, and the refresh spinners are then cleared.
 * Swipe refresh and a browser-close event both run loadData again. The add button opens a web page
 * for the zone type of the visible tab, and onDestroy removes the listeners that onCreate
 * registered.
 */
package com.bradetia.FinalSurge.UI.activities.Workouts

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.More.WorkoutZoneTypeFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.WebViewHelper
import com.bradetia.FinalSurge.views.ViewPagers.NoAnimationViewPager
import io.realm.RealmChangeListener
import io.realm.RealmResults
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkoutZonesActivity : KotlinBaseActivity(), WorkoutZoneTypeFragment.WorkoutZoneTypeListener {

    private val apiService = ServiceGenerator().userApi
    private var workoutZones: RealmResults<ZoneList>? = null
    private var workoutZonesChangeListener: RealmChangeListener<RealmResults<ZoneList>>? = null
    var adapter: ViewPagerAdapter? = null
    // Setting the list hands each zone-type tab its own filtered subset
    var zonesList = listOf<ZoneList>()
        set(value) {
            field = value
            // Zones whose type matches none of the three constants reach no tab, and a type with
            // no zones gets an empty list.
            adapter?.zonesHRFragment?.loadData(field.filter { it.type == ZoneList.ZONE_TYPE_HR })
            adapter?.zonesPowerFragment?.loadData(field.filter { it.type == ZoneList.ZONE_TYPE_POWER })
            adapter?.zonesPaceFragment?.loadData(field.filter { it.type == ZoneList.ZONE_TYPE_PACE })
        }


    override fun getLayoutResource(): Int {
        return R.layout.activity_workout_zones
    }

    override fun updateLocaleStrings() {
        title = "msg_hr_power_pace_zones".localized()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)


        setupViewPager()
        workoutZones = userRepository.getZonesListResults()
        // Runs on every change to the query results. Sorting by lastModified descending puts the
        // most recently edited zone at the top of each tab.
        workoutZonesChangeListener = RealmChangeListener { t: RealmResults<ZoneList>? ->
            zonesList = t?.toList()?.sortedByDescending { it.lastModified }!!
            // This Handler is made on the thread running onCreate, so the spinners are cleared on
            // that looper 200 ms after the data lands.
            Handler().postDelayed({
                adapter?.zonesHRFragment?.showRefresh(false)
                adapter?.zonesPowerFragment?.showRefresh(false)
                adapter?.zonesPaceFragment?.showRefresh(false)
            }, 200)

        }
        // The listener is attached before loadData, so the update that loadData requests is seen
        // here.
        workoutZones?.addChangeListener(workoutZonesChangeListener)

        loadData()


        findViewById<FloatingActionButton>(R.id.addZone)?.setOnClickListener {
            var mZoneType: String? = null
            // With no pager the page index falls back to 0, the HR tab. If no fragment sits at
            // that index, mZoneType stays null and is passed on as null.
            if (adapter != null && adapter?.getTab(findViewById<NoAnimationViewPager>(R.id.viewPager)?.currentItem
                            ?: 0) != null) {
                mZoneType = adapter?.getTab(findViewById<NoAnimationViewPager>(R.id.viewPager)?.currentItem
                        ?: 0)?.mZoneType

            }
            WebViewHelper.openWorkoutZonesAdd(this@WorkoutZonesActivity, mZoneType)
        }


    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Dropping the listeners stops later Realm changes from reaching the fragments of a
        // destroyed activity.
        workoutZones?.removeAllChangeListeners()
        super.onDestroy()
    }

    override fun onSwipeRefresh() {
        loadData()
    }


    private fun loadData() {
        adapter?.zonesHRFragment?.showRefresh(true)
        adapter?.zonesPowerFragment?.showRefresh(true)
        adapter?.zonesPaceFragment?.showRefresh(true)
        // Spinners show at once and the update is requested 500 ms later. The new data arrives
        // through the Realm change listener, not as a return value.
        Handler().postDelayed({
            userRepository.updateZonesList()
        }, 500)
    }

    class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {
        val zonesHRFragment: WorkoutZoneTypeFragment?
            get() {
                return getTab(0)
            }
        val zonesPowerFragment: WorkoutZoneTypeFragment?
            get() {
                return getTab(1)
            }
        val zonesPaceFragment: WorkoutZoneTypeFragment?
            get() {
                return getTab(2)
            }

        fun getTab(pos: Int): WorkoutZoneTypeFragment? {
            // The as? cast yields null when the page at pos is not a WorkoutZoneTypeFragment.
            return getItem(pos) as? WorkoutZoneTypeFragment
        }

    }

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        adapter = ViewPagerAdapter(fragmentManager)
        // A limit of 2 keeps all three pages alive, so unseen tabs still receive loadData and
        // showRefresh calls.
        findViewById<NoAnimationViewPager>(R.id.viewPager)?.offscreenPageLimit = 2
        // Positions 0, 1 and 2 must match the indices the adapter getters read for HR, power and
        // pace.
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_HR, this), 0)
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_POWER, this), 1)
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_PACE, this), 2)
        findViewById<NoAnimationViewPager>(R.id.viewPager)?.adapter = adapter
        findViewById<TabLayout>(R.id.topTabLayout)?.setupWithViewPager(findViewById(R.id.viewPager))

        // Tab labels come from zones_tab_text and are matched to tabs by position.
        tabIconInit(0, null, resources.getStringArray(R.array.zones_tab_text))
    }


    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        when (event.code) {

            // Reloading here fetches any changes made in the web page that the add button opened.
            MessageEvent.MESSAGE_TYPE_BROWSER_CLOSE -> {
                loadData()
            }
        }
    }


}
