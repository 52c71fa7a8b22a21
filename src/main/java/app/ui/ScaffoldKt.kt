/*
 * Draws a circular surface at least 32dp tall, filled with the control colour of the dark or light
 * palette chosen by LocalDarkTheme. The content is centred and receives the label text style in
 * the primary text colour. The surface is clickable only when onBack is supplied.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun TopBarWithBack(onBack: (() -> Unit)? = null, content: @Composable () -> Unit) {
	// The dark palette is used while the dark-theme local is set
	val palette = if (LocalDarkTheme.current) Palettes.dark else Palettes.light
	Surface(
		modifier = Modifier.defaultMinSize(minHeight = 32.dp),
		shape = CircleShape,
		color = palette.fill.control,
	) {
		// Only clickable when a callback is given
		val boxModifier = if (onBack != null) {
			// Keying remember on onBack keeps the same click lambda across recompositions until a
			// different callback is passed.
			Modifier.clickable(onClick = remember(onBack) { { onBack() } })
		} else {
			Modifier
		}
		Box(modifier = boxModifier, contentAlignment = Alignment.Center) {
			// The label style becomes the default text style for content, which may still override
			// it.
			ProvideTextStyle(AppTheme.typography.label.copy(color = AppTheme.colors.text.primary)) {
				content()
			}
		}
	}
}
