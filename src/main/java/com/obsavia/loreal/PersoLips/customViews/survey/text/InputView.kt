/*
 * A survey view for free-text answers. It inflates a layout holding a question label, an input
 * field and an error label, and implements the SurveyView contract on top of them. setQuestion
 * must run before getAnswer, because getAnswer reads the lateinit question. Typing hides any shown
 * error, and checkAndShowError shows it again when the input is null or blank.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.text

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.customViews.survey.SurveyView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import kotlinx.android.synthetic.main.component_survey_type_text.view.*

class InputView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs),
    SurveyView {
    // This is set only by setQuestion, so calling getAnswer first throws
    // UninitializedPropertyAccessException.
    private lateinit var question: Question

    init {
        // Inflation has to come before the listener below, because et_input and the other
        // synthetic references resolve against this inflated layout.
        inflate(context, R.layout.component_survey_type_text, this)
        et_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit hides the error, so the message stays visible only until the user changes
            // the text.
            override fun afterTextChanged(s: Editable?) {
                showError(false)
            }
        })

    }


    override fun setQuestion(question: Question) {
        this.question = question
        tv_question.text = question.title
    }

    override fun getAnswer(): JsonObject {
        return JsonObject().apply {
            addProperty("id", question.id)
            addProperty("answer", et_input.text?.toString())
        }
    }


    override fun showError(show: Boolean) {
        if (show) {
            tv_error.show()
        } else {
            tv_error.hide(true)
        }
    }

    // Returns true when there is an error. For example, input of two spaces is blank, so the error
    // label is shown and the method returns true.
    override fun checkAndShowError(): Boolean {
        val error = et_input.text?.toString().isNullOrBlank()
        showError(error)
        return error
    }
}
