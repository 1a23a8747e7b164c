package com.obsavia.loreal.PersoLips

import com.obsavia.loreal.PersoLips.activities.SignUpActivity
import com.obsavia.loreal.PersoLips.activities.SplashActivity
import com.obsavia.loreal.PersoLips.host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 1: launch and routing from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun newUserReachesSignUpIntroAfterTheSplash() {
        val phone = Phone().start()
        assertTrue(phone.current is SplashActivity)
        phone.waitFor(2500)
        assertTrue(phone.current is SignUpActivity)
        assertTrue(phone.screen(), phone.screen().contains("SignUpIntroductionFragment"))
    }
}
