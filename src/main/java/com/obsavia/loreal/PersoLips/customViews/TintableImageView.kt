/*
 * Icon image view of the top bars and camera controls. Its tint (app:tint, a colour or a colour
 * state list) is applied by AppCompatImageView and follows the view's state.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class TintableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs)
