/*
 * Models four claim actions as a sealed hierarchy, so a when over them can be exhaustive;
 * approving an expense claim needs the NormalExpenseClaim subtype, while deleting accepts any
 * ExpenseClaim.
 */
package expenses.domain

import app.expense.ExpenseClaim
import app.expense.MileageClaim

sealed class ClaimAction {
    data class ApproveExpenseClaim(val expenseClaim: ExpenseClaim.NormalExpenseClaim) : ClaimAction()
    data class DeleteExpenseClaim(val expenseClaim: ExpenseClaim) : ClaimAction()
    data class ApproveMileageClaim(val mileageClaim: MileageClaim) : ClaimAction()
    data class DeleteMileageClaim(val mileageClaim: app.expense.MileageClaim) : ClaimAction()
}
