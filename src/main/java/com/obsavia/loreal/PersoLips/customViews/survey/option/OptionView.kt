/*
 * Shows a single-choice survey question as a vertical list and reports the chosen option as JSON.
 * setQuestion must run before getAnswer, because question is lateinit. setQuestion builds a fresh
 * adapter whose click callback stores the tapped option in the adapter, clears the error and
 * redraws every row, so only one check mark stays. getAnswer and checkAndShowError both read that
 * selection from the adapter.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.option

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.customViews.survey.SurveyView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import kotlinx.android.synthetic.main.component_survey_type_option.view.*

class OptionView : FrameLayout, SurveyView {


    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    // The init block runs after the super call, so the layout is inflated into this frame before
    // the synthetic view lookups.
    init {
        inflate(context, R.layout.component_survey_type_option, this)
        rv_options.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    private lateinit var question: Question
    private var adapter: SurveyTypeOptionAdapter? = null

    override fun setQuestion(question: Question) {
        this.question = question
        tv_question.text = question.title
        adapter = SurveyTypeOptionAdapter(question.options ?: emptyList()) { pos, item ->
            showError(false)
            adapter?.optionSelected = item
            adapter?.notifyDataSetChanged()
        }
        rv_options.adapter = adapter
    }

    override fun getAnswer(): JsonObject {
        val answer: String? = adapter?.optionSelected

        return JsonObject().apply {
            addProperty("id", question.id)
            // If nothing was picked, answer is null and Gson stores a JSON null.
            addProperty("answer", answer)
        }
    }

    override fun showError(show: Boolean) {
        if (show) tv_error.show() else tv_error.hide(true)
    }

    override fun checkAndShowError(): Boolean {
        // A missing adapter or a missing selection counts as blank. For example, before any tap
        // this shows the error and returns true.
        val shouldShowError = (adapter?.optionSelected ?: "").isBlank()

        showError(shouldShowError)

        return shouldShowError
    }
}
