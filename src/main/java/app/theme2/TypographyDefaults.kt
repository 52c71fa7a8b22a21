package app.theme2

import c3.a0_2
import com.obvedex.payday.R
import app.identity2.c_2
import h3.b0_2
import h3.s_2
import h3.t_2
import j1.h7_2

class TypographyDefaults {
    companion object {
        /**
         * Assigned once in the companion init, so every caller shares the same instance.
         */
        val typography: XuiTypography

        init {
            // Roboto in each weight, upright (0) and italic (1)
            val fontFamily = t_2(c_2.j(arrayOf(s_2.a(R.font.roboto_black, b0_2.G, 0),
                s_2.a(R.font.roboto_black_italic, b0_2.G, 1),
                s_2.a(R.font.roboto_bold, b0_2.F, 0),
                s_2.a(R.font.roboto_bold_italic, b0_2.F, 1),
                s_2.a(R.font.roboto_medium, b0_2.D, 0),
                s_2.a(R.font.roboto_medium_italic, b0_2.D, 1),
                s_2.a(R.font.roboto_regular, b0_2.C, 0),
                s_2.a(R.font.roboto_regular_italic, b0_2.C, 1),
                s_2.a(R.font.roboto_light, b0_2.B, 0),
                s_2.a(R.font.roboto_light_italic, b0_2.B, 1),
                s_2.a(R.font.roboto_thin, b0_2.A, 0),
                s_2.a(R.font.roboto_thin_italic, b0_2.A, 1))))

            // Size comes before line height, e.g. display is 34 with a 39 line height; both share
            // the same weight G.
            val display = a0_2(0L, h7_2.k(34), b0_2.G, null, null, h7_2.k(39), null, null, 16646137)

            val headingOne = a0_2(0L, h7_2.k(28), b0_2.G, null, null, h7_2.k(34), null, null, 16646137)

            val headingTwo = a0_2(0L, h7_2.k(20), b0_2.G, null, null, h7_2.k(24), null, null, 16646137)

            val subheading = a0_2(0L, h7_2.k(16), b0_2.F, null, null, h7_2.k(22), null, null, 16646137)

            val bodyOne = a0_2(0L, h7_2.k(16), b0_2.C, null, null, h7_2.k(22), null, null, 16646137)

            val bodyTwo = a0_2(0L, h7_2.k(14), b0_2.C, null, null, h7_2.k(18), null, null, 16646137)

            val footnote = a0_2(0L, h7_2.k(13), b0_2.D, null, null, h7_2.k(18), null, null, 16646137)

            // Label repeats bodyTwo's metrics (14 size, 18 height, weight C) as a separate style.
            val label = a0_2(0L, h7_2.k(14), b0_2.C, null, null, h7_2.k(18), null, null, 16646137)

            // Button repeats subheading's metrics (16/22, weight F).
            val button = a0_2(0L, h7_2.k(16), b0_2.F, null, null, h7_2.k(22), null, null, 16646137)

            val smallButton = a0_2(0L, h7_2.k(14), b0_2.F, null, null, h7_2.k(18), null, null, 16646137)

            val overline = a0_2(0L, h7_2.k(12), b0_2.D, null, null, h7_2.k(16), null, null, 16646137)

            // Line height equals the size (10), so avatar text gets no extra leading.
            val avatar = a0_2(0L, h7_2.k(10), b0_2.F, null, null, h7_2.k(10), null, null, 16646137)

            // The family is built above first because every style below needs it.
            typography = XuiTypography(
                display = display.withFontFamily(fontFamily),
                headingOne = headingOne.withFontFamily(fontFamily),
                headingTwo = headingTwo.withFontFamily(fontFamily),
                subheading = subheading.withFontFamily(fontFamily),
                bodyOne = bodyOne.withFontFamily(fontFamily),
                bodyTwo = bodyTwo.withFontFamily(fontFamily),
                footnote = footnote.withFontFamily(fontFamily),
                label = label.withFontFamily(fontFamily),
                button = button.withFontFamily(fontFamily),
                smallButton = smallButton.withFontFamily(fontFamily),
                overline = overline.withFontFamily(fontFamily),
                avatar = avatar.withFontFamily(fontFamily)
            )
        }

        // Applies the font family only to styles that have none yet
        fun a0_2.withFontFamily(fontFamily: t_2): a0_2 = if (this.a.f == null) {
            // The copy is built from this style with fontFamily merged in.
            a0_2.a(16777183, 0L, 0L, 0L, null, this, fontFamily, null, null, null)
        } else {
            this
        }
    }
}
