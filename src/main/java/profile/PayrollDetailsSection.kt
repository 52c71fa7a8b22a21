/*
 * Builds the payroll details group on the profile screen from the screens in the loaded
 * configuration. Each screen whose identifier is PAYROLL_DETAILS becomes a row. Clicking that row
 * passes the screen to the caller's callback through ItemClickAction. All other screens are
 * dropped. When no screens can be read from the state, a single dash-filled row is used instead.
 * While the state is loading, both the header and the rows are drawn under a placeholder.
 */
package profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.navigation3.Screen
import app.ui.GroupedSectionItem
import app.ui.RenderItems
import app.ui.placeholder.placeholder
import com.obvedex.payday.R
import loading.placeholderHighlight
import profile.state.ProfileConfigViewState

@Composable
fun PayrollDetailsList(state: AsyncState<ProfileConfigViewState>, onClick: (Screen) -> Unit) {
    // If screens exist but none match, the result is an empty list rather than the dash row, so
    // the whole section is hidden below.
    val items = (state.getOrNull()?.configuration?.screens
        ?.let { screens ->
            val resources = LocalContext.current.resources
            screens.mapNotNull { s ->
                when {
                    s.identifier == "PAYROLL_DETAILS" -> GroupedSectionItem(
                        title = resources.getString(R.string.x4e_prf_payroll_details_title),
                        description = resources.getString(R.string.x4e_prf_payroll_details_subtitle),
                        onClick = ItemClickAction(onClick, s)
                    )
                    else -> null
                }
            }
        })
        // Placeholder row shown while the configuration has not loaded yet
        ?: listOf(
            GroupedSectionItem(
                title = "--------------",
                description = "-------------- --------------"
            )
        )
    // Only the Loading state masks the content; in any other state the rows render unmasked,
    // including the dash row when no screens were obtained.
    val isLoading = state is AsyncState.Loading

    // Nothing is emitted for an empty list, which happens only when the loaded screens contain no
    // PAYROLL_DETAILS entry.
    if (items.isNotEmpty()) {
        Column {
            ProfileSection {
                Text(
                    text = stringResource(R.string.x4e_prf_account_header),
                    modifier = Modifier.placeholder(
                        visible = isLoading,
                        highlight = placeholderHighlight()
                    )
                )
            }

            // The placeholder modifier wraps the whole group, so all rows are masked together
            // rather than one by one.
            RenderItems(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .placeholder(
                        visible = isLoading,
                        highlight = placeholderHighlight()
                    ),
                items = items
            )
        }
    }
}
