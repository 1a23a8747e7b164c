/*
 * Drives a five-step quantity slider, levels 0 to 4, with one label and one thumb icon per level.
 * On every progress change, changeUIAsPerProgress dims all labels, brightens the current level's
 * label and swaps the thumb. A label whose level equals the imported getDispenseQuantity() gets the
 * default text in parentheses as a prefix. Touch down and touch up on the seek bar are reported
 * through touchCallback with the current progress, and resetThumb puts the slider back at level 0
 * while re-marking the default level.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.getDispenseQuantity
import kotlinx.android.synthetic.main.component_dispense_quantity.view.*

class DispenseQuantityControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val colorWhite = ContextCompat.getColor(context, R.color.white)
    val colorWhiteLite = ContextCompat.getColor(context, R.color.white_opacity_thirty)

    // Thumb drawables are loaded on first use and then reused on later level changes.
    val icon_selected_none: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_dispense_quantity_level_zero
        )
    }
    val icon_selected_one: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_dispense_quantity_level_one
        )
    }

    val icon_selected_two: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_dispense_quantity_level_two
        )
    }

    val icon_selected_three: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_dispense_quantity_level_three
        )
    }

    val icon_selected_four: Drawable? by lazy {
        ContextCompat.getDrawable(
            context,
            R.drawable.ic_dispense_quantity_level_four
        )
    }

    // Declared before init because property initializers and init blocks run in declaration order,
    // so the layout must be inflated before setupUI and the listeners touch its children.
    val view =
        ConstraintLayout.inflate(context, R.layout.component_dispense_quantity, this)

    // Gets false with the progress at touch down and true with the progress at touch up; the down
    // value is the level before any drag.
    var touchCallback: ((Boolean, Int) -> Unit)? = null

    init {
        setupUI()
        view.findViewById<SeekBar>(R.id.sb).setOnTouchListener { v, event ->
            v.performClick().let {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchCallback?.invoke(false, view.sb.progress)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        touchCallback?.invoke(true, view.sb.progress)
                    }
                    else -> {}
                }
            }
            // Returning false leaves the event unconsumed, so the seek bar still handles dragging;
            // performClick runs on every touch event, not only on taps.
            return@setOnTouchListener false
        }

        view.v_blur_view.setBlurredView(findViewById(R.id.v_overlay))
        view.v_blur_view.setOverlayColor(ContextCompat.getColor(context , R.color.color_overlay))

        view.sb.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                changeUIAsPerProgress(progress, getDispenseQuantity())
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {  }
        })

    }

    private fun changeUIAsPerProgress(progress: Int, defaultQuantity: Int) {
        // Values outside 0 to 4 match no branch and leave the UI unchanged, and level 0 never gets
        // the default prefix.
        when (progress) {
            0 -> {
                resetQuantityTextColor(colorWhiteLite)
                view.tv_quantity_level_zero.setTextColor(colorWhite)
                view.sb.thumb = icon_selected_none
            }
            1 -> {
                // Only this level's label is rewritten here; the other labels keep their earlier
                // text until resetThumb refreshes all of them.
                updateQuantityText(
                    view.tv_quantity_level_one,
                    resources.getString(R.string.Trial_Swatch_text),
                    defaultQuantity == progress
                )
                // The reset has to come before the next line, or the selected label would be
                // dimmed again.
                resetQuantityTextColor(colorWhiteLite)
                view.tv_quantity_level_one.setTextColor(colorWhite)
                view.sb.thumb = icon_selected_one
            }
            2 -> {
                updateQuantityText(
                    view.tv_quantity_level_two,
                    resources.getString(R.string.One_Application_text),
                    defaultQuantity == progress
                )
                resetQuantityTextColor(colorWhiteLite)
                view.tv_quantity_level_two.setTextColor(colorWhite)
                view.sb.thumb = icon_selected_two
            }
            3 -> {
                // Level 3 reads as two applications and level 4 as three, matching the texts
                // setupUI assigns at startup.
                updateQuantityText(
                    view.tv_quantity_level_three,
                    resources.getString(R.string.N_Applications_text, 2),
                    defaultQuantity == progress
                )
                resetQuantityTextColor(colorWhiteLite)
                view.tv_quantity_level_three.setTextColor(colorWhite)
                view.sb.thumb = icon_selected_three
            }
            4 -> {
                updateQuantityText(
                    view.tv_quantity_level_four,
                    resources.getString(R.string.N_Applications_text, 3),
                    defaultQuantity == progress
                )
                resetQuantityTextColor(colorWhiteLite)
                view.tv_quantity_level_four.setTextColor(colorWhite)
                view.sb.thumb = icon_selected_four
            }

        }
    }

    private fun setupUI() {

        // Only levels three and four are set here because their string takes a count; the other
        // labels keep the layout's text until a level is selected.
        view.tv_quantity_level_four.text = resources.getString(R.string.N_Applications_text, 3)
        view.tv_quantity_level_three.text = resources.getString(R.string.N_Applications_text, 2)

    }

    fun resetThumb() {

        // With dispenseQuantity 2, label two gets the default prefix and the others plain text,
        // progress goes to 0, label two is whitened by the changeUIAsPerProgress call, and the
        // thumb ends on the level-zero icon.
        val defaultQuantity = getDispenseQuantity()

        updateQuantityText(
            view.tv_quantity_level_one,
            resources.getString(R.string.Trial_Swatch_text),
            defaultQuantity == 1
        )
        updateQuantityText(
            view.tv_quantity_level_two,
            resources.getString(R.string.One_Application_text),
            defaultQuantity == 2
        )
        updateQuantityText(
            view.tv_quantity_level_three,
            resources.getString(R.string.N_Applications_text, 2),
            defaultQuantity == 3
        )
        updateQuantityText(
            view.tv_quantity_level_four,
            resources.getString(R.string.N_Applications_text, 3),
            defaultQuantity == 4
        )

        // Setting progress can fire onProgressChanged with 0. The call below then re-highlights
        // the default level's label, and the last line overrides the thumb that call set.
        view.sb.progress = 0

        changeUIAsPerProgress(getDispenseQuantity(), getDispenseQuantity())
        view.sb.thumb = icon_selected_none
    }

    // The view parameter shadows the class field, so in this function it refers to the label
    // passed in.
    private fun updateQuantityText(
        view: TextView,
        resourcesText: String,
        isDefaultQuantity: Boolean
    ) =
        if (isDefaultQuantity) {
            view.text = "(${resources.getString(R.string.Default_text)}) $resourcesText"
        } else {
            view.text = resourcesText
        }

    private fun resetQuantityTextColor(resetColor: Int) {
        view.tv_quantity_level_four.setTextColor(resetColor)
        view.tv_quantity_level_three.setTextColor(resetColor)
        view.tv_quantity_level_two.setTextColor(resetColor)
        view.tv_quantity_level_one.setTextColor(resetColor)
        view.tv_quantity_level_zero.setTextColor(resetColor)
    }
}
