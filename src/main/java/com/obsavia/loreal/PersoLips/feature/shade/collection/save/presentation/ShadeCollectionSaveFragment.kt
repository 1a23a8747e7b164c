/*
 * Lets the user pick shades and name a new shade collection, then saves it through the injected
 * view model and reports the result to the host through Callback. The view model's viewState
 * switches the screen between a normal panel, where shades appear as avatars, and a search panel,
 * where they appear as a filtered result list. Both lists toggle entries in the one selectedShades
 * list, matched by shade id. Highlights are set directly on the visible view holders, so they are
 * reapplied after a short delay whenever a list is rebuilt or shown again. The save button is
 * visible only while at least one shade is selected and the name is not blank.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation

import android.content.Context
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionSaveSearchResultAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionSaveSearchResultViewHolder
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionSaveShadeAvatarAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionSaveShadeAvatarViewHolder
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.onChange
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.showKeyboard
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.IShadeCollectionSaveContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.ShadeCollectionSaveModule
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewMode
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewModeViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import toothpick.config.Module

import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * Serves as the view side of the shade-collection-save contract; its injection module is built
 * with this fragment, so the view model it receives is wired to this screen.
 */
class ShadeCollectionSaveFragment : BaseDiFragment(), IShadeCollectionSaveContract.ViewCapabilities {

    @Inject
    lateinit var viewModel: IShadeCollectionSaveContract.ViewModel

    private lateinit var searchResultAdapter: ShadeCollectionSaveSearchResultAdapter
    private lateinit var allShadesAdapter: ShadeCollectionSaveShadeAvatarAdapter

    /**
     * Shared by the avatar list and the search list, so a shade picked in one mode stays selected
     * in the other; toggling keeps at most one entry per id.
     */
    private val selectedShades: MutableList<Shade> = arrayListOf()
    /**
     * Starts true, so the save button stays hidden until the name field reports non-blank text.
     */
    private var isCollectionNameEmpty = true

    private var searchTextWatcher: TextWatcher? = null

    /**
     * Set only when the host context implements Callback and cleared on detach; while it is null,
     * save success and close taps have no outward effect.
     */
    var callback: Callback? = null

