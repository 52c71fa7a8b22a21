/*
 * Builds a dropdown menu of claim actions whose items depend on the permissions passed in. Each of
 * save, submit, approve and delete appears only when its flag in ClaimPermissions is true, and
 * each item forwards its click to the matching callback. The caller owns the open state through
 * expanded and onDismiss, and the submit, approve and delete labels come from the shared lambdas
 * in ClaimMenuItems.
 */
package app.expense.claim

import androidx.camera.core.impl.e0_2
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.expense.ExpenseStatus
import app.permissions.ClaimPermissions
import com.obvedex.payday.R

@Composable
fun ClaimActionsMenu(
    modifier: Modifier = Modifier,
    claimStatus: ExpenseStatus,
    claimPermissions: ClaimPermissions,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onSave: () -> Unit,
    onSubmit: () -> Unit,
    onDelete: () -> Unit,
    onApprove: () -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        // Item order here is the on-screen order, and a claim with no permissions set gives an
        // expanded but empty menu.
        if (claimPermissions.canSave) {
            DropdownMenuItem(onClick = onSave) {
                Text(
                    e0_2.r(
                        if (claimStatus == ExpenseStatus.LockedStatus) {
                            R.string.save_draft
                        } else {
                            R.string.save
                        }
                    )
                )
            }
        }
        if (claimPermissions.canSubmit) {
            DropdownMenuItem(onClick = onSubmit) {
                submitMenuItem()
            }
        }
        if (claimPermissions.canApprove) {
            DropdownMenuItem(onClick = onApprove) {
                approveMenuItem()
            }
        }
        if (claimPermissions.canDelete) {
            DropdownMenuItem(onClick = onDelete) {
                deleteMenuItem()
            }
        }
    }
}
