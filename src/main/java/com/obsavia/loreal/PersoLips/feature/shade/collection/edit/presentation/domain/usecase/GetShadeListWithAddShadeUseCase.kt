/*
 * Returns the given shades followed by one extra Shade whose name is the localized Add_Shade_text
 * string. Resources is injected into a lateinit field, so execute fails if it runs before
 * injection.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.edit.presentation.domain.usecase

import android.content.res.Resources
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.models.realmModel.Shade
import com.obsavia.loreal.PersoLips.utils.concatenate
import javax.inject.Inject

class GetShadeListWithAddShadeUseCase @Inject constructor() {
    @Inject
    lateinit var resources: Resources
    fun execute(shadeList: List<Shade>): List<Shade> {
        val addShadePlaceholderText = resources.getString(R.string.Add_Shade_text)
        // Placeholder entry shown as the "add shade" tile at the end of the list
        val addShadePlaceholder = Shade(
            addShadePlaceholderText,
            null,
            "",
            0L,
            null,
            null,
            null,
            true,
            true,
            0L
        )
        // The placeholder goes after the input, so an empty input still yields a one-item list
        // holding just the placeholder.
        return concatenate(shadeList, listOf(addShadePlaceholder))
    }
}
