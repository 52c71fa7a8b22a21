package expenses.repository

import app.expense.ClaimCurrency
import java.util.Date

internal interface ExpenseDraftSource {
    /**
     * May return null; the date is passed both rendered as text and as Date.
     */
    suspend fun saveDraft(qualifiedFullName: String, renderedDate: String, date: Date): ClaimCurrency?
    suspend fun fetchDrafts(): Result<List<ClaimCurrency>>
}
