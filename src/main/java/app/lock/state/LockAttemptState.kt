/*
 * Steps of an unlock attempt. LockedState parcels them by name, so renaming a constant breaks
 * restoring saved parcels.
 */
package app.lock.state

enum class LockAttemptState {
    NOT_ATTEMPTED,
    FIRST_ATTEMPT,
    ATTEMPTING,
    CANCELLED,
    BIOMETRIC_LOCKED_OUT,
    PIN_LOCKED_OUT,
    PASSWORD_INCORRECT_USER,
    PASSWORD_ERROR,
    BIOMETRIC_ERROR_RETRYABLE,
    BIOMETRIC_ERROR,
}
