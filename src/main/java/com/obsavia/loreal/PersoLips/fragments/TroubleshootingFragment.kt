/*
 * Shows the troubleshooting help screen: a list of sections from HelpAndSupportDataSeeder, wrapped
 * into expandable entries and shown by a TroubleshootingAdapter, plus a guidance message the user
 * can dismiss and actions for search and browse-all. The host activity receives item and search
 * clicks through the Callback interface, which is bound in onAttach and cleared in onDetach, so
 * clicks after detachment do nothing. Dismissal of the guidance message is stored through
 * isTroubleshootingMessageCleared and setIsTroubleshootingMessageCleared, so the message stays
 * hidden when the screen is built again. The argument set in getInstance decides whether the back
 * button finishes the activity or pops the back stack.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.annotation.SuppressLint
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.TroubleshootingAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.bases.lifecycleActivity
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.fadeOutAnimator
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle
import com.obsavia.loreal.PersoLips.models.HelpAndSupportData
import com.obsavia.loreal.PersoLips.models.HelpAndSupportExpand
import com.obsavia.loreal.PersoLips.utils.HelpAndSupportDataSeeder
import com.obsavia.loreal.PersoLips.utils.isTroubleshootingMessageCleared
import com.obsavia.loreal.PersoLips.utils.setIsTroubleshootingMessageCleared
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

@SuppressLint("NonConstantResourceId")
class TroubleshootingFragment : BaseFragment(), CustomBottomNavInterface {

    private var callback: Callback? = null

    /**
     * The lazy properties form a chain: listToShow feeds listToShowExpandOrNot, which feeds the
     * adapter. The adapter and its expand flags therefore belong to this fragment instance and
     * keep their state when only the view is rebuilt.
     */
    private val listToShow: List<HelpAndSupportData> by lazy { HelpAndSupportDataSeeder.getTroubleshootingList() }

    private val listToShowExpandOrNot: List<HelpAndSupportExpand> by lazy { with(HelpAndSupportData) { listToShow.toIsExpandedList() } }

    /**
     * The lambda reads callback when an item is clicked, not when the adapter is created. It
     * forwards to whichever host is attached at that moment, or to nobody.
     */
    private val troubleShootAdapter: TroubleshootingAdapter by lazy { TroubleshootingAdapter(listToShowExpandOrNot) { article, sectionTitle -> callback?.onItemClick(article, sectionTitle) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_troubleshooting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument counts as false, so the back button then pops the back stack.
        val closeActivity = requireArguments().getBoolean(EXTRA_CLOSE_ACTIVITY, false)
        getView()!!.findViewById<CustomToolbar>(R.id.ct_help_and_support)?.setToolbarText(getString(R.string.Troubleshooting_Title_text))
        getView()!!.findViewById<CustomToolbar>(R.id.ct_help_and_support)?.setBackButtonClick {
            if (closeActivity)
                lifecycleActivity?.finish()
            else
                popBackStack()
        }
        // When the message was dismissed earlier, these views are hidden at once with no
        // animation.
        if (isTroubleshootingMessageCleared()) {
            getView()!!.findViewById<TextView>(R.id.tv_troubleshooting_guidance)?.hide()
            getView()!!.findViewById<TextView>(R.id.tv_troubleshooting_guidance_clear)?.hide()
            getView()!!.findViewById<View>(R.id.v_divider_clear)?.hide()
        }
        getView()!!.findViewById<TextView>(R.id.tv_troubleshooting_guidance_clear)?.setOnClickListener {
            // Ignore clicks that follow the previous one within 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= CLICK_TIME_INTERVAL) {
                lastClickTime = currentTimeMillis
                AnimatorSet().apply {
                    playTogether(
                        getView()!!.findViewById<TextView>(R.id.tv_troubleshooting_guidance)?.fadeOutAnimator(300, 0L, false),
                        getView()!!.findViewById<TextView>(R.id.tv_troubleshooting_guidance_clear)?.fadeOutAnimator(300, 0L, false),
                        getView()!!.findViewById<View>(R.id.v_divider_clear)?.fadeOutAnimator(300, 0L, false)
                    )
                    start()
                }
                // The flag is saved immediately while the 300 ms fade is still running, so a
                // rebuilt view hides these views directly.
                setIsTroubleshootingMessageCleared()
            }
        }
        // All three listeners share lastClickTime. For example, a search click 400 ms after an
        // accepted clear click is dropped.
        getView()!!.findViewById<TextView>(R.id.tv_search_for_help)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= CLICK_TIME_INTERVAL) {
                lastClickTime = currentTimeMillis
                callback?.onSearchForTroubleshootingClick()
            }
        }
        getView()!!.findViewById<TextView>(R.id.tv_browse_all)?.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime >= CLICK_TIME_INTERVAL) {
                lastClickTime = currentTimeMillis
                // This sets the flags on the same objects the adapter already holds, and
                // updateList then pushes them. Nothing here collapses the entries again.
                listToShowExpandOrNot.forEach { it.isExpanded = true }
                troubleShootAdapter.updateList(listToShowExpandOrNot)
            }
        }
        getView()!!.findViewById<RecyclerView>(R.id.rv_troubleshooting_list)?.adapter = troubleShootAdapter
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.rv_troubleshooting_list)?.adapter = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement Callback still attaches, but it never receives clicks.
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    interface Callback {
        fun onSearchForTroubleshootingClick()
        fun onItemClick(article: HelpAndSupportArticle, sectionTitle: Int)
    }

    companion object {
        private const val EXTRA_CLOSE_ACTIVITY = "extra_close_activity"

        fun getInstance(closeActivity: Boolean = false) = TroubleshootingFragment().apply {
            arguments = bundleOf(
                EXTRA_CLOSE_ACTIVITY to closeActivity
            )
        }
    }
}
