/*
 * Picks the label for an expense status and shows it in that status's colour. A reconciled status
 * gets a paid label carrying the month and year of the last history event.
 */
package expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.expense.ClaimEvent
import app.expense.ExpenseStatus
import app.expenses.core.colorFor
import app.ui.showStatus
import com.obvedex.payday.R
import expense.labels.getStatusLabel
import java.text.SimpleDateFormat
import java.util.Locale

@Composable
fun ExpenseStatus(status: ExpenseStatus, history: List<ClaimEvent>) {
    val label = when (status) {
        ExpenseStatus.ReconciledStatus -> {
            // History must be non-empty here, because last() throws on an empty list. A null date
            // is passed to the label as an empty string.
            val utcDate = history.last().utcDate
            stringResource(
                R.string.expense_status_paid_with_date,
                utcDate?.let { SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(it) } ?: ""
            )
        }
        else -> {
            val resources = LocalContext.current.resources
            status.getStatusLabel(resources, isMileage = true)
        }
    }
    showStatus(label, status.colorFor())
}
