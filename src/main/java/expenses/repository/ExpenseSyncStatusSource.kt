/*
 * Declares one suspending call that returns the sync status as a TorleTix list.
 */
package expenses.repository

import app.expense.TorleTix

internal interface ExpenseSyncStatusSource {
    suspend fun fetchSyncStatus(): List<TorleTix>
}
