/*
 * Reports whether a colour hex is missing from a collection's shades, comparing
 * case-insensitively. The result is true when the hex is not a duplicate.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

import javax.inject.Inject

class ValidateShadeColorUseCase @Inject constructor() {
    fun execute(
        shadeHex: String,
        shadeCollectionId: Long
    ): Boolean {
        // If no collection has this id, the !! throws. The check returns false at the first match.
        ShadeCollection.getCollectionFromId(shadeCollectionId)!!.shadeList.forEach {
            if (it.shadeColorHex.equals(shadeHex, ignoreCase = true)) {
                return false
            }
        }
        return true
    }
}
