/*
 * Defines the fixed shade collections and lists every reserved collection name in English and
 * Simplified Chinese. Each collection has a display-name string resource, and each colour set also
 * has its matching ColorUniverse string. The name list is written out by hand rather than derived
 * from the enum entries, so adding or renaming a collection means updating both. The name list
 * resolves resources through PersoApp.appContext on each call.
 */
package com.obsavia.loreal.PersoLips.models.realmModel

import com.obsavia.loreal.PersoLips.PersoApp
import com.obsavia.loreal.PersoLips.R
import com.obsavia.loreal.PersoLips.extensions.getLocaleStringResource
import com.obsavia.loreal.PersoLips.utils.ColorUniverse
import java.util.Locale

/**
 * nameId is the string resource shown for the collection. universe is null for the three entries
 * that are not colour sets; otherwise it holds the universeString of the ColorUniverse constant
 * named beside it.
 */
enum class ReserveShadeCollection(val nameId: Int, val universe: String? = null) {
    /**
     * These three pass no universe and so keep the null default; only the colour entries below
     * carry one.
     */
    FAVORITES(R.string.Favorites_text),
    RECENT(R.string.Recent_text),
    ESSENTIALS(R.string.Essentials_text),

    RED_SET(R.string.ColorUniverse_Red_text, ColorUniverse.CU_RED.universeString),
    NUDE_SET(R.string.ColorUniverse_Nude_text, ColorUniverse.CU_NUDE.universeString),
    ORANGE_SET(R.string.ColorUniverse_Orange_text, ColorUniverse.CU_ORANGE.universeString),
    /**
     * PINK_SET takes its universe from CU_FUSCHIA, so a lookup by universe string reaches this
     * entry through that constant's value.
     */
    PINK_SET(R.string.ColorUniverse_Pink_text, ColorUniverse.CU_FUSCHIA.universeString),

    DISCOVERY_1_SET(R.string.ColorUniverse_Discovery1_text, ColorUniverse.CU_DISCOVERY_1.universeString),
    DISCOVERY_2_SET(R.string.ColorUniverse_Discovery2_text, ColorUniverse.CU_DISCOVERY_2.universeString),

    /**
     * Each entry's nameId is the plain colour name resource. The reserved-name list below resolves
     * these colours through ColorUniverse_Set_text instead, so the two need not produce the same
     * text.
     */
    WARM_NUDE(R.string.ColorUniverse_Warmnude_text, ColorUniverse.CU_WARM_NUDE.universeString),
    COOL_NUDE_SET(R.string.ColorUniverse_Coolnude_text, ColorUniverse.CU_COOL_NUDE.universeString),
    WARM_RED(R.string.ColorUniverse_Warmred_text, ColorUniverse.CU_WARM_RED.universeString);

    /**
     * Needs PersoApp.appContext to be set before use, since every entry is resolved from it at
     * call time.
     */
    companion object {
        /**
         * Returns 24 names: the three fixed collections and nine colour sets in English,
         * lowercased, then the same twelve in Simplified Chinese without lowercasing. The
         * colour-set entries resolve ColorUniverse_Set_text together with each colour's name
         * resource rather than the enum's nameId. They follow Red, Pink, Orange, Nude order
         * instead of the enum's Red, Nude, Orange, Pink. A caller has to lowercase a name before
         * comparing it to match the English entries, while Chinese entries only match as resolved.
         * A new list is built on every call.
         */
        fun getAllReservedShadeCollectionNames() =
            listOf(
                PersoApp.appContext.getLocaleStringResource(Locale.ENGLISH, R.string.Favorites_text).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(Locale.ENGLISH, R.string.Recent_text).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(Locale.ENGLISH, R.string.Essentials_text).toLowerCase(),

                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Red_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Pink_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Orange_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Nude_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Discovery1_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Discovery2_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Warmnude_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Coolnude_text
                ).toLowerCase(),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.ENGLISH,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Warmred_text
                ).toLowerCase(),

                PersoApp.appContext.getLocaleStringResource(Locale.SIMPLIFIED_CHINESE, R.string.Favorites_text),
                PersoApp.appContext.getLocaleStringResource(Locale.SIMPLIFIED_CHINESE, R.string.Recent_text),
                PersoApp.appContext.getLocaleStringResource(Locale.SIMPLIFIED_CHINESE, R.string.Essentials_text),

                PersoApp.appContext.getLocaleStringResource(Locale.SIMPLIFIED_CHINESE, R.string.ColorUniverse_Set_text, R.string.ColorUniverse_Red_text),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Pink_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Orange_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Nude_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Discovery1_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Discovery2_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Warmnude_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Coolnude_text
                ),
                PersoApp.appContext.getLocaleStringResource(
                    Locale.SIMPLIFIED_CHINESE,
                    R.string.ColorUniverse_Set_text,
                    R.string.ColorUniverse_Warmred_text
                )
            )
    }
}
