/*
 * Collects a device's vendor details as nullable strings, all unset until assigned, and formats
 * them as a labeled block.
 */
package com.obsavia.loreal.PersoLips.models

class DeviceVendorInfo {
    var manufacturerName: String? = null
    var modelNumber: String? = null
    var serialNumber: String? = null
    var hardwareRevision: String? = null
    var firmwareRevision: String? = null
    var softwareRevision: String? = null
    var otherData: String? = null
    var mechanicalRevision: String? = null
    override fun toString(): String {
        // Arguments follow the label order, so mechanicalRevision comes before otherData even
        // though it is declared after it. Unset fields print as "null", and every line ends with a
        // newline.
        return String.format(
            "manufacturer name  :%s\n" +
                    "model number       :%s\n" +
                    "serial number      :%s\n" +
                    "hardware revision  :%s\n" +
                    "firmware revision  :%s\n" +
                    "software revision  :%s\n" +
                    "mechanical revision:%s\n" +
                    "other data         :%s\n",
            manufacturerName, modelNumber, serialNumber, hardwareRevision,
            firmwareRevision, softwareRevision, mechanicalRevision, otherData
        )
    }
}
