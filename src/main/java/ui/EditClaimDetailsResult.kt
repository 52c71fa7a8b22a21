/*
 * Carries the edit screen's outcome and message, plus the claim action it reports, if any.
 */
package ui

data class EditClaimDetailsResult(
    val success : Boolean,
    val message : String?,
    val action: ClaimAction?
)
