/*
 * Shared top-level helpers: building the 64-byte Realm encryption key, a press-back-twice exit
 * check, colour, string and dimension lookups, date formatting and parsing, posting to the main
 * thread, and Bluetooth, location and permission checks. Most helpers use PersoApp.appContext
 * rather than a passed-in context. The only mutable state is the private exit flag, shared by
 * successive handleAppExit calls.
 */
package com.obsavia.loreal.PersoLips.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.FragmentActivity

import com.google.gson.internal.bind.util.ISO8601Utils
import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Set by the first back press in handleAppExit and cleared 3000 ms later; while it is true, the
 * next call lets the app exit.
 */
private var exit = false

/**
 * Copies the UTF-8 bytes of REALM_DB_KEY to the start of a 64-byte buffer, the key length Realm
 * requires. Bytes past the secret stay zero, and a secret longer than 64 bytes makes arraycopy
 * throw.
 */
fun getDBKey(): ByteArray {
    val key = ByteArray(64)
    val secretKey = REALM_DB_KEY.toByteArray()
    System.arraycopy(secretKey, 0, key, 0, secretKey.size)
    return key
}

/**
 * Returns true to swallow a back press and false to let it exit: the first call shows a toast and
 * arms the flag, and a second call within 3 seconds returns false. The no-argument Handler needs a
 * looper on the calling thread.
 */
fun handleAppExit(activity: FragmentActivity?): Boolean {
    if (exit) {
        return false
    } else {
        Toast.makeText(
            (activity as Context),
            activity?.getString(R.string.Press_Back_Again_text),
            Toast.LENGTH_SHORT
        )
            .show()
        exit = true
        Handler().postDelayed({ exit = false }, 3000)
        return true
    }
}

fun getHexFromColorId(resourceId: Int): String {
    // Gives lowercase ARGB hex with alpha first, e.g. opaque red 0xFFFF0000 gives "#ffff0000".
    return "#${Integer.toHexString(ContextCompat.getColor(PersoApp.appContext, resourceId))}"
}

fun getNavBarHeight(context: Context): Int {
    var result = 0
    val resources = context.resources
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    // An identifier of 0 means the dimen is not defined, so the result stays 0.
    if (resourceId > 0) {
        result = resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun calculateDistanceBetweenPoints(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    val dy = y2 - y1
    val dx = x2 - x1
    return Math.sqrt(((dx * dx) + (dy * dy)).toDouble()).toFloat()
}

fun <T> concatenate(vararg lists: List<T>): List<T> {
    val result = ArrayList<T>()
    for (list in lists) {
        result.addAll(list)
    }
    return result
}

fun isBluetoothAvailable(): Boolean {
    val bluetoothManager =
        PersoApp.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    val bluetoothAdapter = bluetoothManager.adapter
    // A null adapter, on devices without Bluetooth, counts as unavailable, as does a disabled
    // adapter.
    return bluetoothAdapter?.isEnabled ?: false
}

fun isLocationAvailable(): Boolean {
    // Only API 29 and above query the location setting; older versions always report true.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        isLocationEnabled()
    } else {
        true
    }
}

private fun isLocationEnabled(): Boolean {
    val locationManager =
        PersoApp.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

// Util function to run on main thread
fun runOnMainThread(context: Context, runnable: () -> Unit) {
    // The runnable is always queued, even when already on the main thread, so it runs after the
    // current message finishes.
    android.os.Handler(context.mainLooper).post(object : Runnable {
        override fun run() {
            runnable()
        }
    })
}

fun Date.toString(format: String, locale: Locale = Locale.getDefault()): String {
    val formatter = SimpleDateFormat(format, locale)
    return formatter.format(this)
}

fun String.toDate(format: String, locale: Locale = Locale.getDefault()): Date {
    val formatter = SimpleDateFormat(format, locale)
    return try {
        // A failed or null parse yields the current time instead of throwing, so callers cannot
        // tell bad input from "now".
        formatter.parse(this) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}

/**
 * return @Date current date
 */
fun getCurrentDateTime(): Date {
    val calendar = Calendar.getInstance()
    return calendar.time
}

fun showToastForFeatureToBeImplemented() {
    Toast.makeText(
        PersoApp.appContext,
        PersoApp.appContext.resources.getString(R.string.Error_To_Be_Added_text),
        Toast.LENGTH_SHORT
    ).show()
}

fun getString(id: Int): String {
    return PersoApp.appContext.getString(id)
}

fun getString(id: Int, vararg args: String): String {
    return PersoApp.appContext.getString(id, *args)
}

fun getCurrentDateAndTime(): String {
    val date = Date()
    return ISO8601Utils.format(date)
}

fun isAtLeast(versionCode: Int) = Build.VERSION.SDK_INT >= versionCode

fun needsBluetoothPermission(): Boolean {
    // Below API 31 (S) this is always false; from S on, missing either BLUETOOTH_CONNECT or
    // BLUETOOTH_SCAN returns true.
    return isAtLeast(Build.VERSION_CODES.S) && (
            !hasPermissionBeenGranted(Manifest.permission.BLUETOOTH_CONNECT) ||
                    !hasPermissionBeenGranted(Manifest.permission.BLUETOOTH_SCAN)
            )
}

private fun hasPermissionBeenGranted(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(
        PersoApp.appContext,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
