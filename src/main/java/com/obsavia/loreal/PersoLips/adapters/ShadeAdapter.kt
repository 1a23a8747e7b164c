/*
 * Feeds a RecyclerView from a list of Shade records, drawing each one either as a non-shade action
 * tile or as a colored lip swatch, chosen by Shade.isNonShade(). getItemViewType picks the type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder calls the matching bind
 * method on ShadeViewHolder. It then attaches a click listener that forwards to one of the two
 * constructor callbacks. All listeners share the lastClickTime value imported from the extensions
 * package, so the 600 ms guard applies across every row rather than per item.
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
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.setMarginRelative
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The three trailing Boolean flags are fixed for the adapter's life and only pick layout variants:
 * padded or unpadded add icon, bordered or plain swatch background, and whether the swatch's start
 * and end margins are cleared.
 */
class ShadeAdapter(
    private val itemNonShadeResourceId: Int,
    private var shadeList: List<Shade>,
    private val showShadeName: Boolean,
    private val onNonShadeItemClick: (Shade) -> Unit,
    private val onShadeClick: (Shade, position: Int) -> Unit,
    private val isAddIconNeedsPadding: Boolean = true,
    private val isShadeSwatchNeedsBoundary: Boolean = false,
    private val isShadeSwatchNeedsExtraPadding: Boolean = true
) : RecyclerView.Adapter<ShadeAdapter.ShadeViewHolder>() {

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_SHADE = 2
    }

    fun setShadeList(list: List<Shade>) {
        shadeList = list
        // No diff is computed, so every visible row is rebound after the list is replaced.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShadeViewHolder {
        // viewType comes from getItemViewType, so any value other than TYPE_ADD gets the shade
        // layout.
        val nonShadeView = if (viewType == TYPE_ADD) {
            LayoutInflater.from(parent.context).inflate(R.layout.item_non_shade, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.item_lip_shade, parent, false)
        }
        return ShadeViewHolder(nonShadeView)
    }

    override fun getItemCount(): Int {
        return shadeList.size
    }

    override fun onBindViewHolder(holder: ShadeViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.bindAddButton(shadeList[position])

            holder.itemView.setOnClickListener {
                // Ignore clicks within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // Because lastClickTime is shared, a tap accepted at 1000 ms makes a tap on a
                // different row at 1400 ms return early, since 400 is less than 600.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                // Passes the item at the position captured when this row was bound.
                onNonShadeItemClick(shadeList[position])
            }
        } else if (getItemViewType(position) == TYPE_SHADE) {
            holder.bindShade(shadeList[position])

            holder.itemView.setOnClickListener {
                // Ignore clicks within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                // The callback receives both the Shade and its adapter position.
                onShadeClick(shadeList[position], position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The type is read from the Shade on every call, so one list can mix action entries and
        // shade entries.
        return if (shadeList[position].isNonShade()) TYPE_ADD else TYPE_SHADE
    }

    inner class ShadeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Exactly one of the two icon views is shown and given the resource. The other is set
         * INVISIBLE, so it still takes up its space in the layout.
         */
        internal fun bindAddButton(shade: Shade) {
            if (isAddIconNeedsPadding) {
                itemView.findViewById<ImageView>(R.id.iv_non_shade).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.iv_non_shade_without_padding).visibility = View.INVISIBLE
                itemView.findViewById<ImageView?>(R.id.iv_non_shade)?.setImageResource(itemNonShadeResourceId)
            } else {
                itemView.findViewById<ImageView>(R.id.iv_non_shade).visibility = View.INVISIBLE
                itemView.findViewById<ImageView>(R.id.iv_non_shade_without_padding).visibility = View.VISIBLE
                itemView.findViewById<ImageView?>(R.id.iv_non_shade_without_padding)?.setImageResource(itemNonShadeResourceId)
            }
        }

        internal fun bindShade(shade: Shade) {
            if (showShadeName) {
                itemView.findViewById<TextView>(R.id.tv_shade_name).show()
            } else {
                itemView.findViewById<TextView>(R.id.tv_shade_name).hide()
            }
            if (isShadeSwatchNeedsBoundary) {
                itemView.findViewById<CircularImageView>(R.id.lip_shade).setBackgroundResource(R.drawable.ic_matte_dispense_with_1dp_border)
            } else {
                itemView.findViewById<CircularImageView>(R.id.lip_shade).setBackgroundResource(R.drawable.ic_matte_dispense)
            }
            if (!isShadeSwatchNeedsExtraPadding) {
                // post queues the margin reset on the view's UI thread queue, so it runs after the
                // current bind instead of immediately.
                itemView.findViewById<CircularImageView>(R.id.lip_shade).post {
                    itemView.findViewById<CircularImageView>(R.id.lip_shade).setMarginRelative(start = 0, end = 0)
                }
            }
            // Only a non-null hex recolors the drawable's background layer of the swatch.
            shade.shadeColorHex?.also {
                itemView.findViewById<CircularImageView>(R.id.lip_shade).changeLayerColor(R.id.background, it.toColor())
            }
            itemView.findViewById<TextView>(R.id.tv_shade_name).text = shade.getProperShadeName(itemView.context)
            // The shared CommandExecutor instance decides dispensability. The unavailable marker
            // is shown only when canDispense returns false.
            if (CommandExecutor.getInstance(itemView.context).canDispense(shade)) {
                itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.INVISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).visibility = View.VISIBLE
            }
        }
    }
}
