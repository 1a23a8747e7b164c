/*
 * Draws one option row with its rank and sets a click listener that forwards the tap to the
 * adapter's callback, dropping taps that come too soon after the last one.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.rank

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import kotlinx.android.synthetic.main.item_component_survey_type_rank.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SurveyTypeViewHolder (
        itemView: View,
        private val onItemClick: (position: Int, item: SurveyTypeRankModel) -> Unit
): RecyclerView.ViewHolder(itemView) {

    fun bind(position: Int, surveyTypeRankModel: SurveyTypeRankModel, isLastItem: Boolean) {
        // INVISIBLE rather than GONE keeps the space of the rank slot, so rows do not shift when
        // they are ranked.
        if (surveyTypeRankModel.rank > 0) {
            itemView.tv_rank.visibility = View.VISIBLE
        } else {
            itemView.tv_rank.visibility = View.INVISIBLE
        }
        itemView.tv_option.text = surveyTypeRankModel.optionName
        itemView.tv_rank.text = "${surveyTypeRankModel.rank}"
        if (isLastItem) itemView.v_divider.visibility = View.INVISIBLE else itemView.v_divider.visibility = View.VISIBLE

        // The listener is replaced on every bind, so it carries the position and model of the
        // latest bind.
        itemView.setOnClickListener {
            // Ignore clicks that follow the previous one within 600 ms
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTime

            onItemClick(position, surveyTypeRankModel)
        }
    }
}
