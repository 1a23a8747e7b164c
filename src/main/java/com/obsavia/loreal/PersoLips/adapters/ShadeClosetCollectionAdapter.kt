/*
 * Shows a collection of shades as avatar tiles, where an entry whose isNonShade() is true becomes
 * an add tile and every other entry shows its name, colour and dispensing availability.
 * getItemViewType picks the tile kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills shade tiles through bindCollection and wires the tap and long-press
 * callbacks. Taps pass a 600 ms guard on the lastClickTime that every adapter here imports, so a
 * tap handled in one of them also blocks taps here for that window.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.EllipsizingTextView
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.getString
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeClosetCollectionAdapter(
    private var shadeList: List<Shade>,
    private var onShadeClicked: (Shade, Int) -> Unit,
    private var onShadeLongClicked: (Shade, Int, View) -> Unit
) : RecyclerView.Adapter<ShadeClosetCollectionAdapter.ShadeClosetCollectionViewHolder>() {
    /**
     * Swaps in a new list and redraws every row, since notifyDataSetChanged gives no per-item
     * change information.
     */
    fun setShadeList(list: MutableList<Shade>) {
        this.shadeList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeClosetCollectionViewHolder {
        return if (viewType == TYPE_ADD) {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shade_collection_edit_add_shade, parent, false)
            // The add tile's label does not depend on position, so it is set once at inflation
            // rather than on each bind.
            view.rootView.findViewById<TextView>(R.id.tv_namePlusButton).text = getString(R.string.Add_1_Shade_text)
            ShadeClosetCollectionViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.component_lip_shade_avatar, parent, false)
            ShadeClosetCollectionViewHolder(view)
        }
    }

    override fun getItemCount() = shadeList.size
    override fun onBindViewHolder(holder: ShadeClosetCollectionViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = now

            }
        } else {
            holder.bindCollection(shadeList[position])
            holder.itemView.setOnClickListener {
                val now = System.currentTimeMillis()
                // Drops taps less than 600 ms after the last accepted one: with lastClickTime at
                // 1000, a tap at 1400 is ignored, while a tap at 1700 is handled and moves
                // lastClickTime to 1700.
                if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = now
                onShadeClicked(shadeList[position], position)
            }
            holder.itemView.setOnLongClickListener {
                // Returning true marks the long press as consumed, so the plain click listener
                // does not also fire for it.
                onShadeLongClicked(shadeList[position], position, it)
                true
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type follows the entry rather than its index, so the add tile can sit anywhere in
        // the list.
        return if (shadeList[position].isNonShade())
            TYPE_ADD
        else TYPE_SHADE
    }

    inner class ShadeClosetCollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindCollection(shade: Shade) {
            itemView.findViewById<EllipsizingTextView>(R.id.tv_shade_name).text = shade.getProperShadeName(itemView.context)
            itemView.findViewById<CircularImageView>(R.id.iv_shade).visibility = if (shade.shadeColorHex != null) View.VISIBLE else View.INVISIBLE
            shade.shadeColorHex?.let {
                itemView.findViewById<CircularImageView>(R.id.iv_shade).changeLayerColor(R.id.background, it.toColor())
            }

            // INVISIBLE rather than GONE keeps the badge's space, so the tile does not shift
            // between dispensable and non-dispensable shades.
            if (CommandExecutor.getInstance(itemView.context).canDispense(shade)) itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.INVISIBLE
            else itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.VISIBLE
        }
    }

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_SHADE = 2
    }
}
