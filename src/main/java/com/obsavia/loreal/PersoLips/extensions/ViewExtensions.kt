/*
 * Extension helpers for Android views: show and hide with visibility, slide, fade and translate
 * animations, tinting of backgrounds and drawables, margins, sizing, hit testing, keyboard control
 * and throttled click handling. The slide helpers load animation resources and pass their start
 * and end events to the caller's lambdas. The Animator-based helpers either start at once or
 * return an unstarted Animator or AnimatorSet for the caller to combine and start. The show and
 * hide animations share an offset rule: showing starts at translationY 15 and ends at -tension,
 * and hiding ends by parking the view at -tension. Both setClickListener overloads share the
 * file-level lastClickTime, so one accepted tap blocks taps on every view for CLICK_TIME_INTERVAL.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.children
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.getHexFromColorId

/**
 * Minimum gap, in milliseconds, between two accepted clicks in setClickListener; it is compared
 * against differences of System.currentTimeMillis().
 */
const val CLICK_TIME_INTERVAL = 600

/**
 * Time of the last accepted click, shared by every view that uses setClickListener, so throttling
 * is app-wide rather than per view.
 */
var lastClickTime : Long = 0

/**
 * Requires a non-null background; mutate() keeps the tint off any other view that shares the same
 * drawable state.
 */
fun View.changeBackgroundColor(color: Int) {
    val wrappedDrawable = background.mutate()
    DrawableCompat.setTint(wrappedDrawable, color)
    background = wrappedDrawable
}

/**
 * A null hex leaves the background unchanged; non-null text goes through toColor before the same
 * mutate-and-tint steps as the Int overload.
 */
fun View.changeBackgroundColor(colorHex: String?) {
    colorHex?.let {
        val color = it.toColor()
        val wrappedDrawable = background.mutate()
        DrawableCompat.setTint(wrappedDrawable, color)
        background = wrappedDrawable
    }

}

/**
 * Defaults to GONE, which also frees the layout space; pass true to keep the space with INVISIBLE.
 */
