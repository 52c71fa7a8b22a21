/*
 * Provides a back-arrow icon button. Its click passes the current back-pressed dispatcher owner to
 * BackPressAction, which sends a back press to that owner.
 */
package app.timesheet.note

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import com.obvedex.payday.R

object BackNavigation {
    val backButton: @Composable () -> Unit = {
        val backPressedDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        ImageVectorIconButton(
            onClick = BackPressAction(backPressedDispatcherOwner),
            contentDescription = stringResource(id = R.string.content_description_back_button),
            imageVector = Icons.Filled.ArrowBack
        )
    }
}
