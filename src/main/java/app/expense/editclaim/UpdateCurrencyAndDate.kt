/*
 * Changes a claim's currency and purchase date together and reports progress through the action
 * loading state under the currency-change action. A currency object is fetched for the code and
 * date. On success both are stored and the view model is notified; on failure the error is logged
 * and an error state is shown.
 */
package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import java.util.Date
import ui.ClaimAction
import ui.EditClaimState

internal class UpdateCurrencyAndDate(
    private val viewModel: EditExpenseClaimViewModel,
    private val currencyCode: String,
    private val date: Date
) {

    suspend fun invoke(state: EditExpenseClaimViewState) {
        // Processing is shown only when the code differs from the claim's base currency code; an
        // unchanged code skips it but is still fetched.
        if (currencyCode != state.expenseClaim.currency.baseCurrencyCode) {
            viewModel.updateViewState { state.copy(actionLoadingState = EditClaimState.Processing(ClaimAction.ChangeCurrency)) }
        }
        runCatching { viewModel.attachmentRepository(currencyCode, date) }.fold(
            onSuccess = { currency ->
                viewModel.updateViewState { state.copy(
                    expenseClaim = state.expenseClaim.copy(purchaseDate = date, currency = currency),
                    actionLoadingState = EditClaimState.Success(ClaimAction.ChangeCurrency)
                ) }
                viewModel.onCurrencyUpdated()
            },
            onFailure = {
                ErrorLogger.recordError(it, AppSection.Expenses)
                viewModel.updateViewState { state.copy(actionLoadingState = EditClaimState.Error(ClaimAction.ChangeCurrency)) }
            }
        )
    }
}
