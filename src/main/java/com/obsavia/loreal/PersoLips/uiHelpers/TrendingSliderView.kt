/*
 * The home tab's tutorial slider: a horizontal list of tutorial cards that snaps one card at a
 * time, with a line page indicator under it. Between start and stop it moves on to the next card
 * every five seconds, going back to the first after the last. The list given to setupAdapter is
 * kept by reference, so the caller can change an entry in place and call notifyItemChanged.
 */
package com.obsavia.loreal.PersoLips.uiHelpers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.obsavia.loreal.PersoLips.adapters.TutorialAdapter
import com.obsavia.loreal.PersoLips.databinding.ComponentTrendingSliderViewBinding
import com.obsavia.loreal.PersoLips.indicators.LinePagerIndicator
import com.obsavia.loreal.PersoLips.interfaces.TutorialType
import com.obsavia.loreal.PersoLips.models.Tutorial

class TrendingSliderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        private const val SLIDE_INTERVAL = 5000L
    }

    private val binding = ComponentTrendingSliderViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val sliderLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var pageIndicator: LinePagerIndicator? = null

    private val slideToNext: Runnable = object : Runnable {
        override fun run() {
            val itemCount = binding.sliderView.adapter?.itemCount ?: 0
            if (itemCount > 0) {
                binding.sliderView.smoothScrollToPosition((currentSliderPosition + 1) % itemCount)
            }
            postDelayed(this, SLIDE_INTERVAL)
        }
    }

    /**
     * The first visible card, or 0 when none is shown.
     */
    val currentSliderPosition: Int
        get() = sliderLayoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)

    init {
        binding.sliderView.layoutManager = sliderLayoutManager
        PagerSnapHelper().attachToRecyclerView(binding.sliderView)
    }

    fun setupAdapter(tutorialList: List<Tutorial>, onTutorialClickAction: (TutorialType) -> Unit) {
        binding.sliderView.adapter = TutorialAdapter(tutorialList, onTutorialClickAction)
    }

    fun setCurrentSliderPosition(position: Int) {
        binding.sliderView.scrollToPosition(position)
    }

    /**
     * Replaces the indicator set by an earlier call, so repeated calls keep a single one.
     */
    fun setPageIndicator(isLtr: Boolean) {
        pageIndicator?.let { binding.sliderView.removeItemDecoration(it) }
        pageIndicator = LinePagerIndicator(isLtr).also { binding.sliderView.addItemDecoration(it) }
    }

    fun start() {
        removeCallbacks(slideToNext)
        postDelayed(slideToNext, SLIDE_INTERVAL)
    }

    fun stop() {
        removeCallbacks(slideToNext)
    }

    fun notifyItemChanged(position: Int) {
        binding.sliderView.adapter?.notifyItemChanged(position)
    }
}
