/*
 * Lets the user pick a region from a list supplied by the view model. On Next, the view model
 * saves the choice and then the hosting activity is told to move on. The list is fetched in
 * onViewCreated. setupUI then picks the initial region and builds the popup and adapter, and only
 * after that does setupListeners wire the buttons, because the listeners read those fields.
 * selectedRegion is shared by the initial choice, the popup's item clicks and the Next handler.
 * The host gets Next and Close events only if it implements Callback.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.getCountryIso
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.Region
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion as savedRegion
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import com.obsavia.loreal.PersoLips.viewmodels.RegionSelectionFragmentViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class RegionSelectionFragment : BaseFragment() {

    /**
     * Obtained with ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes.
     */
    private lateinit var viewModel: RegionSelectionFragmentViewModel

    private lateinit var regionList: List<Region>

    private lateinit var listPopupWindow: ListPopupWindow
    /**
     * Records whether the last toggle showed the popup, so the next click on the region text
     * closes it instead of reopening it.
     */
    private var isPopMenuVisible: Boolean = false

    private var spinnerAdapter: ArrayAdapter<Region>? = null

    /**
     * Always assigned in setupUI before any listener can read it; the Next handler saves whatever
     * this holds at that moment.
     */
    private lateinit var selectedRegion: Region

    private var callback: Callback? = null

    companion object {
        /**
         * Takes no arguments; the initial region comes from the saved value, the device country or
         * the list itself.
         */
        fun getInstance(): RegionSelectionFragment { return RegionSelectionFragment() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(RegionSelectionFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_region_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be filled before setupUI, which searches and indexes this list; an empty list makes
        // first() throw there.
        regionList = viewModel.getRegionList()

        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        listPopupWindow = ListPopupWindow(requireContext())
        spinnerAdapter = ArrayAdapter(requireContext(), R.layout.top_spinner_layout, regionList)

        val localContext = context

        //set default country
        val localCountryISO = localContext?.getCountryIso()
        // Prefers the previously saved region, then the entry whose is02Name equals the device
        // countryIso, then the first entry; with nothing saved and no match, regionList.first() is
        // shown.
        selectedRegion = savedRegion() ?: regionList.find { it.is02Name() == localCountryISO } ?: regionList.first()

        //default country is displayed
        view?.findViewById<TextView>(R.id.tv_selected_region)?.text = getString(selectedRegion.country)
        // Must run after selectedRegion is set, since the colour depends on which region it is.
        setRegionTextColor()

        spinnerAdapter?.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

    }

    private fun setupListeners() {

        //select region button
        view?.findViewById<TextView>(R.id.tv_selected_region)?.setOnClickListener(
                object : View.OnClickListener
                {
                    override fun onClick(view: View?) {
                        // ignore clicks arriving within 600 ms of the previous one
                        val currentTimeMillis = System.currentTimeMillis()
                        // All three buttons share lastClickTime, so a click within 600 ms of a
                        // click on any other button is also ignored; for example, a Next tap 400
                        // ms after opening the popup does nothing.
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                        lastClickTime = currentTimeMillis
                        // spinnerAdapter is assigned in setupUI before this listener is attached,
                        // so the non-null assertion holds.
                        view?.let{ showListPopupWindow(it, spinnerAdapter!!) }
                    }
                }
        )

        //next button
        view?.findViewById<TextView>(R.id.tv_next)?.setOnClickListener(
                object : View.OnClickListener
                {
                    override fun onClick(view: View?) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                        lastClickTime = currentTimeMillis
                        // The host is told to move on only after the view model reports success;
                        // on error the returned strings are shown in a dialog and the user stays
                        // on this screen.
                        viewModel.saveRegion(selectedRegion, object : BaseViewModel.SaveUpdateCallback{
                            override fun onSuccess() { callback?.onRegionSelectionNextClick() }
                            override fun onError(errorBag: List<String>) { showErrorDialog(errorBag) }
                        })
                    }
                }
        )

        //close button
        view?.findViewById<ImageButton>(R.id.iv_close)?.setOnClickListener(
                object : View.OnClickListener
                {
                    override fun onClick(view: View?) {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return
                        lastClickTime = currentTimeMillis
                        // Closes any open popup before the host handles the close.
                        if (::listPopupWindow.isInitialized) { listPopupWindow.dismiss() }
                        callback?.onRegionSelectionCloseClick()
                    }
                }
        )

    }

    /**
     * Reconfigures the popup on every call, then toggles it: it shows when isPopMenuVisible is
     * false and dismisses otherwise.
     */
    private fun showListPopupWindow(anchorView: View, adapter: ArrayAdapter<Region>) {

        listPopupWindow.apply {
            width = anchorView.width
            // The popup is ten anchor heights tall; for example, a 48 px anchor gives a 480 px
            // list.
            height = anchorView.height * 10
            anchorView.let { setAnchorView(it) }
            setAdapter(adapter)
            isModal = true
            setOnDismissListener { isPopMenuVisible = false }
            setOnItemClickListener { neighbourView, parentView, position, rowID ->

                selectedRegion = regionList[position]
                //selected country is displayed
                requireView().findViewById<TextView>(R.id.tv_selected_region)?.text = getString(selectedRegion.country)
                setRegionTextColor()
                dismiss()
                // Reset so the next click on the region text shows the popup again instead of
                // dismissing it.
                isPopMenuVisible = false
            }
        }

        when {
            isPopMenuVisible -> { listPopupWindow.dismiss(); isPopMenuVisible = false }
            else -> { listPopupWindow.show(); isPopMenuVisible = true }
        }

    }

    override fun onBackPressed(): Boolean {
        // Dismisses the popup so it does not stay on screen; the base class's return value decides
        // whether the back press is consumed.
        if (::listPopupWindow.isInitialized) { listPopupWindow.dismiss() }
        return super.onBackPressed()
    }

    private fun showErrorDialog(errorBag: List<String>) {
        openDialog(
                ErrorDialog.getInstance(errorBag = errorBag, callback = object : ErrorDialog.Callback{
                    // The error dialog is closed through the fragment's own closeDialog.
                    override fun onClosePressed() { closeDialog() }
                })
        )
    }

    private fun setRegionTextColor() {

        val textColor =
                when {
                    // Compared by reference, so only the object at list position 0 is drawn dark
                    // grey; every other choice is black.
                    selectedRegion === regionList.first() -> ContextCompat.getColor(requireContext(), R.color.dark_grey)
                    else -> Color.BLACK
                }
        requireView().findViewById<TextView>(R.id.tv_selected_region)?.setTextColor(textColor)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callback gets no Next or Close events, and the listeners'
        // safe calls then do nothing.
        if (context is Callback) { callback = context }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no event reaches the host after it detaches.
        callback = null
    }

    /**
     * Next fires only after a successful save; Close fires from the close button after the popup
     * is dismissed.
     */
    interface Callback {
        fun onRegionSelectionNextClick()
        fun onRegionSelectionCloseClick()
    }

}
