/*
 * Models an expense claim as one of two variants sharing id, spender, status and document. The
 * normal variant adds purchase details; its defaults give an undefined id, the current date, a
 * Reimbursable(null) type and one blank item.
 */
package app.expense

import java.util.Date

sealed class ExpenseClaim{
    abstract val id : ResourceId
    abstract val spentBy: User
    abstract val status: ExpenseStatus
    /**
     * Nullable here, but TranscribingExpenseClaim narrows it to a non-null Document.
     */
    abstract val document : Document?
    data class NormalExpenseClaim(
        override val id: ResourceId = ResourceId.Undefined(),
        override val spentBy: User,
        val purchaseDate: Date = Date(),
        val type: ExpenseType2 = ExpenseType2.Reimbursable(null),
        val currency: ClaimCurrency,
        val items: List<ExpenseClaimItem> = listOf(ExpenseClaimItem()),
        val label: Label?,
        override val status: ExpenseStatus,
        val isTaxIncluded: Boolean,
        val total: ClaimTotal = ClaimTotal.Uncalculated,
        override val document : Document?,
        val statusHistory: List<ClaimEvent>
    ):ExpenseClaim(){

    }

    data class TranscribingExpenseClaim(
        override val id: ResourceId,
        override val document : Document,
        override val status: ExpenseStatus,
        override val spentBy: User
    ):ExpenseClaim()
}
