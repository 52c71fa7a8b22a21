/*
 * Three claim states; their ordinal order is Draft, InProgress, Completed.
 */
package app.expense

enum class ClaimStatus2 {
    Draft,
    InProgress,
    Completed
}
