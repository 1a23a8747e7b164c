/*
 * Holds the title, text, image URI and optional type of one tutorial entry.
 */
package com.obsavia.loreal.PersoLips.models

import com.obsavia.loreal.PersoLips.interfaces.TutorialType

data class Tutorial(
        val title: String,
        val content: String,
        val imageUri: String,
        val tutorialType: TutorialType?
)
