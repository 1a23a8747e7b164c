/*
 * A three-dot progress indicator whose dots are laid out at fixed fractions of the inflated
 * layout, tinted from a per-tube status map and animated between a small resting state and an
 * enlarged, tappable state. transformColorDots starts the move and the scale-up, marks dispensed
 * tubes and attaches click listeners that toggle a check icon and report the new selection through
 * per-tube callbacks. resetColorDots animates back, detaches listeners and clears icons and stored
 * callbacks. Both directions run the same 800 ms animations, and Callback.onAnimationEnd fires
 * when the translation set finishes.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.PrimingStartDialog
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.dpToPixel
import com.obsavia.loreal.PersoLips.extensions.getCenter
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.setClickListener
import com.obsavia.loreal.PersoLips.utils.ExtraPrimeStatus
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * Inflates component_priming_progress into itself, so every findViewById below searches that
 * inflated hierarchy.
 */
class CustomThreeDotsPrimingView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {

  /**
   * Set by transformColorDots and cleared by resetColorDots; the click listeners invoke the
   * callbacks passed to transformColorDots, not these fields.
   */
  private var tube0Callback: ((Boolean) -> Unit)? = null
  private var tube1Callback: ((Boolean) -> Unit)? = null
  private var tube2Callback: ((Boolean) -> Unit)? = null
  /**
   * Notified after every translation animation, whether it expands the dots or resets them.
   */
  var callback: Callback ?= null

  init {
    val view = FrameLayout.inflate(context, R.layout.component_priming_progress, this)
    val sizesizeCircle = context.dpToPixel(9)
    // Place the three dots at fixed fractions of the inflated layout's size
    view.post {
      // Inside post the layout has been measured, so width and height are real; read directly in
      // init they would still be zero.
      val widthLayout = (view.width)
      val heightLayout = (view.height)
      val halfsizeCircle = (sizesizeCircle / 2)
      // Left margin centres the dot on 66.2% of the width. With width 300, height 200 and a 27 px
      // dot (half 13 by integer division): 198.6 - 13 = 185 left and 120.6 - 13 = 107 passed as
      // the top margin.
      var circle = (0.662 * widthLayout - halfsizeCircle).toInt()
      val bottomMargin1 = (0.603 * heightLayout - halfsizeCircle).toInt()
      var paramTube0 = FrameLayout.LayoutParams(sizesizeCircle, sizesizeCircle)
      paramTube0.setMargins(circle, bottomMargin1, 0, 0)
      findViewById<FrameLayout>(R.id.priming_progress_tube_0).layoutParams =
        paramTube0

      // The middle dot sits at half the width and higher up, at 29% of the height.
      circle = (0.5 * widthLayout - halfsizeCircle).toInt()
      val bottomMargin2 = (0.29 * heightLayout - halfsizeCircle).toInt()
      paramTube0 = FrameLayout.LayoutParams(sizesizeCircle, sizesizeCircle)
      paramTube0.setMargins(circle, bottomMargin2, 0, 0)
      findViewById<FrameLayout>(R.id.priming_progress_tube_1).layoutParams =
        paramTube0

      // Reuses bottomMargin1, so dots 0 and 2 share the same vertical position.
      circle = (0.328 * widthLayout - halfsizeCircle).toInt()
      paramTube0 = FrameLayout.LayoutParams(sizesizeCircle, sizesizeCircle)
      paramTube0.setMargins(circle, bottomMargin1, 0, 0)
      findViewById<FrameLayout>(R.id.priming_progress_tube_2).layoutParams =
        paramTube0
    }

  }

  /**
   * Tubes missing from the map or with a null color keep their current background; Color.rgb
   * builds an opaque color from the red, green and blue components only.
   */
  fun setShade(tubeMap: HashMap<PrimingStartDialog.Tubes, ExtraPrimeStatus>) {
    val colorTube0 = tubeMap[PrimingStartDialog.Tubes.ZERO]?.color
    val colorTube1 = tubeMap[PrimingStartDialog.Tubes.ONE]?.color
    val colorTube2 = tubeMap[PrimingStartDialog.Tubes.TWO]?.color

    colorTube0?.let {
      findViewById<FrameLayout>(R.id.priming_progress_tube_0)
        ?.changeBackgroundColor(Color.rgb(it.red, it.green, it.blue))
    }
    colorTube1?.let {
      findViewById<FrameLayout>(R.id.priming_progress_tube_1)
        ?.changeBackgroundColor(Color.rgb(it.red, it.green, it.blue))
    }
    colorTube2?.let {
      findViewById<FrameLayout>(R.id.priming_progress_tube_2)
        ?.changeBackgroundColor(Color.rgb(it.red, it.green, it.blue))
    }
  }

