/*
 * Edits a user's upcoming-workout email and text-message settings and returns them to the
 * launching screen through the result intent. Fields start from intent extras when present,
 * otherwise from the stored user. Each picker row opens an EditComplexValueFragment list, and the
 * choice comes back through onEditComplexValueInteraction, routed by request code. Leaving by back
 * or cancel validates first: a failure shows a drop-down banner, while success converts display
 * labels back to keys, puts them on the intent and finishes with RESULT_OK.
 */
package com.bradetia.FinalSurge.UI.activities.Other

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import kotlinx.android.synthetic.main.activity_email_upcoming_settings.*

class EmailUpcomingSettingsActivity() : KotlinBaseActivity(), EditComplexValueFragment.OnEditComplexValueInteractionListener {
    // Assigned in setupData and read with !! by the time picker and the conversions, so setupData
    // must run before those paths.
    internal var mUser: User? = null
    private lateinit var slideDown: Animation
    private lateinit var slideUp: Animation


    // Returns the first failing rule's localized message, or null when valid. When the
    // text-upcoming field shows the Never description, nothing is checked, not even the time of
    // email. For example "555-123-4567" passes, while "5551234567" fails the final pattern.
    private fun getValidationError(): String? {
        if (mTextUpcoming.text.toString() == Measurements.UpcomingType.Never.description)
            return null
        if ((mTimeOfEmail.text.toString()).isEmpty())
            return localized("error_drop_down_empty_time")
        if ((mPhoneCarrier.text.toString()).isEmpty())
            return localized("error_drop_down_empty_phone_carrier")
        val cellphone = mCellPhone.text.toString()
        if (cellphone.isEmpty())
            return localized("error_drop_down_empty_phone_number")
        // matches() tests the whole string, so "555-123-45678" fails, as does any text with
        // letters or spaces.
        if (!cellphone.matches("[0-9][0-9][0-9]-[0-9][0-9][0-9]-[0-9][0-9][0-9][0-9]".toRegex()))
            return localized("error_drop_down_invalid_phone")
        return null
    }

    // Ends with setupData, so every label refresh also resets the fields from the intent or the
    // user.
    override fun updateLocaleStrings() {
        title = localized("title_daily_email_settings")
        email_up_label.text = localized("title_email_upcoming_workouts")
        text_up_label.text = localized("title_text_upcoming_workouts")
        time_label.text = localized("title_time_of_email")
        phone_number_label.text = localized("title_cell_phone_number")
        phone_carrier_label.text = localized("title_cell_phone_carrier")
        desc_label.text = localized("msg_daily_workout_settings_desc")
        setupData()
    }

    // Sent to the picker fragment and read back in onEditComplexValueInteraction to decide which
    // field gets the chosen value.
    companion object {
        const val CODE_EMAIL_UPCOMING = 100
        const val CODE_TEXT_UPCOMING = 101
        const val CODE_TIME_OF_EMAIL = 102
        const val CODE_PHONE_CARRIER = 103
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_email_upcoming_settings
    }

    // Carrier display names offered by the carrier picker, filled in onCreate.
    private var mobileCarrierNameList = listOf<String>().toTypedArray()
    private val baseRep = BaseDataRepository()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toggleToolbarAction(toolbar_actions_left, toolbar_action_cancel)

        // The !! throws if the repository returns a carrier with a null name.
        mobileCarrierNameList = baseRep.getMobileCarrier().map { it.name!! }.toTypedArray()
        // A one-element array lets the anonymous TextWatcher remember the character that was last
        // before each edit.
        val lastChar = arrayOf(" ")
        // Inserts dashes while typing to build the XXX-XXX-XXXX format
        mCellPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                val length = mCellPhone.text.toString().length
                // Only texts longer than one character update it, so a one-character text keeps
                // the earlier value.
                if (length > 1)
                    lastChar[0] = mCellPhone.text.toString().substring(length - 1)
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = mCellPhone.text.toString().length
                // Lets a dash be deleted. Deleting the dash from "555-" leaves length 3, but the
                // remembered last char is "-", so no dash is re-appended.
                if (lastChar[0] == "-") return
                // Typing the third digit of "555" gives length 3 and appends "-" to make "555-".
                // The append re-enters the watcher at length 4, which adds nothing.
                if ((length == 3) || (length == 7)) {
                    mCellPhone.append("-")
                }
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        // Both animations are lateinit, so showDropDownNotification can only run after onCreate
        // has loaded them.
        this.slideDown = AnimationUtils.loadAnimation(
            this.applicationContext, R.anim.notification_layout_slide_down
        )

