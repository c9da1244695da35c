/*
 * Converts workout measurements between units and maps setting values among their enum names, raw
 * codes and descriptions. Speed and pace conversions first bring the input to meters per second
 * and then scale it to the requested unit. Distance conversions likewise pass through meters.
 * calculatePace uses calculatePaceType and calculateDistance to turn a distance and a duration
 * into a PaceMeasurement, and formattedPace turns that into text with a unit suffix found through
 * Pace.rawValueOf. Many nested enums have companion lookups that scan values() in declaration
 * order and return either a fixed default or null when nothing matches.
 */
package com.bradetia.FinalSurge.util

import com.bradetia.FinalSurge.extensions.localized
import java.util.Locale

/**
 * Holds no mutable state, so every result depends only on the arguments and on what localized
 * returns for a key.
 */
object Measurements {
    /**
     * Values run from 1 for Great to 5 for Terrible, so a larger number means a worse rating.
     */
    enum class Feeling(val value: Int) {
        Great(1),
        Good(2),
        Normal(3),
        Poor(4),
        Terrible(5)
    }

    /**
     * Builds the raw values and descriptions of mp and kp, lowercases all four, and then checks
     * membership. measurement itself is not lowercased, so it matches only when it already equals
     * a lowercased candidate, such as "mph" or "kph".
     */
    fun isSpeed(measurement: String): Boolean {
        val values =
            arrayListOf(Pace.mp.value, Pace.mp.description, Pace.kp.value, Pace.kp.description)
        return values.map { it.lowercase() }.contains(measurement)
    }

    /**
     * Works in two steps: it brings speed to meters per second using a Speed name, then applies
     * the formula for the Pace value named by resultPaceType. A speedType that is neither mps nor
     * kps leaves the number as it is. For example, 2.68224 m/s to "min/mi" gives 26.8224 / 2.68224
     * = 10, times 60 = 600, and to "kph" it gives 2.68224 * 3.6 = 9.656.
     */
    fun speedToPace(speed: Float, speedType: String, resultPaceType: String): Float {
        var newSpeed = speed
        // Returning early keeps the reciprocal pace formulas below from dividing by zero.
        if (speed == 0f) {
            return 0f
        }
        // Only mps and kps are tested, so rps and any unknown name pass through unscaled.
        if (speedType == Speed.mps.name) {
            //[m/s]
        } else if (speedType == Speed.kps.name) {
            //convert [kp/s]
            newSpeed /= 0.001f
        }
        // Output is chosen by Pace.value strings such as "min/km", not by enum names. The min/mi
        // and min/km branches multiply by 60 and the 100 m and 100 yd branches do not. For
        // example, 2 m/s gives 16.6667 / 2 * 60 = 500 for "min/km" but 100 / 2 = 50 for
        // "min/100m".
        if (resultPaceType == Pace.mi.value) {
            //[min/mi]
            (26.8224f / newSpeed).also { return 60 * it }
        } else if (resultPaceType == Pace.km.value) {
            //[min/km]
            return 16.66666666666666666667f / newSpeed * 60f
        } else if (resultPaceType == Pace.mp.value) {
            //[MPH]
            return newSpeed * 2.2369363f
        } else if (resultPaceType == Pace.kp.value) {
            //[KPH]
            return newSpeed * 3.6f
        } else if (resultPaceType == Pace.me.value) {
            //[min/100m]
            return 100f / newSpeed
        } else if (resultPaceType == Pace.yd.value) {
            //[min/100yd]
            return 91.44f / newSpeed
        } else {
            // Unlisted result types, including "min/1500m", "/rep" and any enum name, yield 0.
            return 0f
        }
    }

    /**
     * Converts a value in any Pace unit, or in Speed.mps or Speed.kps, to the unit named by
     * resultPaceType, going through meters per second. speedType may be an enum name ("kp") or a
     * raw value ("kph"), and a null or unknown speedType leaves the value unscaled. Example: 10
     * kph becomes 10 / 3.6 = 2.7778 m/s, and asking for "mph" returns 2.7778 * 2.2369363 = 6.2137.
     * A pace of 5 "min/km" becomes 16.6667 / 5 = 3.3333 m/s and comes back as 16.6667 / 3.3333 *
     * 60 = 300 for "min/km".
     */
    fun convertPace(speed: Float, speedType: String?, resultPaceType: String): Float {
        var newSpeed = speed
        // Zero is returned as is, before the pace branches divide a constant by the value.
        if (newSpeed == 0f) {
            return 0f
        }
        // Rate units (mph, kph, km/s) are scaled by a factor. Pace units (min/mi, min/km,
        // min/100m, min/100y, min/1500m) are inverted by dividing a distance constant by the
        // value, so a larger pace gives a smaller speed.
        if (speedType == Pace.mp.name || speedType == Pace.mp.value) {
            //convert [MPH]
            //meters per second
            newSpeed /= 2.2369363f
        } else if (speedType == Pace.mi.name || speedType == Pace.mi.value) {
            //[min/mi]
            //meters per second
            newSpeed = 26.8224f / newSpeed
        } else if (speedType == Pace.km.name || speedType == Pace.km.value) {
            //[min/km]
            //meters per second
            newSpeed = 16.66666666666666666667f / newSpeed
        } else if (speedType == Pace.me.name || speedType == Pace.me.value) {
            //[min/100m]
            //meters per second
            newSpeed = 100f / newSpeed
        } else if (speedType == Pace.yd.name || speedType == Pace.yd.value) {
            //[min/100y]
            //meters per second
            newSpeed = 91.44f / newSpeed
        } else if (speedType == Pace.mm.name || speedType == Pace.mm.value) {
            //[min/1500m] (mile swim)
            //meters per second
            newSpeed = 1500f / newSpeed
        } else if (speedType == Pace.kp.name || speedType == Pace.kp.value) {
            //[KPH]
            //meters per second
            newSpeed /= 3.6f
        } else if (speedType == Speed.mps.name) {
            //[m/s]
        } else if (speedType == Speed.kps.name) {
            //[kp/s]
            newSpeed /= 0.001f
        }

        //newSpeed - Meters per second
        if (resultPaceType == Pace.mi.value) {
            //[min/mi]
            (26.8224f / newSpeed).also { return 60 * it }
        } else if (resultPaceType == Pace.km.value) {
            //[min/km]
            return 16.66666666666666666667f / newSpeed * 60f
        } else if (resultPaceType == Pace.mp.value) {
            //[MPH]
            return newSpeed * 2.2369363f
        } else if (resultPaceType == Pace.kp.value) {
            //[KPH]
            return newSpeed * 3.6f
        } else if (resultPaceType == Pace.me.value) {
            //[min/100m]
            return 100f / newSpeed
        } else if (resultPaceType == Pace.yd.value) {
            //[min/100yd]
            return 91.44f / newSpeed
        } else if (resultPaceType == Speed.mps.name) {
            //[m/s]
            return newSpeed
        } else {
            // Beyond speedToPace's outputs, this method also accepts Speed.mps as a result type
            // and returns the m/s value itself. Every other unlisted type gives 0.
            return 0f
        }
    }

