/*
 * Validates a shade and saves it into a collection, reporting the outcome through callbacks.
 * saveShade takes one of four paths, chosen by whether an existing shade is being updated and
 * whether the target collection's id is -1; with id -1 the collection name is also checked and the
 * collection itself is saved. Every path collects messages in the inherited errorBag. On any
 * message it hands a copy to the callback and clears the bag. Successful paths adjust collection
 * membership and end in validateAdHocAndSaveShade, whose result goes to onSuccess.
 */
package com.obsavia.loreal.PersoLips.feature.shade.save.presentation

import android.app.Application
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.common.base.viewmodel.BaseDiViewModel
import com.obsavia.loreal.PersoLips.feature.shade.save.IShadeSaveContract
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.GetCollectionListUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.IsShadeBelongsToUniverseUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeCollectionNameUseCase
import com.obsavia.loreal.PersoLips.feature.shade.save.presentation.domain.usecase.ValidateShadeColorUseCase
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.utils.toString
import com.obsavia.loreal.PersoLips.utils.getCurrentDateTime
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel
import io.realm.RealmList
import javax.inject.Inject

class ShadeSaveViewModel(application: Application) :
    BaseDiViewModel(application), IShadeSaveContract.ViewModel {

    /**
     * Filled by member injection; reading any of these four use cases before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getCollectionListUseCase: GetCollectionListUseCase

    @Inject
    lateinit var isShadeBelongsToUniverseUseCase: IsShadeBelongsToUniverseUseCase

    @Inject
    lateinit var validateShadeCollectionNameUseCase: ValidateShadeCollectionNameUseCase

    @Inject
    lateinit var validateShadeColorUseCase: ValidateShadeColorUseCase

    @Suppress("SpellCheckingInspection")
    override fun saveShade(
        shade: Shade,
        updateCurrentShade: Boolean,
        collection: ShadeCollection,
        collectionId: Long,
        callback: BaseViewModel.ShadeSaveUpdateCallback
    ) {
        // Set before any validation, so the caller's shade object keeps the flag even when the
        // save is rejected.
        shade.customMade = true
        // Update into a collection with id -1: name errors are added first, then the shade checks
        // run, and any message left by either fails the save.
        if (updateCurrentShade && collection.id == -1L) {
            addErrors(validateShadeCollectionNameUseCase.execute(collection.name))
            if (!validateShadeForUpdate(shade, collection) || (errorBag.value?.size
                    ?: 0) != 0) {
                // Messages are copied before clearErrorBag so the callback still gets them.
                // Clearing matters because the validators pass only on an empty bag, so a leftover
                // message would fail the next save too.
                val list = arrayListOf<String>()
                errorBag.value?.let { list.addAll(it) }
                callback.onError(list)
                clearErrorBag()
                return
            }
            // Replaces whatever the collection held, so it contains exactly this shade.
            collection.shadeList = RealmList(shade)
            ShadeCollection.saveCollection(collection)
            // Removes the shade from its previous collection, so it moves instead of appearing in
            // both.
            if (collectionId != -1L) {
                ShadeCollection.getCollectionFromId(collectionId)?.let {
                    it.shadeList.remove(shade)
                    ShadeCollection.saveCollection(it)
                }
            }
            callback.onSuccess(validateAdHocAndSaveShade(shade, collection.id))
        } else if (updateCurrentShade && collection.id != -1L) {
            if (!validateShadeForUpdate(shade, collection)) {
                val list = arrayListOf<String>()
                errorBag.value?.let { list.addAll(it) }
                callback.onError(list)
                clearErrorBag()
                return
            }
            // Same collection as before: the entry with the same id is replaced in place, keeping
            // its position, or the shade is appended when none matches.
            if (collection.id == collectionId) {
                val position = collection.shadeList.indexOfFirst {
                    it.id == shade.id
                }
                if (position != -1) {
                    collection.shadeList[position] = shade
                } else {
                    collection.shadeList.add(shade)
                }
            } else {
                if (collectionId != -1L) {
                    ShadeCollection.getCollectionFromId(collectionId)?.let {
                        it.shadeList.remove(shade)
                        ShadeCollection.saveCollection(it)
                    }
                }

                if (collection.shadeList.find { it.id == shade.id } != null) {
                    collection.shadeList[collection.shadeList.indexOfFirst {
                        it.id == shade.id
                    }] = shade
                } else
                    collection.shadeList.add(shade)

            }
            ShadeCollection.saveCollection(collection)
            callback.onSuccess(validateAdHocAndSaveShade(shade, collection.id))
        } else if (!updateCurrentShade && collection.id == -1L) {
            // New shade into a collection with id -1: the same name-then-shade validation, but any
            // stored shade with this name counts as a duplicate.
            addErrors(validateShadeCollectionNameUseCase.execute(collection.name))
            if (!validateShade(shade, collection) || (errorBag.value?.size
                    ?: 0) != 0) {
                val list = arrayListOf<String>()
                errorBag.value?.let { list.addAll(it) }
                callback.onError(list)
                clearErrorBag()
                return
            }
            ShadeCollection.saveCollection(collection)
            // After saving, the collection is found again among all collections by its proper
            // (upper-cased) name, ignoring case as the name typed may be mixed-case; its list is
            // set to just this shade and saved again.
            val list = ShadeCollection.getAllCollections()
            val existingCollection =
                list.find { locale -> locale.getProperShadeCollectionName().equals(collection.name, ignoreCase = true) }
            val savedShade = validateAdHocAndSaveShade(shade, collection.id)
            existingCollection?.let {
                it.shadeList = RealmList(shade)
                ShadeCollection.saveCollection(it)
            }
            callback.onSuccess(savedShade)
        } else if (!updateCurrentShade && collection.id != -1L) {
            if (!validateShade(shade, collection)) {
                val list = arrayListOf<String>()
                errorBag.value?.let { list.addAll(it) }
                callback.onError(list)
                clearErrorBag()
                return
            }
            // The shade is saved first; the collection is extended and re-saved only when it
            // doesn't already contain the shade.
            val savedShade = validateAdHocAndSaveShade(shade, collection.id)
            if (!collection.shadeList.contains(shade)) {
                collection.shadeList.add(shade)
                ShadeCollection.saveCollection(collection)
            }
            callback.onSuccess(savedShade)
        }
    }

    override fun validateShadeColor(shadeHex: String, shadeCollectionId: Long): Boolean {
        return validateShadeColorUseCase.execute(shadeHex, shadeCollectionId)
    }

    override fun validateShadeCollectionForPopup(
        collectionName: String,
        onErrorCallback: (List<String>) -> Unit
    ): Boolean {
        addErrors(validateShadeCollectionNameUseCase.execute(collectionName))
        return if ((errorBag.value?.size ?: 0) != 0) {
            val list = arrayListOf<String>()
            errorBag.value?.let { list.addAll(it) }
            onErrorCallback(list)
            clearErrorBag()
            false
        } else
            true
    }

    override fun getCollectionList(shade: Shade): List<ShadeCollection> {
        return getCollectionListUseCase.execute(shade)
    }

    /**
     * Adds at most one message, because the universe check runs only when the name passes. Returns
     * true only on an empty bag, so messages the caller added earlier also count as failure.
     */
    private fun validateShadeForUpdate(shade: Shade, collection: ShadeCollection): Boolean {
        if (!isShadeNameAvailableForUpdate(shade))
            addError(app.getString(R.string.Shade_Name_Duplicate_Error_text))
        else if (!isShadeBelongsToUniverseUseCase.execute(shade, collection))
            addError(app.getString(R.string.Error_Different_Color_Set_message))
        return (errorBag.value?.size ?: 0) == 0
    }

    /**
     * Keeping the shade's own stored name is always allowed: if the shade saved under this id has
     * the same proper name ignoring case, e.g. "Coral" renamed "coral", the result is true.
     * Otherwise the name is free only when no shade has it. A missing stored shade compares false
     * and so falls through to that search.
     */
    private fun isShadeNameAvailableForUpdate(shade: Shade): Boolean {
        return if (Shade.getShadeById(shade.id ?: -1)?.getProperShadeName(app.applicationContext)
                .equals(shade.getProperShadeName(app.applicationContext), true)
        )
            true
        else
            Shade.getShadeByName(shade.name).isEmpty()
    }

    private fun validateShade(shade: Shade, collection: ShadeCollection): Boolean {
        when {
            !Shade.getShadeByName(shade.name).isEmpty() -> addError(app.getString(R.string.Shade_Name_Duplicate_Error_text))
            !isShadeBelongsToUniverseUseCase.execute(shade, collection) -> addError(
                app.getString(
                    R.string.Error_Different_Color_Set_message
                )
            )
        }
        return (errorBag.value?.size ?: 0) == 0
    }

    /**
     * Last step of every successful save. It clears adHoc and userName, stamps savedAt in
     * yyyy-MM-dd_HH-mm-ss form and returns what Shade.saveShade stores. Saving into the favorites
     * collection makes the shade a favorite. markAsFavourite also runs for shades already flagged.
     */
    private fun validateAdHocAndSaveShade(shade: Shade, collectionId: Long): Shade {
        shade.adHoc = false
        ShadeCollection.getFavoritesShadeCollection()?.let {
            if (collectionId == it.id)
                shade.favoriteShade = true
        }
        if (shade.favoriteShade)
            shade.markAsFavourite()
        shade.userName = null
        shade.savedAt = getCurrentDateTime().toString("yyyy-MM-dd_HH-mm-ss")
        return Shade.saveShade(shade)
    }

    fun isFavoriteCollection(collection: ShadeCollection): Boolean {
        return (collection.nameResId != null && collection.nameResId == R.string.Favorites_text)
    }
}
