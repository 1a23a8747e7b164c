/*
 * Draws a three-dot dispense progress indicator and drives its animation stages. startDispense
 * tints the dots and stores their volumes, then spins the dot group in 120-degree steps, asking
 * the Callback after each step whether to stop. When told to stop, it either reports the end or,
 * with animateToBubble, runs transformColorDots, which moves the dots to the center, grows each by
 * its share of the volume and fades in the fill view. A long press, honoured only while the view
 * is enabled, asks the Callback to start a quick dispense; startQuickDispense then plays an
 * inflated animator, hands over to a QuickShadeDispenseProgress and reports completion.
 * resetDispenseAnimation returns the dots to their resting state for reuse.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.getCenter
import com.obsavia.loreal.PersoLips.extensions.dpToPixel
import com.obsavia.loreal.PersoLips.extensions.fadeOut
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.Do

import kotlin.math.sqrt

/**
 * The enabled flag gates the long-press quick dispense, because a disabled view fires no long
 * clicks. startDispense and the quick-dispense start turn it off; setShadeAndShow and the end of
 * the centering animation may turn it back on.
 */
class DispenseProgress(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

  /**
   * Consulted after every rotation step and told when animations end. While it is null, the
   * rotation never stops on its own.
   */
  var callback: Callback? = null
  /**
   * Volumes from the last startDispense, with null stored as 0. scaleColorDots turns them into
   * per-dot scale factors.
   */
  private var dispenseVolume0 = 0f
  private var dispenseVolume1 = 0f
  private var dispenseVolume2 = 0f
  /**
   * Set by clearRotateAnimation so the end of the current rotation step schedules no further step;
   * startDispense clears it again.
   */
  var isStopRotationCalled: Boolean = false
  /**
   * The step currently playing, kept so clearRotateAnimation can cancel it; each new step replaces
   * it.
   */
  var rotateAnimation: RotateAnimation? = null
  /**
   * Read from the animateToBubble attribute, default true. When rotation stops, it chooses between
   * transformColorDots and a bare onAnimationEnd.
   */
  var animateToBubble = true
  /**
   * Copied from startDispense's flag; decides whether the end of the centering animation
   * re-enables long press.
   */
  var isQuickDispenseNeeded = true

  companion object {
    /**
     * 360 / 3: one step carries each of the three dots onto the next dot's slot, so three steps
     * make a full turn.
     */
    private const val ROTATION_ANGLE = 120f
    private const val ROTATION_DURATION = 400L
    private const val OVERSHOOT_TENSION = 2f
    /**
     * Shared by the centering and scaling sets, which start together and therefore finish
     * together.
     */
    private const val TRANSFORM_DURATION = 2000L
    private const val DOT_SCALE_DURATION = 500L
    private const val FILL_ALPHA_DURATION = 1000L
    private const val FILL_SCALE_DURATION = 1000L
  }

  init {
    // The layout is attached to this view, so the findViewById calls below search it.
    val rootView = FrameLayout.inflate(context, R.layout.component_dispense_progress, this)

    context.theme.obtainStyledAttributes(attrs, R.styleable.DispenseProgress, 0, 0)
      .apply {
        try {
          animateToBubble = getBoolean(R.styleable.DispenseProgress_animateToBubble, true)
          // Pixel size of each dot, 9 dp when the attribute is absent.
          val progressSize = getDimensionPixelSize(
            R.styleable.DispenseProgress_colorTubeSize,
            context.dpToPixel(9)
          )
          // place the three color tubes once the layout size is known
          rootView.post {
            // Each position is a fraction of the root size minus half a dot, so the dot is centred
            // on it. For example, a 200x200 root with 18 px dots puts tube 0 at left 91, top 69,
            // tube 1 at left 72, top 102, and tube 2 at left 110, top 102, with fractions
            // truncated by toInt.
            val rootWidth = rootView.width
            val rootHeight = rootView.height
            val halfProgressSize = progressSize / 2
            rootWidth.let { width ->
              rootHeight.let { height ->
                findViewById<ImageView>(R.id.dispense_progress_tube_0).apply {
                  layoutParams = LayoutParams(progressSize, progressSize).apply {
                    (width * 0.5 - halfProgressSize)
                      .toInt()
                      .let { leftMargin ->
                        (height * 0.39 - halfProgressSize)
                          .toInt()
                          .let { topMargin ->
                            setMargins(
                              leftMargin,
                              topMargin,
                              0,
                              0
                            )
                          }
                      }
                  }
                }
                findViewById<ImageView>(R.id.dispense_progress_tube_1).apply {
                  layoutParams = LayoutParams(progressSize, progressSize).apply {
                    (height * 0.557 - halfProgressSize)
                      .toInt()
                      .let { topMargin ->
                        (width * 0.405 - halfProgressSize)
                          .toInt()
                          .let { leftMargin ->
                            topMargin.let { setMargins(leftMargin, it, 0, 0) }
                          }
                      }
                  }
                }
                findViewById<ImageView>(R.id.dispense_progress_tube_2).apply {
                  layoutParams = LayoutParams(progressSize, progressSize).apply {
                    (height * 0.557 - halfProgressSize)
                      .toInt()
                      .let { topMargin ->
                        (width * 0.599 - halfProgressSize)
                          .toInt()
                          .let { leftMargin ->
                            topMargin.let { setMargins(leftMargin, it, 0, 0) }
                          }
                      }
                  }
                }
              }
            }
          }
        } finally {
          // progressSize was read before recycling, so the posted block never touches the recycled
          // array.
          recycle()
        }
      }

    // Returning true consumes the press, so no ordinary click follows it.
    setOnLongClickListener {
      callback?.onQuickDispenseStart()
      true
    }
  }

  /**
   * Tints the fill view's background layer from the hex string and each dot from its Color; a null
   * argument leaves that part unchanged. Dots get Color.rgb of the channels, so any alpha in the
   * Color is dropped and the dot is opaque.
   */
  private fun setShade(colorHex: String?, color0: Color?, color1: Color?, color2: Color?) {
    colorHex?.let {
      findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.changeLayerColor(
        R.id.background,
        it.toColor()
      )
    }
    color0?.let {

      findViewById<ImageView>(R.id.dispense_progress_tube_0)
        ?.changeBackgroundColor(Color.rgb(it.red(), it.green(), it.blue()))
    }
    color1?.let {
      findViewById<ImageView>(R.id.dispense_progress_tube_1)
        ?.changeBackgroundColor(Color.rgb(it.red(), it.green(), it.blue()))
    }
    color2?.let {
      findViewById<ImageView>(R.id.dispense_progress_tube_2)
        ?.changeBackgroundColor(Color.rgb(it.red(), it.green(), it.blue()))
    }
  }

  /**
   * Shows a finished shade without animation: it tints and fully reveals the fill, hides the three
   * dots, and enables long press only when the flag is true. The rotation and the stored volumes
   * are left untouched.
   */
  fun setShadeAndShow(
    colorHex: String?,
    isQuickDispenseTextNeeded: Boolean = true
  ) {
    colorHex?.let {
      findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.changeLayerColor(
        R.id.background,
        it.toColor()
      )
    }
    findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.alpha =
      1f
    findViewById<ImageView>(R.id.dispense_progress_tube_0)?.alpha = 0f
    findViewById<ImageView>(R.id.dispense_progress_tube_1)?.alpha = 0f
    findViewById<ImageView>(R.id.dispense_progress_tube_2)?.alpha = 0f
    isEnabled = isQuickDispenseTextNeeded
  }

  /**
   * Disables long press, tints, stores volumes, then loops rotation steps until the callback
   * answers or clearRotateAnimation runs. The local variables below are captured by the nested
   * function and its listener, so each call keeps its own counter, angles and pivot.
   */
  fun startDispense(
    shadePrinted: String?,
    color0: Color?,
    volume0: Float?,
    color1: Color?,
    volume1: Float?,
    color2: Color?,
    volume2: Float?,
    isQuickDispenseTextNeeded: Boolean = true
  ) {
    isEnabled = false
    isQuickDispenseNeeded = isQuickDispenseTextNeeded
    isStopRotationCalled = false
    setShade(shadePrinted, color0, color1, color2)
    dispenseVolume0 = volume0 ?: 0f
    dispenseVolume1 = volume1 ?: 0f
    dispenseVolume2 = volume2 ?: 0f

    // Only used to give the first step its shorter wait.
    var count = 0
    var fromDegree = 0f
    var toDegree = ROTATION_ANGLE
    // The pivot is looked up once, on the first step, and reused so every step turns about the
    // same point.
    var xCenter: Float? = null
    var yCenter: Float? = null

    fun rotateColorDots() {
      findViewById<FrameLayout>(R.id.dispense_progress_tubes)?.let {
        // Do.after is given 100 for the first step and DOT_SCALE_DURATION (500) for later ones, so
        // steps are spaced by that gap plus ROTATION_DURATION.
        Do.after(if (count == 0) 100 else DOT_SCALE_DURATION) {
          // The Elvis runs the apply block only while the value is still null, which stores the
          // group's center on the first pass.
          xCenter ?: findViewById<FrameLayout>(R.id.dispense_progress_tubes).apply {
            xCenter = this.getCenter().first
          }
          yCenter ?: findViewById<FrameLayout>(R.id.dispense_progress_tubes).apply {
            yCenter = this.getCenter().second
          }

          // Absolute pivot at the group's center. Step n turns from n*120 to (n+1)*120 degrees;
          // for example, the third step goes from 240 to 360.
          rotateAnimation = RotateAnimation(
            fromDegree, toDegree,
            Animation.ABSOLUTE,
            xCenter!!,
            Animation.ABSOLUTE,
            yCenter!!
          ).apply {
            interpolator = OvershootInterpolator(OVERSHOOT_TENSION)
            duration = ROTATION_DURATION
            setAnimationListener(object : Animation.AnimationListener {
              override fun onAnimationRepeat(animation: Animation?) {
              }

              // The angles advance before the check, so the next step continues from where this
              // one ended. Any non-null answer from isDispenseComplete ends the loop, whatever its
              // value. A null answer, or no callback, schedules another step unless
              // clearRotateAnimation was called.
              override fun onAnimationEnd(animation: Animation?) {
                count++
                fromDegree += ROTATION_ANGLE
                toDegree += ROTATION_ANGLE
                if (callback?.isDispenseComplete() != null) {
                  if (animateToBubble) {
                    transformColorDots()
                  } else {
                    callback?.onAnimationEnd()
                  }
                } else if (!isStopRotationCalled) {
                  rotateColorDots()
                }
              }

              override fun onAnimationStart(animation: Animation?) {
              }
            })
          }

          findViewById<FrameLayout>(R.id.dispense_progress_tubes).startAnimation(
            rotateAnimation
          )
        }
      }
    }

    rotateColorDots()
  }

  /**
   * The flag keeps a pending step end from scheduling another step, and dropping the reference
   * leaves nothing for later calls to cancel.
   */
  fun clearRotateAnimation() {
    isStopRotationCalled = true
    rotateAnimation?.cancel()
    rotateAnimation?.reset()
    rotateAnimation = null
  }

  /**
   * Animates the fill view's scale on both axes to scaleFactor. Both animators start from the
   * current scaleY, so this assumes the X and Y scales are equal.
   */
  fun updateDispensedDotSize(scaleFactor: Float, scaleDuration: Long = DOT_SCALE_DURATION) {
    val from = findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.scaleY ?: 0f
    val animX = ObjectAnimator.ofFloat(
      findViewById<View>(R.id.fragment_shade_dispense_success_fill),
      View.SCALE_X,
      from,
      scaleFactor
    )
    val animY = ObjectAnimator.ofFloat(
      findViewById<View>(R.id.fragment_shade_dispense_success_fill),
      View.SCALE_Y,
      from,
      scaleFactor
    )
    animX.duration = scaleDuration
    animY.duration = scaleDuration
    val animSet = AnimatorSet()
    animSet.playTogether(animX, animY)
    animSet.start()
  }

  /**
   * The fill is made invisible at scale 0.6. After 700 ms it fades to opaque and grows to full
   * size over 1000 ms. The three dots are hidden only when the fade ends, once the fill is fully
   * shown.
   */
  private fun showDispensedDot() {
    findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.alpha = 0f
    // increase fill alpha to 1
    val fillAlphaAnim = ObjectAnimator.ofFloat(
      findViewById<View>(R.id.fragment_shade_dispense_success_fill),
      View.ALPHA,
      1f
    ).apply {
      duration = FILL_ALPHA_DURATION
      startDelay = 700L
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
          findViewById<ImageView>(R.id.dispense_progress_tube_0)?.alpha = 0f
          findViewById<ImageView>(R.id.dispense_progress_tube_1)?.alpha = 0f
          findViewById<ImageView>(R.id.dispense_progress_tube_2)?.alpha = 0f
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
      })
    }

    // set fill scale to default
    findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.scaleX = 0.6f
    findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.scaleY = 0.6f
    // increase scale to 1
    val fillScaleXAnim = ObjectAnimator.ofFloat(
      findViewById<View>(R.id.fragment_shade_dispense_success_fill),
      View.SCALE_X,
      1f
    )
    val fillScaleYAnim = ObjectAnimator.ofFloat(
      findViewById<View>(R.id.fragment_shade_dispense_success_fill),
      View.SCALE_Y,
      1f
    )
    fillScaleXAnim.duration = FILL_SCALE_DURATION
    fillScaleYAnim.duration = FILL_SCALE_DURATION
    fillScaleXAnim.startDelay = 700L
    fillScaleYAnim.startDelay = 700L

    AnimatorSet().let {
      it.playTogether(fillAlphaAnim, fillScaleXAnim, fillScaleYAnim)
      it.start()
    }
  }

  private fun scaleColorDots() {
    // Each dot's scale is sqrt(volume share) times factor, so its area follows its share of the
    // total. A zero sum is replaced by 1, which keeps the divisions finite and makes every factor
    // 0.
    val sum = dispenseVolume0.plus(dispenseVolume1).plus(dispenseVolume2)
    val den: Float = when {
      sum != 0f -> sum
      else -> 1f
    }

    findViewById<FrameLayout>(R.id.dispense_progress_tubes)?.let {
      val finalSize = findViewById<ImageView>(R.id.dispense_progress_tube_0).height
      val fillSize = findViewById<View>(R.id.fragment_shade_dispense_success_fill).height
      // Integer division of the fill height by the dot height, truncated: fill 90 and dot 27 give
      // 3, not 3.33. The dot height must be nonzero here. With volumes 2, 1, 1 and factor 3, f0 =
      // sqrt(0.5)*3 ≈ 2.12 and f1 = f2 = sqrt(0.25)*3 = 1.5.
      val factor = fillSize.div(finalSize).toFloat()
      val f0 = sqrt(dispenseVolume0 / den).toFloat().times(factor)
      val f1 = sqrt(dispenseVolume1 / den).toFloat().times(factor)
      val f2 = sqrt(dispenseVolume2 / den).toFloat().times(factor)

      val anims = mutableListOf<Animator>()

      // A dot with no volume gets no animator and keeps its current scale.
      if (f0 > 0) {
        val anim0Y = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_0),
          View.SCALE_Y,
          f0
        )

        val anim0X = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_0),
          View.SCALE_X,
          f0
        )
        anims.add(anim0Y)
        anims.add(anim0X)
      }

      if (f1 > 0) {
        val anim1Y = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_1),
          View.SCALE_Y,
          f1
        )

        val anim1X = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_1),
          View.SCALE_X,
          f1
        )
        anims.add(anim1Y)
        anims.add(anim1X)
      }

      if (f2 > 0) {
        val anim2Y = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_2),
          View.SCALE_Y,
          f2
        )

        val anim2X = ObjectAnimator.ofFloat(
          findViewById<ImageView>(R.id.dispense_progress_tube_2),
          View.SCALE_X,
          f2
        )
        anims.add(anim2Y)
        anims.add(anim2X)
      }

      // The set's duration overrides each child's, so all dots grow over TRANSFORM_DURATION; with
      // no volumes the set is empty.
      AnimatorSet().apply {
        playTogether(anims)
        duration = TRANSFORM_DURATION
      }.start()
    }
  }

  /**
   * Moves each dot by the offset from its own center to the group's center, so all three meet in
   * the middle. Translation is relative to the laid-out position, so resetDispenseAnimation undoes
   * it by returning to 0.
   */
  private fun translateToCenterColorDots() {
    findViewById<FrameLayout>(R.id.dispense_progress_tubes)?.let {
      val center = findViewById<FrameLayout>(R.id.dispense_progress_tubes).getCenter()
      val tube0Center = findViewById<ImageView>(R.id.dispense_progress_tube_0).getCenter()
      val anim0X = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_0),
        View.TRANSLATION_X,
        (center.first - tube0Center.first)
      )
      val anim0Y = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_0),
        View.TRANSLATION_Y,
        (center.second - tube0Center.second)
      )
      val tube1Center = findViewById<ImageView>(R.id.dispense_progress_tube_1).getCenter()
      val anim1X = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_1),
        View.TRANSLATION_X,
        (center.first - tube1Center.first)
      )
      val anim1Y = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_1),
        View.TRANSLATION_Y,
        (center.second - tube1Center.second)
      )
      val tube2Center = findViewById<ImageView>(R.id.dispense_progress_tube_2).getCenter()
      val anim2X = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_2),
        View.TRANSLATION_X,
        (center.first - tube2Center.first)
      )
      val anim2Y = ObjectAnimator.ofFloat(
        findViewById<ImageView>(R.id.dispense_progress_tube_2),
        View.TRANSLATION_Y,
        (center.second - tube2Center.second)
      )
      AnimatorSet().apply {
        playTogether(anim0X, anim0Y, anim1X, anim1Y, anim2X, anim2Y)
        duration = TRANSFORM_DURATION
      }.let { anims ->
        anims.start()
        // Added after start, yet it still receives the end. Long press comes back only once the
        // dots have arrived, and only if startDispense allowed it.
        anims.addListener(object : Animator.AnimatorListener {
          override fun onAnimationRepeat(animation: Animator) {
          }

          override fun onAnimationEnd(animation: Animator) {
            if (isQuickDispenseNeeded) isEnabled = true
          }

          override fun onAnimationCancel(animation: Animator) {
          }

          override fun onAnimationStart(animation: Animator) {
          }
        })
      }
    }
  }

  /**
   * Centering, scaling and the fill reveal all start at the same moment, and onAnimationEnd is
   * called at once, before any of them finish. The fill reveal's 700 ms delay lets the dots move
   * first.
   */
  fun transformColorDots() {
    translateToCenterColorDots()
    scaleColorDots()
    showDispensedDot()
    callback?.onAnimationEnd()
  }

  /**
   * isDispenseComplete answers null while the rotation should go on, and the loop treats any
   * non-null value as finished. onQuickDispenseStart comes from a long press;
   * onQuickDispenseComplete comes from the quick animation's trailing block.
   */
  interface Callback {
    fun isDispenseComplete(): Boolean?
    fun onAnimationEnd()
    fun onQuickDispenseComplete(shade: Shade)
    fun onQuickDispenseStart()
  }

  fun startQuickDispense(
    activity: Activity,
    shade: Shade
  ) {

    val shadeView = findViewById<View>(R.id.fragment_shade_dispense_success_fill)
    startQuickDispenseAnimation(
      shadeView,
      shade,
      activity
    )
  }

  private fun startQuickDispenseAnimation(
    progressView: View,
    shade: Shade,
    activity: Activity
  ) {

    val rect = Rect()
    // The inflated set is aimed at the fill view, and the same set is later reversed to undo its
    // changes.
    val animatorSet = (AnimatorInflater.loadAnimator(
      context,
      R.animator.favorite_shade_size_change
    ) as AnimatorSet).apply {
      setTarget(progressView)
    }
    animatorSet.addListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Disables long press so a second quick dispense cannot begin mid-animation.
        isEnabled = false
      }

      override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // The fill's on-screen bounds supply the width handed to the quick progress view.
        findViewById<View>(R.id.fragment_shade_dispense_success_fill)
          .getGlobalVisibleRect(rect)

        val windowFrame = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(windowFrame)

        findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress).apply {
          updatePosition(0, 0, rect.width())
          visibility = VISIBLE

          // The trailing block fades out the quick view, snaps the fill back, re-enables and
          // reports the shade.
          startQuickDispenseAnimation(shade.shadeColorHex) {
            findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)
              .fadeOut(10)
            // Listeners are removed first, so the reverse below cannot fire this onAnimationEnd
            // again and restart the quick progress. Duration 0 makes the reverse an immediate snap
            // back.
            animatorSet.removeAllListeners()
            animatorSet.duration = 0
            animatorSet.reverse()
            isEnabled = true
            callback?.onQuickDispenseComplete(shade)
          }
        }
      }
    })
    animatorSet.start()
  }

  /**
   * Restores the pre-dispense look: the fill is hidden, the dots animate back to zero translation
   * and scale 1, and they become opaque at once. A running rotation is not stopped here;
   * clearRotateAnimation does that.
   */
  fun resetDispenseAnimation() {
    findViewById<View>(R.id.fragment_shade_dispense_success_fill)?.alpha = 0f
    val view0 = findViewById<ImageView>(R.id.dispense_progress_tube_0)
    val view1 = findViewById<ImageView>(R.id.dispense_progress_tube_1)
    val view2 = findViewById<ImageView>(R.id.dispense_progress_tube_2)

    view0?.animate()?.translationX(0f)?.translationY(0f)?.start()
    view1?.animate()?.translationX(0f)?.translationY(0f)?.start()
    view2?.animate()?.translationX(0f)?.translationY(0f)?.start()

    view0?.animate()?.scaleX(1f)?.scaleY(1f)?.start()
    view1?.animate()?.scaleX(1f)?.scaleY(1f)?.start()
    view2?.animate()?.scaleX(1f)?.scaleY(1f)?.start()

    view0?.alpha = 1f
    view1?.alpha = 1f
    view2?.alpha = 1f
  }
}
