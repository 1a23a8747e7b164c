/*
 * Runs one shade-dispense screen, from starting the device through the success, failure and
 * motor-stall layouts. The shade and the mode flags come from the arguments bundle that
 * getInstance builds. onCreate registers CommandExecutor listeners and starts dispensing through
 * the view model. Device callbacks come back as startDispense and completeDispense. Status changes
 * go through setDispenseStatus to viewModel.updateDispensingStatus and return through the observed
 * viewState, where renderDispensingStatus records actualDispenseStatus and swaps the views. The
 * hardware outcome is held in dispenseResult until the DispenseProgress widget finishes its
 * animation and turns it into SUCCESS or FAILED.
 */
package com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.dialogs.DispenseInstructionDialog
import com.obsavia.loreal.PersoLips.dialogs.DispenseInstructionDialog.ViewMode.COMPACT_ON_THE_GO
import com.obsavia.loreal.PersoLips.dialogs.DispenseInstructionDialog.ViewMode.OFFLINE_DISPENSING
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.extensions.toReadableString
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.hideWithDownAnimation
import com.obsavia.loreal.PersoLips.extensions.showWithUpAnimation
import com.obsavia.loreal.PersoLips.extensions.showWithUpAnimationAnimator
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.fadeInAnimation
import com.obsavia.loreal.PersoLips.extensions.fadeOutAnimator
import com.obsavia.loreal.PersoLips.extensions.setMarginRelative
import com.obsavia.loreal.PersoLips.feature.shade.dispense.IShadeDispenseContract
import com.obsavia.loreal.PersoLips.feature.shade.dispense.ShadeDispenseModule
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.DispenseFailureReason
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.DispenseFailureReason.DEVICE_DISCONNECTION
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.DispenseStatus
import com.obsavia.loreal.PersoLips.feature.shade.dispense.presentation.domain.model.ShadeDispenseViewState
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.DispenseProgress
import com.obsavia.loreal.PersoLips.utils.BeamLipsDispensingContext
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.dip
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.utils.toString
import com.obsavia.loreal.PersoLips.utils.isFirstShadePrintedFromCloset
import com.obsavia.loreal.PersoLips.utils.setFirstShadePrintedFromCloset
import com.obsavia.loreal.PersoLips.utils.isFirstShadePrinted
import com.obsavia.loreal.PersoLips.utils.setFirstShadePrinted
import com.obsavia.loreal.PersoLips.utils.getDispenseVolume
import com.obsavia.loreal.PersoLips.utils.setDispenseVolume
import com.obsavia.loreal.PersoLips.utils.getQuickDispenseTextShownCount
import com.obsavia.loreal.PersoLips.utils.incrementQuickDispenseTextShown

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_shade_dispense.view.*

import toothpick.config.Module
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * Screen side of the shade-dispense contract; the view model reaches the UI only through the
 * view-state LiveData observed here.
 */
class ShadeDispenseFragment : BaseDiFragment(), IShadeDispenseContract.ViewCapabilities {

    companion object {

        private const val ANIMATION_DURATION = 400L
        /**
         * Step used to build staggered start delays in dispenseCompleteUI, for example 300 * 8 =
         * 2400 ms before the title slides up.
         */
        private const val DELAY_DURATION = 300L
        /**
         * Passed as the tension of the slide-up animators used for the motor-stall action buttons.
         */
        private const val TRANSLATE_TENSION = 50f
        private const val VIEW_TRANSLATION_Y = 15f

        /**
         * Argument keys written by getInstance and read back by the lazy properties, so
         * getInstance is the way to create a usable instance.
         */
        private const val EXTRA_SHADE_PRINTED = "extra_shade_printed"
        private const val EXTRA_IS_FROM_DISPENSE_SETTINGS = "extra_is_from_dispense_settings"
        private const val EXTRA_DISPENSE_VOLUME = "extra_dispense_volume"
        private const val EXTRA_IS_FROM_SHADE_CLOSET = "extra_is_from_shade_closet"
        /**
         * Fade length for dispensing and failure views; handleDispensingProgress halves it to 200
         * ms.
         */
        private const val DURATION_VIEW_VISIBILITY_ANIM = 400L

        /**
         * dispenseVolume defaults to the stored volume read at call time, so a settings test can
         * pass a volume that has not been saved yet.
         */
        fun getInstance(
            shadePrinted: Shade,
            isFromDispenseSettings: Boolean = false,
            dispenseVolume: Float = getDispenseVolume(),
            isFromShadeCloset: Boolean = false
        ): ShadeDispenseFragment {
            val fragment = ShadeDispenseFragment()
            fragment.arguments = bundleOf(
                EXTRA_SHADE_PRINTED to shadePrinted,
                EXTRA_IS_FROM_DISPENSE_SETTINGS to isFromDispenseSettings,
                EXTRA_DISPENSE_VOLUME to dispenseVolume,
                EXTRA_IS_FROM_SHADE_CLOSET to isFromShadeCloset
            )
            return fragment
        }

    }

