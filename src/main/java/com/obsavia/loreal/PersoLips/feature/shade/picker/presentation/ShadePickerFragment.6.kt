/*
 * Runs the confirm-shade screen of a shade picker. It enables or dims the print button based on
 * device readiness, whether the shade can be dispensed, and travel mode. It also wires the trial,
 * adjust, print and long-press controls, and turns the cartridge state into an error message with
 * a matching tap action. Every guarded click shares the one lastClickTime, so a tap within 600 ms
 * of the last accepted tap on any of these controls is dropped. currentShade must be assigned
 * before any of these methods run, and user actions leave the fragment only through the optional
 * callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.MakeUpEngineBaseFragment
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.DispenseQuantityControllerView
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.extensions.getCurrentConnectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.picker.IShadePickerContract
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerErrorType
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.interfaces.PersoDeviceConnection
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.setDispenseQuantity

/**
 * Error texts come from viewModel, inherited from MakeUpEngineBaseFragment, and the view mode
 * switches go through setupView.
 */
class ShadePickerFragment : MakeUpEngineBaseFragment(), IShadePickerContract.ViewCapabilities {
    /**
     * Read by almost every method here, so touching it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentShade: Shade
    /**
     * Set to true when the print button is long-pressed and the quantity slider slides in; nothing
     * shown here resets it.
     */
    private var dispenseQuantityControllerVisible = false
    /**
     * While true, the print button is disabled and the error text points the user to the device
     * manager instead of printing.
     */
    private var isTravelMode = false
    var callback: Callback? = null
    /**
     * Filled with a new Shade built from currentShade each time adjust is tapped, before the view
     * switches to the wheel or the adjust result.
     */
    var colorWheelShade: Shade? = null

    /**
     * Decides where the adjust button leads: the two makeup modes go to ADJUST_COLOR_RESULT and
     * every other mode goes to COLOR_WHEEL.
     */
    private var selectedViewMode: PickerViewMode = PickerViewMode.SHADE_LIST

    /**
     * Print is enabled only when all four checks pass: a current device exists, it reports ready,
     * canDispenseShade(currentShade) is true, and travel mode is off. Otherwise the button is
     * disabled and drawn at half opacity, so the look always matches isEnabled.
     */
    private fun setupPrintScreenButtons() {
        view?.findViewById<ConstraintLayout>(R.id.button_print)?.let {
            val currentDevice = CurrentDevice.getCurrentDevice()
            it.isEnabled = if (currentDevice != null && currentDevice.isDeviceReady()
                && canDispenseShade(currentShade) && !isTravelMode
            ) {
                view?.findViewById<ConstraintLayout>(R.id.button_print)?.alpha = 1f
                true
            } else {
                view?.findViewById<ConstraintLayout>(R.id.button_print)?.alpha = 0.5f
                false
            }
        }
    }

    /**
     * Needs currentShade set and the fragment view attached, because the slider lookup uses
     * requireView and throws without a view.
     */
    private fun setupConfirmShadeListeners(view: View) {
        view.findViewById<CircularImageView>(R.id.shade_picked)
            .changeBackgroundColor(currentShade.shadeColorHex?.toColor() ?: showNoShadeColor())

        view.findViewById<TextView>(R.id.button_trial).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Shared debounce: with an accepted tap at 1000 ms, a tap at 1500 ms gives 500 < 600
            // and is ignored, while a tap at 1700 ms gives 700 and goes through.
            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onTrailClick()
        }

