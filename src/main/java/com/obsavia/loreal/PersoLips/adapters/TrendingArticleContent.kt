/*
 * Renders a list of ArticleContent items in a RecyclerView as headings, body text, images or
 * tappable call-to-action rows. getItemViewType maps each item's ContentType to a numeric type,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder asks for the same type to
 * choose which bind method to call on the one shared holder class. Call-to-action taps reach
 * onContentClick only after a debounce on the imported lastClickTime.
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
import com.obsavia.loreal.PersoLips.models.ArticleContent
import com.obsavia.loreal.PersoLips.models.ContentType
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * Content is received as List of ArticleContent object that has
 * [ContentType] As Heading, NormalText, CTA or Image
 * ResourceId (string resource name for heading, normal text or cta; image source for image)
 */
class TrendingArticleContent(
    private var list: List<ArticleContent>,
    private val onContentClick: ((ArticleContent) -> Unit)? = null
) : RecyclerView.Adapter<TrendingArticleContent.TrendingArticleContentViewHolder>() {

    /**
     * View type codes that getItemViewType returns and that both onCreateViewHolder and
     * onBindViewHolder switch on, so a new code has to be added in all three places.
     */
    companion object {
        const val TYPE_TEXT_HEADING = 1
        const val TYPE_TEXT_NORMAL = 2
        const val TYPE_IMAGE = 3
        const val TYPE_CTA = 4
    }

    /**
     * Replaces the backing list and redraws every row, because notifyDataSetChanged gives
     * RecyclerView no per-item change information.
     */
    fun updateList(newList: List<ArticleContent>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingArticleContentViewHolder {
        val view = when (viewType) {
            TYPE_TEXT_HEADING ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_trending_article_content_text_heading, parent, false)
            TYPE_TEXT_NORMAL ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_trending_article_content_text_normal, parent, false)
            TYPE_IMAGE ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_trending_article_content_image, parent, false)
            TYPE_CTA ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_trending_article_content_cta, parent, false)
            else ->
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_trending_article_content_text_heading, parent, false)
        }
        return TrendingArticleContentViewHolder(view)
    }

    override fun onBindViewHolder(holder: TrendingArticleContentViewHolder, position: Int) {
        // Because this type matches the one used to inflate the holder, each bind method looks up
        // a view id that exists in its own layout; a mismatch would make findViewById return null
        // and the bind would fail.
        when (getItemViewType(position)) {
            TYPE_TEXT_HEADING -> holder.bindTextHeadingContent(list[position])
            TYPE_TEXT_NORMAL -> holder.bindTextNormalContent(list[position])
            TYPE_IMAGE -> holder.bindImageContent(list[position])
            TYPE_CTA -> holder.bindCTAContent(list[position])
        }
    }

    override fun getItemCount() = list.size

    /**
     * Get view type/ItemLayout by [ContentType]
     */
    override fun getItemViewType(position: Int): Int = when (list[position].contentType) {
        // This when has no else branch, so it must cover every ContentType value, and a new
        // ContentType will not compile until it is mapped here.
        ContentType.TEXT_HEADING -> TYPE_TEXT_HEADING
        ContentType.TEXT_NORMAL -> TYPE_TEXT_NORMAL
        ContentType.IMAGE -> TYPE_IMAGE
        ContentType.CTA -> TYPE_CTA
    }

    inner class TrendingArticleContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTextHeadingContent(content: ArticleContent) {
            itemView.findViewById<TextView>(R.id.tv_text_heading).text =
                itemView.context.getString(content.resId.getResource(itemView.context))
        }

        fun bindTextNormalContent(content: ArticleContent) {
            itemView.findViewById<TextView>(R.id.tv_text_normal).text =
                itemView.context.getString(content.resId.getResource(itemView.context))
        }

        /**
         * Unlike the text binders, resId goes to Glide without conversion; Glide ties the request
         * to the context's lifecycle and replaces any earlier load into this recycled ImageView.
         */
        fun bindImageContent(content: ArticleContent) {
            Glide.with(itemView.context).load(content.resId)
                .into(itemView.findViewById(R.id.iv_image) as ImageView)
        }

        fun bindCTAContent(content: ArticleContent) {
            itemView.findViewById<TextView>(R.id.tv_cta).text =
                itemView.context.getString(content.resId.getResource(itemView.context))
            // The listener is set again on every bind, so a recycled row reports the content it
            // shows now, not an earlier item.
            itemView.setOnClickListener {
                // preventing double tap, using threshold of 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                // A tap less than CLICK_TIME_INTERVAL ms after the last accepted tap is dropped;
                // since lastClickTime comes from the extensions package, a recent tap handled
                // elsewhere can block this one too.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                // Only accepted taps move the window, so a burst of quick taps does not keep
                // extending it, and the time is recorded even when onContentClick is null.
                lastClickTime = currentTimeMillis
                onContentClick?.invoke(content)
            }
        }
    }

}
