package expenses.mileage.edit

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.camera.core.impl.e0_2
import androidx.compose.runtime.Composable
import app.icons.ArrowBackIcon
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

@Composable
internal fun EditMileageTopBar(activity: OnBackPressedDispatcherOwner?) {
    // Back arrow button whose label comes from the back-button string resource; clicks go through
    // OnBackPressedAction.
    ImageVectorIconButton(
        icon = ArrowBackIcon(),
        contentDescription = e0_2.r(R.string.content_description_back_button),
        onClick = OnBackPressedAction(activity)
    )
}
