/*
 * Loads a survey's questions and submits survey answers through a remote repository on the IO
 * dispatcher, publishing results to observers through LiveData. Each call posts true to
 * apiHitStarted before the request and false before posting its result, while failures are passed
 * to apiCallFailed. The fetched response holds every survey keyed by id, and only the requested
 * one is parsed.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.obsavia.loreal.PersoLips.common.data.network.ApiClient
import com.obsavia.loreal.PersoLips.customViews.survey.Question
import com.obsavia.loreal.PersoLips.data.RemoteRepo
import com.obsavia.loreal.PersoLips.data.RemoteRepoImpl
import com.obsavia.loreal.PersoLips.models.createEvent
import com.obsavia.loreal.PersoLips.utils.Failure
import com.obsavia.loreal.PersoLips.utils.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SurveyViewModel(application: Application) : BaseViewModel(application) {
    private val gson: Gson = Gson()

    private val surveyRemoteRepo: RemoteRepo = RemoteRepoImpl(ApiClient.getSurveyApi())
    val questionsLiveData: MutableLiveData<List<Question>> = MutableLiveData()
    val submitAnswerLiveData: MutableLiveData<JsonObject> = MutableLiveData()

    fun fetchQuestionsForSurveyId(surveyId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, where LiveData's setValue is
            // not allowed.
            apiHitStarted.postValue(true)
            when (val result = surveyRemoteRepo.getSurveys()) {
                is Success -> {
                    val data = result.data
                    // An unknown survey id is not treated as a failure: observers receive an empty
                    // list instead.
                    if (data.keySet().contains(surveyId)) {
                        // Expects the survey entry to be an object holding a "questions" array;
                        // Gson's asJsonObject and asJsonArray throw if the shapes differ.
                        val questionArray = data[surveyId].asJsonObject["questions"].asJsonArray
                        // The anonymous TypeToken keeps the generic List<Question> type at
                        // runtime, so Gson builds Question elements rather than untyped maps.
                        val listQuestions: List<Question> =
                            gson.fromJson(
                                questionArray.toString(),
                                object : TypeToken<List<Question>>() {}.type)
                        apiHitStarted.postValue(false)
                        questionsLiveData.postValue(listQuestions)
                    } else {
                        apiHitStarted.postValue(false)
                        questionsLiveData.postValue(arrayListOf())
                    }

                }
                else -> apiCallFailed(result as Failure)
            }
        }
    }

    fun submitAnswers(surveyId: String, answers: JsonArray) {
        viewModelScope.launch(Dispatchers.IO) {
            apiHitStarted.postValue(true)
            when (val result = surveyRemoteRepo.sendSurveyAnswers(surveyId = surveyId, answers = answers)) {
                is Success -> {
                    val data = result.data
                    apiHitStarted.postValue(false)
                    submitAnswerLiveData.postValue(data)
                    // The event is created only after a successful submit, once the response has
                    // been posted.
                    createEvent(
                        isAppEvent = false,
                        name = "surveyPosted",
                        valueInBoolean = true
                    )
                }
                else -> apiCallFailed(result as Failure)
            }
        }
    }
}
