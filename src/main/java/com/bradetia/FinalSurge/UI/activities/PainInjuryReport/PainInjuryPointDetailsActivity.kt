/*
 * Edits one pain/injury record attached to a body pain point and returns it to the screen that
 * launched this one. onCreate reads the point id and an optional record from the launch intent,
 * then loads the point from the repository. updateView fills two sliders, a range bar and a notes
 * field from the record, then wires listeners that write each change back into painPointRecord and
 * refresh an animated preview. Save and delete both put the record and id into the activity's own
 * intent, pass it to setResult and finish. Back navigation compares the record with a snapshot and
 * asks before discarding edits.
 */
package com.bradetia.FinalSurge.UI.activities.PainInjuryReport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.animatePositionXChange
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.onChange
import com.bradetia.FinalSurge.extensions.setOnClickAction
import com.bradetia.FinalSurge.models.PainPoint
import com.bradetia.FinalSurge.models.PainPointRecord
import com.bradetia.FinalSurge.repositories.PainPointsRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.PainPointView.PainPointView
import com.bradetia.FinalSurge.views.Seekbars.RangeSeekBar
import com.bradetia.FinalSurge.views.Seekbars.SingleSliderBar

/**
 * Listens to PopupBottomDialogFragment so the discard-changes dialog can report the user's choice
 * back here.
 */
