/*
 * Builds two fixed colour sets, lightPalette and darkPalette, from ColorTokens, and supplies a
 * composable provider that picks light or dark and themes its content. ProvideXmmTheme turns
 * themeMode into a dark flag and publishes it through LocalDarkTheme. Only then does it build the
 * Material colours, typography and shapes it passes with content to ThemeUtils.ProvideTheme.
 * resolvePalette(), the default colour lambda and Defaults.textFieldColors() all read
 * LocalDarkTheme, so they agree with the chosen mode only when called inside that provider. The
 * palettes and colour series are built once, when ThemePalettes is first used, and every caller
 * shares them.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.identity2.ThemeUtils
import app.tokens.ColorTokens
import app.ui.theme.LocalDarkTheme

/**
 * Central palette registry.
 *
 * Both light and dark palettes are defined here. Access the active one via
 * `resolvePalette()` inside any composable.
 */
object ThemePalettes {

    /**
     * A single Defaults instance is created with the object and shared by all callers. Its arrays
     * are mutable, so writing to an element changes that colour for every reader.
     * textFieldColors() still reads the palette again on each call, so it is not fixed when this
     * instance is created.
     */
    val defaults = Defaults()

    /** Two ten-colour series and the text field colours derived from the active palette. */
    class Defaults {
        // Ten entries, so the valid indexes are 0 to 9, and any index outside that range throws
        // ArrayIndexOutOfBoundsException. Wrapping an index with i % colorSeries.size keeps it in
        // range: for example, 12 % 10 = 2 picks the third entry, ColorTokens.u. Entries are read
        // in array order, so reordering them changes which colour each index returns.
        val colorSeries: Array<Color> = arrayOf(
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

        // Also ten entries, so any index that is valid in colorSeries is valid here too. None of
        // these tokens appears in colorSeries, so the same index in the two arrays never names the
        // same token.
        val alternateColorSeries: Array<Color> = arrayOf(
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
        // matches the chosen mode inside ProvideXmmTheme's provider. border.active fills three
        // slots, and content.tertiary and content.disabled each fill several.
        @Composable
        fun textFieldColors(): TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
            textColor = resolvePalette().content.secondary,
            disabledTextColor = resolvePalette().content.disabled,
            cursorColor = resolvePalette().border.active,
            focusedBorderColor = resolvePalette().border.active,
            unfocusedBorderColor = resolvePalette().border.primary,
            leadingIconColor = resolvePalette().content.tertiary,
            disabledLeadingIconColor = resolvePalette().content.disabled,
            focusedLabelColor = resolvePalette().border.active,
            unfocusedLabelColor = resolvePalette().content.tertiary,
            disabledLabelColor = resolvePalette().content.disabled,
            placeholderColor = resolvePalette().content.tertiary,
        )
    }

    // ==========================================================================
    // LIGHT THEME
    // ==========================================================================

