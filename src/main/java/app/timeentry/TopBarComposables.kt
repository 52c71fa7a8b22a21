/*
 * Supplies the back arrow used as the navigation icon in top app bars. A tap is forwarded to the
 * composition's OnBackPressedDispatcher, so it behaves like the system back action.
 */
package app.timeentry

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

val backButtonContent: @Composable () -> Unit = {
    val context = LocalOnBackPressedDispatcherOwner.current
    ImageVectorIconButton(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = stringResource(R.string.content_description_back_button),
        onClick = { context?.onBackPressedDispatcher?.onBackPressed() },
    )
}
