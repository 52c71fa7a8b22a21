package expenses.domain

import app.expense.Billable
import app.expense.Claim
import app.expense.ReconciliationState
import app.expenses.ExpenseClaimCallbacks
import app.expenses.ExpenseClaimCallbacks.ExpenseClaimProperties
import app.expenses.ExpenseClaimField

import app.expenses.ExpenseType
import errorreporting.AppSection
import errorreporting.ErrorLogger
import javax.inject.Inject

internal class ExpenseClaimReporter @Inject constructor(
    tracker: ExpenseClaimCallbacks,
) {
    val reporter: ExpenseClaimCallbacks = tracker

    fun report(claim: Claim, isNewContactCreated: Boolean) {
        // Claims without an id are not reported at all.
        val expenseId = claim.id ?: return

        val claimType = when (claim.type) {
            // The reimbursable state reports as DISTANCE, any non-reimbursable state as
            // NON_REIMBURSABLE, and everything else as STANDARD.
            ReconciliationState.ReimbursableState -> ExpenseType.DISTANCE
            is ReconciliationState.NonReimbursableState -> ExpenseType.NON_REIMBURSABLE
            else -> ExpenseType.STANDARD
        }

        val receiptAttached = claim.documents.isNotEmpty()
        // Missing line items count as no description.
        val descriptionAdded = claim.lineItems?.any { !it.description.isNullOrEmpty() }
            ?: false
        val changedCurrency = with(claim.currency) {
            baseCurrencyCode != currencyCode
        }
        // Itemised means more than one line item, so null, zero or one line is not.
        val itemised = (claim.lineItems?.size ?: 0) > 1
        val assignedToCustomerOrProject = claim.lineItems?.firstOrNull {
            it.billTo != Billable.NonBillable
        } != null
        // A line counts only when at least one of its tracking items has a chosen option.
        val trackingCategoriesAdded = claim.lineItems?.firstOrNull { lineItem ->
            lineItem.trackingItems.any { it.optionId != null }
        } != null
        val labelAdded = claim.label != null

        // Fields are added in fixed order. For example, a receipt and two lines give [RECEIPT,
        // ITEMISED].
        val optionalFieldsPopulated = buildList {
            if (receiptAttached) add(ExpenseClaimField.RECEIPT)
            if (descriptionAdded) add(ExpenseClaimField.DESCRIPTION)
            if (changedCurrency) add(ExpenseClaimField.CHANGED_CURRENCY)
            if (itemised) add(ExpenseClaimField.ITEMISED)
            if (assignedToCustomerOrProject) add(ExpenseClaimField.ASSIGN_TO_CUSTOMER_OR_PROJECT)
            if (trackingCategoriesAdded) add(ExpenseClaimField.TRACKING_CATEGORIES)
            if (labelAdded) add(ExpenseClaimField.LABEL)
        }

        // Tracker failures are logged rather than thrown, so reporting never fails the caller.
        runCatching {
            reporter.onFieldFocused(
                expenseId,
                ExpenseClaimProperties(
                    expenseType = claimType,
                    optionalFieldsPopulated,
                    isNewContactCreated = isNewContactCreated,
                    submittedOnBehalf = false,
                )
            )
        }.onFailure {
            ErrorLogger.recordError(it, section = AppSection.Expenses)
        }
    }
}
