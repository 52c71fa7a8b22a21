/*
 * Three independent boolean flags covering expense, mileage and transcription claim creation.
 */
package app.expense

data class ClaimCreationPermissions(
    val canCreateExpenseClaim: Boolean,
    val canCreateMileageClaim: Boolean,
    val canTranscribeClaim: Boolean
)
