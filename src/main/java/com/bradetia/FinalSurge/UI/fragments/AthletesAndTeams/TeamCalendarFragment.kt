/*
 * Fetches the user's workout calendar lists and shows them in a list, or shows an empty-state
 * label when there are none. A tapped row becomes the selected team, and the main activity is then
 * switched into team mode. Loading starts in onActivityCreated and runs again on swipe-to-refresh
 * and whenever an update message arrives over EventBus while the fragment is started. Missing
 * connectivity is reported through the parent AthletesTeamsFragment rather than shown here.
 */
package com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.adapters.CalendarListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.AthletesTeamsFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.CalendarList
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.WorkoutCalendarListResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamCalendarFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    /**
     * Backs the adapter and is indexed by the positions that clicks report; each successful load
     * replaces it wholesale.
     */
    internal var calendarLists: List<CalendarList> = ArrayList()
    internal var adapter: CalendarListAdapter? = null
    private var apiService: UserApiService = ServiceGenerator().userApi
    /**
     * Null when this fragment is not hosted by an AthletesTeamsFragment, in which case no-internet
     * reports are dropped.
     */
    private var parentFragment: AthletesTeamsFragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_team_calendar, container, false)
    }

    override fun updateLocaleStrings() {
        val title = requireView().findViewById<TextView>(R.id.no_teams_label)
        title.text = localized("msg_no_team_calendars")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.parentFragment = getParentFragment() as? AthletesTeamsFragment

        // The request only starts here; its result is delivered later on the main thread, after
        // the layout manager below is in place.
        loadCalendarList()

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setupCallback(this)
    }

    fun onItemClick(position: Int) {

        // Acting after the ripple delay lets the press animation play; connectivity and the list
        // entry are checked when the delay ends, not at the moment of the tap.
        Handler(Looper.getMainLooper()).postDelayed({

            if (!Helpers.isNetworkConnected(context)) {
                showGlobalNoInternetView(true)
                return@postDelayed
            }

            val item = calendarLists[position]
            AppConfig.setupSelectedCoachAthlete(null)
            AppConfig.setupSelectedCoachTeam(item)

            (mActivity as? MainActivity)?.updateUserModeData(Scope.TEAM_MODE, item.wcalKey, 0)

        }, resources.getInteger(R.integer.rippleSelectCalendar).toLong())

    }

    fun loadCalendarList() {

        // Without a connection the spinner is stopped and no request is sent.
        if (!Helpers.isNetworkConnected(context)) {
            setRefresh(false)
            showGlobalNoInternetView(true)
            return
        }

        setRefresh(true)

        apiService.getWorkoutCalendarList(false)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The spinner keeps spinning here; only the completion or error callback stops it.
                setRefresh(true)

                val response = it as WorkoutCalendarListResponse
                // An unsuccessful response leaves the current list, adapter and empty label
                // untouched.
                if (response.isSuccess) {
                    this.calendarLists = response.data!!

                    if (calendarLists.isNotEmpty()) {
                        requireView().findViewById<LinearLayout>(R.id.noTeams)?.visibility = View.GONE

                        // A new adapter is built on every non-empty load, and clicks are routed
                        // back through onItemClick by position.
                        adapter = CalendarListAdapter(calendarLists as MutableList<out CalendarList>, object : CalendarListAdapter.ClickListener {
                            override fun onItemClicked(position: Int) {
                                onItemClick(position)
                            }
                        })
                        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                    } else {

                        requireView().findViewById<LinearLayout>(R.id.noTeams)?.visibility = View.VISIBLE
                        // Any adapter from an earlier load is cleared; before the first non-empty
                        // load there is none, and this does nothing.
                        adapter?.clearAdapter()
                    }

                }

            }, {
                setRefresh(false)
                // Other errors only stop the spinner and leave the screen as it was.
                if (it is NoConnectivityException) {
                    showGlobalNoInternetView(true)
                }
            }, {
                setRefresh(false)
            })
    }

    fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }

    override fun onSwipeRefresh() {
        loadCalendarList()
    }

    private fun showGlobalNoInternetView(show: Boolean) {
        parentFragment?.showNoInternetView(show)
    }

    override fun onStart() {
        super.onStart()
        // The fragment is registered only between onStart and onStop. Update messages posted while
        // it is stopped are missed, since the subscription is not sticky.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {

        // Any other message code is ignored.
        if (event.code.equals(MessageEvent.MESSAGE_TYPE_UPDATE_ATHLETES_AND_CALENDARS)) {
            loadCalendarList()
        }

    }

}
