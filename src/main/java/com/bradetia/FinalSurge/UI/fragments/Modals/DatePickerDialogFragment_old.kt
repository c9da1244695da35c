/*
 * Wraps the library date picker in a dialog that opens on a given calendar's date with a fixed
 * accent color and reports the picked date to a listener. The factory config must set the calendar
 * and context before the dialog is created, and setListener sets the callback, while the fragment
 * acts as its own date-set callback. A picked date is written into the caller's Calendar object,
 * then its time is passed to the listener.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Helpers
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment_old : DatePickerDialog(), DatePickerDialog.OnDateSetListener {

    lateinit var calendar: Calendar
    lateinit var mContext: Context


    companion object {

        fun config(calendar: Calendar, context: Context): DatePickerDialogFragment_old {
            val fragment = DatePickerDialogFragment_old()
            fragment.calendar = calendar
            fragment.mContext = context
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated by the system (a rotation) without config: the caller's listener is gone, so
        // the picker closes.
        if (!this::calendar.isInitialized) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }

        // Calendar.MONTH is zero-based (March is 2), and the picker returns the same zero-based
        // month to onDateSet.
        var currentYear = calendar!!.get(Calendar.YEAR)
        var currentMonth = calendar!!.get(Calendar.MONTH)
        var currentDay = calendar!!.get(Calendar.DAY_OF_MONTH)




        // Registering this as the callback sends the picked date to onDateSet; the settings are
        // applied before super.onCreateDialog builds the dialog.
        this.initialize(this, currentYear, currentMonth, currentDay)

        this.setThemeDark(false)
        this.showYearPickerFirst(false)


        this.firstDayOfWeek = calendar.firstDayOfWeek
        // mContext from config resolves the color, so it must still be valid when the dialog is
        // created.
        this.setAccentColor(Helpers.getColor(mContext, R.color.colorControlActivated))



        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the listener on detach means a date set after detaching reaches no one.
        mListener = null
    }

    override fun onDateSet(datePickerDialog: DatePickerDialog, year: Int, month: Int, day: Int) {
        // This keeps the time-of-day fields and changes the caller's own Calendar instance.
        calendar?.set(year, month, day)

        mListener?.onDateSelected(calendar.time)
    }


    fun show(manager: FragmentManager) {
        super.show(manager, "DatePicker")
    }

    private var mListener: OnDateSelectedListener? = null

    fun setListener(listener: OnDateSelectedListener): DatePickerDialogFragment_old {
        this.mListener = listener
        return this
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }


}
