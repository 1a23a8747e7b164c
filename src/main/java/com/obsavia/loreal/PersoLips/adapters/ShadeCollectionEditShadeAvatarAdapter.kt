/*
 * Shows the shades of a collection being edited, mixing add tiles (entries whose isNonShade() is
 * true) with shade avatars, one of which can be highlighted. highlightSelectedShade and
 * unhighlightSelectedShade keep selectedShadePosition and redraw only the affected row, while
 * onBindViewHolder compares each position with it to decide the highlight. Shade taps report the
 * shade and its position; add-tile taps report only the position.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionEditShadeAvatarAdapter(
    private var shadeList: List<Shade>,
    private var onShadeClick: (Shade, Int) -> Unit,
    private var onShadeAddClick: (Int) -> Unit
) : RecyclerView.Adapter<ShadeCollectionEditShadeAvatarViewHolder>() {

    fun setShadeList(list: List<Shade>) {
        this.shadeList = list
        notifyDataSetChanged()
    }

    /**
     * Index of the highlighted row, or -1 when no row is highlighted.
     */
    private var selectedShadePosition = -1
    fun highlightSelectedShade(shade: Shade) {
        // indexOf relies on Shade equality, so the first equal entry in the list is the one
        // highlighted.
        selectedShadePosition = shadeList.indexOf(shade)
        notifyItemChanged(selectedShadePosition)
    }

    fun unhighlightSelectedShade() {
        // The old index is kept so that row can be redrawn without its highlight after the field
        // is cleared; when nothing was highlighted no row is redrawn.
        val previousPosition = selectedShadePosition
        selectedShadePosition = -1
        if (previousPosition != -1) notifyItemChanged(previousPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShadeCollectionEditShadeAvatarViewHolder {
        return if (viewType == TYPE_ADD) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shade_collection_edit_add_shade, parent, false)
            ShadeCollectionEditShadeAvatarViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shade_collection_save_shade, parent, false)
            ShadeCollectionEditShadeAvatarViewHolder(view)
        }
    }

    override fun getItemCount() = shadeList.size

    override fun getItemViewType(position: Int): Int {
        return if (shadeList[position].isNonShade()) TYPE_ADD
        else TYPE_SHADE
    }

    override fun onBindViewHolder(holder: ShadeCollectionEditShadeAvatarViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_SHADE) {
            // The highlight is recomputed on every bind, so a recycled view never carries over
            // another row's highlight.
            holder.bindShade(shadeList[position], selectedShadePosition == position)
            holder.itemView.setOnClickListener {

                val now = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = now

                onShadeClick(shadeList[position], position)
            }

        } else {
            holder.bindAdd(shadeList[position])
            holder.itemView.setOnClickListener {

                val now = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = now

                onShadeAddClick(position)
            }
        }
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_SHADE = 2
    }
}
