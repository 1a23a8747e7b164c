/*
 * Shows trending articles as cards with a localised title and description, a preview image or
 * animation, and a debounced tap that hands the article to onArticleClick. The title and
 * description fields are turned into string resource ids by getResource before getString reads
 * them. updateList swaps in a new list and redraws every row. The tap shares the lastClickTime
 * used by the other adapters.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.getResource
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.TrendingArticle
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class TrendingArticleAdapter(
    private var list: List<TrendingArticle>,
    private val onArticleClick: (TrendingArticle) -> Unit) :
    RecyclerView.Adapter<TrendingArticleAdapter.TrendingArticleViewHolder>() {

    fun updateList(
        newList: List<TrendingArticle>
    ) {
        // The adapter now holds the passed list itself, and the notify call below rebinds every
        // visible row from it.
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingArticleViewHolder {
        val view =LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_trending_article, parent, false)
        return TrendingArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrendingArticleViewHolder, position: Int) {
        holder.bindArticle(list[position])
    }

    override fun getItemCount(): Int = list.size


    inner class TrendingArticleViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindArticle(article: TrendingArticle) {
            val context = itemView.context
            // If the context is null, neither text view is filled, but the preview image and click
            // listener below are still set.
            context?.let {
                itemView.findViewById<TextView>(R.id.tv_title).text =
                    it.getString(article.title.getResource(context))
                itemView.findViewById<TextView>(R.id.tv_description).text =
                    it.getString(article.description.getResource(context))
            }

                // GIF previews go through asGif so that Glide decodes them as animations; other
                // previews use the default load.
                if(article.isGif){
                    Glide.with(itemView.context).asGif().load(article.titleImageUri).into(itemView.findViewById<ImageView>(R.id.iv_preview))
                }else{
                    Glide.with(itemView.context).load(article.titleImageUri).into(itemView.findViewById<ImageView>(R.id.iv_preview))
                }
                // Clicks within 600 ms of the previous one are ignored
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val currentFirst = System.currentTimeMillis()
                        if (currentFirst - lastClickTime < CLICK_TIME_INTERVAL) return
                        lastClickTime = currentFirst
                        // The article passed is the one bound to this holder; a later rebind
                        // replaces the listener with one for the new article.
                        onArticleClick(article)
                    }
                })
        }
    }

}
