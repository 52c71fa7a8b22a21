/*
 * Loads one mileage claim and publishes it as an async view state for the details screen.
 * loadExpense runs its steps in order inside an async flow. It fetches the claim, then derives
 * permissions and validation errors from it, and finally fetches lock dates. It then builds a
 * ViewMileageClaimViewState. That flow feeds the state store through updateStateFrom, where error
 * states are logged first. A separate conflated channel carries action results to observers as a
 * flow.
 */
package com.obvedex.expenses.presentation.ui.details.mileage

import androidx.lifecycle.viewModelScope
import app.action.ActionResult
import app.async.AsyncState
import app.async.asyncFlow
import app.expense.ExpenseViewMode
import errorreporting.AppSection
import errorreporting.ErrorLogger
import expenses.domain.ExpenseActionDispatcher
import expenses.domain.GetMileageClaim
import expenses.domain.GetUpdateExpensesOrganisationRequest
import expenses.domain.GetUserPermissionsForMileageClaim
import expenses.domain.ValidateMileageClaim
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import mileage.details.ViewMileageClaimViewState
import state.StateFlowFactory
import state.StateOptions
import state.StateStore

internal class MileageClaimDetailsViewModel(
    val expenseUseCase: GetMileageClaim,
    val documentsUseCase: GetUpdateExpensesOrganisationRequest,
    val claimUseCase: GetUserPermissionsForMileageClaim,
    val settingsUseCase: ExpenseActionDispatcher,
    val lineItemsUseCase: ValidateMileageClaim,
) : StateFlowFactory<AsyncState<ViewMileageClaimViewState>>() {

    /**
     * Conflated, so an undelivered result is replaced by a newer one instead of queueing.
     */
    val events: Channel<ActionResult> = Channel(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each value to only one collector, even when several are collecting.
     */
    val eventsFlow = events.receiveAsFlow()

    override val viewState: StateStore<AsyncState<ViewMileageClaimViewState>> = StateFlowFactory.createStateStore(
        this, AsyncState.none(), StateOptions()
    )

    /**
     * Both state names point to the same store, which starts as AsyncState.none().
     */
    override val state: StateStore<AsyncState<ViewMileageClaimViewState>> get() = viewState

    /**
     * Each call launches a new collection in viewModelScope, so it is cancelled when the view
     * model is cleared.
     */
    fun loadExpense(expenseId: String, skipCache: Boolean) {
        val flow =
            AsyncState.asyncFlow {
                val expense = expenseUseCase.execute(expenseId, skipCache, false)
                // Permissions and validation both need the fetched claim, so they must run after
                // it.
                val claimPermissions = claimUseCase.execute(expense, expense)
                val lineItems = lineItemsUseCase.execute(expense, ExpenseViewMode.FULL)
                val lockDates = documentsUseCase.fetch()
                ViewMileageClaimViewState(
                    mileageClaim = expense,
                    permissions = claimPermissions,
                    loadingPdf = false,
                    actionInProgress = null,
                    validationErrors = lineItems,
                    lockDates = lockDates
                )
            }.let { source ->
                updateStateFrom({ _, result ->
                    if (result is AsyncState.Error) ErrorLogger.recordError(result.exception, AppSection.Expenses)
                    // The reducer ignores the prior state and returns the emitted result unchanged
                    // once errors are recorded.
                    result
                }, source)
            }

        flow.launchIn(viewModelScope)
    }
}
