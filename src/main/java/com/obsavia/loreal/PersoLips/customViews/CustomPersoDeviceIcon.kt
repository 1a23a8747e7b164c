/*
 * Shows a device status icon that switches among connected, disconnected and charging images.
 * Every constructor adds the inflated layout as a child view. changeState picks the state from a
 * CurrentDevice, which defaults to the one returned by CurrentDevice.getCurrentDevice() when
 * changeState is called.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice

class CustomPersoDeviceIcon : FrameLayout{
    private enum class DeviceState{
        CONNECTED, DISCONNECTED, CHARGING
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    private fun initView(context: Context) = addView(View.inflate(context, R.layout.component_perso_device, null))

    private fun setState(deviceState: DeviceState) {
        when (deviceState) {
            DeviceState.CONNECTED -> findViewById<ImageView>(R.id.icon_device).setImageResource(R.drawable.ic_perso_connected)
            DeviceState.DISCONNECTED -> findViewById<ImageView>(R.id.icon_device).setImageResource(R.drawable.ic_perso_disconnected)
            DeviceState.CHARGING -> findViewById<ImageView>(R.id.icon_device).setImageResource(R.drawable.ic_perso_charging)
        }
    }

    /**
     * The checks run in order, so connection takes priority over power: a device with isConnected
     * false and onAc true shows disconnected. Charging is shown only for a connected device on AC.
     */
    fun changeState(currentDevice: CurrentDevice? = CurrentDevice.getCurrentDevice()) {
        setState(
            when {
                currentDevice == null -> DeviceState.DISCONNECTED
                currentDevice.isConnected.not() -> DeviceState.DISCONNECTED
                currentDevice.onAc -> DeviceState.CHARGING
                else -> DeviceState.CONNECTED
            }
        )
    }
}
