/*
 * Shows a modal dialog that edits one composite value (a clock time, a duration, a distance, a
 * pace, a number with a unit, blood pressure, a temperature or a choice from a list) using up to
 * three NumberPicker wheels. A companion configToEdit* factory packs the mode and starting values
 * into the fragment arguments, and onCreate unpacks them into fields. onCreateView inflates the
 * shell layout, and onViewCreated inflates the layout for the mode and calls the matching
 * setupViewsToEdit* method, which binds mLeftPicker, mMiddlePicker and mRightPicker. When Done is
 * tapped, the wheels are read back into the public fields and the shared listener receives this
 * fragment, so the caller reads the result from it. Typing into the text field of a picker moves
 * that picker through afterTextChanged.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.shawnlin.numberpicker.NumberPicker
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.Measurements
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Acts as its own editor-action and text-change listener for the EditText inside each picker, so
 * applyImeOptions registers this instance on every field it wires.
 */
class EditComplexValueFragment : EventListenerDialogFragment(), TextView.OnEditorActionListener,
    TextWatcher {
    /**
     * Nothing inside the dialog reads this beyond the requestCode getter; a listener that serves
     * several dialogs can compare requestCode to see which one answered.
     */
    private var mRequestCode: Int = 0
    /**
     * Applied to dialog_title in onViewCreated before any setup method runs.
     */
    private var mModalTitle: String? = null

    /**
     * One of the MODE_ constants, read from the arguments. It picks the layout and the setup
     * method in onViewCreated, and the read-back branch on Done. Without arguments it stays 0,
     * which matches no branch.
     */
    private var editValueMode: Int = 0
    /**
     * Input and output of most modes, with a meaning that depends on the mode. It holds total
     * seconds for duration, a decimal such as 5.07 for distance and the float modes, and seconds
     * per unit or a speed for pace. Done sets it to null in time-display and list modes.
     */
    var value: Float? = null
    /**
     * The selected unit or list entry as text. Modes match it against their option array with
     * indexOf during setup and overwrite it with the chosen entry on Done; duration mode clears
     * it.
     */
    var valueType: String? = null
    /**
     * Only the time modes read and write it. On Done the date part is kept, and only hours,
     * minutes, AM/PM and seconds are replaced.
     */
    var timeValue: Date? = null
    /**
     * Integer result for integer mode, blood pressure mode (the left wheel) and temperature mode.
     * Temperature keeps the signed value here while its wheel shows only the magnitude.
     */
    var integerValue: Int? = null
    /**
     * Second integer, used only by blood pressure mode for the middle wheel.
     */
    var integer2Value: Int? = null

    /**
     * Sign choice for temperature mode, matched against mIntegerValueTypes. On Done a Negative
     * entry turns the wheel value into a negative integer.
     */
    private var integerValueType: String? = null
    /**
     * Set through showCheckbox before the dialog is shown. onViewCreated reads these three fields
     * to show or hide checkContainer, and Done writes the state of the box back into
     * checkBoxValue.
     */
    var showCheckbox: Boolean = false
    var checkBoxText: String = ""
    var checkBoxValue: Boolean = false

    /**
     * Stored from the arguments only when configToEditPace received a sport; no other code in this
     * class reads it.
     */
    var sportType: String? = null

    /**
     * Set by onCreateView. The setup methods look up their pickers through it, so they can run
     * only after the view exists.
     */
    private lateinit var mRootView: LinearLayout

    /**
     * Option strings for the right-hand unit wheel in integer, float, blood pressure, pace and
     * temperature modes, and for the single wheel in list mode. Done maps the selected wheel index
     * back into this array.
     */
    private var mValueTypes: Array<String>? = null
    /**
     * Negative/Positive options shown on the middle wheel in temperature mode.
     */
    private var mIntegerValueTypes: Array<String>? = null
    /**
     * Upper bound of the left wheel in integer, float and temperature modes, and of both wheels in
     * blood pressure mode. The lead-zero float and pace modes also start with it until the unit
     * choice replaces it.
     */
    private var mMaxValue: Int? = 99999

    /**
     * Every setup method reassigns these wheels. Which ones are set depends on the mode, and Done
     * reads only those the current mode set up.
     */
    private lateinit var mLeftPicker: NumberPicker
    private lateinit var mMiddlePicker: NumberPicker
    private lateinit var mRightPicker: NumberPicker
    /**
     * Text fields found inside the pickers by applyImeOptions. afterTextChanged compares an
     * Editable with these to know which picker to move.
     */
    private lateinit var mLeftEditText: EditText
    private lateinit var mMiddleEditText: EditText
    private lateinit var mRightEditText: EditText

    val requestCode: Int
        get() = mRequestCode

    /**
     * These builder-style setters return this, so they can be chained after a configToEdit*
     * factory and before show.
     */
    fun setRequestCode(requestCode: Int): EditComplexValueFragment {
        mRequestCode = requestCode
        return this
    }

    /**
     * Null text becomes an empty label, and null checked becomes unchecked.
     */
    fun showCheckbox(show: Boolean, text: String? = null, checked: Boolean? = null): EditComplexValueFragment {
        this.showCheckbox = show
        this.checkBoxText = text ?: ""
        this.checkBoxValue = checked ?: false
        return this
    }

    /**
     * Guards with containsKey keep value, timeValue, integerValue and integer2Value null when a
     * factory did not put them, because Bundle getters would otherwise return 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            editValueMode = arguments!!.getInt(ARG_INT_MODE)
            // value stays null when no float was given. Duration and distance then open with their
            // wheels at zero, and the float modes leave the wheel values untouched.
            value =
                if (arguments!!.containsKey(ARG_FLOAT_VALUE)) arguments!!.getFloat(ARG_FLOAT_VALUE) else null
            valueType = arguments!!.getString(ARG_STR_VALUE_TYPE)
            integerValueType = arguments!!.getString(ARG_STR_VALUE_INTEGER_TYPE)
            mValueTypes = arguments!!.getStringArray(ARG_STR_VALUE_TYPES)
            mIntegerValueTypes = arguments!!.getStringArray(ARG_STR_VALUE_INTEGER_TYPES)
            if (arguments!!.containsKey(ARG_SPORT_TYPE)) {
                sportType = arguments!!.getString(ARG_SPORT_TYPE)
            }

            if (arguments!!.containsKey(ARG_LONG_TIME)) {
                timeValue = Date(arguments!!.getLong(ARG_LONG_TIME))
            }
            if (arguments!!.containsKey(ARG_INTEGER_VALUE)) {
                integerValue = arguments!!.getInt(ARG_INTEGER_VALUE)
            }
            if (arguments!!.containsKey(ARG_INTEGER2_VALUE)) {
                integer2Value = arguments!!.getInt(ARG_INTEGER2_VALUE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The shell layout carries its own dialog_title, so the platform title bar is removed
        // before the content view exists.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Every mode except list asks for the keyboard on open. List mode never wires a text field
        // through applyImeOptions.
        if (editValueMode != MODE_EDIT_LIST) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // Inflate the layout for this fragment
        mRootView =
            inflater.inflate(R.layout.dialog_edit_complex_value, container, false) as LinearLayout
        return mRootView
    }

    /**
     * Matches without regard to case after trimming whitespace and control characters from both
     * sides, and returns the first match or -1; for example " KM" matches "km" at its index.
     * Callers turn -1 into 0, so an unknown type selects the first option.
     */
    private fun indexOf(item: String, source: Array<String>): Int {
        val curItem = item.trim { it <= ' ' }
        for (i in source.indices) {
            if (source[i].trim { it <= ' ' }.equals(curItem, ignoreCase = true)) {
                return i
            }
        }
        return -1
    }

    /**
     * The value returned is the first EditText among the direct children of vg, in order, or null
     * when there is none.
     */
    private fun findInput(vg: ViewGroup): EditText? {
        for (i in 0 until vg.childCount) {
            val child = vg.getChildAt(i)
            if (child is ViewGroup) {
                findInput(child)
            } else if (child is EditText) {
                return child
            }
        }
        return null
    }

    /**
     * Gives the text field of the picker its IME action, routes its editor actions and text
     * changes to this fragment, and stores it in the EditText field matching the picker. The match
     * is by identity, so the caller must assign the picker to mLeftPicker, mMiddlePicker or
     * mRightPicker before calling.
     */
    private fun applyImeOptions(picker: NumberPicker, options: Int) {
        val text = findInput(picker)
        // When no text field is found, the picker is left unwired and its EditText field stays
        // unassigned.
        if (text != null) {
            text.imeOptions = options
            text.setOnEditorActionListener(this)
            text.addTextChangedListener(this)
            if (picker === mLeftPicker) {
                mLeftEditText = text
            } else if (picker === mMiddlePicker) {
                mMiddleEditText = text
            } else if (picker === mRightPicker) {
                mRightEditText = text
            }
        }
    }

    /**
     * Hours run 0..23, and minutes and seconds 0..59. The left and middle fields get Next and the
     * right field gets Done, so the keyboard steps across the three.
     */
    private fun setupViewsToEditDuration() {
        // Each setup that supplies a default title checks for emptiness first, so a title from
        // setModalTitle, applied earlier in onViewCreated, is kept.
        val dialogTitle = requireView().findViewById<TextView>(R.id.dialog_title)!!
        if (dialogTitle.text.isEmpty()) {
            dialogTitle.text = localized("msg_duration")
        }
        mLeftPicker = mRootView.findViewById(R.id.duration_hours_picker)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = 23
        mLeftPicker.wrapSelectorWheel = true
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.duration_minutes_picker)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 59
        mMiddlePicker.wrapSelectorWheel = true
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_NEXT)
        mRightPicker = mRootView.findViewById(R.id.duration_seconds_picker)
        mRightPicker.minValue = 0
        mRightPicker.maxValue = 59
        mRightPicker.wrapSelectorWheel = true
        applyImeOptions(mRightPicker, EditorInfo.IME_ACTION_DONE)
        // Splits total seconds into wheels. For example, 3725 gives h = 1, m = (3725 - 3600) / 60
        // = 2 and s = 3725 - 3600 - 120 = 5.
        if (value != null) {
            val seconds = value!!.toInt()
            val h = seconds / 3600
            mLeftPicker.value = h
            val m = (seconds - h * 3600) / 60
            mMiddlePicker.value = m
            val s = seconds - h * 3600 - m * 60
            mRightPicker.value = s
        } else {
            mLeftPicker.value = 0 // default value
            mMiddlePicker.value = 0 // default value
            mRightPicker.value = 0 // default value
        }
        mMiddlePicker.requestFocus()
    }

    /**
     * Whole units 0..9999 go on the left, hundredths 0..99 in the middle and the unit names on the
     * right.
     */
    private fun setupViewsToEditDistance() {
        val dialogTitle = requireView().findViewById<TextView>(R.id.dialog_title)!!
        if (dialogTitle.text.isEmpty()) {
            dialogTitle.text = localized("msg_distance")
        }
        mLeftPicker = mRootView.findViewById(R.id.distance_integer_part)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = 9999
        mLeftPicker.wrapSelectorWheel = true
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.distance_fractional_part)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 99
        // The formatter pads the hundredths, so 7 shows as 07 and reads as the second decimal
        // digit.
        mMiddlePicker.setFormatter("%02d")
        mMiddlePicker.wrapSelectorWheel = true
        if (value != null) {
            // Rounds to hundredths before splitting. For example, 5.256 gives 526, which splits
            // into 5 and 26, and 5.999 gives 600, which splits into 6 and 0.
            mLeftPicker.value = (100 * value!!).roundToInt() / 100
            mMiddlePicker.value = (100 * value!!).roundToInt() % 100
        } else {
            mLeftPicker.value = 0
            mMiddlePicker.value = 0
        }
        // The unit wheel on the right is not wired, so Done on the hundredths field ends keyboard
        // entry.
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)
        val resources = resources
        // Unit names come from the distance_types resource and pass through localized, so the
        // preselection below and Done both deal in localized text.
        val distanceStrings = resources.getStringArray(R.array.distance_types)
        val distanceTypes = ArrayList<String>(distanceStrings.size)
        for (distanceString in distanceStrings) {
            distanceTypes.add(localized(distanceString))
        }
        val distanceTypeArray = distanceTypes.toTypedArray()
        mRightPicker = mRootView.findViewById(R.id.distance_type)
        mRightPicker.minValue = 0
        mRightPicker.maxValue = distanceTypeArray.size - 1
        // The unit wheel does not wrap, so scrolling stops at the first and last unit.
        mRightPicker.wrapSelectorWheel = false
        mRightPicker.displayedValues = distanceTypeArray
        // A given type is normalised through Measurements.Distance.descriptionOf before lookup.
        // Without one, the default follows the metric setting of the current user: km or mi.
        if (valueType != null && valueType!!.isNotEmpty()) {
            val index: Int =
                indexOf(Measurements.Distance.descriptionOf(valueType!!).description, distanceTypeArray)
            mRightPicker.value = if (index >= 0) index else 0
        } else {
            val userRepository = UserRepository()
            val currentUser = userRepository.user
            val unitDistance: Measurements.Distance =
                if (currentUser!!.useMetricUnits()) Measurements.Distance.km else Measurements.Distance.mi
            val index = indexOf(unitDistance.description, distanceTypeArray)
            mRightPicker.value = if (index >= 0) index else 0
        }
    }

    /**
     * A single wheel over the time_display_types resource. No text field is wired and no default
     * title is set here.
     */
    private fun setupViewsToEditTimeDisplay() {
        val resources = resources
        val displayOptions = resources.getStringArray(R.array.time_display_types)
        mLeftPicker = mRootView.findViewById(R.id.time_display_picker)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = displayOptions.size - 1
        mLeftPicker.wrapSelectorWheel = false
        mLeftPicker.displayedValues = displayOptions
        // Without a valueType the wheel keeps its default position.
        if (valueType != null) {
            val index = indexOf(valueType!!, displayOptions)
            mLeftPicker.value = if (index >= 0) index else 0
        }
    }

    /**
     * Hours run 1..12, minutes 0..59 with two digits, and the AM/PM wheel index 0 or 1 matches
     * Calendar.AM_PM.
     */
    private fun setupViewsToEditTime12hrs() {
        val dialogTitle = requireView().findViewById<TextView>(R.id.dialog_title)!!
        if (dialogTitle.text.isEmpty()) {
            dialogTitle.text = localized("msg_time")
        }
        mLeftPicker = mRootView.findViewById(R.id.time_hours_picker)
        mLeftPicker.minValue = 1
        mLeftPicker.maxValue = 12
        mLeftPicker.wrapSelectorWheel = true
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.time_minutes_picker)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 59
        mMiddlePicker.wrapSelectorWheel = true
        mMiddlePicker.setFormatter("%02d")
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)
        val displayOptions = arrayOf("AM", "PM")
        mRightPicker = mRootView.findViewById(R.id.time_day_part_picker)
        mRightPicker.minValue = 0
        mRightPicker.maxValue = 1
        mRightPicker.wrapSelectorWheel = false
        mRightPicker.displayedValues = displayOptions
        if (timeValue != null) {
            val cal = CalendarUtils.getCalendarInstance()
            cal.setTime(timeValue)
            // Calendar.HOUR runs 0..11, so midnight and noon read as 0 and are shown as 12; for
            // example, 00:15 shows as 12:15 AM.
            var hour = cal[Calendar.HOUR]
            if (hour == 0) {
                hour = 12
            }
            val minute = cal[Calendar.MINUTE]
            val ampmPart = cal[Calendar.AM_PM] // 0 - AM , 1 - PM
            mLeftPicker.value = hour
            mMiddlePicker.value = minute
            mRightPicker.value = ampmPart
        }
    }

    /**
     * Like the 12-hour setup, but hours 0..23 come from HOUR_OF_DAY and there is no AM/PM wheel.
     * Without a timeValue the wheels keep their defaults.
     */
    private fun setupViewsToEditTime24hrs() {
        val dialogTitle = requireView().findViewById<TextView>(R.id.dialog_title)!!
        if (dialogTitle.text.isEmpty()) {
            dialogTitle.text = localized("msg_time")
        }
        mLeftPicker = mRootView.findViewById(R.id.time_hours_picker)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = 23
        mLeftPicker.wrapSelectorWheel = true
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.time_minutes_picker)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 59
        mMiddlePicker.wrapSelectorWheel = true
        mMiddlePicker.setFormatter("%02d")
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)
        if (timeValue != null) {
            val cal = CalendarUtils.getCalendarInstance()
            cal.setTime(timeValue)
            val hour = cal[Calendar.HOUR_OF_DAY]
            val minute = cal[Calendar.MINUTE]
            mLeftPicker.value = hour
            mMiddlePicker.value = minute
        }
    }

    /**
     * The left wheel holds the magnitude, 0..mMaxValue; the right wheel holds the unit and the
     * middle wheel the sign. integerValue must be set, and configToEditTemperature always puts it.
     */
    private fun setupViewsToEditTemperature() {
        val rightIndex: Int
        mLeftPicker = mRootView.findViewById(R.id.temperature_picker)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = mMaxValue!!
        mLeftPicker.wrapSelectorWheel = false
        // The sign lives on the middle wheel, so only the magnitude goes here: -5 shows as 5 with
        // Negative selected.
        mLeftPicker.value = abs(integerValue!!)
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_DONE)
        mRightPicker = mRootView.findViewById(R.id.temperature_type)
        if (valueType != null && valueType!!.isNotEmpty()) {
            mRightPicker.minValue = 0
            mRightPicker.maxValue = mValueTypes!!.size - 1
            mRightPicker.wrapSelectorWheel = false
            mRightPicker.displayedValues = mValueTypes
            if (mValueTypes != null) {
                rightIndex = indexOf(valueType!!, mValueTypes!!)
                mRightPicker.value = if (rightIndex >= 0) rightIndex else 0
            }
            // With a single option the range is 0..0, and the dividers are hidden so the wheel
            // reads as a plain label.
            if (mValueTypes!!.size < 2) {
                mRightPicker.setDividerColor(Color.TRANSPARENT)
            }
        } else {
            mRightPicker.visibility = View.GONE
        }

        mMiddlePicker = mRootView.findViewById(R.id.integer_type)
        // The sign wheel is shown under the same valueType test as the unit wheel.
        // integerValueType then selects Negative or Positive, or index 0 when unknown.
        if (valueType != null && valueType!!.isNotEmpty()) {
            mMiddlePicker.minValue = 0
            mMiddlePicker.maxValue = mIntegerValueTypes!!.size - 1
            mMiddlePicker.wrapSelectorWheel = false
            mMiddlePicker.displayedValues = mIntegerValueTypes
            if (valueType != null && mIntegerValueTypes != null) {
                val rightIndex1 = indexOf(integerValueType!!, mIntegerValueTypes!!)
                mMiddlePicker.value = if (rightIndex1 >= 0) rightIndex1 else 0
            }
            if (mIntegerValueTypes!!.size < 2) {
                mMiddlePicker.setDividerColor(Color.TRANSPARENT)
            }
        } else {
            mMiddlePicker.visibility = View.GONE
        }
    }

    /**
     * The left wheel, 0..mMaxValue, holds integerValue, which configToEditInteger always puts (0
     * for null). The unit wheel appears only for a non-empty valueType, so
     * configToEditInteger(value) gives a bare number.
     */
    private fun setupViewsToEditInteger() {
        val rightIndex: Int
        mLeftPicker = mRootView.findViewById(R.id.integer_picker)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = mMaxValue!!
        mLeftPicker.wrapSelectorWheel = false
        mLeftPicker.value = integerValue!!
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_DONE)

        mRightPicker = mRootView.findViewById(R.id.integer_type)
        if (valueType != null && valueType!!.isNotEmpty()) {
            mRightPicker.minValue = 0
            mRightPicker.maxValue = mValueTypes!!.size - 1
            mRightPicker.wrapSelectorWheel = false
            mRightPicker.displayedValues = mValueTypes
            if (mValueTypes != null) {
                rightIndex = indexOf(valueType!!, mValueTypes!!)
                mRightPicker.value = if (rightIndex >= 0) rightIndex else 0
            }
            if (mValueTypes!!.size < 2) {
                mRightPicker.setDividerColor(Color.TRANSPARENT)
            }
        } else {
            mRightPicker.visibility = View.GONE
        }
    }

    /**
     * One decimal place: the left wheel runs 0..mMaxValue, the middle wheel holds a single digit
     * 0..9, and there is an optional unit wheel. No wheel wraps in this mode.
     */
    private fun setupViewsToEditFloat() {
        val rightIndex: Int
        mLeftPicker = mRootView.findViewById(R.id.distance_integer_part)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = mMaxValue!!
        mLeftPicker.wrapSelectorWheel = false
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.distance_fractional_part)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 9
        mMiddlePicker.wrapSelectorWheel = false
        if (value != null) {
            // Rounds to tenths before splitting. For example, 3.46 gives 34.6, rounded to 35,
            // which splits into 3 and 5.
            mLeftPicker.value = (10 * value!!).roundToInt() / 10
            // single decimal digit, matching the 0..9 range of the picker
            mMiddlePicker.value = (10 * value!!).roundToInt() % 10
        }
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)

        mRightPicker = mRootView.findViewById(R.id.distance_type)
        if (valueType != null && valueType!!.isNotEmpty()) {
            mRightPicker.minValue = 0
            mRightPicker.maxValue = mValueTypes!!.size - 1
            mRightPicker.wrapSelectorWheel = false
            mRightPicker.displayedValues = mValueTypes
            if (mValueTypes != null) {
                rightIndex = indexOf(valueType!!, mValueTypes!!)
                mRightPicker.value = if (rightIndex >= 0) rightIndex else 0
            }
        } else {
            mRightPicker.visibility = View.GONE
        }
    }

    /**
     * Two decimal places, with a middle wheel of 0..99 shown as two digits; for example, 2.05
     * shows as 2 and 05. Pace mode also arrives here after rewriting value.
     */
    private fun setupViewsToEditFloatWithLeadingZero() {
        mLeftPicker = mRootView.findViewById(R.id.distance_integer_part)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = mMaxValue!!
        mLeftPicker.wrapSelectorWheel = false
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.distance_fractional_part)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 99
        mMiddlePicker.setFormatter("%02d")
        mMiddlePicker.wrapSelectorWheel = false
        if (value != null) {
            mLeftPicker.value = (100 * value!!).roundToInt() / 100
            mMiddlePicker.value = (100 * value!!).roundToInt() % 100
        }
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)

        mRightPicker = mRootView.findViewById(R.id.distance_type)
        if (valueType != null && valueType!!.isNotEmpty()) {
            mRightPicker.minValue = 0
            mRightPicker.maxValue = mValueTypes!!.size - 1
            mRightPicker.wrapSelectorWheel = false
            mRightPicker.displayedValues = mValueTypes
            if (mValueTypes != null) {
                val rightIndex = indexOf(valueType!!, mValueTypes!!)
                val safeRight = if (rightIndex >= 0) rightIndex else 0
                mRightPicker.value = safeRight
                // Changing the unit re-runs the range and delimiter update, so the wheels follow
                // the unit. The update also runs once below for the starting unit.
                mRightPicker.setOnValueChangedListener { _, _, newVal ->
                    updateMeasurementMaxValuesAndDelimiter(
                        newVal
                    )
                }
                updateMeasurementMaxValuesAndDelimiter(safeRight)
            }
        } else {
            mRightPicker.visibility = View.GONE
        }
    }

    /**
     * The kp and mp pace units show a "." delimiter and allow 0..99 on both wheels, replacing
     * mMaxValue on the left. The mi, km, me, yd and mm units show ":" and allow 0..59. Any other
     * string leaves ranges and delimiter unchanged. valueIndex must be a valid index into
     * mValueTypes.
     */
    private fun updateMeasurementMaxValuesAndDelimiter(valueIndex: Int) {
        if (mValueTypes != null) {
            when (mValueTypes!![valueIndex]) {
                Measurements.Pace.kp.description,
                Measurements.Pace.mp.description -> {
                    requireView().findViewById<TextView>(R.id.paceDelimiter)?.text = "."
                    mLeftPicker.maxValue = 99
                    mMiddlePicker.maxValue = 99
                }
                Measurements.Pace.mi.description,
                Measurements.Pace.km.description,
                Measurements.Pace.me.description,
                Measurements.Pace.yd.description,
                Measurements.Pace.mm.description -> {
                    requireView().findViewById<TextView>(R.id.paceDelimiter)?.text = ":"
                    mLeftPicker.maxValue = 59
                    mMiddlePicker.maxValue = 59
                }
            }
        }
    }

    /**
     * A single wheel over mValueTypes. An unknown valueType selects index 0, and a missing one
     * keeps the default position.
     */
    private fun setupViewsToEditList() {
        mLeftPicker = mRootView.findViewById(R.id.time_display_picker)
        mLeftPicker.minValue = 0
        // Null types give (1 - 1) = 0, and an empty array gives -1, raised to 0, so maxValue never
        // goes below zero.
        mLeftPicker.maxValue = ((mValueTypes?.size ?: 1) - 1).coerceAtLeast(0)
        mLeftPicker.wrapSelectorWheel = false
        mLeftPicker.displayedValues = mValueTypes
        if (valueType != null && mValueTypes != null) {
            mLeftPicker.value = indexOf(valueType!!, mValueTypes!!).coerceAtLeast(0)
        }
    }

    /**
     * The left wheel wraps and the middle wheel does not; both run 0..mMaxValue, and the unit
     * wheel is optional. configToEditBloodPressure puts both integers only together, so either
     * both wheels get a starting value or neither does.
     */
    private fun setupViewsToEditBloodPressure() {
        val rightIndex: Int

        mLeftPicker = mRootView.findViewById(R.id.distance_integer_part)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = mMaxValue!!
        mLeftPicker.wrapSelectorWheel = true
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)

        mMiddlePicker = mRootView.findViewById(R.id.distance_fractional_part)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = mMaxValue!!
        mMiddlePicker.wrapSelectorWheel = false
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)

        if (integerValue != null) {
            mLeftPicker.value = integerValue!!
        }
        if (integer2Value != null) {
            mMiddlePicker.value = integer2Value!!
        }

        mRightPicker = mRootView.findViewById(R.id.distance_type)
        if (valueType != null && valueType!!.isNotEmpty()) {
            mRightPicker.minValue = 0
            mRightPicker.maxValue = mValueTypes!!.size - 1
            mRightPicker.wrapSelectorWheel = false
            mRightPicker.displayedValues = mValueTypes
            if (mValueTypes != null) {
                rightIndex = indexOf(valueType!!, mValueTypes!!)
                mRightPicker.value = if (rightIndex >= 0) rightIndex else 0
            }
        } else {
            mRightPicker.visibility = View.GONE
        }
    }

    /**
     * Non-speed pace values arrive as whole seconds and are rewritten as minutes.seconds, so the
     * two-digit middle wheel shows seconds: 330 gives 5 + 30/100 = 5.30, shown as 5 and 30. Speeds
     * pass through unchanged. valueType and value must be non-null, and configToEditPace always
     * puts both.
     */
    private fun setupViewsToEditPace() {
        if (!Measurements.isSpeed(valueType!!)) {
            val totalSeconds = value!!.roundToInt()
            value = (totalSeconds / 60) + (1.0f * (totalSeconds % 60)) / 100f
        }
        setupViewsToEditFloatWithLeadingZero()
    }

    /**
     * Hours 0..23 go on the left and 0..99 in the middle, with no unit wheel. value is split at
     * two decimals like the lead-zero float: 7.5 gives 750, which splits into 7 and 50.
     */
    private fun setupViewsToEditSleepInterval() {
        mLeftPicker = mRootView.findViewById(R.id.distance_integer_part)
        mLeftPicker.minValue = 0
        mLeftPicker.maxValue = 23
        mLeftPicker.wrapSelectorWheel = false
        applyImeOptions(mLeftPicker, EditorInfo.IME_ACTION_NEXT)
        mMiddlePicker = mRootView.findViewById(R.id.distance_fractional_part)
        mMiddlePicker.minValue = 0
        mMiddlePicker.maxValue = 99
        mMiddlePicker.wrapSelectorWheel = false
        if (value != null) {
            mLeftPicker.value = (100 * value!!).roundToInt() / 100
            mMiddlePicker.value = (100 * value!!).roundToInt() % 100
        }
        applyImeOptions(mMiddlePicker, EditorInfo.IME_ACTION_DONE)
    }

    /**
     * Runs after onCreateView, so requireView works. The custom title is set first, then the
     * content for the mode is inflated into container_view and its setup runs, and last the
     * checkbox, close and Done controls are wired.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (mModalTitle != null) {
            requireView().findViewById<TextView>(R.id.dialog_title)!!.text = mModalTitle
        }

        val inflater = LayoutInflater.from(context)
        // Every mode follows the same steps: inflate its layout, add it to container_view, then
        // run its setup method, which finds the inflated pickers through mRootView.
        val inflateViewsGroup = view.findViewById<ViewGroup>(android.R.id.content)
        when (editValueMode) {
            MODE_EDIT_TIME_12HRS -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_time_12hrs_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditTime12hrs()
            }
            MODE_EDIT_TIME_24HRS -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_time_24hrs_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditTime24hrs()
            }
            MODE_EDIT_DURATION -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_duration_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                // Only duration mode has hh/mm/ss labels, and they are localized before its setup
                // runs.
                requireView().findViewById<TextView>(R.id.dialog_hh_label).text = localized("msg_hh")
                requireView().findViewById<TextView>(R.id.dialog_mm_label).text = localized("msg_mm")
                requireView().findViewById<TextView>(R.id.dialog_ss_label).text = localized("msg_ss")
                setupViewsToEditDuration()
            }
            MODE_EDIT_DISTANCE -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_distance_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditDistance()
            }
            MODE_EDIT_TIME_DISPLAY -> {
                val viewContent = inflater.inflate(
                    R.layout.layout_edit_time_display_value,
                    inflateViewsGroup,
                    true
                )
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditTimeDisplay()
            }
            MODE_EDIT_INTEGER -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_integer_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditInteger()
            }
            MODE_EDIT_FLOAT -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_float_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditFloat()
            }
            MODE_EDIT_BLOOD_PRESSURE -> {
                val viewContent =
                    inflater.inflate(
                        R.layout.layout_edit_blood_pressure_value,
                        inflateViewsGroup,
                        true
                    )
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditBloodPressure()
            }
            // Shares the float layout with MODE_EDIT_FLOAT and sleep interval; only the setup
            // differs, in wheel ranges and rounding.
            MODE_EDIT_FLOAT_LEAD_ZERO -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_float_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditFloatWithLeadingZero()
            }
            MODE_EDIT_LIST -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_list_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditList()
            }
            MODE_EDIT_PACE -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_pace_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditPace()
            }
            MODE_EDIT_SLEEP_INTERVAL -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_float_value, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditSleepInterval()
            }
            MODE_EDIT_TEMPERATURE -> {
                val viewContent =
                    inflater.inflate(R.layout.layout_edit_temperature, inflateViewsGroup, true)
                val containerView =
                    requireView().findViewById<View>(R.id.container_view) as RelativeLayout
                containerView.addView(viewContent)
                setupViewsToEditTemperature()
            }
        }

        // The checkbox text also toggles the box, so tapping the label acts like tapping the box.
        if (showCheckbox) {
            requireView().findViewById<LinearLayout>(R.id.checkContainer)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.checkboxText)?.text = checkBoxText
            requireView().findViewById<CheckBox>(R.id.checkbox)?.isChecked = checkBoxValue
            requireView().findViewById<TextView>(R.id.checkboxText)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireView().findViewById<CheckBox>(R.id.checkbox)?.apply {
                        isChecked = !(requireView().findViewById<CheckBox>(R.id.checkbox)?.isChecked ?: false)
                    }
                }
            })
        } else {
            requireView().findViewById<LinearLayout>(R.id.checkContainer)?.visibility = View.GONE
        }

        // Close hides the keyboard and dismisses without touching any field or calling the
        // listener, so the caller is not told of a cancel.
        requireView().findViewById<ImageView>(R.id.close_dialog).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Helpers.hideInDialogKeyboard(view)

                this@EditComplexValueFragment.dismiss()
            }
        })

        requireView().findViewById<Button>(R.id.action_done).setText(localized("action_done"))
        // Done writes each active wheel back into the public fields for the current mode, copies
        // the checkbox state and passes this fragment to the shared listener. It does not dismiss
        // the dialog itself.
        requireView().findViewById<Button>(R.id.action_done).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                run {
                    val imm =
                        activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }

                // A fresh calendar, used only by the time modes to rebuild timeValue.
                val arrValCal = CalendarUtils.getCalendarInstance()
                when (editValueMode) {
                    MODE_EDIT_TIME_12HRS -> {
                        // eg: 'hh' from 12 -> 0 for calendar
                        if (timeValue == null) {
                            timeValue = Date()
                        }
                        // Wheel 12 maps back to Calendar hour 0, so 12 AM is midnight and 12 PM is
                        // noon. Seconds are zeroed, while the date and milliseconds of timeValue
                        // are kept; without a starting time, the date of Date() is used.
                        arrValCal.setTime(timeValue)
                        arrValCal[Calendar.HOUR] = if (mLeftPicker.value == 12) 0 else mLeftPicker.value
                        arrValCal[Calendar.MINUTE] = mMiddlePicker.value
                        // Calendar.AM-PM (0 - AM, 1- PM)
                        arrValCal[Calendar.AM_PM] = mRightPicker.value
                        arrValCal[Calendar.SECOND] = 0
                        timeValue = arrValCal.time
                    }
                    MODE_EDIT_TIME_24HRS -> {
                        if (timeValue == null) {
                            timeValue = Date()
                        }
                        // Same rebuild as the 12-hour branch, with HOUR_OF_DAY taking the 0..23
                        // wheel directly.
                        arrValCal.setTime(timeValue)
                        arrValCal[Calendar.HOUR_OF_DAY] = mLeftPicker.value
                        arrValCal[Calendar.MINUTE] = mMiddlePicker.value
                        arrValCal[Calendar.SECOND] = 0
                        timeValue = arrValCal.time
                    }
                    MODE_EDIT_DURATION -> {
                        // For example, 1 h 2 m 5 s gives 3600 + 120 + 5 = 3725 seconds, the
                        // inverse of the split in setupViewsToEditDuration. valueType is cleared
                        // because a duration carries no unit.
                        value =
                            (mLeftPicker.value * 3600f) + (mMiddlePicker.value * 60f) + mRightPicker.value.toFloat()
                        valueType = null
                    }
                    MODE_EDIT_DISTANCE -> {
                        val iPart = mLeftPicker.value
                        val fPart = mMiddlePicker.value
                        // Joins the wheels as text: 5 and 7 give "5.07" and then 5.07f. The %02d
                        // padding keeps 7 hundredths from reading as 0.7.
                        value = String.format("%d.%02d", iPart, fPart).toFloat()
                        val rightIndex = mRightPicker.value
                        val distTypes = resources.getStringArray(R.array.distance_types)
                        // valueType gets the localized unit name, the same text the unit wheel
                        // shows.
                        valueType = localized(distTypes[rightIndex])
                    }
                    MODE_EDIT_TIME_DISPLAY -> {
                        val displayIndex = mLeftPicker.value
                        val displayOptions = resources.getStringArray(R.array.time_display_types)
                        // Stores the resource entry trimmed but not localized, and clears value.
                        valueType = displayOptions[displayIndex].trim { it <= ' ' }
                        value = null
                    }
                    MODE_EDIT_INTEGER -> {
                        integerValue = mLeftPicker.value
                        if (mValueTypes != null && mValueTypes!!.isNotEmpty()) {
                            // The unit is taken only when options exist. With the bare-number
                            // factory the array is empty, so valueType keeps its starting value.
                            valueType = mValueTypes!![mRightPicker.value].trim { it <= ' ' }
                        }
                    }
                    MODE_EDIT_FLOAT -> {
                        val iPart1 = mLeftPicker.value
                        val fPart1 = mMiddlePicker.value
                        // For example, 3 and 5 give "3.5" and then 3.5f; one digit after the point
                        // matches the 0..9 middle wheel.
                        value = String.format("%s.%01d", iPart1, fPart1).toFloat()
                        if (mValueTypes != null && mValueTypes!!.isNotEmpty()) {
                            valueType = mValueTypes!![mRightPicker.value].trim { it <= ' ' }
                        }
                    }
                    MODE_EDIT_BLOOD_PRESSURE -> {
                        integerValue = mLeftPicker.value
                        integer2Value = mMiddlePicker.value
                    }
                    MODE_EDIT_FLOAT_LEAD_ZERO -> {
                        val iPart1 = mLeftPicker.value
                        val fPart1 = mMiddlePicker.value
                        // For example, 2 and 5 give "2.05" and then 2.05f; the two-digit padding
                        // is what sets this mode apart from MODE_EDIT_FLOAT.
                        value = String.format("%s.%02d", iPart1, fPart1).toFloat()
                        if (mValueTypes != null && mValueTypes!!.isNotEmpty()) {
                            valueType = mValueTypes!![mRightPicker.value].trim { it <= ' ' }
                        }
                    }
                    MODE_EDIT_LIST -> {
                        val listIndex = mLeftPicker.value
                        if (mValueTypes != null && mValueTypes!!.isNotEmpty()) {
                            valueType = mValueTypes!![listIndex].trim { it <= ' ' }
                        }
                        value = null
                    }
                    MODE_EDIT_PACE -> {
                        // The result follows the chosen unit, not the starting one. A speed unit
                        // with wheels 12 and 50 gives 12.5. Any other unit treats the wheels as
                        // minutes and seconds, so 5 and 30 give 5 * 60 + 30 = 330 seconds,
                        // reversing setupViewsToEditPace.
                        valueType = mValueTypes!![mRightPicker.value].trim { it <= ' ' }
                        val iPart1 = mLeftPicker.value
                        val fPart1 = mMiddlePicker.value
                        value = if (Measurements.isSpeed(valueType!!)) {
                            iPart1 + fPart1 / 100f
                        } else {
                            iPart1 * 60f + fPart1
                        }
                    }
                    MODE_EDIT_SLEEP_INTERVAL -> {
                        val iPart1 = mLeftPicker.value
                        val fPart1 = mMiddlePicker.value
                        // For example, 7 and 30 give "7.30" and then 7.3f, always tagged with the
                        // hrs unit.
                        value = String.format("%s.%02d", iPart1, fPart1).toFloat()
                        valueType = Measurements.Other.hrs.description
                    }
                    MODE_EDIT_TEMPERATURE -> {
                        // The sign is applied to the magnitude: Negative with 5 on the left wheel
                        // gives -5, and Positive gives 5. Without sign options, integerValueType
                        // keeps its starting choice.
                        if (mValueTypes != null && mValueTypes!!.isNotEmpty()) {
                            valueType = mValueTypes!![mRightPicker.value].trim { it <= ' ' }
                        }
                        if (mIntegerValueTypes != null && mIntegerValueTypes!!.isNotEmpty()) {
                            integerValueType =
                                mIntegerValueTypes!![mMiddlePicker.value].trim { it <= ' ' }
                        }
                        integerValue = if (integerValueType == Measurements.Integer.Negative.value) {
                            -1 * mLeftPicker.value
                        } else {
                            mLeftPicker.value
                        }
                    }
                }

                // Read whether or not checkContainer is visible; a missing checkbox gives false.
                checkBoxValue = requireView().findViewById<CheckBox>(R.id.checkbox)?.isChecked ?: false

                // The receiver reads the result through the public fields and requestCode of the
                // fragment passed here.
                if (mListener != null) {
                    mListener!!.onEditComplexValueInteraction(this@EditComplexValueFragment)
                }
            }
        })
    }

    /**
     * The shared listener is cleared here when this dialog set it last, so a dialog that is
     * detached stops forwarding results.
     */
    override fun onDetach() {
        super.onDetach()
        if (mListenerOwner === this) {
            mListener = null
            mListenerOwner = null
        }
    }

    /**
     * Takes effect only if set before the view is created, because the setup methods read it once.
     */
    fun setMaxValue(maxValue: Int?): EditComplexValueFragment {
        mMaxValue = maxValue
        return this
    }

    fun setModalTitle(modalTitle: String): EditComplexValueFragment {
        mModalTitle = modalTitle
        return this
    }

    /**
     * Records this dialog as owner, so its onDetach clears the shared listener. A later
     * setListener on another dialog takes over ownership.
     */
    fun setListener(listener: OnEditComplexValueInteractionListener): EditComplexValueFragment {
        mListener = listener
        mListenerOwner = this
        return this
    }

    /**
     * Receives the fragment after Done; in the call shown, the argument is always the dialog that
     * was confirmed.
     */
    interface OnEditComplexValueInteractionListener {
        fun onEditComplexValueInteraction(fragment: EditComplexValueFragment?)
    }

    /**
     * Shows the dialog under TAG. Any exception from showing, for example once the fragment
     * manager has saved its state, is logged and dropped, so the caller gets no signal.
     */
    fun show(fragmentManager: FragmentManager) {
        try {
            super.show(fragmentManager, TAG)
        } catch (e: Exception) {
            Log.e(TAG, "Error showing edit complex dialog!")
        }
    }

    /**
     * Returning false leaves the key to default handling, so Next moves focus and Done closes the
     * keyboard, as set by the IME options.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    /**
     * Moves the picker whose text field changed to the typed number; empty or non-numeric text
     * becomes 0. The Editable is compared by identity with the editableText of each field, so a
     * field matches only after applyImeOptions stored it.
     */
    override fun afterTextChanged(s: Editable) {
        var iVal: Int
        try {
            iVal = s.toString().toInt()
        } catch (e: NumberFormatException) {
            iVal = 0
            e.printStackTrace()
        }
        if (s === mLeftEditText.editableText) {
            mLeftPicker.value = iVal
        } else if (s === mMiddleEditText.editableText) {
            mMiddlePicker.value = iVal
        } else if (s === mRightEditText.editableText) {
            mRightPicker.value = iVal
        }
    }

    companion object {
        /**
         * Fragment tag used by show, and also the log tag.
         */
        const val TAG: String = "EDIT_COMPLEX_VALUE_DLG"

        /**
         * Argument keys shared by the factories and onCreate; each factory writes only the keys
         * its mode reads.
         */
        private const val ARG_INT_MODE = "MODE"

        private const val ARG_FLOAT_VALUE = "VALUE"
        private const val ARG_INTEGER_VALUE = "INTEGER_VALUE"
        private const val ARG_INTEGER2_VALUE = "INTEGER2_VALUE"
        private const val ARG_STR_VALUE_TYPE = "VALUE_TYPE"
        private const val ARG_STR_VALUE_INTEGER_TYPE = "VALUE_INTEGER_TYPE"
        private const val ARG_STR_VALUE_TYPES = "VALUE_TYPES"
        private const val ARG_STR_VALUE_INTEGER_TYPES = "VALUE_INTEGER_TYPES"
        private const val ARG_LONG_TIME = "TIME"
        private const val ARG_SPORT_TYPE = "ARG_SPORT_TYPE"
        /**
         * Mode codes, compared only for equality by onViewCreated and the Done handler.
         */
        const val MODE_EDIT_DURATION: Int = 200
        const val MODE_EDIT_DISTANCE: Int = 300
        const val MODE_EDIT_TIME_DISPLAY: Int = 400
        const val MODE_EDIT_INTEGER: Int = 500
        const val MODE_EDIT_FLOAT: Int = 600
        const val MODE_EDIT_BLOOD_PRESSURE: Int = 601
        const val MODE_EDIT_FLOAT_LEAD_ZERO: Int = 602
        const val MODE_EDIT_LIST: Int = 700
        const val MODE_EDIT_PACE: Int = 800
        const val MODE_EDIT_SLEEP_INTERVAL: Int = 900
        const val MODE_EDIT_TIME_12HRS: Int = 100
        const val MODE_EDIT_TIME_24HRS: Int = 110
        const val MODE_EDIT_TEMPERATURE: Int = 1000

        /**
         * The listener lives in the companion object, so it is shared by every instance. Setting
         * it on one dialog replaces it for all, and onDetach of the dialog that set it last clears it
         * for all.
         */
        var mListener: OnEditComplexValueInteractionListener? = null
        private var mListenerOwner: EditComplexValueFragment? = null

        /**
         * Creates a dialog with empty arguments. onCreate then reads mode 0, the default of
         * Bundle.getInt, and onViewCreated inflates no editor content.
         */
        fun newInstance(
            param1: String,
            param2: String
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()
            val args = Bundle()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Value and type are stored only as a pair. If either is null, the dialog opens at zero
         * with the default unit of the user.
         */
        fun configToEditDistance(value: Float?, type: String?): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_DISTANCE)
            if (value != null && type != null) {
                args.putFloat(ARG_FLOAT_VALUE, value)
                args.putString(ARG_STR_VALUE_TYPE, type)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Takes a duration in whole seconds and stores it as a float; null opens at 0:00:00.
         */
        fun configToEditDuration(value: Int?): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_DURATION)
            if (value != null) {
                args.putFloat(ARG_FLOAT_VALUE, value.toFloat())
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The given format becomes valueType, which is matched against time_display_types when the
         * wheel is set up.
         */
        fun configToEditTimeDisplay(timeFormat: String?): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_TIME_DISPLAY)
            if (timeFormat != null) {
                args.putString(ARG_STR_VALUE_TYPE, timeFormat)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The time is passed as epoch milliseconds, and the flag picks the 12- or 24-hour mode. A
         * null time leaves the wheels at their defaults, and Done then fills in the date of
         * Date().
         */
        fun configToEditTime(
            time: Date?,
            is12Hrs: Boolean
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(
                ARG_INT_MODE,
                if (is12Hrs) MODE_EDIT_TIME_12HRS else MODE_EDIT_TIME_24HRS
            )
            if (time != null) {
                args.putLong(ARG_LONG_TIME, time.time)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Gives a bare number with no unit wheel. The empty type hides the unit picker, and the
         * empty option array leaves valueType unchanged on Done.
         */
        fun configToEditInteger(value: Int?): EditComplexValueFragment {
            return configToEditInteger(value, "", arrayOf())
        }

        @JvmOverloads
        fun configToEditInteger(
            value: Int?,
            type: String,
            types: Array<String> = arrayOf(type)
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_INTEGER)
            args.putInt(ARG_INTEGER_VALUE, if (value != null) value else 0)
            args.putString(ARG_STR_VALUE_TYPE, type)
            args.putStringArray(ARG_STR_VALUE_TYPES, types)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Opens the two-decimal MODE_EDIT_FLOAT_LEAD_ZERO mode. Value, type and options are stored
         * only together, so a null value or type also hides the unit wheel.
         */
        fun configToEditFloat(
            value: Float?,
            type: String?,
            types: Array<String>
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_FLOAT_LEAD_ZERO)
            if (value != null && type != null) {
                args.putFloat(ARG_FLOAT_VALUE, value)
                args.putString(ARG_STR_VALUE_TYPE, type)
                args.putStringArray(ARG_STR_VALUE_TYPES, types)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Opens the one-decimal MODE_EDIT_FLOAT mode, with the same all-or-nothing packing as
         * configToEditFloat.
         */
        fun configToEditFloatWithoutLeadingZero(
            value: Float?,
            type: String?,
            types: Array<String>
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_FLOAT)
            if (value != null && type != null) {
                args.putFloat(ARG_FLOAT_VALUE, value)
                args.putString(ARG_STR_VALUE_TYPE, type)
                args.putStringArray(ARG_STR_VALUE_TYPES, types)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Type and options are stored only together. Without them, the wheel has a single position
         * over a 0..0 range.
         */
        fun configToEditList(
            type: String?,
            types: Array<String>?
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_LIST)
            if (type != null && types != null) {
                args.putString(ARG_STR_VALUE_TYPE, type)
                args.putStringArray(ARG_STR_VALUE_TYPES, types)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * The two readings, the type and the options are stored only when both readings are given.
         * Otherwise the wheels open at their defaults and the unit wheel is hidden.
         */
        fun configToEditBloodPressure(
            valSystolic: Int?,
            valDiastolic: Int?,
            type: String,
            types: Array<String>
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_BLOOD_PRESSURE)
            if (valSystolic != null && valDiastolic != null) {
                args.putInt(ARG_INTEGER_VALUE, valSystolic)
                args.putInt(ARG_INTEGER2_VALUE, valDiastolic)
                args.putString(ARG_STR_VALUE_TYPE, type)
                args.putStringArray(ARG_STR_VALUE_TYPES, types)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Builds the unit list from the sport. Run gives mi and km; Swim gives me and yd, plus mm
         * unless isStructuredWorkoutsSettingsPace is set; Bike gives mp and kp. Any other sport,
         * or none, gives every Pace unit except rep. A null value becomes 0 and a null type
         * becomes the first unit, which setupViewsToEditPace relies on.
         */
        fun configToEditPace(
            value: Double?,
            type: String?,
            sport: String? = null,
            isStructuredWorkoutsSettingsPace: Boolean = false
        ): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()
            val paceTypes: Array<String>
            if (sport != null) {
                paceTypes = when (sport) {
                    Measurements.ActivityTypeSport.Run.value -> {
                        val runs =
                            ArrayList(listOf(Measurements.Pace.mi, Measurements.Pace.km))
                        val paceRunTypes = runs.map { it.description }.toTypedArray()
                        paceRunTypes
                    }
                    Measurements.ActivityTypeSport.Swim.value -> {
                        val swims = if (isStructuredWorkoutsSettingsPace) {
                            arrayListOf(Measurements.Pace.me, Measurements.Pace.yd)
                        } else {
                            arrayListOf(
                                Measurements.Pace.me, Measurements.Pace.yd, Measurements.Pace.mm,
                            )
                        }
                        val paceSwimTypes = swims.map { it.description }.toTypedArray()
                        paceSwimTypes
                    }
                    Measurements.ActivityTypeSport.Bike.value -> {
                        val bikes =
                            ArrayList(listOf(Measurements.Pace.mp, Measurements.Pace.kp))
                        val paceBikeTypes = bikes.map { it.description }.toTypedArray()
                        paceBikeTypes
                    }
                    else -> {
                        val paces = Measurements.Pace.values().filter { it != Measurements.Pace.rep }
                        val paceAllTypes = paces.map { it.description }.toTypedArray()
                        paceAllTypes
                    }
                }
            } else {
                val paces = Measurements.Pace.values().filter { it != Measurements.Pace.rep }
                val paceAllTypes = paces.map { it.description }.toTypedArray()
                paceTypes = paceAllTypes
            }

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_PACE)
            args.putFloat(ARG_FLOAT_VALUE, value?.toFloat() ?: 0f)
            args.putString(ARG_STR_VALUE_TYPE, type ?: paceTypes[0])
            args.putStringArray(ARG_STR_VALUE_TYPES, paceTypes)
            if (sport != null) {
                args.putString(ARG_SPORT_TYPE, sport)
            }
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Offers Celsius and Fahrenheit, with the celsius flag choosing the start. The sign option
         * is Positive for zero and above and Negative below. For example, -5 starts as Negative
         * with magnitude 5, and null is stored as 0 with Positive.
         */
        fun configToEditTemperature(value: Int?, celsius: Boolean): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val types = arrayOf<String>(
                Measurements.Temperature.Celsius.value,
                Measurements.Temperature.Fahrenheit.value
            )
            val initType = if (celsius) types[0] else types[1]

            val integers = arrayOf<String>(
                Measurements.Integer.Negative.value,
                Measurements.Integer.Positive.value
            )
            val initInteger = if ((value ?: 0) > -1) integers[1] else integers[0]

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_TEMPERATURE)
            args.putInt(ARG_INTEGER_VALUE, value ?: 0)
            args.putString(ARG_STR_VALUE_TYPE, initType)
            args.putString(ARG_STR_VALUE_INTEGER_TYPE, initInteger)
            args.putStringArray(ARG_STR_VALUE_TYPES, types)
            args.putStringArray(ARG_STR_VALUE_INTEGER_TYPES, integers)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * A null value opens at 0.00, and Done always tags the result with the hrs unit.
         */
        fun configToEditSleepInterval(value: Float?): EditComplexValueFragment {
            val fragment = EditComplexValueFragment()

            val args = Bundle()
            args.putInt(ARG_INT_MODE, MODE_EDIT_SLEEP_INTERVAL)
            args.putFloat(ARG_FLOAT_VALUE, value ?: 0f)
            fragment.setArguments(args)
            return fragment
        }
    }
}
