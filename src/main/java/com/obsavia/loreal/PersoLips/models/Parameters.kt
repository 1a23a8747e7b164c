/*
 * Carries phone and network details as mutable text fields, each with a default so none must be
 * passed.
 */
package com.obsavia.loreal.PersoLips.models

data class Parameters(
        var ipAddress: String = "",
        var phoneType: String = "",
        var phoneOperatingSystem: String = "",
        var phoneLanguage: String = ""
)
