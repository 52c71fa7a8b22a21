package app.expense

/** A claim's status: the statuses the claim mappers read and write, or the raw value of any other. */
sealed class ExpenseStatus {
    object LockedStatus : ExpenseStatus()
    object ApprovedStatus : ExpenseStatus()
    object PendingStatus : ExpenseStatus()
    object ExportedStatus : ExpenseStatus()
    object DeletedStatus : ExpenseStatus()
    object PaidStatus : ExpenseStatus()
    object VoidedStatus : ExpenseStatus()
    object ArchivedStatus : ExpenseStatus()
    object CancelledStatus : ExpenseStatus()
    object DraftStatus : ExpenseStatus()
    object DeclinedStatus : ExpenseStatus()
    object ReconciledStatus : ExpenseStatus()
    object UnreconciledStatus : ExpenseStatus()
    data class UnknownStatus(val value: String?) : ExpenseStatus()
}
