/*
 * Shows a fixed range of months in a RecyclerView whose items are custom-drawn MonthView
 * instances, each bound to the first day of the month found by adding its position to firstMonth.
 * The outer class holds the state every MonthView reads while drawing: selectedDate and showDots.
 * After each change to the selection, updateView rebinds the months so they are drawn again. setup
 * must run first, because it installs the adapter; setController is only needed to receive taps,
 * which MonthView turns from coordinates back into a day and passes up through onDayTapped.
 */
package com.bradetia.FinalSurge.views.Calendars.MonthlyCalendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.common.Utils
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.util.CalendarUtils
import com.bradetia.FinalSurge.util.Helpers

import org.joda.time.DateTime

/**
 * Vertically scrolling list of months, from five years before this month to five years after it
 * (the range of the yearly calendar). Tapping a day selects it and tells the controller.
 */
class MonthlyCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : RecyclerView(context, attrs, defStyle) {

    /**
     * Midnight on the first of the current month, moved back YEARS_AROUND years; every position
     * and date in the list is counted from here.
     */
    private val firstMonth: DateTime = DateTime.now().withDayOfMonth(1).withTimeAtStartOfDay().minusYears(YEARS_AROUND)
    /**
     * 5 * 2 * 12 + 1 = 121 months: 60 before the current month, the current one at position 60,
     * and 60 after.
     */
    private val monthCount = YEARS_AROUND * 2 * 12 + 1
    private val linearLayoutManager = LinearLayoutManager(context)
    private var controller: MonthlyDatePickerController? = null
    /**
     * Read by every MonthView in onDraw; it stays null until setup or scrollToDate sets it.
     */
    private var selectedDate: DateTime? = null
    private var showDots = false

    init {
        layoutManager = linearLayoutManager
        isVerticalScrollBarEnabled = false
    }

    /** Position of the first month on screen, or RecyclerView.NO_POSITION (-1) before layout. */
    val currentVisiblePosition: Int
        get() = linearLayoutManager.findFirstVisibleItemPosition()

    val currentVisibleYear: String?
        get() = getCurrentVisibleDates(currentVisiblePosition)?.year?.toString()

    fun setController(controller: MonthlyDatePickerController) {
        this.controller = controller
    }

    /**
     * Installing the adapter is what fills the list; until then currentVisiblePosition is -1, so
     * currentVisibleYear is null.
     */
    fun setup(defaultDate: DateTime, showDots: Boolean) {
        selectedDate = defaultDate
        this.showDots = showDots
        adapter = MonthAdapter()
    }

    /** Selects the date and scrolls its month to the top; a date outside the range only selects. */
    fun scrollToDate(date: DateTime?) {
        date ?: return
        selectedDate = date
        // Whole years times 12 plus the month difference, which may be negative: firstMonth in
        // month 10 and a date one year later in month 2 give 12 + 2 - 10 = 4.
        val position = (date.year - firstMonth.year) * 12 + date.monthOfYear - firstMonth.monthOfYear
        if (position in 0 until monthCount) linearLayoutManager.scrollToPositionWithOffset(position, 0)
        // Runs even when the month is out of range, so the new selection still gets its circle
        // wherever it is shown.
        updateView()
    }

    fun updateView() {
        // Rebinding calls setMonth on each visible MonthView, whose requestLayout and invalidate
        // make it draw the current selection and dots.
        adapter?.notifyDataSetChanged()
    }

    /** Redraws the months, for example after the workout dots changed. */
    fun refreshCalendar() {
        updateView()
    }

    /** The first day of the month at the position, or null outside the list. */
    fun getCurrentVisibleDates(position: Int): DateTime? {
        // plusMonths keeps day 1 at midnight, so the result matches what onBindViewHolder binds at
        // that position.
        return if (position in 0 until monthCount) firstMonth.plusMonths(position) else null
    }

    private fun onDayTapped(date: DateTime) {
        selectedDate = date
        updateView()
        // Joda's monthOfYear is 1 to 12, so the controller receives the month number as people
        // write it.
        controller?.onDayOfMonthSelected(date.year, date.monthOfYear, date.dayOfMonth, false)
    }

