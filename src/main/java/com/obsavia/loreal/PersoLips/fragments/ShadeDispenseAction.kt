/*
 * Runs the dispense flow for one shade from the favorites screen when invoked. It hands control to
 * the fragment's cartridge validation with two blocks: the first asks the command executor whether
 * the shade can be dispensed, and the second only re-enables bottom navigation. When dispensing is
 * allowed and the quick-dispense progress is on screen, a yes/cancel dialog is opened whose yes
 * path closes it and requests a quick-dispense print through the callback. When dispensing is
 * refused, the shade's colour universe is reported instead.
 */
package com.obsavia.loreal.PersoLips.fragments

import androidx.core.view.isVisible

import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.dialogs.GenericDialog
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.uiHelpers.QuickShadeDispenseProgress
import com.obsavia.loreal.PersoLips.utils.CommandExecutor

private class ShadeDispenseAction(private val fragment: FavoriteFragment,
                                  private val shade: Shade,
                                  private val commandExecutor: CommandExecutor): () -> Unit {

    override fun invoke() = fragment.validateCartridgeStateAndProceedForDispensing(
            shade,
            {
                if (commandExecutor.canDispense(shade)) {
                    val view = fragment.view
                    // Both the fragment view and the progress widget can be null, for example once
                    // the view is destroyed, so each is checked first.
                    val quickDispenseProgress = view?.findViewById<QuickShadeDispenseProgress>(R.id.quick_dispense_progress)
                    // The confirmation is only offered while the quick dispense progress is shown
                    if (view != null && quickDispenseProgress != null && quickDispenseProgress.isVisible) {
                        fragment.openDialog(
                                GenericDialog.getInstance(
                                        fragment.getString(R.string.Alert_QuickDispense_title),
                                        fragment.getString(R.string.Alert_QuickDispense_message),
                                        fragment.getString(R.string.Yes_text),
                                        fragment.getString(R.string.Cancel_text),
                                        {
                                            fragment.closeDialog()
                                            // The callback is nullable, so with no callback set
                                            // the dialog closes and no print is requested.
                                            fragment.shadeClosetCallback?.onPrintClick(currentShade = shade, isFromShadeCloset = true)
                                        },
                                        {
                                            fragment.closeDialog()
                                        },
                                        {
                                            fragment.shadeClosetCallback?.enableBottomNavigation()
                                        }
                                )
                        )
                    }
                } else {
                    // No dialog is shown on this branch; the callback alone handles the refusal.
                    fragment.shadeClosetCallback?.onCannotDispense(shade.colorUniverse)
                }
            },
            {
                fragment.shadeClosetCallback?.enableBottomNavigation()
            })


}
