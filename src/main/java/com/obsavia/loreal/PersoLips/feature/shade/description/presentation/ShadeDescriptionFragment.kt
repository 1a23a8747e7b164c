/*
 * Shows one lip shade's details: a model photo or colour swatch, the description, the name or
 * byline, the favourite state and, when the device cannot dispense the shade, the cartridge set it
 * needs with a buy link. newInstance packs the shade and flags into arguments, and onCreate
 * unpacks them into fields. A trending shade (trendingId not -1) is drawn at once from the passed
 * shade. Otherwise onViewCreated asks the view model to fetch the shade by id, and renderState
 * builds the view and listeners when Data arrives. User actions leave through Callback and through
 * dialogs. Device events rerun the cartridge panel logic.
 */
package com.obsavia.loreal.PersoLips.feature.shade.description.presentation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ColorsAvailableAdapter
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.SquareImageView
import com.obsavia.loreal.PersoLips.customViews.TintableImageView
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.dialogs.ManageShadeDialog
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.extensions.eCommerceUrl
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.setClickListener
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.feature.shade.description.IShadeDescriptionContract
import com.obsavia.loreal.PersoLips.feature.shade.description.ShadeDescriptionModule
import com.obsavia.loreal.PersoLips.feature.shade.description.presentation.domain.model.ShadeDescriptionViewState
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAssetAsFavorites
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion
import toothpick.config.Module
import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The view side of the shade description contract; the injected view model drives it through the
 * viewState observed in initViewModelObservations.
 */
class ShadeDescriptionFragment : BaseDiFragment(), IShadeDescriptionContract.ViewCapabilities {

    companion object {
        private const val EXTRA_IS_FROM_SHADE_CLOSET = "extra_is_from_shade_closet"
        private const val EXTRA_IS_RECENT_SHADE = "extra_is_recent_shade"
        private const val EXTRA_SHADE = "extra_shade"
        private const val EXTRA_TRENDING_SHADE_ID = "extra_trending_shade_id"
        private const val EXTRA_SHADE_COLLECTION_ID = "extra_shade_collection_id"

        /**
         * A null trendingShadeId is stored as a null entry, and Bundle.getInt returns its default
         * for that, so onCreate reads -1 (not trending). The collectionId default of -1 likewise
         * means no collection.
         */
        fun newInstance(
            shade: Shade? = null,
            isRecentShade: Boolean = false,
            isFromShadeCloset: Boolean = false,
            trendingShadeId: Int? = null,
            collectionId: Long = -1,
        ) =
            ShadeDescriptionFragment().apply {
                // The keys here must match the ones onCreate reads back.
                arguments = bundleOf(
                    EXTRA_SHADE to shade,
                    EXTRA_IS_RECENT_SHADE to isRecentShade,
                    EXTRA_IS_FROM_SHADE_CLOSET to isFromShadeCloset,
                    EXTRA_TRENDING_SHADE_ID to trendingShadeId,
                    EXTRA_SHADE_COLLECTION_ID to collectionId
                )
            }

    }

    /**
     * Set in onAttach only when the host context implements Callback, and cleared in onDetach;
     * every use goes through ?. so an action with no host is silently dropped.
     */
    var callback: Callback? = null

    private var isRecentShade: Boolean = false
    /**
     * The shade every method reads; set in onCreate, then replaced by markAsFavourite's result and
     * by shades delivered in Data states.
     */
    lateinit var shadeForDescription: Shade
    /**
     * -1 means not a trending shade: onViewCreated then fetches from the view model, and the
     * trending favourite records are left alone.
     */
    private var trendingId: Int = -1
    /**
     * Passed to the collection name lookup and to onEditShade; -1 when the caller gave none.
     */
    var collectionId: Long = -1

    /**
     * Supplied by the module returned from getInjectionModule.
     */
    @Inject
    lateinit var viewModel: IShadeDescriptionContract.ViewModel

    /**
     * Only forwarded to onTryItOn.
     */
    private var isFragmentCalledFromShadeCloset: Boolean = false


