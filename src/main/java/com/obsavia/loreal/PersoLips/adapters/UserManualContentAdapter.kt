/*
 * Lists help sections, each as a title over a nested list of its articles, and narrows them with a
 * text search. The adapter binds from filterList, which starts as the full list and is replaced by
 * the results of getFilter. publishResults reports the total number of matching articles and
 * redraws the list. Clicks on a nested article reach the callback together with the section title
 * resource.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.DataType
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.utils.getString

class UserManualContentAdapter(
    private val callback: (HelpAndSupportArticle, Int) -> Unit,
    private val resultFoundCallback: (size: Int) -> Unit,
    private val list: List<HelpAndSupportData>
) : RecyclerView.Adapter<UserManualContentAdapter.UserManualViewHolder>(),
    Filterable {

    /**
     * The list currently shown; it equals list until a non-empty query narrows it.
     */
    private var filterList: List<HelpAndSupportData> = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserManualViewHolder {
        return UserManualViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_user_manual_title, parent, false))
    }

    override fun onBindViewHolder(holder: UserManualViewHolder, position: Int) {
        // Only the final section is flagged, and the nested adapter uses that flag to choose its
        // dividers.
        holder.bindView(filterList[position], position == filterList.size - 1, callback)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    class UserManualViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(data: HelpAndSupportData, isMainLastItem: Boolean, callback: (HelpAndSupportArticle, Int) -> Unit) {
            itemView.findViewById<TextView>(R.id.tv_main_title).text = itemView.context.getString(data.sectionTitle)
            // A section holding any article with an empty-string heading gets the demi weight;
            // otherwise it gets the medium weight.
            val typeface = ResourcesCompat.getFont(itemView.context, if (data.articles.any { it.heading == R.string.Empty_String }) R.font.itc_avant_garde_std_demi else R.font.itc_avant_garde_std_md)
            itemView.findViewById<TextView>(R.id.tv_main_title).typeface = typeface
            // A new nested adapter is built on every bind, always in three-line mode, and it wraps
            // the callback to add the section title.
            itemView.findViewById<RecyclerView>(R.id.rv_sub_help_list).adapter =
                UserManualAndTroubleshootContentSubItemAdapter(data, isMainLastItem, false) {
                    callback.invoke(it, data.sectionTitle)
                }
        }
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val charString = charSequence.toString()

            // Matching ignores case; an empty query restores the unfiltered list.
            val results = if (charString.isEmpty()) {
                list
            } else {
                val filteredList: MutableList<HelpAndSupportData> = ArrayList()
                for (data in list) {
                    val filParents: MutableList<HelpAndSupportArticle> = ArrayList()
                    for (article in data.articles) {
                        val articleContents = article.description.items
                        // Article-type items match on their heading. Anything else, or an article
                        // whose heading does not match, is checked item by item against
                        // stringValue, skipping images, and is added at most once.
                        if (article.type == ArticleDataType.article && getString(article.heading).contains(charString, true) && !filParents.contains(article)) {
                            filParents.add(article)
                        } else {
                            for (content in articleContents) {
                                if (content.type != DataType.image && content.stringValue.contains(charString, true) && !filParents.contains(article)) {
                                    filParents.add(article)
                                }
                            }
                        }
                    }
                    if (filParents.isNotEmpty()) {
                        // Sections with no matches are dropped; a kept section is built from the
                        // original section and only its matching articles.
                        filteredList.add(HelpAndSupportData(data, filParents))
                    }
                }
                filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = results
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            filterList = filterResults?.values as MutableList<HelpAndSupportData>
            // Reports articles, not sections: for example, two sections with 2 and 1 matches
            // report 3.
            resultFoundCallback.invoke(filterList.sumOf { it.articles.size })
            notifyDataSetChanged()
        }
    }
}
