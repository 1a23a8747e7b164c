/*
 * Shows a snapping horizontal list of recommended shades, with four page indicators and match and
 * clash headers that follow the item the list settles on. The shades come only from the arguments
 * that getInstance writes, and onCreate reads them. onViewCreated then builds the list and wires
 * the listeners. Back, close, retry, shade-pick and print actions all go to the hosting Context,
 * but only when it implements Callback; otherwise they are dropped. selectedPosition outlives the
 * view for as long as the fragment instance lives, so a rebuilt view highlights the same item
 * again.
 */
package com.obsavia.loreal.PersoLips.feature.shade.stylist.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeStylistRecommendationAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.getSnapPosition
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeStylistRecommendationFragment : BaseFragment() {

    /**
     * Non-null only between an onAttach with a Callback host and onDetach. Every use goes through
     * ?., so an action with no host does nothing.
     */
    private var callback: Callback? = null

    private lateinit var shadeList: List<Shade>

    /**
     * The index the snap helper last settled on. It stays null until the first idle scroll, and
     * null is highlighted as index 0.
     */
    private var selectedPosition: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without getInstance, because nothing
        // else sets these arguments.
        shadeList = requireArguments().getParcelableArrayList<Shade>(EXTRA_SHADE_LIST) as MutableList<Shade>
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shade_stylist_recommendation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecommendationRecyclerView(shadeList)
        setupListeners()
    }

    companion object {

        private const val EXTRA_SHADE_LIST = "extra_shade_list"

        /**
         * The key is private, so this method is the only way to supply the shades that onCreate
         * reads back.
         */
        fun getInstance(shadeList: List<Shade>): ShadeStylistRecommendationFragment {
            val fragment = ShadeStylistRecommendationFragment()
            fragment.arguments = bundleOf(
                EXTRA_SHADE_LIST to shadeList
            )
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any Context that does not implement Callback leaves callback null.
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()
        // After this, a click that arrives late reaches no host.
        callback = null
    }

    private fun setupListeners() {
        // The toolbar back button and the retry text both call onBackClick(false). Retry therefore
        // returns to the previous step through the host.
        view?.findViewById<CustomToolbar>(R.id.ct_shade_stylist_recommendation)?.setBackButtonClick {
            callback?.onBackClick(false)
        }

        view?.findViewById<CustomToolbar>(R.id.ct_shade_stylist_recommendation)?.setCrossClick {
            callback?.onCloseClick()
        }

        view?.findViewById<TextView>(R.id.tv_retry)?.setOnClickListener {
            // Ignore repeated taps within 600 ms
            val currentTime = System.currentTimeMillis()
            // For example, a tap at 1000 ms and another at 1400 ms are 400 ms apart, so the second
            // returns early and lastClickTime stays at 1000. A tap at 1700 ms passes and moves
            // lastClickTime to 1700.
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTime
            callback?.onBackClick(false)
        }
    }

    private fun setupRecommendationRecyclerView(shadeList: List<Shade>) {
        // The first lambda receives an item index and sends it to the host together with the whole
        // list. The second receives a shade and asks the host to print it, with both flags false.
        val adapter = ShadeStylistRecommendationAdapter(shadeList, {
            callback?.onShadeStylistMakeUpCallback(shadeList, it)
        }, { shade ->
            callback?.onPrintClick(shade, false, false)
        })

        view?.findViewById<RecyclerView>(R.id.rv_recommendations)?.let {
            val snapHelper = LinearSnapHelper()
            // The LinearSnapHelper makes each fling settle on a single item, and getSnapPosition
            // later reads that item back.
            snapHelper.attachToRecyclerView(it)

            it.adapter = adapter
            // highlightIndicator calls requireContext, which throws when the fragment has no
            // context. The first highlight is therefore skipped when hasFragmentRemoved() is true.
            if (!hasFragmentRemoved())
                highlightIndicator(this.selectedPosition ?: 0)

            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the idle state is handled, so the position is read once the scroll has
                    // come to rest, not on every drag or settling step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (hasFragmentRemoved()) return

                        val currentPosition =
                            snapHelper.getSnapPosition(it)
                        this@ShadeStylistRecommendationFragment.selectedPosition =
                            currentPosition

                        highlightIndicator(selectedPosition ?: 0)
                    }
                }
            })
        }
    }

    /**
     * First resets all four indicators to grey, then turns the one for the position black and
     * colours the headers. Positions 0 and 1 select the match header, while 2 and 3 select the
     * clash header. For example, position 2 turns indicator_3 black, dims header_match and hides
     * its indicator, and shows header_indicator_clash. Any other position leaves every indicator
     * grey and the headers as they were.
     */
    private fun highlightIndicator(position: Int) {
        val colorSelected = ContextCompat.getColor(
            requireContext(),
            R.color.black
        )
        val colorUnselected = ContextCompat.getColor(
            requireContext(),
            R.color.black_opacity_fifty
        )
        view?.findViewById<View>(R.id.indicator_1)
            ?.setBackgroundResource(R.drawable.grey_rectangle)
        view?.findViewById<View>(R.id.indicator_2)
            ?.setBackgroundResource(R.drawable.grey_rectangle)
        view?.findViewById<View>(R.id.indicator_3)
            ?.setBackgroundResource(R.drawable.grey_rectangle)
        view?.findViewById<View>(R.id.indicator_4)
            ?.setBackgroundResource(R.drawable.grey_rectangle)
        when (position) {
            0 -> {
                view?.findViewById<View>(R.id.indicator_1)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<TextView>(R.id.header_match)?.setTextColor(colorSelected)
                view?.findViewById<View>(R.id.header_indicator_match)?.show()
                view?.findViewById<TextView>(R.id.header_clash)?.setTextColor(colorUnselected)
                view?.findViewById<View>(R.id.header_indicator_clash)?.hide()
            }
            1 -> {
                view?.findViewById<View>(R.id.indicator_2)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<TextView>(R.id.header_match)?.setTextColor(colorSelected)
                view?.findViewById<View>(R.id.header_indicator_match)?.show()
                view?.findViewById<TextView>(R.id.header_clash)?.setTextColor(colorUnselected)
                view?.findViewById<View>(R.id.header_indicator_clash)?.hide()
            }
            2 -> {
                view?.findViewById<View>(R.id.indicator_3)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<TextView>(R.id.header_match)?.setTextColor(colorUnselected)
                view?.findViewById<View>(R.id.header_indicator_match)?.hide()
                view?.findViewById<TextView>(R.id.header_clash)?.setTextColor(colorSelected)
                view?.findViewById<View>(R.id.header_indicator_clash)?.show()
            }
            3 -> {
                view?.findViewById<View>(R.id.indicator_4)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<TextView>(R.id.header_match)?.setTextColor(colorUnselected)
                view?.findViewById<View>(R.id.header_indicator_match)?.hide()
                view?.findViewById<TextView>(R.id.header_clash)?.setTextColor(colorSelected)
                view?.findViewById<View>(R.id.header_indicator_clash)?.show()
            }
        }
    }

    /**
     * The hosting Context implements this. This fragment always passes false for
     * isFromResultShades, isFromDispenseSetting and isFromShadeCLoset.
     */
    interface Callback {
        fun onShadeStylistMakeUpCallback(shadeList: List<Shade>, position: Int)
        fun onPrintClick(currentShade: Shade, isFromDispenseSetting: Boolean, isFromShadeCLoset: Boolean)

        fun onBackClick(isFromResultShades: Boolean)
        fun onCloseClick()
    }
}
