/*
 * Shows one message-center message as a row with a full background image, its sent date and its
 * title. `bind` loads the background image through Glide, fills both text views and installs a
 * click listener that hands the row position and message to the callback given by the adapter. The
 * click guard reads and writes the `lastClickTime` shared through the extensions package, so a tap
 * is dropped if any guarded tap came less than 600 ms before it.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.loreal.ysl.perso.lips.R
import com.urbanairship.messagecenter.Message
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.utils.getBackgroundImage
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class MessageBackgroundViewHolder(itemView: View, onMessageClick: (Int, Message) -> Unit): UrbanAirshipMessageViewHolder(itemView, onMessageClick) {
    private val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
    private val dateTv = itemView.findViewById<TextView>(com.obsavia.loreal.PersoLips.R.id.tv_date)
    private val titleTv = itemView.findViewById<TextView>(R.id.tv_title)

    override fun bind(position: Int, message: Message) {
        Glide.with(itemView).load(message.getBackgroundImage()).into(imageView)
        dateTv.text = getDateText(message.sentDate)
        titleTv.text = message.title

        // The listener is set again on every bind, so a recycled row reports its current position
        // and message rather than those of an earlier bind.
        itemView.setOnClickListener {
            val timeNow = System.currentTimeMillis()
            // For example, with lastClickTime at 10000, a tap at 10400 is ignored (400 < 600),
            // while a tap at 10700 goes through and becomes the new mark.
            if (timeNow - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = timeNow

            onMessageClick(position, message)
        }
    }
}
