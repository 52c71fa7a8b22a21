/*
 * Routes each claim action to a handler. Both approve actions call delete on
 * recentCurrencyHandler, and both delete actions call execute on chartOfAccountsHandler.
 */
package expenses.domain

internal class ExpenseActionDispatcher(
    val recentCurrencyHandler: DeleteExpense,
    val chartOfAccountsHandler: UpdateExpense,
) {

    suspend fun handleAction(action: ClaimAction) {
        // Expense claim deletion passes serverId(), while mileage claims and approvals pass id.
        when (action) {
            is ClaimAction.ApproveExpenseClaim -> recentCurrencyHandler.delete(action.expenseClaim.id)
            is ClaimAction.DeleteExpenseClaim -> chartOfAccountsHandler.execute(action.expenseClaim.serverId())
            is ClaimAction.ApproveMileageClaim -> recentCurrencyHandler.delete(action.mileageClaim.id)
            is ClaimAction.DeleteMileageClaim -> chartOfAccountsHandler.execute(action.mileageClaim.id)
        }
    }
}
