/*
 * Error dialog callback for the sign-up form, holding its form fragment.
 */
package com.obsavia.loreal.PersoLips.feature.authentication.form.presentation

import com.obsavia.loreal.PersoLips.dialogs.ErrorDialog

internal class SignUpErrorCallback(private val fragment: SignUpFormFragment): ErrorDialog.Callback {


}
