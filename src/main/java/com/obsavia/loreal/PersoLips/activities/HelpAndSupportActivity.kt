/*
 * Shows help content in one fragment container and picks the first screen from a boolean extra set
 * by getIntent. Without that extra it opens the help menu; with it set to true it opens the
 * troubleshooting screen directly, passing true to that screen's factory. Each menu and search
 * callback pushes a content fragment with addToBackStack, so several callbacks lead to the same
 * user manual or troubleshooting screen.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.fragments.CustomerCareFragment
import com.obsavia.loreal.PersoLips.fragments.HelpAndSupportFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingContentFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualContentFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialFragment
import com.obsavia.loreal.PersoLips.fragments.VideoTutorialPlayerFragment
import com.obsavia.loreal.PersoLips.interfaces.UserManualTroubleshootCallbacks
import com.obsavia.loreal.PersoLips.models.VideoTutorial

class HelpAndSupportActivity : BaseActivity(),
    HelpAndSupportFragment.Callback,
    UserManualTroubleshootCallbacks,
    TroubleshootingFragment.Callback,
    CustomerCareFragment.Callback,
    VideoTutorialFragment.Callback {
    // ************************************************************************************* //
    companion object {
        /**
         * Key shared by getIntent and onCreate; the troubleshoot start depends on both using it.
         */
        private const val EXTRA_IS_FOR_TROUBLESHOOT = "extra_is_for_troubleshoot"
        /**
         * isForTroubleShoot defaults to false, which gives the same first screen as a launch with
         * no extras.
         */
        fun getIntent(context: Context,
                      isForTroubleShoot: Boolean = false): Intent {
            val intent = Intent(context, HelpAndSupportActivity::class.java)
            intent.putExtra(EXTRA_IS_FOR_TROUBLESHOOT, isForTroubleShoot)
            return intent
        }
    }

    // ************************************************************************************* //

    override var activitySupportsAutomaticConnection: Boolean = true

    override var stopScanningOnHandshakeCall: Boolean = true

    override val fragmentContainerId = R.id.help_and_support_activity_fragment_container

    // ************************************************************************************* //
    // Activity LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_and_support)
        when {
            // If the intent or its extras are null, the chain yields null, and null == true is
            // false, so the default help menu is shown.
            intent?.extras?.getBoolean(EXTRA_IS_FOR_TROUBLESHOOT, false) == true -> showFragment(TroubleshootingFragment.getInstance(true))
            else -> showFragment(HelpAndSupportFragment.getInstance())
        }
    }

    // ************************************************************************************* //
    // Callbacks

    override fun onHelpAndSupportDeviceVideoTutorialClick() = showFragment(VideoTutorialFragment.getInstance(),
                                                                           addToBackStack = true)

    override fun onHelpAndSupportFirmwareVersionClick() {

    }

    /**
     * Opens the same fragment as onAccountSettingsUserManualClick, each time with a fresh instance
     * from getInstance.
     */
    override fun onHelpAndSupportUserManualClick() = showFragment(UserManualContentFragment.getInstance(),
                                                                  addToBackStack = true)

    override fun onHelpAndSupportTroubleshootClick() = showFragment(TroubleshootingFragment.getInstance(),
                                                                    addToBackStack = true)

    override fun onHelpAndSupportReportAndIssue() = showFragment(CustomerCareFragment.getInstance(), addToBackStack = true)

    override fun onHelpAndSupportPersoFirmClick() {

    }

    /**
     * Search opens the troubleshooting content fragment with true, unlike the menu path, which
     * calls TroubleshootingFragment without arguments.
     */
    override fun onSearchForHelpClicked() = showFragment(TroubleshootingContentFragment.getInstance(true),
                                                         addToBackStack = true)

    override fun onAccountSettingsUserManualClick() = showFragment(UserManualContentFragment.getInstance(),
                                                                   addToBackStack = true)

    /**
     * Same screen as onHelpAndSupportTroubleshootClick, built with the no-argument factory rather
     * than the true used by the troubleshoot launch.
     */
    override fun onAccountSettingsTroubleShootingClick() = showFragment(TroubleshootingFragment.getInstance(),
                                                                        addToBackStack = true)

    /**
     * The tapped tutorial is passed to the player fragment's factory, and the player is pushed
     * above the tutorial list.
     */
    override fun onVideoTutorialClick(tutorial: VideoTutorial) = showFragment(VideoTutorialPlayerFragment.getInstance(tutorial),
                                                                              addToBackStack = true)
}
