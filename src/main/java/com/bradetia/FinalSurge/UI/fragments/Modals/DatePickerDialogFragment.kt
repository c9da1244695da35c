/*
 * Wraps the library date picker in a dialog that opens on a given calendar's date and reports the
 * picked date to a listener. The factory config must supply the calendar and context before the
 * dialog is created, and setListener supplies the callback, while the fragment serves as its own
 * date-set callback. From onCreate to onDestroy it is registered on the default EventBus, so a
 * close-modals message dismisses it. A picked date is written into the caller's Calendar object
 * before the listener receives its time.
 */
package com.bradetia.FinalSurge.UI.fragments.Modals

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DatePickerDialogFragment : DatePickerDialog(), DatePickerDialog.OnDateSetListener {

    /**
     * The calendar and context are set through config before the dialog is created; a picker the
     * system recreates without them (a rotation) closes itself, as its caller's listener is gone.
     */
    lateinit var calendar: Calendar
    lateinit var mContext: Context

    /**
     * Holds a color resource id, not a color; onCreateDialog resolves it through Helpers.getColor
     * with mContext.
     */
    private var mAccentColor: Int = R.color.colorControlActivated

    companion object {

        fun config(calendar: Calendar, context: Context, accentColor: Int? = null): DatePickerDialogFragment {
            val fragment = DatePickerDialogFragment()
            fragment.calendar = calendar
            fragment.mContext = context

            // A null accentColor keeps the default resource.
            accentColor?.let {
                fragment.mAccentColor = accentColor
            }

            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Non-sticky, so only messages posted while registered count; POSTING runs the handler on the
     * thread that posted the message.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.POSTING)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == MessageEvent.MESSAGE_TYPE_CLOSE_MODALS) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (!this::calendar.isInitialized) {
            dismissAllowingStateLoss()
            return super.onCreateDialog(savedInstanceState)
        }

        // Calendar.MONTH is zero-based (March is 2) and passes unchanged to the picker, which
        // hands the same zero-based month back to onDateSet.
        var currentYear = calendar!!.get(Calendar.YEAR)
        var currentMonth = calendar!!.get(Calendar.MONTH)
        var currentDay = calendar!!.get(Calendar.DAY_OF_MONTH)




        // Passing this makes onDateSet below receive the picked date; all setup is done before
        // super.onCreateDialog builds the dialog.
        this.initialize(this, currentYear, currentMonth, currentDay)

        this.setThemeDark(false)
        this.showYearPickerFirst(false)


        this.firstDayOfWeek = calendar.firstDayOfWeek
        this.setAccentColor(Helpers.getColor(mContext, mAccentColor))



        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onDetach() {
        super.onDetach()

        mListener = null
    }

    override fun onDateSet(datePickerDialog: DatePickerDialog, year: Int, month: Int, day: Int) {
        // set(year, month, day) keeps the calendar's time-of-day fields and changes the Calendar
        // instance given to config, so the caller sees the new date as well.
        calendar?.set(year, month, day)

        mListener?.onDateSelected(calendar.time)
    }


    fun show(manager: FragmentManager) {
        // Unlike the sub-type filter, there is no guard against showing a second copy.
        super.show(manager, "DatePicker")
    }

    private var mListener: OnDateSelectedListener? = null

    fun setListener(listener: OnDateSelectedListener): DatePickerDialogFragment {
        this.mListener = listener
        return this
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }


}
