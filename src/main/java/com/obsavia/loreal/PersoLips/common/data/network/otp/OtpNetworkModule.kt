/*
 * Binds OtpApi to OtpApiProvider, so injected OtpApi instances are built by that provider.
 */
package com.obsavia.loreal.PersoLips.common.data.network.otp

import toothpick.config.Module
import toothpick.ktp.binding.bind

class OtpNetworkModule : Module() {
    init {
        bind<OtpApi>().toProvider(OtpApiProvider::class)
    }
}
