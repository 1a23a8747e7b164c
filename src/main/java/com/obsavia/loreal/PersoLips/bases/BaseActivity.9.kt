/*
 * Drives an activity's Bluetooth and location permission flow, camera and gallery image capture,
 * back-press routing, connection-failure dialogs and cartridge-manager callbacks. Bluetooth setup
 * runs as a chain: runtime permissions, then Bluetooth enabled, then location service, then beam
 * connectivity. Each step either proceeds at once or launches a system request, and the chain
 * resumes from onRequestPermissionsResult or onActivityResult by request code. The shared fields
 * dialog, imageUri and isBluetoothRequestSent carry state between a request and its result
 * callback.
 */
package com.obsavia.loreal.PersoLips.bases

import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.dialogs.GenericVerticalOptionDialog
import com.obsavia.loreal.PersoLips.dialogs.PictureChooseOptionDialog
import com.obsavia.loreal.PersoLips.extensions.getECommerceUrl
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.feature.shade.match.presentation.ShadeMatchFragment
import com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation.ShadeStylistFragment
import com.obsavia.loreal.PersoLips.fragments.CartridgeManagerFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingContentFragment
import com.obsavia.loreal.PersoLips.fragments.TroubleshootingFragment
import com.obsavia.loreal.PersoLips.fragments.UserManualAndTroubleshootDetailFragment
import com.obsavia.loreal.PersoLips.interfaces.BaseLayerCallback
import com.obsavia.loreal.PersoLips.interfaces.PrimingMismatchCallback
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.KnownDevice
import com.obsavia.loreal.PersoLips.utils.WeChat
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.hasProfilePictureUri
import com.obsavia.loreal.PersoLips.utils.isBluetoothAvailable
import java.io.File
import java.io.IOException

/**
 * Serves as the common parent of the app's screens and answers fragment callbacks for cartridge
 * management, troubleshooting and priming mismatch, so fragments can talk to whichever activity
 * hosts them.
 */
