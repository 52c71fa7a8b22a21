package app.network

import com.obvedex.exceptions.ApiRequestException
import com.obvedex.exceptions.NetworkException
import com.obvedex.exceptions.NoAccessToOrgException
import com.obvedex.exceptions.NoSubscriptionsException
import com.obvedex.exceptions.UnrecognisedPlatformException
import com.obvedex.network.ApiGenericErrorResponse
import java.io.IOException
import kotlinx.serialization.json.Json
import retrofit2.HttpException

private val errorJson = Json { ignoreUnknownKeys = true }

/**
 * Runs an API call and maps its failures onto the app's exceptions: a failed connection becomes
 * NetworkException, a 403 NoAccessToOrgException, a 402 (payment required) NoSubscriptionsException,
 * a 426 (upgrade required: this app version is no longer supported) UnrecognisedPlatformException
 * and any other HTTP error ApiRequestException
 * carrying the error body's detail. Everything else, cancellation included, passes through.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): T =
    try {
        block()
    } catch (e: HttpException) {
        if (e.code() == 403) throw NoAccessToOrgException()
        if (e.code() == 402) throw NoSubscriptionsException()
        if (e.code() == 426) throw UnrecognisedPlatformException()
        // An unreadable error body leaves the details empty.
        val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        val detail = body?.let { runCatching { errorJson.decodeFromString<ApiGenericErrorResponse>(it) }.getOrNull()?.detail }
        throw ApiRequestException(e.message(), detail ?: body.orEmpty())
    } catch (e: IOException) {
        throw NetworkException(e)
    }
