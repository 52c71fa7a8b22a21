/*
 * Stacks full-width secondary buttons 8dp apart in a fixed order: decline, approve, duplicate,
 * delete. Each permission flag hides only its own button, and each label comes from
 * ComposableSingletons.
 */
package expense.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.permissions.ClaimPermissions
import app.ui.SecondaryButton

/** The claim's actions below its details, each where the permissions allow it; duplicating always. */
@Composable
fun PermissionActions(
    permissions: ClaimPermissions,
    onDecline: () -> Unit,
    onApprove: () -> Unit,
    onDuplicate: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 16dp side padding is added after the caller's modifier, so it applies inside whatever
    // the caller sets.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // One shared modifier keeps every button the same width.
        val buttonModifier = Modifier.fillMaxWidth()
        if (permissions.canDecline) {
            SecondaryButton(modifier = buttonModifier, onClick = onDecline, content = ComposableSingletons.DeclineButton)
        }
        if (permissions.canApprove) {
            SecondaryButton(modifier = buttonModifier, onClick = onApprove, content = ComposableSingletons.ApproveButton)
        }
        // No permission check, so the column always holds at least this button.
        SecondaryButton(modifier = buttonModifier, onClick = onDuplicate, content = ComposableSingletons.DuplicateButton)
        if (permissions.canDelete) {
            SecondaryButton(modifier = buttonModifier, onClick = onDelete, content = ComposableSingletons.DeleteButton)
        }
    }
}
