/*
 * Declares suspending calls that return tax rates: all settings as a list, or one rate for a tax
 * type, which may be null.
 */
package expenses.repository

import app.expense.TaxRate
import com.obvedex.expenses.domain.exceptions.NetworkException

internal interface ExpenseOrganisationSource {

    @Throws(NetworkException::class)
    suspend fun fetchOrganisationSettings(): List<TaxRate>

    @Throws(NetworkException::class)
    suspend fun fetchOrganisationSetup(taxType: String): TaxRate?
}
