/*
 * Stores the app's settings, onboarding flags and last known device details in one private
 * SharedPreferences file, reached through PersoApp.appContext, which must be set before any of
 * these functions runs. Each public getter or setter pairs a key constant below with a typed
 * private helper at the end of the file. Every write opens its own edit block, so setters that
 * change several values, such as setAppTourStatus, make several separate writes. A key that has
 * never been written reads back as the helper's default (false, empty string, Int.MIN_VALUE)
 * unless the accessor passes its own. The app mode and the region are kept as Gson JSON strings.
 */
package com.obsavia.loreal.PersoLips.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.models.Region
import java.lang.reflect.Type

/**
 * Values are read back by these literal strings, so changing a string leaves any value saved under
 * the old string unreachable.
 */
private const val DEFAULT_PREFERENCES = "PersoApp"
private const val IS_SHADE_RECOMMENDATION_BOX_HIDDEN = "isShadeRecommendationBoxHidden"
private const val DEFAULT_COLOR_UNIVERSE = "defaultColorUniverse"
private const val IS_SIGN_IN_DONE = "isSignInDone"
private const val IS_DEVICE_PAIRING_DONE = "isDevicePairingDone"
private const val PROFILE_PICTURE_URI = "profilePictureUri"
private const val DEVICE_SERIAL_NUMBER = "deviceSerialNumber"
private const val IS_ACCOUNT_SETTINGS_TUTORIAL_BOX_HIDDEN = "isAccountSettingsTutorialBoxHidden"
private const val DEVICE_VERSION = "deviceVersion"
private const val DEVICE_LID_OPEN_COUNT = "deviceLidOpenCount"
private const val DEVICE_FIRMWARE_VERSION = "deviceFirmwareVersion"
private const val IS_APP_TOUR_HOME_DONE = "isAppTourHomeDone"
private const val IS_APP_TOUR_SHADE_PICKER_DONE = "isAppTourShadePickerDone"
private const val IS_APP_TOUR_DEVICE_MANAGER_DONE = "isAppTourDeviceManagerDone"
private const val DISPENSE_VOLUME = "dispenseVolume"
private const val DISPENSE_QUANTITY = "dispenseQuantity"
private const val HAS_NATURAL_MODE_DIALOG_SHOWN = "naturalModeDialogShown"
private const val COUNTER_QUICK_DISPENSE_TEXT_SHOWN = "counterQuickDispenseTextShown"
private const val DEVICE_LOW_BATTERY_ALERT = "deviceLowBatteryAlert"
private const val DEVICE_LOW_CARTRIDGE_VOLUME = "deviceLowCartridgeVolume"
private const val IS_HELP_AND_SUPPORT_MESSAGE_CLEARED = "isHelpAndSupportMessageClear"
private const val IS_TROUBLESHOOTING_MESSAGE_CLEARED = "isTroubleshootingMessageClear"
private const val FIRST_TAG_ID = "firstTagId"
private const val SECOND_TAG_ID = "secondTagId"
private const val THIRD_TAG_ID = "thirdTagId"
private const val LAST_AC_PLUGGED_STATUS = "lastAcPluggedStatus"
private const val CURRENT_APP_MODE = "currentAppMode"
private const val IS_FIRST_SHADE_PRINTED_FROM_CLOSET = "isFirstShadePrintedFromCloset"
private const val IS_FIRST_SHADE_PRINTED = "isFirstShadePrinted"
private const val SELECTED_REGION = "selectedRegion"
private const val IS_ONLY_CAMERA_PERMISSION_SCREEN_SHOWN = "is_only_camera_permission_shown"
private const val IS_POLICIES_ACCEPTED = "isPoliciesAccepted"
private const val IS_SKIN_CLEARING_ENABLED = "isSkinClearingEnabled"

fun isShadeRecommendationBoxHidden(): Boolean =
    getBoolean(IS_SHADE_RECOMMENDATION_BOX_HIDDEN)

fun setShadeRecommendationBoxHidden(hideRecommendationBox: Boolean) {
    saveBoolean(IS_SHADE_RECOMMENDATION_BOX_HIDDEN, hideRecommendationBox)
}

fun getDefaultColorUniverse(): String = getString(DEFAULT_COLOR_UNIVERSE)

fun setDefaultColorUniverse(colorUniverseName: String) {
    saveString(DEFAULT_COLOR_UNIVERSE, colorUniverseName)
}

fun isSignInDone(): Boolean = getBoolean(IS_SIGN_IN_DONE)

fun setSignInDone(isSignInDone: Boolean) {
    saveBoolean(IS_SIGN_IN_DONE, isSignInDone)
}

