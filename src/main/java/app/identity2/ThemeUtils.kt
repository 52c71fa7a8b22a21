/*
 * Supplies a Material theme to a Compose tree and adds two small helpers. ProvideTheme keeps one
 * remembered Colors object and overwrites its fields from the latest colors on each composition.
 * It then picks a text-selection background alpha from contrast checks and publishes colors,
 * shapes, typography, ripple and selection colors through CompositionLocalProvider before running
 * content. The file-level suppressions let the code call members that are not normally visible,
 * such as the Colors setters.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER", "DEPRECATION_ERROR")

package app.identity2

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.CompatRippleTheme
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalColors
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalShapes
import androidx.compose.material.LocalTypography
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.modifier.modifierLocalOf
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.launchOnSuccess
import app.viewmodel.StateFlowFactory

class ThemeUtils {

    companion object {
        @JvmStatic
        @Composable
        fun ProvideTheme(
            colors: Colors = LocalColors.current,
            theme: Shapes = LocalShapes.current,
            typography: Typography = LocalTypography.current,
            content: @Composable () -> Unit,
        ) {
            // One copy of the colors outlives recompositions; its values follow the latest colors.
            val rememberedColors = remember { colors.copy() }
            // The new values are written into the remembered instance rather than a fresh copy, so
            // LocalColors stays bound to one object across recompositions.
            rememberedColors.primary = colors.primary
            rememberedColors.primaryVariant = colors.primaryVariant
            rememberedColors.secondary = colors.secondary
            rememberedColors.secondaryVariant = colors.secondaryVariant
            rememberedColors.background = colors.background
            rememberedColors.surface = colors.surface
            rememberedColors.error = colors.error
            rememberedColors.onPrimary = colors.onPrimary
            rememberedColors.onSecondary = colors.onSecondary
            rememberedColors.onBackground = colors.onBackground
            rememberedColors.onSurface = colors.onSurface
            rememberedColors.onError = colors.onError
            rememberedColors.isLight = colors.isLight

            // This ripple is provided below as LocalIndication, next to CompatRippleTheme as the
            // ripple theme.
            val rippleIndication = rememberRipple()
            val primary = rememberedColors.primary
            val background = rememberedColors.background
            // contentColorFor looks up the matching "on" color for the background among the
            // remembered colors.
            val backgroundContent = rememberedColors.contentColorFor(background)
            // Falls back to the ambient content color when the background has no paired content
            // color (the lookup returns Color.Unspecified).
            val contentColor = if (backgroundContent != Color.Unspecified) backgroundContent else LocalContentColor.current
            // The selection text color is the content color at medium alpha, and it feeds every
            // contrast probe below.
            val textColor = contentColor.copy(alpha = ContentAlpha.medium)
            // The result is keyed on primary, background and textColor, so the alpha search runs
            // again only when one of them changes.
            val selectionColors = remember(primary, background, textColor) {
                val handleColor = rememberedColors.primary
                // Two probes at the ends of the 0.2 to 0.4 range decide which of the three cases
                // applies.
                val highAlphaContrast = ColorContrast.ratio(primary, 0.4F, textColor, background)
                val lowAlphaContrast = ColorContrast.ratio(primary, 0.2F, textColor, background)
                // If even the stronger 0.4 highlight reaches a ratio of 4.5, it is kept. If the
                // weaker 0.2 one still falls short of 4.5, 0.2 is used without searching.
                val backgroundAlpha = if (highAlphaContrast >= 4.5F) {
                    0.4F
                } else if (lowAlphaContrast < 4.5F) {
                    0.2F
                } else {
                    // Binary search between 0.2 and 0.4 for an alpha whose contrast ratio lands just above 4.5.
                    var alpha = 0.4F
                    var high = 0.4F
                    var low = 0.2F
                    // Trace: the ratio at 0.4 is known to be below 4.5, so the first step sets
                    // high to 0.4 and tries 0.3. A passing ratio then raises low, and a failing
                    // one lowers high.
                    for (step in 0 until 7) {
                        val relative = ColorContrast.ratio(primary, alpha, textColor, background) / 4.5F - 1.0F
                        // A relative value from 0 to 0.01 means the ratio lies between 4.5 and
                        // about 4.545.
                        if (relative in 0.0F..0.01F) break
                        // A negative value means the contrast is too low at this alpha, so lower
                        // alphas are searched next.
                        if (relative < 0.0F) high = alpha else low = alpha
                        alpha = (high + low) / 2.0F
                    }
                    // If no step breaks, the last midpoint is returned; seven halvings shrink the
                    // 0.2-wide interval to about 0.0016.
                    alpha
                }
                // The handle uses primary at full opacity, and only the selection background takes
                // the computed alpha.
                TextSelectionColors(handleColor, primary.copy(alpha = backgroundAlpha))
            }

            // Content alpha is reset to high for everything inside, whatever the caller had
            // provided.
            CompositionLocalProvider(
                LocalColors provides rememberedColors,
                LocalContentAlpha provides ContentAlpha.high,
                LocalIndication provides rippleIndication,
                LocalRippleTheme provides CompatRippleTheme,
                LocalShapes provides theme,
                LocalTextSelectionColors provides selectionColors,
                LocalTypography provides typography,
            ) {
                content()
            }
        }

        /**
         * The state is read only once, when this is called; the value is handed to launchOnSuccess
         * in viewModelScope, so later emissions of the state are not seen here.
         */
        @JvmStatic
        fun StateFlowFactory<out AsyncState<Any?>>.setThemedContent(
            content: suspend (Any?) -> Unit
        ) {
            val lifecycleScope = viewModelScope
            val s = state.value
            lifecycleScope.launchOnSuccess(s, content)
        }

        /**
         * defaultFactory supplies the value for readers of the returned modifier local when no
         * modifier above them provides one.
         */
        @JvmStatic
        fun <T> createFactory(defaultFactory: () -> T): ProvidableModifierLocal<T> = modifierLocalOf(defaultFactory)
    }
}
