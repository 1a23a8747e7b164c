package com.obsavia.loreal.PersoLips.closet

import android.graphics.Color
import android.widget.TextView
import com.obsavia.loreal.PersoLips.activities.SocialActivity
import com.obsavia.loreal.PersoLips.closet.SearchMyShadesTest.Companion.searchFor
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A search result opens its detail; the heart stores the favourite, delete asks and removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShadeDetailTest {
    @Test
    fun aResultOpensItsDetailWhereTheHeartStoresTheFavouriteAndDeleteRemovesIt() {
        val shade = Shade.saveShade(Shade(name = "Ruby", shadeColorHex = "#C310FF", colorUniverse = "discovery2"))
        val phone = searchFor("rub")
        listOf("tap Ruby", "wait 1500").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.current is SocialActivity)
        // The red set inserted can't print this set's shade: the other-set panel has its heading; "Try it on" reads white on black.
        assertTrue(phone.screen(), phone.screen().contains("\"Want to print this shade?\""))
        assertEquals(Color.WHITE, (phone.find("button_try_it_on") as TextView).currentTextColor)
        phone.act("tap iv_shade_favorite")
        assertEquals(true, Shade.getShade(shade.id)?.isFavoriteShade)
        listOf("wait 700", "tap Modify my shade", "wait 1000", "tap Delete shade", "wait 1000").forEach { phone.act(it) }
        assertTrue(phone.screen(), phone.screen().contains("Are you sure? This cannot be undone."))
        listOf("tap generic_dialog_button_positive", "wait 1500").forEach { phone.act(it) }
        assertNull(Shade.getShade(shade.id))
    }
}