fun isDevicePairingDone(): Boolean = getBoolean(IS_DEVICE_PAIRING_DONE)

fun setDevicePairingDone(isDevicePairingDone: Boolean) {
    saveBoolean(IS_DEVICE_PAIRING_DONE, isDevicePairingDone)
}

fun isAccountSettingsTutorialBoxHidden(): Boolean =
    getBoolean(IS_ACCOUNT_SETTINGS_TUTORIAL_BOX_HIDDEN)

fun setAccountSettingsTutorialBoxHidden(hide: Boolean) {
    saveBoolean(IS_ACCOUNT_SETTINGS_TUTORIAL_BOX_HIDDEN, hide)
}

/**
 * Returns "" when no URI was saved. hasProfilePictureUri checks only that the key exists, so it is
 * also true when an empty string was saved.
 */
fun getProfilePictureUri(): String = getString(PROFILE_PICTURE_URI)
fun setProfilePictureUri(uri: String) = saveString(PROFILE_PICTURE_URI, uri)
fun deleteProfilePictureUri() = clearKey(PROFILE_PICTURE_URI)
fun hasProfilePictureUri() = checkKey(PROFILE_PICTURE_URI)

fun getDeviceSerialNumber(): String = getString(DEVICE_SERIAL_NUMBER)
fun setDeviceSerialNumber(serialNumber: String) {
    saveString(DEVICE_SERIAL_NUMBER, serialNumber)
}

fun getDeviceVersion(): String = getString(DEVICE_VERSION)
fun setDeviceVersion(deviceVersion: String) {
    saveString(DEVICE_VERSION, deviceVersion)
}

/**
 * Returns Int.MIN_VALUE, not 0, when no count was ever saved.
 */
fun getDeviceLidOpenCount(): Int = getInt(DEVICE_LID_OPEN_COUNT)
fun setDeviceLidOpenCount(deviceLidOpenCount: Int) {
    saveInt(DEVICE_LID_OPEN_COUNT, deviceLidOpenCount)
}

fun getDeviceFirmwareVersion(): String = getString(DEVICE_FIRMWARE_VERSION)
fun setDeviceFirmwareVersion(firmwareVersion: String) {
    saveString(DEVICE_FIRMWARE_VERSION, firmwareVersion)
}

fun isAppTourHomeDone(): Boolean = getBoolean(IS_APP_TOUR_HOME_DONE)
fun setAppTourHomeDone(isAppTourDone: Boolean) {
    saveBoolean(IS_APP_TOUR_HOME_DONE, isAppTourDone)
}

fun isAppTourShadePickerDone(): Boolean = getBoolean(IS_APP_TOUR_SHADE_PICKER_DONE)
fun setAppTourShadePickerDone(isAppTourDone: Boolean) {
    saveBoolean(IS_APP_TOUR_SHADE_PICKER_DONE, isAppTourDone)
}

fun isAppTourDeviceManagerDone(): Boolean = getBoolean(IS_APP_TOUR_DEVICE_MANAGER_DONE)
fun setAppTourDeviceManagerDone(isAppTourDone: Boolean) {
    saveBoolean(IS_APP_TOUR_DEVICE_MANAGER_DONE, isAppTourDone)
}

fun setDispenseVolume(volume: Float) {
    saveFloat(DISPENSE_VOLUME, volume)
}

/**
 * Falls back to 0.08 when nothing is saved, which is also the case after logOut removes the key.
 */
fun getDispenseVolume(): Float = getFloat(prefKey = DISPENSE_VOLUME, defaultValue = 0.08f)

fun setDispenseQuantity(quantity: Int) {
    saveInt(DISPENSE_QUANTITY, quantity)
}

/**
 * Falls back to 2 when nothing is saved or after logOut.
 */
fun getDispenseQuantity(): Int = getInt(DISPENSE_QUANTITY, 2)

fun setHasNaturalModeShown(shown: Boolean) {
    saveBoolean(HAS_NATURAL_MODE_DIALOG_SHOWN, shown)
}

fun hasNaturalModeShown(): Boolean = getBoolean(HAS_NATURAL_MODE_DIALOG_SHOWN)

fun getQuickDispenseTextShownCount(): Int = getInt(COUNTER_QUICK_DISPENSE_TEXT_SHOWN, 0)
/**
 * Reads the count and writes it back plus one, so the first call turns the default 0 into 1.
 */
fun incrementQuickDispenseTextShown() {
    saveInt(COUNTER_QUICK_DISPENSE_TEXT_SHOWN, getQuickDispenseTextShownCount() + 1)
}

/**
 * Removes all these keys in one edit, so later reads return their defaults: dispense volume 0.08,
 * quantity 2, skin clearing true, region null, counter 0. Sign-in, pairing, policy, app tour and
 * device keys are not removed.
 */
