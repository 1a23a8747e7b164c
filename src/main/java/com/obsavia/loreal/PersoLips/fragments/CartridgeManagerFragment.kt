/*
 * Shows the state of a device's three cartridges and turns taps on each cartridge's status button
 * into dialogs or host callbacks. The view model's device record drives setupUI, which picks
 * either the mismatch panel or the progress panel from the cartridge state kept on BaseActivity.
 * For the progress panel, each cartridge's label comes from its stored status merged with that
 * tube's priming flags in BaseActivity.tubeStatusList, and the CTA handler later matches those
 * same labels. The host activity must implement Callback to receive navigation, priming, mismatch
 * and shop events; without it those taps do nothing.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomCircularCartridgeView
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeSet
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.getTagRegexStringForValue
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.removeAllTags
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toStringClickList
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.models.CartridgeStatus
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.utils.LinkType
import com.obsavia.loreal.PersoLips.viewmodels.BaseCurrentDeviceViewModel

/**
 * Built through getInstance, or by the framework through the no-arg constructor when it recreates
 * the fragment; onClick is invoked only by the color-articles link in displayLink, and a null
 * onClick makes that link a no-op.
 */
class CartridgeManagerFragment private constructor(private val onClick : (() -> Unit)? = null) : BaseFragment() {
    constructor() : this(null)

    companion object {
        fun getInstance(onClick : (() -> Unit)? = null): CartridgeManagerFragment =
            CartridgeManagerFragment(onClick)
    }

    /**
     * Set in onAttach only when the host implements Callback and cleared in onDetach; every use is
     * null-safe, so events fired while it is null are dropped.
     */
    private var callback: Callback? = null
    private lateinit var viewModel: BaseCurrentDeviceViewModel

