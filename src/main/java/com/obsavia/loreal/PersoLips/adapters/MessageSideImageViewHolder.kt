/*
 * Shows one message-center message as a row with a side icon, its sent date and its title, with
 * the title bold while the message is unread. `bind` loads the icon through Glide, fills the
 * texts, picks the typeface weight from `isRead` and sets a click listener. That listener forwards
 * position and message only when the shared `lastClickTime` debounce lets it through.
 */
package com.obsavia.loreal.PersoLips.adapters

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.loreal.ysl.perso.lips.R
import com.urbanairship.messagecenter.Message
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.utils.getIconImage
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class MessageSideImageViewHolder(itemView: View, onMessageClick: (Int, Message) -> Unit): UrbanAirshipMessageViewHolder(itemView, onMessageClick) {
    private val imageView = itemView.findViewById<ImageView>(R.id.iv_image)
    private val dateTv = itemView.findViewById<TextView>(com.obsavia.loreal.PersoLips.R.id.tv_date)
    private val titleTv = itemView.findViewById<TextView>(R.id.tv_title)
    /**
     * The font is loaded once per holder when it is built, not on each bind. Resources.getFont
     * needs API level 26 or higher.
     */
    private val itcAvantGardeStdMediumFont = itemView.context.resources.getFont(com.obsavia.loreal.PersoLips.R.font.itc_avant_garde_std_md)

    override fun bind(position: Int, message: Message) {
        Glide.with(itemView).load(message.getIconImage()).into(imageView)
        dateTv.text = getDateText(message.sentDate)
        titleTv.text = message.title
        // Both branches set the typeface, so a recycled row never keeps the bold weight of an
        // unread message it showed before.
        titleTv.setTypeface(itcAvantGardeStdMediumFont, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
        itemView.setOnClickListener {
            val timeNow = System.currentTimeMillis()
            // Same 600 ms debounce as the other guarded clicks, using the same shared timestamp.
            if (timeNow - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = timeNow

            onMessageClick(position, message)
        }
    }
}
