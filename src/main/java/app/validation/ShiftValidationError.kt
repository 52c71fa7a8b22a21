/*
 * Lists the distinct reasons a shift's entered times may be rejected, Unknown included.
 */
package app.validation

enum class ShiftValidationError {
    CrossesMidnight,
    InvalidChar,
    InvalidDigit,
    IntervalsExceedLimit,
    BreakEqualsWork,
    BreakOutOfBounds,
    BreakOverlap,
    BreakWithNoWork,
    WorkOverlap,
    Unknown,
}
