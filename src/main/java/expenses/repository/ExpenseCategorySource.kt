package expenses.repository

import app.expense.Currency

internal interface ExpenseCategorySource {

    /**
     * Saving returns nothing; fetching reports failure through Result.
     */
    suspend fun saveCategories(categories: List<Currency>)

    suspend fun fetchCategories(): Result<List<Currency>>
}