    val lightPalette = XMMColorPalette(

        actions = ActionColorPalette(
            primary = ColorTokens.H,
            disabled = ColorTokens.S,
            destructive = ColorTokens.n,
        ),

        buttons = ButtonColorPalette(
            primaryDefault = ColorTokens.I,
            primaryDisabled = ColorTokens.j,
            primaryPressed = ColorTokens.G,
            secondaryDefault = ColorTokens.i,
            secondaryDisabled = ColorTokens.h,
            secondaryPressed = ColorTokens.g,
            tertiaryPressed = ColorTokens.i,
            destructivePressed = ColorTokens.i,
        ),

        buttonTexts = ButtonTextColorPalette(
            primary = ColorTokens.k,
            primaryDisabled = ColorTokens.e,
            primaryPressed = ColorTokens.k,
            secondaryDefault = ColorTokens.I,
            secondaryDisabled = ColorTokens.d,
            secondaryPressed = ColorTokens.k,
            tertiaryDefault = ColorTokens.H,
            tertiaryDisabled = ColorTokens.d,
            tertiaryPressed = ColorTokens.G,
            destructiveDefault = ColorTokens.n,
            destructiveDisabled = ColorTokens.d,
            destructivePressed = ColorTokens.m,
        ),

        background = BackgroundColorPalette(
            primary = ColorTokens.j,
            secondary = ColorTokens.k,
            tertiary = ColorTokens.j,
            quarternary = ColorTokens.k,
            quinary = ColorTokens.g,
            senary = ColorTokens.i,
            septenary = ColorTokens.k,
            octonary = ColorTokens.j,
            nonary = ColorTokens.j,
            disabled = ColorTokens.j,
        ),

        sentiment = SentimentColorPalette(
            positive = ColorTokens.x,
            negative = ColorTokens.n,
            warning = ColorTokens.t,
            neutral = ColorTokens.g,
        ),

        content = ContentColorPalette(
            primary = ColorTokens.b,
            secondary = ColorTokens.a,
            tertiary = ColorTokens.e,
            quarternary = ColorTokens.f,
            inverted = ColorTokens.k,
            disabled = ColorTokens.e,
        ),

        border = BorderColorPalette(
            primary = ColorTokens.h,
            active = ColorTokens.I,
            secondary = ColorTokens.g,
        ),

        divider = DividerColorPalette(
            primary = ColorTokens.h,
            secondary = ColorTokens.i,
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
            disabled = ColorTokens.T,
            destructive = ColorTokens.o,
        ),

        buttons = ButtonColorPalette(
            primaryDefault = ColorTokens.J,
            primaryDisabled = ColorTokens.h,
            primaryPressed = ColorTokens.H,
            secondaryDefault = ColorTokens.d,
            secondaryDisabled = ColorTokens.g,
            secondaryPressed = ColorTokens.c,
            tertiaryPressed = ColorTokens.c,
            destructivePressed = ColorTokens.c,
        ),

        buttonTexts = ButtonTextColorPalette(
            primary = ColorTokens.a,
            primaryDisabled = ColorTokens.e,
            primaryPressed = ColorTokens.k,
            secondaryDefault = ColorTokens.D,
            secondaryDisabled = ColorTokens.d,
            secondaryPressed = ColorTokens.D,
            tertiaryDefault = ColorTokens.D,
            tertiaryDisabled = ColorTokens.h,
            tertiaryPressed = ColorTokens.E,
            destructiveDefault = ColorTokens.o,
            destructiveDisabled = ColorTokens.h,
            destructivePressed = ColorTokens.n,
        ),

        background = BackgroundColorPalette(
            primary = ColorTokens.a,
            secondary = ColorTokens.b,
            tertiary = ColorTokens.b,
            quarternary = ColorTokens.a,
            quinary = ColorTokens.d,
            senary = ColorTokens.f,
            septenary = ColorTokens.d,
            octonary = ColorTokens.c,
            nonary = ColorTokens.d,
            disabled = ColorTokens.e,
        ),

        sentiment = SentimentColorPalette(
            positive = ColorTokens.y,
            negative = ColorTokens.o,
            warning = ColorTokens.v,
            neutral = ColorTokens.i,
        ),

        content = ContentColorPalette(
            primary = ColorTokens.j,
            secondary = ColorTokens.k,
            tertiary = ColorTokens.h,
            quarternary = ColorTokens.e,
            inverted = ColorTokens.a,
            disabled = ColorTokens.h,
        ),

        border = BorderColorPalette(
            primary = ColorTokens.g,
            active = ColorTokens.J,
            secondary = ColorTokens.f,
        ),

        divider = DividerColorPalette(
            primary = ColorTokens.e,
            secondary = ColorTokens.f,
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
        colorScheme: @Composable () -> Colors = {
            if (LocalDarkTheme.current) {
                // Positional arguments. The twelfth slot is read from MaterialTheme.colors, so it
                // follows the surrounding composition rather than the theme. The final flag is
                // false here and true in the light branch; it is the only non-colour difference
                // between the two.
                Colors(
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
                    MaterialTheme.colors.onError,
                    false,
                )
            } else {
                // Built only when LocalDarkTheme.current is false, and the thirteen arguments are
                // read by position. As in the dark branch, some slots reuse one token: here slots
                // one and nine both take ColorTokens.I, and slots five and eight both take
                // ColorTokens.k. Slots ten and eleven share ColorTokens.k in the dark branch but
                // differ here (a and b), so the two branches do not mirror each other slot for
                // slot.
                Colors(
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
                    MaterialTheme.colors.onError,
                    true,
                )
            }
        },
        content: @Composable () -> Unit,
    ) {
        // The default 0 and every value other than 16 and 32 fall through to
        // isSystemInDarkTheme(). A caller can force a look only with exactly 16 or 32.
        val isDark = when (themeMode) {
            // Example: themeMode = 16 on a device set to dark gives isDark = false without calling
            // isSystemInDarkTheme(). resolvePalette() then returns lightPalette, and the default
            // colour lambda takes its else branch, whose first slot is ColorTokens.I.
            16 -> false
            // Example: themeMode = 32 gives isDark = true, so the default lambda builds the first
            // Colors, opening with ColorTokens.J, and resolvePalette() returns darkPalette. The
            // value is compared exactly and is not masked, so a combined value such as 48 reaches
            // the system check instead.
            32 -> true
            else -> isSystemInDarkTheme()
        }

        // Everything composed inside this block reads isDark from LocalDarkTheme, including the
        // colorScheme() call and content. When the mode falls to isSystemInDarkTheme(), that value
        // is read during composition, so a different result on recomposition reaches all of these
        // readers together. MaterialTheme values read here, such as the shapes below, still come
        // from the enclosing composition, because ThemeUtils.ProvideTheme is entered only at the
        // end.
        CompositionLocalProvider(LocalDarkTheme provides isDark) {
            // Typography takes thirteen styles, and their order decides which role each one
            // fills. Inserting, removing or moving a style shifts every later role. Each style
            // uses FontFamily.Default.
            val customTypography = Typography(
                // 34sp / line height 39sp
                h1 = TextStyle(
                    fontSize = 34.sp, lineHeight = 39.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Default,
                ),
                // 28sp / line height 34sp
                h2 = TextStyle(
                    fontSize = 28.sp, lineHeight = 34.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Default,
                ),

                // 20sp / line height 24sp
                h3 = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black,
                    fontFamily = FontFamily.Default,
                    lineHeight = 24.sp
                ),
                // 16sp / line height 22sp
                h4 = TextStyle(
                    fontSize = 16.sp, lineHeight = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Default,
                ),

                h5 = TextStyle(
                    fontSize = 14.sp, lineHeight = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Default,
                ),
                // 16sp / line height 22sp
                h6 = TextStyle(
                    fontSize = 16.sp, lineHeight = 22.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                ),

                // 13sp / line height 18sp
                subtitle1 = TextStyle(
                    fontSize = 13.sp, lineHeight = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                ),

                // 12sp / line height 16sp
                subtitle2 = TextStyle(
                    fontSize = 12.sp, lineHeight = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                ),

                // 16sp / line height 22sp
                body1 = TextStyle(
                    fontSize = 16.sp, lineHeight = 22.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                ),

                // 14sp / line height 18sp
                body2 = TextStyle(
                    fontSize = 14.sp, lineHeight = 18.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                ),

                // 16sp, no line height
                button = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Default
                ),

                // 12sp / line height 16sp
                caption = TextStyle(
                    fontSize = 12.sp, lineHeight = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                ),

                // 11sp / line height 14sp
                overline = TextStyle(
                    fontSize = 11.sp, lineHeight = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Default,
                ),
            )
            // Invoked here, inside the provider and during composition, so the default lambda's
            // LocalDarkTheme.current check sees isDark. Calling it before the provider block would
            // read the outer value instead. The local name shadows the parameter, so later uses in
            // this block refer to the built Colors. A lambda passed by the caller replaces both
            // default branches and does not have to follow isDark.
            val colorScheme = colorScheme()

            // Keep the current small shape, use 8 for medium and round all large corners by 16
            val themeShapes = MaterialTheme.shapes
            // Given an Int, CornerSize means a percentage of the shape's smaller side, not dp. On
            // a 100dp by 200dp card, each large corner is 16% of 100dp = 16dp, and on a card 50dp
            // tall it is 8dp. RoundedCornerShape(8) for the medium slot is likewise 8 percent.
            // copy() keeps the ambient large shape's kind, rounded or cut, and replaces only its
            // four corner sizes.
            val largeCorner = CornerSize(16)
            // Positional arguments in the order small, medium, large. Small is taken unchanged
            // from the ambient MaterialTheme shapes, and large is built from the ambient large
            // shape.
            val shapes = Shapes(
                themeShapes.small,
                RoundedCornerShape(8),
                themeShapes.large.copy(largeCorner, largeCorner, largeCorner, largeCorner),
            )

            // As the final step, the built colours, typography and shapes go to
            // ThemeUtils.ProvideTheme together with content. The call still runs inside the
            // LocalDarkTheme provider, and the argument named theme receives the Shapes built
            // above.
            ThemeUtils.ProvideTheme(
                colors = colorScheme,
                typography = customTypography,
                theme = shapes,
                content = content,
            )
        }
    }
}
