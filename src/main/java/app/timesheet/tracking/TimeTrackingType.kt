/*
 * Kinds of tracked time, sent to analytics as work or break.
 */
package app.timesheet.tracking

enum class TimeTrackingType { WORK, BREAK }
