/*
 * Pairs a required bitmap with an optional shade hex, wheel coordinates and image URI, each
 * defaulting to null, and a colour universe defaulting to CU_RED.
 */
package com.obsavia.loreal.PersoLips.models

import android.graphics.Bitmap
import android.net.Uri
import com.obsavia.loreal.PersoLips.utils.ColorUniverse

data class Preview(
        val imageBitmap: Bitmap,
        val shadeColorHex: String? = null,
        val wheelPosX: Float? = null,
        val wheelPosY: Float? = null,
        val imageUri: Uri? = null,
        val colorUniverse: ColorUniverse = ColorUniverse.CU_RED,
)
