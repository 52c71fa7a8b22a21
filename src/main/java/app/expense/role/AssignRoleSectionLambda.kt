/*
 * When invoked, passes title, subtitle, click callback and modifier to RoleOption, forwarding the
 * enabled flag as the option's selected state.
 */
package app.expense.role

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class AssignRoleSectionLambda(
    val title: String,
    val subtitle: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val modifier: Modifier,
) {
    @Composable
    operator fun invoke() {
        RoleOption(
            title = title,
            subtitle = subtitle,
            onClick = onClick,
            selected = enabled,
            modifier = modifier
        )
    }
}
