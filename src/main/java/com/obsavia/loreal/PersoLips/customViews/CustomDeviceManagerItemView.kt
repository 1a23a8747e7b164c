/*
 * Inflates a settings-style row with an icon and a title, both read from the view's styled XML
 * attributes when it is created. The title falls back to empty text and the icon falls back to a
 * help drawable. The setters replace the title or icon later, and setEnable ties the enabled flag
 * to a black or disabled-grey tint.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.changeColor

class CustomDeviceManagerItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Declared before the init block because property initializers and init blocks run in
     * declaration order, so the attributes are already read when init uses them.
     */
    private val styledAttribute: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomDeviceManagerItemView, 0, 0)

    init {
        // Styleable index 1 holds the title, index 0 the icon
        val title = styledAttribute.getString(1) ?: ""
        var icon = styledAttribute.getDrawable(0)
        styledAttribute.recycle()
        if (icon == null) {
            icon = ContextCompat.getDrawable(context, R.drawable.ic_help_support)
        }
        LayoutInflater.from(context).inflate(R.layout.custom_device_manager_item, this, true)
        findViewById<ImageView>(R.id.iv_item_icon)?.setImageDrawable(icon)
        findViewById<TextView>(R.id.tv_item_title)?.text = title
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_item_title)?.text = title
    }

    fun getTitle(): CharSequence? = findViewById<TextView>(R.id.tv_item_title)?.text

    fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.iv_item_icon)?.setImageResource(icon)
    }

    fun setEnable(enable: Boolean) {

        this.isEnabled = enable
        val color = if (enable)
            ContextCompat.getColor(context, R.color.black)
        else
            ContextCompat.getColor(context, R.color.color_grey_disable)

        findViewById<TextView>(R.id.tv_item_title)?.setTextColor(color)
        // The tint is applied to whatever drawable the icon currently shows, and it is skipped
        // when no drawable is set.
        findViewById<ImageView>(R.id.iv_item_icon)?.drawable?.changeColor(color)
    }
}
