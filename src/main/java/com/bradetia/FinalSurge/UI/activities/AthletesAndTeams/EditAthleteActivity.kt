/*
 * Lets the user change one athlete's team and inactive flag and save both to the server. onCreate
 * reads the athlete key, team key and name, and active flag from the launching intent, fills the
 * views, then wires the inactive switch, the team picker, Save and cancel. Each edit calls
 * updateSaveState, so Save is enabled only while something differs from the starting values. A
 * picked team arrives through onPopupAction and updates newTeamKey. Save posts a CoachAthlete
 * request on an IO thread and, on success, returns RESULT_OK with the chosen team key in mIntent.
 */
package com.bradetia.FinalSurge.UI.activities.AthletesAndTeams

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.requestModels.CoachAthlete
import com.bradetia.FinalSurge.responseModels.CoachAthleteResponse
import com.bradetia.FinalSurge.util.Helpers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EditAthleteActivity : KotlinBaseActivity() , PopupBottomDialogFragment.PopupDialogFragmentListener{

    /**
     * Result intent returned to the caller; it only gains the "teamKey" extra once Save is tapped.
     */
    var mIntent = Intent()
    /**
     * Set on the first Save tap even if the request later fails, so cancelling after any save
     * attempt still returns RESULT_OK.
     */
    var isSaveClick: Boolean = false
    var isTeamChanged: Boolean = false
    var teamName = ""
    /**
     * Team at launch; compared with newTeamKey to decide whether the team changed.
     */
    var currentTeamKey = ""
    var newTeamKey = ""
    var athleteKey: String = ""

    var apiService: UserApiService = ServiceGenerator().userApi

    override fun getLayoutResource(): Int = R.layout.activity_edit_athlete

    /**
     * Athlete's state at launch; the switch shows its inverse because checked means inactive.
     */
    var isActive: Boolean = true

    override fun updateLocaleStrings(){
        findViewById<TextView>(R.id.toolbar_title)?.text = localized("title_edit_athlete")
        findViewById<TextView>(R.id.toolbar_action_add)?.text = localized("action_save")
        findViewById<TextView>(R.id.athlete_name_label)?.text = localized("msg_athlete_name")
        findViewById<TextView>(R.id.team_label)?.text = localized("msg_team")
        findViewById<TextView>(R.id.inactive_label)?.text = localized("msg_mark_athlete_inactive")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        teamName = intent.getStringExtra("teamName") ?: ""
        currentTeamKey = intent.getStringExtra("teamKey") ?: ""
        // Starts equal to currentTeamKey, so the team counts as unchanged until the picker returns
        // a different key.
        newTeamKey = intent.getStringExtra("teamKey") ?: ""
        athleteKey = intent.getStringExtra("athleteKey") ?: ""
        isActive = intent.getBooleanExtra("isActive", true)

        findViewById<TextView>(R.id.currentTeam).text = teamName
        findViewById<TextView>(R.id.athlete_name).text = intent.getStringExtra("athleteFullName")
        findViewById<Switch>(R.id.markInactive).isChecked = !isActive

        updateSaveState()

        findViewById<Switch>(R.id.markInactive).setOnClickListener {
            // Assigning the switch's state to itself changes nothing; the toggle has already
            // happened, so updateSaveState sees the new value.
            findViewById<Switch>(R.id.markInactive).isChecked = findViewById<Switch>(R.id.markInactive).isChecked
            updateSaveState()
        }

        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener {
            if(isSaveClick) {
                setResult(Activity.RESULT_OK, mIntent)
            }else{
                setResult(Activity.RESULT_CANCELED)
            }
            onBackPressed()
        }

        findViewById<TextView>(R.id.toolbar_action_add).setOnClickListener {
            if (Helpers.isNetworkConnected(this)) {
                isSaveClick = true
                Helpers.hideInDialogKeyboard(window.decorView)
                // The key is stored before the request so the result intent is ready when the
                // success handler finishes the activity.
                mIntent.putExtra("teamKey", newTeamKey)
                saveEditedAthlete()
            } else {
                Helpers.showNoInternetFoundMessage(findViewById(R.id.athlete_name))
            }
        }

        findViewById<LinearLayout>(R.id.teamLayout).setOnClickListener {

            // The picker preselects newTeamKey and reports the choice back through onPopupAction.
            val pickerLevel1Fragment = PopupBottomDialogFragment.configSelectTeamModal(
                    localized("title_select_team"), newTeamKey)
                    .setRequestCode(PopupBottomDialogFragment.SELECT_TEAM_MENU)
                    .setListener(this)
            pickerLevel1Fragment.show(supportFragmentManager)
        }
    }

    private fun updateSaveState() {
        // Disabled only when neither field differs from launch; e.g. isActive true with the switch
        // unchecked disables Save, and checking it enables Save.
        if (!isTeamChanged && findViewById<Switch>(R.id.markInactive).isChecked == !isActive) {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = false
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this,R.color.gray))
        } else {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = true
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this,R.color.primary))
        }
    }

    private fun saveEditedAthlete() {
        if(Helpers.isNetworkConnected(this)) {
            showProgress(true)
            // The third argument is the switch state, meaning true sends the athlete as inactive.
            apiService.athleteCoachSave(CoachAthlete(athleteKey,newTeamKey,findViewById<Switch>(R.id.markInactive).isChecked))
                    .compose(this.bindToLifecycle<CoachAthleteResponse>())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response: CoachAthleteResponse ->
                        showProgress(false)
                        if(response.isSuccess) {
                            setResult(Activity.RESULT_OK, mIntent)
                            onBackPressed()
                        }else{
                            // On a server-side failure the screen stays open and shows the
                            // returned error text.
                            Helpers.showTopMessage(findViewById(R.id.athlete_name_label), response.errorDescription ,false)
                        }
                    }) { throwable: Throwable ->
                        if (throwable is NoConnectivityException)
                            // Errors other than lost connectivity only hide the progress
                            // indicator, with no message.
                            Helpers.showNoInternetFoundMessage(findViewById(R.id.athlete_name_label))
                        showProgress(false)
                    }
        }else {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.athlete_name_label))
        }
    }

    // value comes as "<teamKey>%|%<teamName>"
    override fun onPopupAction(action: Int, value: String?) {
        // "abc%|%Blue" splits into key "abc" and name "Blue"; a value without the separator yields
        // one element and is ignored, and the action code is not checked.
        val keys = value?.split("%|%")
        if(keys != null && !keys.isEmpty() && keys.size > 1) {
            findViewById<TextView>(R.id.currentTeam).text = keys[1]
            newTeamKey = keys[0]
            // Picking the original team again clears the flag, which can disable Save.
            isTeamChanged = newTeamKey != currentTeamKey
            updateSaveState()
        }
    }
}
