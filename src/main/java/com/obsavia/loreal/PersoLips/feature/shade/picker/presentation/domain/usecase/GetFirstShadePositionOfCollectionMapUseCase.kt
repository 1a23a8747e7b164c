/*
 * For each collection from GetAllShadeCollectionsUseCase, computes the index its first shade would
 * have in one flat list of all shades, keyed by the collection's position.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.res.Resources
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import javax.inject.Inject

class GetFirstShadePositionOfCollectionMapUseCase @Inject constructor() {

    @Inject
    lateinit var getAllShadeCollectionsUseCase: GetAllShadeCollectionsUseCase

    @Inject
    lateinit var resources: Resources

    fun execute(firstShadePositionOfCollectionMap: HashMap<Int, Int> = HashMap()): HashMap<Int, Int> {
        val shadeCollectionList = getAllShadeCollectionsUseCase.execute()
        var positionInEntireList = 0
        shadeCollectionList.forEachIndexed { pos, it ->
            firstShadePositionOfCollectionMap[pos] = positionInEntireList
            // Recent is recognised by name and sized from Shade.recentShades, since its own list
            // is empty. For example, New with 1 shade, Recent with 3, then a collection of 5 gives
            // {0:0, 1:1, 2:4}.
            positionInEntireList +=
                if (it.name == resources.getString(R.string.Recent_text)) {
                    Shade.recentShades.size
                } else {
                    it.shadeList.size
                }
        }
        return firstShadePositionOfCollectionMap
    }
}
