/*
 * Shared base for the app's view models, exposing LiveData for a loading flag, a failure, a server
 * error message and a list of error strings, plus helpers that update them. The failure and
 * message helpers always set the loading flag to false first and use postValue, so they can be
 * called from background threads. The error-bag helpers assign value directly and so must run on
 * the main thread. The nested callback interfaces report a save or update as either a success
 * result or a list of errors.
 */
package com.obsavia.loreal.PersoLips.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.Failure

abstract class BaseViewModel(
        val app: Application) : AndroidViewModel(app) {

    /**
     * Observers are notified only when value is reassigned, so every helper below writes the list
     * back after changing it.
     */
    open val errorBag = MutableLiveData<MutableList<String>>()
    open val apiHitStarted = MutableLiveData<Boolean>()
    open val apiHitFailed = MutableLiveData<Failure>()
    open val apiResultErrorMessage = MutableLiveData<String>()

    protected fun apiCallFailed() {
        // Builds a Failure from the generic error string, a null second argument and 101.
        apiCallFailed(Failure(app.getString(R.string.Error_SomethingWrong_text), null, 101))
    }

    fun apiCallFailed(failure: Failure) {
        apiHitStarted.postValue(false)
        apiHitFailed.postValue(failure)
    }

    protected fun apiCallErrorMessage(message: String) {
        apiHitStarted.postValue(false)
        apiResultErrorMessage.postValue(message)
    }

    /**
     * Starts a new list if none exists yet and replaces a null error with the generic error text,
     * so the bag never holds null.
     */
    fun addError(error: String?) {
        val currentErrors = errorBag.value ?: mutableListOf()
        currentErrors.add( error ?: app.getString(R.string.Error_SomethingWrong_text))
        errorBag.value = currentErrors
    }

    /**
     * Replaces the whole bag with the given list; it does not merge with earlier errors.
     */
    fun addErrors(errorList: MutableList<String>) {
        errorBag.value = errorList
    }

    protected fun removeError(error: String) {
        errorBag.value?.let {
            it.remove(error)
            errorBag.value = it
        }
    }

    /**
     * If no list exists yet, this assigns null again, and observers still get a null value.
     */
    protected fun clearErrorBag() {
        val currentErrors = errorBag.value
        currentErrors?.clear()
        errorBag.value = currentErrors
    }

    interface ShadeSaveUpdateCallback {
        fun onSuccess(shade: Shade)
        fun onError(errorBag: List<String>)
    }

    interface SaveUpdateCallback {
        fun onSuccess()
        fun onError(errorBag: List<String>)
    }

    interface ShadeCollectionSaveUpdateCallback {
        fun onSuccess(collection: ShadeCollection)
        fun onError(errorBag: List<String>)
    }
}
