/*
 * Shows a bottom sheet saying priming is needed. It either shows the maintenance texts or lists up
 * to three tube numbers in ascending order. newInstance must build it: the tube set and
 * maintenance flag go into the arguments bundle, and the start callback goes into a field.
 * onCreate reads the bundle back. onViewCreated inflates the inner layout into the outer
 * container, fills the title and message, then wires the two buttons. "Prime now" dismisses and
 * then calls the callback, while "later" only dismisses.
 */
package com.obsavia.loreal.PersoLips.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class PrimingRequiredDialog : CustomBottomSheetDialog() {

    /**
     * Set only by newInstance. When it is null, tapping "prime now" just closes the sheet.
     */
    private var startPrimingCallback: (() -> Unit)? = null
    private var cartridgeTubes: Set<Int>? = null
    private var isMaintenancePriming: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)

        (requireArguments()).run {
            // Expects the HashSet that newInstance stored under this key. requireArguments throws
            // if the fragment has no arguments.
            cartridgeTubes = getSerializable(EXTRA_CARTRIDGE_TUBES) as HashSet<Int>
            isMaintenancePriming = getBoolean(EXTRA_IS_MAINTENANCE_PRIMING)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_prime_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPrimingRequiredView()
    }

    private fun setUpPrimingRequiredView() {
        // Because a root is passed, the inflater attaches the layout to priming_flow_container and
        // returns that container. The buttons are then looked up beneath it.
        val inflatedView = LayoutInflater.from(lifecycleActivity).
                inflate(R.layout.dialog_prime_required, view?.findViewById<FrameLayout>(R.id.priming_flow_container))

        // Must run after the inflation, because the title and message views it fills only exist
        // once the inner layout is attached.
        setUpPrimingRequiredData()

        setUpPrimingRequiredViewUiListeners(inflatedView)
    }

    private fun setUpPrimingRequiredViewUiListeners(inflatedView: View?) {
        inflatedView?.findViewById<TextView>(R.id.tv_cartridge_priming_now)?.setOnClickListener {
            // Ignore taps that come within 600 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // Both buttons share lastClickTime, so a tap on either blocks the other. For example,
            // a tap at 1000 ms is accepted, one at 1400 ms is ignored (400 < 600), and one at 1700
            // ms is accepted.
            if(currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            // The sheet closes before the callback runs, so whatever the callback opens is not
            // covered by this dialog.
            dismiss()
            startPrimingCallback?.invoke()
        }

        inflatedView?.findViewById<TextView>(R.id.tv_do_it_later)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if(currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis

            dismiss()
        }
    }

    /**
     * Maintenance priming uses fixed texts. Otherwise the tubes are sorted, so {3, 1} becomes [1,
     * 3], which gets the plural title and the two-tube message formatted with 1 then 3. An empty
     * set or one with four or more tubes gets the plural title and an empty message. A null set
     * leaves the title unchanged.
     */
    private fun setUpPrimingRequiredData() {
        var message = ""
        if(isMaintenancePriming) {
            view?.findViewById<TextView>(R.id.tv_cartridge_priming)?.text = getString(R.string.Maintenance_Priming_Title_text)
            message = getString(R.string.Maintenance_Priming_Message_text)
        } else {
            cartridgeTubes?.run {
                val cartridgeTubesList = toList().sorted()

                view?.findViewById<TextView>(R.id.tv_cartridge_priming)?.text =
                        if(cartridgeTubesList.size == 1) getString(R.string.Alert_Priming_title2) else getString(R.string.Alert_Priming_title3)
                message = when(cartridgeTubesList.size) {
                    1 -> {
                        getString(R.string.Alert_Priming_Message_One_Canal_text, cartridgeTubesList[0])
                    }
                    2 -> {
                        getString(R.string.Alert_Priming_Message_Two_Canals_text, cartridgeTubesList[0], cartridgeTubesList[1])
                    }
                    3 -> {
                        getString(R.string.Alert_Priming_Message_Three_Canals_text, cartridgeTubesList[0], cartridgeTubesList[1], cartridgeTubesList[2])
                    }
                    else -> ""
                }
            }
        }

        view?.findViewById<TextView>(R.id.tv_cartridge_priming_message)?.text = message
    }

    companion object {
        private const val EXTRA_CARTRIDGE_TUBES = "extra_cartridges_tubes"
        private const val EXTRA_IS_MAINTENANCE_PRIMING = "extra_is_maintenance_priming"

        /**
         * The only place the callback is assigned; it is not stored in the arguments bundle.
         */
        fun newInstance(
            cartridgeTubes: HashSet<Int>, isMaintenancePriming: Boolean,
            callback: () -> Unit
        ): PrimingRequiredDialog = PrimingRequiredDialog().apply {
            arguments = bundleOf(
                EXTRA_CARTRIDGE_TUBES to cartridgeTubes,
                EXTRA_IS_MAINTENANCE_PRIMING to isMaintenancePriming
            )

            startPrimingCallback = callback
        }
    }
}
