/*
 * Binds a fixed list of rank models to rows in list order and hands the click callback to every
 * view holder, which calls it with the row's position and model.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.rank

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R

class SurveyTypeRankAdapter(
        val list: List<SurveyTypeRankModel>,
        private val onItemClick: (position: Int, item: SurveyTypeRankModel) -> Unit
): RecyclerView.Adapter<SurveyTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyTypeViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.item_component_survey_type_rank, parent, false)
        return SurveyTypeViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: SurveyTypeViewHolder, position: Int) {
        // The last row is flagged so that its divider is hidden.
        holder.bind(position, list[position], position == list.size - 1)
    }

    override fun getItemCount() = list.size

}
