/*
 * Shows the selected team's athletes from the local store and refreshes that store from the server
 * when the screen opens, on a swipe, after an add or edit screen returns RESULT_OK, and after a
 * delete. A row tap records the row's position and opens a bottom sheet menu. The sheet answers
 * through onPopupAction, which reads the athlete at that recorded position, so the position must
 * stay in step with the athletes list the adapter was built from. Leaving by back posts an event
 * that asks other screens to update athletes and calendars.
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
import com.bradetia.FinalSurge.UI.adapters.ManageAthleteAdapter
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.AthletesRepository
import com.bradetia.FinalSurge.repositories.TeamRepository
import com.bradetia.FinalSurge.requestModels.CoachAthlete
import com.bradetia.FinalSurge.responseModels.AthletesListResponse
import com.bradetia.FinalSurge.responseModels.CoachAthleteResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The coach's athletes of the selected team, invites included: add (invite) athletes, edit an
 * athlete's team and state, or remove an athlete.
 */
class ManageAthletesActivity : KotlinBaseActivity(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, PopupBottomDialogFragment.PopupDialogFragmentListener {

    // CODE - For Calling - SaveAthleteActivity / EditAthleteActivity - Result - onActivityResult
    companion object {
        /**
         * Request code for SaveAthleteActivity; onActivityResult reloads the list only when that
         * screen ends with RESULT_OK.
         */
        const val CODE_ADD_ATHLETE = 100
        /**
         * Request code for EditAthleteActivity, handled the same way as an add.
         */
        const val CODE_EDIT_ATHLETE = 101
    }

    /**
     * Replaced by initAdapter on each load, so it always wraps the current athletes list.
     */
    private var adapter: ManageAthleteAdapter? = null
    /**
     * The same list object the adapter shows, so a row position from the adapter indexes the
     * matching athlete here.
     */
    private var athletes: MutableList<Athletes> = mutableListOf()
    private var athletesRepository = AthletesRepository()

    // The team that the athletes screen shows, so new athletes are invited into it.
    private var teamKey: String = ""
    private var teamName: String = ""

    var apiService: UserApiService = ServiceGenerator().userApi
    /**
     * The row whose menu is open, or -1 when none; getOrNull(-1) yields null, so popup actions
     * after a delete do nothing until a row is tapped again.
     */
    private var selectedAthletePosition = -1

    override fun updateLocaleStrings() {
        setTitle(localized("action_manage_athletes"))
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_manage_athletes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once when the screen is created; the team name is then looked up locally, and both
        // go with the add and edit intents.
        teamKey = AppConfig.preferencesService.getKey("selectedTeamKey", "") ?: ""
        teamName = TeamRepository().getTeamNameByTeamKey(teamKey)

        toggleToolbarAction(findViewById<RelativeLayout>(R.id.toolbar_actions_left), findViewById<ImageView>(R.id.toolbar_action_cancel))

        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            onBackPressed()
        }
        // Adding needs the network, so offline the tap only shows the no-internet message on the
        // swipe layout.
        findViewById<FloatingActionButton>(R.id.add_athlete).setOnClickListener {
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                return@setOnClickListener
            }
            val intent = Intent(this, SaveAthleteActivity::class.java)
            intent.putExtra("teamName", teamName)
            intent.putExtra("teamKey", teamKey)
            startActivityForResult(intent, CODE_ADD_ATHLETE)
        }

        // RECYCLER-VIEW
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // Fills the list from the stored athletes at once, before loadAthletes has answered.
        initAdapter()

        // SWIPE-REFRESH
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.setupCallback(this)

        loadAthletes()
    }

    /**
     * Reads all stored athletes and builds a fresh adapter over them instead of notifying the old
     * one, replacing the athletes field at the same time.
     */
    private fun initAdapter() {
        // The stored athletes of the team, whatever their status.
        athletes = athletesRepository.getAllAthletes()
        adapter = ManageAthleteAdapter(this, athletes, object : ManageAthleteAdapter.ClickListener {
            override fun onItemClicked(position: Int) {
                onItemClick(position)
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onSwipeRefresh() {
        loadAthletes()
    }

    private fun onItemClick(position: Int) {
        // Delayed so the row's touch ripple can play before the bottom sheet covers it.
        Handler(Looper.getMainLooper()).postDelayed({
            // Looked up after the delay, so if the list was reloaded meanwhile and is now shorter,
            // the tap has no effect instead of throwing.
            val athlete = athletes.getOrNull(position) ?: return@postDelayed
            selectedAthletePosition = position

            // The sheet's title is the athlete's full name and its subtitle the description of the
            // status entry matched by name.
            PopupBottomDialogFragment.configModal(athlete.fullName ?: "", Constants.Status.nameOf(athlete.status ?: "").description)
                    .setRequestCode(PopupBottomDialogFragment.MANAGE_ATHLETE_MENU)
                    .setManageAthleteMenu(false, athlete.normalProfileImage)
                    .setListener(this)
                    .show(supportFragmentManager)
        }, resources.getInteger(R.integer.rippleSelectAthlete).toLong())
    }

    /**
     * Serves both sheets opened here, the athlete menu (edit, delete) and the delete confirmation
     * (accept), and each acts on the athlete at selectedAthletePosition.
     */
    override fun onPopupAction(action: Int, value: String?) {
        val athlete = athletes.getOrNull(selectedAthletePosition) ?: return
        when (action) {
            AppConfig.MENU_EDIT -> {
                if (!Helpers.isNetworkConnected(this)) {
                    Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                    return
                }
                val intent = Intent(this, EditAthleteActivity::class.java)
                intent.putExtra("teamName", teamName)
                intent.putExtra("teamKey", teamKey)
                intent.putExtra("athleteKey", athlete.coachAthleteKey)
                intent.putExtra("athleteFullName", athlete.fullName)
                // Any status other than Inactive, a missing one included, is passed as active.
                intent.putExtra("isActive", athlete.status != Constants.Status.Inactive.name)
                startActivityForResult(intent, CODE_EDIT_ATHLETE)
            }
            AppConfig.MENU_DELETE -> {
                // The removal is confirmed first; the confirm sheet answers with MENU_ACCEPT.
                PopupBottomDialogFragment.configCancelAcceptModal(localized("msg_delete_athlete"),
                        String.format(localized("confirm_delete_format_string"), athlete.fullName),
                        localized("action_cancel"), localized("action_delete"))
                        .setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
                        .setListener(this)
                        .show(supportFragmentManager)
            }
            // Reached only from the confirmation sheet, using the position recorded when the menu
            // was opened.
            AppConfig.MENU_ACCEPT -> deleteAthlete(selectedAthletePosition)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // An invite or an edit changes the team's list on the server, so it is loaded again.
        if (resultCode == RESULT_OK && (requestCode == CODE_ADD_ATHLETE || requestCode == CODE_EDIT_ATHLETE)) {
            loadAthletes()
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // Posted after the screen starts to finish, so listeners get it whether or not anything
        // changed here.
        super.onBackPressed()
        // UPDATE ATHLETES AND CALENDARS
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_ATHLETES_AND_CALENDARS))
    }

    /**
     * Removes the athlete from the team on the server; the local store is not edited here, only
     * replaced by the loadAthletes that follows success.
     */
    private fun deleteAthlete(position: Int) {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
            return
        }
        val athlete = athletes[position]
        // Shows the spinner; both callbacks below hide it again.
        setRefresh(true)
        apiService.athleteCoachDelete(CoachAthlete(athlete.coachAthleteKey, teamKey, null))
                .compose(bindToLifecycle<CoachAthleteResponse>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    setRefresh(false)
                    // On failure the server's error text is shown and the list is left as it is.
                    if (response.isSuccess) {
                        selectedAthletePosition = -1
                        // The list is loaded again, so the stored athletes follow the server.
                        loadAthletes()
                    } else {
                        Helpers.showTopMessage(findViewById(R.id.swipeRefresh), response.errorDescription ?: "", false)
                    }
                }, {
                    // Other errors are not shown; only the spinner stops.
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                    }
                    setRefresh(false)
                })
    }

    /**
     * Offline it shows the message and also stops any spinner a swipe may have started, since no
     * request will end it.
     */
    private fun loadAthletes() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
            setRefresh(false)
            return
        }
        setRefresh(true)
        apiService.getTeamAthletes(teamKey, false)
                .compose(bindToLifecycle<AthletesListResponse>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        // The stored athletes are replaced as a whole, as the athletes screen does.
                        athletesRepository.deleteAllAthletes()
                        // A missing data list counts as empty, so the store ends up with no
                        // athletes and the list shows none.
                        athletesRepository.saveAthletes(response.data ?: emptyList())
                        initAdapter()
                    } else {
                        Helpers.showTopMessage(findViewById(R.id.swipeRefresh), response.errorDescription ?: "", false)
                    }
                }, {
                    if (it is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(findViewById(R.id.swipeRefresh))
                    }
                    setRefresh(false)
                }, {
                    // On success the spinner is cleared here, on completion, since the success
                    // branch leaves it running.
                    setRefresh(false)
                })
    }

    /**
     * Does nothing if the layout has no swipe refresh view.
     */
    fun setRefresh(status: Boolean) {
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = status
    }
}
