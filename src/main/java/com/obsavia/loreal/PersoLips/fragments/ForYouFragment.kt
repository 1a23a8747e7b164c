/*
 * Shows trending or suggested shades: the first shade becomes a large featured tile and the rest
 * fill a grid. getInstance puts the list and the mode into the arguments, and onCreate reads them
 * before onViewCreated builds the UI from them. Taps and back navigation go to the Callback the
 * host context provides, set in onAttach and cleared in onDetach. All click handlers ignore a tap
 * within 600 ms of the last one recorded in lastClickTime.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ForYouAccountsAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.uiHelpers.GridDividerItemDecoration
import com.obsavia.loreal.PersoLips.utils.isShadeRecommendationBoxHidden
import com.obsavia.loreal.PersoLips.utils.setShadeRecommendationBoxHidden

import kotlinx.android.synthetic.main.fragment_for_you.view.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ForYouFragment : BaseFragment() {
    companion object {

        private const val EXTRA_SHADE_LIST = "extra_shade_list"
        private const val EXTRA_IS_FROM_TOP_PERSO = "extra_is_from_top_perso"
        /**
         * isFromTopPerso defaults to true here, but onCreate reads false when the key is absent.
         */
        fun getInstance(
            allShadesList: List<TopPersoShade>,
            isFromTopPerso: Boolean = true
        ): ForYouFragment {
            return ForYouFragment().apply {
                arguments = bundleOf(
                    EXTRA_SHADE_LIST to allShadesList,
                    EXTRA_IS_FROM_TOP_PERSO to isFromTopPerso
                )
            }

        }
    }

    // Non-null only while attached to a Context that implements Callback; every call uses ?., so
    // taps do nothing otherwise.
    private var callback: Callback? = null
    // setupUI features the head element and hands the rest to the grid, leaving this list whole.
    var shadeList = mutableListOf<TopPersoShade>()
    var isFromTopPerso = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            shadeList = getParcelableArrayList<TopPersoShade>(EXTRA_SHADE_LIST) as MutableList<TopPersoShade>
            isFromTopPerso = getBoolean(EXTRA_IS_FROM_TOP_PERSO, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_for_you, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    private fun setupUI() {
        // The hidden state is persisted, so after the user dismisses the box it stays hidden on
        // later visits.
        if (isShadeRecommendationBoxHidden()) {
            requireView().shade_recommendation_box.visibility = View.GONE
        }

        view?.shade_recommendations?.text =
            getString(
                if (isFromTopPerso) R.string.Home_Discover_More_Trending_Shades_text
                else R.string.Home_Discover_More_Suggested_Shades_text
            )

        // With five shades, the first becomes the featured tile and four go to the grid. An empty
        // list gives no featured tile and an empty grid.
        if (shadeList.isNotEmpty()) {
            createFeaturedTile(shadeList[0])
        }
        val forYouAccountsAdapter = ForYouAccountsAdapter(shadeList.drop(1)) {
            callback?.onTrendingOrYsShadeClick(it)
        }
        requireView().recycler_for_you_accounts.adapter = forYouAccountsAdapter
        // The 2dp dimension is converted to pixels and truncated by toInt before the divider uses
        // it.
        requireView().recycler_for_you_accounts.addItemDecoration(
            GridDividerItemDecoration(
                resources.getDimension(
                    R.dimen._2_dp
                ).toInt()
            )
        )
        view?.button_clear?.apply {
            setOnClickListener {
                // Ignore clicks within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                if ((currentTimeMillis - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
                lastClickTime = currentTimeMillis
                requireView().shade_recommendation_box.visibility = View.GONE
                // Stores the choice so that isShadeRecommendationBoxHidden hides the box the next
                // time setupUI runs.
                setShadeRecommendationBoxHidden(true)
            }
        }
    }

    private fun setupListeners() {
        requireView().iv_back_nav.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onForYouBackNavClick()
        }
    }

    private fun createFeaturedTile(shade: TopPersoShade) {
        // Without a context the density falls back to 1, so the image sizes below become raw
        // pixels.
        val density = context?.resources?.displayMetrics?.density ?: 1f
        shade.shadeColorHex?.let { shadeColorHex ->
            requireView().image_shade?.changeLayerColor(
                R.id.background,
                shadeColorHex.toColor()
            )
        }

        requireView().background_image?.let {
            Glide.with(it.context)
                .load(shade.imageUri)
                .override(
                    (300 * density).toInt(),
                    (380 * density).toInt()
                ).into(it)
        }
        requireView().text_username?.text = shade.username
        val colorUniverseTextResId = shade.colorUniverse?.textToShowResId
        val cartridgeSetName =
            if (colorUniverseTextResId != null) getString(colorUniverseTextResId) else ""
        requireView().text_cartridge_set_name?.text =
            getString(R.string.ColorUniverse_CartridgeSet_text, cartridgeSetName)
        requireView().top_featured_account.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if ((currentTimeMillis - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onTrendingOrYsShadeClick(shade)
        }
    }

    // Always reports the back press as handled; with no callback attached, the press is simply
    // consumed.
    override fun onBackPressed(): Boolean {
        callback?.onForYouBackNavClick()
        return true
    }

    // The host activity implements this to receive back navigation and shade taps from both the
    // featured tile and the grid.
    interface Callback {
        fun onForYouBackNavClick()
        fun onTrendingOrYsShadeClick(topPersoShade: TopPersoShade)
    }
}
