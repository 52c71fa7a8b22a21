package expenses.domain

import app.expense.Billable
import app.expense.Claim
import app.expense.ReconciliationState
import app.expenses.ExpenseClaimCallbacks
import app.expenses.ExpenseClaimField

import app.expenses.ExpenseType
import errorreporting.AppSection
import errorreporting.ErrorLogger

/**
 * Reports an added or edited claim with the same type and field rules as approval. It sends
 * isNewContactCreated instead of submitted, and needs no user fetch.
 */
internal class ReportClaimEdited(publisher: ExpenseClaimCallbacks) {

    private val publisher: ExpenseClaimCallbacks = publisher

    fun reportClaim(claim: Claim, isNewContactCreated: Boolean) {
        // A claim without an id is never reported.
        val id = claim.id ?: return

        // Any state other than the two matched here counts as STANDARD.
        val expenseType = when (claim.type) {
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
            // A line item counts only if at least one tracking item has an option chosen.
            it.trackingItems.firstOrNull { tracking -> tracking.optionId != null } != null
        } != null

        // label
        val labelUsed = claim.label != null

        // For example, a claim with a receipt and two line items gives [RECEIPT, ITEMISED].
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

        val properties = ExpenseClaimCallbacks.ExpenseClaimProperties(
            expenseType = expenseType,
            optionalFieldsPopulated = extras,
            isNewContactCreated = isNewContactCreated,
        )
        // A publisher failure is logged, not thrown.
        runCatching { publisher.onFieldAdded(id, properties) }
            .onFailure { ErrorLogger.recordError(it, section = AppSection.Expenses) }
    }
}
