/*
 * Shows a modal error dialog with a title, a body of messages joined one per line, and a single
 * button. An empty title or button text falls back to the Error and OK string resources. Pressing
 * the button dismisses the dialog itself only when no Callback was given. Otherwise it runs
 * Callback.onClosePressed, and closing is left to that callback. onDismiss runs the optional
 * onDialogDismissed hook before the base handling.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * All arguments arrive through this private constructor, so callers must go through getInstance or
 * getNoInternetInstance.
 */
class ErrorDialog private constructor(
    private val title: String,
    private val ctaTitle: String,
    private val errorBag: List<String>,
    val callback: Callback?,
    private val onDialogDismissed: (() -> Unit)? = null
) : BaseDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_error, container, false)
    }

    interface Callback {
        fun onClosePressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // Each message gets its own trailing newline, so ["A", "B"] becomes "A\nB\n", ending with
        // a newline after the last entry. An empty list leaves the body blank.
        val error = StringBuilder()
        for (i in errorBag.indices) {
            error.append(errorBag[i] + "\n")
        }
        requireView().findViewById<TextView>(R.id.text_error).text = error
        if (ctaTitle == null)
            requireView().findViewById<TextView>(R.id.button_ok).visibility = View.INVISIBLE
        else {
            requireView().findViewById<TextView>(R.id.button_ok).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.button_ok).text =
                if (ctaTitle.isEmpty()) getString(R.string.OK_text) else ctaTitle
        }
        requireView().findViewById<TextView>(R.id.error_dialog_title).text =
            if (title.isEmpty()) getString(R.string.Error_text) else title
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(R.id.button_ok)?.setOnClickListener {
            // Ignore taps that come within 600 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // With a callback, the dialog stays open after the tap unless onClosePressed dismisses
            // it.
            if (callback == null)
                dismiss()
            else
                callback.onClosePressed()
        }
    }

    companion object {
        fun getInstance(
            title: String = "",
            ctaTitle: String = "",
            errorBag: List<String>,
            callback: Callback? = null,
            onDialogDismissed: (() -> Unit)? = null
        ) = ErrorDialog(title, ctaTitle, errorBag, callback, onDialogDismissed)

        /**
         * Preset for a lost connection. It has an OK button and an empty title, which setupUI
         * turns into Error_text, plus one message. No callback is set, so the button dismisses the
         * dialog.
         */
        fun getNoInternetInstance(
            context: Context
        ) = getInstance(
            ctaTitle = context.getString(R.string.OK_text),
            errorBag = mutableListOf(
                context.getString(R.string.Error_No_Internet_Message)
            )
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Invoked on every dismissal, including the button's own dismiss() call.
        onDialogDismissed?.invoke()
        super.onDismiss(dialog)
    }

    override fun onBackPressed() = false

}
