/*
 * Handles priming failures and device checks for activities that drive a connected device. A
 * priming error takes the motor-stall path when the shared stall set holds any tube ids, and the
 * plain failure path otherwise. Each path keeps a repeat count in AppLevelData to step the priming
 * dialog up to troubleshooting. Error dialogs go through openDialog and close before any retry
 * runs. Validation confirms the connection first, then branches on travel mode before checking
 * cartridges.
 */
package com.obsavia.loreal.PersoLips.bases

import androidx.appcompat.app.AppCompatActivity
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData

abstract class BaseActivity : AppCompatActivity(), PrimingMismatchCallback, CartridgeManagerFragment.Callback, TroubleshootingFragment.Callback, BaseLayerCallback, UserManualAndTroubleshootDetailFragment.Callback {

    companion object {
        /**
         * Lives in the companion object, so every activity shares the same stalled tubes; while it
         * is non-empty, every priming failure takes the motor-stall path.
         */
        private val motorStallTubes: HashSet<Int> = hashSetOf()
    }

    private var primingStartDialog: PrimingStartDialog? = null
    private var showPrimingFail = false

    /**
     * Filtered tube ids are shifted by one, so tube 0 shows as 1, and are sorted ascending; the
     * maintenance helper below works the same way.
     */
    private fun getPrimedTubeIds(): List<Int> = tubeStatusList.filter { it.isExtraPrimingRequired }.map { it.tubeId + 1 }.sorted()


    private fun getMaintenancePrimedTubeIds(): List<Int> = tubeStatusList.filter { it.isMaintenanceRequired }.map { it.tubeId + 1 }.sorted()


    fun primingFailCase(isFromDisconnection: Boolean = false) {
        createEvent(true, "error", "Priming Error")
        if (motorStallTubes.size > 0) {
            // Check for motor failure
            motorStallFailCase(isFromDisconnection)
        } else {
            // Failures 1 and 2 show FAIL; the third shows TROUBLESHOOT and resets the count to 0,
            // so a fourth starts again at FAIL.
            AppLevelData.primingFailedCount++
            showPrimingFail = false

            primingStartDialog?.let {
                // Only a visible dialog learns of the failure, but the count above has already
                // advanced either way.
                if (it.isVisible) {
                    when (AppLevelData.primingFailedCount) {
                        1, 2 -> {
                            primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.FAIL, isFromDisconnection)
                        }
                        3 -> {
                            AppLevelData.primingFailedCount = 0
                            primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.TROUBLESHOOT, isFromDisconnection)
                        }
                    }
                }
            }
        }
    }

    private fun motorStallFailCase(isFromDisconnection: Boolean) {
        AppLevelData.motorStallFailCount++
        showPrimingFail = false

        primingStartDialog?.let {
            if (it.isVisible) {
                // The stalled tube set reaches the dialog only while it is visible.
                primingStartDialog?.setMotorStallTubes(motorStallTubes)
            }
        }

        // Unlike the plain path, this switch runs whether or not the dialog is visible. A count of
        // 1 gives MOTOR_STALL, 2 gives MOTOR_STALL_AGAIN, and 3 or more gives troubleshooting and
        // resets the count.
        when (AppLevelData.motorStallFailCount) {
            1 -> {
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL, isFromDisconnection)
            }
            2 -> {
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL_AGAIN, isFromDisconnection)
            }
            else -> {
                AppLevelData.motorStallFailCount = 0
                primingStartDialog?.setCallFunctionForFailure(PrimingStartDialog.PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT, isFromDisconnection)
            }
        }
    }

    fun showErrorDialog(titleText: String = getString(R.string.Error_text), message: String, ctaTitle: String, retryCallback: (() -> Unit)? = null) {
        openDialog(
            ErrorDialog.getInstance(
                titleText,
                ctaTitle,
                mutableListOf(message),
                object : ErrorDialog.Callback {
                    // Closes the dialog first, then runs the optional retry; with no retry,
                    // pressing only closes.
                    override fun onClosePressed() {
                        closeDialog()
                        retryCallback?.invoke()
                    }
                }
            )
        )
    }

    fun validateDeviceAndTravelMode(onCartridgeOkCallback: (() -> Unit)? = null, onPrimingStartCallback: (() -> Unit)? = null) {
        // The block runs only once the connection check lets it through; with no connected device
        // or no device id, nothing else happens.
        getCommandExecutor().validateBeamConnectionAndProceed {
            val beamDevice = getCommandExecutor().beamDeviceConnected
            beamDevice?.deviceId?.let {
                // Travel mode pops any pending priming-required screen and hands off to
                // onTravelModeEnabled; otherwise, or for an unknown device, the cartridge check
                // runs with callbacks wrapped so a null one does nothing.
                if (getCommandExecutor().getDeviceById(it)?.travelMode == true) {
                    popPrimingRequiredIfExist()
                    onTravelModeEnabled()
                } else {
                    checkAndValidateCartridgeState(onPrimingStartCallback = { onPrimingStartCallback?.invoke() }, onCartridgeOkCallback = { onCartridgeOkCallback?.invoke() })
                }
            }
        }
    }

}
