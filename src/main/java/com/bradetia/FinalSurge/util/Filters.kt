/*
 * Defines the date-range choices a filter can hold. Each choice has a stable integer code for
 * storage and a localized label for display, and rawValueOf turns a stored code back into a
 * choice.
 */
package com.bradetia.FinalSurge.util

import com.bradetia.FinalSurge.extensions.localized

object Filters {

    enum class DateRangeFilter (val value: Int) {
        PERIOD_PAST_7_DAYS(0),
        PERIOD_PAST_14_DAYS(1),
        PERIOD_PAST_30_DAYS(2),
        PERIOD_LAST_WEEK(3),
        PERIOD_THIS_WEEK(4),
        PERIOD_THIS_MONTH(5),
        PERIOD_LAST_MONTH(6);

        companion object {
            /**
             * Scans every constant for a matching code. A null or unknown code, such as 9, falls
             * back to PERIOD_PAST_7_DAYS, so the result is never null.
             */
            fun rawValueOf(value: Int?): DateRangeFilter {
                for (e in DateRangeFilter.values()) {
                    if (value != null && e.value == value)
                        return e
                }
                return PERIOD_PAST_7_DAYS
            }
        }

        val description: String
            get() = when (this) {
                PERIOD_PAST_7_DAYS -> "msg_past_7days".localized()
                PERIOD_PAST_14_DAYS -> "msg_past_14days".localized()
                PERIOD_PAST_30_DAYS -> "msg_past_30days".localized()
                PERIOD_LAST_WEEK -> "msg_last_week".localized()
                PERIOD_THIS_WEEK -> "msg_this_week".localized()
                PERIOD_THIS_MONTH -> "msg_this_month".localized()
                PERIOD_LAST_MONTH -> "msg_last_month".localized()
            }

    }


}
