/*
 * Renders the edit form for an expense claim from the view model's state flow and switches between
 * a single-item layout and a multi-line layout by state.multiLineMode. In single-item mode the
 * amount, description, account, folder and optional fields all edit the claim's first line item.
 * In multi-line mode a header with the total and a list of every item take their place. The
 * details input and the purchase date picker show in both modes. Field edits go to the view
 * model's setters, picker taps go out through the callbacks object, and each recomposition reads
 * the newest collected state.
 */
package app.expenses.items

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.getOrNull
import app.document.ExpandableText
import app.document.rememberToggleState
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.AmountCurrencyInput
import app.expenses.ui2.DescriptionField
import app.expenses.ui2.ExpenseDatePicker
import app.expenses.ui2.ExpenseDetailsInput
import app.expenses.ui2.FolderPicker
import app.expenses.ui2.LineItemsHeader
import app.expenses.ui2.SelfApproverField
import app.expense.Submitter
import app.expense.editclaim.optionalFieldsHeader
import app.expense.editclaim.setLabel
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.payday.R
import ui.EditExpenseScreenCallbacks

/**
 * Suppresses the lint check asking composables to accept a Modifier parameter, since this screen
 * takes none.
 */
@Suppress("ModifierMissing")
@Composable
internal fun EditExpenseClaimScreen(
    viewModel: EditExpenseClaimViewModel,
    actionCallbacks: EditExpenseScreenCallbacks
) {

    // Nothing is drawn until the collected value yields a state. When getOrNull gives null, the
    // function returns before emitting any layout.
    val state = viewModel.stateFlow.collectAsState().value
        .getOrNull() ?: return

    val inviteExpenseClaim = state.expenseClaim

    // first() throws on an empty list, so the claim must hold at least one line item, even in
    // multi-line mode where firstItem is still read.
    val firstItem = inviteExpenseClaim.items.first()

    val validationErrors = state.validationErrors

    Column {

        // Shown only in single-item mode; AnimatedVisibility animates these fields in and out when
        // the mode flips.
        AnimatedVisibility(visible = state.multiLineMode.not()) {
            Column {
                // The submitter field is composed only when view permission is granted, and the
                // same permissions object is handed to the field.
                if (state.permissions.actionPermissions.userFieldPermissions.canView) {
                    SelfApproverField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                            .testTag(tag = "submit-on-behalf"),
                        permissions = state.permissions.actionPermissions.userFieldPermissions,
                        value = Submitter(
                            state.expenseClaim.spentBy.id,
                            state.expenseClaim.spentBy.displayName,
                            state.expenseClaim.spentBy.bankAccountIds.orEmpty()
                        ),
                        label = stringResource(id = R.string.submitter_label),
                        onClick = { actionCallbacks.onSubmitterClicked(state.expenseClaim.spentBy.id) }
                    )
                }

                // Amount edits name firstItem as the captured item, so the setter knows which line
                // to change.
                AmountCurrencyInput(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    errors = validationErrors,
                    amount = firstItem.amount,
                    currencyCode = state.expenseClaim.currency.currencyCode,
                    onAmountChanged = { viewModel.setAmount(firstItem, it) },
                    onCurrencyClick = {actionCallbacks.onCurrencyClicked(state.expenseClaim.currency.currencyCode)}
                )

                DescriptionField(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    value = firstItem.description,
                    onChanged = { viewModel.setDescription(firstItem, it) }
                )
            }

        }

        // Composed in both modes. A bank account tap sends the submitter id together with the
        // tapped value passed through orEmpty().
        ExpenseDetailsInput(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            errors = validationErrors,
            isContact = state.nonReimbursableSettings.enabled,
            type = inviteExpenseClaim.type,
            onBankAccountClicked = { actionCallbacks.onBankAccountClicked(state.expenseClaim.spentBy.id, it.orEmpty()) },
            onContactClicked = { actionCallbacks.onContactClicked() },
            onVendorChanged = viewModel::setVendor,
            onNonReimbursableClicked = viewModel::switchToNonReimbursable,
            onReimbursableClicked = viewModel::switchToReimbursable,
        )

        ExpenseDatePicker(
            value = inviteExpenseClaim.purchaseDate,
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            locked = validationErrors,
            onChanged = viewModel::setPurchaseDate,
        )

        AnimatedVisibility(visible = state.multiLineMode.not()) {
            Column {
                AccountPicker(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    accounts = validationErrors
                        .filter {
                            // Keeps only the errors whose lineItemId matches the first item's id,
                            // so the picker sees errors for that line alone.
                            it.lineItemId == firstItem.id.id
                        },
                    account = firstItem.expenseAccount,
                    onClick = { actionCallbacks.onRalreNorClicked(firstItem) }
                )

                // The folder picker appears only when the permissions allow folders.
                if (state.permissions.canUseFolders) {
                    FolderPicker(modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                        folder = inviteExpenseClaim.label,
                        onChanged = { setLabel(viewModel, it) },
                        onClick = { actionCallbacks.onLabelClicked() })
                }
            }
        }

        // Created outside the animated blocks with an initial value of true and passed to
        // ExpandableText as its expanded state.
        val isOptionalToggleVisible = rememberToggleState(true)

        AnimatedVisibility(visible = state.multiLineMode.not()) {
            // The optional fields edit firstItem while also receiving the whole screen state as
            // the summary.
            ExpandableText(content = {

                EditExpenseClaimContent(
                    state = firstItem,
                    summary = state,
                    viewModel = viewModel,
                    callbacks = actionCallbacks
                )
            },
                text = optionalFieldsHeader,
                expanded = isOptionalToggleVisible
            )
        }

        // Multi-line mode shows a header with the claim total and an add button, then the full
        // item list checked against all validation errors. Adding, changing and removing items go
        // to the view model.
        AnimatedVisibility(visible = state.multiLineMode) {
            Column {
                LineItemsHeader(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    total = state.expenseClaim.total,
                    onAddItem = { viewModel.addLineItem() },
                    onTotalClicked = { actionCallbacks.onCurrencyClicked(state.expenseClaim.currency.currencyCode) }
                )

                LineItemsList(
                    currency = state.expenseClaim.currency.currencyCode,
                    items = state.expenseClaim.items,
                    validationErrors = validationErrors,
                    onItemChanged = { viewModel.updateLineItem(it) },
                    onAccountClicked = { actionCallbacks.onRalreNorClicked(it) },
                    onItemRemoved = { viewModel.removeLineItem(it) }
                )

                // Adds a 24dp gap below the list only when the claim has a document.
                if (state.expenseClaim.document != null) {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
