package bankaccount.picker

import app.async.AsyncState
import app.expense.BankAccount

/**
 * State update: Sets the bank account list state to loading.
 */
internal object ClearAccountsState : Function1<AsyncState<List<BankAccount>>, AsyncState<List<BankAccount>>> {
    /**
     * The incoming state is ignored, so any previous list or error is dropped.
     */
    override fun invoke(state: AsyncState<List<BankAccount>>): AsyncState<List<BankAccount>> {
        return AsyncState.loading()
    }
}
