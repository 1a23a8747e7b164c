/*
 * Pairs an app version string with device parameters, both starting as empty defaults.
 */
package com.obsavia.loreal.PersoLips.models

data class DiagnosticDevice(
    var versions: String = "",
    var parameters: Parameters = Parameters(),
)
