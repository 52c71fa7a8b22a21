/*
 * Closed status set: two singleton states plus Unsupported, which keeps the raw string.
 */
package app.expense

sealed class ClaimStatus{
    object ActiveStatus: ClaimStatus()
    object InactiveStatus: ClaimStatus()
    data class Unsupported(val rawStatus: String): ClaimStatus()
}
