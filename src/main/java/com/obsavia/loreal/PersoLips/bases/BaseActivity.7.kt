/*
 * Holds one cartridge state shared by every activity that extends this class, and turns that state
 * into the right prompt before an action goes ahead. setCartridgeState records a new state,
 * keeping a later-ordered one unless the new state is OK, and sends a local broadcast named
 * cartridgeStateChanged. The two validate methods read the shared state and take one branch: a
 * missing or expired dialog, a mismatch dialog driven through the view model, a priming prompt, or
 * the caller's continuation. The missing and expired dialogs list the sorted tube numbers from the
 * companion sets and open only when a beam device is connected.
 */
package com.obsavia.loreal.PersoLips.bases

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.extensions.isDifferentColorUniverse
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.MissingCartridgeFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.WAS_PRIMING_MISMATCH_POPUP_SHOWN

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    /**
     * These sets and the state sit in the companion, so they outlive any single activity and every
     * subclass instance sees the same values.
     */
    companion object {
        /**
         * Tube numbers that need priming or flushing. The whole set is passed to onPrimeNowClicked
         * when priming starts from an already visible priming dialog.
         */
        private val primingFlushingRequiredTubes = HashSet<Int>()
        private val missingTubes = HashSet<Int>()
        private val expiredTubes = HashSet<Int>()
        /**
         * Starts as OK and changes only through setCartridgeState.
         */
        private var cartridgeState = CartridgeState.OK
    }

    /**
     * Checked for visibility, so a repeat PRIMING_REQUIRED pass starts priming instead of
     * prompting again. It is dismissed when a cartridge problem takes precedence.
     */
    var primingStartDialog: PrimingStartDialog? = null

    enum class DialogState {
        OPEN,
        CLOSED
    }

    /**
     * Each callback defaults to this class's own handler, so callers override only the branches
     * they need. The missing, mismatch and expired branches first dismiss any priming dialog,
     * because those problems outrank priming.
     */
    private fun validateCartridgeStateAndProceed(
        onCartridgeMissing: () -> Unit = this::onCartridgeMissing,
        onCartridgeMismatch: () -> Unit = this::onCartridgeMismatch,
        onCartridgeExpired: (isCartridgeManagerCTARequired : Boolean) -> Unit = this::onCartridgeExpired,
        onCartridgeOk: (() -> Unit)? = null,
        onPrimingStartCall: (() -> Unit)? = null,
        isCartridgeManagerCTARequired : Boolean = true
    ) {
        when (cartridgeState) {
            CartridgeState.CARTRIDGE_MISSING -> {
                popPrimingRequiredIfExist()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to cartridge missing, closing mismatch dialog if visible or opening
                onCartridgeMissing()
            }
            CartridgeState.CARTRIDGE_MISMATCH -> {
                popPrimingRequiredIfExist()
                onCartridgeMismatch()
            }
            CartridgeState.CARTRIDGE_EXPIRED -> {
                popPrimingRequiredIfExist()
                baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to cartridge expired on to mismatched, closing mismatch dialog if visible or opening
                onCartridgeExpired(isCartridgeManagerCTARequired)
            }
            CartridgeState.PRIMING_REQUIRED -> {
                closeDialog()
                // With no custom priming action, the mismatch dialog is closed. Priming then
                // begins at once if its dialog is showing. Otherwise the prompt is raised only
                // while the global WAS_PRIMING_MISMATCH_POPUP_SHOWN flag is false. The flag is set
                // before the prompt and is never cleared here, so later passes show nothing.
                if (onPrimingStartCall == null) {
                    baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.CLOSED to false) // for giving priority to mandatory priming required on to mismatched popup, closing mismatch dialog if visible or opening
                    if (primingStartDialog?.isVisible == true) {
                        // priming popup already visible: start priming directly
                        baseActivityViewModel.primingFlowUpdated(true)
                        onPrimeNowClicked(primingFlushingRequiredTubes)
                    } else {
                        if (!WAS_PRIMING_MISMATCH_POPUP_SHOWN) {
                            WAS_PRIMING_MISMATCH_POPUP_SHOWN = true
                            onPrimingRequired()
                        }
                    }
                } else {
                    onPrimingStartCall()
                }
            }
            CartridgeState.OK -> {
                onCartridgeOk?.invoke()
            }
            else -> {}
        }
    }

    /**
     * Checks run in a fixed priority: missing, mismatch, expired, travel mode, a shade from a
     * different colour universe, priming, then OK. The first match wins, so a device in travel
     * mode with a missing cartridge shows only the missing dialog. onCartridgeNotOk fires on every
     * blocking branch. The expired branch shows its dialog but still calls onCartridgeOk.
     */
    fun validateCartridgeStateAndProceedForDispensing(
        shade: Shade? = null,
        onCartridgeMissing : () -> Unit = this::onCartridgeMissing,
        onCartridgeMismatch: () -> Unit = this::onCartridgeMismatch,
        onCartridgeExpired: (isCartridgeManagerCTARequired : Boolean) -> Unit = this::onCartridgeExpired,
        onTravelModeEnabled: () -> Unit = this::onTravelModeEnabled,
        onCartridgeOk: (() -> Unit)? = null,
        onCartridgeNotOk: (() -> Unit)? = null,
    ) {

        val deviceId = commandExecutor.beamDeviceConnected?.deviceId
        // Travel mode comes from the connected beam device's record when one is connected. A null
        // result is treated as not in travel mode.
        var travelMode : Boolean? = when(deviceId) {
            null -> CurrentDevice.currentDevice?.travelMode // no beam device connected: fall back to the locally stored device
            else -> commandExecutor.getDeviceById(deviceId)?.travelMode
        }

        if (cartridgeState == CartridgeState.CARTRIDGE_MISSING) {
            onCartridgeMissing()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.CARTRIDGE_MISMATCH) {
            onCartridgeMismatch()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.CARTRIDGE_EXPIRED) {
            onCartridgeExpired(true)
            onCartridgeOk?.invoke()
        } else if (travelMode == true) {
            onTravelModeEnabled()
            onCartridgeNotOk?.invoke()
        } else if (isDifferentColorUniverse(colorUniverseString = shade?.colorUniverse)) {
            onCartridgeMissingECommerce(shade?.colorUniverse)
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.PRIMING_REQUIRED) {
            closeDialog()
            onPrimingRequired()
            onCartridgeNotOk?.invoke()
        } else if (cartridgeState == CartridgeState.OK) {
            closeDialog()
            onCartridgeOk?.invoke()
        }
    }

    fun popPrimingRequiredIfExist() {
        if (primingStartDialog?.isVisible == true) {
            primingStartDialog?.dismiss()
        }
    }

    fun setCartridgeState(cartridgeState: CartridgeState) {
        // a state ordered before the current one is ignored, unless it is OK
        if (cartridgeState != CartridgeState.OK && cartridgeState < Companion.cartridgeState)
            return
        Companion.cartridgeState = cartridgeState
        if (cartridgeState == CartridgeState.OK)
            clearLists()
        val intent = Intent("cartridgeStateChanged")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
    
    fun onCartridgeMissing() {
        val deviceId = commandExecutor.beamDeviceConnected?.deviceId
        // Sorting puts the canal numbers in ascending order in the message. For example, a set
        // holding 3 and 1 reads as canals 1 and 3. Counts other than one to three go to the else
        // branch.
        val missingCanals = missingTubes.toList().sorted()
        // With no connected beam device no dialog opens, because the message needs the device's
        // hex id.
        if (deviceId != null) {
            val message = when(missingCanals.size) {
                1 -> getString(R.string.Alert_Cartridge_Missing_One_Canal_text, deviceId.toHexDeviceId(), missingCanals[0])
                2 -> getString(R.string.Alert_Cartridge_Missing_Two_Canals_text, deviceId.toHexDeviceId(), missingCanals[0], missingCanals[1])
                3 -> getString(R.string.Alert_Cartridge_Missing_Three_Canals_text, deviceId.toHexDeviceId(), missingCanals[0], missingCanals[1], missingCanals[2])
                else -> ""
            }
            openDialog(GenericVerticalOptionDialog.getCartridgeMissingDialog(message, ::closeDialog))
        }
    }

    fun onCartridgeMissingECommerce(colorUniverseString: String?) {
        // A null colour universe shows nothing.
        if (colorUniverseString != null)
            showFragment(
                fragment = MissingCartridgeFragment.newInstance(colorUniverseString),
                addToBackStack = true
            )
    }

    fun onCartridgeMismatch() {
        // This only posts to the view model, and the observer of cartridgeMismatchDialogState
        // opens the dialog. postValue delivers later on the main thread, so if several values are
        // posted before delivery, the last one wins.
        baseActivityViewModel.cartridgeMismatchDialogState.postValue(DialogState.OPEN to false)
    }

    /**
     * Builds its message the same way as onCartridgeMissing, but from expiredTubes. The flag is
     * passed unchanged to getCartridgeExpiredDialog.
     */
    fun onCartridgeExpired(isCartridgeManagerCTARequired : Boolean = true) {
        val deviceId = commandExecutor.beamDeviceConnected?.deviceId
        val expiredCanals = expiredTubes.toList().sorted()
        if (deviceId != null) {
            val message: String = when(expiredCanals.size) {
                1 -> getString(R.string.Alert_Cartridge_Expired_One_Canal_text, deviceId.toHexDeviceId(), expiredCanals[0])
                2 -> getString(R.string.Alert_Cartridge_Expired_Two_Canals_text, deviceId.toHexDeviceId(), expiredCanals[0], expiredCanals[1])
                3 -> getString(R.string.Alert_Cartridge_Expired_Three_Canals_text, deviceId.toHexDeviceId(), expiredCanals[0], expiredCanals[1], expiredCanals[2])
                else -> ""
            }
            openDialog(GenericVerticalOptionDialog.getCartridgeExpiredDialog(message,
                {
                    // The primary action closes this dialog before opening the cartridge manager.
                    // The other action only closes it.
                    closeDialog()
                    onOpenCartridgeManagerClicked()
                },
                ::closeDialog,
                isCartridgeManagerCTARequired))
        }
    }
}