    /**
     * A null amount becomes 0, which the Float overload returns as 0 whatever the units. Non-null
     * values are widened to Float first.
     */
    fun calculateDistance(amount: Int?, amountType: String, resultAmountType: String): Float {
        val newAmount = amount ?: 0
        return calculateDistance(newAmount.toFloat(), amountType, resultAmountType)
    }

    /**
     * The Double is narrowed to Float before conversion, so digits beyond Float precision, about
     * seven significant digits, are dropped.
     */
    fun calculateDistance(amount: Double?, amountType: String, resultAmountType: String): Float {
        val newAmount = amount ?: 0.0
        return calculateDistance(newAmount.toFloat(), amountType, resultAmountType)
    }

    /**
     * Converts a distance between units named by Distance enum names, not descriptions, by going
     * through meters. Example: 5 "km" becomes 5 / 0.001 = 5000 m; as "mi" that is 5000 *
     * 0.00062137 = 3.10685, and as "yd" it is 5468.07.
     */
    fun calculateDistance(amount: Float?, amountType: String, resultAmountType: String): Float {
        val newAmount = amount ?: 0.0f
        // A null or zero amount returns 0 at once, whatever the unit names.
        if (newAmount == 0f) return 0f

        //convert to meters
        var distanceToMeters = newAmount
        // Names other than those tested here, such as m, me or miles, leave the amount unchanged,
        // so it is taken as meters.
        if (amountType == Distance.mi.name) {
            //(m / miles) = 1609.344 AND from m to miles = (1 / (m / miles)) = 0.00062137119223733
            distanceToMeters = newAmount / 0.00062137f
        } else if (amountType == Distance.km.name) {
            // Dividing by 0.001 is the same as multiplying by 1000, so 2 km becomes 2000 m.
            distanceToMeters = newAmount / 0.001f
        } else if (amountType == Distance.yd.name) {
            //for American/British Yard
            distanceToMeters = newAmount / 1.0936133f
        } else if (amountType == Distance.ft.name) {
            // Example: 10 ft / 3.28084 = 3.048 m.
            distanceToMeters = newAmount / 3.28084f
        } else if (amountType == Distance.mm.name) {
            // Divides by the number of units per meter: 1500 mm gives 1.5 m, and 250 cm below
            // gives 2.5 m.
            distanceToMeters = newAmount / 1000
        } else if (amountType == Distance.cm.name) {
            distanceToMeters = newAmount / 100
        }

        //convert from meters
        val distanceToMiles = distanceToMeters * 0.00062137f
        // Every candidate result is computed up front; resultAmountType only picks which one is
        // returned.
        val distanceToKm = distanceToMeters * 0.001f
        val distanceToYd = distanceToMeters * 1.0936133f
        val distanceToCm = distanceToMeters * 100f
        // Starts as meters, so a result type of m, me, mm, miles or any unknown name returns the
        // meter value.
        var newDistance: Float = distanceToMeters
        if (resultAmountType == Distance.mi.name) {
            newDistance = distanceToMiles
        } else if (resultAmountType == Distance.km.name) {
            newDistance = distanceToKm
        } else if (resultAmountType == Distance.cm.name) {
            newDistance = distanceToCm
        } else if (resultAmountType == Distance.yd.name) {
            newDistance = distanceToYd
        } else if (resultAmountType == Distance.ft.name) {
            // Feet are derived from the meter value here: 1609.34 m * 3.28084 = 5280 ft.
            newDistance = newDistance * 3.28084f
        }
        return newDistance
    }

    /**
     * Converts between pounds and kilograms with the single factor 2.2046, and a null weight
     * becomes 0. Type names are compared as exact strings. With a pound alias as the source it
     * divides (154.32 becomes 70.0); with any other source it multiplies (70 becomes 154.32).
     */
    fun convertWeight(weight: Float?, weightType: String, destinationWeightType: String): Float {
        val newWeight = weight ?: 0.0f
        return when {
            // Only identical strings skip conversion; the check runs before the alias tests.
            weightType == destinationWeightType -> newWeight
            // Any of lbs, lb or l as the source counts as pounds, and the result is kilograms
            // regardless of destinationWeightType.
            weightType == Weight.lbs.name || weightType == Weight.lb.name || weightType == Weight.l.name -> newWeight / 2.2046f
            else -> newWeight * 2.2046f
        }
    }

    /**
     * Collapses the weight aliases to their short names: lbs, lb or l gives "l", and kg or k gives
     * "k". Null or any other string gives null.
     */
    fun convertWeightType(weightType: String?): String? {
        return when {
            weightType == Weight.lbs.name || weightType == Weight.lb.name || weightType == Weight.l.name -> Weight.l.name
            weightType == Weight.kg.name || weightType == Weight.k.name -> Weight.k.name
            else -> null
        }
    }

    /**
     * Accepts either a description or a raw code and returns the raw code. "NE" and the NotEnough
     * description both give "NE", while unknown or null input gives null. A description matches
     * only while it equals what localized currently returns for that key.
     */
    fun convertSleepAmount(sleepAmount: String?): String? {
        return when {
            sleepAmount == SleepAmount.Hardly.description || sleepAmount == SleepAmount.Hardly.value -> SleepAmount.Hardly.value
            sleepAmount == SleepAmount.NotEnough.description || sleepAmount == SleepAmount.NotEnough.value -> SleepAmount.NotEnough.value
            sleepAmount == SleepAmount.Enough.description || sleepAmount == SleepAmount.Enough.value -> SleepAmount.Enough.value
            sleepAmount == SleepAmount.MoreThanEnough.description || sleepAmount == SleepAmount.MoreThanEnough.value -> SleepAmount.MoreThanEnough.value
            else -> null
        }
    }

    /**
     * Same pattern as convertSleepAmount, returning "GO", "MO" or "PO", or null when neither form
     * matches.
     */
    fun convertSleepQuality(sleepQuality: String?): String? {
        return when {
            sleepQuality == SleepQuality.Good.description || sleepQuality == SleepQuality.Good.value -> SleepQuality.Good.value
            sleepQuality == SleepQuality.Moderate.description || sleepQuality == SleepQuality.Moderate.value -> SleepQuality.Moderate.value
            sleepQuality == SleepQuality.Poor.description || sleepQuality == SleepQuality.Poor.value -> SleepQuality.Poor.value
            else -> null
        }
    }

