/*
 * Shows an account screen: the user's name and picture, a device-state icon, and an inbox/activity
 * switcher whose inbox list is fed by AccountViewModel's messages LiveData. onCreate gets the view
 * model and subscribes to messages and the current device before any view exists, so those
 * observers reach views through the nullable view. onViewCreated then requests the device, fills
 * the header, wires the buttons and attaches the list. All navigation leaves through the host's
 * Callback, and most taps must pass a shared 600 ms throttle first.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.content.Context

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.urbanairship.messagecenter.Message
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.adapters.UrbanAirshipMessageAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.customViews.CustomTwoButtonView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.CheckHomeAppTour
import com.obsavia.loreal.PersoLips.interfaces.CreateNewAccount
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.IS_BEAM_CONNECTION_MOCKED
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import com.obsavia.loreal.PersoLips.utils.getProfilePictureUri as savedProfilePictureUri
import com.obsavia.loreal.PersoLips.viewmodels.AccountViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class AccountFragment : BaseFragment(), CustomBottomNavInterface {

    companion object {
        fun getInstance(): AccountFragment {
            return AccountFragment()
        }
    }

    /**
     * Set in onAttach only when the host implements Callback, and cleared in onDetach; every use
     * is null-safe, so with no such host the taps simply do nothing.
     */
    private var callback: Callback? = null
    private lateinit var accountViewModel: AccountViewModel
    /**
     * Assigned in setInboxMessages during onViewCreated. Both the scroll listener and
     * markAllVisibleMessagesRead read it, so they must not run before the view is set up.
     */
    private lateinit var messageLayoutManager: LinearLayoutManager
    private var inboxScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Built on first use with an empty list and filled by the messages observer. A tapped message
     * opens by its id only after sign-in; otherwise the tap sends the user to account creation.
     */
    private val messagesAdapter by lazy {
        UrbanAirshipMessageAdapter(emptyList()) { _: Int, message: Message ->
            if (isSignInDone()) callback?.showUrbanAirshipMessage(message.messageId)
            else callback?.onCreateAccountClick()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        // Owned by the fragment, so updates arrive only once it is started, which is after
        // onViewCreated has assigned messageLayoutManager. Each update refreshes the list, marks
        // what is visible as read and resets the unread badge. The empty-state text changes only
        // while the inbox tab is selected.
        accountViewModel.messagesLiveData.observe(this, Observer {
            messagesAdapter.updateList(it)
            markAllVisibleMessagesRead()
            view?.findViewById<CustomTwoButtonView>(R.id.ctb_inbox_activity)?.setFirstCount(accountViewModel.getUnreadMessageCount())
            if (view?.findViewById<CustomTwoButtonView>(R.id.ctb_inbox_activity)?.buttonSelected == CustomTwoButtonView.Companion.CustomTypeButton.FIRST)
                setNoItemText(it.isNotEmpty(), getString(R.string.Account_No_Messages_Info_text))
        })
        // Called after the observer is registered, so any list this triggers reaches the adapter.
        accountViewModel.addMessagesUpdate()
        // fetchCurrentDevice in onViewCreated produces the value this observer pushes into the
        // device icon.
        accountViewModel.currentDeviceLiveData.observe(this, Observer {
            view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState(it)
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountViewModel.fetchCurrentDevice()
        callback?.checkForAppTour()
        // Read once for the initial badge; the messages observer keeps it current later.
        val unreadMessageCount = accountViewModel.getUnreadMessageCount()
        val activityCount = 0
        setupUI()
        setUpOnlineModeClickListeners()

        view.findViewById<CustomTwoButtonView>(R.id.ctb_inbox_activity)
                .setFirstText(getString(R.string.Inbox_text))
                .setFirstCount(unreadMessageCount)
                .setSecondText(getString(R.string.Activity_text))
                .setSecondCount(0)
                .setFirstTextClickListener {
                    setInboxMessages(view)
                }
                .setSecondTextClickListener {
                    // activityCount is always 0, so noData is false: the list is hidden and the
                    // no-activities text is shown.
                    val noData = activityCount > 0
                    setNoItemText(noData, getString(R.string.Account_No_Activities_Info_text))
                }
        // Shows the inbox by default so the screen opens on the first tab.
        setInboxMessages(view)
        setupListeners(view)
    }

    private fun setInboxMessages(view: View) {
        // A new manager is made on each call, and the scroll listener and
        // markAllVisibleMessagesRead always read the latest one.
        messageLayoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
        // The empty state is judged from the LiveData's current value. A null value before the
        // first update counts as empty and shows the no-messages text.
        setNoItemText(!accountViewModel.messagesLiveData.value.isNullOrEmpty(), getString(R.string.Account_No_Messages_Info_text))
        view.findViewById<RecyclerView>(R.id.rv_inbox_activity_item).layoutManager = messageLayoutManager
        view.findViewById<RecyclerView>(R.id.rv_inbox_activity_item).adapter = messagesAdapter
        inboxScrollListener?.let { view.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.removeOnScrollListener(it) }
        view.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Read state is updated only when scrolling stops, using items that are fully on
                // screen. Partly visible items at the edges stay unread.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstPosition = messageLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastPosition = messageLayoutManager.findLastCompletelyVisibleItemPosition()
                    messagesAdapter.markMessagesAsRead(firstPosition, lastPosition)
                }
            }
        }.also { inboxScrollListener = it })
    }

    /**
     * When showList is true, the list is shown and the empty text hidden; otherwise the list is
     * hidden and text is written into the empty-state view. Does nothing while no view exists.
     */
    private fun setNoItemText(showList: Boolean, text: String) {
        if (showList) {
            getView()?.findViewById<TextView>(R.id.tv_no_inbox_activity)?.hide()
            getView()?.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.show()
        } else {
            getView()?.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.hide()
            getView()?.findViewById<TextView>(R.id.tv_no_inbox_activity)?.show()
            getView()?.findViewById<TextView>(R.id.tv_no_inbox_activity)?.text = text
        }

    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setUpOnlineModeClickListeners() {
        getView()?.findViewById<Button>(R.id.fragment_account_smart_clean)?.setOnClickListener {
            val now = System.currentTimeMillis()
            // Shared throttle. A tap accepted at 1000 ms sets lastClickTime to 1000. A tap at 1500
            // gives 500 < 600 and is dropped without moving the mark, and a tap at 1700 gives 700
            // and is accepted. The same lastClickTime guards every throttled control here, so a
            // tap on one can block a tap on another.
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            // The command is sent through the CommandExecutor instance for the current context; no
            // callback is involved.
            CommandExecutor.getInstance(requireContext()).executeSmartCleanCommand()
        }

        getView()?.findViewById<Button>(R.id.fragment_account_smart_clean)?.setOnLongClickListener {
            // toggles the mocked beam connection
            IS_BEAM_CONNECTION_MOCKED = !IS_BEAM_CONNECTION_MOCKED
            Toast.makeText(it.context, "Switched mocking to $IS_BEAM_CONNECTION_MOCKED", Toast.LENGTH_SHORT).show()
            // Returning true consumes the long press, so the normal click does not fire as well.
            return@setOnLongClickListener true
        }

        getView()?.findViewById<TextView>(R.id.tv_edit_my_profile)?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onEditMyProfileClick()
        }

        getView()?.findViewById<ImageView>(R.id.iv_add_profile)?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onEditImageCallback(HomeActivity.ImageClickFrom.ACCOUNT)
        }
    }

    private fun setupListeners(view: View) {
        val cpdiDeviceManager = view.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)
        cpdiDeviceManager.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onDeviceManagerClick()
        }

        val userSettingsButton = view.findViewById<ImageView>(R.id.iv_user_settings)
        userSettingsButton.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = now
            callback?.onAccountSettingsClick(false)
        }

        // The create-account link is wired only in guest mode; in other modes its text view gets
        // no listener.
        if (getAppMode() == AppMode.GUEST) {
            view.findViewById<TextView>(R.id.tv_guest_account)?.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = now
                callback?.onCreateAccountClick()
            }
        }
    }

    private fun setupUI() {
        // Does nothing for name and picture while no user information is loaded. The device icon
        // below is still reset.
        UserInformation.getUserInformation()?.apply {
            val userActualName = login
            getView()?.findViewById<TextView>(R.id.tv_full_name)
                    ?.text = getString(R.string.add_two_string, firstName, lastName)
            getView()?.findViewById<TextView>(R.id.tv_user_name)
                    ?.text = getString(R.string.user_name, userActualName)

            // The stored user's picture URI wins and is loaded by Glide. Only when it is blank is
            // the locally saved URI decoded through the content resolver. Either path hides the
            // add-picture icon; with both blank the icon stays visible.
            if (profilePictureUri.isNotBlank()) {
                getView()?.findViewById<CircularImageView>(R.id.iv_profile)?.run {
                    Glide.with(context).load(profilePictureUri).into(this)
                }
                getView()?.findViewById<ImageView>(R.id.iv_add_profile)?.hide()
            } else if (savedProfilePictureUri().isNotBlank()) {
                val uri = Uri.parse(savedProfilePictureUri())
                // Decodes on the calling thread. If lifecycleActivity is null, the stream passed
                // on is null.
                val bitmap = lifecycleActivity?.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                getView()?.findViewById<CircularImageView>(R.id.iv_profile)?.run {
                    Glide.with(requireContext()).asBitmap().load(bitmap).into(this)
                }
                getView()?.findViewById<ImageView>(R.id.iv_add_profile)?.hide()
            }
        }
        // Called with no argument, which sets the icon's default state until currentDeviceLiveData
        // delivers a device.
        getView()?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState()
    }

    /**
     * Lets the host push a newly chosen picture directly; the add-picture icon is hidden whatever
     * bitmap is given.
     */
    fun setProfilePicture(bitmap: Bitmap?) {
        getView()?.findViewById<ImageView>(R.id.iv_add_profile)?.hide()
        getView()?.findViewById<CircularImageView>(R.id.iv_profile)?.let { Glide.with(it.context).load(bitmap).into(it) }
    }

    /**
     * The single route from this screen to the host. It combines app-tour, account-creation and
     * device-manager hooks with the actions this screen starts.
     */
    interface Callback : CheckHomeAppTour, CreateNewAccount, DeviceManagerOpen {
        fun onAccountSettingsClick(isFromTrendingScreen: Boolean)
        fun onEditMyProfileClick()
        fun onEditImageCallback(imageClickedFrom: HomeActivity.ImageClickFrom)
        fun showUrbanAirshipMessage(messageId: String)
    }

    private fun markAllVisibleMessagesRead() {
        // Posted so it runs after the RecyclerView has laid out the new list; otherwise the
        // visible positions would describe the old contents.
        getView()?.findViewById<RecyclerView>(R.id.rv_inbox_activity_item)?.post {
            val firstPosition = messageLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lastPosition = messageLayoutManager.findLastCompletelyVisibleItemPosition()
            messagesAdapter.markMessagesAsRead(firstPosition, lastPosition)
        }
    }

    /**
     * Gives the base class the profile image view; returns null while the fragment has no view.
     */
    override fun getProfilePictureImageView(): ImageView? {
        return getView()?.findViewById(R.id.iv_profile)
    }
}
