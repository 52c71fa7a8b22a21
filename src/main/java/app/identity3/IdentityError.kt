/*
 * Closed set of identity errors: a token refresh failure with a code and an optional correlation
 * id and message, or an unknown error with no data; the hand-written equals and hashCode compare
 * TokenRefreshFailed by all three fields.
 */
package app.identity3

sealed class IdentityError {

    class TokenRefreshFailed(
        val code: Int,
        val correlationId: String?,
        val message: String?
    ) : IdentityError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TokenRefreshFailed) return false
            if (code != other.code) return false
            if (correlationId != other.correlationId) return false
            if (message != other.message) return false
            return true
        }

        override fun hashCode(): Int {
            var result = code
            result = 31 * result + (correlationId?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TokenRefreshFailed(code=$code, correlationId=$correlationId, message=$message)"
        }
    }

    /**
     * UnknownError does not override equals, so two instances are equal only when they are the
     * same object.
     */
    class UnknownError : IdentityError()
}
