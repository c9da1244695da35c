/*
 * Shows the athletes of one team picked by a coach. loadTeams fetches the team list, stores it in
 * TeamRepository, settles on a team key and calls loadAthletes. loadAthletes fetches that team's
 * athletes, replaces AthletesRepository's contents with them and binds the active or assistant
 * ones to the RecyclerView. The spinner is rebuilt from the repository once the team request
 * completes, and a spinner pick writes the key to the "selectedTeamKey" preference and to
 * Helpers.lastSeenAthletesTeam before reloading. EventBus messages, pull-to-refresh and
 * refreshFragment all start a reload, and connectivity failures go to the parent fragment's
 * no-internet view.
 */
package com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.AthletesAndTeams.ManageAthletesActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.adapters.AthleteListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Main.AthletesTeamsFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.models.MailboxRecipientList
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Teams
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.AthletesRepository
import com.bradetia.FinalSurge.repositories.TeamRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered on the EventBus from onCreate to onDestroy, so events can arrive whenever the
 * fragment exists, not only while its view is shown.
 */
class AthletesFragment : KotlinBaseFragment() {
    /**
     * Rebuilt on every successful athlete load with a non-empty list, and cleared when the list
     * comes back empty.
     */
    internal var adapter: AthleteListAdapter? = null
    /**
     * Set only in onActivityCreated, so before then showGlobalNoInternetView does nothing.
     */
    private var teamsFragment: AthletesTeamsFragment? = null

