package expense.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.claims.ui.formatClaimDate
import app.expense.ClaimEvent
import app.expense.ExpenseStatus
import app.expenses.core.colorFor
import app.ui.showStatus
import com.obvedex.payday.R
import expense.labels.getStatusLabel

/** The claim's status as the claim cards show it; a reconciled claim shows the date of its latest event. */
@Composable
fun ExpenseStatusLabel(status: ExpenseStatus, history: List<ClaimEvent>) {
    val text = if (status == ExpenseStatus.ReconciledStatus) {
        stringResource(R.string.expense_status_paid_with_date, history.lastOrNull()?.utcDate.formatClaimDate())
    } else {
        status.getStatusLabel(LocalContext.current.resources, false)
    }
    showStatus(status = text, color = status.colorFor())
}
