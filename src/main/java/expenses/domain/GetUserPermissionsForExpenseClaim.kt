/*
 * Works out what the current user may do with one expense claim. It weighs the user's
 * configuration, the approver feature flag, the claim's owner and status, and whether the claim is
 * unsaved or reconciled. execute fetches the config once, derives each action flag on its own, and
 * packs them with field-level permissions into one ClaimPermissions.
 */
package expenses.domain

import app.expense.ExpenseClaim
import app.expense.ExpenseStatus.ApprovedStatus as APPROVED
import app.expense.ExpenseStatus.ArchivedStatus as ARCHIVED
import app.expense.ExpenseStatus.CancelledStatus as CANCELLED
import app.expense.ExpenseStatus.DeletedStatus as DELETED
import app.expense.ExpenseStatus.DraftStatus as DRAFT
import app.expense.ExpenseStatus.ExportedStatus as EXPORTED
import app.expense.ExpenseStatus.LockedStatus as LOCKED
import app.expense.ExpenseStatus.PaidStatus as PAID
import app.expense.ExpenseStatus.PendingStatus as PENDING
import app.expense.ExpenseStatus.VoidedStatus as VOIDED
import app.expense.ExpenseType2
import app.permissions.ClaimPermissions
import app.permissions.UserFieldPermissions
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseConfigSource
import feature.flags.FeatureFlags
import feature.flags.isEnabled

/**
 * Describes which actions user can perform on the expense with the given [claim].
 */
class GetUserPermissionsForExpenseClaim(repository: InitialDataRepository) {
    private val repository: ExpenseConfigSource = repository

    /**
     * A claim is locked only when it is a normal claim whose type is non-reimbursable and
     * reconciled. Any other claim class gives null, which fails the is check.
     */
    private fun ExpenseClaim.isLocked(): Boolean =
        (this as? ExpenseClaim.NormalExpenseClaim)?.type
            .let { it is ExpenseType2.NonReimbursable && it.isReconciled }

    suspend fun execute(claim: ExpenseClaim): ClaimPermissions {
        val user = repository.fetchExpenseConfig()
        val expensesAsApprover = FeatureFlags.expensesApprover.isEnabled()
        val permissions = user.permissions
        val claimStatus = claim.status
        // A claim with an undefined id is unsaved. Such claims can never be modified, deleted or
        // declined, but can always be submitted.
        val isDraft = claim.id is app.expense.ResourceId.Undefined
        // Editing needs the own or others modify right, chosen by ownership. Pending, paid and
        // voided claims also need approve rights, so another user's pending claim needs both
        // canModifyOthers and canApprove.
        val canModify = !isDraft && !claim.isLocked() &&
                (if (claim.spentBy.id == user.id) permissions.expenses.canModifyOwn else permissions.expenses.canModifyOthers) &&
                when (claimStatus) {
                    PENDING, PAID, VOIDED -> permissions.expenses.canApprove
                    APPROVED, CANCELLED, DRAFT, DELETED, ARCHIVED -> true
                    else -> false
                }

        // Only the owner may delete, and pending, paid, voided and locked claims are never
        // deletable.
        val canDelete = !isDraft && !claim.isLocked() && claim.spentBy.id == user.id && permissions.expenses.canArchiveOwn &&
                when (claimStatus) {
                    APPROVED, CANCELLED, DRAFT, EXPORTED, DELETED, ARCHIVED -> true
                    else -> false
                }

        // Approval also needs the approver flag and rules out transcribing claims. The first
        // matching branch wins, so an unsaved claim is judged by create rights whatever its
        // status.
        val canApprove = expensesAsApprover &&
                permissions.expenses.canApprove &&
                !claim.isLocked() &&
                claim !is ExpenseClaim.TranscribingExpenseClaim &&
                when {
                    isDraft -> if (claim.spentBy.id == user.id) permissions.expenses.canCreateOwnManually else permissions.expenses.canCreateOthersManually
                    // Approved and exported claims depend only on ownership
                    claimStatus == APPROVED ||
                            claimStatus == EXPORTED -> claim.spentBy.id == user.id
                    claimStatus == CANCELLED || claimStatus == DRAFT ||
                            claimStatus == DELETED || claimStatus == ARCHIVED ||
                            claimStatus == PAID || claimStatus == VOIDED -> true
                    else -> false
                }

        // Unlike approval, declining covers pending claims and ignores ownership.
        val canDecline = expensesAsApprover && permissions.expenses.canApprove && !isDraft && !claim.isLocked() &&
                when (claimStatus) {
                    CANCELLED, PENDING, PAID, VOIDED -> true
                    else -> false
                }

        // A locked claim can be saved only by its owner with own create rights. For every other
        // status, create rights by ownership are checked first, then the status rule.
        val canSave = when (claimStatus) {
            LOCKED -> claim.spentBy.id == user.id && permissions.expenses.canCreateOwnManually
            else -> (if (claim.spentBy.id == user.id) permissions.expenses.canCreateOwnManually else permissions.expenses.canCreateOthersManually) &&
                    when (claimStatus) {
                        APPROVED, EXPORTED, DELETED, ARCHIVED, DRAFT -> claim.spentBy.id == user.id
                        PENDING, VOIDED, PAID -> permissions.expenses.canApprove
                        CANCELLED -> true
                        else -> false
                    }
        }

        // The branches are tried in order: unsaved, then reconciled, then submit rights by
        // ownership, then status. A saved pending claim ends at false.
        val canSubmit = when {
            isDraft -> true
            claim.isLocked() -> false
            !(if (claim.spentBy.id == user.id) permissions.expenses.canSubmitOwnManually else permissions.expenses.canSubmitOthersManually) -> false
            claimStatus == APPROVED || claimStatus == EXPORTED || claimStatus == DRAFT -> claim.spentBy.id == user.id
            claimStatus == DELETED || claimStatus == ARCHIVED -> true
            else -> false
        }

        // With the flag off, fields can be neither viewed nor edited, but isAppUser still reflects
        // ownership.
        val fields = if (!FeatureFlags.expensesApprover.isEnabled()) {
            UserFieldPermissions(
                canView = false,
                canEdit = false,
                isAppUser = user.id == claim.spentBy.id,
            )
        } else {
            // Viewing needs others create rights and a status other than approved. It then also
            // needs either a locked status or a claim owned by someone else.
            UserFieldPermissions(
                canView = permissions.expenses.canCreateOthersManually
                        && claimStatus != APPROVED &&
                        (claim.status == LOCKED || user.id != claim.spentBy.id),
                canEdit = claim.status == APPROVED || claim.status == LOCKED,
                isAppUser = user.id == claim.spentBy.id,
            )
        }

        return ClaimPermissions(
            canSave = canSave, canSubmit = canSubmit, canEdit = canModify, canDelete = canDelete,
            canApprove = canApprove, canDecline = canDecline,
            userFieldPermissions = fields
        )
    }
}