    /**
     * The module is built with this fragment as its argument.
     */
    override fun getInjectionModule(): Module {
        return ShadeDescriptionModule(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements Callback receives user actions.
        if (context is ShadeDescriptionFragment.Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment was created without arguments, so newInstance
        // is the expected way in.
        val bundle = requireArguments()
        isRecentShade = bundle.getBoolean(EXTRA_IS_RECENT_SHADE, false)
        isFragmentCalledFromShadeCloset = bundle.getBoolean(EXTRA_IS_FROM_SHADE_CLOSET, false)
        // Reads -1 both when no id was passed and when a null id was stored.
        trendingId = bundle.getInt(EXTRA_TRENDING_SHADE_ID, -1)
        collectionId = bundle.getLong(EXTRA_SHADE_COLLECTION_ID, -1)
        shadeForDescription =
            Shade(bundle.getParcelable<Parcelable>(EXTRA_SHADE) as Shade)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_shade_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A trending shade is shown from its arguments straight away; any other shade waits for
        // renderState to call setupView and setupListeners after the fetch.
        if (trendingId != -1) {
            setupView()
            setupListeners()
        } else {
            viewModel.fetchShadeInfo(shadeForDescription.id)
        }
    }

    override fun initViewModelObservations() {

        // Tied to viewLifecycleOwner so states stop arriving once the view is destroyed.
        viewModel.viewState.observe(viewLifecycleOwner, this::renderState)

    }

    override fun setupView() {


        // Used to turn the 300 by 380 dp image size into pixels; at density 2.0 Glide loads 600 by
        // 760 px, and with no context the size stays 300 by 380.
        val density = context?.resources?.displayMetrics?.density ?: 1f


        setupViewForShadeCannotDispense() // show or hide cartridge set info depending on whether the shade can be dispensed
        setFavoriteIcon()

        // A shade with an image shows the model photo and hides the swatch; without one, the
        // swatch is shown and tinted instead.
        if (shadeForDescription.imageUri!= null) {
            view?.findViewById<SquareImageView>(R.id.iv_shade_swatch)?.hide()
            view?.findViewById<ImageView>(R.id.iv_model)?.show()

            view?.findViewById<ImageView>(R.id.iv_model)?.let {
                Glide.with(it.context)
                    .load(shadeForDescription.imageUri)
                    .override(((300f * density)).toInt(), ((380f * density )).toInt())
                    .into(it)
            }
        } else {
            view?.findViewById<ImageView>(R.id.iv_model)?.hide()
            view?.findViewById<SquareImageView>(R.id.iv_shade_swatch)?.show()


            view?.findViewById<SquareImageView>(R.id.iv_shade_swatch)?.let {
                // The colour falls back from the shade's own hex, to the default of the context's
                // colour universe, to plain red.
                val shadeColor =
                    shadeForDescription.shadeColorHex?.toColor(context)
                        ?: context?.getColorUniverse()?.defaultColor?.toColor()
                        ?: Color.RED
                it.changeLayerColor(
                    R.id.background,
                    shadeColor
                )
            }
        }
        // The small swatch is tinted in both branches, with the same fallback chain.
        view?.findViewById<CircularImageView>(R.id.iv_shade_small_swatch)?.let {
            val shadeColor =
                shadeForDescription.shadeColorHex?.toColor(context)
                    ?: context?.getColorUniverse()?.defaultColor?.toColor()
                    ?: Color.RED
            it.changeLayerColor(
                R.id.background,
                shadeColor
            )
        }

        // An empty description hides the text view rather than leaving a blank line.
        if (shadeForDescription.description.isNotEmpty()) {
            view?.findViewById<TextView>(R.id.tv_shade_description)?.show()
            view?.findViewById<TextView>(R.id.tv_shade_description)?.text =
                shadeForDescription.description
        } else {
            view?.findViewById<TextView>(R.id.tv_shade_description)?.hide()
        }

        // A shade with a user name that has never been printed gets a byline built from that name.
        // Every other shade gets its proper name plus the collection name looked up through
        // collectionId.
        if (shadeForDescription.userName != null && shadeForDescription.lastPrintedAt == null) {
            view?.findViewById<TextView>(R.id.tv_shade_or_collection_name)?.text =
                getString(
                    R.string.By_Username_text,
                    shadeForDescription.userName ?: ""
                )
        } else {
            view?.findViewById<TextView>(R.id.tv_shade_name)?.text =
                shadeForDescription.getProperShadeName(requireContext())
            view?.findViewById<TextView>(R.id.tv_shade_or_collection_name)?.text =
                shadeForDescription.getCollectionNameToShowByShadeId(collectionId)
        }

        // The call to action reads Save To Closet for ad hoc shades and Modify My Shade otherwise,
        // matching the branch taken in its click listener.
        view?.findViewById<TextView>(R.id.tv_shade_save_edit_cta)?.text =
            getString(if (shadeForDescription.isAdHoc) R.string.Save_To_Closet_text else R.string.Modify_My_Shade_text)

    }

    /**
     * Every listener below drops a tap that comes less than 600 ms after the last accepted one.
     * They all read and write the same lastClickTime, so a tap on one button also blocks the
     * others briefly. Calling this again replaces the listeners.
     */
    override fun setupListeners() {

        view?.findViewById<TintableImageView>(R.id.iv_shade_favorite)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Example: an accepted tap at 1000 ms blocks a tap at 1400 ms (400 < 600), but a tap
            // at 1700 ms passes (700).
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // The trending favourite record must be removed before setFavoriteIcon runs, because
            // that method ORs the record into the flag and would otherwise keep the icon filled.
            if (shadeForDescription.isFavoriteShade) {
                if (trendingId != -1) {
                    TrendingAssetAsFavorites.removeAssetAsFavorite(trendingId.toLong())
                }
                shadeForDescription.isFavoriteShade = false
                shadeForDescription.removeAsFavourites()
            } else {
                // markAsFavourite's returned shade replaces the current one before the flag is
                // set, so the trending record and the event below use that instance and its id.
                shadeForDescription.markAsFavourite().also {
                    shadeForDescription = it
                }.also {
                    it.isFavoriteShade = true
                }
                if (trendingId != -1) {
                    TrendingAssetAsFavorites.addAssetAsFavorite(
                        trendingId,
                        shadeForDescription.id
                    )
                }
                // The analytics event is sent only when a favourite is added, not when one is
                // removed.
                viewModel.sendShadeAddedToFavoritesEvent(shadeForDescription)
            }
            // Redraws the icon from the updated flag.
            setFavoriteIcon()
        }

        view?.findViewById<TextView>(R.id.tv_shade_save_edit_cta)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // Ad hoc shades go straight to the host to be saved. Saved shades open a manage dialog
            // whose choices each close it before reporting to the host.
            if (shadeForDescription.isAdHoc) {
                callback?.onSaveToCloset(shadeForDescription)
            } else {
                openDialog(
                    ManageShadeDialog.newInstance(shade = shadeForDescription,
                        object : ManageShadeDialog.Callback {
                            override fun onClosePressed() {
                                closeDialog()
                            }

                            override fun onAdjustPressed() {
                                closeDialog()
                                callback?.onAdjust(shadeForDescription)
                            }

                            override fun onEditShade() {
                                closeDialog()
                                callback?.onEditShade(shadeForDescription, collectionId)
                            }

                            override fun onDeletePressed() {
                                closeDialog()
                                // The delete confirmation opens 100 ms after the manage dialog is
                                // closed, not immediately.
                                Do.after(100) {
                                    showShadeDeleteDialog()
                                }
                            }
                        })
                )
            }
        }

        view?.findViewById<ImageButton>(R.id.iv_cartridge_set_state)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // The beam connection is checked first, and only then is the cartridge state validated
            // for dispensing this shade; the completion block is empty.
            requireContext().run {
                CommandExecutor
                    .getInstance(this)
                    .validateBeamConnectionAndProceed {
                        validateCartridgeStateAndProceedForDispensing(shadeForDescription) {}
                    }
            }
        }

