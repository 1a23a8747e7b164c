/*
 * Produces one error message for each shade whose colorUniverse conflicts with the collection's.
 * An empty result means all the given shades may be added.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation.usecase

import android.content.res.Resources

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection

import javax.inject.Inject

class ValidateShadeCollectionUniverseUseCase @Inject constructor() {

    @Inject
    lateinit var resources: Resources

    fun execute(shadeList: List<Shade>, shadeCollection: ShadeCollection): MutableList<String> {
        val errorBag: MutableList<String> = mutableListOf()
        // A collection with no colorUniverse accepts every shade, so the result is empty.
        if (shadeCollection.colorUniverse != null) {
            for (i in shadeList.indices) {
                val shade: Shade = shadeList[i]
                // Shades without a color universe fit into any collection
                val canAddToCollection =
                        shade.colorUniverse == null || shade.colorUniverse == shadeCollection.colorUniverse
                if (!canAddToCollection) {
                    val errorMsg = resources.getString(R.string.Error_Different_Color_Set_message)
                    // The same message is added once per conflicting shade; for example, three
                    // shades with two conflicts give a list of two identical strings.
                    errorBag.add(errorMsg)
                }
            }
        }
        return errorBag
    }   
}
