/*
 * Runs the cartridge priming flow for the connected dispensing device from a base activity that
 * subclasses extend by supplying the command executor. onPrimeNowClicked copies the device's
 * cartridge colours onto the shared tube statuses, installs the executor's completion listeners
 * and then shows the priming dialog or refreshes it. checkAndExecutePrimingCommands picks the
 * first command, records the planned pair in the view model and starts it. The listener results
 * then move the dialog to success, complete or failure. onPause sets view-model flags so that an
 * interrupted flow goes down the update path on the next call instead of building a new dialog.
 */
package com.obsavia.loreal.PersoLips.bases

import androidx.appcompat.app.AppCompatActivity
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.HelpAndSupportActivity
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.ColorRgb
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus

abstract class BaseActivity : AppCompatActivity(),
    PrimingMismatchCallback,
    CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback,
    BaseLayerCallback,
    UserManualAndTroubleshootDetailFragment.Callback {

    /**
     * This general dialog is dismissed with state loss allowed in onPause, so a pending dismissal
     * cannot fail after state is saved.
     */
    private var dialog: BaseDialog? = null

    companion object {
        private const val PATTERN_DD_MM_YYYY = "dd/MM/yyyy"
        private const val PATTERN_DD_MMM_YYYY = "dd MMM, yyyy"
        private const val PATTERN_DD_MM_YYYY_HH_MM_SS = "dd/MM/yyyy HH:mm:ss"

        /**
         * The list lives in the companion, so every activity instance shares it. When it is empty,
         * all() returns true and allExtraPrimingRequired becomes true.
         */
        private var tubeStatusList = listOf<ExtraPrimeStatus>()

        enum class CartridgeState {
            ERROR, WARNING, OK, IN_USE, WARNING_TRANSLATION
        }

        enum class PrimingCommand {
            PRIMING, PURGE, SMART_CLEAN, NONE
        }
    }

    /**
     * Every listener reaches the dialog through a safe call, so results that arrive after onPause
     * clears it change nothing on screen.
     */
    private var primingStartDialog: PrimingStartDialog? = null
    /**
     * The view model is built on first access, and the priming flags that onPause and
     * onPrimeNowClicked read are kept there.
     */
    val baseActivityViewModel: BaseActivityViewModel by lazy {
        getViewModel {
            BaseActivityViewModel()
        }
    }

    /**
     * The executor is fetched again at each use, and the listeners below read it when they fire,
     * not when they are registered.
     */
    protected abstract fun getCommandExecutor(): CommandExecutor

    /**
     *  Priming Resume work on call onPause and Execute by onResume
     */
    override fun onPause() {
        super.onPause()
        // The flag is cleared first, so it ends up true only when a priming run is unfinished or a
        // paired-priming dialog was pending.
        baseActivityViewModel.shouldLaunchPrimingStartDialog = false
        if (baseActivityViewModel.checkForPrimingFinish() || baseActivityViewModel.shouldResumePairedPrimingDialog) {
            baseActivityViewModel.shouldLaunchPrimingStartDialog = true
            baseActivityViewModel.shouldResumePairedPrimingDialog = false
            // dismissNow removes the dialog at once, before the flow is marked for update.
            primingStartDialog?.dismissNow()
            primingStartDialog = null
            baseActivityViewModel.primingFlowUpdated(true)
        }
        // When priming is still unfinished, leaving the screen is treated as a failure after the
        // dialog is cleared.
        if (baseActivityViewModel.checkForPrimingFinish()) primingFailCase()
        dialog?.dismissAllowingStateLoss()
    }

    /**
     * Registers the priming listeners for the connected device and shows (or updates) the priming dialog.
     */
    fun onPrimeNowClicked(
        cartridgeTubes: HashSet<Int>,
        fromDevicePairing: Boolean,
        isFromOnBoarding: Boolean = false,
        primingFinishCallback: (() -> Unit)?
    ) {
        // The method returns without doing anything when no device is connected (id -1) or the id
        // is unknown.
        val device = getCommandExecutor().getDeviceById(
            getCommandExecutor().beamDeviceConnected?.deviceId ?: -1
        ) ?: return

        // Tubes are matched by ids 0 to 2, and a missing status becomes a null entry in
        // tubeStatusMap.
        val statusZero = tubeStatusList.firstOrNull { it.tubeId == 0 }
        val statusOne = tubeStatusList.firstOrNull { it.tubeId == 1 }
        val statusTwo = tubeStatusList.firstOrNull { it.tubeId == 2 }
        val colorZero = device.cartridge0.color
        val colorOne = device.cartridge1.color
        val colorTwo = device.cartridge2.color
        // The colours are written into the shared status objects, so the change shows in
        // tubeStatusList for every later reader.
        statusZero?.color = ColorRgb(colorZero.red(), colorZero.green(), colorZero.blue())
        statusOne?.color = ColorRgb(colorOne.red(), colorOne.green(), colorOne.blue())
        statusTwo?.color = ColorRgb(colorTwo.red(), colorTwo.green(), colorTwo.blue())
        val tubeStatusMap = hashMapOf(
            PrimingStartDialog.Tubes.ZERO to statusZero,
            PrimingStartDialog.Tubes.ONE to statusOne,
            PrimingStartDialog.Tubes.TWO to statusTwo
        )

        // Each call replaces the listener, so only the latest registration reacts. Events from any
        // device other than the current one are ignored.
        getCommandExecutor().onDispensingCompletedListener = { deviceId, isSuccess, _ ->
            if (getCommandExecutor().checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    // A non-empty motor-stall set counts as a failure even when isSuccess is true,
                    // and it is reported with the flag true after a 100 ms delay.
                    if (motorStallTubes.size > 0) {
                        Do.after(100L) { primingFailCase(true) }
                    } else if (isSuccess) {
                        // If the dialog already shows FAIL, a late success is ignored: no event is
                        // logged and the failure counters keep their values.
                        if (primingStartDialog?.currentCallFunctionStatus() != PrimingStartDialog.PrimingFunction.FAIL) {
                            createPrimingSuccessEvent()
                            AppLevelData.primingFailedCount = 0
                            AppLevelData.motorStallFailCount = 0
                            // The dialog finishes only when no command is left. With the pair
                            // PRIMING then PURGE, a success while PURGE is still pending leaves
                            // the dialog unchanged here.
                            when (baseActivityViewModel.nextCommandToBeExecuted()) {
                                PrimingCommand.NONE -> {
                                    // COMPLETE is shown when extra priming is still needed, and
                                    // SUCCESS otherwise.
                                    if (checkForExtraPriming()) {
                                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.COMPLETE)
                                    } else {
                                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                                    }
                                }

                                else -> Unit
                            }
                        }
                    } else {
                        Do.after(100L) { primingFailCase() }
                    }
                }
            }
        }
        // Unlike dispensing, a failure here calls primingFailCase at once, with no delay and no
        // motor-stall check.
        getCommandExecutor().onSmartCleanStatusListener = { deviceId, isSuccess ->
            if (getCommandExecutor().checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    if (isSuccess) {
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    } else {
                        primingFailCase()
                    }
                }
            }
        }
        getCommandExecutor().onPurgeStatusListener = { deviceId, isSuccess ->
            if (getCommandExecutor().checkIfCurrentDevice(deviceId)) {
                runOnUiThread {
                    if (isSuccess) {
                        primingStartDialog?.setCallFunction(PrimingStartDialog.PrimingFunction.SUCCESS)
                    } else {
                        primingFailCase()
                    }
                }
            }
        }

        // These values are computed once per call. For example, maintenance true with flushing
        // false and extra priming false gives onlyMaintenanceRequired true.
        val checkForMaintenanceRequired = checkForMaintenanceRequired()
        val checkForFlushingRequired = checkForFlushingRequired()
        val checkForExtraPriming = checkForExtraPriming()
        val allExtraPrimingRequired = tubeStatusList.all { it.isExtraPrimingRequired }
        val onlyMaintenanceRequired =
            checkForMaintenanceRequired && !checkForFlushingRequired && !checkForExtraPriming

        // On the resume path the flag is consumed and the existing dialog gets the new values. No
        // new dialog is built, and the pairing auto-start below is skipped.
        if (baseActivityViewModel.isPrimingFlowToUpdate()) {
            baseActivityViewModel.primingFlowUpdated(false)
            primingStartDialog?.updateValues(
                cartridgeTubes,
                tubeStatusMap,
                onlyMaintenanceRequired,
                allExtraPrimingRequired || isFromOnBoarding
            )
            return
        }

        primingStartDialog = PrimingStartDialog.getPrimingInstance(
            allExtraPrimingRequired || isFromOnBoarding,
            onlyMaintenanceRequired,
            fromDevicePairing,
            cartridgeTubes,
            {
                // Both start callbacks run the same command selection, but only after
                // validateDeviceAndTravelMode lets them through.
                validateDeviceAndTravelMode {
                    checkAndExecutePrimingCommands(getCommandExecutor())
                }
            },
            tubeStatusMap,
            {
                // This callback shows the select-coloured-circle alert.
                showErrorDialog(
                    getString(R.string.Alert_Priming_Select_Colored_Circle_title),
                    getString(R.string.Alert_Priming_SelectColoredCircle_message),
                    getString(R.string.OK_text)
                )
            },
            { tubeZeroSelected, tubeOneSelected, tubeTwoSelected, dialog, isCompleted ->
                validateDeviceAndTravelMode {
                    checkForLoadCartridge(
                        device,
                        tubeZeroSelected,
                        tubeOneSelected,
                        tubeTwoSelected,
                        dialog,
                        isCompleted
                    )
                }
            },
            {
                // On finish the cartridge state is set to OK before the caller's callback runs.
                setCartridgeState(CartridgeState.OK)
                primingFinishCallback?.invoke()
            },
            {
                validateDeviceAndTravelMode {
                    checkAndExecutePrimingCommands(getCommandExecutor())
                }
            },
            { tubeZeroSelected, tubeOneSelected, tubeTwoSelected ->
                validateDeviceAndTravelMode {
                    checkForLoadCartridge(device, tubeZeroSelected, tubeOneSelected, tubeTwoSelected)
                }
            },
            { onTroubleShootingClick() }
        )
        primingStartDialog?.show(supportFragmentManager, "PRIMING_START")
        // When called from device pairing, commands start straight away without waiting for the
        // user and without validateDeviceAndTravelMode.
        if (fromDevicePairing) checkAndExecutePrimingCommands(getCommandExecutor())
    }

    open fun onTroubleShootingClick() =
        startActivity(HelpAndSupportActivity.getIntent(this, true))

    /**
     * The three replacement messages are joined, with a blank line between each.
     */
    private fun capsMessage() = "${getString(R.string.Replacement_Message_ader_Error)}\n\n" +
        "${getString(R.string.Replacement_Message_reinit_Power)}\n\n" +
        getString(R.string.Replacement_Message_Help_And_Support)

    /**
     * The event depends on the command that just finished. PRIMING can log both a flushing event
     * and a priming event, each only if its id list is non-empty. SMART_CLEAN and NONE log
     * nothing.
     */
    private fun createPrimingSuccessEvent() {
        when (baseActivityViewModel.currentlyExecutedCommand()) {
            PrimingCommand.PRIMING -> {
                if (baseActivityViewModel.flushingTubeIds()
                        .isNotEmpty()
                ) createEvent(
                    false,
                    "cartridgeFlushing",
                    cartId = baseActivityViewModel.flushingTubeIds()
                )
                if (baseActivityViewModel.primingTubeIds().isNotEmpty())
                    createEvent(
                        false,
                        "cartridgePriming",
                        cartId = baseActivityViewModel.primingTubeIds()
                    )
            }

            PrimingCommand.PURGE -> createEvent(
                false,
                "cartridgeMaintenancePriming",
                cartId = baseActivityViewModel.maintenanceTubeIds()
            )

            else -> Unit
        }
    }

    /**
     * Checks maintenance first, then extra priming, and starts the matching command.
     */
    fun checkAndExecutePrimingCommands(executor: CommandExecutor) {
        // Maintenance and extra priming both needed gives PRIMING then PURGE. Only maintenance
        // gives PURGE alone. No maintenance gives PRIMING alone.
        if (checkForMaintenanceRequired()) {
            if (checkForExtraPriming()) {
                // Maintenance yes and priming yes then take priming index and maintenance index
                baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                    first = PrimingCommand.PRIMING,
                    second = PrimingCommand.PURGE,
                    fromDevicePairing = false,
                    isDevicePairing = false,
                    flushingTubeIds = getFlushingTubeIds(),
                    primingTubeIds = getPrimedTubeIds(),
                    purgeTubeIds = null,
                    maintenanceTubeIds = null
                )
                // A PRIMING step is started through callSmartClean, so its result may arrive
                // through the smart-clean or the dispensing listener.
                baseActivityViewModel.callSmartClean(executor)
            } else {
                // Maintenance Yes, Priming No  => do Maintenance
                baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                    first = PrimingCommand.PURGE,
                    second = PrimingCommand.NONE,
                    fromDevicePairing = false,
                    isDevicePairing = false,
                    flushingTubeIds = null,
                    primingTubeIds = null,
                    purgeTubeIds = null,
                    maintenanceTubeIds = getMaintenancePrimedTubeIds()
                )
                // Only maintenance tube ids are recorded for this step, and they are the ones the
                // purge event later reports.
                baseActivityViewModel.callPurgeCommand(executor)
            }
        } else {
            // Maintenance No => do Priming
            baseActivityViewModel.currentExecutedCommand.value = PrimingCommandExecution(
                first = PrimingCommand.PRIMING,
                second = PrimingCommand.NONE,
                fromDevicePairing = false,
                isDevicePairing = false,
                flushingTubeIds = getFlushingTubeIds(),
                primingTubeIds = getPrimedTubeIds(),
                purgeTubeIds = null,
                maintenanceTubeIds = null
            )
            // Here the plan has no second command, so one success completes the flow.
            baseActivityViewModel.callSmartClean(executor)
        }
    }

    /**
     * Ids are turned 1-based and sorted. For example, statuses with tubeId 2 and 0 that need
     * priming give [1, 3].
     */
    private fun getFlushingTubeIds(): List<Int> = tubeStatusList
        .filter { it.isPrimingRequired }
        .map { it.tubeId + 1 }
        .sorted()

    /**
     * first and second are the commands in the order they run, with NONE when there is no second.
     * The id lists stay null for steps that do not use them.
     */
    data class PrimingCommandExecution(
        val first: PrimingCommand,
        val second: PrimingCommand,
        val fromDevicePairing: Boolean = false,
        val isDevicePairing: Boolean = false,
        val flushingTubeIds: List<Int>? = null,
        val primingTubeIds: List<Int>? = null,
        val purgeTubeIds: List<Int>? = null,
        val maintenanceTubeIds: List<Int>? = null
    )
}
