/*
 * Walks through troubleshooting from help and support. Five section headings show with their
 * entries hidden, tapping App expands that section, search filters the entries, an entry opens its
 * detail, and links inside the detail open another article and then customer care. Actions
 * starting with type fill an input by its id, and actions starting with link follow a link by its
 * text.
 */
package com.obsavia.loreal.PersoLips.help

import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toDeviceManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Troubleshooting sections expand, search finds entries,
 * an entry opens its detail, and its links open another article and customer care.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpTroubleshootingTest {
    @Test
    fun sectionsExpandSearchFindsAndEntriesOpenWithLinks() {
        val phone = Phone().toDeviceManager()
        listOf("tap help_and_support", "wait 1000", "tap csi_troubleshooting", "wait 1000").forEach { phone.act(it) }
        var screen = phone.screen()
        listOf("Device", "Compact", "App", "Cartridges", "Formula").forEach { assertTrue(screen, screen.contains("#tv_heading \"$it\"")) }
        // Entries of the App section stay hidden until that section is expanded, which the next
        // step checks.
        assertFalse(screen, screen.contains("The connection keeps dropping"))
        listOf("tap App", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("The connection keeps dropping"))

        listOf("wait 700", "tap tv_search_for_help", "wait 700", "type et_search expired", "wait 1000").forEach { phone.act(it) }
        screen = phone.screen()
        // Searching for expired must show the cartridge entry and drop the connection entry, which
        // proves the search narrows the list.
        assertTrue(screen, screen.contains("A cartridge is expired") && !screen.contains("The connection keeps dropping"))
        listOf("type et_search dropping", "wait 1000", "tap The connection keeps dropping", "wait 1000").forEach { phone.act(it) }
        screen = phone.screen()
        assertTrue(screen, screen.contains("fragments: UserManualAndTroubleshootDetailFragment") && screen.contains("Keep the device close to your phone"))

        listOf("link the app does not find my device", "wait 1000").forEach { phone.act(it) }
        // The new main title proves the link opened the other article.
        assertTrue(phone.screen(), phone.screen().contains("#tv_main_title \"The app does not find my device\""))
        listOf("link customer care", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("fragments: CustomerCareFragment"))
    }
}
