package app.expenses.ui

/**
 * The decline screen's state: the claim, its submitter's name, the reason typed so far (at most
 * [maxMessageLength] characters are sent) and whether the decline is being sent.
 */
data class DeclineClaimViewState(
    val claimId: String,
    val submitterName: String,
    val message: String = "",
    val maxMessageLength: Int = 255,
    val actionInProgress: Boolean = false,
)
