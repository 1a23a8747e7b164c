/*
 * Drives a favourites screen that shows either a "shade closet" (shade collections with tab
 * navigation and recent shades) or a shade search view, depending on the search-mode argument.
 * Both views live in one layout. A LiveData holding the current component, kept in
 * FavoriteFragmentViewModel, decides which container is visible and which setup runs. Collection
 * and recent-shade lists come in through view-model LiveData; the closet adapter is filled only
 * once both have arrived. Clicks, quick-dispense printing and search navigation are passed to the
 * host activity through the two callback interfaces picked up in onAttach. Device-state callbacks
 * only refresh the adapters.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeClosetAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeSearchResultAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.dialogs.GenericInputFieldDialog
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.showKeyboard
import com.obsavia.loreal.PersoLips.interfaces.CheckHomeAppTour
import com.obsavia.loreal.PersoLips.interfaces.PrintInterface
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAsset
import com.obsavia.loreal.PersoLips.models.realmModel.TrendingAssetAsFavorites
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress
import com.obsavia.loreal.PersoLips.utils.CommandExecutor
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.viewmodels.FavoriteFragmentViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The host activity is expected to implement ShadeClosetCallback and/or ShadeSearchCallback;
 * callbacks that are not implemented stay null and their calls are skipped through safe calls.
 */
class FavoriteFragment : BaseFragment(), CustomBottomNavInterface {
    /**
     * Values posted to viewModel.currentComponent; the observer in onCreate maps each one to a
     * visible container and its setup.
     */
    enum class FavoriteFragmentComponent {
        COMPONENT_SHADE_CLOSET,
        COMPONENT_SHADE_SEARCH
    }

    /**
     * Both set in onAttach when the context implements the interface and cleared in onDetach, so
     * every use goes through a safe call.
     */
    var shadeClosetCallback: ShadeClosetCallback? = null
    private var shadeSearchCallback: ShadeSearchCallback? = null

    lateinit var viewModel: FavoriteFragmentViewModel

