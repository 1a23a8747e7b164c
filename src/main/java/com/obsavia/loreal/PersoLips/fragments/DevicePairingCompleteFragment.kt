/*
 * Last screen of the pairing flow. It shows the layout's image and texts and offers two ways on,
 * both passed to the host through Callback: the shade recommendation (create a first shade) and
 * discovering the app (the home screen).
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.databinding.FragmentDevicePairingCompleteBinding
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DevicePairingCompleteFragment : BaseFragment() {

    private var _binding: FragmentDevicePairingCompleteBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only when the attached context implements Callback; otherwise taps are dropped.
     */
    private var callback: Callback? = null

    companion object {
        fun getInstance() = DevicePairingCompleteFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicePairingCompleteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        // Both taps share the 600 ms debounce on lastClickTime with the other screens.
        binding.devicePairingConfirmationShadeRecommendation.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onPairingConfirmationShadeRecommendationClick()
        }
        binding.devicePairingConfirmationDiscoverApp.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onPairingConfirmationPrintClick()
        }
    }

    /**
     * Implemented by the host; onAttach takes it from the attaching context.
     */
    interface Callback {
        fun onPairingConfirmationShadeRecommendationClick()
        fun onPairingConfirmationPrintClick()
    }
}
