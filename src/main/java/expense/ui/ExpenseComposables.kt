/*
 * Defines reusable subheading slots with localized amount and employee labels, plus a private
 * amountHeader preview with a cancelled status.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.expense.ClaimEvent
import app.expense.ExpenseStatus
import com.obvedex.payday.R
import java.util.Date

/**
 * Kept as lambda values so amountHeader and userHeader can pass them straight in as the subheading
 * slot.
 */
val amountLabelContent: (@Composable () -> Unit) = {
    Text(stringResource(R.string.exp_amount_label))
}

val employeeLabelContent: (@Composable () -> Unit) = {
    Text(stringResource(R.string.exp_employee_label))
}

// Sample amount header with a single history entry.
private val expensePreview: @Composable () -> Unit = {
    amountHeader(
        123.0,
        "AUD",
        ExpenseStatus.CancelledStatus,
        listOf(
            ClaimEvent(
                null,
                ExpenseStatus.CancelledStatus,
                Date(),
                emptyList(),
                null,
            )
        )
    )
}
