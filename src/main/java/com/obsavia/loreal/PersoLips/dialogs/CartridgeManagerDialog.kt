/*
 * Shows a bottom sheet that reports the state of the device's three cartridges and lets the user
 * act on each one. When created it observes the current-device LiveData and asks the view model to
 * fetch the device. Each non-null update redraws either the mismatch set or the progress set,
 * depending on the global cartridge state in BaseActivity. For the progress set, each cartridge's
 * raw status is merged with its prime, maintenance and mismatch flags and turned into a display
 * label. A tap on a cartridge's button sends that same label back, and the label picks the error
 * dialog or host callback that runs.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CustomCircularCartridgeView
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeProgressSet
import com.obsavia.loreal.PersoLips.customViews.CustomHorizontalThreeCartridgeSet
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.getCartridgeSetText
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.models.CartridgeStatus
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.viewmodels.BaseCurrentDeviceViewModel

/**
 * The host activity supplies navigation and dialog handling through Callback, and BaseActivity
 * supplies shared cartridge state and dialog display.
 */
class CartridgeManagerDialog : CustomBottomSheetDialog(true) {

    private lateinit var viewModel: BaseCurrentDeviceViewModel

    private var callback: Callback? = null

    /**
     * The host activity must implement this for back, priming, mismatch and shop actions, and for
     * the inherited not-connected dialog, to reach it.
     */
    interface Callback : PersoDeviceConnection {
        fun onCartridgeManagerBackNavClick()
        fun onCartridgeManagerCartridgeNeedsPriming(cartridge: Int)
        fun onCartridgeManagerMismatchCall()
        fun onShopClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the activity does not implement Callback, callback stays null and every callback?.
        // call in this dialog does nothing.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        // Cleared so the dialog keeps no reference to the activity once detached.
        callback = null
    }

