package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.format.DateUtils2
import app.identity2.ThemeUtils
import app.tokens.ColorTokens
import app.ui.theme.LocalDarkTheme
import c3.a0_2
import g2.d0_2
import h3.b0_2
import j1.a8_2
import j1.h1_2
import j1.h7_2
import j1.k6_2
import j1.l6_2
import j1.m0_2
import j1.n0_2
import j1.y8_2

/**
 * Central palette registry.
 *
 * Both light and dark palettes are defined here. Access the active one via
 * `resolvePalette()` inside any composable.
 */
object ThemePalettes {

    /**
     * Built once with the object, so every caller shares these arrays, and changing an element
     * changes it for all callers.
     */
    val defaults = Defaults()

    /** Two ten-colour series and the text field colours derived from the active palette. */
    class Defaults {
        // Exactly ten tokens. An index of 10 or more throws ArrayIndexOutOfBoundsException rather
        // than wrapping around.
        val colorSeries: Array<d0_2> = arrayOf(
            ColorTokens.p,
            ColorTokens.r,
            ColorTokens.u,
            ColorTokens.y,
            ColorTokens.A,
            ColorTokens.D,
            ColorTokens.K,
            ColorTokens.N,
            ColorTokens.R,
            ColorTokens.P,
        )

        // Same length as colorSeries, so an index that is valid in one series is valid in the
        // other.
        val alternateColorSeries: Array<d0_2> = arrayOf(
            ColorTokens.l,
            ColorTokens.q,
            ColorTokens.s,
            ColorTokens.w,
            ColorTokens.z,
            ColorTokens.C,
            ColorTokens.F,
            ColorTokens.L,
            ColorTokens.Q,
            ColorTokens.O,
        )

        // Calls resolvePalette() on every use, so the result follows LocalDarkTheme and only
        // matches the chosen mode inside ProvideXmmTheme's provider. The arguments are positional,
        // and border.focused fills three slots while content.secondary and content.tertiary each
        // fill several. Reordering them swaps colours between states without any compile error.
        @Composable
        fun textFieldColors(): h1_2 = a8_2.d(
            resolvePalette().content.placeholder,
            resolvePalette().content.tertiary,
            resolvePalette().border.focused,
            resolvePalette().border.focused,
            resolvePalette().border.default,
            resolvePalette().content.secondary,
            resolvePalette().content.tertiary,
            resolvePalette().border.focused,
            resolvePalette().content.secondary,
            resolvePalette().content.tertiary,
            resolvePalette().content.secondary,
        )
    }

    // ==========================================================================
    // LIGHT THEME
    // ==========================================================================

    val lightPalette = XMMColorPalette(

        actions = ActionColorPalette(
            primary = ColorTokens.H,
            secondary = ColorTokens.S,
            tertiary = ColorTokens.n,
        ),

        buttons = ButtonColorPalette(
            primaryOnFill = ColorTokens.I,
            primaryOnOutline = ColorTokens.j,
            fillOnKeyboardSheet = ColorTokens.G,
            hoverByDefault = ColorTokens.i,
            restingByDefault = ColorTokens.h,
            hoverOnGhost = ColorTokens.g,
            destructive = ColorTokens.i,
            disabled = ColorTokens.i,
        ),

        buttonTexts = ButtonTextColorPalette(
            disabledOnDark = ColorTokens.k,
            secondary = ColorTokens.e,
            secondaryFallback = ColorTokens.k,
            primary = ColorTokens.I,
            restingOnGhost = ColorTokens.d,
            disabledOnLight = ColorTokens.k,
            onActionButton = ColorTokens.H,
            disabledVariant = ColorTokens.d,
            default = ColorTokens.G,
            onChip = ColorTokens.n,
            tertiary = ColorTokens.d,
            onLinkButton = ColorTokens.m,
        ),

        background = BackgroundColorPalette(
            primary = ColorTokens.j,
            subtleOnLight = ColorTokens.k,
            secondary = ColorTokens.j,
            activeOnSubmitButton = ColorTokens.k,
            inverseOnIcon = ColorTokens.g,
            modalActions = ColorTokens.i,
            modalContent = ColorTokens.k,
            disabled = ColorTokens.j,
            default = ColorTokens.j,
            contentPane = ColorTokens.j,
        ),

        sentiment = SentimentColorPalette(
            positive = ColorTokens.x,
            negative = ColorTokens.n,
            warning = ColorTokens.t,
            neutral = ColorTokens.g,
        ),

        content = ContentColorPalette(
            primaryOnTile = ColorTokens.b,
            placeholder = ColorTokens.a,
            secondary = ColorTokens.e,
            hint = ColorTokens.f,
            onBackgroundPrimary = ColorTokens.k,
            tertiary = ColorTokens.e,
        ),

        border = BorderColorPalette(
            default = ColorTokens.h,
            focused = ColorTokens.I,
            divider = ColorTokens.g,
        ),

        divider = DividerColorPalette(
            default = ColorTokens.h,
            subtle = ColorTokens.i,
        ),


        tag = TagColorPalette(
            highlight = ColorTokens.E,
            draft = ColorTokens.M,
            pending = ColorTokens.u,
            approved = ColorTokens.B,
            analysing = ColorTokens.h,
            declined = ColorTokens.n,
            darkText = ColorTokens.b,
            lightText = ColorTokens.k,
        ),

        tabbar = TabBarColorPalette(
            active = ColorTokens.a,
            inactive = ColorTokens.f,
        ),
    )

