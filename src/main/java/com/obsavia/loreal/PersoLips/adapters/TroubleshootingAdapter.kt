/*
 * Renders a list of collapsible help sections, each a heading row with a nested RecyclerView of
 * its entries. Expansion state lives on each HelpAndSupportExpand model. A tap flips that flag and
 * asks the adapter to rebind only that row, which then shows or hides the nested list and swaps
 * the plus or minus icon. Choosing an entry in a nested list reaches the callback together with
 * the section's title resource id.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportExpand
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class TroubleshootingAdapter(
    private var list: List<HelpAndSupportExpand>,
    internal val callback: (HelpAndSupportArticle, Int) -> Unit
) : RecyclerView.Adapter<TroubleshootingAdapter.UserManualAndTroubleshootViewHolder>() {

    fun updateList(newList: List<HelpAndSupportExpand>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UserManualAndTroubleshootViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_troubleshoot_heading, parent, false)
        return UserManualAndTroubleshootViewHolder(view)
    }

    override fun onBindViewHolder(holder: UserManualAndTroubleshootViewHolder, position: Int) {
        // Only the final row gets true, which is passed on to its nested adapter; with five
        // sections, only position 4 does.
        holder.bindView(list[position], position == list.size - 1)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class UserManualAndTroubleshootViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindView(dataExpand: HelpAndSupportExpand, isMailLastItem: Boolean) {
            val helpAndSupportData = dataExpand.helpAndSupportData
            // sectionTitle is a string resource id, resolved here for display and later handed to
            // the callback as its Int argument.
            itemView.findViewById<TextView>(R.id.tv_heading).text = itemView.context.getString(helpAndSupportData.sectionTitle)
            if (dataExpand.isExpanded) {
                itemView.findViewById<RecyclerView>(R.id.rv_sub_help_list).show()
                itemView.findViewById<TextView>(R.id.tv_heading).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_minus_grey, 0)
            } else {
                itemView.findViewById<RecyclerView>(R.id.rv_sub_help_list).hide()
                itemView.findViewById<TextView>(R.id.tv_heading).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_add_grey, 0)
            }
            // A fresh nested adapter is built on every bind, so it always reflects the model this
            // holder is currently bound to.
            itemView.findViewById<RecyclerView>(R.id.rv_sub_help_list).adapter = UserManualAndTroubleshootContentSubItemAdapter(
                helpAndSupportData,
                isMailLastItem,
                true
            ) {
                callback(it, helpAndSupportData.sectionTitle)
            }
            itemView.setOnClickListener {
                // Ignore taps that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                // The flag is stored on the model rather than the holder, so it survives
                // recycling; notifyItemChanged then reruns bindView for this row.
                dataExpand.isExpanded = !dataExpand.isExpanded
                this@TroubleshootingAdapter.notifyItemChanged(adapterPosition)
            }
        }
    }
}
