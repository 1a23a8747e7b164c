/*
 * Presents a small menu of shade actions (edit, adjust, delete and close) and forwards each tap to
 * a Callback supplied through newInstance. The dialog never dismisses itself; what happens after a
 * tap is left to the callback. Every button uses the same 600 ms debounce on the imported
 * lastClickTime, so one accepted tap blocks all four buttons for that window.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ManageShadeDialog : BaseDialog() {

    companion object {
        /**
         * Callback and shade go into plain fields rather than the arguments Bundle, so they exist
         * only on the instance built here.
         */
        fun newInstance(shade: Shade, callback: Callback): ManageShadeDialog {
            return ManageShadeDialog().apply {
                this.callback = callback
                this.shade = shade
            }
        }
    }

    private var shade: Shade? = null

    /**
     * Each method matches one menu entry; onClosePressed comes only from the close button.
     */
    interface Callback {
        fun onEditShade()
        fun onAdjustPressed()
        fun onDeletePressed()
        fun onClosePressed()
    }

    private var callback: Callback? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_manage_shade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {

        requireView().findViewById<TextView>(R.id.popup_menu_adjust).setOnClickListener {

            val currentClickTime = System.currentTimeMillis()
            // Elapsed time since the last accepted click decides the tap. Adjust at 0 ms followed
            // by Delete at 300 ms gives 300 < 600, so Delete is dropped, while a tap at 700 ms
            // passes and becomes the new reference.
            val elapsedTime = currentClickTime - lastClickTime

            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }

            lastClickTime = currentClickTime

            // callback is nullable, so with no callback an accepted tap still resets lastClickTime
            // but does nothing else.
            callback?.onAdjustPressed()
        }

        requireView().findViewById<Button>(R.id.popup_menu_close).setOnClickListener {

            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime

            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }

            lastClickTime = currentClickTime

            callback?.onClosePressed()
        }

        requireView().findViewById<TextView>(R.id.popup_menu_edit_shade).setOnClickListener {

            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime

            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }

            lastClickTime = currentClickTime

            callback?.onEditShade()
        }

        requireView().findViewById<TextView>(R.id.popup_menu_delete).setOnClickListener {

            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime

            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }

            lastClickTime = currentClickTime

            callback?.onDeletePressed()
        }
    }

    override fun onBackPressed(): Boolean = false

}
