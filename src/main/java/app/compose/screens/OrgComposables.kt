/*
 * Holds the composable lambdas for the state where no organisations are available, reusing one
 * instance of each: the default animation, an error title, an error message and an error screen.
 */
package app.compose.screens

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.animation.HandWithPhoneAnimation
import com.obvedex.payday.R

internal object OrgComposables {
    val defaultContent: @Composable () -> Unit = {
        HandWithPhoneAnimation()
    }
    val noOrgsErrorTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.home_no_orgs_error_title))
    }
    val noOrgsErrorMessage: @Composable () -> Unit = {
        Text(stringResource(R.string.home_no_orgs_error_message))
    }
    /**
     * The screen shown for this state is ErrorScreenPreview, which is called with no arguments.
     */
    val noOrgsScreen: @Composable () -> Unit = {
        ErrorScreenPreview()
    }
}
