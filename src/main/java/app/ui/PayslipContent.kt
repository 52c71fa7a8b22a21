/*
 * Holds reusable composable lambdas for payslip screen states: an animation, an error message with
 * highlighted link text, a retry label, and an empty state's icon and texts. Each is a stored
 * lambda value, so a caller passes it as a slot rather than calling a function.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import app.theme.ThemePalettes
import app.ui.theme.LocalDarkTheme
import com.obvedex.payday.R

/**
 * Being an object, each lambda is built once and shared by every caller.
 */
object PayslipContent {
  val defaultContent: @Composable () -> Unit = {
      CatAnimation()
  }

  /**
   * The text colour is read from LocalDarkTheme when this composes, so it follows a theme
   * switch without callers passing a colour.
   */
  val errorStateContent: @Composable () -> Unit = {
      LinkText(
          fullText = stringResource(R.string.x4e_xui_failed_error_message),
          linkText = listOf(stringResource(R.string.x4e_xui_failed_error_message_highlight)),
          color = (if (LocalDarkTheme.current) ThemePalettes.darkPalette else ThemePalettes.lightPalette).content.secondary,
      )
  }

  /**
   * Reads its text from a string resource, unlike tryAgainLabel below, which shows a fixed English
   * literal.
   */
  val tryAgainTextContent: @Composable () -> Unit = {
      Text(text = stringResource(R.string.x4e_xui_try_again))
  }

  // Preview of the empty and error states.
  private val payslipsPreviewContent: @Composable () -> Unit = {
      ImageTitleCard(
          image = emptyStateIconContent,
          title = noPayslipsText,
          subtitle = payslipsHintText,
          buttonText = tryAgainLabel,
          onButtonClick = {},
      )
      LoadFailureWidget(
          title = "<This item> couldn't be <loaded>",
          onRetry = {},
      )
  }

  /**
   * The image is decorative, so a null contentDescription keeps accessibility services from
   * announcing it.
   */
  val emptyStateIconContent: @Composable () -> Unit = {
      Image(painter = painterResource(R.drawable.xui_man_walk_dog), contentDescription = null)
  }

  val noPayslipsText: @Composable () -> Unit = {
      Text(text = "You have no payslips yet")
  }

  /**
   * The embedded newline always breaks the hint after "payslips here".
   */
  val payslipsHintText: @Composable () -> Unit = {
      Text(text = "You'll see payslips here\nafter your first pay")
  }

  val tryAgainLabel: @Composable () -> Unit = {
      Text(text = "Try again")
  }

}
