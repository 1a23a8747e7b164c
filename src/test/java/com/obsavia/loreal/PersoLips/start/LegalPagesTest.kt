/*
 * Launches with no country set and switches it to CN only after the splash, before tapping Start
 * now. Once the terms screen has been opened and left, the network goes off, and the privacy link
 * must then show ErrorDialog.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.TermsOfUseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** From the China consent dialog, the terms open TermsOfUseActivity; offline, the privacy link shows the no-internet dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegalPagesTest {
    @Test
    fun termsOpenTheirScreenAndPrivacyOfflineShowsNoInternet() {
        val phone = Phone().start()
        phone.waitFor(2500)
        phone.act("country CN")
        phone.act("tap Start now")
        phone.waitFor(700)
        phone.act("link Terms of Use")
        assertTrue(phone.screen(), phone.current is TermsOfUseActivity)
        phone.act("back")
        // Turned off only after the terms check, so the terms screen opens while online.
        phone.act("net off")
        phone.act("link Privacy Policy")
        assertTrue(phone.screen(), phone.screen().contains("dialog: ErrorDialog"))
    }
}
