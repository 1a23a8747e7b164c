/*
 * Shows a dialog with a title, a message, a text input and up to two buttons, configured through
 * fragment arguments. newInstance packs the strings and the flag into a Bundle and attaches the
 * two callbacks directly to the instance. onCreate unpacks the Bundle into fields, and
 * onViewCreated then fills the inflated layout from those fields and wires the buttons, so the
 * view code depends on onCreate having run first. The positive button hands the current input text
 * to its callback; with the disable flag set, it starts greyed out and is enabled only while the
 * input is non-blank.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.onChange
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class GenericInputFieldDialog : BaseDialog() {

    companion object {
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_MESSAGE = "extra_message"
        private const val EXTRA_POSITIVE_BUTTON_TEXT = "extra_positive_button_text"
        private const val EXTRA_NEGATIVE_BUTTON_TEXT = "extra_negative_button_text"
        private const val EXTRA_IS_DISABLE_POSITIVE_CTA = "extra_disable_pos_cta"
        private const val EXTRA_DEFAULT_TEXT = "extra_default_text"

        /**
         * Strings and the flag go into the arguments Bundle, while the callbacks are assigned to
         * fields of the new instance rather than stored in the Bundle. Defaults: no callbacks,
         * positive button enabled, and empty prefilled text.
         */
        fun newInstance(
            title: String,
            message: String,
            positiveButtonText: String,
            negativeButtonText: String,
            onPositiveCtaClick: ((String) -> Unit)? = null,
            onNegativeCtaClick: (() -> Unit)? = null,
            isDisablePositiveCta: Boolean = false,
            defaultText: String = "",
        ): GenericInputFieldDialog {
            val args = Bundle().apply {
                putString(EXTRA_TITLE, title)
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_POSITIVE_BUTTON_TEXT, positiveButtonText)
                putString(EXTRA_NEGATIVE_BUTTON_TEXT, negativeButtonText)
                putBoolean(EXTRA_IS_DISABLE_POSITIVE_CTA, isDisablePositiveCta)
                putString(EXTRA_DEFAULT_TEXT, defaultText)
            }
            val fragment = GenericInputFieldDialog()
            fragment.arguments = args
            fragment.onPositiveCtaClick = onPositiveCtaClick
            fragment.onNegativeCtaClick = onNegativeCtaClick
            return fragment
        }
    }

    private var title = ""
    private var message = ""
    private var positiveCtaTitle = ""
    private var negativeCtaTitle = ""
    private var isDisablePositiveCta = false
    private var defaultText = ""

    /**
     * These are set only by newInstance; on an instance created any other way they stay null, and
     * the click handlers' ?.invoke calls then do nothing.
     */
    private var onPositiveCtaClick: ((String) -> Unit)? = null
    private var onNegativeCtaClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without arguments, so instances have
        // to come from newInstance. Any missing string falls back to "".
        val args = requireArguments()
        title = args.getString(EXTRA_TITLE) ?: ""
        message = args.getString(EXTRA_MESSAGE) ?: ""
        positiveCtaTitle = args.getString(EXTRA_POSITIVE_BUTTON_TEXT) ?: ""
        negativeCtaTitle = args.getString(EXTRA_NEGATIVE_BUTTON_TEXT) ?: ""
        isDisablePositiveCta = args.getBoolean(EXTRA_IS_DISABLE_POSITIVE_CTA, false)
        defaultText = args.getString(EXTRA_DEFAULT_TEXT) ?: ""
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout uses container for its layout params but is not attached to it here; the
        // fragment machinery attaches the returned view.
        return layoutInflater
            .inflate(R.layout.dialog_generic_input_field, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both helpers look views up through requireView, which succeeds only after onCreateView
        // has returned a view, so they run here rather than in onCreate.
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        requireView().findViewById<TextView>(R.id.tv_title).text = title
        requireView().findViewById<TextView>(R.id.tv_message).text = message

        // A blank default (empty or whitespace only) leaves the field as the layout defines it.
        // The EDITABLE buffer type keeps the prefilled text editable.
        if (defaultText.isNotBlank()) {
            requireView().findViewById<CustomEditText>(R.id.et_input_field)
                .setText(defaultText, TextView.BufferType.EDITABLE)
        }

        if (positiveCtaTitle.isEmpty()) {
            requireView().findViewById<View>(R.id.horizontal_divider).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_positive_cta).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.horizontal_divider).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_positive_cta).apply {
                text = positiveCtaTitle
                visibility = View.VISIBLE
            }
        }


        if (negativeCtaTitle.isEmpty()) {
            requireView().findViewById<View>(R.id.vertical_divider).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_negative_cta).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.vertical_divider).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_negative_cta).apply {
                visibility = View.VISIBLE
                text = negativeCtaTitle
            }
        }

        // With the flag set, the button is greyed and disabled at once unless the field already
        // holds non-blank text, and a change listener then
        // toggles it on every edit. For example, typing "a" enables it, and deleting back to "" or
        // "  " disables it again.
        if (isDisablePositiveCta) {
            if (requireView().findViewById<CustomEditText>(R.id.et_input_field).text.toString().isBlank()) {
                disablePositiveCta()
            }
            disablePositiveCtaIfBlankMessage()
        }
    }

    private fun setupListeners() {
        // This is a click debounce on lastClickTime, a value from the extensions package that
        // other listeners importing it, such as the option adapter, also read and write. A click
        // on any of them therefore blocks the others for 600 ms. Example: with the last accepted
        // click at 10000, a click at 10400 gives 400 < 600, so it is ignored and the timestamp
        // stays put; a click at 10700 is accepted and sets lastClickTime to 10700.
        requireView().findViewById<TextView>(R.id.tv_positive_cta)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis

            // The text is read at click time, so the callback receives the current contents,
            // untrimmed. Nothing in this listener dismisses the dialog.
            onPositiveCtaClick?.invoke(requireView().findViewById<CustomEditText>(R.id.et_input_field).text.toString())
        }

        // This uses the same 600 ms gate and the same shared timestamp as the positive button, so
        // a quick tap on one button suppresses the other.
        requireView().findViewById<TextView>(R.id.tv_negative_cta)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis

            onNegativeCtaClick?.invoke()
        }
    }

    /**
     * The grey colour and isEnabled = false are set together. A disabled TextView does not perform
     * clicks, so the positive listener and its debounce are not reached.
     */
    private fun disablePositiveCta() {
        requireView().findViewById<TextView>(R.id.tv_positive_cta)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey
                )
            )
        requireView().findViewById<TextView>(R.id.tv_positive_cta).isEnabled = false
    }

    /**
     * This mirrors disablePositiveCta, restoring the dialog_blue colour and enabling clicks; only
     * the change listener calls it.
     */
    private fun enablePositiveCta() {
        requireView().findViewById<TextView>(R.id.tv_positive_cta)
            .setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dialog_blue
                )
            )
        requireView().findViewById<TextView>(R.id.tv_positive_cta).isEnabled = true
    }

    /**
     * The listener is registered only when the disable flag is set, so without the flag the
     * button's state never follows the input. The lambda's argument is treated as the field's new
     * text.
     */
    private fun disablePositiveCtaIfBlankMessage() {
        requireView().findViewById<CustomEditText>(R.id.et_input_field).onChange {
            if (it.isBlank()) {
                disablePositiveCta()
            } else {
                enablePositiveCta()
            }
        }
    }
}
