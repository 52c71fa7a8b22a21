/*
 * Selects which submission event logTimesheetSubmitted sends: duration-based or time-tracking.
 */
package app.support.intercom

enum class TimesheetTrackingMode {
    DURATION,
    TIME_TRACKING,
}
