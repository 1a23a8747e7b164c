/*
 * Parcelable per-tube state record, keyed by an immutable tubeId, holding an optional colour and
 * mutable flags that default to dispensed and otherwise unset.
 */
package com.obsavia.loreal.PersoLips.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExtraPrimeStatus(
        val tubeId: Int,
        var color: ColorRgb? = null,
        var isPrimingRequired: Boolean = false,
        var isExtraPrimingRequired: Boolean = false,
        var isDispensed: Boolean = true,
        var isSelected: Boolean = false,
        var isMaintenanceRequired: Boolean = false,
        var isCartridgePrimingPending: Boolean = false
) : Parcelable