    /**
     * Same pattern, returning "LO", "MO" or "HI", or null when neither form matches.
     */
    fun convertStressAmount(stressAmount: String?): String? {
        return when {
            stressAmount == StressType.Low.description || stressAmount == StressType.Low.value -> StressType.Low.value
            stressAmount == StressType.Moderate.description || stressAmount == StressType.Moderate.value -> StressType.Moderate.value
            stressAmount == StressType.High.description || stressAmount == StressType.High.value -> StressType.High.value
            else -> null
        }
    }

    /**
     * Returns "m" or "f" for a matching description or raw value. The parameter is non-null, but
     * unmatched text still gives null.
     */
    fun convertGender(gender: String): String? {
        return when {
            gender == Gender.Male.description || gender == Gender.Male.value -> Gender.Male.value
            gender == Gender.Female.description || gender == Gender.Female.value -> Gender.Female.value
            else -> null
        }
    }

    /**
     * Returns the 24 hourly labels for a display mode in hour order, so index i is hour i. Index 0
     * is "12:00 AM" in 12-hour mode and "00:00" in 24-hour mode. These are the strings
     * convertUpcomingTimeForRequest accepts, and a null or unknown mode gives null.
     */
    fun returnTimeOfDisplayValues(timeDisplay: String?): Array<String>? {
        return when {
            // timeDisplay must equal the raw value exactly, for example "12 Hour"; the enum name
            // "Hours12" does not match.
            timeDisplay == TimeDisplay.Hours12.value -> arrayOf(
                NotificationUpcomingTimeAmPm.Am12.value,
                NotificationUpcomingTimeAmPm.Am01.value,
                NotificationUpcomingTimeAmPm.Am02.value,
                NotificationUpcomingTimeAmPm.Am03.value,
                NotificationUpcomingTimeAmPm.Am04.value,
                NotificationUpcomingTimeAmPm.Am05.value,
                NotificationUpcomingTimeAmPm.Am06.value,
                NotificationUpcomingTimeAmPm.Am07.value,
                NotificationUpcomingTimeAmPm.Am08.value,
                NotificationUpcomingTimeAmPm.Am09.value,
                NotificationUpcomingTimeAmPm.Am10.value,
                NotificationUpcomingTimeAmPm.Am11.value,
                NotificationUpcomingTimeAmPm.Pm12.value,
                NotificationUpcomingTimeAmPm.Pm01.value,
                NotificationUpcomingTimeAmPm.Pm02.value,
                NotificationUpcomingTimeAmPm.Pm03.value,
                NotificationUpcomingTimeAmPm.Pm04.value,
                NotificationUpcomingTimeAmPm.Pm05.value,
                NotificationUpcomingTimeAmPm.Pm06.value,
                NotificationUpcomingTimeAmPm.Pm07.value,
                NotificationUpcomingTimeAmPm.Pm08.value,
                NotificationUpcomingTimeAmPm.Pm09.value,
                NotificationUpcomingTimeAmPm.Pm10.value,
                NotificationUpcomingTimeAmPm.Pm11.value
            )
            // The 24-hour labels keep a two-digit hour and carry no AM/PM suffix.
            timeDisplay == TimeDisplay.Hours24.value -> arrayOf(
                NotificationUpcomingTimeShort.Time00.value,
                NotificationUpcomingTimeShort.Time01.value,
                NotificationUpcomingTimeShort.Time02.value,
                NotificationUpcomingTimeShort.Time03.value,
                NotificationUpcomingTimeShort.Time04.value,
                NotificationUpcomingTimeShort.Time05.value,
                NotificationUpcomingTimeShort.Time06.value,
                NotificationUpcomingTimeShort.Time07.value,
                NotificationUpcomingTimeShort.Time08.value,
                NotificationUpcomingTimeShort.Time09.value,
                NotificationUpcomingTimeShort.Time10.value,
                NotificationUpcomingTimeShort.Time11.value,
                NotificationUpcomingTimeShort.Time12.value,
                NotificationUpcomingTimeShort.Time13.value,
                NotificationUpcomingTimeShort.Time14.value,
                NotificationUpcomingTimeShort.Time15.value,
                NotificationUpcomingTimeShort.Time16.value,
                NotificationUpcomingTimeShort.Time17.value,
                NotificationUpcomingTimeShort.Time18.value,
                NotificationUpcomingTimeShort.Time19.value,
                NotificationUpcomingTimeShort.Time20.value,
                NotificationUpcomingTimeShort.Time21.value,
                NotificationUpcomingTimeShort.Time22.value,
                NotificationUpcomingTimeShort.Time23.value
            )
            else -> null
        }
    }

    /**
     * Turns a label from either display mode into the HH:mm:ss form of NotificationUpcomingTime,
     * so "1:00 PM" and "13:00" both give "13:00:00". Labels must match exactly, with no trimming
     * or case folding; anything else gives null.
     */
    fun convertUpcomingTimeForRequest(time: String): String? {
        return when {
            // "12:00 AM" maps to hour 00 and "12:00 PM" maps to hour 12. The other AM labels keep
            // their hour, and PM labels add 12, so "7:00 PM" pairs with "19:00".
            time == NotificationUpcomingTimeAmPm.Am12.value || time == NotificationUpcomingTimeShort.Time00.value -> NotificationUpcomingTime.Time00.value
            time == NotificationUpcomingTimeAmPm.Am01.value || time == NotificationUpcomingTimeShort.Time01.value -> NotificationUpcomingTime.Time01.value
            time == NotificationUpcomingTimeAmPm.Am02.value || time == NotificationUpcomingTimeShort.Time02.value -> NotificationUpcomingTime.Time02.value
            time == NotificationUpcomingTimeAmPm.Am03.value || time == NotificationUpcomingTimeShort.Time03.value -> NotificationUpcomingTime.Time03.value
            time == NotificationUpcomingTimeAmPm.Am04.value || time == NotificationUpcomingTimeShort.Time04.value -> NotificationUpcomingTime.Time04.value
            time == NotificationUpcomingTimeAmPm.Am05.value || time == NotificationUpcomingTimeShort.Time05.value -> NotificationUpcomingTime.Time05.value
            time == NotificationUpcomingTimeAmPm.Am06.value || time == NotificationUpcomingTimeShort.Time06.value -> NotificationUpcomingTime.Time06.value
            time == NotificationUpcomingTimeAmPm.Am07.value || time == NotificationUpcomingTimeShort.Time07.value -> NotificationUpcomingTime.Time07.value
            time == NotificationUpcomingTimeAmPm.Am08.value || time == NotificationUpcomingTimeShort.Time08.value -> NotificationUpcomingTime.Time08.value
            time == NotificationUpcomingTimeAmPm.Am09.value || time == NotificationUpcomingTimeShort.Time09.value -> NotificationUpcomingTime.Time09.value
            time == NotificationUpcomingTimeAmPm.Am10.value || time == NotificationUpcomingTimeShort.Time10.value -> NotificationUpcomingTime.Time10.value
            time == NotificationUpcomingTimeAmPm.Am11.value || time == NotificationUpcomingTimeShort.Time11.value -> NotificationUpcomingTime.Time11.value
            time == NotificationUpcomingTimeAmPm.Pm12.value || time == NotificationUpcomingTimeShort.Time12.value -> NotificationUpcomingTime.Time12.value
            time == NotificationUpcomingTimeAmPm.Pm01.value || time == NotificationUpcomingTimeShort.Time13.value -> NotificationUpcomingTime.Time13.value
            time == NotificationUpcomingTimeAmPm.Pm02.value || time == NotificationUpcomingTimeShort.Time14.value -> NotificationUpcomingTime.Time14.value
            time == NotificationUpcomingTimeAmPm.Pm03.value || time == NotificationUpcomingTimeShort.Time15.value -> NotificationUpcomingTime.Time15.value
            time == NotificationUpcomingTimeAmPm.Pm04.value || time == NotificationUpcomingTimeShort.Time16.value -> NotificationUpcomingTime.Time16.value
            time == NotificationUpcomingTimeAmPm.Pm05.value || time == NotificationUpcomingTimeShort.Time17.value -> NotificationUpcomingTime.Time17.value
            time == NotificationUpcomingTimeAmPm.Pm06.value || time == NotificationUpcomingTimeShort.Time18.value -> NotificationUpcomingTime.Time18.value
            time == NotificationUpcomingTimeAmPm.Pm07.value || time == NotificationUpcomingTimeShort.Time19.value -> NotificationUpcomingTime.Time19.value
            time == NotificationUpcomingTimeAmPm.Pm08.value || time == NotificationUpcomingTimeShort.Time20.value -> NotificationUpcomingTime.Time20.value
            time == NotificationUpcomingTimeAmPm.Pm09.value || time == NotificationUpcomingTimeShort.Time21.value -> NotificationUpcomingTime.Time21.value
            time == NotificationUpcomingTimeAmPm.Pm10.value || time == NotificationUpcomingTimeShort.Time22.value -> NotificationUpcomingTime.Time22.value
            time == NotificationUpcomingTimeAmPm.Pm11.value || time == NotificationUpcomingTimeShort.Time23.value -> NotificationUpcomingTime.Time23.value
            else -> null
        }
    }

