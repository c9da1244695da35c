/*
 * Shows a scrollable month calendar in a frameless dialog for picking a date. The date goes back
 * to a caller's MonthlyDatePickerController, or, when a request code is set, becomes the target
 * day for copying or moving a workout. A companion config fills the fragment's fields before it is
 * shown, and onActivityCreated then wires the toolbar buttons, sets up the MonthlyCalendar and
 * attaches a scroll listener. While dots are enabled, scrolling to another month fetches that
 * month's workout dots, saves them through the repository, stores them in Marks and redraws the
 * calendar. Day picks all pass through onDayOfMonthSelected, whose behaviour depends on
 * requestCode.
 */
package com.bradetia.FinalSurge.UI.fragments.Calendars

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.common.Utils
import com.mikesu.horizontalexpcalendar.view.cell.BaseCellView
import com.mikesu.horizontalexpcalendar.view.cell.LabelCellView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.managers.LocaleChangeListener
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.responseModels.WorkoutDotsResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyCalendar
import com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar.MonthlyDatePickerController

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime

/**
 * Acts as a MonthlyDatePickerController itself, so the MonthlyCalendar and the yearly picker
 * report picks here, and only this class forwards them to mController.
 */
class MonthlyCalendarFragment : KotlinBaseDialogFragment(), MonthlyDatePickerController,
    LocaleChangeListener.LocaleListener, PopupBottomDialogFragment.PopupDialogFragmentListener {

    private val baseRepository = BaseDataRepository()
    private val apiService = ServiceGenerator().userApi

    /**
     * Set only by config and cleared in onDetach; calls through it are skipped while it is null.
     */
    private var mController: MonthlyDatePickerController? = null
    private var selectedDate: DateTime? = null
    /**
     * Set only by the two-argument config when a date is passed; move mode uses it to refuse the
     * starting day.
     */
    private var preSelectedDate: DateTime? = null
    /**
     * Visible month position for which dots were last requested; starting at 0 means position 0
     * triggers no fetch by itself.
     */
    private var lastPosition: Int = 0
    private var enableDots: Boolean = false
    /**
     * Passed to the workout dots request and used to key the saved dots; a null or empty scopeKey
     * turns fetching off.
     */
    private var scope: String? = null
    private var scopeKey: String? = null

    /**
     * 0 means plain date picking; AppConfig.WORKOUT_ACTION_COPY or WORKOUT_ACTION_MOVE switch the
     * toolbar into copy or move mode.
     */
    private var requestCode: Int = 0

    fun getRequestCode(): Int = requestCode

    /**
     * Returns this so it can be chained after config and before showFragment.
     */
    fun setRequestCode(requestCode: Int): MonthlyCalendarFragment {
        this.requestCode = requestCode
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme for the style; the window background is made transparent
        // later in onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }

    /**
     * Reapplies the localized texts and rebuilds the weekday header, then asks the calendar to
     * redraw in the new language.
     */
    override fun onLocaleChange(isInit: Boolean) {
        super.onLocaleChange(isInit)
        setupButtonTitles()
        initTopContainer()

        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.updateView()
    }

    /**
     * In copy or move mode this button confirms: the current selectedDate, which config never
     * leaves null, is reported and the dialog closes. Otherwise today's date goes through
     * onDayOfMonthSelected, which in plain mode reports it and closes.
     */
    private fun setTodayDate() {
        if (requestCode == AppConfig.WORKOUT_ACTION_COPY || requestCode == AppConfig.WORKOUT_ACTION_MOVE) {
            mController?.onDayOfMonthSelected(
                selectedDate!!.year,
                selectedDate!!.monthOfYear,
                selectedDate!!.dayOfMonth,
                false
            )
            dismiss()
            return
        }
        val cal = DateTime()
        onDayOfMonthSelected(cal.year, cal.monthOfYear, cal.dayOfMonth, false)
    }

    /**
     * In copy or move mode this button shows the cancel text, so it only closes. Otherwise the
     * yearly picker opens with this fragment as its controller, so a pick there comes back through
     * onDayOfMonthSelected.
     */
    private fun openYearCalendar() {
        if (requestCode == AppConfig.WORKOUT_ACTION_COPY || requestCode == AppConfig.WORKOUT_ACTION_MOVE) {
            dismiss()
            return
        }

        val fragment = YearlyCalendarFragment.config(selectedDate, this, enableDots)
        fragment.showFragment(requireFragmentManager())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initTopContainer()

        requireView().findViewById<LinearLayout>(R.id.toolbar_today)?.setOnClickListener { setTodayDate() }

        requireView().findViewById<LinearLayout>(R.id.toolbar_year)?.setOnClickListener { openYearCalendar() }

        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.setController(this)
        // The controller is set before setup and scrollToDate, and the calendar starts at
        // selectedDate, or at now if none is set.
        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.setup(
            selectedDate ?: DateTime.now(),
            enableDots
        )
        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)
            ?.scrollToDate(selectedDate ?: DateTime.now())

        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Only in plain mode does the year label follow scrolling; in copy or move
                    // mode that label holds the cancel text.
                    if (requestCode == 0) requireView().findViewById<TextView>(R.id.toolbar_year_text)
                        ?.let {
                            it.text =
                                requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.currentVisibleYear
                        }

                    if (enableDots) {

                        // A fetch runs only when the visible month position changes, so the many
                        // onScrolled calls within one month send one request at most.
                        if (lastPosition != requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.currentVisiblePosition) {
                            lastPosition =
                                requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)?.currentVisiblePosition ?: 0

                            val startDate =
                                requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)
                                    ?.getCurrentVisibleDates(lastPosition)

                            // The range is one month less a day: a start of 1 March gives an end
                            // of 31 March.
                            if (startDate != null)
                                updateWorkoutDots(
                                    startDate,
                                    startDate.plusMonths(1).minusDays(1)
                                )
                        }
                    }
                }
            })

        dialog?.window?.attributes?.windowAnimations =
            R.style.DialogAnimationFade // add a fade in transition to dialogs

        if (dialog != null && dialog?.window != null) {
            dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }

        // In copy or move mode the confirm button starts disabled and grey until a valid day is
        // picked.
        if (requestCode != 0) {

            requireView().findViewById<LinearLayout>(R.id.toolbar_today)?.isEnabled = false
            requireView().findViewById<TextView>(R.id.toolbar_today_text)
                ?.setTextColor(resources.getColor(R.color.mediumGray))
            setupButtonTitles()
        }
    }

    /**
     * Called from onActivityCreated only when requestCode is nonzero, and from every locale
     * change.
     */
    private fun setupButtonTitles() {
        if (requestCode == AppConfig.WORKOUT_ACTION_COPY) {
            requireView().findViewById<TextView>(R.id.toolbar_today_text)
                ?.let { it.text = localized("action_copy") }
            requireView().findViewById<TextView>(R.id.toolbar_title)
                ?.let { it.text = localized("title_copy_workout") }
        } else if (requestCode == AppConfig.WORKOUT_ACTION_MOVE) {
            requireView().findViewById<TextView>(R.id.toolbar_today_text)
                ?.let { it.text = localized("action_move") }
            requireView().findViewById<TextView>(R.id.toolbar_title)
                ?.let { it.text = localized("title_move_workout") }
        }

        // The year button label becomes the cancel text here, even when neither copy nor move
        // applies.
        requireView().findViewById<TextView>(R.id.toolbar_year_text)
            ?.let { it.text = localized("action_cancel") }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_calendar_monthly, container, false)
    }

    /**
     * Does nothing when scopeKey is null or empty, which the two-argument config always gives. The
     * request is skipped when Marks already has marks for both the first and the last day. The
     * network call runs on a new thread, and the result is handled on the main thread, where Marks
     * and the view are updated. Errors are swallowed by the empty consumer.
     */
    fun updateWorkoutDots(startDate: DateTime, endDate: DateTime) {
        if (scopeKey != null && !scopeKey!!.isEmpty()) {
            if (Marks.getMark(startDate) == null || Marks.getMark(endDate) == null) {

                apiService.workoutDots(
                    scope,
                    scopeKey,
                    DateUtils.formatDateToString(startDate),
                    DateUtils.formatDateToString(endDate)
                )
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<WorkoutDotsResponse> { response ->
                        if (response.isSuccess) {
                            // On success the dots are saved under scope and scopeKey before each
                            // one becomes a custom mark with its date, colour and filled flag.
                            val workoutDots = response.data!!
                            baseRepository.saveWorkoutDotsContainer(scope!!, scopeKey!!, workoutDots)
                            workoutDots.forEach { dot ->
                                Marks.refreshCustomMark(
                                    dot.date,
                                    dot.color,
                                    dot.isFilled,
                                    true
                                )
                            }

                            // The view is looked up again after the response arrives; if the
                            // fragment's view is gone by then, the refresh is skipped.
                            view?.findViewById<MonthlyCalendar>(R.id.monthly_calendar)
                                ?.refreshCalendar()
                        }
                    }, Consumer<Throwable> { })
            }
        }
    }

    /**
     * Clears the header before adding labels, so repeated calls, as on locale change, do not stack
     * duplicate rows.
     */
    private fun initTopContainer() {
        requireView().findViewById<GridLayout>(R.id.labels_layout)
            ?.columnCount = Config.COLUMNS
        requireView().findViewById<GridLayout>(R.id.labels_layout)
            ?.rowCount = 1
        requireView().findViewById<GridLayout>(R.id.labels_layout)
            ?.removeAllViews()

        val dayNames = Utils.getShortDayNames()

        requireView().findViewById<GridLayout>(R.id.labels_layout)?.let { layoutLabel ->
            for (i in 0 until Config.COLUMNS) {
                val view = LabelCellView(layoutLabel.context)
                view.layoutParams = GridLayout.LayoutParams(
                    GridLayout.spec(0),
                    GridLayout.spec(i)
                ).apply {
                    // Layout params take pixels, so the label height is 55 px, and the width
                    // matches Config.cellWidth to line up with the day cells.
                    height = 55
                    width = Config.cellWidth
                }

                // The index wraps with modulo 7: with an offset of 0, columns 0 to 6 take names 1
                // to 6 and then 0.
                view.text = dayNames[(i + 1 + Utils.firstDayOffset()) % 7]
                view.setDayType(if (Utils.isWeekendByColumnNumber(i)) BaseCellView.DayType.WEEKEND else BaseCellView.DayType.NO_WEEKEND)
                requireView().findViewById<GridLayout>(R.id.labels_layout)?.addView(view)
            }
        }

    }

    /**
     * Move mode only checks the pick; a real tap in plain mode reports and closes; copy mode and
     * scroll-only calls store the date and scroll to it.
     */
    override fun onDayOfMonthSelected(year: Int, month: Int, day: Int, scrollOnly: Boolean) {

        if (requestCode == AppConfig.WORKOUT_ACTION_MOVE) {
            // make sure user does not select same date
            selectedDate = DateTime().withDate(year, month, day)

            // Fields are compared one by one because DateTime() carries the current time of day.
            // If preSelectedDate is null, the comparisons are false and no alert appears.
            if (selectedDate?.year == preSelectedDate?.year && selectedDate?.monthOfYear == preSelectedDate?.monthOfYear && selectedDate?.dayOfMonth == preSelectedDate?.dayOfMonth) {
                // The alert is informational; onPopupAction ignores its result, and the confirm
                // button stays disabled until another day is picked.
                PopupBottomDialogFragment.configModal(
                    localized("error_cant_move"),
                    localized("msg_choose_diff_date")
                )
                    .setRequestCode(PopupBottomDialogFragment.ALERT_MENU)
                    .setListener(this)
                    .show(getChildFragmentManager())

                // disable done button
                requireView().findViewById<LinearLayout>(R.id.toolbar_today)?.isEnabled = false
                requireView().findViewById<TextView>(R.id.toolbar_today_text)
                    ?.setTextColor(resources.getColor(R.color.mediumGray))
            } else {
                // enable done button
                requireView().findViewById<TextView>(R.id.toolbar_today_text)
                    ?.setTextColor(resources.getColor(R.color.primary))
                requireView().findViewById<LinearLayout>(R.id.toolbar_today)?.isEnabled = true
            }
            return
        }

        // A plain-mode tap with scrollOnly false hands the day to the caller and closes;
        // scroll-only calls fall through to the scrolling code below.
        if (requestCode == 0 && !scrollOnly) {
            mController?.onDayOfMonthSelected(year, month, day, false)
            dismiss()
            return
        }

        // In copy mode this date is what the confirm button later reports through setTodayDate.
        selectedDate = DateTime().withDate(year, month, day)
        requireView().findViewById<MonthlyCalendar>(R.id.monthly_calendar)
            ?.scrollToDate(selectedDate)

        // enable done button
        requireView().findViewById<TextView>(R.id.toolbar_today_text)
            ?.setTextColor(resources.getColor(R.color.primary))
        requireView().findViewById<LinearLayout>(R.id.toolbar_today)?.isEnabled = true
    }

    fun showFragment(manager: FragmentManager) {
        this.show(manager, TAG)
    }

    /**
     * Commits with state loss allowed, so showing the dialog after the host saved its state does
     * not throw.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    /**
     * Clearing the controller means later picks are not passed to a caller this fragment no longer
     * belongs to.
     */
    override fun onDetach() {
        super.onDetach()
        mController = null
    }

    override fun onPopupAction(action: Int, value: String?) {}

    companion object {
        const val TAG = "MONTHLY_CALENDAR_DIALOG"

        /**
         * Used when workout dots are wanted; no preSelectedDate is set, so the move-mode same-day
         * check never alerts.
         */
        fun config(
            selectedDate: DateTime?,
            controller: MonthlyDatePickerController,
            enableDots: Boolean,
            scope: String?,
            scopeKey: String?
        ): MonthlyCalendarFragment {
            val fragment = MonthlyCalendarFragment()
            fragment.selectedDate = selectedDate ?: DateTime.now()
            fragment.mController = controller
            fragment.enableDots = enableDots
            fragment.scope = scope
            fragment.scopeKey = scopeKey

            return fragment
        }

        /**
         * Turns dots off and sets scope and scopeKey to empty strings, so updateWorkoutDots never
         * sends a request.
         */
        fun config(selectedDate: DateTime?, controller: MonthlyDatePickerController): MonthlyCalendarFragment {
            val fragment = MonthlyCalendarFragment()
            fragment.selectedDate = selectedDate ?: DateTime.now()

            // if we have pre-selected date, set it to compare after the user changes selected date
            // this is needed for move workout to compare and show warning to user if the date is same.
            if (selectedDate != null)
                fragment.preSelectedDate = selectedDate

            fragment.mController = controller
            fragment.enableDots = false
            fragment.scope = ""
            fragment.scopeKey = ""
            return fragment
        }
    }
}