fun View.hide(toInvisible: Boolean = false) {
    visibility = if (toInvisible) View.INVISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Only GONE counts here, so an INVISIBLE view returns false from both isHidden and isVisible.
 */
fun View.isHidden(): Boolean =
    visibility == View.GONE

fun View.isVisible(): Boolean =
    visibility == View.VISIBLE

/**
 * Centres the view under the finger in raw screen coordinates on each move, but only while the
 * current top-left is below maxX and maxY. The check reads the position before moving, so once the
 * view crosses a bound it no longer follows. Returning true consumes every event.
 */
private fun View.makeViewDraggable(maxX: Int, maxY: Int) {
    setOnTouchListener { it, motionEvent ->
        performClick()
        if ((motionEvent.action == MotionEvent.ACTION_MOVE)
            && it.x.toInt() < maxX && it.y.toInt() < maxY
        ) {
            it.y = motionEvent.rawY - (it.height / 2)
            it.x = motionEvent.rawX - (it.width / 2)
        }
        true
    }
}

/**
 * Plays the slide_up_to_top resource and forwards start and end to the lambdas. Visibility is
 * never changed here, so a caller that wants the view gone must do it in onAnimationEnd.
 */
fun View.slideUpToTop(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        val slideUpInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_to_top)
        slideUpInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }

        })
        this.startAnimation(slideUpInAnimation)
    }

    /**
     * Calls show() first because this slide brings the view in; of the slide helpers, only this
     * one changes visibility.
     */
    fun View.slideRightToLeft(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        this.show()
        val slideRightToLeftInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right)
        slideRightToLeftInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }
        })
        this.startAnimation(slideRightToLeftInAnimation)
    }

    /**
     * Same pattern with slide_in_from_left, but the view is not shown, so it must already be
     * visible for the slide to appear.
     */
    fun View.slideLeftToRight(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        val slideLeftToRightInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_left)
        slideLeftToRightInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }
        })
        this.startAnimation(slideLeftToRightInAnimation)
    }

    /**
     * Plays slide_down_from_top with no visibility change; the caller handles showing or hiding.
     */
    fun View.slideDownFromTop(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        val slideDownFromTopInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_from_top)
        slideDownFromTopInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }
        })
        this.startAnimation(slideDownFromTopInAnimation)
    }

    /**
     * Plays slide_up_from_bottom with no visibility change.
     */
    fun View.slideUpFromBottom(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        val slideUpFromBottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_bottom)
        slideUpFromBottomInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }
        })
        this.startAnimation(slideUpFromBottomInAnimation)
    }

    /**
     * Plays slide_down_to_bottom; the view stays VISIBLE afterwards unless onAnimationEnd hides
     * it.
     */
    fun View.slideDownToBottom(onAnimationStart: ()-> Unit,onAnimationEnd: ()-> Unit) {
        val slideDownToBottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down_to_bottom)
        slideDownToBottomInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                onAnimationEnd.invoke()
            }

            override fun onAnimationStart(p0: Animation?) {
                onAnimationStart.invoke()
            }
        })
        this.startAnimation(slideDownToBottomInAnimation)
    }

    /**
     * Snapshots the view at its current size, so it must already be laid out; Bitmap.createBitmap
     * throws when width or height is 0. defaultColor fills the canvas first, so it shows through
     * transparent areas.
     */
    fun View.getBitmapFromView(defaultColor: Int): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(defaultColor)
        draw(canvas)
        return returnedBitmap
    }

    /**
     * Turns this view into a colour wheel. Touches sample the pixel under the finger, and an
     * accepted colour moves the marker view, tints the marker and the shadeSelected preview, and
     * reports the hex and the marker position. Both views start tinted with shadeSelectedHex.
     */
    fun View.createColorPickerWheel(
        view: View,
        shadeSelected: View,
        shadeSelectedHex: String,
        callback: (color: String, x: Float, y: Float) -> Unit
    ) {
        // Holds the most recently sampled value; each accepted or rejected sample overwrites it.
        var hex: String = getHexFromColorId(R.color.maroon)
        // Accepts only fully opaque samples: Integer.toHexString(0xFF12AB34) gives "ff12ab34",
        // which matches. A pixel with alpha 0x80 gives "#80…", and alpha 0 drops the leading zeros
        // entirely, so neither matches.
        val regex = Regex("^#ff([A-Fa-f0-9]{6})")
        val posXY = IntArray(2)
        val transparentHex = "#7f040062"
        val whiteHex = "#ffffffff"
        view.changeBackgroundColor(shadeSelectedHex.toColor())
        shadeSelected.changeBackgroundColor(shadeSelectedHex.toColor())
        // Posted so the screen location is read after layout; until it runs, posXY stays (0, 0)
        // and marker x uses no offset.
        post { getLocationOnScreen(posXY) }
        setOnTouchListener { _, event ->
            performClick()
            if (event?.action == MotionEvent.ACTION_DOWN || event?.action == MotionEvent.ACTION_MOVE) {
                // A new snapshot is taken on every down or move event, so the wheel is redrawn
                // each time.
                val bitmap = getBitmapFromView(R.color.maroon)
                // Moves can still arrive after the finger leaves the view, and getPixel throws for
                // coordinates outside the bitmap, so out-of-range touches are dropped.
                if (event.x.toInt() < bitmap.width && event.y.toInt() < bitmap.height && event.y.toInt() >= 0 && event.x.toInt() >= 0) {
                    hex =
                        "#${Integer.toHexString(
                            bitmap.getPixel(
                                event.x.toInt(),
                                event.y.toInt()
                            )
                        )}"
                    // Samples that fail the opaque-pattern check, or equal either fixed hex, leave
                    // the marker, preview and callback untouched.
                    if (hex != transparentHex && hex.matches(regex) && hex != whiteHex) {
                        // A parse failure from toColor leaves the preview at its previous colour.
                        try {
                            shadeSelected.changeBackgroundColor(hex.toColor())
                        } catch (e: IllegalArgumentException) {

                        }
                        // Marker x is the touch x within the wheel plus the wheel's screen x.
                        // Marker y is the touch y plus the wheel's bottom margin, or 0 when its
                        // params carry no margins.
                        view.x = event.x + posXY[0]
                        view.y = event.y + ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                        view.changeBackgroundColor(hex.toColor())
                        callback.invoke(hex, view.x, view.y)
                    }
                }
            }
            // Consuming every event keeps later moves coming to this listener.
            true
        }
    }

    /**
     * Null arguments keep the current margin, so setMargin(top = 16) changes only the top. The
     * layout params must be MarginLayoutParams or the cast throws; reassigning them makes the view
     * lay out again.
     */
    fun View.setMargin(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) =
        run {
            val params = this.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                left ?: params.leftMargin,
                top ?: params.topMargin,
                right ?: params.rightMargin,
                bottom ?: params.bottomMargin
            )
            this.layoutParams = params
        }