        view?.findViewById<Button>(R.id.button_try_it_on)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // Reports whether this screen was opened from the shade closet.
            callback?.onTryItOn(isFragmentCalledFromShadeCloset)
        }

        view?.findViewById<TintableImageView>(R.id.iv_back_nav)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTime
            // Always reports false for isFromResultShades.
            callback?.onBackClick(false)
        }
    }

    /**
     * Only a disconnection refreshes the cartridge panel; readiness is handled by deviceReady.
     */
    override fun deviceConnectionStatusChanged(
        deviceId: Int?,
        isConnected: Boolean,
        isFromOnViewCreated: Boolean,
    ) {
        if (!isConnected) {
            setupViewForShadeCannotDispense()
        }
    }

    /**
     * Writes back into the shade: it counts as favourite when the trending record says so or it
     * was already flagged, so this method never clears the flag. It then picks the filled or
     * outline icon.
     */
    private fun setFavoriteIcon() {
        shadeForDescription.apply {
            isFavoriteShade =
                TrendingAssetAsFavorites.isAssetFavorite(trendingId) || isFavoriteShade
        }.also {
            if (it.isFavoriteShade) {
                view?.findViewById<TintableImageView>(R.id.iv_shade_favorite)
                    ?.setImageResource(R.drawable.bottom_nav_favorite_fill)
            } else {
                view?.findViewById<TintableImageView>(R.id.iv_shade_favorite)
                    ?.setImageResource(R.drawable.bottom_nav_favourite)
            }
        }
    }

    /**
     * Rechecks whether the shade can be dispensed once the device is ready.
     */
    override fun deviceReady() {
        setupViewForShadeCannotDispense()
    }

    /**
     * When the device can dispense the shade, the cartridge panel, its divider and the state
     * button are hidden. Otherwise they are shown, the state button is tinted with the shade
     * colour, and the panel is filled from the shade's colour universe.
     */
    private fun setupViewForShadeCannotDispense() {
        if (CommandExecutor.getInstance(requireContext()).canDispense(shadeForDescription)) {
            view?.findViewById<View>(R.id.v_other_cartridge_set_info)?.hide()
            view?.findViewById<View>(R.id.comment_divider)?.hide()
            view?.findViewById<ImageButton>(R.id.iv_cartridge_set_state)?.hide()
        } else {
            view?.findViewById<ImageButton>(R.id.iv_cartridge_set_state)?.show()
            view?.findViewById<ImageButton>(R.id.iv_cartridge_set_state)?.let {
                val shadeColor =
                    shadeForDescription.shadeColorHex?.toColor(context)
                        ?: context?.getColorUniverse()?.defaultColor?.toColor()
                        ?: Color.RED
                it.changeLayerColor(
                    R.id.background,
                    shadeColor
                )
            }
            view?.findViewById<View>(R.id.v_other_cartridge_set_info)?.show()
            view?.findViewById<View>(R.id.comment_divider)?.show()
            // A null result skips the adapter, the drawable and the labels, and leaves textToShow
            // empty.
            val cartridgeSetInfo = getColorUniverseByName(shadeForDescription.colorUniverse)
            val textToShow: String = cartridgeSetInfo?.let {
                view?.findViewById<RecyclerView>(R.id.rv_colors)?.adapter =
                    ColorsAvailableAdapter(it.getCartridgesColors())
                view?.findViewById<ImageView>(R.id.iv_cartridge)
                    ?.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            cartridgeSetInfo.cartridgeSetDrawableId
                        )
                    )
                // The three labels are picked by comparing the set's toString with fixed names. A
                // name with no match leaves the labels as they were.
                if (cartridgeSetInfo.toString() == "CU_DISCOVERY_1") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("N1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("O2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("R3")
                }
                if (cartridgeSetInfo.toString() == "CU_DISCOVERY_2") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("P2")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("O2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("N3")
                }
                if (cartridgeSetInfo.toString() == "CU_WARM_RED") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("O1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("R1")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("R2")
                }
                if (cartridgeSetInfo.toString() == "CU_RED") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("R1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("R2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("R3")
                }
                if (cartridgeSetInfo.toString() == "CU_ORANGE") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("O1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("O2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("O3")
                }
                if (cartridgeSetInfo.toString() == "CU_NUDE") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("N1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("N2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("N3")
                }
                if (cartridgeSetInfo.toString() == "CU_WARM_NUDE") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("N1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("O1")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("N3")
                }
                if (cartridgeSetInfo.toString() == "CU_COOL_NUDE") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("N1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("P1")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("N3")
                }
                if (cartridgeSetInfo.toString() == "CU_FUSCHIA") {
                    view?.findViewById<TextView>(R.id.rv_colors_text)
                        ?.setText("P1")
                    view?.findViewById<TextView>(R.id.rv_colors_text2)
                        ?.setText("P2")
                    view?.findViewById<TextView>(R.id.rv_colors_text3)
                        ?.setText("P3")
                }
                // The let block's result is the set's display text, which is fed into the
                // cartridge set format string below.
                getString(cartridgeSetInfo.textToShowResId)
            } ?: ""
            view?.findViewById<TextView>(R.id.tv_cartridge_name)?.setText(
                getString(
                    R.string.ColorUniverse_CartridgeSet_text,
                    textToShow
                )
            )

            view?.findViewById<TextView>(R.id.tv_cartridge_price)?.setText("NA")

            // The shop event is sent before any navigation. In the China region,
            // openEcommerceForChina is tried first, and the region's e-commerce URL is opened only
            // when it returns false. Other regions open that URL directly. A null region or URL
            // does nothing, and openNoInternetDialog is passed along for the offline case.
            val listener = View.OnClickListener {
                viewModel.sendECommerceShopEventUseCase()
                if (getSelectedRegion() == Region.CHINA) {
                    if (openEcommerceForChina() == false) {
                        getSelectedRegion()?.let {
                            it.eCommerceUrl?.let { url ->
                                context?.openUrlInApp(url, this::openNoInternetDialog)
                            }
                        }
                    }
                } else {
                    getSelectedRegion()?.let {
                        it.eCommerceUrl?.let { url ->
                            context?.openUrlInApp(url, this::openNoInternetDialog)
                        }
                    }
                }
            }
            // Attached through the setClickListener extension, not directly.
            view?.findViewById<TextView>(R.id.tv_buy_cartridge)?.setClickListener(listener)
        }
    }

    /**
     * The nested also calls only bind the four strings. Confirming closes the dialog and tells the
     * host to delete, passing whether this was a recent shade; cancelling only closes it.
     */
    internal fun showShadeDeleteDialog() {
        getString(R.string.Delete_Shade_text).also { text ->
            getString(R.string.Delete_Shades_Confirmation_text).also { msg ->
                getString(R.string.Yes_text).also { posText ->
                    getString(R.string.Cancel_text).also { negText ->
                        openDialog(
                            GenericDialog.getInstance(text,
                                msg,
                                posText,
                                negText,
                                {
                                    closeDialog()
                                    callback?.onDelete(isRecentShade)
                                },
                                {
                                    closeDialog()
                                })
                        )
                    }
                }
            }
        }
    }

    /**
     * A Data state with a null shade keeps the current shade but still rebuilds the view and
     * listeners. All other states are ignored.
     */
    private fun renderState(state: ShadeDescriptionViewState) {
        when (state) {
            is ShadeDescriptionViewState.Data -> {
                state.shade?.let { it ->
                    shadeForDescription = it
                }
                setupView()
                setupListeners()
            }

            else -> {

            }
        }
    }

    /**
     * Implemented by the host context and captured in onAttach; the fragment calls these for
     * navigation and shade actions it does not perform itself.
     */
    interface Callback {
        fun onTryItOn(isFromShadeCloset: Boolean)

        fun onAdjust(shade: Shade)
        fun onEditShade(shade: Shade, collectionId: Long)
        fun onDelete(isRecentShadeDeleted: Boolean)
        fun onShadeUnavailable(shade: Shade)
        fun onBackClick(isFromResultShades: Boolean)
        fun onSaveToCloset(shade: Shade)
    }
}
