/*
 * Lets a coach enter athlete email addresses as chips, choose a team, write a personal message and
 * send invitations. onCreate starts a coach subscription check that loads the current athlete
 * count and the allowed limit. Adding or deleting a chip changes the count, and updateSaveState
 * recomputes whether the add action is enabled and what the remaining-athletes labels show. The
 * add action joins the chip emails and passes them to saveNewAthletes, which posts the invite and,
 * on success, returns RESULT_OK with the team key. The team picker popup reports its choice
 * through onPopupAction as a combined key and name string.
 */
package com.bradetia.FinalSurge.UI.activities.AthletesAndTeams

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment.PopupDialogFragmentListener
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Invite
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.Chips.ChipsView.Chip
import com.bradetia.FinalSurge.views.Chips.ChipsView.ChipsListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_add_athlete.*

class SaveAthleteActivity : KotlinBaseActivity(),
    PopupDialogFragmentListener {
    // Starts from the coach's current athletes and then moves up or down by one per chip. For
    // example, with 8 existing athletes and two chips, the count is 10.
    private var athletesCount = 0
    private var athletesLimit = 0
    private var isSaveClick = false
    var apiService: UserApiService

    // Result intent sent back to the caller; it gets the teamKey extra only when the add action
    // has emails to send.
    var mIntent = Intent()

    // Team the invites go to. It is taken from the launching intent or from the team popup.
    private var newTeamKey = ""

    override fun getLayoutResource(): Int = R.layout.activity_add_athlete

    override fun updateLocaleStrings() {
        email_label?.text = "msg_athlete_email".localized
        athlete_team_label?.text = "msg_team".localized
        personal_msg_label?.text = "msg_personal_message".localized
        invitation_message?.hint = "prompt_invitation_message".localized
        toolbar_title?.text = "title_add_athlete".localized
        toolbar_action_add?.text = "action_add".localized
    }

    init {
        apiService = ServiceGenerator().userApi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        coachStatusCheck()
        invitation_team.text = intent.getStringExtra("teamName")
        // Falls back to an empty key when the caller passed no team.
        this.newTeamKey = intent.getStringExtra("teamKey") ?: ""

        chips.setChipsListener(object : ChipsListener {
            override fun onChipAdded(chip: Chip) {
                // Each added chip counts against the subscription limit before anything is sent.
                athletesCount++
                updateSaveState()
            }

            override fun onChipDeleted(chip: Chip) {
                athletesCount--
                updateSaveState()
            }

            override fun onTextChanged(s: CharSequence) {

            }

            override fun onInputNotRecognized(s: String): Boolean {
                Helpers.showTopMessage(topContainer, "msg_enter_valid_email".localized, false)
                return false
            }
        })

        // Cancel reports RESULT_OK with mIntent only when isSaveClick is set; otherwise it reports
        // RESULT_CANCELED.
        toolbar_action_cancel.setOnClickListener {
            if (isSaveClick) {
                setResult(RESULT_OK, mIntent)
            } else
                setResult(RESULT_CANCELED)
            onBackPressed()
        }

        toolbar_action_add.setOnClickListener {
            if (!Helpers.isNetworkConnected(this@SaveAthleteActivity)) {
                Helpers.showNoInternetFoundMessage(chips)
                return@setOnClickListener
            }
            Helpers.hideInDialogKeyboard(window.decorView)
            clearFocus()
            var emails = StringBuilder()
            chips!!.chips.forEach { chip ->
                emails.append(chip.contact?.emailAddress).append(",")
            }
            // The builder is empty only when there are no chips, because each chip adds at least a
            // comma.
            if (emails.isNotEmpty()) {
                emails.deleteCharAt(emails.length - 1)
                mIntent.putExtra("teamKey", newTeamKey)
                saveNewAthletes(newTeamKey, emails.toString(), invitation_message!!.text.toString())
            } else {
                Helpers.showTopMessage(topContainer, "msg_enter_valid_email".localized, false)
            }
        }

        teamLayout.setOnClickListener {
            // The team picker stays blocked while the add action is disabled, so the team cannot
            // change while over the limit or with no chips.
            if (!toolbar_action_add.isEnabled) {
                return@setOnClickListener
            }
            clearFocus()
            PopupBottomDialogFragment.configSelectTeamModal(
                "title_select_team".localized,
                newTeamKey
            )
                .setRequestCode(PopupBottomDialogFragment.SELECT_TEAM_MENU)
                .setListener(this)
                .show(supportFragmentManager)
        }

        // clearFocus always returns true, so this listener consumes every touch on the layout.
        main_layout.setOnTouchListener { _, _ ->
            clearFocus()
        }
    }

    private fun saveNewAthletes(team: String?, emails: String, message: String) {
        if (Helpers.isNetworkConnected(this)) {
            setRefresh(true)
            // The request runs on the io scheduler and its callbacks run on the main thread.
            // bindToLifecycle ties the subscription to the activity lifecycle.
            apiService
                .coachInvite(Invite(team, emails, message))
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response is Response) {
                            // The progress bar is hidden here only when the emitted value is a
                            // Response.
                            setRefresh(false)
                            // On success the caller gets RESULT_OK with mIntent, which already
                            // carries the teamKey set by the add action.
                            if (response.isSuccess) {
                                setResult(RESULT_OK, mIntent)
                                onBackPressed()
                            } else {
                                Helpers.showTopMessage(
                                    topContainer,
                                    response.errorDescription,
                                    false
                                )
                            }
                        }
                    },
                    { error ->
                        if (error is NoConnectivityException) {
                            // Only connectivity errors show a message; any other error just hides
                            // the progress bar.
                            Helpers.showNoInternetFoundMessage(topContainer)
                        }
                        setRefresh(false)
                    },
                    {
                        setRefresh(false)
                    }
                )
        } else {
            Helpers.showNoInternetFoundMessage(topContainer)
        }
    }

    // Looks up the view on every call and does nothing if the layout has no progress_bar.
    private fun setRefresh(status: Boolean) {
        val progressBar = findViewById<View>(R.id.progress_bar)
        progressBar?.visibility = if (status) View.VISIBLE else View.GONE
    }

    fun clearFocus(): Boolean {
        val view = currentFocus
        view?.clearFocus()
        this.invitation_message.clearFocus()
        Helpers.hideInDialogKeyboard(window.decorView)
        return true
    }

    private fun updateSaveState() {
        // Three outcomes: no chips, or a count over the limit, disables the action and grays it;
        // otherwise it is enabled. With a limit of 5, a count of 5 stays enabled and a count of 6
        // disables it.
        if (chips.chips.size > 0) {
            if (athletesCount > athletesLimit) {
                toolbar_action_add.isEnabled = false
                toolbar_action_add.setTextColor(
                    Helpers.getColor(
                        this@SaveAthleteActivity,
                        R.color.gray
                    )
                )
            } else {
                toolbar_action_add.isEnabled = true
                toolbar_action_add.setTextColor(
                    Helpers.getColor(
                        this@SaveAthleteActivity,
                        R.color.primary
                    )
                )
            }
        } else {
            toolbar_action_add.isEnabled = false
            toolbar_action_add.setTextColor(
                Helpers.getColor(
                    this@SaveAthleteActivity,
                    R.color.gray
                )
            )
        }

        // Typing stops as soon as the count reaches the limit, so a count of 5 with a limit of 5
        // accepts no further chips.
        chips.setEditTextEnabled(athletesCount < athletesLimit)

        // With a limit of 10, a count of 10 gives 0 left and the reached message, a count of 9
        // gives 1 left and the almost message, and a count of 5 falls to the default text.
        val athletesLeft = athletesLimit - athletesCount
        val remainingAthletesString = when {
            athletesLeft <= 0 -> "msg_reached_max_athletes".localized
            athletesLeft in 1..2 -> "msg_almost_reached_max_number_athletes".localized
            else -> "msg_your_number_of_athletes".localized
        }
        // The chosen message is formatted with an empty string as its only argument.
        val athletesLeftTextPart1 = String.format(remainingAthletesString, "")
        findViewById<TextView>(R.id.athletesLeftLabel).text = athletesLeftTextPart1
        // Shows the count against the limit, for example "9/10".
        findViewById<TextView>(R.id.athletesLeftCounter)?.text = "$athletesCount/$athletesLimit"
    }

    private fun coachStatusCheck() {
        // The progress bar stays visible until the check calls either onComplete or onError. Both
        // of those refresh the save state, so the action state is recomputed even when the check
        // fails.
        setRefresh(true)
        Helpers.checkCoachStatus(
            onResponse = { coachSubscriptionInfo, _ ->
                coachSubscriptionInfo?.let {
                    // The counts are set only when subscription info is present; onComplete then
                    // hides the progress bar and shows them through updateSaveState.
                    this.athletesCount = it.currentAthletes
                    this.athletesLimit = it.allowedAthletes
                }
            },
            onComplete = {
                setRefresh(false)
                updateSaveState()
            },
            onError = {
                setRefresh(false)
                updateSaveState()
            }
        )
    }

    override fun onPopupAction(action: Int, value: String?) {
        // Expects "key%|%name", for example "abc%|%Team A", which gives key abc and label Team A.
        // Values with fewer than two parts change nothing, and the action code is ignored.
        val values = value?.split("%|%")?.toList()
        if (!values.isNullOrEmpty()) {
            if (values.size > 1) {
                newTeamKey = values[0]
                invitation_team.text = values[1]
            }
        }
    }
}