  /**
   * Passing false animates translation back to 0 and scale back to 1. The dots return to their
   * laid-out size and place.
   */
  fun resetColorDots() {
    translateToCenterColorDots(false)
    scaleColorDots(false)
    findViewById<FrameLayout>(R.id.priming_progress_tube_0).setClickListener(null)
    findViewById<FrameLayout>(R.id.priming_progress_tube_1).setClickListener(null)
    findViewById<FrameLayout>(R.id.priming_progress_tube_2).setClickListener(null)
    findViewById<ImageView>(R.id.iv_priming_progress_tube_0).setImageDrawable(null)
    findViewById<ImageView>(R.id.iv_priming_progress_tube_1).setImageDrawable(null)
    findViewById<ImageView>(R.id.iv_priming_progress_tube_2).setImageDrawable(null)
    findViewById<FrameLayout>(R.id.priming_progress_tube_0).isEnabled = true
    findViewById<FrameLayout>(R.id.priming_progress_tube_1).isEnabled = true
    findViewById<FrameLayout>(R.id.priming_progress_tube_2).isEnabled = true
    findViewById<ImageView>(R.id.iv_priming_progress_tube_0).alpha = 1F
    findViewById<ImageView>(R.id.iv_priming_progress_tube_1).alpha = 1F
    findViewById<ImageView>(R.id.iv_priming_progress_tube_2).alpha = 1F
    tube0Callback = null
    tube1Callback = null
    tube2Callback = null
  }

