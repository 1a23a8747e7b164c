/*
 * Binds ChinaApi to ChinaApiProvider, so scopes that install this module get instances built
 * there.
 */
package com.obsavia.loreal.PersoLips.common.data.network.china

import toothpick.config.Module
import toothpick.ktp.binding.bind

class ChinaNetworkModule : Module() {
    init {
        bind<ChinaApi>().toProvider(ChinaApiProvider::class)
    }
}
