/*
 * Shows TopPersoShade cards in a RecyclerView and reports the tapped item through callback. The
 * list can be swapped with setForYouAccountList, and taps are debounced with lastClickTime, which
 * is shared with other adapters that import it.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ForYouAccountsAdapter(private var forYouAccountsList: List<TopPersoShade>, private val callback: (TopPersoShade) -> Unit) : RecyclerView.Adapter<ForYouAccountViewHolder>() {

    /**
     * Replaces the whole list and redraws every row.
     */
    fun setForYouAccountList(list: List<TopPersoShade>) {
        forYouAccountsList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ForYouAccountViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_for_you_accounts, parent, false))

    override fun getItemCount() = forYouAccountsList.size

    override fun onBindViewHolder(holder: ForYouAccountViewHolder, position: Int) {

        holder.bind(forYouAccountsList[position])
        holder.itemView.setOnClickListener {
            // Ignore taps that follow the previous one within 600 ms
            val currentClickTime = System.currentTimeMillis()
            // Example: a tap at 1000 ms stores 1000, so a tap at 1400 ms is dropped and one at
            // 1600 ms goes through.
            if (currentClickTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentClickTime
            callback.invoke(forYouAccountsList[position])
        }
    }
}
