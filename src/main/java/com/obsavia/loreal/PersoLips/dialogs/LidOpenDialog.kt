/*
 * Shows a bottom-sheet alert that the cartridge chamber is open, with the current device's
 * cartridge set drawn in a three-cartridge progress view and its name underneath. onViewCreated
 * sets the heading, wires the dismiss button and then reads CurrentDevice to fill the views.
 * updateUI lets a caller change the heading and repeat that read while the sheet is showing. Every
 * view lookup goes through the nullable view, so calls made before the view exists or after it is
 * destroyed change nothing.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class LidOpenDialog : CustomBottomSheetDialog() {

    companion object {
        fun newInstance(): LidOpenDialog {
            return LidOpenDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, so it belongs in onCreate rather than
        // in a later lifecycle hook.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_lid_open, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val openText = getString(R.string.Open_text)
        // The heading is the chamber-alert template with Open_text substituted into it.
        val title =
            getString(R.string.Alert_Cartridge_Chamber_title, openText)
        setTitle(title)
        setupListeners()
        setupUI()
    }

    private fun setupUI() {
        // With no current device, the cartridge views keep whatever they last showed.
        val device = CurrentDevice.getCurrentDevice() ?: return
        view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.horizontal_cartridge_set)
            ?.setupUI(device)
        view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text =
            context?.getCartridgeSetText(device) ?: ""
        // The warning icon depends on the label text: it appears only when getCartridgeSetText
        // produced the invalid-set string. If context is null, both sides become empty strings and
        // the icon is shown.
        if (view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text == (context?.getString(R.string.Invalid_Cartridge_Set_text) ?: "")) {
            view?.findViewById<ImageView>(R.id.iv_invalid_cartridge_set)?.show()
        } else {
            view?.findViewById<ImageView>(R.id.iv_invalid_cartridge_set)?.hide()
        }

    }

    fun setTitle(title : String): LidOpenDialog {
        view?.findViewById<TextView>(R.id.tv_heading)?.text = title;
        return this;
    }

    fun updateUI(title : String): LidOpenDialog {
        view?.findViewById<TextView>(R.id.tv_heading)?.text = title;
        setupUI()
        return this;
    }


    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.tv_dismiss)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // Clicks within 600 ms of the last accepted one are dropped. Ignored clicks do not
            // move lastClickTime, so taps at 1000, 1400 and 1700 ms accept the first and the
            // third.
            val elapsedTime = currentClickTime - lastClickTime

            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }

            lastClickTime = currentClickTime

            dismissAllowingStateLoss()
        }

    }

}
