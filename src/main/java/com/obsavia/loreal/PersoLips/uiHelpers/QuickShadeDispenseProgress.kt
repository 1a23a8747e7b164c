/*
 * Draws a growing circular progress ring around a square area placed by the caller, over a white
 * overlay that fades in. The caller sets the area with updatePosition, then
 * startQuickDispenseAnimation runs an animator whose values reach setAnimationProgress by property
 * name, and each value updates the overlay and triggers a redraw. onDraw paints a filled inner
 * circle, a tinted outer disc and a pie wedge whose sweep equals the progress in degrees. The view
 * consumes all touches.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.extensions.updateColorOpacity
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

private const val DIFF_BETWEEN_OUTER_AND_INNER_CIRCLE = 0.2f
/**
 * Progress runs from 0 to 360, so it doubles as the sweep angle in degrees.
 */
private const val MAX_PROGRESS = 360
private const val MAX_OVERLAY_ALPHA = 200
/**
 * Milliseconds per progress step: 4 * 360 gives a 1440 ms animation.
 */
private const val LOADING_DELAY = 4L

class QuickShadeDispenseProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var loadingProgress = 0
    private var startMargin = 0
    private var topMargin = 0
    private var viewToAnimateWidth = 0
    private var viewToAnimateHeight = 0

    private val paintProgress = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorDispenseProgress)
    }

    private val paintProgressBackGround = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorDispenseProgressBackground)
    }

    private val outerProgressReactF = RectF()
    private val outerBackgroundReactF = RectF()
    private val innerRectF = RectF()
    private val colorBackground = ContextCompat.getColor(context, R.color.white)
    private val progressAndBackGroundCircleMargin =
        context.resources.getDimension(R.dimen.margin_quick_dispense_circle)

    fun updatePosition(
        startMargin: Int,
        topMargin: Int,
        viewToAnimateWidth: Int
    ) {
        this.startMargin = startMargin
        this.topMargin = topMargin
        // Height is taken from the width, which keeps the drawn area square so the ovals are
        // circles.
        this.viewToAnimateHeight = viewToAnimateWidth
        this.viewToAnimateWidth = viewToAnimateWidth
        requestLayout()
    }

    fun startQuickDispenseAnimation(
        shadeColorHex: String?,
        onAnimationEnd: () -> Unit
    ) {
        // A null color returns at once, so no animation runs and onAnimationEnd is never called.
        if (shadeColorHex == null) {
            return
        }
        val nonNullColor = shadeColorHex.toColor()
        paintProgress.color = nonNullColor
        paintProgressBackGround.color = nonNullColor.updateColorOpacity(13)

        // The property name maps to setAnimationProgress, which is found by reflection; renaming
        // that method would stop the animation from driving the view.
        ObjectAnimator.ofInt(this, "animationProgress", 0, MAX_PROGRESS).apply {
            duration = LOADING_DELAY * MAX_PROGRESS
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                    // not using this
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // not using this
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // not using this
                }
            })
        }.start()
    }

    /**
     * Places the ring over the shade image whose visible bounds are in rect and fills it in the
     * shade's colour. With shouldShiftInfoText the label slides down by the image height and fades
     * out meanwhile; at the end the ring fades out and the label snaps back.
     */
    fun startDispenseProgress(
        rect: Rect,
        circleImage: CircularImageView,
        infoText: TextView?,
        shade: Shade,
        shouldShiftInfoText: Boolean
    ) {
        updatePosition(rect.left, rect.top, rect.width())
        if (shouldShiftInfoText) {
            infoText?.animate()?.translationY(circleImage.height.toFloat())?.alpha(0f)?.duration = 500
        }
        startQuickDispenseAnimation(shade.shadeColorHex) {
            fadeOut(500L)
            infoText?.animate()?.translationY(0f)?.alpha(1f)?.duration = 0
        }
    }

    fun setAnimationProgress(valueOfAnimation: Int) {
        loadingProgress = valueOfAnimation
        // Overlay alpha follows the progress up to 200 and then stops changing. For example,
        // progress 100 sets white at alpha 100 of 255.
        if (valueOfAnimation <= MAX_OVERLAY_ALPHA)
            setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    colorBackground,
                    valueOfAnimation
                )
            )
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        val difference = viewToAnimateWidth * DIFF_BETWEEN_OUTER_AND_INNER_CIRCLE

        val left = startMargin.toFloat()
        val top = topMargin.toFloat()
        val right = left + viewToAnimateWidth
        val bottom = top + viewToAnimateHeight

        // Example: width 100 gives a difference of 20, so at progress 180 the outer ovals extend
        // 10 px past the inner circle on each side.
        val animatedDifference = difference * loadingProgress / MAX_PROGRESS

        //draw the inner circle with the same size
        innerRectF[left, top, right] = bottom
        canvas.drawArc(innerRectF, 0f, 360f, true, paintProgress)

        //draw the outer unfilled circle
        outerBackgroundReactF.left = left - animatedDifference
        outerBackgroundReactF.top = top - animatedDifference
        outerBackgroundReactF.right = right + animatedDifference + progressAndBackGroundCircleMargin
        outerBackgroundReactF.bottom = bottom + animatedDifference + progressAndBackGroundCircleMargin
        // The margin is applied on every side, so the background disc is larger than the progress
        // wedge by that margin all round.
        outerBackgroundReactF.left -= progressAndBackGroundCircleMargin
        outerBackgroundReactF.top -= progressAndBackGroundCircleMargin
        // With a full 360 degree sweep, the start angle has no visible effect.
        canvas.drawArc(outerBackgroundReactF, -900f, 360f, true, paintProgressBackGround)

        //draw the outer filled circle
        outerProgressReactF[left - animatedDifference, top - animatedDifference, right + animatedDifference
        ] = bottom + animatedDifference
        // Sweeps clockwise from the top (-90 degrees) by the progress angle; useCenter true draws
        // a filled pie wedge rather than an arc.
        canvas.drawArc(
            outerProgressReactF,
            -90f,
            (loadingProgress).toFloat(),
            true,
            paintProgress
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true consumes every touch, so views beneath this one receive none.
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sides are forced to the item_size dimension, while the parent's measure modes are
        // kept.
        val sizeOfView = context.resources.getDimension(R.dimen.item_size).toInt()
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(sizeOfView, MeasureSpec.getMode(widthMeasureSpec)),
            MeasureSpec.makeMeasureSpec(sizeOfView, MeasureSpec.getMode(heightMeasureSpec))
        )
    }
}
