/*
 * Tells Toothpick to obtain PersoLipsApi from PersoLipsApiProvider whenever it is injected.
 */
package com.obsavia.loreal.PersoLips.common.data.network.persolips

import toothpick.config.Module
import toothpick.ktp.binding.bind

class PersoLipsNetworkModule : Module() {
    init {
        bind<PersoLipsApi>().toProvider(
            PersoLipsApiProvider::class
        )
    }
}
