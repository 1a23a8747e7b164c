/*
 * Persists trending assets with their code/value metadata in Realm and reads them back. insert
 * swaps the whole stored set in one transaction. getAssetById wraps a detached copy of one asset
 * in TopPersoShade. colorCode turns the R1, G1 and B1 metadata entries into a hex colour.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject

open class TrendingAsset(var id: Int? = null, var countryCode: String? = null, var name: String? = null, var assetTypeId: String? = null,
                         var colorFamilyId: String? = null, var colorId: String? = null, var picture: String? = null, var description: String? = null,
                         var createdOn: String? = null, var modifiedOn: String? = null, var metaData: RealmList<MetaData>? = null): RealmObject() {

    companion object {
        const val ASSET_TYPE_TOP_PERSO_SHADES = "toppersoshades"
        const val ASSET_TYPE_SHADES_BY_YSL = "shadesbyysl"

        const val CODE_RED = "R1"
        const val CODE_GREEN = "G1"
        const val CODE_BLUE = "B1"

        // Replaces all stored assets and their metadata with the given list
        fun insert(list: List<TrendingAsset>) {
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                // Clears every MetaData row, not only rows linked from assets, so the metadata
                // inserted with the new list is all that remains.
                it.delete(MetaData::class.java)
                it.delete(TrendingAsset::class.java)

                it.insert(list)
            }
            if (!realm.isClosed) realm.close()
        }

        fun getAssetById(id: Int?): TopPersoShade? {
            val realm = Realm.getDefaultInstance()
            val result = realm.where(TrendingAsset::class.java).equalTo("id", id).findFirst() ?.let {
                // copyFromRealm yields an unmanaged copy for the wrapper; when no asset matches,
                // the result is null.
                TopPersoShade(realm.copyFromRealm(it))
            }
            if (!realm.isClosed) realm.close()
            return result
        }
    }

    val colorUniverse
        get() = getColorUniverseByName(colorFamilyId)

    val colorCode: String
        get() {
            val red = (metaData ?.firstOrNull { it.code == CODE_RED } ?.value ?.toIntOrNull() ?: 0)
            val green = (metaData ?.firstOrNull { it.code == CODE_GREEN } ?.value ?.toIntOrNull() ?: 0)
            val blue = (metaData ?.firstOrNull { it.code == CODE_BLUE } ?.value ?.toIntOrNull() ?: 0)

            // A missing or non-numeric channel counts as 0, so R1 "255", G1 "128" and no B1 give
            // "#ff8000". A value above 255 prints more than two hex digits.
            return String.format("#%02x%02x%02x", red, green, blue)
        }
}
