/*
 * Checks a proposed collection name and returns localised error messages, where an empty list
 * means the name is valid. The checks run in order and stop at the first failure, so the list
 * holds at most one message.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase

import android.content.res.Resources

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

import javax.inject.Inject

class ValidateShadeCollectionNameUseCase @Inject constructor() {

    @Inject lateinit var isShadeCollectionNameBlankUseCase: IsShadeCollectionNameBlankUseCase
    @Inject lateinit var resources: Resources

    fun execute(collectionName: String): MutableList<String> {
        val errorMessages = mutableListOf<String>()

        // Blank is checked first, so a picked placeholder or new-entry label is reported as blank,
        // not as reserved or existing.
        if (isShadeCollectionNameBlankUseCase.execute(collectionName)) {
            errorMessages.add(resources.getString(R.string.ShadeCollection_Name_Blank_Error_text))
        } else if (
            ShadeCollection.isReservedCollection(collectionName)
        ) {
            errorMessages.add(resources.getString(R.string.Error_Reserved_Shade_Collection_message))
        } else if (ShadeCollection.isShadeCollectionPresentByName(collectionName)) {
            errorMessages.add(resources.getString(R.string.Error_ShadeCollection_Name_Exists_text))
        }
        // The result is empty, or holds the one message from the first failed check.
        return errorMessages
    }
}
