/*
 * Draws a back-arrow icon button whose click goes through the activity's back-press dispatcher, so
 * registered back handlers run just as they do for the system back gesture.
 */
package app.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvedex.payday.R

@Composable
fun BackButton() {
    val onBackPressedDispatcherOwner =
        LocalOnBackPressedDispatcherOwner.current
    ImageVectorIconButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.xui_content_description_back_button),
        onClick = {
            onBackPressedDispatcherOwner?.onBackPressedDispatcher?.onBackPressed()
        },
    )
}
