/*
 * Shows a photo and lets the user drag a finger over it to pick a colour, with a small magnifier
 * following the touch. setImage picks the scaling and passes the bitmap to loadImageAndProceed,
 * which loads it with Glide and installs the touch handling. After 300 ms, once the image is drawn, its bounds
 * and a bitmap built from them are stored in capturedImageBounds and capturedImageBitmap. Each
 * down or move event clamps the touch into those bounds, samples the pixel into shadeSelectedHex,
 * builds a sampling rectangle and a magnified crop, and reports through the Callback.
 * magnifyCallback must be set before setImage, or no touch handling is installed.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.dpToPixel
import com.obsavia.loreal.PersoLips.extensions.getImageBounds
import com.obsavia.loreal.PersoLips.extensions.getScaledBitmap
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import kotlinx.android.synthetic.main.custom_magnifying_view.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class MagnifyingView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var capturedImageBitmap: Bitmap? = null
    // The setter forwards every change to changeCenterCircleColor, so both touch sampling and
    // setShadeSelectedHexValue update the centre circle.
    private var shadeSelectedHex: Int? = null
        set(value) {
            field = value
            magnifyCallback?.changeCenterCircleColor(value)
        }

    // Bounds of the drawn image in view coordinates. They stay null until the delayed
    // initialisation runs, and until then touches clamp against 0f on every edge.
    var capturedImageBounds: RectF? = null

    // Pending delayed initialisation for the current image, kept so a newer image can drop it.
    private var boundsInitRunnable: Runnable? = null

    // Lets the owner receive picked colours, positions and captured data, and supply the pointer
    // view that gates the touch setup.
    interface Callback {
        fun changeCenterCircleColor(shadeColor: Int?)
        fun getCaptureImageBitmapAndBounds(bitmap: Bitmap?, bounds: RectF?)
        fun removeLoader()
        fun getPointerView(): View?
        fun lastTouchPosition(x: Float, y: Float, event: MotionEvent)
        fun showPointerView()
        fun setShadeListeners(imageToRender: Bitmap?)
        fun initializeCenterShadeCircle(isEnabled: Boolean)
        fun rectForMedianColor(rect: RectForMedianColor)
    }

    var magnifyCallback: Callback? = null
    init {
        // Inflating here lets the synthetic ids such as iv_captured_image resolve against this
        // layout before setImage uses them.
        inflate(context, R.layout.custom_magnifying_view, this)
    }

    fun setImage(isAdjustViewBound: Boolean, bitmap: Bitmap?) {
        // True keeps the whole image visible and sizes the view to it, while false fills the view
        // and crops the edges. The choice changes the bounds measured later.
        if (isAdjustViewBound) {
            iv_captured_image.adjustViewBounds = true
            iv_captured_image.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            iv_captured_image.adjustViewBounds = false
            iv_captured_image.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        loadImageAndProceed(bitmap)
    }

    private fun loadImageAndProceed(bitmap: Bitmap?) {
        bitmap?.let {
            iv_captured_image?.let { imageView ->
                // remove glide remaining request
                Glide.with(imageView.context).clear(imageView)
                // set new bitmap
                Glide.with(imageView.context)
                    .asBitmap()
                    .load(bitmap)
                    .into(imageView)
            }
        }

        // Clears the previous image's magnified crop so it is not shown over the new image.
        shade_pointer_magnify?.getMagnifierView()?.setImageBitmap(null)
        setTouchListenerOnImageView(bitmap)
        magnifyCallback?.setShadeListeners(bitmap)
    }

    private fun setTouchListenerOnImageView(imageToRender: Bitmap?) {
        // A job still pending from a previous image is dropped so it cannot fill values for this one.
        iv_captured_image?.removeCallbacks(boundsInitRunnable)
        // Both are reset so that initializeBoundsAndBitmap, which only fills null values,
        // recomputes them for the new image.
        capturedImageBounds = null
        capturedImageBitmap = null
        magnifyCallback?.let {
            it.getPointerView()?.let { redCross ->

                boundsInitRunnable = object : Runnable {
                    override fun run() {
                        val bitmap = imageToRender
                        // While Glide is still decoding the new image the drawable is empty, so wait for it.
                        if (bitmap != null && iv_captured_image?.let { it.drawable == null } == true) {
                            iv_captured_image?.postDelayed(this, 300)
                            return
                        }
                        // since getScaledBitmap() have bounds calculated there, and this bitmap also needed bounds, so we need to pass it
                        iv_captured_image?.let {
                            it.drawable?.toBitmap()?.let {
                                initializeBoundsAndBitmap(it)
                            } ?: run {
                                initializeBoundsAndBitmap(bitmap)
                            }
                        } ?: run {
                            initializeBoundsAndBitmap(bitmap)
                        }
                        magnifyCallback?.initializeCenterShadeCircle(true)
                    }
                }
                iv_captured_image?.postDelayed(boundsInitRunnable, 300)


                // The centre circle stays disabled until the delayed capture above re-enables it.
                magnifyCallback?.initializeCenterShadeCircle(false)
                // For example, at density 2 this is 72 px, giving an offset of 36.
                val magnifierSize = context.dpToPixel(36)
                var centreOffsetX = 0
                var centreOffsetY = 0

                // The centre offsets are only set once redCross runs this post. Touches before
                // then crop from the raw point with an offset of 0.
                redCross.post {
                    centreOffsetX = magnifierSize / 2
                    centreOffsetY = centreOffsetX
                }

                // Returns false so the ImageView's own handling still runs. Because a click
                // listener is set, the view is clickable and keeps receiving the gesture.
                iv_captured_image?.setOnTouchListener { view, event ->
                    if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_MOVE) {
                        shade_pointer_magnify?.show()
                        val offset = magnifierSize / 2
                        val capturedBottomBound: Float = capturedImageBounds?.bottom ?: 0f
                        val capturedLeftBound: Float = capturedImageBounds?.left ?: 0f
                        val capturedRightBound: Float = capturedImageBounds?.right ?: 0f
                        val capturedTopBound: Float = capturedImageBounds?.top ?: 0f

                        // Clamp the touch point so the magnified area stays inside the image bounds
                        val updatedCapturedLeftBound = when {
                            // Example: with bounds left 0, right 500 and offset 36, x=10 becomes
                            // 36, x=490 becomes 464, and x=200 is kept.
                            event.x < capturedLeftBound + offset -> capturedLeftBound + offset
                            event.x > capturedRightBound - offset -> capturedRightBound - offset
                            else -> event.x
                        }

                        val updatedCapturedTopBound = when {
                            event.y < capturedTopBound + offset -> capturedTopBound + offset
                            event.y > capturedBottomBound - offset -> capturedBottomBound - offset
                            else -> event.y
                        }

                        // By default the magnifier sits up and to the left of the finger, offset
                        // by its own size.
                        var magnifierXPosition = updatedCapturedLeftBound - (shade_pointer_magnify.width)
                        var magnifierYPosition = updatedCapturedTopBound - (shade_pointer_magnify.height)

                        // checking left bound to cover boundary case
                        if (magnifierXPosition < capturedLeftBound) {
                            // Near the left or top edge the magnifier moves to the touch point, so
                            // it appears right of or below the finger.
                            magnifierXPosition = updatedCapturedLeftBound
                        }

                        // checking top bound to cover boundary case
                        if (magnifierYPosition < capturedTopBound) {
                            magnifierYPosition = updatedCapturedTopBound
                        }

                        // Converts to coordinates relative to the image's top-left, matching
                        // capturedImageBitmap, which was built from the same bounds.
                        val x = updatedCapturedLeftBound - capturedLeftBound
                        val y = updatedCapturedTopBound - capturedTopBound
                        // These are the bounds' height and width, and createRectForMedian uses
                        // them as its bottom and right limits.
                        val orientationChangeOffset = capturedBottomBound - capturedTopBound
                        val scaledCapturedRightBound = capturedRightBound - capturedLeftBound
                        try {
                            capturedImageBitmap?.let {
                                // getPixel and createBitmap throw for coordinates outside the
                                // bitmap. Such events end in the catch below, leaving the previous
                                // colour and positions.
                                it.getPixel(x.toInt(), y.toInt())?.let {
                                    shadeSelectedHex = it
                                }
                                createRectForMedian(x, y, orientationChangeOffset, scaledCapturedRightBound)
                                // The crop starts centreOffset up and left of the point, so the
                                // point is centred. Example: x=100, offset 36 and size 72 crop
                                // columns 64 to 135.
                                val magnifiedBitmap = createdMagnifiedBitmap(it, (x - centreOffsetX).toInt(), (y - centreOffsetY).toInt(), magnifierSize, magnifierSize)
                                shade_pointer_magnify?.setBitmap(magnifiedBitmap)

                                // Reports the top-left of a square centred on the clamped touch.
                                moveShadePointer(updatedCapturedLeftBound - centreOffsetX, updatedCapturedTopBound - centreOffsetY, event)
                                moveShadeMagnifierPointer(magnifierXPosition, magnifierYPosition)
                            }
                        } catch (e: Exception) {
                        }
                    } else if (event?.action == MotionEvent.ACTION_UP) {
                        shade_pointer_magnify?.hide()

                        // Triggers the debounced click listener below.
                        view?.performClick()

                    }
                    return@setOnTouchListener false
                }

                //disable spam click
                iv_captured_image?.setOnClickListener {
                    val now = System.currentTimeMillis()
                    // Clicks within 600 ms of the last accepted one are ignored. lastClickTime
                    // lives in the extensions package, not in this class.
                    if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                        return@setOnClickListener
                    }
                    lastClickTime = now
                }
            }
        }
    }

    // Builds a ±6 px square around (x, y), 13×13 pixels inclusive. If the right or bottom edge
    // lands exactly on the limit, the square moves up or left by 1 to keep the last index inside.
    // Example: width 500 and x=494 give 488..500, which becomes 487..499.
    private fun createRectForMedian(x: Float, y: Float, updatedCapturedBottomBound: Float, capturedRightBound: Float) {
        var startRectWidth = x - 3 * 2
        var endRectWidth = x + 3 * 2
        var startRectHeight = y - 3 * 2
        var endRectHeight = y + 3 * 2
        if (endRectWidth == capturedRightBound) {
            startRectWidth -= 1
            endRectWidth -= 1
        }

        if (endRectHeight == updatedCapturedBottomBound) {
            startRectHeight -= 1
            endRectHeight -= 1
        }

        val rectForMedianColor = RectForMedianColor(startRectWidth, startRectHeight, endRectWidth, endRectHeight)
        magnifyCallback?.rectForMedianColor(rectForMedianColor)
    }

    data class RectForMedianColor(val left: Float = 0f, val top: Float = 0f, val right: Float = 0f, val bottom: Float = 0f) {
        /**
         * Walks every integer column, then row, inclusive of both ends, for 169 samples on a 13×13
         * rectangle. A null bitmap yields only nulls, which are dropped, so the result is empty.
         */
        fun getColorList(capturedImageBitmap: Bitmap?): List<Color> {
            var leftPosition = this.left
            val topPosition = this.top
            val rightPosition = this.right
            val bottomPosition = this.bottom

            var colorList = mutableListOf<Int?>()
            while (leftPosition <= rightPosition) {
                var topPosition = topPosition
                while (topPosition <= bottomPosition) {
                    val shade = capturedImageBitmap?.let {
                        it.getPixel(leftPosition.toInt(), topPosition.toInt())
                    }
                    colorList.add(shade)
                    topPosition++
                }
                leftPosition++
            }

            val colorNew = colorList.mapNotNull {
                it?.let { Color.valueOf(it) }
            }
            return colorNew
        }
    }

    // Only x, y, width and height are used. The crop must lie fully inside src.
    private fun createdMagnifiedBitmap(src: Bitmap, x: Int, y: Int, width: Int, height: Int, paddingLeft: Int = 0, paddingTop: Int = 0, paddingRight: Int = 0, paddingBottom: Int = 0): Bitmap {
        return Bitmap.createBitmap(src, x, y, width, height)
    }

    private fun initializeBoundsAndBitmap(imageToRender: Bitmap?) {
        // Each value is computed only while null, so it is set once per image. The callback still
        // receives the current pair on every call.
        if (capturedImageBounds == null  ) {
            capturedImageBounds = iv_captured_image?.getImageBounds()
        }
        if (capturedImageBitmap == null) {
            capturedImageBitmap = imageToRender?.getScaledBitmap(capturedImageBounds)
        }
        magnifyCallback?.getCaptureImageBitmapAndBounds(capturedImageBitmap, capturedImageBounds)
    }

    private fun moveShadeMagnifierPointer(xPosition: Float, yPosition: Float) {
        // Positions the magnifier within this layout using the coordinates computed in the touch
        // handler.
        shade_pointer_magnify.x = xPosition
        shade_pointer_magnify.y = yPosition
    }

    private fun moveShadePointer(xPosition: Float, yPosition: Float, event: MotionEvent) {
        magnifyCallback?.lastTouchPosition(xPosition, yPosition, event)
    }

    fun getImageView(): ImageView {
        return iv_captured_image
    }

    fun setShadeSelectedHexValue(shadeHex: Int?) {
        // Goes through the property setter, so the callback's centre circle is updated too.
        shadeSelectedHex = shadeHex
    }
}