  /**
   * Runs both animations, marks dispensed tubes, then installs a click listener on each dot. The
   * listeners read tubeMap on every click, so the caller's later changes to the map decide the
   * next toggle.
   */
  fun transformColorDots(
    tubeMap: HashMap<PrimingStartDialog.Tubes, ExtraPrimeStatus>,
    tube0Callback: ((Boolean) -> Unit)?,
    tube1Callback: ((Boolean) -> Unit)?,
    tube2Callback: ((Boolean) -> Unit)?
  ) {
    this.tube0Callback = tube0Callback
    this.tube1Callback = tube1Callback
    this.tube2Callback = tube2Callback
    translateToCenterColorDots(true)
    scaleColorDots(true)
    tubeMap[PrimingStartDialog.Tubes.ZERO]?.let {
      // A dispensed tube gets a disabled dot and a check icon dimmed to 30% alpha.
      if (it.isDispensed) {
        findViewById<FrameLayout>(R.id.priming_progress_tube_0).isEnabled = false
        findViewById<ImageView>(R.id.iv_priming_progress_tube_0).alpha = 0.3F
        findViewById<ImageView>(R.id.iv_priming_progress_tube_0).setImageDrawable(
          ContextCompat.getDrawable(
            context,
            R.drawable.primingverifiedwhite
          )
        )
      }
    }

    tubeMap[PrimingStartDialog.Tubes.ONE]?.let {
      if (it.isDispensed) {
        findViewById<FrameLayout>(R.id.priming_progress_tube_1).isEnabled = false
        findViewById<ImageView>(R.id.iv_priming_progress_tube_1).alpha = 0.3F
        findViewById<ImageView>(R.id.iv_priming_progress_tube_1).setImageDrawable(
          ContextCompat.getDrawable(
            context,
            R.drawable.primingverifiedwhite
          )
        )
      }
    }

    tubeMap[PrimingStartDialog.Tubes.TWO]?.let {
      if (it.isDispensed) {
        findViewById<FrameLayout>(R.id.priming_progress_tube_2).isEnabled = false
        findViewById<ImageView>(R.id.iv_priming_progress_tube_2).alpha = 0.3F
        findViewById<ImageView>(R.id.iv_priming_progress_tube_2).setImageDrawable(
          ContextCompat.getDrawable(
            context,
            R.drawable.primingverifiedwhite
          )
        )
      }
    }

    // Each tap shows or clears the check icon and passes the resulting selection to the tube's
    // callback.
    findViewById<FrameLayout>(R.id.priming_progress_tube_0).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        // Ignore clicks that come too quickly after the previous one
        val now = System.currentTimeMillis()
        // Taps within 600 ms of the last recorded click time are dropped, and lastClickTime is
        // updated only when a tap is accepted.
        if (now - lastClickTime < CLICK_TIME_INTERVAL) {
          return
        }
        lastClickTime = now

        // True only when the tube is in the map and not yet selected; a missing entry gives null,
        // which is not false, so the icon is cleared and false is reported.
        val shouldSelect = tubeMap[PrimingStartDialog.Tubes.ZERO]?.isSelected == false
        if (shouldSelect) {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_0).setImageDrawable(
            ContextCompat.getDrawable(
              context,
              R.drawable.primingverifiedwhite
            )
          )
        }else {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_0).setImageDrawable(null)
        }
        // Refers to the parameter captured when the listener was created, not the field of the
        // same name.
        tube0Callback?.invoke(shouldSelect)
      }
    })

    findViewById<FrameLayout>(R.id.priming_progress_tube_1).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < CLICK_TIME_INTERVAL) {
          return
        }
        lastClickTime = now
        val shouldSelect = tubeMap[PrimingStartDialog.Tubes.ONE]?.isSelected == false
        if (shouldSelect) {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_1).setImageDrawable(
            ContextCompat.getDrawable(
              context,
              R.drawable.primingverifiedwhite
            )
          )
        }else {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_1).setImageDrawable(null)
        }
        tube1Callback?.invoke(shouldSelect)
      }
    })

    findViewById<FrameLayout>(R.id.priming_progress_tube_2).setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < CLICK_TIME_INTERVAL) {
          return
        }
        lastClickTime = now
        val shouldSelect = tubeMap[PrimingStartDialog.Tubes.TWO]?.isSelected == false
        if (shouldSelect) {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_2).setImageDrawable(
            ContextCompat.getDrawable(
              context,
              R.drawable.primingverifiedwhite
            )
          )
        }else {
          findViewById<ImageView>(R.id.iv_priming_progress_tube_2).setImageDrawable(null)
        }
        tube2Callback?.invoke(shouldSelect)
      }
    })
  }

  /**
   * Returns without animating when the priming_progress_tubes container is absent. Otherwise it
   * scales every dot on both axes together.
   */
  private fun scaleColorDots(zoomDots: Boolean) {
    if (findViewById<FrameLayout>(R.id.priming_progress_tubes) == null) {
      return
    }

    // Enlarged dots are 5.5 times their base size, so a 27 px dot is drawn at about 148.5 px.
    val zoomConstantDots = 5.5F
    val animatorList = mutableListOf<Animator>()

    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_0),
        View.SCALE_Y,
        if (zoomDots) zoomConstantDots else 1F
      )
    )
    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_0),
        View.SCALE_X,
        if (zoomDots) zoomConstantDots else 1F
      )
    )

    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_1),
        View.SCALE_Y,
        if (zoomDots) zoomConstantDots else 1F
      )
    )
    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_1),
        View.SCALE_X,
        if (zoomDots) zoomConstantDots else 1F
      )
    )

    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_2),
        View.SCALE_Y,
        if (zoomDots) zoomConstantDots else 1F
      )
    )
    animatorList.add(
      ObjectAnimator.ofFloat(
        findViewById<FrameLayout>(R.id.priming_progress_tube_2),
        View.SCALE_X,
        if (zoomDots) zoomConstantDots else 1F
      )
    )
    // All six scale animators start and end together over TRANSFORM_DURATION.
    val scaleAnimator = AnimatorSet().apply { playTogether(animatorList) }
    scaleAnimator.duration = TRANSFORM_DURATION
    scaleAnimator.start()
  }

  /**
   * Moves the outer dots inward and down and the middle dot up, by fractions of the container's
   * centre coordinates. With false, every translation returns to 0.
   */
  private fun translateToCenterColorDots(zoomDots: Boolean) {

    if (findViewById<FrameLayout>(R.id.priming_progress_tubes) == null) {
      return
    }

    // first is used for horizontal offsets and second for vertical ones.
    val pivotPoint =
      findViewById<FrameLayout>(R.id.priming_progress_tubes).getCenter()

    // With a centre of (450, 300), dot 0 moves +50 x and +30 y, dot 1 moves -33.3 y, and dot 2
    // moves -50 x and +30 y; dot 1 has no x animator.
    val tx0Animator = ObjectAnimator.ofFloat(
      findViewById<FrameLayout>(R.id.priming_progress_tube_0),
      View.TRANSLATION_X,
      if (zoomDots) pivotPoint.first / 9F else 0F
    )

    val ty0Animator = ObjectAnimator.ofFloat(
      findViewById<FrameLayout>(R.id.priming_progress_tube_0),
      View.TRANSLATION_Y,
      if (zoomDots) pivotPoint.second / 10F else 0F
    )
    val ty1Animator = ObjectAnimator.ofFloat(
      findViewById<FrameLayout>(R.id.priming_progress_tube_1),
      View.TRANSLATION_Y,
      if (zoomDots) -pivotPoint.second / 9F else 0F
    )
    val tx2Animator = ObjectAnimator.ofFloat(
      findViewById<FrameLayout>(R.id.priming_progress_tube_2),
      View.TRANSLATION_X,
      if (zoomDots) -pivotPoint.first / 9F else 0F
    )
    val ty2Animator = ObjectAnimator.ofFloat(
      findViewById<FrameLayout>(R.id.priming_progress_tube_2),
      View.TRANSLATION_Y,
      if (zoomDots) pivotPoint.second / 10F else 0F
    )

    val translateAnimator = AnimatorSet().apply {
      playTogether(
        tx0Animator,
        ty0Animator,
        ty1Animator,
        tx2Animator,
        ty2Animator
      )
    }
    translateAnimator.duration = TRANSFORM_DURATION
    translateAnimator.addListener(object : Animator.AnimatorListener {
      override fun onAnimationRepeat(animation: Animator) {

      }

      // Only this set reports completion. The scale set has the same duration and starts just
      // after it.
      override fun onAnimationEnd(animation: Animator) {
        callback?.onAnimationEnd()
      }

      override fun onAnimationCancel(animation: Animator) {

      }

      override fun onAnimationStart(animation: Animator) {

      }
    })
    translateAnimator.start()
  }

  companion object {
    /**
     * Shared by the translation and scale sets, so both finish together.
     */
    private const val TRANSFORM_DURATION = 800L
  }

  /**
   * Lets the host react once the dots have finished moving in either direction.
   */
  interface Callback {
    fun onAnimationEnd()
  }
}