    private inner class MonthAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = monthCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = MonthView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as MonthView).setMonth(firstMonth.plusMonths(position))
        }
    }

    /**
     * One month: its title, then a row per week with the days in the columns of the weekday
     * header (Utils decides whether weeks start on Sunday or Monday).
     */
    private inner class MonthView(context: Context) : View(context) {
        private val density = resources.displayMetrics.density
        /**
         * Sizes are given in dp and multiplied by density to get pixels.
         */
        private val titleHeight = 48 * density
        private val rowHeight = 44 * density
        private val circleRadius = 16 * density
        private val dotRadius = 2.5f * density
        private lateinit var month: DateTime

        private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // scaledDensity makes the text follow the user's font size setting.
            textSize = 16 * resources.displayMetrics.scaledDensity
            color = Helpers.getColor(context, R.color.primary)
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = 14 * resources.displayMetrics.scaledDensity
            textAlign = Paint.Align.CENTER
        }
        private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Helpers.getColor(context, R.color.primary)
            strokeWidth = 1.5f * density
        }

        fun setMonth(month: DateTime) {
            this.month = month
            requestLayout()
            invalidate()
        }

        /**
         * Joda numbers days Monday 1 to Sunday 7, and % 7 turns Sunday into 0. Adding 14 keeps the
         * value non-negative before the last % 7. With an offset of 0, a month starting on Monday
         * gives (1 - 1 + 14) % 7 = 0, and one starting on Sunday gives (0 - 1 + 14) % 7 = 6.
         */
        private fun firstColumn(): Int = (month.dayOfWeek % 7 - 1 - Utils.firstDayOffset() + 14) % 7

        /**
         * Rounds the filled cells up to whole weeks: firstColumn 6 and 31 days give (6 + 31 + 6) /
         * 7 = 6 rows.
         */
        private fun rows(): Int = (firstColumn() + month.dayOfMonth().maximumValue + 6) / 7

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // Before any month is bound, the view reserves 6 rows, the most a month can use.
            val rows = if (::month.isInitialized) rows() else 6
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (titleHeight + rows * rowHeight).toInt())
        }

        override fun onDraw(canvas: Canvas) {
            if (!::month.isInitialized) return
            val title = "${CalendarUtils.getMonthTitle(month.monthOfYear - 1, context)} ${month.year}"
            canvas.drawText(title, 16 * density, titleHeight * 2 / 3, titlePaint)

            val cellWidth = width / 7f
            val today = DateTime.now().toLocalDate()
            val selected = selectedDate?.toLocalDate()
            for (day in 1..month.dayOfMonth().maximumValue) {
                val date = month.withDayOfMonth(day)
                // Cells are counted from the top-left corner. With firstColumn 6, day 1 is cell 6
                // (last column, first row) and day 2 is cell 7 (first column, second row).
                val cell = firstColumn() + day - 1
                val x = cellWidth * (cell % 7) + cellWidth / 2
                val y = titleHeight + rowHeight * (cell / 7) + rowHeight / 2
                // ascent is negative, so this moves the baseline down until the text is centred on
                // y.
                val textY = y - (dayPaint.descent() + dayPaint.ascent()) / 2
                // dayPaint is shared by all the days, so its colour is reset for each one.
                dayPaint.color = Helpers.getColor(context, R.color.regularText)
                // The selected day takes precedence over today: a filled circle with white text,
                // while today alone gets an outline.
                if (date.toLocalDate() == selected) {
                    circlePaint.style = Paint.Style.FILL
                    canvas.drawCircle(x, y, circleRadius, circlePaint)
                    dayPaint.color = Helpers.getColor(context, R.color.white)
                } else if (date.toLocalDate() == today) {
                    circlePaint.style = Paint.Style.STROKE
                    canvas.drawCircle(x, y, circleRadius, circlePaint)
                    dayPaint.color = Helpers.getColor(context, R.color.primary)
                }
                canvas.drawText(day.toString(), x, textY, dayPaint)

                // A workout dot under the number, in the mark's colour: filled or a ring.
                val mark = if (showDots) Marks.getMark(date) else null
                // A mark with colour 0 draws no dot.
                if (mark != null && mark.color != 0) {
                    val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = mark.color
                        style = if (mark.isFilled) Paint.Style.FILL else Paint.Style.STROKE
                        strokeWidth = density
                    }
                    // The dot sits just inside the bottom edge of the day's circle.
                    canvas.drawCircle(x, y + circleRadius - dotRadius * 2, dotRadius, dotPaint)
                }
            }
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_UP && ::month.isInitialized && event.y > titleHeight) {
                // Reverses the drawing: the row comes from y below the title, and the column from
                // x, clamped to 0..6.
                val cell = ((event.y - titleHeight) / rowHeight).toInt() * 7 + (event.x / (width / 7f)).toInt().coerceIn(0, 6)
                val day = cell - firstColumn() + 1
                // Taps on the empty cells before day 1 or after the last day fall outside the
                // range and are ignored.
                if (day in 1..month.dayOfMonth().maximumValue) onDayTapped(month.withDayOfMonth(day))
            }
            // Returning true claims the gesture from its down event, so this view receives the
            // ACTION_UP it acts on.
            return true
        }
    }

    companion object {
        /**
         * Sets both ends of the range; firstMonth and monthCount both follow from it.
         */
        private const val YEARS_AROUND = 5
    }
}
