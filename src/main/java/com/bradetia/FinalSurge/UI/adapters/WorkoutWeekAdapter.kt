/*
 * Pages a ViewPager through weeks, up to the week of Config.endDate, with one
 * WorkoutWeekLayoutView built in code for each page. Each page gets the user's unit system, the
 * scope pair and a start date six days before the date the calendar library gives for its
 * position. visiblePages tracks live pages: instantiateItem adds each one and destroyItem removes
 * it.
 */
package com.bradetia.FinalSurge.UI.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.WorkoutWeekLayoutView
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class WorkoutWeekAdapter (private val context: Context, private var mScope: String?, private var mScopeKey: String?) : PagerAdapter() {
    private val weekDates = ArrayList<Date>()
    private val visiblePages: MutableList<WorkoutWeekLayoutView> = ArrayList<WorkoutWeekLayoutView>()
    private val mCalendar: Calendar = CalendarUtils.getCalendarInstance()
    private val itemCount: Int = Utils.weekPositionFromDate(Config.endDate)
    /**
     * The unit system is recomputed from the current user on every read, so a metric setting
     * change applies to pages created afterwards; it throws if there is no user.
     */
    private val mUnitType: String
        get() {
            val user = UserRepository().user!!
            val userSystem = if (user.useMetricUnits()) Measurements.UnitType.Metric else Measurements.UnitType.Imperial
            return userSystem.name
        }

    fun setupScopes(scope: String?, scopeKey: String){
        mScope = scope
        mScopeKey = scopeKey
    }

    override fun getCount(): Int {
        return itemCount
    }

    override fun isViewFromObject(view: View, o: Any): Boolean {
        return view === o
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val weekView = WorkoutWeekLayoutView(context)
        weekView.setUnitType(mUnitType)
        visiblePages.add(weekView)

        container.addView(weekView, 0)
        weekDates.clear()

        // For example, if the position's date is a Sunday, setup receives the Monday before it, so
        // the page starts six days earlier.
        val itemDate = Utils.getDateByWeekPosition(position).minusDays(6)

        weekView.setup(itemDate, mScope ?: "", mScopeKey?: "", mUnitType)

        // Tagging with the position lets a page be found by its position later.
        weekView.tag = position
        return weekView
    }

    /**
     * Removing the page from visiblePages and from the container together keeps the tracked list
     * matching what is on screen.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        visiblePages.remove((obj as WorkoutWeekLayoutView))
        container.removeView(obj)
    }
}
