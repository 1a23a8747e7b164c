/*
 * Holds device and firmware version strings, mutable and empty by default.
 */
package com.obsavia.loreal.PersoLips.models

data class Versions(var device: String = "", var firmware: String = "")