/**
 * Uses start and end, which follow layout direction, instead of left and right; null again keeps
 * the current value.
 */
fun View.setMarginRelative(
    start: Int? = null,
    top: Int? = null,
    end: Int? = null,
    bottom: Int? = null
) =
    run {
        val params = this.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = start ?: params.marginStart
        params.marginEnd = end ?: params.marginEnd
        params.topMargin = top ?: params.topMargin
        params.bottomMargin = bottom ?: params.bottomMargin
        this.layoutParams = params
    }

/**
 * x and y include translation, and width / 2 is integer division, so a view at x 10 with width 101
 * has centre x 60.
 */
fun View.getCenter(): Pair<Float, Float> {
    val centerX = (x + (width / 2))
    val centerY = (y + (height / 2))
    return centerX to centerY
}

/**
 * Starts from alpha 0 and translationY 15, then animates together to alpha 1 and translationY
 * -tension. With tension 10 the view rises 25 pixels. The single-value ofFloat animates from the
 * value set just above.
 */
fun View.showWithUpAnimation(duration : Long, tension: Float, delay : Long = 0L) {
    show()
    alpha = 0f
    translationY = 15f
    val translate = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y, -tension)
    val fade = ObjectAnimator
        .ofFloat(this, View.ALPHA, 1f)
    AnimatorSet().apply {
        this.duration = duration
        startDelay = delay
        playTogether(fade,translate)
    }.start()
}

/**
 * Same start state and animation as showWithUpAnimation, but the view is already shown and
 * transparent while the returned set waits to be started.
 */
fun View.showWithUpAnimationAnimator(duration : Long, tension: Float, delay : Long = 0L): AnimatorSet {
    show()
    alpha = 0f
    translationY = 15f
    val translate = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y, -tension)
    val fade = ObjectAnimator
        .ofFloat(this, View.ALPHA, 1f)
    return AnimatorSet().apply {
        this.duration = duration
        startDelay = delay
        playTogether(fade,translate)
    }
}

/**
 * Animates from the current translationY down to +tension while fading to 0. The end listener then
 * hides the view and parks it at -tension, the same resting offset a show animation leaves.
 */
fun View.hideWithDownAnimation(duration : Long, tension: Float, delay : Long = 0L, toInvisible : Boolean = false) {
    alpha = 1f
    val translate = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y, tension)
    val fade = ObjectAnimator
        .ofFloat(this, View.ALPHA,  0f)
    AnimatorSet().apply {
        this.duration = duration
        startDelay = delay
        playTogether(fade,translate)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hide(toInvisible)
                translationY = -tension
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }.start()
}

/**
 * Same as hideWithDownAnimation except the set is returned unstarted; alpha is forced to 1 right
 * away.
 */
fun View.hideWithDownAnimationAnimator(duration : Long, tension: Float, delay : Long = 0L, toInvisible : Boolean = false): AnimatorSet {
    alpha = 1f
    val translate = ObjectAnimator
        .ofFloat(this, View.TRANSLATION_Y, tension)
    val fade = ObjectAnimator
        .ofFloat(this, View.ALPHA,  0f)
    return AnimatorSet().apply {
        this.duration = duration
        startDelay = delay
        playTogether(fade,translate)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                hide(toInvisible)
                translationY = -tension
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })
    }
}

/**
 * Fades from 1 to 0, then hides and restores alpha to 1, so a later show() is fully opaque; the
 * callback runs after that.
 */
fun View.fadeOut(duration : Long, delay : Long = 0L, toInvisible: Boolean = false, callback: (() -> Unit)? = null) {
    alpha = 1f
    val animator = ObjectAnimator
        .ofFloat(this, View.ALPHA,  1f, 0f)
    animator.duration = duration
    animator.startDelay = delay
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            hide(toInvisible)
            alpha = 1f
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    animator.start()
}

/**
 * Unlike fadeOut, this defaults to INVISIBLE; the returned animator must be started by the caller.
 */
