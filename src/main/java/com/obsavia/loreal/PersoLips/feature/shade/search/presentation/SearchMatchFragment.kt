/*
 * Drives a full-screen shade search: it starts a lookup in the injected view model, plays a
 * five-frame lip animation while waiting, and then shows either swipeable match cards or a
 * no-match card with two action buttons. Results reach renderState through the observed viewState,
 * which records the outcome in searchStatus, shadesList, colorMatchResults and colorMatchType.
 * updateUI turns that state into views, but only once the image animation has stopped, so a fast
 * result waits for the animation's end listener and a slow one is applied as soon as it arrives.
 * Host-facing actions (close, try on, save, recommendation delivery) go out through the Callback
 * the host activity implements.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.ShadeMatchResultAdapter
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.common.base.fragment.BaseDiFragment
import com.obsavia.loreal.PersoLips.customViews.CircularImageView
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.changeTextWithFadeAnimation
import com.obsavia.loreal.PersoLips.extensions.getColorInt
import com.obsavia.loreal.PersoLips.extensions.getCurrentConnectedColorUniverse
import com.obsavia.loreal.PersoLips.extensions.getSnapPosition
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.hideWithDownAnimation
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.extensions.showWithUpAnimation
import com.obsavia.loreal.PersoLips.feature.shade.search.ISearchMatchContract
import com.obsavia.loreal.PersoLips.feature.shade.search.SearchMatchModule
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchResult
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.ColorMatchType
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchShadeViewState
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchStatus
import com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model.SearchType
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.ColorRgb
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import com.obsavia.loreal.PersoLips.utils.Do
import com.obsavia.loreal.PersoLips.utils.ShadeMatchItemDecorator
import com.obsavia.loreal.PersoLips.utils.getColorUniverseByName

import java.util.Locale

import javax.inject.Inject

import kotlin.math.max

import toothpick.config.Module
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

/**
 * The button meanings depend on searchStatus: SUCCESS maps the positive button to try-on and the
 * negative one to save, and FAILED maps them to suggest-shade and dismiss.
 */
class SearchMatchFragment : BaseDiFragment(), ISearchMatchContract.ViewCapabilities {

    companion object {
        /**
         * Argument keys are shared by both factories and onCreate, so renaming one breaks reading
         * the arguments back.
         */
        private const val EXTRA_SEARCH_TYPE = "searchType"
        private const val EXTRA_COLOR = "extra_color"
        private const val EXTRA_COLORS_PICKED = "colorsPicked"

        const val DURATION_SINGLE_IMAGE_ANIMATION = 500L
        const val DURATION_VIEW_VISIBILITY_ANIM = 400L
        /**
         * Vertical offset handed to the show/hide slide animations used for the no-match card.
         */
        const val VIEW_TRANSLATION_Y = 15f

        /**
         * For SHADE_STYLIST only: onCreate reads the picked colour list only when the type is
         * SHADE_STYLIST and asserts it non-null, so the type passed here must match this overload.
         */
        fun newInstance(searchType: SearchType, colorsPicked: ArrayList<Int>): SearchMatchFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SEARCH_TYPE, searchType)
            bundle.putIntegerArrayList(EXTRA_COLORS_PICKED, colorsPicked)
            val fragment = SearchMatchFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * For SHADE_MATCH only: the colour is wrapped in ColorRgb so it can go in the Bundle as a
         * Parcelable, and onCreate asserts it is present for that type.
         */
        fun newInstance(searchType: SearchType, color: Color): SearchMatchFragment {
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_SEARCH_TYPE, searchType)
            bundle.putParcelable(EXTRA_COLOR, ColorRgb(color))
            val fragment = SearchMatchFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Provided by the SearchMatchModule returned from getInjectionModule; used in onViewCreated,
     * so injection must happen before the view is created.
     */
    @Inject
    lateinit var viewModel: ISearchMatchContract.ViewModel

