/*
 * Carries an article's text, image, call-to-action and optional video as a Parcelable so it can
 * pass between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * seven fields in the same order, because a parcel is read back by position, not by name.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcel
import android.os.Parcelable

data class ArticleFeature(
    val titleResId: String = "",
    val descriptionResId: String = "",
    val imageResUri: String  = "",
    val ctaResId: String = "",
    val imagePosition: ContentPosition = ContentPosition.CENTER,
    val ctaDirection: CTA = CTA.SHADE_MATCH,
    val videoUri : String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleResId)
        parcel.writeString(descriptionResId)
        parcel.writeString(imageResUri)
        parcel.writeString(ctaResId)
        // Enums are written by name and read back through valueOf, which throws if the stored name
        // no longer matches a constant of ContentPosition or CTA.
        parcel.writeString(imagePosition.name) // Store enum as string
        parcel.writeString(ctaDirection.name) // Store enum as string
        // Only videoUri may be null here, because the four string fields above are read back with
        // !!.
        parcel.writeString(videoUri)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleFeature> {
        override fun createFromParcel(parcel: Parcel): ArticleFeature {
            return ArticleFeature(
                parcel.readString()!!, // titleResId
                parcel.readString()!!, // descriptionResId
                parcel.readString()!!, // imageResUri
                parcel.readString()!!, // ctaResId
                ContentPosition.valueOf(parcel.readString()!!), // imagePosition
                CTA.valueOf(parcel.readString()!!), // ctaDirection
                parcel.readString() // videoUri
            )
        }

        override fun newArray(size: Int): Array<ArticleFeature?> {
            return arrayOfNulls(size)
        }
    }
}
