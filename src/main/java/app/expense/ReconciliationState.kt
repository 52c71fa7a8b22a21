package app.expense

/** A claim's type as the claim mappers read and write it: standard, distance, non-reimbursable, or another raw type. */
sealed class ReconciliationState {
    object UnspecifiedState : ReconciliationState()
    object ReimbursableState : ReconciliationState()
    data class NonReimbursableState(val isReconciled: Boolean) : ReconciliationState()
    data class UnknownReconciliationState(val type: String?) : ReconciliationState()
}
