/*
 * Edits a team's name on screen and hands the new name back to the caller as an activity result,
 * without sending it to the server here. onCreate fills the field from the "teamName" extra and
 * puts the cursor at the end. A TextWatcher keeps isTeamNameChanged and the Save button in step.
 * Save can come from a toolbar tap, Enter or DPAD_CENTER in the field, or accepting in the discard
 * popup, and all three run onSaveClick. Cancelling with a pending edit opens a confirmation popup
 * whose answer returns through onPopupAction.
 */
package com.bradetia.FinalSurge.UI.activities.AthletesAndTeams

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.ActionEditText
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers

class  EditTeamActivity: KotlinBaseActivity() , PopupBottomDialogFragment.PopupDialogFragmentListener{

    /**
     * True only while the field is non-empty and differs from oldTeamName; it alone decides
     * whether Save is enabled.
     */
    var isTeamNameChanged: Boolean = false
    var oldTeamName = ""

    override fun getLayoutResource(): Int = R.layout.activity_edit_team

    override fun updateLocaleStrings(){
        findViewById<TextView>(R.id.team_name_label)?.text = localized("msg_team_name")
        findViewById<ActionEditText>(R.id.mEdit_text)?.hint = localized("prompt_new_team_name")
        findViewById<TextView>(R.id.toolbar_title)?.text = localized("title_edit_team")
        findViewById<TextView>(R.id.toolbar_action_add)?.text = localized("action_save")
    }

    override fun onPopupAction(action: Int, value: String?) {
        // Discarding in the popup leaves without setting a result, while accepting goes through
        // the normal save path.
        if(action == AppConfig.MENU_CANCEL){
            onBackPressed()
        }else if(action == AppConfig.MENU_ACCEPT){
            onSaveClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        oldTeamName = intent.getStringExtra("teamName") ?: ""
        findViewById<ActionEditText>(R.id.mEdit_text).setText(oldTeamName)
        // Places the cursor after the prefilled name, or at 0 when the text is null.
        findViewById<ActionEditText>(R.id.mEdit_text).setSelection(findViewById<ActionEditText>(R.id.mEdit_text).text?.length ?: 0)
        findViewById<ActionEditText>(R.id.mEdit_text).setOnKeyListener(object: View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent) : Boolean{
                if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Routes the key through the same handler as a tap on Save; returning false
                    // still lets the field handle the event.
                    findViewById<TextView>(R.id.toolbar_action_add).performClick()
                }
                return false
            }
        })

        findViewById<TextView>(R.id.toolbar_action_add).setOnClickListener {
            onSaveClick()
        }

        findViewById<ImageView>(R.id.toolbar_action_cancel).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                Helpers.hideInDialogKeyboard(currentFocus)
                // An enabled Save means an unsaved edit, so the user is asked before it is
                // discarded.
                if(findViewById<TextView>(R.id.toolbar_action_add).isEnabled) {
                    val pickerLevel1Fragment = PopupBottomDialogFragment.configModal()
                            .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                            .setListener(this@EditTeamActivity)
                    pickerLevel1Fragment.show(supportFragmentManager)
                }else{
                    onBackPressed()
                }
            }
        })

        findViewById<ActionEditText>(R.id.mEdit_text).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // With old name "Blue", typing "Blues" gives true, and typing "Blue" again gives
                // false.
                isTeamNameChanged = oldTeamName != s.toString()
                if (findViewById<ActionEditText>(R.id.mEdit_text).text.toString().isEmpty()) {
                    // An empty field never counts as a change, so a blank name cannot be saved.
                    isTeamNameChanged = false
                }
                updateSaveState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // The initial text was set before the watcher was attached, so the flag is still false
        // here and Save starts disabled.
        updateSaveState()
    }

    private fun onSaveClick(){
        // Connectivity is checked even though this method makes no request itself.
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById(R.id.mEdit_text))
            return
        }
        // An unchanged name does nothing and leaves the screen open.
        if (isTeamNameChanged) {
            Helpers.hideInDialogKeyboard(currentFocus)
            val intent = Intent()
            intent.putExtra("teamName", findViewById<ActionEditText>(R.id.mEdit_text).text.toString())
            setResult(Activity.RESULT_OK, intent)
            onBackPressed()
        }
    }

    fun updateSaveState() {
        if(isTeamNameChanged) {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = true
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this,R.color.primary))
        }else {
            findViewById<TextView>(R.id.toolbar_action_add).isEnabled = false
            findViewById<TextView>(R.id.toolbar_action_add).setTextColor(Helpers.getColor(this,R.color.gray))
        }
    }
}
