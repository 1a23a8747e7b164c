/*
 * Feeds the Urban Airship inbox to the UI: addMessagesUpdate posts the current messages at once
 * and then reposts them on every inbox change, while the unread count is read live on each
 * request.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter

class AccountViewModel(app: Application) : BaseCurrentDeviceViewModel(app) {

    val messagesLiveData: MutableLiveData<List<Message>> = MutableLiveData()

    fun addMessagesUpdate() {
        val messageCenter: Inbox = MessageCenter.shared().inbox
        messagesLiveData.postValue(messageCenter.messages)
        // Each inbox change reposts the whole list, and postValue lets the callback run off the
        // main thread.
        messageCenter.addListener { messagesLiveData.postValue(messageCenter.messages) }
    }

    fun getUnreadMessageCount(): Int = MessageCenter.shared().inbox.unreadCount

}
