/*
 * Lets the user edit a team name passed in under the "teamName" intent extra, and returns the
 * edited text to the caller as an OK result. A TextWatcher recomputes isTeamNameChanged after
 * every edit and then calls updateSaveState, which enables or disables and recolors the toolbar
 * add button. onSaveClick finishes with a result only when the network is connected and that flag
 * is set. Cancel asks for confirmation through a bottom popup while the add button is enabled, and
 * the popup's actions come back through onPopupAction to either leave or save.
 */
package com.bradetia.FinalSurge.UI.activities.AthletesAndTeams

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import kotlinx.android.synthetic.main.activity_add_team.*

class SaveTeamActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {

    // Callback from the confirmation popup: MENU_CANCEL discards the edit and leaves, MENU_ACCEPT
    // goes through the same save checks as the add button, and any other action is ignored.
    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            onBackPressed()
        } else if (action == AppConfig.MENU_ACCEPT) {
            onSaveClick()
        }
    }

    override fun updateLocaleStrings() {

        team_name_label?.text = "msg_team_name".localized()
        mEdit_text?.hint = "prompt_new_team_name".localized()

        toolbar_action_add?.text = "action_add".localized()

        toolbar_title?.text = "title_add_team".localized()
    }

    // Name received from the intent, or empty when no extra was supplied; the text watcher
    // compares every edit against it.
    var teamName: String = ""

    override fun getLayoutResource(): Int {

        return R.layout.activity_add_team
    }

    // True only when the field is non-empty and differs from teamName; it drives both the add
    // button state and whether onSaveClick returns a result.
    var isTeamNameChanged: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mEdit_text.visibility = View.VISIBLE
        teamName = intent.getStringExtra("teamName") ?: ""

        mEdit_text.setText(teamName)
        // Places the cursor after the prefilled name, falling back to position 0 when the text is
        // null.
        mEdit_text.setSelection(mEdit_text.text?.length ?: 0)
        mEdit_text.setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        toolbar_action_add.performClick()
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it as
            // usual.
            return@OnKeyListener false
        })


        toolbar_action_add.setOnClickListener({
            onSaveClick()
        })
        toolbar_action_cancel.setOnClickListener({

            // Ask for confirmation only when there is something to save
            if (toolbar_action_add.isEnabled) {
                val newFragment = PopupBottomDialogFragment.configModal()
                        .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                        .setListener(this)
                newFragment.show(supportFragmentManager)

            } else {
                onBackPressed()
            }
        })

        mEdit_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {

                // For example, if the original name is "Runners", typing "Runners2" sets the flag
                // and deleting back to "Runners" clears it.
                isTeamNameChanged = teamName != p0.toString()

                // A cleared field counts as unchanged, which keeps the add button disabled for an
                // empty name.
                if (mEdit_text.text.toString().count() == 0)
                    isTeamNameChanged = false

                updateSaveState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {


            }

        })
        // Sets the initial button state; no edit has happened yet, so the flag is false and the
        // button starts disabled.
        updateSaveState()
    }

    private fun onSaveClick() {

        // With no connection, a message is shown on the edit field and the screen stays open with
        // the edit kept.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(mEdit_text)
            return
        }
        if (isTeamNameChanged) {
            val returnIntent = Intent()
            // The result uses the same "teamName" key as the input extra and carries the current
            // field text.
            returnIntent.putExtra("teamName", mEdit_text.text.toString())
            setResult(Activity.RESULT_OK, returnIntent)
            onBackPressed()
        }

    }

    // The cancel handler reads the enabled state set here to decide whether to ask for
    // confirmation.
    fun updateSaveState() {

        if (isTeamNameChanged) {
            toolbar_action_add.isEnabled = true
            toolbar_action_add.setTextColor(Helpers.getColor(this, R.color.primary));
        } else {
            toolbar_action_add.isEnabled = false
            toolbar_action_add.setTextColor(Helpers.getColor(this, R.color.gray));
        }
    }

}
