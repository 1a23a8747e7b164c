/*
 * Lets the user pick a dispense volume on a five-step seek bar and previews it as a dot on the
 * shade progress view. onCreate builds a Shade from the context's colorUniverse and reads the
 * stored volume. onViewCreated then turns that volume into a bar position and dot size, and wires
 * the listeners. Moving the bar changes dispenseVolume in memory only; the positive button stores
 * it, and the negative button sends the shade and current volume to the host for a test print. The
 * host receives events only if it implements Callback, which is set in onAttach and cleared in
 * onDetach.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.DispenseProgress
import com.obsavia.loreal.PersoLips.utils.getDispenseVolume
import com.obsavia.loreal.PersoLips.utils.setDispenseVolume
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DispenseSettingFragment: BaseFragment(){

    /**
     * Five fixed volumes, each tied to a 1-based step; the seek bar is 0-based, so callers add or
     * subtract one.
     */
    enum class DispenseVolume(val volume: Float ) {
        EIGHTY_80(0.08f),
        HUNDRED_100(0.1f),
        ONE__HUNDRED_TWENTY_120(0.12f),
        ONE_HUNDRED_FORTY_140(0.14f),
        ONE_HUNDRED_SIXTY_160(0.16f);

        companion object {
            /**
             * Unknown steps fall back to HUNDRED_100, so progress 0 or 6 gives 0.1f.
             */
            fun getDispenseVolumeFromProgress(progress: Int): DispenseVolume {
                return when(progress) {
                    1 -> EIGHTY_80
                    2 -> HUNDRED_100
                    3 -> ONE__HUNDRED_TWENTY_120
                    4 -> ONE_HUNDRED_FORTY_140
                    5 -> ONE_HUNDRED_SIXTY_160
                    else -> HUNDRED_100
                }
            }
            /**
             * Matches by exact Float equality; a stored value such as 0.11f maps to step 1
             * (EIGHTY_80), not to the 0.1f fallback used in the other direction.
             */
            fun getProgressFromVolume(volume: Float): Int {
                return  when(volume) {
                    EIGHTY_80.volume -> 1
                    HUNDRED_100.volume -> 2
                    ONE__HUNDRED_TWENTY_120.volume -> 3
                    ONE_HUNDRED_FORTY_140.volume -> 4
                    ONE_HUNDRED_SIXTY_160.volume -> 5
                    else -> 1
                }
            }
        }
    }

    private lateinit var shade: Shade
    /**
     * Volume currently chosen on the bar; it is read from storage in onCreate and written back
     * only by the positive button.
     */
    internal var dispenseVolume = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shade for the preview and the test print is always the default color of
        // colorUniverse.
        shade = with(requireContext()){
            val list = getColorUniverse()
            Shade(shadeColorHex = list.defaultColor, colorUniverse = list.universeString)
        }
        dispenseVolume = getDispenseVolume()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dispense_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<DispenseProgress>(R.id.fragment_shade_dispense_progress).apply {
            setShadeAndShow(shade.shadeColorHex, false)
        }
        val progress = DispenseVolume.getProgressFromVolume(getDispenseVolume())
        // A stored 0.12f is step 3, so the bar is set to position 2.
        view.findViewById<SeekBar>(R.id.sb_dispense_volume).setProgress(progress-1)
        view.findViewById<DispenseProgress>(R.id.fragment_shade_dispense_progress)
                .updateDispensedDotSize(getScaleFactor(progress), 0L)
        setupListener(view)
    }

    private fun setupListener(view: View) {
        // Each click handler ignores clicks coming within 600 ms of the previous one
        view.findViewById<ImageButton>(R.id.fragment_shade_dispense_close_cta).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // All three buttons share lastClickTime, so a quick click on one also blocks the
            // others.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onDispenseSettingClosedClicked()
        }
        view.findViewById<TextView>(R.id.fragment_dispense_setting_negative_cta).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Sends the unsaved bar volume, so a test print leaves the stored setting unchanged.
            callback?.onPrintTestClicked(shade, dispenseVolume)
        }
        view.findViewById<TextView>(R.id.fragment_dispense_setting_positive_cta).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Only this button stores the chosen volume; the close button leaves bar changes
            // unsaved.
            setDispenseVolume(dispenseVolume)
            callback?.onDispenseSettingClosedClicked()
        }
        view.findViewById<SeekBar>(R.id.sb_dispense_volume).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // The listener is attached after the initial setProgress, so the starting position
            // does not reach here. Position 4 becomes step 5, giving 0.16f and scale 1.55.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                view.findViewById<DispenseProgress>(R.id.fragment_shade_dispense_progress).apply {
                    updateDispensedDotSize(getScaleFactor(progress+1))
                }
                dispenseVolume = DispenseVolume.getDispenseVolumeFromProgress(progress+1).volume
            }
        })
    }

    private var callback: DispenseSettingFragment.Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Callback, callback stays null and every button event is
        // dropped by the safe calls.
        if (context is Callback) {
            callback = context
        }
    }
    interface Callback {
        fun onDispenseSettingClosedClicked()
        fun onPrintTestClicked(shade: Shade, dispenseVolume: Float)
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    companion object{
        fun getInstance() : DispenseSettingFragment{
            return DispenseSettingFragment()
        }
    }

    /**
     * Linear in the step: step 1 gives 0.55 and step 5 gives 1.55.
     */
    fun getScaleFactor(progress: Int) : Float{
        return 0.3f + (progress * 0.25f)
    }

}
