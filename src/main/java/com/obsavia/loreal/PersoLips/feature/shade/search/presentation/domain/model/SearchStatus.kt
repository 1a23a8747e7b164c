/*
 * Three search phases: in progress, failed, or succeeded.
 */
package com.obsavia.loreal.PersoLips.feature.shade.search.presentation.domain.model

enum class SearchStatus {
    SEARCHING,
    FAILED,
    SUCCESS
}