    /**
     * Reverses convertUpcomingTimeForRequest: an HH:mm:ss time becomes the label for the given
     * display mode. Only a timeFormat equal to "24 Hour" gives the short 24-hour label; null or
     * any other format gives the AM/PM label, for example "18:00:00" becomes "6:00 PM". An unknown
     * or null time gives null.
     */
    fun convertUpcomingTimeFromResponse(timeFormat: String?, time: String?): String? {
        return when {
            // Hour 00 becomes "12:00 AM" in 12-hour mode.
            time == NotificationUpcomingTime.Time00.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time00.value else NotificationUpcomingTimeAmPm.Am12.value
            time == NotificationUpcomingTime.Time01.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time01.value else NotificationUpcomingTimeAmPm.Am01.value
            time == NotificationUpcomingTime.Time02.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time02.value else NotificationUpcomingTimeAmPm.Am02.value
            time == NotificationUpcomingTime.Time03.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time03.value else NotificationUpcomingTimeAmPm.Am03.value
            time == NotificationUpcomingTime.Time04.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time04.value else NotificationUpcomingTimeAmPm.Am04.value
            time == NotificationUpcomingTime.Time05.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time05.value else NotificationUpcomingTimeAmPm.Am05.value
            time == NotificationUpcomingTime.Time06.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time06.value else NotificationUpcomingTimeAmPm.Am06.value
            time == NotificationUpcomingTime.Time07.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time07.value else NotificationUpcomingTimeAmPm.Am07.value
            time == NotificationUpcomingTime.Time08.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time08.value else NotificationUpcomingTimeAmPm.Am08.value
            time == NotificationUpcomingTime.Time09.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time09.value else NotificationUpcomingTimeAmPm.Am09.value
            time == NotificationUpcomingTime.Time10.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time10.value else NotificationUpcomingTimeAmPm.Am10.value
            time == NotificationUpcomingTime.Time11.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time11.value else NotificationUpcomingTimeAmPm.Am11.value
            // Hour 12 becomes "12:00 PM", and hours 13 to 23 subtract 12 for their PM label.
            time == NotificationUpcomingTime.Time12.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time12.value else NotificationUpcomingTimeAmPm.Pm12.value
            time == NotificationUpcomingTime.Time13.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time13.value else NotificationUpcomingTimeAmPm.Pm01.value
            time == NotificationUpcomingTime.Time14.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time14.value else NotificationUpcomingTimeAmPm.Pm02.value
            time == NotificationUpcomingTime.Time15.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time15.value else NotificationUpcomingTimeAmPm.Pm03.value
            time == NotificationUpcomingTime.Time16.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time16.value else NotificationUpcomingTimeAmPm.Pm04.value
            time == NotificationUpcomingTime.Time17.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time17.value else NotificationUpcomingTimeAmPm.Pm05.value
            time == NotificationUpcomingTime.Time18.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time18.value else NotificationUpcomingTimeAmPm.Pm06.value
            time == NotificationUpcomingTime.Time19.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time19.value else NotificationUpcomingTimeAmPm.Pm07.value
            time == NotificationUpcomingTime.Time20.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time20.value else NotificationUpcomingTimeAmPm.Pm08.value
            time == NotificationUpcomingTime.Time21.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time21.value else NotificationUpcomingTimeAmPm.Pm09.value
            time == NotificationUpcomingTime.Time22.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time22.value else NotificationUpcomingTimeAmPm.Pm10.value
            time == NotificationUpcomingTime.Time23.value -> if (timeFormat == TimeDisplay.Hours24.value) NotificationUpcomingTimeShort.Time23.value else NotificationUpcomingTimeAmPm.Pm11.value
            else -> null
        }
    }

    /**
     * Hours carry no leading zero ("1:00 AM", not "01:00 AM"). Every converter compares these
     * exact strings.
     */
    enum class NotificationUpcomingTimeAmPm(val value: String) {
        Am12("12:00 AM"),
        Am01("1:00 AM"),
        Am02("2:00 AM"),
        Am03("3:00 AM"),
        Am04("4:00 AM"),
        Am05("5:00 AM"),
        Am06("6:00 AM"),
        Am07("7:00 AM"),
        Am08("8:00 AM"),
        Am09("9:00 AM"),
        Am10("10:00 AM"),
        Am11("11:00 AM"),
        Pm12("12:00 PM"),
        Pm01("1:00 PM"),
        Pm02("2:00 PM"),
        Pm03("3:00 PM"),
        Pm04("4:00 PM"),
        Pm05("5:00 PM"),
        Pm06("6:00 PM"),
        Pm07("7:00 PM"),
        Pm08("8:00 PM"),
        Pm09("9:00 PM"),
        Pm10("10:00 PM"),
        Pm11("11:00 PM")
    }

