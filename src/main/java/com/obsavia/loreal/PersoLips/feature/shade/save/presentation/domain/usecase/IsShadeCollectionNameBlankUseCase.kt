/*
 * Treats a name as blank when it is whitespace only, or equals one of the two made-up picker
 * labels, so choosing one of those is never taken as a real name.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase

import android.content.res.Resources

import com.obsavia.loreal.PersoLips.R

import javax.inject.Inject

class IsShadeCollectionNameBlankUseCase @Inject constructor() {

    @Inject lateinit var resources: Resources

    fun execute(shadeCollectionName: String): Boolean {
        // The case is ignored because the picker shows these labels in upper case.
        return shadeCollectionName.isBlank() ||
            shadeCollectionName.equals(resources.getString(R.string.Select_Shade_Collection_placeholder),
                ignoreCase = true) ||
            shadeCollectionName.equals("+ ${resources.getString(R.string.New_Shade_Collection_text)}",
                ignoreCase = true)
    }
}
