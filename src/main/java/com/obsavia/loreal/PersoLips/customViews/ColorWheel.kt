/*
 * A FrameLayout that shows a color palette image, lets the user drag a pointer over it, reads the
 * pixel color under the pointer and reports the pick through ColorWheelCallback.
 * changeColorWheelTo swaps the palette image and decodes a scaled copy on a background coroutine
 * into colorWheelBitmap, which every later color lookup samples. createColorPickerWheel must run
 * before touches do anything: it installs the touch listener, which lazily measures the wheel,
 * moves the pointer and reports shades. updateColorWheel and movePointerTo restore a saved Preview
 * position instead of a live touch. xOffset, yOffset and lastShadeAppliedPoint are shared by all
 * these paths.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.changeStrokeColor
import com.obsavia.loreal.PersoLips.extensions.getBitmapFromView
import com.obsavia.loreal.PersoLips.extensions.getCenter
import com.obsavia.loreal.PersoLips.extensions.getPixelSafe
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.extensions.toHexColor
import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.ShadePickerFragment
import com.obsavia.loreal.PersoLips.models.Preview
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.calculateDistanceBetweenPoints

import kotlinx.android.synthetic.main.color_picker_wheel.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/*
 * Declares a single file-private integer constant with the value 48.
 */
private const val MINIMUM_DISTANCE_FOR_LIP_COLOR_CHANGE = 48

