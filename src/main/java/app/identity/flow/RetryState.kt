/*
 * Retry prompt progress, starting at NOT_ATTEMPTED and moved by the Mark state updates.
 */
package app.identity.flow

enum class RetryState {
    NOT_ATTEMPTED,
    ATTEMPTED,
    ERROR_WRONG_USER,
    ERROR
}
