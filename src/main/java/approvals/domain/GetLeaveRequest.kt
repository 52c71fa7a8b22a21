/*
 * Loads the details of one leave request for approval, scoped to the current organisation, and
 * returns the repository's Result as it is.
 */
package approvals.domain

import app.data.LeaveApprovalRepository
import app.error.StaticThrowable
import app.leave.model.LeaveDetailsForApproval
import app.network2.OrganisationLoader

class GetLeaveRequest(
    private val transactionProvider: OrganisationLoader,
    private val repository: LeaveApprovalRepository
) {

    suspend operator fun invoke(uniqueIdentifier: String): Result<LeaveDetailsForApproval> {
        // Unlike the approve and decline use cases there is no try/catch: a missing organisation
        // returns a failure directly, but anything thrown by these calls is not caught here.
        val org = transactionProvider.fetchOrganisations() ?: return Result.failure(StaticThrowable.UnexpectedEnd)
        return repository.getLeaveDetails(org.id, uniqueIdentifier)
    }

}
