/*
 * Lays out a centered error block with an icon, a title, optional body text, a try-again button
 * and an optional session line, stacked from top to bottom. Callers supply the title and body as
 * composable slots. The function styles each slot by wrapping it in a ProvideTextStyle built from
 * the resolved surface typography and palette.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors

@Composable
fun TitledSection(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    action: (@Composable () -> Unit)? = null,
    icon: @Composable () -> Unit = PlaceholderComposables.FailIcon,
    subtitle: String? = null,
    onClick: () -> Unit
) {
    // The caller's modifier comes first, so full width and the 16 dp inner padding are always
    // added after whatever the caller sets.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        icon()
        Spacer(modifier = Modifier.height(16.dp))
        ProvideTextStyle(
            resolveSurfaceColors().title.copy(
                color = resolvePalette().content.primary,
                textAlign = TextAlign.Center
            )
        ) {
            title()
        }

        // Optional body text below the title
        if (action != null) {
            Box(modifier = Modifier.padding(top = 8.dp)) {
                ProvideTextStyle(
                    resolveSurfaceColors().body.copy(
                        color = resolvePalette().content.secondary,
                        textAlign = TextAlign.Center
                    )
                ) { action() }
            }
        }

        // This button is always shown and its label is always the TryAgain text; only the click
        // handler comes from the caller.
        TextButton(
            modifier = Modifier.padding(top = 4.dp),
            onClick = onClick,
            content = PlaceholderComposables.TryAgain
        )

        subtitle?.let { name ->
            SessionText(name)
        }
    }
}
