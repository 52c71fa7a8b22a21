package expenses.network

import app.expense.ExpenseValidationErrorType
import com.obvedex.expenses.data.enities.ResponseErrors
import com.obvedex.expenses.domain.models.ExpenseActionError
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

/** The outcome of an expenses API call: success, or the failure with the fields its error body refused. */
sealed class ApiResult {
    object Success : ApiResult()
    class Error(val exception: Exception, val errors: List<ExpenseActionError>) : ApiResult()
}

/** Runs an expenses API call and reports its failure as ApiResult.Error instead of throwing. */
object SafeApiCaller {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun safeCall(block: suspend () -> Unit): ApiResult = try {
        block()
        ApiResult.Success
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val body = (e as? HttpException)?.response()?.errorBody()?.let { runCatching { it.string() }.getOrNull() }
        ApiResult.Error(e, invalidFields(body))
    }

    /** The service's bad-request problems (ResponseErrors → additional info) whose reason names a field's error type. */
    private fun invalidFields(body: String?): List<ExpenseActionError> =
        runCatching { json.decodeFromString(ResponseErrors.serializer(), body!!) }.getOrNull()?.errors.orEmpty()
            .flatMap { it.additionalInfo?.expenseServiceBadRequest?.problems.orEmpty() }
            .mapNotNull { problem -> ExpenseValidationErrorType.values().firstOrNull { it.name == problem.reason } }
            .map { ExpenseActionError.InvalidField(it) }
}
