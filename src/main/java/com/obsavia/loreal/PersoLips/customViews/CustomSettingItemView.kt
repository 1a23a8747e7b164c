/*
 * Settings row built by inflating a layout into this FrameLayout. It fills an icon, a title and a
 * bottom divider from XML attributes in the constructor. setEnable and setItemName later change
 * the same child views, looking them up by id on each call.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeColor
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show

class CustomSettingItemView : FrameLayout {

    /**
     * The styled attributes read in the constructor, kept as a public field.
     */
    val a: TypedArray

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        a = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomSettingItemView,
            0, 0
        )

        // Index 3 is the title, index 2 the icon, and index 0 the last-row flag. A missing title
        // becomes an empty string, and a missing icon falls back to the tutorials drawable.
        val itemTitle = a.getString(3) ?: ""
        val itemIconResource =
            a.getDrawable(2) ?: ContextCompat.getDrawable(
                context,
                R.drawable.ic_user_tutorials
            )
        val lastItem = a.getBoolean(0, false)
        a.recycle()

        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below find them.
        LayoutInflater.from(context)
            .inflate(R.layout.custom_setting_item, this, true)
        findViewById<ImageView>(R.id.iv_item_icon)?.apply {
            setImageDrawable(itemIconResource)
        }
        findViewById<TextView>(R.id.tv_item_title)?.apply {
            text = itemTitle
        }
        // The last row hides its divider. Every other row shows it explicitly, which overrides
        // whatever the layout set.
        if (lastItem) {
            findViewById<View>(R.id.csv_bottom_line)?.apply {
                hide(true)
            }
        } else {
            findViewById<View>(R.id.csv_bottom_line)?.apply {
                show()
            }
        }
    }

    /**
     * Sets the enabled state and recolours the title and icon: black when enabled, the disabled
     * grey otherwise. changeColor acts on the drawable currently set on the icon, and nothing is
     * done if no drawable is set.
     */
    fun setEnable(enabled: Boolean) {
        isEnabled = enabled
        val color: Int = if (enabled)
            ContextCompat.getColor(context, R.color.black)
        else
            ContextCompat.getColor(context, R.color.color_grey_disable)

        findViewById<TextView>(R.id.tv_item_title)?.apply {
            setTextColor(color)
        }
        findViewById<ImageView>(R.id.iv_item_icon)?.apply {
            drawable?.changeColor(color)
        }
    }

    /**
     * Replaces only the title text. The icon and divider keep their constructor values.
     */
    fun setItemName(title: String) {
        findViewById<TextView>(R.id.tv_item_title)?.apply {
            text = title
        }
    }
}
