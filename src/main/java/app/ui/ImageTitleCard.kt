/*
 * Stacks a fixed-size image slot above a padded, centered column holding the title, then an
 * optional subtitle, an optional primary button and an optional footer. The title and subtitle get
 * centered text styles built from the theme's surface typography and palette colors. Every slot is
 * a caller-supplied composable lambda, so the caller owns the content while the spacing and
 * styling are fixed here.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

/**
 * Centered layout showing an image area (280.dp wide, 220.dp high) above a
 * horizontally padded column with:
 * - the centered title
 * - an optional centered subtitle
 * - an optional action button, shown only when both its content and click handler are given
 * - an optional footer
 */
@Composable
fun ImageTitleCard(
    image: @Composable () -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: @Composable (() -> Unit)? = null,
    buttonText: @Composable (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
) {
    Box(contentAlignment = Alignment.Center, modifier = modifier) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The image slot is always a 280 by 220 dp box, whatever the image's own size; the
            // caller's composable decides how to fill it.
            Box(
                modifier = Modifier
                    .height(220.dp)
                    .width(280.dp),
            ) {
                image()
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(16.dp))
                // The theme title style is copied with only the color and the alignment
                // overridden, and Text calls inside the title slot inherit it through
                // ProvideTextStyle.
                ProvideTextStyle(
                    resolveSurfaceColors().title.copy(
                        color = resolvePalette().content.primary,
                        textAlign = TextAlign.Center,
                    ),
                    content = title,
                )
                // This spacer is emitted even when subtitle is null, so the title always keeps a
                // 16 dp gap below it.
                Spacer(Modifier.height(16.dp))
                if (subtitle != null) {
                    ProvideTextStyle(
                        resolveSurfaceColors().body.copy(
                            color = resolvePalette().content.secondary,
                            textAlign = TextAlign.Center,
                        ),
                        content = subtitle,
                    )
                }

                // A button text without a click handler, or a handler without text, shows neither
                // the button nor its 24 dp spacer.
                if (onButtonClick != null && buttonText != null) {
                    Spacer(Modifier.height(24.dp))
                    PrimaryButton(onClick = onButtonClick) {
                        buttonText()
                    }
                }

                // The footer gets no spacer or text style of its own and sits directly under the
                // button, subtitle or title gap.
                footer?.invoke()
            }
        }
    }
}
