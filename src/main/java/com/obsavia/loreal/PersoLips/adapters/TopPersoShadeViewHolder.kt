/*
 * Fills the two kinds of top shade card used by TopPersoShadeAdapter; a single holder class serves
 * both layouts. Each bind method looks up view ids from its own layout. The adapter must therefore
 * call bindShade only on holders inflated from the shade layout, and bindSeeMoreShade only on
 * see-more holders.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.capitalizeWords
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.TopPersoShade

class TopPersoShadeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal fun bindShade(topPersoShade: TopPersoShade) {
        // With no colour universe, an empty string is inserted into the set format, so only the
        // format's fixed text shows before capitalisation.
        val id = topPersoShade.colorUniverse?.textToShowResId
        val cartridgeInfoSet: String = if (id != null)
            itemView.context.getString(id)
        else
            ""
        val cartridgeSetName: String = itemView.context.getString(R.string.ColorUniverse_CartridgeSet_text, cartridgeInfoSet)
        itemView.findViewById<TextView>(R.id.text_cartridge_set_name).text =
                cartridgeSetName.capitalizeWords()
        itemView.findViewById<TextView>(R.id.text_username).text =
                topPersoShade.username
        // Density converts the 300 by 380 dp target into pixels. At density 2.0, Glide is asked
        // for a 600 by 760 pixel image.
        val scale: Float = itemView.context.getResources().getDisplayMetrics().density;
        Glide.with(itemView.context)
                .load(topPersoShade.imageUri)
                .override(((300 * scale).toInt()), (380 * scale).toInt())
                .into(itemView.findViewById<ImageView>(R.id.background_image))
        // As in the recommendation card, the swatch colour changes only when a hex value is
        // present.
        val shadeImage = itemView.findViewById<CircularImageView>(R.id.image_shade)
        shadeImage.visibility = if (topPersoShade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        topPersoShade.shadeColorHex?.let {
            shadeImage.changeLayerColor(R.id.background, it.toColor())
        }
    }

    internal fun bindSeeMoreShade(topPersoShade: TopPersoShade) {
        itemView.findViewById<TextView>(R.id.top_perso_see_more_title).text =
                topPersoShade.seeMoreShadesTitle
        // The see-more image is loaded only when a resource is set; otherwise the image view keeps
        // its previous content.
        topPersoShade.seeMoreShadesImageRes?.let {
            Glide.with(itemView.context)
                    .load(it)
                    .into(itemView.findViewById<ImageView>(R.id.top_perso_see_more_image))
        }
    }

}
