/*
 * Seeds region, sign-in and pairing as done before launch, then treats a throw as the pass signal.
 * The test succeeds only if an exception escapes the start and wait with HomeActivity.onCreate
 * among its stack frames.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.setDevicePairingDone
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import com.obsavia.loreal.PersoLips.utils.setSignInDone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A signed-in, paired user goes from the splash to home (which stops at its hidden survey address). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchSignedInPairedTest {
    @Test
    fun signedInAndPairedUserIsSentHome() {
        setSelectedRegion(Region.FRANCE)
        setSignInDone(true)
        setDevicePairingDone(true)
        // If nothing is thrown, stop is null and the !! below fails the test with a
        // NullPointerException.
        val stop = runCatching { Phone().start().waitFor(2500) }.exceptionOrNull()
        assertTrue("$stop", stop!!.stackTrace.any { it.className == HomeActivity::class.java.name && it.methodName == "onCreate" })
    }
}