class PainInjuryPointDetailsActivity : KotlinBaseActivity(), PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Used only to look up the PainPoint by the id passed in the intent.
     */
    private val painPointsRepository = PainPointsRepository()
    private var painPointId = 0
    /**
     * Replaced in onCreate by the repository result, which may be null; views that show point data
     * are then skipped.
     */
    private var painPoint: PainPoint? = PainPoint()
    /**
     * The record being edited, which listeners change in place; after onCreate it is non-null,
     * either from the intent or a fresh one.
     */
    private var painPointRecord: PainPointRecord? = null
    /**
     * Set to true when no record was passed in and false when one was; updateLocaleStrings reads
     * it to pick the save button label.
     */
    private var painPointEditMode = false
    /**
     * Baseline for checkForChanges, built with the same arguments as a fresh record, so an
     * untouched new record compares equal and back exits without a prompt.
     */
    private var painPointRecordDefault: PainPointRecord = PainPointRecord("", 1, 0, 100, 0, null)

    override fun getLayoutResource(): Int {
        return R.layout.activity_pain_injury_point_details
    }

    /**
     * Reapplies every user-visible string, including the three summary lines that format the
     * current slider and range values into localized templates.
     */
    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.actionSave).text = localized(if (painPointEditMode) "action_done" else "action_add")
        findViewById<TextView>(R.id.level_label).text = localized("msg_pain_level")
        findViewById<TextView>(R.id.duration_label).text = localized("msg_pain_duration")
        findViewById<TextView>(R.id.trend_label).text = localized("msg_pain_trend")
        findViewById<TextView>(R.id.notes_label).text = localized("msg_pain_notes")
        findViewById<EditText>(R.id.painNotes).hint = localized("prompt_pain_notes")
        findViewById<TextView>(R.id.actionRemove).text = localized("action_delete")
        painPoint?.let {
            findViewById<TextView>(R.id.screenTitle).text = it.name
            findViewById<TextView>(R.id.pointPosition).text = it.pointSideString
        }
        findViewById<TextView>(R.id.painLevelText).text = String.format(localized("msg_pain_was"), findViewById<SingleSliderBar>(R.id.painLevelBar)?.barValueTitle)
        findViewById<TextView>(R.id.painTrendText).text = String.format(localized("msg_pain_was"), findViewById<SingleSliderBar>(R.id.painTrendBar)?.barValueTitle)
        findViewById<TextView>(R.id.painDurationText).text = String.format(localized("msg_pain_duration_was"), findViewById<RangeSeekBar>(R.id.painDurationBar)?.rangeMinValue, findViewById<RangeSeekBar>(R.id.painDurationBar)?.rangeMaxValue)

    }

    companion object {
        /**
         * Passes only the point id, not the PainPoint, which the new screen reloads from the
         * repository; leaving out painPointRecord opens the screen for a new record.
         */
        fun startScreen(context: Activity, painPoint: PainPoint, painPointRecord: PainPointRecord?, requestCode: Int) {
            val intent = Intent(context, PainInjuryPointDetailsActivity::class.java)
            intent.putExtra("painPointId", painPoint.id)
            painPointRecord?.let {
                intent.putExtra("painPointRecord", it)
            }
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so these fields are already set when the
        // base-class setup runs.
        painPointId = intent.getIntExtra("painPointId", 0)
        var isUpdateMode = false
        if (intent.hasExtra("painPointRecord")) {
            painPointRecord = intent.getParcelableExtra("painPointRecord")
        }
        super.onCreate(savedInstanceState)
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh).disableSwipe()

        // With an incoming record, the baseline is updated from it through updateDataValues, so
        // checkForChanges later measures edits against the values the screen opened with.
        painPointRecord?.also {
            painPointEditMode = false
            findViewById<TextView>(R.id.actionSave).text = localized("action_done")
            painPointRecordDefault.updateDataValues(it)
            isUpdateMode = true
        } ?: also {
            painPointEditMode = true
            findViewById<LinearLayout>(R.id.removeButtonContainer).visibility = View.GONE
            painPointRecord = PainPointRecord("", 1, 0, 100, 0, null)
        }
        painPoint = painPointsRepository.getPainPointById(painPointId)
        // updateView must run after painPointRecord is set, because it copies the record into the
        // views and its listeners write back into that same object.
        updateView()
        // Slider updates made while filling the views do not refresh the preview, so an existing
        // record needs this explicit call to show its preview at once.
        if(isUpdateMode) {
            updateDynamicPainPoint() // init PP message
        }
    }

    private fun savePointDetails() {
        // The result reuses the launching intent, so the caller gets back the same keys it sent,
        // now carrying the edited record.
        intent.putExtra("painPointRecord", painPointRecord)
        intent.putExtra("painPointId", painPointId)
        setResult(Activity.RESULT_OK, intent)
        findViewById<TextView>(R.id.actionSave)?.also {
            it.hideKeyboard()
        }
        finishActivityWithAnimation()
    }

    private fun removePointRecord() {
        intent.putExtra("painPointRecord", painPointRecord)
        intent.putExtra("painPointId", painPointId)
        // removePointId is the only extra that differs from a save, so the caller can tell a
        // deletion from an edit by its presence.
        intent.putExtra("removePointId", painPointId)
        setResult(Activity.RESULT_OK, intent)
        finishActivityWithAnimation()
    }

    /**
     * The else branch sets slider defaults only when no record exists; the listeners registered
     * below are how all later edits reach painPointRecord.
     */
    private fun updateView() {
        painPointRecord?.also {
            findViewById<SingleSliderBar>(R.id.painLevelBar).effortValue = it.painLevel
            findViewById<SingleSliderBar>(R.id.painTrendBar).effortValue = it.painTrend
            findViewById<RangeSeekBar>(R.id.painDurationBar).setValues(it.painDurationStart, it.painDurationEnd)
            findViewById<EditText>(R.id.painNotes).setText(it.painNotes)
        } ?: also {
            findViewById<SingleSliderBar>(R.id.painLevelBar).effortValue = 1
            findViewById<SingleSliderBar>(R.id.painTrendBar).effortValue = 0
            findViewById<RangeSeekBar>(R.id.painDurationBar).setValues(0, 100)
        }

        painPoint?.let {
            findViewById<TextView>(R.id.screenTitle).text = it.name
            findViewById<TextView>(R.id.pointPosition).text = it.pointSideString
        }

        findViewById<TextView>(R.id.actionSave).setOnClickAction {
            savePointDetails()
        }

        findViewById<TextView>(R.id.actionRemove).setOnClickAction {
            removePointRecord()
        }

        // Each change copies the notes into the record and shows the remaining characters; for
        // example, 12 typed characters show MESSAGE_TEXT_MAX_LENGTH minus 12, and an empty field
        // hides the counter.
        findViewById<EditText>(R.id.painNotes)?.onChange {
            painPointRecord?.painNotes = it
            if(it.isEmpty()) {
                findViewById<TextView>(R.id.painMessageCounter).visibility = View.GONE
                findViewById<TextView>(R.id.painMessageCounter).text = ""
            } else {
                findViewById<TextView>(R.id.painMessageCounter).visibility = View.VISIBLE
                findViewById<TextView>(R.id.painMessageCounter).text = (Constants.MESSAGE_TEXT_MAX_LENGTH - it.length).toString()
            }
        }

        // The level listener writes the chosen position into painLevel; onBarChanged refreshes the
        // preview only for user changes, while onBarSeek refreshes it during every drag step.
        findViewById<SingleSliderBar>(R.id.painLevelBar).setBarChangeListener(object : SingleSliderBar.OnBarChangeListener{
            override fun onBarChanged(singleSliderBar: SingleSliderBar, position: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.painLevelText).text = String.format(localized("msg_pain_was"), singleSliderBar.barValueTitle)
                painPointRecord?.painLevel = position
                if(fromUser) {
                    updateDynamicPainPoint()
                }
            }

            override fun onBarSeek(singleSliderBar: SingleSliderBar, position: Int) {
                updateDynamicPainPoint()
            }

            override fun onBarSeekFinish(singleSliderBar: SingleSliderBar, position: Int) {

            }

            // Fills the level summary when the bar is first created, before any value change
            // arrives.
            override fun onBarCreated(singleSliderBar: SingleSliderBar, position: Int) {
                findViewById<TextView>(R.id.painLevelText).text = String.format(localized("msg_pain_was"), singleSliderBar.barValueTitle)
            }
        })

        // The trend bar updates painTrend and refreshes the preview only through onBarChanged with
        // fromUser true; its seek callbacks do nothing.
        findViewById<SingleSliderBar>(R.id.painTrendBar).setBarChangeListener(object : SingleSliderBar.OnBarChangeListener{
            override fun onBarChanged(singleSliderBar: SingleSliderBar, position: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.painTrendText).text = String.format(localized("msg_pain_was"), singleSliderBar.barValueTitle)
                painPointRecord?.painTrend = position
                if(fromUser) {
                    updateDynamicPainPoint()
                }
            }

            override fun onBarSeek(singleSliderBar: SingleSliderBar, position: Int) {

            }

            override fun onBarSeekFinish(singleSliderBar: SingleSliderBar, position: Int) {

            }

            override fun onBarCreated(singleSliderBar: SingleSliderBar, position: Int) {
                findViewById<TextView>(R.id.painTrendText).text = String.format(localized("msg_pain_was"), singleSliderBar.barValueTitle)
            }
        })

        // onSeek and onSeekStop both copy the selected range into the record, so the final
        // position is stored even if only the stop event fires.
        findViewById<RangeSeekBar>(R.id.painDurationBar).setListener(object : RangeSeekBar.RangeSeekBarListener {
            override fun onSeek(rangeSeekBar: RangeSeekBar, index: Int, value: Float) {
                findViewById<TextView>(R.id.painDurationText).text = String.format(localized("msg_pain_duration_was"), rangeSeekBar.rangeMinValue, rangeSeekBar.rangeMaxValue)
                // A null selected value is stored as 0.
                painPointRecord?.painDurationStart = rangeSeekBar.rangeMinValueSelected ?: 0
                painPointRecord?.painDurationEnd = rangeSeekBar.rangeMaxValueSelected ?: 0
                updateDynamicPainPoint()
            }

            override fun onSeekStop(rangeSeekBar: RangeSeekBar, index: Int, value: Float) {
                findViewById<TextView>(R.id.painDurationText).text = String.format(localized("msg_pain_duration_was"), rangeSeekBar.rangeMinValue, rangeSeekBar.rangeMaxValue)
                painPointRecord?.painDurationStart = rangeSeekBar.rangeMinValueSelected ?: 0
                painPointRecord?.painDurationEnd = rangeSeekBar.rangeMaxValueSelected ?: 0
                updateDynamicPainPoint()
            }

            override fun onSeekStart(rangeSeekBar: RangeSeekBar, index: Int, value: Float) {

            }

            override fun onCreate(rangeSeekBar: RangeSeekBar, index: Int, value: Float) {
                findViewById<TextView>(R.id.painDurationText).text = String.format(localized("msg_pain_duration_was"), rangeSeekBar.rangeMinValue, rangeSeekBar.rangeMaxValue)
            }
        })
    }

    /**
     * Slides the preview container to x = 0 over 300 units, then redraws the pain point from the
     * current record, coloured with the level bar's progress colour or 0 if that bar is missing.
     */
    private fun updateDynamicPainPoint() {
        findViewById<RelativeLayout>(R.id.dynamicPainPointView)?.also {
            it.animatePositionXChange(0f, 300)
        }

        findViewById<PainPointView>(R.id.dynamicPainPoint)?.also {
            it.setupData(painPointRecord, findViewById<SingleSliderBar>(R.id.painLevelBar)?.currentProgressColor ?: 0)
        }
    }

    /**
     * super.onBackPressed is not called; leaving the screen is decided by checkForChanges instead.
     */
    override fun onBackPressed() {
        checkForChanges()
    }

    private fun checkForChanges() {
        // Edits are detected with checkPointIsEqual against painPointRecordDefault, not by
        // tracking individual changes.
        if (painPointRecord != null && !painPointRecord!!.checkPointIsEqual(painPointRecordDefault)) {
            showDiscardMessage()
        } else {
            finishActivityWithAnimation()
        }
    }

    private fun showDiscardMessage() {
        // The answer to this dialog arrives in onPopupAction.
        PopupBottomDialogFragment.configModal()
                .setRequestCode(PopupBottomDialogFragment.CANCEL_CHANGES)
                .setListener(this)
                .show(supportFragmentManager)
    }

    /**
     * Any action other than MENU_CANCEL or MENU_ACCEPT does nothing, and the user stays on the
     * screen.
     */
    override fun onPopupAction(action: Int, value: String?) {
        when(action) {
            AppConfig.MENU_CANCEL -> {
                finishActivityWithAnimation()
            }
            // Accepting from the discard dialog saves and returns the edited record, the same as
            // tapping the save button.
            AppConfig.MENU_ACCEPT -> {
                savePointDetails()
            }
        }
    }
}