    /**
     * Two-digit hours with no seconds, one per hour from 00 to 23.
     */
    enum class NotificationUpcomingTimeShort(val value: String) {
        Time00("00:00"),
        Time01("01:00"),
        Time02("02:00"),
        Time03("03:00"),
        Time04("04:00"),
        Time05("05:00"),
        Time06("06:00"),
        Time07("07:00"),
        Time08("08:00"),
        Time09("09:00"),
        Time10("10:00"),
        Time11("11:00"),
        Time12("12:00"),
        Time13("13:00"),
        Time14("14:00"),
        Time15("15:00"),
        Time16("16:00"),
        Time17("17:00"),
        Time18("18:00"),
        Time19("19:00"),
        Time20("20:00"),
        Time21("21:00"),
        Time22("22:00"),
        Time23("23:00")
    }

    /**
     * Adds seconds to the 24-hour form and has one entry per whole hour, so only whole hours can
     * be converted.
     */
    enum class NotificationUpcomingTime(val value: String) {
        Time00("00:00:00"),
        Time01("01:00:00"),
        Time02("02:00:00"),
        Time03("03:00:00"),
        Time04("04:00:00"),
        Time05("05:00:00"),
        Time06("06:00:00"),
        Time07("07:00:00"),
        Time08("08:00:00"),
        Time09("09:00:00"),
        Time10("10:00:00"),
        Time11("11:00:00"),
        Time12("12:00:00"),
        Time13("13:00:00"),
        Time14("14:00:00"),
        Time15("15:00:00"),
        Time16("16:00:00"),
        Time17("17:00:00"),
        Time18("18:00:00"),
        Time19("19:00:00"),
        Time20("20:00:00"),
        Time21("21:00:00"),
        Time22("22:00:00"),
        Time23("23:00:00")
    }

    /**
     * The converters compare only the raw values. convertUpcomingTimeFromResponse treats any value
     * other than "24 Hour" as 12-hour, while returnTimeOfDisplayValues returns null for it.
     */
    enum class TimeDisplay(val value: String) {
        Hours12("12 Hour"),
        Hours24("24 Hour")
    }


    /**
     * Month, Day and Year name the leading field. The first three spell the patterns in capitals,
     * and the Normal variants use the lowercase dd and yyyy letters.
     */
    enum class DateDisplayFormat(val value: String) {
        Month("MM-DD-YYYY"),
        Day("DD-MM-YYYY"),
        Year("YYYY-MM-DD"),
        NormalMonth("MM-dd-yyyy"),
        NormalDay("dd-MM-yyyy"),
        NormalYear("yyyy-MM-dd")
    }

    /**
     * Month-and-day patterns only; Month puts the month first and Day the day first.
     */
    enum class DateDisplayFormatShort(val value: String) {
        Month("MM/dd"),
        Day("dd/MM")
    }

    /**
     * Each filter type maps to a one-letter raw value.
     */
    enum class FilterType(val value: String) {
        Duration("h"),
        Distance("m"),
    }

    /**
     * The raw values are lowercase; calculatePaceType compares them ignoring case, so "Bike" and
     * "BIKE" also match.
     */
    enum class ActivityTypeSport(val value: String) {
        Run("run"),
        Bike("bike"),
        Swim("swim"),
        Other("other")
    }

    /**
     * Each raw value is the unit symbol with its degree sign.
     */
    enum class Temperature(val value: String) {
        Fahrenheit("°F"),
        Celsius("°C");
    }

    /**
     * Each raw value is a single sign character.
     */
    enum class Integer(val value: String) {
        Positive("+"),
        Negative("-");
    }

    /**
     * The names mps, kps and rps are what speedToPace and convertPace compare against; description
     * is looked up again on each access.
     */
    enum class Speed {
        mps, kps, rps;

        val description: String
            get() = when (this) {
                mps -> localized("msg_speed_mps")
                kps -> localized("msg_speed_kps")
                rps -> localized("msg_speed_rps")
            }
    }

    /**
     * kg and k are aliases for kilograms, and lbs, lb and l are aliases for pounds. Aliases share
     * one description.
     */
    enum class Weight {
        kg, k, lbs, lb, l;

        val description: String
            get() = when (this) {
                kg, k -> localized("msg_weight_kg")
                lbs, lb, l -> localized("msg_weight_lbs")
            }

