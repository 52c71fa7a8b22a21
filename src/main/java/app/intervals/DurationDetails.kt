/*
 * Pairs an interval's length with the validity rating judged for it.
 */
package app.intervals

data class DurationDetails(
    val duration: Long,
    val validity: IntervalValidity
)
