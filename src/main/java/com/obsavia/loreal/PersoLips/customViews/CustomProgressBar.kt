/*
 * Draws a circular percentage ring. A primary arc sweeps clockwise from the bottom for arcProgress
 * percent, and a secondary arc covers the rest of the circle. An optional filled inner disc and an
 * optional centred "N%" label are drawn as well. Colours are kept as hex strings and parsed into
 * the paints on every onDraw, so setUp only stores values and calls invalidate. onSizeChanged
 * builds the rectBound that all drawing uses, so it must run before the first draw. The view also
 * works as a spinner: start applies an endless rotation and shows it, and stop clears the rotation
 * and fades the view out.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.utils.dip
import com.obsavia.loreal.PersoLips.utils.sp

class CustomProgressBar : View {

    private lateinit var paint: Paint
    private lateinit var fillPaint: Paint
    private lateinit var secondaryPaint: Paint
    private lateinit var rectBound: RectF
    /**
     * Percentage, expected in the range 0–100. Each unit maps to 3.6 degrees of arc, so 70 sweeps
     * 252 degrees.
     */
    private var arcProgress: Int = 0
    /**
     * Value in dp. It is multiplied by the screen density whenever it is applied to the stroke
     * paints; for example, 6.5 at density 3 gives 19.5 px.
     */
    private var pathStrokeWidth = 6.5f
    // priamary elements color
    private var progressColorRes = "#000000"
    // secondary elements \ background color
    private var secondaryProgressColorRes: String = "#33000000"
    // text color, this is actually hex code type string
    private var textColorRes: String = "#FFFFFF"
    // font resource id
    private var fontResId: Int = R.font.itc_avant_garde_std_bold_cn
    // font size
    private var fontSize = 16
    // should inner circle be visible ?
    private var showInnerCircle = true
    // should hide text ?
    private var hideText = false

    /**
     * One full turn per second around the view's own centre, repeated without end. The same
     * instance is reused by every call to start.
     */
    private val rotateAnimation =
        RotateAnimation(
            /* fromDegrees = */ 0f,
            /* toDegrees = */ 360f,
            /* pivotXType = */ Animation.RELATIVE_TO_SELF,
            /* pivotXValue = */ 0.5f,
            /* pivotYType = */ Animation.RELATIVE_TO_SELF,
            /* pivotYValue = */ 0.5f
        ).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }


    /**
     * Lazy, so context, fontSize and fontResId are read on first use. The colour set here is
     * replaced from textColorRes on every onDraw.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textSize = sp(fontSize).toFloat()
            typeface = ResourcesCompat.getFont(context, fontResId)
            color = ContextCompat.getColor(context, R.color.black)
        }
    }
    /**
     * Shared bounds buffer, filled by getTextBounds in drawCenterText.
     */
    private val rectBoundText = Rect()


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val attributesFont = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomFont,
            0, 0
        )
        val attributesProgress = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomProgressBar,
            0, 0
        )
        var setUpProgressBar = false
        try {
            // get all font related data as per given values..
            fontResId = attributesFont.getResourceId(0, R.font.itc_avant_garde_std_bold_cn)
            fontSize = attributesFont.getInt(1, 16)
            // Index 0 of the CustomProgressBar styleable is a flag. When true, the spinner preset
            // from setUpProgressBar is applied after the paints are built.
            setUpProgressBar = attributesProgress.getBoolean(0, false)
        } finally {
            attributesFont.recycle()
            attributesProgress.recycle()
        }
        // This must run before any layout or draw, because paint is lateinit and onSizeChanged
        // reads paint.strokeWidth.
        initPaint()
        if (setUpProgressBar) {
            setUpProgressBar()
        }
    }

    /**
     * Builds three anti-aliased paints with placeholder colours. onDraw overwrites their colours,
     * and the stroke widths of the two stroke paints, every frame. What matters here is mainly
     * each paint's style and the first stroke width, which onSizeChanged uses for the inset.
     */
    private fun initPaint() {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.apply {
            color = ContextCompat.getColor(context, android.R.color.black)
            style = Paint.Style.STROKE
            strokeWidth = pathStrokeWidth * resources.displayMetrics.density
        }
        secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        secondaryPaint.apply {
            color = ContextCompat.getColor(context, android.R.color.darker_gray)
            style = Paint.Style.STROKE
            strokeWidth = pathStrokeWidth * resources.displayMetrics.density
        }
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        fillPaint.apply {
            color = ContextCompat.getColor(context, android.R.color.darker_gray)
            style = Paint.Style.FILL
        }
    }

    /**
     * Stores the value and redraws; animateProgress calls it on every frame.
     */
    private fun setArcProgress(progress: Int) {
        arcProgress = progress
        invalidate()
    }

    /**
     * Replaces all visual settings at once and requests a redraw. The colour strings are parsed
     * only later in onDraw. Color.parseColor must accept them, for example "#RRGGBB" or
     * "#AARRGGBB", otherwise the draw throws.
     */
    fun setUp(
        progressColorResource: String,
        secondaryProgressColorRes: String,
        textColorRes: String,
        arcProgress: Int,
        showInnerCircle: Boolean = true,
        pathStrokeWidth: Float = 6.5f,
        hideText: Boolean = false
    ) {
        this.arcProgress = arcProgress
        this.progressColorRes = progressColorResource
        this.textColorRes = textColorRes
        this.secondaryProgressColorRes = secondaryProgressColorRes
        this.showInnerCircle = showInnerCircle
        this.pathStrokeWidth = pathStrokeWidth
        this.hideText = hideText
        invalidate()
    }

    /**
     * Thin spinner preset: a 70 percent black arc over a faint track, a 1 dp stroke, and no inner
     * disc or text. It runs from the constructor before the first draw, so no invalidate is
     * needed.
     */
    private fun setUpProgressBar() {
        arcProgress = 70
        progressColorRes = "#000000"
        secondaryProgressColorRes = "#19000000"
        showInnerCircle = false
        pathStrokeWidth = 1f
        hideText = true
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped. The rect is inset on every side by the paint's current stroke
        // width. For a 100×100 view with a 19.5 px stroke, the rect spans 19.5 to 80.5 on both
        // axes.
        if (w != 0 && h != 0) {
            rectBound = RectF(
                0f + paint.strokeWidth, 0f + paint.strokeWidth,
                width - paint.strokeWidth,
                height -  paint.strokeWidth
            )
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Colours and widths are reapplied on every frame, so a setUp call only needs an
        // invalidate to take effect.
        paint.color = Color.parseColor(progressColorRes)
        paint.strokeWidth = pathStrokeWidth * resources.displayMetrics.density
        fillPaint.color = Color.parseColor(progressColorRes)
        textPaint.color = Color.parseColor(textColorRes)

        secondaryPaint.color = Color.parseColor(secondaryProgressColorRes)
        secondaryPaint.strokeWidth = pathStrokeWidth * resources.displayMetrics.density
        if (canvas != null) {
            // Angle 90 is the bottom of the circle in Android's clockwise canvas angles. With
            // arcProgress 25, the arc sweeps 90 degrees from the bottom round to the left.
            canvas.drawArc(
                rectBound,
                90F,
                arcProgress * 3.6f,
                false,
                paint
            )
        }
        if (showInnerCircle && canvas != null) {
            // The radius is the rect's centre x minus 1.75 × dip(pathStrokeWidth). Because the
            // rect is inset equally on both sides, its centre x equals half the view width.
            canvas.drawCircle(
                rectBound.centerX(),
                rectBound.centerY(),
                rectBound.centerX() - 1.75f * dip(pathStrokeWidth),
                fillPaint
            )
        }
        if (canvas != null) {
            // The secondary arc starts where the primary one ends and sweeps 359 degrees minus the
            // primary sweep. At 70 percent, it starts at 342 degrees and sweeps 107 degrees.
            canvas.drawArc(
                rectBound,
                90f + arcProgress * 3.6f,
                359f - arcProgress * 3.6f,
                false,
                secondaryPaint
            )
        }
        if (!hideText)
            drawCenterText(canvas)
    }

    // animates arcProgress from 0 to progress through setArcProgress
    fun animateProgress(
        progress: Int,
        duration: Long
    ) {
        // Each call animates from 0, not from the current value. The update listener passes
        // each animated value to setArcProgress on every frame.
        val animator =
            ValueAnimator.ofInt(0, progress)
        animator.addUpdateListener { setArcProgress(it.animatedValue as Int) }
        animator.duration = duration
        animator.start()
    }

    fun start() {
        // Any running animation is cleared before the rotation restarts and the view is made
        // visible.
        clearAnimation()
        startAnimation(rotateAnimation)
        show()
    }

    fun stop() {
        // The rotation is removed first, so the view stops turning while fadeOut runs.
        clearAnimation()
        fadeOut(400L, 0L, true)
    }


    /**
     * The number is drawn at fontSize and the "%" at three quarters of that size. Both baselines
     * sit at the vertical middle plus the raw fontSize. In left-to-right layouts, the number
     * starts at centre − textWidth/1.5 and the "%" follows it; with textWidth 30, these are centre
     * − 20 and centre + 10. In right-to-left layouts, the paint is switched to centre alignment,
     * which stays set on the shared paint. The number is then shifted right by the percent width
     * divided by 2.3, and the "%" left by textWidth divided by 1.8.
     */
    private fun drawCenterText(canvas: Canvas?) {
        // set text properties...
        textPaint.textSize = sp(fontSize).toFloat()
        // calculate text...
        val output = "$arcProgress"
        textPaint.getTextBounds(output, 0, output.length, rectBoundText)
        val textWidth = textPaint.measureText(output)
        val percentageSignTextWidth = textPaint.measureText("%")

        if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            canvas?.drawText(
                output,
                measuredWidth / 2f - textWidth / 1.5f,
                measuredHeight / 2f + fontSize,
                textPaint
            )

            textPaint.textSize = sp(fontSize * 3 / 4).toFloat()
            canvas?.drawText(
                "%",
                measuredWidth / 2f - textWidth / 1.5f + textWidth,
                measuredHeight / 2f + fontSize,
                textPaint
            )
        } else {
            textPaint.textAlign = Paint.Align.CENTER

            canvas?.drawText(
                output,
                canvas.width / 2f + percentageSignTextWidth / 2.3f,
                measuredHeight / 2f + fontSize,
                textPaint
            )
            textPaint.textSize = sp(fontSize * 3 / 4).toFloat()
            canvas?.drawText(
                "%",
                canvas.width / 2f - textWidth / 1.8f,
                measuredHeight / 2f + fontSize,
                textPaint
            )
        }
    }

}
