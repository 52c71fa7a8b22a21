/*
 * Draws the leave details app bar with the shared title and back button at the default top bar
 * elevation. The edit icon button appears only when showEdit is true. A click on it calls
 * onEditClick, and its content description comes from a string resource.
 */
package leave.details

import androidx.compose.material.AppBarDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.ImageVectorIconButton
import app.ui.XuiTopAppBar
import com.obvedex.payday.R

@Composable
fun LeaveDetailsTopBar(
    showEdit: Boolean,
    onEditClick: () -> Unit
) {
    XuiTopAppBar(
        title = LeaveDetailsComposables.leaveDetailsTitle,
        navigationIcon = LeaveDetailsComposables.backButton,
        elevation = AppBarDefaults.TopAppBarElevation,
        actions = {
            if (showEdit) {
                ImageVectorIconButton(
                    onClick = onEditClick,
                    imageVector = Icons.Default.Edit,
                    contentDescription = stringResource(R.string.l_edit_button_content_description)
                )
            }
        }
    )
}
