/*
 * Loads the structured-workout builder settings for the scope key passed in the intent and adds
 * one StructuredWorkoutsSettingsView per setting. The views get the same setting objects held in
 * athleteSettings and report edits through onSettingsUpdate. Changes are detected by comparing a
 * JSON serialization of the list with a snapshot taken right after loading. Save is enabled only
 * while the two differ. Leaving with a difference asks for confirmation first. Saving closes the
 * screen on success and shows the error on failure.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.AthleteSportSettings
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.views.StructuredWorkoutsSettingsView
import kotlinx.android.synthetic.main.activity_structured_workout_settings.*

class StructuredWorkoutsSettingsActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener, StructuredWorkoutsSettingsView.SettingsUpdateListener {

    private val baseRepository = BaseDataRepository()

    override fun getLayoutResource(): Int
        = R.layout.activity_structured_workout_settings

    private var mCurrentScopeKey: String = ""

    private var athleteSettings: List<AthleteSportSettings> = ArrayList()
    // JSON of the settings as loaded, used to detect unsaved changes
    private var mOriginalSettingsSnapshot: String? = null

    override fun updateLocaleStrings() {
        toolbar_title?.text = "msg_structured_workouts_settings".localized
        actionSave?.text = "action_save".localized
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty scope key.
        mCurrentScopeKey = intent.getStringExtra(EXTRA_PARAM_SCOPE_KEY) ?: ""
        super.onCreate(savedInstanceState)

        actionSave?.setOnClickAction {
            onSaveClick()
        }
        // Save stays disabled until onSettingsUpdate finds the list differs from the loaded
        // snapshot.
        actionSave?.isEnabled = false

        val scopeKey = mCurrentScopeKey
        showProgress(true)
        baseRepository.updateAthleteBuilderSettings(scopeKey) { settings ->
            athleteSettings = settings
            // The snapshot is taken before any view exists, so it records the settings exactly as
            // the repository returned them.
            mOriginalSettingsSnapshot = GsonBuilder().create().toJson(athleteSettings)
            for (setting in settings) {
                val athleteView = StructuredWorkoutsSettingsView(this, setting)
                athleteView.setListener(this)
                mainContainer.addView(athleteView)
            }
            showProgress(false)
        }
    }

    override fun onSettingsUpdate() {
        // This compares the whole list again rather than setting a flag, so an edit that is undone
        // turns Save back off.
        actionSave?.isEnabled = mOriginalSettingsSnapshot != GsonBuilder().create().toJson(athleteSettings)
    }

    override fun onPopupAction(action: Int, value: String?) {
        if (action == AppConfig.MENU_CANCEL) {
            // This calls the base back handling directly; going through this class's onBackPressed
            // would find the same unsaved difference and show the popup again.
            super.onBackPressed()
        } else if (action == AppConfig.MENU_ACCEPT) {
            onSaveClick()
        }
    }

    override fun onBackPressed() {
        // Before loading finishes the snapshot is null, so there is nothing unsaved and back
        // leaves without asking for confirmation.
        if (mOriginalSettingsSnapshot != null && mOriginalSettingsSnapshot != GsonBuilder().create().toJson(athleteSettings)) {
            showConfirmAlert()
        } else {
            super.onBackPressed()
        }
    }

    private fun showConfirmAlert() {
        val fragment = PopupBottomDialogFragment.configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
        fragment.show(supportFragmentManager)
    }

    private fun onSaveClick() {
        showProgress(true)
        baseRepository.saveAthleteBuilderSettings(mCurrentScopeKey, athleteSettings) { success, message ->
            if (success) {
                // The snapshot is never refreshed after a save, so the override's unsaved check
                // would still fire; the base handling closes the screen without it.
                super.onBackPressed()
            } else {
                showProgress(false)
                // A null message from the repository falls back to the localized generic service
                // error.
                Helpers.showTopMessage(mainContainer, message ?: "error_service_error".localized, false)
            }
        }
    }

    companion object {
        private const val EXTRA_PARAM_SCOPE = "SCOPE"
        private const val EXTRA_PARAM_SCOPE_KEY = "SCOPE_KEY"

        /**
         * Both extras are always written; onCreate here reads only the scope key.
         */
        fun start(context: Context, scopeKey: String, scope: String) {
            val intent = Intent(context, StructuredWorkoutsSettingsActivity::class.java)
            intent.putExtra(EXTRA_PARAM_SCOPE, scope)
            intent.putExtra(EXTRA_PARAM_SCOPE_KEY, scopeKey)
            context.startActivity(intent)
        }
    }
}
