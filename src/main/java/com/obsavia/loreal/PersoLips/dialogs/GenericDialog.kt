/*
 * Shows a modal dialog with an optional title, a message, and up to two buttons, each shown only
 * when its text is non-null. setupUI applies the texts and visibilities first, then setupListeners
 * wires the buttons. The buttons only run the supplied lambdas and never dismiss the dialog
 * themselves, so a caller that wants it closed must do that inside its lambda. getInstance
 * supplies string-resource defaults for every text, so passing null is the way to remove a button.
 * onDismiss runs the optional onDialogDismissed hook before the base handling.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.utils.getString
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class GenericDialog private constructor(
    private val title: String,
    private val message: String,
    private val positiveCtaTitle: String?,
    private val negativeCtaTitle: String? = null,
    private val onPositiveCtaClick: (() -> Unit)? = null,
    private val onNegativeCtaClick: (() -> Unit)? = null,
    private val onDialogDismissed: (() -> Unit)? = null
) : BaseDialog() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_generic, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // An empty title hides the title view through the hide extension. Any other value is shown
        // as given.
        if (title.isEmpty()) {
            requireView().findViewById<TextView>(R.id.generic_dialog_title).hide(false)
        } else
            requireView().findViewById<TextView>(R.id.generic_dialog_title).text = title
        requireView().findViewById<TextView>(R.id.generic_dialog_message).text = message
        // A null positive text removes both the button and its divider with GONE, so they take no
        // space. An empty string still shows an empty button.
        if (positiveCtaTitle == null) {
            requireView().findViewById<View>(R.id.generic_dialog_divider).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_positive).visibility =
                View.GONE
        } else {
            requireView().findViewById<View>(R.id.generic_dialog_divider).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_positive).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_positive).text =
                positiveCtaTitle
        }
        // The negative button and the vertical divider follow the same rule. For example,
        // getInstance(ctaNegativeTitle = null) leaves only the positive button.
        if (negativeCtaTitle == null) {
            requireView().findViewById<View>(R.id.generic_dialog_vertical_divider).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_negative).visibility =
                View.GONE
        } else {
            requireView().findViewById<View>(R.id.generic_dialog_vertical_divider).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_negative).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.generic_dialog_button_negative).text =
                negativeCtaTitle
        }
    }

    private fun setupListeners() {
        requireView().findViewById<TextView>(R.id.generic_dialog_button_positive)?.setOnClickListener {
            // Ignore taps that come within 600 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Only the lambda runs here; with a null lambda the tap does nothing, and the dialog
            // stays open either way.
            onPositiveCtaClick?.invoke()
        }
        requireView().findViewById<TextView>(R.id.generic_dialog_button_negative)?.setOnClickListener {
            // This handler shares lastClickTime with the positive button. A tap on either button
            // within 600 ms of a tap on the other is therefore ignored too.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            onNegativeCtaClick?.invoke()
        }
    }

    companion object {
        /**
         * The default texts are read from string resources each time getInstance is called. A
         * caller that overrides only the message still gets Error_text as the title and both Okay
         * and Cancel buttons.
         */
        fun getInstance(
            title: String = getString(R.string.Error_text),
            message: String = getString(R.string.Delete_1_Shades_text),
            ctaPositiveTitle: String? = getString(R.string.Okay_text),
            ctaNegativeTitle: String? = getString(R.string.Cancel_text),
            onPositiveCtaClick: (() -> Unit)? = null,
            onNegativeCtaClick: (() -> Unit)? = null,
            onDialogDismissed: (() -> Unit)? = null
        ) = GenericDialog(
            title = title,
            message = message,
            positiveCtaTitle = ctaPositiveTitle,
            negativeCtaTitle = ctaNegativeTitle,
            onPositiveCtaClick = onPositiveCtaClick,
            onNegativeCtaClick = onNegativeCtaClick,
            onDialogDismissed = onDialogDismissed
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, including one started from inside a button lambda.
        onDialogDismissed?.invoke()
        super.onDismiss(dialog)
    }

    override fun onBackPressed() = false

}
