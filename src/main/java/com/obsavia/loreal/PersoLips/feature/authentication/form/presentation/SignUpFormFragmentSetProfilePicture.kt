/*
 * Shows a new profile bitmap on the sign-up form: it hides the loader, saves the bitmap and stores
 * its URI string in the shared profilePictureUri, loads it into the circular avatar, and then
 * hides the add-picture icon.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.saveProfilePicture
import com.obsavia.loreal.PersoLips.utils.setProfilePictureUri

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun SignUpFormFragment.setProfilePicture(resultBitmap: Bitmap)=
    CoroutineScope(Dispatchers.Main).launch {
        hideLoader()
        context?.saveProfilePicture(resultBitmap)?.let { setProfilePictureUri(it.toString()) }
        view?.findViewById<CircularImageView>(R.id.iv_sign_up_form_profile_pic)?.let {
            Glide
                .with(it.context)
                .asBitmap()
                .load(resultBitmap)
                .into(it)
        }
        view?.findViewById<ImageView?>(R.id.signup_form_profile_add_picture_icon)?.visibility  = View.INVISIBLE
    }