    //region Base Method(s)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this dialog, so each dialog instance gets its own. Updates
        // observed here are applied through view?. lookups, so one that arrives while no view
        // exists changes nothing.
        viewModel = ViewModelProvider(this)[BaseCurrentDeviceViewModel::class.java]
        viewModel.currentDeviceLiveData.observe(this) {
            if (it != null) {
                setupUI(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout must contain every id looked up below, because setupListeners reads several
        // of them without a null check.
        return inflater.inflate(R.layout.fragment_cartridge_manager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<CustomToolbar>(R.id.ct_cartridge_manager)?.apply {
            setCrossIconVisibility(false)
            setBackIconVisibility(true)
            setCrossClick {
                try {
                    // dismiss() throws IllegalStateException once the fragment's state has been
                    // saved, and the fallback closes the sheet anyway in that case.
                    dismiss()
                } catch (e: Exception) {
                    dismissAllowingStateLoss()
                }
            }
        }

        // This runs only after the view exists, so the observer's first setupUI call can find the
        // views it fills.
        viewModel.fetchCurrentDevice()
        setupListeners(view)
    }
    //endregion

    //region Interaction & Designing
    private fun setupUI(currentDevice: CurrentDevice) {
        // The UI is filled only when the device is ready or disconnected. A device that is
        // connected but not yet ready leaves the current contents in place.
        if (currentDevice?.isDeviceReady == true || currentDevice?.isConnected == false) {

            view?.findViewById<CustomCircularCartridgeView>(R.id.circular_cartridge_details)
                ?.setupUI(currentDevice)
            setupDeviceInformation(currentDevice)

            // In the mismatch state only the three-cartridge set and the mismatch text are shown.
            // Otherwise the progress set is shown with a status label for each cartridge.
            if (BaseActivity.cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH) {
                showMismatchCartridgeDetails()
                view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)
                    ?.setupUI(currentDevice)
            } else {
                showProgressCartridgeDetails()

                // Entries 0, 1 and 2 hold the labels for cartridges 1, 2 and 3, so the order of
                // the adds must match the cartridge positions.
                val statusList = mutableListOf<String>()
                statusList.add(
                    getStatusText(
                        getStatusForPrimeAndMismatchText(
                            1,
                            currentDevice.firstCartridgeStatus
                        )
                    )
                )
                statusList.add(
                    getStatusText(
                        getStatusForPrimeAndMismatchText(
                            2,
                            currentDevice.secondCartridgeStatus
                        )
                    )
                )
                statusList.add(
                    getStatusText(
                        getStatusForPrimeAndMismatchText(
                            3,
                            currentDevice.thirdCartridgeStatus
                        )
                    )
                )

                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
                    ?.setupUI(currentDevice)
                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
                    ?.setupStatus(statusList, currentDevice)
                view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
                    ?.setupExpiryDates(currentDevice)
            }
        }
    }

    private fun setupListeners(view: View) {
        view.findViewById<CustomToolbar>(R.id.ct_cartridge_manager).setBackButtonClick {
            callback?.onCartridgeManagerBackNavClick()
        }

        // The view reports the cartridge number and the label it shows. manageCartridgeStatusCTA
        // matches that label against the same localized strings that getStatusText produced.
        view.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
            .setCTAClick { number, status ->
                checkIfDeviceIsConnectedOrNot(number, status)
            }
        view.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
            .setShopClick {
                callback?.onShopClick()
            }
    }

    private fun checkIfDeviceIsConnectedOrNot(number: Int, status: String) {
        // The device is read again at click time rather than taken from the last LiveData value,
        // so the connection check reflects the current state.
        val device = CurrentDevice.getCurrentDevice()

        if (device?.isConnected == true) {

            when (number) {
                // Only positions 1 to 3 act. Any other number is ignored without showing a dialog.
                1, 2, 3 -> manageCartridgeStatusCTA(number, status)
            }
        } else {
            callback?.showPersoNotConnectedDialog()
        }
    }

    private fun setupDeviceInformation(currentDevice: CurrentDevice) {
        view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text =
            context?.getCartridgeSetText(currentDevice) ?: ""
        // The icon is chosen by comparing the displayed text with the invalid-set string. An
        // invalid set gets the warning icon with 6 dp padding, and any other text gets no icon and
        // no padding.
        if (view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.text == requireContext().getString(
                R.string.Invalid_Cartridge_Set_text
            )
        ) {
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.compoundDrawablePadding =
                6.dp
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_invalid_cartridge
                    ), null, null, null
                )
        } else {
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)?.compoundDrawablePadding =
                0.dp
            view?.findViewById<TextView>(R.id.tv_cartridge_set_name)
                ?.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
    //endregion

    //region Helper method(s)
    private fun manageCartridgeStatusCTA(cartridgePosition: Int, cartridgeStatus: String) {
        // An empty label comes from CartridgeStatus.NONE, so a cartridge with no status opens
        // nothing.
        if (cartridgeStatus.isEmpty()) return


        // Matching uses localized display strings, so any change to the labels in getStatusText
        // must be made here too, or the tap will do nothing.
        when (cartridgeStatus) {
            getString(R.string.Mismatch_text) -> {
                openCartridgeMismatchDialog()
            }

            getString(R.string.Empty_text) -> {
                openCartridgeEmptyDialog()
            }

            getString(R.string.Expired_text) -> {
                val deviceInformation = CurrentDevice.getCurrentDevice()
                val cartridgeExpiry: String? = when (cartridgePosition) {
                    1 -> deviceInformation?.firstCartridgeExpiry

                    2 -> deviceInformation?.secondCartridgeExpiry

                    3 -> deviceInformation?.thirdCartridgeExpiry

                    else -> null
                }

                // A missing device or expiry fills the message with an empty date instead of
                // failing.
                val cartridge = cartridgeExpiry ?: ""
                openCartridgeExpiredDialog(cartridge)
            }

            getString(R.string.Calibrate_text) -> {
                // NEW and PRIMING_REQUIRED both show the calibrate label, so both end up asking
                // the host to prime this position.
                callback?.onCartridgeManagerCartridgeNeedsPriming(cartridgePosition)
            }

            getString(R.string.LowFill_text) -> {
                val cartridgeVolume = getCartridgeVolume(cartridgePosition)
                openCartridgeLowDialog(cartridgeVolume)
            }
        }
    }

    /**
     * Returns the fill percentage for positions 1 to 3. It falls back to 0 when there is no
     * current device or the position is out of range.
     */
    private fun getCartridgeVolume(cartridgePosition: Int): Int {
        val deviceInformation = CurrentDevice.getCurrentDevice()
        return when (cartridgePosition) {
            1 -> deviceInformation?.firstCartridgePercentage

            2 -> deviceInformation?.secondCartridgePercentage

            3 -> deviceInformation?.thirdCartridgePercentage

            else -> null
        } ?: 0
    }
    //endregion

    //region Dialogs method(s)
    private fun openCartridgeMismatchDialog() {
        callback?.onCartridgeManagerMismatchCall()
    }

    private fun openCartridgeEmptyDialog() {
        // Closing the error dialog goes through BaseActivity's closeDialog, the same path that
        // opened it.
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_Empty_title),
                errorBag = mutableListOf(getString(R.string.Alert_Cartridge_Empty_message)),
                callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }

