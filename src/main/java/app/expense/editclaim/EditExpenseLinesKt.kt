/*
 * Compose UI for editing a single line item of an expense claim. The screen composable reads the
 * view model's state flow and, in one long-lived effect, its action flow, turning item events into
 * the caller's callbacks; it then wraps a Scaffold whose top bar and body get the same state and
 * scroll state. EditItemForm renders one item's fields, sending field edits to view model setters
 * and account selection to the screen callbacks, and ends with ItemActionBar for add and delete.
 * ItemScreenTitle picks a position-and-count title or a generic one.
 */
package app.expense.editclaim

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.getOrNull
import app.expense.ExpenseClaimItem
import app.expense.BillableType
import app.expense.ExpenseValidationError
import app.expenses.ui2.AmountInput
import app.expenses.ui2.AccountPicker
import app.expenses.ui2.DescriptionField
import app.expenses.ui2.TaxRateField
import app.document.ExpandableText
import app.document.rememberToggleState
import app.ui.BottomSheetPicker
import app.ui.SecondaryButton
import app.ui.TextButton
import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import com.obvedex.payday.R
import kotlinx.coroutines.flow.collectLatest
import ui.EditExpenseScreenCallbacks

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
internal fun EditExpenseClaimItemScreen(
    viewModel: EditExpenseClaimViewModel,
    claimId: String?,
    lineItemId: String,
    onItemAdded: (ExpenseClaimItem) -> Unit,
    onItemDeleted: () -> Unit,
    onRetry: () -> Unit,
    actionCallbacks: EditExpenseScreenCallbacks,
) {
    // Delegating with by makes the screen recompose whenever the view model emits a new state.
    val state by viewModel.stateFlow.collectAsState()
    // One scroll state is created here and handed to both the top bar and the body, so both see
    // the same scroll position.
    val scrollState = rememberScrollState()
    // A constant key starts this effect once per composition and never restarts it on
    // recomposition, so only one collector runs.
    LaunchedEffect(key1 = true) {
        // collectLatest cancels a still-running handler when a newer event arrives.
        viewModel.actionFlow.collectLatest {
            when (it) {
                is ItemEvent.NewItemAdded -> onItemAdded(it.item)
                // Idle events are forwarded to onItemDeleted.
                ItemEvent.Idle -> onItemDeleted()
            }
        }
    }
    BottomSheetPicker.Provide {
        Scaffold(
            topBar = {
                ExpenseScaffoldContent(
                    scrollState = scrollState,
                    lineItemId = lineItemId,
                    state = state,
                )
            }
        ) { paddingValues ->
            EditExpenseBodyContent(
                viewModel = viewModel,
                callbacks = actionCallbacks,
                state = state,
                scrollState = scrollState,
                lineItemId = lineItemId,
                onRetry = onRetry,
            )
        }
    }
}

@SuppressLint("FlowOperatorInvokedInComposition")
@Composable
internal fun ItemActionBar(
    viewModel: EditExpenseClaimViewModel,
    lineItem: ExpenseClaimItem
) {
    // This reads the state flow again instead of taking state as a parameter, and it renders
    // nothing until the state holds a claim.
    val state = viewModel.stateFlow.collectAsState().value
    val claim = state.getOrNull()?.expenseClaim ?: return
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        SecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = { viewModel.invokeAction(AddItemAction(viewModel)) },
        ) {
            Text(text = stringResource(id = R.string.exp_add_another_item_btn))
        }
        // Delete is offered only when the claim has two or more items, so a claim with one item
        // shows only the add button.
        if (claim.items.size > 1) {
            TextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                onClick = { viewModel.invokeAction(DeleteItemAction(viewModel, lineItem.id)) },
            ) {
                Text(text = stringResource(id = R.string.common_delete))
            }
        }
    }
}

@Composable
internal fun EditItemForm(
    modifier: Modifier = Modifier,
    viewModel: EditExpenseClaimViewModel,
    lineItem: ExpenseClaimItem,
    errors: List<ExpenseValidationError>,
    isReadOnly: Boolean,
    billableType: BillableType,
    callbacks: EditExpenseScreenCallbacks
) {
    Column(modifier = modifier) {
        // Errors are matched on the inner id, so the amount, account and tax fields show only this
        // line's errors and not those of other lines.
        val currentErrors = errors.filter { it.lineItemId == lineItem.id.id }
        AmountInput(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            errors = currentErrors,
            amount = lineItem.amount
        ) { viewModel.setItemAmount(lineItem, it) }

        DescriptionField(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
            description = lineItem.description
        ) {
            viewModel.setDescription(lineItem, it)
        }

        Column {
            AccountPicker(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                errors = currentErrors,
                selected = lineItem.expenseAccount,
                onSelected = {
                    callbacks.onExpenseAccountSelectorClicked(LineItemAction.Account(lineItem, it))
                },
            )

            // The tax rate field is composed only when isReadOnly is true.
            if (isReadOnly) {
                TaxRateField(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    account = lineItem.expenseAccount,
                    taxRate = lineItem.taxRate,
                    errors = currentErrors,
                    onChange = {
                        viewModel.setTaxRate(lineItem, it)
                    }
                )
            }
        }

        val hasBillableType = billableType != BillableType.None

        // The expandable section appears when the item has tracking categories or the billable
        // type is not None, and its toggle state starts at true.
        if (lineItem.trackingCategories.isNotEmpty() || hasBillableType) {
            val toggle = rememberToggleState(true)
            ExpandableText(
                state = toggle,
                title = {
                    Text(text = stringResource(id = R.string.exp_line_item_screen_title))
                },
                content = {
                    ExpenseLineItemsContent(
                        lineItem,
                        hasBillableType,
                        billableType,
                        viewModel,
                        callbacks
                    )
                }
            )
        }

        // The action bar reads its own state, so it can disappear even when the form itself is
        // shown.
        ItemActionBar(viewModel, lineItem)
    }
}

@Composable
internal fun ItemScreenTitle(
    state: AsyncState<EditExpenseClaimViewState>,
    lineItemId: String
) {
    val items = state.getOrNull()?.expenseClaim?.items
    // indexOfFirst returns -1 for a missing id, and null items also fall back to -1, so both cases
    // reach the generic title.
    val currentItemIndex = items?.indexOfFirst { it.id.id == lineItemId } ?: -1
    // With three items and the current one at index 1, the format arguments are 2 and 3; a single
    // item or an unknown id uses the plain title.
    if (items != null && items.size >= 2 && currentItemIndex >= 0) {
        Text(
            text = stringResource(
                id =
                R.string.exp_item_of_screen_title,
                currentItemIndex + 1,
                items.size
            )
        )
    } else {
        Text(text = stringResource(id = R.string.exp_item_screen_title))
    }
}
