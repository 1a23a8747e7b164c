/*
 * Holds a tutorial for the local Realm database and as a Parcelable, built either from bundled
 * asset entries or from a remote record. getVideoTutorialList turns each bundled VideoTut into one
 * of these, choosing asset paths by the selected region. insert then replaces the
 * whole stored set with a given list. Parceled fields travel as four strings followed by four
 * ints, in one fixed order.
 */
package com.obsavia.loreal.PersoLips.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

import io.realm.Realm
import io.realm.RealmObject

/**
 * Realm model classes must be open, and because every parameter has a default, Kotlin also gives
 * the no-argument constructor.
 */
open class VideoTutorial(
    var title: String = "",
    var videoUri: String = "",
    var previewPortrait: String = "",
    var previewLandscape: String = "",
    var isTrending: Boolean = false,
    var titleInInt: Int = -1,
    var contentInInt: Int = -1,
    var isRemote: Boolean = false
) : RealmObject(), Parcelable {

    /**
     * Remote records have no landscape preview, so that path stays empty. They are always marked
     * trending and remote, and both Int fields keep -1.
     */
    constructor(tutorial: VideoTutorialRemote) : this(
        title = tutorial.name,
        videoUri = tutorial.mediaFile,
        previewPortrait = tutorial.thumbnail,
        previewLandscape = "",
        isTrending = true,
        isRemote = true
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTutorial> = object : Parcelable.Creator<VideoTutorial> {
            override fun createFromParcel(parcel: Parcel): VideoTutorial {
                return VideoTutorial(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoTutorial?> {
                return arrayOfNulls(size)
            }
        }

        fun getVideoTutorialList(context: Context): List<VideoTutorial> {
            val videoTutorialList = mutableListOf<VideoTutorial>()

            VideoTut.getVideoTutList(context).forEach { videoTut ->

                // China uses its own set of assets, every other region the default set
                if (getSelectedRegion() == Region.CHINA) {
                    // Only five values are passed here, so titleInInt and contentInInt stay -1 and
                    // isRemote stays false. A missing asset block gives empty strings rather than
                    // null.
                    videoTutorialList.add(
                        VideoTutorial(
                            videoTut.title,
                            videoTut.assets.CN?.videoUri ?: "",
                            videoTut.assets.CN?.previewPortrait ?: "",
                            videoTut.assets.CN?.previewLandscape ?: "",
                            videoTut.isTrending
                        )
                    )
                } else {
                    videoTutorialList.add(
                        VideoTutorial(
                            videoTut.title,
                            videoTut.assets.default?.videoUri ?: "",
                            videoTut.assets.default?.previewPortrait ?: "",
                            videoTut.assets.default?.previewLandscape ?: "",
                            videoTut.isTrending
                        )
                    )
                }

            }

            return videoTutorialList
        }

        // Replaces all stored tutorials with the given list
        fun insert(list: List<VideoTutorial>) {
            val realm = Realm.getDefaultInstance()
            // Delete and insert share one transaction, so readers never see an empty table between
            // them. An empty list still leaves the table empty.
            realm.executeTransaction { realm ->
                realm.delete(VideoTutorial::class.java)
                realm.insert(list)
            }
            // Closes the instance opened above, pairing it with getDefaultInstance.
            if (!realm.isClosed)
                realm.close()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.title)
        parcel.writeString(this.videoUri)
        parcel.writeString(this.previewPortrait)
        parcel.writeString(this.previewLandscape)
        parcel.writeInt(if (this.isTrending) 1 else 0)
        parcel.writeInt(this.titleInInt)
        parcel.writeInt(this.contentInInt)
        parcel.writeInt(if (this.isRemote) 1 else 0)
    }
}
