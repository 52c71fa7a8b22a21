package app.domain.model

/**
 * Sealed, so a when over it must handle all five states. Each state carries its own id and display
 * name and compares by value.
 */
sealed interface ApprovalStatus {
    val id: String
    val displayName: String

    data class Draft(
        override val id: String,
        override val displayName: String,
    ) : ApprovalStatus

    data class Requested(
        override val id: String,
        override val displayName: String,
    ) : ApprovalStatus

    data class Approved(
        override val id: String,
        override val displayName: String,
    ) : ApprovalStatus

    data class Declined(
        override val id: String,
        override val displayName: String,
    ) : ApprovalStatus

    data class Completed(
        override val id: String,
        override val displayName: String,
    ) : ApprovalStatus
}
