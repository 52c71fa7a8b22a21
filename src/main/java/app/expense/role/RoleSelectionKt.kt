/*
 * Renders a vertical list of four role rows, each with a title, a subtitle and a trailing switch,
 * and reports taps upward without holding the selection itself. RoleSelector works out each row's
 * checked state by comparing that row's role with selectedRole, and it wires each row to
 * onRoleSelect with that role. RoleOption draws one row and sends both a row tap and a switch
 * toggle to the same onClick. The caller must pass the chosen role back in as selectedRole before
 * the switches change.
 */
package app.expense.role

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expense.UserRole
import app.theme.resolveSurfaceColors
import com.obvedex.payday.R

/**
 * The selector keeps no state of its own: a tap only calls onRoleSelect, so the switches stay as
 * they were unless the caller updates selectedRole. Only the row whose role equals selectedRole is
 * checked, and a role outside these four leaves all four switches off.
 */
@Composable
internal fun RoleSelector(
    selectedRole: UserRole,
    onRoleSelect: (UserRole) -> Unit
) {
    Column(
        modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()
    ) {
        // Only the first row gets top padding, which puts space between the list and whatever sits
        // above it.
        RoleOption(
            title = stringResource(R.string.exp_assign_role_none_title),
            subtitle = stringResource(R.string.exp_assign_role_none_subtitle),
            modifier = Modifier.padding(top = 8.dp),
            onClick = { onRoleSelect(UserRole.None) },
            selected = selectedRole == UserRole.None
        )
        RoleOption(
            title = stringResource(R.string.exp_assign_role_submitter_title),
            subtitle = stringResource(R.string.exp_assign_role_submitter_subtitle),
            onClick = { onRoleSelect(UserRole.Submitter) },
            selected = selectedRole == UserRole.Submitter
        )
        RoleOption(
            title = stringResource(R.string.exp_assign_role_approver_title),
            subtitle = stringResource(R.string.exp_assign_role_approver_subtitle),
            onClick = { onRoleSelect(UserRole.Approver) },
            selected = selectedRole == UserRole.Approver
        )
        RoleOption(
            title = stringResource(R.string.exp_assign_role_admin_title),
            subtitle = stringResource(R.string.exp_assign_role_admin_subtitle),
            onClick = { onRoleSelect(UserRole.Admin) },
            selected = selectedRole == UserRole.Admin
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RoleOption(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    var switchWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // The switch's onCheckedChange ignores the new checked value and just calls onClick. Tapping a
    // switch that is already checked therefore selects the same role again instead of turning it
    // off.
    ListItem(
        modifier = modifier
            .clickable { onClick() }
            .onSizeChanged { size ->
                switchWidth = with(density) { size.width.toDp() }
            },
        secondaryText = {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                style = resolveSurfaceColors().detailStyle
            )
        },
        trailing = {
            Switch(
                checked = selected,
                onCheckedChange = { onClick() }
            )
        },
        text = { Text(title) }
    )
}
