// Stand-in for HorizontalExpCalendar (a com.mikesu fork): a title, the day names and a pager of week or month pages of days.
package com.mikesu.horizontalexpcalendar

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.common.Utils
import com.mikesu.horizontalexpcalendar.view.cell.BaseCellView
import com.mikesu.horizontalexpcalendar.view.cell.LabelCellView
import org.joda.time.DateTime

class HorizontalExpCalendar(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    interface HorizontalExpCalListener {
        fun onCalendarScroll(dateTime: DateTime)
        fun onDateSelected(dateTime: DateTime)
        fun onChangeViewPager(viewPagerType: Config.ViewPagerType)
        fun onCalendarCollapsed()
        fun onCalendarCollapsedDaySelected()
        fun onCalendarExpanded()
    }

    private var listener: HorizontalExpCalListener? = null
    private val column = LinearLayout(context)
    private val titleView = TextView(context)
    private val topContainer = LinearLayout(context)
    private val pager = ViewPager(context)
    private val cellHeight = (40 * resources.displayMetrics.density).toInt()
    private var scrollFromUser = true

    /** The week pager position of the page on screen. */
    val weekPagerPosition: Int
        get() = Utils.weekPositionFromDate(Config.scrollDate)

    init {
        column.orientation = LinearLayout.VERTICAL
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleView.gravity = Gravity.CENTER
        // The title switches between the week and the month view.
        titleView.setOnClickListener { if (Utils.isMonthView) collapse() else expand() }
        column.addView(titleView)
        column.addView(topContainer)
        pager.id = View.generateViewId()
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                Config.scrollDate = pageDate(position)
                refreshTitleTextView()
                if (scrollFromUser) listener?.onCalendarScroll(Config.scrollDate)
            }
        })
        column.addView(pager, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, cellHeight))
        initTopContainer()
        initCenterContainer()
    }

    fun setHorizontalExpCalListener(listener: HorizontalExpCalListener) {
        this.listener = listener
    }

    fun initTopContainer() {
        topContainer.removeAllViews()
        val dayNames = Utils.getShortDayNames()
        for (i in 0 until Config.COLUMNS) {
            val label = LabelCellView(context)
            label.text = dayNames[(i + 1 + Utils.firstDayOffset()) % 7]
            label.setDayType(if (Utils.isWeekendByColumnNumber(i)) BaseCellView.DayType.WEEKEND else BaseCellView.DayType.NO_WEEKEND)
            topContainer.addView(label, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /** Rebuilds the pages for the current view type and shows the one holding Config.INIT_DATE. */
    fun initCenterContainer() {
        pager.adapter = CalendarPagerAdapter()
        scrollToDate(Config.INIT_DATE, false)
    }

    fun refreshTitleTextView() {
        titleView.text = Config.shortMonths[Config.scrollDate.monthOfYear - 1] + " " + Config.scrollDate.year
    }

    /** Shows the page holding the date without selecting it. */
    fun scrollToDate(dateTime: DateTime, smoothScroll: Boolean) {
        val position = if (Utils.isMonthView) Utils.monthPositionFromDate(dateTime) else Utils.weekPositionFromDate(dateTime)
        scrollFromUser = false
        pager.setCurrentItem(position, smoothScroll)
        scrollFromUser = true
        Config.scrollDate = pageDate(position)
        refreshTitleTextView()
    }

    /**
     * Selects the day and shows its page. With notify the listener hears of the selection; with
     * collapse an open month view goes back to the week view.
     */
    fun onDayClick(dateTime: DateTime, notify: Boolean, collapse: Boolean) {
        select(dateTime)
        if (collapse && Utils.isMonthView) collapse()
        scrollToDate(dateTime, true)
        if (notify) listener?.onDateSelected(dateTime)
    }

    /** Selects the day chosen after the user scrolled the calendar. */
    fun scrollCalendar(dateTime: DateTime) {
        onDayClick(dateTime, true, false)
    }

    fun updateMarks() {
        for (i in 0 until pager.childCount) {
            val page = pager.getChildAt(i) as LinearLayout
            bindPage(page, page.tag as Int)
        }
    }

    fun setupContainerHeight(isMonthView: Boolean) {
        // The pager height changes at once here, while the library animates the calendar's
        // expansion and collapse.
        pager.layoutParams.height = cellHeight * if (isMonthView) 6 else 1
        pager.requestLayout()
    }

    private fun select(dateTime: DateTime) {
        Config.selectionDate = dateTime
        Marks.refreshMarkSelected(dateTime)
        updateMarks()
    }

    private fun expand() {
        listener?.onCalendarExpanded()
        setViewPagerType(Config.ViewPagerType.MONTH)
    }

    private fun collapse() {
        setViewPagerType(Config.ViewPagerType.WEEK)
        listener?.onCalendarCollapsed()
    }

    private fun setViewPagerType(type: Config.ViewPagerType) {
        Config.viewPagerType = type
        pager.adapter = CalendarPagerAdapter()
        scrollToDate(Config.selectionDate, false)
        setupContainerHeight(Utils.isMonthView)
        listener?.onChangeViewPager(type)
    }

    /** A tap in the week view selects the day; in the month view it also closes the month. */
    private fun onCellClick(date: DateTime) {
        if (Utils.isMonthView) {
            select(date)
            collapse()
            listener?.onCalendarCollapsedDaySelected()
        } else {
            onDayClick(date, true, false)
        }
    }

    /** The first day of a month page, the last day of a week page. */
    private fun pageDate(position: Int): DateTime =
        if (Utils.isMonthView) Utils.getDateByMonthPosition(position) else Utils.getDateByWeekPosition(position)

    /** One row of days for a week page, six for a month page. */
    private fun bindPage(page: LinearLayout, position: Int) {
        page.removeAllViews()
        val month = if (Utils.isMonthView) Utils.getDateByMonthPosition(position).monthOfYear else 0
        val first = Utils.weekStart(pageDate(position))
        for (row in 0 until if (month > 0) 6 else 1) {
            val line = LinearLayout(context)
            for (column in 0 until Config.COLUMNS) {
                val date = first.plusDays(row * Config.COLUMNS + column)
                line.addView(dayCell(date, month == 0 || date.monthOfYear == month), LinearLayout.LayoutParams(0, cellHeight, 1f))
            }
            page.addView(line)
        }
    }

    /** The day number, with the day's dot under it: filled or hollow, in the mark's colour. */
    private fun dayCell(date: DateTime, inPage: Boolean): TextView {
        val mark = Marks.getMark(date)
        val cell = TextView(context)
        cell.gravity = Gravity.CENTER
        cell.textSize = 13f
        if (mark != null && mark.color != 0) {
            val text = SpannableString(date.dayOfMonth.toString() + "\n" + if (mark.isFilled) "\u25CF" else "\u25CB")
            text.setSpan(ForegroundColorSpan(mark.color), text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            cell.text = text
        } else {
            cell.text = date.dayOfMonth.toString()
        }
        if (mark?.isToday == true) cell.setTypeface(null, Typeface.BOLD)
        if (mark?.isSelected == true) {
            cell.setBackgroundColor(Color.DKGRAY)
            cell.setTextColor(Color.WHITE)
        } else {
            cell.setTextColor(if (inPage) Color.BLACK else Color.GRAY)
        }
        cell.setOnClickListener { onCellClick(date) }
        return cell
    }

    private inner class CalendarPagerAdapter : PagerAdapter() {
        override fun getCount(): Int =
            1 + if (Utils.isMonthView) Utils.monthPositionFromDate(Config.endDate) else Utils.weekPositionFromDate(Config.endDate)

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = LinearLayout(context)
            page.orientation = LinearLayout.VERTICAL
            page.tag = position
            bindPage(page, position)
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
