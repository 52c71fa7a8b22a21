/*
 * Kinds of timesheet change, sent to analytics as add, remove or edit.
 */
package app.timesheet.tracking

enum class TimesheetAction { ADD, REMOVE, EDIT }
