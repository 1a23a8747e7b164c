/*
 * Shows a survey question as a list of options that the user ranks by tapping them in order, and
 * returns that order as the answer. setQuestion must run first. The adapter's click callback,
 * passed down to each view holder, edits rankList and renumbers the picked models, which getAnswer
 * and checkAndShowError then read.
 */
package com.obsavia.loreal.PersoLips.customViews.survey.rank

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.customViews.survey.SurveyView
import com.obsavia.loreal.PersoLips.extensions.hide
import com.obsavia.loreal.PersoLips.extensions.show
import kotlinx.android.synthetic.main.component_survey_type_rank.view.*

class RankView constructor(
        context: Context,
        attrs: AttributeSet? = null
): FrameLayout(context, attrs), SurveyView {

    private val gson = Gson()
    private lateinit var adapter: SurveyTypeRankAdapter
    private lateinit var question: Question
    private val rankList = ArrayList<SurveyTypeRankModel>()

    init {
        inflate(context, R.layout.component_survey_type_rank, this)
        rv_options.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun setQuestion(question: Question) {
        this.question = question
        // Drops picks from any earlier question, since the new models all start unranked.
        rankList.clear()
        tv_question.text = question.title
        this.adapter = SurveyTypeRankAdapter(SurveyTypeRankModel.toSurveyTypeRankModels(question.options)) { _, item ->
            showError(false)
            // Tapping a picked item unranks and removes it, and tapping any other item appends it;
            // after tapping A, B, C and then B again, A and C hold ranks 1 and 2.
            val index = rankList.indexOf(item)
            when {
                index > -1 -> {
                    item.rank = 0
                    rankList.removeAt(index)
                }
                else -> rankList.add(item)
            }
            // Ranks follow the order in which options were selected, starting at 1
            rankList.forEachIndexed { i, item -> item.rank = i + 1 }
            adapter.notifyDataSetChanged()
        }
        rv_options.adapter = adapter
    }

    // Gives the question id and the picked option names in rank order; it throws if setQuestion
    // has not run, since question is not yet set.
    override fun getAnswer(): JsonObject = JsonObject().also {
        val rankArray = gson.toJsonTree(SurveyTypeRankModel.toStrings(rankList), object : TypeToken<List<String>>(){}.type)
        it.addProperty("id", question.id)
        it.add("answer", rankArray)
    }

    override fun showError(show: Boolean) {
        if (show) tv_error.show() else tv_error.hide(true)
    }

    // Returns true, with the error shown, when nothing is picked.
    override fun checkAndShowError() = rankList.isEmpty().also {
        showError(it)
    }

}
