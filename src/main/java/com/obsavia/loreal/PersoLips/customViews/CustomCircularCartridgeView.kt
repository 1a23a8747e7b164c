/*
 * Shows a device's three cartridges as colored circles with names, then colors each slot's tube
 * outline and label grey, or red when that cartridge's name appears in the device's mismatch names
 * or duplicate list. The layout is inflated once in init, and setupUI must be called after that to
 * fill it. It can be called again, because every pass repaints the outlines grey before any red is
 * applied. setCartridgeDate and the two coloring helpers look up their views by id on every call
 * instead of keeping references to them.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice

class CustomCircularCartridgeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_circular_cartridge_view, this, true)
    }

    /**
     * Set by setupUI: it is true when the device reports any mismatch names, and false when
     * mismatchCartridgeNames is null.
     */
    var isMismatchCartridge: Boolean = false
    /**
     * Copied from the device only while isMismatchCartridge is true, so a pass without mismatch
     * names leaves whatever value it held before.
     */
    var isDuplicateCartridge: Boolean = false

    fun setupUI(currentDevice: CurrentDevice?) {
        if (currentDevice == null) return
        val cartridgeNames = currentDevice.getCartridgeSetNames()
        val mismatchCartridgeName = currentDevice.getMismatchCartridgeNames()
        isMismatchCartridge = mismatchCartridgeName != null
        if (isMismatchCartridge) isDuplicateCartridge = currentDevice.isDuplicateCartridge()
        // Only the index of each entry is used. Each slot's color and name come from the device's
        // first, second or third fields, indices past 2 are ignored, and a list with fewer than
        // three entries leaves the remaining circles as they were.
        cartridgeNames.forEachIndexed { index, _ ->
            when (index) {
                0 -> {
                    setCartridgeDate(
                        findViewById<CircularImageView>(R.id.cartridge_01),
                        findViewById<TextView>(R.id.tv_cartridge_1_name),
                        currentDevice.firstCartridgeColor,
                        currentDevice.firstCartridgeName
                    )

                }
                1 -> {
                    setCartridgeDate(
                        findViewById<CircularImageView>(R.id.cartridge_02),
                        findViewById<TextView>(R.id.tv_cartridge_2_name),
                        currentDevice.secondCartridgeColor,
                        currentDevice.secondCartridgeName
                    )
                }
                2 -> {
                    setCartridgeDate(
                        findViewById<CircularImageView>(R.id.cartridge_03),
                        findViewById<TextView>(R.id.tv_cartridge_3_name),
                        currentDevice.thirdCartridgeColor,
                        currentDevice.thirdCartridgeName
                    )
                }
            }
        }
        // Every outline and label is reset to grey before any red is applied, so a slot that was
        // red on an earlier call goes back to grey once it is no longer flagged.
        setGreyUi(
            listOf(
                findViewById<ImageView>(R.id.iv_outline_1),
                findViewById<ImageView>(R.id.iv_outline_2),
                findViewById<ImageView>(R.id.iv_outline_3)
            ),
            listOf(
                findViewById<TextView>(R.id.tv_cartridge_1),
                findViewById<TextView>(R.id.tv_cartridge_2),
                findViewById<TextView>(R.id.tv_cartridge_3)
            )
        )
        // When there are no mismatch names, nothing turns red, even if duplicateCartridges
        // contains one of the names.
        if (mismatchCartridgeName == null) return
        // Cartridges that are mismatched or duplicated are highlighted in red
        if (mismatchCartridgeName.contains(currentDevice.firstCartridgeName) || currentDevice.getDuplicateCartridges()?.contains(currentDevice.firstCartridgeName) == true) {
            setRedUi(findViewById(R.id.iv_outline_1), findViewById(R.id.tv_cartridge_1))
        }
        if (mismatchCartridgeName.contains(currentDevice.secondCartridgeName) || currentDevice.getDuplicateCartridges()?.contains(currentDevice.secondCartridgeName) == true) {
            setRedUi(findViewById(R.id.iv_outline_2), findViewById(R.id.tv_cartridge_2))
        }
        if (mismatchCartridgeName.contains(currentDevice.thirdCartridgeName) || currentDevice.getDuplicateCartridges()?.contains(currentDevice.thirdCartridgeName) == true) {
            setRedUi(findViewById(R.id.iv_outline_3), findViewById(R.id.tv_cartridge_3))
        }
    }

    private fun setRedUi(imageView: ImageView?, tvLabel: TextView?) {
        imageView?.setImageResource(R.drawable.ic_tube_red)
        tvLabel?.setTextColor(ContextCompat.getColor(this.context, R.color.red_FF3B30))
    }

    private fun setGreyUi(
        imageViews: List<ImageView?>,
        tvLabels: List<TextView?>
    ) {
        imageViews.forEach { it?.setImageResource(R.drawable.ic_tube_grey) }
        tvLabels.forEach { it?.setTextColor(ContextCompat.getColor(this.context, R.color.dark_grey)) }
    }

    /**
     * A null name marks an empty slot: its circle becomes transparent and its label is cleared.
     * When a name is present but its color is null, the circle keeps its previous background while
     * the label is still updated.
     */
    private fun setCartridgeDate(cartridge: CircularImageView?, nameTv: TextView?, color: String?, name: String?) {
        if (name == null) {
            cartridge?.changeBackgroundColor(android.R.color.transparent)
            nameTv?.text = ""
        } else {
            color?.let { cartridge?.changeBackgroundColor(it) }
            nameTv?.text = name
        }
    }
}