fun View.fadeOutAnimator(
    duration: Long,
    delay: Long = 0,
    toInvisible: Boolean = true,
    callback: (() -> Unit)? = null
) : Animator {
    alpha = 1f
    val animator = ObjectAnimator
        .ofFloat(this, View.ALPHA,  1f, 0f)
    animator.duration = duration
    animator.startDelay = delay
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            hide(toInvisible)
            alpha = 1f
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    return animator
}

/**
 * Alpha is zeroed before show(), so the view never appears at its old opacity before the fade
 * begins.
 */
fun View.fadeIn(duration : Long, delay : Long = 0L) {
    alpha = 0f
    show()
    val animator = ObjectAnimator
        .ofFloat(this, View.ALPHA,  0f, 1f)
    animator.duration = duration
    animator.startDelay = delay
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            alpha = 1f
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    animator.start()
}

/**
 * Returned unstarted; the end listener shows the view again before calling back, so a hide made
 * during the fade is undone.
 */
fun View.fadeInAnimation(duration: Long, delay: Long = 0L, callback: (() -> Unit)? = null): Animator {
    alpha = 0f
    show()
    val animator = ObjectAnimator
        .ofFloat(this, View.ALPHA,  0f, 1f)
    animator.duration = duration
    animator.startDelay = delay
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            show()
            alpha = 1f
            callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }

    })
    return animator
}

/**
 * Requires the image drawable to be a GradientDrawable or the cast throws. The first gradient stop
 * comes from color.blendColor(0.3f) and the last is the colour itself.
 */
fun ImageView.setGradient(color: Int) {
    val gradient = drawable as GradientDrawable
    gradient.colors = intArrayOf(color.blendColor(0.3f), color)
    setImageDrawable(gradient)
}

/**
 * Sets width and height to the same pixel value; layoutParams must already exist.
 */
fun View.setSize(size: Int) {
    val params = layoutParams
    params.height = size
    params.width = size
    layoutParams = params
}

/**
 * The callback gets the whole current text after every change, including programmatic setText
 * calls.
 */
