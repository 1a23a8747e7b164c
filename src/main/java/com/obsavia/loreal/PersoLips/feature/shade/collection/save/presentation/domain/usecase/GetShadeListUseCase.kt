/*
 * Returns all saved shades sorted by name, straight from Shade.getAllSavedShadeSortedByName, with
 * no further filtering.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.realmModel.Shade

import javax.inject.Inject

class GetShadeListUseCase @Inject constructor() {
    fun execute() : List<Shade>{
        return Shade.getAllSavedShadeSortedByName()
    }
}
