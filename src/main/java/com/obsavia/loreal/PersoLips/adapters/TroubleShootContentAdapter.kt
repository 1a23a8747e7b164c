/*
 * Shows help-and-support sections, each with its own nested list of articles, and filters them by
 * a search string. The RecyclerView always renders filterList. getFilter rebuilds filterList from
 * the full list, and publishResults installs it, reports the number of matching articles through
 * resultFoundCallback and redraws. Each section row builds a
 * UserManualAndTroubleshootContentSubItemAdapter that forwards an article tap to callback along
 * with the section's title id.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.DataType
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.utils.getString

class TroubleShootContentAdapter(private val list: List<HelpAndSupportData>, private val callback: (HelpAndSupportArticle, Int) -> Unit, private val resultFoundCallback: (Int) -> Unit): RecyclerView.Adapter<TroubleShootContentAdapter.TroubleshootingViewHolder>(), Filterable {

    /**
     * Starts as the unfiltered list. Binding and the item count read this list, so adapter
     * positions refer to the sections that passed the filter.
     */
    private var filterList = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TroubleshootingViewHolder {
        return TroubleshootingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_troubleshoot_title, parent, false))
    }

    override fun onBindViewHolder(holder: TroubleshootingViewHolder, position: Int) {
        // The last item is judged against filterList, so after a search the last visible section
        // gets the divider, not the last section overall.
        holder.bindView(filterList[position], position == filterList.size - 1, callback)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filterString = charSequence.toString()
                // An empty query restores the full list. Otherwise each section keeps only
                // matching articles: those of article or video type whose heading contains the
                // query, or those with a non-image description item containing it, both ignoring
                // case.
                val newList = if (filterString.isEmpty()) {
                    list
                } else {
                    val resultList = arrayListOf<HelpAndSupportData>()
                    list.forEach { data ->
                        val filteredArticles = arrayListOf<HelpAndSupportArticle>()
                        data.articles.forEach {
                            // An article that fails the heading test, including one of any other
                            // type, falls through to the description check. The contains guards
                            // stop one article being added twice when several of its items match.
                            if (((it.type == ArticleDataType.article) || (it.type == ArticleDataType.video))
                                && getString(it.heading).contains(filterString, true)
                                && !filteredArticles.contains(it)
                            ) {
                                filteredArticles.add(it)
                            } else {
                                it.description.items.forEach { item ->
                                    if (item.type != DataType.image && item.stringValue.contains(
                                            filterString,
                                            true
                                        ) && !filteredArticles.contains(it)
                                    ) {
                                        filteredArticles.add(it)
                                    }
                                }
                            }
                        }
                        // Sections with no matches are dropped. For example, the query "battery"
                        // against a three-article section where one heading and one description
                        // match leaves a section of two articles.
                        if (filteredArticles.isNotEmpty()) {
                            resultList.add(HelpAndSupportData(
                                data,
                                filteredArticles
                            ))
                        }
                    }
                    resultList
                }
                return FilterResults().apply {
                    values = newList
                }
            }

            /**
             * FilterResults.values is typed Any?, hence the unchecked cast back to a list of
             * sections.
             */
            @Suppress("UNCHECKED_CAST")
            override fun publishResults(
                charSequence: CharSequence?,
                filterResults: FilterResults?
            ) {
                filterList = filterResults?.values as MutableList<HelpAndSupportData>
                // The count is the total number of articles across all kept sections, so sections
                // holding 2 and 1 matches report 3.
                resultFoundCallback(filterList.sumBy { it.articles.size })
                notifyDataSetChanged()
            }
        }
    }

    class TroubleshootingViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        fun bindView(data: HelpAndSupportData, isLastItem: Boolean, callback: (HelpAndSupportArticle, Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_main_title).text = itemView.context.getString(data.sectionTitle)
            // A new sub-adapter is attached on every bind. Its article taps reach callback
            // together with this section's sectionTitle.
            itemView.findViewById<RecyclerView>(R.id.rv_sub_help_list).adapter = UserManualAndTroubleshootContentSubItemAdapter(data, isLastItem, isSingleLine = true) {
                callback(it, data.sectionTitle)
            }
            // Only the last section shows the bottom divider, and every other section hides it.
            if (isLastItem) {
                itemView.findViewById<View>(R.id.v_sub_help_list_divider).show()
            } else {
                itemView.findViewById<View>(R.id.v_sub_help_list_divider).hide()
            }
        }
    }

}
