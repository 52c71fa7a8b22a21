package expenses.domain

import expenses.claims2.ClaimsRepositoryImpl

/** The claims repository as the documents view model reaches it (a claim's receipt file). */
class ExpenseGateway(val expenseRepository: ClaimsRepositoryImpl)
