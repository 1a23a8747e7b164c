/*
 * Lists which of the current device's three cartridges are low or empty, as positions 1 to 3 in
 * cartridge order.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import com.obsavia.loreal.PersoLips.models.CartridgeStatus
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import javax.inject.Inject

class GetLowFillLevelCartridgesUseCase @Inject constructor()  {

    @Suppress("unused")
    fun execute(): List<Int> {
        val currentDevice = CurrentDevice.getCurrentDevice()
        val cartridgePositionsList = arrayListOf<Int>()
        currentDevice?.let {
            if (CartridgeStatus.valueOf(it.firstCartridgeStatus) == CartridgeStatus.LOW_FILL_LEVEL
                || CartridgeStatus.valueOf(it.firstCartridgeStatus) == CartridgeStatus.EMPTY
            ) {
                cartridgePositionsList.add(1)
            }
            if (CartridgeStatus.valueOf(it.secondCartridgeStatus) == CartridgeStatus.LOW_FILL_LEVEL
                || CartridgeStatus.valueOf(it.secondCartridgeStatus) == CartridgeStatus.EMPTY
            ) {
                cartridgePositionsList.add(2)
            }
            if (CartridgeStatus.valueOf(it.thirdCartridgeStatus) == CartridgeStatus.LOW_FILL_LEVEL
                || CartridgeStatus.valueOf(it.thirdCartridgeStatus) == CartridgeStatus.EMPTY
            ) {
                cartridgePositionsList.add(3)
            }
        }
        return cartridgePositionsList
    }
}
