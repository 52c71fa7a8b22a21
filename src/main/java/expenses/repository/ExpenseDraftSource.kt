/*
 * Declares suspending calls that save a draft from two currency strings and a date, and list the
 * drafts.
 */
package expenses.repository

import app.expense.ClaimCurrency
import app.expense.CurrencyGroup
import java.util.Date

internal interface ExpenseDraftSource {
    suspend fun saveDraft(fromCurrency: String, toCurrency: String, date: Date): ClaimCurrency
    suspend fun fetchDrafts(): List<CurrencyGroup>
}
