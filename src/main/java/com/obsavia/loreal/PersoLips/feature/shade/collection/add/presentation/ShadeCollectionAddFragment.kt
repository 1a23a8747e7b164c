/*
 * Shows a three-column grid of shades not yet in a given collection and lets the user add several
 * at once. After the view is created, setupView builds the grid from the injected view model and
 * setupListeners wires the back and add buttons. A pick is recorded in selectedShadeList only
 * after selectShade succeeds, and the add button's label tracks that list. A successful add
 * reloads the grid, empties the selection and shows a dialog whose close notifies the host through
 * Callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.add.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionEditShadeAvatarAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionEditShadeAvatarViewHolder
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.IShadeCollectionAddContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.add.ShadeCollectionAddModule
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

import toothpick.config.Module

import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionAddFragment : BaseDiFragment(), IShadeCollectionAddContract.ViewCapabilities {

    @Inject
    lateinit var viewModel: IShadeCollectionAddContract.ViewModel

    /**
     * Null when the host does not implement Callback, so every use is a null-safe call.
     */
    private var callback: Callback? = null

    /**
     * Assigned via getInstance, or in onCreate from the id in the arguments when the system
     * recreates the fragment; an unset lateinit throws on first read.
     */
    lateinit var shadeCollection: ShadeCollection
    private lateinit var allShadesLayoutManager: GridLayoutManager
    lateinit var allShadesAdapter: ShadeCollectionEditShadeAvatarAdapter

    /**
     * Entries enter only after selectShade succeeds, leave on deselect, and are all cleared after
     * a successful add.
     */
    var selectedShadeList: MutableList<Shade> = mutableListOf()

    companion object {

        private const val EXTRA_COLLECTION_ID = "extra_collection_id"

        fun getInstance(shadeCollection: ShadeCollection) : ShadeCollectionAddFragment {
            val shadeCollectionAddFragment = ShadeCollectionAddFragment()
            shadeCollectionAddFragment.shadeCollection = shadeCollection
            shadeCollectionAddFragment.arguments = bundleOf(EXTRA_COLLECTION_ID to shadeCollection.id)
            return shadeCollectionAddFragment
        }
    }

    override fun getInjectionModule(): Module = ShadeCollectionAddModule(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::shadeCollection.isInitialized)
            shadeCollection = ShadeCollection.getCollectionFromId(requireArguments().getLong(EXTRA_COLLECTION_ID)) ?: return
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shade_collection_edit_add_shades, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The check keeps the cast from failing on a host that does not implement Callback.
        if (context is Callback) {
            callback = context as Callback
        }
    }

    override fun onDetach() {
        super.onDetach()

        callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()

        setupListeners()
    }

    override fun setupView() {

        setTextOfAddButton()

        setupShadesRecyclerView()

        // Must follow setupShadesRecyclerView, since it reads the lateinit allShadesAdapter.
        visibilityOfNoShadesAvailable()

    }

    override fun setupListeners() {

        requireView().findViewById<ImageButton>(R.id.shade_collection_edit_add_shades_button_nav_back).setOnClickListener {
            // Both buttons use lastClickTime with a 600 ms window: after an accepted tap at 500
            // ms, a tap at 1,000 ms is ignored (500 < 600) and one at 1,200 ms is accepted.
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            callback?.onShadeCollectionEditAddShadesBackNavClick()
        }

        requireView().findViewById<TextView>(R.id.shade_collection_edit_add_shades_text_button_add).setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = now

            // With nothing selected the tap does nothing.
            if (selectedShadeList.isNotEmpty()) {
                viewModel.addShadesToCollection(shadeCollection, selectedShadeList, object : BaseViewModel.SaveUpdateCallback {
                    override fun onSuccess() {
                        // Reloading from the view model drops the just-added shades from the grid;
                        // the selection is cleared before setTextOfAddButton so the label returns
                        // to the prompt.
                        allShadesAdapter.setShadeList(viewModel.getAllShadesExceptOnShadeCollection(shadeCollection))
                        selectedShadeList.clear()
                        setTextOfAddButton()
                        openSuccessDialog()
                    }

                    override fun onError(errorBag: List<String>) {
                        showErrorDialog(errorBag)
                    }
                })
            }
        }
    }

    override fun onBackPressed(): Boolean {
        popBackStack()
        return true
    }

    override fun deviceReady() {
        // The guard avoids reading the lateinit adapter if a device event arrives before
        // setupShadesRecyclerView has run.
        if (this::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }

    override fun deviceConnectionStatusChanged(deviceId: Int?, isConnected: Boolean, isFromOnViewCreated: Boolean) {
        if (!isConnected) {
            if (this::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
        }
    }

    override fun deviceLidOpen() {
        if (this::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }

    private fun setupShadesRecyclerView() {
        allShadesLayoutManager = GridLayoutManager(context, 3)
        allShadesAdapter = ShadeCollectionEditShadeAvatarAdapter(viewModel.getAllShadesExceptOnShadeCollection(shadeCollection),
            { shade, shadeAdapterPosition ->
                val shadeCollectionEditShadeAvatarViewHolder = requireView().findViewById<RecyclerView>(R.id.shade_collection_edit_add_shades_recycler_shades).findViewHolderForAdapterPosition(shadeAdapterPosition) as ShadeCollectionEditShadeAvatarViewHolder

                // Deselecting is local only and needs no view model call; selecting is confirmed
                // by selectShade first.
                if (isShadeSelected(shade)) {
                    shadeCollectionEditShadeAvatarViewHolder.highlightAvatar(false)
                    selectedShadeList.remove(shade)
                } else {
                    viewModel.selectShade(shadeCollection, shade, object : BaseViewModel.SaveUpdateCallback {
                        override fun onSuccess() {
                            // Highlight and list entry change together only on success, so the
                            // grid and selectedShadeList stay in step.
                            shadeCollectionEditShadeAvatarViewHolder.highlightAvatar(true)
                            selectedShadeList.add(shade)
                        }

                        override fun onError(errorBag: List<String>) {
                            showErrorDialog(errorBag)
                        }
                    })
                }
                setTextOfAddButton()
            },
            { })
        requireView().findViewById<RecyclerView>(R.id.shade_collection_edit_add_shades_recycler_shades).layoutManager = allShadesLayoutManager
        requireView().findViewById<RecyclerView>(R.id.shade_collection_edit_add_shades_recycler_shades).adapter = allShadesAdapter
    }

    fun openSuccessDialog() {
        // The host hears onShadesAddedSuccess only once the user closes this dialog.
        openDialog(SuccessDialog.getInstance(getString(R.string.Alert_Add_Single_Shade_Success_text), object : SuccessDialog.Callback {
            override fun onClosePressed() {
                closeDialog()
                callback?.onShadesAddedSuccess()
            }
        }))
    }

    fun setTextOfAddButton() {
        // Picks the label from the selection size: 0 gives the prompt, 1 the single-shade text,
        // and 3 formats the N-shades text with 3.
        requireView().findViewById<TextView>(R.id.shade_collection_edit_add_shades_text_button_add).text = when {
            selectedShadeList.isEmpty() -> getString(R.string.Select_Shades_To_Add_text)
            selectedShadeList.size == 1 -> getString(R.string.Add_1_Shade_text)
            else -> getString(R.string.Add_N_Shades_text, selectedShadeList.size)
        }
    }

    private fun visibilityOfNoShadesAvailable() {
        // Evaluated only during setupView, not after later adds.
        if (allShadesAdapter.itemCount == 0) {
            requireView().findViewById<TextView>(R.id.shade_collection_edit_no_shades_available).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.shade_collection_edit_no_shades_available).visibility = View.GONE
        }
    }

    /**
     * Matches by id rather than by object, so a different Shade instance with the same id counts
     * as selected.
     */
    private fun isShadeSelected(shade: Shade): Boolean {
        selectedShadeList.forEach {
            if (it.id == shade.id) return true
        }
        return false
    }

    fun showErrorDialog(errorBag: List<String>) {
        openDialog(ErrorDialog.getInstance(errorBag = errorBag, callback = object : ErrorDialog.Callback {
            override fun onClosePressed() {
                closeDialog()
            }
        }))
    }

    /**
     * Implemented by the host context to learn of back navigation and of a confirmed add.
     */
    interface Callback {

        fun onShadeCollectionEditAddShadesBackNavClick()

        fun onShadesAddedSuccess()

    }
}
