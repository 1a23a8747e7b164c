/*
 * Shows the account screen: a header with the user's name and email or phone (or a guest label), a
 * two-tab control for Inbox and Activity, and an inbox list fed by the view model's message
 * LiveData. onCreate builds the view model and its observers. onViewCreated then fills the header,
 * tabs, list and click listeners. Messages that are fully visible are marked read after each list
 * update and whenever scrolling stops. Taps are passed to the host through Callback, and one
 * shared lastClickTime debounces them.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.UrbanAirshipMessageAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomTwoButtonView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.CheckHomeAppTour
import com.obsavia.loreal.PersoLips.interfaces.CreateNewAccount
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.viewmodels.AccountViewModel

import kotlinx.android.synthetic.main.fragment_account_guest.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class GuestAccountFragment : BaseFragment(), CustomBottomNavInterface {

    private lateinit var accountViewModel: AccountViewModel
    // Created on first use. A tapped message opens by its id only when sign-in is done; otherwise
    // the host is asked to start account creation.
    private val messagesAdapter by lazy {
        UrbanAirshipMessageAdapter(emptyList()) { _, item ->
            if (isSignInDone()) {
                callback?.showUrbanAirshipMessage(item.messageId)
            } else {
                callback?.onCreateAccountClick()
            }
        }
    }
    // Set in onAttach only when the host implements Callback, and cleared in onDetach. Every use
    // is a safe call, so taps do nothing when there is no host callback.
    var callback: Callback? = null
    // Replaced on each setInboxMessages call and read by the scroll listener and
    // markAllVisibleMessagesRead to find fully visible rows.
    private lateinit var messageLayoutManager: LinearLayoutManager

    companion object {
        fun getInstance(): GuestAccountFragment {
            return GuestAccountFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // Observers are tied to the fragment's lifecycle, not the view's, so the view may be
        // absent and every view access is null-safe. The empty-state text is toggled only while
        // the Inbox tab is selected, so the Activity tab's message is not overwritten.
        accountViewModel.messagesLiveData.observe(this, {
            messagesAdapter.updateList(it)
            markAllVisibleMessagesRead()
            view?.ctb_inbox_activity?.setFirstCount(accountViewModel.getUnreadMessageCount())
            if (view?.ctb_inbox_activity?.buttonSelected == CustomTwoButtonView.Companion.CustomTypeButton.FIRST) {
                setNoItemText(
                    it.isNotEmpty(),
                    getString(R.string.Account_No_Messages_Info_text)
                )
            }
        })
        accountViewModel.addMessagesUpdate()
        // Each emitted device value updates the device manager view's state.
        accountViewModel.currentDeviceLiveData.observe(this, {
            view?.cpdi_device_manager?.changeState(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_account_guest, container, false)
    }

    // Runs from onViewCreated and on every Inbox tab click. The empty state comes from the
    // LiveData's current value, so a null or empty list shows the no-messages text.
    private fun setInboxMessages(view: View) {

        messageLayoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
        setNoItemText(
            !accountViewModel.messagesLiveData.getValue().isNullOrEmpty(),
            getString(R.string.Account_No_Messages_Info_text)
        )
        view.rv_inbox_activity_item.let {
            it.layoutManager = messageLayoutManager
            it.adapter = messagesAdapter
            it.clearOnScrollListeners()
            view?.rv_inbox_activity_item?.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Read marking waits until scrolling settles and covers only fully visible
                    // rows. If rows 2 to 5 are complete and row 6 is cut off, only 2 through 5 are
                    // passed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val firstVisible = messageLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val lastVisible = messageLayoutManager.findLastCompletelyVisibleItemPosition()
                        messagesAdapter.markMessagesAsRead(firstVisible, lastVisible)
                    }
                }
            })
        }
    }

    // true hides the text and shows the list. false hides the list and shows the given text
    // instead.
    private fun setNoItemText(showList: Boolean, text: String) {
        if (showList) {
            view?.tv_no_inbox_activity?.hide()
            view?.rv_inbox_activity_item?.show()
        } else {
            view?.rv_inbox_activity_item?.hide()
            view?.tv_no_inbox_activity?.show()
            view?.tv_no_inbox_activity?.setText(text)
        }
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountViewModel.fetchCurrentDevice()
        callback?.checkForAppTour()
        val unreadMessageCount = accountViewModel.getUnreadMessageCount()
        val userInfo = UserInformation.getUserInformation()

        // Email is used in OFFLINE mode and phone in OTP_LOGIN mode. Other modes get an empty
        // string, which is never displayed.
        val userId: String? = when (getAppMode()) {
            AppMode.OFFLINE -> userInfo?.emailAddress
            AppMode.OTP_LOGIN -> userInfo?.phoneNumber
            else -> ""
        }
        when (getAppMode()) {
            AppMode.OFFLINE, AppMode.OTP_LOGIN -> {
                view.tv_email?.show()
                // When no stored user information exists, the name and email views keep their
                // layout defaults.
                userInfo?.let {
                    view.tv_full_name?.text =
                        getString(R.string.add_two_string, it.firstName, it.lastName)
                    view.tv_email?.text = userId
                }
            }
            AppMode.GUEST -> {
                view.tv_full_name?.hide(true)
                view.tv_guest_account?.show()
            }
            else -> {
            }
        }

        // The first tab shows the unread count and the second always shows 0. Because 0 > 0 is
        // false, tapping Activity always shows the no-activities text.
        view.ctb_inbox_activity.setFirstText(getString(R.string.Inbox_text))
            .setFirstCount(unreadMessageCount)
            .setSecondText(getString(R.string.Activity_text)).setSecondCount(0)
            .setFirstTextClickListener {
                setInboxMessages(view)
            }.setSecondTextClickListener {
                setNoItemText(0 > 0, getString(R.string.Account_No_Activities_Info_text))
            }
        setInboxMessages(view)
        setupListeners(view)
    }



    interface Callback : CheckHomeAppTour, CreateNewAccount, DeviceManagerOpen {
        fun onAccountSettingsClick(isFromTrendingScreen: Boolean)
        fun showUrbanAirshipMessage(messageId: String)
    }

    // Clicks within 600 ms of the previous one are ignored
    private fun setupListeners(view: View) {
        view.cpdi_device_manager.setOnClickListener {

            // lastClickTime is shared by all three buttons, so a tap on one within 600 ms of an
            // accepted tap on another is dropped. It advances only on accepted taps: taps at 0,
            // 500 and 700 ms fire at 0 and 700.
            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime
            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            } else {
                lastClickTime = currentClickTime
                callback?.onDeviceManagerClick()
            }

        }

        view.iv_user_settings.setOnClickListener {

            val currentClickTime = System.currentTimeMillis()
            val elapsedTime = currentClickTime - lastClickTime
            if (elapsedTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            } else {
                lastClickTime = currentClickTime
                callback?.onAccountSettingsClick(false)
            }

        }

        // The guest label is tappable only in GUEST mode, where it leads to account creation.
        if (getAppMode() == AppMode.GUEST) {
            view.tv_guest_account?.setOnClickListener {

                val currentClickTime = System.currentTimeMillis()
                val elapsedTime = currentClickTime - lastClickTime
                if (elapsedTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                } else {
                    lastClickTime = currentClickTime
                    callback?.onCreateAccountClick()
                }

            }
        }
    }

    // Posting to the RecyclerView defers the lookup until after the pending layout pass, so
    // visible positions reflect the newly set list.
    private fun markAllVisibleMessagesRead() {
        this.view?.let { view ->
            view.rv_inbox_activity_item?.post {
                val firstVisible = messageLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastVisible = messageLayoutManager.findLastCompletelyVisibleItemPosition()
                messagesAdapter.markMessagesAsRead(firstVisible, lastVisible)
            }
        }
    }
}
