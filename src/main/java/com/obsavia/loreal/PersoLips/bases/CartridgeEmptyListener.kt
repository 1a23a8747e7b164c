/*
 * The executor's cartridge-empty listener: an empty cartridge is recorded with a fill level of 0
 * under its zero-based index, beside the levels the cartridge-low listener records.
 */
package com.obsavia.loreal.PersoLips.bases

internal object CartridgeEmptyListener : (Int, Int) -> Unit {
    override fun invoke(deviceId: Int, tubeId: Int) {
        BaseActivity.cartridgeFillVolumes[tubeId] = 0f
    }
}
