/*
 * Call-to-action targets for an article; ArticleFeature parcels them by name, so renaming a
 * constant changes what valueOf accepts.
 */
package com.obsavia.loreal.PersoLips.models

enum class CTA {
    SHADE_MATCH,
    SHADE_STYLIST,
    SHADE_WHEEL,
    WATCH_TUTORIAL,

    ORANGE_SHADE_WHEEL,
    RED_SHADE_WHEEL,
    PINK_SHADE_WHEEL,
    NUDE_SHADE_WHEEL,

    DISCOVERY_1_SHADE_WHEEL,
    DISCOVERY_2_SHADE_WHEEL,

    WARM_NUDE_SHADE_WHEEL,
    COOL_NUDE_SHADE_WHEEL,

    WARM_RED_SHADE_WHEEL
}
