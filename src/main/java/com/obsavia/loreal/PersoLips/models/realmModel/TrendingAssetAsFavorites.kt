/*
 * Stores favorite trending assets in the default Realm as pairs of an asset id and a shade id, and
 * looks them up by either key. Adding writes the pair with insertOrUpdate inside a transaction.
 * Lookups query the "id" or "shadeId" field and take the first match. Removal goes through
 * getAssetById to find the stored record, then hands that record to deleteAsset, which deletes it
 * inside its own write transaction.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.extensions.executeTransactions
import io.realm.Realm
import io.realm.RealmObject

open class TrendingAssetAsFavorites(var id: Long? = null, var shadeId: Long? = null) : RealmObject() {

    companion object {
        fun addAssetAsFavorite(id: Int?, shadeId: Long?) {
            // The caller's Int id is widened to the Long field type, and a null id stays null.
            val favObj = TrendingAssetAsFavorites(id?.toLong(), shadeId)
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction { realmTransaction ->
                realmTransaction.insertOrUpdate(favObj)
            }
            realm.close()
        }


        /*This function is used to get TrendingAssetAsFavorites object by passing id or shadeId.*/
        fun getAssetById(id: Long?, isShadeId: Boolean = false): TrendingAssetAsFavorites? {
            // A null id returns null before any Realm is opened.
            if (id == null) {
                return null
            }

            val realm = Realm.getDefaultInstance()
            var asset: TrendingAssetAsFavorites? = null

            realm.executeTransactions {
                // The flag picks the field to match: getAssetById(5, true) matches shadeId == 5,
                // while getAssetById(5) matches id == 5.
                asset = if (isShadeId) {
                    realm.where(TrendingAssetAsFavorites::class.java)
                            .equalTo("shadeId", id).findFirst()
                } else {
                    realm.where(TrendingAssetAsFavorites::class.java)
                            .equalTo("id", id).findFirst()
                }
            }

            return asset
        }


        /*This function is used to remove TrendingAsset from fav list by passing id or shadeId.*/
        fun removeAssetAsFavorite(id: Long?, isShadeId: Boolean = false) {
            // Nothing is deleted when id is null or no record matches.
            getAssetById(id, isShadeId)?.let { deleteAsset(it) }
        }

        fun deleteAsset(asset: TrendingAssetAsFavorites) {
            val realm = Realm.getDefaultInstance()
            // Realm only allows deleteFromRealm inside a write transaction, so the delete sits
            // between begin and commit.
            realm.beginTransaction()
            asset.deleteFromRealm()
            realm.commitTransaction()
            if (!realm.isClosed) {
                realm.close()
            }
        }


        fun isAssetFavorite(id: Int?): Boolean {
            if (id == null) {
                return false
            }

            val realm = Realm.getDefaultInstance()
            var asset: TrendingAssetAsFavorites? = null

            realm.executeTransactions {
                // The Int id is widened to Long to match the stored field.
                asset = it.where(TrendingAssetAsFavorites::class.java)
                        .equalTo("id", id.toLong()).findFirst()
            }

            return asset != null
        }

        fun getAssetIdByShadeId(id: Long?): Int {
            val realm = Realm.getDefaultInstance()
            // For a record with id 7 and shadeId 3, a call with 3 returns 7. The result is -1 when
            // no record matches or the match has a null id.
            return realm.use {
                realm.where(TrendingAssetAsFavorites::class.java)
                        .equalTo("shadeId", id)
                        .findFirst()
                        ?.id?.toInt()
                        ?: -1
            }
        }

        fun isShadeBelongsToFavoritesAssets(shadeId: Long?): Boolean {
            val realm = Realm.getDefaultInstance()
            return realm.use {
                realm.where(TrendingAssetAsFavorites::class.java)
                        .equalTo("shadeId", shadeId).findFirst() != null
            }

        }
    }
}
