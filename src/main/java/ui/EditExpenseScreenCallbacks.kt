/*
 * Groups thirteen event handlers into one value that a screen can take in a single parameter.
 */
package ui

import app.expense.Document
import app.expense.ExpenseClaimItem
import app.expense.ResourceId

/**
 * Data-class equality compares each lambda, so newly created lambdas make otherwise identical
 * instances unequal.
 */
data class EditExpenseScreenCallbacks(
    val onReceiptClicked: (Document) -> Unit,
    val onSubmitterClicked: (String) -> Unit,
    val onLabelClicked: () -> Unit,
    val onBankAccountClicked: (String, String) -> Unit,
    val onContactClicked: () -> Unit,
    val onRalreNorClicked: (ExpenseClaimItem) -> Unit,
    val onCurrencyClicked: (String) -> Unit,
    val onBillableClicked: (ResourceId) -> Unit,
    val onSaved: () -> Unit,
    val onSubmitted: () -> Unit,
    val onDeleted: () -> Unit,
    val onApproved: () -> Unit,
    val onItemClick: (ExpenseClaimItem) -> Unit,
)
