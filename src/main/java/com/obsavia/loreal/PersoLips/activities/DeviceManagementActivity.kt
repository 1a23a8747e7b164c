/*
 * Hosts the device management screens and turns their fragment callbacks into navigation,
 * permission requests and connection retries. It opens on the details fragment. Advanced settings
 * and the cartridge manager are pushed on top with addToBackStack, and a no-device dialog may
 * intercept back from advanced settings. The fields stopScanningOnHandshakeCall and
 * isNoDeviceConnectedDialogShown carry state between callbacks. The app-wide
 * AppLevelData.manualConnectClicked decides whether a location grant shows a loader and whether a
 * disconnection leads to a retry. Help and support is started for a result, so a successful result
 * closes this activity as well.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.DeviceManagerAdvancedSettingsFragment
import com.obsavia.loreal.PersoLips.fragments.DeviceManagerDetailsFragment
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.AppLevelData
import com.obsavia.loreal.PersoLips.utils.RESULT_CODE_TO_OPEN_APP_TOUR

class DeviceManagementActivity : BaseActivity(),
    DeviceManagerDetailsFragment.Callback,
    DeviceManagerAdvancedSettingsFragment.Callback {

    // *************************************************************************************/
    // Variable for controlling services

    override val fragmentContainerId = R.id.device_management_activity_fragment_container

    override var activitySupportsAutomaticConnection: Boolean = true

    /**
     * Starts true and is cleared only when advanced settings open; it becomes true again only
     * through resetStopScanningOnHandShakeCall, otherwise it stays false for the rest of this
     * activity's life.
     */
    override var stopScanningOnHandshakeCall: Boolean = true

    // *************************************************************************************/
    // Activity Overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_management)
        setupUI()
    }

    override fun deviceNotAvailableInPairingMode(deviceId: Int) {
        // Unavailability in pairing mode is handled like a disconnection, so it leads to a retry
        // only after a manual connect tap.
        onConnectionDisconnectionCheck(deviceId)
    }

    // *************************************************************************************/
    // UI methods

    private fun setupUI() {
        showFragment(DeviceManagerDetailsFragment.newInstance())
    }

    /**
     * Two-press guard for back from advanced settings: it is true once the dialog has been shown,
     * and it is reset by the following pop or by reopening advanced settings.
     */
    private var isNoDeviceConnectedDialogShown: Boolean = false

    // ************************************************************************************************/
    // Callback methods

    override fun onShowAdvancedSettingsScreen() {
        stopScanningOnHandshakeCall = false
        showFragment(DeviceManagerAdvancedSettingsFragment(), addToBackStack = true)
        isNoDeviceConnectedDialogShown = false
    }

    override fun resetStopScanningOnHandShakeCall() {
        stopScanningOnHandshakeCall = true
    }

    override fun askForBluetoothPermissions(isFromAdvancedSettings: Boolean) {
        validateBluetoothRelatedAppPermissions()
    }

    override fun locationServiceGranted(requestCode: Int, granted: Boolean) {
        super.locationServiceGranted(requestCode, granted)
        // The fragment is looked up by its class name as tag; if none is found, the as? cast gives
        // null and addLoader is skipped.
        val fragment = supportFragmentManager.findFragmentByTag(DeviceManagerAdvancedSettingsFragment::class.java.name) as? DeviceManagerAdvancedSettingsFragment
        // Only a grant that follows a manual connect tap shows the loader; a denial, or a grant
        // without that tap, clears the flag so later disconnections do not retry.
        if (granted && AppLevelData.manualConnectClicked) {
            fragment?.addLoader()
        } else {
            AppLevelData.manualConnectClicked = false
        }
    }

    override fun onDeviceManagerDetailsHelpAndSupportClick() {
        startActivityForResult(HelpAndSupportActivity.getIntent(this), RESULT_CODE_TO_OPEN_APP_TOUR)
    }

    override fun onDeviceManagerDetailsCartridgeManagerClick() {
        showFragment(CartridgeManagerFragment.getInstance {
            onTextClickToOpenUserManual(R.string.UM_ManagingCartridges_Article1_Heading_text)
        }, addToBackStack = true)
    }

    override fun onDeviceManagerDetailsDispenseVolumeClick() =
        HomeActivity.startHomeWithDispenseSetting(this)

    override fun onDeviceManagerDetailsAddDeviceClick() = openDeviceManagerScreen()

    override fun onDeviceManagerDetailsCloseClick() = finish()

    override fun onDeviceManagerAdvancedSettingsAddDeviceClick() = openDeviceManagerScreen()

    override fun onDeviceManagerAdvancedSettingsBackNavClick() {
        // Example: with known devices that are all disconnected, the first back press shows the
        // dialog and sets the flag, and the second press pops and clears it. If any device is
        // connected or none is known, back pops at once.
        when {
            KnownDevice.isAnyDeviceAvailableAndAllDisconnected() -> {
                isNoDeviceConnectedDialogShown = if (!isNoDeviceConnectedDialogShown) {
                    showNoDevicesCurrentlyConnectedDialog()
                    true
                } else {
                    popBackStack()
                    false
                }
            }
            else -> popBackStack()
        }
    }

    private fun showNoDevicesCurrentlyConnectedDialog() {
        val title = getString(R.string.Alert_No_Device_title)
        val message = getString(R.string.Alert_No_Device_message)

        openDialog(ErrorDialog.getInstance(title, errorBag = mutableListOf(message), callback = object : ErrorDialog.Callback {
            override fun onClosePressed() {
                closeDialog()
            }
        }))
    }

    override fun showLoader() {
        findViewById<FrameLayout>(R.id.device_management_loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        // INVISIBLE keeps the loader's layout space.
        findViewById<FrameLayout>(R.id.device_management_loader).visibility = View.INVISIBLE
    }

    override fun isLoaderVisible() = findViewById<FrameLayout>(R.id.device_management_loader).isVisible()


    override fun onConnectionDisconnectionCheck(deviceId: Int) {
        if (AppLevelData.manualConnectClicked) {
            handleFailedConnectionRetry(deviceId, true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 4 matches the startActivityForResult call above; an OK result from help and
        // support is passed on, with its data, to this activity's caller before it closes.
        if (resultCode == Activity.RESULT_OK && requestCode == RESULT_CODE_TO_OPEN_APP_TOUR) {
            setResult(resultCode, data)
            finish()
        }
    }

}
