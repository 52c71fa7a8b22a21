package app.identity2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import kotlin.math.max
import kotlin.math.min

/**
 * The contrast ratio of [text] over [selection] drawn at [alpha] over [background], as ThemeUtils'
 * selection colours measure it (Material's own is private to its library).
 */
internal object ColorContrast {
    fun ratio(selection: Color, alpha: Float, text: Color, background: Color): Float {
        val compositeBackground = selection.copy(alpha = alpha).compositeOver(background)
        val textLuminance = text.compositeOver(compositeBackground).luminance() + 0.05f
        val backgroundLuminance = compositeBackground.luminance() + 0.05f
        return max(textLuminance, backgroundLuminance) / min(textLuminance, backgroundLuminance)
    }
}
