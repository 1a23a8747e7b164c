/*
 * Calls the callback when the animation ends, including after a cancel. The start, repeat and
 * cancel events are ignored.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.animation.Animator

private class PrimingStartSecondAnimatorListener(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        callback()
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
