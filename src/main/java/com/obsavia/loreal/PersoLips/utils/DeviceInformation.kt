/*
 * Standalone helpers that read device and locale facts: language and country from the default
 * Locale, the first non-loopback address from the network interfaces, a display name from Build,
 * and a fixed app version string.
 */
package com.obsavia.loreal.PersoLips.utils

import android.os.Build
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale

fun getPhoneLanguage(): String {
    return try {
        // Turns a language tag such as en-US into en_US; the fallback builds the same shape from
        // language and country.
        Locale.getDefault().toLanguageTag().replace("-", "_")
    } catch (e: Exception) {
        "${Locale.getDefault().language}_${Locale.getDefault().country}"
    }
}

fun getCountryCode(): String {
    return Locale.getDefault().country
}

fun getIPAddress(useIPv4: Boolean = true): String {
    try {
        Collections.list(NetworkInterface.getNetworkInterfaces()).forEach { intf ->
            val enumIpAddr: List<InetAddress> = Collections.list(intf.inetAddresses)
            enumIpAddr.forEach { inetAddress ->
                if (!inetAddress.isLoopbackAddress) {
                    val sAddr = inetAddress.hostAddress
                    // IPv6 text forms contain colons, while IPv4 dotted forms never do.
                    val isIPv4 = sAddr.indexOf(':') < 0
                    if (useIPv4) {
                        if (isIPv4)
                            return sAddr
                    } else {
                        if (!isIPv4) {
                            val delim = sAddr.indexOf('%') // drop IPv6 zone index suffix
                            return if (delim < 0) sAddr.uppercase() else sAddr.substring(
                                0,
                                delim
                            ).uppercase()
                        }
                    }
                }
            }
        }
    } catch (ex: Exception) {
    } // exceptions are ignored
    // Reached when no interface holds a matching address or when enumeration throws.
    return ""
}

fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL

    // Avoids repeating the maker when the model already starts with it: maker HTC with model HTC
    // One gives HTC One, not HTC HTC One.
    return if (model.lowercase().startsWith(manufacturer.lowercase())) {
        model.capitalize()
    } else {
        "${manufacturer.capitalize()} $model"
    }
}

fun getAppVersion(): String {
    return "2.2.2+640"
}
