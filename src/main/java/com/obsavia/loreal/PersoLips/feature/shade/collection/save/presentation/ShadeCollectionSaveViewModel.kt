/*
 * View model for the collection-save screen. Its state starts as ViewModeViewState.Init, and each
 * changeViewMode call replaces it with Data for the new mode. Shade list queries go straight to
 * the injected use cases, so those lateinit fields must be injected before any call.
 * saveShadeCollection runs the validation, which writes into the shared errorBag, and then either
 * saves the collection or reports the collected messages through the callback.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation

import android.app.Application
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.base.BaseStateViewModel
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.IShadeCollectionSaveContract
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewMode
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model.ViewModeViewState
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListBySearchUseCase
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.GetShadeListUseCase
import com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import javax.inject.Inject

open class ShadeCollectionSaveViewModel(application: Application) : BaseStateViewModel<ViewModeViewState>(
    application,
    ViewModeViewState.Init
), IShadeCollectionSaveContract.ViewModel {
    @Inject
    lateinit var getShadeListBySearchUseCase: GetShadeListBySearchUseCase

    @Inject
    lateinit var getShadeListUseCase: GetShadeListUseCase

    @Inject
    lateinit var validateShadeCollectionNameUseCase: ValidateShadeCollectionNameUseCase
    override fun changeViewMode(newViewMode: ViewMode) {
        updateState {
            ViewModeViewState.Data(newViewMode)
        }
    }

    /**
     * Delegates to getShadeListUseCase; the view model keeps no copy of the list.
     */
    override fun getShadeList(): List<Shade> {
        return getShadeListUseCase.execute()
    }

    override fun getShadeListBySearch(searchString: String): List<Shade> {
        return getShadeListBySearchUseCase.execute(
            searchString, app.applicationContext
        )
    }

    override fun saveShadeCollection(
        shadeCollection: ShadeCollection,
        callback: BaseViewModel.ShadeCollectionSaveUpdateCallback
    ) {
        // On success, the collection returned by saveCollection is passed on, so the caller can
        // open the saved collection.
        if (validateShadeCollection(shadeCollection)) {
            val savedCollection: ShadeCollection = ShadeCollection.saveCollection(shadeCollection)
            callback.onSuccess(savedCollection)
        } else {
            // The messages are copied into a new list before the bag is cleared, so the callback's
            // list stays intact afterwards.
            val list = ArrayList<String>()
            errorBag.value?.let {
                list.addAll(it)
            }
            callback.onError(list)
            // Clearing is needed because validation passes only when the bag is empty; without it,
            // the errors from this attempt would make the next save fail too.
            clearErrorBag()
        }
    }

    /**
     * The checks are chained with else-if, so only the first failing one adds a message. For
     * example, a blank name reports only the blank-name error, and the reserved-name and duplicate
     * checks never run for it.
     */
    private fun validateShadeCollection(collection: ShadeCollection): Boolean {
        if (!validateShadeCollectionNameUseCase.execute(collection.name)) {
            addError(app.getString(R.string.ShadeCollection_Name_Blank_Error_text))
        } else if (ShadeCollection.isReservedCollection(collection.name)) {
            addError(app.getString(R.string.Error_Reserved_Shade_Collection_message))
        } else if (!ShadeCollection.isShadeCollectionNameAvailable(collection)) {
            addError(app.getString(R.string.Error_ShadeCollection_Name_Exists_text))
        }
        // A null bag counts as zero errors, so validation passes when nothing has been added.
        return (errorBag.value?.size ?: 0) == 0
    }
}
