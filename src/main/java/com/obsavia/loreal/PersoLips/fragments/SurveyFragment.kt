/*
 * Shows a survey built from the questions passed in the fragment arguments, checks the answers and
 * submits them through SurveyViewModel. newInstance packs the survey id and questions, and
 * onCreate unpacks them and subscribes to the view model's loading, success and failure LiveData.
 * onViewCreated then adds one survey view per question to ll_survey and wires the submit, back and
 * close buttons. On submit, every question view is checked, the valid answers are collected into a
 * JsonArray, and they are sent only if none failed. The observers then show or hide the loader,
 * notify the host Callback, or open an error dialog.
 */
package com.obsavia.loreal.PersoLips.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.bases.BaseFragment
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.customViews.survey.SurveyView
import com.obsavia.loreal.PersoLips.customViews.survey.option.OptionView
import com.obsavia.loreal.PersoLips.customViews.survey.rank.RankView
import com.obsavia.loreal.PersoLips.customViews.survey.text.InputView
import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.extensions.lastClickTime
import com.obsavia.loreal.PersoLips.viewmodels.SurveyViewModel
import com.obsavia.loreal.PersoLips.extensions.CLICK_TIME_INTERVAL

class SurveyFragment : BaseFragment() {

    companion object {
        private const val EXTRA_SURVEY_ID = "surveyId"
        private const val EXTRA_QUESTIONS = "surveyQuestions"
        /**
         * Both arguments are required later, because onCreate force-unwraps them, so a fragment
         * built without this factory fails in onCreate.
         */
        fun newInstance(surveyId: String, questions: ArrayList<Question>): SurveyFragment {
            val arguments = Bundle()
            arguments.putString(EXTRA_SURVEY_ID, surveyId)
            arguments.putParcelableArrayList(EXTRA_QUESTIONS, questions)
            val fragment = SurveyFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Questions in display order. It is cleared and refilled from the arguments on every onCreate,
     * so a recreated fragment rebuilds the same list instead of appending to it.
     */
    private val list = mutableListOf<Question>()
    /**
     * Set only when the hosting context implements Callback; otherwise submit, back and close
     * events reach no one.
     */
    private var callback: Callback? = null
    lateinit var surveyViewModel: SurveyViewModel

    lateinit var surveyId: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Callback) {
            callback = context
        }
    }

    /**
     * Cleared so the fragment keeps no reference to a detached host; the observers and click
     * handlers use ?. and then do nothing.
     */
    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().apply {
            surveyId = getString(EXTRA_SURVEY_ID)!!
            val arrayList: ArrayList<Question> =
                getParcelableArrayList(EXTRA_QUESTIONS)!!
            list.clear()
            list.addAll(arrayList)
        }

        // init surveyViewModel
        surveyViewModel =
            ViewModelProvider(this).get(SurveyViewModel::class.java)

        // All observers use the fragment itself as lifecycle owner, so they are registered once
        // per fragment instance in onCreate, not once per view.
        surveyViewModel.apply {
            apiHitStarted.observe(this@SurveyFragment, Observer { isStarted ->
                if (isStarted) {
                    showLoader()
                } else {
                    hideLoader()
                }
            })
            submitAnswerLiveData.observe(this@SurveyFragment, Observer {
                callback?.onSurveyAnswersSubmitted()
            })
            apiHitFailed.observe(this@SurveyFragment, Observer { failure ->
                failure?.let {
                    // Picks the message in order: the failure's own text, then the errorInt
                    // resource, then the generic message. For example, with error null and
                    // errorInt set, that resource's string is shown.
                    val error: String = failure.error ?: getString(
                        if (failure.errorInt != null) failure.errorInt!!
                        else R.string.Error_SomethingWrong_text
                    )
                    openDialog(
                        ErrorDialog.getInstance(
                            errorBag = mutableListOf(error),
                            callback = object : ErrorDialog.Callback {
                                override fun onClosePressed() {
                                    closeDialog()
                                }

                            }
                        )
                    )
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_survey, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSurvey(view)
        setupListeners(view)
    }

    private fun setupListeners(view: View) {
        view.findViewById<TextView>(R.id.tv_submit)
            .setOnClickListener {
                // Ignore clicks that come within 600 ms of the previous one
                val currentTimeMillis = System.currentTimeMillis()
                // lastClickTime is shared by all three buttons, so a tap on any of them blocks the
                // others for 600 ms. For example, submit at t=1000 and back at t=1400 gives 400 <
                // 600, so back is ignored.
                if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                    return@setOnClickListener
                }
                lastClickTime = currentTimeMillis
                val answers = JsonArray()
                var isError = false
                view.findViewById<LinearLayout>(R.id.ll_survey).children.forEach {
                    // Every child is checked, so all invalid questions show their errors at once.
                    // Children that are not SurveyView count as valid.
                    val errorThrown = (it as? SurveyView)?.checkAndShowError() ?: false
                    // Scrolls to each child in turn until an invalid one is met. The last scroll
                    // therefore lands on the first invalid question, or on the last child when all
                    // are valid.
                    if (!isError) {
                        distanceAndScroll(it)
                        isError = errorThrown
                    }
                    // Only valid views contribute, in layout order. When any view is invalid, the
                    // partial array is discarded below.
                    if (!errorThrown) {
                        if (it is SurveyView) {
                            answers.add(it.getAnswer())
                        }
                    }
                }
                // The result comes back asynchronously through the apiHitStarted,
                // submitAnswerLiveData and apiHitFailed observers.
                if (!isError) {
                    surveyViewModel.submitAnswers(
                        surveyId,
                        answers
                    )
                }
            }
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            callback?.onSurveyBackPressed()
        }
        view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
                return@setOnClickListener
            }
            lastClickTime = currentTimeMillis
            callback?.onSurveyBackPressed()
        }

    }

    /**
     * Does nothing when the fragment's view is already gone.
     */
    private fun distanceAndScroll(nsvChildView: View) {
        // Scroll the survey container to the child's top position
        view?.apply {
            findViewById<NestedScrollView>(R.id.nsv_survey_container)?.scrollTo(
                0,
                nsvChildView.top
            )
        }
    }

    private fun setupSurvey(view: View?) {
        view?.apply surveyRoot@{
            var questionView: View? = null
            // Cleared first so that calling setupSurvey again on a recreated view does not
            // duplicate questions.
            findViewById<LinearLayout>(R.id.ll_survey).removeAllViews()
            for (index in list.indices) {
                val question = list[index]
                 // An unknown type yields no view and is skipped, but the index still advances.
                 // Types option, foo, text therefore give tags "option0" and "text2".
                 questionView = when (question.type) {
                    "option" -> {
                        OptionView(context)
                    }
                    "text" -> {
                        InputView(context)
                    }
                    "rank" -> {
                        RankView(context)
                    }
                    else -> {
                        null
                    }
                }
                questionView?.apply {
                    // The tag combines type and list position, for example "rank2" for a rank
                    // question at index 2.
                    tag = "${question.type}$index"
                    this@surveyRoot.findViewById<LinearLayout>(R.id.ll_survey).addView(
                        this,
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                    )

                    (this as? SurveyView)?.let {
                        it.setQuestion(question)
                    }
                }
            }
        }
    }

    /**
     * Must be implemented by the hosting context for submission and back/close navigation to have
     * any effect.
     */
    interface Callback {
        fun onSurveyAnswersSubmitted()
        fun onSurveyBackPressed()
    }
}
