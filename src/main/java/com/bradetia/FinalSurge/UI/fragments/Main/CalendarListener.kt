/*
 * Reacts to calendar widget events by updating the fragment's month-year label, selected date and
 * toolbar action, and by scheduling deferred workout reloads. Scroll events are debounced through
 * the fragment's shared scrollTimer. Both day-selection paths clear that timer first, so a pending
 * scroll task cannot override the date just picked. Reloads run on fresh Handlers after short
 * delays. Collapse and expand only report analytics, and expand also closes open items in the
 * current day view.
 */
package com.bradetia.FinalSurge.UI.fragments.Main

import android.os.Handler
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View

import com.mikesu.horizontalexpcalendar.HorizontalExpCalendar
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.GAEvents

import org.joda.time.DateTime

class CalendarListener(val fragment: WorkoutListFragment) : HorizontalExpCalendar.HorizontalExpCalListener {

    override fun onCalendarScroll(dateTime: DateTime) {
        val year = fragment.requireView().findViewById<TextView>(R.id.tvActionViewYear)
        year?.text = DateUtils.formatDateToMonthYear(dateTime)
        // Clearing every pending task before posting makes this a 300 ms debounce, so during a
        // fling only the last scroll position reaches ScrollDateRunnable.
        fragment.scrollTimer.removeCallbacksAndMessages(null)
        fragment.scrollTimer.postDelayed(ScrollDateRunnable(this, dateTime), 300)
    }

    override fun onDateSelected(dateTime: DateTime) {
        fragment.selectedDate = dateTime
        fragment.scrollTimer.removeCallbacksAndMessages(null)
        // The reload is posted on a new Handler rather than scrollTimer, so a later
        // removeCallbacksAndMessages on scrollTimer does not cancel it.
        Handler().postDelayed(DateSelectedRunnable(this), 250)
        // Cleared here so the next debounced scroll is again allowed to move selectedDate.
        fragment.doubleTapEvent = false
        fragment.setupWorkoutUpdateListeners()
    }

    override fun onChangeViewPager(viewPagerType: Config.ViewPagerType) {
        val calendar = fragment.requireView().findViewById<HorizontalExpCalendar>(R.id.calendar)
        calendar?.setupContainerHeight(Utils.isMonthView)
        // Month view shows the year label as the toolbar action. Week or day view shows an icon
        // chosen by the WORKOUT_VIEW_TYPE preference, where true picks the week icon.
        if (Utils.isMonthView) {
            val year = fragment.requireView().findViewById<TextView>(R.id.tvActionViewYear)
            // Config.scrollDate is used because this callback receives only the pager type and no
            // date.
            year?.text = DateUtils.formatDateToMonthYear(Config.scrollDate)
            fragment.mActivity?.toggleToolbarAction(fragment.requireView().findViewById<RelativeLayout>(R.id.toolbar_actions_left) as ViewGroup, fragment.requireView().findViewById<TextView>(R.id.tvActionViewYear) as View)
        } else {
            fragment.mActivity?.toggleToolbarAction(fragment.requireView().findViewById<RelativeLayout>(R.id.toolbar_actions_left) as ViewGroup, fragment.requireView().findViewById<ImageView>(if (fragment.preferencesService.getKey("WORKOUT_VIEW_TYPE", true)!!) R.id.ivActionViewWeek else R.id.ivActionViewDay) as View)
        }
    }

    override fun onCalendarCollapsed() {
        fragment.sendGoogleAnalytics(GAEvents.CalendarEvents.Collapse.value)
    }

    override fun onCalendarCollapsedDaySelected() {
        fragment.scrollTimer.removeCallbacksAndMessages(null)
        // The date comes from the calendar's shared Config, since this callback carries no date.
        fragment.selectedDate = Config.selectionDate
        // This uses a shorter delay than onDateSelected, 100 ms against 250 ms, and calls
        // loadWorkoutList without the true argument.
        Handler().postDelayed(CalendarCollapsedReloadRunnable(this), 100)
        fragment.setupWorkoutUpdateListeners()
    }

    override fun onCalendarExpanded() {
        fragment.getCurrentWorkoutDayView()?.closeAllItems()
        fragment.sendGoogleAnalytics(GAEvents.CalendarEvents.Expand.value)
    }
}
