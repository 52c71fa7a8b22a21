/*
 * Wraps a row click so that it reports that user's id.
 */
package app.manageusers.ui

import app.expense.ExpenseEmployee

internal fun userRowClick(onClick: (String) -> Unit, user: ExpenseEmployee): () -> Unit = { onClick(user.id) }
