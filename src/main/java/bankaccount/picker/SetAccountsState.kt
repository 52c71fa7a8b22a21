package bankaccount.picker

import app.async.AsyncState
import app.expense.BankAccount

/**
 * State update: Sets the state to success with the given bank accounts.
 *
 * @param accounts New list of bank accounts to display
 */
internal class SetAccountsState(private val accounts: List<BankAccount>) : Function1<AsyncState<List<BankAccount>>, AsyncState<List<BankAccount>>> {
    /**
     * The previous state is discarded, and an empty list still counts as success.
     */
    override fun invoke(state: AsyncState<List<BankAccount>>): AsyncState<List<BankAccount>> {
        return AsyncState.success(accounts)
    }
}
