/*
 * Shows a two-slide sign-up introduction whose slides advance on their own and passes its two
 * buttons' clicks to the host activity. A Timer started in onStart calls setProgress every 50 ms
 * on its own thread. Each call adds one to the current slide's progress bar. When a bar is full,
 * it asks the view model for the next position. The view model sets that position on the main
 * thread through LiveData. The observer then clears both bars on position 0 and swaps the title,
 * text and background image. The timer is cancelled in onStop, and the injection scope opened in
 * onCreate is closed in onDestroy.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.introduction.presentation

import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.BaseFragmentModule
import com.obsavia.loreal.PersoLips.extensions.fadeInAnimation
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.authentication.introduction.ISignUpIntroductionContract
import com.obsavia.loreal.PersoLips.feature.authentication.introduction.SignUpIntroductionModule
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.handleAppExit
import com.obsavia.loreal.PersoLips.utils.runOnMainThread

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_signup_introduction.*

import toothpick.config.Module
import toothpick.ktp.KTP
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SignUpIntroductionFragment: BaseFragment() {

    companion object {

        /**
         * Fade-in lengths passed to fadeInAnimation: title and content share the longer one, the
         * background image uses the shorter.
         */
        private const val LOGIN_INTRO_CONTENT_FADE_IN_DURATION          = 500L
        private const val LOGIN_INTRO_IMAGE_FADE_IN_DURATION            = 200L


        fun getInstance() = SignUpIntroductionFragment()

    }


    /**
     * Set only when the attaching context implements Callback; while it is null, button clicks do
     * nothing.
     */
    private var callback: Callback? = null
    /**
     * Last position the observer handled; it chooses which bar grows and which assets are shown.
     */
    private var currentSliderPosition = 0
    private var progressTimer: Timer? = null
    @Inject lateinit var viewModel: ISignUpIntroductionContract.ViewModel


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_signup_introduction, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before viewModel is read below, since viewModel is
        // lateinit and filled only by injection.
        injectDependencies()
        super.onCreate(savedInstanceState)
        viewModel.sliderPosition.observe(this, Observer {
            // Only positions 0 and 1 are handled; any other value is ignored.
            when (it) {
                0 -> {
                    // Position 0 also starts a new cycle, so both bars go back to empty.
                    clearAllProgress()
                    currentSliderPosition = 0
                    changeImage()
                }
                1 -> {
                    currentSliderPosition = 1
                    changeImage()
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        createEvent(false, "signupSplash", "onboarding")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onStart() {
        super.onStart()
        currentSliderPosition = 0
        progress1.progress = 0
        progress2.progress = 0
        setupProgressTimer()
        // Each return to the screen restarts at the first slide; the view model applies the
        // position asynchronously.
        viewModel.updateSliderPosition(0)
    }

    override fun onStop() {
        super.onStop()
        cancelTimer()
    }

    override fun onBackPressed(): Boolean {
        return handleAppExit(activity)
    }

    override fun onDestroy() {
        KTP.closeScope(this)
        super.onDestroy()
    }

    private fun getInjectionModule(): Module = SignUpIntroductionModule(this)

    private fun setupListeners() {
        signup_introduction_start_now.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Both buttons share lastClickTime, so a tap on either ignores any tap on either
            // within 600 ms.
            if ((currentTimeMillis - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            callback?.onSignUpIntroductionStartNowClick()
        }
        signup_introduction_discover.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            callback?.onSignUpIntroductionDiscoverClick()
        }
    }

    private fun setupProgressTimer() {
        // A cancelled Timer cannot be rescheduled, so any old one is stopped and a fresh one
        // built.
        cancelTimer()
        progressTimer = Timer().apply {
            // No initial delay and a 50 ms period, so 100 ticks take about 5 seconds per slide.
            scheduleAtFixedRate(SliderTask(), 0, 50)
        }
    }

    private fun cancelTimer() {
        progressTimer?.cancel()
        progressTimer?.purge()
    }

    private fun clearAllProgress() = runOnMainThread(requireContext()) {
        progress1.progress = 0
        progress2.progress = 0
    }

    /**
     * Runs on the Timer thread. Example: after 100 ticks on slide 0, bar one is 100 and bar two is
     * 0, so position 1 is requested. Once bar two also reaches 100, position 0 is requested and
     * the observer clears both bars.
     */
    private fun setProgress() {
        if (progress1.progress == 100 && progress2.progress == 100) {
            updateSliderPosition(0)
        } else if (progress1.progress == 100 && progress2.progress == 0) {
            updateSliderPosition(1)
        }
        setProgressOnBars()
    }

    private fun updateSliderPosition(position: Int) {
        // Skips a position the LiveData already holds, so ticks that see the same full-bar state
        // don't post it again.
        if (viewModel.sliderPosition.value == position) return
        viewModel.updateSliderPosition(position)
    }

    private fun changeImage() {
        if (hasFragmentRemoved()) return
        // The index is the observer's position, 0 or 1, matching the view model's two-entry asset
        // list.
        val assets = viewModel.getAssets(currentSliderPosition)
        runOnMainThread(requireContext()) {
            signup_introduction_title.text = assets.first
            signup_introduction_content.text = assets.second
            signup_introduction_background.setImageResource(assets.third)
            // Title, content and background fade in together each time the slide changes.
            AnimatorSet().apply {
                playTogether(
                    signup_introduction_title.fadeInAnimation(LOGIN_INTRO_CONTENT_FADE_IN_DURATION),
                    signup_introduction_content.fadeInAnimation(LOGIN_INTRO_CONTENT_FADE_IN_DURATION),
                    signup_introduction_background.fadeInAnimation(LOGIN_INTRO_IMAGE_FADE_IN_DURATION)
                )
                start()
            }
        }
    }

    private fun setProgressOnBars() {
        // Only the current slide's bar grows; the other keeps its value.
        when (currentSliderPosition) {
            0 -> {
                progress1.progress = progress1.progress + 1
            }
            1 -> {
                progress2.progress = progress2.progress + 1
            }
        }
    }

    private fun injectDependencies() {
        // The scope chain runs root, then activity, then this fragment; the fragment scope is
        // closed in onDestroy.
        KTP.openRootScope()
            .openSubScope(requireActivity())
            .openSubScope(this)
            .installModules(BaseFragmentModule(this), getInjectionModule())
            .inject(this)
    }


    /**
     * Implemented by the host activity to handle the two introduction buttons.
     */
    interface Callback {

        fun onSignUpIntroductionStartNowClick()

        fun onSignUpIntroductionDiscoverClick()

    }


    /**
     * Inner, so that each tick can call the fragment's setProgress; it runs on the Timer's thread,
     * not the main thread.
     */
    inner class SliderTask: TimerTask() {
        override fun run() {
            setProgress()
        }
    }

}
