/*
 * Checks that the intro slides move on by themselves. It then taps Start now, closes the region
 * list with iv_close and taps Discover, expecting a throw from HomeActivity.onCreate as the sign
 * that home was reached.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.HomeActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The slides advance, "Start now" opens the region list, "Discover" goes home (which stops at its hidden survey address). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpIntroTest {
    @Test
    fun slidesStartNowAndDiscover() {
        val phone = Phone().start()
        phone.waitFor(2500)
        // Collects the screen lines naming signup_introduction_title; a different list means the
        // slide changed.
        val title = { phone.screen().lines().filter { "signup_introduction_title" in it } }
        val first = title()
        // Polls up to 30 times at 500 ms each, so the slide has at most 15 s to change before the
        // assertion below fails.
        repeat(30) { if (title() == first) phone.waitFor(500) }
        assertTrue(phone.screen(), title() != first)
        phone.act("tap Start now")
        assertTrue(phone.screen(), phone.screen().contains("RegionSelectionFragment"))
        phone.waitFor(700)
        phone.act("tap iv_close")
        phone.waitFor(700)
        val stop = runCatching { phone.act("tap Discover") }.exceptionOrNull()
        assertTrue("$stop", stop!!.stackTrace.any { it.className == HomeActivity::class.java.name && it.methodName == "onCreate" })
    }
}
