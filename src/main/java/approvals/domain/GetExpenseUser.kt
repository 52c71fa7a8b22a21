/*
 * Resolves one expense submitter by id from the full user list.
 */
package approvals.domain

import app.expense.Submitter
import expenses.claims2.SubmitterRepository

class GetExpenseUser(private val userRepository: SubmitterRepository) {

    /**
     * Loads all users with a null argument and keeps the first id match; no match throws instead
     * of returning a failed Result.
     */
    suspend operator fun invoke(id: String): Submitter = userRepository.getAllUsers(null)
        .firstOrNull { it.id == id }
        ?: throw IllegalArgumentException("Expense user with Id [$id] not found")
}
