/*
 * Bottom sheet showing the current device's cartridges, with a message picked from the cartridge
 * view's mismatch and duplicate flags. onViewCreated wires the two dismiss buttons, then setupUI
 * hands CurrentDevice.currentDevice to both cartridge views and fills or hides tv_content. A
 * mismatch message carries a link that runs the onClick given to getInstance and closes the sheet.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CustomCircularCartridgeView
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeSet
import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.getTagRegexStringForValue
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.removeAllTags
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toStringClickList
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.utils.LinkType
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CartridgeMismatchDialog private constructor(private val onClick: (() -> Unit)?): CustomBottomSheetDialog() {

    constructor() : this(null)

    companion object {
        /**
         * Entry point for callers; the no-argument constructor is for system recreation. With a null
         * onClick, the article link only closes the sheet.
         */
        fun getInstance(onClick: (() -> Unit)? = null): CartridgeMismatchDialog {
            return CartridgeMismatchDialog(onClick)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_cartridge_mismatch, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupUI()
    }

    fun setTitle(title: String) : CartridgeMismatchDialog {
        // Only takes effect once the view exists; before that, view is null and nothing changes,
        // yet this is still returned for chaining.
        view?.findViewById<TextSwitcher>(R.id.tv_heading)?.setText(title)
        return this
    }

    fun setupUI() {
        // With no current device nothing is updated, and tv_content keeps its previous text.
        val currentDevice = CurrentDevice.getCurrentDevice() ?: return

        view?.findViewById<NestedScrollView>(R.id.nsv_cartridge_mismatch)?.scrollTo(0, 0)

        view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.horizontal_cartridge_set)?.setupUI(currentDevice)
        view?.findViewById<CustomCircularCartridgeView>(R.id.cartridge_details)?.setupUI(currentDevice)

        // Mismatch is tested first, so when both flags are true the linked mismatch text wins.
        if (view?.findViewById<CustomCircularCartridgeView>(R.id.cartridge_details)?.isMismatchCartridge == true) {

            context?.let { context ->
                val content = HelpAndSupportDataSeeder.concatenateLinkMarker(R.string.Dialog_Mismatch_Content, "color_articles")
                // Taken from the tagged content before removeAllTags strips the markers;
                // toStringClickList turns these matches into the click targets passed below.
                val linkList = "link".getTagRegexStringForValue()
                    .findAll(content).map { it.value }.toList()
                view?.findViewById<TextView>(R.id.tv_content)?.text =
                    content.removeAllTags().changeSubStringToClickableAndBold(
                        context,
                        linkList.toStringClickList(context)
                    ) {
                        // Only a COLOR_ARTICLES link acts, running onClick before closing; other
                        // types are just logged.
                        when(it.type) {
                            LinkType.COLOR_ARTICLES -> {
                                onClick?.invoke()
                                close()
                            }
                            else -> Log.e("error", "bad it.type : ${it.type}")
                        }
                    }

                // Without LinkMovementMethod the TextView would not pass taps to the clickable
                // spans.
                view?.findViewById<TextView>(R.id.tv_content)?.movementMethod = LinkMovementMethod.getInstance()
            }
        } else if (view?.findViewById<CustomCircularCartridgeView>(R.id.cartridge_details)?.isDuplicateCartridge == true) {
            view?.findViewById<TextView>(R.id.tv_content)?.text = context?.getString(R.string.Alert_CartridgeMismatch_message)
        }

        // The text fades out only when both flags are exactly false; if either is true or the view
        // lookup yields null, it is shown.
        if (view?.findViewById<CustomCircularCartridgeView>(R.id.cartridge_details)?.isMismatchCartridge == false
            && view?.findViewById<CustomCircularCartridgeView>(R.id.cartridge_details)?.isDuplicateCartridge == false)
            view?.findViewById<TextView>(R.id.tv_content)?.fadeOut(300)
        else
            view?.findViewById<TextView>(R.id.tv_content)?.show()
    }

    private fun setupListeners() {
        view?.findViewById<TextView>(R.id.tv_dismiss)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Debounce on the lastClickTime shared with the other dialogs: a tap at 10,000 ms is
            // accepted, one at 10,400 is dropped (400 < 600), and one at 10,700 dismisses.
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = currentTime
            dismissAllowingStateLoss()
        }

        view?.findViewById<ImageButton>(R.id.iv_close)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = currentTime
            dismissAllowingStateLoss()
        }
    }

    fun close() {
        // Skipped when not visible; if dismiss() throws, as it does once state is saved,
        // dismissAllowingStateLoss() removes the sheet without that check.
        if (isVisible) {
            try {
                this.dismiss()
            } catch (e: Exception) {
                this.dismissAllowingStateLoss()
            }
        }
    }
}
