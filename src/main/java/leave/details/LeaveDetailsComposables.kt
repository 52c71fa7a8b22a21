/*
 * Provides the leave details top bar parts as composable lambdas: a title text and a back arrow
 * button. The button sends taps to the back-press dispatcher of the nearest owner provided in
 * composition. Taps then go through the same registered back callbacks as a system back press.
 */
package leave.details

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import com.obvedex.payday.R
import app.ui.ImageVectorIconButton

/**
 * The lambdas are object properties, so each one is created once, and callers pass the same
 * instance on every recomposition.
 */
@Suppress("ClassName")
internal object LeaveDetailsComposables {

    /**
     * The title is read from a string resource, so it follows the active locale.
     */
    val leaveDetailsTitle: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.l_leave_details_title))
    }

    /**
     * The dispatcher owner may be null. Then the button still shows, but tapping it does nothing.
     */
    val backButton: @Composable () -> Unit = {
        val activity = LocalOnBackPressedDispatcherOwner.current
        val onBackAction: () -> Unit = { activity?.onBackPressedDispatcher?.onBackPressed() }
        ImageVectorIconButton(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(id = R.string.l_back_button_content_description),
            onClick = onBackAction
        )
    }
}
