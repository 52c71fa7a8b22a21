/*
 * Works out action and field permissions for a mileage claim. It uses the same config fetch and
 * approver flag as the expense-claim rules but has no reconciled-lock check. Ownership is judged
 * against the current user's id throughout. The one exception is deletion, which uses the owner of
 * viewingClaim when one is given.
 */
package expenses.domain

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
import app.expense.MileageClaim
import app.permissions.ClaimPermissions
import app.permissions.UserFieldPermissions
import expenses.claims2.InitialDataRepository
import expenses.repository.ExpenseConfigSource
import feature.flags.FeatureFlags
import feature.flags.isEnabled

class GetUserPermissionsForMileageClaim(repository: InitialDataRepository) {
    private val repository: ExpenseConfigSource = repository

    suspend fun execute(claim: MileageClaim, viewingClaim: MileageClaim?): ClaimPermissions {
        val user = repository.fetchExpenseConfig()
        val expensesAsApprover = FeatureFlags.expensesApprover.isEnabled()
        val permissions = user.permissions
        val isDraft = claim.id is app.expense.ResourceId.Undefined
        val claimStatus = claim.status
        val ownerId = claim.spentBy.id
        // This holds the current user's id, so each ownerId == viewingClaimId test asks whether
        // the user owns the claim.
        val viewingClaimId = user.id

        // Modify rights follow ownership, and pending, paid or voided claims also need approve
        // rights. Locked and exported claims are never modifiable.
        val canModify = !isDraft &&
                (if (ownerId == viewingClaimId) permissions.expenses.canModifyOwn else permissions.expenses.canModifyOthers) &&
                when (claimStatus) {
                    PENDING, PAID, VOIDED -> permissions.expenses.canApprove
                    APPROVED, CANCELLED, DRAFT, DELETED, ARCHIVED -> true
                    else -> false
                }

        // Submission always needs the submit right chosen by ownership, and unsaved claims get no
        // special case. A locked claim is submittable whenever that right holds.
        val canSubmit = when {
            ownerId == viewingClaimId -> permissions.expenses.canSubmitOwnManually
            else -> permissions.expenses.canSubmitOthersManually
        } && when {
            claimStatus == LOCKED -> true
            claimStatus == APPROVED || claimStatus == EXPORTED || claimStatus == DRAFT -> ownerId == viewingClaimId
            claimStatus == DELETED || claimStatus == ARCHIVED -> true
            else -> false
        }

        // Unsaved claims are judged by create rights and approved or exported ones by ownership
        // alone. Saved pending and locked claims cannot be approved.
        val canApprove = expensesAsApprover &&
                permissions.expenses.canApprove &&
                when {
                    isDraft -> if (ownerId == viewingClaimId) permissions.expenses.canCreateOwnManually else permissions.expenses.canCreateOthersManually
                    // Approved and exported claims depend only on ownership
                    claimStatus == APPROVED || claimStatus == EXPORTED -> ownerId == viewingClaimId
                    claimStatus == CANCELLED || claimStatus == DRAFT ||
                            claimStatus == DELETED || claimStatus == ARCHIVED ||
                            claimStatus == PAID || claimStatus == VOIDED -> true
                    else -> false
                }

        // Declining covers only saved claims that are pending, cancelled, paid or voided.
        val canDecline = expensesAsApprover && permissions.expenses.canApprove && !isDraft &&
                when (claimStatus) {
                    PENDING, CANCELLED, PAID, VOIDED -> true
                    else -> false
                }

        // When viewingClaim is null, the claim's own owner is compared. A viewingClaim spent by
        // the user lets them delete another person's approved claim, given canArchiveOwn.
        val canDelete =
                !isDraft && (viewingClaim?.spentBy?.id ?: ownerId) == viewingClaimId && permissions.expenses.canArchiveOwn &&
                        when (claimStatus) {
                            APPROVED, CANCELLED, DRAFT, EXPORTED, DELETED, ARCHIVED -> true
                            else -> false
                        }

        // A locked claim can be saved only by its owner with own create rights. Other statuses
        // combine create rights by ownership with a rule per status.
        val canSave = when (claimStatus) {
            LOCKED -> ownerId == viewingClaimId && permissions.expenses.canCreateOwnManually
            else -> (if (ownerId == viewingClaimId) permissions.expenses.canCreateOwnManually else permissions.expenses.canCreateOthersManually) &&
                    when (claimStatus) {
                        APPROVED, EXPORTED, DELETED, ARCHIVED, DRAFT -> ownerId == viewingClaimId
                        PENDING, VOIDED, PAID -> permissions.expenses.canApprove
                        CANCELLED -> true
                        else -> false
                    }
        }

        // These field permissions ignore the approver flag. Viewing needs others create rights, a
        // status other than approved, and either a locked status or another user's claim.
        return ClaimPermissions(
            canSave = canSave, canSubmit = canSubmit, canEdit = canModify, canDelete = canDelete,
            canApprove = canApprove, canDecline = canDecline,
            userFieldPermissions = UserFieldPermissions(
                canView = permissions.expenses.canCreateOthersManually && claimStatus != APPROVED &&
                        (claimStatus == LOCKED || viewingClaimId != ownerId),
                canEdit = claimStatus == APPROVED || claimStatus == LOCKED,
                isAppUser = viewingClaimId == ownerId,
            )
        )
    }
}
