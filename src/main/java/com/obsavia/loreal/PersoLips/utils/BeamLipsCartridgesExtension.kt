/*
 * Derives display values for a cartridge that may be null or absent: a hex color, a fill
 * percentage, a short name, a status and an expiry text. The percentage and the status both take
 * the fill level from calculateVolume, which treats an unopened cartridge as full. For a null or
 * absent cartridge the getters return null and getStatus returns EMPTY, while getExpiryDateText
 * and isNewCartridge need a non-null receiver.
 */
package com.obsavia.loreal.PersoLips.utils

import com.obsavia.loreal.PersoLips.models.BeamLipsCartridge
import com.obsavia.loreal.PersoLips.models.CartridgeStatus
import java.text.SimpleDateFormat
import java.util.Date

fun BeamLipsCartridge?.getColor(): String? {
    var getColor: String? = null

    if (this?.isPresent == true) {
        try {
            val argbInt = color.toArgb()
            // Formatting the ARGB int as eight hex digits and dropping the first two removes
            // alpha, so 0xFFCC3366 becomes "#CC3366". Any result that starts with "#000" is
            // returned as null.
            val hex = String.format("%08X", argbInt)
            getColor = "#${hex.substring(2)}"
            if (getColor == "#000000" || getColor.contains("#000")) {
                getColor = null
            }
        } catch (e: Exception) {
            getColor = null
        }
    }
    return getColor
}

fun BeamLipsCartridge?.getCartridgeVolume(): Int? {
    var getCartridgeVolume: Int? = null
    if (this?.isPresent == true) {
        try {
            // The fraction is scaled and truncated, so an opened cartridge with usable 10 and
            // current 2.55 gives 25, and an unopened one gives 100.
            getCartridgeVolume =
                (calculateVolume(usableVolume, currentVolume, isOpened) * 100).toInt()
        } catch (e: Exception) {
            getCartridgeVolume = null
        }
    }
    return getCartridgeVolume
}

fun BeamLipsCartridge?.getCartridgeName(): String? {
    if (this?.isPresent == true) {
        when (formulaId) {
            "MA_100" -> {
                return "N1"
            }

            "VC_204" -> {
                return "N2"
            }

            "MA_200" -> {
                return "N3"
            }

            "VC_220" -> {
                return "O2"
            }

            "MA_304" -> {
                return "O1"
            }

            "VC_219" -> {
                return "O3"
            }

            "MA_513" -> {
                return "P1"
            }

            "MA_527" -> {
                return "P2"
            }

            "VC_209" -> {
                return "P3"
            }

            "VC_201" -> {
                return "R1"
            }

            "VC_211" -> {
                return "R2"
            }

            "VC_206" -> {
                return "R3"
            }
        }
        // Present cartridge with an unknown formula has no display name
        return ""
    }

    return null
}

private fun BeamLipsCartridge?.isNewCartridge(): Boolean = !(this!!.isOpened)
private fun BeamLipsCartridge?.isLowFillLevel(): Boolean =
    this == null || calculateVolume(
        this.usableVolume,
        this.currentVolume,
        this.isOpened
    ) <= 0.1F

/**
 * The checks run in order, so an expired cartridge is EXPIRED even when it is new or empty, and an
 * unopened one is NEW before its volume is looked at. An opened cartridge with usable 10 and
 * current 1 gives 0.1, which is LOW_FILL_LEVEL, while current 0 is caught first as EMPTY.
 */
fun BeamLipsCartridge?.getStatus(): CartridgeStatus {
    if (this == null) return CartridgeStatus.EMPTY

    return when {
        this.isExpired -> CartridgeStatus.EXPIRED
        this.isNewCartridge() -> CartridgeStatus.NEW
        this.currentVolume == 0F -> CartridgeStatus.EMPTY
        this.isLowFillLevel() -> CartridgeStatus.LOW_FILL_LEVEL

        else -> CartridgeStatus.NONE
    }
}

fun BeamLipsCartridge?.getExpiryDateText(): String {
    val date = if (this!!.isOpened) {
        this.endDate
    } else {
        this.expDate
    }

    return "${stringifyIntoFormat(date)}"
}

fun stringifyIntoFormat(d: Date?): String {
    // Month, day and year are zero-padded and separated by dots. A new formatter per call means no
    // SimpleDateFormat instance is shared between callers.
    val formatter = SimpleDateFormat("MM.dd.yyyy")
    var updatedDate = ""
    try {
        updatedDate = formatter.format(d)
    } catch (e: Exception) {
        // Unformattable or missing date yields an empty string
    }
    return updatedDate
}

/**
 * Returns 0 whenever usableVolume is not positive, whatever the other inputs are.
 */
private fun calculateVolume(usableVolume: Float, currentVolume: Float, isOpened: Boolean): Float {
    var percentage = 0F

    if (usableVolume > 0) {
        if (isOpened) {
            if (usableVolume > 0) {
                percentage = currentVolume / usableVolume
            }
        } else {
            percentage = 1F
        }
    }

    return percentage
}
