/*
 * Decides by colour universe whether a shade may go into a collection.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

import javax.inject.Inject

class IsShadeBelongsToUniverseUseCase @Inject constructor() {
    fun execute(shade: Shade, collection: ShadeCollection): Boolean {
        // A shade with no universe fits any collection.
        if (shade.colorUniverse == null) return true
        // A mismatch needs both universes set and different, so a collection with no universe
        // accepts every shade.
        if (collection.colorUniverse != null &&
            (shade.colorUniverse != collection.colorUniverse)
        ) {
            return false
        }

        return true
    }
}