    /**
     * Key of the team whose athletes are shown; when it is null or empty, loadAthletes falls back
     * to loadTeams to choose one.
     */
    private var teamKey: String? = null
    private var teamRepository = TeamRepository()
    private val apiService: UserApiService = ServiceGenerator().userApi
    /**
     * Holds the filtered repository result that the adapter shows, so the click listener can index
     * it by adapter position.
     */
    internal var athletesList: List<Athletes> = ArrayList()
    /**
     * Spinner items, refilled by initSpinner; the current team is kept at index 0, which the
     * selection listener treats as "no change".
     */
    private val teamNameList = ArrayList<Teams>()
    /**
     * Set from the team response, then overwritten by initSpinner with the repository's copy.
     */
    private var teamsList: List<Teams>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_athletes, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun updateLocaleStrings() {
        // Set strings
        (requireView().findViewById<View>(R.id.no_athletes_label) as TextView).text = localized("msg_no_active_athletes")
        (requireView().findViewById<View>(R.id.mManage_athletes_button) as TextView).text = localized("action_manage_athletes")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Unchecked cast, so this fragment must be hosted as a child of AthletesTeamsFragment.
        teamsFragment = parentFragment as AthletesTeamsFragment

        // The team header and divider stay hidden until initSpinner makes them visible after teams
        // have loaded.
        requireView().findViewById<RelativeLayout>(R.id.teamNameLayout)?.visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.divider_line)?.visibility = View.INVISIBLE
        val swipeRefreshLayout = requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)
        // A pull reloads teams, and through them athletes, only once a team key exists; otherwise
        // the indicator is simply stopped.
        swipeRefreshLayout?.setOnRefreshListener {
            if (teamKey != null) {
                loadTeams()
            } else {
                setRefresh(false)
            }
        }

        // The last team seen in this session wins over the stored preference: if Helpers holds "A"
        // and the preference holds "B", team "A" is loaded.
        val lastSeenAthletesTeam = Helpers.lastSeenAthletesTeam
        teamKey = if (lastSeenAthletesTeam.isNotEmpty()) {
            lastSeenAthletesTeam
        } else {
            preferencesService.getKey("selectedTeamKey", "")
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // Position 0 is the team already shown, so only a pick at another position changes the
        // team.
        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<Any> { _, position, _, item ->
            if (position != 0) {
                // The picked entry is exchanged and index 0 reselected, keeping the rule that the
                // shown team sits first.
                Helpers.spinnerTeamItemExchange(teamNameList, position)
                requireView().findViewById<MaterialSpinner>(R.id.spinner)?.selectedIndex = 0
                // A non-Teams item gives an empty key, and loadAthletes then routes through
                // loadTeams, which picks the first team.
                teamKey = (item as? Teams)?.teamKey ?: ""
                // Stored in both places so the choice survives a restart (preference) and is found
                // again by initSpinner (Helpers).
                preferencesService.setKey("selectedTeamKey", teamKey as String)
                Helpers.lastSeenAthletesTeam = teamKey as String

                loadAthletes()
            }
        })

        requireView().findViewById<TextView>(R.id.mManage_athletes_button)?.setOnClickListener {
            manageAthletes()
        }

        loadTeams()
    }

    /**
     * Reads teams from TeamRepository rather than the network, so it must run after loadTeams has
     * saved them.
     */
    private fun initSpinner() {
        requireView().findViewById<RelativeLayout>(R.id.teamNameLayout)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.divider_line)?.visibility = View.VISIBLE
        if (this.teamNameList.isNotEmpty()) {
            this.teamNameList.clear()
        }

        teamsList = teamRepository.teams
        for (team in teamsList!!) {
            this.teamNameList.add(team)
        }

        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.setItems(this.teamNameList)

        // retrieving last seen athletes team
        val spinnerPosition = this.teamNameList.indexOfFirst { it.teamKey == Helpers.lastSeenAthletesTeam }
        if (spinnerPosition > -1) {
            Helpers.spinnerTeamItemExchange(teamNameList, spinnerPosition)
        }
        requireView().findViewById<MaterialSpinner>(R.id.spinner)?.selectedIndex = 0
    }

    fun scrollToTop() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView)?.scrollToPosition(0)
    }

    /**
     * On a successful, non-empty response the success callback calls loadAthletes, and the
     * completion callback then builds the spinner; an empty list or an error only stops the
     * progress indicators.
     */
    private fun loadTeams() {
        if (Helpers.isNetworkConnected(context)) {
            setRefresh(true)
            apiService.getTeams(false)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response ->
                        if (response.isSuccess) {
                            teamsList = response.data
                            // Cleared before saving so teams removed on the server disappear; a
                            // successful but empty response leaves the repository empty.
                            teamRepository.clear()
                            if (teamsList != null && teamsList!!.isNotEmpty()) {
                                teamRepository.saveTeams(teamsList!!)
                                // Keep the current team if it is still in the list, otherwise take the first one
                                teamKey = if (teamKey!!.isNotEmpty() && teamsList!!.any { team -> team.teamKey == teamKey }) teamKey else teamsList!![0].teamKey
                                loadAthletes()
                            } else {
                                setRefresh(false)
                                showInternalProgress(false)
                            }
                        } else {
                            setRefresh(false)
                            showInternalProgress(false)
                        }
                    }, { t ->
                        setRefresh(false)
                        showInternalProgress(false)
                        if (t is NoConnectivityException) {
                            showGlobalNoInternetView(true)
                        }
                    }, {
                        // Completion follows the success callback, so the spinner is built from
                        // the teams just saved.
                        if (teamsList != null && teamsList!!.isNotEmpty()) {
                            initSpinner()
                        }
                    })
        } else {
            setRefresh(false)
            showGlobalNoInternetView(true)
        }
    }

    /**
     * Without the mailbox flag the stored teams are reused; with it, the recipient list is fetched
     * first so the team holding the selected coach athlete becomes current.
     */
    fun refreshFragment(isFromMailbox: Boolean) {
        if (!isFromMailbox) {
            initSpinner()
            loadAthletes()
        } else {
            if (Helpers.isNetworkConnected(context)) {
                setRefresh(true)
                apiService.mailboxRecipientList()
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            showInternalProgress(true)
                            if (response.isSuccess) {
                                prepareData(response.data)
                                initSpinner()
                                loadAthletes()
                            } else {
                                setRefresh(false)
                                showInternalProgress(false)
                            }
                        }, { t ->
                            setRefresh(false)
                            showInternalProgress(false)
                            if (t is NoConnectivityException) {
                                showGlobalNoInternetView(true)
                            }
                        })
            } else {
                setRefresh(false)
                showGlobalNoInternetView(true)
            }
        }
    }

    /**
     * Scans teams in order and stops at the first one whose direct athletes, or the athletes of
     * any of its groups, include AppConfig.selectedCoachAthlete.userKey. That team's key is stored
     * in the preference and in Helpers. When nothing matches, the current teamKey is left
     * unchanged.
     */
    private fun prepareData(data: MailboxRecipientList?) {
        if (data != null) {
            if (data.teams != null) {
                for (i in 0 until data.teams!!.size) {
                    // A null athlete list counts as no match, and a null athlete key is compared
                    // as an empty string.
                    var userExistsInTeams = data.teams!![i]?.athletes?.any { (it?.key ?: "") == AppConfig.selectedCoachAthlete.userKey }
                            ?: false
                    if (userExistsInTeams) {
                        teamKey = data.teams!![i]?.key
                        preferencesService.setKey("selectedTeamKey", teamKey!!)
                        if (teamKey != null) {
                            Helpers.lastSeenAthletesTeam = teamKey!!
                        }
                        return
                    }
                    if (data.teams!![i]?.groups != null) {
                        val teamGroups = data.teams!![i]?.groups
                        if (teamGroups != null) {
                            for (j in 0 until teamGroups.size) {
                                userExistsInTeams = teamGroups[j]?.athletes?.any { (it?.key ?: "") == AppConfig.selectedCoachAthlete.userKey }
                                        ?: false
                                if (userExistsInTeams) {
                                    teamKey = data.teams!![i]?.key
                                    preferencesService.setKey("selectedTeamKey", teamKey!!)
                                    if (teamKey != null) {
                                        Helpers.lastSeenAthletesTeam = teamKey!!
                                    }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty key is handed to loadTeams, which chooses a team and calls back here, so the two
     * methods alternate at most once per load.
     */
    internal fun loadAthletes() {
        if (Helpers.isNetworkConnected(context)) {
            showGlobalNoInternetView(false)
            if (teamKey == null || teamKey!!.isEmpty()) {
                loadTeams()
            } else {
                // The swipe indicator is skipped while the full progress bar is already visible,
                // so only one indicator is shown.
                if (requireView().findViewById<RelativeLayout>(R.id.progress_bar)?.visibility != View.VISIBLE) {
                    setRefresh(true)
                }
                apiService.getTeamAthletes(teamKey!!, false)
                        .compose(bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ response ->
                            if (response.isSuccess) {
                                // The repository is emptied and refilled with this team only, then
                                // read back filtered to active or assistant athletes.
                                athletesList = response.data ?: emptyList()
                                val athletesRepository = AthletesRepository()
                                athletesRepository.deleteAllAthletes()
                                athletesRepository.saveAthletes(athletesList)
                                athletesList = athletesRepository.activeOrAssistantAthletes

                                // An unsuccessful response changes nothing on screen; the
                                // completion callback still stops the indicators.
                                if (athletesList.isNotEmpty()) {
                                    requireView().findViewById<LinearLayout>(R.id.noAthletes)?.visibility = View.GONE

                                    // A tap selects the athlete as the coach's current athlete,
                                    // clears the selected team and, after a delay, switches
                                    // MainActivity to coach mode for that athlete before reloading
                                    // the list.
                                    val listener = object : AthleteListAdapter.ClickListener {
                                        override fun onItemClicked(position: Int) {
                                            if (!Helpers.isNetworkConnected(context)) {
                                                showGlobalNoInternetView(true)
                                                return
                                            }
                                            val athlete = athletesList[position]
                                            // to show a smooth ripple effect before redirection

                                            AppConfig.setupSelectedCoachAthlete(athlete)
                                            AppConfig.setupSelectedCoachTeam(null)
                                            // The delay comes from a resource integer and lets the
                                            // ripple finish before the mode switch.
                                            Handler(Looper.getMainLooper()).postDelayed({
                                                (mActivity as? MainActivity)?.updateUserModeData(Scope.COACH_MODE, athlete.getUserKey(), 0)

                                                loadAthletes()
                                            }, resources.getInteger(R.integer.rippleSelectAthlete).toLong())
                                        }
                                    }
                                    // The cast requires the repository result to be a RealmList.
                                    adapter = AthleteListAdapter(athletesList as RealmList<Athletes>, listener)

                                    requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                                } else {
                                    requireView().findViewById<LinearLayout>(R.id.noAthletes)?.visibility = View.VISIBLE
                                    // Safe call because no adapter exists when the first load
                                    // already returns no athletes.
                                    adapter?.clearAdapter()
                                }
                            }
                        }, { t ->
                            setRefresh(false)
                            showInternalProgress(false)
                            if (t is NoConnectivityException) {
                                showGlobalNoInternetView(true)
                            }
                        },{
                            // Runs after both successful and unsuccessful responses, so the
                            // indicators always stop on completion.
                            setRefresh(false)
                            showInternalProgress(false)
                        })
            }
        } else {
            setRefresh(false)
            showGlobalNoInternetView(true)
        }
    }

    internal fun showGlobalNoInternetView(show: Boolean) {
        // show global noInternet view
        teamsFragment?.showNoInternetView(show)
    }

    /**
     * Delivered on the main thread, so the UI calls below need no thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // This path reloads from the stored preference, ignoring Helpers.lastSeenAthletesTeam.
        if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_ATHLETES_AND_CALENDARS) {
            teamKey = preferencesService.getKey("selectedTeamKey", "")
            showInternalProgress(true)
            loadTeams()
        } else if (event.code == MessageEvent.MESSAGE_TYPE_UPDATE_ATHLETES_SCREEN) {
            val teamKey = event.`object` as? String
            // Reloads only when the event's key matches the team shown, so updates for other teams
            // are ignored.
            if (teamKey != null && this.teamKey == teamKey) {
                loadAthletes()
            }
        }
    }

    /**
     * Opens the manage screen with no extras and does not wait for a result.
     */
    private fun manageAthletes() {
        val intent = Intent(activity, ManageAthletesActivity::class.java)
        startActivity(intent)
    }
}
