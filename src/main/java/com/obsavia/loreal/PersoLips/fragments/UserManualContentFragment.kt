/*
 * Shows a searchable list of user-manual articles, with the list data loaded once in onCreate and
 * the adapter reattached to the RecyclerView each time the view is built. Typing in the search
 * field runs the adapter's filter, and the adapter reports the match count back through
 * updateSearchResultRelatedView to refresh the results label. Article taps go to the hosting
 * activity only if it implements UserManualTroubleshootCallbacks. Scrolling and search-field focus
 * share a local flag so that focusing the field halts a drag-started scroll.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.UserManualContentAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.extensions.onChange
import com.obsavia.loreal.PersoLips.interfaces.UserManualTroubleshootCallbacks
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import kotlinx.android.synthetic.main.fragment_user_manual_content.*
import java.util.Locale

class UserManualContentFragment : BaseFragment(), CustomBottomNavInterface {

    companion object {
        fun getInstance(): UserManualContentFragment {
            return UserManualContentFragment()
        }
    }

    /**
     * Built in onCreate, so it exists before onViewCreated reads it and outlives any recreation of
     * the view.
     */
    private lateinit var userManualAdapter: UserManualContentAdapter
    /**
     * Stays null when the host does not implement the interface, in which case article taps do
     * nothing.
     */
    private var callback: UserManualTroubleshootCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        createEvent(
            false,
            "accessUserGuide",
            valueInBoolean = true
        )
        
        // Initialize adapter with data at creation time
        val userManualData = HelpAndSupportDataSeeder.getUserManuals()
        // Both lambdas reach back into this fragment, so the adapter's clicks and count reports
        // depend on the fragment's current callback and views.
        userManualAdapter = UserManualContentAdapter(
            callback = { articleData, position -> 
                callback?.onItemClick(articleData, position) 
            },
            resultFoundCallback = { count ->
                updateSearchResultRelatedView(count)
            },
            list = userManualData
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_user_manual_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val userManualText = getString(R.string.User_Manual_Title_text)
        ct_user_manual?.setToolbarText(userManualText)
        // The hint joins the search word with the lowercased title through a two-argument format
        // string.
        et_user_manual?.hint = getString(R.string.add_two_string, getString(R.string.Search_text), userManualText.lowercase(Locale.getDefault()))

        // Every text change reruns the filter, whose result later arrives as a count in
        // updateSearchResultRelatedView.
        et_user_manual?.onChange {
            userManualAdapter.filter.filter(it)
        }

        // Shared by the focus and scroll listeners: true from the start of a drag until the list
        // goes idle.
        var isKeyboardDismissedByScroll = false
        et_user_manual?.apply {
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && isKeyboardDismissedByScroll) {
                    // The keyboard was closed by scrolling, so stop any scroll still in progress
                    rv_user_manual?.stopScroll()
                }
            }
        }

        ct_user_manual?.setBackButtonClick {
            popBackStack()
        }

        rv_user_manual?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            isKeyboardDismissedByScroll = true
                            clearCurrentFocus(rv_user_manual)
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            isKeyboardDismissedByScroll = false
                        }
                    }
                }
            })
        }

        rv_user_manual?.adapter = userManualAdapter
    }

    /**
     * An empty query always shows the empty-search text whatever the count. Otherwise a count of 1
     * uses the singular string and any other count, including 0, uses the plural one; a query "
     * lip " with 3 matches shows the plural text with 3 and "lip".
     */
    private fun updateSearchResultRelatedView(count: Int) {
        if (et_user_manual?.text?.isEmpty() == true) {
            tv_showing_all_results?.text = getString(R.string.HelpAndSupport_Empty_Search_text)
        } else {
            when (count) {
                1 -> tv_showing_all_results?.text =
                    getString(R.string.OneResult_text, et_user_manual?.text.toString().trim())
                else -> tv_showing_all_results?.text =
                    getString(R.string.NResult_text, count, et_user_manual?.text.toString().trim())
            }
        }
    }

    override fun onDestroyView() {
        rv_user_manual?.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the host context is checked, not a parent fragment.
        if (context is UserManualTroubleshootCallbacks) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }
}
