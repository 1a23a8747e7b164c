/*
 * Lists shade collections with one tile per entry, binding each through
 * ShadeCollectionViewHolder.bindShadeCollection and reporting taps with the collection and its
 * position. setShadeCollectionList replaces the data and redraws all rows.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionAdapter(
    private var shadeCollectionList: List<ShadeCollection>,
    private val onCollectionClick: (ShadeCollection, Int) -> Unit
) : RecyclerView.Adapter<ShadeCollectionViewHolder>() {

    fun setShadeCollectionList(list: List<ShadeCollection>) {
        this.shadeCollectionList = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = shadeCollectionList.size

    override fun onBindViewHolder(holder: ShadeCollectionViewHolder, position: Int) {
        holder.bindShadeCollection(shadeCollectionList[position])
        holder.itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            // Shares the 600 ms guard on lastClickTime with the other adapters, so a recent tap in
            // any of them also suppresses this one.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now
            onCollectionClick(shadeCollectionList[position], position)
        }
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ShadeCollectionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_shade_collection, parent, false)
    )
}
