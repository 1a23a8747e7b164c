/*
 * Seeds the stored state before the phone starts: region France and sign-in done, with device
 * pairing left unset. It then waits 2500 ms past the splash and expects DevicePairingActivity in
 * front.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A signed-in user without a paired device goes from the splash to pairing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchSignedInNotPairedTest {
    @Test
    fun signedInUserWithoutDeviceIsSentToPairing() {
        // Written before Phone().start() so both values are already stored when the splash runs.
        setSelectedRegion(Region.FRANCE)
        setSignInDone(true)
        val phone = Phone().start()
        phone.waitFor(2500)
        assertTrue(phone.screen(), phone.current is DevicePairingActivity)
    }
}
