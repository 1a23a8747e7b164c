/*
 * Resets the quick-dispense animation and passes the shade on for printing. It fades the progress
 * out, reverses the animator set at zero duration so its views snap back instantly, restores the
 * name label at once, then posts the shade to the view model's quickDispenseAnimationPrint value.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.animation.AnimatorSet
import android.widget.TextView

import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress

class QuickDispenseEndAction(private val progress: QuickShadeDispenseProgress,
                             private val animatorSet: AnimatorSet,
                             private val shadeName: TextView?,
                             private val fragment: FavoriteFragment,
                             private val shade: Shade) : () -> Unit {

    override fun invoke() {
        progress.fadeOut(500L)
        // Listeners are removed before the reverse so the instant snap-back does not notify them.
        animatorSet.removeAllListeners()
        animatorSet.duration = 0
        animatorSet.reverse()
        shadeName?.animate()?.translationY(0f)?.alpha(1f)?.duration = 0
        fragment.viewModel.quickDispenseAnimationPrint.value = shade
    }

}
