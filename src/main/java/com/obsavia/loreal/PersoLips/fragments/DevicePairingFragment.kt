/*
 * Drives a six-step pairing and priming flow on one screen, kept as a mode in a view model so that
 * recreating the view can replay the current step. Every step change goes through setupView, which
 * posts a (mode, slide-forward) pair; the observer set up in onCreate rebuilds or switches the
 * on-screen section and sets the three-part top progress bar. The host activity drives progress
 * through the Callback it implements and through the public methods here, such as scan results,
 * device-ready and disconnect events, and battery updates. Three ExoPlayer instances are created
 * when the device-fetch layout is inflated, and their end-of-video states are published to the
 * view model. Those states gate the mismatch check and the finish button.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CustomBatteryIndicator
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar
import com.obsavia.loreal.PersoLips.customViews.CustomTopProgressThreeBarView
import com.obsavia.loreal.PersoLips.dialogs.LidOpenAnimationDialog
import com.obsavia.loreal.PersoLips.extensions.dp
import com.obsavia.loreal.PersoLips.extensions.fadeInAnimation
import com.obsavia.loreal.PersoLips.extensions.getTwentyOpacityOfColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.slideHorizontal
import com.obsavia.loreal.PersoLips.extensions.toHexDeviceId
import com.obsavia.loreal.PersoLips.models.BeamLipsDevice
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.runOnMainThread
import com.obsavia.loreal.PersoLips.viewmodels.DevicePairingFragmentViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DevicePairingFragment : BaseFragment() {

    companion object {
        private const val EXTRA_START_WITH_TURN_ON = "extra_start_with_turn_on"

        /**
         * Stores the flag in the fragment arguments rather than a field, so it is still readable
         * from requireArguments() in onCreate after the system recreates the fragment.
         */
        fun getInstance(startWithTurnOnDeviceInstruction: Boolean = false): DevicePairingFragment {
            val fragment = DevicePairingFragment()
            val bundle = Bundle().apply {
                putBoolean(EXTRA_START_WITH_TURN_ON, startWithTurnOnDeviceInstruction)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Declaration order matters: setupCartridgeView compares modes with <, which for enums uses
     * ordinal order, so the first three entries count as earlier than CARTRIDGE_LOAD.
     */
    enum class ViewMode {
        BLUETOOTH_ACCESS,
        TURN_ON_DEVICE,
        DEVICE_FETCH,
        CARTRIDGE_LOAD,
        CONFIRM_PRIMING,
        BEGIN_PRIMING
    }

    private lateinit var viewModel: DevicePairingFragmentViewModel

    /**
     * Read once from the arguments in onCreate and only consulted when the view model has no mode
     * yet, so it picks the first step of a fresh flow and nothing more.
     */
    private var startWithTurnOnDeviceInstruction = false

    /**
     * Only one timer is tracked; cancelFetchingDevicesTimer cancels it and clears it, and it is
     * restarted only by setDeviceFetchAndStartTimer.
     */
    private var fetchingDevicesTimer: CountDownTimer? = null

    /**
     * Each player is built when the device-fetch layout is inflated and set to null by
     * releaseAllPLayers, so every use goes through ?. and does nothing between a release and the
     * next inflation.
     */
    private var loadCartridgePlayer: ExoPlayer? = null
    private var confirmPrimingPlayer: ExoPlayer? = null
    private var beginPrimingPlayer: ExoPlayer? = null

    /**
     * Lazy, so one dialog instance is reused for the fragment's lifetime; its callback starts the
     * cartridge video and the text fade only once the dialog hands control back.
     */
    private val lidOpenAnimationDialog: LidOpenAnimationDialog by lazy {
        LidOpenAnimationDialog.newInstance {
            loadCartridgePlayer?.play()
            fadeInViewForCartridgeLoadAfterVideoStart()
        }
    }

    /**
     * Guards the mismatch check so it runs at most once per device-ready cycle; deviceReady sets
     * it back to false.
     */
    private var isMismatchChecked = false

    /**
     * Null unless the host context implements Callback, in which case every callback?. call in
     * this class does nothing.
     */
    private var callback: Callback? = null

    interface Callback {
        fun callForStartPriming()
        fun connectToTheDevice(toLastConnectedDevice: Boolean)
        fun disconnectToTheDevice()
        fun onDeviceFetchBackNavClick()
        fun onTurnOnBluetoothClick()
        fun onCartridgeLoadSkipClicked()
        fun onShowDeviceLoaderAndScan()
        fun onBackClickFromTurnOnDevice(): Boolean
        fun isKnownDeviceAvailableToConnect(): Boolean
        fun connectToLastConnectedDevice(deviceId: Int?)
        fun stopScanning(fromHandShake: Boolean)
        fun startScanning()
        fun checkForMismatch()
        fun checkAndSetBeginPrimingView()
        fun handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) keeps the same view model across configuration changes, which is
        // what lets onViewCreated replay the saved mode instead of starting over.
        viewModel = ViewModelProvider(this).get(DevicePairingFragmentViewModel::class.java)
        startWithTurnOnDeviceInstruction = requireArguments().getBoolean(EXTRA_START_WITH_TURN_ON, false)
        // Observers are registered here, before any view exists; the mode observer calls
        // requireView(), so it depends on values arriving after onViewCreated, which postValue's
        // deferred delivery provides.
        setObservers()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_device_pairing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A non-null mode means the flow was already running, so reposting the same pair makes the
        // observer rebuild that step's UI on the new view instead of starting from the first step.
        if (viewModel.selectedViewMode.value != null) {
            // The last three steps live inside the device-fetch layout, so it is inflated into the
            // new container first, with fresh players, before the step is replayed.
            if (viewModel.selectedViewMode.value?.first.let { it != null && it > ViewMode.DEVICE_FETCH }) {
                val loadVideoState = viewModel.loadCartridgeVideoState.value
                releaseAllPLayers()
                setupDeviceFetch(true)
                view.findViewById<View>(R.id.layout_device_fetch)?.hide()
                // Past the cartridge step its video is not played again, so its ended state stays.
                if (viewModel.currentSelectedViewModel != ViewMode.CARTRIDGE_LOAD)
                    viewModel.loadCartridgeVideoState.postValue(loadVideoState)
            }
            viewModel.selectedViewMode.postValue(viewModel.selectedViewMode.value)
        } else {
            if (startWithTurnOnDeviceInstruction) {
                setupView(ViewMode.TURN_ON_DEVICE)
            } else {
                // With permissions already granted the Bluetooth step is skipped: the host starts
                // scanning and this goes straight to DEVICE_FETCH with the timeout running.
                if (isAllBluetoothPermissionsGranted) {
                    callback?.onShowDeviceLoaderAndScan()
                    setDeviceFetchAndStartTimer()
                } else {
                    setupView(ViewMode.BLUETOOTH_ACCESS)
                }
            }

        }
        setupListeners()
    }

    private fun setObservers() {
        // The value is a Pair of mode and slide direction. The first three modes clear the
        // container and inflate a new component. The last three only switch sections inside the
        // layout inflated for DEVICE_FETCH, which is why their branches do not call
        // removeAllViews. The progress bar shows 1, 2 or 3 accordingly.
        viewModel.selectedViewMode.observe(this, { viewMode ->
            if (viewMode != null) {
                when (viewMode.first) {
                    ViewMode.BLUETOOTH_ACCESS -> {
                        requireView().findViewById<FrameLayout>(R.id.pairing_flow_container)?.removeAllViews()
                        setupBluetoothAccess(viewMode.second)

                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(1)
                    }
                    ViewMode.TURN_ON_DEVICE -> {
                        requireView().findViewById<FrameLayout>(R.id.pairing_flow_container)?.removeAllViews()
                        setupTurnOnDevice(viewMode.second)

                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(1)
                    }
                    ViewMode.DEVICE_FETCH -> {
                        requireView().findViewById<FrameLayout>(R.id.pairing_flow_container)?.removeAllViews()
                        setupDeviceFetch(viewMode.second)

                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(2)
                    }
                    ViewMode.CARTRIDGE_LOAD -> {
                        setupCartridgeLoad(viewMode.second)
                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(3)
                    }
                    ViewMode.CONFIRM_PRIMING -> {
                        setConfirmPriming(viewMode.second)
                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(3)
                    }
                    ViewMode.BEGIN_PRIMING -> {
                        setBeginPriming(viewMode.second)
                        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setProgress(3)
                    }
                    else -> {

                    }
                }
            }
        })

        // Fires on every posted video state, but only a STATE_ENDED value leads to
        // checkForMismatch, and only the first time until deviceReady resets the flag.
        viewModel.loadCartridgeVideoState.observe(this, {
            if (it != null) {
                if (it == Player.STATE_ENDED) {
                    if (!isMismatchChecked) {
                        callback?.checkForMismatch()
                        isMismatchChecked = true
                    }
                }
            }
        })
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

    private fun setupListeners() {
        // The back arrow is routed through the activity's onBackPressed so it follows the same
        // path as the system back button, which ends in this fragment's onBackPressed.
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.setTopBackNavClickListener {
            (lifecycleActivity as? DevicePairingActivity)?.onBackPressed()
        }

        // The cross only has an effect during CARTRIDGE_LOAD; skipManagement ignores it in every
        // other mode.
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar).crossClickListener {
            skipManagement()
        }
    }

    /**
     * Posts only when the requested mode differs from the one the view model reports as current,
     * so asking for the step already on screen neither re-inflates it nor replays its slide
     * animation. isForward picks the slide direction and is false for the reset path.
     */
    private fun setupView(viewMode: ViewMode, isForward: Boolean = true) {
        if (viewModel.currentSelectedViewModel != viewMode) {
            viewModel.selectedViewMode.postValue(viewMode to isForward)
        }
    }

    private fun setupBluetoothAccess(isForward: Boolean) {
        val view = setupBluetoothAccessUI(isForward)
        setupBluetoothAccessListeners(view)
    }

    /**
     * Returns null when the fragment has been removed, so the listener setup that follows is
     * skipped through view?.let.
     */
    private fun setupBluetoothAccessUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) return null
        // inflate with a parent and no attach flag attaches the component to the container and
        // returns the container itself, so later findViewById calls search the whole container.
        val view = LayoutInflater.from(lifecycleActivity)
                .inflate(R.layout.component_pairing_bluetooth_access, requireView().findViewById<FrameLayout>(R.id.pairing_flow_container))
        view.slideHorizontal(isForward = isForward)

        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.showBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideCrossButton()

        return view
    }

    private fun setupBluetoothAccessListeners(view: View?) {
        view?.let {
            // Clicks are ignored when they come within 600 ms of the last accepted one. For
            // example, a tap at 1000 ms is accepted, and a second tap at 1400 ms is dropped
            // because 400 < 600. The same lastClickTime value is used by every button in this
            // class.
            it.findViewById<LinearLayout>(R.id.pairing_bluetooth_access_text)?.setOnClickListener {
                // Ignore clicks that come within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                callback?.onTurnOnBluetoothClick()
            }
        }
    }

    private fun setupTurnOnDevice(isForward: Boolean) {
        val view = setupTurnOnDeviceUI(isForward)
        setupTurnOnDeviceListeners(view)
    }

    private fun setupTurnOnDeviceUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) return null
        val view = LayoutInflater.from(lifecycleActivity)
                .inflate(R.layout.component_pairing_turn_on_device, requireView().findViewById<FrameLayout>(R.id.pairing_flow_container))
        // Showing the turn-on instructions disconnects any current device first, so this step
        // always starts the connection process from scratch.
        callback?.disconnectToTheDevice()

        view.slideHorizontal(isForward = isForward)

        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.showBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideCrossButton()

        return view
    }

    private fun setupTurnOnDeviceListeners(view: View?) {
        view?.let {
            it.findViewById<TextView>(R.id.pairing_turn_on_device_done)?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                // The done button reports the same click as the Bluetooth-access button; the host
                // decides what follows.
                callback?.onTurnOnBluetoothClick()
            }
        }
    }

    /**
     * Switches to DEVICE_FETCH and starts a 60100 ms countdown whose per-second ticks do nothing,
     * so only onFinish matters, about 60.1 s later, unless the timer is cancelled first.
     */
    fun setDeviceFetchAndStartTimer() {
        setupView(ViewMode.DEVICE_FETCH)
        fetchingDevicesTimer = object : CountDownTimer(60100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            // On timeout, a device the host already knows is reconnected with
            // connectToTheDevice(true). Otherwise the flow is reset, which slides back to
            // TURN_ON_DEVICE.
            override fun onFinish() {
                if (hasFragmentRemoved()) return
                if (callback?.isKnownDeviceAvailableToConnect() == true) {
                    callback?.connectToTheDevice(true)
                } else {
                    resetAllForDeviceFetching()
                }
            }
        }
        fetchingDevicesTimer?.start()
        Log.e("CommandExecutor", "fetchingDevicesTimer - started ")
    }

    /**
     * Safe to call when no timer is running; setting the field to null also means a second call
     * does nothing.
     */
    private fun cancelFetchingDevicesTimer() {
        Log.e("CommandExecutor", "fetchingDevicesTimer - cancelled ")
        fetchingDevicesTimer?.cancel()
        fetchingDevicesTimer = null
    }

    /**
     * Holds the scan results handed in by checkViewModeAndShowScannedBeamDeviceView. Only element
     * 0 is ever used to connect and display, and the list is emptied on reset, on back from
     * TURN_ON_DEVICE, or when the fetch slide ends with nothing to show.
     */
    private var devicesFoundInPairingMode: MutableList<BeamLipsDevice> = mutableListOf()

    private fun setupDeviceFetch(isForward: Boolean) {
        setupDeviceFetchUI(isForward)
    }

    private fun setupDeviceFetchUI(isForward: Boolean): View? {
        if (hasFragmentRemoved()) return null
        val view = LayoutInflater.from(lifecycleActivity)
                .inflate(R.layout.component_device_fetch_and_instruction, requireView().findViewById<FrameLayout>(R.id.pairing_flow_container))
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.showBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideCrossButton()

        // The three players are created together here because the cartridge, confirm and
        // begin-priming sections all live inside this inflated layout; later modes reuse these
        // players rather than building their own.
        initializeCartridgeLoadVideo(view)
        initializeConfirmPrimingVideo(view)
        initializeBeginPrimingVideo(view)

        // Results may arrive while the slide is still running:
        // checkViewModeAndShowScannedBeamDeviceView stores them and requests DEVICE_FETCH. When
        // the slide ends, the first stored device is connected and shown if the mode is still
        // DEVICE_FETCH; otherwise the list is dropped.
        view.slideHorizontal(isForward = isForward, onAnimationEnd = {
            if (devicesFoundInPairingMode.isNotEmpty() && viewModel.currentSelectedViewModel == ViewMode.DEVICE_FETCH) {
                Log.e("CommandExecutor", "DevicePairingFragment connectToTheDevice called 279  -> ${devicesFoundInPairingMode.size}  ${devicesFoundInPairingMode.map { it.deviceId.toHexDeviceId() }}")
                callback?.connectToTheDevice(false)
                devicesFoundInPairingMode[0].let { device ->
                    showScannedBeamDeviceView(device.deviceId, device.battery)
                }
            } else {
                devicesFoundInPairingMode = mutableListOf()
            }

        })
        return view
    }

    private fun initializeCartridgeLoadVideo(view: View?) {
        // Resets the published state to idle so that an ended state left from an earlier player
        // cannot trigger the mismatch check or unlock the finish button early.
        viewModel.loadCartridgeVideoState.postValue(Player.STATE_IDLE)
        loadCartridgePlayer = ExoPlayer.Builder(requireContext()).build()
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.load_cartridge_video)
        val item: MediaItem = MediaItem.fromUri(videoUri)
        loadCartridgePlayer?.setMediaItem(item)
        loadCartridgePlayer?.prepare()

        (view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.videoSurfaceView as? SphericalGLSurfaceView)?.setUseSensorRotation(false)
        // Keeping content on reset keeps the last frame visible if the player is reset, instead of
        // leaving a blank surface.
        view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.setKeepContentOnPlayerReset(true)
        view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player = loadCartridgePlayer

        // Every end of playback is published to the view model. When this is also the active step,
        // the player seeks to its own duration so the final frame stays on screen; onResume then
        // sees STATE_ENDED and does not restart it.
        loadCartridgePlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    viewModel.loadCartridgeVideoState.postValue(state)
                }

                if (viewModel.currentSelectedViewModel == ViewMode.CARTRIDGE_LOAD) {
                    if (state == Player.STATE_ENDED) {
                        view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.seekTo(view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.duration
                            ?: -1)
                    }
                }
            }
        })

        // Fixed-width resizing scales the video to the view's width and lets the height follow the
        // aspect ratio.
        view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    }

    private fun initializeConfirmPrimingVideo(view: View?) {
        // Same setup as the cartridge video; its ended state is published to
        // confirmPrimingVideoState, which nothing in this class reads back.
        viewModel.confirmPrimingVideoState.postValue(Player.STATE_IDLE)
        confirmPrimingPlayer = ExoPlayer.Builder(requireContext()).build()
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.confirm_priming_video)
        val item: MediaItem = MediaItem.fromUri(videoUri)
        confirmPrimingPlayer?.setMediaItem(item)
        confirmPrimingPlayer?.prepare()

        (view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.videoSurfaceView as? SphericalGLSurfaceView)?.setUseSensorRotation(false)
        view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.setKeepContentOnPlayerReset(true)
        view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player = confirmPrimingPlayer

        confirmPrimingPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    viewModel.confirmPrimingVideoState.postValue(state)
                }

                if (viewModel.currentSelectedViewModel == ViewMode.CONFIRM_PRIMING) {
                    if (state == Player.STATE_ENDED) {
                        view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player?.seekTo(view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player?.duration
                            ?: -1)
                    }
                }
            }
        })
    }

    /**
     * Same setup as the other two players, except that this one is built with a renderers factory
     * that enables decoder fallback, so ExoPlayer tries another decoder if the first one fails to
     * initialise.
     */
    private fun initializeBeginPrimingVideo(view: View?) {
        viewModel.beginPrimingVideoState.postValue(Player.STATE_IDLE)
        beginPrimingPlayer = ExoPlayer.Builder(requireContext(), DefaultRenderersFactory(requireContext().applicationContext).setEnableDecoderFallback(true)).build()
        val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.begin_priming_video)
        val item: MediaItem = MediaItem.fromUri(videoUri)
        beginPrimingPlayer?.setMediaItem(item)
        beginPrimingPlayer?.prepare()

        (view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.videoSurfaceView as? SphericalGLSurfaceView)?.setUseSensorRotation(false)
        view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.setKeepContentOnPlayerReset(true)
        view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player = beginPrimingPlayer

        beginPrimingPlayer?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (state == Player.STATE_ENDED) {
                    viewModel.beginPrimingVideoState.postValue(state)
                }

                // Holds the last frame only while BEGIN_PRIMING is the active step, as the other
                // two listeners do for their own steps.
                if (viewModel.currentSelectedViewModel == ViewMode.BEGIN_PRIMING) {
                    if (state == Player.STATE_ENDED) {
                        view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player?.seekTo(view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player?.duration
                            ?: -1)
                    }
                }
            }
        })
    }

    /**
     * Swaps the cartridge section for the confirm section. Video playback and the text fade start
     * only after the slide ends, and are skipped if the fragment has been removed by then.
     */
    private fun setConfirmPriming(isForward: Boolean) {
        view?.findViewById<View>(R.id.layout_load_cartridge)?.hide()
        view?.findViewById<View>(R.id.layout_confirm_priming)?.slideHorizontal(isForward) {
            if (hasFragmentRemoved()) return@slideHorizontal
            confirmPrimingPlayer?.play()
            fadeInViewConfirmPrimingView()
        }
        // Back and cross are both hidden, so from this step on the only way forward is the confirm
        // button.
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideCrossButton()

        view?.findViewById<TextView>(R.id.tv_confirm)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            setupView(ViewMode.BEGIN_PRIMING)
        }
    }

    /**
     * All three views get the same fadeInAnimation arguments and play together, so they appear at
     * the same moment. A view that is missing yields null, which playTogether receives as well.
     */
    private fun fadeInViewConfirmPrimingView() {
        AnimatorSet().let {
            val fade1 = view?.findViewById<TextView>(R.id.tv_confirm_priming_title)?.fadeInAnimation(1200, 700)
            val fade2 = view?.findViewById<TextView>(R.id.tv_confirm_priming_msg)?.fadeInAnimation(1200, 700)
            val fade3 = view?.findViewById<TextView>(R.id.tv_confirm)?.fadeInAnimation(1200, 700)

            it.playTogether(fade1, fade2, fade3)
            it.start()
        }
    }

    /**
     * Mirrors setConfirmPriming one step later: it hides the confirm section, slides in the begin
     * section, and then starts its video and fade.
     */
    private fun setBeginPriming(isForward: Boolean) {
        view?.findViewById<View>(R.id.layout_confirm_priming)?.hide()
        view?.findViewById<View>(R.id.layout_begin_priming)?.slideHorizontal(isForward) {
            if (hasFragmentRemoved()) return@slideHorizontal
            beginPrimingPlayer?.play()
            fadeInViewBeginPrimingView()
        }
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideCrossButton()

        view?.findViewById<TextView>(R.id.tv_begin_priming)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Starting priming is left entirely to the host; this fragment only forwards the
            // click.
            callback?.callForStartPriming()
        }
    }

    private fun fadeInViewBeginPrimingView() {
        AnimatorSet().let {
            val fade1 = view?.findViewById<TextView>(R.id.tv_prime_your_cartridges)?.fadeInAnimation(1200, 1200)
            val fade2 = view?.findViewById<TextView>(R.id.tv_prime_your_cartridges_msg)?.fadeInAnimation(1200, 1200)
            val fade3 = view?.findViewById<TextView>(R.id.tv_begin_priming)?.fadeInAnimation(1200, 1200)

            it.playTogether(fade1, fade2, fade3)
            it.start()
        }
    }

    /**
     * Entry point for scan results. Outside DEVICE_FETCH it only stores the list and switches
     * mode, and the fetch slide's end handler connects later. Inside DEVICE_FETCH it connects at
     * once: to the first device, or, with an empty list, to the last known device.
     */
    fun checkViewModeAndShowScannedBeamDeviceView(devices: MutableList<BeamLipsDevice> = mutableListOf()) {
        devicesFoundInPairingMode = devices
        if (viewModel.currentSelectedViewModel != ViewMode.DEVICE_FETCH) {
            setupView(ViewMode.DEVICE_FETCH)
        } else {
            Log.e("CommandExecutor", "checkViewModeAndShowScannedBeamDeviceView devices -> ${devices.isEmpty()}")
            // With no devices, the id and battery come from CurrentDevice and each falls back to 0
            // when it is missing. For example, a null current device gives (0, 0), and
            // connectToLastConnectedDevice(0) is still called.
            val (deviceId, batteryLevel) = if (devices.isEmpty()) {
                val currentDevice = CurrentDevice.getCurrentDevice()
                val deviceId = currentDevice?.deviceId ?: 0
                val battery = currentDevice?.battery ?: 0
                callback?.connectToLastConnectedDevice(deviceId)

                deviceId to battery
            } else {
                val device = devices[0]
                val deviceId = device.deviceId
                val battery = device.battery

                callback?.connectToTheDevice(false)
                // Reads the stored list, which the first line of this method set to the same
                // devices, so index 0 exists in this branch.
                Log.e("CommandExecutor", "DevicePairingFragment connectToTheDevice called 437  - ${devicesFoundInPairingMode[0].deviceId.toHexDeviceId()}")
                deviceId to battery
            }

            // The timeout is cancelled only on this path. Its onFinish would otherwise reconnect
            // or reset the flow underneath the device card.
            cancelFetchingDevicesTimer()
            showScannedBeamDeviceView(deviceId, batteryLevel)
        }
    }

    /**
     * Shows the loader and the overlay, then slides the card up by animating translationY to 0
     * over 300 ms, starting from the offset that hideScannedBeamDeviceDialog leaves it at.
     */
    private fun showScannedBeamDeviceView(deviceId: Int, batteryLevel: Int) {
        val userInfo = UserInformation.getUserInformation()
        val name = userInfo?.firstName ?: ""

        showLoader()

        requireView().findViewById<View>(R.id.l_scanned_beam_devices)?.show()
        requireView().findViewById<ConstraintLayout>(R.id.cv_scanned_device_container)?.let { container ->
            container.animate()?.also {
                it.translationY(0f)
                it.duration = 300
                it.start()
            }
        }

        requireView().findViewById<TextView>(R.id.tv_device_title)?.let {
            // The personal title is used only outside guest mode and only when a non-blank first
            // name is stored; in every other case the generic title is shown.
            if (getAppMode() != AppMode.GUEST && name.isNotBlank()) {
                it.text = getString(R.string.Onboarding_Device_Name_WithUser_text, name)
            } else {
                it.text = getString(R.string.Your_Device_Text)
            }
        }
        requireView().findViewById<TextView>(R.id.tv_device_fetched_id)?.text = deviceId.toHexDeviceId()
        requireView().findViewById<TextView>(R.id.tv_device_fetched_pair_device_text).text = getString(R.string.Onboarding_Device_Pairing_text, deviceId.toHexDeviceId())

        // Tapping the pairing text only hides the card. Connecting has already been requested
        // before this view is shown.
        requireView().findViewById<TextView>(R.id.tv_device_fetched_pair_device_text).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            hideScannedBeamDeviceDialog()
        }

        requireView().findViewById<CustomBatteryIndicator>(R.id.cbi_battery)?.updateBatteryLevel(batteryLevel)
    }

    /**
     * May be called from outside the main thread, so the UI work is posted to it. The level is
     * applied only while the device overlay is visible, and updates made at other times are
     * dropped.
     */
    fun updateBatteryLevel(level: Int) {
        if (hasFragmentRemoved()) return
        runOnMainThread(requireContext()) {
            if (requireView().findViewById<View>(R.id.l_scanned_beam_devices).isVisible()) {
                requireView().findViewById<CustomBatteryIndicator>(R.id.cbi_battery)?.updateBatteryLevel(level)
            }
        }
    }

    /**
     * The card is moved back 492 dp only when it sits at 0, so repeated hides do not restack
     * offsets. The next show then animates it up from there.
     */
    private fun hideScannedBeamDeviceDialog() {
        requireView().findViewById<View>(R.id.l_scanned_beam_devices)?.hide()
        if (requireView().findViewById<ConstraintLayout>(R.id.cv_scanned_device_container)?.translationY == 0f)
            requireView().findViewById<ConstraintLayout>(R.id.cv_scanned_device_container)?.translationY = 492.dp.toFloat()
    }

    /**
     * Turns the fetch section into the cartridge step inside the same layout, clears the device
     * card and the loader, and swaps back navigation for the skip cross.
     */
    private fun setupCartridgeLoad(isForward: Boolean) {
        view?.findViewById<View>(R.id.layout_device_fetch)?.hide()
        view?.findViewById<View>(R.id.layout_load_cartridge)?.slideHorizontal(isForward)
        hideScannedBeamDeviceDialog()
        hideLoader()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.hideBackNav()
        requireView().findViewById<CustomTopProgressThreeBarView>(R.id.ctp_pairing_flow_top_bar)?.showCrossButton()

        setupCartridgeLoadListeners()

        // The lid dialog opens 500 ms later, and only if the fragment is still attached and the
        // flow is still in CARTRIDGE_LOAD. Leaving the step within that window therefore skips the
        // dialog.
        Do.after(500) {
            if (hasFragmentRemoved()) return@after
            if (viewModel.currentSelectedViewModel == ViewMode.CARTRIDGE_LOAD) {
                lidOpenAnimationDialog.show(requireActivity().supportFragmentManager, "LID OPEN")
            }
        }
    }

    /**
     * Called from the lid dialog's callback right after the video starts, so the text and
     * cartridges appear over the playing video. All five views use the same (1500, 6000)
     * arguments.
     */
    internal fun fadeInViewForCartridgeLoadAfterVideoStart() {
        AnimatorSet().let {
            val fade1 = view?.findViewById<TextView>(R.id.pairing_cartridge_load_title)?.fadeInAnimation(1500, 6000)
            val fade2 = view?.findViewById<TextView>(R.id.pairing_cartridge_load_content)?.fadeInAnimation(1500, 6000)

            val fade3 = view?.findViewById<ConstraintLayout>(R.id.cl_cartridges_container)?.fadeInAnimation(1500, 6000)

            val fade4 = view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.fadeInAnimation(1500, 6000)


            val fade5 = view?.findViewById<TextView>(R.id.pairing_cartridge_load_finish)?.fadeInAnimation(1500, 6000)

            it.playTogether(fade1, fade2, fade3, fade4, fade5)
            it.start()
        }
    }

    /**
     * Fills the three cartridge slots from the stored current device and picks the product line
     * and the finish state. The finish click listener is attached even when no device is
     * available.
     */
    private fun setupCartridgeLoadListeners() {
        var colorPresentCount = 0
        // The value is the stored current device whenever the activity reports a connected device,
        // and null otherwise. The connected device object is used only as a condition.
        val device = (lifecycleActivity as? DevicePairingActivity)?.connectedDevice?.let { CurrentDevice.getCurrentDevice() }


        device?.let {
            val color1 = it.firstCartridgeColor
            val color2 = it.secondCartridgeColor
            val color3 = it.thirdCartridgeColor

            // A slot with a colour shows a progress bar in that colour and hides the blank
            // placeholder; a slot without one shows the placeholder. The colour's percentage must
            // be non-null whenever the colour is set, because !! would throw otherwise.
            if (color1 != null) {
                ++colorPresentCount
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_1)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_1)?.visibility = View.INVISIBLE
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_1)?.setUp(color1, color1.getTwentyOpacityOfColor(), "#ffffff", it.firstCartridgePercentage!!)
            } else {
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_1)?.visibility = View.INVISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_1)?.visibility = View.VISIBLE
            }

            if (color2 != null) {
                ++colorPresentCount
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_2)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_2)?.visibility = View.INVISIBLE
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_2)?.setUp(color2, color2.getTwentyOpacityOfColor(), "#ffffff", it.secondCartridgePercentage!!)
            } else {
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_2)?.visibility = View.INVISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_2)?.visibility = View.VISIBLE
            }

            if (color3 != null) {
                ++colorPresentCount
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_3)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_3)?.visibility = View.INVISIBLE
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_3)?.setUp(color3, color3.getTwentyOpacityOfColor(), "#ffffff", it.thirdCartridgePercentage!!)
            } else {
                view?.findViewById<CustomProgressBar>(R.id.pairing_cartridge_load_cartridge_3)?.visibility = View.INVISIBLE
                view?.findViewById<View>(R.id.pairing_cartridge_load_blank_cartridge_3)?.visibility = View.VISIBLE
            }

            // Fewer than three cartridges gives a message chosen by how many are missing: 0
            // present picks the _3 text, 1 picks _2 and 2 picks _1. A full set shows the universe
            // name if one is known and there are no mismatches, an empty line if no name is known,
            // and the invalid-set text when mismatchCartridgeCount is not 0.
            var productName: String = when {
                colorPresentCount == 0 -> {
                    getString(R.string.Onboarding_Device_Cartridge_Needed_3_text)
                }
                colorPresentCount == 1 -> {
                    getString(R.string.Onboarding_Device_Cartridge_Needed_2_text)
                }
                colorPresentCount == 2 -> {
                    getString(R.string.Onboarding_Device_Cartridge_Needed_1_text)
                }
                colorPresentCount == 3 -> {
                    if (it.getMismatchCartridgeCount() == 0) {
                        if (it.universeNameResId != null) {
                            requireContext().run {
                                getString(R.string.ColorUniverse_CartridgeSet_text, getString(it.universeNameResId!!))
                            }
                        } else {
                            ""
                        }
                    } else {
                        getString(R.string.Invalid_Cartridge_Set_text)
                    }
                }
                else -> ""
            }
            view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.text = productName

            // The invalid state is detected by comparing the chosen text with the invalid-set
            // string. Only that case gets the warning icon with 10 dp padding, and every other
            // case clears both.
            if (productName == requireContext().getString(R.string.Invalid_Cartridge_Set_text)) {
                view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.compoundDrawablePadding = 10.dp
                view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_invalid_cartridge_white), null, null, null)
            } else {
                view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.compoundDrawablePadding = 0.dp
                view?.findViewById<TextView>(R.id.pairing_cartridge_load_product_name)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null)
            }
            // Finish is enabled only with all three cartridges present and the shared cartridge
            // state not set to mismatch. For example, three colours plus a mismatch state leave it
            // disabled.
            view?.findViewById<TextView>(R.id.pairing_cartridge_load_finish)?.isEnabled = (colorPresentCount == 3 && (BaseActivity.cartridgeState != BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH))
        }

        view?.findViewById<TextView>(R.id.pairing_cartridge_load_finish)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // The click does nothing until the load video has reported STATE_ENDED, so the user
            // cannot move on before the video has finished.
            val videoState = viewModel.loadCartridgeVideoState.value
            if (videoState == Player.STATE_ENDED) {
                callback?.checkAndSetBeginPrimingView()
            }
        }
    }

    /**
     * Refreshes the cartridge step for a ready device. The true flag keeps updateViewOnDisconnect
     * from overriding the finish state just computed, and clearing isMismatchChecked lets the next
     * ended video state trigger checkForMismatch again.
     */
    fun deviceReady(deviceId: Int) {
        setupCartridgeLoadListeners()
        updateViewOnDisconnect(deviceId, true, true)
        isMismatchChecked = false
    }

    /**
     * Returns false only in BLUETOOTH_ACCESS. In TURN_ON_DEVICE it stops scanning and returns the
     * host's answer, or true without a host. In DEVICE_FETCH it resets back to TURN_ON_DEVICE.
     * Later modes return true and change nothing.
     */
    private fun backNavManagement(): Boolean {
        when (viewModel.currentSelectedViewModel) {
            ViewMode.BLUETOOTH_ACCESS -> return false
            ViewMode.TURN_ON_DEVICE -> {
                callback?.stopScanning(false)
                devicesFoundInPairingMode = mutableListOf()
                return callback?.onBackClickFromTurnOnDevice() ?: true
            }
            ViewMode.DEVICE_FETCH -> resetAllForDeviceFetching()
            else -> {

            }
        }
        return true
    }

    /**
     * Undoes everything the fetch step started: the stored results, the loader, the card, the
     * timeout and the players. It then slides backward to the given mode, which is TURN_ON_DEVICE
     * unless the caller passes another. The players are rebuilt the next time the fetch layout is
     * inflated.
     */
    fun resetAllForDeviceFetching(viewMode: ViewMode = ViewMode.TURN_ON_DEVICE) {
        devicesFoundInPairingMode.clear()
        hideLoader()
        hideScannedBeamDeviceDialog()
        cancelFetchingDevicesTimer()
        releaseAllPLayers()

        setupView(viewMode, false)
    }

    private fun skipManagement() {
        if (viewModel.currentSelectedViewModel == ViewMode.CARTRIDGE_LOAD) {
            callback?.onCartridgeLoadSkipClicked()
        }
    }

    /**
     * While the device card is showing, or once the activity reports a connected device, back
     * returns true without changing steps; only before that does the per-mode handling run.
     */
    override fun onBackPressed(): Boolean {
        if (!requireView().findViewById<View>(R.id.l_scanned_beam_devices).isVisible()) {
            if ((lifecycleActivity as? DevicePairingActivity)?.deviceConnected == null) {
                return backNavManagement()
            }
        }
        return true
    }

    /**
     * Pauses only the player of the active step, read through its PlayerView; the other players
     * are left as they are.
     */
    override fun onPause() {
        if (viewModel.currentSelectedViewModel == ViewMode.CARTRIDGE_LOAD) {
            view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.pause()
        }

        if (viewModel.currentSelectedViewModel == ViewMode.CONFIRM_PRIMING) {
            view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player?.pause()
        }

        if (viewModel.currentSelectedViewModel == ViewMode.BEGIN_PRIMING) {
            view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player?.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.currentSelectedViewModel == ViewMode.CARTRIDGE_LOAD) {
            // The cartridge video is not resumed while the lid dialog is visible, because the
            // dialog's callback starts it. A video that has ended stays on its last frame in every
            // step.
            if (!lidOpenAnimationDialog.isVisible) {
                if (view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.playbackState != Player.STATE_ENDED) {
                    view?.findViewById<PlayerView>(R.id.vv_load_cartridge_video)?.player?.play()
                }
            }
        }

        if (viewModel.currentSelectedViewModel == ViewMode.CONFIRM_PRIMING) {
            if (view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player?.playbackState != Player.STATE_ENDED) {
                view?.findViewById<PlayerView>(R.id.vv_confirm_priming_video)?.player?.play()
            }
        }

        if (viewModel.currentSelectedViewModel == ViewMode.BEGIN_PRIMING) {
            if (view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player?.playbackState != Player.STATE_ENDED) {
                view?.findViewById<PlayerView>(R.id.vv_begin_priming_video)?.player?.play()
            }
        }
    }

    /**
     * Players are released in onDestroy rather than onDestroyView, so they live as long as the
     * fragment does.
     */
    override fun onDestroy() {
        releaseAllPLayers()
        super.onDestroy()
    }

    /**
     * Each player is released before its field is set to null, so no released instance stays
     * reachable through the fields.
     */
    private fun releaseAllPLayers() {
        loadCartridgePlayer?.release()
        confirmPrimingPlayer?.release()
        beginPrimingPlayer?.release()
        loadCartridgePlayer = null
        confirmPrimingPlayer = null
        beginPrimingPlayer = null
    }

    fun setupCartridgeView() {
        // Advances only from a mode earlier than CARTRIDGE_LOAD. For example, DEVICE_FETCH
        // (ordinal 2) moves on because 2 < 3, while BEGIN_PRIMING or a null mode leaves the step
        // unchanged.
        if (viewModel.currentSelectedViewModel.let { it != null && it < ViewMode.CARTRIDGE_LOAD} ) {
            setupView(ViewMode.CARTRIDGE_LOAD)
        }
    }

    /**
     * The host picks the slide direction, so returning to the Bluetooth step can slide backward.
     */
    fun setUpAskBluetooth(isForwardForAskBluetoothView: Boolean) {
        setupView(ViewMode.BLUETOOTH_ACCESS, isForwardForAskBluetoothView)
    }

    fun setUpConfirmPrimingView() {
        setupView(ViewMode.CONFIRM_PRIMING)
    }

    /**
     * Returns whatever the view model reports, which can be null before the first step has been
     * chosen.
     */
    fun getCurrentViewMode(): ViewMode? {
        return viewModel.currentSelectedViewModel
    }

    /**
     * Acts only when the event concerns the stored current device. It then enables or disables the
     * active step's main button to match the connection state; other modes are ignored.
     */
    fun updateViewOnDisconnect(deviceId: Int, isConnected: Boolean, isFromDeviceReady: Boolean = false) {
        if (CurrentDevice.getCurrentDevice()?.deviceId?.equals(deviceId) == true) {
            when (viewModel.currentSelectedViewModel) {
                ViewMode.CARTRIDGE_LOAD -> {
                    // During cartridge load, the finish state set by setupCartridgeLoadListeners
                    // is kept when the call comes from deviceReady, since that state also depends
                    // on the cartridge check.
                    if (!isFromDeviceReady) {
                        view?.findViewById<TextView>(R.id.pairing_cartridge_load_finish)?.isEnabled = isConnected
                    }
                }
                ViewMode.CONFIRM_PRIMING -> {
                    view?.findViewById<TextView>(R.id.tv_confirm)?.isEnabled = isConnected
                }
                ViewMode.BEGIN_PRIMING -> {
                    view?.findViewById<TextView>(R.id.tv_begin_priming)?.isEnabled = isConnected
                }
                else -> {

                }
            }
        }
    }

    /**
     * True only once the load video's ended state has been published; a reset to idle in
     * initializeCartridgeLoadVideo makes it false again.
     */
    fun isLoadCartridgeVideEnded(): Boolean {
        return viewModel.loadCartridgeVideoState.value == Player.STATE_ENDED
    }
}
