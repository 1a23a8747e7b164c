/*
 * Converts the millisecond gap to a later timestamp into seconds: 1500 gives 1.5.
 */
package com.obsavia.loreal.PersoLips.extensions

fun Long.getTimeStampDifferenceInSeconds(endTimeStamp: Long): Double =
    ((endTimeStamp - this) / 1000.0)
