/*
 * Builds the options for a collection picker when saving a shade. It creates two made-up entries:
 * a placeholder, and a "+ " entry whose text is in upper case. Stored collections follow them. A
 * stored collection is kept when it has no colour universe or has the same one as the shade. For
 * example, with A (no universe), B (universe X) and C (universe Y), and a shade in X, the result
 * is placeholder, new-entry, A, B.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase

import android.content.res.Resources

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.concatenate

import javax.inject.Inject

class GetCollectionListUseCase @Inject constructor() {

    /**
     * Field-injected, so it must be injected before execute is called, or reading it throws.
     */
    @Inject lateinit var resources: Resources

    fun execute(shade: Shade): List<ShadeCollection> {
        val placeHolderCollection =
            ShadeCollection(
                resources.getString(R.string.Select_Shade_Collection_placeholder),
                false,
                ""
            )
        // IsShadeCollectionNameBlankUseCase matches this label ignoring case, so the upper-case
        // text here still counts as blank there.
        val newCollection =
            ShadeCollection(
                resources.getString(R.string.New_Shade_Collection_text).uppercase()
                    .let { "+ $it" }, false, ""
            )


        val collectionList = mutableListOf<ShadeCollection>()

        // If the shade's universe has no collection yet, one is added first, so the read below can
        // include it.
        if (shade.colorUniverse != null && ShadeCollection.getCollectionAsPerUniverse(shade.colorUniverse!!) == null) {
            ShadeCollection.addCollectionAsPerUniverse(shade.colorUniverse)
        }

        ShadeCollection.getAllCollections().forEach {
            if (it.colorUniverse == null) {
                collectionList.add(it)

            } else if (it.colorUniverse == shade.colorUniverse) {
                collectionList.add(it)
            }
        }
        // map is used here only to set each name; the collection objects themselves get the
        // upper-case names.
        collectionList.map { it.name = it.toString().uppercase() }

        // The two made-up entries are passed first, ahead of the filtered collections.
        return concatenate(
            mutableListOf(
                placeHolderCollection,
                newCollection
            ), collectionList
        )
    }
}
