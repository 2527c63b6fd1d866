package com.calvania.calralia.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

//Based on language return the date
fun currentDate(language: String): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(language))
    // Formatting then reparsing drops the milliseconds, so the result is truncated to whole
    // seconds.
    val currentDate = sdf.format(Date())

    return currentDate.toDate(language)
}
//Format milliseconds as yyyy-MM-dd HH:mm:ss
fun Long.convertMillisecondToDate(language: String): String {
    // Create a DateFormatter object for displaying date in specified format.
    val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(language))

    // Create a calendar object that will convert the date and time value in milliseconds to date.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis =this
    return formatter.format(calendar.time)
}

//Based on language to convert string to date
fun String.toDate(language: String): Long {
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale(language))
    // parse throws ParseException when the text does not match the pattern exactly.
    val date = sdf.parse(this)

    return date.time
}

//Convert string to date with the default locale
fun String.toDate(): Long {
    return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this).time
}

//Transform time zone to UTC
fun getCurrentUTC (): Date {
    val date = Calendar.getInstance().time

    // The formatter writes wall-clock time in UTC, but the output formatter reads it back as local
    // time, so the returned Date is shifted by the device's UTC offset.
    val inputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormatter.timeZone = TimeZone.getTimeZone("UTC")
    val outputFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    val formattedDate = inputFormatter.format(date)

    return outputFormatter.parse(formattedDate)
}
//Check if the date has not passed yet
val String.isDateFeature: Boolean
    get() = getCurrentUTC().time<=this.toDate()

//Check whether at most one year has passed
fun Long.calculateTime(language: String): Boolean {
    // toDays truncates, so 365 days and 23 hours still passes; a future timestamp gives a negative
    // count and also passes.
    return TimeUnit.MILLISECONDS.toDays(currentDate(language) - this) <= 365
}
