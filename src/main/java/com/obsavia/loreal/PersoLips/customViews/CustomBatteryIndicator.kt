/*
 * Shows a device's battery level as text and a progress bar, and switches between an idle look and
 * a charging look. All three constructors inflate the same layout. Callers then use
 * updateBatteryLevel to refresh the level and changeState to refresh the charging look,
 * independently of each other.
 */
package com.obsavia.loreal.PersoLips.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.CurrentDevice
import kotlinx.android.synthetic.main.component_battery_indicator.view.*

class CustomBatteryIndicator : FrameLayout{
    constructor(context: Context) : super(context){
        initView(context)
    }
    constructor(context: Context,attrs:AttributeSet) : super(context,attrs){
        initView(context)
    }
    constructor(context: Context,attrs:AttributeSet, defStyle: Int) : super(context,attrs,defStyle){
        initView(context)
    }

    private fun initView(context: Context){
        val view = inflate(context, R.layout.component_battery_indicator, null)
        addView(view)
    }

    // Charging swaps the outline icon and makes the bar INVISIBLE rather than GONE, so it keeps
    // its space and the layout does not shift.
    private fun setState(state: BatteryState){
        when(state){
            BatteryState.IDLE ->{
                battery_outline.setImageResource(R.drawable.ic_battery)
                battery_progress_bar.visibility = View.VISIBLE
            }
            BatteryState.CHARGING ->{
                battery_outline.setImageResource(R.drawable.ic_battery_charging)
                battery_progress_bar.visibility = View.INVISIBLE
            }
        }
    }

    // The same level fills both the formatted percentage text and the bar, so a level of 42 gives
    // a bar at 42 of its maximum.
    fun updateBatteryLevel(level:Int){
        battery_percentage.text = PersoApp.appContext.getString(R.string.text_battery_percent,level)
        battery_progress_bar.progress = level
    }

    // A null device is treated like a device not on AC, so both lead to IDLE.
    fun changeState(currentDevice: CurrentDevice?) {
        if(currentDevice!=null) {
            if (currentDevice.onAc) {
                setState(BatteryState.CHARGING)
            } else {
                setState(BatteryState.IDLE)
            }
        }else{
            setState(BatteryState.IDLE)
        }
    }

    enum class BatteryState{
        IDLE,
        CHARGING
    }

}
