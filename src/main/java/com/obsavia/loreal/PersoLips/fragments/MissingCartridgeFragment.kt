/*
 * Shows a screen saying the cartridge set for one color universe is missing, and offers buttons
 * that open the region's shop. newInstance stores the universe name in the arguments. onCreate
 * turns that name into the colorUniverse field. onViewCreated then fills every view from that
 * field before wiring the close and buy listeners.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ColorsAvailableAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.changeBackgroundColor
import com.obsavia.loreal.PersoLips.extensions.eCommerceUrl
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.setClickListener
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

class MissingCartridgeFragment : BaseFragment() {

    companion object {
        private const val EXTRA_COLOR_UNIVERSE = "colorUniverse"

        /**
         * Create the fragment through this factory: onCreate calls requireArguments, which throws
         * if the fragment was built without arguments.
         */
        fun newInstance(colorUniverse: String): MissingCartridgeFragment {
            val args = Bundle()
            args.putString(EXTRA_COLOR_UNIVERSE, colorUniverse)
            val fragment = MissingCartridgeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * onCreate always replaces this value and falls back to CU_RED, so it is non-null after
     * onCreate; the !! uses in setupView rely on that.
     */
    private var colorUniverse: ColorUniverse? = ColorUniverse.CU_RED

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // When the lookup yields null for a missing or unknown name, the screen shows CU_RED.
        colorUniverse = getColorUniverseByName(args.getString(EXTRA_COLOR_UNIVERSE)) ?: ColorUniverse.CU_RED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_missing_cartridge, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        setupListeners(view)
    }

    private fun setupView(view: View) {
        view.context.apply {
            // The name is resolved and capitalized once, then reused in three texts so the
            // headings and the cartridge label match.
            val colorUniverseName = getString(colorUniverse!!.textToShowResId).capitalize()
            // Inside apply, this is the context, so the qualified receiver routes this call
            // through the fragment's getString.
            view.findViewById<CustomToolbar>(R.id.ct_missing_cartridges).setToolbarText(this@MissingCartridgeFragment.getString(R.string.Cartridge_Missing_Screen_title))
            // The strings are nested: ColorUniverse_CartridgeSet_text is formatted with the name
            // first, and that result becomes the argument of the first heading.
            view.findViewById<TextView>(R.id.tv_want_to_print).text =
                    getString(R.string.Cartridge_Missing_Screen_Heading_1_text, getString(R.string.ColorUniverse_CartridgeSet_text, colorUniverseName))
            view.findViewById<TextView>(R.id.tv_need_cartridge_set).text = getString(R.string.Cartridge_Missing_Screen_Heading_2_text, colorUniverseName)
            view.findViewById<TextView>(R.id.tv_cartridge_name).text = getString(R.string.ColorUniverse_CartridgeSet_text, colorUniverseName)
            view.findViewById<ImageView>(R.id.iv_cartridge).setImageResource(colorUniverse!!.cartridgeSetDrawableId)
            view.findViewById<TextView>(R.id.tv_cartridge_price).text = "36,00 €"
            // The list shows only the colors of the selected universe's cartridge set.
            view.findViewById<RecyclerView>(R.id.rv_colors).adapter = ColorsAvailableAdapter(colorUniverse!!.getCartridgesColors())
            view.findViewById<ImageView>(R.id.iv_match).setImageResource(R.drawable.lipstick)
            view.findViewById<View>(R.id.v_shade).changeBackgroundColor(Color.rgb(199, 29, 107))
            view.findViewById<TextView>(R.id.tv_match_name).text = "Rouge Pur Couture Purple night love"
            view.findViewById<TextView>(R.id.tv_shade_name).text = "N°19 — Pourpre Divin"
            view.findViewById<TextView>(R.id.tv_match_price).text = "36,00 €"
        }
    }

    private fun setupListeners(view: View) {
        // The cross button reuses onBackPressed and ignores its returned flag.
        view.findViewById<CustomToolbar>(R.id.ct_missing_cartridges).setCrossClick {
            onBackPressed()
        }

        // One listener serves both buy buttons; it records an ecommerceShop event tagged with this
        // page before any URL is opened.
        val openEcommerce = View.OnClickListener {
            createEvent(
                false,
                "ecommerceShop",
                valueInJsonObject = JsonObject().apply {
                    addProperty("fromPage", "Missing Cartridge Screen")
                }
            )

            // For CHINA, openEcommerceForChina runs first, and the region URL is used only when it
            // returns false. Other regions go straight to the URL. Nothing opens if the region,
            // its URL or the context is null, and openNoInternetDialog is the callback passed to
            // openUrlInApp.
            if (getSelectedRegion() == Region.CHINA) {
                if (openEcommerceForChina() == false) {
                    getSelectedRegion()?.eCommerceUrl?.let { eCommerceUrl ->
                        context?.openUrlInApp(eCommerceUrl) { openNoInternetDialog() }
                    }
                }
            } else getSelectedRegion()?.eCommerceUrl?.let { eCommerceUrl ->
                context?.openUrlInApp(eCommerceUrl) { openNoInternetDialog() }
            }
        }

        view.findViewById<TextView>(R.id.tv_buy_cartridge).setClickListener(openEcommerce)
        view.findViewById<TextView>(R.id.tv_buy_match).setClickListener(openEcommerce)
    }

    /**
     * Pops the back stack and returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        popBackStack()
        return true
    }
}
