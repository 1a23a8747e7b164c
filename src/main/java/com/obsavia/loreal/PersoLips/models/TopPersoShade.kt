/*
 * Models a shade card: either a real shade built from a TrendingAsset, or a placeholder "see more
 * shades" tile from the companion factory. A real shade can be turned into a JSON array of
 * code/value pairs. writeToParcel and Creator.createFromParcel must handle fields in the same
 * order, with a 1/0 flag before each nullable non-string value.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.extensions.convertToRGB
import com.obsavia.loreal.PersoLips.extensions.toJsonArray
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAsset
import com.obsavia.loreal.PersoLips.utils.ColorUniverse

/**
 * Every field has a default, so callers set only what they need; a placeholder tile leaves all
 * shade data empty.
 */
data class TopPersoShade(
        val username: String = "",
        val shadeName: String = "",
        val imageUri: String = "",
        val shadeColorHex: String? = "",
        val colorUniverse: ColorUniverse? = null,
        val recipeId: String = "",
        val description: String = "",
        val isSeeMoreShades: Boolean = false,
        val seeMoreShadesTitle: String = "",
        val seeMoreShadesImageRes: Int? = null,
        val id: Int? = null
) : Parcelable {

    /**
     * Null text fields become empty strings, while the colour hex, universe and id keep their
     * nulls; shadeName and description both take the asset's description.
     */
    constructor(trendingAsset: TrendingAsset) : this(
            username = trendingAsset.name ?: "",
            shadeName = trendingAsset.description ?: "",
            imageUri = trendingAsset.picture ?: "",
            shadeColorHex = trendingAsset.colorCode,
            colorUniverse = trendingAsset.colorUniverse,
            recipeId = trendingAsset.colorId ?: "",
            description = trendingAsset.description ?: "",
            id =  trendingAsset.id
    )

    /**
     * Adds three objects in fixed order, each with a "code" and a "value" property.
     */
    fun getShadeRecipeIdAndRGBJsonArray(): JsonArray {
        val valueJsonArray = JsonArray()

        valueJsonArray.add(JsonObject().apply {
            addProperty("code", "recipeId")
            addProperty("value", recipeId)
        })
        valueJsonArray.add(JsonObject().apply {
            addProperty("code", "trendId")
            // Id 42 gives "42"; a null id gives an empty string.
            addProperty("value", id?.toString() ?: "")
        })

        valueJsonArray.add(JsonObject()
                .apply {
                    addProperty("code", "RGB")
                    add(
                            "value",
                            (shadeColorHex?.convertToRGB()?.toJsonArray()
                                    ?: emptyList<Int>().toJsonArray())
                    )
                }
        )
        return valueJsonArray
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(shadeName)
        parcel.writeString(imageUri)
        parcel.writeString(shadeColorHex)

        // A null universe writes only 0; a set one writes 1 and then its name, which the reader
        // resolves with valueOf.
        colorUniverse?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)

        parcel.writeString(recipeId)
        parcel.writeString(description)
        parcel.writeInt(if (isSeeMoreShades) 1 else 0)
        parcel.writeString(seeMoreShadesTitle)

        seeMoreShadesImageRes?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)

        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TopPersoShade> {
        override fun createFromParcel(parcel: Parcel): TopPersoShade {
            // Reads in exactly the write order; each flag decides whether the next value is read,
            // and the asserted strings expect the writer to have stored non-null text.
            return TopPersoShade(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { ColorUniverse.valueOf(parcel.readString()!!) },
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readInt() },
                    parcel.readInt().takeIf { it != 0 }?.let { _ -> parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<TopPersoShade?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopPersoShade> = Creator()

        /**
         * Builds a placeholder carrying only a title and image resource, with every shade field at
         * its default.
         */
        fun getSeeMoreShadesTopPersoShade(title: String, imageRes: Int) = TopPersoShade(
                isSeeMoreShades = true,
                seeMoreShadesTitle = title,
                seeMoreShadesImageRes = imageRes
        )
    }

}
