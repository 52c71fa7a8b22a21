package expenses.network

import kotlin.coroutines.cancellation.CancellationException
import retrofit2.HttpException

/** The outcome of an expenses API call: success, or the failure with the messages of its error body. */
sealed class ApiResult {
    object Success : ApiResult()
    class Error(val exception: Exception, val errors: List<String>) : ApiResult()
}

/** Runs an expenses API call and reports its failure as ApiResult.Error instead of throwing. */
object SafeApiCaller {
    suspend fun safeCall(block: suspend () -> Unit): ApiResult = try {
        block()
        ApiResult.Success
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val body = (e as? HttpException)?.response()?.errorBody()?.let { runCatching { it.string() }.getOrNull() }
        ApiResult.Error(e, listOfNotNull(body?.takeIf { it.isNotBlank() }))
    }
}
