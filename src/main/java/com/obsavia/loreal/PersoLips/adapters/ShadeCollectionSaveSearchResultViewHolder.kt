/*
 * Binds one Shade to a row of saved-collection search results. The avatar's background layer takes
 * the shade's hex colour, the name comes from getProperShadeName, and the collection label appears
 * only when there is a name to show. The adapter calls bind for each row and calls highlightResult
 * on its own to turn the selection overlay on or off, so the two calls do not depend on each
 * other.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

class ShadeCollectionSaveSearchResultViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    fun bind(searchResultShade: Shade) {
        itemView.findViewById<CircularImageView>(R.id.shade_collection_save_search_result_avatar).visibility = if (searchResultShade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        searchResultShade.shadeColorHex?.apply {
            itemView.findViewById<CircularImageView>(R.id.shade_collection_save_search_result_avatar)
                .changeLayerColor(R.id.background, this.toColor())
        }

        itemView.findViewById<TextView>(R.id.shade_collection_save_search_result_name).text =
            searchResultShade.getProperShadeName(itemView.context)

        // Rows are recycled, so both branches set the label's visibility. An empty name hides the
        // view, and any other text shows it and fills it in.
        searchResultShade.collectionNameToShow.apply {
            if (this.isEmpty()) {
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name).hide()
            } else {
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name).show()
                itemView.findViewById<TextView>(R.id.tv_shade_collection_name).text = this
            }
        }
    }

    /**
     * INVISIBLE keeps the overlay's space, so the row does not change size when the selection
     * flips. A call with no argument clears the highlight.
     */
    fun highlightResult(highlight: Boolean = false) {
        if (highlight)
            itemView.findViewById<ConstraintLayout>(R.id.shade_collection_save_search_avatar_selected).visibility =
                View.VISIBLE
        else
            itemView.findViewById<ConstraintLayout>(R.id.shade_collection_save_search_avatar_selected).visibility =
                View.INVISIBLE
    }
}
