/*
 * Composable back button for the edit screen. It shows an arrow icon with a localized content
 * description, and its click goes to the owner's back-press dispatcher through
 * OnBackPressedAction.
 */
package expenses.mileage.edit

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

@Composable
internal fun EditMileageTopBar(activity: OnBackPressedDispatcherOwner?) {
    // When the owner is null, the button still shows, but its click does nothing.
    ImageVectorIconButton(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.content_description_back_button),
        onClick = OnBackPressedAction(activity)
    )
}