        view.findViewById<TextView>(R.id.button_adjust).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
            lastClickTime = currentTimeMillis
            colorWheelShade = Shade(currentShade)
            if (selectedViewMode == PickerViewMode.SHADE_STYLIST_MAKEUP_LIST ||
                selectedViewMode == PickerViewMode.SHADE_MATCH_MAKEUP
            ) {
                setupView(PickerViewMode.ADJUST_COLOR_RESULT)
            } else {
                setupView(PickerViewMode.COLOR_WHEEL)
            }
        }

        requireView()
            .findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).run {
                // The slider reports when to hide and the chosen progress; a progress of 0 is
                // never passed to setDispenseQuantity, so the stored quantity stays as it was.
                setTouchCallback { shouldHide, progress ->
                    if (shouldHide) hideDispenseQuantitySlider()
                    if (progress != 0) setDispenseQuantity(progress)
                }
            }

        // Returning true consumes the long press, so the plain click handler below does not also
        // start a print when the finger lifts.
        view.findViewById<ConstraintLayout>(R.id.button_print).setOnLongClickListener {
            dispenseQuantityControllerVisible = true
            requireView()
                .findViewById<DispenseQuantityControllerView>(R.id.dqc_dispense_quantity).run {
                    resetThumb()
                    // Resetting the thumb first means each reveal starts from the default position
                    // as the slider animates back to translationY 0 over 600 ms.
                    animate().translationY(0f).setDuration(600L)
                    visibility = View.VISIBLE
                }
            true
        }

        view.findViewById<ConstraintLayout>(R.id.button_print).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // The beam connection is checked before onPrintClick fires, so the print callback runs
            // only inside validateBeamConnectionAndProceed.
            it?.context?.let { activity ->
                CommandExecutor.getInstance(activity)
                    .validateBeamConnectionAndProceed {
                        callback?.onPrintClick(currentShade)
                    }
            }
        }

        // Tapping the shade circle starts the same guarded print flow as the print button and
        // shares its debounce.
        view.findViewById<CircularImageView>(R.id.shade_picked).let {
            it.setOnClickListener { view ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                lastClickTime = currentTimeMillis
                view?.context?.let { activity ->
                    CommandExecutor.getInstance(activity)
                        .validateBeamConnectionAndProceed {
                            callback?.onPrintClick(currentShade)
                        }
                }
            }
        }
    }

    /**
     * The order of the when branches sets priority. Missing, mismatched and expired cartridges win
     * over travel mode, and travel mode wins over priming and OK. For example, an expired
     * cartridge while travelling shows the expired message. Any other state leaves the text as it
     * was, but the view is still shown.
     */
    private fun setConfirmShadeErrorTextView(cartridgeState: BaseActivity.Companion.CartridgeState) {
        // This id is read from the com.loreal.ysl.perso.lips R class, not the imported one, so the
        // layout must contain that resource.
        view?.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_error)?.let {
            when {
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISSING -> {
                    it.text =
                        getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_MISSING)

                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_MISMATCH)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_EXPIRED -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.CARTRIDGE_EXPIRED)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        openCartridgeManager()
                    }
                }
                isTravelMode -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.TRAVEL_MODE)
                    it.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                        lastClickTime = currentTimeMillis
                        callback?.onDeviceManagerClick()
                    }
                }
                // Only the text changes here; no new click listener is attached in this branch.
                cartridgeState == BaseActivity.Companion.CartridgeState.PRIMING_REQUIRED -> {
                    it.text = getErrorTextConfirmShade(PickerErrorType.PRIMING_NEEDED)
                }
                cartridgeState == BaseActivity.Companion.CartridgeState.OK -> {
                    // A dispensable shade, or a state with no beam device connected, skips the
                    // cartridge-needed message and only checks for low fill.
                    if (canDispenseShade(currentShade) || CommandExecutor.getInstance(it.context)
                            .getBeamDeviceConnected() == null
                    ) {
                        val currentDevice = CurrentDevice.getCurrentDevice()
                        val lowFillLevelCartridges = viewModel.getLowFillLevelCartridges()
                        // Low-fill warnings appear only when the current device is connected and
                        // the view model reports at least one low cartridge.
                        if (lowFillLevelCartridges.isNotEmpty() && currentDevice?.isConnected() == true) {
                            it.text = getErrorTextConfirmShade(
                                PickerErrorType.CARTRIDGE_LOW_FILL,
                                lowFillCartridgeList = lowFillLevelCartridges
                            )
                            it.setOnClickListener {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                                lastClickTime = currentTimeMillis
                                openCartridgeManager()
                            }
                        } else {
                            // Clearing the text also swaps in a listener that only updates the
                            // debounce time, so a tap no longer runs an action set by an earlier
                            // state.
                            it.text = null
                            it.setOnClickListener {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                                lastClickTime = currentTimeMillis
                            }
                        }
                    } else {
                        // Otherwise the shade needs a cartridge from another colour universe, and
                        // a tap sends its universe name to the e-commerce flow.
                        it.text = getErrorTextConfirmShade(
                            PickerErrorType.CARTRIDGE_NEEDED,
                            getColorUniverseByName(currentShade.colorUniverse)
                        )
                        it.setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastClickTime < 600L) return@setOnClickListener
                            lastClickTime = currentTimeMillis
                            onCartridgeMissingECommerce(currentShade.colorUniverse)
                        }
                    }
                }
            }
            // Runs after every branch, so the error view is made visible even when its text was
            // just cleared.
            it.show()
        }
    }

    /**
     * Wraps viewModel.getConfirmShadeErrorText with currentShade filled in, plus a flag saying
     * whether the connected universe string equals the shade's universe. With no context the left
     * side is null, so the flag is true only when the shade's colorUniverse is also null.
     */
    private fun getErrorTextConfirmShade(
        errorType: PickerErrorType,
        colorUniverse: ColorUniverse? = null,
        lowFillCartridgeList: List<Int>? = null
    ): SpannableStringBuilder {
        return viewModel.getConfirmShadeErrorText(
            currentShade = currentShade,
            pickerErrorType = errorType,
            colorUniverseDefault = colorUniverse,
            lowFillCartridgeList = lowFillCartridgeList,
            isCurrentConnectedUniverseAndShadeSame =
                context?.getCurrentConnectedColorUniverse()?.universeString == currentShade.colorUniverse
        )
    }

    /**
     * Shows a short toast as a side effect and returns Color.BLACK, so callers get a usable
     * colour.
     */
    private fun showNoShadeColor(): Int {
        Toast.makeText(requireContext(), "No Shade color found", Toast.LENGTH_SHORT).show()
        return Color.BLACK
    }

    /**
     * Uses requireView, so calling it after the view is destroyed throws instead of doing nothing.
     */
    fun showSaveIcon() {
        requireView().findViewById<View>(R.id.button_save_shade).visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the save button's layout space, so nearby views do not shift when it hides.
     */
    fun hideSaveIcon() {
        requireView().findViewById<View>(R.id.button_save_shade).visibility = View.INVISIBLE
    }

    /**
     * The bar itself is looked up with requireView, but the palette icon is hidden with GONE,
     * which gives its space back to the other icons.
     */
    private fun showLeftNavigationBar(showUniversePalleteIcon: Boolean = true) {
        requireView().findViewById<View>(R.id.left_navigation_bar).visibility = View.VISIBLE
        if (showUniversePalleteIcon) {
            view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.visibility =
                View.VISIBLE
        } else {
            view?.findViewById<TintableImageView>(R.id.button_palette_choose)?.visibility =
                View.GONE
        }
    }

    /**
     * INVISIBLE rather than GONE, so the bar still takes up its space while hidden.
     */
    private fun hideLeftNavigationBar() {
        requireView().findViewById<View>(R.id.left_navigation_bar).visibility = View.INVISIBLE
    }

    /**
     * The host implements this to receive navigation, save, trial and error events, together with
     * the print, device-connection and device-manager interfaces it extends.
     */
    interface Callback : PrintInterface, PersoDeviceConnection, DeviceManagerOpen {

        fun onBackClick(isFromResultShades: Boolean)
        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
        fun onCloseClick()
        fun onColorIdClicked(tryOnFlowType: BaseActivity.Companion.TryOnFlowType)
        fun onAdjustClick()
        fun onSearchClick()
        fun onTrailClick()

        fun onModifaceError(errorMessage: String)

        fun onCannotDispense(colorUniverse: String)
        fun onMatchMyLookClicked()
    }
}
