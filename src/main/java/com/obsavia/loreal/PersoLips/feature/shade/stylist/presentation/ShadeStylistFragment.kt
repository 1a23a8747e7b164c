/*
 * Runs a two-step color-picking screen. In CLICK_IMAGE mode it shows the camera preview and
 * capture controls. In SET_POINTS mode it shows a captured or gallery image in a MagnifyingView,
 * where one or two draggable probe views sample colors. The view model's currentViewMode LiveData
 * drives the switch: its observer clears fl_layout_container, inflates the matching sub-layout and
 * either starts or rebinds the camera. The MagnifyingView reports the bitmap, bounds, touch
 * positions, colors and sampling rectangles through the callback from getMagnifyCallback, which
 * writes them into the fragment's probe fields. On confirm, one median color per placed probe goes
 * to the host Callback, which later returns recommendations through setLiveShadeList.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture.FLASH_MODE_OFF
import androidx.camera.core.ImageCapture.FLASH_MODE_ON
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.CameraBaseFragment
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.ChildUpdatingLayout
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.MagnifyingView
import com.obsavia.loreal.PersoLips.customViews.MagnifyingView.RectForMedianColor
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.customViews.TouchInterceptingConstraintLayout
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.getColorInt
import com.obsavia.loreal.PersoLips.extensions.getOrientation
import com.obsavia.loreal.PersoLips.extensions.getPixelSafe
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.isTouched
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.normalRotation
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.updateColorOpacity
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.feature.shade.stylist.IShadeStylistContract
import com.obsavia.loreal.PersoLips.feature.shade.stylist.ShadeStylistModule
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.domain.model.StylistViewMode
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.comparisons.compareValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The hosting activity is expected to implement Callback. If it does not, callback stays null and
 * every host notification below is silently skipped.
 */
class ShadeStylistFragment : CameraBaseFragment(), IShadeStylistContract.ViewCapabilities {

    /**
     * onViewCreated reads currentViewMode straight away, so injection through the module from
     * getInjectionModule must have happened before the view is created.
     */
    @Inject
    lateinit var viewModel: IShadeStylistContract.ViewModel

    /**
     * Holds the last elevation assigned to each probe view, keyed by view id. setProbesElevation
     * compares against it to skip reordering when the probe is already on top.
     */
    private val probesElevationMap = HashMap<Int, Float>()

    /**
     * The elevation step between stacked probes. With n children in fl_point_container, the top
     * probe gets n times this value.
     */
    private val elevationConstant by lazy { resources.getDimensionPixelSize(R.dimen.match_look_probe_elevation_constant).toFloat() }

    /**
     * The color sampled under the first probe, or null while the probe is unplaced. A non-null
     * value makes initializeFirstPointer restore the probe, and makes the confirm button include a
     * median color for it.
     */
    private var firstShadeSelectedHex: Int? = null

    /**
     * Keeps the field and the outer_ring color of v_first_point in step. A null argument only
     * clears the field; the ring keeps its last color.
     */
    private fun setFirstShadeSelectedHex(firstHex: Int?) {
        this.firstShadeSelectedHex = firstHex
        firstHex?.let {
            val pointerView = requireView().findViewById<ImageView>(R.id.v_first_point)
            pointerView?.changeLayerColor(R.id.outer_ring, it.updateColorOpacity(PROBES_OPACITY))
        }
    }

    /**
     * The color sampled under the second probe, or null while it is unplaced.
     * initializeCenterShadeCircle checks it to decide whether the second probe is restored and
     * whether add-pin is disabled.
     */
    private var secondShadeSelectedHex: Int? = null

    /**
     * Mirrors setFirstShadeSelectedHex for v_second_point. Null clears the field but leaves the
     * ring color untouched.
     */
    private fun setSecondShadeSelectedHex(firstHex: Int?) {
        this.secondShadeSelectedHex = firstHex
        firstHex?.let {
            val pointerView = requireView().findViewById<ImageView>(R.id.v_second_point)
            pointerView?.changeLayerColor(R.id.outer_ring, it.updateColorOpacity(PROBES_OPACITY))
        }
    }

    /**
     * The bitmap shown in the magnifier, as delivered through getCaptureImageBitmapAndBounds.
     * Probe pixel sampling and the median computation read it. setupColorPointsLayout resets it to
     * null each time the layout is built.
     */
    var capturedImageBitmap: Bitmap? = null

    /**
     * Where the bitmap sits inside the view. Its left and top are subtracted from view coordinates
     * to get bitmap coordinates; when this is null, 0 is used for both.
     */
    var capturedImageBounds: RectF? = null

