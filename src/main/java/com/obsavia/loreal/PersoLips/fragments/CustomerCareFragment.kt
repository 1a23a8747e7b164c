/*
 * Shows the customer care screen with the selected region's phone number and hours, plus a
 * description whose tagged link phrases open the user manual or troubleshooting. The availability
 * text comes from one format string split into lines, and only the lines whose value is present
 * are kept. A tappable number opens the dialer, and when the number and both timings are blank a
 * fallback contact link opens in the app instead. Link clicks reach the host through Callback,
 * which is held only between onAttach and onDetach.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.changeSubStringToClickableAndBold
import com.obsavia.loreal.PersoLips.extensions.getContactNumberAndTiming
import com.obsavia.loreal.PersoLips.extensions.getTagRegexStringForValue
import com.obsavia.loreal.PersoLips.extensions.openUrlInApp
import com.obsavia.loreal.PersoLips.extensions.removeAllTags
import com.obsavia.loreal.PersoLips.extensions.toStringClickList
import com.obsavia.loreal.PersoLips.utils.LinkType
import com.obsavia.loreal.PersoLips.utils.getSelectedRegion

class CustomerCareFragment : BaseFragment(), CustomBottomNavInterface {


    companion object {
        fun getInstance() = CustomerCareFragment()
    }

    private var callback: Callback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement Callback, description link taps do nothing.
        if (context is Callback) {
            this.callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_care, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no selected region every value below is null, and the number falls back to an empty
        // string.
        val contactNumberAndTiming = getSelectedRegion()?.getContactNumberAndTiming()
        val contactNumber = contactNumberAndTiming?.contactNumber ?: ""
        view.findViewById<TextView>(R.id.tv_phone)?.movementMethod = LinkMovementMethod.getInstance() //Required for clickable span
        view.findViewById<TextView>(R.id.tv_description)?.movementMethod = LinkMovementMethod.getInstance() //Required for clickable span
        // The format string is filled with the number, weekday and weekend values, then split on
        // newlines; index 0 is taken as the number line, 1 as weekday and 2 as weekend.
        val availabilityTextArguments =
            getString(
                R.string.Customer_Care_Availability_text,
                contactNumber,
                contactNumberAndTiming?.weekDay,
                contactNumberAndTiming?.weekend
            )
                .split("\n")
        var htmlText = ""
        htmlText = if(contactNumber.isNullOrBlank()) htmlText else "$htmlText${availabilityTextArguments[0]}"
        htmlText = if(contactNumberAndTiming?.weekDay.isNullOrBlank()) htmlText else "$htmlText\n${availabilityTextArguments[1]}"
        htmlText = if(contactNumberAndTiming?.weekend.isNullOrBlank()) htmlText else "$htmlText\n${availabilityTextArguments[2]}"

        view.findViewById<TextView>(R.id.tv_phone)?.apply {
            // When there is no region at all, the weekday and weekend values are null and count
            // as blank, so the fallback contact link is shown.
            text =
                if(contactNumber.isBlank() && contactNumberAndTiming?.weekDay.isNullOrBlank() && contactNumberAndTiming?.weekend.isNullOrBlank()){
                    "https://www.brand.example/contact-us".changeSubStringToClickableAndBold(
                        requireContext(),
                        "https://www.brand.example/contact-us",
                        callback = {
                            this@CustomerCareFragment.context?.also {
                                // The trailing lambda opens the no-internet dialog.
                                it.openUrlInApp("https://www.brand.example/contact-us"){
                                    openNoInternetDialog()
                                }
                            }
                        }
                    )
                }else {
                    // If building the clickable span throws, the unformatted availability string
                    // resource is shown instead.
                    try {
                        htmlText.changeSubStringToClickableAndBold(
                            requireContext(),
                            contactNumber,
                            callback = {
                                val intent = Intent(
                                    Intent.ACTION_DIAL,
                                    Uri.parse(getString(R.string.add_two_string_with_colon, "tel", contactNumber))
                                )
                                try {
                                    // ACTION_DIAL throws when no app can handle it; the toast
                                    // reports this rather than crashing.
                                    startActivity(intent)
                                } catch (e: Exception) {
                                    Toast.makeText(requireContext(), "An error occurred", Toast.LENGTH_LONG).show()
                                }
                            }
                        )
                    } catch (e: Exception) {
                        getString(R.string.Customer_Care_Availability_text)
                    }
                }
        }
        // The heading is formatted with the two action identifiers that its link segments carry.
        val clickableStringsArguments =
            getString(
                R.string.Contact_Customer_Care_Heading_text,
                "open_user_manual",
                "open_trouble_shoot"
            )

        // The regex collects every link-tagged segment; the tags are then stripped from the shown
        // text, and toStringClickList turns the segments into click targets whose type picks the
        // callback.
        val regex = "link".getTagRegexStringForValue()
        val mList = regex.findAll(clickableStringsArguments).map {
            it.value
        }.toList()
        // Skipped if the fragment has no context at this point.
        context?.let { context ->
            view.findViewById<TextView>(R.id.tv_description)?.apply {
                text =
                    clickableStringsArguments.removeAllTags().changeSubStringToClickableAndBold(
                        context,
                        mList.toStringClickList(context),
                        callback = {
                            when (it.type) {
                                LinkType.OPEN_UM -> {
                                    callback?.onAccountSettingsUserManualClick()
                                }
                                LinkType.OPEN_TS -> {
                                    callback?.onAccountSettingsTroubleShootingClick()
                                }
                                else -> {}
                            }
                        }
                    )
            }
        }
        setupListeners()
    }

    private fun setupListeners() {
        // Uses the fragment's view, which exists here because this is only called from
        // onViewCreated.
        view?.findViewById<CustomToolbar?>(R.id.ct_customer_care)?.setBackButtonClick {
            popBackStack()
        }
    }

    /**
     * Implemented by the host Activity to open the user manual or troubleshooting screens.
     */
    interface Callback {
        fun onAccountSettingsUserManualClick()
        fun onAccountSettingsTroubleShootingClick()
    }
}
