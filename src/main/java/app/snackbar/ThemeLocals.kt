package app.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme2.XuiColors
import app.theme2.XuiStyles
import app.theme2.XuiTypography

/**
 * Composition locals of the Xui theme. Each one fails when it is read
 * outside of `Xui.Theme`.
 *
 *  - [localTheme] carries the [XuiColors].
 *  - [localConfig] carries the currently-active [XuiTypography].
 *  - [localTypography] carries the [XuiStyles] slot config.
 */
object ThemeLocals {
  /**
   * The factory runs only when no provider sits above the reader, so there is no fallback value.
   */
  val localTheme: ProvidableCompositionLocal<XuiColors> = staticCompositionLocalOf<XuiColors> {
    throw IllegalStateException(
      "Missing Xui.Theme { ... } in your Composable tree"
    )
  }

  val localConfig: ProvidableCompositionLocal<XuiTypography> = staticCompositionLocalOf<XuiTypography> {
    throw IllegalStateException(
      "Missing Xui.Theme { ... } in your Composable tree"
    )
  }

  /**
   * themedButtonContent overrides this for each button. Because it is static, each new value
   * recomposes the whole provided block.
   */
  val localTypography: ProvidableCompositionLocal<XuiStyles> =
    staticCompositionLocalOf<XuiStyles> {
      throw IllegalStateException(
        "Missing Xui.Theme { ... } in your Composable tree"
      )
    }

}
