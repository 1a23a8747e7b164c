/*
 * Shows a list of ArticleFeature items in a RecyclerView, choosing one of three layouts per row
 * from the item's imagePosition. getItemViewType maps each position to a TYPE_ constant, and
 * onCreateViewHolder inflates the layout for that constant. The view holder loads the image with
 * Glide and fills the title, content and call-to-action text from resource ids. updateList swaps
 * the data, and taps on the call-to-action text go to the optional onFeatureClick.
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
import com.obsavia.loreal.PersoLips.extensions.setClickListener
import com.obsavia.loreal.PersoLips.models.ArticleFeature
import com.obsavia.loreal.PersoLips.models.ContentPosition

class TrendingArticleFeatureAdapter(private var list: List<ArticleFeature>, private val onFeatureClick: ((ArticleFeature) -> Unit)? = null) : RecyclerView.Adapter<TrendingArticleFeatureAdapter.TrendingArticleFeatureViewHolder>() {

    /**
     * View type codes returned by getItemViewType and read back in onCreateViewHolder.
     * RecyclerView only reuses a holder for a row with the same code, so each layout keeps its own
     * pool of holders.
     */
    companion object {
        const val TYPE_LEFT = 1
        const val TYPE_RIGHT = 2
        const val TYPE_CENTER = 3
    }

    /**
     * Replaces the list reference and redraws every row. There is no diffing, so per-row change
     * animations do not run.
     */
    fun updateList(newList: List<ArticleFeature>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingArticleFeatureViewHolder {
        // Any code other than TYPE_LEFT or TYPE_RIGHT, including TYPE_CENTER, falls to the center
        // layout.
        val layout = when (viewType) {
            TYPE_LEFT -> R.layout.item_trending_article_feautre_left
            TYPE_RIGHT -> R.layout.item_trending_article_feautre_right
            else -> R.layout.item_trending_article_feautre_center
        }
        return TrendingArticleFeatureViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: TrendingArticleFeatureViewHolder, position: Int) {
        holder.bindFeature(list[position])
    }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must name every ContentPosition. A new position needs
        // a branch here and a layout choice in onCreateViewHolder.
        return when (list[position].imagePosition) {
            ContentPosition.LEFT -> TYPE_LEFT
            ContentPosition.RIGHT -> TYPE_RIGHT
            ContentPosition.CENTER -> TYPE_CENTER
        }
    }

    inner class TrendingArticleFeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title = itemView.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_title)
        private val image = itemView.findViewById<ImageView>(com.loreal.ysl.perso.lips.R.id.iv_image)
        private val content = itemView.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_content)
        private val cta = itemView.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_cta)

        fun bindFeature(feature: ArticleFeature) {
            Glide.with(itemView.context)
                .load(feature.imageResUri)
                .fitCenter()
                .into(image)
            // Each text id is first passed through getResource with the context, and the id it
            // returns is what getString resolves.
            itemView.context?.let { context ->
                with(feature) {
                    this@TrendingArticleFeatureViewHolder.title.text = context.getString(titleResId.getResource(context))
                    this@TrendingArticleFeatureViewHolder.content.text = context.getString(descriptionResId.getResource(context))
                    this@TrendingArticleFeatureViewHolder.cta.text = context.getString(ctaResId.getResource(context))
                }
            }
            // Only the call-to-action view takes taps. When no onFeatureClick was given, the tap
            // does nothing.
            cta.setClickListener {
                onFeatureClick?.invoke(feature)
            }
        }

    }
}
