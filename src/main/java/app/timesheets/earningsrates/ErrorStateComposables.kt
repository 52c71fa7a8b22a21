/*
 * Supplies the composable slots the earnings rates error widget fills: a cat animation as the
 * image, and text for the title, message and retry button. Each text is read from string resources
 * when its slot is composed.
 */
package app.timesheets.earningsrates

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R

object ErrorStateComposables {
    val emptyContent: @Composable () -> Unit = @Composable {
        CatAnimation()
    }

    val genericErrorTitle: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.generic_error_title))
    }

    val genericErrorMessage: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.generic_error_message))
    }

    val genericErrorButton: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.generic_error_button_text))
    }
}
