/*
 * Shows a decline-reason banner in the declined tag colour for a claim event whose status is
 * DraftStatus, and renders nothing for any other status. The text comes from one of two string
 * resources, depending on whether the event carries a message.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.expense.ClaimEvent
import app.expense.ExpenseStatus
import app.ui.SurfaceContent
import app.ui.TitledText
import app.theme.resolvePalette
import com.obvedex.payday.R

@Composable
fun statusBanner(event: ClaimEvent?, modifier: Modifier = Modifier) {
    // A null event compares unequal here, so it shows no banner, and inside the branch the event
    // is smart-cast to non-null.
    if (event?.status == ExpenseStatus.DraftStatus) {
        SurfaceContent(
            resolvePalette().tag.declined,
            modifier,
            content = {
                TitledText(DeclineComposables.DeclineReasonTitle) {
                    // A missing user becomes an empty name, which is still passed into the
                    // resource.
                    val user = event.user?.displayName ?: ""
                    val status =
                        (event.message ?: "").let {
                            // Null and empty messages both take the no-message resource, which
                            // receives only the user name.
                            if (it.isEmpty())
                                stringResource(
                                    R.string.declined_expense_with_no_message,
                                    user
                                )
                            else stringResource(
                                R.string.declined_expense_message,
                                it,
                                user
                            )
                        }
                    Text(status)
                }
            },
        )
    }
}
