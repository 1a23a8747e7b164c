/*
 * Renders a mixed list of shade cards and see-more tiles, picking a layout from each item's
 * isSeeMoreShades flag. getItemViewType decides the type, and onCreateViewHolder inflates the
 * matching layout into the shared TopPersoShadeViewHolder. onBindViewHolder then calls the
 * matching bind method and attaches the matching debounced callback. The list may be replaced
 * later through setTopPersoShadeList.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class TopPersoShadeAdapter(
        private var topPersoShadeList: List<TopPersoShade> = emptyList(),
        private val onShadeClick: (TopPersoShade) -> Unit,
        private val onSeeMoreClick: (TopPersoShade) -> Unit)
    : RecyclerView.Adapter<TopPersoShadeViewHolder>() {

    /**
     * These are the type codes returned by getItemViewType. In onCreateViewHolder, any value other
     * than TYPE_SEE_MORE inflates the shade layout.
     */
    companion object {
        const val TYPE_SEE_MORE = 1
        const val TYPE_NORMAL = 2
    }

    /**
     * notifyDataSetChanged makes RecyclerView re-query types and rebind every row, since no
     * per-item diff is computed. Without it, the old rows would stay on screen.
     */
    fun setTopPersoShadeList(list: List<TopPersoShade>) {
        topPersoShadeList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPersoShadeViewHolder {
        val holder: TopPersoShadeViewHolder = if (viewType == TYPE_SEE_MORE) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_perso_see_more, parent, false)
            TopPersoShadeViewHolder(view)

        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_top_perso_shade, parent, false)
            TopPersoShadeViewHolder(view)
        }
        return holder
    }

    override fun getItemCount() = topPersoShadeList.size


    /**
     * A see-more row is clickable only through its CTA text view, while a normal row is clickable
     * anywhere on the item.
     */
    override fun onBindViewHolder(holder: TopPersoShadeViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_SEE_MORE) {
            holder.bindSeeMoreShade(topPersoShadeList[position])
            // Clicks within 600 ms of the previous one are ignored
            holder.itemView.findViewById<TextView>(R.id.top_perso_see_more_cta).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentFirst = System.currentTimeMillis()
                    if (currentFirst - lastClickTime < CLICK_TIME_INTERVAL) return
                    lastClickTime = currentFirst
                    // The item is fetched from the current list at click time, using the position
                    // captured at bind.
                    onSeeMoreClick(topPersoShadeList[position])
                }
            })
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            holder.bindShade(topPersoShadeList[position])
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val currentFirst = System.currentTimeMillis()
                    if (currentFirst - lastClickTime < CLICK_TIME_INTERVAL) return
                    lastClickTime = currentFirst
                    onShadeClick(topPersoShadeList[position])
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: three shades followed by one see-more item give the types 2, 2, 2 and 1.
        return if (topPersoShadeList[position].isSeeMoreShades) {
            TYPE_SEE_MORE
        } else {
            TYPE_NORMAL
        }
    }


}
