/*
 * Runs a background upload loop for stored CBPEvent records and exposes three boolean LiveData
 * flags for the app tour and dialogs on the home screen. pushCBPEvents starts one IO coroutine in
 * viewModelScope. It unlocks every event, then in each round locks each stored event, sends them
 * all in parallel, deletes those whose result is Success and unlocks the rest. The eventJob field
 * stops a second call from starting another loop while one runs, and onCleared cancels it.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.JsonObject
import com.obsavia.loreal.PersoLips.common.data.network.ApiClient
import com.obsavia.loreal.PersoLips.data.RemoteRepo
import com.obsavia.loreal.PersoLips.data.RemoteRepoImpl
import com.obsavia.loreal.PersoLips.models.realmModel.CBPEvent
import com.obsavia.loreal.PersoLips.utils.Result
import com.obsavia.loreal.PersoLips.utils.Success

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.obsavia.loreal.PersoLips.utils.CBP_EVENT_API_CALL_WAIT_DURATION

class HomeViewModel(app: Application) : BaseViewModel(app) {

    private val surveyRemoteRepo: RemoteRepo = RemoteRepoImpl(ApiClient.getSurveyApi())

    private val _isAppTourCompleted = MutableLiveData<Boolean>()
    private val _isNaturalModeDialogClosed = MutableLiveData<Boolean>()
    private val _isAppTourDialogClosed = MutableLiveData<Boolean>()

    val isAppTourCompleted: MutableLiveData<Boolean> get() = _isAppTourCompleted
    val isNaturalModeDialogClosed: MutableLiveData<Boolean> get() = _isNaturalModeDialogClosed
    val isAppTourDialogClosed: MutableLiveData<Boolean> get() = _isAppTourDialogClosed

    private var eventJob: Job? = null

    override fun onCleared() {
        eventJob?.cancel()
        super.onCleared()
    }

    fun pushCBPEvents() {
        // A new loop starts only when there is no job or the previous job was cancelled or has
        // finished, so a call while the loop runs does nothing.
        if (eventJob == null || eventJob?.isCancelled == true || eventJob?.isActive == false) {
            eventJob = viewModelScope.launch(Dispatchers.IO) {
                // Clears locks left from an earlier run so those events are sent again.
                CBPEvent.unlockAllEvents()
                while (isActive) {
                    val events = CBPEvent.getAllCBPEvents()
                    val resultDeferredList = ArrayList<Deferred<Result<JsonObject>>>()
                    events.forEach { event ->
                        changeLockCBPEvent(true, event = event)
                        resultDeferredList.add(
                            // Each event is sent on its own so that it can be deleted if the post
                            // succeeds, or unlocked again so that it can be sent again later.
                            async {
                                surveyRemoteRepo.sendDataCollection(
                                    dataCollection = event
                                )
                            }
                        )
                    }
                    // Awaiting in list order keeps each result at the same index as its event, and
                    // the loop below relies on this to match them.
                    val resultList = resultDeferredList.mapTo(ArrayList()) { it.await() }
                    resultList.forEachIndexed { index, result ->
                        try {
                            val event = events[index]
                            when (result) {
                                is Success -> CBPEvent.deleteCBPEvent(event)
                                else -> changeLockCBPEvent(locked = false, event = event)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    resultDeferredList.clear()
                    resultList.clear()
                    // Waits 120000 ms, two minutes, between rounds; cancelling the job ends both
                    // the wait and the loop.
                    delay(CBP_EVENT_API_CALL_WAIT_DURATION)
                }
            }
        }
    }

    private fun changeLockCBPEvent(locked: Boolean, event: CBPEvent) {
        event.isLocked = locked
        CBPEvent.updateEvent(event)
    }
}
