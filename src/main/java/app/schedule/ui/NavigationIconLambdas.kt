/*
 * Provides one shared composable for a top bar's navigation slot: a back-arrow button that
 * triggers the system back dispatcher, as DayScreen uses it.
 */
package app.schedule.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

object NavigationIconLambdas {
    val navigationIconLambda: @Composable () -> Unit =
        @Composable {
            // The dispatcher owner from this composition local can be null. In that case the safe
            // calls make the tap do nothing instead of throwing.
            val requireActivity = LocalOnBackPressedDispatcherOwner.current
            ImageVectorIconButton(
                imageVector = Icons.Default.ArrowBack,
                contentDescription =
                    stringResource(R.string.content_description_back_button),
                onClick = { requireActivity?.onBackPressedDispatcher?.onBackPressed() }
            )
        }
}
