package expenses.network

import app.expense.ExpenseValidationErrorType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Reads the expenses API's error bodies (as SafeApiCaller hands them on): a refused field is named
 * by its validation error type in the body's detail. Bodies that name none are left out.
 */
object ExpensesErrorMapper {
    fun validationErrorTypes(errors: List<String>): List<ExpenseValidationErrorType> = errors.mapNotNull { body ->
        val detail = runCatching { (Json.parseToJsonElement(body) as? JsonObject)?.get("detail") as? JsonPrimitive }.getOrNull()?.content
        ExpenseValidationErrorType.values().firstOrNull { it.name == detail }
    }
}
