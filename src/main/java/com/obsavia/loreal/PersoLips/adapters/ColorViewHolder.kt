/*
 * Shows one colour swatch by filling the item view's background with a colour built from the
 * separate red, green and blue channels.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.graphics.Color
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.utils.ColorRgb

class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(color: ColorRgb) {
        itemView.changeBackgroundColor(Color.rgb(color.red, color.green, color.blue))
    }
}
