/*
 * Accumulates a distance and a duration, converting every added distance into one default unit,
 * and formats both for display. Callers add raw values or whole other items, read the totals back
 * as strings, and call reset to zero them between uses. The short unit name is fixed once, in the
 * constructor.
 */
package com.bradetia.FinalSurge.models.WeeklySummary

import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.util.Measurements
import java.util.Locale
import kotlin.math.floor

class WeeklySummaryItem(var defaultAmountType: String) {
    private var amount: Double? = 0.0
    private var amountType: String? = null
    private var duration: Double? = 0.0
    var defAmountTypeShortName : String

    /**
     * The short name is the first two characters of the unit's description, or the whole
     * description if it is one character long. For mi, the full description is used instead.
     */
    init {
        val nameOfDefaultAmountType = Measurements.Distance.nameOf(this.defaultAmountType).description
        defAmountTypeShortName = if (nameOfDefaultAmountType.length > 1) nameOfDefaultAmountType.substring(0, 2) else nameOfDefaultAmountType
        if (this.defaultAmountType == Measurements.Distance.mi.name) {
            defAmountTypeShortName = nameOfDefaultAmountType
        }
    }

    /**
     * The amount is converted from amountType into defaultAmountType before it is summed, so the
     * total is always in one unit. If either argument is null, nothing changes.
     */
    fun add(amount: Double?, amountType: String?) {
        if (amount != null && amountType != null) {
            this.amount = this.amount!! + Measurements.calculateDistance(amount, amountType, defaultAmountType)
            this.amountType = defaultAmountType
        }
    }

    fun add(amount: Int?, amountType: String?) {
        if (amount != null && amountType != null) {
            this.amount = this.amount!! + Measurements.calculateDistance(amount.toDouble(), amountType, defaultAmountType)
            this.amountType = defaultAmountType
        }
    }

    fun add(duration: Double?) {
        if (duration == null) {
            return
        }
        this.duration = this.duration!! + duration
    }

    fun add(duration: Int?) {
        if (duration == null) {
            return
        }
        this.duration = this.duration!! + duration
    }

    /**
     * The other item's amount is counted only if its amountType is not null. That first happens
     * once an amount has been added to it or it has been reset; a fresh item adds only its
     * duration.
     */
    fun add(summary: WeeklySummaryItem) {
        add(summary.amount, summary.amountType)
        add(summary.duration)
    }

    /**
     * Yards and metres print with no decimals and other units with one. For example, 12.345 km
     * becomes "12.3" plus the short name. A zero or negative total gives "" when hideEmpty is set,
     * and "0" or "0.0" plus the short name otherwise.
     */
    fun formattedAmount(hideEmpty: Boolean = false): String {
        return if (amount != null && amount!! > 0) {
            String.format(Locale.getDefault(), ((if ((defaultAmountType == Measurements.Distance.yd.name
                        || defaultAmountType == Measurements.Distance.m.name)) "%.0f" else "%.1f") + "%s"),
                amount, defAmountTypeShortName)
        } else if (hideEmpty) {
            ""
        } else {
            ((if ((defaultAmountType == Measurements.Distance.yd.name
                        || defaultAmountType == Measurements.Distance.m.name)) "0" else "0.0") + defAmountTypeShortName)

        }
    }

    /**
     * Duration is in seconds. Above 3600, it shows hours:minutes plus the first letter of the
     * localized "msg_hh"; 5430 s gives hours 1 and minutes 30. Otherwise it shows whole minutes
     * split as h:mm, so 3600 s gives "1:00" and 1500 s gives "0:25".
     */
    fun formattedDuration(hideEmpty: Boolean = false): String {
        return if (duration != null && duration!! > 0) {
            if (duration!! > 3600) {
                val hours = floor(duration!! / 3600f).toInt()
                val min = floor((duration!! - hours * 3600f) / 60f).toInt()
                String.format("%d:%02d%s", hours, min, localized("msg_hh").substring(0, 1))
            } else {
                val total = floor(duration!! / 60f).toInt()
                String.format("%d:%02d", total / 60, total % 60)
            }
        } else if (hideEmpty) {
            ""
        } else {
            "0:00"
        }
    }

    fun reset() {
        amount = 0.0
        amountType = ""
        duration = 0.0
    }
}
