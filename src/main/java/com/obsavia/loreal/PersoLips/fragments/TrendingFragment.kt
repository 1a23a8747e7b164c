/*
 * Shows a home tab with a tutorials slider, a shade list, trending articles and video tutorials,
 * and sends every tap to a host Callback. Data flows from TrendingFragmentViewModel through
 * LiveData observers registered in onCreate, which fill adapters and toggle Group visibility once
 * the view exists. onViewCreated triggers the fetches, and onResume and colorUniverseChanged fetch
 * again. Local assets always load, but remote ones load only when checkIsInternetOn reports a
 * connection; otherwise the host is asked to show a no-internet dialog. The slider position is
 * saved in onStop and restored in onStart, so paging resumes where it stopped.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.TopPersoShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.TrendingArticleAdapter
import com.obsavia.loreal.PersoLips.adapters.TrendingVideoTutorialAdapter
import com.obsavia.loreal.PersoLips.customViews.CustomPersoDeviceIcon
import com.obsavia.loreal.PersoLips.extensions.checkIsInternetOn
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.interfaces.CheckHomeAppTour
import com.obsavia.loreal.PersoLips.interfaces.ShadePicker
import com.obsavia.loreal.PersoLips.interfaces.TutorialType
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.models.TrendingArticle
import com.obsavia.loreal.PersoLips.models.Tutorial
import com.obsavia.loreal.PersoLips.models.VideoTutorial
import com.obsavia.loreal.PersoLips.uiHelpers.TrendingSliderView
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.viewmodels.TrendingFragmentViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class TrendingFragment : HomeBaseFragment() {

    private lateinit var viewModel: TrendingFragmentViewModel

    private lateinit var trendingArticleAdapter: TrendingArticleAdapter

    private lateinit var yslPersoShadeAdapter: TopPersoShadeAdapter

    private lateinit var trendingVideoTutorialAdapter: TrendingVideoTutorialAdapter

    /**
     * Slider page kept between onStop and onStart; it is 0 until the first stop, and 0 is also the
     * fallback when the view is gone.
     */
    private var trendingSliderPosition = 0

    /**
     * Set in onAttach only when the host implements Callback, and cleared in onDetach, so every
     * call through it is a null-safe no-op otherwise.
     */
    var callback: Callback? = null

    /**
     * True only for the first online fetch in callForShadesFetch, which then clears it. Because
     * onResume runs after onViewCreated, even the first onResume passes false when the device was
     * online, so later remote refreshes run without the loader.
     */
    private var shouldShowLoaderForTrendingAssetsApi = true

    /**
     * Assigned in setupUI and later changed in place by colorUniverseChanged, which checks
     * isInitialized because it can run before setupUI.
     */
    private lateinit var trendingTutorialsList: MutableList<Tutorial>

    /*
    * **********************************************************************************
    * ****************************** lifecycle methods *********************************
    * **********************************************************************************
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(TrendingFragmentViewModel::class.java)

        // Observers are bound to the fragment lifecycle, not the view's. LiveData delivers values
        // only once the fragment is started, so the adapters built below exist before any value
        // reaches the observers.
        setObservers()

        yslPersoShadeAdapter = TopPersoShadeAdapter(viewModel.getYslModelShades(), { topPersoShade ->
            callback?.onTrendingOrYsShadeClick(topPersoShade)
        }, {
            // The see-more item passes the view model's see-more shades with isTrendingShades set
            // to false.
            callback?.onTrendingOrYslSeeMoreClick(viewModel.getSeeMoreModelShades(), false)
        })

        trendingArticleAdapter =
            TrendingArticleAdapter(TrendingArticle.getTrendingArticleList()) { trendingArticle ->
                callback?.onTrendingArticleClick(trendingArticle, viewModel.yslPersoShadesByUniverse)
            }

    }

    private fun setObservers() {
        viewModel.apiHitStarted.observe(this, { shouldShow ->
            if (shouldShow) showLoader()
            else hideLoader()
        })
        // A non-empty list is copied and the copy gets a see-more entry appended before it reaches
        // the adapter, so 5 shades show as 6 items. A null or empty list hides the whole shade group.
        viewModel.yslPersoShadesLiveData.observe(this, { list ->
            if (!list.isNullOrEmpty()) {
                val shades = list.toMutableList()
                shades.add(
                    TopPersoShade.getSeeMoreShadesTopPersoShade(
                        getString(R.string.Home_See_More_Suggested_Shades_text),
                        R.drawable.lip_animation_2
                    )
                )
                // view is null while the fragment has no view, and then visibility is left
                // unchanged.
                view?.findViewById<androidx.constraintlayout.widget.Group>(R.id.g_ysl_shades)
                    ?.show()
                yslPersoShadeAdapter.setTopPersoShadeList(shades)
            } else {
                view?.findViewById<androidx.constraintlayout.widget.Group>(R.id.g_ysl_shades)
                    ?.hide()
            }
        })
        viewModel.currentDeviceLiveData.observe(this, { currentDevice ->
            view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)
                ?.changeState(currentDevice)
        })
        viewModel.remoteVideoTutorialsLiveData
            .observe(this, { list ->
                if (!list.isNullOrEmpty()) {
                    view?.findViewById<androidx.constraintlayout.widget.Group>(R.id.g_trending_videos)?.show()
                    // Each emission builds a new adapter and assigns it to the RecyclerView
                    // instead of updating the old one.
                    trendingVideoTutorialAdapter =
                        TrendingVideoTutorialAdapter(list) { videoTutorial ->
                            if (requireContext().checkIsInternetOn()) {
                                callback?.onVideoTutorialClick(videoTutorial)
                            } else {
                                callback?.callToShowNoInternetDialog()
                            }

                        }
                    view?.findViewById<RecyclerView>(R.id.rv_trending_video_tutorials)
                        ?.adapter = trendingVideoTutorialAdapter
                } else {
                    view?.findViewById<androidx.constraintlayout.widget.Group>(R.id.g_trending_videos)?.hide()
                }
            })
    }

    /**
     * Local assets, the current device and local videos load whatever the connectivity, so the
     * screen has content offline; remote fetches run only when online.
     */
    private fun callForShadesFetch() {
        viewModel.fetchLocalTrendingAssets()
        viewModel.fetchCurrentDevice()
        viewModel.fetchLocalTrendingVideos()
        if (requireContext().checkIsInternetOn()) {
            viewModel.fetchRemoteTrendingAssets(shouldShowLoaderForTrendingAssetsApi)
            viewModel.fetchRemoteTrendingVideoTutorials(shouldShowLoaderForTrendingAssetsApi)
            // Cleared only after an online fetch, so an offline first pass keeps the loader for
            // the next online attempt.
            shouldShowLoaderForTrendingAssetsApi = false

        } else {
            callback?.showNoInternetDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume refreshes only the remote trending assets; video tutorials are fetched again
        // only through callForShadesFetch.
        if (requireContext().checkIsInternetOn()) {
            viewModel.fetchRemoteTrendingAssets(shouldShowLoaderForTrendingAssetsApi)

        } else {
            callback?.showNoInternetDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_trending, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callForShadesFetch()
        viewModel.fetchCurrentDevice()
        callback?.checkForAppTour()
        setupUI()
        setupListeners()
    }

    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.recycler_ysl_perso_shades)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.rv_trending_articles)?.adapter = null
        super.onDestroyView()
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

    override fun onStart() {
        super.onStart()
        // Restores the page saved in onStop before restarting the slider.
        view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)
            ?.let {
                it.setCurrentSliderPosition(trendingSliderPosition)
                it.start()
            }
        val isLayoutDirLtr =
            requireContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR
        // The indicator gets true for left-to-right layouts and false otherwise.
        view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)
            ?.setPageIndicator(isLayoutDirLtr)
    }

    override fun onStop() {
        super.onStop()
        // Reads the current page before stopping, so the next onStart resumes from it.
        trendingSliderPosition = view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)
            ?.currentSliderPosition ?: 0
        view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)?.stop()
    }

    /*
    * **********************************************************************************
    * ********************************* helper-methods *********************************
    * **********************************************************************************
    */
    private fun setupUI() {
        // This list is handed to the slider, and colorUniverseChanged later replaces an entry in
        // it and notifies the slider by index.
        trendingTutorialsList = viewModel.getTutorialList()
        view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)
            ?.setupAdapter(
                trendingTutorialsList,
                onTutorialClickAction = { tutorial ->
                    callback?.onTutorialClick(tutorial)
                }
            )
        view?.findViewById<RecyclerView>(R.id.recycler_ysl_perso_shades)
            ?.adapter = yslPersoShadeAdapter
        view?.findViewById<RecyclerView>(R.id.rv_trending_articles)?.adapter =
            trendingArticleAdapter
        // Called here without a device; the currentDeviceLiveData observer calls it again with the
        // fetched device.
        view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.changeState()
    }

    private fun setupListeners() {
        view?.findViewById<CustomPersoDeviceIcon>(R.id.cpdi_device_manager)?.setOnClickListener {
            // mis-clicking prevention, using threshold of 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Both listeners read and write the same lastClickTime, so a tap on either control
            // within 600 ms of the last accepted tap on either is dropped. For example, with taps
            // at 1000 and 1400 ms, only the first one runs.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            callback?.onDeviceManagerClick()
        }
        view?.findViewById<ImageView>(R.id.iv_user_settings)?.setOnClickListener {
            // mis-clicking prevention, using threshold of 600 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            // true tells the host that settings were opened from this screen.
            callback?.onAccountSettingsClick(true)
        }
    }

    /**
     * Replaces the first ShadePicker tutorial with the palette tutorial for the new universe and
     * redraws only that slider item, then fetches all shade data again. If there is no ShadePicker
     * entry, index is -1 and only the fetch runs.
     */
    override fun colorUniverseChanged(colorUniverse: ColorUniverse) {
        if (::trendingTutorialsList.isInitialized) {
            val index = trendingTutorialsList.indexOfFirst { tutorial -> tutorial.tutorialType is ShadePicker }
            if (index >= 0) {
                val palette = viewModel.getPaletteTutorial(colorUniverse)
                trendingTutorialsList[index] = palette
                view?.findViewById<TrendingSliderView>(R.id.recycler_tutorials)?.notifyItemChanged(index)
            }
        }
        callForShadesFetch()
    }

    /**
     * Implemented by the host context attached in onAttach. It extends CheckHomeAppTour, whose
     * checkForAppTour is called in onViewCreated.
     */
    interface Callback : CheckHomeAppTour {
        fun onTrendingArticleClick(
            article: TrendingArticle,
            yslShadeList: Map<ColorUniverse, List<TopPersoShade>>
        )

        fun onVideoTutorialClick(tutorial: VideoTutorial)


        /**
         * Used when a video is tapped while offline, whereas showNoInternetDialog is used when a
         * fetch is skipped because the device is offline.
         */
        fun callToShowNoInternetDialog()

        fun showNoInternetDialog()

        /**
         * Called when the "see more" item of the shade list is clicked.
         *
         * @param list List of PersoShades to show.
         * @param isTrendingShades Whether the list holds trending shades.
         */
        fun onTrendingOrYslSeeMoreClick(
            list: List<TopPersoShade>,
            isTrendingShades: Boolean
        )

        /**
         * Called when a single shade of the shade list is clicked.
         *
         * @param topPersoShade Object of PersoShade.
         */
        fun onTrendingOrYsShadeClick(topPersoShade: TopPersoShade)

        fun onDeviceManagerClick()
        fun onAccountSettingsClick(isFromTrendingScreen: Boolean)
        fun onHideBottomNav()
        fun onShowBottomNav()
        fun onTutorialClick(tutorialType: TutorialType)
        fun selectHomeInBottomNav()

    }

}
