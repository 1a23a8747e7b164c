/*
 * Checks the user manual reached from help and support. It covers the first sections, a search for
 * cartridge with a counted result line, emptying the search to show everything again, and opening
 * an article. It also covers a one-result search and a tour link that leaves help for the shade
 * picker. A type step with no word empties the field, as the all-results line checked after it
 * shows.
 */
package com.obsavia.loreal.PersoLips.help

import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toDeviceManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The user manual lists its seeded sections, a search lists the matching articles (an emptied one all), an
 * article opens with its text and image, and a tour link opens the shade creation tour.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpUserManualTest {
    @Test
    fun searchListsMatchingArticlesThatOpenWithTextAndImage() {
        val phone = Phone().toDeviceManager()
        listOf("tap help_and_support", "wait 1000", "tap csi_user_manual", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("\"Getting started\"") && phone.screen().contains("\"What is in the box\""))

        listOf("type et_user_manual cartridge", "wait 1000").forEach { phone.act(it) }
        var screen = phone.screen()
        // Seven matches use the plural result line, and Charging, which does not match, is left
        // out.
        assertTrue(screen, screen.contains("7 results for \"cartridge\"") && screen.contains("\"Inserting cartridges\"") && !screen.contains("\"Charging\""))
        listOf("type et_user_manual", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("#tv_showing_all_results \"Showing all results\"") && phone.screen().contains("\"Charging\""))
        // The search is typed again so that the article is tapped from the filtered list.
        listOf("type et_user_manual cartridge", "wait 1000").forEach { phone.act(it) }
        listOf("tap Inserting cartridges", "wait 1000").forEach { phone.act(it) }
        screen = phone.screen()
        assertTrue(screen, screen.contains("fragments: UserManualAndTroubleshootDetailFragment") && screen.contains("#tv_main_title \"Inserting cartridges\"") && screen.contains("\"Help and support\""))
        assertTrue(screen, screen.contains("pull the cap off each cartridge"))

        listOf("back", "wait 700", "type et_user_manual storage", "wait 1000").forEach { phone.act(it) }
        // A single match uses the singular result line.
        assertTrue(phone.screen(), phone.screen().contains("1 result for \"storage\""))
        // Tapping tv_content opens that one result, whose detail must carry an image as well as
        // its title.
        listOf("tap tv_content", "wait 1000").forEach { phone.act(it) }
        screen = phone.screen()
        assertTrue(screen, screen.contains("#tv_main_title \"Useful information and storage\"") && screen.contains("#iv_article"))

        listOf("back", "wait 700", "type et_user_manual tour", "wait 1000", "tap Take the shade creation tour again at any time.", "wait 1000").forEach { phone.act(it) }
        listOf("link shade creation tour", "wait 1000").forEach { phone.act(it) }
        // The tour link leaves help altogether and lands on the shade picker's first-shade screen.
        assertTrue(phone.current is ShadePickerAndDispenseActivity)
        assertTrue(phone.screen(), phone.screen().contains("Create my first shade"))
    }
}
