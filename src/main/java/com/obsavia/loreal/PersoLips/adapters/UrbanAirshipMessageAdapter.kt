/*
 * Shows Urban Airship message center messages in two row styles: messages for which
 * isMasterClass() is true get a background-image layout, and all others get a side-image layout.
 * getItemViewType picks the type for each position, and onCreateViewHolder maps it to a holder
 * built with the shared click callback. Binding passes each position along with its message.
 * markMessagesAsRead marks a range as read and then redraws every row.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Message
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.utils.isMasterClass

class UrbanAirshipMessageAdapter(
    private var messages: List<Message>,
    private val onMessageClick: (position: Int, message: Message) -> Unit
): RecyclerView.Adapter<UrbanAirshipMessageViewHolder>() {

    companion object {
        private const val ITEM_TYPE_BACKGROUND_IMAGE = 1
        private const val ITEM_TYPE_START_IMAGE = 2
    }

    fun updateList(messages: List<Message>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if(messages[position].isMasterClass()) ITEM_TYPE_BACKGROUND_IMAGE
        else ITEM_TYPE_START_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UrbanAirshipMessageViewHolder {
        return when(viewType) {
            ITEM_TYPE_BACKGROUND_IMAGE -> {
                val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.item_urban_airship_message_background_image, parent, false)
                MessageBackgroundViewHolder(view, onMessageClick)
            }
            ITEM_TYPE_START_IMAGE -> {
                val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.item_urban_airship_message_side_image, parent, false)
                MessageSideImageViewHolder(view, onMessageClick)
            }
            else -> {
                val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(R.layout.item_urban_airship_message_side_image, parent, false)
                MessageSideImageViewHolder(view, onMessageClick)
            }
        }
    }

    override fun onBindViewHolder(holder: UrbanAirshipMessageViewHolder, position: Int) {
        holder.bind(position, messages[position])
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    fun markMessagesAsRead(firstPosition: Int, lastPosition: Int) {
        // The range is inclusive at both ends, so 2..4 marks three messages; if lastPosition is
        // below firstPosition, nothing is marked.
        for(i in firstPosition..lastPosition) {
            // Negative indices are skipped, so a range of -1..3 marks positions 0 to 3.
            if(i > -1) {
                messages[i].markRead()
            }
        }
        // A full redraw follows so that every row rebinds with its new read state.
        notifyDataSetChanged()
    }
}
