package com.bradetia.FinalSurge.extensions

import com.bradetia.FinalSurge.util.DateUtils

import kotlin.math.ceil
import kotlin.math.pow
import kotlin.math.round

/**
 * Runs the block with both values when neither is null; otherwise gives null.
 */
@JvmName("safeLetReceiver")
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(p2: T2?, block: (T1, T2) -> R?): R? =
    if (this != null && p2 != null) block(this, p2) else null

inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

/**
 * A count of seconds as hh:mm:ss; with include_days, whole days come first ("1d 02:03:04").
 */
fun Long.toTimeString(include_days: Boolean = false): String {
    // Without include_days the hours are allowed to pass 24: 90000 gives "25:00:00", or "1d
    // 01:00:00" with include_days.
    val days = if (include_days) this / 86400 else 0
    val hours = (this - days * 86400) / 3600
    // Minutes and seconds come from the remainders, e.g. 3725 gives "01:02:05".
    val time = "%02d:%02d:%02d".format(hours, this % 3600 / 60, this % 60)
    return if (days > 0) "${days}d $time" else time
}

fun Int.toTimeString(include_days: Boolean = false): String = toLong().toTimeString(include_days)

/**
 * A pace in seconds as time, e.g. 330 gives "5:30". The seconds are cut to whole ones, or with
 * roundUp raised to the next whole one.
 */
fun Float.toTime(roundUp: Boolean = false): String = DateUtils.getTimeString((if (roundUp) ceil(this) else this).toInt())

fun Double.roundTDecimalPlaces(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    // kotlin.math.round takes ties to the even number, e.g. 0.125 with 2 decimals gives 0.12.
    return round(this * factor) / factor
}

fun Double.roundTo2DecimalPlaces(): Double = roundTDecimalPlaces(2)

fun hasDecimalPlaces(value: Double): Boolean = value % 1 != 0.0

/**
 * An empty list gives 0.0 instead of the NaN that average() returns.
 */
fun List<Int>.averageOrZeroOfInt(): Double = if (isEmpty()) 0.0 else average()

fun List<Float>.averageOrZeroOfFloat(): Double = if (isEmpty()) 0.0 else average()