    override fun getInjectionModule(): Module = ShadeCollectionSaveModule(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_shade_collection_save, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Builds the avatar adapter and the initial save-button visibility before any listener can
        // fire.
        setupView()
        setupListeners()
        // Requesting NORMAL mode first makes the initial state show the save panel and keep the
        // search panel hidden.
        viewModel.changeViewMode(ViewMode.NORMAL)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun initViewModelObservations() {
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            renderState(viewState)
        })
    }

    override fun setupView() {
        setupAllShadesRecyclerview()
        visibilityOfSaveButton()
    }

    override fun setupListeners() {
        view?.findViewById<TextView>(R.id.shade_collection_save_button_save)?.setOnClickListener {
            // lastClickTime is shared by every button on this screen, so a tap within 600 ms of
            // the last accepted tap on any of them is ignored; e.g. save accepted at 1000 ms,
            // close at 1400 ms dropped, close at 1700 ms accepted.
            if (System.currentTimeMillis() - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()

            // Trimmed, so leading and trailing spaces never end up in the saved name.
            val collectionName = view?.findViewById<CustomEditText>(R.id.shade_collection_save_collection_name)?.text.toString().trim()
            val shadeCollection = ShadeCollection(collectionName, true, "")
            // Copies the current selection into the new collection; selectedShades itself is left
            // unchanged, so the user can retry after an error.
            shadeCollection.shadeList.addAll(selectedShades)

            viewModel.saveShadeCollection(shadeCollection, object : BaseViewModel.ShadeCollectionSaveUpdateCallback {
                override fun onSuccess(collection: ShadeCollection) {
                    callback?.onShadeCollectionSaveSuccess(collection)
                }

                // Every message in errorBag goes into one dialog; closing it only dismisses the
                // dialog and leaves the name and selection in place.
                override fun onError(errorBag: List<String>) {
                    val errorDialog = ErrorDialog.getInstance(errorBag = errorBag, callback = object : ErrorDialog.Callback {
                        override fun onClosePressed() {
                            closeDialog()
                        }
                    })
                    openDialog(errorDialog)
                }
            })
        }

        view?.findViewById<ImageButton>(R.id.shade_collection_save_button_close)?.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            callback?.onCloseClick()
        }

        view?.findViewById<ImageView>(R.id.shade_collection_save_button_search)?.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            viewModel.changeViewMode(ViewMode.SEARCH)
        }

        // Recomputed on every edit, so clearing the name or typing only spaces hides the save
        // button again.
        view?.findViewById<CustomEditText>(R.id.shade_collection_save_collection_name)?.onChange {
            isCollectionNameEmpty = it.isBlank()
            visibilityOfSaveButton()
        }

    }

    override fun deviceConnectionStatusChanged(deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean) {
        if (!isConnected) {
            // Device events can arrive before setupView has created the adapter, so the
            // isInitialized guard skips the refresh until then; only a disconnect triggers it
            // here.
            if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
        }
    }

    override fun deviceReady() {
        if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }

    override fun deviceLidOpen() {
        if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }


    /**
     * Called each time SEARCH mode is rendered, after the search panel is shown.
     */
    private fun setUpSearchListener() {
        view?.findViewById<ImageView>(R.id.iv_cross_shade_collection_save_search)?.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.hideKeyboard()
            // The cross leaves the whole screen through the host callback, not just the search
            // panel.
            callback?.onCloseClick()
        }

        view?.findViewById<ImageView>(R.id.iv_back_shade_collection_save_search)?.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = System.currentTimeMillis()
            view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.hideKeyboard()
            view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.clearFocus()
            view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.text?.clear()
            viewModel.changeViewMode(ViewMode.NORMAL)
            // The 100 ms delay gives the avatar list time to lay out once it is visible again;
            // before layout, findViewHolderForAdapterPosition returns null and no highlight would
            // be applied.
            view?.findViewById<RecyclerView>(R.id.shade_collection_save_recycler_all_shades)?.postDelayed(
                {
                    highlightAllSelectedAvatars()
                },
                100
            )
        }

        searchTextWatcher?.let { view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.removeTextChangedListener(it) }
        view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.addTextChangedListener(object :
            TextWatcher {

            override fun afterTextChanged(searchString: Editable?) {
                val searchText = searchString?.toString() ?: ""
                val searchedResultList = viewModel.getShadeListBySearch(searchString = searchText)

                val isEmpty = searchText.isBlank()
                // A blank query shows the "displaying N shades" wording; otherwise exactly one
                // result uses the single-result text and any other count, including zero, uses the
                // N-results text with the query.
                if (isEmpty) {
                    view?.findViewById<TextView>(R.id.tv_collection_search_count)?.text =
                        resources.getString(
                            R.string.DisplayingNShades_text,
                            searchedResultList.size
                        )
                } else {
                    val text: String = if (searchedResultList.size == 1) {
                        getString(R.string.OneResult_text, searchText)
                    } else {
                        getString(R.string.NResult_text, searchedResultList.size, searchText)
                    }
                    view?.findViewById<TextView>(R.id.tv_collection_search_count)?.text = text
                }
                // The adapter gets the new list first, and the delayed pass then highlights
                // against that same list, so position i in the view matches searchedResultList[i].
                searchResultAdapter.updateSearchResultList(list = searchedResultList)
                view?.findViewById<RecyclerView>(R.id.rv_collection_save_search_results)?.postDelayed({
                    highlightAllSelectedShades(searchedResultList)
                }, 100)
            }

            override fun beforeTextChanged(searchString: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(searchString: CharSequence?, start: Int, before: Int, count: Int) {}
        }.also { searchTextWatcher = it })
    }


    private fun setupSearchResultsRecyclerview() {
        // Recreated on every entry to SEARCH mode, starting from the full shade list, with a count
        // label to match.
        searchResultAdapter = ShadeCollectionSaveSearchResultAdapter(viewModel.getShadeList()) { shade, position ->
            listItemClicked(shade, position)
        }

        view?.findViewById<RecyclerView>(R.id.rv_collection_save_search_results)?.adapter = searchResultAdapter
        view?.findViewById<RecyclerView>(R.id.rv_collection_save_search_results)?.postDelayed({
            highlightAllSelectedShades(viewModel.getShadeList())
        }, 100)
        view?.findViewById<TextView>(R.id.tv_collection_search_count)?.text = getString(R.string.DisplayingNShades_text, viewModel.getShadeList().size)
    }


    /**
     * The list passed in should be in the same order as the adapter; positions beyond the shorter
     * of the two are skipped, and holders that are off-screen or not yet bound are null and simply skipped.
     */
    private fun highlightAllSelectedShades(searchedResultList: List<Shade>) {
        repeat(minOf(searchResultAdapter.itemCount, searchedResultList.size)) {
            val view = view?.findViewById<RecyclerView>(R.id.rv_collection_save_search_results)?.findViewHolderForAdapterPosition(it)
            val viewHolder = view as? ShadeCollectionSaveSearchResultViewHolder
            val isShadeSelected = isShadeSelected(searchedResultList[it])
            viewHolder?.highlightResult(isShadeSelected)
        }
    }


    private fun setupAllShadesRecyclerview() {
        allShadesAdapter = ShadeCollectionSaveShadeAvatarAdapter(
            shadeList = viewModel.getShadeList(),
            onShadeClick = { shade, position ->
                listItemClicked(shade, position)
            }
        )
        view?.findViewById<RecyclerView>(R.id.shade_collection_save_recycler_all_shades)?.adapter = allShadesAdapter
    }


    /**
     * Toggles one shade's selection in whichever list is currently shown; nothing happens unless
     * the view state is Data, and any mode other than NORMAL or SEARCH leaves the selection
     * unchanged.
     */
    private fun listItemClicked(shade: Shade, position: Int) {
        if (viewModel.viewState.value is ViewModeViewState.Data) {
            when ((viewModel.viewState.value as ViewModeViewState.Data).viewMode) {
                ViewMode.NORMAL -> {
                    // position is an adapter position in the avatar list, so the holder is looked
                    // up in that RecyclerView.
                    val holder = view
                        ?.findViewById<RecyclerView>(R.id.shade_collection_save_recycler_all_shades)
                        ?.findViewHolderForAdapterPosition(position) as? ShadeCollectionSaveShadeAvatarViewHolder

                    if (isShadeSelected(shade)) {
                        holder?.highlightAvatar(false)
                        removeShade(shade)
                    } else {
                        holder?.highlightAvatar(true)
                        selectedShades.add(shade)
                    }
                }

                ViewMode.SEARCH -> {
                    // In search mode position indexes the filtered list; a missing holder only
                    // skips the highlight, and the selection still changes.
                    val holder = view?.findViewById<RecyclerView>(R.id.rv_collection_save_search_results)?.findViewHolderForAdapterPosition(position) as?
                        ShadeCollectionSaveSearchResultViewHolder
                    if (isShadeSelected(shade)) {
                        holder?.highlightResult(false)
                        removeShade(shade)
                    } else {
                        holder?.highlightResult(true)
                        selectedShades.add(shade)
                    }
                }

                else -> {}
            }
            // Runs after either toggle, so the save button tracks the selection count; e.g.
            // removing the last shade hides it.
            visibilityOfSaveButton()
        }
    }


    /**
     * Removes every entry with a matching id, not just the first one.
     */
    private fun removeShade(shade: Shade) {
        selectedShades.removeIf {
            it.id == shade.id
        }
    }


    /**
     * Reapplies highlights on the avatar list after returning from search. Position i is matched
     * to viewModel.getShadeList()[i], so the adapter's order must match shadeList.
     */
    internal fun highlightAllSelectedAvatars() {

        repeat(allShadesAdapter.itemCount) {
            val holder = (view?.findViewById<RecyclerView>(R.id.shade_collection_save_recycler_all_shades)?.findViewHolderForAdapterPosition(it)) as?
                ShadeCollectionSaveShadeAvatarViewHolder
            if (isShadeSelected(shade = viewModel.getShadeList()[it])) {
                holder?.highlightAvatar(highlight = true)
            } else {
                holder?.highlightAvatar(highlight = false)
            }
        }
    }


    /**
     * Linear scan by id. return@forEach only ends the current lambda call, so the loop still
     * visits the remaining shades, but the result stays true once a match is found.
     */
    private fun isShadeSelected(shade: Shade): Boolean {
        var isSelected = false
        selectedShades.forEach { currentShade ->
            if (currentShade.id == shade.id) {
                isSelected = true
                return@forEach
            }
        }
        return isSelected
    }


    private fun visibilityOfSaveButton() {
        // Both conditions must hold; e.g. two selected shades with a name of only spaces still
        // hide the button, because the name counts as blank.
        if (!selectedShades.isEmpty() && !isCollectionNameEmpty) {
            view?.findViewById<TextView>(R.id.shade_collection_save_button_save)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.shade_collection_save_button_save)?.visibility = View.GONE
        }
    }


    /**
     * Only Data states change the screen; any other state leaves the layout as it is.
     */
    private fun renderState(viewState: ViewModeViewState) {
        when (viewState) {
            is ViewModeViewState.Data -> {
                when (viewState.viewMode) {

                    ViewMode.NORMAL -> {
                        view?.findViewById<ConstraintLayout>(R.id.cl_shade_collection_save)?.show()
                        view?.findViewById<ConstraintLayout>(R.id.cl_shade_search)?.hide()
                    }

                    ViewMode.SEARCH -> {
                        view?.findViewById<ConstraintLayout>(R.id.cl_shade_collection_save)?.hide()
                        view?.findViewById<ConstraintLayout>(R.id.cl_shade_search)?.show()

                        // Builds the search adapter before the listeners are attached, because the
                        // text watcher calls searchResultAdapter.
                        setupSearchResultsRecyclerview()

                        // Focusing the search bar before showing the keyboard gives the keyboard a
                        // target field.
                        view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.requestFocus()
                        view?.findViewById<CustomEditText>(R.id.et_collection_save_search_bar)?.showKeyboard()
                        setUpSearchListener()
                    }

                    else -> {}
                }
            }
            else -> {}
        }
    }


    /**
     * Implemented by the host context; onShadeCollectionSaveSuccess receives the collection
     * returned by the view model, and onCloseClick is called by both the main close button and the
     * search cross.
     */
    interface Callback {
        fun onShadeCollectionSaveSuccess(shadeCollection: ShadeCollection)
        fun onCloseClick()
    }

}
