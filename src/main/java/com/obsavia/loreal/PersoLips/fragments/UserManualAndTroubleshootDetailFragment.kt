/*
 * Shows one help or troubleshooting article, given as a parcelable HelpAndSupportArticle and an
 * Int section title that getInstance stores in the arguments. After the layout is inflated,
 * setUpContent on the context fills the view from the article and the section title. It also
 * receives three lambdas that forward tour, article and customer-support link clicks to the
 * attached Callback. The callback is bound in onAttach only when the host implements it and is
 * cleared in onDetach. The lambdas read it at click time, so taps after detachment do nothing.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomToolbar
import com.obsavia.loreal.PersoLips.extensions.setUpContent
import com.obsavia.loreal.PersoLips.interfaces.UserManualAndTroubleshootCallback
import com.obsavia.loreal.PersoLips.models.HelpAndSupportArticle

@SuppressLint("NonConstantResourceId")
class UserManualAndTroubleshootDetailFragment : BaseFragment(), CustomBottomNavInterface {

    private var callback: Callback? = null

    /**
     * This is read from the arguments on first use. The type is nullable, so a bundle without this
     * key yields null, which is passed on to setUpContent unchanged.
     */
    private val helpAndSupportArticle by lazy { requireArguments().getParcelable<HelpAndSupportArticle>(EXTRA_ARTICLE_DATA) }

    /**
     * getInt yields 0 when the key is absent, and that 0 is passed on to setUpContent as the
     * section title.
     */
    private val sectionTitle: Int by lazy { requireArguments().getInt(EXTRA_SECTION_TITLE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_manual_troubleshoot_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<CustomToolbar>(R.id.ct_user_manual_troubleshoot_detail)?.setBackButtonClick {
            popBackStack()
        }
        requireContext().setUpContent(sectionTitle, helpAndSupportArticle, view, { topic -> callback?.onTextClickToOpenTourFromHelpAndSupport(topic) }, { pos -> callback?.onTextClickToOpenArticleFromHelpAndSupport(pos) }, { callback?.onTextClickToOpenCustomerSupport() })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback)
            callback = context
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    enum class ContentType {
        BULLET, NUMERIC, SPACE, NONE, ALPHA_NUMERIC, HYPHEN
    }

    interface Callback : UserManualAndTroubleshootCallback

    companion object {
        private const val EXTRA_ARTICLE_DATA = "extra_article_data"
        private const val EXTRA_SECTION_TITLE = "extra_section_title"

        fun getInstance(article: HelpAndSupportArticle, sectionTitle: Int) = UserManualAndTroubleshootDetailFragment().apply {
            arguments = bundleOf(
                EXTRA_ARTICLE_DATA to article,
                EXTRA_SECTION_TITLE to sectionTitle
            )
        }
    }
}
