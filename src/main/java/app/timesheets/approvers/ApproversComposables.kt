/*
 * Holds shared composable slot lambdas for the approvers error card: an animated placeholder image
 * plus title, message and button texts read from the generic error string resources. Because they
 * are vals of an object, each lambda is one instance reused on every composition.
 */
package app.timesheets.approvers

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.CatAnimation
import com.obvedex.payday.R

object ApproversComposables {
    val placeholderContent: @Composable () -> Unit = { CatAnimation() }

    val errorTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.generic_error_title))
    }
    val errorMessage: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.generic_error_message))
    }
    val errorButtonText: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.generic_error_button_text))
    }
}
