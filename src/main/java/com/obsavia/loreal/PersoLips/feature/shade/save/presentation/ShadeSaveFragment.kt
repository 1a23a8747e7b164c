/*
 * Lets the user name, describe and file a shade into a collection, then saves it through the
 * injected view model and reports the outcome in dialogs. getInstance packs the shade and its
 * flags into arguments, and onCreate reads them back. onViewCreated runs setupView before
 * setupListeners because the listeners rely on the shadeCollection and popup that setupView
 * creates. The chosen collection is kept in shadeCollection; the popup list and the new-collection
 * dialog change it, and the save button reads it to check for a duplicate colour and to save.
 * After a successful save, the host activity is told through Callback once the success dialog is
 * closed, but only if the host implements Callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.dialogs.GenericInputFieldDialog
import com.obsavia.loreal.PersoLips.dialogs.SuccessDialog
import com.obsavia.loreal.PersoLips.extensions.changeLayerColor
import com.obsavia.loreal.PersoLips.extensions.hideKeyboard
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.toColor
import com.obsavia.loreal.PersoLips.feature.shade.save.IShadeSaveContract
import com.obsavia.loreal.PersoLips.feature.shade.save.ShadeSaveModule
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.utils.showToastForFeatureToBeImplemented
import com.obsavia.loreal.PersoLips.utils.toString
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import io.realm.RealmList
import javax.inject.Inject
import toothpick.config.Module
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * view capabilities implementer for ShadeSave Screen
 */
class ShadeSaveFragment : BaseDiFragment(), IShadeSaveContract.ViewCapabilities {
    companion object {
        /**
         * Number of anchor-height rows the collection popup is sized to show at once.
         */
        private const val MAX_COLLECTION_SHOWN_COUNT = 3
        private const val EXTRA_SHADE = "extra_shade"
        private const val EXTRA_IS_FROM_SHADE_PICKER =
            "extra_is_from_shade_picker"
        private const val EXTRA_IS_EDIT_SHADE = "extra_is_edit_shade"
        private const val EXTRA_IS_FROM_DISPENSE = "extra_is_from_dispense"
        private const val EXTRA_COLLECTION_ID = "extra_collection_id"

        /**
         * Builds the fragment with its arguments; collectionId defaults to -1 when no source
         * collection is given, and onCreate reads the same default back.
         */
        fun getInstance(
            currentShade: Shade,
            isEditShade: Boolean = false,
            isFromDispense: Boolean = false,
            isFromShadePicker: Boolean = false,
            collectionId: Long = -1
        ): ShadeSaveFragment =
            ShadeSaveFragment().apply {
                arguments = bundleOf(
                    EXTRA_SHADE to currentShade,
                    EXTRA_IS_EDIT_SHADE to isEditShade,
                    EXTRA_IS_FROM_DISPENSE to isFromDispense,
                    EXTRA_IS_FROM_SHADE_PICKER to isFromShadePicker,
                    EXTRA_COLLECTION_ID to collectionId
                )
            }
    }

    /**
     * setupView reads the collection list from this, so injection must have happened before the
     * view is set up.
     */
    @Inject
    lateinit var viewModel: IShadeSaveContract.ViewModel

    /**
     * Host to notify after a save. It is set in onAttach only when the context implements Callback
     * and cleared in onDetach, so calls use ?. and are skipped otherwise.
     */
    private var callback: Callback? = null

    /**
     * Receives the shade returned by Shade.saveShade, together with the two origin flags given to
     * getInstance.
     */
    interface Callback {
        fun onShadeSaveSuccess(
            shade: Shade,
            isFromDispense: Boolean,
            isFromShadePicker: Boolean
        )
    }

    /**
     * Shade being saved; it is replaced with the view model's result after a successful save.
     */
    private lateinit var currentShade: Shade
    /**
     * Collection the save goes into. setupView assigns it before any listener can run, and the
     * popup or the new-collection dialog can change it later.
     */
    private lateinit var shadeCollection: ShadeCollection
    /**
     * Adapter over the collection list; the popup reads items back from it by position, and it is
     * rebuilt when a new collection name is entered.
     */
    private var spinnerAdapter: ArrayAdapter<ShadeCollection>? = null
    private lateinit var listPopupWindow: ListPopupWindow

    /**
     * Collection the shade was opened from, or -1 when none; it preselects the collection when
     * editing and is passed to saveShade.
     */
    private var collectionId = -1L
    /**
     * Tracks whether the popup is showing, so a tap on the anchor toggles it; it is reset when an
     * item is picked or the fragment stops.
     */
    private var isPopMenuVisible = false
    private var isEditShade = false
    private var isFromDispense = false
    private var isFromShadePicker: Boolean = false

