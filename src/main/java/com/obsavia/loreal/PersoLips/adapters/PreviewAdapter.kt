/*
 * Keeps its own list of previews, which is replaced as a whole by `updatePreviewList`. Each row is
 * inflated from `item_preview`. `onBindViewHolder` passes the preview, its index and both
 * callbacks to `PreviewViewHolder.bind`, which wires the image and delete buttons.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.Preview

class PreviewAdapter(
    private val onDeletePressed: (Preview, Int) -> Unit,
    private val onItemClicked: (Preview, Int) -> Unit
) : RecyclerView.Adapter<PreviewViewHolder>() {

    /**
     * The adapter owns this list. Later changes to the caller's list show up only after another
     * `updatePreviewList` call.
     */
    private val previewList = mutableListOf<Preview>()

    /**
     * Copies the given list's items into the owned list, then redraws every row. An empty list
     * leaves the adapter with no rows.
     */
    fun updatePreviewList(list: List<Preview>) {
        previewList.clear()
        previewList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_preview, parent, false)

        return PreviewViewHolder(
            view
        )
    }

    override fun getItemCount() = previewList.size

    override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
        // The position handed to the callbacks is the index at bind time.
        holder.bind(
            previewList[position],
            position,
            onDeletePressed,
            onItemClicked
        )
    }
}