abstract class BaseActivity : AppCompatActivity(),
    PrimingMismatchCallback, CartridgeManagerFragment.Callback,
    TroubleshootingFragment.Callback, BaseLayerCallback,
    UserManualAndTroubleshootDetailFragment.Callback {

    /**
     * Read by handleFailedConnectionRetry to avoid stacking connection dialogs: a null value, or a
     * dialog whose hasDialogRemoved is true, counts as nothing showing.
     */
    private val issueWithConnectionDialogLiveData = MutableLiveData<BaseDialog>()

    /**
     * When set, a back press only dismisses this dialog and clears it, and nothing else reacts to
     * that press.
     */
    private var dialog: BaseDialog? = null

    //region Image Picker Variables
    protected var imageUri: Uri? = null
    //endregion

    private var isBluetoothRequestSent: Boolean = false

    /**
     * Each step stops after launching a system request and is resumed from the matching result
     * callback: 1100 resumes via permissionGranted, 1102 via bluetoothServiceGranted.
     */
    protected fun checkAndAskForLocationAndBluetooth() {
        if (checkAndRequestLocationAndBluetoothRelatedPermissions()) {
            // isBluetoothRequestSent keeps a repeated call from launching a second enable request
            // while one is pending; onActivityResult clears it for 1102.
            if (isBluetoothAvailable()) {
                checkAndAskForLocationService()
            } else if (!isBluetoothRequestSent) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // 1102: bluetooth enable request
                startActivityForResult(enableBtIntent, 1102)
                isBluetoothRequestSent = true
            }
        }
    }

    //region Beam Related Functions
    private fun checkAndRequestLocationAndBluetoothRelatedPermissions(): Boolean {
        // Only permissions not yet granted are requested; the method returns true only when none
        // are missing, and false means a request is now in flight.
        val permissionsToRequest = getListOfLocationAndBluetoothPermissions().filter { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }
        if (permissionsToRequest.isNotEmpty()) {
            // 1100: location and bluetooth permissions request
            ActivityCompat.requestPermissions(this, permissionsToRequest.toTypedArray(), 1100)
        } else {
            return true
        }
        return false
    }

    private fun checkAndRequestCameraPermissions(requestCode: Int): Boolean {
        // Same pattern as the location check, but the caller's request code is used so the grant
        // can be told apart in permissionGranted.
        return if (ContextCompat.checkSelfPermission(this, getCameraPermission()) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(getCameraPermission()), requestCode)
            false
        } else {
            true
        }
    }
    //endregion

    /**
     * Opens a dialog for user to select options for Image
     */
    protected fun selectImage(takePhotoCallback: () -> Unit, galleryCallback: () -> Unit, removePhotoCallback: () -> Unit) {
        // Each option in the dialog just forwards to the caller's matching lambda;
        // hasProfilePictureUri() is passed along to the dialog.
        openDialog(
            PictureChooseOptionDialog.newInstance(
                hasProfilePictureUri(),
                object : PictureChooseOptionDialog.Callback {
                    override fun onTakePhotoClick() {
                        takePhotoCallback()
                    }

                    override fun onGalleryClick() {
                        galleryCallback()
                    }

                    override fun onRemovePhotoClick() {
                        removePhotoCallback()
                    }
                }
            )
        )
    }

    /**
     * @param requestCode - request code of the permission request
     * @param granted - whether the permission was granted
     * override this function in child Activity while use it
     */
    open fun permissionGranted(requestCode: Int, granted: Boolean) {
        // Only a granted 1100 on a screen that supports automatic connection restarts the chain,
        // which this time finds permissions granted and moves on to the Bluetooth check.
        if (getActivitySupportsAutomaticConnection() && requestCode == 1100 && granted)
            checkAndAskForLocationAndBluetooth()
    }

    /**
     * @param requestCode - request code of the bluetooth enable request
     * @use - function to be called when bluetooth Service related Error is resolved
     * override this function in child Activity while use it
     */
    open fun bluetoothServiceGranted(requestCode: Int, granted: Boolean) {
        // Any other request code, or a refused enable request, shows the Bluetooth-off toast
        // instead of continuing.
        if (getActivitySupportsAutomaticConnection()) {
            if (requestCode == 1102 && granted) {
                checkAndAskForLocationService()
            } else {
                Toast.makeText(this, getString(R.string.Error_bluetooth_off_text), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * @param requestCode - request code of the location service request
     * @use - function to be called when location Service related Error is resolved
     * override this function in child Activity while use it
     */
    open fun locationServiceGranted(requestCode: Int, granted: Boolean) {
        if (getActivitySupportsAutomaticConnection()) {
            // A granted location service is not enough on its own; all Bluetooth permissions must
            // also still be granted before connectivity starts.
            if (granted && isAllBluetoothPermissionsGranted()) {
                checkAndStartBeamConnectivity()
            } else {
                Toast.makeText(this, getString(R.string.Enable_Location_Message_Text), Toast.LENGTH_SHORT).show()
            }
        }
    }


    protected open fun validateBluetoothRelatedAppPermissions() {
        // When nothing is missing, no system dialog appears, so the grant is reported directly as
        // if the result had arrived.
        if (checkAndRequestLocationAndBluetoothRelatedPermissions()) {
            permissionGranted(1100, true)
        }
    }

    protected fun validateAppCameraPermission(requestCode: Int) {
        if (checkAndRequestCameraPermissions(requestCode)) {
            permissionGranted(requestCode, true)
        }
    }

    /**
     * The order is: open dialog, then the fragment in the container, then handleBackPressed, and
     * only then the default behaviour.
     */
    final override fun onBackPressed() {
        if (dialog != null) {
            dialog?.dismissAllowingStateLoss()
            dialog = null
        } else {
            val fragment = getFragmentContainerId()?.let { supportFragmentManager.findFragmentById(it) }
            // A fragment that is not a BaseFragment, or whose onBackPressed returns false, lets
            // the press fall through.
            if (fragment !is BaseFragment || !fragment.onBackPressed()) {
                if (!handleBackPressed()) {
                    super.onBackPressed()
                }
            }
        }
    }

    private fun checkPermissionDenyStateAndShowDialog(permissionName: String, requestCode: Int) {
        // True means the user denied before but can still be asked, so a grant button is offered;
        // false means the system will not ask again, so the user is sent to app settings instead.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
            showPermissionDialog(getString(R.string.Error_text),
                if (requestCode == 1100) getString(R.string.NSBluetoothPeripheralUsageDescription)
                else getString(R.string.NSCameraUsageDescription),
                getString(R.string.grant_permission),
                getString(R.string.Cancel_text),
                { dialog, _ ->
                    dialog.dismiss()
                    validateAppCameraPermission(199)
                },
                { dialog, _ ->
                    dialog.dismiss()
                    permissionGranted(requestCode, false)
                })
        } else {
            showPermissionDialog(getString(R.string.Error_text),
                if (requestCode == 1100) getString(R.string.NSBluetoothPeripheralUsageDescription)
                else getString(R.string.permission_denied_and_never_ask_msg),
                getString(R.string.Settings_text),
                getString(R.string.Cancel_text), { dialog, _ ->
                    dialog.dismiss()
                    // Opens this app's details page in system settings, where permissions can be
                    // switched on by hand.
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts(
                            "package",
                            packageName, null
                        )
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }, { dialog, _ ->
                    dialog.dismiss()
                    permissionGranted(requestCode, false)
                })
        }
    }

    @Throws(IOException::class)
    fun createImageFile(): File {
        // Create an image file name
        val imageFileName = "JPEG_PersoImageCapture"
        // createTempFile adds a random part between prefix and suffix, so each call makes a new
        // file; if getExternalFilesDir returns null, the system temp directory is used.
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName, /* prefix */
            ".jpg", /* suffix */
            storageDir      /* directory */
        )
    }

    // 901: device pairing request
    fun openDeviceManagerScreen() = startActivityForResult(DevicePairingActivity.getIntent(this, false), 901)

    /**
     * The dialog is chosen from permissions[0] alone; the request is treated as granted only when
     * no result is denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (grantResults.any { it == PackageManager.PERMISSION_DENIED }) {
            checkPermissionDenyStateAndShowDialog(permissions[0], requestCode)
        } else {
            permissionGranted(requestCode, true)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Open a Camera screen for user to take a picture
     */
    protected fun startCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, the camera is still launched, but without EXTRA_OUTPUT,
        // and imageUri keeps its old value.
        val photoFile: File? = try {
            createImageFile()
        } catch (ex: IOException) {
            null
        }

        photoFile?.also {
            val providerFile: String = "com.loreal.ysl.perso.lips.fileProvider"
            // A FileProvider content URI lets the camera app write into this app's private file;
            // imageUri is kept so the result for request code 0 can find the photo.
            imageUri = FileProvider.getUriForFile(this, providerFile, it)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }

        try {
            // ActivityNotFoundException is thrown when no installed app handles the capture
            // intent.
            startActivityForResult(takePictureIntent, 0)
        } catch (exception: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_app_supports_action, Toast.LENGTH_SHORT).show()
        }
    }

    //region Activity Callback Functions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 2 and 3 hand the picked image URI to the fragment found by its class-name tag; if
        // that fragment is not attached, the result is dropped.
        when (requestCode) {
            // gallery image for the shade stylist
            2 -> {
                if (resultCode == RESULT_OK && data != null && resultCode != RESULT_CANCELED) {
                    val shadeStylistFragment =
                        supportFragmentManager.findFragmentByTag(ShadeStylistFragment::class.java.name) as? ShadeStylistFragment
                    shadeStylistFragment?.setupPickColorComponent(data.data)
                }
            }
            // gallery image for the shade match
            3 -> {
                if (resultCode == RESULT_OK && data != null && resultCode != RESULT_CANCELED) {
                    val shadeMatchFragment =
                        supportFragmentManager.findFragmentByTag(ShadeMatchFragment::class.java.name) as? ShadeMatchFragment
                    shadeMatchFragment?.setupPickColorComponent(data.data)
                }
            }
            // The adapter's current state is used rather than resultCode, and the flag is cleared
            // so a later check may ask again.
            1102 -> {
                bluetoothServiceGranted(1102, isBluetoothAvailable())
                isBluetoothRequestSent = false
            }
            1101 -> {
                // Success is judged by checkGpsStatus() at return time, not by resultCode.
                locationServiceGranted(1101, checkGpsStatus())
            }
            901 -> {
                checkForDialogIsAlreadyShownOrNot()
            }
        }
    }
    //endregion

    fun handleFailedConnectionRetry(deviceId: Int, isConnectionManually: Boolean) {
        // A retry is counted only for a known device while nothing is connected and no connection
        // dialog is showing.
        val connectedAlready = commandExecutor.getBeamDeviceConnected()

        val knownDevice = KnownDevice.getKnownDevice(deviceId)
        val isDialogAlreadyShowing = issueWithConnectionDialogLiveData.value?.hasDialogRemoved()?.not() ?: false

        if (knownDevice != null && connectedAlready == null && !isDialogAlreadyShowing) {
            val retryCount = knownDevice.incrementFailedConnectionCount()
            Log.e("CommandExecutor", "retryCount -> $retryCount dialogCount -> ${knownDevice.connectionIssueDialogCount}")

            if (isConnectionManually) {
                // Manual connections show the dialog on every failure from the fifth on. Automatic
                // ones show it only at counts 5, 10 and 15: 10 % 5 == 0 and 10 <= 15 shows it,
                // while 20 passes the modulo test but fails the limit.
                if (retryCount >= 5) {
                    openIssueWithConnectionDialog(knownDevice)
                }
            } else if (retryCount % 5 == 0 && retryCount <= 15) {
                openIssueWithConnectionDialog(knownDevice)
            }
        }
    }

    private fun openIssueWithConnectionDialog(knownDevice: KnownDevice) {
        // Wrapped in runOnUiThread so the dialog work runs on the main thread whatever thread the
        // caller is on.
        runOnUiThread {
            val onConnectionIssueDialogCount = knownDevice.incrementConnectionIssueDialogCount()
            // The flag becomes true from the third dialog on, since the count is incremented
            // before the comparison. The second action also resets that count, and the third is
            // the only one calling openScanWithReset(true).
            openIssueWithDeviceConnectionDialog(GenericVerticalOptionDialog.getIssueWithConnectionDialog(onConnectionIssueDialogCount > 2,
                {
                    openScanWithReset(false)
                }, {
                    openScanWithReset(false)
                    knownDevice.resetConnectionIssueDialogCount()
                }, {
                    openScanWithReset(true)
                }))

            // Records a connection-error event each time this dialog is opened.
            createEvent(true, "error", "Connection Error")
        }
    }

    override fun onCartridgeManagerBackNavClick() {
        popBackStack()
    }

    /**
     * Logs the shop event with its source page, then opens the region's e-commerce URL in-app; the
     * lambda restores task icons and shows the generic error dialog. A null region opens nothing.
     */
    override fun onShopClick() {
        val data = JsonObject()
        data.addProperty("fromPage", "Cartridge Manager Screen")
        createEvent(false, "ecommerceShop", eventData = data)
        if (getSelectedRegion() == Region.CHINA) {
            // For China, the WeChat mini program is tried first, and the in-app URL is only a
            // fallback when it does not open.
            if (openEcommerceForChina()) return
            getSelectedRegion()?.getECommerceUrl()?.let {
                openUrlInApp(it, {
                    showTaskIcons()
                    openDialog(GenericVerticalOptionDialog.getGenericVerticalDialogWithError())
                })
            }
        } else
            getSelectedRegion()?.getECommerceUrl()?.let {
                openUrlInApp(it, {
                    showTaskIcons()
                    openDialog(GenericVerticalOptionDialog.getGenericVerticalDialogWithError())
                })
            }
    }

    /**
     * The Boolean returned by openWeChatMini decides whether the shop flow stops here.
     */
    fun openEcommerceForChina(): Boolean {
        return WeChat(this).openWeChatMini()
    }

    override fun onCartridgeManagerCartridgeNeedsPriming(cartridge: Int) {
        // Passes showDialog = false and routes the priming case to onPrimingRequired.
        validateCartridgeStateAndProceed(onPriming = {
            onPrimingRequired()
        }, showDialog = false)
    }

    override fun onCartridgeManagerMismatchCall() {
        onCartridgeMismatch()
    }

    override fun onSearchForTroubleshootingClick() {
        // Added to the back stack so back returns to the previous screen.
        showFragment(TroubleshootingContentFragment.getInstance(), addToBackStack = true)
    }
}
