/*
 * Names the three completed changes to an interval that can be reported.
 */
package app.intervals

enum class IntervalEvent {
    IntervalUpdated,
    IntervalDeleted,
    IntervalCreated
}