    // ==========================================================================
    // DARK THEME
    // ==========================================================================

    val darkPalette = XMMColorPalette(

        actions = ActionColorPalette(
            primary = ColorTokens.J,
            secondary = ColorTokens.T,
            tertiary = ColorTokens.o,
        ),

        buttons = ButtonColorPalette(
            primaryOnFill = ColorTokens.J,
            primaryOnOutline = ColorTokens.h,
            fillOnKeyboardSheet = ColorTokens.H,
            hoverByDefault = ColorTokens.d,
            restingByDefault = ColorTokens.g,
            hoverOnGhost = ColorTokens.c,
            destructive = ColorTokens.c,
            disabled = ColorTokens.c,
        ),

        buttonTexts = ButtonTextColorPalette(
            disabledOnDark = ColorTokens.a,
            secondary = ColorTokens.e,
            secondaryFallback = ColorTokens.k,
            primary = ColorTokens.D,
            restingOnGhost = ColorTokens.d,
            disabledOnLight = ColorTokens.D,
            onActionButton = ColorTokens.D,
            disabledVariant = ColorTokens.h,
            default = ColorTokens.E,
            onChip = ColorTokens.o,
            tertiary = ColorTokens.h,
            onLinkButton = ColorTokens.n,
        ),

        background = BackgroundColorPalette(
            primary = ColorTokens.a,
            subtleOnLight = ColorTokens.b,
            secondary = ColorTokens.b,
            activeOnSubmitButton = ColorTokens.a,
            inverseOnIcon = ColorTokens.d,
            modalActions = ColorTokens.f,
            modalContent = ColorTokens.d,
            disabled = ColorTokens.c,
            default = ColorTokens.d,
            contentPane = ColorTokens.e,
        ),

        sentiment = SentimentColorPalette(
            positive = ColorTokens.y,
            negative = ColorTokens.o,
            warning = ColorTokens.v,
            neutral = ColorTokens.i,
        ),

        content = ContentColorPalette(
            primaryOnTile = ColorTokens.j,
            placeholder = ColorTokens.k,
            secondary = ColorTokens.h,
            hint = ColorTokens.e,
            onBackgroundPrimary = ColorTokens.a,
            tertiary = ColorTokens.h,
        ),

        border = BorderColorPalette(
            default = ColorTokens.g,
            focused = ColorTokens.J,
            divider = ColorTokens.f,
        ),

        divider = DividerColorPalette(
            default = ColorTokens.e,
            subtle = ColorTokens.f,
        ),


        tag = TagColorPalette(
            highlight = ColorTokens.E,
            draft = ColorTokens.M,
            pending = ColorTokens.u,
            approved = ColorTokens.B,
            analysing = ColorTokens.h,
            declined = ColorTokens.n,
            darkText = ColorTokens.b,
            lightText = ColorTokens.k,
        ),

        tabbar = TabBarColorPalette(
            active = ColorTokens.k,
            inactive = ColorTokens.g,
        ),
    )

    // ==========================================================================
    // THEME PROVIDER
    // ==========================================================================

