/*
 * Wraps the Material Switch and maps its thumb and track colours to AppTheme roles. Checked state,
 * the callback, enablement and the interaction source pass through unchanged. The default
 * interaction source is remembered, so it survives recomposition.
 */
package app.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun Switch(
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
) {
    androidx.compose.material.Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppTheme.colors.control.primary,
            checkedTrackColor = AppTheme.colors.text.tertiary,
            uncheckedThumbColor = AppTheme.colors.background.main,
            uncheckedTrackColor = AppTheme.colors.control.track,
            disabledCheckedThumbColor = AppTheme.colors.control.secondary
        )
    )
}
