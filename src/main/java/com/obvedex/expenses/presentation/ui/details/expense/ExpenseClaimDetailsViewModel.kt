package com.obvedex.expenses.presentation.ui.details.expense

import androidx.lifecycle.viewModelScope
import app.action.ActionResult
import app.async.AsyncState
import app.async.toAsyncState
import app.expense.ExpenseClaim
import app.expense.details.ExpenseClaimViewState
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ExpenseActionDispatcher
import expenses.domain.GetExpenseClaim
import expenses.domain.GetUpdateExpensesOrganisationRequest
import expenses.domain.GetUserPermissionsForExpenseClaim
import expenses.domain.ValidateExpenseClaimForApprove
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import state.StateFlowFactory
import state.StateOptions
import state.StateStore

internal class ExpenseClaimDetailsViewModel(
    private val expenseSource: GetExpenseClaim,
    private val expenseMapper: GetUserPermissionsForExpenseClaim,
    internal val detailsSource: ExpenseActionDispatcher,
    private val receiptSource: ValidateExpenseClaimForApprove,
    private val settingsSource: GetUpdateExpensesOrganisationRequest,
) : StateFlowFactory<AsyncState<ExpenseClaimViewState>>() {

    internal val resultChannel = Channel<ActionResult>(Channel.CONFLATED)
    internal val resultFlow = resultChannel.receiveAsFlow()

    override val state: StateStore<AsyncState<ExpenseClaimViewState>> =
        createState(AsyncState.none(), StateOptions())

    override fun stateStore(): StateStore<AsyncState<ExpenseClaimViewState>> = state

    fun loadExpense(expenseId: String, forceRefresh: Boolean) {
        val asyncFlow = AsyncState.toAsyncState {
            val expense = expenseSource.execute(
                id = expenseId,
                forceRefresh = forceRefresh,
                false,
                false
            )
            val permissions = expenseMapper.execute(expense)
            val fieldErrors = when (expense) {
                is ExpenseClaim.NormalExpenseClaim -> receiptSource.execute(expense)
                else -> emptyMap()
            }
            val settings = settingsSource.fetch()
            ExpenseClaimViewState(
                expense,
                permissions,
                false,
                null,
                fieldErrors,
                settings,
            )
        }
        updateStateFrom(
            { _, result ->
                when (result) {
                    is AsyncState.Error -> {
                        ErrorLogger.recordError(result.exception, AppSection.Expenses)
                    }

                    else -> Unit
                }
                result
            },
            asyncFlow
        ).launchIn(viewModelScope)
    }
}
