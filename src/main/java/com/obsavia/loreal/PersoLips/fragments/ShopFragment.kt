/*
 * Shows a shop page from a link passed in the arguments inside an in-app WebView, with a progress
 * bar that runs until the page finishes loading. getInstance stores the link in the arguments.
 * onViewCreated starts the bar and asks the host to check its app tour, then sets up the WebView
 * 100 ms later. The WebView client stops the bar once the page finishes.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.bases.CustomBottomNavInterface
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar
import com.obsavia.loreal.PersoLips.interfaces.CheckHomeAppTour
import com.obsavia.loreal.PersoLips.utils.Do

class ShopFragment : BaseFragment(), CustomBottomNavInterface {

    companion object {
        private const val E_COMMERCE_LINK = "e_commerce_link"

        fun getInstance(eCommerceLink: String?): ShopFragment {
            return ShopFragment().apply {
                arguments = bundleOf(
                        E_COMMERCE_LINK to eCommerceLink
                )
            }
        }
    }

    /**
     * Read once, on first use; a missing link, or one stored as null, comes back as the empty
     * string, so this is never null.
     */
    private val eCommerceLink: String? by lazy { requireArguments().getString(E_COMMERCE_LINK, "") }
    private var callback: Callback? = null

    interface Callback : CheckHomeAppTour

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing happens here unless the host implements Callback.
        callback?.checkForAppTour()
        view.findViewById<CustomProgressBar>(R.id.p_progress_bar)?.start()

        // WebView setup is deferred by 100 ms through Do.after, so every view lookup inside it
        // uses a safe call in case the view is gone by then.
        Do.after(100L){
            setupShopWebView()
        }
    }

    private fun setupShopWebView() {
        // Enable Javascript
        val webSettings: WebSettings? = view?.findViewById<WebView>(R.id.wv_shop_page)?.settings
        webSettings?.javaScriptEnabled = true
        // Force links and redirects to open in the WebView instead of in a browser
        view?.findViewById<WebView>(R.id.wv_shop_page)?.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                // Here view is the fragment's view, not the WebView parameter, which is why that
                // parameter is named webView.
                view?.findViewById<CustomProgressBar>(R.id.p_progress_bar)?.stop()
            }
        }
        eCommerceLink?.let { view?.findViewById<WebView>(R.id.wv_shop_page)?.loadUrl(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) { callback = context }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the bar in case the page never finished loading before detaching.
        view?.findViewById<CustomProgressBar>(R.id.p_progress_bar)?.stop()
        callback = null
        // Also closes any dialog opened through the base fragment.
        closeDialog()
    }

}
