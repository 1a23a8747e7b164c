/*
 * Lists recently used shades. Each row is tinted with the shade's hex color and gets an
 * "unavailable" mark when `CommandExecutor` reports that the shade cannot be dispensed. A tap
 * passes through the shared 600 ms debounce before reaching `onRecentShadeClicked`. A long press
 * reaches `onRecentShadeLongClicked` with no debounce and passes along the pressed view.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import kotlinx.android.synthetic.main.item_recent_shade.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class RecentShadeAdapter(
    private var shadeList: List<Shade>,
    private val onRecentShadeClicked: (Shade, Int) -> Unit,
    private val onRecentShadeLongClicked: (Shade, Int, View) -> Unit
) :
    RecyclerView.Adapter<RecentShadeAdapter.RecentShadeViewHolder>() {

    // Stores the caller's list reference without copying it, then redraws every row.
    fun setShadeList(list: List<Shade>) {
        shadeList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentShadeAdapter.RecentShadeViewHolder {

        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_recent_shade, parent, false)

        return RecentShadeViewHolder(view)
    }

    override fun getItemCount() = shadeList.size

    override fun onBindViewHolder(holder: RecentShadeViewHolder, position: Int) {
        holder.bind(shadeList[position])

        // The listeners index `shadeList` when the click happens, not when the row is bound, so
        // they read the list from the latest `setShadeList`.
        holder.itemView.setOnClickListener {
            val timeNow = System.currentTimeMillis()
            if (timeNow - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = timeNow

            onRecentShadeClicked(shadeList[position], position)
        }

        // Returning true consumes the long press, so no ordinary click follows when it is
        // released.
        holder.itemView.setOnLongClickListener {
            onRecentShadeLongClicked(shadeList[position], position, it)
            true
        }
    }

    inner class RecentShadeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(shade: Shade) {

            // When `shadeColorHex` is null, the swatch is hidden rather than recolored.
            itemView.iv_shade.visibility = if (shade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
            shade.shadeColorHex?.let {
                // Only the layer with id `background` inside `iv_shade`'s drawable is recolored
                // with the parsed hex color.
                itemView.iv_shade.changeLayerColor(R.id.background, it.toColor())
            }

            val context = itemView.context
            // Availability is asked again on every bind. Both branches set the visibility, so a
            // recycled row shows the current shade's state.
            if (!CommandExecutor.getInstance(context).canDispense(shade))
                itemView.iv_shade_unavailable.visibility = View.VISIBLE
            else itemView.iv_shade_unavailable.visibility = View.INVISIBLE
        }
    }
}