        this.slideUp = AnimationUtils.loadAnimation(
            this.applicationContext, R.anim.notification_layout_slide_up
        )

        mEmailUpcoming_layout.setOnClickListener { clickEmailUpcomingLayout() }
        mTextUpcoming_layout.setOnClickListener { clickTextUpcomingLayout() }
        mTimeOfEmail_layout.setOnClickListener { clickTimeOfEmailLayout() }
        mPhoneCarrier_Layout.setOnClickListener { clickPhoneCarrierLayout() }
        // The cell-phone row forwards its click to the EditText so tapping anywhere on the row
        // opens the keyboard.
        mCellPhone_layout.setOnClickListener { performClick(mCellPhone) }
        // Cancel goes through onBackPressed, so it validates and saves instead of discarding the
        // edits.
        toolbar_action_cancel.setOnClickListener { onBackPressed() }

    }

    // Extras win over user fields, and the keys match those written by saveSettings, so reopening
    // with a previous result restores those edits.
    private fun setupData() {
        val i = intent
        mUser = userRepository.user

        val mEmailUpcomingStr = i.getStringExtra("workoutsEmail") ?: mUser!!.emailUpcoming
        mEmailUpcoming.text = Measurements.UpcomingType.nameOf(mEmailUpcomingStr).description
        val mTextUpcomingStr = i.getStringExtra("workoutsText") ?: mUser!!.textUpcoming
        mTextUpcoming.text = Measurements.UpcomingType.nameOf(mTextUpcomingStr).description

        // Null extra falls back to the user's workoutUpcomingTime. An empty string from either
        // source shows blank; anything else is converted with the user's timeDisplay.
        val mTimeOfEmailStr = i.getStringExtra("workoutsEmailTime")
        if (mTimeOfEmailStr == null) {
            val w = mUser!!.workoutUpcomingTime
            if (w != null) {
                if (w.isEmpty())
                    mTimeOfEmail.text = ""
                else
                    mTimeOfEmail.text = Measurements.convertUpcomingTimeFromResponse(mUser!!.timeDisplay, w)
            } else
                mTimeOfEmail.text = ""
        } else {
            if (mTimeOfEmailStr.isEmpty())
                mTimeOfEmail.text = ""
            else
                mTimeOfEmail.text = Measurements.convertUpcomingTimeFromResponse(mUser!!.timeDisplay, mTimeOfEmailStr)
        }

        val mCellPhoneStr = i.getStringExtra("workoutsTextNumber") ?: mUser!!.textUpcomingNumber
        mCellPhone.setText(mCellPhoneStr)
        // The carrier is stored as a key and shown as its name via the repository; empty stays
        // blank.
        val carrCarrier = i.getStringExtra("workoutsTextCarrier")
        if (carrCarrier == null) {
            val c = mUser!!.textUpcomingCarrier
            if (c != null) {
                if (c.isEmpty())
                    mPhoneCarrier.text = ""
                else
                    mPhoneCarrier.text = baseRep.getMobileCarrierNameByKey(c)
            } else
                mPhoneCarrier.text = ""
        } else {
            val mPhoneCarrierStr = i.getStringExtra("workoutsTextCarrier") ?: ""
            mPhoneCarrier.text = if (mPhoneCarrierStr.isEmpty()) "" else baseRep.getMobileCarrierNameByKey(mPhoneCarrierStr)
        }
    }

    private fun clickEmailUpcomingLayout() {
        EditComplexValueFragment.configToEditList(mEmailUpcoming.text.toString(),
            Measurements.UpcomingType.values().map { it.description }.toTypedArray()).setRequestCode(CODE_EMAIL_UPCOMING)
            .setListener(this)
            .setModalTitle(localized("title_email_upcoming_workouts")).show(supportFragmentManager)
    }

    private fun clickTextUpcomingLayout() {
        EditComplexValueFragment.configToEditList(mTextUpcoming.text.toString(),
            Measurements.UpcomingType.values().map { it.description }.toTypedArray()).setRequestCode(CODE_TEXT_UPCOMING)
            .setListener(this)
            .setModalTitle(localized("title_text_upcoming_workouts")).show(supportFragmentManager)
    }

    private fun clickTimeOfEmailLayout() {
        // The offered times depend on the user's timeDisplay, matching the format used when the
        // field was filled.
        EditComplexValueFragment.configToEditList(mTimeOfEmail.text.toString(), Measurements.returnTimeOfDisplayValues(mUser!!.timeDisplay)).setRequestCode(CODE_TIME_OF_EMAIL)
            .setListener(this)
            .setModalTitle(localized("title_time_of_email")).show(supportFragmentManager)
    }

    private fun clickPhoneCarrierLayout() {
        EditComplexValueFragment.configToEditList(mPhoneCarrier.text.toString(), mobileCarrierNameList).setRequestCode(CODE_PHONE_CARRIER)
            .setListener(this)
            .setModalTitle(localized("title_cell_phone_carrier")).show(supportFragmentManager)
    }

    // Writes back onto the launching intent, turning descriptions into UpcomingType names and the
    // carrier name into its key; an empty carrier is sent as "".
    private fun saveSettings() {

        val intent = intent
        intent.putExtra("workoutsEmail", Measurements.UpcomingType.descriptionOf(mEmailUpcoming.text.toString()).name)
        intent.putExtra("workoutsText", Measurements.UpcomingType.descriptionOf(mTextUpcoming.text.toString()).name)
        intent.putExtra("workoutsEmailTime", Measurements.convertUpcomingTimeForRequest(mTimeOfEmail.text.toString()))


        intent.putExtra("workoutsTextNumber", mCellPhone.text.toString())
        intent.putExtra("workoutsTextCarrier",
            if (mPhoneCarrier.text.toString().isEmpty()) "" else baseRep.getMobileCarrierKeyByName(
                mPhoneCarrier.text.toString()))
        setResult(Activity.RESULT_OK, intent)
        finishActivityWithAnimation()
    }

    // super is never called, so the screen only closes through saveSettings once validation
    // passes.
    override fun onBackPressed() {
        val validError = getValidationError()
        if (validError != null) showDropDownNotification(validError)
        else saveSettings()

    }

    private fun showDropDownNotification(text: String) {
        dropDownLayout.setBackgroundColor(Helpers.getColor(this, R.color.primary))
        dropDownText.text = text
        dropDownLayout.startAnimation(slideDown)
        // The listener is replaced on each call; when the slide-down ends it starts the slide-up,
        // so the banner shows briefly and retracts.
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                dropDownLayout.startAnimation(slideUp)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private fun performClick(editText: EditText) {
        // Focusability is set before requestFocus, which would otherwise fail on a non-focusable
        // view.
        editText.isFocusable = true
        editText.requestFocus()
        editText.setSelection(editText.text.length)
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    // Every touch-down clears focus and hides the keyboard before normal dispatch, so a tap on the
    // cell-phone row clears focus, then its click re-focuses the field.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {

            val v = this.currentFocus

            if (v != null) {
                v.clearFocus()
            }
            Helpers.hideInDialogKeyboard(this.window.decorView)
        }
        return super.dispatchTouchEvent(ev)
    }

    // The !! throws on a null fragment. The picked label is shown as-is; carrier names and
    // descriptions are turned back into keys only in saveSettings.
    override fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?) {
        when (fragment!!.requestCode) {
            CODE_EMAIL_UPCOMING ->
            {
                mEmailUpcoming.text = fragment.valueType
            }
            CODE_TEXT_UPCOMING ->
            {
                mTextUpcoming.text = fragment.valueType
            }
            CODE_TIME_OF_EMAIL ->
            {
                mTimeOfEmail.text = fragment.valueType
            }
            CODE_PHONE_CARRIER ->
            {
                mPhoneCarrier.text = fragment.valueType
            }
        }
        // Runs for every request code, including ones that match no branch.
        fragment.dismiss()
    }

}
