/*
 * Base holder for message-centre rows: each subtype binds a Message at a position and can format
 * dates as day/month/year for the device locale.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

sealed class UrbanAirshipMessageViewHolder(
    itemView: View,
    protected val onMessageClick: (position: Int, message: Message) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * One formatter per holder, reused for every bind.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    fun getDateText(date: Date): String {
        return dateFormat.format(date)
    }

    abstract fun bind(position: Int, message: Message)
}
