package app.domain.model

/**
 * Open, so a status the app does not know (TimesheetStatusEntity) is one too; a when over it needs
 * an else. Each state carries its own id and display name and compares by value.
 */
interface ApprovalStatus {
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
