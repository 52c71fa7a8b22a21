package app.tokens

import androidx.compose.ui.graphics.Color
import app.theme2.AppColors

/**
 * Colour tokens read by the light and dark theme palettes. The letters are the names the palettes
 * use; each token points at a colour of [AppColors]. The upper-case tokens get their own JVM getter
 * names, since getA would otherwise serve both a and A.
 */
object ColorTokens {
    // Neutrals, from darkest (a) to white (k).
    val a = AppColors.neutral950
    val b = AppColors.neutral900
    val c = AppColors.neutral800
    val d = AppColors.neutral700
    val e = AppColors.neutral600
    val f = AppColors.neutral400
    val g = AppColors.neutral300
    val h = AppColors.neutral200
    val i = AppColors.neutral100
    val j = Color(0xFFF9FAFB)
    val k = AppColors.white

    // Reds: destructive and negative colours.
    val l = AppColors.redLighter
    val m = AppColors.redDark
    val n = AppColors.red
    val o = AppColors.redLight

    // Oranges and yellows: warning and pending colours.
    val p = AppColors.orange
    val q = AppColors.orangeLighter
    val r = AppColors.yellow
    val s = AppColors.yellowDark
    val t = AppColors.orangeDark
    val u = AppColors.orangeLight
    val v = AppColors.orangeLighter

    // Greens and teals: positive and approved colours.
    val w = AppColors.greenDark
    val x = AppColors.green
    val y = AppColors.greenLight
    val z = AppColors.tealDark
    @get:JvmName("getAUpper") val A = AppColors.tealLight
    @get:JvmName("getBUpper") val B = AppColors.greenBright

    // Blues: the brand and action colours.
    @get:JvmName("getCUpper") val C = AppColors.blueDarkest
    @get:JvmName("getDUpper") val D = AppColors.blueLight
    @get:JvmName("getEUpper") val E = AppColors.blueLighter
    @get:JvmName("getFUpper") val F = AppColors.indigoDark
    @get:JvmName("getGUpper") val G = AppColors.blueDark
    @get:JvmName("getHUpper") val H = AppColors.blueMedium
    @get:JvmName("getIUpper") val I = AppColors.blue
    @get:JvmName("getJUpper") val J = AppColors.blueBright
    @get:JvmName("getKUpper") val K = AppColors.indigoLight

    // Pinks, purples and cyans: the rest of the chart series.
    @get:JvmName("getLUpper") val L = AppColors.pinkDark
    @get:JvmName("getMUpper") val M = AppColors.blueLightest
    @get:JvmName("getNUpper") val N = AppColors.pinkLight
    @get:JvmName("getOUpper") val O = AppColors.purpleDark
    @get:JvmName("getPUpper") val P = AppColors.purpleLight
    @get:JvmName("getQUpper") val Q = AppColors.cyanDark
    @get:JvmName("getRUpper") val R = AppColors.cyan

    // Disabled action colours, light (S) and dark (T).
    @get:JvmName("getSUpper") val S = AppColors.blueLighter
    @get:JvmName("getTUpper") val T = AppColors.blueDarkest
}
