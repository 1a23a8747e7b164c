/*
 * Lists video tutorials built from the current context and shows how many there are, forwarding a
 * tapped tutorial to the hosting activity through the nested Callback. The adapter and count label
 * are rebuilt every time the view is created, and the toolbar back button pops the back stack. The
 * callback is set on attach only when the host implements Callback and is cleared on detach.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.VideoTutorialAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.models.VideoTutorial

class VideoTutorialFragment : BaseFragment(), CustomBottomNavInterface {
    companion object {
        fun getInstance() = VideoTutorialFragment()
    }

    private var callback: Callback? = null
    private lateinit var tutorialAdapter: VideoTutorialAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_video_tutorial, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val videoTutorials = VideoTutorial.getVideoTutorialList(requireContext())
        // Taps are dropped while no Callback host is attached.
        tutorialAdapter = VideoTutorialAdapter(videoTutorials) { tutorial ->
            callback?.onVideoTutorialClick(tutorial)
        }
        view.findViewById<RecyclerView>(R.id.rv_video_tutorials).adapter = tutorialAdapter

        // Must follow the adapter's creation, since the label takes its number from itemCount.
        view.findViewById<TextView>(R.id.tv_video_count).text = getString(R.string.HelpAndSupport_Videos_text, tutorialAdapter.itemCount)

        setupListeners()
    }

    private fun setupListeners() {
        // view is already set here because this runs from onViewCreated, after onCreateView has
        // returned.
        view?.let { 
            it.findViewById<CustomToolbar?>(R.id.ct_video_tutorial)?.setBackButtonClick {
                popBackStack()
            }
        }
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
     * The host activity implements this to receive tutorial taps.
     */
    interface Callback {
        fun onVideoTutorialClick(tutorial: VideoTutorial)
    }
}
