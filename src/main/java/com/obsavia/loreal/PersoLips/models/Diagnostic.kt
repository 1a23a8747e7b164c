/*
 * Builds a snapshot of the app version and device details (IP address, model, OS, language) by
 * filling a fresh DiagnosticDevice from shared utility values.
 */
package com.obsavia.loreal.PersoLips.models

import com.obsavia.loreal.PersoLips.utils.getAppVersion
import com.obsavia.loreal.PersoLips.utils.getDeviceName
import com.obsavia.loreal.PersoLips.utils.getIPAddress
import com.obsavia.loreal.PersoLips.utils.getPhoneLanguage

data class Diagnostic(
    var diagnosticDevice: DiagnosticDevice = DiagnosticDevice(),
) {
    companion object {
        fun getDiagnostic(): Diagnostic {
            val diagnostic = Diagnostic()
            diagnostic.diagnosticDevice.versions = getAppVersion()
            val parameters = diagnostic.diagnosticDevice.parameters
            // A null IP address or device name becomes an empty string, so these fields are never
            // null; the OS is always set to Android.
            parameters.ipAddress = getIPAddress() ?: ""
            parameters.phoneType = getDeviceName() ?: ""
            parameters.phoneOperatingSystem = "Android"
            parameters.phoneLanguage = getPhoneLanguage()
            return diagnostic
        }
    }
}
