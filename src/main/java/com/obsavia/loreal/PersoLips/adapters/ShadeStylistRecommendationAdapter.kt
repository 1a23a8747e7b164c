/*
 * Shows shades as recommendation cards, each with a colour swatch, a colour-universe set label and
 * two call-to-action buttons. RecyclerView inflates one card per holder, and onBindViewHolder
 * passes bindRecommendation the shade at that position, the position itself and the two
 * constructor callbacks. bindRecommendation then fills the views and attaches the listeners. Both
 * buttons read and write the same imported lastClickTime that the other adapters use. A tap on any
 * of these debounced controls therefore blocks taps on all of them for 600 ms.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The list is fixed at construction and there is no setter, so the item count is always the size
 * of the list passed in.
 */
@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class ShadeStylistRecommendationAdapter(private val shadeList: List<Shade>,
                                        private val onPositiveCtaClick: (Int) -> Unit,
                                        private val onNegativeCtaClick: (Shade) -> Unit)
    : RecyclerView.Adapter<ShadeStylistRecommendationAdapter.ShadeStylistRecommendationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeStylistRecommendationAdapter.ShadeStylistRecommendationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_shade_stylist_recommendation, parent, false)
        return ShadeStylistRecommendationViewHolder(view)
    }

    override fun getItemCount(): Int = shadeList.size

    override fun onBindViewHolder(holder: ShadeStylistRecommendationViewHolder, position: Int) {
        // The callbacks are passed down on every bind rather than read from the outer adapter, so
        // each bind attaches fresh listeners to the recycled views.
        holder.bindRecommendation(shadeList[position], position, onPositiveCtaClick, onNegativeCtaClick)
    }

    inner class ShadeStylistRecommendationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindRecommendation(shade: Shade, position: Int,
                               onPositiveCtaClick: (Int) -> Unit,
                               onNegativeCtaClick: (Shade) -> Unit) {
            // The swatch's background layer is recoloured only when the shade has a hex value;
            // otherwise the swatch is hidden.
            val swatch = itemView.findViewById<CircularImageView>(R.id.iv_circular)
            swatch.visibility = if (shade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
            shade.shadeColorHex?.let {
                swatch.changeLayerColor(R.id.background, it.toColor())
            }
            // When the name lookup yields null, the nude universe is used, so the label always has
            // display text.
            val colorUniverse = getColorUniverseByName(shade.colorUniverse)
                    ?: ColorUniverse.CU_NUDE
            val name: String = itemView.context.getString(colorUniverse.textToShowResId)
            // The universe's display text is inserted into the set-name format string.
            itemView.findViewById<TextView>(R.id.tv_color_set).text = itemView.context.getString(R.string.ColorUniverse_Set_text, name)
            // Clicks within 600 ms of the previous one are ignored
            itemView.findViewById<TextView>(R.id.tv_positive).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentFirst = System.currentTimeMillis()
                    // lastClickTime moves only on accepted taps. Example: after an accepted tap at
                    // 1000 ms, a tap at 1400 ms gives 400 < 600 and returns, while a tap at 1700
                    // ms gives 700 and runs.
                    if (currentFirst - lastClickTime < CLICK_TIME_INTERVAL) return
                    lastClickTime = currentFirst
                    // The positive button reports the position captured when this row was bound,
                    // while the negative button below reports the Shade object itself.
                    onPositiveCtaClick(position)
                }
            })
            itemView.findViewById<TextView>(R.id.tv_negative).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentFirst = System.currentTimeMillis()
                    if (currentFirst - lastClickTime < CLICK_TIME_INTERVAL) return
                    lastClickTime = currentFirst
                    onNegativeCtaClick(shade)
                }
            })
        }
    }

}