    /**
     * The probe currently being moved or recolored. Touch interception, pointer initialization and
     * the magnifier callback all assign it, so it holds whichever probe was set last.
     */
    var touchedView: View? = null

    /**
     * 0 means the first probe, 1 the second, and -1 means none chosen yet. lastTouchPosition
     * treats any negative value as the first probe.
     */
    var touchedViewIndex = -1

    /**
     * The first probe's last top-left position in root coordinates. Null means the next
     * initialization centers the probe in the root.
     */
    private var firstShadePointerLastPos: PointF? = null

    /**
     * The second probe's last top-left position. Null means it starts from the centered default
     * before the overlap adjustment.
     */
    private var secondShadePointerLastPos: PointF? = null

    /**
     * The sampling region used for the first probe's median color. rectForMedianColor replaces it
     * whenever touchedViewIndex is 0.
     */
    var firstRectForMedianColor = RectForMedianColor()

    /**
     * The sampling region for the second probe. It is replaced whenever touchedViewIndex is not 0.
     */
    var secondRectForMedianColor = RectForMedianColor()

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that does not implement Callback is ignored without error.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the fragment holds no reference to the activity once it is detached.
        callback = null
    }

    /**
     * Supplies the module that provides viewModel, passing this fragment as its view side.
     */
    override fun getInjectionModule() = ShadeStylistModule(this)

    override fun onDestroyView() {
        // Shuts down the executor created in onViewCreated for this view; a new one is created
        // when the view is created again.
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shuts down the single-thread executor created in onViewCreated.
        cameraExecutor.shutdown()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shade_stylist_camera, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reuses the mode the view model already holds, if there is one. Otherwise it starts in
        // CLICK_IMAGE with true, which makes the mode observer call startCamera rather than
        // bindCameraUseCases.
        viewModel.changeCurrentViewMode(
            viewModel.currentViewMode.value ?: (StylistViewMode.CLICK_IMAGE to true)
        )

        setupView()

        setupListeners()

        requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState()

        viewModel.fetchCurrentDevice()

        // A new single-thread executor is created for each view creation; onDestroyView shuts it down.
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    /**
     * Returns false only in CLICK_IMAGE, so the caller can leave the screen. In SET_POINTS it
     * cancels any pending gallery load and returns to the camera with false, which rebinds use
     * cases instead of restarting the camera. A null or other mode consumes the press and does
     * nothing.
     */
    override fun onBackPressed(): Boolean {
        when (viewModel.currentViewMode.value?.first) {
            StylistViewMode.CLICK_IMAGE -> {
                return false
            }
            StylistViewMode.SET_POINTS -> {
                cancelGlideCommandHideLoaderAndReInitializeCapturedUri()
                viewModel.changeCurrentViewMode(StylistViewMode.CLICK_IMAGE to false)
            }
            else -> {

            }
        }
        return true
    }

    override fun initViewModelObservations() {
        // Removing observers before adding them lets this run repeatedly without stacking
        // duplicate observers on capturedImage and liveShadeList.
        capturedImage.removeObservers(this)
        capturedImage.observe(this) {
            // A new capture clears any gallery Uri. That makes setupColorPointsLayout show the
            // captured bitmap instead of loading a file.
            capturedGalleryUri = null
            requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.setShadeSelectedHexValue(null)
            viewModel.changeCurrentViewMode(StylistViewMode.SET_POINTS to true)
        }
        viewModel.liveShadeList.removeObservers(this)
        // Recommendations set through setLiveShadeList reach the host here.
        viewModel.liveShadeList.observe(this) {
            callback?.onShadeStylistRecommendationCallback(it)
        }
        viewModel.currentDevice.observe(this) {
            requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState(it)
        }
        viewModel.currentViewMode.observe(viewLifecycleOwner) { viewMode ->
            viewMode?.let {
                // Every mode change empties the container and forgets confirmLayoutView before
                // inflating the new sub-layout. This keeps the confirm reference from pointing at
                // a removed layout.
                requireView().findViewById<FrameLayout>(R.id.fl_layout_container)?.removeAllViews()
                confirmLayoutView = null
                when (viewMode.first) {
                    StylistViewMode.CLICK_IMAGE -> {
                        resetFirstAndSecondPointer()
                        setupClickImageLayout()
                        // A flash status that has not been set counts as off. updateFlashIcon then
                        // writes that value back into the view model.
                        val isFlashEnabled: Boolean = viewModel.flashStatus.value ?: false
                        updateFlashIcon(isFlashEnabled)
                        // second is true on first entry and false after a back press from
                        // SET_POINTS. It chooses between startCamera and bindCameraUseCases.
                        if (viewMode.second == true)
                            startCamera(isFlashEnabled)
                        else
                            bindCameraUseCases(isFlashEnabled)
                    }
                    StylistViewMode.SET_POINTS -> {
                        setupColorPointsLayout()
                    }
                    else -> {}
                }
            }
        }
        // Keeps imageCapture's flash mode and the flash button icon in step with flashStatus. A
        // null value is ignored.
        viewModel.flashStatus.observe(this) {
            it?.let {
                if (it) {
                    imageCapture?.flashMode = FLASH_MODE_ON
                    requireView().findViewById<TintableImageView>(R.id.button_flash)?.setImageResource(R.drawable.ic_flash_on_white)
                } else {
                    imageCapture?.flashMode = FLASH_MODE_OFF
                    requireView().findViewById<TintableImageView>(R.id.button_flash)?.setImageResource(R.drawable.ic_flash_off_white)
                }
            }
        }
    }

    override fun setupView() {
        setHeading(getString(R.string.Shade_Stylist_text))
        // The palette button is hidden on this screen in both modes.
        requireView().findViewById<TintableImageView>(R.id.button_palette_choose)?.hide()
    }

    override fun setupListeners() {

        // Acts on every touch on the root, but only in SET_POINTS. It records which probe is under
        // the finger, checking the first probe first so it wins when both overlap; if neither is
        // hit, touchedView stays unchanged. On down or move, the confirm button and add-pin
        // control are hidden unless the touch lands on one of them and not on a probe. On up, both
        // are shown again.
        requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)?.setTouchCallback {
            if (viewModel.currentViewMode.value?.first == StylistViewMode.SET_POINTS) {
                val rootView =
                    requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)
                val isTouchedConfirmButton =
                    confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.isTouched(rootView, it)
                        ?: false
                // The add-pin area counts as touched only while it is enabled. After the second
                // pin is added, touches over it hide the controls like any other touch.
                val isTouchedAddPinView =
                    if (requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin).isEnabled) requireView().findViewById<ChildUpdatingLayout>(
                        R.id.cul_add_pin
                    ).isTouched(rootView, it) else false
                val isAnyPointerTouched =
                    requireView().findViewById<ImageView>(R.id.v_first_point).isTouched(rootView, it) ||
                            requireView().findViewById<ImageView>(R.id.v_second_point).isTouched(rootView, it)
                val isFirstPointerTouched =
                    requireView().findViewById<ImageView>(R.id.v_first_point)?.isTouched(rootView, it) ?: false
                if (isFirstPointerTouched) {
                    touchedView = requireView().findViewById<ImageView>(R.id.v_first_point)
                    touchedViewIndex = 0
                } else {
                    val isSecondPointerTouched =
                        requireView().findViewById<ImageView>(R.id.v_second_point)?.isTouched(rootView, it) ?: false
                    if (isSecondPointerTouched) {
                        touchedView = requireView().findViewById<ImageView>(R.id.v_second_point)
                        touchedViewIndex = 1
                    }
                }
                when (it.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        if (isAnyPointerTouched || (!isTouchedConfirmButton && !isTouchedAddPinView)) {
                            confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.hide(true)
                            requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.hide(true)
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.show()
                        requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.show()
                    }
                }
            }
        }

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_back_nav)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            // lastClickTime is one shared value. Any two guarded clicks less than 600 ms apart,
            // even on different buttons, drop the second. For example, a click at 1000 ms followed
            // by another at 1400 ms is ignored.
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // A false result means CLICK_IMAGE, where leaving the screen is left to the host.
            if (!onBackPressed()) {
                callback?.onBackClick(false)
            }
        }

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // Cancels any gallery load before the host closes the screen.
            cancelGlideCommandHideLoaderAndReInitializeCapturedUri()
            callback?.onCloseClick()
        }

        requireView().findViewById<TintableImageView>(R.id.button_switch)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // Switching lenses is allowed only while the camera is active. Any lens value other
            // than front becomes front.
            if (viewModel.currentViewMode.value?.first == StylistViewMode.CLICK_IMAGE) {
                lensFacing = if (CameraSelector.LENS_FACING_FRONT == lensFacing) {
                    CameraSelector.LENS_FACING_BACK
                } else {
                    CameraSelector.LENS_FACING_FRONT
                }
                bindCameraUseCases(viewModel.flashStatus.value)
            }
        }

        requireView().findViewById<TintableImageView>(R.id.button_flash)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // flashStatus must already hold a value here. The CLICK_IMAGE setup path sets it
            // through updateFlashIcon before the user can reach the button.
            viewModel.changeFlashStatus(!viewModel.flashStatus.value!!)
        }
        requireView().findViewById<TintableImageView>(R.id.button_compare)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
        }
    }

    /**
     * Exposes the magnifier as the view that receives captured images.
     */
    override fun getImageCapturedView() = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)

    override fun updateFlashIcon(status: Boolean) {
        // Only updates the view model. The flashStatus observer then changes both the icon and
        // imageCapture.
        viewModel.changeFlashStatus(status)
    }

    private fun setHeading(heading: String) {
        requireView().findViewById<TextView>(R.id.tv_top_bar_heading)?.text = heading
    }

    private fun setupClickImageLayout() {
        // Inflating with the container as root attaches the sub-layout, and inflate then returns
        // the container itself. subView is therefore the container, and shade_picked and
        // iv_camera_library are found through it.
        val subView =
            LayoutInflater.from(lifecycleActivity).inflate(
                R.layout.component_click_picture, requireView().findViewById<FrameLayout>(R.id.fl_layout_container)
            )

        requireView().findViewById<PreviewView>(R.id.view_finder)?.show()

        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.hide(true)

        requireView().findViewById<FrameLayout>(R.id.fl_point_container)?.hide(true)

        requireView().findViewById<View>(R.id.left_navigation_bar)?.show()

        requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.hide()

        setHeading(getString(R.string.Shade_Stylist_text))

        requireView().findViewById<TextView>(R.id.tv_tip)?.setText(R.string.Take_A_Photo_Of_Your_Outfit_text)
        // The tip is shown only when camera permission is granted.
        requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = if (checkCameraPermission()) View.VISIBLE else View.GONE

        requireView().findViewById<TintableImageView>(R.id.button_compare)?.hide()

        setupClickImageListener(subView)

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)?.visibility = View.VISIBLE

        requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.hide()

        requireView().findViewById<TintableImageView>(R.id.button_flash)?.visibility = View.VISIBLE

        // Re-enables the shutter, which its click handler disables.
        subView.findViewById<CircularImageView>(R.id.shade_picked)?.isEnabled = true
    }

    private fun setupClickImageListener(view: View) {
        view.findViewById<CircularImageView>(R.id.shade_picked)?.setOnClickListener { v ->
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // Disabled so only one capture runs at a time. It stays disabled until
            // setupClickImageLayout runs again on the next CLICK_IMAGE entry.
            v.isEnabled = false
            // The magnifier's current width and height are passed as the target size for the
            // captured image.
            takePhoto(
                imageCapture,
                lensFacing, null, null,
                null,
                requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist).width,
                requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist).height, false
            )
        }
        view.findViewById<TintableImageView>(R.id.iv_camera_library)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // The host performs the pick. setupPickColorComponent is the entry point for a chosen
            // Uri.
            callback?.selectImageFromGallery(SearchType.SHADE_STYLIST)
        }
    }

    /**
     * Entry point for a gallery image. It sets capturedGalleryUri before switching to SET_POINTS
     * so that setupColorPointsLayout takes the loading branch. Previous captures are cleared only
     * when capturedImages is a mutable list.
     */
    fun setupPickColorComponent(uri: Uri?) {
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.setShadeSelectedHexValue(null)
        capturedGalleryUri = uri
        (viewModel.capturedImages.value as? MutableList<Preview>)?.clear()
        viewModel.changeCurrentViewMode(StylistViewMode.SET_POINTS to true)
    }

    /**
     * Forgetting the last positions and colors makes the next SET_POINTS visit start with the
     * first probe centered. The ring colors stay as they were, because both setters ignore null.
     */
    private fun resetFirstAndSecondPointer() {
        firstShadePointerLastPos = null
        secondShadePointerLastPos = null
        setFirstShadeSelectedHex(null)
        setSecondShadeSelectedHex(null)
        requireView().findViewById<ImageView>(R.id.v_first_point)?.hide()
        requireView().findViewById<ImageView>(R.id.v_second_point)?.hide()
    }

    /**
     * The confirm component currently inflated in SET_POINTS, or null in CLICK_IMAGE and after
     * every mode change.
     */
    private var confirmLayoutView: View? = null

    /**
     * Inflates the confirm component, swaps the preview for the magnifier, and installs the
     * magnifier callback before handing over an image. A camera capture is set directly with
     * false. A gallery Uri is loaded off the main thread and set with true.
     */
    private fun setupColorPointsLayout() {

        confirmLayoutView =
            LayoutInflater.from(lifecycleActivity).inflate(R.layout.component_confirm, requireView().findViewById<FrameLayout>(R.id.fl_layout_container))

        requireView().findViewById<FrameLayout>(R.id.fl_point_container)?.show()

        setHeading(getString(R.string.Shade_Stylist_text))

        requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.hide(true)

        requireView().findViewById<PreviewView>(R.id.view_finder)?.hide()

        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.show()

        requireView().findViewById<android.view.View>(R.id.left_navigation_bar)?.hide()

        setMagnifyCallback()

        // Both stay null until the magnifier reports the new bitmap, so no probe samples the
        // previous image.
        capturedImageBitmap = null
        capturedImageBounds = null

        if (capturedGalleryUri == null) {
            val imageBitmap = capturedImage.value?.imageBitmap
            requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.setImage(false, imageBitmap)
        } else {
            showLoader()
            val orientation = requireContext().getOrientation(capturedGalleryUri)
            // Glide's submit returns a FutureTarget, kept in glideCommand so back and close can
            // cancel it. Its blocking get is called inside the IO coroutine, not on the main
            // thread.
            glideCommand = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist).findViewById<ImageView>(R.id.iv_captured_image)?.let { imageView ->
                Glide.with(imageView.context)
                    .load(capturedGalleryUri)
                    .submit()
            }
            showLoader()
            // Captured before launching, so the button shown after loading belongs to the layout
            // inflated in this call.
            val confirmView = confirmLayoutView
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val drawable = glideCommand?.get()

                    // Orientation 1 (normal) or 0 (undefined) needs no rotation
                    val bitmap =
                        if (orientation == 1 || orientation == 0) drawable?.toBitmap() else requireActivity().contentResolver.openInputStream(capturedGalleryUri!!)?.use {
                            BitmapFactory.decodeStream(it)
                        }?.normalRotation(orientation)

                    // View updates return to the main thread. The magnifier receives the bitmap,
                    // rotated if the orientation required it.
                    withContext(Dispatchers.Main) {
                        hideLoader()
                        confirmView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.show()
                        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.setImage(true, bitmap)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        if (isAdded) hideLoader()
                    }
                }
            }
        }
    }

    private fun setMagnifyCallback() {
        // The magnifier reports the bitmap, positions, colors and rectangles back through this
        // callback.
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image_shade_stylist)?.magnifyCallback =
            getMagnifyCallback()
    }

    /**
     * The default position centers the probe in the root. For example, a 1080-wide root and a
     * 120-wide probe give posX = 540 - 60 = 480. On first placement (called from the delay with no
     * color yet), it samples the bitmap at the position plus the probe size minus the image
     * offset, so with left bound 0 it reads x = 480 + 120 = 600. It then stores the color and
     * position and fades the probe in. With an existing color, it reapplies that color and shows
     * the probe. In any other case it does nothing.
     */
    private fun initializeFirstPointer(isFromPostDelay: Boolean) {
        val posX = firstShadePointerLastPos?.x ?: (((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)
            ?.width ?: 0) / 2F) - (requireView().findViewById<ImageView>(R.id.v_first_point)?.width ?: 0) / 2F)
        val posY = firstShadePointerLastPos?.y ?: (((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)
            ?.height ?: 0) / 2F) - (requireView().findViewById<ImageView>(R.id.v_first_point)?.height ?: 0) / 2F)
        if (isFromPostDelay && firstShadeSelectedHex == null) {
            firstShadePointerLastPos = PointF(posX, posY)
            touchedView = requireView().findViewById<ImageView>(R.id.v_first_point)
            val left =
                capturedImageBitmap?.getPixelSafe((posX + requireView().findViewById<ImageView>(R.id.v_first_point).width - (capturedImageBounds?.left ?: 0F)).toInt(),
                    (posY + requireView().findViewById<ImageView>(R.id.v_first_point).height - (capturedImageBounds?.top ?: 0F)).toInt()
                )
            setFirstShadeSelectedHex(left)
            initializeTouchedViewAndMove(0, posX, posY)
            touchedView?.fadeIn(200)
        } else if (firstShadeSelectedHex != null) {
            touchedView = requireView().findViewById<ImageView>(R.id.v_first_point)
            setFirstShadeSelectedHex(firstShadeSelectedHex)
            initializeTouchedViewAndMove(0, posX, posY)
            touchedView?.show()
        }
    }

    /**
     * Starts from the same centered default as the first probe, then moves vertically if
     * checkForOverLapping reports a clash with the first probe's box. Example: both probes are 120
     * px in a 1080 root and the first sits at 480. The second's x of 480 falls within 480..600, so
     * posY goes from 480 to 480 + 122 = 602. If the first check passes and the second check
     * matches, the probe is placed 2 px above the first probe instead.
     */
    private fun initializeSecondPointer(isFromPostDelay: Boolean) {
        val posX = secondShadePointerLastPos?.x ?: (((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)
            ?.width ?: 0) / 2F) - (requireView().findViewById<ImageView>(R.id.v_second_point)?.width ?: 0) / 2F)
        var posY = secondShadePointerLastPos?.y ?: (((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root_shade_stylist)
            ?.height ?: 0) / 2F) - (requireView().findViewById<ImageView>(R.id.v_second_point)?.height ?: 0) / 2F)
        if (isFromPostDelay && secondShadeSelectedHex == null) {
            val firstPosX = firstShadePointerLastPos?.x ?: 0f
            val firstPosY = firstShadePointerLastPos?.y ?: 0f
            val first_y_2 = firstPosY + (requireView().findViewById<ImageView>(R.id.v_first_point)?.height?.toFloat() ?: 0F)
            val first_x_2 = firstPosX + (requireView().findViewById<ImageView>(R.id.v_first_point)?.width?.toFloat() ?: 0F)

            val firstTop = firstPosY.toInt()
            val firstLeft = firstPosX.toInt()
            val firstBottom = first_y_2.toInt()
            val firstRight = first_x_2.toInt()
            val pointerX = posX.toInt()
            val pointerY = posY.toInt()
            val secondPointer = requireView().findViewById<ImageView>(R.id.v_second_point)
            val checkForOverLappingTopLeft = checkForOverLapping(firstLeft, firstTop, firstRight, firstBottom, pointerX, pointerY)
            val checkForOverLappingBottomRight = checkForOverLapping(
                firstLeft, firstTop, firstRight, firstBottom, pointerX + secondPointer.width, pointerY + secondPointer.height
            )
            if (checkForOverLappingTopLeft) {
                posY += secondPointer.height + 2F
            } else if (checkForOverLappingBottomRight) {
                posY = firstPosY - secondPointer.height - 2F
            }
            touchedView = requireView().findViewById<ImageView>(R.id.v_second_point)
            val pixel =
                capturedImageBitmap?.getPixelSafe((posX + secondPointer.width - (capturedImageBounds?.left
                    ?: 0F)).toInt(), (posY + secondPointer.height - (capturedImageBounds?.top ?: 0F)).toInt()
                )
            setSecondShadeSelectedHex(pixel)
            initializeTouchedViewAndMove(1, posX, posY)
            touchedView?.fadeIn(200)
        } else if (secondShadeSelectedHex != null) {
            touchedView = requireView().findViewById<ImageView>(R.id.v_second_point)
            setSecondShadeSelectedHex(secondShadeSelectedHex)
            initializeTouchedViewAndMove(1, posX, posY)
            touchedView?.show()
        }
    }

    /**
     * Returns true when x lies between topLeftOne and bottomRightOne inclusive, or when y lies
     * between topLeftTwo and bottomRightTwo inclusive. A match on either axis is enough. A range
     * whose first bound is larger than its second never matches.
     */
    private fun checkForOverLapping(
        topLeftOne: Int, topLeftTwo: Int, bottomRightOne: Int, bottomRightTwo: Int, x: Int, y: Int
    ): Boolean {
        return (topLeftOne <= x && x <= bottomRightOne) || (topLeftTwo <= y && y <= bottomRightTwo)
    }

    /**
     * Expects touchedView to already point at the probe for this index. It recolors that probe,
     * records the index, raises it above the other probes and moves it.
     */
    private fun initializeTouchedViewAndMove(index: Int, firstPosX: Float, posY: Float) {
        val touchedViewShadeSelectedHex = if (index == 0) firstShadeSelectedHex else secondShadeSelectedHex
        touchedViewShadeSelectedHex?.let {
            touchedView?.changeLayerColor(R.id.outer_ring, it.updateColorOpacity(PROBES_OPACITY))
        }
        touchedViewIndex = index
        setProbesElevation(touchedView, elevationConstant)
        moveTouchedView(firstPosX, posY)
    }

    private fun moveTouchedView(firstPosX: Float, posY: Float) {
        // View.x and View.y set the top-left in the parent's coordinates by adjusting the
        // translation.
        touchedView?.x = firstPosX
        touchedView?.y = posY
    }

    /**
     * Switches the tip and controls to the pin-placing state once the image is shown.
     */
    private fun updateLayoutAfterBitmapSet() {
        requireView().findViewById<TextView>(R.id.tv_tip)?.setText(R.string.Position_2_Pins_text)
        requireView().findViewById<TextView>(R.id.tv_tip)?.show()
        requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.show()
        requireView().findViewById<TintableImageView>(R.id.button_compare)?.hide()
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)?.visibility = View.VISIBLE
        requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.hide()
        // INVISIBLE rather than GONE, so the flash button keeps its space in the layout.
        requireView().findViewById<TintableImageView>(R.id.button_flash)?.visibility = View.INVISIBLE
    }

    private fun setupColorPointsListener() {
        // Add-pin is enabled only while the second probe is not visible. It stays disabled if that
        // view cannot be found.
        requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.isEnabled = requireView()
            .findViewById<ImageView>(R.id.v_second_point)?.let { it.visibility != View.VISIBLE } ?: false
        requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            val isSecondPointerVisible =
                requireView().findViewById<ImageView>(R.id.v_second_point)?.isVisible() ?: false
            val isFirstPointerVisible =
                requireView().findViewById<ImageView>(R.id.v_first_point)?.isVisible() ?: false
            // A second pin can be added only after the first is visible. After that, add-pin stays
            // disabled, so at most two probes exist.
            if (isFirstPointerVisible && !isSecondPointerVisible) {
                initializeSecondPointer(true)
                requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin).isEnabled = false
            }
        }
        view?.findViewById<ConstraintLayout>(R.id.button_confirm)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener else lastClickTime = currentClickTime
            // Collects one color per probe that has a sampled color, first probe before second, so
            // the list holds 0, 1 or 2 entries. Each entry is the median over that probe's
            // rectangle, or white when no median is returned.
            val colorsPicked = ArrayList<Int>()
            firstShadeSelectedHex?.let {
                val firstSelectedShadeColor: Int =
                    getMedianColor(firstRectForMedianColor)?.getColorInt() ?: Color.WHITE
                colorsPicked.add(firstSelectedShadeColor)
            }
            secondShadeSelectedHex?.let {
                val secondSelectedShadeColor: Int =
                    getMedianColor(secondRectForMedianColor)?.getColorInt() ?: Color.WHITE
                colorsPicked.add(secondSelectedShadeColor)
            }
            callback?.searchForMatchingShade(SearchType.SHADE_STYLIST, colorsPicked)
        }
    }

    private fun getMedianColor(rectForMedianColor: RectForMedianColor): Color? {
        // Pixels inside the rectangle are read from capturedImageBitmap, so the result always
        // reflects the image currently shown.
        return CommandExecutor.getInstance(requireContext()).getMedian(rectForMedianColor.getColorList(capturedImageBitmap))
    }

    /**
     * Stacks the probes so the given one is highest. Top gets constant * count, the next constant
     * * (count - 1), and so on. For example, with 2 children and a constant of 4, the chosen probe
     * gets 8 and the other 4. If the probe already holds the top value, the whole pass is skipped.
     */
    private fun setProbesElevation(toBeElevatedView: View?, constantDimen: Float) {
        toBeElevatedView ?: return

        val count = requireView().findViewById<FrameLayout>(R.id.fl_point_container).childCount

        if (probesElevationMap[toBeElevatedView.id] != constantDimen * count) {
            // Highest elevation first
            val children = requireView().findViewById<FrameLayout>(R.id.fl_point_container).children.sortedWith(
                Comparator { o1, o2 ->
                    compareValues(probesElevationMap[o2.id] ?: 0F, probesElevationMap[o1.id] ?: 0F)
                }
            ).toMutableList()

            children.indexOfFirst { it.id == toBeElevatedView.id }.let {
                // indexOfFirst returns -1 when the view is not a child of the container. In that
                // case the order is kept, but elevations are still reassigned.
                if (it in 0 until count) {
                    children.add(0, children.removeAt(it))
                }
            }

            children.forEachIndexed { index, view ->
                val elevation = constantDimen * (count - index)
                probesElevationMap[view.id] = elevation
                view.elevation = elevation
            }
        }
    }

    private fun getMagnifyCallback(): MagnifyingView.Callback {
        return object : MagnifyingView.Callback {
            /**
             * The bitmap argument is ignored; this only attaches the add-pin and confirm
             * listeners.
             */
            override fun setShadeListeners(shadeSelectedHeXValue: Bitmap?) {
                setupColorPointsListener()
            }

            override fun lastTouchPosition(posX: Float, posY: Float, event: MotionEvent) {
                // With no probe chosen yet, drags move the first probe.
                if (touchedView == null || touchedViewIndex < 0) {
                    touchedView = requireView().findViewById(R.id.v_first_point)
                    touchedViewIndex = 0
                }
                // The stored position lets later initialization restore the probe where it was
                // left.
                val pos = PointF(posX, posY)
                if (touchedViewIndex == 0) {
                    firstShadePointerLastPos = pos
                } else {
                    secondShadePointerLastPos = pos
                }
                moveTouchedView(posX, posY)
            }

            override fun changeCenterCircleColor(shadeSelectedHex: Int?) {
                // A null color is ignored, so the probe keeps its previous color.
                shadeSelectedHex?.let {
                    touchedView?.changeLayerColor(R.id.outer_ring, shadeSelectedHex.updateColorOpacity(PROBES_OPACITY))
                    if (touchedViewIndex == 0) {
                        setFirstShadeSelectedHex(shadeSelectedHex)
                    } else {
                        setSecondShadeSelectedHex(shadeSelectedHex)
                    }
                }
            }

            /**
             * Always returns the first probe, whichever probe is active.
             */
            override fun getPointerView() = requireView().findViewById<ImageView>(R.id.v_first_point)

            override fun rectForMedianColor(rectForMedianColor: RectForMedianColor) {
                // The rectangle is stored for whichever probe is active; it is read later when
                // confirm is pressed.
                if (touchedViewIndex == 0) {
                    firstRectForMedianColor = rectForMedianColor
                } else {
                    secondRectForMedianColor = rectForMedianColor
                }
            }

            override fun getCaptureImageBitmapAndBounds(imageBitmapReceived: Bitmap?, bounds: RectF?) {
                capturedImageBitmap = imageBitmapReceived
                capturedImageBounds = bounds
            }

            override fun removeLoader() {
                hideLoader()
            }

            /**
             * The first probe is always initialized. The second is initialized only when it
             * already has a color, and then add-pin is disabled because both probes exist. The
             * method ends by switching the tip and controls to the pin-placing state.
             */
            override fun initializeCenterShadeCircle(isFromPostDelay: Boolean) {
                initializeFirstPointer(isFromPostDelay)
                if (secondShadeSelectedHex != null) {
                    requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.isEnabled = false
                    initializeSecondPointer(isFromPostDelay)
                } else {
                    requireView().findViewById<ChildUpdatingLayout>(R.id.cul_add_pin)?.isEnabled = true
                }
                updateLayoutAfterBitmapSet()
            }

            override fun showPointerView() {
            }
        }
    }

    /**
     * Restarts the camera using the stored flash state, treated as off when unset, and shows the
     * tip.
     */
    fun showTipTextView() {
        startCamera(viewModel.flashStatus.value ?: false)
        requireView().findViewById<TextView>(R.id.tv_tip)?.show()
    }

    /**
     * Notifications this fragment sends to its host activity.
     */
    interface Callback: PrintInterface {
        fun onBackClick(isFromResultShades: Boolean)
        fun onCloseClick()
        fun selectImageFromGallery(fragment: SearchType)
        /**
         * colorsPicked holds 0 to 2 median colors, first probe first.
         */
        fun searchForMatchingShade(searchType: SearchType, colorsPicked: ArrayList<Int>)
        fun onShadeStylistRecommendationCallback(shadeList: List<Shade>)
    }

    /**
     * Putting recommendations into liveShadeList makes the observer forward them to
     * onShadeStylistRecommendationCallback. The event records the picked colors together with
     * those recommendations.
     */
    fun setLiveShadeList(colorsPicked: ArrayList<Int>, recommendations: List<Shade>) {
        viewModel.setLiveShadeList(recommendations)

        viewModel.createRecommendationEvent(colorsPicked, recommendations)
    }

    companion object {
        const val REQUEST_CAMERA_MATCH_LOOK = 202

        /**
         * Opacity applied to every probe ring color through updateColorOpacity.
         */
        private const val PROBES_OPACITY = 70

        /**
         * Takes no arguments, so the fragment's state comes from the view model and from host
         * calls.
         */
        fun getInstance(): ShadeStylistFragment {
            return ShadeStylistFragment()
        }
    }
}
