/*
 * Second introduction screen of the pairing flow, shown after "start now" on the intro video. It
 * only shows the layout's image and texts and passes its back and next taps to the host through
 * Callback; the host pops it or moves on to the pairing steps.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.databinding.FragmentDevicePairingIntroductionSecondBinding
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class DevicePairingIntroductionSecondFragment : BaseFragment() {

    private var _binding: FragmentDevicePairingIntroductionSecondBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only when the attached context implements Callback; otherwise taps are dropped.
     */
    private var callback: Callback? = null

    companion object {
        fun getInstance() = DevicePairingIntroductionSecondFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevicePairingIntroductionSecondBinding.inflate(inflater, container, false)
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
        binding.ivBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onPairingSplashBackClick()
        }
        binding.tvNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onPairingSplashNextClick()
        }
    }

    /**
     * Implemented by the host; onAttach takes it from the attaching context.
     */
    interface Callback {
        fun onPairingSplashBackClick()
        fun onPairingSplashNextClick()
    }
}