        companion object {
            /**
             * Needs an exact name match; null or an unknown name gives kg.
             */
            fun nameOf(value: String?): Weight {
                for (type in Weight.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return kg
            }

            /**
             * Because aliases share descriptions, the scan in declaration order returns kg for the
             * kilogram text and lbs for the pound text, never k, lb or l. No match gives kg.
             */
            fun descriptionOf(value: String?): Weight {
                for (type in Weight.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return kg
            }
        }
    }

    /**
     * value is the unit text, for example "bpm" for heartRate; the enum name is the code nameOf
     * matches.
     */
    enum class Other(val value: String) {
        power("watts"),
        cadence("spm"),
        cal("kCal"),
        heartRate("bpm"),
        rpm("rpm"),
        hrs("hrs"),
        knm("kN/m"),
        percent("%"),
        bp("mm Hg");

        val description: String
            get() = when (this) {
                power -> localized("msg_other_power")
                cadence -> localized("msg_other_cadence")
                cal -> localized("msg_kcal")
                heartRate -> localized("msg_other_heart_rate")
                rpm -> localized("msg_other_rpm")
                hrs -> localized("msg_other_hrs")
                knm -> localized("msg_other_knm")
                // percent reuses its raw "%" instead of a localized key, so its description is the
                // same in every language.
                percent -> value
                bp -> localized("msg_other_bp")
            }

        companion object {
            /**
             * Unlike Weight, these lookups return null on no match rather than a default.
             */
            fun nameOf(value: String?): Other? {
                for (type in Other.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return null
            }

            /**
             * Matches the unit text, so "kN/m" gives knm.
             */
            fun rawValueOf(value: String?): Other? {
                for (type in Other.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return null
            }

            /**
             * Compares against each description in turn; "%" finds percent because its description
             * is its raw value.
             */
            fun descriptionOf(value: String?): Other? {
                for (type in Other.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return null
            }
        }
    }

    /**
     * value is the unit text that the conversions and formattedPace compare against. Pace.mm and
     * Distance.mm share a name, so a name lookup must use the right enum.
     */
    enum class Pace(val value: String) {
        mi("min/mi"),
        km("min/km"),
        mp("mph"),
        kp("kph"),
        me("min/100m"),
        yd("min/100y"),
        mm("min/1500m"),
        rep("/rep");

        val description: String
            get() = when (this) {
                mi -> localized("msg_pace_mi")
                km -> localized("msg_pace_km")
                mp -> localized("msg_pace_mp")
                kp -> localized("msg_pace_kp")
                me -> localized("msg_pace_me")
                yd -> localized("msg_pace_yd")
                mm -> localized("msg_pace_mm")
                rep -> localized("msg_pace_rep")
            }

        companion object {
            /**
             * Needs an exact enum name; null or no match gives mi.
             */
            fun nameOf(value: String?): Pace {
                for (type in Pace.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return mi
            }

            /**
             * Accepts any of the three forms: "kph", "kp" and kp's description all give kp.
             * Anything else gives mi, which formattedPace then uses for its suffix.
             */
            fun rawValueOf(value: String?): Pace {
                for (type in Pace.values()) {
                    if (type.value == value || type.name == value || type.description == value) {
                        return type
                    }
                }
                return mi
            }

            /**
             * Matches descriptions only; null or no match gives mi.
             */
            fun descriptionOf(value: String?): Pace {
                for (type in Pace.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return mi
            }
        }
    }

    /**
     * The lookups fall back to none when nothing matches.
     */
    enum class Time {
        ms, sec, min, hr, none;

        val description: String
            get() = when (this) {
                ms -> localized("msg_time_ms")
                sec -> localized("msg_time_sec")
                min -> localized("msg_time_min")
                hr -> localized("msg_time_hr")
                none -> localized("msg_time_none")
            }

        companion object {
            fun nameOf(value: String?): Time {
                for (type in Time.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return none
            }

            fun descriptionOf(value: String?): Time {
                for (type in Time.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return none
            }
        }
    }

    /**
     * calculateDistance and calculatePaceType compare these names. mi and miles share a
     * description, as do m and me.
     */
    enum class Distance {
        mm, cm, mi, miles, km, m, me, yd, ft;

        val description: String
            get() = when (this) {
                mm -> localized("msg_distance_mm")
                cm -> localized("msg_distance_cm")
                mi, miles -> localized("msg_distance_mi")
                km -> localized("msg_distance_km")
                m, me -> localized("msg_distance_m")
                yd -> localized("msg_distance_yd")
                ft -> localized("msg_distance_ft")
            }

        companion object {
            /**
             * Needs an exact name; null or no match gives ft.
             */
            fun nameOf(value: String?): Distance {
                for (type in Distance.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return ft
            }

            /**
             * Shared descriptions resolve to the alias declared first, so the mile text gives mi
             * and the meter text gives m. No match gives ft.
             */
            fun descriptionOf(value: String?): Distance {
                for (type in Distance.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return ft
            }
        }
    }

    /**
     * The two-letter codes are what convertSleepQuality returns. All three lookups fall back to
     * Good.
     */
    enum class SleepQuality(val value: String) {
        Good("GO"),
        Moderate("MO"),
        Poor("PO");

        val description: String
            get() = when (this) {
                Good -> localized("msg_sleep_quality_good")
                Moderate -> localized("msg_sleep_quality_moderate")
                Poor -> localized("msg_sleep_quality_poor")
            }

        companion object {
            fun nameOf(value: String?): SleepQuality {
                for (type in SleepQuality.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Good
            }

            /**
             * Matches the code, such as "PO"; null or no match gives Good.
             */
            fun rawValueOf(value: String?): SleepQuality {
                for (type in SleepQuality.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return Good
            }

            fun descriptionOf(value: String?): SleepQuality {
                for (type in SleepQuality.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Good
            }
        }
    }

    /**
     * The codes are what convertSleepAmount returns. All three lookups fall back to Hardly.
     */
    enum class SleepAmount(val value: String) {
        Hardly("HA"),
        NotEnough("NE"),
        Enough("EN"),
        MoreThanEnough("ME");

        val description: String
            get() = when (this) {
                Hardly -> localized("msg_sleep_amount_hardly")
                NotEnough -> localized("msg_sleep_amount_not_enough")
                Enough -> localized("msg_sleep_amount_enough")
                MoreThanEnough -> localized("msg_sleep_amount_enough_plus")
            }

        companion object {
            fun nameOf(value: String?): SleepAmount {
                for (type in SleepAmount.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Hardly
            }

            fun rawValueOf(value: String?): SleepAmount {
                for (type in SleepAmount.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return Hardly
            }

            fun descriptionOf(value: String?): SleepAmount {
                for (type in SleepAmount.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Hardly
            }
        }
    }

    /**
     * Moderate's code "MO" also appears in SleepQuality; lookups stay within one enum, so the two
     * never clash. All three fall back to Low.
     */
    enum class StressType(val value: String) {
        Low("LO"),
        Moderate("MO"),
        High("HI");

        val description: String
            get() = when (this) {
                Low -> localized("msg_stress_low")
                Moderate -> localized("msg_stress_moderate")
                High -> localized("msg_stress_high")
            }

        companion object {
            fun nameOf(value: String?): StressType {
                for (type in StressType.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Low
            }

            fun rawValueOf(value: String?): StressType {
                for (type in StressType.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return Low
            }

            fun descriptionOf(value: String?): StressType {
                for (type in StressType.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Low
            }
        }
    }

    /**
     * Raw values are the single letters convertGender returns. Every lookup falls back to Male.
     */
    enum class Gender(val value: String) {
        Male("m"),
        Female("f");

        val description: String
            get() = when (this) {
                Male -> localized("msg_male")
                Female -> localized("msg_female")
            }

        companion object {
            fun nameOf(value: String?): Gender {
                for (type in Gender.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Male
            }

            fun rawValueOf(value: String?): Gender {
                for (type in Gender.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return Male
            }

            fun descriptionOf(value: String?): Gender {
                for (type in Gender.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Male
            }
        }
    }

    /**
     * Both lookups fall back to Never when nothing matches.
     */
    enum class UpcomingType {
        Daily,
        Never;

        val description: String
            get() = when (this) {
                Daily -> localized("msg_daily")
                Never -> localized("msg_never")
            }

        companion object {
            fun nameOf(value: String?): UpcomingType {
                for (type in UpcomingType.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Never
            }

            fun descriptionOf(value: String?): UpcomingType {
                for (type in UpcomingType.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Never
            }
        }
    }

    /**
     * Both lookups fall back to Sunday when nothing matches.
     */
    enum class StartOfWeek {
        Sunday, Monday;

        val description: String
            get() = when (this) {
                Sunday -> localized("msg_sunday")
                Monday -> localized("msg_monday")
            }

        companion object {
            fun nameOf(value: String?): StartOfWeek {
                for (type in StartOfWeek.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Sunday
            }

            fun descriptionOf(value: String?): StartOfWeek {
                for (type in StartOfWeek.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Sunday
            }
        }
    }

    /**
     * isImperialUnits compares against Imperial's name ignoring case. Both lookups fall back to
     * Imperial.
     */
    enum class UnitType {
        Imperial,
        Metric;

        val description: String
            get() = when (this) {
                Imperial -> localized("msg_unit_imperial")
                Metric -> localized("msg_unit_metric")
            }

        companion object {
            fun nameOf(value: String?): UnitType {
                for (type in UnitType.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return Imperial
            }

            fun descriptionOf(value: String?): UnitType {
                for (type in UnitType.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return Imperial
            }
        }
    }

    enum class FragmentType(val value: Int) {
        ALL(0),
        WORKOUT(1),
        MAIL(2),
        SOCIAL_WALL(3);

        /**
         * ALL reaches the else branch and has an empty description; the other three use their own
         * keys.
         */
        val description: String
            get() = when (this) {
                SOCIAL_WALL -> localized("msg_social_wall")
                WORKOUT -> localized("msg_workouts")
                MAIL -> localized("msg_mailbox")
                else -> ""
            }
    }

    /**
     * value is a fixed English label that rawValueOf matches; description is the localized label.
     */
    enum class Sport(val value: String) {
        running("Running"),
        triathlon("Triathlon"),
        cycling("Cycling"),
        swimming("Swimming"),
        duathlon("Duathlon"),
        mountainBiking("Mountain Biking"),
        strength("Strength/Weight Training"),
        crossfit("Crossfit"),
        fitness("General Fitness"),
        paddling("Paddling"),
        surfing("Surfing"),
        skiing("Skiing");

        val description: String
            get() = when (this) {
                running -> localized("msg_sport_running")
                triathlon -> localized("msg_sport_triathlon")
                cycling -> localized("msg_sport_cycling")
                swimming -> localized("msg_sport_swimming")
                duathlon -> localized("msg_sport_duathlon")
                mountainBiking -> localized("msg_sport_mount_bike")
                strength -> localized("msg_sport_strength_training")
                crossfit -> localized("msg_sport_crossfit")
                fitness -> localized("msg_sport_general_fitness")
                paddling -> localized("msg_sport_paddling")
                surfing -> localized("msg_sport_surfing")
                skiing -> localized("msg_sport_skiing")
            }

        companion object {
            /**
             * Descriptions come out in declaration order, so index i matches Sport.values()[i].
             * The array is rebuilt on every call.
             */
            fun allValues(): Array<String> {
                val lst = values().map {
                    it.description
                }
                return lst.toTypedArray()
            }

            /**
             * Needs the exact English label, for example "Mountain Biking"; null or no match gives
             * running, as do the other two lookups.
             */
            fun rawValueOf(value: String?): Sport {
                for (type in Sport.values()) {
                    if (type.value == value) {
                        return type
                    }
                }
                return running
            }

            fun nameOf(value: String?): Sport {
                for (type in Sport.values()) {
                    if (type.name == value) {
                        return type
                    }
                }
                return running
            }

            fun descriptionOf(value: String?): Sport {
                for (type in Sport.values()) {
                    if (type.description == value) {
                        return type
                    }
                }
                return running
            }
        }
    }

    /**
     * Picks the pace unit for a sport: mph or kph for bikes, a per-100 unit for swims, and min/mi
     * or min/km otherwise. It returns Pace raw values such as "min/km", which is what
     * calculatePace and formattedPace compare.
     */
    fun calculatePaceType(
        distanceType: String?,
        activityTypeSport: String?,
        isUnitImperial: Boolean
    ): String {
        return when {
            // equals with ignoreCase true is called on the constant, so a null activityTypeSport
            // simply fails each test and reaches the else branch.
            ActivityTypeSport.Bike.value.equals(
                activityTypeSport, true
            ) -> if (isUnitImperial) Pace.mp.value else Pace.kp.value
            // Swims ignore isUnitImperial: a "km" or "m" distance type gives "min/100m", and any
            // other value, null included, gives "min/100y".
            ActivityTypeSport.Swim.value.equals(activityTypeSport, true) -> {
                if (Distance.km.name.equals(distanceType, true) || Distance.m.name.equals(
                        distanceType,
                        true
                    )
                ) Pace.me.value else Pace.yd.value
            }
            // Runs and every other sport share the same choice: "min/mi" when imperial, "min/km"
            // otherwise.
            ActivityTypeSport.Run.value.equals(
                activityTypeSport, true
            ) -> if (isUnitImperial) Pace.mi.value else Pace.km.value
            else -> if (isUnitImperial) Pace.mi.value else Pace.km.value
        }
    }

    /**
     * - Parameter distance: This distance value will be converted to meters
     * - Parameter distanceType: Type of the given distance. Possible values: Distance.mm, Distance.cm, Distance.mi, Distance.km, Distance.m, Distance.yd, Distance.ft
     * - Parameter activityTypeSport: Type of sport. Possible values: ActivityTypeSport.Run, ActivityTypeSport.Bike, ActivityTypeSport.Swim, ActivityTypeSport.Other
     * - Returns: amount in time type. Possible values: Pace.mi, Pace.km, Pace.mp, Pace.kp, Pace.me, Pace.yd, Pace.mm for running swimming bike
     */
    fun calculatePace(
        distance: Double?,
        distanceType: String?,
        duration: Double?,
        activityTypeSport: String?,
        isUnitImperial: Boolean
    ): PaceMeasurement? {
        // A zero distance is also rejected, because every pace branch below divides by a distance.
        if (distance == null || distance == 0.0 || distanceType == null || duration == null || activityTypeSport == null) return null
        // The pace type is settled first, so the branch taken below depends only on sport,
        // distance type and the unit preference.
        val paceType = calculatePaceType(distanceType, activityTypeSport, isUnitImperial)

        //convert to meters
        val distanceToMeters = calculateDistance(distance.toFloat(), distanceType, Distance.m.name)

        //hours
        // duration is in seconds. For example, 5400 s gives 1.5 hrs. With a zero duration, the
        // speed branches divide by zero and yield a Double Infinity.
        val hrs = duration / 3600.0

        // convert from meters
        val distanceMi = distanceToMeters * 0.00062137
        // These reuse calculateDistance's factors; multiplying the Float meters by Double
        // constants gives Double. For example, 5000 m gives 3.10685 mi, 5 km and 5468.07 yd.
        val distanceKm = distanceToMeters * 0.001
        val distanceYd = distanceToMeters * 1.0936133
        val distanceMe = distanceToMeters.toDouble()

        // Stays null only if paceType matches none of the branches below.
        var result: Double? = null
        // Pace branches divide duration by distance, and speed branches divide distance by hours.
        // Examples: a metric 5 km run in 1500 s gives 1500 / 5 = 300, which formattedPace shows as
        // "5:00". An imperial 40 km ride in 5400 s gives 24.8548 / 1.5 = 16.57. A 1000 m swim in
        // 1200 s gives 1200 / 10 = 120.
        if (paceType == Pace.mi.value) {
            //min/mi
            result = duration / distanceMi
        } else if (paceType == Pace.km.value) {
            //min/km
            result = duration / distanceKm
        } else if (paceType == Pace.mp.value) {
            //convert [MPH]
            result = distanceMi / hrs
        } else if (paceType == Pace.kp.value) {
            //convert [KPH]
            result = distanceKm / hrs
        } else if (paceType == Pace.me.value) {
            //convert [min/100m]
            result = duration / (distanceMe / 100)
        } else if (paceType == Pace.yd.value) {
            //convert [min/100y]
            result = duration / (distanceYd / 100)
        } else if (paceType == Pace.mm.value) {
            //convert [min/1500m] (mile swim)
            result = duration / (distanceMe / 1500)
        }
        // The pace type is returned along with the number so formattedPace can choose between
        // time-style and decimal output.
        return PaceMeasurement(result, paceType)
    }

    /**
     * - Returns: amount and amountType
     */
    class PaceMeasurement @JvmOverloads constructor(var amount: Double? = null, var amountType: String? = null)


    /**
     * - Returns: amount and amountType
     */
    class PaceMeasurementConverted @JvmOverloads constructor(var amount: String? = null, var amountType: String? = null)


    /**
     * A null pace gives null. A null amount or amountType inside it also gives null through the
     * overload.
     */
    fun formattedPace(pace: PaceMeasurement?, showPaceType: Boolean = true): String? {
        if (pace == null) return null
        return formattedPace(pace.amount, pace.amountType, showPaceType)
    }

    /**
     * mph and kph values print as decimals. Every other type is read as a count of seconds and
     * printed as m:ss or h:mm:ss, optionally followed by a space and the unit description.
     */
    fun formattedPace(pace: Double?, paceType: String?, showPaceType: Boolean = true): String? {
        if (pace == null || paceType == null) return null
        // Checks raw values and names ignoring case, so "MPH", "kph" and "kp" all count as decimal
        // types.
        val isBigType = Pace.mp.value.equals(paceType, true) || Pace.kp.value.equals(
            paceType, true
        ) || Pace.mp.name.equals(paceType, true) || Pace.kp.name.equals(paceType, true)
        val hrs: Int
        val minutes: Int
        val seconds: Int
        // Decimal types use "%.2f", which formats with the default locale, so the separator may be
        // a comma; 16.5696 becomes "16.57".
        val newFormattedTime = if (!isBigType) {
            // toInt truncates toward zero, so 299.9 becomes 299 and prints "4:59".
            val secondsTotal = pace.toInt()
            hrs = secondsTotal / 3600
            // Subtracting whole hours leaves the minutes: 3725 gives hours 1, minutes (3725 -
            // 3600) / 60 = 2 and seconds 5, printed "1:02:05".
            minutes = (secondsTotal - hrs * 3600) / 60
            seconds = secondsTotal % 60
            // The hour field appears only when positive, so 600 prints "10:00" and 3600 prints
            // "1:00:00".
            if (hrs > 0) {
                "%d:%02d:%02d".format(hrs, minutes, seconds)
            } else {
                "%d:%02d".format(minutes, seconds)
            }
        } else {
            "%.2f".format(pace)
        }
        // The suffix comes from Pace.rawValueOf, which accepts value, name or description and
        // falls back to mi. An unknown type therefore gets mi's description.
        return newFormattedTime + (if (showPaceType) " " + Pace.rawValueOf(paceType).description else "")
    }

    /**
     * Lowercases both sides with the default locale, so "IMPERIAL" and "imperial" both return
     * true.
     */
    fun isImperialUnits(unit: String): Boolean {
        return unit.lowercase(Locale.getDefault()) == UnitType.Imperial.name.lowercase(Locale.getDefault())
    }

    /**
     * Keeps the text after the last slash, with a slash in front: "min/km" gives "/km", "a/b/c"
     * gives "/c", and "min/" gives "/". Text without a slash, such as "kph", is returned
     * unchanged.
     */
    fun formatUnits(units: String): String {
        return if (units.contains("/")) {
            "/${units.split("/").lastOrNull()}"
        } else units
    }

    /**
     * heartRate's raw value is "hr", not its name. All three lookups return null on no match.
     */
    enum class AthleteSettingsTarget(val value: String) {
        power("power"),
        pace("pace"),
        heartRate("hr");

        val description: String
            get() = when (this) {
                power -> localized("msg_power")
                heartRate -> localized("title_heart_rate")
                pace -> localized("msg_pace")
            }

        companion object {
            fun nameOf(value: String?): AthleteSettingsTarget? {
                for (item in values()) {
                    if (item.name == value) {
                        return item
                    }
                }
                return null
            }

            fun rawValueOf(value: String?): AthleteSettingsTarget? {
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return null
            }

            fun descriptionOf(value: String?): AthleteSettingsTarget? {
                for (item in values()) {
                    if (item.description == value) {
                        return item
                    }
                }
                return null
            }
        }
    }

    /**
     * There is no description, so only name and raw-value lookups exist, both returning null on no
     * match.
     */
    enum class AthleteSettingsType(val value: String) {
        HrThreshold("hr_threshold"),
        HrMax("hr_max"),
        PowerThreshold("power_threshold"),
        SpeedThreshold("speed_threshold"),
        DefaultTrackLength("default_track_length");


        companion object {
            fun nameOf(value: String?): AthleteSettingsType? {
                for (item in values()) {
                    if (item.name == value) {
                        return item
                    }
                }
                return null
            }

            fun rawValueOf(value: String?): AthleteSettingsType? {
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return null
            }
        }
    }

    /**
     * The raw value joins length and unit, for example "25yd"; description builds the same pair
     * from the number and the localized unit.
     */
    enum class PoolLengths(val value: String) {
        yd25("25yd"),
        m25("25m"),
        m50("50m");

        val description: String
            get() = when (this) {
                yd25 -> "25 ${localized("msg_distance_yd")}"
                m25 -> "25 ${localized("msg_distance_m")}"
                m50 -> "50 ${localized("msg_distance_m")}"
            }

        /**
         * Only m50 is 50; both 25-length pools give 25.
         */
        val length: Int
            get() = when (this) {
                m50 -> 50
                else -> 25
            }

        /**
         * Only yd25 is measured in yards; the other pools give "m".
         */
        val measurement: String
            get() = when (this) {
                yd25 -> "yd"
                else -> "m"
            }

        companion object {
            /**
             * All three lookups return null rather than a default when nothing matches.
             */
            fun nameOf(value: String?): PoolLengths? {
                for (item in values()) {
                    if (item.name == value) {
                        return item
                    }
                }
                return null
            }

            fun rawValueOf(value: String?): PoolLengths? {
                for (item in values()) {
                    if (item.value == value) {
                        return item
                    }
                }
                return null
            }

            fun descriptionOf(value: String?): PoolLengths? {
                for (item in values()) {
                    if (item.description == value) {
                        return item
                    }
                }
                return null
            }
        }
    }
}