    private fun openCartridgeExpiredDialog(cartridgeExpiry: String) {
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_Expired_title),
                getString(R.string.OK_text),
                mutableListOf(getString(R.string.Alert_Cartridge_Expired_Date_message, cartridgeExpiry)),
                object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                })
        )
    }

    private fun openCartridgeLowDialog(cartridgeVolume: Int) {
        openDialog(
            ErrorDialog.getInstance(
                getString(R.string.Alert_Cartridge_LowFill_title), getString(R.string.OK_text),
                mutableListOf(
                    getString(
                        R.string.Alert_Cartridge_LowFill_With_Non_Zero_text,
                        cartridgeVolume
                    )
                ),
                object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                }
            )
        )
    }
    //endregion

    //region Mismatch & Prime
    private fun getStatusForPrimeAndMismatchText(position: Int, status: String): String {
        // Precedence is mismatch first, then a raw EXPIRED status, which is kept. Next comes
        // priming, which overrides any status except NEW, then a pending prime, which forces NEW.
        // For example, a raw LOW_FILL_LEVEL with priming required becomes PRIMING_REQUIRED and
        // shows the calibrate label. A raw EXPIRED with priming required stays EXPIRED.
        return if (getStatusForPrimeAndMismatch(position) == CartridgeStatus.MISMATCH) {
            CartridgeStatus.MISMATCH.name
        } else if (status != CartridgeStatus.EXPIRED.name) {
            if (status != CartridgeStatus.NEW.name && getStatusForPrimeAndMismatch(position) == CartridgeStatus.PRIMING_REQUIRED) {
                CartridgeStatus.PRIMING_REQUIRED.name
            } else if (getStatusForPrimeAndMismatch(position) == CartridgeStatus.NEW) {
                CartridgeStatus.NEW.name
            } else {
                status
            }
        } else {
            status
        }
    }

    private fun getStatusText(status: String): String {
        // valueOf throws IllegalArgumentException for any string that is not an exact
        // CartridgeStatus name. Both the raw device status and the merged value must use enum
        // names.
        val cartridgeStatus = CartridgeStatus.valueOf(status)

        return when (cartridgeStatus) {
            CartridgeStatus.MISMATCH -> {
                getString(R.string.Mismatch_text)
            }

            CartridgeStatus.EXPIRED -> {
                getString(R.string.Expired_text)
            }

            // New and priming-required cartridges share one label, and that shared label is the
            // reason manageCartridgeStatusCTA sends both to priming.
            CartridgeStatus.PRIMING_REQUIRED, CartridgeStatus.NEW -> {
                getString(R.string.Calibrate_text)
            }

            CartridgeStatus.EMPTY -> {
                getString(R.string.Empty_text)
            }

            CartridgeStatus.LOW_FILL_LEVEL -> {
                getString(R.string.LowFill_text)
            }

            // NONE gives an empty label, which the tap handler treats as nothing to do.
            CartridgeStatus.NONE -> ""
        }
    }

    private fun getStatusForPrimeAndMismatch(cartridgeId: Int): CartridgeStatus? {
        // The checks run in priority order, and mismatch applies to all three cartridges at once
        // because it is a global state. Maintenance maps to PRIMING_REQUIRED, so to the user it
        // looks the same as a needed prime.
        return when {
            isCartridgeMismatch() -> {
                CartridgeStatus.MISMATCH
            }

            isPrimingRequired(cartridgeId) -> {
                CartridgeStatus.PRIMING_REQUIRED
            }

            isMaintenanceRequired(cartridgeId) -> {
                CartridgeStatus.PRIMING_REQUIRED
            }

            isPrimingPending(cartridgeId) -> {
                CartridgeStatus.NEW
            }

            else -> null
        }
    }

    private fun isPrimingRequired(cartridgeId: Int): Boolean {
        // cartridgeId is 1-based, while tubeStatusList is 0-based. The list must hold an
        // ExtraPrimeStatus for positions 1 to 3.
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isPrimingRequired
    }

    private fun isCartridgeMismatch() =
        BaseActivity.cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH

    private fun isMaintenanceRequired(cartridgeId: Int): Boolean {
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isMaintenanceRequired
    }

    private fun isPrimingPending(cartridgeId: Int): Boolean {
        return (BaseActivity.tubeStatusList[cartridgeId - 1] as ExtraPrimeStatus).isCartridgePrimingPending
    }
    //endregion

    //region Data Visibility method(s)
    private fun showProgressCartridgeDetails() {
        // These two visibility helpers are exact opposites and together decide which of the two
        // cartridge views is visible.
        view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
            ?.show()
        view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)
            ?.hide()
        view?.findViewById<TextView>(R.id.tv_mismatch_content)?.hide()
    }

    private fun showMismatchCartridgeDetails() {
        view?.findViewById<CustomHorizontalThreeCartridgeProgressSet>(R.id.progress_cartridge_details)
            ?.hide()
        view?.findViewById<CustomHorizontalThreeCartridgeSet>(R.id.mismatch_cartridge_details)
            ?.show()
        view?.findViewById<TextView>(R.id.tv_mismatch_content)?.show()
    }
    //endregion

    fun openDialog(dialogToOpen: BaseDialog) {
        (lifecycleActivity as? BaseActivity)?.openDialog(dialogToOpen)
    }

    /**
     * This does nothing if the dialog is not hosted by a BaseActivity.
     */
    fun closeDialog() {
        (lifecycleActivity as? BaseActivity)?.closeDialog()
    }
}
