/*
 * Shows a searchable list of help articles, either troubleshooting only or user-manual plus
 * troubleshooting when the show-both argument is set, and forwards item taps to the host context.
 * The list, adapter and flag are lazy, so they are first resolved in onViewCreated, after
 * getInstance has attached the arguments. Typing in the search field filters the adapter, and its
 * result-count callback rewrites the results caption. A local flag shared by the scroll and focus
 * listeners lets a focus change during a drag stop the scroll.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.TroubleShootContentAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.onChange
import com.obsavia.loreal.PersoLips.interfaces.UserManualTroubleshootCallbacks
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.uiHelpers.CustomEditText
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class TroubleshootingContentFragment : BaseFragment(), CustomBottomNavInterface {
    
    /**
     * Set only when the attached context implements the interface and cleared in onDetach, so taps
     * arriving while it is null are dropped.
     */
    private var callback: UserManualTroubleshootCallbacks? = null
    
    /**
     * Uses requireContext, so the first read must happen while the fragment is attached.
     */
    private val troubleShootingList: List<HelpAndSupportData> by lazy {
        if (showBoth) HelpAndSupportDataSeeder.getUserManualAndTroubleShootArticlesList(requireContext())
        else HelpAndSupportDataSeeder.getTroubleshootingList()
    }
    
    /**
     * The trailing lambda receives the number of items left after each filter pass.
     */
    private val troubleshootingAdapter: TroubleShootContentAdapter by lazy {
        TroubleShootContentAdapter(troubleShootingList, {
            article, position ->
            
            callback?.onItemClick(article, position)
        }) { updateSearchResultRelatedView(it) }
    }
    
    /**
     * requireArguments throws if the fragment has no arguments bundle, which getInstance always
     * supplies.
     */
    private val showBoth: Boolean by lazy {
        requireArguments().getBoolean(EXTRA_SHOW_BOTH, false)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.fragment_troubleshooting_content, container, false)
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // For dismissing keyboard on scroll start
        var isKeyboardDismissedByScroll = false
        
        requireView().findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A tap within 600 ms of the time stored in lastClickTime is ignored, which avoids a
            // double pop of the back stack.
            if ((currentTime - lastClickTime) < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTime
            popBackStack()
        }
        
        requireView().findViewById<CustomEditText>(R.id.et_search)?.onChange {
            // The adapter reports the match count back through updateSearchResultRelatedView.
            troubleshootingAdapter.filter.filter(it)
        }
        requireView().findViewById<CustomEditText>(R.id.et_search)?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus && isKeyboardDismissedByScroll) {
                    requireView().findViewById<RecyclerView>(R.id.rv_troubleshooting_content_list)
                        ?.stopScroll()
                }
            }
        
        requireView().findViewById<RecyclerView>(R.id.rv_troubleshooting_content_list)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            isKeyboardDismissedByScroll = true
                            // Dragging takes focus away from the search field.
                            clearCurrentFocus(requireView().findViewById<RecyclerView>(R.id.rv_troubleshooting_content_list))
                        }
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // Reset when the list settles, so later focus changes do not call
                            // stopScroll.
                            isKeyboardDismissedByScroll = false
                        }
                    }
                }
            })

        // Setting the adapter is the first read of the lazy adapter, list and flag chain.
        requireView().findViewById<RecyclerView>(R.id.rv_troubleshooting_content_list)?.adapter =
            troubleshootingAdapter
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the interface, callback stays null.
        if (context is UserManualTroubleshootCallbacks) callback = context
    }
    
    override fun onDetach() {
        super.onDetach()
        callback = null
    }
    
    private fun updateSearchResultRelatedView(count: Int) {
        // If the field is missing, this falls back to false, and the count branches run instead.
        val isSearchEmpty = requireView().findViewById<CustomEditText>(R.id.et_search)?.text?.isEmpty() ?: false
        when {
            isSearchEmpty -> {
                requireView().findViewById<TextView>(R.id.tv_showing_all_results)?.run {
                    text = getString(R.string.HelpAndSupport_Empty_Search_text)
                }
            }
            // For example, count 1 with the query " lip " shows OneResult_text with "lip", while a
            // count of 0 or 5 uses NResult_text with that number.
            count == 1 -> {
                requireView().findViewById<TextView>(R.id.tv_showing_all_results)?.run {
                    text = getString(R.string.OneResult_text, requireView().findViewById<CustomEditText>(R.id.et_search)?.text.toString().trim())
                }
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tv_showing_all_results)?.run {
                    text = getString(R.string.NResult_text, count, requireView().findViewById<CustomEditText>(R.id.et_search)?.text.toString().trim())
                }
            }
        }
    }
    
    
    companion object {
        
        private const val EXTRA_SHOW_BOTH = "extra_both"
        
        /**
         * The default of false shows the troubleshooting list only.
         */
        fun getInstance(showBothUserManualAndTroubleShooting: Boolean = false): TroubleshootingContentFragment {
            return TroubleshootingContentFragment().apply {
                arguments = bundleOf (
                    EXTRA_SHOW_BOTH to showBothUserManualAndTroubleShooting
                )
            }
        }
    }
}
