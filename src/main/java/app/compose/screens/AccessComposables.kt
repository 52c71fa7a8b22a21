/*
 * Keeps the composable lambdas for the no-access state in one object, so every caller reuses the
 * same instances: a hand-with-phone animation, the no-access message string and the no-access
 * error screen.
 */
package app.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R

internal object AccessComposables {
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val noAccessErrorMessage: @Composable () -> Unit = {
        Text(stringResource(R.string.home_no_access_error_message))
    }
    val noAccessScreen: @Composable () -> Unit = {
        NoAccessError("ABC Furniture")
    }
}
