/*
 * Binds a Shade to an avatar row. It colours the circular image with the shade's hex value, sets
 * the display name, and shows an unavailable marker when CommandExecutor reports that it cannot
 * dispense the shade. highlightAvatar is a separate call that toggles the selection frame without
 * rebinding.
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

class ShadeCollectionSaveShadeAvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    internal fun bind(shade: Shade) {
        itemView.findViewById<CircularImageView>(R.id.iv_shade).visibility = if (shade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        shade.shadeColorHex?.apply {
            itemView.findViewById<CircularImageView>(R.id.iv_shade)
                .changeLayerColor(R.id.background, this.toColor())
        }
        itemView.findViewById<TextView>(R.id.tv_shade_name).text = shade.getProperShadeName(itemView.context)

        // Both outcomes set the marker's visibility explicitly, so a recycled row never keeps the
        // marker from the shade it showed before.
        if(CommandExecutor.getInstance(itemView.context).canDispense(shade)){
            itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.INVISIBLE
        }else{
            itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.VISIBLE
        }
    }

    /**
     * The parameter defaults to false, so a call with no argument clears the selection.
     */
    internal fun highlightAvatar(highlight: Boolean = false) {
        if (highlight)
            itemView.findViewById<ConstraintLayout>(R.id.iv_shade_selected).visibility = View.VISIBLE
        else
            itemView.findViewById<ConstraintLayout>(R.id.iv_shade_selected).visibility = View.INVISIBLE
    }

}
