/*
 * Adapter for shade search results with two click targets per row. The whole row reports a
 * selection, and the unavailable marker reports an availability query, each with the row position.
 * updateSearchResultList replaces the list and redraws every row. Both listeners share the
 * lastClickTime mark from the extensions package, so one accepted click suppresses the other
 * target for the next 600 ms.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import io.realm.Realm
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeSearchResultAdapter(
    private var searchResultList: List<Shade>,
    private val onSearchResultClick: (selectedShade: Shade, position: Int) -> Unit,
    private val onSearchResultAvailabilityClick: (selectedShade: Shade, position: Int) -> Unit
    ) : RecyclerView.Adapter<ShadeSearchResultViewHolder>() {

    fun updateSearchResultList(list: List<Shade>) {
        this.searchResultList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = ShadeSearchResultViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shade_search_result, parent, false)
    )


    override fun getItemCount() = searchResultList.size


    override fun onBindViewHolder(holder: ShadeSearchResultViewHolder, position: Int) {
        holder.bind(searchResultList[position])

        holder.itemView.setOnClickListener {
            // ignore clicks within 600 ms of the previous one
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            // hand over an unmanaged copy of the shade
            onSearchResultClick.invoke(
                Realm.getDefaultInstance().use { it.copyFromRealm(searchResultList[position]) },
                position
            )
        }

        // This listener passes the list's own Shade object, not a Realm copy like the row listener
        // does. The check uses strict less-than: with the mark at 5,000 ms, a tap at 5,599 is
        // ignored and one at 5,600 is handled.
        holder.itemView.findViewById<ImageView>(R.id.iv_shade_unavailable).setOnClickListener{
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = clickTime
            onSearchResultAvailabilityClick.invoke(searchResultList[position], position)
        }
    }
}
