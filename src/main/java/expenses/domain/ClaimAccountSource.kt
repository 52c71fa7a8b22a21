/*
 * Exposes the supplied InitialDataRepository to this module as an ExpensesDataSource.
 */
package expenses.domain

import expenses.claims2.InitialDataRepository
import expenses.repository.ExpensesDataSource

class ClaimAccountSource(dataRepository: InitialDataRepository) {

    internal val repository: ExpensesDataSource = dataRepository

}
