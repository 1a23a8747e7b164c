/*
 * Shows each colour-match result as a card in a RecyclerView and turns the card's two buttons into
 * callbacks that receive a Shade built from that result. The adapter only indexes its list and
 * passes its stored border flag and callbacks to the view holder. The holder's bind method does
 * the work in order: it sets the border, sizes the message area, and picks the title, message,
 * swatch and visible views from the match type. It then builds the Shade and wires both click
 * listeners. Because holders are recycled, bind sets the border, the button labels and the swatch
 * visibility again on each call, and taps are filtered through the shared lastClickTime value.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.ClosestMatchFoundView
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.changeTextWithFadeAnimation
import com.obsavia.loreal.PersoLips.extensions.dpToPixel
import com.obsavia.loreal.PersoLips.extensions.getColorInt
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.hideWithDownAnimation
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toHexColor
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchResult
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchType
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * colorMatchResult is read by position on every bind, so its size must match what the RecyclerView
 * was last told. hideBorder applies to every card alike. The three callbacks are handed unchanged
 * to each holder.
 */
class ShadeMatchResultAdapter(
    private var colorMatchResult: List<ColorMatchResult>,
    private val hideBorder : Boolean,
    private val onPositiveCtaClick: (Shade) -> Unit,
    private val onNegativeCtaClick: (Shade) -> Unit,
    private val onSuggestShadeCtaClick: (Shade) -> Unit,
): RecyclerView.Adapter<ShadeMatchResultAdapter.ShadeMatchResultViewHolder>() {
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeMatchResultViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself when it places the holder.
        return ShadeMatchResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_shade_match_result, parent, false))
    }
    
    override fun getItemCount(): Int {
        return colorMatchResult.size
    }
    
    override fun onBindViewHolder(holder: ShadeMatchResultViewHolder, position: Int) {
        val item = colorMatchResult[position]
        // The adapter's own flag and callbacks are passed explicitly. Inside the holder, these
        // parameters shadow the adapter's properties of the same names.
        holder.bindClosestMatch(item, hideBorder, onPositiveCtaClick, onNegativeCtaClick, onSuggestShadeCtaClick)
    }
    
    inner class ShadeMatchResultViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Because views are recycled, this method must leave every card state it depends on
         * explicitly set. It does this for the border, the button labels and the two swatch views
         * before the listeners are replaced.
         */
        fun bindClosestMatch(colorMatchResult: ColorMatchResult,
                             hideBorder : Boolean,
                             onPositiveCtaClick: (Shade) -> Unit,
                             onNegativeCtaClick: (Shade) -> Unit,
                             onSuggestShadeCtaClick: (Shade) -> Unit) {
    
            // Both branches assign the background, so a recycled card never keeps the border or
            // empty background of the item it last showed.
            if(hideBorder){
                itemView.findViewById<NestedScrollView>(R.id.nsv_match_result_container)?.background = null
            }else{
                itemView.findViewById<NestedScrollView>(R.id.nsv_match_result_container)?.background = ContextCompat.getDrawable(
                        itemView.context,R.drawable.background_rectangle_grey_border
                    )
            }
            val reco = colorMatchResult.reco
            val medianColor = colorMatchResult.medianColor
            val bestColor = reco.color
            // If no universe matches reco.colorUniverse, the label falls back to the nude string
            // resource. The Shade's universe is then null, since it is taken from the same lookup.
            val colorUniverse = getColorUniverseByName(reco.colorUniverse)
            val universeName =  itemView.context.resources.getString( colorUniverse?.textToShowResId ?: R.string.color_universe_nude).toUpperCase()
            // Both labels are reset on every bind because the NONE branch below replaces the
            // positive label with the suggest text. A recycled card would otherwise keep that
            // text.
            itemView.findViewById<TextView>(R.id.tv_positive)?.setText(R.string.Try_It_On_text)
            itemView.findViewById<TextView>(R.id.tv_negative)?.setText(R.string.Save_To_Closet_text)
            itemView.findViewById<TextView>(R.id.tv_positive)?.let { it.alpha = 1f; it.translationY = 0f; it.show() }
            itemView.findViewById<TextView>(R.id.tv_negative)?.let { it.show() }
            
            // The result of dpToPixel for 20 serves as the height of one message line.
            val onePixels = itemView.context.dpToPixel(20)
            // An nbLines of -1 means no line count was given, so three lines are used. For
            // example, nbLines 2 gives a height of twice onePixels, and -1 gives three times
            // onePixels.
            if (colorMatchResult.nbLines != -1) {
                itemView.findViewById<TextView>(R.id.tv_message)?.height = onePixels*colorMatchResult.nbLines
            } else{
                itemView.findViewById<TextView>(R.id.tv_message)?.height = onePixels*3
            }
            
            var title = ""
            var message = ""
            
            // Each match type shows either the plain circular swatch or the two-colour
            // closest-match view and hides the other. It also fills title and message, which are
            // written to the card after the when block.
            when (colorMatchResult.matchType) {
                ColorMatchType.EXACT -> {
                    itemView.findViewById<CircularImageView>(R.id.iv_circular)?.let { it.show() }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest)?.let { it.hide(true) }
                    // Only an explicit true counts as a best match. Both false and null lead to
                    // the shade-found wording.
                    if(colorMatchResult.bestMatch == true){
                        title = itemView.context.getString(R.string.Shade_Matched_text)
                        message = itemView.context.getString(R.string.Color_Match_Perfect_Match_Found_text,universeName)
                    }else{
                        title = itemView.context.getString(R.string.Shade_Found_text)
                        message = itemView.context.getString(R.string.Color_Match_Shade_Found_Message_text,universeName)
                    }
                        // If getColorInt throws, the swatch colour comes from toArgb instead.
                        val colorInt = try {
                            bestColor.getColorInt()
                        } catch (e : Exception){
                            bestColor.toArgb()
                        }
                        // Clearing the image drawable first lets the layered background show. Its
                        // layer with id background is then tinted with the chosen colour.
                        itemView.findViewById<CircularImageView>(R.id.iv_circular).setImageDrawable(null)
                        itemView.findViewById<CircularImageView>(R.id.iv_circular).setBackgroundResource(R.drawable.ic_matte_dispense)
                        itemView.findViewById<CircularImageView>(R.id.iv_circular).changeLayerColor(R.id.background,colorInt)

                        itemView.findViewById<TextView>(R.id.tv_target_shade)?.let { it.hide(true) }
                        itemView.findViewById<TextView>(R.id.tv_closest_shade)?.let { it.hide(true) }
                }

                // In the closest case, the target swatch shows the median colour and the found
                // swatch shows the recommended colour.
                ColorMatchType.CLOSEST ->{
                    itemView.findViewById<CircularImageView>(R.id.iv_circular)?.let { it.hide(true) }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest)?.let { it.show() }
                    itemView.findViewById<TextView>(R.id.tv_target_shade)?.let { it.show() }
                    itemView.findViewById<TextView>(R.id.tv_closest_shade)?.let { it.show() }
                    
                    title = itemView.context.getString(R.string.Close_Match_Found_text)
                    message = itemView.context.getString(R.string.Color_Match_Closest_Match_Found_text,universeName)

                    // The fallback converts the ARGB value to a hex string and parses it back with
                    // Color.parseColor.
                    val targetColor = try {
                        medianColor.getColorInt()
                    } catch (e : Exception){
                        Color.parseColor(medianColor.toArgb().toHexColor())
                    }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest).setTargetColor(targetColor)
                    val foundColor = try {
                        bestColor.getColorInt()
                    } catch (e : Exception){
                        Color.parseColor(bestColor.toArgb().toHexColor())
                    }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest).setFoundColor(foundColor)

                }
                // The suggestion case draws the same single swatch as EXACT. Its message has no
                // universe name in it.
                ColorMatchType.SUGGESTION -> {
                    itemView.findViewById<CircularImageView>(R.id.iv_circular)?.let { it.show() }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest)?.let { it.hide(true) }
                    
                    title = itemView.context.getString(R.string.Suggestion_text)
                    message = itemView.context.getString(R.string.No_Match_Found_Suggestion_Message_text)

                    val colorInt = try {
                        bestColor.getColorInt()
                    } catch (e : Exception){
                        bestColor.toArgb()
                    }
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).setImageDrawable(null)
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).setBackgroundResource(R.drawable.ic_matte_dispense)
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).changeLayerColor(R.id.background,colorInt)

                    
                    itemView.findViewById<TextView>(R.id.tv_target_shade)?.let { it.hide(true) }
                    itemView.findViewById<TextView>(R.id.tv_closest_shade)?.let { it.hide(true) }
                }
                // With no match, the swatch shows the median colour, falling back to black. The
                // card then offers only the suggest button.
                ColorMatchType.NONE ->{
                    itemView.findViewById<CircularImageView>(R.id.iv_circular)?.let { it.show() }
                    itemView.findViewById<ClosestMatchFoundView>(R.id.iv_circular_match_closest)?.let { it.hide(true) }
                    
                    title = itemView.context.getString(R.string.No_Match_Found_text)
                    // isShadeSuggested is set on the model by the positive click below. A card
                    // bound again after a suggestion therefore keeps the positive button hidden
                    // and shows the success message.
                    if(colorMatchResult.isShadeSuggested == true){
                        itemView.findViewById<TextView>(R.id.tv_positive)?.let { it.hide(true) }
                        message = itemView.context.getString(R.string.Shade_Submitted_Success_text)
                    }else{
                        itemView.findViewById<TextView>(R.id.tv_positive)?.let { it.show() }
                        itemView.context.getString(R.string.Color_Match_No_Match_Found_text)
                        message = itemView.context.getString(R.string.Color_Match_No_Match_Found_text)
                    }
                    
                    val colorInt = try {
                        medianColor.getColorInt()
                    } catch (e : Exception){
                        itemView.context.getColor(R.color.black)
                    }
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).setImageDrawable(null)
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).setBackgroundResource(R.drawable.ic_matte_dispense)
                    itemView.findViewById<CircularImageView>(R.id.iv_circular).changeLayerColor(R.id.background,colorInt)
                    
                    itemView.findViewById<TextView>(R.id.tv_target_shade)?.let { it.hide(true) }
                    itemView.findViewById<TextView>(R.id.tv_closest_shade)?.let { it.hide(true) }

                    // The positive label is always replaced here, even when the button was hidden
                    // just above.
                    itemView.findViewById<TextView>(R.id.tv_positive)?.setText(R.string.Suggest_This_Shade_text)
                    itemView.findViewById<TextView>(R.id.tv_negative)?.let { it.hide(true) }
                }
            }
            // title and message are written only after the when block, so each branch must assign
            // both.
            itemView.findViewById<TextView>(R.id.tv_title).setText(title)
            itemView.findViewById<TextView>(R.id.tv_message).setText(message)
            
            val hexColor = (try {
                bestColor.getColorInt()
            } catch (e : Exception){
                bestColor.toArgb()
            }).toHexColor()
            // One Shade is built per bind and captured by both click listeners. Every tap on this
            // card therefore sends the same object, built from the best colour's hex, the universe
            // string and reco.formulaId.
            val shade = Shade.getNewShade(title = itemView.context.getString(R.string.New_Shade_text),
                colorHex = hexColor,
                colorUniverse = colorUniverse?.universeString,
                formula_ID = reco.formulaId,
                isDefault = true
            )
            val positiveCtaButton = itemView.findViewById<TextView>(R.id.tv_positive)
            var clickedTime: Long
            // lastClickTime is shared with the negative button and with any other code using that
            // value. For example, after an accepted tap at 1000 ms, a tap at 1400 ms on either
            // button is dropped, because 400 is less than 600. A tap at 1700 ms is handled.
            positiveCtaButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickedTime = System.currentTimeMillis()
                    // Ignore repeated taps within 600 ms
                    if (clickedTime - lastClickTime < CLICK_TIME_INTERVAL) {
                        return
                    }
                    // The time is stored only for accepted taps, so dropped taps do not extend the
                    // 600 ms window.
                    lastClickTime = clickedTime
                    // The action is chosen from the bound result's match type at tap time.
                    if(colorMatchResult.matchType == ColorMatchType.NONE){

                        // The flag is set on the result object itself, before the animation and
                        // the callback, so that a later bind of this item shows the submitted
                        // state.
                        colorMatchResult.isShadeSuggested = true
                        itemView.findViewById<TextView>(R.id.tv_positive)?.let {
                            it.hideWithDownAnimation(400, 15f, 0, true)
                        }
                        
                        // The message fades to the same success text the NONE branch shows when
                        // isShadeSuggested is already true.
                        itemView.findViewById<TextView>(R.id.tv_message)?.let {
                            val messageText = itemView.context.getString(R.string.Shade_Submitted_Success_text)
                            it.changeTextWithFadeAnimation(400,messageText )
                        }
                        
                        onSuggestShadeCtaClick(shade)
                    }else{
                        // For EXACT, CLOSEST and SUGGESTION, the positive button passes the Shade
                        // to onPositiveCtaClick.
                        onPositiveCtaClick(shade)
                    }
                }
            })
            
            val negativeCtaButton = itemView.findViewById<TextView>(R.id.tv_negative)
            var clickedTimee: Long
            // This listener uses the same 600 ms filter and shared lastClickTime as the positive
            // button, then hands the same Shade to onNegativeCtaClick.
            negativeCtaButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    clickedTimee = System.currentTimeMillis()
                    // Ignore repeated taps within 600 ms
                    if (clickedTimee - lastClickTime < CLICK_TIME_INTERVAL) {
                        return
                    }
                    lastClickTime = clickedTimee
                    onNegativeCtaClick(shade)
                }
            })
            
        }
    }
}
