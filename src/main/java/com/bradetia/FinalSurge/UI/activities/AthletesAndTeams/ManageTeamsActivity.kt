/*
 * Lists the user's teams from the local TeamRepository and lets the user add, rename or delete
 * them through UserApiService. Tapping a row opens a bottom popup. The popup's choice comes back
 * through onPopupAction, which opens EditTeamActivity or a delete confirmation; accepting that
 * confirmation calls deleteTeam. Add and edit results arrive in onActivityResult and go to
 * saveTeam. A successful save or swipe-refresh load writes to the repository and rebuilds the
 * adapter with initAdapter, and the fields filled by onItemClick must be set before any popup
 * action reads them.
 */
package com.bradetia.FinalSurge.UI.activities.AthletesAndTeams

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.ManageTeamListAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Teams
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.TeamRepository
import com.bradetia.FinalSurge.requestModels.TeamRequest
import com.bradetia.FinalSurge.responseModels.TeamResponse
import com.bradetia.FinalSurge.responseModels.TeamsResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList
import org.greenrobot.eventbus.EventBus

class ManageTeamsActivity : KotlinBaseActivity(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, PopupBottomDialogFragment.PopupDialogFragmentListener {


    // CODE - For Calling - SaveTeamActivity - Result - onActivityResult
    companion object {
        /**
         * Request codes passed to startActivityForResult and matched in onActivityResult, so an
         * add result can be told apart from an edit result.
         */
        const val CODE_ADD_TEAM = 100
        const val CODE_EDIT_TEAM = 101
    }

    private var adapter: ManageTeamListAdapter? = null
    /**
     * Backing list for the adapter; row positions from the adapter and popups index into it, and
     * initAdapter replaces it with a fresh repository read each time.
     */
    private var teams: List<Teams>? = null


    /**
     * currentTeam, teamKey and currentTeamAthleteCount hold the last tapped row; the edit result
     * later sends the key and count with the new name.
     */
    private var currentTeam: String? = null
    private var teamKey: String? = null
    private var currentTeamAthleteCount: Int? = null
    private var teamRepository = TeamRepository()

    var apiService: UserApiService = ServiceGenerator().userApi
    /**
     * -1 means no row has been tapped yet; an accept from the confirm popup only deletes when this
     * is 0 or more.
     */
    private var selectedAthletePosition = -1

    override fun updateLocaleStrings() {
        title = localized("action_manage_teams")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        toggleToolbarAction(findViewById<RelativeLayout>(R.id.toolbar_actions_left), findViewById<ImageView>(R.id.toolbar_action_cancel))
        initAdapter()

        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            onBackPressed()
        }
        // Connectivity is checked before opening SaveTeamActivity with an empty name; its result
        // returns under CODE_ADD_TEAM.
        findViewById<FloatingActionButton>(R.id.add_team).setOnClickListener {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                return@setOnClickListener
            }
            val intent = Intent(this, SaveTeamActivity::class.java)
            intent.putExtra("teamName", "")
            startActivityForResult(intent, CODE_ADD_TEAM)
        }

        // RECYCLER-VIEW
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager

        // SWIPE-REFRESH
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setupCallback(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_manage_teams
    }

    private fun initAdapter() {
        // Reads from the local store, not the network; the cast below throws ClassCastException
        // unless the repository returns a RealmList.
        teams = teamRepository.getNoSharedTeams()
        adapter = ManageTeamListAdapter(this, teams as RealmList<Teams>, object : ManageTeamListAdapter.ClickListener {
            override fun onItemClicked(position: Int) {
                onItemClick(position)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }


    override fun onSwipeRefresh() {
        loadTeams()
    }

    fun onItemClick(position: Int) {
        // The work runs after a delay taken from the rippleSelectAthlete integer resource, in
        // milliseconds, so connectivity is checked when the delay ends rather than at the tap.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!Helpers.isNetworkConnected(this@ManageTeamsActivity)) {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                return@postDelayed
            }
            selectedAthletePosition = position
            currentTeam = teams?.get(position)?.teamName
            teamKey = teams?.get(position)?.teamKey

            currentTeamAthleteCount = teams!![position].athleteCount
            // For example, a count of 3 formats msg_member_count with "3", while a count of 0
            // shows msg_no_members instead.
            var membersCount = if (currentTeamAthleteCount != 0) {
                java.lang.String.format(localized("msg_member_count"), currentTeamAthleteCount.toString())
            } else {
                localized("msg_no_members")
            }


            // The listener is this activity, so the chosen menu action arrives in onPopupAction.
            val modalFragment: PopupBottomDialogFragment = PopupBottomDialogFragment.configModal(currentTeam ?: "", membersCount)
                    .setRequestCode(PopupBottomDialogFragment.MANAGE_ATHLETE_MENU)
                    .setManageAthleteMenu(true)
                    .setListener(this)
            modalFragment.show(supportFragmentManager)
        }, resources.getInteger(R.integer.rippleSelectAthlete).toLong())
    }

    /**
     * Serves both popups: the row menu sends MENU_EDIT or MENU_DELETE, and the delete confirmation
     * sends MENU_ACCEPT or MENU_CANCEL; cancel does nothing.
     */
    override fun onPopupAction(action: Int, value: String?) {
        if(action == AppConfig.MENU_ACCEPT) {
            if (selectedAthletePosition >= 0) {
                deleteTeam(selectedAthletePosition)
            }
        }  else if (action == AppConfig.MENU_CANCEL) {

        } else if (action == AppConfig.MENU_EDIT) {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                return
            }
            // Passes the tapped team's current name; the renamed result comes back under
            // CODE_EDIT_TEAM.
            val intent = Intent(this, EditTeamActivity::class.java)
            intent.putExtra("teamName", currentTeam)
            startActivityForResult(intent, CODE_EDIT_TEAM)
        }  else if (action == AppConfig.MENU_DELETE) {

            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                return
            }

            val dialogMessage = localized("msg_delete_team")
            // The title puts the selected team's name into confirm_delete_format_string; pressing
            // delete in this popup returns here as MENU_ACCEPT.
            var dialogTitle =  String.format(localized("confirm_delete_format_string"), teams!![selectedAthletePosition].teamName)


            val modalFragment: PopupBottomDialogFragment = PopupBottomDialogFragment.configCancelAcceptModal(dialogMessage, dialogTitle, localized("action_cancel"), localized("action_delete") )
                    .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
                    .setListener(this)
            modalFragment.show(supportFragmentManager)
        }

    }

    // ADD/EDIT-TEAM CALL-BACK
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only RESULT_OK results are handled. An add sends a null key and null count, while an
        // edit sends the teamKey and athlete count kept from the last tapped row.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                CODE_ADD_TEAM -> {
                    if (intent != null) {
                        val teamName = intent.getStringExtra("teamName")
                        if (teamName != null) {
                            saveTeam(teamName!!, null, null)
                        }
                    }
                }
                CODE_EDIT_TEAM -> {
                    if (intent != null) {
                        val teamName = intent.getStringExtra("teamName")
                        if (teamName != null) {
                            saveTeam(teamName!!, teamKey, currentTeamAthleteCount)
                        }
                    }
                }
            }

        }
        // The call to super runs for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // After the screen closes, an event is posted on the default EventBus so subscribers can
        // update athletes and calendars.
        super.onBackPressed()
        // UPDATE ATHLETES AND CALENDARS
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_ATHLETES_AND_CALENDARS));
    }

    /**
     * On success, clears the stored selectedTeamKey preference if it names the deleted team,
     * deletes the team locally, then removes the row. The first two steps read teams[position]
     * before removeItem runs.
     */
    private fun deleteTeam(position: Int) {
        if (Helpers.isNetworkConnected(this)) {
            setRefresh(true)
            val request = TeamRequest()
            request.teamName = teams!![position].teamName
            request.teamKey = teams!![position].teamKey
            // Work runs on the io scheduler and results are delivered on the main thread, so
            // callbacks can touch views; bindToLifecycle ties the subscription to this activity's
            // lifecycle.
            apiService.teamDelete(request)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // A missing preference reads as "", so it matches only a team whose key is
                        // also empty.
                        if (teams!![position].teamKey == AppConfig.preferencesService.getKey("selectedTeamKey", "")) {
                            AppConfig.preferencesService.removeKey("selectedTeamKey")
                        }

                        teams?.get(position)?.teamKey?.let { teamRepository.deleteTeam(it) }
                        adapter?.removeItem(position)

                    }, {
                        // Only NoConnectivityException shows the no-internet message; any other
                        // error just stops the spinner.
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                        }
                        setRefresh(false)

                    }, {
                        // The spinner is turned off in the error and completion callbacks, not in
                        // the success callback.
                        setRefresh(false)
                    })
        } else {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
        }
    }

    private fun saveTeam(newTeamName: String, teamKey: String?, teamAthleteCount: Int?) {
        // The spinner starts before the connectivity check, so the offline branch has to turn it
        // off again.
        setRefresh(true)

        if (Helpers.isNetworkConnected(this)) {
            val request = TeamRequest()
            request.teamName = newTeamName
            request.athleteCount = teamAthleteCount
            request.teamKey = teamKey
            apiService.teamSave(request)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // Keeps the spinner on during the local save; the completion callback
                        // turns it off.
                        setRefresh(true)

                        val teamResponse = it as TeamResponse
                        // Builds the local Teams record from the server response, which carries
                        // the key, name, athlete count and shared flag; the non-null assertions
                        // throw if the response has no data.
                        teamRepository.saveTeam(Teams(teamResponse.data!!.teamKey, teamResponse.data!!.teamName, teamResponse.data!!.athleteCount, teamResponse.data!!.isShared))

                        // Rebuilds the list from the repository so the added or renamed team shows
                        // up.
                        initAdapter()
                    }, {

                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                        }
                        setRefresh(false)
                    }, {
                        setRefresh(false)
                    })
        } else {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
            setRefresh(false)
        }
    }

    /**
     * On a successful response the local store is replaced wholesale (clear, then save) and the
     * list rebuilt; if isSuccess is false, only the spinner changes.
     */
    private fun loadTeams() {
        if (Helpers.isNetworkConnected(this)) {
            setRefresh(true)

            apiService.getTeams(false)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        val teamsResponse = it as TeamsResponse

                        if (teamsResponse.isSuccess) {
                            // Holds the response data only until initAdapter reloads the list from
                            // the repository.
                            teams = teamsResponse.data
                            teamRepository.clear()
                            teamRepository.saveTeams(teams!!)
                            initAdapter()
                        }

                    }, {
                        if (it is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                        }
                        setRefresh(false)

                    }, {
                        setRefresh(false)
                    })
        } else {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
            setRefresh(false)
        }
    }

    fun setRefresh(status: Boolean) {
        // Unlike the safe call in onCreate, this lookup assumes the swipe layout is present in the
        // layout.
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = status
    }

}
