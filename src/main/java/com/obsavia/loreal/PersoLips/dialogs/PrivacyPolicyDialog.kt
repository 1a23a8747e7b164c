/*
 * Shows a terms-of-use and privacy-policy consent dialog whose message contains tappable links.
 * The factory stores five optional callbacks. onViewCreated fills in the texts and then wires the
 * two buttons, and every user action is passed out through those callbacks rather than handled
 * here. Link taps are routed by LinkType to the terms or privacy callback. Both buttons share the
 * global lastClickTime debounce with other dialogs, and cancelling the dialog is reported through
 * onDialogDismissed.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.getTagRegexStringForValue
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.removeAllTags
import com.obsavia.loreal.PersoLips.extensions.toStringClickList
import com.obsavia.loreal.PersoLips.utils.LinkType
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class PrivacyPolicyDialog private constructor(
    private val onPositiveCtaClick: (() -> Unit)? = null,
    private val onNegativeCtaClick: (() -> Unit)? = null,
    private val onDialogDismissed: (() -> Unit)? = null,
    private val onPrivacyPolicyClick: (() -> Unit)? = null,
    private val onTermsOfUseClick: (() -> Unit)? = null
) : BaseDialog() {

    constructor() : this(null)

    companion object {
        /**
         * Every argument defaults to null, so callers pass only the actions they need; a missing
         * callback turns the matching tap into a no-op.
         */
        fun getInstance(
            onPositiveCtaClick: (() -> Unit)? = null,
            onNegativeCtaClick: (() -> Unit)? = null,
            onDialogDismissed: (() -> Unit)? = null,
            onPrivacyPolicyClick: (() -> Unit)? = null,
            onTermsOfUseClick: (() -> Unit)? = null,
        ): PrivacyPolicyDialog {
            return PrivacyPolicyDialog(
                onPositiveCtaClick,
                onNegativeCtaClick,
                onDialogDismissed,
                onPrivacyPolicyClick,
                onTermsOfUseClick
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_privacy_policy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupListeners()
    }

    /**
     * Runs only from onViewCreated, so view is already set when the !! assertions run.
     */
    private fun setupUI() {
        view!!.findViewById<TextView>(R.id.generic_dialog_title)?.text =
            getString(R.string.Alert_Terms_of_Use_and_Privacy_Policy_title)

        // The positive button shows the CTA2 string and the negative button the CTA1 string, so
        // the resource numbering does not follow button order.
        view!!.findViewById<TextView>(R.id.generic_dialog_button_positive)?.text =
            getString(R.string.Alert_Terms_of_Use_and_Privacy_Policy_CTA2_title)

        view!!.findViewById<TextView>(R.id.generic_dialog_button_negative)?.text =
            getString(R.string.Alert_Terms_of_Use_and_Privacy_Policy_CTA1_title)

        // Clickable spans in the message only receive taps with LinkMovementMethod set; without it
        // the links would render but do nothing.
        view!!.findViewById<TextView>(R.id.generic_dialog_message)
            ?.movementMethod = LinkMovementMethod.getInstance()

        // The five tag values fill the message's format placeholders by position, so their order
        // must match the placeholders in the string resource.
        val str =
            getString(
                R.string.Alert_Terms_of_Use_and_Privacy_Policy_message,
                "terms_of_use",
                "privacy_policy",
                "privacy_policy",
                "terms_of_use",
                "privacy_policy",
            )

        // Matches are taken from the raw formatted string before removeAllTags runs, so each
        // link's tagged text can still be found; the list follows the order of appearance in the
        // message.
        val subStrings = "link".getTagRegexStringForValue().findAll(str)
            .map { it.value }.toList()

        val context = this.context
        // If the fragment is not attached, context is null and the message keeps its layout text
        // with no links.
        if (context != null) {
            this.view!!.findViewById<TextView>(R.id.generic_dialog_message).text =
                str.removeAllTags()
                    .changeSubStringToClickableAndBold(
                        context, subStrings.toStringClickList(context),
                        callback = { stringClick -> // Handle webLinks
                            when (stringClick.type) {
                                // Only these two link types are acted on; the else branch ignores
                                // any other type produced by toStringClickList.
                                LinkType.TERMS_OF_USE -> {
                                    onTermsOfUseClick?.invoke()
                                }
                                LinkType.PRIVACY_POLICY -> {
                                    onPrivacyPolicyClick?.invoke()
                                }
                                else -> {}
                            }
                        }
                    )
        }

    }

    private fun setupListeners() {

        // Both buttons read and write the same lastClickTime, so a tap on one blocks the other, or
        // another dialog's button, for 600 ms; for example, positive at 1000 ms and negative at
        // 1400 ms gives 400 < 600, so the negative tap is dropped.
        this.view!!.findViewById<TextView>(R.id.generic_dialog_button_positive)
            ?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 600 ms of the previous one
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                // Updated only for accepted clicks, so the window counts from the last accepted
                // tap, not the last attempt.
                lastClickTime = currentTimeMillis
                // The dialog does not dismiss itself here; closing is left to the callback.
                onPositiveCtaClick?.invoke()
            }

        this.view!!.findViewById<TextView>(R.id.generic_dialog_button_negative)
            ?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Ignore clicks within 600 ms of the previous one
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                onNegativeCtaClick?.invoke()
            }
    }

    override fun onCancel(dialog: DialogInterface) {
        Log.i("@tester5", "onBackPressed")
        // onCancel runs when the dialog is cancelled, for example by a back press or an outside
        // touch, and not on button taps, so onDialogDismissed reports only those cases, before
        // super handles the cancel.
        onDialogDismissed?.invoke()
        super.onCancel(dialog)
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
