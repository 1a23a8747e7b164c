/*
 * Calls the activity's calculateInSampleSize on a bare instance, with Options holding only the
 * source bounds, so no image is decoded and no activity is launched.
 */
package com.obsavia.loreal.PersoLips.shade

import android.graphics.BitmapFactory
import com.obsavia.loreal.PersoLips.activities.ShadePickerAndDispenseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The power-of-two sample size a picked photo is decoded with. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PhotoSampleSizeTest {
    private fun sample(width: Int, height: Int, reqWidth: Int, reqHeight: Int): Int {
        val options = BitmapFactory.Options().apply { outWidth = width; outHeight = height }
        return ShadePickerAndDispenseActivity().calculateInSampleSize(options, reqWidth, reqHeight)
    }

    @Test
    fun bothHalvesStayAtOrAboveTheRequest() {
        // The expectations fit doubling while both halved sides divided by the size stay at or
        // above the request: 4000 x 3000 against 1000 gives 2, as 2000/2 = 1000 meets it but
        // 1500/2 = 750 falls short; 4000 against 500 gives 8, as 2000/4 = 500 still meets it; 800
        // x 600 never meets 1000, so 1.
        assertEquals(2, sample(4000, 3000, 1000, 1000))
        assertEquals(8, sample(4000, 4000, 500, 500))
        assertEquals(1, sample(800, 600, 1000, 1000))
    }
}
