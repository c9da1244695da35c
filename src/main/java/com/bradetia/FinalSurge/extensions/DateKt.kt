package com.bradetia.FinalSurge.extensions

import com.bradetia.FinalSurge.util.DateUtils

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

import java.util.Date

/**
 * Formatted in the default time zone, with month names from the default locale.
 */
fun Date.convertToDate(): String = DateTime(this).toString("MMM dd, yyyy HH:mm")

fun Date.convertToDayMonth(): String = DateTime(this).toString("dd MMM")

/**
 * Weekday and date as two words, e.g. "Mon 07/30".
 */
fun convertToLastWorkoutsTime(date: Date): String = DateTime(date).toString("EEE MM/dd")

fun Date.convertToMailboxTime(): String = DateUtils.formatMessageBoardDate(this, true)

/**
 * The date goes to formatMessageBoardDateShort as an ISO string in the default time zone.
 */
fun Date.convertToSocialWallTime(): String = DateUtils.formatMessageBoardDateShort(DateTime(this).toString(), true)

fun Date.convertToSupportRequestTime(): String = DateTime(this).toString("MMM dd, yyyy HH:mm:ss")

/**
 * The time as the API's AfterTime/BeforeTime parameters take it: ISO 8601 in UTC.
 */
fun convertToTimestamp(date: Date): String = DateTime(date, DateTimeZone.UTC).toString("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

/**
 * Both functions compile to a static convertToTimestamp(Date) in DateKt, so this one needs another
 * JVM name.
 */
@JvmName("convertToTimestampDate")
fun Date.convertToTimestamp(): String = convertToTimestamp(this)

/**
 * The start of the date's day, the key of the calendar's workout dots.
 */
fun convertToWorkoutDotsDate(date: Date): DateTime = DateTime(date).withTimeAtStartOfDay()

@JvmName("convertToWorkoutDotsDateDate")
fun Date.convertToWorkoutDotsDate(): DateTime = convertToWorkoutDotsDate(this)