    /**
     * Provided through the module returned by getInjectionModule; used as early as onCreate, so
     * injection must be done by then.
     */
    @Inject
    lateinit var viewModel: IShadeDispenseContract.ViewModel

    /**
     * Read once on first access; requireArguments throws without arguments, and the cast throws if
     * no shade is stored under the key.
     */
    private val shadePrinted: Shade by lazy {
        requireArguments().getParcelable<Shade>(EXTRA_SHADE_PRINTED) as Shade
    }

    internal val isFromDispenseSetting: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_IS_FROM_DISPENSE_SETTINGS)
    }

    /**
     * Only meaningful in dispense-settings mode, where the positive button saves it as the new
     * dispense volume.
     */
    private val dispenseVolume: Float by lazy {
        requireArguments().getFloat(EXTRA_DISPENSE_VOLUME)
    }

    /**
     * Decides which instruction-dialog mode is shown and which first-print flag is updated.
     */
    private val isFromShadeCloset: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_IS_FROM_SHADE_CLOSET, false)
    }

    /**
     * Set in onAttach only when the host implements Callback; every use is a safe call, so without
     * such a host the navigation actions do nothing.
     */
    var callback: Callback? = null

    // Result of dispense, true if dispense is success
    var dispenseResult: Pair<Boolean, DispenseFailureReason>? = null

    /**
     * One-based tube numbers (tubeNumber + 1) reported by the motor-issue listener; as a set,
     * repeated reports of a tube count once. It is cleared by each executeDispensingProcess, and a
     * non-empty set at disconnection means a motor stall rather than a lost connection.
     */
    val motorStallTubesWhileDispensing = hashSetOf<Int>()

    /**
     * Set by deviceLidOpen and cleared by deviceReady; while true, a disconnection is reported as
     * a disconnection even if tubes stalled.
     */
    private var isLidOpen = false

    /**
     * Holds the last instruction dialog created; each open replaces it with a new instance.
     */
    private var dispenseInstructionDialog: DispenseInstructionDialog? = null

    /**
     * Binds this fragment into its own dependency module so the injected view model can call back
     * into it.
     */
    override fun getInjectionModule(): Module = ShadeDispenseModule(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shade_dispense, container, false)
    }

    /**
     * Only hosts that implement Callback are kept; any other context leaves callback null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Callback) {
            callback = context
        }
    }

    /**
     * Drops the host reference so no navigation call reaches a detached activity.
     */
    override fun onDetach() {
        super.onDetach()

        callback = null
    }

    /**
     * Dispensing starts here, once per fragment instance, before any view exists; listener
     * callbacks reach views only through safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCommandExecutorListener()
    }

    /**
     * continueToPreviousUI runs first, so a recreated view after a success gets the completed
     * layout back, not the idle one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        continueToPreviousUI()
        setupView()
        setupListeners()
    }

    /**
     * Always consumes back; leaving goes through the same dismiss path as the close button, which
     * may show the instruction dialog first.
     */
    override fun onBackPressed(): Boolean {
        showDialogOnDismiss()
        return true
    }

    /**
     * Marks the first-print flag for the matching origin on exit, so the instruction dialog opens
     * automatically only once even if the user never used a dismiss action. Settings tests never
     * touch these flags.
     */
    override fun onDestroy() {
        if (!isFromDispenseSetting) {
            // Update act to sharedPreference for showing Dispense instruction dialog
            if (isFromShadeCloset && !isFirstShadePrintedFromCloset()) {
                setFirstShadePrintedFromCloset(true)
            } else if (!isFromShadeCloset && !isFirstShadePrinted()) {
                setFirstShadePrinted(true)
            }
        }

        super.onDestroy()
    }

    /**
     * Bound to the view lifecycle, so rendering stops while the view is destroyed and the current
     * state is delivered again when it is recreated.
     */
    override fun initViewModelObservations() {
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            renderState(it)
        })
    }

    /**
     * Header text changes cross-fade over 200 ms through the in/out animations set here.
     */
    override fun setupView() {
        context?.let {
            val inAnimation = AnimationUtils.loadAnimation(it, android.R.anim.fade_in)
            val outAnimation = AnimationUtils.loadAnimation(it, android.R.anim.fade_out)
            inAnimation.duration = 200
            outAnimation.duration = 200
            view?.fragment_shade_dispense_header?.inAnimation = inAnimation
            view?.fragment_shade_dispense_header?.outAnimation = outAnimation
        }
        // In settings mode the negative button means "adjust" and returns to volume adjustment
        // rather than dismissing.
        if (isFromDispenseSetting) {
            view?.fragment_shade_dispense_negative_cta?.text = getString(R.string.Adjust_text)
            view?.fragment_shade_dispense_header?.setText(resources.getString(R.string.Print_Test_text))
        } else {
            view?.fragment_shade_dispense_negative_cta?.text = getString(R.string.Dismiss_text)
        }

        // Positive label priority: settings mode confirms, then a shade whose hex is already
        // stored offers the closet view, otherwise it offers saving. shadeAlreadySaved is first
        // computed here.
        view?.fragment_shade_dispense_positive_cta?.text = when {
            isFromDispenseSetting -> resources.getString(R.string.ConfirmSettings_text)
            shadeAlreadySaved -> resources.getString(R.string.View_In_Shade_Closet_text)
            else -> resources.getString(R.string.Save_In_Shade_Closet_text)
        }
    }

    override fun setupListeners() {
        // Clicks within 600 ms of the last recorded click are dropped. The timestamp comes from
        // shared getLastClickTime/setLastClickTime, so a tap on any button blocks every button
        // guarded this way for that window.
        view?.fragment_shade_dispense_close_cta?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            showDialogOnDismiss()
        }

        view?.fragment_shade_dispense_negative_cta?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            if (isFromDispenseSetting) {
                // Reject dispense setting, go back to Adjust dispense volume
                callback?.onAdjustVolumeClicked()
            } else {
                // Only after a success can dismissing first show the instruction dialog; in any
                // other state the host closes at once.
                if (actualDispenseStatus == DispenseStatus.SUCCESS) {
                    showDialogOnDismiss()
                } else {
                    callback?.onDispenseClosePressed()
                }
            }
        }

        view?.fragment_shade_dispense_positive_cta?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            // Confirming a test print saves the tested volume before leaving.
            if (isFromDispenseSetting) {
                setDispenseVolume(dispenseVolume)
                callback?.onDispenseClosePressed()
            } else {
                // Passes whether the shade is already saved so the host can choose between opening
                // the closet and saving it.
                callback?.onPositiveCtaClick(shadePrinted, shadeAlreadySaved)
            }
        }

        // The progress widget asks this callback whether the hardware has finished and reports
        // when its own animation ends.
        view?.fragment_shade_dispense_progress?.callback = object : DispenseProgress.Callback {
            override fun isDispenseComplete(): Boolean? {
                // Null while no result has arrived, then the stored success flag.
                return dispenseResult?.first
            }

            // Nothing happens while dispenseResult is null. Success needs a true result and a
            // status that is not already FAILED. For example, completeDispense(false) stores
            // (false, NONE) and moves to FAILED; the FAILED call here is then ignored by
            // setDispenseStatus as a duplicate.
            override fun onAnimationEnd() {
                dispenseResult?.apply {
                    if (first && actualDispenseStatus != DispenseStatus.FAILED) {
                        setDispenseStatus(
                            ShadeDispenseViewState.DispensingStatus(DispenseStatus.SUCCESS)
                        )
                    } else {
                        setDispenseStatus(
                            ShadeDispenseViewState.DispensingStatus(
                                DispenseStatus.FAILED,
                                second
                            )
                        )
                    }
                }
            }

            // Quick dispense needs the host activity; without it the request is ignored.
            override fun onQuickDispenseStart() {
                lifecycleActivity?.let {
                    view?.fragment_shade_dispense_progress?.startQuickDispense(it, shadePrinted)
                }
            }

            // Passes the quick-dispensed shade to the view model, whose ShadeStatus state leads to
            // renderShadeStatus, and re-enables the progress view.
            override fun onQuickDispenseComplete(shade: Shade) {
                viewModel.updateShadeStatus(shade)
                view?.fragment_shade_dispense_progress?.isEnabled = true
            }
        }

        view?.tv_fail_action_one?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            // In troubleshoot state the first action hands off to the host; in the motor-stall
            // states it retries dispensing for the same shade.
            when (actualDispenseStatus) {
                DispenseStatus.TROUBLE_SHOOT -> callback?.onTroubleShootingClick()
                // Handle Prime again
                else -> proceedWithDispensing(shadePrinted, true)
            }
        }

        view?.tv_fail_action_two?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            callback?.onDispenseClosePressed()
        }

        // The dialog mode follows the origin: offline dispensing from the closet, compact
        // on-the-go otherwise.
        view?.fragment_shade_dispense_did_you_know?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            val mode = if (isFromShadeCloset) OFFLINE_DISPENSING else COMPACT_ON_THE_GO
            dispenseInstructionDialog = DispenseInstructionDialog.getInstance(mode)
            // A new instance is never visible yet, so this check mostly guards against a removed
            // fragment or a missing activity.
            if (!hasFragmentRemoved() && dispenseInstructionDialog?.isVisible == false && lifecycleActivity?.supportFragmentManager != null) {
                dispenseInstructionDialog?.show(
                    lifecycleActivity?.supportFragmentManager!!,
                    "DISPENSE INSTRUCTION DIALOG"
                )
            }
        }
    }

    /**
     * A ready device means the lid was closed again.
     */
    override fun deviceReady() {
        super.deviceReady()
        isLidOpen = false
    }

    /**
     * Only a disconnection while status is DISPENSE matters. With stalled tubes recorded and the
     * lid closed it counts as a motor stall; otherwise it stores a disconnection failure that the
     * progress animation turns into FAILED.
     */
    override fun deviceConnectionStatusChanged(
        deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean
    ) {
        if (!isConnected && actualDispenseStatus == DispenseStatus.DISPENSE) {
            if (motorStallTubesWhileDispensing.size > 0 && !isLidOpen) {
                showMotorStallError()
            } else {
                setValueForDispenseResult(false to DEVICE_DISCONNECTION)
            }
        }
    }

    /**
     * Opening the lid stores the failure only; the screen changes when the progress animation ends
     * and reads dispenseResult.
     */
    override fun deviceLidOpen() {
        isLidOpen = true

        // Show failure screen with disconnection message.
        setValueForDispenseResult(false to DEVICE_DISCONNECTION)
    }

    /**
     * Last status rendered from the view state, null before the first render; it lives on the
     * fragment, so it survives view recreation.
     */
    private var actualDispenseStatus: DispenseStatus? = null
    /**
     * Counts motor stalls for the view model: successive stalls pass 1, 2, 3, after which it
     * resets, so the fourth passes 1 again.
     */
    private var motorStallCountInDispensing = 0

    /**
     * Chains device and travel-mode validation into cartridge-state validation for the given shade
     * before dispensing again.
     */
    internal fun proceedWithDispensing(shade: Shade, fromFailureCta: Boolean = false) {
        validateDeviceAndTravelMode {
            validateCartridgeStateAndProceedForDispensing(shade, ProceedWithDispensingAction(this, shade, fromFailureCta))
        }
    }

    /**
     * Resolved on first use, which is in onCreate while the fragment is attached; it stays null if
     * there was no context then.
     */
    internal val commandExecutor by lazy {
        context?.let { CommandExecutor.getInstance(it) }
    }

    /**
     * The dispensing listener receives per-cartridge colors and volumes, and both dispense
     * listeners wait 100 ms before touching the UI. The motor-issue listener only records the
     * tube. Listeners are set before executeDispensingProcess so no early event is missed.
     */
    private fun setCommandExecutorListener() {
        commandExecutor?.onDispensingListener = { deviceId, _, lowerVolume, lowerCartridge, middleVolume, middleCartridge, upperVolume, upperCartridge ->
            Do.after(100, StartDispenseAction(this, lowerCartridge, lowerVolume, middleCartridge, middleVolume, upperCartridge, upperVolume))
        }

        commandExecutor?.onDispensingCompletedListener = { deviceId, isSuccess, beamLipsDispensingContext ->
            Do.after(100, CompleteDispenseAction(this, deviceId, isSuccess == true, beamLipsDispensingContext))
        }

        commandExecutor?.onMotorIssueListener = { deviceId, tubeNumber, status, beamLidStatus ->
            motorStallTubesWhileDispensing.add(tubeNumber + 1)
        }

        // Execute beam when listener added.
        executeDispensingProcess()
    }

    /**
     * Marks the current device as dispensing, clears the stalled tubes of any earlier run and asks
     * the view model to run the dispense command for the shade; nothing runs if the executor is
     * null.
     */
    internal fun executeDispensingProcess() {
        CurrentDevice.getCurrentDevice()?.dispensingStart()
        motorStallTubesWhileDispensing.clear()

        commandExecutor?.let { viewModel.executeDispensing(it, shadePrinted) }
    }

    /**
     * After a success the completed layout is rebuilt without animation and the progress widget
     * shows the shade. In any other case the current status, or IDLE when none yet, is pushed back
     * through the view model so the layout matches it.
     */
    private fun continueToPreviousUI() {
        if (actualDispenseStatus == DispenseStatus.SUCCESS) {
            view?.fragment_shade_dispense_progress?.let {
                it.setShadeAndShow(shadePrinted.shadeColorHex)
            }
            if (isFromDispenseSetting) {
                dispenseCompleteUI(
                    getString(R.string.Print_Test_text),
                    getString(R.string.Test_Completed_text),
                    getString(R.string.Choose_To_Confirm_Dispense_Settings_text),
                    false,
                    isFromDispenseSetting
                )
            } else {
                dispenseCompleteUI(
                    getString(R.string.Shade_Print_Success_title),
                    getString(R.string.Voila_text),
                    getString(R.string.Shade_Print_Success_text),
                    false,
                    isFromDispenseSetting
                )
            }
        } else {
            viewModel.updateDispensingStatus(
                ShadeDispenseViewState.DispensingStatus(
                    actualDispenseStatus ?: DispenseStatus.IDLE
                )
            )
        }
    }

    /**
     * Moving to DISPENSE makes the view state run handleDispensingProgress; the widget then
     * animates the three cartridge layers with the given colors and volumes, which may be null.
     */
    internal fun startDispense(
        lowerCartridge: Color?,
        lowerVolume: Float?,
        middleCartridge: Color?,
        middleVolume: Float?,
        upperCartridge: Color?,
        upperVolume: Float?,
        isQuickDispenseTextNeeded: Boolean = true
    ) {
        setDispenseStatus(ShadeDispenseViewState.DispensingStatus(DispenseStatus.DISPENSE))

        view?.fragment_shade_dispense_progress?.startDispense(
            shadePrinted.shadeColorHex,
            lowerCartridge,
            lowerVolume,
            middleCartridge,
            middleVolume,
            upperCartridge,
            upperVolume,
            isQuickDispenseTextNeeded
        )
    }

    /**
     * The hardware outcome is stored with reason NONE. An earlier failure with a disconnection
     * reason stays, because setValueForDispenseResult keeps a result with the same success flag.
     */
    internal fun completeDispense(
        deviceId: Int,
        status: Boolean,
        beamLipsDispensingContext: BeamLipsDispensingContext?
    ) {
        setValueForDispenseResult(status to DispenseFailureReason.NONE)

        if (status) {
            // Only a successful dispense is reported and saved on the shade.
            viewModel.sendDispenseCompleteEvent(deviceId, status, beamLipsDispensingContext)
            updateShadeAfterDispense(beamLipsDispensingContext)
        } else {
            // Failure is shown at once instead of waiting for the progress animation.
            setDispenseStatus(
                ShadeDispenseViewState.DispensingStatus(
                    DispenseStatus.FAILED,
                    dispenseResult?.second ?: DispenseFailureReason.NONE
                )
            )
        }
    }

    /**
     * The view model decides which stall screen to show from the count; the reset after the third
     * call restarts the escalation.
     */
    fun showMotorStallError() {
        motorStallCountInDispensing++

        viewModel.handleMotorStallError(motorStallCountInDispensing)

        if (motorStallCountInDispensing > 2) {
            motorStallCountInDispensing = 0
        }
    }

    /**
     * Fills header, title and message, then shows the completion views either animated or at once.
     * Animated timing: dispensing message hides at 300 * 7 + 200 = 2300 ms, title at 2400, message
     * at 2600, then the remaining items every 200 ms.
     */
    private fun dispenseCompleteUI(
        header: String,
        title: String,
        message: String,
        animate: Boolean = true,
        fromDispenseSetting: Boolean = false
    ) {
        view?.fragment_shade_dispense_header?.setText(header)
        view?.fragment_shade_dispense_message_title?.text = title
        view?.fragment_shade_dispense_message?.text = message

        if (animate) {
            view?.fragment_shade_dispensing_message?.hideWithDownAnimation(
                ANIMATION_DURATION,
                tension = VIEW_TRANSLATION_Y,
                delay = (DELAY_DURATION * 7) + 200
            )

            view?.fragment_shade_dispense_message_title?.showWithUpAnimation(
                ANIMATION_DURATION,
                VIEW_TRANSLATION_Y,
                (DELAY_DURATION * 8)
            )
            view?.fragment_shade_dispense_message?.showWithUpAnimation(
                ANIMATION_DURATION,
                VIEW_TRANSLATION_Y,
                (DELAY_DURATION * 8) + 200
            )

            // Outside settings mode the order is: quick-dispense hint (2800), did-you-know (3000),
            // positive (3200), negative (3400); in settings mode only the two buttons show, at
            // 2800 and 3000.
            if (!fromDispenseSetting) {
                // The quick-dispense hint appears on the first five animated completions; the
                // stored count goes up each time it is shown.
                if (getQuickDispenseTextShownCount() < 5) {
                    view?.tv_dispense_another?.showWithUpAnimation(
                        ANIMATION_DURATION,
                        VIEW_TRANSLATION_Y,
                        (DELAY_DURATION * 8) + 400
                    )
                    incrementQuickDispenseTextShown()
                } else {
                    view?.tv_dispense_another?.hide(true)
                }
                view?.fragment_shade_dispense_did_you_know?.showWithUpAnimation(
                    ANIMATION_DURATION,
                    VIEW_TRANSLATION_Y,
                    (DELAY_DURATION * 8) + 600
                )
                view?.fragment_shade_dispense_positive_cta?.showWithUpAnimation(
                    ANIMATION_DURATION,
                    VIEW_TRANSLATION_Y,
                    (DELAY_DURATION * 8) + 800
                )
                view?.fragment_shade_dispense_negative_cta?.showWithUpAnimation(
                    ANIMATION_DURATION,
                    VIEW_TRANSLATION_Y,
                    (DELAY_DURATION * 8) + 1000
                )

            } else {
                view?.fragment_shade_dispense_positive_cta?.showWithUpAnimation(
                    ANIMATION_DURATION,
                    VIEW_TRANSLATION_Y,
                    (DELAY_DURATION * 8) + 400
                )
                view?.fragment_shade_dispense_negative_cta?.showWithUpAnimation(
                    ANIMATION_DURATION,
                    VIEW_TRANSLATION_Y,
                    (DELAY_DURATION * 8) + 600
                )
            }

        } else {
            // The unanimated path switches visibility directly and reads the hint count without
            // increasing it.
            view?.fragment_shade_dispensing_message?.hide()

            view?.fragment_shade_dispense_message_title?.show()
            view?.fragment_shade_dispense_message?.show()
            view?.fragment_shade_dispense_positive_cta?.show()
            view?.fragment_shade_dispense_negative_cta?.show()

            if(fromDispenseSetting) {
                view?.tv_dispense_another?.hide()
                view?.fragment_shade_dispense_did_you_know?.hide()
            }else {
                if (getQuickDispenseTextShownCount() <= 5) {
                    view?.tv_dispense_another?.show()
                }
                view?.fragment_shade_dispense_did_you_know?.show()
            }
        }
    }

    /**
     * True when any stored shade has the same hex color. It is computed once, so saving the shade
     * during this screen does not change it.
     */
    private val shadeAlreadySaved: Boolean by lazy {
        Shade.getAllShades(false).any { it.shadeColorHex == shadePrinted.shadeColorHex }
    }

    /**
     * Fades out all five motor-stall views together; the given callback is attached to the last
     * button's fade and runs when it ends.
     */
    internal fun hideMotorStallViews(callback: () -> Unit) {
        AnimatorSet().apply {
            playTogether(
                view?.iv_motor_stall_guide?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM
                ),
                view?.tv_motor_stall_fail?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM
                ),
                view?.tv_motor_stall_fail_message?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM
                ),
                view?.tv_fail_action_one?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM
                ),
                view?.tv_fail_action_two?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM,
                    callback = callback
                )
            )
            start()
        }
    }

    /**
     * Settings tests are not saved. Otherwise the shade is stamped with the print time in
     * yyyy-MM-dd_HH-mm-ss form, takes the recipe id and RGB from the dispensing context (null when
     * there is none) and is stored.
     */
    private fun updateShadeAfterDispense(dispensingContext: BeamLipsDispensingContext?) {
        if (!isFromDispenseSetting) {
            shadePrinted.lastPrintedAt = getCurrentDateTime().toString("yyyy-MM-dd_HH-mm-ss")

            shadePrinted.apply {
                recipeId = dispensingContext?.recipe_id
                recipeR = dispensingContext?.recipe_r
                recipeG = dispensingContext?.recipe_g
                recipeB = dispensingContext?.recipe_b
            }

            Shade.saveShade(shadePrinted)
        }
    }

    /**
     * The first dismiss after a first print shows the instruction dialog for that origin and sets
     * its flag before showing it, so it appears once; closing then waits for the dialog's
     * onDismiss. Every other dismiss closes immediately.
     */
    private fun showDialogOnDismiss() {
        if (!isFromDispenseSetting) {

            var viewMode: DispenseInstructionDialog.ViewMode? = null

            if (!isFirstShadePrintedFromCloset() && isFromShadeCloset) {
                viewMode = OFFLINE_DISPENSING
                setFirstShadePrintedFromCloset(true)
            } else if (!isFirstShadePrinted() && !isFromShadeCloset) {
                viewMode = COMPACT_ON_THE_GO
                setFirstShadePrinted(true)
            } else {
                callback?.onDispenseClosePressed()
            }


            if (viewMode != null) {

                dispenseInstructionDialog =
                    DispenseInstructionDialog.getInstance(viewMode, dismissCallback = {
                        callback?.onDispenseClosePressed()
                    })
                lifecycleActivity?.let {
                    dispenseInstructionDialog?.show(
                        it.supportFragmentManager,
                        "DISPENSE INSTRUCTION DIALOG"
                    )
                }
            }

        } else {
            callback?.onDispenseClosePressed()
        }
    }

    /**
     * A result is replaced only when the success flag changes. For example, (false,
     * DEVICE_DISCONNECTION) followed by (false, NONE) keeps the disconnection reason, while (true,
     * NONE) followed by (false, DEVICE_DISCONNECTION) replaces it.
     */
    private fun setValueForDispenseResult(result: Pair<Boolean, DispenseFailureReason>) {
        if (dispenseResult?.first == result.first) return

        dispenseResult = result
    }

    /**
     * Repeats of the rendered status are ignored. Because actualDispenseStatus only changes when
     * the view state is rendered, two calls before a render are both passed on. Each new FAILED
     * logs one error event.
     */
    private fun setDispenseStatus(dispensingStatus: ShadeDispenseViewState.DispensingStatus) {
        if (actualDispenseStatus == dispensingStatus.status) return

        if (dispensingStatus.status == DispenseStatus.FAILED) {
            createEvent(isAppEvent = true, valueInString = "error", name = "Dispensing Error")
        }

        viewModel.updateDispensingStatus(dispensingStatus)
    }

    private fun renderState(state: ShadeDispenseViewState) {
        when (state) {
            is ShadeDispenseViewState.DispensingStatus -> renderDispensingStatus(state)
            is ShadeDispenseViewState.ShadeStatus -> renderShadeStatus(state)
            else -> {}
        }
    }

    /**
     * The status is recorded before handling so click handlers and device callbacks see the new
     * state. IDLE changes nothing, and every status not listed gets the hardware-problem layout.
     */
    private fun renderDispensingStatus(state: ShadeDispenseViewState.DispensingStatus) {
        actualDispenseStatus = state.status
        when (state.status) {
            DispenseStatus.SUCCESS -> handleDispensingSuccess()
            DispenseStatus.DISPENSE -> handleDispensingProgress()
            DispenseStatus.FAILED -> handleDispensingFailed(state)
            DispenseStatus.IDLE -> {

            }
            else -> handlingHardwareProblems(state)
        }
    }

    /**
     * A shade update checks the beam connection first, then the cartridges for that shade.
     */
    private fun renderShadeStatus(state: ShadeDispenseViewState.ShadeStatus) {
        commandExecutor?.validateBeamConnectionAndProceed {
            validateCartridgeStateAndProceedForDispensing(state.data) {
            }
        }
    }

    /**
     * The progress fade set is cancelled first so its fade-ins cannot bring dispensing views back
     * over the failure layout. A disconnection adds the device id in hex to the message, or an
     * empty id when no device is current.
     */
    private fun handleDispensingFailed(state: ShadeDispenseViewState.DispensingStatus) {
        dispenseAnimator?.cancel()
        val disconnectionError = if (state.failReason == DEVICE_DISCONNECTION) {
            val currentDevice = CurrentDevice.getCurrentDevice()
            "\n(${
                getString(
                    R.string.Error_Dispense_Failed_DueToDisconnection_text,
                    if (currentDevice != null) currentDevice.deviceId?.toHexDeviceId() else ""
                )
            })\n"
        } else "\n"
        dispenseCompleteUI(
            getString(R.string.Shade_Print_Failure_title),
            "${getString(R.string.Failure_text)}!",
            getString(R.string.Error_In_Printing_Shade_text, disconnectionError),
            animate = false
        )
        view?.fragment_shade_dispense_progress?.let {
            it.setShadeAndShow(shadePrinted.shadeColorHex)
        }

        // The title's layout params must be ConstraintLayout.LayoutParams; the cast throws
        // otherwise, including when the view is gone.
        val params = view?.fragment_shade_dispense_message_title?.layoutParams as ConstraintLayout.LayoutParams
        // Moves the failure title 200 dip down, or to zero without a context.
        params.topMargin = context?.dip(200) ?: 0
        view?.fragment_shade_dispense_message_title?.layoutParams = params

        view?.fragment_shade_dispense_progress?.hide()
        view?.tv_dispense_another?.hide(true)
        view?.fragment_shade_dispense_did_you_know?.hide(true)
    }

    /**
     * Animated completion; the text depends on whether this was a settings test print.
     */
    private fun handleDispensingSuccess() {
        if (isFromDispenseSetting) {
            dispenseCompleteUI(
                getString(R.string.Print_Test_text),
                getString(R.string.Test_Completed_text),
                getString(R.string.Choose_To_Confirm_Dispense_Settings_text),
                fromDispenseSetting = isFromDispenseSetting
            )
        } else {
            dispenseCompleteUI(
                getString(R.string.Shade_Print_Success_title),
                getString(R.string.Voila_text),
                getString(R.string.Shade_Print_Success_text),
                fromDispenseSetting = isFromDispenseSetting
            )
        }
    }

    /**
     * Kept so handleDispensingFailed can cancel the progress fades.
     */
    private var dispenseAnimator: Animator? = null

    /**
     * Cross-fades over 200 ms: progress and the dispensing message in, every completion view out.
     * The header and message then switch to the printing texts.
     */
    private fun handleDispensingProgress() {
        dispenseAnimator = AnimatorSet().apply {
            playTogether(
                view?.fragment_shade_dispense_progress?.fadeInAnimation(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispensing_message?.fadeInAnimation(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispense_message_title?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispense_message?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.tv_dispense_another?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispense_did_you_know?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispense_positive_cta?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                ),
                view?.fragment_shade_dispense_negative_cta?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM / 2
                )
            )

            start()
        }

        view?.fragment_shade_dispense_header?.setText(getString(R.string.Shade_Printing_text))
        view?.fragment_shade_dispensing_message?.text =
            getString(R.string.Shade_Printing_InProgress_text)
    }

    /**
     * Stops the progress rotation and fades out progress and dispensing message. When that fade
     * ends, it fades in the stall title, message and first action, plus any per-status extras, all
     * as one set. The tube list comes from motorStallTubesWhileDispensing in square brackets.
     */
    private fun handlingHardwareProblems(state: ShadeDispenseViewState.DispensingStatus) {
        view?.fragment_shade_dispense_header?.setText(getString(R.string.Printing_Failed_text))
        view?.fragment_shade_dispense_progress?.clearRotateAnimation()

        AnimatorSet().apply {
            playTogether(
                view?.fragment_shade_dispense_progress?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM
                ),
                view?.fragment_shade_dispensing_message?.fadeOutAnimator(
                    DURATION_VIEW_VISIBILITY_ANIM,
                    callback = {
                        val animator = arrayOf(
                            view?.tv_motor_stall_fail?.fadeInAnimation(
                                DURATION_VIEW_VISIBILITY_ANIM
                            ),
                            view?.tv_motor_stall_fail_message?.fadeInAnimation(
                                DURATION_VIEW_VISIBILITY_ANIM
                            ),
                            view?.tv_fail_action_one?.showWithUpAnimationAnimator(
                                DURATION_VIEW_VISIBILITY_ANIM, TRANSLATE_TENSION, DELAY_DURATION
                            )
                        )
                        val animatorSet = hashSetOf(
                            *animator
                        )
                        when (state.status) {
                            // First stall: guide hidden, title pushed up with a 240 dp bottom
                            // margin, retry and close buttons both offered.
                            DispenseStatus.MOTOR_STALL -> {
                                view?.iv_motor_stall_guide?.hide()
                                view?.tv_motor_stall_fail?.setMarginRelative(bottom = 240.dp)
                                view?.tv_motor_stall_fail_message?.text =
                                    getString(
                                        R.string.Motor_Failure_Error_1_text,
                                        "[${motorStallTubesWhileDispensing.toReadableString()}]"
                                    )
                                view?.tv_fail_action_one?.text =
                                    getString(R.string.Alert_Priming_CTA2_title)
                                animatorSet.add(
                                    view?.tv_fail_action_two?.showWithUpAnimationAnimator(
                                        DURATION_VIEW_VISIBILITY_ANIM,
                                        TRANSLATE_TENSION,
                                        DELAY_DURATION
                                    )
                                )
                            }

                            // Repeated stall: guide image shown, tighter 48 dp margin, second
                            // error text, retry and close both offered.
                            DispenseStatus.MOTOR_STALL_AGAIN -> {
                                view?.iv_motor_stall_guide?.fadeIn(DURATION_VIEW_VISIBILITY_ANIM)
                                view?.tv_motor_stall_fail?.setMarginRelative(bottom = 48.dp)
                                view?.tv_fail_action_one?.text =
                                    getString(R.string.Alert_Priming_CTA2_title)
                                view?.tv_motor_stall_fail_message?.text =
                                    getString(
                                        R.string.Motor_Failure_Error_2_text,
                                        "[${motorStallTubesWhileDispensing.toReadableString()}]"
                                    )
                                animatorSet.add(
                                    view?.tv_fail_action_two?.showWithUpAnimationAnimator(
                                        DURATION_VIEW_VISIBILITY_ANIM, TRANSLATE_TENSION, DELAY_DURATION
                                    )
                                )
                            }

                            // Troubleshoot: only the first action shows, now leading to
                            // troubleshooting; the close button is not animated in.
                            DispenseStatus.TROUBLE_SHOOT -> {
                                view?.tv_fail_action_one?.text =
                                    getString(R.string.Alert_Troubleshoot_text)
                                view?.iv_motor_stall_guide?.fadeIn(DURATION_VIEW_VISIBILITY_ANIM)
                                view?.tv_motor_stall_fail?.setMarginRelative(bottom = 48.dp)
                                view?.tv_motor_stall_fail_message?.let {
                                    it.text =
                                        getString(
                                            R.string.Motor_Failure_Error_2_text,
                                            "[${motorStallTubesWhileDispensing.toReadableString()}]"
                                        )
                                }
                            }

                            else -> {}
                        }
                        AnimatorSet().apply {
                            // Everything collected for this status starts together.
                            playTogether(
                                animatorSet
                            )
                        }.start()
                    }
                )
            )
        }.start()
    }

    /**
     * Navigation actions the host activity must provide for this screen.
     */
    interface Callback {
        fun onCannotDispense(colorUniverse: String?)
        /**
         * Called from the negative button in settings mode to return to volume adjustment.
         */
        fun onAdjustVolumeClicked()
        /**
         * The common exit for dismissing, closing after failure and confirming settings.
         */
        fun onDispenseClosePressed()
        fun onTroubleShootingClick()
        /**
         * showShadeInCloset is true when a shade with this hex is already stored.
         */
        fun onPositiveCtaClick(shade: Shade, showShadeInCloset: Boolean)
    }

}
