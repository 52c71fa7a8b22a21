package expenses.repository

import app.expense.TaxRate
import com.obvedex.expenses.domain.exceptions.NetworkException

internal interface ExpenseOrganisationSource {

    @Throws(NetworkException::class)
    suspend fun fetchOrganisationSettings(): Result<Any?>

    /**
     * Takes the orgKey explicitly and returns a TaxRate rather than a Result.
     */
    @Throws(NetworkException::class)
    suspend fun fetchOrganisationSetup(orgKey: String): TaxRate
}
