/*
 * Lists the colour universes the app offers. Each one ties a lookup key string to a wheel
 * drawable, name and description string resources, a default hex colour and a cartridge-set
 * drawable. getCartridgesColors maps each universe to the three cartridge colours it uses.
 * getUniverseList and getColorUniverseByName in ColorWheel.kt read the constants through values().
 */
package com.obsavia.loreal.PersoLips.utils

import com.obsavia.loreal.PersoLips.R

/**
 * universeString is the key that getColorUniverseByName matches exactly, so it must stay unique
 * across constants. The four var properties can be reassigned at run time, and since each constant
 * is a single shared instance, such a change is seen everywhere in the process.
 */
enum class ColorUniverse(val universeString: String, val drawableResId: Int, var stringResId: Int,var textToShowResId: Int,var defaultColor:String,var cartridgeSetDrawableId:Int) {
    /**
     * Declaration order is the order values() returns, so it sets the order of the list from
     * getUniverseList.
     */
    CU_DISCOVERY_1(
        "discovery1",
        R.drawable.cw_discovery_1,
        R.string.color_universe_Discovery_1,R.string.ColorUniverse_Discovery1_text,"#b03eff",R.drawable.cartridge_set_discovery_1
    ),
    CU_DISCOVERY_2(
        "discovery2",
        R.drawable.cw_discovery_2,
        R.string.color_universe_Discovery_2,R.string.ColorUniverse_Discovery2_text,"#c310ff",R.drawable.cartridge_set_discovery_2
    ),
    CU_RED(
        "red",
        R.drawable.cw_red,
        R.string.color_universe_red,R.string.ColorUniverse_Red_text,"#c0231b",R.drawable.cartridge_set_red
    ),
    CU_WARM_RED(
        "warm_red",
        R.drawable.cw_warm_red,
        R.string.color_universe_warm_red,R.string.ColorUniverse_Warmred_text,"#c46858",R.drawable.cartridge_set_warm_red
    ),
    CU_NUDE(
        "nude",
        R.drawable.cw_nude,
        R.string.color_universe_nude,R.string.ColorUniverse_Nude_text,"#c95039",R.drawable.cartridge_set_nude
    ),
    CU_WARM_NUDE(
        "warm_nude",
        R.drawable.cw_warm_nude,
        R.string.color_universe_warm_nude,R.string.ColorUniverse_Warmnude_text,"#d46b56",R.drawable.cartridge_set_warm_nude
    ),
    CU_COOL_NUDE(
        "cool_nude",
        R.drawable.cw_cool_nude,
        R.string.color_universe_cool_nude,R.string.ColorUniverse_Coolnude_text,"#bbbb61",R.drawable.cartridge_set_cool_nude
    ),
    CU_ORANGE(
        "orange",
        R.drawable.cw_orange,
        R.string.color_universe_orange,R.string.ColorUniverse_Orange_text,"#c46858",R.drawable.cartridge_set_orange
    ),
    CU_FUSCHIA(
        "fuschia",
        R.drawable.cw_fuschia,
        R.string.color_universe_pink,R.string.ColorUniverse_Pink_text,"#db6298",R.drawable.cartridge_set_pink
    );

    /**
     * Always returns three colours built with no alpha, so calling toArgb on them passes alpha 0.
     * Several universes share entries: for example, CU_DISCOVERY_1, CU_NUDE, CU_WARM_NUDE and
     * CU_COOL_NUDE all start with the same first colour.
     */
    fun getCartridgesColors(): List<ColorRgb> {
        // The when is the return value and has no else branch, so it must cover every constant;
        // adding a constant without a branch here fails to compile.
        return when (this) {
            CU_DISCOVERY_1 ->
                listOf(
                    ColorRgb(0.784314f, 0.447059f, 0.360784f),
                    ColorRgb(0.768627f, 0.180392f, 0.117647f),
                    ColorRgb(0.372549f, 0.00784314f, 0.0862745f)
                )
            CU_RED ->
                listOf(
                    ColorRgb(0.764706f, 0.137255f, 0.105882f),
                    ColorRgb(0.603922f, 0.156863f, 0.129412f),
                    ColorRgb(0.372549f, 0.00784314f, 0.0862745f)
                )
            CU_FUSCHIA ->
                listOf(
                    ColorRgb(0.87451f, 0.458824f, 0.627451f),
                    ColorRgb(0.776471f, 0.0117647f, 0.435294f),
                    ColorRgb(0.4f, 0.0352941f, 0.168627f)
                )
            CU_ORANGE ->
                listOf(
                    ColorRgb(1.0f, 0.509804f, 0.376471f),
                    ColorRgb(0.768627f, 0.180392f, 0.117647f),
                    ColorRgb(0.623529f, 0.180392f, 0.117647f)
                )
            CU_NUDE ->
                listOf(
                    ColorRgb(0.784314f, 0.447059f, 0.360784f),
                    ColorRgb(0.72549f, 0.294118f, 0.294118f),
                    ColorRgb(0.415686f, 0.14902f, 0.137255f)
                )
            CU_DISCOVERY_2 ->
                listOf(
                    ColorRgb(0.776471f, 0.0117647f, 0.435294f),
                    ColorRgb(0.768627f, 0.180392f, 0.117647f),
                    ColorRgb(0.415686f, 0.14902f, 0.137255f)
                )
            CU_WARM_NUDE ->
                listOf(
                    ColorRgb(0.784314f, 0.447059f, 0.360784f),
                    ColorRgb(1.0f, 0.509804f, 0.376471f),
                    ColorRgb(0.415686f, 0.14902f, 0.137255f)
                )
            CU_COOL_NUDE ->
                listOf(
                    ColorRgb(0.784314f, 0.447059f, 0.360784f),
                    ColorRgb(0.87451f, 0.458824f, 0.627451f),
                    ColorRgb(0.415686f, 0.14902f, 0.137255f)
                )
            CU_WARM_RED -> listOf(
                ColorRgb(1.0f, 0.509804f, 0.376471f),
                ColorRgb(0.764706f, 0.137255f, 0.105882f),
                ColorRgb(0.603922f, 0.156863f, 0.129412f)
        )

        }
    }
}
