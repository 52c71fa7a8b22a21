package com.obvedex.identity.infrastructure.error

/**
 * Sealed, so a when over these subtypes can be exhaustive; unchecked, since it extends
 * RuntimeException.
 */
sealed class IdentityNetworkException : RuntimeException() {

    class TokenPreviouslyInvalid : IdentityNetworkException()

    /**
     * Indicates that the Identity service request has failed.
     */
    data class ErrorResponse(
        val code: Int,
        val correlationId: String?,
        val serverMessage: String?
    ) : IdentityNetworkException()

    /**
     * Indicates that the response returned from the Identity service is not valid.
     */
    class InvalidResponse : IdentityNetworkException()
}
