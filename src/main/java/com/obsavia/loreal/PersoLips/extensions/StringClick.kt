package com.obsavia.loreal.PersoLips.extensions

import com.obsavia.loreal.PersoLips.utils.LinkType

/**
 * data class used for creating spans to convert text into clickable links
 *
 * @property value actual text displayed as clickable text
 * @property type type of action to perform on click of the text
 * @property linkValue an identifier against which particular action needs to be performed
 */
data class StringClick(
    val value: String,
    val type: LinkType,
    val linkValue: Int = -1
)
