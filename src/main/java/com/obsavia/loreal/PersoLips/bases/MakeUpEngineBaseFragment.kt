/*
 * Shows a live camera feed with a virtual lip colour on it. One makeup engine is held in the
 * companion object and shared by every instance. It is created once on a background thread, then
 * loads its resources. It is then wired to a before/after view that the subclass supplies, and it
 * renders from the selected front or back camera. Subclasses provide the view, the loader
 * callbacks and whether a shade may be applied. This class builds lip looks from colour strings,
 * publishes captured frames through capturedImage, and passes pause, resume and destroy on to the
 * engine.
 */
package com.obsavia.loreal.PersoLips.bases

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.modiface.mfecommon.camera.MFEAndroidCameraErrorCallback
import com.modiface.mfecommon.camera.MFEAndroidCameraParameters
import com.modiface.mfemakeupkit.MFEMakeupEngine
import com.modiface.mfemakeupkit.effects.MFEMakeupLayer
import com.modiface.mfemakeupkit.effects.MFEMakeupLook
import com.modiface.mfemakeupkit.effects.MFEMakeupProduct
import com.modiface.mfemakeupkit.widgets.MFEBeforeAfterMakeupView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.data.MFEMakeUpProductSettings
import com.obsavia.loreal.PersoLips.extensions.hasFlash
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerFragment
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.DistinctLiveData
import com.obsavia.loreal.PersoLips.utils.Do
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the engine's error callback, passed to its constructor, and as the camera error
 * callback, registered in setCameraParameterAndShow.
 */
