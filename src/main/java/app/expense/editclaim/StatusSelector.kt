package app.expense.editclaim

import app.expense.ExpenseStatus

// Written: the header's status reader, which exists nowhere in the tree.
internal val StatusSelector: (EditExpenseClaimViewState) -> ExpenseStatus = { it.expenseClaim.status }
