/*
 * Bitmap helpers for bounds-checked pixel reads, correcting EXIF orientation and resizing to a
 * rectangle. rotateImage first tries the matrix-based rotateBitmap, which handles mirrored
 * orientations as well as turns. If rotateBitmap returns null after running out of memory,
 * rotateImage falls back to Glide's TransformationUtils rotation instead.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

/**
 * Returns null instead of throwing when either coordinate is null or falls outside 0 until width
 * or height.
 */
fun Bitmap.getPixelSafe(x: Int?, y: Int?): Int? =
        if (x != null && y != null && (x >= 0 && y >= 0) && (x < width && y < height))
            getPixel(x, y)
        else
            null


fun Bitmap.rotateImage(orientation: Int): Bitmap =
        rotateBitmap(orientation) ?: normalRotation(orientation)


fun Bitmap.normalRotation(orientation: Int): Bitmap = when (orientation) {
    ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(this, 180)
    ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(this, 90)
    ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(this, 270)
    ExifInterface.ORIENTATION_TRANSVERSE -> TransformationUtils.rotateImage(this, -90)
    else -> this
}


/**
 * On success the source bitmap is recycled, so callers must keep only the returned bitmap. Normal
 * and unknown orientations return the receiver unchanged.
 */
fun Bitmap.rotateBitmap(orientation: Int): Bitmap? {
    val matrix = Matrix()
    when (orientation) {
        ExifInterface.ORIENTATION_NORMAL -> return this
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
        ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
            matrix.setRotate(180F)
            // Mirrored cases are built as a rotation followed by a mirror on x. For example, 180
            // degrees plus a horizontal mirror gives the vertical flip.
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_TRANSPOSE -> {
            matrix.setRotate(90f)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
        ExifInterface.ORIENTATION_TRANSVERSE -> {
            matrix.setRotate(-90f)
            matrix.postScale(-1F, 1F)
        }
        ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
        else -> return this
    }

    return try {
        val bmRotated = Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
        this.recycle()
        bmRotated
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null
    }

}


fun Bitmap.getScaledBitmap(bound: RectF?): Bitmap {
    var bmp = this
    bound?.let {
        // The target size is the rectangle's width and height truncated to Int. A null bound
        // returns the receiver itself.
        bmp = Bitmap.createScaledBitmap(bmp, (bound.right - it.left).toInt(), (it.bottom - it.top).toInt(), false)
    }
    return bmp
}
