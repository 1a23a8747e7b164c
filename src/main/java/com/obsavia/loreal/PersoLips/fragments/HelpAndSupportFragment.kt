/*
 * Shows the help-and-support screen and passes each tap to the hosting activity through the
 * Callback interface. onAttach takes the activity as the callback only when it implements
 * Callback, and onDetach clears it. Because of this, every listener calls through a nullable
 * reference, and a tap after detach does nothing. onViewCreated wires the toolbar back button,
 * hides the dismissible help message once it has been cleared, attaches debounced click listeners
 * and fills the firmware rows. A stored flag keeps the cleared message hidden on later visits.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemView
import com.obsavia.loreal.PersoLips.customViews.CustomSettingItemWithSubTextView
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.fadeOutAnimator
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.getDeviceFirmwareVersion
import com.obsavia.loreal.PersoLips.utils.isHelpAndSupportMessageCleared
import com.obsavia.loreal.PersoLips.utils.setIsHelpAndSupportMessageCleared
import android.animation.AnimatorSet
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class HelpAndSupportFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, and each call returns a new instance without an arguments bundle.
         */
        fun getInstance() = HelpAndSupportFragment()
    }

    /**
     * Null until onAttach finds a host that implements Callback, and null again after onDetach, so
     * all taps use safe calls on it.
     */
    private var callback: Callback? = null

    /* LifeCycle Methods - Start */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_help_and_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hands back navigation to the activity, so the toolbar arrow acts like the system back
        // key.
        view.findViewById<CustomToolbar>(R.id.ct_help_and_support)?.setBackButtonClick {
            requireActivity().onBackPressed()
        }

        // Checked each time the view is created, so the message stays hidden after it was
        // dismissed on an earlier visit. The flag is set in the tv_clear listener below.
        if (isHelpAndSupportMessageCleared()) {
            view.findViewById<TextView>(R.id.tv_need_help)?.hide()
            view.findViewById<TextView>(R.id.tv_clear)?.hide()
        }

        // Each click listener ignores clicks that come within 600 ms of the previous one
        view.findViewById<TextView>(R.id.tv_clear)?.setOnClickListener {
            // All listeners here read and write the same lastClickTime, so a tap on one view also
            // blocks taps on the others. For example, with a tap accepted at 1000 ms, a tap at
            // 1500 ms gives 500 < 600 and is dropped. A tap at 1700 ms passes and becomes the new
            // reference time.
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            // Both fade-out animators play together in one AnimatorSet, so the two views disappear
            // in step.
            AnimatorSet().apply {
                playTogether(
                        view.findViewById<TextView>(R.id.tv_need_help).fadeOutAnimator(300L, 0L, false),
                        view.findViewById<TextView>(R.id.tv_clear).fadeOutAnimator(300L, 0L, false)
                )
            }.start()

            // Saved as soon as the tap is accepted, without waiting for the animation. Reopening
            // the screen during the fade therefore still finds the message cleared.
            setIsHelpAndSupportMessageCleared()
        }

        view.findViewById<TextView>(R.id.tv_search_for_help)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onSearchForHelpClicked()
        }

        view.findViewById<CustomSettingItemView>(R.id.csi_device_video_tutorial)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportDeviceVideoTutorialClick()
        }

        view.findViewById<CustomSettingItemView>(R.id.csi_user_manual)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportUserManualClick()
        }

        view.findViewById<CustomSettingItemView>(R.id.csi_troubleshooting)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportTroubleshootClick()
        }

        view.findViewById<CustomSettingItemWithSubTextView>(R.id.cswt_perso_firm)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportPersoFirmClick()
        }

        view.findViewById<CustomSettingItemWithSubTextView>(R.id.cswt_android_version)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportPersoFirmClick()
        }

        view.findViewById<TextView>(R.id.tv_report_an_issue)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            callback?.onHelpAndSupportReportAndIssue()
        }

        // The title is built by inserting the app name string into the Firmware_Version_text
        // format.
        view.findViewById<CustomSettingItemWithSubTextView>(R.id.cswt_perso_firm)?.let {
            val title = getString(R.string.Firmware_Version_text, getString(R.string.App_Name_text))
            it.setItemTitle(title)
        }

        view.findViewById<CustomSettingItemWithSubTextView>(R.id.cswt_perso_firm)?.let {
            // Falls back to Unknown_text only when there is neither a current device nor any known
            // device. If either exists, the subtitle comes from getDeviceFirmwareVersion.
            val subTitle = if (CurrentDevice.getCurrentDevice() == null && !KnownDevice.hasKnownDevice())
                getString(R.string.Unknown_text)
            else
                getDeviceFirmwareVersion()

            it.setItemSubTitle(subTitle)
        }

        // The subtitle is a fixed literal and is not read from the system or the device.
        view.findViewById<CustomSettingItemWithSubTextView>(R.id.cswt_android_version)?.setItemSubTitle("2.2.2+640")
    }

    /* LifeCycle Methods - End */

    /* Abstraction - Start */

    interface Callback {

        fun onHelpAndSupportDeviceVideoTutorialClick()

        fun onHelpAndSupportFirmwareVersionClick()

        fun onHelpAndSupportUserManualClick()

        fun onHelpAndSupportTroubleshootClick()

        fun onHelpAndSupportPersoFirmClick()

        fun onHelpAndSupportReportAndIssue()

        fun onSearchForHelpClicked()
    }

    /* Abstraction - End */

    /* Callbacks - Start */

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement Callback is accepted silently. The screen still shows,
        // but every tap becomes a no-op.
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()

        // Dropping the reference stops the fragment from holding the detached activity and turns
        // later taps into no-ops.
        callback = null
    }

    /* Callbacks - End */
}
