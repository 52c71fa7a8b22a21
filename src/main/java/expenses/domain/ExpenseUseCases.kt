/*
 * Holds a ClaimsRepositoryImpl plus an empty companion object; no methods are declared.
 */
package expenses.domain

import expenses.claims2.ClaimsRepositoryImpl

class ExpenseUseCases(
    val repository: ClaimsRepositoryImpl
) {
    companion object
}
