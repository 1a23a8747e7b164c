/*
 * Context extension helpers for screen units, camera flash detection, image loading and saving,
 * URL opening, localized strings and cartridge text, plus finding the active color universe. The
 * color universe functions all ask the CommandExecutor singleton for the connected beam device and
 * share one fallback chain: first the connected device, then the last device stored by
 * UsedBeamDevice, then the universes reported by CommandExecutor, and finally CU_RED. The narrower
 * variants stop earlier in that chain and may return null. None of the helpers keep state of their
 * own; each reads system services or resources on every call.
 */
package com.obsavia.loreal.PersoLips.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.ConnectivityManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextPaint
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.activities.BrowserActivity
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.models.realmModel.UsedBeamDevice
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.getDefaultColorUniverse
import com.obsavia.loreal.PersoLips.utils.setDefaultColorUniverse
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.Locale

/**
 * Truncates rather than rounds, so 3 at density 2.625 gives 7.875 and returns 7; the Int.dp
 * property below rounds the same value to 8.
 */
fun Context.dpToPixel(dps: Int): Int {
    return (dps * resources.displayMetrics.density).toInt()
}

/**
 * Float variant with the same truncation, so 1.5 at density 2.0 gives exactly 3.
 */
fun Context.dpToPixel(dps: Float): Int {
    return (dps * resources.displayMetrics.density).toInt()
}

/**
 * Returns true as soon as one camera facing the requested way lists
 * CONTROL_AE_MODE_ON_ALWAYS_FLASH among its auto-exposure modes. It returns false if the device
 * lacks the flash system feature, the camera service is unavailable, or no matching camera
 * supports that mode.
 */
fun Context.hasFlash(isBackCamera: Boolean): Boolean {
    var hasFlash = false
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
        val manager = getSystemService(Context.CAMERA_SERVICE) as? CameraManager
        manager?.cameraIdList?.let {
            for (id in it) {
                // Each id is queried in turn; cameras facing the other way or reporting no facing
                // are skipped.
                val cameraCharacteristics = manager.getCameraCharacteristics(id)
                val facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                if ((isBackCamera && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) ||
                    (!isBackCamera && facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)
                ) {
                    val modes =
                        cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES)
                    modes?.let {
                        hasFlash =
                            modes.contains(CameraMetadata.CONTROL_AE_MODE_ON_ALWAYS_FLASH)
                    }
                    // The early return stops the scan at the first match; without it, a later
                    // matching camera without that mode would overwrite hasFlash with false.
                    if (hasFlash) return hasFlash
                }
            }
        }
    }
    return hasFlash
}

/**
 * Opens the URI read-only through the content resolver and decodes it at full size with default
 * options. A null URI or a missing file yields null.
 */
fun Context.getBitmapFromUri(uri: Uri?): Bitmap? {
    uri?.let {
        val options = BitmapFactory.Options()
        val fileDescriptor: AssetFileDescriptor? = try {
            contentResolver.openAssetFileDescriptor(uri, "r")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        }
        // The Elvis return covers the case where the resolver gave back no descriptor.
        val imageFile = fileDescriptor?.fileDescriptor ?: return null
        return try {
            BitmapFactory.decodeFileDescriptor(imageFile, null, options)
        } finally {
            fileDescriptor?.close()
        }
    } ?: return null
}

/**
 * Asks CommandExecutor for the color wheel sets that can produce the given color and prefers the
 * first dispensable one, otherwise the first set. It then maps that set's name to a ColorUniverse.
 * If there is no set or the name is unknown, it falls back to the device-based getColorUniverse().
 */
fun Context.getColorUniverse(color: Color): ColorUniverse {
    val possibleSets =
        CommandExecutor.getInstance(this).executeFindColorWheelsCommand(color)
    val selectedPossibleSet =
        possibleSets?.find { it.dispensable } ?: possibleSets?.firstOrNull()
    selectedPossibleSet?.name?.let {
        getColorUniverseByName(it)?.let {
            return it
        }
    }
    return getColorUniverse()
}

