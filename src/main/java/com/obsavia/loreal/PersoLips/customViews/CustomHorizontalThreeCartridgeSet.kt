/*
 * Lays out a device's three cartridge slots side by side, each with a colored circle, a name, a
 * line for its color universe, and a ring view that marks an empty or invalid slot. setupUI first
 * fills or hides each slot from the device's cartridgeNames through setCartridgeData. Then, only
 * when no slot is empty, it writes each universe line: an invalid-set message plus a red ring for
 * a mismatched or duplicated name, or otherwise the translated universe name. Universe names pass
 * through correctUniverseName, which folds the pink spellings together, and then
 * translateUniverseName, which maps known keys to localized strings.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import com.obsavia.loreal.PersoLips.utils.getString
import java.util.Locale

class CustomHorizontalThreeCartridgeSet(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_horizontal_three_cartridge_set, this, true)
    }

    fun setupUI(currentDevice: CurrentDevice?) {
        if (currentDevice == null) return
        // A null entry marks an empty slot. When any slot is empty, the universe and red-ring step
        // below is skipped, so the slots keep only what setCartridgeData wrote.
        val missingCartridge = currentDevice.getCartridgeNames().contains(null)
        val cartridgeNames = currentDevice.getCartridgeNames()
        // The entry i is the name shown in the slot, while the color comes from the matching
        // first, second or third field. Indices past 2 are ignored.
        cartridgeNames.forEachIndexed { index, i ->
            when (index) {
                0 -> {
                    // Every slot gets empty universe text at this point; the real text is written
                    // after the loop.
                    setCartridgeData(
                        findViewById(R.id.cartridge_01),
                        findViewById(R.id.tv_cartridge_1_name),
                        findViewById(R.id.tv_cartridge_1_universe),
                        currentDevice.firstCartridgeColor,
                        i,
                        "", findViewById(R.id.cartridge_mismatch_01))

                }
                1 -> {
                    setCartridgeData(
                        findViewById(R.id.cartridge_02),
                        findViewById(R.id.tv_cartridge_2_name),
                        findViewById(R.id.tv_cartridge_2_universe),
                        currentDevice.secondCartridgeColor,
                        i, "", findViewById(R.id.cartridge_mismatch_02)
                    )
                }
                2 -> {
                    setCartridgeData(
                        findViewById(R.id.cartridge_03),
                        findViewById(R.id.tv_cartridge_3_name),
                        findViewById(R.id.tv_cartridge_3_universe),
                        currentDevice.thirdCartridgeColor,
                        i, "", findViewById(R.id.cartridge_mismatch_03)
                    )
                }
            }
        }
        // A slot turns red when its name is in mismtachCartridgeNames or duplicateCartridges, and
        // a null list counts as not containing it. The red ring replaces the ring background that
        // setCartridgeData has just cleared, so the fill step must run first.
        if (missingCartridge.not()) {
            val mismtachCartridgeNames = currentDevice.getMismatchCartridgeNames()
            if (mismtachCartridgeNames?.contains(currentDevice.firstCartridgeName) == true ||
               (currentDevice.getDuplicateCartridges()?.contains(currentDevice.firstCartridgeName) == true)) {
               findViewById<View>(R.id.cartridge_mismatch_01)?.background = ContextCompat.getDrawable(context, R.drawable.background_red_ring_2dp)
               setTextViewValue(findViewById(R.id.tv_cartridge_1_universe), getString(R.string.Invalid_Cartridge_Set_text))
            } else {
               // All three slots show the same universe, taken from closerColorUniverse.first and
               // not from each cartridge.
               setTextViewValue(findViewById(R.id.tv_cartridge_1_universe), correctUniverseName(currentDevice.getCloserColorUniverse().first))
            }
            if (mismtachCartridgeNames?.contains(currentDevice.secondCartridgeName) == true ||
               (currentDevice.getDuplicateCartridges()?.contains(currentDevice.secondCartridgeName) == true)) {
               findViewById<View>(R.id.cartridge_mismatch_02)?.background = ContextCompat.getDrawable(context, R.drawable.background_red_ring_2dp)
               setTextViewValue(findViewById(R.id.tv_cartridge_2_universe), getString(R.string.Invalid_Cartridge_Set_text))
            } else {
               setTextViewValue(findViewById(R.id.tv_cartridge_2_universe), correctUniverseName(currentDevice.getCloserColorUniverse().first))
            }
            if (mismtachCartridgeNames?.contains(currentDevice.thirdCartridgeName) == true ||
               (currentDevice.getDuplicateCartridges()?.contains(currentDevice.thirdCartridgeName) == true)) {
               findViewById<View>(R.id.cartridge_mismatch_03)?.background = ContextCompat.getDrawable(context, R.drawable.background_red_ring_2dp)
               setTextViewValue(findViewById(R.id.tv_cartridge_3_universe), getString(R.string.Invalid_Cartridge_Set_text))
            } else {
               setTextViewValue(findViewById(R.id.tv_cartridge_3_universe), correctUniverseName(currentDevice.getCloserColorUniverse().first))
            }
        }
    }

    private fun setCartridgeData(
        cartridge: View?,
        nameTv: TextView?,
        setNameTv: TextView?,
        color: String?,
        name: String?,
        setName: String,
        emptryCartridgeView: View?
    ) {
        // An empty slot hides its circle, name and universe line and shows the missing-cartridge
        // background on the ring view. A filled slot clears that background and shows everything
        // again, so a later call can switch a slot from one state to the other.
        if (name == null) {
            cartridge?.changeBackgroundColor(android.R.color.transparent)
            cartridge?.hide(true)
            nameTv?.hide(true)
            setNameTv?.hide(true)
            emptryCartridgeView?.background = ContextCompat.getDrawable(context, R.drawable.bg_missing_cartridge_black_66)
        } else {
            emptryCartridgeView?.background = null
            cartridge?.show()
            nameTv?.show()
            setNameTv?.show()
            // A null color leaves the circle's previous background in place.
            color?.let { cartridge?.changeBackgroundColor(it) }
            nameTv?.text = name
            setNameTv?.text = setName
        }
    }

    private fun setTextViewValue(tvName: TextView?, newName: String) {
        tvName?.text = newName
    }

    /**
     * Upper-casing with Locale.ROOT avoids locale-specific case rules, but the case-insensitive
     * match only covers the pink spellings. For example, "fuchsia" and "Fuschia" both become
     * "pink", while "Red" is passed on unchanged and becomes an empty string, because
     * translateUniverseName matches exact lowercase keys.
     */
    private fun correctUniverseName(universeName: String): String {
        return when (universeName.uppercase(Locale.ROOT)) {
            "FUCHSIA", "PINK", "FUSCHIA" -> translateUniverseName("pink")
            else -> translateUniverseName(universeName)
        }
    }

    /**
     * Unknown keys, including known keys that differ only in case, return an empty string, which
     * leaves the universe line blank.
     */
    private fun translateUniverseName(universeName: String): String {
        return when (universeName) {
            "warm_nude" -> getString(R.string.ColorUniverse_Warmnude_text)
            "orange" -> getString(R.string.ColorUniverse_Orange_text)
            "red" -> getString(R.string.ColorUniverse_Red_text)
            "nude" -> getString(R.string.ColorUniverse_Nude_text)
            "pink" -> getString(R.string.ColorUniverse_Pink_text)
            "cool_nude" -> getString(R.string.ColorUniverse_Coolnude_text)
            "warm_red" -> getString(R.string.ColorUniverse_Warmred_text)
            "discovery1" -> getString(R.string.ColorUniverse_Discovery1_text)
            "discovery2" -> getString(R.string.ColorUniverse_Discovery2_text)
            else -> ""
        }
    }
}
