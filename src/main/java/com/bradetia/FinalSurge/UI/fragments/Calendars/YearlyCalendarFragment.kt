/*
 * Shows a frameless, full-width dialog with a yearly calendar covering five years either side of
 * the current year, and passes a picked day to a controller before closing. config fills the
 * fields, onViewCreated gives them to the calendar and wires the scroll listener and today button,
 * and onStart widens the window. The calendar reports taps to this fragment through setController.
 * onDayOfMonthSelected then relays them to mController, if set, and dismisses.
 */
package com.bradetia.FinalSurge.UI.fragments.Calendars

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController
import com.bradetia.FinalSurge.views.Calendars.YearlyCalendar.YearlyCalendar

import kotlinx.android.synthetic.main.fragment_calendar_yearly.view.*

import org.joda.time.DateTime

import java.util.Calendar

class YearlyCalendarFragment : KotlinBaseDialogFragment(), MonthlyDatePickerController,
    LocaleChangeListener.LocaleListener {
    private var selectedDate: DateTime? = null
    private var mContext: Context? = null
    private var showDots = false
    /**
     * Only set by config and cleared in onDetach. A fragment built without config, or recreated by
     * the framework, has none, so a day selection only closes the dialog.
     */
    private var mController: MonthlyDatePickerController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the dialog frame and theme 0 keeps that style's default theme;
        // setStyle has to run here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = context
        val v = inflater.inflate(R.layout.fragment_calendar_yearly, container, false)
        // When the fragment is not shown as a dialog, dialog is null and no fade animation is set.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationFade
        return v
    }

    override fun onLocaleChange(isInit: Boolean) {
        // Redraws the calendar after a locale change; requireView throws if this runs while no
        // view exists.
        requireView().yearly_calendar?.updateView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Day taps in the calendar come back to this fragment, which relays them and closes.
        requireView().yearly_calendar?.setController(this)
        // The range runs from five years before to five years after the current year, and a null
        // selectedDate is passed through unchanged.
        requireView().yearly_calendar?.setup(
            selectedDate,
            showDots,
            CalendarUtils.getCalendarInstance().get(Calendar.YEAR) - 5,
            CalendarUtils.getCalendarInstance().get(Calendar.YEAR) + 5
        )

        // Keep the toolbar year in sync with the year visible in the calendar while scrolling
        requireView().yearly_calendar?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                requireView().toolbar_year_text.text =
                    requireView().yearly_calendar?.currentVisibleYear
            }
        })

        requireView().toolbar_today.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val now = DateTime()
                // Today takes the same path as a tapped day, with scrollOnly false, so the
                // controller receives today's date and the dialog closes.
                onDayOfMonthSelected(now.year, now.monthOfYear, now.dayOfMonth, false)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Width is set in onStart, once the dialog window exists, so the frameless dialog fills
        // the screen width.
        val params = dialog?.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int, scrollOnly: Boolean) {
        // The controller is told before dismiss, while the fragment is still attached and
        // mController not yet cleared.
        mController?.onDayOfMonthSelected(year, month, day, scrollOnly)
        dismiss()
    }

    fun showFragment(manager: FragmentManager) {
        show(manager, TAG)
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the controller here stops a detached dialog from keeping its caller reachable.
        mController = null
    }

    companion object {
        const val TAG = "YEARLY_CALENDAR_DIALOG"

        fun config(
            selectedDate: DateTime?,
            controller: MonthlyDatePickerController,
            showDots: Boolean
        ): YearlyCalendarFragment {
            // Values go into fields, not arguments, so selectedDate and showDots also fall back to
            // null and false when the framework recreates the fragment.
            val f = YearlyCalendarFragment()
            f.selectedDate =selectedDate
            f.mController = controller
            f.showDots = showDots
            return f
        }
    }
}
