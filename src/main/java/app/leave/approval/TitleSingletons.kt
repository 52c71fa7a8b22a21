/*
 * Supplies the top app bar's title and back-button lambdas as single instances held in an object,
 * which the details screen passes straight to its top bar.
 */
package app.leave.approval

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

internal object TitleSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.la_leave_details_title)
        )
    }
    /**
     * The dispatcher is looked up at composition; if no owner is provided it is null, and clicking
     * the button then does nothing.
     */
    val backNavigationIconLambda: @Composable () -> Unit = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

        ImageVectorIconButton(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = stringResource(R.string.la_back_button_content_description),
            onClick = { dispatcher?.onBackPressed() }
        )
    }
}
