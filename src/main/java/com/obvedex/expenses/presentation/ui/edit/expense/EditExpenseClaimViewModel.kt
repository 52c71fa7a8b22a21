package com.obvedex.expenses.presentation.ui.edit.expense

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.map
import app.expense.ExpenseValidationErrorType
import app.expense.ExpenseViewMode
import app.expense.editclaim.proceedWithAction
import app.expense.editclaim.setPurchaseDate
import app.expense.editclaim.saveExpenseClaimLambda
import app.expense.editclaim.SwitchToNonReimbursable
import app.expense.editclaim.SwitchToReimbursable
import app.expense.editclaim.SetDescriptionLambda
import app.expense.editclaim.SetItemAmountLambda
import app.expense.editclaim.updateTotal
import base.ClaimStateSaver
import base.StateFlowFactory
import base.StateHolder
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
import app.expense.ClaimAccount
import app.expense.TaxRate
import app.expense.TorleTixValue
import app.expense.ExpenseType2
import app.expense.Recipient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ui.ClaimAction
import java.util.Date

internal class EditExpenseClaimViewModel(
    internal val claimRepository: CreateNewExpenseClaim,
    internal val lineItemRepository: CreateNewExpenseClaimItem,
    internal val accountRepository: GetUserPermissionsForEditExpenseClaim,
    internal val categoryRepository: GetUpdateExpensesOrganisationRequest,
    internal val contactRepository: GetExpenseClaim,
    internal val taxRepository: GetNonReimbursableSettings,
    internal val currencyRepository: GetBankAccount,
    internal val trackingRepository: GetClaimAccount,
    internal val attachmentRepository: GetClaimCurrencyForDate,
    internal val receiptRepository: CalculateExpenseClaimTotal,
    internal val projectRepository: ValidateExpenseClaim,
    internal val userRepository: EditClaimAction,
    internal val organisationRepository: ExpenseActionDispatcher,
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
        val state = currentState.getOrNull() ?: return
        val newState = state.copy(expenseClaim = state.expenseClaim.updateLineItem(itemId) { copy(billTo = billable) })
        updateViewState { newState }
    }

    /** The whole state, replaced by [update]; used to reset it to loading before a load. */
    fun applyUpdate(update: (AsyncState<EditExpenseClaimViewState>) -> AsyncState<EditExpenseClaimViewState>) {
        updateState(update(currentState))
    }

    /** Changes one item's amount (see setExpenseAmountCoroutine). */
    fun setAmount(item: ExpenseClaimItem, amount: Double?) = SetItemAmountLambda(this, item).invoke(amount)

    fun setDescription(item: ExpenseClaimItem, description: String?) = SetDescriptionLambda(this, item).invoke(description.orEmpty())

    fun setTaxRate(item: ExpenseClaimItem, taxRate: TaxRate?) {
        updateViewState { state ->
            state.copy(
                expenseClaim = state.expenseClaim.updateLineItem(item.id) { copy(taxRate = taxRate) },
                validationErrors = state.validationErrors.filter {
                    !(it.lineItemId == item.id.id && it.errorType == ExpenseValidationErrorType.EXPENSE_MUST_HAVE_TAX_RATE)
                },
            )
        }
    }

    /** Sets the item's value of one tracking category (the category with [value]'s id). */
    fun setTrackingCategory(item: ExpenseClaimItem, value: TorleTixValue) {
        updateViewState { state ->
            state.copy(expenseClaim = state.expenseClaim.updateLineItem(item.id) {
                copy(trackingCategories = trackingCategories.map { if (it.id == value.id) value else it })
            })
        }
    }

    /** Where the money was spent (the claim's vendor); its missing-vendor error is cleared. */
    fun setVendor(vendor: Recipient) {
        updateViewState { state ->
            val type = when (val t = state.expenseClaim.type) {
                is ExpenseType2.NonReimbursable -> t.copy(vendor = vendor)
                is ExpenseType2.Reimbursable -> t.copy(vendor = vendor)
            }
            state.copy(
                expenseClaim = state.expenseClaim.copy(type = type),
                validationErrors = state.validationErrors.filter { it.errorType != ExpenseValidationErrorType.EXPENSE_MUST_HAVE_VENDOR },
            )
        }
    }

    /** Paid with the company's money: the claim becomes non-reimbursable (see SwitchToNonReimbursable). */
    fun switchToNonReimbursable() {
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch { SwitchToNonReimbursable(this@EditExpenseClaimViewModel).invoke(state) }
    }

    /** Paid with the user's own money: the claim becomes reimbursable (see SwitchToReimbursable). */
    fun switchToReimbursable() {
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch { SwitchToReimbursable(this@EditExpenseClaimViewModel).invoke(state) }
    }

    /** A new purchase date; the claim's currency rate is fetched again for it (see setPurchaseDate). */
    fun setPurchaseDate(date: Date) {
        val state = currentState.getOrNull() ?: return
        setPurchaseDate(this, state, date)
    }

    /**
     * Saves the claim as it stands in the view state, after its draft validation (see
     * saveExpenseClaimLambda).
     */
    fun save() {
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch { saveExpenseClaimLambda(this@EditExpenseClaimViewModel, state) }
    }

    /** Submits the claim once it passes the full validation; otherwise its errors are shown. */
    fun submit() {
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch {
            val validationErrors = projectRepository.validate(state.expenseClaim, ExpenseViewMode.FULL)
            if (validationErrors.isEmpty()) {
                proceedWithAction(this@EditExpenseClaimViewModel, ClaimAction.Submit, true, state)
            } else {
                updateViewState { it.copy(validationErrors = validationErrors) }
            }
        }
    }

    /** Deletes (archives) the saved claim. */
    fun delete() {
        val state = currentState.getOrNull() ?: return
        viewModelScope.launch { proceedWithAction(this@EditExpenseClaimViewModel, ClaimAction.Delete, false, state) }
    }

    /**
     * The transform is applied through AsyncState's map rather than by replacing the whole state.
     */
    fun updateViewState(transform: (EditExpenseClaimViewState) -> EditExpenseClaimViewState) {
        updateState { map { transform(it) } }
    }

    /** Multi-line mode: a new item (see CreateNewExpenseClaimItem) goes to the end of the claim. */
    fun addLineItem() {
        viewModelScope.launch {
            val item = lineItemRepository.createItem()
            updateViewState { it.copy(expenseClaim = it.expenseClaim.copy(items = it.expenseClaim.items + item)) }
        }
    }

    /** Multi-line mode: [item] replaces the claim's item with its id. */
    fun updateLineItem(item: ExpenseClaimItem) = updateViewState { it.copy(expenseClaim = updateLineItem(it.expenseClaim, item.id) { item }) }

    /** Multi-line mode: [item] leaves the claim. */
    fun removeLineItem(item: ExpenseClaimItem) =
        updateViewState { it.copy(expenseClaim = it.expenseClaim.copy(items = it.expenseClaim.items.filter { i -> i.id.id != item.id.id })) }

    /** A new currency or date: the claim's total is worked out again (see updateTotal). */
    suspend fun onCurrencyUpdated() {
        currentState.getOrNull()?.let { updateTotal(it) }
    }

    /** [claim] with [transform] applied to the item [itemId] (see the extension below). */
    @JvmName("updateLineItemOf")
    fun updateLineItem(claim: ExpenseClaim.NormalExpenseClaim, itemId: ResourceId, transform: ExpenseClaimItem.() -> ExpenseClaimItem) =
        claim.updateLineItem(itemId, transform)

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
