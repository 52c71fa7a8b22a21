/*
 * Wraps an IdentityService so it can be passed around as one value.
 */
package approvals.domain

import identity.IdentityService

class IdentityHolder(val identityRepository: IdentityService)