    /**
     * Provides [LocalDarkTheme] and applies the app theme to [content].
     *
     * [themeMode] 16 forces the light look, 32 the dark look; any other value
     * follows the system setting.
     */
    @Composable
    fun ProvideXmmTheme(
        themeMode: Int = 0,
        colorScheme: @Composable () -> m0_2 = {
            if (LocalDarkTheme.current) {
                // Positional arguments. The twelfth slot is read from n0_2.a_5.current, so it
                // follows the surrounding composition rather than the theme. The final flag is
                // false here and true in the light branch; it is the only non-colour difference
                // between the two.
                m0_2(
                    ColorTokens.J,
                    ColorTokens.D,
                    ColorTokens.d,
                    ColorTokens.e,
                    ColorTokens.a,
                    ColorTokens.b,
                    ColorTokens.n,
                    ColorTokens.a,
                    ColorTokens.D,
                    ColorTokens.k,
                    ColorTokens.k,
                    n0_2.a_5.current.e(),
                    false,
                )
            } else {
                // Light counterpart of the scheme above, filling the same positions with light
                // tokens and ending in true.
                m0_2(
                    ColorTokens.I,
                    ColorTokens.H,
                    ColorTokens.i,
                    ColorTokens.g,
                    ColorTokens.k,
                    ColorTokens.j,
                    ColorTokens.n,
                    ColorTokens.k,
                    ColorTokens.I,
                    ColorTokens.a,
                    ColorTokens.b,
                    n0_2.a_5.current.e(),
                    true,
                )
            }
        },
        content: @Composable () -> Unit,
    ) {
        // The default 0 and every value other than 16 and 32 fall through to
        // DateUtils2.isDarkTheme(). A caller can force a look only with exactly 16 or 32.
        val isDark = when (themeMode) {
            16 -> false
            32 -> true
            else -> DateUtils2.isDarkTheme()
        }

        // Everything below must run inside this provider. That includes the default colorScheme
        // lambda, resolvePalette() and textFieldColors(). Inside it they see isDark; outside it
        // they see the caller's LocalDarkTheme.
        CompositionLocalProvider(LocalDarkTheme provides isDark) {
            // y8_2 takes thirteen styles positionally, and their order decides which role each one
            // fills. Inserting, removing or moving a style shifts every later role. Each style
            // except the sixth uses the h3.m_2.u family. The sixth sets only a colour and a 99sp
            // size, with no weight or family.
            val customTypography = y8_2(
                // 34sp / line height 39sp
                a0_2(
                    fontSize = h7_2.k(34), lineHeight = h7_2.k(39),
                    fontWeight = b0_2.G,
                    fontFamily = h3.m_2.u,
                ),
                // 28sp / line height 34sp
                a0_2(
                    fontSize = h7_2.k(28), lineHeight = h7_2.k(34),
                    fontWeight = b0_2.G,
                    fontFamily = h3.m_2.u,
                ),

                // 20sp / line height 24sp
                a0_2(
                    fontSize = h7_2.k(20),
                    fontWeight = b0_2.G,
                    fontFamily = h3.m_2.u,
                    lineHeight = h7_2.k(24)
                ),
                // 16sp / line height 22sp
                a0_2(
                    fontSize = h7_2.k(16), lineHeight = h7_2.k(22),
                    fontWeight = b0_2.E,
                    fontFamily = h3.m_2.u,
                ),

                a0_2(
                    fontSize = h7_2.k(14), lineHeight = h7_2.k(18),
                    fontWeight = b0_2.E,
                    fontFamily = h3.m_2.u,
                ),
                // 99sp, coloured
                a0_2(
                    color = ColorTokens.l,
                    fontSize = h7_2.k(99)
                ),

                // 13sp / line height 18sp
                a0_2(
                    fontSize = h7_2.k(13), lineHeight = h7_2.k(18),
                    fontWeight = b0_2.D,
                    fontFamily = h3.m_2.u,
                ),

                // 12sp / line height 16sp
                a0_2(
                    fontSize = h7_2.k(12), lineHeight = h7_2.k(16),
                    fontWeight = b0_2.D,
                    fontFamily = h3.m_2.u,
                ),

                // 16sp / line height 22sp
                a0_2(
                    fontSize = h7_2.k(16), lineHeight = h7_2.k(22),
                    fontWeight = b0_2.C,
                    fontFamily = h3.m_2.u,
                ),

                // 14sp / line height 18sp
                a0_2(
                    fontSize = h7_2.k(14), lineHeight = h7_2.k(18),
                    fontWeight = b0_2.C,
                    fontFamily = h3.m_2.u,
                ),

                // 16sp, no line height
                a0_2(
                    fontSize = h7_2.k(16),
                    fontWeight = b0_2.F,
                    fontFamily = h3.m_2.u
                ),

                // 12sp / line height 16sp
                a0_2(
                    fontSize = h7_2.k(12), lineHeight = h7_2.k(16),
                    fontWeight = b0_2.D,
                    fontFamily = h3.m_2.u,
                ),

                // 11sp / line height 14sp
                a0_2(
                    fontSize = h7_2.k(11), lineHeight = h7_2.k(14),
                    fontWeight = b0_2.D,
                    fontFamily = h3.m_2.u,
                ),
            )
            // Invoked here, inside the provider, so the default lambda's LocalDarkTheme read
            // returns isDark. Hoisting this call above the provider would make the scheme ignore
            // themeMode.
            val colorScheme = colorScheme()

            // Keep the current small shape, use 8 for medium and round all large corners by 16
            val themeShapes = l6_2.a_5.current
            // A single 16 corner size, reused for all four corners of the large shape so they stay
            // equal.
            val largeCorner = f1.c_2.a(16)
            // Positional arguments in the order small, medium, large. Small is taken unchanged
            // from the ambient l6_2.a_5 shapes, and large is built from the ambient large shape.
            val shapes = k6_2(
                themeShapes.a,
                f1.g_2.c(8),
                themeShapes.c.a(largeCorner, largeCorner, largeCorner, largeCorner),
            )

            // Colours, typography and shapes are all resolved under the same isDark, so they
            // cannot disagree about the mode.
            ThemeUtils.ProvideTheme(
                colors = colorScheme,
                typography = customTypography,
                shape = shapes,
                content = content,
            )
        }
    }
}
