/*
 * Runs the callback only from onAnimationEnd, which Animator also calls after a cancel. The start,
 * repeat and cancel events do nothing.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.animation.Animator

private class PrimingStartFirstAnimatorListener(private val callback: () -> Unit) : Animator.AnimatorListener {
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