/**
 * Keeps the stored default universe if CommandExecutor still reports one with that name, compared
 * case-insensitively. Otherwise it takes the first reported universe and stores its name as the
 * new default, so the fetched list must hold at least one entry in that case.
 */
private fun Context.getColorUniverseFromSDK(context: Context): ColorUniverse? {
    var colorUniverse: ColorUniverse? = null
    val universeDefaultValue = getDefaultColorUniverse()
    val universes = CommandExecutor.getInstance(context).fetchColorUniverses()
    val defaultUniverseExists = universes.any {
        it.name.equals(universeDefaultValue, ignoreCase = true)
    }
    if (defaultUniverseExists) {
        colorUniverse = getColorUniverseByName(universeDefaultValue)
    } else {
        colorUniverse = getColorUniverseByName(universes[0].name)
        setDefaultColorUniverse(universes[0].name)
    }
    return colorUniverse
}

/**
 * Checks, in order, the universe of the currently connected device, then the last connected
 * device, then the SDK-derived default. An unknown name at any step does not fall through to the
 * next source; it ends in CU_RED, so callers always get a value.
 */
fun Context.getColorUniverse(): ColorUniverse {
    val connectedDevice = CommandExecutor.getInstance(this).getBeamDeviceConnected()
    var color: ColorUniverse? = null
    if (connectedDevice != null) {
        color = getColorUniverseByName(connectedDevice.colorUniverse)
    } else {
        val lastConnectedDevice = UsedBeamDevice.findLastConnectedDevice()
        if (lastConnectedDevice?.colorUniverse != null) {
            color = getColorUniverseByName(
                lastConnectedDevice.colorUniverse
            )
        } else {
            color = getColorUniverseFromSDK(this)
        }
    }
    return color ?: ColorUniverse.CU_RED
}

/**
 * Same first two steps as getColorUniverse() but without the SDK lookup or the CU_RED default, so
 * it returns null when no device is connected and none is remembered.
 */
fun Context.getConnectedOrLastSelectedColorUniverse(): ColorUniverse? {
    val connectedDevice = CommandExecutor.getInstance(this).getBeamDeviceConnected()
    var color: ColorUniverse? = null
    if (connectedDevice != null) {
        color = getColorUniverseByName(connectedDevice.colorUniverse)
    } else {
        val lastConnectedDevice = UsedBeamDevice.findLastConnectedDevice()
        if (lastConnectedDevice?.colorUniverse != null) {
            color = getColorUniverseByName(
                lastConnectedDevice.colorUniverse
            )
        }
    }
    return color
}

/**
 * Looks only at the live connection and returns null when no beam device is connected.
 */
fun Context.getCurrentConnectedColorUniverse(): ColorUniverse? {
    val currentConnectedDevice = CommandExecutor.getInstance(this).getBeamDeviceConnected()
    var colorUniverse: ColorUniverse? = null
    currentConnectedDevice?.let {
        colorUniverse = getColorUniverseByName(it.colorUniverse)
    }
    return colorUniverse
}

/**
 * NEW_TASK together with CLEAR_TASK finishes every activity in the current task before T starts,
 * so back navigation cannot return to them. NEW_TASK also allows this to be called from a
 * non-activity context.
 */
