/*
 * Turns a picked image into the profile picture. run blocks on a Glide future for the drawable,
 * then switches to the main dispatcher to choose a bitmap by EXIF orientation, save it, store the
 * saved URI and show the bitmap. It must be called from a coroutine whose thread may block while
 * get waits.
 */
package com.obsavia.loreal.PersoLips.activities

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.request.FutureTarget
import com.obsavia.loreal.PersoLips.extensions.getOrientation
import com.obsavia.loreal.PersoLips.extensions.normalRotation
import com.obsavia.loreal.PersoLips.extensions.saveProfilePicture
import com.obsavia.loreal.PersoLips.utils.setProfilePictureUri

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class HomeActivityLoadImageByUriTask(private val glideCommand: FutureTarget<Drawable>, private val activity: HomeActivity, private val uri: Uri) {
    suspend fun run() {
        val drawable = glideCommand.get()
        withContext(Dispatchers.Main) {
            val orientation = activity.getOrientation(uri)
            // Undefined or normal orientation needs no rotation, so the Glide drawable is reused.
            // Any other value re-decodes the original stream and rotates it upright.
            val bitmap = when (orientation) {
                ExifInterface.ORIENTATION_UNDEFINED, ExifInterface.ORIENTATION_NORMAL -> {
                    drawable.toBitmap()
                }
                else -> {
                    val decodedBitmap = activity.contentResolver.openInputStream(uri).use {
                        BitmapFactory.decodeStream(it)
                    }
                    decodedBitmap.normalRotation(orientation)
                }

            }
            // The saved file's URI is stored as a string before the view is updated.
            val profilePictureUri = activity.saveProfilePicture(bitmap).toString()

            setProfilePictureUri(profilePictureUri)

            activity.setImageToView(bitmap)
        }
    }
}

internal suspend fun loadImageByUriCoroutine(glideCommand: FutureTarget<Drawable>, activity: HomeActivity, uri: Uri) =
    HomeActivityLoadImageByUriTask(glideCommand, activity, uri).run()
