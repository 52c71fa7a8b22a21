/*
 * Holds one optional transcription flag that is null unless given.
 */
package expenses.domain

data class UpdateExpensesOrganisationRequest(
    val hasTranscriptionsEnabled: Boolean? = null,
)
