/*
 * Offers photo sources for a profile picture (camera, library, and removal when a picture already
 * exists) and reports the choice through a Callback. Each option first closes the dialog and then
 * fires its callback method. Every dismissal, whatever causes it, also reaches onDismiss and so
 * calls closePhotoDialog. The has-picture flag travels in the arguments Bundle, while the callback
 * sits in a plain field.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show

class PictureChooseOptionDialog : BaseDialog() {

    companion object {

        private const val EXTRA_HAS_PROFILE_URI = "extra_has_profile_uri"

        fun newInstance(
            hasProfilePictureUri: Boolean,
            callback: Callback
        ): PictureChooseOptionDialog =
                PictureChooseOptionDialog().apply {
                    this.callback = callback
                    arguments = bundleOf(
                        EXTRA_HAS_PROFILE_URI to hasProfilePictureUri
                    )
                }
    }

    private var callback: Callback? = null

    interface Callback {
        fun takePhotoCallback()
        fun galleryCallback()
        fun removePhotoCallback()
        fun closePhotoDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // closePhotoDialog runs on every dismissal, including the one an option triggers, so
        // callers get it in addition to takePhotoCallback, galleryCallback or removePhotoCallback.
        callback?.closePhotoDialog()
        super.onDismiss(dialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_choose_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing flag reads as false, which hides both the removal entry and the
        // v_tv_choose_from_lib view.
        if (requireArguments().getBoolean(EXTRA_HAS_PROFILE_URI,false)) {
            requireView().findViewById<View>(R.id.v_tv_choose_from_lib)?.show()
            requireView().findViewById<TextView>(R.id.tv_remove_photo)?.show()
        } else {
            requireView().findViewById<View>(R.id.v_tv_choose_from_lib)?.hide()
            requireView().findViewById<TextView>(R.id.tv_remove_photo)?.hide()
        }
        setupListeners()
    }

    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.tv_take_photo)?.setOnClickListener {
            close()
            callback?.takePhotoCallback()
        }
        view?.findViewById<TextView>(R.id.tv_choose_from_lib)?.setOnClickListener {
            close()
            callback?.galleryCallback()
        }
        view?.findViewById<TextView>(R.id.tv_remove_photo)?.setOnClickListener {
            close()
            callback?.removePhotoCallback()
        }
        view?.findViewById<Button>(R.id.tv_close)?.setOnClickListener {
            close()
        }
    }

    private fun close() {
        // dismiss throws IllegalStateException once the host has saved its state; the fallback
        // still closes the dialog, just without that check.
        try {
            dismiss()
        } catch (e: Exception) {
            dismissAllowingStateLoss()
        }
    }

    override fun onBackPressed(): Boolean = false
}