fun EditText.onChange(cb: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            cb(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Does nothing when the background is not a LayerDrawable or the layer with layerId is not a
 * GradientDrawable; mutate() keeps the change off shared drawable state.
 */
fun View.changeLayerColor(layerId: Int, color: Int) {
    val gradientDrawable =
        (background?.mutate() as? LayerDrawable)?.findDrawableByLayerId(layerId) as? GradientDrawable
    gradientDrawable?.setColor(color)
}


/**
 * Changes the stroke on the background itself with no mutate(), and does nothing unless it is a
 * GradientDrawable.
 */
fun View.changeStrokeColor(strokeWidth: Int, color: Int) {
    val gradientDrawable =
         background as? GradientDrawable
    gradientDrawable?.setStroke(strokeWidth,color)
}

/**
 * Same no-op rule as changeStrokeColor, for the fill colour.
 */
fun View.changeSolidColor(color: Int) {
    val gradientDrawable =
        background as? GradientDrawable
    gradientDrawable?.setColor(color)
}

/**
 * Maps the drawable's bounds through imageMatrix to get where the image is drawn, with scaling
 * applied; null when no drawable is set.
 */
fun ImageView.getImageBounds(): RectF? {
    val drawable = drawable
    return if (drawable != null) {
        val imageBounds = RectF()
        imageMatrix.mapRect(imageBounds, RectF(drawable.bounds))
        imageBounds
    } else {
        null
    }
}

/**
 * Get the child view of this ViewGroup at the touch coordinates
 * @param x the touch x coordinate
 * @param y the touch y coordinate
 * @return a Pair of the child index and view with the highest elevation in case of success, (-1, null) otherwise
 */
fun ViewGroup.findViewByCoordinates(x: Int, y: Int): Pair<Int, View?> {
    // Hit rects are in this ViewGroup's coordinates, so x and y must be too.
    val intThisLayoutPosition = this.children.toList()
    val found: MutableList<Pair<Int, View>> = arrayListOf()
    intThisLayoutPosition.forEachIndexed { index, view ->
        val productLayoutRect = Rect()
        view.getHitRect(productLayoutRect)
        if (productLayoutRect.contains(x, y)) {
            found.add(Pair(index, view))
        }
    }
    if (found.size > 0) {
        // Check for overlap
        if (found.size > 1) {
            // sortByDescending is stable, so among children of equal elevation the lowest index
            // wins.
            found.sortByDescending { pair ->
                pair.second.elevation
            }
        }
        return found[0]
    } else {
        return Pair(-1, null)
    }
}

/**
 * Takes the hit rect, which is relative to the direct parent, and shifts it by the parent's screen
 * offset from rootLayout. With the parent at screen (100, 300) and the root at (0, 200), dx and dy
 * are both 100.
 */
private fun View.getHitRectInRoot(rootLayout: ViewGroup): Rect {
    val productLayoutRect = Rect()
    this.getHitRect(productLayoutRect)

    val rootLocation = IntArray(2)
    rootLayout.getLocationOnScreen(rootLocation)

    val parentMatrix = IntArray(2)
    val parent = (this.parent as? ViewGroup)
    parent?.getLocationOnScreen(parentMatrix)

    // Adjust the hit rect to be relative to the RootLayout
    val dx = parentMatrix[0] - rootLocation[0]
    val dy = parentMatrix[1] - rootLocation[1]

    // Adjust the hit rect by dx and dy to be relative to the RootLayout
    return Rect(
        productLayoutRect.left + dx,
        productLayoutRect.top + dy,
        productLayoutRect.right + dx,
        productLayoutRect.bottom + dy
    )
}

/**
 * event.x and event.y are relative to the view that received the event, so pass an event
 * dispatched to rootLayout.
 */
fun View.isTouched(rootLayout: ViewGroup, event: MotionEvent): Boolean {
    val hitRect = this.getHitRectInRoot(rootLayout)
    return hitRect.contains(event.x.toInt(), event.y.toInt())
}


/**
 * Fades out over duration, then repeats once in reverse to fade back in. The text is swapped in
 * onAnimationRepeat, while the view is fully transparent, and the whole effect takes twice the
 * duration.
 */
fun TextView.changeTextWithFadeAnimation(duration : Long, text: String) {
    val alphaAnimation = AlphaAnimation(1f, 0f)
    alphaAnimation.duration = duration
    alphaAnimation.repeatCount = 1
    alphaAnimation.repeatMode = Animation.REVERSE
    alphaAnimation.setAnimationListener(object : Animation.AnimationListener{
        override fun onAnimationRepeat(p0: Animation?) {
            this@changeTextWithFadeAnimation.text = text
        }

        override fun onAnimationEnd(p0: Animation?) {

        }

        override fun onAnimationStart(p0: Animation?) {

        }

    })
    startAnimation(alphaAnimation)
}

/**
 * Uses this view's window token, so the view must be attached to a window.
 */
fun View.hideKeyboard() {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * Shows the keyboard for the focused view in this view's window, or for this view when nothing
 * there has focus.
 */
fun View.showKeyboard() {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(rootView.findFocus() ?: this, InputMethodManager.SHOW_FORCED)
}


/**
 * Forward slides in from the right, which also shows the view; backward slides in from the left
 * without showing it. Null lambdas are wrapped into no-ops.
 */
fun View.slideHorizontal(isForward: Boolean,onAnimationStart: (()-> Unit)? = null,onAnimationEnd: (()-> Unit)? = null) {
    if(isForward) {
        slideRightToLeft(onAnimationStart = { onAnimationStart?.invoke() },onAnimationEnd = { onAnimationEnd?.invoke() })
    } else {
        slideLeftToRight(onAnimationStart = { onAnimationStart?.invoke() },onAnimationEnd = { onAnimationEnd?.invoke() })
    }
}

/**
 * A click at 1000 ms is accepted and a click at 1500 ms is ignored (500 < 600). Ignored clicks do
 * not update lastClickTime, so a click at 1700 ms is accepted.
 */
fun View.setClickListener(clickListener: (View?) -> Unit) {
    setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if(currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
        lastClickTime = currentTimeMillis
        clickListener(it)
    }
}

/**
 * With a null listener, the first accepted click removes this view's click listener.
 */
fun View.setClickListener(clickListener: View.OnClickListener?) {
    setOnClickListener { v ->
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
        lastClickTime = currentTimeMillis
        clickListener?.onClick(v) ?: setOnClickListener(null)
    }
}
