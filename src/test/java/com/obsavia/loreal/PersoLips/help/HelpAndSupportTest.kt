/*
 * Opens help and support from the device manager and checks the hub: its rows and firmware text,
 * dismissing the tip, and three rows that each open a screen. The dismissal is checked both on
 * screen and in the stored flag read by isHelpAndSupportMessageCleared. Each screen that opens is
 * recognised by its fragment name in the screen dump, and back returns to the hub between them.
 */
package com.obsavia.loreal.PersoLips.help

import com.obsavia.loreal.PersoLips.activities.HelpAndSupportActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toDeviceManager
import com.obsavia.loreal.PersoLips.utils.isHelpAndSupportMessageCleared
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The device manager's "Help and support" opens the hub with its rows and the device's
 * firmware; the tip is dismissed for good; search, videos and the manual open their screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpAndSupportTest {
    @Test
    fun hubShowsItsRowsAndOpensEachOne() {
        val phone = Phone().toDeviceManager()
        listOf("tap help_and_support", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.current is HelpAndSupportActivity)
        var screen = phone.screen()
        // Each expected text is asserted separately, with itself as the message, so a failure
        // names the text that is missing.
        listOf("Need help?", "User manual", "Troubleshooting", "Video tutorials", "Report an issue", "Perso firmware version", "\"2.1.0\"")
            .forEach { assertTrue(it, screen.contains(it)) }

        phone.act("tap tv_clear")
        phone.waitFor(700)
        assertFalse(phone.screen().contains("Need help?"))
        // Reading the flag directly shows the dismissal was stored, not merely hidden on this
        // screen.
        assertTrue(isHelpAndSupportMessageCleared())

        phone.act("tap tv_search_for_help")
        assertTrue(phone.screen(), phone.screen().contains("fragments: TroubleshootingContentFragment"))
        listOf("back", "wait 700", "tap csi_device_video_tutorial").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("fragments: VideoTutorialFragment"))
        listOf("back", "wait 700", "tap csi_user_manual").forEach { phone.act(it) }
        screen = phone.screen()
        assertTrue(screen, screen.contains("fragments: UserManualContentFragment") && screen.contains("Getting started"))
    }
}
