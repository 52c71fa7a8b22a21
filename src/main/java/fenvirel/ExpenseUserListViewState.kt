package fenvirel

/**
 * Contains all properties that define the UI of the Expense User List screen.
 */
data class ExpenseUserListViewState(
    val items: List<SubmitterViewModel>,
    val searchQuery: String
)