    override fun getInjectionModule(): Module = ShadeSaveModule(this)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing shade argument makes the cast fail, so this fragment must be created through
        // getInstance.
        requireArguments().apply {
            currentShade = getParcelable<Shade>(EXTRA_SHADE) as Shade
            isEditShade = getBoolean(EXTRA_IS_EDIT_SHADE, false)
            isFromDispense = getBoolean(EXTRA_IS_FROM_DISPENSE, false)
            isFromShadePicker = getBoolean(EXTRA_IS_FROM_SHADE_PICKER, false)
            collectionId = getLong(EXTRA_COLLECTION_ID, -1L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_shade_save, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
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

    /**
     * Dismisses the popup while the fragment is stopped and clears the flag, so the next tap opens
     * the popup instead of trying to hide it.
     */
    override fun onStop() {
        listPopupWindow.dismiss()
        isPopMenuVisible = false
        super.onStop()
    }

    /**
     * bind view capabilities by using get getView object
     */
    override fun setupView() {
        // Tints the lip image's background layer with the shade colour; a shade with no hex keeps
        // the layout's default.
        currentShade.shadeColorHex?.let {
            requireView().findViewById<CircularImageView>(R.id.lip_shade).changeLayerColor(R.id.background, it.toColor())
        }

        listPopupWindow = ListPopupWindow(requireContext())
        // getCollectionList is called again below for the preselection, so the adapter and that
        // lookup work on separate lists.
        spinnerAdapter = ArrayAdapter(
            requireContext(),
            R.layout.top_spinner_layout,
            viewModel.getCollectionList(currentShade)
        )
        spinnerAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // In edit mode the form is prefilled with the stored name and description.
        if (isEditShade) {
            requireView().findViewById<CustomEditText>(R.id.shade_name).setText(
                currentShade.name, TextView.BufferType.EDITABLE
            )
            requireView().findViewById<CustomEditText>(R.id.shade_description).setText(
                currentShade.description, TextView.BufferType.EDITABLE
            )

        }
        val collectionList = viewModel.getCollectionList(currentShade)
        // Ad hoc shades are handled like new ones here, and the title and success message follow
        // the same isEditShade && !isAdHoc rule.
        requireView().findViewById<TextView>(R.id.spinner_shade_collection).text = if (isEditShade &&
            !currentShade.isAdHoc) {
            // Prefer the collection the shade was opened from, then its first collection,
            // then the first collection with a colour universe
            val collections = Shade.getShade(currentShade.id)?.collections
            // The shade is reloaded by id to read its stored collections. first() throws on an
            // empty list, and the catch turns that into null so the fallback below is used.
            // Example: collectionId 7, with stored collections 3 and 5, selects 3.
            val savedCollection = collections?.find { it.id == collectionId } ?: try {
                collections?.first()
            } catch (e: Exception) {
                null
            }
            val currentCollection = if (savedCollection == null) {
                // first with a predicate throws NoSuchElementException when no collection has a
                // colour universe, so the list must contain at least one.
                collectionList.first { it.colorUniverse != null }
            } else {
                // Shade.collections hands back unmanaged copies, so the selection can be held and
                // passed on apart from the Realm instance.
                savedCollection
            }
            shadeCollection = currentCollection
            currentCollection.toString()
        } else {
            shadeCollection = collectionList.first { it.colorUniverse != null }
            shadeCollection.toString()
        }
        // Clicks within 600 ms of the last accepted click are ignored; setupListeners later sets a
        // listener on the same view, which replaces this one.
        requireView().findViewById<TextView>(R.id.spinner_shade_collection).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            if (it != null) {
                it.hideKeyboard()
                showListPopupWindow(it, spinnerAdapter!!)
            }
        }

        // The header reads as an edit only for a non-ad-hoc shade opened in edit mode.
        if (isEditShade && !currentShade.isAdHoc) requireView().findViewById<TextView>(R.id.text_save_new_shade).text =
            getString(R.string.Edit_Your_Shade_text)
        else requireView().findViewById<TextView>(R.id.text_save_new_shade).text =
            getString(R.string.Save_New_Shade_text)
    }

    /**
     * bind view listeners by using get getView object and support lambda listeners
     */
    override fun setupListeners() {
        // Closing pops the back stack without saving anything.
        requireView().findViewById<ImageView>(R.id.button_close).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            requireActivity().supportFragmentManager.popBackStack()
        }

        requireView().findViewById<ImageButton>(R.id.button_edit_image).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            showToastForFeatureToBeImplemented()
        }

