/*
 * Tutorial case that, unlike the singleton cases, carries the picked shade string and the picker
 * view mode.
 */
package com.obsavia.loreal.PersoLips.interfaces

import com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.model.PickerViewMode

class ShadePicker(val shadePicked: String, val viewMode: PickerViewMode) : TutorialType()
