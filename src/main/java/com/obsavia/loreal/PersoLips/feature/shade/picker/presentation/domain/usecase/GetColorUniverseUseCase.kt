/*
 * Returns a colour universe from the context's getColorUniverse extension. The given colour is
 * passed only in the try-on flow; otherwise the colour argument is ignored.
 */
package com.obsavia.loreal.PersoLips.feature.shade.picker.presentation.domain.usecase

import android.content.Context
import android.graphics.Color
import com.obsavia.loreal.PersoLips.extensions.getColorUniverse
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import javax.inject.Inject

class GetColorUniverseUseCase @Inject constructor() {

    fun execute(
        context: Context,
        isFromTryOnFlow: Boolean,
        color: Color
    ): ColorUniverse =
        if (isFromTryOnFlow) {
            context.getColorUniverse(color)
        } else {
            context.getColorUniverse()
        }
}
