package com.obvedex.expenses.presentation.ui.edit.expense

import androidx.lifecycle.SavedStateHandle
import app.async.AsyncState
import async.map
import base.ClaimStateSaver
import base.StateFlowFactory
import base.StateHolder
import concurrency.launchWithState
import expenses.domain.CalculateExpenseClaimTotal
import expenses.domain.CreateNewExpenseClaim
import expenses.domain.CreateNewExpenseClaimItem
import expenses.domain.EditClaimAction
import expenses.domain.ExpenseActionDispatcher
import expenses.domain.GetBankAccount
import expenses.domain.GetClaimAccount
import expenses.domain.GetClaimCurrencyForDate
import expenses.domain.GetExpenseClaim
import expenses.domain.GetNonReimbursableSettings
import expenses.domain.GetUpdateExpensesOrganisationRequest
import expenses.domain.GetUserPermissionsForEditExpenseClaim
import expenses.domain.ValidateExpenseClaim
import app.expense.editclaim.EditExpenseClaimViewState
import app.expense.Billable
import app.expense.ExpenseClaim
import app.expense.ExpenseClaimItem
import app.expense.ResourceId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

internal class EditExpenseClaimViewModel(
    private val claimRepository: CreateNewExpenseClaim,
    private val lineItemRepository: CreateNewExpenseClaimItem,
    private val accountRepository: GetUserPermissionsForEditExpenseClaim,
    private val categoryRepository: GetUpdateExpensesOrganisationRequest,
    private val contactRepository: GetExpenseClaim,
    private val taxRepository: GetNonReimbursableSettings,
    private val currencyRepository: GetBankAccount,
    private val trackingRepository: GetClaimAccount,
    private val attachmentRepository: GetClaimCurrencyForDate,
    private val receiptRepository: CalculateExpenseClaimTotal,
    private val projectRepository: ValidateExpenseClaim,
    private val userRepository: EditClaimAction,
    private val organisationRepository: ExpenseActionDispatcher,
    private val savedStateHandle: SavedStateHandle
) : StateFlowFactory<AsyncState<EditExpenseClaimViewState>>() {

    /**
     * CONFLATED keeps only the latest action not yet received, so an older pending action is
     * dropped when a newer one is sent.
     */
    private val actionChannel =
        Channel<(AsyncState<EditExpenseClaimViewState>) -> AsyncState<EditExpenseClaimViewState>>(
            Channel.CONFLATED
        )
    /**
     * receiveAsFlow gives each action to only one collector, even if several collectors are
     * active.
     */
    val actionFlow: Flow<(AsyncState<EditExpenseClaimViewState>) -> AsyncState<EditExpenseClaimViewState>> =
        actionChannel.receiveAsFlow()

    /**
     * The state starts empty and is kept by ClaimStateSaver.
     */
    override val state: StateHolder<AsyncState<EditExpenseClaimViewState>> =
        this.stateFlow(
            initialState = AsyncState.none(),
            saver = ClaimStateSaver(),
        )

    /**
     * Only the item whose id matches changes; the claim's other items keep their billTo.
     */
    fun setBillable(itemId: ResourceId, billable: Billable) {
        launchWithState(this) { state ->
            val newState = state.copy(expenseClaim = state.expenseClaim.updateLineItem(itemId) { copy(billTo = billable) })
            updateViewState { newState }
        }
    }

    /**
     * No new image or attachment URL is passed, so this save sends only the claim as it stands in
     * the view state.
     */
    private fun save() {
        launchWithState(this) {
            editClaim(
                newImage = null,
                attachmentUrl = null,
                claimRepository = claimRepository,
                lineItemRepository = lineItemRepository,
                accountRepository = accountRepository,
                contactRepository = contactRepository,
                taxRepository = taxRepository,
                currencyRepository = currencyRepository,
                trackingRepository = trackingRepository,
                receiptRepository = receiptRepository,
                projectRepository = projectRepository,
                organisationRepository = organisationRepository,
                attachmentRepository = attachmentRepository,
                userRepository = userRepository,
                updateState = ::updateViewState,
            )
        }
    }

    /**
     * The transform is applied through AsyncState's map rather than by replacing the whole state.
     */
    fun updateViewState(transform: (EditExpenseClaimViewState) -> EditExpenseClaimViewState) {
        updateState { map { transform(it) } }
    }

    // Applies [transform] to the item whose id matches [itemId]; other items are kept as they are.
    private fun ExpenseClaim.NormalExpenseClaim.updateLineItem(
        itemId: ResourceId,
        transform: ExpenseClaimItem.() -> ExpenseClaimItem
    ): ExpenseClaim.NormalExpenseClaim {
        return copy(items = items.map {
            // This compares the inner id values, not the ResourceId wrappers. Every item with a
            // matching id is transformed, so duplicate ids are all changed.
            if (it.id.id == itemId.id) {
                it.transform()
            } else {
                it
            }
        })
    }

    companion object
}
