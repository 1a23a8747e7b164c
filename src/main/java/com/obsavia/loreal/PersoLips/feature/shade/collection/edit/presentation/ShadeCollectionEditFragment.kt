/*
 * Shows one shade collection's shades in a grid and lets the user either try a shade on or switch
 * into edit mode to pick shades and delete them. The arguments carry the collection id and an
 * optional preselected shade. onCreate loads the collection, onViewCreated asks the view model to
 * fetch it and builds the UI, and renderState replaces the local collection and refreshes the
 * adapter whenever the view state emits Data. The edit-mode flag and selectedShadeList are shared
 * by the click listeners, the adapter lambdas and the delete-button label, and leaving edit mode
 * or deleting always clears the selection. Navigation and results go out through the Callback that
 * the host context implements.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionEditShadeAvatarAdapter
import com.obsavia.loreal.PersoLips.adapters.ShadeCollectionEditShadeAvatarViewHolder
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.IShadeCollectionEditContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.ShadeCollectionEditModule
import com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.model.ShadeCollectionEditViewState
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import kotlinx.android.synthetic.main.fragment_shade_collection_edit.*
import toothpick.config.Module
import javax.inject.Inject
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class ShadeCollectionEditFragment : BaseDiFragment(), IShadeCollectionEditContract.ViewCapabilities {

    companion object {

        private const val EXTRA_COLLECTION_ID = "extra_collection_id"
        private const val EXTRA_SHADE = "extra_shade"

        /**
         * Builds the fragment with its arguments bundle. The shade is stored so that onCreate can
         * read it back with getParcelable, and it comes back null when omitted.
         */
        fun getInstance(
            collectionId: Long,
            selectedShade: Shade? = null
        ): ShadeCollectionEditFragment {
            return ShadeCollectionEditFragment().also {
                it.arguments = bundleOf(
                    EXTRA_COLLECTION_ID to collectionId,
                    EXTRA_SHADE to selectedShade
                )
            }
        }
    }

    @Inject
    lateinit var viewModel: IShadeCollectionEditContract.ViewModel

    /**
     * -1 marks a missing id, and getLong falls back to the same value when the argument is absent.
     */
    private var collectionId: Long = -1L
    private lateinit var shadeCollection: ShadeCollection
    private lateinit var allShadesAdapter: ShadeCollectionEditShadeAvatarAdapter

    /**
     * Preselected shade, highlighted after adapter setup and again after every data render. It is
     * cleared the first time the edit button is pressed.
     */
    private var selectedShade: Shade? = null

    /**
     * While true, the list holds no add-shade entry and taps on a shade toggle its selection
     * instead of sending it for try-on.
     */
    private var isEditModeActive = false
    /**
     * Shades picked for deletion. isShadeSelected matches them against a tapped shade by id.
     */
    private var selectedShadeList = mutableListOf<Shade>()

    private var callback: Callback? = null

    override fun getInjectionModule(): Module {
        return ShadeCollectionEditModule(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().let {
            collectionId = it.getLong(EXTRA_COLLECTION_ID, -1L)
            // When no collection exists for the id, this returns before the selected shade is
            // read, so selectedShade stays null.
            shadeCollection = ShadeCollection.getCollectionFromId(collectionId) ?: return
            selectedShade = it.getParcelable(EXTRA_SHADE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shade_collection_edit, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is set only when the host implements Callback. Every callback use is a safe
        // call, so events are dropped otherwise.
        if (context is Callback) this.callback = context
    }

    override fun onDetach() {
        super.onDetach()

        this.callback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!::shadeCollection.isInitialized) return

        // The fetch is requested before setupView. The first render uses the collection loaded in
        // onCreate, and renderState swaps it for the fetched one once the view model emits.
        viewModel.fetchShadeCollection(shadeCollection)

        setupView()
        setupListeners()
    }

    override fun onBackPressed(): Boolean {
        callback?.onShadeCollectionEditBackNavClick()
        return true
    }

    override fun deviceReady() {
        // Device events can arrive before setupShadesRecyclerView creates the adapter, so the
        // isInitialized guard avoids an uninitialized-property exception before the avatars are
        // redrawn.
        if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }

    override fun deviceLidOpen() {
        if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
    }

    override fun deviceConnectionStatusChanged(
        deviceId: Int?,
        isConnected: Boolean,
        isFromOnViewCreated: Boolean
    ) {
        // Only a disconnection redraws the avatars; a new connection does nothing here.
        if (!isConnected) {
            if (::allShadesAdapter.isInitialized) allShadesAdapter.notifyDataSetChanged()
        }
    }

    override fun initViewModelObservations() {
        // Observing with viewLifecycleOwner stops renders once the view is destroyed, so
        // renderState never touches a dead view.
        viewModel.viewState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    override fun setupView() {
        updateShadeCollectionUI()
        setVisibilityOfDeleteButton()
        setupShadesRecyclerView()
        setVisibilityOfDescription()
    }

    override fun setupListeners() {

        ib_edit?.setOnClickListener {
            // prevent multiple clicks
            val curClickTime = System.currentTimeMillis()
            // lastClickTime is shared by all three buttons, so the 600 ms guard applies across
            // them. For example, edit pressed at t=1000 followed by back at t=1400 ignores the
            // back press.
            if ((curClickTime - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = curClickTime

            if (selectedShade != null) {
                selectedShade = null
                allShadesAdapter.unhighlightSelectedShade()
            }

            // The shades are shown in reverse of their stored order, the same order used by
            // setupShadesRecyclerView and renderState.
            val allShadesList =
                shadeCollection.shadeList.reversed() as MutableList<Shade>
            // Cancel shades Editing
            if (isEditModeActive) {
                ib_edit?.setImageResource(R.drawable.ic_edit_black)
                // Leaving edit mode restores the add-shade entry through getShadeListWithAddShade
                // and drops any pending selection.
                allShadesAdapter.setShadeList(viewModel.getShadeListWithAddShade(allShadesList))
                clearAllSelectedAvatarsWithDelay()
                isEditModeActive = false
            }
            // For shades Editing
            else {
                ib_edit?.setImageResource(R.drawable.ic_close_black)
                // Entering edit mode lists only real shades, so the add-shade entry cannot be
                // picked for deletion.
                allShadesAdapter.setShadeList(allShadesList)
                isEditModeActive = true
            }
            setVisibilityOfDeleteButton()
        }

        ib_back_nav?.setOnClickListener {
            // prevent multiple clicks
            val curClickTime = System.currentTimeMillis()
            if ((curClickTime - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = curClickTime

            callback?.onShadeCollectionEditBackNavClick()
        }

        tv_delete_shade?.setOnClickListener {
            // prevent multiple clicks
            val curClickTime = System.currentTimeMillis()
            if ((curClickTime - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = curClickTime

            if (selectedShadeList.isNotEmpty()) {
                // When the selection covers every shade, confirming deletes the whole collection
                // and tells the host through onShadeCollectionEditAllShadesDeleted. Otherwise only
                // the picked shades go and a success dialog follows. For example, 3 of 3 selected
                // takes this branch, while 2 of 3 takes the else branch.
                if (isAllShadesBeingDeleted(shadeCollection, selectedShadeList)) {
                    // The view model receives selectedShadeList before
                    // deleteShadesAndClearShadeList empties that same list object, so this order
                    // must be kept. ShadeCollection.deleteCollection then removes the collection
                    // itself.
                    val dialog = GenericDialog.getInstance(
                        title = getString(R.string.Warning_text),
                        message = getString(R.string.Delete_Shades_Collection_Confirmation_text),
                        ctaPositiveTitle = getString(R.string.Yes_text),
                        ctaNegativeTitle = getString(R.string.Cancel_text),
                        onPositiveCtaClick = {
                            closeDialog()

                            viewModel.deleteShadesFromShadeCollection(
                                shadeCollection,
                                selectedShadeList
                            )

                            deleteShadesAndClearShadeList(selectedShadeList, shadeCollection)
                            allShadesAdapter.setShadeList(shadeCollection.shadeList.reversed())

                            updateShadeCollectionUI()
                            shadeCollection.let { ShadeCollection.deleteCollection(it) }
                            clearAllSelectedAvatarsWithDelay()

                            callback?.onShadeCollectionEditAllShadesDeleted()
                        },
                        onNegativeCtaClick = {
                            closeDialog()
                        }
                    )
                    openDialog(dialog)
                } else {
                    // The title uses the singular text for one shade. Otherwise the count is
                    // formatted in, so 4 selected gives Delete_X_Shades_text filled with 4.
                    val shadeDeletionTitle =
                        if (selectedShadeList.size == 1) getString(R.string.Delete_1_Shades_text)
                        else getString(
                            R.string.Delete_X_Shades_text,
                            selectedShadeList.size
                        )

                    // As in the all-shades branch, the view model call comes before the local
                    // removal that clears the selection. The adapter is then reloaded with the
                    // remaining shades in reverse order.
                    val dialog = GenericDialog.getInstance(
                        title = shadeDeletionTitle,
                        message = getString(R.string.Delete_Shades_Confirmation_text),
                        ctaPositiveTitle = getString(R.string.Yes_text),
                        ctaNegativeTitle = getString(R.string.Cancel_text),
                        onPositiveCtaClick = {
                            closeDialog()

                            viewModel.deleteShadesFromShadeCollection(
                                shadeCollection,
                                selectedShadeList
                            )

                            // delete from collection
                            deleteShadesAndClearShadeList(selectedShadeList, shadeCollection)
                            allShadesAdapter.setShadeList(shadeCollection.shadeList.reversed())

                            updateShadeCollectionUI()
                            clearAllSelectedAvatarsWithDelay()
                            openShadesDeletedSuccessfullyDialog()
                        },
                        onNegativeCtaClick = {
                            closeDialog()
                        }
                    )
                    openDialog(dialog)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    private fun updateShadeCollectionUI() {
        // The count comes from the current shadeList size, so this runs after every deletion and
        // every render to keep the header in step.
        tv_collection_name?.text = shadeCollection.getProperShadeCollectionName()
        tv_shade_count?.text =
            getString(R.string.text_show_shade_count_in_brackets, shadeCollection.shadeList.size)
    }

    private fun setupShadesRecyclerView() {

        // An empty collection gets a fresh mutable list; otherwise a reversed copy of the shades
        // is used.
        val shadesList = if (shadeCollection.shadeList.isNotEmpty()) {
            shadeCollection.shadeList.reversed() as MutableList<Shade>
        } else mutableListOf()

        // The first lambda handles a tap on a shade together with its adapter position. The second
        // handles a tap on the add-shade entry.
        allShadesAdapter = ShadeCollectionEditShadeAvatarAdapter(
            viewModel.getShadeListWithAddShade(shadesList),
            { shade, position ->
                // Selecting shades for deletion
                if (isEditModeActive) {
                    // The view holder is looked up by position so the highlight can be toggled in
                    // place without rebinding the list.
                    val avatarViewHolder =
                        rv_shades?.findViewHolderForAdapterPosition(position) as? ShadeCollectionEditShadeAvatarViewHolder
                    // Selection is checked by id through isShadeSelected, and each tap flips both
                    // the highlight and the list membership.
                    if (isShadeSelected(shade)) {
                        avatarViewHolder?.highlightAvatar(false)
                        selectedShadeList.remove(shade)
                    } else {
                        avatarViewHolder?.highlightAvatar(true)
                        selectedShadeList.add(shade)
                    }
                    setVisibilityOfDeleteButton()
                }
                // Not editing, sends the selected shade for try on
                else {
                    callback?.onShadeCollectionEditTryItOn(shade, collectionId)
                }
            },
            {
                // Opening the add-shade flow drops any pending deletion selection and resets the
                // delete label.
                selectedShadeList.clear()
                setVisibilityOfDeleteButton()
                callback?.onShadeCollectionEditAddShadeClick(shadeCollection)
            }
        )

        // The preselected shade is highlighted before the adapter is attached to the RecyclerView.
        selectedShade?.let {
            allShadesAdapter.highlightSelectedShade(it)
        }

        rv_shades?.adapter = allShadesAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun setVisibilityOfDescription() {
        // A blank description, including one that is only whitespace, hides the view instead of
        // showing empty text.
        if (shadeCollection.description.isBlank()) {
            tv_description?.hide()
        } else {
            tv_description?.show()
            tv_description?.text = shadeCollection.description
        }
    }

    private fun openShadesDeletedSuccessfullyDialog() {
        // DELETED SHADES SUCCESSFULLY
        val dialog = SuccessDialog.getInstance(
            successText = getString(R.string.Shades_Deleted_Success_text),
            callback = object : SuccessDialog.Callback {
                override fun onClosePressed() {
                    closeDialog()
                }
            }
        )
        openDialog(dialog)
    }

    @SuppressLint("SetTextI18n")
    private fun setVisibilityOfDeleteButton() {
        // In edit mode the label prompts for a selection when nothing is picked, uses the singular
        // text for one shade and shows the count otherwise. Outside edit mode it is hidden.
        if (isEditModeActive) {
            tv_delete_shade?.show()
            tv_delete_shade?.text =
                if (selectedShadeList.isEmpty()) {
                    getString(R.string.Select_Shades_To_Delete_text)
                } else if (selectedShadeList.size == 1) {
                    getString(R.string.Delete_1_Shades_text)
                } else {
                    getString(
                        R.string.Delete_X_Shades_text,
                        selectedShadeList.size
                    )
                }
        } else {
            tv_delete_shade?.hide()
        }
    }

    private fun clearAllAvatarSelection() {
        for (i in 0 until allShadesAdapter.itemCount - 1) {
            // findViewHolderForAdapterPosition returns only laid-out holders. Off-screen positions
            // yield null and are skipped by the safe cast.
            val avatarHolder =
                rv_shades?.findViewHolderForAdapterPosition(i) as? ShadeCollectionEditShadeAvatarViewHolder
            avatarHolder?.highlightAvatar(false)
        }
    }

    /**
     * The selection list and the label are reset at once. The highlight reset is posted 100 ms
     * later, giving the RecyclerView time to lay out the list just passed to setShadeList.
     */
    private fun clearAllSelectedAvatarsWithDelay() {
        selectedShadeList.clear()
        rv_shades?.postDelayed({
            clearAllAvatarSelection()
        }, 100)
        setVisibilityOfDeleteButton()
    }

    private fun isShadeSelected(shade: Shade): Boolean {
        for (selectedShade in selectedShadeList) {
            if (selectedShade.id == shade.id) return true
        }
        return false
    }

    private fun isAllShadesBeingDeleted(
        shadeCollection: ShadeCollection,
        shadeList: List<Shade>
    ): Boolean {
        // True when the selection is at least as large as the collection, for example 3 selected
        // out of 3.
        return shadeCollection.shadeList.size <= shadeList.size
    }

    private fun deleteShadesAndClearShadeList(
        shadeList: MutableList<Shade>,
        shadeCollection: ShadeCollection
    ) {
        // Callers pass selectedShadeList here, so clearing the argument also empties the
        // fragment's selection.
        shadeCollection.shadeList.removeAll(shadeList.toSet())
        shadeList.clear()
    }

    /**
     * Implemented by the host context and picked up in onAttach; it carries navigation, add-shade,
     * try-on and collection-removal events out of the fragment.
     */
    interface Callback {
        fun onShadeCollectionEditBackNavClick()
        fun onShadeCollectionEditAddShadeClick(shadeCollection: ShadeCollection)
        fun onShadeCollectionEditTryItOn(shade: Shade, collectionId: Long)
        fun onShadeCollectionEditAllShadesDeleted()
    }

    private fun renderState(viewState: ShadeCollectionEditViewState) {
        when (viewState) {
            is ShadeCollectionEditViewState.Data -> {
                // A Data state with null shades is ignored, leaving the current UI as it is.
                viewState.shades?.let { shadeCollection ->
                    // Show the shades of the fetched collection
                    this.shadeCollection = shadeCollection

                    val shadesList = if (shadeCollection.shadeList.isNotEmpty()) {
                        shadeCollection.shadeList.reversed()
                    } else mutableListOf()

                    // The add-shade entry is added only outside edit mode, matching the lists the
                    // edit button switches between.
                    allShadesAdapter.setShadeList(
                        if (isEditModeActive) shadesList else
                            viewModel.getShadeListWithAddShade(shadesList.toMutableList())
                    )
                    // setShadeList replaces the data, so the preselected shade is highlighted
                    // again.
                    selectedShade?.let { allShadesAdapter.highlightSelectedShade(it) }

                    updateShadeCollectionUI()
                }
            }
            else -> {}
        }
    }
}
