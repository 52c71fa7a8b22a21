/*
 * Read-only contract for a duration total in milliseconds, keyed by id.
 */
package app.domain.model

interface AccumulatedTimeblock {
    val id: String
    val totalMilliseconds: Long
}
