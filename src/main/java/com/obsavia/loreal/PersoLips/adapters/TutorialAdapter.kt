/*
 * Shows tutorial cards, each with a title, body text and a background image loaded through Glide,
 * and reports the tapped card's TutorialType to the callback. setTutorialList replaces the whole
 * list and redraws every row. Taps share one debounce timestamp, lastClickTime, with the other
 * adapters here.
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
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.interfaces.TutorialType
import com.obsavia.loreal.PersoLips.models.Tutorial
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class TutorialAdapter(
    private var tutorialList: List<Tutorial>,
    internal val callback: (TutorialType) -> Unit
) : RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    fun setTutorialList(list: List<Tutorial>) {
        tutorialList = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialAdapter.TutorialViewHolder {
        return TutorialViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_tutorial, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return tutorialList.size
    }

    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.bind(tutorialList[position])
    }

    inner class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal fun bind(tutorial: Tutorial) {
            itemView.findViewById<TextView>(R.id.text_title).text = tutorial.title
            itemView.findViewById<TextView>(R.id.text_content).text = tutorial.content
            Glide.with(itemView.findViewById<ImageView>(R.id.background_image).context)
                .load(tutorial.imageUri)
                .into(itemView.findViewById(R.id.background_image))
            itemView.setOnClickListener {
                // Ignore taps that follow the previous one within 600 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
                // Only accepted taps move the timestamp forward: after a tap at 1000 ms, a tap at
                // 1400 ms is dropped and the next one counts from 1600 ms.
                lastClickTime = currentTimeMillis
                // A card whose tutorialType is null still uses up the tap and resets the
                // timestamp, but triggers no callback.
                tutorial.tutorialType?.let { callback(it) }
            }
        }
    }
}
