/*
 * Builds the ordered list of shade collections. A New entry holding Shade.newShade comes first,
 * then a Recent entry only when recent shades exist, then every non-empty stored collection. The
 * two extra entries are created in memory, with ids above ShadeCollection.currentMaxId.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.res.Resources
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.concatenate
import io.realm.RealmList
import javax.inject.Inject

class GetAllShadeCollectionsUseCase @Inject constructor() {

    @Inject
    lateinit var resources: Resources

    fun execute(): List<ShadeCollection> {
        val recent = Shade.recentShades
        val shouldAddRecent = recent.isNotEmpty()
        var maxId: Long = ShadeCollection.getCurrentMaxId()

        val recentCollectionName = resources.getString(R.string.Recent_text)
        // Recent is always built and takes currentMaxId + 1, but its shade list stays empty.
        // GetFirstShadePositionOfCollectionMapUseCase therefore reads Recent's size from
        // Shade.recentShades.
        val shadeCollectionRecent = ShadeCollection(
            recentCollectionName,
            false,
            "",
            RealmList<Shade>(),
            id = ++maxId
        )

        val newCollectionName = resources.getString(R.string.New_Shade_text)
        // maxId was already bumped for Recent, so New gets currentMaxId + 2 when Recent is kept
        // and + 1 when it is dropped. For example, with a current max of 10, New is 12 or 11.
        val shadeCreateNewCollection = ShadeCollection(
            newCollectionName,
            false,
            "",
            RealmList<Shade>(Shade.newShade),
            id = if (shouldAddRecent) ++maxId else maxId
        )

        val shadeCreateNewCollectionList = mutableListOf(shadeCreateNewCollection)
        val shadeRecentCollectionList = mutableListOf(shadeCollectionRecent)
        val allNonEmptyCollections = ShadeCollection.getAllNonEmptyCollections()

        return if (!shouldAddRecent) {
            concatenate(shadeCreateNewCollectionList, allNonEmptyCollections)
        } else {
            concatenate(shadeCreateNewCollectionList, shadeRecentCollectionList, allNonEmptyCollections)
        }
    }
}
