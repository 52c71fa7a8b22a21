/*
 * Turns a Retrofit response into its body, or throws an identity network exception.
 */
package identity.response

import com.obvedex.identity.infrastructure.error.IdentityNetworkException

import retrofit2.Response

internal fun <T> Response<T>.unwrapResponse(message: String?): T =
    if (isSuccessful) {
        // A successful response with a null body throws InvalidResponse.
        body() ?: throw IdentityNetworkException.InvalidResponse()
    } else {
        // The message argument is stored as correlationId, and the error body is read as text.
        throw IdentityNetworkException.ErrorResponse(
            code = code(),
            correlationId = message,
            serverMessage = errorBody()?.string()
        )
    }
