/*
 * Launches with country CN, waits 2500 ms past the splash and taps Decline; Phone.current must
 * then be null, and the screen dump is the failure message.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Declining the China consent dialog leaves sign-up. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChinaConsentDeclineTest {
    @Test
    fun declineLeavesSignUp() {
        val phone = Phone()
        phone.act("country CN")
        phone.start()
        phone.waitFor(2500)
        phone.act("tap Decline")
        assertNull(phone.screen(), phone.current)
    }
}
