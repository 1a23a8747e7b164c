/*
 * Shows a single message with an OK button in a dialog. The text and a Callback are fixed at
 * construction through getInstance. onViewCreated puts the text into tv_message and wires
 * button_ok. A tap on that button, after the shared 600 ms debounce, reports onClosePressed.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SuccessDialog private constructor(
    private val successText: String,
    val callback: Callback
) : BaseDialog() {

    /**
     * Implemented by the caller, which decides how to close the dialog, since nothing in this
     * class dismisses it.
     */
    interface Callback {
        fun onClosePressed()
    }

    companion object {
        private val dialog: SuccessDialog? = null

        fun getInstance(successText: String, callback: Callback): SuccessDialog {
            return dialog ?: SuccessDialog(successText, callback)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_success, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        view!!.findViewById<TextView>(R.id.tv_message).text = successText
    }

    private fun setupListeners() {
        view!!.findViewById<TextView>(R.id.button_ok)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore clicks within 600 ms of the previous one
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            // lastClickTime is shared with the other dialogs' buttons, so an OK tap within 600 ms
            // of any accepted tap there is dropped.
            lastClickTime = currentTimeMillis
            callback.onClosePressed()
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
