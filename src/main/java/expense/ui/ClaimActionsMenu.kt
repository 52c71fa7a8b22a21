package expense.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.permissions.ClaimPermissions
import app.ui.ImageVectorIconButton
import com.obvedex.payday.R

/**
 * The claim details' top-bar actions: edit, where the user may edit the claim. Approve, decline,
 * duplicate and delete are the buttons below the claim (PermissionActions).
 */
@Composable
fun ClaimActionsMenu(
    permissions: ClaimPermissions,
    onApprove: () -> Unit,
    onDecline: () -> Unit,
    onEdit: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
) {
    if (permissions.canEdit) {
        ImageVectorIconButton(
            imageVector = Icons.Filled.Edit,
            contentDescription = stringResource(R.string.exp_edit_claim),
            onClick = onEdit,
        )
    }
}
