/*
 * Shows three cartridge slots in one row, each with a name label, a CustomProgressBar or a blank
 * placeholder, an optional expiry label, an underlined call-to-action label and a shop label.
 * Attributes read at inflation decide whether the dividers, shop labels and expiry labels appear,
 * and which color the names use. The host passes a CurrentDevice to setupUI, setupExpiryDates and
 * setupStatus, which switch each slot on or off by whether its color is null. It registers taps
 * through setCTAClick and setShopClick. All six click listeners share one lastClickTime from the
 * extensions package, so a tap within 600 ms of an accepted tap on any label is dropped.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.extensions.getTwentyOpacityOfColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.isVisible
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import java.text.SimpleDateFormat
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomHorizontalThreeCartridgeProgressSet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * This is read only in init and recycled there. The TypedArray must not be touched after that
     * recycle.
     */
    private val styledAttributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.CustomHorizontalThreeCartridgeProgressSet,
        0,
        0
    )
    /**
     * Color for the three name labels. It starts as the fifty-percent black resource, and init
     * replaces it with attribute index 0 when that attribute is set.
     */
    private var cartridgeNameTextColor = ContextCompat.getColor(context, R.color.black_opacity_fifty)

    /**
     * Set by setCTAClick. It receives the slot number (1 to 3) and the trimmed text currently on
     * that slot's CTA label. While it is null, CTA taps still update lastClickTime but call
     * nothing.
     */
    private var onCTAClick : ((cartridgeSlot : Int, ctaFor : String) -> Unit)? = null

    init {
        // Attribute indices within the CustomHorizontalThreeCartridgeProgressSet styleable
        val cartridgeDivider = styledAttributes.getBoolean(3, false)
        val buyNow = styledAttributes.getBoolean(2, false)
        val expiryDate = styledAttributes.getBoolean(1, false)
        // The booleans above are read outside the try, so only the color read sits inside it. The
        // finally block recycles either way, so every attribute read must come before it.
        try {
            // The raw int is used directly as an ARGB color for the name labels.
            cartridgeNameTextColor = styledAttributes.getInt(0, ContextCompat.getColor(context, R.color.black_opacity_fifty))
        }
        finally {
            styledAttributes.recycle()
        }

        // The layout is attached to this FrameLayout. Every findViewById below depends on this
        // inflate having run first.
        LayoutInflater.from(context).inflate(
            R.layout.custom_horizontal_three_cartridge_progress_set,
            this,
            true
        )

        // Both dividers follow the same attribute, so they are always shown or hidden together.
        if(cartridgeDivider) {
            findViewById<View>(R.id.vertical_divider_1)?.show()
            findViewById<View>(R.id.vertical_divider_2)?.show()
        } else {
            findViewById<View>(R.id.vertical_divider_1)?.hide(true)
            findViewById<View>(R.id.vertical_divider_2)?.hide(true)
        }

        if(buyNow) {
            showMultipleViews(
                findViewById(R.id.tv_shop_cartridge_1),
                findViewById(R.id.tv_shop_cartridge_2),
                findViewById(R.id.tv_shop_cartridge_3)
            )
        } else {
            hideMultipleViews(
                findViewById(R.id.tv_shop_cartridge_1),
                findViewById(R.id.tv_shop_cartridge_2),
                findViewById(R.id.tv_shop_cartridge_3)
            )
        }

        if(expiryDate) {
            showMultipleViews(
                findViewById(R.id.tv_expiry_date_1),
                findViewById(R.id.tv_expiry_date_2),
                findViewById(R.id.tv_expiry_date_3)
            )
        } else {
            hideMultipleViews(
                findViewById(R.id.tv_expiry_date_1),
                findViewById(R.id.tv_expiry_date_2),
                findViewById(R.id.tv_expiry_date_3)
            )
        }

        // The ?. lets a layout without one of these name views skip it instead of failing.
        listOf(
            findViewById<TextView>(R.id.tv_cartridge_1_name),
            findViewById(R.id.tv_cartridge_2_name),
            findViewById(R.id.tv_cartridge_3_name)
        ).forEach {
            it?.setTextColor(cartridgeNameTextColor)
        }

        listOf(
            findViewById<TextView>(R.id.tv_cta_cartridge_1),
            findViewById<TextView>(R.id.tv_cta_cartridge_2),
            findViewById<TextView>(R.id.tv_cta_cartridge_3)
        ).forEach {
            // OR-ing in the underline flag keeps whatever paint flags the label already had.
            it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // Clicks arriving within 600 ms of the previous one are ignored
        findViewById<TextView>(R.id.tv_cta_cartridge_1).setOnClickListener {
            // The same lastClickTime is used by all six labels. If a tap at 1000 ms is accepted, a
            // tap on any label at 1500 ms is dropped and one at 1600 ms goes through and becomes
            // the new reference.
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            // The text is read at tap time, so the callback gets the status string that
            // setupStatus last wrote to this label.
            onCTAClick?.invoke(1, findViewById<TextView>(R.id.tv_cta_cartridge_1).text.toString().trim())
        }

        findViewById<TextView>(R.id.tv_cta_cartridge_2).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            onCTAClick?.invoke(2, findViewById<TextView>(R.id.tv_cta_cartridge_2).text.toString().trim())
        }

        findViewById<TextView>(R.id.tv_cta_cartridge_3).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            onCTAClick?.invoke(3, findViewById<TextView>(R.id.tv_cta_cartridge_3).text.toString().trim())
        }

        findViewById<TextView>(R.id.tv_shop_cartridge_1).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            // Shop taps report only the slot number, with no label text.
            onShopClick?.invoke(1)
        }

        findViewById<TextView>(R.id.tv_shop_cartridge_2).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            onShopClick?.invoke(2)
        }

        findViewById<TextView>(R.id.tv_shop_cartridge_3).setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if(currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            else
                lastClickTime = currentTime

            onShopClick?.invoke(3)
        }
    }

    /**
     * The views are non-null here, so every id passed in must exist in the inflated layout.
     */
    private fun showMultipleViews(vararg views: View) {
        views.forEach {
            it.show()
        }
    }

    private fun hideMultipleViews(vararg views: View) {
        views.forEach {
            it.hide()
        }
    }

    fun setCTAClick(callback : ((cartridgeSlot : Int, ctaFor : String) -> Unit)) {
        onCTAClick = callback
    }

    /**
     * This is declared after init, so its null initializer runs after the listeners are attached.
     * The listeners read it only when tapped, so setShopClick must be called after construction.
     */
    private var onShopClick : ((cartridgeSlot : Int) -> Unit)? = null

    fun setShopClick(callback : ((cartridgeSlot : Int) -> Unit)) {
        onShopClick = callback
    }

    /**
     * A null device hides all three progress bars and shows the placeholders. Otherwise each slot
     * is decided by its own color, and the names are written whether or not the color is present.
     */
    fun setupUI(currentDevice: CurrentDevice?) {
        if(currentDevice != null) {
            val firstCartridge = currentDevice.firstCartridgeColor
            val secondCartridge = currentDevice.secondCartridgeColor
            val thirdCartridge = currentDevice.thirdCartridgeColor

            findViewById<TextView>(R.id.tv_cartridge_1_name)?.text = currentDevice.firstCartridgeName
            findViewById<TextView>(R.id.tv_cartridge_2_name)?.text = currentDevice.secondCartridgeName
            findViewById<TextView>(R.id.tv_cartridge_3_name)?.text = currentDevice.thirdCartridgeName

            if (firstCartridge != null) {
                showCartridge01()
                // Whenever a slot's color is non-null, its percentage must be non-null too, or the
                // !! throws. The second argument is the same color passed through
                // getTwentyOpacityOfColor.
                findViewById<CustomProgressBar>(R.id.cpb_cartridge_1)?.setUp(
                    firstCartridge,
                    firstCartridge.getTwentyOpacityOfColor(),
                    "#ffffff",
                    currentDevice.firstCartridgePercentage!!
                )
            } else
                hideCartridge01()

            if (secondCartridge != null) {
                showCartridge02()
                findViewById<CustomProgressBar>(R.id.cpb_cartridge_2)?.setUp(
                    secondCartridge,
                    secondCartridge.getTwentyOpacityOfColor(),
                    "#ffffff",
                    currentDevice.secondCartridgePercentage!!
                )
            } else
                hideCartridge02()

            if (thirdCartridge != null) {
                showCartridge03()
                findViewById<CustomProgressBar>(R.id.cpb_cartridge_3)?.setUp(
                    thirdCartridge,
                    thirdCartridge.getTwentyOpacityOfColor(),
                    "#ffffff",
                    currentDevice.thirdCartridgePercentage!!
                )
            } else
                hideCartridge03()
        }
        else
            hideAllCartridges()
    }

    /**
     * A slot whose placeholder view is missing counts as blank through ?: true. The result is true
     * only when no slot reports a visible progress bar in place of its placeholder.
     */
    fun areAllThreeCartridgesBlank() : Boolean {
        return (findViewById<View>(R.id.v_blank_cartridge_1)?.isVisible() ?: true) && (findViewById<View>(R.id.v_blank_cartridge_2)?.isVisible() ?: true) && (findViewById<View>(R.id.v_blank_cartridge_3)?.isVisible() ?: true)
    }

    /**
     * Each hideCartridge hides the slot's progress bar and shows its placeholder. Each
     * showCartridge below does the reverse, so exactly one of the two is meant to be visible per
     * slot.
     */
    private fun hideCartridge01() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_1)?.hide(true)
        findViewById<View>(R.id.v_blank_cartridge_1)?.show()
    }

    private fun hideCartridge02() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_2)?.hide(true)
        findViewById<View>(R.id.v_blank_cartridge_2)?.show()
    }

    private fun hideCartridge03() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_3)?.hide(true)
        findViewById<View>(R.id.v_blank_cartridge_3)?.show()
    }

    fun hideAllCartridges() {
        hideCartridge01()
        hideCartridge02()
        hideCartridge03()
    }

    private fun showCartridge01() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_1)?.show()
        findViewById<View>(R.id.v_blank_cartridge_1)?.hide(true)
    }

    private fun showCartridge02() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_2)?.show()
        findViewById<View>(R.id.v_blank_cartridge_2)?.hide(true)
    }

    private fun showCartridge03() {
        findViewById<CustomProgressBar>(R.id.cpb_cartridge_3)?.show()
        findViewById<View>(R.id.v_blank_cartridge_3)?.hide(true)
    }

    fun showAllCartridges() {
        showCartridge01()
        showCartridge02()
        showCartridge03()
    }

    /**
     * Unlike setupUI, a null device changes nothing here. The expiry labels keep their previous
     * state.
     */
    fun setupExpiryDates(currentDevice: CurrentDevice?) {
        if(currentDevice != null) {
            if(currentDevice.firstCartridgeColor != null) {
                findViewById<TextView>(R.id.tv_expiry_date_1).show()
                // The expiry label is filled only for slots that have a color, and the expiry
                // string must parse as MM.dd.yyyy.
                findViewById<TextView>(R.id.tv_expiry_date_1).text = getExpiryDate(currentDevice.firstCartridgeExpiry)
            } else {
                findViewById<TextView>(R.id.tv_expiry_date_1).hide(true)
            }

            if(currentDevice.secondCartridgeColor != null) {
                findViewById<TextView>(R.id.tv_expiry_date_2).show()
                findViewById<TextView>(R.id.tv_expiry_date_2).text = getExpiryDate(currentDevice.secondCartridgeExpiry)
            } else {
                findViewById<TextView>(R.id.tv_expiry_date_2).hide(true)
            }

            if(currentDevice.thirdCartridgeColor != null) {
                findViewById<TextView>(R.id.tv_expiry_date_3).show()
                findViewById<TextView>(R.id.tv_expiry_date_3).text = getExpiryDate(currentDevice.thirdCartridgeExpiry)
            } else
                findViewById<TextView>(R.id.tv_expiry_date_3).hide(true)
        }
    }

    /**
     * statusList must hold at least three entries, indexed 0 to 2 for slots 1 to 3. The device is
     * non-null here, unlike in the other setup methods.
     */
    fun setupStatus(statusList: List<String>, currentDevice: CurrentDevice) {
        val firstCartridgeColor = currentDevice.firstCartridgeColor
        val secondCartridgeColor = currentDevice.secondCartridgeColor
        val thirdCartridgeColor = currentDevice.thirdCartridgeColor

        // Only exact empty strings are counted. A whitespace-only status is not counted here, but
        // it still fails isNotBlank below.
        val emptyStringEncounter = statusList.count {
            it == ""
        }

        val isAnyCartridgePresent = !(emptyStringEncounter == 3)

        // While the shared cartridge state is CARTRIDGE_MISSING, all CTA labels are hidden and the
        // statuses are ignored.
        if (BaseActivity.cartridgeState == BaseActivity.Companion.CartridgeState.CARTRIDGE_MISSING) {
            findViewById<TextView>(R.id.tv_cta_cartridge_1).hide()
            findViewById<TextView>(R.id.tv_cta_cartridge_2).hide()
            findViewById<TextView>(R.id.tv_cta_cartridge_3).hide()
            return
        }

        // All three labels are shown first, and then each slot below decides whether to keep its
        // label or hide it.
        findViewById<TextView>(R.id.tv_cta_cartridge_1).show()
        findViewById<TextView>(R.id.tv_cta_cartridge_2).show()
        findViewById<TextView>(R.id.tv_cta_cartridge_3).show()

        // Example: with ["Replace", "", ""] and all three colors set, the count is 2, so
        // isAnyCartridgePresent is true. Slot 1 shows "Replace", and slots 2 and 3 are hidden with
        // hide(true). With ["", "", ""], all three are hidden with hide(false).
        if (statusList[0].isNotBlank() && firstCartridgeColor != null) {
            findViewById<TextView>(R.id.tv_cta_cartridge_1).show()
            findViewById<TextView>(R.id.tv_cta_cartridge_1).text = statusList[0]
        } else
            findViewById<TextView>(R.id.tv_cta_cartridge_1).hide(isAnyCartridgePresent)

        if (statusList[1].isNotBlank() && secondCartridgeColor != null) {
            findViewById<TextView>(R.id.tv_cta_cartridge_2).show()
            findViewById<TextView>(R.id.tv_cta_cartridge_2).text = statusList[1]
        } else
            findViewById<TextView>(R.id.tv_cta_cartridge_2).hide(isAnyCartridgePresent)

        if (statusList[2].isNotBlank() && thirdCartridgeColor != null) {
            findViewById<TextView>(R.id.tv_cta_cartridge_3).show()
            findViewById<TextView>(R.id.tv_cta_cartridge_3).text = statusList[2]
        } else
            findViewById<TextView>(R.id.tv_cta_cartridge_3).hide(isAnyCartridgePresent)
    }

    /**
     * The input must be MM.dd.yyyy, or parse throws a ParseException. The output keeps only month
     * and year as MM.yyyy, inserted into the expiry string resource. Both formats use the default
     * locale.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getExpiryDate(expiryDate: String): String {
        val inputFormat = SimpleDateFormat("MM.dd.yyyy").parse(expiryDate)
        return context.getString(R.string.Cartridge_Expiry_Date_text, SimpleDateFormat("MM.yyyy").format(inputFormat))
    }
}
