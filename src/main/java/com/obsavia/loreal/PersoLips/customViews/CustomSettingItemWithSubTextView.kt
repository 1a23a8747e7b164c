/*
 * Settings row like CustomSettingItemView that also has a subtitle and an optional right arrow. It
 * reads the same CustomSettingItemView styleable in the constructor and inflates its own layout
 * into this FrameLayout. After that, the setters change the title and subtitle texts by looking up
 * child views by id.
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
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show

class CustomSettingItemWithSubTextView : FrameLayout {
    /**
     * The styled attributes from the shared CustomSettingItemView styleable, kept as a public
     * field and recycled once the constructor has read them.
     */
    val a: TypedArray

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.CustomSettingItemView,
                0, 0
            )

        val itemTitle = a.getString(3) ?: ""
        // Index 4 is the subtitle, and it becomes an empty string when missing. Indexes 3, 2 and 0
        // mean title, icon and last-row flag, as in CustomSettingItemView.
        val itemSubTitle = a.getString(4) ?: ""
        val itemIconResource =
            a.getDrawable(2) ?: ContextCompat.getDrawable(
                context,
                R.drawable.ic_user_tutorials
            )
        // Index 1 defaults to true, so the arrow is hidden unless the XML sets this attribute to
        // false.
        val hideArrow = a.getBoolean(1, true)
        val lastItem = a.getBoolean(0, false)
        a.recycle()

        // This layout is attached to this view as well, so the iv_right_arrow and cssv_bottom_line
        // ids are looked up among the children just added.
        LayoutInflater.from(context).inflate(R.layout.custom_setting_with_sub_item, this, true)
        findViewById<ImageView>(R.id.iv_item_icon)?.apply {
            setImageDrawable(itemIconResource)
        }
        findViewById<TextView>(R.id.tv_item_title)?.apply {
            text = itemTitle
        }
        findViewById<TextView>(R.id.tv_item_sub_title)?.apply {
            text = itemSubTitle
        }
        // Both branches set visibility explicitly, so the arrow's visibility in the layout file
        // never decides the result.
        if (hideArrow) {
            findViewById<ImageView>(R.id.iv_right_arrow)?.apply {
                hide(true)
            }
        } else {
            findViewById<ImageView>(R.id.iv_right_arrow)?.apply {
                show()
            }
        }
        // The last row hides its divider and every other row shows it. This matches
        // CustomSettingItemView, but the divider id is different.
        if (lastItem) {
            findViewById<View>(R.id.cssv_bottom_line)?.apply {
                hide(true)
            }
        } else {
            findViewById<View>(R.id.cssv_bottom_line)?.apply {
                show()
            }
        }
    }

    /**
     * Replaces the title text only, with no effect on the subtitle, icon or arrow.
     */
    fun setItemTitle(title: String) {
        findViewById<TextView>(R.id.tv_item_title)?.apply {
            text = title
        }
    }

    /**
     * Despite its parameter name, this sets the subtitle view's text.
     */
    fun setItemSubTitle(title: String) {
        findViewById<TextView>(R.id.tv_item_sub_title)?.apply {
            text = title
        }
    }
}
