/*
 * Shows the articles of one help section as rows, using a video preview layout for video articles
 * and a one-line or three-line text layout for the rest. The outer section adapter supplies the
 * section, whether it is the last section, the line mode and a click callback. This adapter passes
 * them through to its holder, which fills in the heading, the flattened content text, the preview
 * image and the dividers. Row clicks from both bind paths go through the same 600 ms guard on the
 * imported lastClickTime before the article is handed to the callback.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.text.TextUtils
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.removeAllTags
import com.obsavia.loreal.PersoLips.extensions.removeImageTags
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.ArticleDataType
import com.obsavia.loreal.PersoLips.models.DataType
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class UserManualAndTroubleshootContentSubItemAdapter(
    private val mainData: HelpAndSupportData,
    private val isMainLastItem: Boolean,
    private val isSingleLine: Boolean,
    private val callback: (HelpAndSupportArticle) -> Unit
) : RecyclerView.Adapter<UserManualAndTroubleshootContentSubItemAdapter.UserManualSubItemViewHolder>() {

    /**
     * View types returned by getItemViewType; anything that is not TYPE_VIDEO gets a text layout
     * in onCreateViewHolder.
     */
    companion object {
        const val TYPE_ARTICLE = 1
        const val TYPE_VIDEO = 2
    }

    /**
     * Read once at construction; item count, view types and binding all index into this list, so
     * positions must stay within its size.
     */
    private val articleList = mainData.articles

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserManualSubItemViewHolder {
        // viewType comes from getItemViewType, so the line mode only affects article rows, never
        // video rows.
        val layout = when (viewType) {
            TYPE_VIDEO -> R.layout.item_video_tutorial_preview
            else -> if (isSingleLine) R.layout.item_user_manual_and_troubleshoot_1_line_preview else R.layout.item_user_manual_and_troubleshoot_3_line_preview
        }
        return UserManualSubItemViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: UserManualSubItemViewHolder, position: Int) {
        // Both branches flag the row as last when position equals size - 1, for example the third
        // row of a three-article list.
        if (getItemViewType(position) == TYPE_ARTICLE) {
            holder.bindArticle(
                mainData.sectionTitle,
                articleList[position],
                isSingleLine,
                position == articleList.size - 1,
                isMainLastItem,
                callback
            )
        } else {
            holder.bindVideo(
                mainData.sectionTitle,
                articleList[position],
                isSingleLine,
                position == articleList.size - 1,
                isMainLastItem,
                callback
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only ArticleDataType.video gets the video layout; every other article type is treated as
        // text.
        return if (articleList[position].type == ArticleDataType.video) TYPE_VIDEO else TYPE_ARTICLE
    }

    override fun getItemCount(): Int {
        return articleList.size
    }

    /**
     * Serves both layouts; tvHeading and tvContent are looked up once at creation, while bindVideo
     * looks up its views on each bind.
     */
    class UserManualSubItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvHeading = itemView.findViewById<TextView>(R.id.tv_heading)
        private val tvContent = itemView.findViewById<TextView>(R.id.tv_content)

        fun bindArticle(
            parentHeadingRes: Int,
            data: HelpAndSupportArticle,
            isSingleLine: Boolean,
            isLastItem: Boolean,
            isMainLastItem: Boolean,
            callback: (HelpAndSupportArticle) -> Unit
        ) {
            val heading =
                itemView.context.getString(data.heading)
            // Only left-to-right layouts get an end ellipsis; right-to-left leaves ellipsize null,
            // so the text is not cut off with an ellipsis.
            val truncateAt = if (itemView.context.resources.configuration.layoutDirection == LayoutDirection.LTR) {
                TextUtils.TruncateAt.END
            } else {
                null
            }
            tvHeading.ellipsize = truncateAt
            tvContent.ellipsize = truncateAt

            // An empty heading falls back to the section title in one-line mode; in three-line
            // mode the heading view is removed and given an empty string.
            tvHeading.text = if (heading.isNotEmpty()) {
                heading
            } else if (isSingleLine) {
                itemView.context.getString(parentHeadingRes)
            } else {
                tvHeading.visibility = View.GONE
                ""
            }
            // Flattens the description into plain text: text items become strings with bullets put
            // in and tags removed, and each image item becomes a line break unless nothing has
            // been written yet.
            val text = StringBuilder()
            for (content in data.description.items) {
                when (content.type) {
                    DataType.image -> {
                        if (text.isNotEmpty()) text.append("\n")
                    }

                    else -> {
                        // textValue is used when it has non-blank content; otherwise stringValue
                        // is used.
                        if (content.textValue.isNotBlank())
                            text.append(
                                content.textValue.replace(
                                    "<listBullet/>",
                                    "•  "
                                ).removeImageTags().removeAllTags()
                            )
                        else
                            text.append(
                                content.stringValue.replace(
                                    "<listBullet/>",
                                    "•  "
                                ).removeImageTags().removeAllTags()
                            )
                    }
                }
            }
            var contentText: String = text.toString()
            try {
                // Collapses pairs of newlines left by image breaks; the regex replaces
                // non-overlapping pairs, so three newlines in a row become two, not one.
                contentText = text.replace("\n\n".toRegex(), "\n")
            } catch (_: Exception) {

            }

            // hideDescription removes the content view entirely, whatever text was built above.
            if (data.description.hideDescription) {
                tvContent.hide()
            } else {
                tvContent.show()
                tvContent.text = contentText
            }
            // Ignores clicks that come within 600 ms of the previous one
            itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                callback.invoke(data)
            }

            val divider = itemView.findViewById<View>(R.id.v_sub_help_list_divider)
            val dividerFull = itemView.findViewById<View>(R.id.v_sub_help_list_divider_full)
            // In the last section only the inset divider is used, and it is hidden on the final
            // row; in other sections the final row switches to the full-width divider, marking the
            // section boundary.
            if (isMainLastItem) {
                if (isLastItem) divider.hide(true) else divider.show()
            } else {
                if (isLastItem) {
                    dividerFull.show()
                    divider.hide(true)
                } else {
                    dividerFull.hide(true)
                    divider.show()
                }
            }
        }

        fun bindVideo(
            parentHeadingRes: Int,
            data: HelpAndSupportArticle,
            isSingleLine: Boolean,
            isLastItem: Boolean,
            isMainLastItem: Boolean,
            callback: (HelpAndSupportArticle) -> Unit
        ) {
            // Video rows show only the heading and a Glide-loaded preview; the heading has no
            // fallback, so an empty string resource leaves it blank.
            itemView.findViewById<TextView>(R.id.tv_heading).text = itemView.context.getString(data.heading)
            Glide.with(itemView.context)
                .load(data.previewUrl).into(itemView.findViewById<ImageView>(R.id.iv_preview))

            val divider = itemView.findViewById<View>(R.id.v_sub_help_list_divider)
            val dividerFull = itemView.findViewById<View>(R.id.v_sub_help_list_divider_full)
            if (isMainLastItem) {
                if (isLastItem) divider.hide(true) else divider.show()
            } else {
                if (isLastItem) {
                    dividerFull.show()
                    divider.hide(true)
                } else {
                    dividerFull.hide(true)
                    divider.show()
                }
            }
            // Ignores clicks that come within 600 ms of the previous one
            itemView.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                callback.invoke(data)
            }
        }
    }
}
