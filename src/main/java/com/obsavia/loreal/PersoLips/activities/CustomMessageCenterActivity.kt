/*
 * Shows either one message-center message or a survey in a single container, chosen by which extra
 * the launching intent carries. A survey id, taken from the intent or later from a
 * "deepLinkClicked" local broadcast, goes to SurveyViewModel, and its LiveData in turn drives the
 * loader, an error dialog or a SurveyFragment pushed onto the back stack. The view model must be
 * assigned in onCreate before fetchQuestions can do anything. The receiver registered there is
 * unregistered in onDestroy.
 */
package com.obsavia.loreal.PersoLips.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.urbanairship.messagecenter.MessageFragment
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseActivity
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.fragments.SurveyFragment
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.viewmodels.SurveyViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class CustomMessageCenterActivity : BaseActivity(), SurveyFragment.Callback {

    companion object {
        private const val EXTRA_MESSAGE_ID = "messageId"
        private const val EXTRA_SURVEY_ID = "surveyId"

        /**
         * Carries only the message id, so onCreate takes the MessageFragment branch.
         */
        fun newIntent(context: Context, messageId: String): Intent {
            return Intent(context, CustomMessageCenterActivity::class.java)
                .putExtra(EXTRA_MESSAGE_ID, messageId)
        }

        /**
         * Without a message id extra, onCreate treats the launch as a direct survey open and
         * requires this survey id to be non-null.
         */
        fun newSurveyIntent(context: Context, surveyId: String): Intent {
            return Intent(context, CustomMessageCenterActivity::class.java)
                .putExtra(EXTRA_SURVEY_ID, surveyId)
        }
    }

    override val fragmentContainerId: Int
        get() = R.id.fl_container

    private var surveyId: String? = null

    /**
     * Set only when launched with a survey id; then no message sits underneath, so dismissing a
     * fetch-failure dialog finishes the activity.
     */
    private var surveyOpenedDirectly = false

    /**
     * The same list instance is reused for every load and handed to SurveyFragment.newInstance, so
     * it is cleared before being refilled.
     */
    private val questionList = ArrayList<Question>()

    private lateinit var surveyViewModel: SurveyViewModel

    private val localBroadcastReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {

                    "deepLinkClicked" -> {
                        // A deep link from inside a message overwrites any pending id; a missing
                        // extra leaves it null, and fetchQuestions then does nothing.
                        surveyId = intent?.extras?.getString("extra_survey_id")
                        fetchQuestions()
                    }

                }
            }
        }
    }

    override var stopScanningOnHandshakeCall: Boolean = true

    override var activitySupportsAutomaticConnection: Boolean = false

    private val localBroadcastIntentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction("deepLinkClicked")
        }
    }

    fun fetchQuestions() {
        surveyId?.let {
            // Guards against a call arriving before onCreate has assigned the view model.
            if (::surveyViewModel.isInitialized)
                surveyViewModel.fetchQuestionsForSurveyId(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_message_center)

        createEvent(name = "notificationRead",
                isAppEvent = false,
                valueInBoolean = true)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // Ignore clicks arriving within 600 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // A click 500 ms after the last accepted one is dropped without updating
            // lastClickTime, so the window always counts from the last click that was acted on.
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) return@setOnClickListener
            lastClickTime = currentTimeMillis
            finish()
        }

        supportFragmentManager.addOnBackStackChangedListener {
            // Runs after every back stack change: the close button shows only while a
            // MessageFragment is on top, and stays hidden for a survey or an empty container.
            findViewById<ImageView>(R.id.iv_close).visibility = when (supportFragmentManager.findFragmentById(fragmentContainerId)) {
                is MessageFragment -> View.VISIBLE
                else -> View.GONE
            }
        }

        surveyViewModel = ViewModelProvider(this).get(SurveyViewModel::class.java)

        surveyViewModel.apply {
            apiHitStarted.observe(this@CustomMessageCenterActivity,
                    Observer { isLoaderActive ->
                        if (isLoaderActive)
                            showLoader()
                        else
                            hideLoader()
                    })

            questionsLiveData.observe(this@CustomMessageCenterActivity,
                    Observer { list ->
                        if (list.isNullOrEmpty())
                            // An empty or null question list means the survey could not be found;
                            // surveyId is not cleared in this branch.
                            openDialog(ErrorDialog.getInstance(errorBag = mutableListOf(getString(R.string.text_survey_not_found)),
                                    callback = object : ErrorDialog.Callback {
                                        override fun onClosePressed() {
                                            closeDialog()
                                        }
                                    }))
                        else {
                            questionList.clear()
                            questionList.addAll(list)
                            // Clearing the id after pushing the fragment means a repeated emission
                            // of the same list cannot push a second SurveyFragment; only a new id
                            // from onCreate or the receiver opens another.
                            surveyId?.let { id ->
                                showFragment(SurveyFragment.newInstance(id, questionList), addToBackStack = true)
                                surveyId = null
                            }
                        }
                    })

            apiHitFailed.observe(this@CustomMessageCenterActivity,
                    Observer { failure ->
                        if (failure != null)
                            openDialog(ErrorDialog.getInstance(errorBag = mutableListOf<String>().apply {
                                // Prefers the literal error text, then the string resource in
                                // errorInt, then the generic error string.
                                add(failure.error ?: getString(failure.errorInt ?: R.string.Error_SomethingWrong_text))
                            }, callback = object : ErrorDialog.Callback {
                                override fun onClosePressed() {
                                    closeDialog()
                                    if (surveyOpenedDirectly)
                                        finish()
                                }
                            }))
                    })
        }

        // Registered after the view model is assigned, so a broadcast can always reach
        // fetchQuestions.
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, localBroadcastIntentFilter)

        // Both factory intents carry extras; a launch without them throws here.
        val extras = intent!!.extras!!
        if (extras.containsKey(EXTRA_MESSAGE_ID)) {
            val messageId = extras.getString(EXTRA_MESSAGE_ID)!!
            // The message is added with replace and no back stack entry, so it stays as the root
            // under any survey pushed later.
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_container, MessageFragment.newInstance(messageId), MessageFragment::class.java.name)
                    .commit()
        } else {
            surveyOpenedDirectly = true
            this.surveyId = extras.getString(EXTRA_SURVEY_ID)!!
            fetchQuestions()
        }
    }

    override fun showFragment(fragment: BaseFragment, transitionAnimation: BaseActivity.TransitionAnimation, addToBackStack: Boolean) {
        // Hides the close button for every pushed fragment; the back stack listener shows it again
        // once a MessageFragment returns to the top.
        findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        super.showFragment(fragment, transitionAnimation, addToBackStack)
    }

    override fun handleBackPressed(): Boolean {
        // Back on a survey closes the whole activity instead of popping back to the message; any
        // other fragment returns false.
        when (supportFragmentManager.findFragmentById(fragmentContainerId)) {

            is SurveyFragment -> {
                finish()
                return true
            }

        }

        return false
    }

    override fun showLoader() {
        findViewById<FrameLayout>(R.id.fl_loader).visibility = View.VISIBLE
    }

    override fun hideLoader() {
        findViewById<FrameLayout>(R.id.fl_loader).visibility = View.GONE
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so no broadcast reaches a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver)
        super.onDestroy()
    }

    override fun onSurveyAnswersSubmitted() {
        // Confirms the submission, then leaves through the same path as the back key.
        Toast.makeText(this, getString(R.string.Alert_Survey_Submit_Success_text), Toast.LENGTH_SHORT).show()
        onBackPressed()
    }

    override fun onSurveyBackPressed() {
        onBackPressed()
    }

}
