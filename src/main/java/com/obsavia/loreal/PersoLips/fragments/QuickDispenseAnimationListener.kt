/*
 * When a preceding animation finishes, this listener positions a progress overlay over the shade's
 * image and starts its fill animation in the shade's color. At the same time it slides the shade
 * name down and fades it out. Afterwards it hands the AnimatorSet, name view, fragment and shade
 * to QuickDispenseEndAction, which is called when the progress animation ends.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress

class QuickDispenseAnimationListener(
    private val fragment: FavoriteFragment,
    private val imageView: CircularImageView?,
    private val globalVisibleRect: Rect,
    private val viewForAnimation: View,
    private val shadeName: TextView?,
    private val shade: Shade,
    private val animatorSet: AnimatorSet
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Stop here if the fragment no longer has a view or the layout has no progress widget, for
        // example when the view was destroyed before the animation ended.
        if (fragment.view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress) == null)
            return
        imageView?.getGlobalVisibleRect(globalVisibleRect)
        val location = IntArray(2)
        imageView?.getLocationOnScreen(location)

        val frame = Rect()
        fragment.requireActivity().window.decorView.getWindowVisibleDisplayFrame(frame)

        // Setup views and Actions
        val shadeNameY = viewForAnimation.height - (imageView?.measuredHeight
            ?: 0) - (shadeName?.height ?: 0)
        val animator = shadeName?.animate()?.translationY(shadeNameY.toFloat())?.alpha(0f)
        animator?.duration = 500

        fragment.view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)?.apply {

            // The top is the screen y minus the visible frame's top, which gives y relative to
            // that frame: a screen y of 400 with frame.top 60 gives 340. Left and width come from
            // the image's visible rect.
            updatePosition(
                globalVisibleRect.left,
                location[1] - frame.top,
                globalVisibleRect.width()
            )

            visibility = View.VISIBLE
            startQuickDispenseAnimation(
                shade.shadeColorHex, QuickDispenseEndAction(
                    this,
                    animatorSet,
                    shadeName,
                    fragment,
                    shade
                )
            )
        }
    }
}