abstract class MakeUpEngineBaseFragment(defaultLiveMode: LiveMode) : BaseDiFragment(),
        MFEAndroidCameraErrorCallback, MFEMakeupEngine.MFEMakeupEngineErrorCallback {
    /**
     * onCaptureClicked fills this with postValue, so the capture completion handler can set it
     * from any thread.
     */
    protected val capturedImage: DistinctLiveData<Preview> = DistinctLiveData()

    private var mMakeupView: MFEBeforeAfterMakeupView? = null
    protected var selectedShade: String? = null
    /**
     * Starts at the constructor's default and is flipped only by onSwitchCameraClicked;
     * isBackCamera reads it.
     */
    private var mLiveMode: LiveMode = defaultLiveMode
    private var mFlashMode: FlashMode = FlashMode.OFF
    private var initialColorHex: String? = null
    /**
     * Counts camera start failures for the retry logic in onCameraFailedToStart.
     */
    var cameraFailCount: Int = 0

    companion object {
        /**
         * Static, so every fragment instance uses the same engine; onDestroy of the last live
         * instance closes it and sets it to null.
         */
        @Volatile
        private var mMakeupEngine: MFEMakeupEngine? = null
        private var engineCreating = false
        private var engineUsers = 0
    }

    enum class LiveMode {
        FRONT, BACK
    }
    private enum class FlashMode {
        ON, OFF
    }

    /**
     * The first and second failures retry after 500 ms. The third failure resets the count to
     * zero and the subclass is notified.
     */
    override fun onCameraFailedToStart(errorMessage: String?, cause: Throwable?) {
        cameraFailCount++
        if (cameraFailCount == 1 || cameraFailCount == 2) {
            showRenderLoader()
            Do.after(500L) {
                runRender()
            }
        } else {
            cameraFailCount = 0
            onCameraFail(errorMessage, cause)
        }
    }
    /**
     * For three errors, the first iteration sets the header and the next two each append
     * "(SEVERITY, TYPE)", so the message holds one header and two identical pairs; an empty list
     * yields an empty string.
     */
    override fun onMakeupEngineError(severity: MFEMakeupEngine.ErrorSeverity, type: MFEMakeupEngine.ErrorType, errors: ArrayList<Throwable>) {
        var errorMessage = ""
        errors.forEach {
            if (errorMessage.isBlank()) {
                errorMessage = "Makeup engine error: \n"
            } else {
                errorMessage+= "(${severity.name},   ${type.name} )\n"
            }
        }
        onMakeUpEngineFail(errorMessage)
    }

    abstract fun onCameraFail(errorMessage: String?, cause: Throwable?)
    abstract fun onMakeUpEngineFail(errorMessage: String?)
    abstract fun getMFEBeforeAfterMakeupView(): MFEBeforeAfterMakeupView?
    abstract fun showRenderLoader()
    abstract fun hideRenderLoader()
    abstract var canApplyLipShade: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        engineUsers++
        initiateMakeUpEngine()
    }

    /**
     * Flips the camera, pushes new camera parameters to the engine and turns flash off if the new
     * camera has none. The engine gets the parameters only if it exists already.
     */
    protected fun onSwitchCameraClicked() {
        if (!checkCameraPermission()) return
        mLiveMode = when (mLiveMode) {
            LiveMode.FRONT -> {
                LiveMode.BACK
            }
            LiveMode.BACK -> {
                LiveMode.FRONT
            }
        }
        val args = MFEAndroidCameraParameters()
        when (mLiveMode) {
            LiveMode.FRONT -> {
                args.isFrontCamera = true
            }
            LiveMode.BACK -> {
                args.isFrontCamera = false
            }
        }
        // isBackCamera here already reflects the newly selected camera.
        if (isFlashOn() && lifecycleActivity?.hasFlash(isBackCamera()) != true) {
            mFlashMode = FlashMode.OFF
        }
        context?.let { mMakeupEngine?.setCameraParameters(it, args) }
    }

    /**
     * Returns false only when turning flash on is refused because the current camera lacks flash;
     * turning it off, or a successful turn-on, returns true.
     */
    protected fun onSwitchFlashClicked(): Boolean {
        when (mFlashMode) {
            FlashMode.ON -> {
                mFlashMode = FlashMode.OFF
            }
            FlashMode.OFF -> {
                if (lifecycleActivity?.hasFlash(isBackCamera()) == true) {
                    mFlashMode = FlashMode.ON
                } else {
                    Toast.makeText(
                        lifecycleActivity,
                        getString(
                            R.string.flash_not_supported,
                            getString(
                                if (isBackCamera()) R.string.back_camera else R.string.front_camera
                            )
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    mFlashMode = FlashMode.OFF
                    return false
                }
            }
        }
        return true
    }

    protected fun isBackCamera() = mLiveMode == LiveMode.BACK

    protected fun isFlashOn() = mFlashMode == FlashMode.ON


    protected fun onCaptureClicked(shadeColorHex:String? = null, pointerPosX: Float? = null, pointerPosY: Float? = null, imageViewWidth: Int?= null, imageViewHeight:Int? = null, colorUniverse: ColorUniverse = ColorUniverse.CU_RED) {
        if (!checkCameraPermission()) return
        // Publishes only when both bitmaps are non-null, not recycled and non-empty; otherwise
        // nothing is posted and observers get no value.
        mMakeupEngine?.captureOutputWithCompletionHandler { combinedBitmap, originBitmap ->
            if (combinedBitmap != null && !combinedBitmap.isRecycled && combinedBitmap.width > 0 && combinedBitmap.height > 0
                && originBitmap != null && !originBitmap.isRecycled && originBitmap.width > 0 && originBitmap.height > 0
            ) {
                // Scales to the view size only when both sizes are given and positive; for
                // example, 300 by 400 yields a 300 by 400 bitmap, whatever the source aspect
                // ratio.
                val image: Preview =
                    if((imageViewHeight != null && imageViewWidth != null) && (imageViewHeight > 0 && imageViewWidth > 0)) {
                        val resizedBitmap = Bitmap.createScaledBitmap(originBitmap, imageViewWidth, imageViewHeight, true)
                        Preview(resizedBitmap, shadeColorHex, pointerPosX, pointerPosY, colorUniverse = colorUniverse)
                    } else {
                        Preview(originBitmap, shadeColorHex, pointerPosX, pointerPosY, colorUniverse = colorUniverse)
                    }
                capturedImage.postValue(image)
            }
        }
    }

    /**
     * Pauses the engine before the fragment's own pause; onResume resumes it after super, and only
     * while a context is attached.
     */
    override fun onPause() {
        mMakeupEngine?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        context?.let { mMakeupEngine?.onResume(it) }
    }

    /**
     * The order matters: engine, then camera parameters and error callback, then view binding;
     * rendering starts only once permission is granted.
     */
    protected fun setupMakeUpView() {
        initiateMakeUpEngine()
        setCameraParameterAndShow()
        initiateMakeUpView()
        if (checkCameraPermission()) {
            runRender()
        }

    }

    private fun initiateMakeUpView() {
        val makeupView = getMFEBeforeAfterMakeupView()
        mMakeupView = makeupView
        // The view is bound only when both the engine and the view exist. The before side stays
        // hidden until toggleComparison shows it.
        mMakeupEngine?.let { engine ->
            makeupView?.let { view ->
                view.setup(engine)
            }
        }
        context?.let { mMakeupView?.setDividerColor(ContextCompat.getColor(it, R.color.white)) }
        mMakeupView?.setBeforeViewVisible(false)
        mMakeupView?.setDividerWidth(2F)
    }

    private fun initiateMakeUpEngine() {
        // Creation is skipped when the shared engine already exists or is being created. Otherwise
        // it is assigned on an IO thread, so calls made straight after this may still see null;
        // once it exists, a view that was already set up is configured on the main thread.
        if (mMakeupEngine == null && !engineCreating) {
            engineCreating = true
            showRenderLoader()
            CoroutineScope(Dispatchers.IO).launch {
                this@MakeUpEngineBaseFragment.context?.let { ctx ->
                    mMakeupEngine = MFEMakeupEngine(ctx,
                            MFEMakeupEngine.Region.US,
                            this@MakeUpEngineBaseFragment)
                    loadRessources(ctx)
                }
                launch(Dispatchers.Main) {
                    engineCreating = false
                    if (context != null && mMakeupView != null) {
                        setCameraParameterAndShow()
                        initiateMakeUpView()
                        if (checkCameraPermission()) runRender()
                    }
                }
            }
        }
    }

    /**
     * The completion Runnable hops to the main dispatcher before hiding the loader, because that
     * touches UI.
     */
    fun loadRessources(context: Context){
        mMakeupEngine?.loadResources(context, Runnable {
            CoroutineScope(Dispatchers.Main).launch {
                hideRenderLoader()
            }
        })
    }

    open fun updateFlashIcon(){

    }

    /**
     * The front camera is used whenever the mode is not BACK.
     */
    private fun setCameraParameterAndShow() {
        val params = MFEAndroidCameraParameters()
        params.isFrontCamera = !isBackCamera()
        context?.let { mMakeupEngine?.setCameraParameters(it, params) }
        mMakeupEngine?.setCameraErrorCallback(this)
    }

    /**
     * Hides the loader, then starts the camera; it does nothing further without a context or
     * engine.
     */
    fun runRender() {
        hideRenderLoader()
        context?.let { mMakeupEngine?.startRunningWithCamera(it) }
    }

    /**
     * Skin clearing always applies to the base look; a lip layer is added only for a non-null
     * shade, and its colour is set only while a context is attached.
     */
    protected fun getLook(lipShade: String?): MFEMakeupLook {
        val look =  MFEMakeupLook().apply {
            skinClearingAmount = MFEMakeUpProductSettings.skinClearingAmount()
            shouldApplySkinEffectsToBaseLook = true
        }
        lipShade?.let { shade ->
            val mouth = MFEMakeupProduct().apply {
                this@MakeUpEngineBaseFragment.context?.let { ctx ->
                    color = shade.toColor(ctx)
                }
                intensity = 1.0F
                gloss = 1.5F
                glossDetail = 1.0F
                matteness = 0.0F
                lustre = 0.5F
                envMappingIntensity = 0.25F
                useDynamicColor = false
                contrastBoost = 0.2F
            }
            val mouthLayer = MFEMakeupLayer(mouth)
            look.lipLayers.add(mouthLayer)
        }
        return look
    }

    /**
     * The shade is stored even when canApplyLipShade is false, so subclasses can reapply
     * selectedShade later.
     */
    fun applyLipShade(lipShade: String?) {
        if(this is ShadePickerFragment && lipShade != null) showTip()
        selectedShade = lipShade
        if (canApplyLipShade) {
            showTextTip()
            val look = getLook(selectedShade)
            mMakeupEngine?.setMakeupLook(look)
        }
    }

    open fun showTextTip(){

    }

    fun clearMakeupLook() {
        mMakeupEngine?.clearMakeupLook()
    }

    fun removeLipShade() {
        if(this is ShadePickerFragment) hideTip()
        // Sets an empty look instead of calling clearMakeupLook, which drops both the lip layer
        // and the skin settings from getLook.
        mMakeupEngine?.setMakeupLook(MFEMakeupLook())
    }

    protected fun toggleComparison(isComparing: Boolean) {
        if (!checkCameraPermission()) return
        mMakeupView?.setBeforeViewVisible(isComparing)
    }

    /**
     * Shows and starts rendering only if the subclass provides a view; the flash prompt runs
     * either way.
     */
    fun cameraPermissionGranted(){
        getMFEBeforeAfterMakeupView()?.let {
            it.show()
            runRender()
        }
        attemptToAskForFlashPermission()
        if(this is ShadePickerFragment){
            showTipTextView()
        }
    }

    open fun attemptToAskForFlashPermission(){

    }

    override fun deviceLidOpen() {
        super.deviceLidOpen()
    }

    /**
     * The last live instance closes and nulls the shared engine, so the next onCreate builds a
     * fresh one.
     */
    override fun onDestroy() {
        engineUsers--
        if (engineUsers <= 0) {
            engineUsers = 0
            mMakeupEngine?.close()
            mMakeupEngine = null
        }
        super.onDestroy()
    }
}
