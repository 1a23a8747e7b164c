/*
 * Removes the given shades from a collection, then checks whether that collection is the
 * favourites collection by comparing ids rather than object identity. Only in that case does it
 * also clear each shade's favourite status, both as a trending asset and on the shade itself, and
 * finally unmarks the whole list at once. If there is no favourites collection, the shades are
 * only removed.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAssetAsFavorites
import javax.inject.Inject

class DeleteShadesFromShadeCollectionUseCase @Inject constructor() {
    fun execute(shadeCollection: ShadeCollection, shadeList: List<Shade>) {
        ShadeCollection.removeShadesFromCollection(shadeCollection, shadeList)
        // Shades removed from the favourites collection also lose their favourite marks
        ShadeCollection.getFavoritesShadeCollection()?.let {
            if (it.id == shadeCollection.id) {
                shadeList.forEach { shade ->
                    TrendingAssetAsFavorites.removeAssetAsFavorite(shade.id, true)
                    shade.removeAsFavourites()
                }
                Shade.unMarkShadesForFavourite(shadeList)
            }
        }

    }
}
