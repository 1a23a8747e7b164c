/*
 * Base of the screens that take a photo with CameraX (shade match, shade stylist). startCamera
 * gets the camera provider and then binds; bindCameraUseCases binds a preview on the view_finder
 * PreviewView and an ImageCapture for the chosen lens and flash. takePhoto captures into memory,
 * turns the frame upright (mirrored for the front lens), scales it to the given size and posts it
 * to capturedImage, as MakeUpEngineBaseFragment does for its engine. A gallery pick is kept in
 * capturedGalleryUri and loaded by the subclass through glideCommand.
 */
package com.obsavia.loreal.PersoLips.bases

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.FutureTarget
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.utils.DistinctLiveData
import java.util.concurrent.ExecutorService

abstract class CameraBaseFragment : BaseDiFragment() {

    /**
     * takePhoto fills this with postValue, from the camera executor's thread.
     */
    protected val capturedImage: DistinctLiveData<Preview> = DistinctLiveData()

    /**
     * Created by the subclass in onViewCreated and shut down in its onDestroy.
     */
    protected lateinit var cameraExecutor: ExecutorService

    /**
     * Null until bindCameraUseCases has run; rebuilt on every bind.
     */
    protected var imageCapture: ImageCapture? = null

    protected var lensFacing: Int = CameraSelector.LENS_FACING_BACK

    protected var capturedGalleryUri: Uri? = null

    protected var glideCommand: FutureTarget<Drawable>? = null

    private var cameraProvider: ProcessCameraProvider? = null

    /**
     * The view that shows the captured image; its display gives the target rotation.
     */
    abstract fun getImageCapturedView(): View

    abstract fun updateFlashIcon(status: Boolean)

    /**
     * Does nothing without the camera permission.
     */
    protected fun startCamera(isFlashEnabled: Boolean) {
        if (!checkCameraPermission()) return
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = try {
                cameraProviderFuture.get()
            } catch (e: Exception) {
                Log.e("CameraBaseFragment", "Camera initialization failed", e)
                return@addListener
            }
            bindCameraUseCases(isFlashEnabled)
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * Without a provider (startCamera not done yet) nothing is bound. A null flash counts as off.
     */
    protected fun bindCameraUseCases(isFlashEnabled: Boolean?) {
        val cameraProvider = cameraProvider ?: return
        val rotation = getImageCapturedView().display?.rotation ?: Surface.ROTATION_0
        val preview = androidx.camera.core.Preview.Builder()
            .setTargetRotation(rotation)
            .build()
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(if (isFlashEnabled == true) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF)
            .setTargetRotation(rotation)
            .build()
        cameraProvider.unbindAll()
        try {
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner,
                CameraSelector.Builder().requireLensFacing(lensFacing).build(),
                preview,
                imageCapture
            )
            preview.setSurfaceProvider(requireView().findViewById<PreviewView>(R.id.view_finder).surfaceProvider)
        } catch (e: Exception) {
            Log.e("CameraBaseFragment", "Use case binding failed", e)
        }
    }

    /**
     * The shade and pointer values are carried into the Preview as they are. The image is scaled
     * to width by height only when both are given and positive.
     */
    protected fun takePhoto(
        imageCapture: ImageCapture?,
        lensFacing: Int,
        shadeColorHex: String? = null,
        pointerPosX: Float? = null,
        pointerPosY: Float? = null,
        width: Int? = null,
        height: Int? = null,
        isFromGallery: Boolean
    ) {
        imageCapture?.takePicture(cameraExecutor, object : ImageCapture.OnImageCapturedCallback() {
            override fun onCaptureSuccess(image: ImageProxy) {
                val matrix = Matrix().apply {
                    postRotate(image.imageInfo.rotationDegrees.toFloat())
                    if (lensFacing == CameraSelector.LENS_FACING_FRONT) postScale(-1f, 1f)
                }
                val frame = image.toBitmap()
                image.close()
                val bitmap = Bitmap.createBitmap(frame, 0, 0, frame.width, frame.height, matrix, true)
                val imageBitmap =
                    if (width != null && height != null && width > 0 && height > 0)
                        Bitmap.createScaledBitmap(bitmap, width, height, true)
                    else
                        bitmap
                capturedImage.postValue(
                    Preview(
                        imageBitmap, shadeColorHex, pointerPosX, pointerPosY,
                        if (isFromGallery) capturedGalleryUri else null
                    )
                )
            }

            override fun onError(exception: ImageCaptureException) {
                Log.e("CameraBaseFragment", "Photo capture failed", exception)
            }
        })
    }

    /**
     * Used on back and close: stops a gallery load still in progress and forgets the gallery
     * image, so the next image comes from the camera unless a new one is picked.
     */
    protected fun cancelGlideCommandHideLoaderAndReInitializeCapturedUri() {
        glideCommand?.cancel(true)
        glideCommand = null
        hideLoader()
        capturedGalleryUri = null
    }
}