fun logOut() {
    clearKey(
        PROFILE_PICTURE_URI,
        DISPENSE_VOLUME,
        DISPENSE_QUANTITY,
        IS_SHADE_RECOMMENDATION_BOX_HIDDEN,
        IS_HELP_AND_SUPPORT_MESSAGE_CLEARED,
        IS_TROUBLESHOOTING_MESSAGE_CLEARED,
        COUNTER_QUICK_DISPENSE_TEXT_SHOWN,
        SELECTED_REGION,
        IS_SKIN_CLEARING_ENABLED
    )
}

/**
 * Writes the same value to all three tour flags, each in its own edit.
 */
fun setAppTourStatus(showAppTours: Boolean) {
    setAppTourHomeDone(showAppTours)
    setAppTourDeviceManagerDone(showAppTours)
    setAppTourShadePickerDone(showAppTours)
}

fun isDeviceBatteryLow(): Boolean = getBoolean(DEVICE_LOW_BATTERY_ALERT)
fun setDeviceBatteryLow(isLow: Boolean) = saveBoolean(DEVICE_LOW_BATTERY_ALERT, isLow)

fun isCartridgeVolumeLow(): Boolean = getBoolean(DEVICE_LOW_CARTRIDGE_VOLUME)
fun setCartridgeVolumeLow(isLow: Boolean) = saveBoolean(DEVICE_LOW_CARTRIDGE_VOLUME, isLow)

/**
 * Only ever stores true. The flag returns to false only when logOut removes the key.
 */
fun setIsHelpAndSupportMessageCleared() = saveBoolean(IS_HELP_AND_SUPPORT_MESSAGE_CLEARED, true)
fun isHelpAndSupportMessageCleared(): Boolean =
    getBoolean(IS_HELP_AND_SUPPORT_MESSAGE_CLEARED, false)

fun setIsTroubleshootingMessageCleared() = saveBoolean(IS_TROUBLESHOOTING_MESSAGE_CLEARED, true)
fun isTroubleshootingMessageCleared(): Boolean =
    getBoolean(IS_TROUBLESHOOTING_MESSAGE_CLEARED, false)

fun getFirstTagId(): String = getString(FIRST_TAG_ID)
fun setFirstTagId(tagId: String) = saveString(FIRST_TAG_ID, tagId)

fun getSecondTagId(): String = getString(SECOND_TAG_ID)
fun setSecondTagId(tagId: String) = saveString(SECOND_TAG_ID, tagId)

fun getThirdTagId(): String = getString(THIRD_TAG_ID)
fun setThirdTagId(tagId: String) = saveString(THIRD_TAG_ID, tagId)

fun getLastAcPluggedStatus(): Boolean = getBoolean(LAST_AC_PLUGGED_STATUS)
fun saveLastAcPluggedStatus(status: Boolean) {
    saveBoolean(LAST_AC_PLUGGED_STATUS, status)
}

fun saveAppMode(appMode: AppMode) {
    saveString(CURRENT_APP_MODE, appMode.serialize())
}

fun getAppMode(): AppMode {
    // A blank or missing value falls back to the ONLINE name, which is then parsed the same way as
    // a stored value.
    val modeString = getString(CURRENT_APP_MODE).ifBlank { AppMode.ONLINE.name }
    return modeString.deserialize(AppMode::class.java)
}

fun isFirstShadePrinted(): Boolean = getBoolean(IS_FIRST_SHADE_PRINTED)
fun setFirstShadePrinted(printed: Boolean) = saveBoolean(IS_FIRST_SHADE_PRINTED, printed)

fun isFirstShadePrintedFromCloset(): Boolean = getBoolean(IS_FIRST_SHADE_PRINTED_FROM_CLOSET)
fun setFirstShadePrintedFromCloset(printed: Boolean) =
    saveBoolean(IS_FIRST_SHADE_PRINTED_FROM_CLOSET, printed)

/**
 * Stored as pretty-printed JSON under the same key that both region readers parse.
 */
fun setSelectedRegion(selectedRegion: Region) {
    saveString(SELECTED_REGION, selectedRegion.serialize())
}

/**
 * Parses the stored JSON as the Region type from this utils package rather than models.Region, and
 * returns null when nothing is stored.
 */
fun getOldSelectedRegion(): com.obsavia.loreal.PersoLips.utils.Region? {
    val region = getString(SELECTED_REGION)

    if (region.isBlank()) return null

    return region.deserialize(com.obsavia.loreal.PersoLips.utils.Region::class.java)
}

