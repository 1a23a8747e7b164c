/*
 * Runs a two-step shade-match screen: first a camera or gallery capture, then picking a point on
 * the captured image. The view model's currentViewMode pair of mode and flag drives everything:
 * each emission clears fl_layout_container and inflates the layout for that mode. A new image
 * arrives either through the capturedImage LiveData after a camera shot or through
 * setupPickColorComponent with a gallery Uri. Both paths reset the pointer state and switch to
 * SET_POINTS. There, MagnifyingView reports the bitmap, its bounds, the sampling rect and touch
 * positions through the callback from getMagnifyCallback, and the confirm button sends a median
 * colour to the host Callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.match.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.CameraBaseFragment
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.MagnifyingView
import com.obsavia.loreal.PersoLips.customViews.ShadePointer
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.customViews.TouchInterceptingConstraintLayout
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.fadeIn
import com.obsavia.loreal.PersoLips.extensions.getOrientation
import com.obsavia.loreal.PersoLips.extensions.getPixelSafe
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.isTouched
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.normalRotation
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.match.IShadeMatchContract
import com.obsavia.loreal.PersoLips.feature.shade.match.ShadeMatchModule
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.domaine.model.MatchViewMode.CLICK_IMAGE
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.domaine.model.MatchViewMode.SET_POINTS
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

import java.util.concurrent.Executors

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import toothpick.config.Module
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeMatchFragment : CameraBaseFragment(), IShadeMatchContract.ViewCapabilities {

    companion object {

        /**
         * Bundle key written by getInstance and read back only by the lazy tryOnFlowType.
         */
        private const val EXTRA_TRY_ON_FLOW_TYPE = "extra_try_on_flow_type"
        const val REQUEST_CAMERA_COLOR_ID = 203

        /**
         * Stores the flow type in the fragment arguments rather than a field, so it survives
         * recreation. The default NOT_TRY_ON hides the device icon and shows the close button in
         * initCPDeviceManager.
         */
        fun getInstance(
            tryOnFlowType: BaseActivity.Companion.TryOnFlowType = BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON
        ) = ShadeMatchFragment().apply {
            arguments = bundleOf(
                EXTRA_TRY_ON_FLOW_TYPE to tryOnFlowType
            )
        }
    }

    /**
     * Set only when the attaching context implements Callback, and cleared in onDetach. Every use
     * is a null-safe call, so a host that does not implement it receives no events.
     */
    private var callback: Callback? = null
    /**
     * Holds what inflate returns with a non-null root, which is the fl_layout_container itself.
     * Lookups through it therefore search all of that container's current children.
     */
    private var confirmLayoutView: View? = null

    /**
     * Last touch position reported by MagnifyingView. When null, initializeCenterShadeCircle
     * centres the pointer on cl_root. It is reset to null whenever a new camera or gallery image
     * arrives.
     */
    private var shadePointerLastPos: PointF? = null

    /**
     * The setter repaints the shade_picked circle only for non-null values. Setting null clears
     * the field but leaves the circle's last colour in place.
     */
    private var shadeSelectedHex: Int? = null
        set(value) {
        field = value
        if (value != null) {
            confirmLayoutView?.findViewById<CircularImageView>(R.id.shade_picked)?.let {
                it.changeBackgroundColor(value)
            }
        }
    }

    /**
     * Bitmap and on-screen bounds reported by MagnifyingView. Screen points are mapped to bitmap
     * pixels by subtracting bounds.left and bounds.top, and the confirm button samples colours
     * from this bitmap.
     */
    var capturedImageBitmap: Bitmap? = null
    var capturedImageBounds: RectF? = null
    /**
     * Last sampling rect reported by MagnifyingView; the confirm button asks it for its colour
     * list from capturedImageBitmap.
     */
    var rectForMedianColor: MagnifyingView.RectForMedianColor =
        MagnifyingView.RectForMedianColor()

    /**
     * requireArguments throws if the fragment has no arguments. A missing or wrongly typed value
     * falls back to NOT_TRY_ON.
     */
    private val tryOnFlowType:
            BaseActivity.Companion.TryOnFlowType by lazy {
        requireArguments().getSerializable(EXTRA_TRY_ON_FLOW_TYPE)
                as? BaseActivity.Companion.TryOnFlowType ?: BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON
    }

    @Inject
    lateinit var viewModel: IShadeMatchContract.ViewModel

    /**
     * Passes this fragment to the module as its view capabilities, and the injected viewModel is
     * supplied through that module.
     */
    override fun getInjectionModule(): Module = ShadeMatchModule(this)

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

    override fun onDestroyView() {
        // Shuts down the executor created in onViewCreated for this view; a new one is created
        // when the view is created again.
        cameraExecutor.shutdown()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Shuts down the executor created in onViewCreated before the base class is destroyed.
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(
            R.layout.fragment_shade_match,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-emits the mode kept in the view model, so a recreated view restores the same step. On
        // first entry it starts with CLICK_IMAGE and true, and the true flag makes the observer
        // call startCamera instead of bindCameraUseCases.
        viewModel.changeCurrentViewMode(viewModel.currentViewMode.value ?: (CLICK_IMAGE to true))
        cameraExecutor = Executors.newSingleThreadExecutor()
        setupView()
        setupListeners()
        initCPDeviceManager()
    }

    /**
     * Returns false only in CLICK_IMAGE, which lets the back-arrow listener forward to the host.
     * SET_POINTS cancels any gallery load and returns to the camera with the false flag, so the
     * camera is rebound rather than restarted. A null mode is consumed.
     */
    override fun onBackPressed(): Boolean {
        when (viewModel.currentViewMode.value?.first) {
            CLICK_IMAGE -> {
                return false
            }
            SET_POINTS -> {
                cancelGlideCommandHideLoaderAndReInitializeCapturedUri()
                viewModel.changeCurrentViewMode(CLICK_IMAGE to false)
                return true
            }
            else -> {
                return true
            }
        }
    }

    override fun initViewModelObservations() {
        // Device state is observed and fetched only in try-on flows, matching the icon shown by
        // initCPDeviceManager.
        if (tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON) {
            viewModel.currentDevice.observe(this) {
                requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState(it)
            }
            viewModel.fetchCurrentDevice()
        }
        viewModel.currentViewMode.observe(viewLifecycleOwner) {
            it?.let {
                // Clearing the container first guarantees only one mode's layout is inflated at a
                // time.
                requireView().findViewById<FrameLayout>(R.id.fl_layout_container)?.removeAllViews()
                when (it.first) {
                    CLICK_IMAGE -> {
                        requireView().findViewById<TextView>(R.id.tv_tip)?.text =
                            resources.getString(R.string.Photo_In_Natural_Daylight_text)
                        showTip()
                        setupClickImageLayout()
                        val flashStatus = viewModel.flashStatus.value ?: false
                        updateFlashIcon(flashStatus)
                        // The pair's second value chooses between a full startCamera and only
                        // rebinding the use cases with the current flash state.
                        if (it.second) {
                            startCamera(flashStatus)
                        } else {
                            bindCameraUseCases(flashStatus)
                        }
                    }
                    else -> {
                        requireView().findViewById<TextView>(R.id.tv_tip)?.text =
                            resources.getString(R.string.Info_Shade_Match_text)
                        showTip()
                        setupShadePickerLayout()
                    }
                }
            }
        }
        // Keeps the capture flash mode and the flash icon in step with the view model. A null
        // value changes nothing, and imageCapture may still be null before the camera is bound.
        viewModel.flashStatus.observe(this) {
            it?.run {
                if (this) {
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_ON
                    requireView().findViewById<TintableImageView>(R.id.button_flash)?.setImageResource(R.drawable.ic_flash_on_white)
                } else {
                    imageCapture?.flashMode = ImageCapture.FLASH_MODE_OFF
                    requireView().findViewById<TintableImageView>(R.id.button_flash)?.setImageResource(R.drawable.ic_flash_off_white)
                }
            }
        }

        // Removing first keeps repeated calls from stacking duplicate observers, each of which
        // would switch modes again.
        capturedImage.removeObservers(this)
        capturedImage.observe(this) {
            // A camera shot clears the gallery Uri, so handleCapturedImage takes the camera path
            // and reads capturedImage's bitmap.
            capturedGalleryUri = null
            requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.setShadeSelectedHexValue(null)
            shadePointerLastPos = null
            viewModel.changeCurrentViewMode(SET_POINTS to true)
        }
    }

    override fun setupView() {
        requireView().findViewById<TintableImageView>(R.id.button_palette_choose)?.visibility = View.GONE
        requireView().findViewById<TintableImageView>(R.id.button_flash)?.visibility =
            View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_top_bar_heading)?.text = getString(R.string.Shade_Match_text)
    }

    override fun setupListeners() {
        // Outside CLICK_IMAGE, the confirm button is hidden while a finger is down or moving,
        // unless the touch is on the confirm button and not on the pointer. That exception lets
        // the button receive its own click. Any ACTION_UP or ACTION_CANCEL shows it again.
        requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root).setTouchCallback {
            if (viewModel.currentViewMode.value?.first != CLICK_IMAGE) {
                val isTouchedInsideConfirmArea = confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.let { confirmBtn ->
                    confirmBtn.isTouched(
                        requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root),
                        it
                    )
                } ?: false
                val isTouchedInsideShadePointerArea = requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.let { shadePointer ->
                    shadePointer.isTouched(requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root), it)
                }
                when (it.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        if (isTouchedInsideShadePointerArea == true || !isTouchedInsideConfirmArea) {
                            confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.visibility = View.INVISIBLE
                        }
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        confirmLayoutView?.findViewById<ConstraintLayout>(R.id.button_confirm)?.visibility = View.VISIBLE
                    }
                }
            }
        }

        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_back_nav)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // Debounce against the shared lastClickTime: any two taps on these buttons within 600
            // ms drop the second, even across different buttons.
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            // Only in CLICK_IMAGE does the host get onBackClick(false); in other modes
            // onBackPressed handles the back press itself.
            if (!onBackPressed()) {
                callback?.onBackClick(false)
            }
        }
        requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            // Cancels a pending gallery load and hides the loader before the host closes the
            // screen.
            cancelGlideCommandHideLoaderAndReInitializeCapturedUri()
            callback?.onCloseClick()
        }
        requireView().findViewById<TintableImageView>(R.id.button_switch)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            // The lens toggle only applies while the camera is live. It rebinds with the current
            // flash value, which may still be null.
            if (viewModel.currentViewMode.value?.first == CLICK_IMAGE) {
                lensFacing =
                    if (lensFacing == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT
                bindCameraUseCases(viewModel.flashStatus.value)
            }
        }
        requireView().findViewById<TintableImageView>(R.id.button_flash)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            // A null flash status counts as off, so the first tap turns the flash on. The icon
            // then updates through the flashStatus observer.
            viewModel.changeFlashStatus(!(viewModel.flashStatus.value ?: false))
        }
    }


    override fun updateFlashIcon(status: Boolean) {
        // Only writes to the view model; the icon and flash mode change in the flashStatus
        // observer.
        viewModel.changeFlashStatus(status)
    }

    override fun getImageCapturedView(): View = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)

    private fun initCPDeviceManager() {
        when (tryOnFlowType) {
            BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON -> {
                requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.hide()
                requireView().findViewById<TintableImageView>(R.id.iv_top_bar_close)?.show()
            }
            else -> {
                requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.show()
                requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState()
            }
        }
    }

    private fun setupClickImageLayout() {
        // The inflated layout is attached to the container, so the returned view is the container
        // itself and later lookups search inside it.
        val confirmLayoutView = LayoutInflater.from(lifecycleActivity).inflate(
            R.layout.component_click_picture,
            requireView().findViewById<FrameLayout>(R.id.fl_layout_container)
        )

        if (tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON)
            requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.left_navigation_bar)?.show()
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.visibility = View.INVISIBLE
        requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.hide()
        requireView().findViewById<TintableImageView>(R.id.button_compare)?.visibility = View.GONE
        // Re-enables the shutter that the click handler disabled, so each return to the camera
        // accepts one new shot.
        confirmLayoutView.findViewById<CircularImageView>(R.id.shade_picked)?.isEnabled =
            true
        setupClickImageListener(confirmLayoutView)
    }

    private fun setupClickImageListener(view: View) {
        view.findViewById<CircularImageView>(R.id.shade_picked)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return
                    lastClickTime = currentClickTime
                    // Disabled before capture to block a second shot; setupClickImageLayout
                    // enables it again.
                    view.findViewById<CircularImageView>(R.id.shade_picked)?.isEnabled =
                        false
                    // Passes MagnifyingView's current size so the capture is sized for the area
                    // the image will be shown in.
                    takePhoto(
                        imageCapture, lensFacing,
                        width = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image).width,
                        height = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image).height,
                        isFromGallery = false
                    )
                }
            })
        view.findViewById<TintableImageView>(R.id.iv_camera_library)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            callback?.selectImageFromGallery(SearchType.SHADE_MATCH)
        }
    }

    /**
     * Entry point for a gallery image. It clears the selected colour, the pointer position and any
     * stored camera captures, then switches to SET_POINTS so handleCapturedImage loads the Uri.
     */
    fun setupPickColorComponent(uri: Uri?) {
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.setShadeSelectedHexValue(null)
        shadePointerLastPos = null
        capturedGalleryUri = uri
        viewModel.capturedImages.value?.clear()
        viewModel.changeCurrentViewMode(SET_POINTS to true)
    }

    /*======================== SET POINTS VIEW ================================*/

    private fun setupShadePickerLayout() {

        // As in setupClickImageLayout, inflate returns fl_layout_container, so confirmLayoutView
        // searches the freshly inflated children.
        confirmLayoutView = LayoutInflater.from(lifecycleActivity).inflate(
            R.layout.component_color_id_confirm,
            requireView().findViewById<FrameLayout>(R.id.fl_layout_container)
        )

        if (tryOnFlowType != BaseActivity.Companion.TryOnFlowType.NOT_TRY_ON) requireView().findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.left_navigation_bar)?.hide()
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.visibility = View.VISIBLE
        confirmLayoutView?.findViewById<View>(R.id.shade_selected)?.hide()
        requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.show()

        // The callback is set before handleCapturedImage gives the view an image, so the view can
        // report the bitmap and bounds through it.
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.magnifyCallback =
            getMagnifyCallback()

        handleCapturedImage()
    }

    private fun getMagnifyCallback(): MagnifyingView.Callback = object : MagnifyingView.Callback {
        override fun setShadeListeners(bitmap: Bitmap?) {
            setupShadePickerListeners()
        }

        override fun initializeCenterShadeCircle(isFromPostDelay: Boolean) {
            // Example: cl_root 1080x1920, pointer 100x100, no last position: the point is (540,
            // 960) and the pointer view is placed at (440, 860). Subtracting the pointer's full
            // size puts its bottom-right corner on the point.
            val statusViewWidth = requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.width ?: 0
            val statusViewHeight = requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.height ?: 0

            val xPos = shadePointerLastPos?.x ?: ((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root)?.width ?: 0) / 2f)
            val yPos = shadePointerLastPos?.y ?: ((requireView().findViewById<TouchInterceptingConstraintLayout>(R.id.cl_root)?.height ?: 0) / 2f)

            val newXPos = (xPos - statusViewWidth)
            val newYPos = (yPos - statusViewHeight)

            // Only the delayed first call with no colour picked samples the bitmap. Example:
            // bounds top 240, left 0 and point (540, 960) read pixel (540, 720) through
            // getPixelSafe.
            if (isFromPostDelay && shadeSelectedHex == null) {

                val xPosOnImage = (xPos - (capturedImageBounds?.left ?: 0f)).toInt()
                val yPosOnImage = (yPos - (capturedImageBounds?.top ?: 0f)).toInt()

                val hexValue = capturedImageBitmap?.getPixelSafe(xPosOnImage, yPosOnImage)
                requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.setShadeSelectedHexValue(hexValue)
                view?.findViewById<View>(R.id.shade_selected)?.fadeIn(200)
                // Replays a tap at the point so MagnifyingView handles it as a real touch.
                showShadePointer(xPos, yPos)
            } else if (shadeSelectedHex != null) {
                requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.setShadeSelectedHexValue(shadeSelectedHex)
                view?.findViewById<View>(R.id.shade_selected)?.show()
                showShadePointer(xPos, yPos)
            }
            // The pointer is positioned in every case, including when neither branch ran.
            moveShadePointer(newXPos, newYPos)
        }

        override fun changeCenterCircleColor(value: Int?) {
            // Goes through the shadeSelectedHex setter, so a non-null colour also repaints the
            // shade_picked circle.
            shadeSelectedHex = value
        }

        override fun getPointerView(): View = requireView().findViewById<ShadePointer>(R.id.shade_pointer)

        override fun rectForMedianColor(rect: MagnifyingView.RectForMedianColor) {
            rectForMedianColor = rect
        }

        override fun lastTouchPosition(x: Float, y: Float, event: MotionEvent) {
            // Stores the raw event coordinates for later recentring, while the pointer moves to
            // the already offset x and y passed in.
            shadePointerLastPos = PointF(event.x, event.y)
            moveShadePointer(x, y)
        }

        override fun getCaptureImageBitmapAndBounds(bitmap: Bitmap?, bounds: RectF?) {
            capturedImageBitmap = bitmap
            capturedImageBounds = bounds
        }

        override fun removeLoader() {
            hideLoader()
        }

        override fun showPointerView() {
            // Shows the confirm button, not the pointer; the button is searched in the whole
            // fragment view.
            view?.findViewById<ConstraintLayout>(R.id.button_confirm)?.show()
        }
    }

    private fun handleCapturedImage() {
        // Clears the old bitmap and bounds so nothing stale is sampled before MagnifyingView
        // reports the new image.
        capturedImageBounds = null
        capturedImageBitmap = null
        if (capturedGalleryUri == null) {
            // The camera path hands the captured bitmap over synchronously with the flag false;
            // the gallery path passes true.
            requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)
                ?.setImage(false, capturedImage.value?.imageBitmap)
        } else {
            // Confirm button and pointer stay hidden while the gallery image loads in the
            // background.
            view?.findViewById<ConstraintLayout>(R.id.button_confirm)?.hide()
            requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.hide()
            // Orientation is read on the main thread before the load starts, and the coroutine
            // uses it.
            val orientation = requireContext().getOrientation(capturedGalleryUri)
            val imageView = requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)
                .findViewById<ImageView>(R.id.iv_captured_image)
            // The Glide future is kept in glideCommand so
            // cancelGlideCommandHideLoaderAndReInitializeCapturedUri can cancel it on back or
            // close.
            glideCommand = imageView?.let {
                Glide.with(it.context).load(capturedGalleryUri).submit()
            }
            showLoader()
            val galleryUri = capturedGalleryUri
            val contentResolver = requireActivity().contentResolver
            CoroutineScope(Dispatchers.IO).launch {
                // Orientation values 0 and 1 use Glide's loaded bitmap. Any other value decodes
                // the raw stream and passes it to normalRotation with that value.
                val bitmap: Bitmap? = when (orientation) {
                    0, 1 -> {
                        glideCommand?.get()?.toBitmap()
                    }
                    else -> {
                        contentResolver.openInputStream(galleryUri!!).use { BitmapFactory.decodeStream(it) }.normalRotation(orientation)
                    }
                }

                // UI work must return to the main thread: hide the loader, show confirm and hand
                // the bitmap to MagnifyingView.
                withContext(Dispatchers.Main) {
                    if (!isAdded) return@withContext
                    hideLoader()
                    view?.findViewById<ConstraintLayout>(R.id.button_confirm)?.show()
                    view?.findViewById<MagnifyingView>(R.id.mv_captured_image)?.setImage(true, bitmap)
                }
            }
        }
    }

    private fun showShadePointer(x: Float, y: Float) {
        // Builds a synthetic DOWN and then an UP 100 ms later at the same coordinates, so
        // MagnifyingView's own touch handling picks the colour as for a real tap.
        val downTime = SystemClock.uptimeMillis()
        val eventTime = SystemClock.uptimeMillis() + 100
        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.findViewById<ImageView>(R.id.iv_captured_image)?.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime,
                eventTime,
                MotionEvent.ACTION_DOWN,
                x,
                y,
                0
            )
        )

        requireView().findViewById<MagnifyingView>(R.id.mv_captured_image)?.findViewById<ImageView>(R.id.iv_captured_image)?.dispatchTouchEvent(
            MotionEvent.obtain(
                downTime + 100,
                eventTime + 100,
                MotionEvent.ACTION_UP,
                x,
                y,
                0
            )
        )

        // Shown after the synthetic tap so the pointer is visible at its new colour.
        requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.show()
    }

    private fun setupShadePickerListeners() {
        // On confirm, the colours inside the last sampling rect of capturedImageBitmap go to
        // CommandExecutor's median. A null median sends nothing to the host.
        view?.findViewById<ConstraintLayout>(R.id.button_confirm)?.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            CommandExecutor.getInstance(requireContext())
                .getMedian(rectForMedianColor.getColorList(capturedImageBitmap))
                ?.let { median ->
                    callback?.searchMatch(SearchType.SHADE_MATCH, median)
                }
        }
    }

    private fun moveShadePointer(
        xPosition: Float,
        yPosition: Float
    ) {
        // Sets the view's x and y properties, which place it relative to its parent's coordinates.
        requireView().findViewById<ShadePointer>(R.id.shade_pointer)?.also {
            it.x = xPosition
            it.y = yPosition
        }
    }

    /**
     * Restarts the camera with the current flash state (false when unset) and shows the tip.
     */
    fun showTipTextView() {
        startCamera(viewModel.flashStatus.value ?: false)
        requireView().findViewById<TextView>(R.id.tv_tip)?.show()
    }

    private fun showTip() {
        // The tip is shown only when the camera permission check passes; nothing here hides it
        // again.
        if (checkCameraPermission()) {
            requireView().findViewById<TextView>(R.id.tv_tip)?.visibility = View.VISIBLE
        }
    }

    /**
     * Contract the host activity implements to receive navigation, gallery and match-search events
     * from this fragment.
     */
    interface Callback : PrintInterface {
        fun onBackClick(isFromResultShades: Boolean)
        fun onCloseClick()
        fun searchForMatchingShade(
            searchType: SearchType,
            colorsPicked: ArrayList<Int>
        )
        fun searchMatch(searchType: SearchType, color: Color)
        fun selectImageFromGallery(fragment: SearchType)
    }
}
