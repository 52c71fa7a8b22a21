/*
 * Shared composable lambdas for the leave request screens: a snackbar renderer, a snackbar host
 * that uses it, a back-arrow navigation button and a padded loading section for animated
 * visibility content.
 */
package app.leaverequest

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.leave.compose.LeaveLoadingSection
import app.ui.DataScreen
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

object LeaveRequestComposables
{

    // Renders one snackbar by passing its SnackbarData to DataScreen; bottomBarContent uses it as
    // the host's snackbar slot.
    val topBarContent: @Composable ((SnackbarData) -> Unit) = { data ->

        DataScreen(data)
    }

    val bottomBarContent:@Composable ((SnackbarHostState) -> Unit) = {

        SnackbarHost(it, snackbar = topBarContent)
    }

    // Back goes through the nearest OnBackPressedDispatcherOwner, so registered back callbacks
    // run; if no owner is provided, the click does nothing.
    val navigationIconContent: @Composable (() -> Unit) = {

        val activity = LocalOnBackPressedDispatcherOwner.current
        ImageVectorIconButton(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.l_back_button_content_description),
            onClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    // Declared on AnimatedVisibilityScope so it can be passed directly as AnimatedVisibility
    // content.
    val animatedVisibilityContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {

        LeaveLoadingSection(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 8.dp,
            )
        )
    }
}