class ColorWheel constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Carries the last touch point and the last picked hex between calls as well as receiving
     * events; it is set to null on detach, so every use goes through safe calls.
     */
    var colorWheelCallback: ColorWheelCallback? = null

    /**
     * Background palette decode; it is cancelled before a new one starts and on detach.
     */
    private var job: Job? = null
    /**
     * Bitmap sampled for colors, filled either by the decode job or by a view snapshot on the
     * first touch.
     */
    private var colorWheelBitmap: Bitmap? = null
    /**
     * Offsets turn bitmap coordinates into pointer coordinates; they start from this view's
     * padding and are replaced by the inner root's padding once the layout has run.
     */
    private var xOffset: Int = paddingStart
    private var yOffset: Int = paddingTop

    private val whiteColor = context.getColor(R.color.white)
    private val twentyOpacityWhiteColor = context.getColor(R.color.white_opacity_twenty)
    private val strokeWidth = context.resources.getDimensionPixelSize(R.dimen._2_dp)
    /**
     * (-1, -1) marks that no shade has been reported yet; the first touch seeds it.
     */
    private val lastShadeAppliedPoint = Point(-1, -1)
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    init {
        inflate(context, R.layout.color_picker_wheel, this)
        // Deferred with post so the inflated root's padding is read only after the layout has been
        // applied.
        post {
            xOffset = cl_root_color_wheel.paddingStart
            yOffset = cl_root_color_wheel.paddingTop
        }
    }

    fun changeColorWheelTo(colorUniverse: ColorUniverse?, fromSetUpView: Boolean = false) {
        if (colorUniverse == null) {
            return
        }
        color_wheel?.setImageResource(colorUniverse.drawableResId)
        // Cancelling means a superseded job's withContext block is never entered, so an older
        // decode cannot recolor the pointer.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = coroutineScope.launch {
            val resources = context.resources
            val dimenSize = resources.getDimensionPixelSize(R.dimen.palette_size)
            // Scaled to a palette_size square, so touch coordinates in a view of that size map
            // one-to-one onto pixels.
            val bitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, colorUniverse.drawableResId),
                dimenSize,
                dimenSize,
                true
            )
            withContext(Dispatchers.Main) {
                colorWheelBitmap = bitmap
                // Only set-up calls recolor the pointer, using the last touch point or the wheel
                // center when there is none.
                if (fromSetUpView) {
                    val lastTouchEventPoint = colorWheelCallback?.lastTouchEventPoint
                    updateShadePointerColor(
                        bitmap,
                        lastTouchEventPoint?.x,
                        lastTouchEventPoint?.y
                    )
                }
            }
        }
    }

    /**
     * Sample point is the touch plus the padding offset minus half the pointer size; for example
     * posX 100, xOffset 16 and pointer_size 24 give x = 104. With no position, the wheel center
     * minus the radius is used. If no color comes back, nothing is changed or reported.
     */
    internal fun updateShadePointerColor(bitmap: Bitmap, posX: Float?, posY: Float?) {
        val smallCircleRadius = resources.getDimensionPixelSize(R.dimen.pointer_size) / 2
        val x: Float?
        val y: Float?
        if (posX != null && posY != null) {
            x = posX + xOffset - smallCircleRadius
            y = posY + yOffset - smallCircleRadius
        } else {
            val center = color_wheel?.getCenter()
            x = center?.first?.minus(smallCircleRadius)
            y = center?.second?.minus(smallCircleRadius)
        }

        val colorAtPoint = bitmap.getPixelSafe(x?.toInt(), y?.toInt())
        colorAtPoint?.let { color ->
            shade_pointer?.switchSmallCircleColor(color)
            shade_pointer?.switchBigCircleColor(color)
            shade_selected?.changeBackgroundColor(color)
            try {
                colorWheelCallback?.shadeSelected(color.toHexColor(), x!!, y!!)
            } catch (npe: Exception) { /*no-op*/
            }
        }
    }

    /**
     * With a position, the pointer moves there and switchPointerByPos recolors it from the bitmap.
     * Without one, the pointer is centered, filled with the saved hex and given a dimmed ring, and
     * switchPointerByPos then whitens the ring again.
     */
    fun movePointerTo(posX: Float?, posY: Float?, shadeColorHex: String) {
        val smallCircleRadius = resources.getDimensionPixelSize(R.dimen.pointer_size) / 2
        if (posX != null && posY != null) {
            shade_pointer?.x = posX + xOffset - smallCircleRadius
            shade_pointer?.y = posY + yOffset - smallCircleRadius
            switchPointerByPos(posX, posY)
        } else {
            val center = color_wheel?.getCenter()
            val x = center?.first?.minus(smallCircleRadius)?.toFloat()
            val y = center?.second?.minus(smallCircleRadius)?.toFloat()

            if (x != null && y != null) {
                shade_pointer?.x = x.toFloat()
                shade_pointer?.y = y.toFloat()
                shade_selected?.changeBackgroundColor(shadeColorHex)
                white_ring?.changeStrokeColor(
                    strokeWidth,
                    twentyOpacityWhiteColor
                )
                switchPointerByPos(x, y)
            }
        }
    }

    /**
     * changeColorWheelTo decodes in the background, so the bitmap that movePointerTo samples here
     * is whatever colorWheelBitmap holds at this moment. Missing wheel positions are reported as
     * 0f.
     */
    fun updateColorWheel(preview: Preview) {
        changeColorWheelTo(preview.colorUniverse)
        preview.shadeColorHex?.let { shadeColor ->
            movePointerTo(
                preview.wheelPosX,
                preview.wheelPosY,
                shadeColor
            )
            // Set after movePointerTo, so the saved hex replaces any color sampled from the
            // bitmap.
            shade_selected?.changeBackgroundColor(shadeColor.toColor())
            colorWheelCallback?.shadeSelected(
                shadeColor, preview.wheelPosX ?: 0f,
                preview.wheelPosY ?: 0f
            )
        }
    }

    /**
     * Puts the pointer in its resting "point" state with a full-white ring, then resamples the
     * color if a bitmap exists.
     */
    private fun switchPointerByPos(x: Float, y: Float) {
        shade_selected?.show()
        white_ring?.changeStrokeColor(strokeWidth, whiteColor)
        shade_pointer?.switchToPoint()
        colorWheelBitmap?.let {
            updateShadePointerColor(it, x, y)
        }
    }

    /**
     * The local bounds below are captured by the nested functions and the touch listener, so they
     * live as long as the listener. They are measured only once, guarded by innerCircleWidth being
     * nonzero.
     */
    fun createColorPickerWheel(shadeSelectedHex: String?) {
        val colorWheel = color_wheel
        val pointer = shade_pointer
        val shadeSelected = shade_selected
        val shadeSelectedBorder = white_ring
        pointer.visibility = View.VISIBLE
        shadeSelectedHex?.let {
            shadeSelected.changeBackgroundColor(it.toColor(context))
        }

        var innerCircleWidth = 0
        var outerCircleHeight = 0
        var outerCircleWidth = 0
        var centerX = 0
        var centerY = 0
        var outerRadius = 0

        // Always returns true. It first hides the selection and dims the ring and restores them
        // only for touches inside the wheel. For example, width 300 and a margin of 20 give center
        // 150 and outerRadius 130, so a touch at (290, 150), which is 140 away from the center,
        // leaves the pointer where it was.
        fun setPointerPositionAndColor(
            bitmap: Bitmap,
            x: Float,
            y: Float,
            isActionMove: Boolean
        ): Boolean {

            val dx0 = calculateDistanceBetweenPoints(x, y, centerX.toFloat(), centerY.toFloat())
            shadeSelected.hide()
            shadeSelectedBorder.changeStrokeColor(
                strokeWidth,
                twentyOpacityWhiteColor
            )

            // prevent pointer going outside the color wheel
            if (dx0 < outerRadius) {
                if (isActionMove) {
                    pointer.switchToBigCircle()
                } else {
                    shadeSelected.show()
                    shadeSelectedBorder.changeStrokeColor(
                        strokeWidth,
                        whiteColor
                    )
                    pointer.switchToPoint()
                }

                // fetch color from bitmap at finger position
                val pixel = bitmap.getPixel(x.toInt(), y.toInt())
                colorWheelCallback?.colorPickedInHex = "#" + Integer.toHexString(pixel)
                try {
                    shadeSelected.changeBackgroundColor(pixel)
                    pointer.switchBigCircleColor(pixel)
                } catch (e: IllegalArgumentException) {
                }

                // Only drag positions are remembered; set-up and changeColorWheelTo reuse them to
                // restore the pointer.
                if (isActionMove) {
                    colorWheelCallback?.lastTouchEventPoint = PointF(x, y)
                }
                pointer.x = x + xOffset - resources.getDimensionPixelSize(R.dimen.pointer_size) / 2
                pointer.y = y + yOffset - resources.getDimensionPixelSize(R.dimen.pointer_size) / 2

                // A non-move pick, which comes from set-up, applies the lip shade at once; drags
                // report through shadeSelected instead.
                if (!isActionMove) {
                    colorWheelCallback?.colorPickedInHex?.let { colorPicked ->
                        colorWheelCallback?.applyLipShade(colorPicked)
                    }
                }
            }
            return true
        }

        fun setupBoundsIfNotAvailable() {
            if (innerCircleWidth != 0) {
                return
            }
            outerCircleHeight = colorWheel.height
            outerCircleWidth = colorWheel.width
            centerX = outerCircleWidth / 2
            centerY = outerCircleHeight / 2

            //measure inner white circle
            innerCircleWidth = shadeSelected.width
            // Outer radius is half the wheel width minus a margin, so picks stay clear of the
            // palette's edge.
            outerRadius = outerCircleWidth / 2 - resources.getDimension(R.dimen.outer_radius_margin).toInt()

            // initialize a bitmap with the size of the outer palette circle
            val bitmap: Bitmap? = colorWheel.takeIf { it.width > 0 && it.height > 0 }
                ?.getBitmapFromView(R.color.maroon)

            if (bitmap != null) {
                // Falls back to the wheel center when there is no earlier touch.
                val pointX = colorWheelCallback?.lastTouchEventPoint?.x ?: centerX.toFloat()
                val pointY = colorWheelCallback?.lastTouchEventPoint?.y ?: centerY.toFloat()
                setPointerPositionAndColor(
                    bitmap,
                    pointX,
                    pointY,
                    false
                )
            }
        }

        // Posted so the wheel's width and height are measured before the bounds are taken.
        colorWheel.post { setupBoundsIfNotAvailable() }

        colorWheel.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_MOVE) {

                if (lastShadeAppliedPoint.x == -1) {
                    lastShadeAppliedPoint.x = event.x.toInt()
                    lastShadeAppliedPoint.y = event.y.toInt()
                }

                // set up bounds of outer circle and initialize inner circle only once
                setupBoundsIfNotAvailable()

                // initialize a bitmap with the size of the outer palette circle
                if (colorWheelBitmap == null) {
                    colorWheelBitmap = colorWheel.getBitmapFromView(R.color.maroon)!!
                }

                if (pointer.visibility == View.VISIBLE) {
                    pointer.visibility = View.VISIBLE
                }

                // show the new shade heading and clear the preview selection
                colorWheelCallback?.setHeading(resources.getString(R.string.New_Shade_text))
                colorWheelCallback?.unHighlightAllPreviews()
                // -1 clears the selected preview index.
                ShadePickerFragment.selectedPreviewPosition = -1
                // Touches outside the bitmap are consumed without picking a color, which keeps
                // getPixel in range.
                if (event.x.toInt() >= colorWheelBitmap!!.width || event.y.toInt() >= colorWheelBitmap!!.height ||
                    event.y.toInt() < 0 || event.x.toInt() < 0
                ) {
                    return@setOnTouchListener true
                }

                // move the pointer and pick the color under it; apply the shade once it moved far enough
                if (setPointerPositionAndColor(
                        colorWheelBitmap!!,
                        event.x,
                        event.y,
                        true
                    ) && colorWheelCallback?.colorPickedInHex != null && (event.action == MotionEvent.ACTION_UP ||
                            abs(lastShadeAppliedPoint.x - pointer.x) > MINIMUM_DISTANCE_FOR_LIP_COLOR_CHANGE ||
                            abs(lastShadeAppliedPoint.y - pointer.y) > MINIMUM_DISTANCE_FOR_LIP_COLOR_CHANGE)
                ) {
                    lastShadeAppliedPoint.x = pointer.x.toInt()
                    lastShadeAppliedPoint.y = pointer.y.toInt()
                    colorWheelCallback!!.shadeSelected(
                        colorWheelCallback!!.colorPickedInHex!!, pointer.x, pointer.y
                    )
                }
            } else if (event?.action == MotionEvent.ACTION_UP) {
                view?.performClick()
                colorWheelCallback?.colorPickedInHex?.let { colorPicked ->
                    lastShadeAppliedPoint.x = pointer.x.toInt()
                    lastShadeAppliedPoint.y = pointer.y.toInt()
                    colorWheelCallback?.shadeSelected(colorPicked, pointer.x, pointer.y)
                }
                shadeSelected.show()
                shadeSelectedBorder.changeStrokeColor(strokeWidth, whiteColor)
                pointer.switchToPoint()
            }
            // Every event is consumed, so the wheel keeps receiving the whole gesture.
            return@setOnTouchListener true
        }
    }

    /**
     * Stops any pending decode and drops the callback so the detached view no longer calls into
     * it.
     */
    override fun onDetachedFromWindow() {
        if (job?.isActive == true)
            job?.cancel()
        colorWheelCallback = null
        super.onDetachedFromWindow()
    }
}
