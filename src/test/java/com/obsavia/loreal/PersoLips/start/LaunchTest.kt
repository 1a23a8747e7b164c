/*
 * Two launch checks on a fresh phone with nothing stored. After 2500 ms the app must be in
 * SignUpActivity with its intro fragment on screen. When the app is sent home during the splash,
 * SplashActivity stays current until a resume lets routing go on.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.SignUpActivity
import com.obsavia.loreal.PersoLips.activities.SplashActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Launch and routing from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchTest {
    @Test
    fun newUserReachesSignUpIntroAfterTheSplash() {
        val phone = Phone().start()
        phone.waitFor(2500)
        assertTrue(phone.current is SignUpActivity)
        assertTrue(phone.screen(), phone.screen().contains("SignUpIntroductionFragment"))
    }

    @Test
    fun leavingDuringTheSplashOpensNothingUntilTheAppComesBack() {
        val phone = Phone().start()
        // Sent before the splash delay has passed, so SplashActivity must still be current after
        // the wait.
        phone.act("home")
        phone.waitFor(2500)
        assertTrue(phone.current is SplashActivity)
        phone.act("resume")
        phone.waitFor(2500)
        assertTrue(phone.current is SignUpActivity)
    }
}
