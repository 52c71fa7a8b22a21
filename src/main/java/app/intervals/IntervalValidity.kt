/*
 * Grades an interval as valid, questionable with a warning, or invalid.
 */
package app.intervals

enum class IntervalValidity {
    Valid,
    Warning,
    Invalid
}
