package expenses.domain

import app.expense.Billable
import app.expense.Claim
import app.expense.ReconciliationState
import app.expenses.ExpenseClaimCallbacks
import app.expenses.ExpenseClaimField

import app.expenses.ExpenseType
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseConfigSource

/**
 * Reports the claim's expense type and the optional fields it uses on approval. Only the publish
 * call is guarded; a failure in fetchExpenseConfig still propagates.
 */
internal class ReportClaimApproved(
    publisher: ExpenseClaimCallbacks,
    repository: InitialDataRepository,
) {
    private val publisher: ExpenseClaimCallbacks = publisher
    private val repository: ExpenseConfigSource = repository

    suspend fun reportApproval(claim: Claim) {
        // A claim without an id is never reported.
        val id = claim.id ?: return

        // ReimbursableState is matched by equality and NonReimbursableState by type; any other
        // state counts as STANDARD.
        val type = when (claim.type) {
            ReconciliationState.ReimbursableState -> ExpenseType.DISTANCE
            is ReconciliationState.NonReimbursableState -> ExpenseType.NON_REIMBURSABLE
            else -> ExpenseType.STANDARD
        }

        // receipt
        val hasReceipt = claim.documents.isNotEmpty()

        // description
        val hasDescription = claim.lineItems?.firstOrNull { !it.description.isNullOrEmpty() } != null

        // exchange rate
        val shouldChangeCurrency = claim.currency.baseCurrencyCode != claim.currency.currencyCode

        // multiple line items
        val hasMultipleLineItems = (claim.lineItems?.count() ?: 0) > 1

        // allocated customer
        val allocatedCustomerOrBilled = claim.lineItems?.firstOrNull { it.billTo != Billable.NonBillable } != null

        // tracking categories
        val trackingUsed = claim.lineItems?.firstOrNull {
            // A line item counts only if at least one of its tracking items has an option chosen.
            it.trackingItems.firstOrNull { tracking -> tracking.optionId != null } != null
        } != null

        // label
        val labelUsed = claim.label != null

        // Each field is added at most once, in the order of these checks.
        val extras = mutableListOf<ExpenseClaimField>().apply {
            if (hasReceipt) {
                add(ExpenseClaimField.RECEIPT)
            }

            if (hasDescription) {
                add(ExpenseClaimField.DESCRIPTION)
            }

            if (shouldChangeCurrency) {
                add(ExpenseClaimField.CHANGED_CURRENCY)
            }

            if (hasMultipleLineItems) {
                add(ExpenseClaimField.ITEMISED)
            }

            if (allocatedCustomerOrBilled) {
                add(ExpenseClaimField.ASSIGN_TO_CUSTOMER_OR_PROJECT)
            }

            if (trackingUsed) {
                add(ExpenseClaimField.TRACKING_CATEGORIES)
            }

            if (labelUsed) {
                add(ExpenseClaimField.LABEL)
            }
        }
        val currentUser = repository.fetchExpenseConfig()
        // True when the claim belongs to the user in the fetched config.
        val submitted = currentUser.id == claim.user.id
        val properties = ExpenseClaimCallbacks.ExpenseClaimProperties(
            expenseType = type,
            optionalFieldsPopulated = extras,
            approvedOwnClaim = submitted,
        )
        // A publisher failure is logged and swallowed, so reporting never fails the caller.
        runCatching { publisher.onFieldChanged(id, properties) }
            .onFailure { ErrorLogger.recordError(it, section = AppSection.Expenses) }
    }
}