    /**
     * Extends PersoDeviceConnection, which supplies showPersoNotConnectedDialog used when a CTA is
     * tapped while the device is not usable.
     */
    interface Callback : PersoDeviceConnection {
        fun onCartridgeManagerBackNavClick()
        fun onCartridgeManagerCartridgeNeedsPriming(cartridge: Int)
        fun onCartridgeManagerMismatchCall()
        fun onShopClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(BaseCurrentDeviceViewModel::class.java)
        // The observer is bound to the fragment's lifecycle rather than the view's, and null
        // records are ignored, so the screen keeps its last rendered state until a non-null device
        // arrives.
        viewModel.currentDeviceLiveData.observe(this, {
            if (it != null) {
                setupUI(it)
            }
        })
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cartridge_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch runs only after inflation so the view lookups in setupUI find their targets;
        // setupListeners uses non-null lookups, so the layout must contain those ids.
        viewModel.fetchCurrentDevice()
        setupListeners(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setupUI(currentDevice: CurrentDevice) {
        // Redraws only when the device is ready or disconnected; a connected device that is not
        // yet ready leaves the previous UI in place.
        if (currentDevice?.isDeviceReady == true
                || currentDevice?.isConnected == false) {
            // The circular view must be set up before showMismatchCartridgeDetails, because that
            // method asks it whether the cartridge is a duplicate.
            view?.findViewById<CustomCircularCartridgeView>(R.id.circular_cartridge_details)?.setupUI(currentDevice)
            setupDeviceInformation(currentDevice)
            // The mismatch flag is read from shared state on BaseActivity, not from the device
            // record.
            if (BaseActivity.cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH) {
                showMismatchCartridgeDetails()
                view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)?.setupUI(currentDevice)
            } else {
                showProgressCartridgeDetails()

                // Index 0..2 holds cartridges 1..3. Each stored status passes through the priming
                // and mismatch override and is then turned into a localized label. For example, if
                // cartridge 2 is stored as LOW_FILL_LEVEL and its tube reports priming required,
                // entry 1 becomes the Calibrate text.
                val arrayList = listOf(
                        getStatusText(getStatusForPrimeAndMismatchText(1, currentDevice.firstCartridgeStatus)),
                        getStatusText(getStatusForPrimeAndMismatchText(2, currentDevice.secondCartridgeStatus)),
                        getStatusText(getStatusForPrimeAndMismatchText(3, currentDevice.thirdCartridgeStatus))
                )
                // showProgressCartridgeDetails hid this text just above; it is shown again here
                // and then filled with the linked message.
                view?.findViewById<TextView>(R.id.tv_mismatch_content)?.show()
                displayLink()
                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)?.setupUI(currentDevice)
                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)?.setupStatus(
                        arrayList,
                        currentDevice
                )

                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)?.setupExpiryDates(currentDevice)
            }
        }
    }

    private fun setupListeners(view: View) {
        view.findViewById<CustomToolbar>(R.id.ct_cartridge_manager).setBackButtonClick {
            callback?.onCartridgeManagerBackNavClick()
        }
        // The CTA reports the tube id and the label it shows, so the label strings decide the
        // action.
        view.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details).setCTAClick { tubeId, status ->
            checkIfDeviceIsConnectedOrNot(tubeId, status)
        }
        view.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details).setShopClick {
            callback?.onShopClick()
        }
    }

    private fun checkIfDeviceIsConnectedOrNot(tubeId: Int, status: String) {
        // Reads the stored device directly instead of the live data, so the check uses whatever
        // record is current at tap time.
        val currentDevice = CurrentDevice.getCurrentDevice()
        if (currentDevice?.isConnected == true && currentDevice.isDeviceReady) {
            // Only ids 1 to 3 are acted on; any other id is ignored.
            when (tubeId) {
                1 -> {
                    manageCartridgeStatusCTA(tubeId, status)
                }
                2 -> {
                    manageCartridgeStatusCTA(tubeId, status)
                }
                3 -> {
                    manageCartridgeStatusCTA(tubeId, status)
                }
                else -> {

                }
            }
        } else {
            callback?.showPersoNotConnectedDialog()
        }
    }

    private fun setupDeviceInformation(currentDevice: CurrentDevice) {
        // Falls back to an empty string when the fragment has no context.
        view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                ?.text = context?.let { context ->
            context.getCartridgeSetText(
                    currentDevice
            )
        } ?: ""

        // The icon choice compares the rendered text against the invalid-set string, so it depends
        // on getCartridgeSetText returning exactly that resource.
        if (view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text == requireContext().getString(R.string.Invalid_Cartridge_Set_text)) {
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.compoundDrawablePadding =
                    6.dp
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            ContextCompat.getDrawable(requireContext(), R.drawable.ic_invalid_cartridge),
                            null,
                            null,
                            null
                    )
        } else {
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.compoundDrawablePadding =
                    0.dp
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                    ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    private fun manageCartridgeStatusCTA(cartridge: Int, status: String) {
        // status is a label from getStatusText, so each comparison uses the same string resources.
        // The empty label, which comes from NONE, returns early, and labels with no branch here
        // cause no action.
        if (status.isEmpty()) {
            return
        } else if (status == getString(R.string.Mismatch_text)) {
            openCartridgeMismatchDialog()
        } else if (status == getString(R.string.Empty_text)) {
            openCartridgeEmptyDialog()
        } else if (status == getString(R.string.Calibrate_text)) {
            // The Calibrate label covers both NEW and PRIMING_REQUIRED, so both lead the host to
            // its priming flow.
            callback?.onCartridgeManagerCartridgeNeedsPriming(cartridge)
        } else if (status == getString(R.string.LowFill_text)) {
            openCartridgeLowDialog(getCartridgeVolume(cartridge))
        }
    }

    /**
     * Returns the fill percentage of the chosen cartridge, or 0 when there is no stored device or
     * the id is outside 1 to 3.
     */
    private fun getCartridgeVolume(cartridge: Int): Int {
        val currentDevice = CurrentDevice.getCurrentDevice()
        when (cartridge) {
            1 -> {
                return currentDevice?.firstCartridgePercentage ?: 0
            }
            2 -> {
                return currentDevice?.secondCartridgePercentage ?: 0
            }
            3 -> {
                return currentDevice?.thirdCartridgePercentage ?: 0
            }
        }
        return 0
    }

    private fun openCartridgeMismatchDialog() {
        callback?.onCartridgeManagerMismatchCall()
    }

    /**
     * A one-message error dialog whose close action only dismisses it.
     */
    private fun openCartridgeEmptyDialog() {
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_Empty_title), errorBag = mutableListOf(
                    getString(
                        R.string.Alert_Cartridge_Empty_message
                    )
                ), callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * Formats expiryDate into the expired message and labels the button with the OK text; closing
     * only dismisses.
     */
    private fun openCartridgeExpiredDialog(expiryDate: String) {
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_Expired_title), getString(R.string.OK_text), errorBag = mutableListOf(
                    getString(
                            R.string.Alert_Cartridge_Expired_Date_message,
                            expiryDate
                    )
                ), callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * volume fills the format argument of the low-fill message; for example, 12 yields the message
     * with 12 in it.
     */
    private fun openCartridgeLowDialog(volume: Int) {
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_LowFill_title), getString(R.string.OK_text), errorBag = mutableListOf(
                    getString(
                                R.string.Alert_Cartridge_LowFill_With_Non_Zero_text,
                                volume
                        )
                ), callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    /**
     * Precedence: a mismatch overrides everything, and a stored EXPIRED is never replaced by
     * priming flags. Otherwise, priming required wins unless the stored value is NEW, and a
     * pending priming turns the status into NEW. Trace: stored EMPTY with priming pending gives
     * NEW, while stored NEW with priming required stays NEW. Each call to
     * getStatusForPrimeAndMismatch rereads the shared flags.
     */
    private fun getStatusForPrimeAndMismatchText(cartridgeId: Int, status: String): String {
        var finalStatus = status
        if (getStatusForPrimeAndMismatch(cartridgeId) == CartridgeStatus.MISMATCH) {
            finalStatus = CartridgeStatus.MISMATCH.name
        } else if (finalStatus != CartridgeStatus.EXPIRED.name) {
            if (finalStatus != CartridgeStatus.NEW.name && getStatusForPrimeAndMismatch(cartridgeId) == CartridgeStatus.PRIMING_REQUIRED) {
                finalStatus = CartridgeStatus.PRIMING_REQUIRED.name
            } else if (getStatusForPrimeAndMismatch(cartridgeId) == CartridgeStatus.NEW) {
                finalStatus = CartridgeStatus.NEW.name
            }
        }

        return finalStatus
    }

    private fun getStatusText(status: String): String {
        // valueOf throws IllegalArgumentException unless status exactly matches a constant name,
        // so stored statuses must use those names. The when is exhaustive, so a new constant needs
        // its own branch here.
        return when(CartridgeStatus.valueOf(status)) {
            CartridgeStatus.MISMATCH -> {
                getString(R.string.Mismatch_text)
            }

            CartridgeStatus.EXPIRED -> {
                getString(R.string.Expired_text)
            }

            CartridgeStatus.NEW,
            CartridgeStatus.PRIMING_REQUIRED-> {
                getString(R.string.Calibrate_text)
            }

            CartridgeStatus.EMPTY-> {
                getString(R.string.Empty_text)
            }

            CartridgeStatus.LOW_FILL_LEVEL-> {
                getString(R.string.LowFill_text)
            }

            CartridgeStatus.NONE -> {
                ""
            }
        }
    }

    /**
     * Checks run in this order; maintenance is reported as PRIMING_REQUIRED, and null means the
     * stored status stands.
     */
    private fun getStatusForPrimeAndMismatch(cartridgeId: Int): CartridgeStatus? {
        return if (isCartridgeMismatch()) {
            CartridgeStatus.MISMATCH
        } else if (isPrimingRequired(cartridgeId)) {
            CartridgeStatus.PRIMING_REQUIRED
        } else if (isMaintenanceRequired(cartridgeId)) {
            CartridgeStatus.PRIMING_REQUIRED
        } else if (isPrimingPending(cartridgeId)) {
            CartridgeStatus.NEW
        } else {
            null
        }
    }

    private fun isPrimingRequired(cartridgeId: Int): Boolean {
        // cartridgeId is 1-based and becomes a 0-based index, so tubeStatusList must hold at least
        // three entries, each an ExtraPrimeStatus, or the cast fails.
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isPrimingRequired
    }

    private fun isCartridgeMismatch(): Boolean {
        return BaseActivity.cartridgeState === BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH
    }

    private fun isMaintenanceRequired(cartridgeId: Int): Boolean {
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isMaintenanceRequired
    }

    private fun isPrimingPending(cartridgeId: Int): Boolean {
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isCartridgePrimingPending
    }

    /**
     * The progress panel and the mismatch panel are mutually exclusive; this pair of methods
     * switches between them.
     */
    private fun showProgressCartridgeDetails() {
        view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)?.show()
        view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)?.hide()
        view?.findViewById<TextView>(R.id.tv_mismatch_content)?.hide()
    }

    private fun showMismatchCartridgeDetails() {
        view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)?.hide()
        view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)?.show()
        view?.findViewById<TextView>(R.id.tv_mismatch_content)?.show()
        // A duplicate cartridge gets a plain message; any other mismatch gets the text with the
        // color-articles link.
        if (view?.findViewById<CustomCircularCartridgeView>(R.id.circular_cartridge_details)?.isDuplicateCartridge == true) {
            view?.findViewById<TextView>(R.id.tv_mismatch_content)?.text = getString(R.string.Alert_CartridgeMismatch_message)
        } else {
            displayLink()
        }
    }

    private fun displayLink() {

        // Does nothing when the fragment has no context.
        context?.let { context ->
            val colorArticles =
                    HelpAndSupportDataSeeder.concatenateLinkMarker(R.string.Dialog_Mismatch_Content, "color_articles")
            val regex = "link".getTagRegexStringForValue()
            val colorArticlesMatcher = regex.findAll(colorArticles)
            val colorArticlesList = colorArticlesMatcher.map { it.value }.toList()

            view?.findViewById<TextView>(R.id.tv_mismatch_content)?.text = colorArticles.removeAllTags()
                    .changeSubStringToClickableAndBold(
                            context,
                            colorArticlesList.toStringClickList(context), callback = {
                        when (it.type) {
                            LinkType.COLOR_ARTICLES -> {
                                // Forwards to the lambda given at construction; other link types
                                // are only logged.
                                onClick?.invoke()
                            }
                            else -> {
                                Log.e("error", "bad it.type : " + it.type)
                            }
                        }
                    }
                    )
            // Without LinkMovementMethod the clickable spans would not receive taps.
            view?.findViewById<TextView>(R.id.tv_mismatch_content)?.movementMethod = LinkMovementMethod.getInstance()

        }
    }
}
