/*
 * Runs one flow on a simulated phone and checks the stored consent flag along the way. After the
 * terms screen is opened and left with back, isPoliciesAccepted must still be false; only the
 * Accept tap makes it true.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.TermsOfUseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.utils.isPoliciesAccepted
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** With the network country CN the consent dialog shows; its terms link opens the terms screen; Accept, then Start now, opens the region list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChinaConsentAcceptTest {
    @Test
    fun acceptLeadsToRegionList() {
        val phone = Phone()
        // Set before start, so the launch already sees CN.
        phone.act("country CN")
        phone.start()
        phone.waitFor(2500)
        // Each assertion passes the screen dump as its message, so a failure prints what was
        // showing.
        assertTrue(phone.screen(), phone.screen().contains("dialog: PrivacyPolicyDialog"))
        phone.act("link Terms of Use")
        assertTrue(phone.screen(), phone.current is TermsOfUseActivity)
        phone.act("back")
        assertFalse(isPoliciesAccepted())
        phone.act("tap Accept")
        assertTrue(isPoliciesAccepted())
        phone.waitFor(700)
        phone.act("tap Start now")
        assertTrue(phone.screen(), phone.screen().contains("RegionSelectionFragment"))
    }
}
