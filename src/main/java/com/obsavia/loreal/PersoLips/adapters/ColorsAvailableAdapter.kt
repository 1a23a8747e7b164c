/*
 * Feeds a fixed list of RGB colours to a RecyclerView, inflating one circle item per colour and
 * handing each colour to ColorViewHolder to paint.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.ColorRgb

class ColorsAvailableAdapter(private val list : List<ColorRgb>) : RecyclerView.Adapter<ColorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing parent with attachToRoot false keeps the parent's layout params while leaving
        // the RecyclerView to attach the view.
        val view = inflater.inflate(R.layout.item_view_circle_color, parent, false)
        return ColorViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {
        holder.bind(list[position])
    }
}
