/*
 * Separates reimbursable from non-reimbursable expenses; only the non-reimbursable kind carries a
 * bank account and reconciliation flag.
 */
package app.expense

sealed class ExpenseType2 {
  open val vendor: Recipient? = null
  data class NonReimbursable(
    val bankAccount: BankAccount? = null,
    override val vendor: Recipient? = null,
    val isReconciled: Boolean = false
  ) : ExpenseType2()

  data class Reimbursable(
    override val vendor: Recipient? = null,
  ) : ExpenseType2()

}
