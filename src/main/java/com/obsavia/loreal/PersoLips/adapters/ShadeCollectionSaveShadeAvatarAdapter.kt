/*
 * Inflates one shade avatar row for each Shade in the list and passes row clicks, with the shade
 * and its position, to the callback given at construction. setShadeList swaps the whole list and
 * redraws every row.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionSaveShadeAvatarAdapter(
    private var shadeList: List<Shade>,
    private val onShadeClick: (shade: Shade, itemPos: Int) -> Unit
) :
    RecyclerView.Adapter<ShadeCollectionSaveShadeAvatarViewHolder>() {

    fun setShadeList(list: List<Shade>) {
        this.shadeList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ShadeCollectionSaveShadeAvatarViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_shade_collection_save_shade, parent, false)
        )

    override fun getItemCount(): Int {
        return shadeList.size
    }

    override fun onBindViewHolder(holder: ShadeCollectionSaveShadeAvatarViewHolder, position: Int) {
        holder.bind(shadeList[position])

        // lastClickTime is a shared mark from the extensions package, so an accepted click here
        // also blocks ShadeSearchResultAdapter's clicks inside the window. For example, if the
        // last click was at 10,000 ms, a tap at 10,400 is dropped and one at 10,700 goes through
        // and becomes the new mark.
        holder.itemView.setOnClickListener {
            // ignore clicks within 600 ms of the previous one
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            onShadeClick.invoke(shadeList[position], position)
        }
    }
}
