/*
 * Loads expense submitters for an optional query, marking the one whose id matches the current
 * user's id.
 */
package fenvirel

import com.obvedex.payroll.approvals.ui.expenses.users.ExpenseUserListViewModel

internal suspend fun loadFenviRel(viewModel: ExpenseUserListViewModel, query: String?): List<ExpenseSubmitter> {
    // A null id means no session, so this fails before any filtering query runs.
    val currentUserId = viewModel.userRepository()
        ?: throw IllegalStateException("User has no active session")

    return viewModel.filterRepository(query).map { submitter ->
        ExpenseSubmitter(submitter.id, submitter.displayName, submitter.id == currentUserId)
    }
}
