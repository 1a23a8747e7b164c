/*
 * Backs the option list of a single-choice question. Each row shows its text, a check mark when it
 * matches optionSelected, and a divider on every row but the last. The adapter only reports
 * clicks. The owner sets optionSelected and calls notifyDataSetChanged to move the check mark.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.option

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import kotlinx.android.synthetic.main.item_component_survey_type_option.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SurveyTypeOptionAdapter(
    val list: List<String>,
    private val onItemClick: (Int, String) -> Unit
) : RecyclerView.Adapter<SurveyTypeOptionAdapter.SurveyTypeViewHolder>() {
    inner class SurveyTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(position: Int, optionName: String, isLastItem: Boolean) {
            // The match ignores case. INVISIBLE keeps the icon's space, so the row layout stays
            // the same whether or not it is checked.
            if (optionName.equals(optionSelected, true)) itemView.iv_check.visibility = View.VISIBLE
            else itemView.iv_check.visibility = View.INVISIBLE
            itemView.tv_option.text = optionName
            if (isLastItem) itemView.v_divider.visibility = View.INVISIBLE else
                itemView.v_divider.visibility = View.VISIBLE
            // The listener captures the position and option from this bind and is replaced on
            // every rebind.
            itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A tap less than 600 ms after the last accepted tap is dropped. For example, taps
                // at 1000 ms and then 1400 ms report only the first. lastClickTime is a top-level
                // property, so this window is shared with every other user of it.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                } else {
                    lastClickTime = currentTimeMillis
                    onItemClick.invoke(position, optionName)
                }
            }
        }
    }

    // Null until the owner records a tap, and checked rows are compared against it.
    var optionSelected: String? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SurveyTypeOptionAdapter.SurveyTypeViewHolder {
        val inflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing the parent with attachToRoot false applies the row's layout params without
        // attaching the row, since RecyclerView adds it itself.
        val view = inflater.inflate(R.layout.item_component_survey_type_option, parent, false)
        return SurveyTypeViewHolder(view)
    }

    override fun onBindViewHolder(holder: SurveyTypeOptionAdapter.SurveyTypeViewHolder, position: Int) {
        // Only the final index hides its divider, and an empty list never calls bind.
        holder.bind(position, list[position], position == (list.size - 1))
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = list.size
}
