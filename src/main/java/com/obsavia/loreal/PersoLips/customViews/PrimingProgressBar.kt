/*
 * A full-size overlay that spins an image to show progress. start restarts a one-second linear
 * rotation about the image centre, repeating without end, and shows the overlay. stop clears the
 * animation and hides it.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import kotlinx.android.synthetic.main.priming_progress_bar.view.*

class PrimingProgressBar(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val rotateAnimation =
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.priming_progress_bar, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun start() {
        // The single animation instance is reused. Clearing it first makes every start begin again
        // at 0°.
        iv_progress_bar?.clearAnimation()
        iv_progress_bar?.startAnimation(rotateAnimation)
        show()
    }

    fun stop() {
        iv_progress_bar?.clearAnimation()
        hide()
    }
}
