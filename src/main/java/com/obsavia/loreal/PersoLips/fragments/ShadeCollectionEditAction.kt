/*
 * Renames a shade collection using the string the action is invoked with. It builds a new
 * ShadeCollection from the original, sets the trimmed name on it and asks the view model to save
 * it. On success the fragment closes its dialog, rebuilds its views list and shows a success
 * dialog; on error it opens an error dialog listing the returned messages, whose close button only
 * dismisses it.
 */
package com.obsavia.loreal.PersoLips.fragments

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog
import com.obsavia.loreal.PersoLips.models.realmModel.ShadeCollection
import com.obsavia.loreal.PersoLips.viewmodels.BaseViewModel

private class ShadeCollectionEditAction(private val shadeCollection: ShadeCollection, private val fragment: FavoriteFragment): (String) -> Unit {

    override fun invoke(str: String) {
        val shadeCollectionUpdatedIndex = ShadeCollection(shadeCollection)
        // Surrounding whitespace is dropped, so "  Reds " is saved as "Reds".
        shadeCollectionUpdatedIndex.name = str.trim()
        fragment.viewModel.saveShadeCollection(
                shadeCollectionUpdatedIndex,
                object: BaseViewModel.ShadeCollectionSaveUpdateCallback {
                    override fun onSuccess(collection: ShadeCollection) {
                        fragment.closeDialog()
                        fragment.viewModel.initializeViewsList()
                        fragment.showSuccessDialog()
                    }

                    override fun onError(errorBag: List<String>) {
                        fragment.openDialog(
                                ErrorDialog.getInstance(
                                        errorBag = errorBag,
                                        callback = object: ErrorDialog.Callback {
                                            override fun onClosePressed() {
                                                fragment.closeDialog()
                                            }
                                        }
                                )
                        )
                    }
                }
        )

    }

}
