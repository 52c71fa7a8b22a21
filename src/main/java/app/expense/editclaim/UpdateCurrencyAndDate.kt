package app.expense.editclaim

import com.obvedex.expenses.presentation.ui.edit.expense.EditExpenseClaimViewModel
import errorreporting.AppSection
import errorreporting.recordError
import java.util.Date
import ui.ClaimAction
import ui.EditClaimState

class UpdateCurrencyAndDate(
    private val viewModel: EditExpenseClaimViewModel,
    private val currencyCode: String,
    private val date: Date
) {

    suspend fun invoke(state: EditExpenseUiState) {
        // Processing state appears only when the currency differs from the base currency, so a
        // date-only change skips it.
        if (currencyCode != state.expenseClaim.currency.baseCurrencyCode) {
            viewModel.updateState { state.copy(actionLoadingState = EditClaimState.ProcessingState(ClaimAction.ChangeCurrency)) }
        }
        // On failure the claim keeps its old date and currency. Every update copies the state
        // passed in, not the latest state.
        runCatching { viewModel.attachmentRepository(currencyCode, date) }.fold(
            onSuccess = { currency ->
                viewModel.updateState { state.copy(
                    expenseClaim = state.expenseClaim.copy(purchaseDate = date, currency = currency),
                    actionLoadingState = EditClaimState.SuccessState(ClaimAction.ChangeCurrency)
                ) }
                viewModel.onCurrencyUpdated()
            },
            onFailure = {
                it.recordError(AppSection.Expenses)
                viewModel.updateState { state.copy(actionLoadingState = EditClaimState.ErrorState(ClaimAction.ChangeCurrency)) }
            }
        )
    }
}
