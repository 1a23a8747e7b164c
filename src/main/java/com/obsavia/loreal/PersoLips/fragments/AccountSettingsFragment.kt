/*
 * Builds the account settings screen: it shows the signed-in user's name, contact and photo,
 * device firmware and app version rows, a skin clearing switch and a column of setting items whose
 * taps are passed on to the host through Callback. onCreate reads the launch flag and gets the
 * view model. onViewCreated then fills the views from the current app mode and user data, wires
 * the listeners, and starts observing the current device so the cartridge manager row follows
 * connection changes. Region decides whether the legal notice row is shown and what it is titled.
 * Most taps share one time stamp, so rapid taps across different rows are debounced together.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemView
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemWithSubTextView
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.CreateNewAccount
import com.obsavia.loreal.PersoLips.interfaces.DeviceManagerOpen
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.getDeviceFirmwareVersion
import com.obsavia.loreal.PersoLips.utils.isAccountSettingsTutorialBoxHidden
import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSkinClearing
import com.obsavia.loreal.PersoLips.viewmodels.BaseCurrentDeviceViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The host activity must implement Callback; without it every tap on the screen does nothing.
 */
class AccountSettingsFragment : BaseFragment(), CustomBottomNavInterface {
    companion object {
        /**
         * Bundle key for the flag that tells whether the screen was opened from the trending
         * settings icon.
         */
        private const val EXTRA_IS_FROM_TRENDING_SETTING = "extra_is_from_trending_setting"

        /**
         * Always sets the arguments bundle, so the requireArguments call in onCreate does not
         * throw for instances made here; the flag defaults to false.
         */
        fun getInstance(
            isFromTrendingSettingIcon: Boolean = false
        ) = AccountSettingsFragment().apply {
            arguments = bundleOf(
                EXTRA_IS_FROM_TRENDING_SETTING to isFromTrendingSettingIcon
            )
        }
    }

    /**
     * Navigation events the host must handle; onDeviceManagerClick and onCreateAccountClick come
     * from the two parent interfaces.
     */
    interface Callback: CreateNewAccount, DeviceManagerOpen {
        fun onAccountSettingsBackNavClick()
        fun onAccountSettingsTutorialCloseClick()
        fun onAccountSettingsProfileClick()
        fun onAccountSettingsManagePasswordClick()
        fun onAccountSettingsNotificationPreferencesClick()
        fun onAccountSettingsCartridgeManagerClick()
        fun onAccountSettingsDispenseVolumeClick()
        fun onAccountSettingsVideoTutorialsClick()
        fun onAccountSettingsUserManualClick()
        fun onAccountSettingsTroubleShootingClick()
        fun onAccountSettingsTermsAndConditionsClick(isCustomTOURequired: Boolean)
        fun onAccountSettingsLegalNoticeClick()
        fun onAccountSettingsPrivacyClick()
        fun onAccountSettingsCustomerCareClick()
        fun onAccountSettingsLogoutClick()
        fun onTrendingShowCallback()
    }

    /**
     * Set in onAttach only when the host implements Callback, and cleared in onDetach, so the safe
     * calls below are no-ops while detached.
     */
    private var callback: Callback? = null
    /**
     * Read once from the arguments in onCreate; only onBackPressed uses it.
     */
    private var isFromTrendingSettingIcon = false

