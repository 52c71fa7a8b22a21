/*
 * Loads the user and submitter lists through a cache, calling the remote API when the block runs,
 * then optionally filters the list by display name. Both methods work the same way: cached or
 * mapped remote list, null treated as empty, then filtering.
 */
package expenses.claims2

import app.expense.Submitter
import app.expense.files.ExpenseCaches
import app.expense.files.ExpensesApi
import cache.getOrDo
import mappers.toSubmitterModel

class SubmitterRepository(
    val remoteDataSource: ExpensesApi,
    val dispatcherProvider: ExpenseCaches
) {
    suspend fun getAllUsers(id: String?): List<Submitter> =
        getOrDo(dispatcherProvider.allUsers) {
            // getOrThrow turns a failed API result into an exception, not an empty list.
            remoteDataSource.getUsers()
                .getOrThrow()
                .map {
                    it.toSubmitterModel()
                }
        }.orEmpty().let {
            // A null or empty id returns the whole list unfiltered.
            if (id.isNullOrEmpty()) {
                it
            } else {
                // Case-insensitive exact match: "ann" keeps "Ann" but not "Anna", and all
                // duplicates are kept.
                it.filter { user -> user.displayName.equals(id, true) }
            }
        }

    suspend fun getSubmitters(id: String?): List<Submitter> =
        getOrDo(dispatcherProvider.submitters) {
            remoteDataSource.getSubmitters()
                .getOrThrow()
                .map {
                    it.toSubmitterModel()
                }
        }.orEmpty().let {
            if (id.isNullOrEmpty()) {
                it
            } else {
                // Uses the same case-insensitive exact name match as getAllUsers.
                it.filter { user -> user.displayName.equals(id, true) }
            }
        }
}
