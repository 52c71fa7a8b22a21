/*
 * Draws one employee row: an avatar, the name with an optional role caption, then a trailing
 * chevron. The name can be wrapped in a self-approver format string. The caption appears only for
 * employees with a role, and adds a bank-account count when there is at least one. Colours and
 * text styles come from resolvePalette and resolveSurfaceColors at composition.
 */
package employeesearch

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.expense.ExpenseEmployee
import app.expense.UserRole
import app.theme.resolvePalette
import app.theme.resolveSurfaceColors
import app.ui.avatarWithDisplayName
import com.obvedex.payday.R

object EmployeeItem {

    @Composable
    fun EmployeeItem(
        modifier: Modifier = Modifier,
        employee: ExpenseEmployee,
        selfApprover: Boolean = false
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = modifier.padding(16.dp),
        ) {
            avatarWithDisplayName(
                modifier = Modifier.clearAndSetSemantics { },
                size = 40.dp,
                displayName = employee.fullName
            )
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
            ) {
                Text(
                    text = if (selfApprover) {
                        stringResource(
                            R.string.self_approver_format,
                            employee.fullName
                        )
                    } else {
                        employee.fullName
                    },
                    style = resolveSurfaceColors().body.copy(color = resolvePalette().content.primary)
                )
                // With UserRole.None the whole caption is skipped, even if the employee has bank
                // accounts.
                if (employee.role != UserRole.None) {
                    Text(
                        text = buildAnnotatedString {
                            // This span overrides the caption's tertiary colour, so only the role
                            // name shows in the primary colour.
                            withStyle(SpanStyle(color = resolvePalette().content.primary)) {
                                append(
                                    employee.role.name
                                )
                            }
                            // For a role with 2 accounts, the caption reads the role name, a
                            // bullet, then the formatted count. With 0 accounts, only the role
                            // name is shown.
                            if (employee.totalBankAccounts > 0) {
                                append(" • ")
                            }
                            if (employee.totalBankAccounts > 0) {
                                append(
                                    stringResource(
                                        R.string.exp_user_details_accounts_count,
                                        employee.totalBankAccounts
                                    )
                                )
                            }
                        },
                        style = resolveSurfaceColors().caption.copy(color = resolvePalette().content.tertiary),
                        modifier = Modifier.padding(top = 2.dp)
                    )
                }
            }
            Icon(
                imageVector = Icons.Default.ChevronRight,
                contentDescription = null,
                tint = resolvePalette().actions.primary
            )
        }
    }
}
