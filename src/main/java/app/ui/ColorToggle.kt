/*
 * Wraps the Material switch with colors that depend on the theme. On each composition it picks a
 * dark or a light set of thumb and track colors from isDarkTheme. Every other argument goes
 * straight through to Switch.
 */
package app.ui

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.format.DateUtils2.isDarkTheme
import com.obvedex.payday.R

object ColorToggle {

    @Composable
    fun Toggle(
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true
    ) {
        // Both branches set only the four checked and unchecked thumb and track slots. Any other
        // colors, such as the disabled ones, keep their SwitchDefaults values.
        val colors = if (isDarkTheme()) {
            SwitchDefaults.colors(
                uncheckedThumbColor = colorResource(R.color.white),
                checkedThumbColor = colorResource(R.color.turquoiseNormal),
                uncheckedTrackColor = colorResource(R.color.whiteAlpha2),
                checkedTrackColor = colorResource(R.color.turquoiseExtraLight)
            )
        } else {
            SwitchDefaults.colors(
                uncheckedThumbColor = colorResource(R.color.grey4),
                checkedThumbColor = colorResource(R.color.blueNormal),
                uncheckedTrackColor = colorResource(R.color.grey6),
                checkedTrackColor = colorResource(R.color.blueLight)
            )
        }
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = colors
        )
    }
}
