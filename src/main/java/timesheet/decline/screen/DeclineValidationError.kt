/*
 * Note validation failures: an empty message, or one that exceeds a limit.
 */
package timesheet.decline.screen

enum class DeclineValidationError { EmptyMessage, LimitExceeded }
