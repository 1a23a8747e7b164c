/*
 * Stand-in for the colour knowledge of the native library beam_sdk and of the dispenser's cartridge
 * tags: the twelve lip formulas (ids as the app's cartridge names know them, colours as the app's
 * ColorUniverse cartridge sets show them), the colour universes as sets of three formulas in port
 * order, and the colour maths that the stand-in SDK (ShadowBeamLipsController) computes its answers
 * with. A mix is a share of each of three cartridges in steps of 2 %, and its colour is the share-
 * weighted sum of the cartridge colours (the same blend the app's colour-wheel pictures show).
 * Distances are CIE 1976 delta E in CIE L*a*b* (D65).
 */
package com.obsavia.loreal.PersoLips.host

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class Formula(val id: String, val name: String, val rgb: FloatArray)

class Universe(val name: String, val formulas: List<Formula>) {
    /** Every mix the device can make from this set. */
    val mixes: List<Mix> by lazy { BeamColors.mixes(name, formulas.map { it.rgb }) }
}

/** parts are percent of each port (sum 100); a port whose colour is unknown always gets 0. */
class Mix(val universe: String, val parts: IntArray, val rgb: FloatArray) {
    val lab: DoubleArray = BeamColors.lab(rgb)
    val recipeId: String get() = "$universe:${parts.joinToString("-")}"
}

object BeamColors {
    /** delta E under which two colours count as the same shade. */
    const val EXACT = 3.0
    /** delta E under which a mix is close enough to be printed for a colour. */
    const val CLOSE = 10.0
    /** delta E beyond which no match is attempted. */
    const val FAR = 25.0
    private const val STEPS = 50

    val formulas = listOf(
        Formula("MA_100", "N1", floatArrayOf(0.784314f, 0.447059f, 0.360784f)),
        Formula("VC_204", "N2", floatArrayOf(0.72549f, 0.294118f, 0.294118f)),
        Formula("MA_200", "N3", floatArrayOf(0.415686f, 0.14902f, 0.137255f)),
        Formula("MA_304", "O1", floatArrayOf(1.0f, 0.509804f, 0.376471f)),
        Formula("VC_220", "O2", floatArrayOf(0.768627f, 0.180392f, 0.117647f)),
        Formula("VC_219", "O3", floatArrayOf(0.623529f, 0.180392f, 0.117647f)),
        Formula("MA_513", "P1", floatArrayOf(0.87451f, 0.458824f, 0.627451f)),
        Formula("MA_527", "P2", floatArrayOf(0.776471f, 0.0117647f, 0.435294f)),
        Formula("VC_209", "P3", floatArrayOf(0.4f, 0.0352941f, 0.168627f)),
        Formula("VC_201", "R1", floatArrayOf(0.764706f, 0.137255f, 0.105882f)),
        Formula("VC_211", "R2", floatArrayOf(0.603922f, 0.156863f, 0.129412f)),
        Formula("VC_206", "R3", floatArrayOf(0.372549f, 0.00784314f, 0.0862745f))
    )

    /** By formula id or short name, ignoring case. */
    fun formula(key: String?): Formula? =
        formulas.firstOrNull { it.id.equals(key, true) || it.name.equals(key, true) }

    private fun set(name: String, vararg ids: String) = Universe(name, ids.map { formula(it)!! })

    val universes = listOf(
        set("discovery1", "N1", "O2", "R3"),
        set("discovery2", "P2", "O2", "N3"),
        set("red", "R1", "R2", "R3"),
        set("warm_red", "O1", "R1", "R2"),
        set("nude", "N1", "N2", "N3"),
        set("warm_nude", "N1", "O1", "N3"),
        set("cool_nude", "N1", "P1", "N3"),
        set("orange", "O1", "O2", "O3"),
        set("fuschia", "P1", "P2", "P3")
    )

    fun universe(name: String?): Universe? = universes.firstOrNull { it.name == name }

    /** The universe whose formulas are exactly these, port by port. */
    fun universeOf(formulaIds: List<String?>): Universe? =
        universes.firstOrNull { u -> u.formulas.map { it.id } == formulaIds }

    fun mixes(universe: String, colours: List<FloatArray?>): List<Mix> {
        val out = ArrayList<Mix>()
        for (a in 0..STEPS) for (b in 0..STEPS - a) {
            val shares = intArrayOf(a, b, STEPS - a - b)
            if ((0..2).any { shares[it] > 0 && colours[it] == null }) continue
            val rgb = FloatArray(3) { c -> (0..2).sumOf { p -> shares[p] * (colours[p]?.get(c) ?: 0f).toDouble() }.toFloat() / STEPS }
            out += Mix(universe, IntArray(3) { shares[it] * 100 / STEPS }, rgb)
        }
        return out
    }

    fun nearest(mixes: List<Mix>, lab: DoubleArray, distance: (DoubleArray, DoubleArray) -> Double = ::deltaE): Mix? =
        mixes.minByOrNull { distance(it.lab, lab) }

    fun lab(rgb: FloatArray): DoubleArray {
        fun linear(c: Float): Double = if (c <= 0.04045f) c / 12.92 else ((c + 0.055) / 1.055).pow(2.4)
        val r = linear(rgb[0]); val g = linear(rgb[1]); val b = linear(rgb[2])
        val x = (0.4124564 * r + 0.3575761 * g + 0.1804375 * b) / 0.95047
        val y = 0.2126729 * r + 0.7151522 * g + 0.0721750 * b
        val z = (0.0193339 * r + 0.1191920 * g + 0.9503041 * b) / 1.08883
        fun f(t: Double): Double = if (t > 216.0 / 24389) Math.cbrt(t) else t * 24389 / 27 / 116 + 16.0 / 116
        return doubleArrayOf(116 * f(y) - 16, 500 * (f(x) - f(y)), 200 * (f(y) - f(z)))
    }

    fun deltaE(p: DoubleArray, q: DoubleArray): Double =
        sqrt((p[0] - q[0]).pow(2) + (p[1] - q[1]).pow(2) + (p[2] - q[2]).pow(2))

    /** delta E with lightness counted at half weight, for colours seen under unknown light. */
    fun deltaELightTolerant(p: DoubleArray, q: DoubleArray): Double =
        sqrt(((p[0] - q[0]) / 2).pow(2) + (p[1] - q[1]).pow(2) + (p[2] - q[2]).pow(2))

    /** L, C, h (degrees 0-360) of a Lab colour. */
    fun lch(lab: DoubleArray): DoubleArray {
        val h = Math.toDegrees(atan2(lab[2], lab[1]))
        return doubleArrayOf(lab[0], sqrt(lab[1] * lab[1] + lab[2] * lab[2]), if (h < 0) h + 360 else h)
    }

    fun labOfLch(l: Double, c: Double, h: Double): DoubleArray {
        val r = Math.toRadians(h)
        return doubleArrayOf(l, c * cos(r), c * sin(r))
    }

    fun rounded(d: Double): Int = abs(d).roundToInt()
}
