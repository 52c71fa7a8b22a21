/*
 * Lists the error conditions the app tells apart, one constant per code.
 */
package app.error2

enum class ErrorCode {
    MALFORMED_REQUEST,
    VALIDATION_FAILURE,
    INVALID_QUERY_PARAMETERS,
    SAVE_CONFLICT,
    INVALID_API_VERSION_REQUEST
}
