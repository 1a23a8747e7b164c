/*
 * Fills one 'for you' card from a TopPersoShade: username, background image, cartridge-set label
 * and shade tint.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import kotlinx.android.synthetic.main.item_for_you_accounts.view.*

class ForYouAccountViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    internal fun bind(forYouAccount: TopPersoShade) {

        itemView.tv_username.text = forYouAccount.username

        // The image is sized at 300 by 380 dp converted to pixels, e.g. density 2.0 gives 600 by
        // 760.
        val density = itemView.context.resources.displayMetrics.density
        Glide.with(itemView.context).load(forYouAccount.imageUri).override((300 * density).toInt(), (380 * density).toInt()).into(itemView.iv_background)

        // Empty when the colour universe or its text resource id is null, so the label still
        // formats.
        val foreYouTypeString = forYouAccount.colorUniverse?.textToShowResId?.let {
            itemView.context.getString(
                it
            )
        } ?: ""
        itemView.tv_cartridge_set_name.text = itemView.context.getString(R.string.ColorUniverse_CartridgeSet_text, foreYouTypeString)

        // Without a hex value the swatch is hidden, so a reused row shows no earlier colour.
        itemView.iv_shade.visibility = if (forYouAccount.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
        forYouAccount.shadeColorHex?.let {
            itemView.iv_shade.changeLayerColor(R.id.background, it.toColor())
        }
    }
}
