/*
 * Placeholder and error-text lambdas for the claims screens: a cat animation for empty content,
 * plus the title, message and button label of a generic error.
 */
package app.claims.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R

internal object ClaimsErrorComposables {
  /**
   * Shows the animation without size or modifier arguments.
   */
  val emptyPlaceholderComposable: @Composable () -> Unit = {
    CatAnimation()
  }
  val genericErrorTitleComposable: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_title))
  }
  val genericErrorMessageComposable: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_message))
  }
  val genericErrorButtonComposable: @Composable () -> Unit = {
    Text(stringResource(R.string.generic_error_button_text))
  }
}
