/*
 * Connects the bank account screen to its view model by loading the employee and their accounts on
 * construction and reacting to the view model's events. A failed update opens a retry dialog, and
 * confirming it submits the view model's current state again. A success is passed to onEvent.
 * onUpdateClick asks for confirmation, with wording that depends on whether any account is already
 * assigned, before submitting. Dialogs run in the supplied coroutineScope, while loading and
 * submitting run in the view model's own scope.
 */
package app.dorlatec

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.async.AsyncState
import app.async.getOrNull
import app.async.launchOnSuccess
import app.async.map
import app.async.toAsyncState
import app.ui.error.ActionDialogState2
import app.ui.error.ActionDialogContent
import app.ui.error.DialogResult
import com.obvedex.expenses.presentation.ui.dorlatec.AssignBankAccountViewModel
import errorreporting.AppSection
import errorreporting.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class AssignBankAccountState(
    private val context: Context,
    private val viewModel: AssignBankAccountViewModel,
    private val actionDialogState: ActionDialogState2,
    private val coroutineScope: CoroutineScope,
    private val onEvent: (AssignBankAccountEvent) -> Unit,
) {
    /**
     * load() starts before the event subscription is set up, and the subscription stays active
     * only as long as coroutineScope does.
     */
    init {
        load()
        viewModel.events
            .onEach { event ->
                when (event) {
                    is AssignBankAccountEvent.UpdateFailed -> {
                        // The dialog runs in its own coroutine, so later events can still be
                        // collected while it is open.
                        coroutineScope.launch {

                            val result = actionDialogState.show(
                                context.getString(com.obvedex.payday.R.string.exp_assign_update_accounts_fail_title),
                                ActionDialogContent.Empty,
                                context.getString(com.obvedex.payday.R.string.exp_assign_update_accounts_fail_action),
                                context.getString(com.obvedex.payday.R.string.exp_assign_update_accounts_fail_cancel)
                            )

                            // Only the action button triggers a retry; any other dialog result
                            // leaves the state as it is, with processing already false.
                            when (result) {
                                // The retry resubmits whatever the state holds now, which keeps
                                // the user's selections, because a failed submit stores the edited
                                // state back with processing set to false.
                                DialogResult.ActionPerformed -> viewModel.viewModelScope.launchOnSuccess(
                                    viewModel.state.value
                                ) {
                                    viewModel.submit(
                                        it
                                    )
                                }

                                else -> {
                                    // no-op
                                }
                            }
                        }
                    }

                    is AssignBankAccountEvent.UpdateSucceed -> onEvent(event)
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Both repository calls run inside toAsyncState, and every emitted state is written to the
     * view model in viewModelScope.
     */
    fun load() {
        viewModel.run {
            AsyncState
                .toAsyncState {
                    val employeeResult =
                        userRepository(viewModel.userId, false)
                    // A failure is logged here and then rethrown by getOrThrow, so toAsyncState
                    // receives the error and the accounts are never requested.
                    employeeResult.exceptionOrNull()?.let {
                        ErrorLogger.recordErrorWithMessage(it, AppSection.Expenses, "Failed to load employee")
                    }
                    val employee = employeeResult.getOrThrow()

                    val accountsResult =
                        dorlaTecUseCase(viewModel.userId)
                    accountsResult.exceptionOrNull()?.let {
                        ErrorLogger.recordErrorWithMessage(it, AppSection.Expenses, "Failed to get assigned bank accounts")
                    }
                    val accounts = accountsResult.getOrThrow()
                    // A fresh load replaces any edits the user has not saved, because hasChanged
                    // starts out false.
                    AssignBankAccountViewState(
                        employee = employee.employee,
                        bankAccounts = accounts,
                        processing = false,
                        hasChanged = false,
                    )
                }.onEach {
                    setState(it)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Works from the edited list rather than the saved one, so toggles made since the last load
     * decide which wording is shown.
     */
    fun onUpdateClick() {
        val populated =
            viewModel.stateFlow.value
                .map { it.bankAccounts.any { account -> account.isAssignedToUser } }
                .getOrNull()
        val employeeName =
            viewModel.stateFlow.value
                .map { it.employee.fullName }
                .getOrNull()

        // If the state holds no loaded value, both lookups are null and the click does nothing.
        if (employeeName != null && populated != null) {
            coroutineScope.launch {

                val title =
                    if (populated) {
                        context.getString(com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_populated_title)
                    } else {
                        context.getString(com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_title)
                    }

                val description =
                    if (populated) {
                        context.getString(
                            com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_populated_description,
                            employeeName,
                        )
                    } else {
                        context.getString(
                            com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_description,
                            employeeName,
                        )
                    }
                val actionText =
                    if (populated) {
                        context.getString(com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_update)
                    } else {
                        context.getString(com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_confirm)
                    }
                val dismissText = context.getString(com.obvedex.payday.R.string.exp_assign_bank_accounts_prompt_dismiss)

                val result =
                    actionDialogState.show(
                        title = title,
                        content = ActionDialogContent.Content(description),
                        actionLabel = actionText,
                        actionText = dismissText,
                    )

                when (result) {
                    DialogResult.ActionPerformed -> {
                        // Submits the state as it is when the user confirms, not the snapshot read
                        // when the click happened.
                        viewModel.viewModelScope.launchOnSuccess(viewModel.state.value) {
                            viewModel.submit(
                                it,
                            )
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
