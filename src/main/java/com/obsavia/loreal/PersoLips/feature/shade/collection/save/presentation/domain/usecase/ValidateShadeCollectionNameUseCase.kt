/*
 * Decides whether a shade collection name is usable. Blank text and the two picker labels are
 * rejected, with labels compared ignoring case.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase

import android.content.res.Resources

import com.obsavia.loreal.PersoLips.R

import javax.inject.Inject

class ValidateShadeCollectionNameUseCase @Inject constructor() {

    /**
     * Must be injected before execute runs, or the lateinit access throws.
     */
    @Inject
    lateinit var resources : Resources

    fun execute(shadeCollectionName: String): Boolean{
        return when {
            shadeCollectionName.isBlank() -> false
            shadeCollectionName.equals(resources.getString(R.string.Select_Shade_Collection_placeholder), true) -> false
            shadeCollectionName.equals("+ ${resources.getString(R.string.New_Shade_Collection_text)}", true) -> false
            else -> true
        }

    }



}
