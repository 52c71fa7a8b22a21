package app.expense

/** What a chart-of-accounts screen manages: the accounts of expense claims or of mileage claims. */
enum class ExpenseType { Expenses, Mileage }
