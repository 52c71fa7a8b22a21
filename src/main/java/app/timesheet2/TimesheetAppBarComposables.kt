package app.timesheet2

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.ui.ImageVectorIconButton

/**
 * Composable lambdas for the timesheet details app bar.
 */
internal object TimesheetAppBarComposables {
    /** Title label for the timesheet details screen. */
    val titleLambda: (@Composable () -> Unit) = {
        Text(
            text = stringResource(R.string.ts_details_title)
        )
    }

    /**
     * Back navigation button. Captures the current [androidx.activity.OnBackPressedDispatcherOwner]
     * to dispatch back press.
     */
    val backButtonLambda: (@Composable () -> Unit) = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current
        ImageVectorIconButton(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(
                R.string.content_description_back_button
            ),
            onClick = { dispatcher?.onBackPressedDispatcher?.onBackPressed() }
        )
    }
}
