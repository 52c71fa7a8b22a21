/*
 * Ways a timesheet records time, sent to analytics as duration or start-end.
 */
package app.timesheet.tracking

enum class TimesheetType { DURATION, START_END }