    private lateinit var searchType: SearchType

    /**
     * Null until the first startImageAnimation call; updateUI treats null or running as "not
     * ready" and returns without touching the views.
     */
    private var imageAnimator: ValueAnimator? = null

    /**
     * Set when the deferred update after the animation end runs; until then updateUI waits.
     */
    private var imageAnimationFinished = false


    /**
     * Only renderState moves this away from SEARCHING, and only once; after that, later view
     * states are ignored.
     */
    private var searchStatus = SearchStatus.SEARCHING
    /**
     * Filled only for SHADE_MATCH; for SHADE_STYLIST it keeps the default Color() but is still
     * sent in suggest-shade events and used as the tint on the no-match card.
     */
    private var medianColor = Color()
    /**
     * Stays NONE unless a ShadeMatchSuccess arrives; NONE makes completeUI show the title and
     * message card instead of the result list.
     */
    private var colorMatchType = ColorMatchType.NONE
    private var colorsPicked = ArrayList<Int>()
    private var colorMatchResults = listOf<ColorMatchResult>()
    /**
     * Non-empty whenever searchStatus is SUCCESS, which is what makes the shadesList[0] reads in
     * the click handlers and updateUI valid.
     */
    private var shadesList = listOf<Shade>()


    /**
     * Set only when the host context implements Callback; every use is null-safe, so without it
     * the actions do nothing.
     */
    private var callback: Callback? = null

    override fun getInjectionModule(): Module = SearchMatchModule(this)

    interface Callback {
        fun onCloseClick()
        fun onTryItOn(shade: Shade)
        fun onSaveClick(shade: Shade, isFromShadePicker: Boolean)
        fun onRecommendationReceived(colorsPicked: ArrayList<Int>, recommendation: List<Shade>?)
    }


    /**
     * Reads the arguments the matching newInstance overload wrote; a missing colour or colour list
     * throws through the !! assertions.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val data = requireArguments()
        searchType = data.getSerializable(EXTRA_SEARCH_TYPE) as SearchType
        when (searchType) {
            SearchType.SHADE_MATCH -> {
                val inComingColor = data.getParcelable<ColorRgb>(EXTRA_COLOR)!!
                // A null alpha from ColorRgb becomes 0.0f, so the median colour is then fully
                // transparent in its alpha channel.
                medianColor = Color.valueOf(
                    inComingColor.red,
                    inComingColor.green,
                    inComingColor.blue,
                    inComingColor.alpha ?: 0.0f
                )
            }
            SearchType.SHADE_STYLIST -> colorsPicked = data.getIntegerArrayList(
                EXTRA_COLORS_PICKED
            )!!
        }
    }

    /**
     * The host is checked on every attach and cleared in onDetach, so the callback never outlives
     * the attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_match, container, false)
    }

    /**
     * The search starts before the animation, so a result may arrive while frames are still
     * playing; updateUI holds it back until the animator stops.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.startSearchingSuggestions(
            context = context,
            searchType = searchType,
            colorsPicked = colorsPicked,
            medianColor = medianColor
        )
        setupView()
        setupListeners()
        startImageAnimation()
    }

    /**
     * Always consumes the back press: while SEARCHING nothing happens, otherwise the fragment pops
     * itself.
     */
    override fun onBackPressed(): Boolean {
        if (searchStatus != SearchStatus.SEARCHING) {
            popBackStack()
        }
        return true
    }

    /**
     * Bound to viewLifecycleOwner, so emissions stop with the view, and each one is passed to
     * renderState.
     */
    override fun initViewModelObservations() {
        viewModel.viewState.observe(viewLifecycleOwner) { renderState(it) }
    }

