/*
 * Fills a shade avatar row for the collection edit list: colour, display name, a selection marker
 * and an unavailable badge driven by CommandExecutor.canDispense.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

class ShadeCollectionEditShadeAvatarViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    internal fun bindShade(shade: Shade, shouldHighlightAvatar: Boolean) {
        // Colour is applied only when a hex value is present; a null hex hides the avatar.
        itemView.findViewById<CircularImageView>(R.id.iv_shade).visibility = if (shade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        shade.shadeColorHex?.let {
            itemView.findViewById<CircularImageView>(R.id.iv_shade).changeLayerColor(R.id.background, it.toColor())
        }
        itemView.findViewById<TextView>(R.id.tv_shade_name).text = shade.getProperShadeName(itemView.context)
        highlightAvatar(shouldHighlightAvatar)

        // The badge is shown only when the shade cannot be dispensed; INVISIBLE keeps its space so
        // the row does not reflow.
        if (CommandExecutor.getInstance(itemView.context).canDispense(shade)) itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.INVISIBLE
        else itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.VISIBLE
    }

    /**
     * highlight defaults to false, so a call with no argument hides the selection marker.
     */
    internal fun highlightAvatar(highlight: Boolean = false) {
        if (highlight) itemView.findViewById<ConstraintLayout>(R.id.iv_shade_selected).visibility = View.VISIBLE
        else itemView.findViewById<ConstraintLayout>(R.id.iv_shade_selected).visibility = View.INVISIBLE
    }

    internal fun bindAdd(shade: Shade) {
    }
}
