/*
 * Feeds a RecyclerView with video tutorial previews: each row shows a localized title and a
 * landscape preview image loaded by Glide, and a tap passes that row's tutorial to
 * onTutorialClick. The adapter keeps the list it was given. updateList replaces that list and
 * redraws every row, and onBindViewHolder binds the item at each position.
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
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class VideoTutorialAdapter(
    private var list: List<VideoTutorial>,
    val onTutorialClick: (tutorial: VideoTutorial) -> Unit
) :
    RecyclerView.Adapter<VideoTutorialAdapter.VideoTutorialViewHolder>() {

    inner class VideoTutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindVideoTutorial(
            tutorial: VideoTutorial,
            isLastItem:Boolean
        ) {
            itemView.apply {
                // The title is turned into a string resource id through getResource before
                // getString reads the text.
                itemView.context?.let { context ->
                    findViewById<TextView>(R.id.tv_heading).text =
                        context.getString(tutorial.title.getResource(context))
                    // glide: image loading
                    Glide.with(context)
                        .load(tutorial.previewLandscape)
                        .into(findViewById<ImageView>(R.id.iv_preview))
                }

                // ignore clicks that follow the previous one within 600 ms
                setOnClickListener {
                    val now = System.currentTimeMillis()
                    // For example, with lastClickTime at 1000, a tap at 1400 gives 400, below 600,
                    // and is dropped, while a tap at 1700 gives 700 and goes through.
                    if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                    // Only accepted taps move the window start, so dropped taps don't extend it.
                    lastClickTime = now
                    onTutorialClick(tutorial)
                }
            }

        }
    }


    fun updateList(newList: List<VideoTutorial>) {
        this.list = newList
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoTutorialViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return VideoTutorialViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_video_tutorial_preview, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VideoTutorialViewHolder, position: Int) {
        holder.bindVideoTutorial(
            list[position],
            position == list.size - 1
        )
    }

    override fun getItemCount(): Int = list.size
}
