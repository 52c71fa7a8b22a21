/*
 * Keys each lazy row by its employee id, so ids must be unique.
 */
package app.manageusers.ui

import app.expense.ExpenseEmployee

internal fun userItemKey(users: List<ExpenseEmployee>): (Int) -> Any = { index -> users[index].id }
