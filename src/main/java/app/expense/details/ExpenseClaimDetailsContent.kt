/*
 * Draws the details of one item of an expense claim with Compose. renderDetails collects the view
 * model's state, picks the item by id and turns a missing item into an error state. It then shows
 * the item, a loading screen, or a failure widget whose retry reloads the claim with a forced
 * refresh. While the state is None, it asks the view model to load the claim without forcing a
 * refresh. renderItem lays out the amount fields, plus a billing section unless the item is
 * non-billable and has no tracking categories.
 */
package app.expense.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.async.AsyncState
import app.async.map
import app.expense.Billable
import app.expense.ExpenseClaimItem
import app.ui.SurfaceContent
import app.util.formatAmount
import app.ui.LabeledValue
import app.ui.LoadFailureWidget
import app.ui.LoadingScreen
import com.obvedex.expenses.presentation.ui.details.expense.ExpenseClaimDetailsViewModel
import com.obvedex.payday.R

@Composable
internal fun renderDetails(
    viewModel: ExpenseClaimDetailsViewModel,
    claimId: String,
    itemId: String
) {
    Scaffold(
        topBar = ExpenseDetailsComposables.topBarLambda
    ) { contentPadding ->
        val findItemLambda = remember(itemId) { FindItemByIdLambda(itemId) }
        val setFlagLambda = SetClaimFlagLambda(viewModel, claimId)
        val state = viewModel.stateFlow.collectAsState().value
        // Gives a state that holds a nullable item; the Success branch below turns a null item
        // into an error state.
        val itemResult = state.map(findItemLambda)
        // ItemToResultMapper returns an AsyncState, so displayState carries a non-null item when
        // it is Success.
        val displayState = when (itemResult) {
            is AsyncState.Success -> ItemToResultMapper(itemResult.value)
            is AsyncState.Loading -> AsyncState.loading()
            is AsyncState.Error -> AsyncState.error(itemResult.exception)
            is AsyncState.None -> AsyncState.none()
        }
        when (displayState) {
            is AsyncState.Success -> renderItem(displayState.value)
            is AsyncState.Loading -> LoadingScreen(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            )
            is AsyncState.Error -> {
                val fallbackMessage = stringResource(R.string.exp_load_failed_claim)
                LoadFailureWidget(
                    title = fallbackMessage,
                    onRetry = remember(setFlagLambda) { ConfirmDeleteLambda(setFlagLambda) }
                )
            }
            is AsyncState.None -> setFlagLambda(false)
        }
    }
}

@Composable
fun renderItem(item: ExpenseClaimItem) {
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .verticalScroll(rememberScrollState())
    ) {
        renderAmountFields(item)
        val trackingEmpty = item.trackingCategories.isEmpty()
        val billable = item.billTo
        // The section is hidden only when both conditions hold. For example, a non-billable item
        // with one tracking category still shows it.
        if (!(billable is Billable.NonBillable && trackingEmpty)) {
            renderBillingSection(item)
        }
    }
}

@Composable
private fun renderAmountFields(item: ExpenseClaimItem) {
    Column {
        LabeledValue(
            title = stringResource(R.string.exp_amount_label),
            value = formatAmount(item.amount)
        )
        LabeledValue(
            title = stringResource(R.string.exp_description_label),
            value = item.description?.takeIf { it.isNotEmpty() }
                ?: stringResource(R.string.exp_no_description_message)
        )
        LabeledValue(
            title = stringResource(R.string.exp_account_label),
            value = item.expenseAccount?.name ?: ""
        )
        LabeledValue(
            title = stringResource(R.string.exp_tax_label),
            value = item.taxRate?.name ?: stringResource(R.string.exp_no_tax_rate_message)
        )
    }
}

@Composable
private fun renderBillingSection(item: ExpenseClaimItem) {
    Column {
        SurfaceContent(
            padding = PaddingValues(16.dp, 16.dp, 16.dp, 16.dp),
            content = ExpenseDetailsComposables.subtitleLambda
        )
        for (category in item.trackingCategories) {
            // Categories with no selected value are skipped. A non-billable item whose categories
            // all lack values therefore shows only the subtitle.
            val tracking = category.value ?: continue
            LabeledValue(
                title = category.name,
                value = tracking.name
            )
        }
        // The bill-to row names the customer or project; any other billable kind shows an empty
        // value.
        if (item.billTo !is Billable.NonBillable) {
            LabeledValue(
                title = stringResource(R.string.exp_bill_to_label),
                value = when (val billable = item.billTo) {
                    is Billable.BillableCustomer -> billable.customer.name
                    is Billable.BillableProject -> billable.project.name
                    else -> ""
                }
            )
        }
    }
}
