/*
 * Lists shade search results for saving into a collection, binding each row through
 * ShadeCollectionSaveSearchResultViewHolder.bind. updateSearchResultList swaps the results and
 * redraws everything, and a guarded tap hands back a detached copy of the chosen shade together
 * with its position.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade

import io.realm.Realm
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionSaveSearchResultAdapter(
    private var searchResultList: List<Shade>,
    private var onSearchResultClick: (Shade, Int) -> Unit
) : RecyclerView.Adapter<ShadeCollectionSaveSearchResultViewHolder>() {

    fun updateSearchResultList(list: List<Shade>) {
        this.searchResultList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShadeCollectionSaveSearchResultViewHolder {

        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shade_collection_save_search_result, parent, false)
        return ShadeCollectionSaveSearchResultViewHolder(view)
    }

    override fun getItemCount(): Int {
        return searchResultList.size
    }

    override fun onBindViewHolder(holder: ShadeCollectionSaveSearchResultViewHolder, position: Int) {
        holder.bind(searchResultList[position])
        holder.itemView.setOnClickListener {

            val now = System.currentTimeMillis()
            // Same 600 ms guard as the other adapters, sharing lastClickTime with them.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            // copyFromRealm gives an unmanaged copy, so the callback can hold or change the shade
            // outside a Realm transaction without altering the stored object.
            onSearchResultClick(Realm.getDefaultInstance().use { it.copyFromRealm(searchResultList[position]) }, position)
        }
    }
}
