/*
 * Maps an expense status to the colour for its badge and resolves the resource id in composition,
 * so it can only be called from a composable.
 */
package app.expenses.core

import androidx.compose.runtime.Composable
import app.expense.ExpenseStatus
import app.expense.ExpenseStatus.ApprovedStatus
import app.expense.ExpenseStatus.CancelledStatus
import app.expense.ExpenseStatus.DeletedStatus
import app.expense.ExpenseStatus.DraftStatus
import app.expense.ExpenseStatus.ExportedStatus
import app.expense.ExpenseStatus.PaidStatus
import app.expense.ExpenseStatus.ReconciledStatus
import app.expense.ExpenseStatus.VoidedStatus
import com.obvedex.payday.R
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

@Composable
fun ExpenseStatus.colorFor(): Color {
    val colorResId =
        when (this) {
            // Several statuses share one colour here: draft, paid and voided all use the same red.
            DraftStatus, PaidStatus, VoidedStatus -> R.color.brightsRedRed
            ApprovedStatus -> R.color.violetExtraLight
            ExportedStatus, DeletedStatus -> R.color.grey4
            CancelledStatus -> R.color.brightsYellowLight
            ReconciledStatus -> R.color.brightsTurquoiseLight
            else -> R.color.brightsMintLight
        }
    return colorResource(colorResId)
}