    private lateinit var viewModel: BaseCurrentDeviceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isFromTrendingSettingIcon = requireArguments().getBoolean(
            EXTRA_IS_FROM_TRENDING_SETTING, false
        )

        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        viewModel = ViewModelProvider(this)[BaseCurrentDeviceViewModel::class.java]
    }

    /**
     * Always returns false; when the screen came from the trending settings icon it first tells
     * the host through onTrendingShowCallback.
     */
    override fun onBackPressed(): Boolean {
        if (isFromTrendingSettingIcon) {
            callback?.onTrendingShowCallback()
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_account_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupUI must run before setupListeners so that setting the switch's checked state does
        // not fire the skin clearing listener.
        setupUI()
        setupListeners()

        // The fetch is started before observing; the observer then reapplies the cartridge row
        // state for each device value it receives, including a null one.
        viewModel.fetchCurrentDevice()

        viewModel.currentDeviceLiveData.observe(viewLifecycleOwner) { device ->
            setVisibilityOfCartridgeManager(device)
        }
        // Called here as well as in setupUI because setupUI applies the legal notice only for
        // non-guest modes, so guests still get the region rule.
        setVisibilityOfLegalNotice()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Callback is silently ignored rather than rejected.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()

        callback = null
    }

    private fun setupUI() {
        // The tutorial box stays visible unless the stored flag says it was closed; closing it is
        // handled by the close button listener.
        if (isAccountSettingsTutorialBoxHidden()) {
            view?.findViewById<ConstraintLayout>(
                R.id.account_settings_tutorial
            )?.visibility = View.GONE
        }

        val currentAppMode = getAppMode()
        // Guests get the create account link and no profile block; every other mode fills the
        // profile from UserInformation.
        if (currentAppMode == AppMode.GUEST) {
            view?.findViewById<TextView>(R.id.tv_create_a_new_account)?.show()
            view?.findViewById<ConstraintLayout>(R.id.account_settings_account_profile)?.hide(true)
        } else {
            // If no user information is stored, the name, contact and photo are left as the layout
            // defines them.
            UserInformation.getUserInformation()?.apply {
                val fullName = "$firstName $lastName"
                // For example, empty first and last names give " ", which is blank, so the name
                // view is hidden instead of showing a lone space.
                if(fullName.isBlank()){
                    view?.findViewById<TextView>(R.id.tv_user_full_name)?.hide()
                }else{
                    view?.findViewById<TextView>(R.id.tv_user_full_name)?.text = fullName
                }

                // In OTP login mode the email view shows the phone number, since that is the
                // identifier used to sign in.
                view?.findViewById<TextView>(R.id.tv_user_email)?.text = if (getAppMode() == AppMode.OTP_LOGIN) {
                    phoneNumber
                } else {
                    emailAddress
                }
                // The picture is decoded into a Bitmap from the content URI on the calling thread,
                // then handed to Glide only for display into the circular view.
                if (!profilePictureUri.isBlank()) {
                    val imageUri = Uri.parse(profilePictureUri)
                    val inputStream = lifecycleActivity?.contentResolver?.openInputStream(imageUri)
                    val selectedImage = inputStream?.use { BitmapFactory.decodeStream(it) }

                    // requireContext throws when the fragment is not attached, so the Glide load
                    // is skipped once the fragment is removed.
                    if (!hasFragmentRemoved()) {
                        view?.findViewById<CircularImageView>(R.id.iv_user_account_profile)?.let {
                            Glide.with(requireContext())
                                .asBitmap()
                                .load(selectedImage)
                                .into(it)
                        }
                    }
                }
            }
            // Applies the cartridge row rule from the device already held before the view model's
            // live data reports.
            setVisibilityOfCartridgeManager(CurrentDevice.getCurrentDevice())
            setVisibilityOfLegalNotice()
            // The swipe arrow appears only in online mode, matching the profile click listener
            // that setupListeners attaches only in that mode.
            if (currentAppMode == AppMode.ONLINE) {
                view?.findViewById<ImageView>(R.id.account_settings_account_profile_swipe)?.show()
            } else {
                view?.findViewById<ImageView>(R.id.account_settings_account_profile_swipe)?.hide()
            }
        }

        // The firmware row title is a format string with the app name inserted into it.
        view?.findViewById<CustomSettingItemWithSubTextView>(R.id.account_settings_firmware_version)?.setItemTitle(
            getString(R.string.Firmware_Version_text, getString(R.string.App_Name_text))
        )

        // With no current device the subtitle reads as unknown instead of showing a firmware
        // version.
        view?.findViewById<CustomSettingItemWithSubTextView>(R.id.account_settings_firmware_version)?.setItemSubTitle(if (CurrentDevice.getCurrentDevice() != null) getDeviceFirmwareVersion() else getString(
            R.string.Unknown_text
        ))

        // The app version subtitle is a fixed string literal, so it changes only when this line is
        // edited.
        view?.findViewById<CustomSettingItemWithSubTextView>(R.id.account_settings_app_version)?.setItemSubTitle("2.2.2+640")

        // Set before setupListeners attaches the change listener, so restoring the stored value
        // does not call setSkinClearing.
        view?.findViewById<Switch>(R.id.sw_skin_clearing)?.isChecked = isSkinClearingEnabled()
    }

    /**
     * The row is shown only when some device is known, and is enabled only when currentDevice is
     * not null; for example, a known but disconnected device gives a visible but disabled row.
     */
    private fun setVisibilityOfCartridgeManager(currentDevice: CurrentDevice?) {
        val hasKnownDevice = KnownDevice.hasKnownDevice()

        if (hasKnownDevice) {
            // visibility
            view?.findViewById<CustomSettingItemView>(R.id.account_settings_cartridges_manager)?.show()
            // should be clickable
            view?.findViewById<CustomSettingItemView>(R.id.account_settings_cartridges_manager)
                ?.setEnable(currentDevice != null)
        } else {
            // With no known device the row is hidden, and its enabled state is still updated from
            // currentDevice.
            view?.findViewById<CustomSettingItemView>(R.id.account_settings_cartridges_manager)?.hide()
            view?.findViewById<CustomSettingItemView>(R.id.account_settings_cartridges_manager)
                ?.setEnable(currentDevice != null)
        }
    }

    /**
     * Only the United States and Germany get the legal notice row, each with its own title; all
     * other regions hide and disable it.
     */
    private fun setVisibilityOfLegalNotice() {
        val legalNotice = view?.findViewById<CustomSettingItemView>(R.id.account_settings_legal_notice)
        when (getSelectedRegion()) {
            Region.UNITED_STATES -> {
                legalNotice?.show()
                legalNotice?.setEnable(true)
                legalNotice?.setItemName(getString(R.string.VTO_Notice_Title))
            }
            Region.GERMANY -> {
                legalNotice?.show()
                legalNotice?.setEnable(true)
                legalNotice?.setItemName(getString(R.string.Legal_Notice_title))
            }
            else -> {
                // Hidden and disabled together, so no region outside the two above shows this row.
                legalNotice?.hide()
                legalNotice?.setEnable(false)
            }
        }
    }

    // Each click handler ignores clicks that come within 600 ms of the previous one
    private fun setupListeners() {
        // The back button has no debounce, unlike the other controls below.
        view?.findViewById<CustomToolbar>(R.id.ct_settings)?.setBackButtonClick {
            callback?.onAccountSettingsBackNavClick()
        }

        // Every debounced handler reads and writes the same lastClickTime, so a tap on any control
        // within 600 ms of a tap on another one is dropped too.
        view?.findViewById<ImageButton>(R.id.account_settings_tutorial_close)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // The box is hidden right away; remembering that it was closed is left to the host
            // through the callback.
            view?.findViewById<ConstraintLayout>(
                R.id.account_settings_tutorial
            )?.visibility = View.GONE
            callback?.onAccountSettingsTutorialCloseClick()
        }

        // In any mode other than online, the profile block gets no click listener, so tapping it
        // does nothing.
        if (getAppMode() == AppMode.ONLINE) {
            view?.findViewById<ConstraintLayout>(R.id.account_settings_account_profile)?.setOnClickListener {
                val clickTime = System.currentTimeMillis()
                if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = clickTime

                callback?.onAccountSettingsProfileClick()
            }
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_account_manage_password
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsManagePasswordClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_account_notification_preferences
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsNotificationPreferencesClick()
        }

        view?.findViewById<CustomSettingItemView>(R.id.account_settings_my_devices)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // Handled through the DeviceManagerOpen part of Callback.
            callback?.onDeviceManagerClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_cartridges_manager
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // Still attached when the row is disabled or hidden; whether taps reach it then
            // depends on how CustomSettingItemView handles setEnable.
            callback?.onAccountSettingsCartridgeManagerClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_dispense_volume
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsDispenseVolumeClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_video_tutorials
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsVideoTutorialsClick()
        }

        view?.findViewById<CustomSettingItemView>(R.id.account_settings_user_manual)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsUserManualClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_troubleshooting
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsTroubleShootingClick()
        }

        view?.findViewById<CustomSettingItemView>(
            R.id.account_settings_terms_and_conditions
        )?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // Passes true only for China and Germany, telling the host that those regions need the
            // custom terms.
            callback?.onAccountSettingsTermsAndConditionsClick(
                getSelectedRegion() == Region.CHINA || getSelectedRegion() == Region.GERMANY
            )
        }

        // Fires for any region; the row is reachable only where setVisibilityOfLegalNotice shows
        // it.
        view?.findViewById<CustomSettingItemView>(R.id.account_settings_legal_notice)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsLegalNoticeClick()
        }

        view?.findViewById<CustomSettingItemView>(R.id.account_settings_privacy)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsPrivacyClick()
        }

        view?.findViewById<CustomSettingItemView>(R.id.account_settings_customer_care)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsCustomerCareClick()
        }

        view?.findViewById<TextView>(R.id.account_settings_logout)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            callback?.onAccountSettingsLogoutClick()
        }

        view?.findViewById<TextView>(R.id.tv_create_a_new_account)?.setOnClickListener {
            val clickTime = System.currentTimeMillis()
            if (clickTime - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = clickTime

            // Handled through the CreateNewAccount part of Callback; the link is shown only in
            // guest mode.
            callback?.onCreateAccountClick()

        }

        // Not debounced; every toggle is stored right away through setSkinClearing.
        view?.findViewById<Switch>(R.id.sw_skin_clearing)?.setOnCheckedChangeListener { _, isChecked ->
            setSkinClearing(isChecked)
        }
    }
}
