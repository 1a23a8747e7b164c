/*
 * Walks the region step on a fresh phone. Next with nothing chosen must show the region prompt,
 * which OK dismisses. The picker is then opened through the view tv_selected_region, France is
 * chosen, and Next must open DevicePairingActivity. Finally the stored state is read back: region
 * France, sign-in done, app mode GUEST and a UserInformation with a non-empty customerId.
 */
package com.obsavia.loreal.PersoLips.start

import com.obsavia.loreal.PersoLips.activities.DevicePairingActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.UserInformation
import com.obsavia.loreal.PersoLips.utils.AppMode
import com.obsavia.loreal.PersoLips.utils.getAppMode
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import com.obsavia.loreal.PersoLips.utils.isSignInDone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Next with no region shows the error; a region other than China stores a guest profile and opens pairing. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RegionGuestProfileTest {
    @Test
    fun regionNextStoresGuestAndOpensPairing() {
        val phone = Phone().start()
        phone.waitFor(2500)
        phone.act("tap Start now")
        phone.waitFor(700)
        phone.act("tap Next")
        assertTrue(phone.screen(), phone.screen().contains("Please select your region"))
        phone.act("tap OK")
        phone.waitFor(700)
        phone.act("tap tv_selected_region")
        phone.waitFor(700)
        phone.act("tap France")
        phone.waitFor(700)
        phone.act("tap Next")
        assertTrue(phone.screen(), phone.current is DevicePairingActivity)
        assertEquals(Region.FRANCE, getSelectedRegion())
        assertTrue(isSignInDone())
        assertEquals(AppMode.GUEST, getAppMode())
        // The !! fails the test with a NullPointerException if no user record was stored.
        assertTrue(UserInformation.getUserInformation()!!.customerId.isNotEmpty())
    }
}
