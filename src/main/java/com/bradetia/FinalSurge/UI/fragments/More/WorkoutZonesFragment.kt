/*
 * Shows workout zones in three view pager tabs (HR, power and pace), fed from a live Realm query
 * of ZoneList records. On view creation it registers with EventBus, builds the pager, attaches a
 * change listener to the query results and asks the repository to update. Each change sorts the
 * records newest first by lastModified, splits them by type into the three tab fragments, and
 * clears their refresh indicators shortly after. Swipe refresh and a browser-close message both
 * run the same reload path, and the add button opens a page for the visible tab's type.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.WebViewHelper

import io.realm.RealmChangeListener
import io.realm.RealmResults

import androidx.fragment.app.FragmentManager

import kotlinx.android.synthetic.main.activity_workout_zones.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorkoutZonesFragment : KotlinBaseFragment(), WorkoutZoneTypeFragment.WorkoutZoneTypeListener {

    private val apiService: UserApiService = ServiceGenerator().userApi
    /**
     * Live results whose listener is attached in onViewCreated and removed in onDestroy.
     */
    private var workoutZones: RealmResults<ZoneList>? = null
    var userRepository: UserRepository? = null
    private var workoutZonesChangeListener: RealmChangeListener<RealmResults<ZoneList>>? = null
    /**
     * Latest snapshot of every zone, sorted newest first and replaced on each change.
     */
    private var zonesList: List<ZoneList> = emptyList()
    private var adapter: ViewPagerAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_workout_zones, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }

    override fun updateLocaleStrings() {
        setTitle("msg_hr_power_zones".localized())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here but unregistered in onDestroy; a second onViewCreated on the same
        // instance keeps the existing registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        userRepository = UserRepository()

        // Must run before the listener and loadData, which reach the tabs through adapter; while
        // adapter is null those calls are skipped.
        setupViewPager()

        workoutZones = userRepository?.getZonesListResults()

        workoutZonesChangeListener = object : RealmChangeListener<RealmResults<ZoneList>> {
            override fun onChange(zonesList: RealmResults<ZoneList>) {
                // toList copies the live results, so the sorting and filtering below work on a
                // plain list rather than on the Realm collection.
                this@WorkoutZonesFragment.zonesList = zonesList.toList().sortedByDescending { it.lastModified }

                // Each tab gets only records whose type matches its constant. For example, 5
                // records with 2 HR entries give the HR tab those 2, still newest first.
                adapter?.zonesHRFragment?.loadData(this@WorkoutZonesFragment.zonesList.filter { it.type == ZoneList.ZONE_TYPE_HR })
                adapter?.zonesPowerFragment?.loadData(this@WorkoutZonesFragment.zonesList.filter { it.type == ZoneList.ZONE_TYPE_POWER })
                adapter?.zonesPaceFragment?.loadData(this@WorkoutZonesFragment.zonesList.filter { it.type == ZoneList.ZONE_TYPE_PACE })

                // The no-argument Handler posts to the current thread's looper, so indicators
                // clear 200 ms after the data is loaded.
                Handler().postDelayed({
                    adapter?.zonesHRFragment?.showRefresh(false)
                    adapter?.zonesPowerFragment?.showRefresh(false)
                    adapter?.zonesPaceFragment?.showRefresh(false)
                }, 200)
            }

        }
        workoutZones?.addChangeListener(workoutZonesChangeListener!!)

        // Shows the indicators and requests an update; the result arrives through the listener
        // above.
        loadData()

        view.findViewById<FloatingActionButton>(R.id.addZone)?.setOnClickListener {
            // Falls back to tab 0 when the pager is missing; ztype is null if no tab fragment sits
            // at that position.
            val ztype = adapter?.getTab(viewPager?.currentItem ?: 0)?.mZoneType
            WebViewHelper.openWorkoutZonesAdd(context, ztype)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        workoutZones?.removeAllChangeListeners()
        super.onDestroy()
    }


    override fun onSwipeRefresh() {
        loadData()
    }

    /**
     * Indicators appear at once, but the repository update starts only after 500 ms.
     */
    private fun loadData() {
        adapter?.zonesHRFragment?.showRefresh(true)
        adapter?.zonesPowerFragment?.showRefresh(true)
        adapter?.zonesPaceFragment?.showRefresh(true)
        Handler().postDelayed({
            userRepository?.updateZonesList()
        }, 500)
    }

    private fun setupViewPager() {
        adapter = ViewPagerAdapter(childFragmentManager)
        // With three pages, a limit of 2 keeps every page within range of the current one.
        viewPager?.offscreenPageLimit = 2
        // Positions 0, 1 and 2 must match the indices used by the HR, power and pace getters
        // below.
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_HR, this), 0)
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_POWER, this), 1)
        adapter?.addFrag(WorkoutZoneTypeFragment().setTypeAndListener(ZoneList.ZONE_TYPE_PACE, this), 2)

        viewPager?.adapter = adapter

        tabLayout?.setupWithViewPager(viewPager)
        tabIconInit(0, null, resources.getStringArray(R.array.zones_tab_text))
    }

    private inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {

        fun getTab(pos: Int): WorkoutZoneTypeFragment? {
            // as? yields null when the item at pos is not a WorkoutZoneTypeFragment.
            return (this).getItem(pos) as? WorkoutZoneTypeFragment
        }

        val zonesHRFragment: WorkoutZoneTypeFragment?
            get() = getTab(0)

        val zonesPowerFragment: WorkoutZoneTypeFragment?
            get() = getTab(1)

        val zonesPaceFragment: WorkoutZoneTypeFragment?
            get() = getTab(2)
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only a browser-close message reloads zones, so changes made in the opened page show up;
        // every other code is ignored.
        when (messageEvent.code) {
            MessageEvent.MESSAGE_TYPE_BROWSER_CLOSE -> {
                loadData()
            }

            else -> {
            }
        }
    }
}
