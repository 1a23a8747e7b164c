/*
 * Parcelable bundle of a titled, described shade list with its optional colour universe;
 * @Parcelize generates the parceling from these properties.
 */
package com.obsavia.loreal.PersoLips.models

import android.os.Parcelable
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShadeListInfo(
    val title: String = "",
    val description: String = "",
    val colorUniverse: ColorUniverse? = null,
    var shadeList: List<TopPersoShade>? = null
) : Parcelable
