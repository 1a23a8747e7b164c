/*
 * Two modes a screen can be in: normal or search.
 */
package com.obsavia.loreal.PersoLips.feature.shade.collection.save.presentation.domain.model

enum class ViewMode{
        NORMAL, SEARCH
    }
