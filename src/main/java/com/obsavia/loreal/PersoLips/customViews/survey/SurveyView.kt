/*
 * Contract for every survey question widget: render a Question, give its answer as JSON and flag a
 * missing answer.
 */
package com.obsavia.loreal.PersoLips.customViews.survey

import com.google.gson.JsonObject

interface SurveyView {
    fun setQuestion(question: Question)
    fun getAnswer(): JsonObject
    fun showError(show: Boolean)
    fun checkAndShowError(): Boolean
}
