/*
 * Describes one tutorial entry from the bundled videoTutorial.json asset and lets it be passed as
 * a Parcelable. getVideoTutList reads that asset, takes the array under the top-level "value" key
 * and has Gson build the list, which VideoTutorial then maps to its stored form. The parcel holds
 * the title, then the nested assets, then the trending flag.
 */
package com.obsavia.loreal.PersoLips.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.obsavia.loreal.PersoLips.utils.UtilReader

data class VideoTut(
    val title: String = "",
    val assets: Asset,
    val isTrending: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTut> = object : Parcelable.Creator<VideoTut> {
            // Reads in the exact order writeToParcel writes, so the nested assets are decoded
            // between the title and the flag.
            override fun createFromParcel(parcel: Parcel): VideoTut {
                return VideoTut(
                    parcel.readString()!!,
                    Asset.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoTut?> {
                return arrayOfNulls(size)
            }
        }

        fun getVideoTutList(context: Context): List<VideoTut> {
            val jsonData: String = UtilReader.read(context.assets.open("videoTutorial.json"))
            val parsedData =
                JsonParser().parse(jsonData).asJsonObject.get("value").asJsonArray
            // The TypeToken keeps the List<VideoTut> element type at runtime, so Gson builds
            // VideoTut objects rather than generic maps.
            return Gson().fromJson(parsedData.toString(), object : TypeToken<List<VideoTut>>() {}.type)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        this.assets.writeToParcel(parcel, flags)
        parcel.writeInt(if (this.isTrending) 1 else 0)
    }
}
