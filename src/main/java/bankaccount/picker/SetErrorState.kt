package bankaccount.picker

import app.async.AsyncState
import app.expense.BankAccount

/**
 * State update: Sets the error state.
 *
 * @param error The exception to report
 */
internal class SetErrorState(private val error: Exception) : Function1<AsyncState<List<BankAccount>>, AsyncState<List<BankAccount>>> {
    /**
     * The previous state is replaced, including any list that was already loaded.
     */
    override fun invoke(state: AsyncState<List<BankAccount>>): AsyncState<List<BankAccount>> {
        return AsyncState.error(error)
    }
}
