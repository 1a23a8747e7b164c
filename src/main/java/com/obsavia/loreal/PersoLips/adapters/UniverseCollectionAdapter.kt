/*
 * Lists color universes in one of two modes fixed at construction: forColorText selects a
 * text-only layout showing each universe's name, otherwise a swatch layout with an add icon. The
 * add icon's visibility depends on three pieces of state: the device connection flag, the
 * cartridge state and each entry's selection. updateList replaces all three together before a full
 * redraw. Taps report the row position and its ColorUniverse to onColorUniverseSelected, debounced
 * through the shared lastClickTime.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.ColorUniverseSelection
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class UniverseCollectionAdapter(
    private val forColorText: Boolean,
    private var isCurrentDeviceConnected: Boolean,
    private var colorUniverseList: List<ColorUniverseSelection>,
    private var cartridgeState: BaseActivity.Companion.CartridgeState,
    private val onColorUniverseSelected: (position: Int, colorUniverse: ColorUniverse) -> Unit
)
    : RecyclerView.Adapter<UniverseCollectionAdapter.UniverseCollectionViewHolder>() {

    /**
     * deviceConnected defaults to true, so when a caller omits it, the add icon depends only on
     * selection and cartridge state.
     */
    fun updateList(
        deviceConnected: Boolean = true,
        state: BaseActivity.Companion.CartridgeState,
        list: List<ColorUniverseSelection>
    ) {
        isCurrentDeviceConnected = deviceConnected
        colorUniverseList = list
        cartridgeState = state
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UniverseCollectionViewHolder {
        val view = if(forColorText)
            LayoutInflater.from(parent.context).inflate(R.layout.item_shade_collection, parent, false)
        else
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_universe_shade_collection, parent, false)
        return UniverseCollectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: UniverseCollectionViewHolder, position: Int) {
        // The adapter's current connection flag and callback are passed in on each bind, so a
        // holder keeps no copies of them between binds.
        holder.bindView(forColorText, isCurrentDeviceConnected, colorUniverseList[position], position, onColorUniverseSelected)
    }

    override fun getItemCount(): Int {
        return colorUniverseList.size
    }

    inner class UniverseCollectionViewHolder(view: View): RecyclerView.ViewHolder(view) {

        fun bindView(
            forColorText: Boolean,
            isCurrentDeviceConnected: Boolean,
            colorUniverse: ColorUniverseSelection,
            position: Int,
            onColorUniverseSelected: (position: Int, colorUniverse: ColorUniverse) -> Unit
        ) {
            val universe = colorUniverse.universe
            // The listener captures the position given at bind time, so it reports the row's index
            // as of its last bind.
            itemView.setOnClickListener {
                // Ignore taps that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                onColorUniverseSelected(position, universe)
            }

            if(forColorText)
                itemView.findViewById<TextView>(R.id.shade_collection_name).text = itemView.context.getString(universe.textToShowResId)
            else {
                // The add icon is hidden only when all three conditions hold; a selected universe
                // with the cartridge in any state other than OK still shows it.
                if(colorUniverse.isSelected && isCurrentDeviceConnected && cartridgeState == BaseActivity.Companion.CartridgeState.OK) {
                    itemView.findViewById<ImageView>(R.id.iv_add).hide()
                } else {
                    itemView.findViewById<ImageView>(R.id.iv_add).show()
                }
                itemView.findViewById<CircularImageView>(R.id.iv_color_universe_shade).setImageDrawable(
                    ContextCompat.getDrawable(itemView.context, universe.drawableResId)
                )
            }
        }
    }
}
