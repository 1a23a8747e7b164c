/*
 * Fills a search result row from a Shade: the avatar colour from the hex value, the display name,
 * an optional collection label, and an unavailable marker driven by CommandExecutor.canDispense.
 * When the shade cannot be dispensed, the marker is shown and tinted with the shade's own colour.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

class ShadeSearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(searchResultShade: Shade) {

        itemView.findViewById<CircularImageView>(R.id.civ_shade_avatar).visibility = if (searchResultShade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        searchResultShade.shadeColorHex?.apply {
            itemView.findViewById<CircularImageView>(R.id.civ_shade_avatar)
                .changeLayerColor(R.id.background, this.toColor())
        }

        itemView.findViewById<TextView>(R.id.tv_shade_name).text = searchResultShade.getProperShadeName(itemView.context)

        // An empty collectionNameToShow hides the label; otherwise the label is shown and given
        // the name. Both branches run so that recycled rows are reset.
        searchResultShade.collectionNameToShow.apply {
            if (this.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name)?.hide()
            } else {
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name)?.show()
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name).text = this
            }
        }

        // A dispensable shade leaves the marker INVISIBLE, which keeps its space, so the name and
        // label do not shift between rows.
        if(CommandExecutor.getInstance(itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).context).canDispense(searchResultShade)){
            itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.INVISIBLE
        }else{
            itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.VISIBLE
            searchResultShade.shadeColorHex?.let { hex ->
                itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).changeBackgroundColor(hex.toColor())
            }
        }
    }
}
