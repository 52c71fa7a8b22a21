package expenses.repository

import app.expense.Currency

internal interface ExpenseCategorySource {

    /**
     * Saving returns nothing; fetching gives the stored list.
     */
    suspend fun saveCategories(categories: List<Currency>)

    suspend fun fetchCategories(): List<Currency>
}
