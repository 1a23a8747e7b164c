/*
 * A screen that shows one trending article: it draws the article's header, up to three content
 * lists, a feature list, up to three shade lists and an optional linked article, and forwards taps
 * to the host through Callback. getInstance puts the article and stack depth into the arguments,
 * but hands over the shade map by direct assignment. onViewCreated first fills each shade section
 * with up to five random shades from that map, then setupUI binds the views and setupListeners
 * wires close and back. Taps reach the host only while it is attached and implements Callback.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.adapters.TopPersoShadeAdapter
import com.obsavia.loreal.PersoLips.adapters.TrendingArticleContent
import com.obsavia.loreal.PersoLips.adapters.TrendingArticleContentAdapter
import com.obsavia.loreal.PersoLips.adapters.TrendingArticleContentList
import com.obsavia.loreal.PersoLips.adapters.TrendingArticleFeatureAdapter
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.extensions.getResource
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.extensions.show
import com.obsavia.loreal.PersoLips.models.ContentType
import com.obsavia.loreal.PersoLips.models.TopPersoShade
import com.obsavia.loreal.PersoLips.models.TrendingArticle
import com.obsavia.loreal.PersoLips.models.ArticleContent
import com.obsavia.loreal.PersoLips.models.ArticleFeature
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import kotlinx.android.synthetic.main.fragment_trending_article.*
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class TrendingArticleFragment : BaseFragment() {

    // Implemented by the host context. Each content list reports its CTA taps through its own
    // method: onContentCTAClick, onContentCTAClick1 or onContentCTAClick2.
    interface Callback {
        fun onTrendingArticleCloseClick()
        fun onContentCTAClick(content: ArticleContent)
        fun onContentCTAClick1(content: ArticleContent)
        fun onContentCTAClick2(content: ArticleContent)
        fun onFeatureClick(feature: ArticleFeature)
        fun onArticleShadeClick(shade: TopPersoShade)
        fun onReferenceArticleClick(article: TrendingArticle)
    }

    private var callback: Callback? = null
    // Read lazily, so the same instance is reused after onViewCreated writes shade lists into it.
    // The cast fails if the fragment was built without the article argument.
    private val article by lazy {
        requireArguments().getParcelable<TrendingArticle>(EXTRA_TRENDING_ARTICLE) as TrendingArticle
    }
    private val stackCount by lazy {
        requireArguments().getInt(EXTRA_STACK_COUNT, 0)
    }

    // Assigned only by getInstance and not kept in the arguments, so a fragment the system
    // rebuilds from its arguments alone leaves this unassigned.
    private lateinit var shadeListAsPerUniverse: Map<ColorUniverse, List<TopPersoShade>>
    private var unusedShadeListAsPerUniverse: MutableMap<ColorUniverse, MutableList<TopPersoShade>>? = null

    private lateinit var contentAdapter: TrendingArticleContentAdapter
    private lateinit var content2Adapter: TrendingArticleContent
    private lateinit var content3Adapter: TrendingArticleContentList
    private lateinit var featureAdapter: TrendingArticleFeatureAdapter
    private lateinit var shadeAdapter: TopPersoShadeAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_trending_article, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each section that names a colour universe has its shade list replaced here, before
        // setupUI reads it.
        article.firstShadeListInfo?.colorUniverse?.let {
            article.firstShadeListInfo?.shadeList = getShadesAsPerUniverse(it)
        }
        article.secondShadeListInfo?.colorUniverse?.let {
            article.secondShadeListInfo?.shadeList = getShadesAsPerUniverse(it)
        }
        article.thirdShadeListInfo?.colorUniverse?.let {
            article.thirdShadeListInfo?.shadeList = getShadesAsPerUniverse(it)
        }
        setupUI()
        setupListeners()
    }

    private fun setupUI() {
        // Zero means this article is the first on the stack, so there is nothing to go back to.
        if (stackCount < 1) {
            iv_back_nav?.hide()
        } else {
            iv_back_nav?.show()
        }
        context?.let {
            // getResource yields the id that getString resolves for the current context.
            tv_title?.text = it.getString(article.title.getResource(it))
            tv_description?.text = it.getString(article.description.getResource(it))
        }
        iv_title_image?.apply {
            Glide.with(requireContext())
        }?.also {
            if (article.isGif) {
                Glide.with(requireContext())
                    .asGif()
                    .load(article.titleImageUri)
                    .into(it)
            } else {
                Glide.with(requireContext())
                    .load(article.titleImageUri)
                    .into(it)
            }
        }
        // Adapters are built only for non-empty lists, so the lateinit adapter fields stay
        // unassigned for empty ones. Only CTA items are forwarded; taps on other content types are
        // dropped.
        if (article.contentList.isNotEmpty()) {
            contentAdapter = TrendingArticleContentAdapter(article.contentList) {
                if (it.contentType == ContentType.CTA) {
                    callback?.onContentCTAClick(it)
                }
            }
            rv_article_content?.adapter = contentAdapter
        }
        if (article.contentList2.isNotEmpty()) {
            content2Adapter = TrendingArticleContent(article.contentList2) {
                if (it.contentType == ContentType.CTA) {
                    callback?.onContentCTAClick1(it)
                }
            }
            rv_article_content2?.adapter = content2Adapter
        }
        if (article.contentList3.isNotEmpty()) {
            content3Adapter = TrendingArticleContentList(article.contentList3) {
                if (it.contentType == ContentType.CTA) {
                    callback?.onContentCTAClick2(it)
                }
            }
            rv_article_content3?.adapter = content3Adapter
        }
        if (article.featureList.isNotEmpty()) {
            featureAdapter = TrendingArticleFeatureAdapter(article.featureList) { feature ->
                callback?.onFeatureClick(feature)
            }
            rv_article_features?.adapter = featureAdapter
        }

        if (this.article.firstShadeListInfo != null) {
            this.article.firstShadeListInfo?.shadeList?.let { list ->
                shadeAdapter = TopPersoShadeAdapter(list, {
                    callback?.onArticleShadeClick(it)
                }, {})
                rv_shades?.adapter = shadeAdapter
            }
            context?.let {
            }
        }
        if (article.secondShadeListInfo != null) {
            article.secondShadeListInfo?.shadeList?.let { list ->
                shadeAdapter = TopPersoShadeAdapter(list, {
                    callback?.onArticleShadeClick(it)
                }, {})
                rv_shades2?.adapter = shadeAdapter
            }
            context?.let {
                // If the second section is present, its description must be non-null, or the !!
                // throws.
                tv_shade_list_content2?.text = it.getString(article.secondShadeListInfo?.description?.getResource(it)!!)
            }
        } else {
            tv_shade_list_content2?.hide()
        }
        if (article.thirdShadeListInfo != null) {
            article.thirdShadeListInfo?.shadeList?.let { list ->
                shadeAdapter = TopPersoShadeAdapter(list, { callback?.onArticleShadeClick(it) }, {})
                rv_shades3?.adapter = shadeAdapter
            }
            context?.let {
                tv_shade_list_content3?.text = it.getString(article.thirdShadeListInfo?.description?.getResource(it)!!)
            }
        } else {
            tv_shade_list_content3?.hide()
        }
        if (article.referenceArticleId != -1) {
            // Reference ids are one-based, so id 3 reads index 2 of trendingArticleList. -1 means
            // no reference, and any other id must be in range or this throws.
            val referenceArticle = TrendingArticle.getTrendingArticleList()[article.referenceArticleId - 1]
            context?.let {
                tv_reference_article_title?.text = it.getString(referenceArticle.title.getResource(it))
                tv_reference_article_description?.text = it.getString(referenceArticle.description.getResource(it))
            }
            iv_reference_article_preview?.apply {
                if (referenceArticle.isGif) {
                    Glide.with(requireContext())
                        .asGif()
                        .load(referenceArticle.titleImageUri)
                        .into(this)
                } else {
                    Glide.with(requireContext())
                        .load(referenceArticle.titleImageUri)
                        .into(this)
                }
            }

            iv_reference_article_preview?.setOnClickListener {
                // Ignore clicks that come within 600 ms of the previous one
                val currentTime = System.currentTimeMillis()
                // lastClickTime is shared with the close and back listeners. A tap at 1000 ms
                // followed by one at 1400 ms is dropped (400 < 600), and one at 1700 ms goes
                // through, whichever of the buttons is tapped.
                if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                    return@setOnClickListener
                lastClickTime = currentTime

                callback?.onReferenceArticleClick(referenceArticle)
            }
        } else {
            cl_reference_article?.hide()
        }
    }

    private fun setupListeners() {
        // Same 600 ms throttle, so a close tap right after a back or reference tap is ignored.
        iv_close?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = currentTime

            callback?.onTrendingArticleCloseClick()
        }
        iv_back_nav?.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < CLICK_TIME_INTERVAL)
                return@setOnClickListener
            lastClickTime = currentTime

            // Goes back one level in the stack. The button is visible only when stackCount is at
            // least 1.
            popBackStack()
        }
    }

    // With a map, returns at most five shades of the universe in random order; a universe with 3
    // shades gives all 3 reshuffled. It returns null when the universe has no entry, which leaves
    // that section without an adapter. Without a map, it returns an empty list.
    private fun getShadesAsPerUniverse(universe: ColorUniverse): List<TopPersoShade>? {
        return if (this::shadeListAsPerUniverse.isInitialized) {
            shadeListAsPerUniverse[universe]?.shuffled()?.take(5)
        } else {
            emptyList()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that doesn't implement Callback leaves callback null, so every forwarded tap
        // becomes a no-op.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no tap reaches the host after the fragment has left it.
        callback = null
    }

    companion object {
        private const val EXTRA_TRENDING_ARTICLE = "extra_trending_article"
        private const val EXTRA_STACK_COUNT = "extra_stack_count"

        /**
         * Use this factory rather than the constructor: it is the only place that sets the
         * arguments the lazy fields read and the shade map, and stackCount defaults to 0, which
         * hides the back button.
         */
        fun getInstance(article: TrendingArticle, yslShadeList: Map<ColorUniverse, List<TopPersoShade>>, stackCount: Int = 0): TrendingArticleFragment {
            val articleFragment = TrendingArticleFragment()
            articleFragment.arguments = bundleOf(
                    EXTRA_TRENDING_ARTICLE to article,
                    EXTRA_STACK_COUNT to stackCount)
            articleFragment.shadeListAsPerUniverse = yslShadeList
            return articleFragment
        }
    }
}
