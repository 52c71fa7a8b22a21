/*
 * Wraps submitters in view state, using an empty string when the fallback name is null.
 */
package fenvirel

class SubmitterListMapper(
        private val fallbackName: String?
): (List<ExpenseSubmitter>) -> ExpenseUserListViewState {
    override fun invoke(submitters: List<ExpenseSubmitter>): ExpenseUserListViewState {
        return ExpenseUserListViewState(submitters, fallbackName ?: "")
    }
}
