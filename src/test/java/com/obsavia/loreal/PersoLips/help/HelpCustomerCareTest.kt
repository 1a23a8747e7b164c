/*
 * Checks the customer care screen reached from help and support in two regions. For France it
 * expects a phone line with hours and no email block, and following the number must produce a dial
 * intent. After the region changes to Romania, reopening the screen shows a contact page link
 * instead, and following that link must produce an intent carrying the same address.
 * phone.external holds Intents, and last() is read after each link as the one that link produced.
 */
package com.obsavia.loreal.PersoLips.help

import android.content.Intent
import com.obsavia.loreal.PersoLips.host.Phone
import com.obsavia.loreal.PersoLips.device.toDeviceManager
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.setSelectedRegion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * "Report an issue" shows the region's customer care number and hours, and the number
 * dials; a region without a number (Romania) gets the contact page instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HelpCustomerCareTest {
    @Test
    fun customerCareDialsTheRegionsNumberOrOpensTheContactPage() {
        val phone = Phone().toDeviceManager()
        listOf("tap help_and_support", "wait 1000", "tap tv_report_an_issue", "wait 1000").forEach { phone.act(it) }
        val screen = phone.screen()
        assertTrue(screen, screen.contains("\"Contact customer care\"") && screen.contains("Call us at 09 69 36 44 33 Monday to Friday: 9:00 - 19:00") && !screen.contains("tv_email_title"))
        phone.act("link 09 69 36 44 33")
        val dial = phone.external.last()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:09 69 36 44 33", dial.data.toString())

        // The region is changed while the app is running, and the screen is reopened so that it
        // reads the new region.
        setSelectedRegion(Region.ROMANIA)
        listOf("back", "wait 700", "tap tv_report_an_issue", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("https://www.brand.example/contact-us"))
        phone.act("link https://www.brand.example/contact-us")
        assertEquals("https://www.brand.example/contact-us", phone.external.last().data.toString())
    }
}
