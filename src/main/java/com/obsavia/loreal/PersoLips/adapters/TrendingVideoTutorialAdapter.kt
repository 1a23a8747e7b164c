/*
 * Lists video tutorials in a RecyclerView with a single row layout, showing each tutorial's title
 * and portrait preview image. updateList swaps the data and redraws all rows, and a tap anywhere
 * on a row passes its tutorial to onTutorialClick.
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
import com.obsavia.loreal.PersoLips.models.VideoTutorial

class TrendingVideoTutorialAdapter(private var list: List<VideoTutorial>, private val onTutorialClick: (VideoTutorial) -> Unit) : RecyclerView.Adapter<TrendingVideoTutorialAdapter.VideoTutorialViewHolder>() {

    fun updateList(newList: List<VideoTutorial>) {
        list = newList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTutorialViewHolder =
        VideoTutorialViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_trending_video_tutorial, parent, false))

    override fun onBindViewHolder(holder: VideoTutorialViewHolder, position: Int) {
        holder.bindVideoTutorial(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class VideoTutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindVideoTutorial(tutorial: VideoTutorial) {
            // For a remote tutorial the title field is shown as it is. Otherwise the title is
            // passed through getResource to get a string id, which getString then resolves.
            itemView.context?.let {
                itemView.findViewById<TextView>(R.id.tv_title).text = if (tutorial.isRemote) {
                    tutorial.title
                }
                else {
                    it.getString(tutorial.title.getResource(it))
                }
                // Glide is tied to the view's context and loads previewPortrait into iv_preview on
                // every bind, so a reused row shows the new tutorial's image.
                Glide.with(it)
                    .load(tutorial.previewPortrait)
                    .into(itemView.findViewById<ImageView>(R.id.iv_preview))
            }
            // The whole row takes the tap, not a single child view.
            itemView.setClickListener {
                onTutorialClick(tutorial)
            }
        }
    }
}
