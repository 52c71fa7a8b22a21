package approvals.domain

import identity.IdentityService

/** The signed-in user's id (null without a session): it marks the approver's own entry among the claimants. */
class GetCurrentUserId(private val identityService: IdentityService) {
    operator fun invoke(): String? = identityService.userData?.userId
}