inline fun <reified T : Activity> Context.clearBackStackAndStartActivity() {
    val intent = Intent(this, T::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
}

/**
 * Writes the bitmap as a full-quality JPEG to a fixed file name in the first external media
 * directory, overwriting any earlier picture, and returns a file URI to it.
 */
fun Context.saveProfilePicture(bitmap: Bitmap): Uri {
    val location = externalMediaDirs.first()
    val output = File(location, "profile_picture.jpg")
    try {
        FileOutputStream(output).use { outStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
            outStream.flush()
        }
    } catch (e: Exception) {
    }
    return Uri.fromFile(output)
}

/**
 * When offline it only invokes the optional callback. Otherwise it tries a Custom Tab and, if
 * launching that throws, falls back to the in-app BrowserActivity.
 */
fun Context.openUrlInApp(url: String, noInternetDialogCallback: (() -> Unit)? = null) {
    if (checkIsInternetOn()) {
        try {
            val intent = CustomTabsIntent.Builder().build()
            intent.launchUrl(this, Uri.parse(url))
        } catch (exception: Exception) {
            startActivity(BrowserActivity.getIntent(this, url))
        }
    } else {
        noInternetDialogCallback?.invoke()
    }
}

/**
 * Treats any active network as connected, without checking that it reaches the internet.
 */
fun Context.checkIsInternetOn(): Boolean {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    return connectivityManager?.activeNetworkInfo != null
}

/**
 * Reads the EXIF orientation tag from the image, and a missing tag yields 0. The URI and the
 * opened stream must be non-null, or the non-null assertions throw.
 */
fun Context.getOrientation(imageUri: Uri?): Int {
    var inputStream = contentResolver.openInputStream(imageUri!!)
    val orientation: Int = inputStream!!.use {
        ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
    }
    return orientation
}

/**
 * Compares against the connected device only. With nothing connected, this returns true for any
 * non-null universeString and false for null.
 */
fun Context.isDifferentColorUniverse(universeString: String?): Boolean {
    val currentColorUniverse = getCurrentConnectedColorUniverse()
    return currentColorUniverse?.universeString != universeString
}

/**
 * Copies the current configuration with the requested locale so that both strings come from that
 * locale's resources. When internalResId is given, its string is resolved in the same locale and
 * passed as the format argument of resourceId.
 */
fun Context.getLocaleStringResource(
    requestedLocale: Locale?, resourceId: Int, internalResId: Int? = null
): String {
    var result: String
    val config = Configuration(resources.configuration)
    config.setLocale(requestedLocale)
    if (internalResId != null) {
        val valueRes = this.createConfigurationContext(config).getString(internalResId)
        result = this.createConfigurationContext(config).getString(resourceId, valueRes)
    } else {
        result = this.createConfigurationContext(config).getString(resourceId)
    }
    return result
}

/**
 * Styles a TextPaint for a span with a transparent background, black text and a 4-pixel black
 * underline.
 */
fun Context.changeUnderlineState(ds: TextPaint) {
    ds.bgColor = ContextCompat.getColor(this, android.R.color.transparent)
    ds.color = ContextCompat.getColor(this, R.color.black)
    ds.isUnderlineText = true
    ds.underlineThickness = 4f
    ds.underlineColor = ContextCompat.getColor(this, R.color.black)
}

/**
 * Maps the installed cartridge count to a message, with counts 1 and 2 swapped onto the texts
 * numbered 2 and 1. With three cartridges and no mismatch, it shows the universe name, or an empty
 * string if the name is unknown. Any mismatch shows the invalid-set text, and all other counts
 * give an empty string.
 */
fun Context.getCartridgeSetText(currentDevice: CurrentDevice): String {
    return when (currentDevice.getAvailableCartridges()) {
        0 -> getString(R.string.No_Cartridges_Installed_text)
        1 -> getString(R.string.Onboarding_Device_Cartridge_Needed_2_text)
        2 -> getString(R.string.Onboarding_Device_Cartridge_Needed_1_text)
        3 -> {
            if (currentDevice.getMismatchCartridgeCount() == 0) {
                currentDevice.universeNameResId?.let {
                    getString(R.string.ColorUniverse_CartridgeSet_text, getString(it))
                } ?: ""
            } else getString(R.string.Invalid_Cartridge_Set_text)
        }
        else -> ""
    }
}

/**
 * Upper-cases the network country code from the telephony service, using the default locale.
 */
fun Context.getCountryIso() = (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
    .networkCountryIso.toUpperCase()

/**
 * Uses system resources, so it needs no Context, and adds 0.5 before truncating to round to the
 * nearest pixel: 3 at density 2.625 gives 8.375, which becomes 8.
 */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Returns true only when both coarse and fine location permissions are granted; if either is
 * missing, it returns false.
 */
fun Context.checkBluetoothRelatedPermissionsStatus(): Boolean {
    val isCoarseLocationPermissionGranted =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    val isFineLocationPermissionGranted =
        ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    return isCoarseLocationPermissionGranted && isFineLocationPermissionGranted
}
