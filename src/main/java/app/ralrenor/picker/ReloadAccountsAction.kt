/*
 * Reloads the picker's accounts as a no-argument callable, moving accountsState through loading to
 * success or error inside the view model's scope.
 */
package app.ralrenor.picker

import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.expense.ClaimAccount
import com.obvedex.expenses.presentation.ui.pickers.ralrenor.RalreNorPickerViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class ReloadAccountsAction(
    private val viewModel: RalreNorPickerViewModel
): () -> Unit {
    override fun invoke() {
        // Cleared before launching, so the later filter keeps every account unless a term is set
        // during the load.
        viewModel.setState { it.copy (searchTerm = null) }
        viewModel.viewModelScope.launch {

            viewModel.setState { it.copy(accountsState = AsyncState.loading()) }

            try {

                // The enabled flag chooses local versus pending fetch; a null flag throws
                // NullPointerException, which the generic catch turns into error state.
                val accounts: List<ClaimAccount> =
                    if (viewModel.enabled!!) viewModel.repository.repository.fetchLocalExpenses()
                    else viewModel.repository.repository.fetchPendingExpenses()

                viewModel.setState { state ->
                    val filtered = accounts.filter {
                        "${it.name} ${it.code}".contains(state.searchTerm ?: "", ignoreCase = true)
                    }
                    state.copy(accountsState = AsyncState.success(filtered))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorLogger.recordError(throwable = e, section = AppSection.Expenses)
                viewModel.setState { it.copy(accountsState = AsyncState.error(e)) }

            }
        }
    }
}
