/*
 * Declares the claim operations behind expenses: paging, summary and settings lookups, claim
 * actions, and receipt transfer. Each member declares NetworkException through @Throws so Java
 * callers see it. The approve, submit and reject actions also declare ExpenseActionException and
 * IOException.
 */
package expenses.repository

import app.expense.Claim
import app.expense.ClaimOverview
import app.expense.ClaimStatus2
import app.expense.ClaimsSummary
import app.expense.ExpenseOrganisationSettings
import com.obvedex.expenses.domain.exceptions.ExpenseActionException
import com.obvedex.expenses.domain.exceptions.NetworkException
import expenses.domain.UpdateExpensesOrganisationRequest
import java.io.File
import java.io.IOException
import java.text.ParseException
import androidx.paging.Pager

internal interface ExpenseSource {

    /**
     * The role, query and page are all nullable. The call only builds a Pager and does not
     * suspend, so the loading happens later, when pages are collected.
     */
    @Throws(NetworkException::class)
    fun pageExpenses(role: ClaimStatus2?, query: String?, page: Int?): Pager<Int, ClaimOverview>

    @Throws(NetworkException::class)
    suspend fun fetchCurrentUser(): Result<ClaimsSummary>

    @Throws(NetworkException::class)
    suspend fun deleteExpense(expenseId: String, orgKey: String?)

    @Throws(NetworkException::class)
    suspend fun uploadReceipt(fileId: String, isNewUpload: Boolean): Result<String?>

    @Throws(NetworkException::class)
    suspend fun fetchExpenseCategories(): ExpenseOrganisationSettings

    @Throws(NetworkException::class)
    suspend fun setExpenseFlag(expenseId: String, isFlagged: Boolean): Claim

    @Throws(NetworkException::class, ExpenseActionException::class, IOException::class)
    suspend fun approveExpense(approvedClaim: Claim)

    /**
     * Submit and reject also declare ParseException and return the resulting Claim, while approve
     * returns nothing.
     */
    @Throws(NetworkException::class, ExpenseActionException::class, IOException::class, ParseException::class)
    suspend fun submitExpense(expense: Claim): Claim

    @Throws(NetworkException::class, ExpenseActionException::class, IOException::class, ParseException::class)
    suspend fun rejectExpense(approvedClaim: Claim): Claim

    @Throws(NetworkException::class)
    suspend fun updateExpenseStatus(updateStatusRequest: UpdateExpensesOrganisationRequest): Result<Unit>

    @Throws(NetworkException::class)
    suspend fun downloadReceipt(receiptId: String): File
}
