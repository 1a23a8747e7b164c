/*
 * Names content kinds: heading text, normal text, image, and CTA.
 */
package com.obsavia.loreal.PersoLips.models

enum class ContentType {
    TEXT_HEADING, TEXT_NORMAL, IMAGE, CTA
}
