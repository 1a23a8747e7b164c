/*
 * Binds one preview thumbnail and its delete button. `bind` sets the bitmap and two click
 * listeners, one for the image and one for delete. Both listeners share the global `lastClickTime`
 * debounce, so a tap on one and then the other within 600 ms drops the second tap.
 * `highlightPreview` shows or hides the delete button and the border together.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.Preview
import kotlinx.android.synthetic.main.item_preview.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // Callbacks receive the preview and the position captured here. Calling bind again replaces
    // both listeners.
    internal fun bind(preview: Preview,
             position: Int,
             onDeletePressed: (Preview, Int) -> Unit,
             onItemClicked: (Preview, Int) -> Unit) {

        itemView.image_preview.setImageBitmap(preview.imageBitmap)
        itemView.image_preview.setOnClickListener {
            val timeNow = System.currentTimeMillis()
            // A tap counts only if 600 ms or more have passed since the last guarded tap anywhere
            // in the app.
            if (timeNow - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = timeNow

            onItemClicked(preview, position)
        }
        itemView.button_delete.setOnClickListener {
            val timeNow = System.currentTimeMillis()
            if (timeNow - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = timeNow

            onDeletePressed(preview, position)
        }
    }

    // Called with no argument, or with false, it hides the delete button and border. INVISIBLE
    // keeps their layout space, so the row size does not change when it is highlighted.
    internal fun highlightPreview(highlight: Boolean = false) {
        if (highlight) {
            itemView.button_delete.visibility = View.VISIBLE
            itemView.preview_border.visibility = View.VISIBLE
        } else {
            itemView.button_delete.visibility = View.INVISIBLE
            itemView.preview_border.visibility = View.INVISIBLE
        }
    }
}
