package expenses.domain

import app.expense.Claim
import app.expenses.ExpenseClaimCallbacks
import app.expenses.ExpenseClaimCallbacks.ExpenseClaimProperties

/**
 * Reports a declined claim with the expense type and optional fields the given ExpenseClaimReporter
 * works out, plus whether the approver gave a reason. The reporter's own event is turned into the
 * expenseDeclined one (onFieldCleared); its guard keeps a publish failure from reaching the caller.
 */
internal class ReportClaimDeclined(private val publisher: ExpenseClaimCallbacks) {

    fun reportDecline(claim: Claim, reason: String) {
        val declined = object : ExpenseClaimCallbacks by publisher {
            override fun onFieldFocused(method: String?, properties: ExpenseClaimProperties) = publisher.onFieldCleared(
                method, properties.copy(isNewContactCreated = null, submittedOnBehalf = null, hasDeclinedReason = reason.isNotBlank()),
            )
        }
        ExpenseClaimReporter(declined).report(claim, isNewContactCreated = false)
    }
}
