/*
 * Print click callback that takes a shade; both origin flags default to false, so callers pass
 * only the flag that applies.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

interface PrintInterface {

    fun onPrintClick(
        currentShade: Shade,
        isFromDispenseSetting: Boolean = false,
        isFromShadeCloset: Boolean = false
    )
}
