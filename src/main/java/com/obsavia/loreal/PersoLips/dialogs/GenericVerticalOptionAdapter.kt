/*
 * Backs a RecyclerView with one row per VerticalOption, showing the option's text and running its
 * callback when the row is tapped. Options flagged isShowLoader then also call the adapter-wide
 * onCTAClick, which bind receives as showLoaderOnClick. Taps pass through the same shared 600 ms
 * lastClickTime gate that the input dialog's buttons use.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class GenericVerticalOptionAdapter(
    private val list: List<VerticalOption>,
    private val onCTAClick: () -> Unit,
) : RecyclerView.Adapter<GenericVerticalOptionAdapter.GenericVerticalOptionViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GenericVerticalOptionViewHolder {
        // The row is inflated using parent for layout params but not attached to it; RecyclerView
        // attaches the holder's view itself.
        val optionItem = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(
                R.layout.item_generic_vertical_option,
                parent, false
            )
        return GenericVerticalOptionViewHolder(optionItem)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: GenericVerticalOptionViewHolder, position: Int) {
        // Every row gets the same onCTAClick. Because bind replaces the click listener each time,
        // a recycled holder never keeps the previous option's callback.
        holder.bind(list[position], onCTAClick)
    }

    class GenericVerticalOptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(option: VerticalOption, showLoaderOnClick: () -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_option).text = option.text
            itemView.findViewById<TextView>(R.id.tv_option).setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis

                // The option's own callback always runs before the loader lambda, and a tap
                // dropped by the 600 ms gate runs neither.
                option.callback.invoke()

                if (option.isShowLoader) {
                    showLoaderOnClick()
                }
            }
        }
    }
}
