package app.theme2

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class TypographyDefaults {
    companion object {
        /**
         * Assigned once in the companion init, so every caller shares the same instance.
         */
        val typography: XuiTypography

        init {
            // Roboto in each weight, upright and italic: the platform sans-serif family, as the
            // app bundles no font files
            val fontFamily = FontFamily.SansSerif

            // Size comes before line height, e.g. display is 34 with a 39 line height; both share
            // the same weight, Black.
            val display = TextStyle(fontSize = 34.sp, fontWeight = FontWeight.Black, lineHeight = 39.sp)

            val headingOne = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Black, lineHeight = 34.sp)

            val headingTwo = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Black, lineHeight = 24.sp)

            val subheading = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)

            val bodyOne = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)

            val bodyTwo = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

            val footnote = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp)

            // Label repeats bodyTwo's metrics (14 size, 18 height, weight Normal) as a separate style.
            val label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp)

            // Button repeats subheading's metrics (16/22, weight Bold).
            val button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp)

            val smallButton = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp)

            val overline = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

            // Line height equals the size (10), so avatar text gets no extra leading.
            val avatar = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold, lineHeight = 10.sp)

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
        fun TextStyle.withFontFamily(fontFamily: FontFamily): TextStyle = if (this.fontFamily == null) {
            // The copy is built from this style with fontFamily merged in.
            this.copy(fontFamily = fontFamily)
        } else {
            this
        }
    }
}