    /**
     * Read lazily from the arguments built by getInstance; requireArguments throws if the fragment
     * was created without arguments.
     */
    private val isSearchMode: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_SEARCH_MODE, false)
    }

    private val selectedShade: Shade? by lazy {
        requireArguments().getParcelable<Shade>(EXTRA_SELECTED_SHADE)
    }

    /**
     * Assigned first in onCreate as a placeholder with no-op callbacks, then replaced in
     * setupShadeClosetRecyclerView in closet mode; in search mode the placeholder is the one kept.
     */
    private lateinit var shadeClosetAdapter: ShadeClosetAdapter
    /**
     * Both lists are lateinit and are filled by separate LiveData observers;
     * setupShadeClosetAdapterData checks isInitialized on both before using them.
     */
    private lateinit var collectionList: List<ShadeCollection>
    private lateinit var recentShade: List<Shade>
    /**
     * Set around tab selections that come from scrolling, so onTabSelected can tell them apart
     * from user taps and skip scrolling the content back.
     */
    private var isTabSelectedFromScrolling = false
    /**
     * Both search adapters stay null until the search component is shown; the search-result
     * observer returns early while searchResultAdapter is null.
     */
    private var searchResultAdapter: ShadeSearchResultAdapter? = null
    private var trendingSearchResultAdapter: ShadeSearchResultAdapter? = null
    private var shouldOpenShadeCollectionEditScreen = true
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Drops focus and the keyboard from the search bar whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        callToHideKeyBoard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done before any observer is registered, so the lateinit adapter exists before a LiveData
        // callback or onStart touches it.
        initializeShadeClosetAdapter()
        viewModel = ViewModelProvider(this).get(FavoriteFragmentViewModel::class.java)
        viewModel.initializeViewsList()
        // Observers are tied to the fragment lifecycle, not the view's, and reach views through
        // view?, so a value arriving while no view exists only results in no-op calls.
        viewModel.currentComponent.observe(this) { component ->
            when (component) {
                FavoriteFragmentComponent.COMPONENT_SHADE_CLOSET -> {
                    showShadeClosetComponent()
                }
                FavoriteFragmentComponent.COMPONENT_SHADE_SEARCH -> {
                    callForKeyBoard()
                    setupSearchResultRecyclerView()
                    setupTrendingSearchResultRecyclerView()
                    viewModel.fetchSearchResults()
                    showShadeSearchComponent()
                    setupShadeSearchListeners()
                }
                else -> {/*do nothing*/
                }
            }
        }
        // This observer and the next one each try to fill the adapter; whichever list arrives
        // second makes setupShadeClosetAdapterData pass its initialization check.
        viewModel.collectionListLiveData.observe(this) {
            this.collectionList = it
            setupShadeClosetAdapterData()
            setupCollectionNameTabs()
        }
        viewModel.recentShadesListLiveData.observe(this) {
            recentShade = it
            setupShadeClosetAdapterData()
            setupCollectionNameTabs()
        }

        // Reacts to a shade posted for quick dispensing; null values are ignored.
        viewModel.quickDispenseAnimationPrint.observe(this, Observer { shade ->
            shade?.let {
                val commandExecutor = CommandExecutor.getInstance(requireContext())
                // If the device is connected the shade's colour data is sent for dispensing;
                // otherwise the adapters are just refreshed so their items redraw.
                commandExecutor.validateBeamConnectionAndProceed(
                    callback = {
                        commandExecutor.executeDispenseCommand(shade)
                    },
                    onConnectionNotOk = {
                        shadeClosetAdapter.notifyDataSetChanged()
                        searchResultAdapter?.notifyDataSetChanged()
                    }
                )
            }
        })

        // Filters and sorts the view model's results against the current search-bar text, then
        // feeds the same list to both the closet and trending adapters and updates the count
        // label.
        viewModel.searchResult.observe(this) { searchResult ->
            if (searchResult != null) {
                // Nothing is shown until setupSearchResultRecyclerView has created the adapter.
                if (searchResultAdapter == null) return@observe
                val searchTerm =
                    view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.text

                // Keeps shades whose display name contains the search text, ignoring case, then
                // sorts them by display name, ignoring case; for the text "ro", the names "Rose"
                // and "Coral Rouge" match and come out as Coral Rouge, then Rose.
                val updatedSearchResult = searchResult
                    .filter {
                        it.getProperShadeName(requireContext()).contains(
                            searchTerm.toString(),
                            true
                        )
                    }
                    .sortedWith(Comparator { o1, o2 ->
                        o1.getProperShadeName(requireContext()).compareTo(
                            o2.getProperShadeName(
                                requireContext()
                            ), true
                        )
                    })

                // determine count of search result
                if (searchTerm.toString().isBlank()) {
                    // The number shown is twice the filtered list size: 5 matching shades display
                    // as 10. A blank search text uses the "displaying N shades" string; any other
                    // text uses the result string, which also takes the search text.
                    view?.findViewById<TextView>(R.id.search_closet_result_count)?.text =
                        getString(R.string.DisplayingNShades_text, updatedSearchResult.size * 2)
                } else {
                    view?.findViewById<TextView>(R.id.search_closet_result_count)?.text =
                        getString(
                            R.string.NResult_text,
                            updatedSearchResult.size * 2,
                            searchTerm.toString()
                        )
                }

                // An empty filtered list hides the two section headers; a non-empty one shows them
                // together with the count label.
                if (updatedSearchResult.isEmpty()) {
                    hideSearchResult()
                } else {
                    showSearchResult()
                }

                searchResultAdapter?.updateSearchResultList(updatedSearchResult)
                trendingSearchResultAdapter?.updateSearchResultList(updatedSearchResult)
            } else {
                // A null result clears both adapters and shows a count of zero.
                hideSearchResult()
                searchResultAdapter?.updateSearchResultList(emptyList())
                trendingSearchResultAdapter?.updateSearchResultList(emptyList())
                val searchTerm =
                    view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.text
                // A blank search bar gets the "displaying" string; a non-blank one, or a missing
                // search bar, gets the result string with the text, or null when the view is
                // absent.
                if (searchTerm != null && searchTerm.isBlank()) {
                    view?.findViewById<TextView>(R.id.search_closet_result_count)?.text =
                        getString(R.string.DisplayingNShades_text, 0)
                } else {
                    view?.findViewById<TextView>(R.id.search_closet_result_count)?.text =
                        getString(R.string.NResult_text, 0, searchTerm?.toString())
                }
            }
        }
    }

    /**
     * Focus is cleared before the keyboard is hidden, so the search bar does not keep focus after
     * a pause.
     */
    private fun callToHideKeyBoard() {
        view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.clearFocus()
        view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.hideKeyboard()
    }

    /**
     * Used when switching to the search component, so the user can type straight away.
     */
    private fun callForKeyBoard() {
        view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.requestFocus()
        view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.showKeyboard()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the host check its app tour as soon as the view exists, before setupUI posts the
        // first component.
        shadeClosetCallback?.checkForAppTour()
        setupUI()
    }

    /**
     * The context is normally the host activity; each interface is taken only if it implements it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShadeClosetCallback) {
            shadeClosetCallback = context
        }
        if (context is ShadeSearchCallback) {
            shadeSearchCallback = context
        }
    }

    /**
     * Prevents host calls after the fragment leaves its activity; every callback use is null-safe
     * for this reason.
     */
    override fun onDetach() {
        super.onDetach()
        shadeSearchCallback = null
        shadeClosetCallback = null
    }

    /**
     * The component is posted rather than set, so the observer applies the visibility change later
     * on the main thread, after setupShadeCloset below has already wired the closet views.
     */
    private fun setupUI() {
        if (!isSearchMode) {
            viewModel.currentComponent.postValue(FavoriteFragmentComponent.COMPONENT_SHADE_CLOSET)
            setupShadeCloset()
            if (shouldOpenShadeCollectionEditScreen) {
                shouldOpenShadeCollectionEditScreen = false
            }
        } else {
            viewModel.currentComponent.postValue(FavoriteFragmentComponent.COMPONENT_SHADE_SEARCH)
        }
    }

    // SHADE CLOSET
    private fun showShadeClosetComponent() {
        // INVISIBLE rather than GONE keeps the hidden container's space in the layout.
        view?.findViewById<ConstraintLayout>(R.id.favorite_shade_search)?.visibility =
            View.INVISIBLE
        view?.findViewById<ConstraintLayout>(R.id.favorite_shade_closet)?.visibility =
            View.VISIBLE
        homeHostInterface?.showBottomNavBar()
    }

    /**
     * Builds the closet adapter and listeners, then asks the view model for the lists, whose
     * LiveData observers fill the adapter.
     */
    private fun setupShadeCloset() {
        setupShadeClosetUI()
        setupShadeClosetListeners()
        viewModel.initializeViewsList()
    }

    private fun setupShadeClosetUI() {
        setupShadeClosetRecyclerView()
        setupCollectionNameTabs()
    }

    /**
     * Replaces the placeholder adapter from onCreate with one whose callbacks forward to the host,
     * and links content scrolling to the collection tabs.
     */
    private fun setupShadeClosetRecyclerView() {
        shadeClosetAdapter = ShadeClosetAdapter(
            onCollectionClick = { /* do nothing */ },
            onShadeClick = { shade, collectionId, isRecentShade ->
                val trendingShadeId =
                    TrendingAssetAsFavorites.getAssetIdByShadeId(shade.id)
                val correctShade = TrendingAsset.getAssetById(trendingShadeId).let { asset ->
                    if (asset == null) {
                        // With no trending asset for this shade id, the closet shade is passed on
                        // unchanged.
                        shade
                    } else {
                        // With a matching trending asset, a Shade is built from the asset but
                        // keeps the closet shade's id, so the host gets asset data under the
                        // original id, plus the trending id separately.
                        Shade(asset).also {
                            it.id = shade.id
                        }
                    }
                }

                shadeClosetCallback?.onShadeItemClick(
                    correctShade, collectionId, trendingShadeId, isRecentShade
                )
            },
            onShadeLongClick = { shade, position, viewForAnimation ->
                startQuickDispenseAnimation(
                    viewForAnimation = viewForAnimation,
                    shade = shade
                )
                shadeClosetCallback?.disableBottomNavigation()
            },
            onViewAllClick = {
                shadeClosetCallback?.onViewAllClick(it)
            },
            onEditClick = {
                showEditShadeCollectionDialog(it)
            }
        )
        view?.findViewById<RecyclerView>(R.id.shade_closet_recycler_collections)?.adapter =
            shadeClosetAdapter
        // On every vertical scroll, the collection row under the scroll offset decides which tab
        // is selected.
        view?.findViewById<androidx.core.widget.NestedScrollView>(R.id.nsv_container)
            ?.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val selectedTabPosition: Int = firstVisibleShadeCollectionPosition(scrollY)
                // Raised only for the duration of the select() call, so onTabSelected sees it and
                // does not scroll the content back to the tab.
                isTabSelectedFromScrolling = true
                view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)?.getTabAt(
                    selectedTabPosition
                )?.select()
                isTabSelectedFromScrolling = false
            })
    }

    /**
     * Plays the size-change animation on the tapped shade's circular image, and when it ends
     * either refreshes the adapters or starts the dispense-progress overlay over that image.
     */
    private fun startQuickDispenseAnimation(viewForAnimation: View, shade: Shade) {
        val shadeCircularImageView =
            viewForAnimation.findViewById<CircularImageView>(com.loreal.ysl.perso.lips.R.id.iv_shade)
        val shadeName =
            viewForAnimation.findViewById<TextView>(com.loreal.ysl.perso.lips.R.id.tv_shade_name)
        val rect = Rect()
        // The animator resource must be an AnimatorSet, or the cast throws.
        val animateShade =
            AnimatorInflater.loadAnimator(
                context,
                R.animator.favorite_shade_size_change
            ) as AnimatorSet
        animateShade.setTarget(shadeCircularImageView)
        animateShade.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                // do nothing
            }

            // Bottom navigation is disabled at start and re-enabled here. When isPrinting()
            // returns false the adapters are only refreshed. Otherwise, including when no callback
            // is attached, the progress overlay is started.
            override fun onAnimationEnd(animation: Animator?) {
                shadeClosetCallback?.enableBottomNavigation()
                // isPrinting()?.not() == true holds only when a callback exists and reports false.
                if (shadeClosetCallback?.isPrinting()?.not() == true) {
                    shadeClosetAdapter.notifyDataSetChanged()
                    searchResultAdapter?.notifyDataSetChanged()
                    trendingSearchResultAdapter?.notifyDataSetChanged()
                } else {
                    // initiate the progress
                    shadeCircularImageView.getGlobalVisibleRect(rect)
                    // The overlay is made visible and the printing flag is set before progress
                    // starts; the image's on-screen rect, filled just above, tells the progress
                    // view where to draw around the shade.
                    view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)
                        ?.visibility = View.VISIBLE
                    shadeClosetCallback?.setIsPrinting(true)
                    view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)
                        ?.startDispenseProgress(
                            rect = rect,
                            circleImage = shadeCircularImageView,
                            infoText = shadeName,
                            shade = shade,
                            shouldShiftInfoText = true
                        )
                }
            }

            override fun onAnimationCancel(animation: Animator?) {
                // do nothing
            }

            // Navigation is also disabled when the quick dispense is triggered in the adapter
            // callback; here it is disabled again when the animation actually starts.
            override fun onAnimationStart(animation: Animator?) {
                shadeClosetCallback?.disableBottomNavigation()
            }
        })
        // Once the size change ends, this listener runs the progress overlay, whose end posts the
        // shade to quickDispenseAnimationPrint for printing.
        animateShade.addListener(QuickDispenseAnimationListener(this, shadeCircularImageView, rect, viewForAnimation, shadeName, shade, animateShade))
        animateShade.start()
    }

    /**
     * Rebuilds one tab per collection, in list order, so tab positions line up with adapter
     * positions for collections; both the scroll and tab listeners rely on that.
     */
    private fun setupCollectionNameTabs() {
        // Returns quietly before the collection list has arrived, since it is lateinit.
        if (!::collectionList.isInitialized) return

        // Existing tabs are removed first, so repeated calls do not duplicate them.
        view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)?.removeAllTabs()
        for (shadeCollection in collectionList) {
            val tab =
                view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)?.newTab()?.setText(
                    shadeCollection.getProperShadeCollectionName(requireContext())
                )
            tab?.let { view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)?.addTab(it) }
        }
    }

    /**
     * Called only from setupShadeClosetAdapterData, after collectionList is known to be
     * initialized.
     */
    private fun setVisibilityOfNoShadesAvailable() {
        if (collectionList.isEmpty()) {
            view?.findViewById<TextView>(R.id.tv_no_shade_available)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.tv_no_shade_available)?.visibility = View.GONE
        }
        // Whether any shade exists controls both the visibility of the create-collection button
        // and which icon the add button shows.
        if (Shade.hasShade()) {
            view?.findViewById<TextView>(R.id.button_create_new_shade_collection)?.visibility =
                View.VISIBLE
            view?.findViewById<ImageButton>(R.id.shade_closet_add)
                ?.setImageResource(R.drawable.ic_circular_add_white)
        } else {
            view?.findViewById<TextView>(R.id.button_create_new_shade_collection)?.visibility =
                View.GONE
            view?.findViewById<ImageButton>(R.id.shade_closet_add)
                ?.setImageResource(R.drawable.ic_add_circle_disabled)
        }
    }

    /**
     * Each click listener ignores taps within 600 ms of the previous accepted tap, using the
     * shared lastClickTime, so rapid double taps fire once.
     */
    private fun setupShadeClosetListeners() {
        view?.findViewById<ImageButton>(R.id.shade_closet_add)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, with lastClickTime at 10,000 a tap at 10,400 is ignored and one at
            // 10,700 is accepted and stored.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            if (Shade.hasShade()) {
                shadeClosetCallback?.onCreateNewShadeCollectionClick()
            }
        }
        view?.findViewById<ImageButton>(R.id.shade_closet_search)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            viewModel.currentComponent.postValue(FavoriteFragmentComponent.COMPONENT_SHADE_SEARCH)
        }
        view?.findViewById<TextView>(R.id.button_create_new_shade_collection)
            ?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                shadeClosetCallback?.onCreateNewShadeCollectionClick()
            }
        view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)
            ?.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    // do nothing
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // do nothing
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Only user-initiated selections scroll the content; the tab position is used
                    // as the adapter position, and nothing happens if that row's view holder is
                    // not currently laid out.
                    if (tab != null && !isTabSelectedFromScrolling) {
                        val viewHolder =
                            view?.findViewById<RecyclerView>(R.id.shade_closet_recycler_collections)
                                ?.findViewHolderForAdapterPosition(tab.position)
                        if (viewHolder != null) {
                            view?.findViewById<androidx.core.widget.NestedScrollView>(R.id.nsv_container)
                                ?.scrollTo(0, viewHolder.itemView.top)
                        }
                    }
                    // Always cleared here too, so a leftover true value cannot suppress the next
                    // user tap.
                    isTabSelectedFromScrolling = false
                }
            })
    }

    /**
     * Finds the first collection row whose vertical bounds contain scrollY, checking only rows
     * that have a view holder.
     */
    private fun firstVisibleShadeCollectionPosition(scrollY: Int): Int {
        // Indices 0 through itemCount - 2 are checked. For itemCount 4 and scrollY 500, a row
        // spanning 400 to 800 at index 1 returns 1; if no checked row contains 500, the result is
        // 3.
        for (i in 0 until shadeClosetAdapter.itemCount - 1) {
            val view1: View? =
                view?.findViewById<RecyclerView>(R.id.shade_closet_recycler_collections)
                    ?.findViewHolderForAdapterPosition(i)?.itemView
            if (view1 != null) {
                if (view1.top <= scrollY && scrollY < view1.bottom) {
                    return i
                }
            }
        }
        // With an empty adapter this is -1; getTabAt(-1) in the scroll listener then returns null
        // and nothing is selected.
        return shadeClosetAdapter.itemCount - 1
    }

    /**
     * Opens an input dialog prefilled with the collection's name; saving either creates a default
     * collection or renames the existing one, then shows a success dialog.
     */
    private fun showEditShadeCollectionDialog(shadeCollection: ShadeCollection) {
        val title = getString(R.string.Edit_Shade_Collection_text)
        val description = getString(R.string.Save_Collection_Name_Info_text)
        val cancelCtaLabel = getString(R.string.Cancel_text)
        val primaryCtaLabel =
            getString(R.string.Save_text)
        val currentInputValue = shadeCollection.name
        val onPrimaryCTAClicked: (inputValue: String) -> Unit = {
            if (shadeCollection.isFakeDefaultShadeCollection) {
                // A fake default collection has no stored record, so its label is updated and a
                // real collection is created with the typed name instead of renaming by id.
                shadeCollection.updateLabelForFakeShadeCollection(requireContext())
                viewModel.createDefaultShadeCollection(it)
            } else {
                viewModel.updateShadeCollectionName(
                    id = shadeCollection.id,
                    newShadeCollectionName = it
                )
            }
            closeDialog()
            showSuccessDialog()
        }
        val onCancelCTAClicked: () -> Unit = {
            closeDialog()
        }
        // Both CTAs close the dialog themselves through closeDialog; the primary one then opens
        // the success dialog.
        openDialog(
            GenericInputFieldDialog.newInstance(
                title = title,
                message = description,
                positiveButtonText = primaryCtaLabel,
                negativeButtonText = cancelCtaLabel,
                onPositiveCtaClick = onPrimaryCTAClicked,
                onNegativeCtaClick = onCancelCTAClicked,
                defaultText = currentInputValue
            )
        )
    }

    /**
     * The success dialog's close button is the only shown way to dismiss it, through closeDialog.
     */
    fun showSuccessDialog() {
        val message = getString(R.string.Shade_Collection_Save_Success_text)
        openDialog(
            SuccessDialog.getInstance(message, object : SuccessDialog.Callback {
                override fun onClosePressed() {
                    closeDialog()
                }
            })
        )
    }

    // SHADE SEARCH
    private fun showShadeSearchComponent() {
        // The mirror of showShadeClosetComponent: swaps which container is visible and hides the
        // host's bottom navigation bar during search.
        view?.findViewById<ConstraintLayout>(R.id.favorite_shade_search)?.visibility = View.VISIBLE
        view?.findViewById<ConstraintLayout>(R.id.favorite_shade_closet)?.visibility =
            View.INVISIBLE
        homeHostInterface?.hideBottomNavBar()
    }

    /**
     * Creates a fresh adapter on every switch to search, starting empty; the first filled list
     * comes from the searchResult observer after fetchSearchResults.
     */
    private fun setupSearchResultRecyclerView() {
        searchResultAdapter = ShadeSearchResultAdapter(
            searchResultList = listOf(),
            onSearchResultClick = { shade, _ ->
                shadeSearchCallback?.onSearchResultClick(shade)
            },
            onSearchResultAvailabilityClick = { shade, _ ->
                shadeSearchCallback?.onSearchResultUnavailable(shade)
            }
        )
        view?.findViewById<RecyclerView>(R.id.search_closet_recycler_search_results)?.adapter =
            searchResultAdapter
        // Shows an initial count of twice the view model's full alphabetical list size before any
        // search result arrives.
        view?.findViewById<TextView>(R.id.search_closet_result_count)?.text =
            getString(R.string.DisplayingNShades_text, viewModel.getAllShadesInAlphabeticalOrder().size * 2)
    }

    /**
     * Uses the same click routing as the main results adapter and, through the searchResult
     * observer, receives the same filtered list.
     */
    private fun setupTrendingSearchResultRecyclerView() {
        trendingSearchResultAdapter = ShadeSearchResultAdapter(
            searchResultList = listOf(),
            onSearchResultClick = { shade, _ ->
                shadeSearchCallback?.onSearchResultClick(shade)
            },
            onSearchResultAvailabilityClick = { shade, _ ->
                shadeSearchCallback?.onSearchResultUnavailable(shade)
            }
        )
        view?.findViewById<RecyclerView>(R.id.search_closet_recycler_trending_search_results)?.adapter =
            trendingSearchResultAdapter
    }

    /**
     * The back button and every text change are wired here; each text edit asks the view model for
     * results, which come back through the searchResult observer.
     */
    private fun setupShadeSearchListeners() {
        view?.findViewById<ImageView>(R.id.search_closet_nav_back)
            ?.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                // In closet mode, back returns to the closet, clears the search text and hides the
                // keyboard; in search mode it is passed to the host instead. onBackPressed does
                // the same.
                if (!isSearchMode) {
                    viewModel.currentComponent.postValue(FavoriteFragmentComponent.COMPONENT_SHADE_CLOSET)
                    view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.text?.clear()
                    view?.findViewById<ImageView>(R.id.search_closet_nav_back)?.hideKeyboard()
                } else {
                    shadeSearchCallback?.onSearchBackNavClick()
                }
            }
        searchTextWatcher?.let { view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.removeTextChangedListener(it) }
        view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)
            ?.addTextChangedListener(object : TextWatcher {
                // Fires after every edit, including the clear() done when leaving search, so
                // results are fetched again for the new text.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.fetchSearchResults()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    //do nothing
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    //do nothing
                }
            }.also { searchTextWatcher = it })
    }

    /**
     * Hides only the section headers; the count label stays, so "0 results" can still be shown.
     */
    private fun hideSearchResult() {
        view?.findViewById<TextView>(R.id.search_closet_my_shade_closet_text)?.hide()
        view?.findViewById<TextView>(R.id.search_closet_my_trending_shade_closet_text)?.hide()
    }

    /**
     * Also makes the count label visible.
     */
    private fun showSearchResult() {
        view?.findViewById<TextView>(R.id.search_closet_result_count)?.show()
        view?.findViewById<TextView>(R.id.search_closet_my_shade_closet_text)?.show()
        view?.findViewById<TextView>(R.id.search_closet_my_trending_shade_closet_text)?.show()
    }

    /**
     * Pushes both lists to the closet adapter only once both LiveData values have arrived, then
     * updates the empty-state and create-button visibility.
     */
    private fun setupShadeClosetAdapterData() {
        if (::collectionList.isInitialized && ::recentShade.isInitialized) {
            shadeClosetAdapter.setShadeList(collectionList, recentShade)
            setVisibilityOfNoShadesAvailable()
        }
    }

    /**
     * Implemented by the host to handle closet clicks, the app-tour check, the print state used by
     * the quick-dispense animation, and bottom-navigation enabling.
     */
    interface ShadeClosetCallback : PrintInterface, CheckHomeAppTour {
        fun onShadeItemClick(
            shade: Shade,
            collectionId: Long,
            trendingShadeId: Int,
            isRecentShadeClick: Boolean
        )

        fun onCreateNewShadeCollectionClick()
        fun onViewAllClick(shadeCollection: ShadeCollection)
        fun onShowSelectedShadeOnCollectionEditScreen(
            shadeCollection: ShadeCollection,
            shade: Shade
        )

        fun enableBottomNavigation()
        fun disableBottomNavigation()
        fun onCannotDispense(colorUniverse: String?)
        fun isPrinting(): Boolean
        fun setIsPrinting(isPrinting: Boolean)
    }

    /**
     * Implemented by the host when the fragment runs in search mode, or to handle result clicks in
     * either mode.
     */
    interface ShadeSearchCallback {
        fun onSearchBackNavClick()
        fun onSearchResultClick(shade: Shade)
        fun onSearchResultUnavailable(shade: Shade)
    }

    /**
     * Hides any dispense-progress overlay, and in closet mode stores the selected tab in the
     * companion so onStart can restore it.
     */
    override fun onStop() {
        super.onStop()
        view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)?.visibility = View.INVISIBLE
        if (!isSearchMode) {
            // selectedTabPosition is -1 when no tab is selected; a missing view gives 0.
            lastTabBarCollectionPosition =
                view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)?.selectedTabPosition
                ?: 0
        }
    }

    /**
     * Gives the lateinit adapter an empty, inert value early, so later refreshes and setShadeList
     * calls have an object to work on even if the closet recycler view is never set up.
     */
    private fun initializeShadeClosetAdapter() {
        shadeClosetAdapter = ShadeClosetAdapter(
            shadeCollectionList = emptyList(),
            recentShadeList = emptyList(),
            onCollectionClick = { /* do nothing */ },
            onShadeClick = { _, _, _ -> /* do nothing */ },
            onShadeLongClick = { _, _, _ ->/*do nothing*/},
            onViewAllClick = {
                /*do nothing*/
            },
            onEditClick = {
                /*do nothing*/
            }
        )
    }

    /**
     * Consumes back presses while search is shown and otherwise defers to the base class.
     */
    override fun onBackPressed(): Boolean {
        // value is read directly, so a component still waiting in postValue is not seen yet.
        if (viewModel.currentComponent.value == FavoriteFragmentComponent.COMPONENT_SHADE_SEARCH) {
            if (!isSearchMode) {
                viewModel.currentComponent.postValue(FavoriteFragmentComponent.COMPONENT_SHADE_CLOSET)
                view?.findViewById<CustomEditText>(R.id.search_closet_search_bar)?.text?.clear()
                view?.findViewById<ImageView>(R.id.search_closet_nav_back)
                    ?.hideKeyboard()
            } else {
                shadeSearchCallback?.onSearchBackNavClick()
            }
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Reloads the lists on each start; in closet mode it also refills the adapter and tabs from
     * any lists already held and restores the saved tab.
     */
    override fun onStart() {
        super.onStart()
        viewModel.initializeViewsList()
        if (!isSearchMode) {
            setupShadeClosetAdapterData()
            setupCollectionNameTabs()
            // The saved tab is selected through Do.after instead of right away; getTabAt returns
            // null, and nothing is selected, if that position no longer exists.
            Do.after(200) {
                view?.findViewById<TabLayout>(R.id.shade_closet_collection_tab)
                    ?.getTabAt(lastTabBarCollectionPosition)?.select()
            }
            // This runs right away, before the deferred selection, so that selection is treated as
            // a user tap and scrolls the content to the saved collection.
            isTabSelectedFromScrolling = false
        }
    }

    /**
     * A ready device redraws every adapter so items can reflect the new device state.
     */
    override fun deviceReady() {
        if (::shadeClosetAdapter.isInitialized) {
            shadeClosetAdapter.notifyDataSetChanged()
        }
        searchResultAdapter?.notifyDataSetChanged()
        trendingSearchResultAdapter?.notifyDataSetChanged()
    }

    /**
     * Only a disconnect triggers a redraw; connecting leaves the lists as they are.
     */
    override fun deviceConnectionStatusChanged(deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean) {
        if (!isConnected) {
            if (::shadeClosetAdapter.isInitialized) {
                shadeClosetAdapter.notifyDataSetChanged()
            }
            searchResultAdapter?.notifyDataSetChanged()
            trendingSearchResultAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only the closet adapter is refreshed when the lid opens.
     */
    override fun deviceLidOpen() {
        if (::shadeClosetAdapter.isInitialized) {
            shadeClosetAdapter.notifyDataSetChanged()
        }
    }

    companion object {
        private const val EXTRA_SEARCH_MODE = "extra_search_mode"
        private const val EXTRA_SELECTED_SHADE = "extra_selected_shade"

        // static variable, to hold last selected tab of shadecloset
        var lastTabBarCollectionPosition: Int = 0

        /**
         * The only shown way to build the fragment with the arguments that isSearchMode and
         * selectedShade read; defaults give closet mode with no selected shade.
         */
        fun getInstance(isSearchMode: Boolean = false, selectedShade: Shade? = null)
                = FavoriteFragment().apply {
            // The bundle keys are private to the companion, so the arguments are written here and
            // read only by the lazy properties.
            arguments = bundleOf(
                EXTRA_SEARCH_MODE to isSearchMode,
                EXTRA_SELECTED_SHADE to selectedShade
            )
        }
    }
}