    /**
     * Sets only the toolbar title and the waiting caption; the result texts are set later in
     * updateUI and completeUI.
     */
    override fun setupView() {
        when (searchType) {
            SearchType.SHADE_MATCH -> {
                view?.findViewById<CustomToolbar>(R.id.ct_search_match)
                    ?.setToolbarText(getString(R.string.Shade_Matching_text))
                view?.findViewById<TextView>(R.id.tv_animation_text)?.setText(R.string.Searching_Shade_Match_text)
            }
            SearchType.SHADE_STYLIST -> {
                view?.findViewById<CustomToolbar>(R.id.ct_search_match)
                    ?.setToolbarText(getString(R.string.Shade_Stylist_text))
                view?.findViewById<TextView>(R.id.tv_animation_text)?.text =
                    getString(R.string.Finding_Perfect_Match_text)
            }
        }
    }

    /**
     * The cross button is ignored while searching, matching onBackPressed, so the user cannot
     * leave mid-search.
     */
    override fun setupListeners() {
        view?.findViewById<CustomToolbar>(R.id.ct_search_match)?.setCrossClick {
            when (searchStatus) {
                SearchStatus.SEARCHING -> {
                }
                else -> callback?.onCloseClick()
            }
        }
        // This button and tv_negative read and write the same lastClickTime, so a tap on one also
        // blocks the other for the throttle window.
        view?.findViewById<TextView>(R.id.tv_positive)?.setOnClickListener {
            val current = System.currentTimeMillis()
            // Ignore repeated taps within 600 ms
            if ((current - lastClickTime) < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = current
            when (searchStatus) {
                // Passes a new Shade built from the first result rather than the list entry
                // itself.
                SearchStatus.SUCCESS -> callback?.onTryItOn(Shade(shadesList[0]))
                SearchStatus.FAILED -> {
                    // The event is sent and the submitted animation runs, but searchStatus stays
                    // FAILED, so the dismiss button still works afterwards.
                    viewModel.createSuggestShadeEvent(medianColor)
                    startShadeSubmittedAnimation()
                }
                else -> {
                }
            }
        }
        view?.findViewById<TextView>(R.id.tv_negative)?.setOnClickListener {
            val current = System.currentTimeMillis()
            // Ignore repeated taps within 600 ms
            if ((current - lastClickTime) < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = current
            when (searchStatus) {
                SearchStatus.SUCCESS -> callback?.onSaveClick(shadesList[0], false)
                // Dismiss reuses onBackPressed, which pops because the status is not SEARCHING.
                SearchStatus.FAILED -> onBackPressed()
                else -> {
                }
            }
        }
        view?.findViewById<CustomToolbar>(R.id.ct_search_match)?.setBackButtonClick {
            onBackPressed()
        }
    }

    /**
     * Configures the result carousel: the adapter's buttons forward to the callback or the view
     * model, and padding plus a snap helper keep one card centred.
     */
    private fun setupResultRecyclerView(colorMatchResult: List<ColorMatchResult>) {
        val searchingShadesAdapter = ShadeMatchResultAdapter(
            colorMatchResult = colorMatchResult,
            hideBorder = colorMatchResult.size == 1,
            onPositiveCtaClick = { shade ->
                callback?.onTryItOn(shade)
            },
            onNegativeCtaClick = { shade ->
                callback?.onSaveClick(shade, false)
            },
            onSuggestShadeCtaClick = {
                viewModel.createSuggestShadeEvent(medianColor)
            }
        )
        // Cards take 85% of the width when there are two or more results, otherwise the full
        // width; for a 1080 px screen with two results the child is 918 px and the side padding is
        // 540 - 459 = 81 px, while one result gives 1080 px and 0 padding.
        val screenWidth = resources.displayMetrics.widthPixels
        val decorationMargin = resources.getDimensionPixelSize(if (colorMatchResult.size > 1) R.dimen._8_dp else R.dimen.shade_collection_margin_top)
        val childViewWidth = if (colorMatchResult.size > 1) (screenWidth * 0.85).toInt() else (screenWidth * 1f).toInt()
        val sidePadding = (screenWidth / 2) - (childViewWidth / 2)
        view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)
            ?.setPadding(sidePadding, 0, sidePadding, 0)
        val spaceItemDecorator = ShadeMatchItemDecorator(decorationMargin)
        val snapHelper = LinearSnapHelper()
        // The snap helper and the scroll listener below share the same RecyclerView; each call
        // also adds another decoration and listener to it.
        snapHelper.attachToRecyclerView(view?.findViewById(R.id.rv_shade_match_results))
        view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)
            ?.addItemDecoration(spaceItemDecorator)
        view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)
            ?.adapter = searchingShadesAdapter
        view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)
            ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The indicator is updated only when scrolling settles, using the snapped
                    // position, so it does not flicker during a fling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (view?.findViewById<RecyclerView>(R.id.rv_shade_match_results) != null) {
                            val snapPosition = snapHelper.getSnapPosition(view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)!!)
                            highlightIndicator(snapPosition)
                        }
                    }
                }
            })
    }

    /**
     * Plays the five lip frames in order once per fragment instance; a second call, when
     * imageAnimator already exists, goes straight to updateUI.
     */
    private fun startImageAnimation() {
        val images = listOf(
            R.drawable.lip_animation_1,
            R.drawable.lip_animation_2,
            R.drawable.lip_animation_3,
            R.drawable.lip_animation_4,
            R.drawable.lip_animation_5
        )
        if (imageAnimator == null) {
            view?.findViewById<TextView>(R.id.tv_title)?.hide(true)
            view?.findViewById<TextView>(R.id.tv_message)?.hide(true)
            view?.findViewById<TextView>(R.id.tv_positive)?.hide(true)
            view?.findViewById<TextView>(R.id.tv_negative)?.hide(true)
            view?.findViewById<TextView>(R.id.tv_animation_text)?.show()
            // Animates an index from 0 to 4, one value per drawable.
            imageAnimator = ObjectAnimator.ofInt(0, images.size - 1)
            imageAnimator?.apply {
                // Five frames at 500 ms each give a 2500 ms run, linear so each frame gets an
                // equal share.
                duration = images.size * DURATION_SINGLE_IMAGE_ANIMATION
                interpolator = LinearInterpolator()
                view?.findViewById<CircularImageView>(R.id.iv_circular)?.visibility = View.VISIBLE
                // Each update loads the current frame, with the previous frame as placeholder
                // (clamped to frame 0) so the switch does not show a blank image.
                addUpdateListener {
                    val index = it.animatedValue as Int
                    val circularImageView = view?.findViewById<CircularImageView>(R.id.iv_circular)
                    circularImageView?.let {
                        Glide.with(circularImageView)
                            .load(images[index])
                            .placeholder(images[max(0, index - 1)])
                            .into(circularImageView)
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {

                    }

                    // Called once the index reaches its end; the UI update is handed to Do.after
                    // with the single-frame duration, and by then the animator no longer counts as
                    // running, so updateUI applies any stored result.
                    override fun onAnimationEnd(animator: Animator) {
                        Do.after(DURATION_SINGLE_IMAGE_ANIMATION) {
                            imageAnimationFinished = true
                            updateUI()
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationStart(animator: Animator) {

                    }
                })
                // Not started when the fragment is already removed, which leaves the animator
                // created but idle.
                if (!hasFragmentRemoved())
                    start()
            }
        } else {
            updateUI()
        }
    }

    /**
     * Lays out the final screen: with colorMatchType NONE it shows the text card tinted with the
     * median colour, otherwise it shows the result carousel, the indicators and the two colour-set
     * headers.
     */
    private fun completeUI(header: String, title: String, message: String) {
        view?.findViewById<CustomToolbar>(R.id.ct_search_match)?.setToolbarText(header)
        var nothingFound = false
        when (colorMatchType) {
            // Reached for every FAILED result and also for a successful result that is not a
            // ShadeMatchSuccess, since only that subtype changes colorMatchType.
            ColorMatchType.NONE -> {
                view?.findViewById<TextView>(R.id.tv_animation_text)?.hide()
                view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)?.hide()
                view?.findViewById<TextView>(R.id.tv_title)?.show()
                view?.findViewById<TextView>(R.id.tv_message)?.show()
                view?.findViewById<TextView>(R.id.tv_positive)?.show()
                view?.findViewById<TextView>(R.id.tv_negative)?.show()
                view?.findViewById<TextView>(R.id.tv_title)?.text = title
                view?.findViewById<TextView>(R.id.tv_message)?.text = message
                view?.findViewById<CircularImageView>(R.id.iv_circular)?.setColorFilter(medianColor.getColorInt())
                view?.findViewById<CircularImageView>(R.id.iv_circular)?.show()
                view?.findViewById<ConstraintLayout>(R.id.ll_header)?.hide()
                nothingFound = true
            }
            else -> {
                view?.findViewById<TextView>(R.id.tv_animation_text)?.hide()
                view?.findViewById<TextView>(R.id.tv_title)?.hide()
                view?.findViewById<TextView>(R.id.tv_negative)?.hide()
                view?.findViewById<TextView>(R.id.tv_message)?.hide()
                view?.findViewById<TextView>(R.id.tv_positive)?.hide()
                view?.findViewById<CircularImageView>(R.id.iv_circular)?.hide()
                setupResultRecyclerView(colorMatchResults)
                view?.findViewById<RecyclerView>(R.id.rv_shade_match_results)?.show()
                // Headers and indicators appear only for two or more results, so
                // colorMatchResults[1] below always exists; highlightIndicator(0) matches the
                // list's start at the first card.
                if (colorMatchResults.size > 1) {
                    highlightIndicator(0)
                    view?.findViewById<LinearLayout>(R.id.match_indicators)?.show()
                    view?.findViewById<ConstraintLayout>(R.id.ll_header)?.show()
                    val cuHeader1: String
                    // A real match names the colour set of its own recommendation, falling back to
                    // CU_NUDE when the name is unknown.
                    if (colorMatchResults[0].matchType != ColorMatchType.NONE) {
                        val universe =
                            getColorUniverseByName(colorMatchResults[0].reco.colorUniverse)
                                ?: ColorUniverse.CU_NUDE
                        cuHeader1 = getString(universe.textToShowResId)
                        cuHeader1.let {
                            view?.findViewById<TextView>(R.id.header_1)?.text = getString(
                                R.string.ColorUniverse_Set_text,
                                it
                            )
                        }
                    } else {
                        // Without a match, the header shows the currently connected colour set,
                        // unless the cartridge state is mismatch or missing or no set is known, in
                        // which case it shows the no-set text.
                        val cuHeader = context?.getCurrentConnectedColorUniverse()
                        view?.findViewById<TextView>(R.id.header_1)?.text =
                            if (cuHeader != null
                                && BaseActivity.cartridgeState != BaseActivity.Companion.CartridgeState.CARTRIDGE_MISMATCH
                                && BaseActivity.cartridgeState != BaseActivity.Companion.CartridgeState.CARTRIDGE_MISSING
                            ) {
                                getString(
                                    R.string.ColorUniverse_Set_text,
                                    getString(cuHeader.textToShowResId)
                                )
                            } else {
                                getString(R.string.No_Set_text)
                            }
                    }
                    val universe = getColorUniverseByName(colorMatchResults[1].reco.colorUniverse)
                        ?: ColorUniverse.CU_NUDE
                    view?.findViewById<TextView>(R.id.header_2)?.text = getString(
                        R.string.ColorUniverse_Set_text,
                        getString(universe.textToShowResId)
                    )
                } else {
                    view?.findViewById<LinearLayout>(R.id.match_indicators)?.hide()
                    view?.findViewById<ConstraintLayout>(R.id.ll_header)?.hide()
                }
            }
        }
        // Only the stylist no-match screen animates in: the caption slides out and the title,
        // message and both buttons slide up, staggered by the last argument (300, 400, 600, 800
        // and 1000 ms).
        if (searchType == SearchType.SHADE_STYLIST && nothingFound) {
            view?.findViewById<TextView>(R.id.tv_animation_text)?.hideWithDownAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                300L
            )
            view?.findViewById<TextView>(R.id.tv_title)?.showWithUpAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                400L
            )
            view?.findViewById<TextView>(R.id.tv_message)?.showWithUpAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                600L
            )
            view?.findViewById<TextView>(R.id.tv_positive)?.showWithUpAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                800L
            )
            view?.findViewById<TextView>(R.id.tv_negative)?.showWithUpAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                1000L
            )
        }
    }

    /**
     * Handles only the two cards; any other position leaves the indicators and header colours as
     * they were.
     */
    private fun highlightIndicator(position: Int) {
        when (position) {
            0 -> {
                view?.findViewById<View>(R.id.match_indicator_1)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<View>(R.id.match_indicator_2)
                    ?.setBackgroundResource(R.drawable.grey_rectangle)
                view?.findViewById<TextView>(R.id.header_1)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                view?.findViewById<TextView>(R.id.header_2)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black_opacity_fifty)
                )
                view?.findViewById<View>(R.id.header_indicator_1)?.show()
                view?.findViewById<View>(R.id.header_indicator_2)?.hide(true)
            }
            1 -> {
                view?.findViewById<View>(R.id.match_indicator_1)
                    ?.setBackgroundResource(R.drawable.grey_rectangle)
                view?.findViewById<View>(R.id.match_indicator_2)
                    ?.setBackgroundResource(R.drawable.black_rectangle)
                view?.findViewById<TextView>(R.id.header_1)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black_opacity_fifty)
                )
                view?.findViewById<TextView>(R.id.header_2)?.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.black)
                )
                view?.findViewById<View>(R.id.header_indicator_2)?.show()
                view?.findViewById<View>(R.id.header_indicator_1)?.hide(true)
            }
        }

    }

    /**
     * Applies the stored search outcome to the views; it is called from renderState and from the
     * animation end, and proceeds only after the animation has finished and while the fragment is
     * still attached.
     */
    fun updateUI() {
        // Returning here is safe because the animation's end listener calls updateUI again, so the
        // stored result is not lost.
        if (!imageAnimationFinished || imageAnimator == null || imageAnimator?.let { it.isStarted && it.isRunning } == true)
            return
        if (hasFragmentRemoved())
            return
        when (searchStatus) {
            SearchStatus.SUCCESS -> {
                when (searchType) {
                    SearchType.SHADE_MATCH -> {
                        view?.findViewById<TextView>(R.id.tv_positive)?.setText(R.string.Try_It_On_text)
                        view?.findViewById<TextView>(R.id.tv_negative)
                            ?.setText(R.string.Save_To_Closet_text)
                        // The message carries the uppercased colour-set name of the first shade,
                        // or an empty string when the name is not recognised.
                        completeUI(
                            header = getString(R.string.Shade_Match_text),
                            title = getString(R.string.Shade_Found_text),
                            message = getString(
                                R.string.Color_Match_Perfect_Match_Found_text,
                                (getColorUniverseByName(shadesList[0].colorUniverse)?.let {
                                    getString(it.textToShowResId)
                                } ?: "").uppercase(
                                    Locale.getDefault()
                                )
                            )
                        )
                    }
                    SearchType.SHADE_STYLIST -> {
                        // Stylist success shows no result screen: after a frame-length deferral it
                        // hands the picked colours and the shades to the host and pops, checking
                        // again that the fragment still exists.
                        Do.after(DURATION_SINGLE_IMAGE_ANIMATION) {
                            if (!hasFragmentRemoved()) {
                                callback?.onRecommendationReceived(colorsPicked, shadesList)
                                popBackStack()
                            }
                        }

                    }
                }
            }
            // The button texts are set before completeUI reveals the buttons, so they never appear
            // with stale labels.
            SearchStatus.FAILED -> {
                view?.findViewById<TextView>(R.id.tv_positive)?.setText(R.string.Suggest_This_Shade_text)
                view?.findViewById<TextView>(R.id.tv_negative)?.setText(R.string.Dismiss_text)
                completeUI(
                    header = getString(
                        when (searchType) {
                            SearchType.SHADE_MATCH -> R.string.Shade_Match_text
                            SearchType.SHADE_STYLIST -> R.string.Shade_Stylist_text
                        }
                    ),
                    title = getString(R.string.No_Match_Found_text),
                    message = when (searchType) {
                        SearchType.SHADE_MATCH -> getString(R.string.Color_Match_No_Match_Found_text)
                        // The stylist no-match screen has an empty message; only the title and
                        // buttons carry content.
                        SearchType.SHADE_STYLIST -> ""
                    }
                )
            }
            // Restores the waiting layout, with the result texts and buttons hidden and the
            // caption shown.
            SearchStatus.SEARCHING -> {
                view?.findViewById<TextView>(R.id.tv_title)?.hide(true)
                view?.findViewById<TextView>(R.id.tv_message)?.hide(true)
                view?.findViewById<TextView>(R.id.tv_positive)?.hide(true)
                view?.findViewById<TextView>(R.id.tv_negative)?.hide(true)
                view?.findViewById<TextView>(R.id.tv_animation_text)?.show()
            }
        }
    }

    /**
     * Confirms a suggested shade: the positive button slides away so it cannot be sent twice, and
     * the message fades to the success text; the negative (dismiss) button stays.
     */
    private fun startShadeSubmittedAnimation() {
        view?.findViewById<TextView>(R.id.tv_positive)
            ?.hideWithDownAnimation(
                DURATION_VIEW_VISIBILITY_ANIM,
                VIEW_TRANSLATION_Y,
                0L,
                true
            )
        view?.findViewById<TextView>(R.id.tv_message)?.changeTextWithFadeAnimation(
            DURATION_VIEW_VISIBILITY_ANIM, getString(R.string.Shade_Submitted_Success_text)
        )

    }


    /**
     * Turns a view state into searchStatus and the result lists, then calls updateUI; nothing
     * changes once a final status is set.
     */
    private fun renderState(searchShadeViewState: SearchShadeViewState) {
        // The first Error or ShadeSearchSuccess wins; any other state type keeps the status at
        // SEARCHING.
        if (searchStatus == SearchStatus.SEARCHING) {
            searchStatus = when (searchShadeViewState) {
                is SearchShadeViewState.Error -> SearchStatus.FAILED
                is SearchShadeViewState.ShadeSearchSuccess -> {
                    // An empty result counts as FAILED and clears shadesList, which keeps the rule
                    // that SUCCESS always has at least one shade.
                    if (searchShadeViewState.result.isEmpty()) {
                        shadesList = listOf()
                        SearchStatus.FAILED
                    } else {
                        shadesList = searchShadeViewState.result.toMutableList()
                        // Only this subtype supplies card data and a match type; a plain
                        // ShadeSearchSuccess leaves colorMatchResults empty and colorMatchType
                        // NONE.
                        if (searchShadeViewState is SearchShadeViewState.ShadeMatchSuccess) {
                            colorMatchResults =
                                (searchShadeViewState).ColorMatchResults.toMutableList()
                            colorMatchType = searchShadeViewState.colorMatchType
                        }
                        SearchStatus.SUCCESS
                    }
                }
                else -> SearchStatus.SEARCHING
            }
            // Runs even while the animation plays; updateUI then returns early and the end
            // listener applies the result later.
            updateUI()
        }
    }

}
