/*
 * Renders a tertiary-style chip button for each AlertDialogButton, in list order, with button text
 * right-aligned. Destructive items take the theme's negative sentiment color for both tint and
 * ripple. Every chip's click runs an AlertDialogButtonAction built from its item and onDismiss.
 */
package app.snackbar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.XuiStyles
import app.theme2.XuiTypography

@Composable
fun SnackbarItemListContent(items: List<AlertDialogButton>, onDismiss: () -> Unit) {
    for (item in items) {
        // The override applies only to this item's subtree, and every button text field except
        // textAlign is kept from the current config.
        CompositionLocalProvider(
            ThemeLocals.localConfig provides
                XuiTypography.withButton(
                    ThemeLocals.localConfig.current,
                    ThemeLocals.localConfig.current.button.copy(textAlign = TextAlign.End),
                )
        ) {
            // Every style field except content and ripple is copied unchanged from this tertiary
            // style.
            val buttonTertiary = ThemeLocals.localTypography.current.buttonTertiary
            val isDestructive = item.isDestructive
            val contentTint: Color
            val rippleColor: Color
            if (isDestructive) {
                contentTint = ThemeLocals.localTheme.current.sentiment.negative
            } else {
                contentTint = ThemeLocals.localTypography.current.buttonTertiary.content
            }
            // A destructive item's ripple is the same negative color at 12% opacity (alpha 0.12).
            // A non-destructive item keeps the tertiary ripple as it is.
            if (isDestructive) {
                rippleColor =
                    ThemeLocals.localTheme.current.sentiment.negative.copy(alpha = 0.12f)
            } else {
                rippleColor = ThemeLocals.localTypography.current.buttonTertiary.ripple
            }
            // remember is keyed on item and onDismiss, so the click action is rebuilt only when
            // one of them changes.
            Chip(
                style =
                    XuiStyles.Button(
                        padding = buttonTertiary.padding,
                        elevation = buttonTertiary.elevation,
                        pressedElevation = buttonTertiary.pressedElevation,
                        textStyle = buttonTertiary.textStyle,
                        contentAlignment = buttonTertiary.contentAlignment,
                        ripple = rippleColor,
                        content = contentTint,
                        contentDisabled = buttonTertiary.contentDisabled,
                        background = buttonTertiary.background,
                        backgroundDisabled = buttonTertiary.backgroundDisabled,
                        border = buttonTertiary.border,
                        borderDisabled = buttonTertiary.borderDisabled,
                    ),
                onClick = remember(item, onDismiss) { AlertDialogButtonAction(item, onDismiss) },
                modifier = Modifier.padding(start = 8.dp),
            ) {
                // IconText returns a composable value, and the trailing () invokes it immediately
                // as the chip's content.
                IconText(item.title, null)()
            }
        }
    }
}
