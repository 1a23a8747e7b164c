/*
 * Formats dates for cartridge data as year-month-day text through one shared formatter built with
 * the default locale.
 */
package com.obsavia.loreal.PersoLips.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

const val EXPIRY_DATE_FORMAT = "MM.dd.yyyy"

val cartridgeDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

/**
 * Returns the instant formatted as yyyy-MM-dd in UTC by a copy of the shared cartridgeDateFormat.
 */
fun Date.getCartridgeDate(): String {
    val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
    instance.time = this
    return (cartridgeDateFormat.clone() as DateFormat).apply { timeZone = instance.timeZone }.format(instance.time)
}
