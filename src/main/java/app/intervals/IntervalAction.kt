/*
 * Names the three changes an action on an interval can make.
 */
package app.intervals

enum class IntervalAction {
    Delete,
    Edit,
    Create,
}
