/*
 * Drives a bottom-sheet dialog that walks the user through priming a device's cartridge tubes. Its
 * screens are a priming-required prompt, a dispense screen with progress and per-tube extra
 * priming, failure and motor-stall screens, a completion screen, and an optional five-step
 * new-cartridge video guide. The host creates it through getPrimingInstance, pushes device results
 * in through setCallFunction, setCallFunctionForFailure, setMotorStallTubes, startExtraPriming and
 * updateValues, and hears user choices through the stored callbacks. Screen changes go through the
 * view model's LiveData: setUpViewMode posts a view mode, setCallFunction posts a priming
 * function, and the observers registered in onCreate build or animate the views. What the dispense
 * buttons do is decided by actionButtonTwoState together with the per-tube selected and dispensed
 * flags in tubesMap.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar
import com.obsavia.loreal.PersoLips.customViews.CustomThreeDotsPrimingView
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.fadeInAnimation
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.fadeOutAnimator
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.hideWithDownAnimationAnimator
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.setMarginRelative
import com.obsavia.loreal.PersoLips.extensions.showWithUpAnimationAnimator
import com.obsavia.loreal.PersoLips.extensions.slideHorizontal
import com.obsavia.loreal.PersoLips.extensions.toReadableString
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.viewmodels.PrimingStartDialogViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class PrimingStartDialog : CustomBottomSheetDialog() {

    /**
     * Callbacks are kept only in these fields, set by getPrimingInstance; they are not written to
     * the arguments bundle, so an instance the framework builds through the no-argument
     * constructor has them all null and every ?.invoke() does nothing.
     */
    private var startPrimingCallback: (() -> Unit)? = null
    private var primingNotSelectedCallback: (() -> Unit)? = null
    /**
     * Receives three flags, one per tube ZERO, ONE and TWO, each true when that tube is neither
     * dispensed nor selected, then this dialog, then true when raised by action button one and
     * false when raised by action button two.
     */
    private var extraPrimingCallback: ((Boolean, Boolean, Boolean, PrimingStartDialog, Boolean) -> Unit)? = null
    private var retryPrimingCallback: (() -> Unit)? = null
    /**
     * Takes the same three per-tube flags as extraPrimingCallback, raised from continuePriming
     * once the state has moved past PRIMING.
     */
    private var retryExtraPrimingCallback: ((Boolean, Boolean, Boolean) -> Unit)? = null
    private var completedCallback: (() -> Unit)? = null
    private var showTroubleShootCallback: (() -> Unit)? = null
    /**
     * Tube numbers read from the arguments in onCreate; setUpPrimingRequiredData sorts them to
     * build the prompt message, and updateValues replaces them.
     */
    private var cartridgeTubes: Set<Int>? = null
    /**
     * When true the dialog follows the new-cartridge variant: other titles, the priming title left
     * unfaded, and the completion screen leading to the NEW_CARTRIDGE_INFO guide instead of
     * dismissing.
     */
    private var showNewCartridgeInfoFlow = false
    /**
     * Selects the starting mode, DISPENSE versus PRIMING_REQUIRED, and moves the completedCallback
     * call from showPrimingSuccess to onDismiss.
     */
    private var fromDevicePairing = false
    /**
     * When true, setUpPrimingRequiredData shows the maintenance title and message and ignores
     * cartridgeTubes.
     */
    private var isMaintenancePriming = false

    /**
     * Lazy, so the arguments are read on first use in onViewCreated. A bundle without this key
     * yields null from getSerializable, and the cast to ViewMode then throws.
     */
    private val initialViewMode by lazy { requireArguments().getSerializable(EXTRA_VIEW_MODE) as ViewMode }

    /**
     * Shared timings in milliseconds for the fade and rise animators; delayDuration is the start
     * delay of the button rise animations. translateTension is passed to those rises on the
     * dispense screen, while the failure screen passes 15f instead.
     */
    private val animationDuration = 400L
    private val delayDuration = 300L
    private val translateTension = 50f

    /**
     * Tube numbers shown in brackets in the motor-stall messages; setMotorStallTubes replaces the
     * set, and it is read only when setPrimingFailViews runs.
     */
    private var motorStallTubes = HashSet<Int>()
    /**
     * Values posted to viewModel.calledFunction. The observer in setObservers maps COMPLETE,
     * SUCCESS and the five failure values to screens, while INPROGRESS only records state; the
     * action buttons also read the current value to choose between retry, troubleshooting and the
     * normal dispense flow.
     */
    enum class PrimingFunction {
        INPROGRESS,
        COMPLETE,
        FAIL,
        TROUBLESHOOT,
        MOTOR_STALL,
        MOTOR_STALL_AGAIN,
        MOTOR_STALL_TROUBLE_SHOOT,
        SUCCESS
    }

    /**
     * Screens posted to viewModel.selectedViewMode, each handled by one setUp method in
     * setObservers.
     */
    enum class ViewMode {
        PRIMING_REQUIRED,
        DISPENSE,
        COMPLETE,
        NEW_CARTRIDGE_INFO
    }

    /**
     * State of the dispense screen's two buttons. showDispenseViews compares it with EXTRA_PRIMING
     * by ordinal, so PRIMING, NOT_YET and GO_BACK must stay declared before EXTRA_PRIMING, and
     * CONTINUE_PRIMING, GO_BACK_2 and END after it; reordering changes which second-button label
     * appears.
     */
    private enum class ActionTwo {
        /**
         * Usual path: PRIMING until the first COMPLETE, then NOT_YET, GO_BACK while tubes are
         * being chosen, EXTRA_PRIMING during an extra round, CONTINUE_PRIMING and GO_BACK_2 after
         * it, and END once SUCCESS is shown.
         */
        PRIMING,
        NOT_YET,
        GO_BACK,
        EXTRA_PRIMING,
        CONTINUE_PRIMING,
        GO_BACK_2,
        END,
    }

    /**
     * Keys of tubesMap for the three dots of CustomThreeDotsPrimingView. A key absent from the map
     * fails every check: it is neither "dispensed == true" nor "selected == false", and its
     * extra-priming flag comes out false.
     */
    enum class Tubes {
        ZERO,
        ONE,
        TWO
    }

    companion object {

        /**
         * Argument keys; the values are read back in onCreate and by initialViewMode.
         */
        private const val EXTRA_CARTRIDGE_TUBES = "extra_cartridges_tubes"
        private const val EXTRA_IS_ALL_NEW_CARTRIDGES = "extra_is_all_new_cartridges"
        private const val EXTRA_VIEW_MODE = "extra_view_mode"
        private const val EXTRA_FROM_DEVICE_PAIRING = "extra_from_device_pairing"
        private const val EXTRA_TUBE_MAPS = "extra_tube_maps"
        private const val EXTRA_IS_MAINTENANCE = "extra_is_maintenance_priming"

        /**
         * Builds the dialog with the callbacks in fields and the data in arguments. cartridgeTubes
         * and primingTubesMap go into the bundle as Serializable values, which is why onCreate
         * casts them back to HashSet and HashMap.
         */
        fun getPrimingInstance(
            showNewCartridgeInfoFlow: Boolean,
            isMaintenancePrimingRequired: Boolean, // when maintenance priming is all that needs to be done
            fromDevicePairing: Boolean,
            cartridgeTubes: HashSet<Int>,
            startPrimingCallback: (() -> Unit)?,
            primingTubesMap: HashMap<Tubes, ExtraPrimeStatus>,
            primingNotSelectedCallback: (() -> Unit)? = null,
            extraPrimingCallback: ((Boolean, Boolean, Boolean, PrimingStartDialog, Boolean) -> Unit)? = null,
            completedCallback: (() -> Unit)? = null,
            retryPrimingCallback: (() -> Unit)? = null,
            retryExtraPrimingCallback: ((Boolean, Boolean, Boolean) -> Unit)? = null,
            showTroubleShootCallback: (() -> Unit)? = null
        ) =
            PrimingStartDialog().apply {
                this.startPrimingCallback = startPrimingCallback
                this.primingNotSelectedCallback = primingNotSelectedCallback
                this.extraPrimingCallback = extraPrimingCallback
                this.completedCallback = completedCallback
                this.retryPrimingCallback = retryPrimingCallback
                this.retryExtraPrimingCallback = retryExtraPrimingCallback
                this.showTroubleShootCallback = showTroubleShootCallback
                // The starting view mode is derived here from fromDevicePairing and is not a
                // separate parameter.
                arguments = bundleOf(
                    EXTRA_CARTRIDGE_TUBES to cartridgeTubes,
                    EXTRA_IS_ALL_NEW_CARTRIDGES to showNewCartridgeInfoFlow,
                    EXTRA_VIEW_MODE to if (fromDevicePairing) ViewMode.DISPENSE else ViewMode.PRIMING_REQUIRED,
                    EXTRA_FROM_DEVICE_PAIRING to fromDevicePairing,
                    EXTRA_TUBE_MAPS to primingTubesMap,
                    EXTRA_IS_MAINTENANCE to isMaintenancePrimingRequired,
                )
            }
    }


    /**
     * Per-tube status, set in onCreate and replaced by updateValues. The dialog changes isSelected
     * and isDispensed on its entries as the user picks tubes and priming rounds finish.
     */
    private lateinit var tubesMap: HashMap<Tubes, ExtraPrimeStatus>
    /**
     * Starts at PRIMING and is set back to PRIMING only by updateValues; continuePriming and
     * completePriming use that value to recognise the first priming round.
     */
    private var actionButtonTwoState: ActionTwo = ActionTwo.PRIMING
    /**
     * Set by setCallFunction and setCallFunctionForFailure and cleared by updateValues; while
     * true, the failure screen does not raise its action buttons.
     */
    private var isDeviceDisconnected = false

    private lateinit var viewModel: PrimingStartDialogViewModel
    /**
     * Created in onViewCreated and released in onDestroy; only the new-cartridge guide videos use
     * it.
     */
    private var videoPlayer: ExoPlayer? = null
    private var isTroubleShootPriming = false

    /**
     * Reads all argument data and registers the observers once per fragment instance. The
     * observers use the fragment itself as lifecycle owner and reach views through view?, so their
     * lookups return null while no view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Scoped to this fragment, so the view mode and priming function held in its LiveData
        // outlive a recreation of the view.
        viewModel = ViewModelProvider(this).get(PrimingStartDialogViewModel::class.java)
        requireArguments().also {
            // The unchecked casts rely on getPrimingInstance having stored a HashSet and a HashMap
            // under these keys.
            cartridgeTubes = it.getSerializable(EXTRA_CARTRIDGE_TUBES) as HashSet<Int>
            showNewCartridgeInfoFlow = it.getBoolean(EXTRA_IS_ALL_NEW_CARTRIDGES, false)
            fromDevicePairing = requireArguments().getBoolean(EXTRA_FROM_DEVICE_PAIRING)
            tubesMap = it.getSerializable(EXTRA_TUBE_MAPS) as HashMap<Tubes, ExtraPrimeStatus>
            isMaintenancePriming = it.getBoolean(EXTRA_IS_MAINTENANCE)
        }
        setObservers()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_prime_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player must exist before any guide step runs, since startVideoWithUri does nothing
        // with a null player.
        videoPlayer = ExoPlayer.Builder(requireContext()).build()
        // From device pairing the dialog opens straight on DISPENSE with priming under way, so
        // calledFunction is set to INPROGRESS first; button one then takes the normal dispense
        // branch rather than a failure branch.
        if (fromDevicePairing && initialViewMode == ViewMode.DISPENSE) {
            setCallFunction(PrimingFunction.INPROGRESS)
        }
        // Only posts the mode; the screen is built later, when the selectedViewMode observer
        // receives it.
        setUpViewMode(initialViewMode)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Any exception from stop is swallowed so that the dismissal always continues.
        try {
            stop()
        } catch (e: Exception) {
            // Ignore
        }
        super.onDismiss(dialog)
        // completedCallback fires in one place per mode: here after END when fromDevicePairing,
        // otherwise in showPrimingSuccess. In pairing mode, a dismissal before END never calls it.
        if (actionButtonTwoState == ActionTwo.END && fromDevicePairing) {
            completedCallback?.invoke()
        }
    }

    /**
     * Dismisses the dialog and runs the removal at once instead of on a later frame.
     */
    fun dismissNow() {
        val fragmentManager = parentFragmentManager
        dismiss()
        fragmentManager.executePendingTransactions()
    }

    private fun setObservers() {
        viewModel.selectedViewMode.observe(this) {
            if (it != null) {
                // Every mode except NEW_CARTRIDGE_INFO clears priming_flow_container before
                // inflating its layout. NEW_CARTRIDGE_INFO keeps the content because
                // setUpNewCartridgeInfoView works on views already in the hierarchy and inflates
                // nothing.
                if (it.first != ViewMode.NEW_CARTRIDGE_INFO)
                    view?.findViewById<FrameLayout>(R.id.priming_flow_container)?.removeAllViews()
                when (it.first) {
                    // it.second is the isForward flag from setUpViewMode, used as the slide
                    // direction; the other modes always slide forward.
                    ViewMode.PRIMING_REQUIRED -> setUpPrimingRequiredView(it.second)
                    ViewMode.DISPENSE -> setUpDispenseView()
                    ViewMode.COMPLETE -> setUpPrimingCompleteView()
                    ViewMode.NEW_CARTRIDGE_INFO -> setUpNewCartridgeInfoView()
                    else -> {}
                }
            }
        }
        // INPROGRESS falls to the else branch and changes no views. All five failure values route
        // to showPrimingFail, which reads calledFunction again to choose the variant.
        viewModel.calledFunction.observe(this) {
            when (it) {
                PrimingFunction.COMPLETE -> completePriming()
                PrimingFunction.SUCCESS -> showPrimingSuccess()
                PrimingFunction.FAIL,
                PrimingFunction.TROUBLESHOOT -> showPrimingFail()
                PrimingFunction.MOTOR_STALL -> showPrimingFail()
                PrimingFunction.MOTOR_STALL_AGAIN -> showPrimingFail()
                PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT -> showPrimingFail()
                else -> {}
            }
        }
        // Each guide step sets heading, message and video; the Next button in
        // setUpNewCartridgeInfoViewUiListener posts the following step.
        viewModel.newCartridgeInfoMode.observe(this) {
            if (it != null) {
                when (it) {
                    NewCartridgeInfo.PULL_OPEN -> setPullOpenInfoView()
                    NewCartridgeInfo.MIX_SHADE -> setMixShadeInfoView()
                    NewCartridgeInfo.APPLY_SHADE -> setApplyShadeInfoView()
                    NewCartridgeInfo.CLEAN_COMPACT -> setCleanCompactInfoView()
                    NewCartridgeInfo.CLEAN_ATTACH -> setCleanAndAttachInfoView()
                    else -> {}
                }
            }
        }
    }

    private fun setUpPrimingRequiredView(isForward: Boolean) {
        // With a non-null root, LayoutInflater.inflate attaches the layout to
        // priming_flow_container and returns the container itself, so the slide and the listeners
        // act on the container. If the container is absent, the layout is inflated unattached.
        val view = LayoutInflater.from(lifecycleActivity).inflate(
            R.layout.dialog_prime_required,
            view?.findViewById(R.id.priming_flow_container)
        )
        view.slideHorizontal(isForward)
        // The texts are set through the fragment's view, which now contains the inflated layout.
        setUpPrimingRequiredData()
        setUpPrimingRequiredViewUiListeners(view)
    }

    private fun setUpPrimingRequiredViewUiListeners(view: View?) {
        view?.findViewById<TextView>(R.id.tv_cartridge_priming_now)?.setOnClickListener {
            // ignore clicks that follow the previous one within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime is one shared value from the extensions package, so the guard spans
            // every guarded button. Example: a tap at 1000 ms records it, a tap on any guarded
            // button at 1400 ms is dropped because 400 < 600, and one at 1700 ms goes through.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Only notifies the host; the dialog stays on this screen until the host posts a mode
            // or a function.
            startPrimingCallback?.invoke()
        }
        view?.findViewById<TextView>(R.id.tv_do_it_later)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // With actionButtonTwoState still PRIMING, onDismiss does not call completedCallback
            // for this dismissal.
            dismiss()
        }
    }

    /**
     * Sets the prompt title and message. For tubes {3, 1} the sorted list is [1, 3], giving
     * Alert_Priming_title3 and the two-canal message filled with 1 and 3; a single tube gets
     * title2. An empty set, or more than three tubes, keeps title3 with an empty message, and a
     * null set leaves the title unchanged and the message empty.
     */
    private fun setUpPrimingRequiredData() {
        var message = ""
        if (isMaintenancePriming) {
            view?.findViewById<TextView>(R.id.tv_cartridge_priming)?.text =
                getString(R.string.Maintenance_Priming_Title_text)
            message = getString(R.string.Maintenance_Priming_Message_text)

        } else {
            cartridgeTubes?.let {
                val tubesList = it.toList().sorted()
                view?.findViewById<TextView>(R.id.tv_cartridge_priming)?.text = if (tubesList.size == 1) {
                    getString(R.string.Alert_Priming_title2)
                } else {
                    getString(R.string.Alert_Priming_title3)
                }
                when (tubesList.size) {
                    1 -> {
                        message = getString(
                            R.string.Alert_Priming_Message_One_Canal_text,
                            tubesList[0]
                        )
                    }

                    2 -> {
                        message = getString(
                            R.string.Alert_Priming_Message_Two_Canals_text,
                            tubesList[0],
                            tubesList[1]
                        )
                    }

                    3 -> {
                        message = getString(
                            R.string.Alert_Priming_Message_Three_Canals_text,
                            tubesList[0],
                            tubesList[1],
                            tubesList[2]
                        )
                    }
                    else -> {}
                }
            }
        }
        // Always written, so a tube count outside 1 to 3 clears any earlier message.
        view?.findViewById<TextView>(R.id.tv_cartridge_priming_message)?.text = message
    }

    /**
     * Inflates the progress layout, slides it in, binds the dots to tubesMap, starts the progress
     * bar and then wires the two buttons.
     */
    private fun setUpDispenseView() {
        val dispenseView = setUpDispenseViewUi()
        dispenseView.slideHorizontal(true)
        setUpDispenseUi(dispenseView)
        setUpDispenseViewUiListener(dispenseView)
    }

    /**
     * When the container exists, this returns the container rather than the inflated layout, as
     * LayoutInflater.inflate does with a root.
     */
    private fun setUpDispenseViewUi(): View {
        val view = LayoutInflater.from(lifecycleActivity).inflate(
            R.layout.dialog_prime_progress,
            view?.findViewById(R.id.priming_flow_container)
        )
        return view
    }

    private fun setUpDispenseUi(progressView: View) {
        progressView.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.setShade(tubesMap)
        progressView.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.callback =
            object : CustomThreeDotsPrimingView.Callback {
                // Only while EXTRA_PRIMING does the end of the dots animation switch to the
                // priming progress views. startExtraPriming(true) does not switch views itself, so
                // in that case the switch waits for this callback.
                override fun onAnimationEnd() {
                    if (actionButtonTwoState == ActionTwo.EXTRA_PRIMING) {
                        hideDispenseViewsAndShowPrimingProgressViews()
                    }
                }
            }
        // Starts the progress bar as soon as the screen is built, which matches the INPROGRESS
        // state set on the device-pairing path.
        start()
    }

    /**
     * Both buttons check calledFunction first. A failure value gives them retry, troubleshoot or
     * dismiss meanings, and any other value hands control to the actionButtonTwoState machine.
     */
    private fun setUpDispenseViewUiListener(progressView: View) {
        progressView.findViewById<TextView>(R.id.tv_action_one)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // FAIL, MOTOR_STALL and MOTOR_STALL_AGAIN retry through continuePriming, while the two
            // troubleshoot values hand off to showTroubleShootCallback.
            when (viewModel.calledFunction.value) {
                PrimingFunction.FAIL -> continuePriming()
                PrimingFunction.TROUBLESHOOT -> showTroubleShootCallback?.invoke()
                PrimingFunction.MOTOR_STALL -> continuePriming()
                PrimingFunction.MOTOR_STALL_AGAIN -> continuePriming()
                PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT -> showTroubleShootCallback?.invoke()
                else -> {
                    when (actionButtonTwoState) {
                        ActionTwo.NOT_YET,
                        ActionTwo.CONTINUE_PRIMING -> {
                            // Turns the dots into toggles. Each toggle calls tubeSelected, which
                            // sets both isSelected and isDispensed of that tube to the new value.
                            progressView.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.transformColorDots(
                                tubesMap,
                                { tubeSelected(Tubes.ZERO, it) },
                                { tubeSelected(Tubes.ONE, it) },
                                { tubeSelected(Tubes.TWO, it) }
                            )
                            changeDispenseViewsText(
                                getString(R.string.Alert_Priming_message5),
                                getString(R.string.Alert_Priming_CTA1_title),
                                getString(R.string.Alert_Priming_CTA6_title),
                            )
                            // NOT_YET leads to GO_BACK and CONTINUE_PRIMING leads to GO_BACK_2, so
                            // the second button later knows which texts and state to restore.
                            actionButtonTwoState =
                                if (actionButtonTwoState == ActionTwo.NOT_YET)
                                    ActionTwo.GO_BACK
                                else
                                    ActionTwo.GO_BACK_2
                        }

                        ActionTwo.GO_BACK,
                        ActionTwo.GO_BACK_2 -> {
                            // The order of the checks matters. All three tubes dispensed shows
                            // SUCCESS first; otherwise, no tube selected asks the host through
                            // primingNotSelectedCallback; otherwise extra priming is requested for
                            // the remaining tubes.
                            if (
                                tubesMap[Tubes.ZERO]?.isDispensed == true &&
                                tubesMap[Tubes.ONE]?.isDispensed == true &&
                                tubesMap[Tubes.TWO]?.isDispensed == true
                            ) {
                                setCallFunction(PrimingFunction.SUCCESS)
                            } else if (
                                tubesMap[Tubes.ZERO]?.isSelected == false &&
                                tubesMap[Tubes.ONE]?.isSelected == false &&
                                tubesMap[Tubes.TWO]?.isSelected == false
                            ) {
                                primingNotSelectedCallback?.invoke()
                            } else {
                                // A flag is true only for a tube that is neither dispensed nor
                                // selected. Example: ZERO dispensed, ONE selected and TWO neither
                                // gives false, false, true.
                                val zeroFlag = tubesMap[Tubes.ZERO]?.isDispensed == false && tubesMap[Tubes.ZERO]?.isSelected == false
                                val oneFlag = tubesMap[Tubes.ONE]?.isDispensed == false && tubesMap[Tubes.ONE]?.isSelected == false
                                val twoFlag = tubesMap[Tubes.TWO]?.isDispensed == false && tubesMap[Tubes.TWO]?.isSelected == false
                                // this is the dialog itself, because the click lambda has no
                                // receiver; true marks the first button as the source.
                                extraPrimingCallback?.invoke(zeroFlag, oneFlag, twoFlag, this, true)
                            }
                        }

                        // END is set only in showPrimingSuccess, so this dismissal triggers
                        // completedCallback in onDismiss when fromDevicePairing.
                        ActionTwo.END -> dismiss()

                        else -> {}
                    }
                }
            }
        }
        progressView.findViewById<TextView>(R.id.tv_action_two)?.setOnClickListener { // for priming fail
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            when (viewModel.calledFunction.value) {
                // Any failure value makes the second button close the dialog; on the motor-stall
                // screens it is labelled Try_Again_Later.
                PrimingFunction.FAIL, PrimingFunction.TROUBLESHOOT, PrimingFunction.MOTOR_STALL, PrimingFunction.MOTOR_STALL_AGAIN, PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT -> {
                    dismiss()
                }

                else -> when (actionButtonTwoState) {
                    // This path skips tube choice: the flags come from tubesMap as it stands, and
                    // false marks the second button as the source.
                    ActionTwo.NOT_YET,
                    ActionTwo.CONTINUE_PRIMING -> {
                        val zeroFlag = tubesMap[Tubes.ZERO]?.isDispensed == false && tubesMap[Tubes.ZERO]?.isSelected == false
                        val oneFlag = tubesMap[Tubes.ONE]?.isDispensed == false && tubesMap[Tubes.ONE]?.isSelected == false
                        val twoFlag = tubesMap[Tubes.TWO]?.isDispensed == false && tubesMap[Tubes.TWO]?.isSelected == false

                        extraPrimingCallback?.invoke(zeroFlag, oneFlag, twoFlag, this, false)
                    }

                    // Cancels the tube choice of the first round: the dots are reset, the message3
                    // prompt and labels return, and the state drops back to NOT_YET.
                    ActionTwo.GO_BACK -> {
                        progressView.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.resetColorDots()
                        changeDispenseViewsText(
                            getString(R.string.Alert_Priming_message3),
                            getString(R.string.Yes_text),
                            getString(R.string.Alert_Priming_CTA4_title),
                        )
                        actionButtonTwoState = ActionTwo.NOT_YET
                        resetCurrentTubeStates()
                    }

                    // Cancels the tube choice after an extra round, restoring the continue-priming
                    // texts and the CONTINUE_PRIMING state.
                    ActionTwo.GO_BACK_2 -> {
                        goToContinuePrimingState()
                        resetCurrentTubeStates()
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Undoes a choice made with the dot toggles. Because tubeSelected also marks a selected tube
     * dispensed, each selected tube first has isDispensed cleared, and then all selections are
     * dropped. Example: ONE selected, and so dispensed, ends with both flags false, while a tube
     * dispensed by priming and not selected keeps isDispensed.
     */
    private fun resetCurrentTubeStates() {
        if (tubesMap[Tubes.ZERO]?.isSelected == true) tubesMap[Tubes.ZERO]?.isDispensed = false
        if (tubesMap[Tubes.ONE]?.isSelected == true) tubesMap[Tubes.ONE]?.isDispensed = false
        if (tubesMap[Tubes.TWO]?.isSelected == true) tubesMap[Tubes.TWO]?.isDispensed = false
        tubesMap[Tubes.ZERO]?.isSelected = false
        tubesMap[Tubes.ONE]?.isSelected = false
        tubesMap[Tubes.TWO]?.isSelected = false
    }

    private fun setUpPrimingCompleteView() {
        // The completion layout is inflated, adjusted and slid in before its OK button is wired.
        setUpPrimingCompleteUiListeners(setUpPrimingCompleteUi())
    }

    private fun setUpPrimingCompleteUi(): View {
        val view = LayoutInflater.from(lifecycleActivity).inflate(
            R.layout.dialog_prime_complete,
            view?.findViewById(R.id.priming_flow_container)
        )
        // In the new-cartridge flow the completion screen shows Priming_Success_2_text, hides the
        // message and relabels OK as Next.
        if (showNewCartridgeInfoFlow) {
            view.findViewById<TextView>(R.id.tv_priming_complete).text = getString(R.string.Priming_Success_2_text)
            view.findViewById<TextView>(R.id.tv_priming_complete_message).hide(true)
            view.findViewById<TextView>(R.id.tv_ok).text = getString(R.string.Next_text)
        }
        view.slideHorizontal(true)
        return view
    }

    private fun setUpPrimingCompleteUiListeners(completeView: View?) {
        completeView?.findViewById<TextView>(R.id.tv_ok)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // The guide reuses this screen's views, since the observer skips the container clear
            // for NEW_CARTRIDGE_INFO.
            if (showNewCartridgeInfoFlow)
                setUpViewMode(ViewMode.NEW_CARTRIDGE_INFO)
            else
                dismiss()
        }
    }

    /**
     * Public so the host can restart the progress bar; it does nothing without a view or a bar.
     */
    fun start() {
        view?.findViewById<CustomProgressBar>(R.id.p_progress_bar)?.start()
    }

    private fun stop() {
        val progressBar = view?.findViewById<CustomProgressBar>(R.id.p_progress_bar)
        // Stops the bar only when its isVisible extension reports true.
        if (progressBar?.isVisible() == true) {
            progressBar.stop()
        }
    }

    /**
     * Handles a COMPLETE from the device. When the fragment isn't visible it returns at once,
     * leaving the state and the tube flags unchanged for that COMPLETE.
     */
    private fun completePriming() {
        if (!isVisible) return

        hidePrimingViews(
            callback = {
                showDispenseViews()
                if (actionButtonTwoState == ActionTwo.PRIMING) {
                    // The first COMPLETE marks each tube dispensed when it needs no extra priming.
                    // Example: with only ONE needing extra priming, ZERO and TWO become dispensed
                    // and ONE stays not dispensed.
                    actionButtonTwoState = ActionTwo.NOT_YET
                    tubesMap[Tubes.ZERO]?.isDispensed = tubesMap[Tubes.ZERO]?.isExtraPrimingRequired == false
                    tubesMap[Tubes.ONE]?.isDispensed = tubesMap[Tubes.ONE]?.isExtraPrimingRequired == false
                    tubesMap[Tubes.TWO]?.isDispensed = tubesMap[Tubes.TWO]?.isExtraPrimingRequired == false
                } else {
                    // A later COMPLETE, after an extra round, clears the selections and moves to
                    // the continue-priming prompt.
                    tubesMap[Tubes.ZERO]?.isSelected = false
                    tubesMap[Tubes.ONE]?.isSelected = false
                    tubesMap[Tubes.TWO]?.isSelected = false
                    goToContinuePrimingState()
                }
            }
        )
    }

    /**
     * Called from the dot toggles. Selecting a tube also marks it dispensed, so the all-dispensed
     * check on button one can pass; resetCurrentTubeStates depends on this pairing to undo it.
     */
    internal fun tubeSelected(tube: Tubes, status: Boolean) {
        tubesMap[tube]?.isSelected = status
        tubesMap[tube]?.isDispensed = status
    }

    /**
     * Shows the success screen. Two animations run at once: hidePrimingViews fades the priming
     * texts and then posts COMPLETE mode, while hideDispenseViews fades the dispense views and
     * then stops the bar, reports completion outside device pairing and sets END.
     */
    private fun showPrimingSuccess() {
        if (!isVisible) return
        hidePrimingViews(
            callback = {
                setUpViewMode(ViewMode.COMPLETE)
            }
        )
        // hidePrimingViews has already started its own hideDispenseViews with an empty callback;
        // this second one carries the follow-up steps.
        hideDispenseViews {
            stop()
            if (!fromDevicePairing)
                completedCallback?.invoke()
            actionButtonTwoState = ActionTwo.END
        }
    }

    /**
     * Puts the dispense screen into its post-extra-priming prompt. When the fragment isn't visible
     * this is skipped and the state stays as it was; the second button reads CTA7 in the
     * new-cartridge flow and CTA5 otherwise.
     */
    private fun goToContinuePrimingState() {
        if (isVisible) {
            view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.resetColorDots()
            changeDispenseViewsText(
                getString(R.string.Alert_Priming_message4),
                getString(R.string.Yes_text),
                getString(
                    if (showNewCartridgeInfoFlow)
                        R.string.Alert_Priming_CTA7_title
                    else
                        R.string.Alert_Priming_CTA5_title
                )
            )
            actionButtonTwoState = ActionTwo.CONTINUE_PRIMING
        }
    }

    /**
     * Called by the host when extra priming starts. The state must become EXTRA_PRIMING first
     * because the dots callback checks it. True only resets the dots and waits for that callback,
     * while false hides the dispense views and shows the progress views at once.
     */
    fun startExtraPriming(isActionOne: Boolean) {
        actionButtonTwoState = ActionTwo.EXTRA_PRIMING
        setCallFunction(PrimingFunction.INPROGRESS)
        if (isActionOne) {
            view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.resetColorDots()
        } else {
            hideDispenseViewsAndShowPrimingProgressViews()
        }
    }

    /**
     * Fades out the dispense views, then shows the extra-priming message and restarts the progress
     * bar.
     */
    private fun hideDispenseViewsAndShowPrimingProgressViews() {
        hideDispenseViews {
            showPrimingViews(getString(R.string.Alert_Priming_message2))
            start()
        }
    }

    /**
     * Retry after a failure. While the state is still PRIMING the first round failed, so the host
     * gets retryPrimingCallback; in any later state the retry covers the extra round, with the
     * same per-tube flags as the extra-priming request.
     */
    private fun continuePriming() {
        when (actionButtonTwoState) {
            ActionTwo.PRIMING -> retryPrimingCallback?.invoke()
            else -> {
                val zeroFlag = tubesMap[Tubes.ZERO]?.isDispensed == false && tubesMap[Tubes.ZERO]?.isSelected == false
                val oneFlag = tubesMap[Tubes.ONE]?.isDispensed == false && tubesMap[Tubes.ONE]?.isSelected == false
                val twoFlag = tubesMap[Tubes.TWO]?.isDispensed == false && tubesMap[Tubes.TWO]?.isSelected == false
                retryExtraPrimingCallback?.invoke(zeroFlag, oneFlag, twoFlag)
            }
        }
    }

    /**
     * Shows the in-progress texts and starts the bar, with the middle area's top margin at 0
     * instead of the 60 dp used on the dispense screen. In the new-cartridge flow, unless called
     * from a failure, the title becomes Alert_Priming_title4 without animation and only the
     * message fades in; otherwise title and message fade in together.
     */
    private fun showPrimingViews(primingMessage: String, fromFailOrMotorStallCase: Boolean = false) {
        start()
        view?.findViewById<TextView>(R.id.tv_priming_message)?.text = primingMessage
        view?.findViewById<ConstraintLayout>(R.id.cl_middle_area)?.setMarginRelative(top = 0.dp)
        if (showNewCartridgeInfoFlow && !fromFailOrMotorStallCase) {
            view?.findViewById<TextView>(R.id.tv_priming)?.text = getString(R.string.Alert_Priming_title4)
            view?.findViewById<TextView>(R.id.tv_priming_message)?.fadeIn(animationDuration)
        } else {
            view?.findViewById<TextView>(R.id.tv_priming)?.text = getString(R.string.Priming_text)
            AnimatorSet().apply {
                playTogether(
                    hashSetOf(
                        view?.findViewById<TextView>(R.id.tv_priming)?.fadeInAnimation(animationDuration),
                        view?.findViewById<TextView>(R.id.tv_priming_message)?.fadeInAnimation(animationDuration)
                    )
                )
                // Inside apply this start() is AnimatorSet.start and not the fragment's start; the
                // bar was already started above.
                start()
            }
        }
    }

    /**
     * Stops the bar, fades out the dispense views with no follow-up, and fades the priming texts.
     * callback runs when the message fade ends, so it never runs without tv_priming_message; in
     * the new-cartridge flow with fromFailCall false the title is left in place.
     */
    private fun hidePrimingViews(fromFailCall: Boolean = false, callback: () -> Unit) {
        stop()
        hideDispenseViews { }
        if (showNewCartridgeInfoFlow && !fromFailCall) {
            view?.findViewById<TextView>(R.id.tv_priming_message)?.fadeOut(
                animationDuration,
                toInvisible = true,
                callback = { callback.invoke() }
            )
        } else {
            AnimatorSet().apply {
                playTogether(
                    hashSetOf(
                        view?.findViewById<TextView>(R.id.tv_priming)?.fadeOutAnimator(animationDuration),
                        view?.findViewById<TextView>(R.id.tv_priming_message)?.fadeOutAnimator(
                            animationDuration,
                            callback = { callback.invoke() }
                        )
                    )
                )
                start()
            }
        }
    }

    /**
     * Lays out the dispense prompt with a 60 dp top margin, the message3 text and Yes on the first
     * button. It then fades in dots, device cap, message and, outside the new-cartridge flow, the
     * title; the buttons rise only after that set ends.
     */
    private fun showDispenseViews() {
        view?.findViewById<ConstraintLayout>(R.id.cl_middle_area)?.setMarginRelative(
            top = 60.dp
        )
        // The title is blank outside the new-cartridge flow.
        view?.findViewById<TextView>(R.id.tv_priming)?.text =
            if (showNewCartridgeInfoFlow) getString(R.string.Alert_Priming_title4) else ""
        view?.findViewById<TextView>(R.id.tv_priming_message)?.text =
            getString(R.string.Alert_Priming_message3)
        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
            getString(R.string.Yes_text)
        // Compares enum ordinals: PRIMING, NOT_YET and GO_BACK get CTA4, and EXTRA_PRIMING or any
        // later state gets CTA7 in the new-cartridge flow and CTA5 otherwise.
        if (actionButtonTwoState < ActionTwo.EXTRA_PRIMING) {
            view?.findViewById<TextView>(R.id.tv_action_two)?.text =
                getString(R.string.Alert_Priming_CTA4_title)
        } else {
            view?.findViewById<TextView>(R.id.tv_action_two)?.text =
                getString(if (showNewCartridgeInfoFlow) R.string.Alert_Priming_CTA7_title else R.string.Alert_Priming_CTA5_title)
        }
        AnimatorSet().apply {
            val animList = HashSet<Animator?>()
            // The title is faded in only outside the new-cartridge flow; the hide methods leave it
            // in place in that flow.
            if (!showNewCartridgeInfoFlow)
                animList.add(view?.findViewById<TextView>(R.id.tv_priming)?.fadeInAnimation(animationDuration))
            animList.add(
                view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)
                    ?.fadeInAnimation(animationDuration)
            )
            animList.add(
                view?.findViewById<ImageView>(R.id.iv_device_cap)
                    ?.fadeInAnimation(animationDuration)
            )
            animList.add(
                view?.findViewById<TextView>(R.id.tv_priming_message)
                    ?.fadeInAnimation(animationDuration)
            )
            playTogether(animList)
            addListener(object : Animator.AnimatorListener {
                // Chaining the button rises to the end of this set keeps the buttons hidden until
                // the content has faded in; each rise also waits delayDuration.
                override fun onAnimationEnd(animator: Animator) {
                    AnimatorSet().apply {
                        playTogether(
                            view?.findViewById<TextView>(R.id.tv_action_one)
                                ?.showWithUpAnimationAnimator(
                                    animationDuration,
                                    translateTension,
                                    delayDuration
                                ),
                            view?.findViewById<TextView>(R.id.tv_action_two)
                                ?.showWithUpAnimationAnimator(
                                    animationDuration,
                                    translateTension,
                                    delayDuration
                                )
                        )
                        start()
                    }
                }

                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }

            })
            start()
        }
    }

    /**
     * Fades out the title (outside the new-cartridge flow), both buttons, the dots, the device cap
     * and the message together, and runs callback when the set ends. Callers put their next screen
     * step in that callback so it follows the fade.
     */
    private fun hideDispenseViews(callback: () -> Unit) {
        AnimatorSet().apply {
            val animList = HashSet<Animator?>()
            if (!showNewCartridgeInfoFlow)
                animList.add(view?.findViewById<TextView>(R.id.tv_priming)?.fadeOutAnimator(animationDuration))
            animList.add(
                view?.findViewById<TextView>(R.id.tv_action_one)
                    ?.hideWithDownAnimationAnimator(
                        animationDuration,
                        translateTension,
                        0L,
                        true
                    )
            )
            animList.add(
                view?.findViewById<TextView>(R.id.tv_action_two)
                    ?.hideWithDownAnimationAnimator(
                        animationDuration,
                        translateTension,
                        0L,
                        true
                    )
            )
            animList.add(
                view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)
                    ?.fadeOutAnimator(animationDuration)
            )
            animList.add(
                view?.findViewById<ImageView>(R.id.iv_device_cap)
                    ?.fadeOutAnimator(animationDuration)
            )
            animList.add(
                view?.findViewById<TextView>(R.id.tv_priming_message)
                    ?.fadeOutAnimator(animationDuration)
            )
            playTogether(animList)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    callback.invoke()
                }

                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            start()
        }
    }

    /**
     * Swaps the message and both button labels without animation, for state changes that stay on
     * the dispense screen.
     */
    private fun changeDispenseViewsText(
        dispenseMessage: String,
        actionOneText: String,
        actionTwoText: String,
    ) {
        view?.findViewById<TextView>(R.id.tv_priming_message)?.text = dispenseMessage
        view?.findViewById<TextView>(R.id.tv_action_one)?.text = actionOneText
        view?.findViewById<TextView>(R.id.tv_action_two)?.text = actionTwoText
    }

    /**
     * Lets the host restart the flow with fresh data. It clears the disconnection flag, then
     * refreshes the prompt texts in place when already on PRIMING_REQUIRED, or posts
     * PRIMING_REQUIRED with a backward slide. actionButtonTwoState returns to PRIMING and
     * calledFunction is cleared, as in a newly opened dialog.
     */
    fun updateValues(
        tubes: HashSet<Int>,
        map: HashMap<Tubes, ExtraPrimeStatus>,
        isOnlyMaintenancePrimingRequired: Boolean,
        newCartridgesFlow: Boolean
    ) {
        showNewCartridgeInfoFlow = newCartridgesFlow
        isMaintenancePriming = isOnlyMaintenancePrimingRequired
        cartridgeTubes = tubes
        tubesMap = map
        isDeviceDisconnected = false
        actionButtonTwoState = ActionTwo.PRIMING
        viewModel.calledFunction.value = null
        if (viewModel.getViewMode() == ViewMode.PRIMING_REQUIRED)
            setUpPrimingRequiredData()
        else
            setUpViewMode(ViewMode.PRIMING_REQUIRED, false)
    }

    /**
     * Ignored when the view model already reports this mode, so posting the current mode again
     * does not rebuild the screen; isForward travels with the mode as the slide direction.
     */
    fun setUpViewMode(mode: ViewMode, isForward: Boolean = true) {
        if (viewModel.getViewMode() == mode) return
        viewModel.selectedViewMode.postValue(Pair(mode, isForward))
    }

    private fun showPrimingFail() {
        isTroubleShootPriming = viewModel.calledFunction.value == PrimingFunction.TROUBLESHOOT

        // kotlin.run returns the inner lambda, so the callback is setPrimingFailViews.
        // fromFailCall true makes hidePrimingViews fade the title as well, in every flow.
        hidePrimingViews(
            true,
            callback = kotlin.run {
                // Call Back
                {
                    setPrimingFailViews()
                }
            }
        )
    }
    /**
     * Builds the failure screen for the current calledFunction. It sets the texts, shows or hides
     * the dots, device cap and motor-stall guide, sets the top margin, fades in the failure title
     * and message with the chosen views, and once that set ends raises the buttons unless the
     * device was disconnected. Any exception is swallowed.
     */
    private fun setPrimingFailViews() {
        try {
            AnimatorSet().apply {
                val animList = HashSet<Animator?>()
                val upAnimList = HashSet<Animator?>()
                // 60 dp for FAIL and TROUBLESHOOT, where the dots and device cap are shown again;
                // the motor-stall cases hide both and use 0.
                var bottomMargin = (10 * 6).dp
                when (viewModel.calledFunction.value) {
                    PrimingFunction.FAIL -> {
                        animList.add(view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)
                            ?.fadeInAnimation(animationDuration))
                        animList.add(view?.findViewById<ImageView>(R.id.iv_device_cap)
                            ?.fadeInAnimation(animationDuration))
                        view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)?.hide(true)
                        view?.findViewById<TextView>(R.id.tv_priming_fail_message)?.text =
                            getString(R.string.Alert_Priming_failureMessage)
                        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
                            getString(R.string.Alert_Priming_CTA2_title)
                        // After a disconnection the retry button is not raised, so only the
                        // failure texts appear.
                        if (!isDeviceDisconnected)
                            upAnimList.add(
                                view?.findViewById<TextView>(R.id.tv_action_one)
                                    ?.showWithUpAnimationAnimator(
                                        animationDuration,
                                        15f,
                                        delayDuration
                                    )
                            )
                    }

                    PrimingFunction.TROUBLESHOOT -> {
                        animList.add(view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)
                            ?.fadeInAnimation(animationDuration))
                        animList.add(view?.findViewById<ImageView>(R.id.iv_device_cap)
                            ?.fadeInAnimation(animationDuration))
                        view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)?.hide(true)
                        view?.findViewById<TextView>(R.id.tv_priming_fail_message)?.text =
                            getString(R.string.Alert_Priming_failureMessage)
                        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
                            getString(R.string.Alert_Troubleshoot_text)
                        // true raises only the first button, here labelled for troubleshooting.
                        upAnimList.addAll(getUpAnimator(true))
                    }

                    PrimingFunction.MOTOR_STALL -> {
                        bottomMargin = 0.dp
                        view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)?.hide(true)
                        view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.hide(true)
                        view?.findViewById<ImageView>(R.id.iv_device_cap)?.hide(true)
                        view?.findViewById<TextView>(R.id.tv_priming_fail_message)?.text =
                            getString(R.string.Motor_Failure_Error_1_text, "[${motorStallTubes.toReadableString()}]")
                        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
                            getString(R.string.Alert_Priming_CTA2_title)
                        view?.findViewById<TextView>(R.id.tv_action_two)?.text =
                            getString(R.string.Try_Again_Later_text)
                        // Both buttons rise: retry, and Try_Again_Later, which dismisses through
                        // the failure branch of the second button.
                        upAnimList.addAll(getUpAnimator(false))
                        // The first stall fades the guide image out, while MOTOR_STALL_AGAIN and
                        // MOTOR_STALL_TROUBLE_SHOOT fade it in.
                        animList.add(view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)
                            ?.fadeOutAnimator(animationDuration))
                    }

                    PrimingFunction.MOTOR_STALL_AGAIN -> {
                        bottomMargin = 0.dp
                        view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.hide(true)
                        view?.findViewById<ImageView>(R.id.iv_device_cap)?.hide(true)
                        view?.findViewById<TextView>(R.id.tv_priming_fail_message)?.text =
                            getString(R.string.Motor_Failure_Error_2_text, "[${motorStallTubes.toReadableString()}]")
                        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
                            getString(R.string.Alert_Priming_CTA2_title)
                        view?.findViewById<TextView>(R.id.tv_action_two)?.text =
                            getString(R.string.Try_Again_Later_text)
                        upAnimList.addAll(getUpAnimator(false))
                        animList.add(view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)
                            ?.fadeInAnimation(animationDuration))
                    }

                    PrimingFunction.MOTOR_STALL_TROUBLE_SHOOT -> {
                        bottomMargin = 0.dp
                        view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)?.hide(true)
                        view?.findViewById<ImageView>(R.id.iv_device_cap)?.hide(true)
                        view?.findViewById<TextView>(R.id.tv_priming_fail_message)?.text =
                            getString(R.string.Motor_Failure_Error_2_text, "[${motorStallTubes.toReadableString()}]")
                        view?.findViewById<TextView>(R.id.tv_action_one)?.text =
                            getString(R.string.Alert_Troubleshoot_text)
                        view?.findViewById<TextView>(R.id.tv_action_two)?.text =
                            getString(R.string.Try_Again_Later_text)
                        upAnimList.addAll(getUpAnimator(true))
                        animList.add(view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)
                            ?.fadeInAnimation(animationDuration))
                    }

                    else -> {}
                }
                view?.findViewById<ConstraintLayout>(R.id.cl_middle_area)?.setMarginRelative(top = bottomMargin)
                animList.add(view?.findViewById<TextView>(R.id.tv_priming_fail)
                    ?.fadeInAnimation(animationDuration))
                animList.add(view?.findViewById<TextView>(R.id.tv_priming_fail_message)
                    ?.fadeInAnimation(animationDuration))
                playTogether(
                    animList
                )
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animator: Animator) {
                        AnimatorSet().apply {
                            // When disconnected, the inner set starts with nothing to play, even
                            // though upAnimList was built above.
                            if (!isDeviceDisconnected)
                                playTogether(
                                    upAnimList
                                )
                            start()
                        }
                    }

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                start()
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * Rise animators for the failure buttons, using 15f in place of translateTension;
     * isTroubleShoot true leaves out the second button.
     */
    private fun getUpAnimator(isTroubleShoot: Boolean = false): HashSet<Animator?> {
        val list = HashSet<Animator?>()
        list.add(
            view?.findViewById<TextView>(R.id.tv_action_one)
                ?.showWithUpAnimationAnimator(
                    animationDuration,
                    15f,
                    delayDuration
                )
        )
        if (!isTroubleShoot)
            list.add(
                view?.findViewById<TextView>(R.id.tv_action_two)
                    ?.showWithUpAnimationAnimator(
                        animationDuration,
                        15f,
                        delayDuration
                    )
            )
        return list
    }

    /**
     * Returns the value currently held by the view model. A value sent with postValue shows here
     * only once the main thread has applied it.
     */
    fun currentCallFunctionStatus() = viewModel.calledFunction.value

    /**
     * Ignores a repeat of the current function, so a second FAIL does not rebuild the failure
     * screen. For a new value it stores the disconnection flag first and then posts; the observer
     * runs later on the main thread.
     */
    fun setCallFunction(
        primingFunction: PrimingFunction,
        isAfterDeviceDisconnection: Boolean = false
    ) {
        if (viewModel.calledFunction.value == primingFunction) return
        isDeviceDisconnected = isAfterDeviceDisconnection
        viewModel.calledFunction.postValue(primingFunction)
    }

    /**
     * Sets isDeviceDisconnected even when setCallFunction returns early on a repeated value, so
     * the flag can change without the screen being rebuilt.
     */
    fun setCallFunctionForFailure(primeFunction: PrimingFunction, isAfterDeviceDisconnection: Boolean) {
        isDeviceDisconnected = isAfterDeviceDisconnection
        setCallFunction(primeFunction, isAfterDeviceDisconnection)
    }

    /**
     * Fades out every failure-screen view, including both buttons and the motor-stall guide, then
     * runs callback when the set ends.
     */
    private fun hidePrimingFailViews(callback: () -> Unit) {
        AnimatorSet().apply {
            playTogether(
                hashSetOf(
                    view?.findViewById<CustomThreeDotsPrimingView>(R.id.dots_priming_view)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<ImageView>(R.id.iv_device_cap)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<ImageView>(R.id.iv_motor_stall_guide)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<TextView>(R.id.tv_priming_fail)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<TextView>(R.id.tv_priming_fail_message)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<TextView>(R.id.tv_action_one)
                        ?.fadeOutAnimator(animationDuration),
                    view?.findViewById<TextView>(R.id.tv_action_two)
                        ?.fadeOutAnimator(animationDuration),

                    )
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    callback.invoke()
                }

                override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })
            start()
        }
    }

    /**
     * Guide steps in Next-button order; CLEAN_ATTACH is the last, and Next there dismisses the
     * dialog.
     */
    enum class NewCartridgeInfo {
        PULL_OPEN,
        MIX_SHADE,
        APPLY_SHADE,
        CLEAN_COMPACT,
        CLEAN_ATTACH
    }

    private fun setUpNewCartridgeInfoView() {
        // Setting the instruction
        view?.findViewById<View>(R.id.layout_calibrating_success)?.hide(true)
        view?.findViewById<View>(R.id.layout_cartridge_instruction)?.slideHorizontal(true)
        viewModel.newCartridgeInfoMode.postValue(NewCartridgeInfo.PULL_OPEN)
        setUpNewCartridgeInfoViewUiListener()
    }

    override fun onPause() {
        // The guide video pauses and resumes with the fragment, but only in NEW_CARTRIDGE_INFO.
        if (viewModel.getViewMode() == ViewMode.NEW_CARTRIDGE_INFO)
            view?.findViewById<PlayerView>(R.id.vv_player)?.player?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.getViewMode() == ViewMode.NEW_CARTRIDGE_INFO)
            view?.findViewById<PlayerView>(R.id.vv_player)?.player?.play()
    }

    override fun onDestroy() {
        // After this, videoPlayer is null, and any later startVideoWithUri has no player to load.
        releaseVideoPlayer()
        super.onDestroy()
    }

    private fun releaseVideoPlayer() {
        videoPlayer?.release()
        videoPlayer = null
    }

    private fun setPullOpenInfoView() {
        // Step one sets the heading and an empty message and skips the heading fade that steps two
        // to five run.
        view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
            ?.text = getString(R.string.Priming_Info_Step1_heading)
        view?.findViewById<TextView>(R.id.tv_new_cartridges_message)
            ?.text = getString(R.string.Empty_String)
        // RawResourceDataSource.buildRawResourceUri turns the raw resource id into a URI that
        // ExoPlayer can load.
        val rawRes = RawResourceDataSource.buildRawResourceUri(R.raw.pull_open_brush)
        startVideoWithUri(rawRes)
    }

    private fun setMixShadeInfoView() {
        view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
            ?.text = getString(R.string.Priming_Info_Step2_heading)
        view?.findViewById<TextView>(R.id.tv_new_cartridges_message)
            ?.text = getString(R.string.Priming_Info_Step2_description)
        val rawRes = RawResourceDataSource.buildRawResourceUri(R.raw.mix_your_shade)
        startVideoWithUri(rawRes)
        startInfoViewAnimation()
    }

    private fun setApplyShadeInfoView() {
        view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
            ?.text = getString(R.string.Priming_Info_Step3_heading)
        view?.findViewById<TextView>(R.id.tv_new_cartridges_message)
            ?.text = getString(R.string.Empty_String)
        val rawRes = RawResourceDataSource.buildRawResourceUri(R.raw.apply_shade)
        startVideoWithUri(rawRes)
        startInfoViewAnimation()
    }

    private fun setCleanCompactInfoView() {
        view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
            ?.text = getString(R.string.Priming_Info_Step4_heading)
        view?.findViewById<TextView>(R.id.tv_new_cartridges_message)
            ?.text = getString(R.string.Priming_Info_Step4_description)
        val rawRes = RawResourceDataSource.buildRawResourceUri(R.raw.clean_your_compact)
        startVideoWithUri(rawRes)
        startInfoViewAnimation()
    }

    private fun setCleanAndAttachInfoView() {
        view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
            ?.text = getString(R.string.Priming_Info_Step5_heading)
        view?.findViewById<TextView>(R.id.tv_new_cartridges_message)
            ?.text = getString(R.string.Empty_String)
        // The last step relabels Next as Finish; the click handler dismisses on CLEAN_ATTACH.
        view?.findViewById<TextView>(R.id.tv_next)?.text = getString(R.string.Finish_text)
        val rawRes = RawResourceDataSource.buildRawResourceUri(R.raw.attach_your_brush)
        startVideoWithUri(rawRes)
        startInfoViewAnimation()
    }

    /**
     * Fades the step heading in after its text has been set.
     */
    private fun startInfoViewAnimation() {
        AnimatorSet().apply {
            playTogether(
                view?.findViewById<TextView>(R.id.tv_priming_new_cartridges)
                    ?.fadeInAnimation(animationDuration)
            )
            start()
        }
    }

    /**
     * Loads the clip into the shared player, loops it with REPEAT_MODE_ONE, binds the player to
     * vv_player and plays it. With a null player the load is skipped and vv_player receives null.
     */
    private fun startVideoWithUri(uri: Uri) {
        MediaItem.fromUri(uri).let {
            videoPlayer?.apply {
                setMediaItem(it)
                prepare()
                repeatMode = Player.REPEAT_MODE_ONE
            }
        }
        (view?.findViewById<PlayerView>(R.id.vv_player)?.videoSurfaceView as? SphericalGLSurfaceView)
            ?.setUseSensorRotation(false)
        // Turns sensor rotation off only when the surface is a SphericalGLSurfaceView; for other
        // surfaces the safe cast yields null and nothing happens. With keep-content false, the
        // last frame is not kept when the player is reset.
        view?.findViewById<PlayerView>(R.id.vv_player)?.setKeepContentOnPlayerReset(false)
        view?.findViewById<PlayerView>(R.id.vv_player)?.player = videoPlayer
        view?.findViewById<PlayerView>(R.id.vv_player)?.player?.play()
    }

    private fun setUpNewCartridgeInfoViewUiListener() {
        // Moves one step per accepted tap under the shared 600 ms guard, reading the step most
        // recently applied on the main thread.
        view?.findViewById<TextView>(R.id.tv_next)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            when (viewModel.newCartridgeInfoMode.value) {
                NewCartridgeInfo.PULL_OPEN ->
                    viewModel.newCartridgeInfoMode.postValue(NewCartridgeInfo.MIX_SHADE)

                NewCartridgeInfo.MIX_SHADE ->
                    viewModel.newCartridgeInfoMode.postValue(NewCartridgeInfo.APPLY_SHADE)

                NewCartridgeInfo.APPLY_SHADE ->
                    viewModel.newCartridgeInfoMode.postValue(NewCartridgeInfo.CLEAN_COMPACT)

                NewCartridgeInfo.CLEAN_COMPACT ->
                    viewModel.newCartridgeInfoMode.postValue(NewCartridgeInfo.CLEAN_ATTACH)

                NewCartridgeInfo.CLEAN_ATTACH ->
                    dismiss()

                else -> {}
            }
        }
    }

    fun setMotorStallTubes(tubes: HashSet<Int>) {
        // Stores the set as given; setPrimingFailViews reads it when the motor-stall screen is
        // built.
        motorStallTubes = tubes
    }

    /**
     * Called by the host to start a retry. It sets INPROGRESS, fades out the failure views and
     * then shows the priming texts with message1, passing true so that the plain Priming_text
     * title appears even in the new-cartridge flow.
     */
    fun continueRetryPriming() {
        setCallFunction(PrimingFunction.INPROGRESS)
        hidePrimingFailViews {
            showPrimingViews(getString(R.string.Alert_Priming_message1), true)
        }
    }
}
