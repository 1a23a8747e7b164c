/*
 * Shows a web page inside the app by loading the URL from the launch intent into a WebView with
 * back, forward and refresh buttons. Setup reads the intent extras and attaches the WebView
 * client. It then sends one OkHttp request to the URL and, whether that succeeds or fails, loads
 * the same URL into the WebView on the UI thread. Each finished page load enables the back and
 * forward buttons to match the WebView history, and the system back key steps back through that
 * history. The two companion factories build the launch intents, and the password one also makes
 * the client answer HTTP auth challenges.
 */
package com.obsavia.loreal.PersoLips.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseDialog
import com.obsavia.loreal.PersoLips.customViews.CustomProgressBar
import com.obsavia.loreal.PersoLips.dialogs.LoadingDialog
import com.obsavia.loreal.PersoLips.extensions.decrypt
import com.obsavia.loreal.PersoLips.extensions.lastClickTime

import java.io.IOException

import kotlinx.android.synthetic.main.activity_browser.*

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class BrowserActivity : BaseActivity() {
	private lateinit var url: String
	override var activitySupportsAutomaticConnection: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_browser)
		setup()
		setListeners()
		// The result is set at creation, so the caller gets RESULT_OK however the activity later
		// closes.
		setResult(Activity.RESULT_OK)
	}

	private fun setup() {

		findViewById<CustomProgressBar>(R.id.p_progress_bar)?.let {
			it.start()
		}


		val extras = intent.extras
		// The !! throws at startup if the extras or the URL are missing; both companion factories
		// always put the URL.
		url = extras?.getString(URL_TO_OPEN)!!

		// The flag defaults to false, so intents from getIntent never answer auth challenges.
		val forPassword = extras.getBoolean(EXTRA_FOR_PASSWORD, false)

		// disable the back button
		// simultaneously can set the next button too cz disabled in the beginning
		toggleBack(false)
		// Both buttons stay disabled until the first onPageFinished reports the real history.
		toggleNext(false)

		// set the javascript enabled property to true
		web_view.settings.javaScriptEnabled = true

		// track page loads for the navigation buttons and answer http auth requests
		web_view.webViewClient = object : WebViewClient() {
			override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
				super.onPageStarted(view, url, favicon)
			}

			override fun onPageFinished(view: WebView, url: String) {
				super.onPageFinished(view, url)
				findViewById<CustomProgressBar>(R.id.p_progress_bar)?.let {
					it.stop()
				}
				// This is re-checked after every load; for example, after going from page A to
				// page B, canGoBack is true and back becomes enabled.
				toggleNext(view.canGoForward())
				toggleBack(view.canGoBack())
			}

			override fun onReceivedHttpAuthRequest(
					view: WebView?,
					handler: HttpAuthHandler?,
					host: String?,
					realm: String?
			) {
				// Only password launches supply credentials; otherwise the handler is not called
				// here.
				if (forPassword) {
					handler?.proceed("".decrypt(), "".decrypt())
				}
			}
		}


		initialiseAndShowLoadingDialog()
		// The WebView load starts only after this request completes or fails.
		hitUrlWithOkHttpAndAccordinglyCallLoadUrl(url)
	}

	private fun hitUrlWithOkHttpAndAccordinglyCallLoadUrl(url: String) {
		val okHttpClient = OkHttpClient.Builder().build()
		val request = Request.Builder().url(url).build()
		val call: Call = okHttpClient.newCall(request)
		// The response content is ignored. Both callbacks run on an OkHttp background thread, so
		// runOnUiThread moves loadUrl onto the main thread.
		call.enqueue(object : Callback {
			override fun onFailure(call: Call, e: IOException) =
					runOnUiThread { web_view.loadUrl(url) }

			override fun onResponse(call: Call, response: Response) =
					runOnUiThread { web_view.loadUrl(url) }

		})
	}

	private fun setListeners() {
		iv_browse_back.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			// All three buttons share lastClickTime, so a tap within CLICK_TIME_INTERVAL of the
			// last accepted tap on any of them is dropped.
			if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
			lastClickTime = currentTimeMillis
			web_view.goBack()
		}

		iv_browse_next.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
			lastClickTime = currentTimeMillis
			web_view.goForward()
		}

		iv_refresh.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
			lastClickTime = currentTimeMillis
			web_view.reload()
		}
	}

	private fun toggleBack(enable: Boolean) {
		// The ?. skips the update when the view lookup gives null.
		iv_browse_back?.isEnabled = enable
	}

	private fun toggleNext(enable: Boolean) {
		iv_browse_next?.isEnabled = enable
	}

	private fun openLoadingDialog(loadingMsg: String, onClose: () -> Unit): BaseDialog {

		val loadingDialog = LoadingDialog.newInstance(loadingMsg, false)
		loadingDialog.setOnClose(onClose)
		loadingDialog.isCancelable = false
		val ft = supportFragmentManager.beginTransaction()
		loadingDialog.show(ft, loadingDialog::class.java.name)
		return loadingDialog
	}

	/**
	 * Returns true after stepping back in the page history, and false when there is no history or
	 * no WebView.
	 */
	override fun handleBackPressed(): Boolean {
		return web_view?.run {
			if (canGoBack()) {
				goBack()
				// Checked again after goBack, so the button is disabled once the first page in
				// history is reached.
				toggleBack(canGoBack())
				true
			} else {
				false
			}
		} ?: false
	}

	override val fragmentContainerId: Int? = null
	override var stopScanningOnHandshakeCall: Boolean = true

	private fun initialiseAndShowLoadingDialog() {
	}

	companion object {
		private const val URL_TO_OPEN = "urlToOpen"
		private const val EXTRA_FOR_PASSWORD = "extra_for_password"
		fun getIntent(context: Context, url: String) = Intent(context, BrowserActivity::class.java).apply {
			putExtra(URL_TO_OPEN, url)
		}

		/**
		 * The same URL key is used as in getIntent, plus the flag that turns on the auth-challenge
		 * answer.
		 */
		fun getPasswordIntent(context: Context, passwordRecoveryUrl: String) = Intent(context, BrowserActivity::class.java).apply {
			putExtra(EXTRA_FOR_PASSWORD, true)
			putExtra(URL_TO_OPEN, passwordRecoveryUrl)
		}
	}

}
