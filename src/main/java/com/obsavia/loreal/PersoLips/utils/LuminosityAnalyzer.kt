/*
 * CameraX analyzer that, for each frame, records its arrival time to estimate a frame rate,
 * averages the Y-plane bytes into one luma value and passes it to every registered listener.
 * Listeners come from the constructor or onFrameAnalyzed and share one list; while that list is
 * empty, frames are closed untouched and no timing is updated. Bytes are masked with 0xFF so they
 * read as 0..255, so a byte of -1 counts as 255 and the average always lies in that range.
 */
package com.obsavia.loreal.PersoLips.utils

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import java.nio.ByteBuffer
import java.util.ArrayDeque

/**
 * Our custom image analysis class.
 *
 * <p>All we need to do is override the function `analyze` with our desired operations. Here,
 * we compute the average luminosity of the image by looking at the Y plane of the YUV frame.
 * @param listener Called when a frame is analyzed
 */
class LuminosityAnalyzer(listener: ((luma: Double) -> Unit)? = null) : ImageAnalysis.Analyzer {
    /**
     * Cap on the timestamp queue: the trim loop keeps at most seven entries, one less than this
     * value.
     */
    private var frameRateWindow = 8

    // Used to push and compute functions based on the last frame rates.
    private var frameTimestamps: ArrayDeque<Long> = ArrayDeque<Long>(5)
    private val listeners = ArrayList<(luma: Double) -> Unit>()
    private var lastAnalyzedTimestamp = 0L
    /**
     * Holds -1.0 until the first frame that arrives while a listener exists; only analyze writes
     * it.
     */
    var framesPerSecond: Double = -1.0
        private set

    init {
        listener?.let {
            listeners.add(it)
        }
    }

    /**
     * Used to add listeners that will be called with each luma computed.
     */
    fun onFrameAnalyzed(listener: (luma: Double) -> Unit) = listeners.add(listener)

    /**
     * Helper extension function used to extract a byte array from a
     * ByteBuffer.
     */
    private fun ByteBuffer.toByteArray() : ByteArray {
        // Position is reset to zero so the whole plane is copied even if it was read before; get
        // then advances it to the end.
        rewind()
        val data = ByteArray(remaining())
        get(data)
        return data

    }


    /**
     * Analyzes an image to produce a result.
     *
     * <p>The caller is responsible for ensuring this analysis method can be executed quickly
     * enough to prevent stalls in the image acquisition pipeline. Otherwise, newly available
     * images will not be acquired and analyzed.
     *
     * <p>The image passed to this method becomes invalid after this method returns. The caller
     * should not store external references to this image, as these references will become
     * invalid.
     *
     * @param image image being analyzed VERY IMPORTANT: Analyzer method implementation must
     * call image.close() on received images when finished using them. Otherwise, new images
     * may not be received or the camera may stall, depending on back pressure setting.
     *
     */
    override fun analyze(image: ImageProxy) {
        // If there are no listeners attached, we don't need to perform analysis
        if (listeners.isEmpty()) {
            image.close()
            return
        }

        // Keep track of frames analyzed


        val currentTime = System.currentTimeMillis()
        // push adds at the head, so the newest timestamp is first and the oldest is last.
        frameTimestamps.push(currentTime)

        // Oldest entries are dropped until fewer than frameRateWindow remain.
        while (frameTimestamps.size >= frameRateWindow) frameTimestamps.removeLast()
        val timestampFirst = frameTimestamps.peekFirst() ?: currentTime
        val timestampLast = frameTimestamps.peekLast() ?: currentTime
        // Mean interval is the head-to-tail span divided by the entry count; for example seven
        // stamps spanning 300 ms give 300/7 ≈ 42.9 ms, or about 23.3 frames per second.
        framesPerSecond = 1.0 / ((timestampFirst - timestampLast).toDouble() /
                frameTimestamps.size.coerceAtLeast(1)) * 1000.0

        lastAnalyzedTimestamp = frameTimestamps.first

        // Since format in ImageAnalysis is YUV, image.planes[0]
        // contains the Y (luminance) plane
        val buffer = image.planes[0].buffer
        // Extract image data from callback object

        val data = buffer.toByteArray()
        // Convert the data into an array of pixel values
        val pixels = data.map { it.toInt() and 0xFF }
        // Compute average luminance for the image
        val luma = pixels.average()
        // Call all listeners with new value
        listeners.forEach { it(luma) }

        image.close()


    }

}
