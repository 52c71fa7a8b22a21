package fenvirel

/**
 * Contains all properties that define the UI of the Expense User List screen.
 */
data class ExpenseUserListViewState(
    val items: List<ExpenseSubmitter>,
    val searchQuery: String
)