        requireView().findViewById<TextView>(R.id.button_save_shade).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // Changes are applied to a copy made by Shade's copy constructor, so currentShade
            // stays untouched until a save succeeds; the name and description are trimmed.
            val updatedShade = Shade(currentShade).run {
                name = requireView().findViewById<CustomEditText>(R.id.shade_name).text.toString().trim()
                description = requireView().findViewById<CustomEditText>(R.id.shade_description).text.toString().trim()
                this
            }
            var isCollectionContainsColor = false
            val navigationMessage = getString(
                if (isEditShade && !updatedShade.isAdHoc)
                    R.string.Shade_Edit_Success_text
                else
                    R.string.Shade_Save_Success_text
            )
            // Only a collection with an id other than -1 is checked for a duplicate colour. A
            // false result from validateShadeColor means the colour is already there. The !!
            // requires the shade to have a colour hex.
            if (shadeCollection.id != -1L) {
                isCollectionContainsColor =
                    !viewModel.validateShadeColor(updatedShade.shadeColorHex!!, shadeCollection.id)
            }
            // When editing a shade opened from favourites, its favourite flag follows whether
            // favourites is still the chosen collection. For example, opened from favourites id 2
            // and moved to collection 5 gives false. In every other case the flag is left as
            // copied.
            val favouriteCollection = ShadeCollection.getFavoritesShadeCollection()
            if (isEditShade && favouriteCollection != null && collectionId == favouriteCollection.id) updatedShade.favoriteShade =
                shadeCollection.id == favouriteCollection.id
            // A duplicate colour stops only a new save; edits go straight to saveShade even when
            // the colour is present.
            if (isCollectionContainsColor && !isEditShade) {
                showShadeColorAlreadyExistsDialog(updatedShade)
            } else {
                // On success, currentShade becomes the returned shade before the dialog shows; on
                // error, the view model's messages are listed.
                viewModel.saveShade(updatedShade, isEditShade, shadeCollection, collectionId, object : BaseViewModel.ShadeSaveUpdateCallback {
                    override fun onSuccess(shade: Shade) {
                        currentShade = shade
                        showSuccessDialog(currentShade, navigationMessage)
                    }

                    override fun onError(errorBag: List<String>) {
                        showErrorDialog(errorBag)
                    }
                })
            }
        }
        // Hides the keyboard, then opens or closes the collection popup under the tapped label,
        // using the same 600 ms debounce.
        requireView().findViewById<TextView>(R.id.spinner_shade_collection).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            if (it != null) {
                it.hideKeyboard()
                showListPopupWindow(it, spinnerAdapter!!)
            }
        }
    }

    /**
     * method to listen and respond to data changes from viewModel
     */
    override fun initViewModelObservations() {
    }

    /**
     * Reconfigures the popup on every toggle. It matches the anchor's width and is three anchor
     * heights tall, so a 48 px label gives a 144 px list.
     */
    private fun showListPopupWindow(anchorView: View, adapter: ArrayAdapter<ShadeCollection>) {
        listPopupWindow.run {
            width = anchorView.width
            height = anchorView.height * MAX_COLLECTION_SHOWN_COUNT
            setAnchorView(anchorView)
            setAdapter(adapter)
            isModal = true
            setOnDismissListener { isPopMenuVisible = false }
            // Position 1 opens the new-collection dialog with that row's item instead of selecting
            // it. Any other row becomes shadeCollection: the placeholder text is shown in dark
            // grey and real names in black. Picking a row always closes the popup.
            setOnItemClickListener { _, _, position, _ ->
                val item = spinnerAdapter?.getItem(position)!!
                if (position == 1) {
                    showNewShadeCollectionDialog(item)
                } else {
                    shadeCollection = item
                    if (item.toString().equals(getString(R.string.Select_Shade_Collection_placeholder), true)) {
                        requireView().findViewById<TextView>(R.id.spinner_shade_collection)
                            .setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_grey))
                    } else {
                        requireView().findViewById<TextView>(R.id.spinner_shade_collection)
                            .setTextColor(Color.BLACK)
                    }
                    requireView().findViewById<TextView>(R.id.spinner_shade_collection).text =
                        item.toString()
                }
                dismiss()
                isPopMenuVisible = false
            }
            // Flips the visibility flag to match the dismiss or show call made in the same branch.
            isPopMenuVisible = if (isPopMenuVisible) {
                /* Hide the ListPopupWindow  */
                dismiss()
                false
            } else {
                /* Show the ListPopupWindow */
                show()
                true
            }
        }
    }

    /**
     * Nothing is persisted until the user closes this dialog. At that point the shade's
     * lastViewedAt is stamped in yyyy-MM-dd_HH-mm-ss form, the shade is written with
     * Shade.saveShade, and a "shadeSaved" event is recorded with its recipe and RGB data. The
     * stored shade is then handed to the host.
     */
    internal fun showSuccessDialog(shade: Shade, message: String) {
        openDialog(
            SuccessDialog.getInstance(message, object : SuccessDialog.Callback {
                override fun onClosePressed() {
                    closeDialog()
                    shade.lastViewedAt = getCurrentDateTime().toString("yyyy-MM-dd_HH-mm-ss")
                    val updatedShade = Shade.saveShade(shade)
                    createEvent(
                        false,
                        "shadeSaved",
                        valueInJson = shade.shadeRecipeIdAndRGBJsonArray
                    )
                    callback?.onShadeSaveSuccess(updatedShade, isFromDispense, isFromShadePicker)
                }
            })
        )
    }

    /**
     * Lists the given messages; closing only dismisses the dialog and changes no state.
     */
    internal fun showErrorDialog(errorBag: List<String>) {
        openDialog(
            ErrorDialog.getInstance(errorBag = errorBag,
                callback = object : ErrorDialog.Callback {
                    override fun onClosePressed() {
                        closeDialog()
                    }
                })
        )
    }

    /**
     * Renames the item from popup row 1 to the user's input and selects it. The input is trimmed
     * only for validation; failures are reported through the validator's lambda as an error
     * dialog, and the input dialog stays open.
     */
    private fun showNewShadeCollectionDialog(collection: ShadeCollection) {
        openDialog(
            GenericInputFieldDialog.newInstance(
                title = getString(R.string.Create_New_text),
                message = getString(R.string.Create_New_Collection_Name_Info_text),
                positiveButtonText = getString(R.string.Create_text).toLowerCase().capitalize(),
                negativeButtonText = getString(R.string.Cancel_text).toLowerCase().capitalize(),
                onPositiveCtaClick = { inputText ->
                    if (viewModel.validateShadeCollectionForPopup(inputText.trim()) {
                            showErrorDialog(it)
                        }) {
                        closeDialog()
                        // The row item takes the raw input as its name and becomes
                        // shadeCollection, while the label shows the input upper-cased, so "party"
                        // is displayed as "PARTY".
                        collection.name = inputText
                        shadeCollection = collection
                        requireView().findViewById<TextView>(R.id.spinner_shade_collection).setTextColor(Color.BLACK)
                        requireView().findViewById<TextView>(R.id.spinner_shade_collection).text =
                            inputText.toUpperCase()
                        // Fetches the list again, appends an unsaved collection with the
                        // upper-cased, trimmed name and rebuilds the adapter from it. Later
                        // lookups by position therefore read the new adapter, which the popup is
                        // also switched to.
                        val collectionList: ArrayList<ShadeCollection> = ArrayList(viewModel.getCollectionList(currentShade))
                        collectionList.add(
                            ShadeCollection(
                                inputText.toUpperCase().trim(),
                                false,
                                "",
                                RealmList()
                            )
                        )
                        spinnerAdapter = ArrayAdapter(
                            requireContext(),
                            R.layout.top_spinner_layout,
                            collectionList
                        )
                        listPopupWindow.setAdapter(spinnerAdapter)
                    }
                },
                onNegativeCtaClick = {
                    closeDialog()
                }
            )
        )
    }

    /**
     * Asks whether to save anyway when the colour is already in the chosen collection. Confirming
     * nulls the shade's id, then saves with the same arguments and the same success and error
     * handling as the save button.
     */
    private fun showShadeColorAlreadyExistsDialog(shade: Shade) {
        openDialog(
            GenericDialog.getInstance(
                title = getString(R.string.Shade_Already_Added_title),
                message = getString(R.string.Shade_Already_Added_message),
                ctaNegativeTitle = getString(R.string.Cancel_text),
                ctaPositiveTitle = getString(R.string.Shade_Already_Added_cta),
                onNegativeCtaClick = {
                    closeDialog()
                },
                onPositiveCtaClick = {
                    shade.id = null
                    val navigationMessage = getString(
                        if (isEditShade && !shade.isAdHoc)
                            R.string.Shade_Edit_Success_text
                        else
                            R.string.Shade_Save_Success_text
                    )
                    closeDialog()
                    viewModel.saveShade(shade, isEditShade, shadeCollection, collectionId, object : BaseViewModel.ShadeSaveUpdateCallback {
                        override fun onSuccess(shade: Shade) {
                            currentShade = shade
                            showSuccessDialog(shade, navigationMessage)
                        }

                        override fun onError(errorBag: List<String>) {
                            showErrorDialog(errorBag)
                        }
                    })
                }
            )
        )
    }
}