/**
 * First tries to read the stored value as the utils Region and, if a models.Region has the same
 * is02Name, saves that one in its place. Any exception in this step is ignored, so a value already
 * in the models format, or a value that cannot be parsed, goes on unchanged. The second read sees
 * the rewrite at once, because an applied edit updates the in-memory preferences before it
 * returns.
 */
fun getSelectedRegion(): Region? {

    // Re-saves a region stored in the old format as the matching current region.
    try {
        getOldSelectedRegion()?.let {
            // Compares the is02Name() method of each current region with the is02Name property of
            // the stored one. If nothing matches, the stored value is left as it is.
            Region.values().toList().find { region -> region.is02Name() == it.is02Name }
                ?.let { newRegion -> setSelectedRegion(newRegion) }
        }
    } catch (ex: Exception) {
    }

    val region = getString(SELECTED_REGION)

    if (region.isBlank()) return null

    // Unlike the step above, this parse is not wrapped, so malformed JSON throws to the caller.
    return region.deserialize(Region::class.java)
}

fun isPoliciesAccepted(): Boolean = getBoolean(IS_POLICIES_ACCEPTED)
fun setPoliciesAccepted(accepted: Boolean) = saveBoolean(IS_POLICIES_ACCEPTED, accepted)

/**
 * Defaults to true, so skin clearing counts as enabled until it is turned off and again after
 * logOut.
 */
fun isSkinClearingEnabled(): Boolean = getBoolean(IS_SKIN_CLEARING_ENABLED, true)
fun setSkinClearing(enable: Boolean) = saveBoolean(IS_SKIN_CLEARING_ENABLED, enable)

/**
 * Android caches SharedPreferences by file name, so each call returns the same instance.
 */
private fun getSharedPreferences(): SharedPreferences =
    PersoApp.appContext.getSharedPreferences(DEFAULT_PREFERENCES, Context.MODE_PRIVATE)

private fun saveString(prefKey: String, value: String) {
    // The core-ktx edit block calls apply by default: memory is updated at once and the disk write
    // happens later.
    getSharedPreferences().edit {
        putString(prefKey, value)
    }
}

/**
 * A missing key and a stored empty string both come back as "", so only checkKey can tell them
 * apart.
 */
private fun getString(prefKey: String): String = getSharedPreferences().getString(prefKey, "") ?: ""

private fun saveInt(prefKey: String, value: Int) {
    getSharedPreferences().edit {
        putInt(prefKey, value)
    }
}

/**
 * Int.MIN_VALUE marks "never saved" for callers that pass no default.
 */
private fun getInt(prefKey: String): Int = getInt(prefKey, Int.MIN_VALUE)
private fun getInt(prefKey: String, defaultValue: Int): Int =
    getSharedPreferences().getInt(prefKey, defaultValue)

private fun saveFloat(prefKey: String, value: Float) {
    getSharedPreferences().edit {
        putFloat(prefKey, value)
    }
}

/**
 * Float reads without a default return -1.
 */
private fun getFloat(prefKey: String): Float = getFloat(prefKey, -1f)
private fun getFloat(prefKey: String, defaultValue: Float): Float =
    getSharedPreferences().getFloat(prefKey, defaultValue)

/**
 * Long reads return Long.MIN_VALUE for a missing key.
 */
private fun getLong(prefKey: String): Long =
    getSharedPreferences().getLong(prefKey, Long.MIN_VALUE)

private fun saveBoolean(prefKey: String, value: Boolean) {
    getSharedPreferences().edit {
        putBoolean(prefKey, value)
    }
}

private fun saveLong(prefKey: String, value: Long) {
    getSharedPreferences().edit {
        putLong(prefKey, value)
    }
}

private fun getBoolean(prefKey: String, defaultValue: Boolean = false): Boolean =
    getSharedPreferences().getBoolean(prefKey, defaultValue)

/**
 * Builds a new Gson for each call. Maps with complex keys are written as arrays of entries, and
 * the output spans several lines.
 */
private fun Any.serialize(): String = GsonBuilder()
    .enableComplexMapKeySerialization()
    .setPrettyPrinting()
    .create()
    .toJson(this)

/**
 * The result is cast to T from the given Type. Callers check isBlank first because Gson returns
 * null for empty input, and malformed input throws.
 */
private fun <T : Any> String.deserialize(type: Type): T = Gson().fromJson(this, type)

/**
 * Removes every listed key in a single edit. Keys that are not present are ignored.
 */
private fun clearKey(vararg prefKey: String) {
    getSharedPreferences().edit {
        prefKey.forEach {
            remove(it)
        }
    }
}

/**
 * True whenever the key exists, whatever value it holds.
 */
private fun checkKey(prefKey: String) = getSharedPreferences().contains(prefKey)
