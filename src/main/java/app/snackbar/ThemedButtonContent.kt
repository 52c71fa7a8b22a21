package app.snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.XuiStyles
import app.theme2.XuiTypography

/**
 * Button content that overrides [ThemeLocals.localConfig] with the
 * button text style of [config] (via `withButton`) while [content] runs,
 * and adds a weighted spacer before the content when it is aligned to the
 * end, or after it when it is aligned to the start.
 */
internal fun themedButtonContent(
  config: XuiStyles.Button,
  content: @Composable () -> Unit,
): @Composable RowScope.() -> Unit = {
  if (config.contentAlignment == Alignment.End) {
    // The filled weight takes all spare row width and pushes the content to the end. Alignments
    // other than Start or End add no spacer.
    Spacer(Modifier.weight(1f, true))
  }
  CompositionLocalProvider(
    ThemeLocals.localConfig provides XuiTypography.withButton(ThemeLocals.localConfig.current, config.textStyle),
  ) {
    content()
  }
  if (config.contentAlignment == Alignment.Start) {
    // The same spacer placed after the content pins it to the start.
    Spacer(Modifier.weight(1f, true))
  }
}
