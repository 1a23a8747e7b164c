package com.obsavia.loreal.PersoLips.data

import com.obsavia.loreal.PersoLips.utils.isSkinClearingEnabled

object MFEMakeUpProductSettings  {

    /* Skin Clearing  -------------------------------------------------------- */
    /**
     * The skin clearing amount, or zero when skin clearing is disabled.
     */
    fun skinClearingAmount() = if (isSkinClearingEnabled()) 0.7f else 0.0f


    /* Makeup CBP Property --------------------------------------------------- */
    /**
     * The amount of intensity for the makeup cbp property.
     */
    const val intensity = 1.0f


    /* Stain CBP Property --------------------------------------------------- */
    /**
     * The Matteness
     */
    const val matteness: Float = 0f

    /**
     * Env Mapping intensity
     */
    const val envMappingIntensity: Float = 0.25f

    /**
     * Gloss
     */
    const val gloss: Float = 1.5f

    /**
     * Gloss detail
     */
    const val glossDetail: Float = 1.0f

    /**
     * Dynamic colors disabled.
     */
    const val useDynamicColor: Boolean = false


    /**
     * Contrast boost
     */
    const val contrastBoost: Float = 0.2f

    /**
     * Lip lustre
     */
    const val liplustre: Float = 0.5f



}
