/*
 * Holds a contact number with weekday and weekend hours, each defaulting to empty.
 */
package com.obsavia.loreal.PersoLips.extensions

data class RegionWiseNumberTiming(
    val contactNumber: String = "",
    val weekend: String = "",
    val weekDay: String = ""
)
