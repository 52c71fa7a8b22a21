/*
 * Renders the claim details header in two forms: one headed by the amount after its currency code,
 * one by the user's display name. Both share one test tag and give SectionWithStatus a fixed
 * subheading slot and an ExpenseStatusLabel built from status and history.
 */
package expense.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.expense.ClaimEvent
import app.expense.ExpenseStatus
import app.expense.User
import app.ui.SectionWithStatus
import app.util.formatDecimal

@Composable
fun amountHeader(amount: Double, currencyCode: String, status: ExpenseStatus, history: List<ClaimEvent>) {
    SectionWithStatus(
        Modifier.testTag("Claim details header"),
        heading = {
            val decimal = formatDecimal(amount)
            Text("$currencyCode $decimal")
        },
        subheading = amountLabelContent,
        status = {
            ExpenseStatusLabel(status, history)
        },
    )
}

@Composable
fun userHeader(user: User, status: ExpenseStatus, history: List<ClaimEvent>) {
    SectionWithStatus(
        Modifier.testTag("Claim details header"),
        heading = {
            val name = user.displayName
            Text(name)
        },
        subheading = employeeLabelContent,
        status = {
            ExpenseStatusLabel(status, history)
        },
    )
}
